/*
 * Bundles one activity with what the viewing user may do and has done: the allowed action and its
 * Chinese label, like, follow and collect flags, template and edit flags, creator details, like
 * count, statistics and participation record.
 */
package cn.meltetia.ttc.model.activity;

import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

import java.util.ArrayList;

@Data
public class ActivityInfoModel {
    private ActivityInfo activityInfo;//活动基本信息
    private String canaction;//非参与者对该活动的操作  collect,focus,assessmnt
    private String canactionCHN;//对canaction的中文解释
    /**
     * For a boolean field named isFavour, Lombok drops the is prefix, so the accessors are
     * isFavour() and setFavour().
     */
    private boolean isFavour;//是否点过赞
    private boolean isFocus;//是否被关注
    private boolean isCollect;//是否被收藏
    private boolean ishasset;//是否有模版
    private boolean ishasedit;//是否有权限编辑
    private UserModel userModel;//创建人信息
    private Long favourcount;//点赞次数
    /**
     * This is a raw list, so its element type is not checked at compile time.
     */
    private ArrayList tongjidata;//统计数据
    private ActivityRecord activityRecord;//参与者对活动参与的信息
}
