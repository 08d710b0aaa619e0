/*
 * Holds one row of the activity_setting_user table, linking a user and an activity to one setting
 * item, with otherid and linktype naming the linked record and its kind. MyBatis-Plus fills
 * createtime on insert and updatetime on insert and update, so callers need not set them. The
 * tablename and tablecode fields are marked exist = false, so they are kept out of the table's
 * SQL.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 *    活动设置信息关联表 --- 用户关联表（Activity_setting_user）
*/
@Data
@Accessors(chain = true)
public class ActivitySettingUser {

    private static final long serialVersionUID = 1L;
    /** ID */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /** 活动ID */
    private Long activityid;
    /** 人员ID */
    private Long userid;
    /** 活动设置ID */
    private Long itemid;
    /** 关联ID（与linktype对应） */
    private String otherid;
    /** 关联类型（1*班级;2活动;3文件;4加分） */
    private Integer linktype;
    /** 设置内容 （关联内容 标题、名称） */
    private String itemvalue;
    /** 创建时间 */
    @TableField(value="createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /** 创建人 */
    private Long creator;
    /** 更新时间 */
    @TableField(value="updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /** 更新人 */
    private Long updater;
    
    /** 表名称 */
    @TableField(exist = false)
    private String tablename="activity_setting_user";
    /** 表验证码 */
    @TableField(exist = false)
    private Integer tablecode;
    
   
    
    /** 主键值 */
   
    protected Serializable pkVal() {
        // The id stays null on a new object unless set, since IdType.AUTO lets the database assign
        // it at insert.
        return this.id; 
    }
    


}
