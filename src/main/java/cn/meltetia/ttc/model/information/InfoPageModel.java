/*
 * Lombok-backed data holder for one information page: it gathers the page's sections, authority
 * settings keyed by integer type code, per-user flags, owner and base info, connection data and
 * label content into a single object passed between layers.
 */
package cn.meltetia.ttc.model.information;

import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.CommonModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

import java.util.Date;
import java.util.List;
import java.util.Map;

@Data
public class InfoPageModel {
    private List<InfoSectionModel> infoSectionList;
    private CommonModel commonModel;
    private Map<Integer, List<AuthoritySetupModel>> typecodemap;
    /**
     * Lombok drops the is prefix on these boolean fields, so the accessors are isFavour() and
     * setFavour(), not getIsFavour().
     */
    private boolean isFavour;//是否收藏
    private boolean isFocus;//是否关注
    private boolean isCollect;//是否采集
    private boolean isHasset;//是否有权限设置
    private boolean isHasedit;
    private boolean isHasclaim;
    private UserModel userModel;
    private List<ConnectioninfoModel> connectioninfoModelList;//版块的连通信息
    private BaseInfoModel baseInfoModel;
    private Date createtime;
    private Long id;
    private Long favourcount;
    private Long creator;
    private String attachedOrgInfo; //附属部门信息
    /**
     * Raw List, so its elements carry no compile-time type.
     */
    private List connectionTaskInfoList; //任务连通信息
    private String images;

    private List<List<String>> labelContentList;
}
