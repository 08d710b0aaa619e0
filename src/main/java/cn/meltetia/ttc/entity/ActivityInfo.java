/*
 * Holds one activity row as a MyBatis-Plus entity on top of AuthorityModel, with an auto-increment
 * id, linkage, scheduling, capacity, cost, status and audit fields; Lombok generates accessors
 * whose setters return this for chaining.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 活动信息表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@ToString
public class ActivityInfo extends AuthorityModel<ActivityInfo> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    // 关联信息
    private String node;
    private String name;
    private String orgname;

    // 基本信息
    private Integer type;
    private Date begintime;
    private Date endtime;
    private Date dealtime;
    private String addr;
    private String addrdetail;
    private Integer minpeople;
    private Integer people;
    private Float cost;

    // 其他信息
    private Integer status;
    private String content;
    private String settingItems;
    private String remark;

    private Integer isenabled;
    private Long creator;
    private Long updater;
    /**
     * Marked for MyBatis-Plus auto-fill on insert only, while updatetime below is marked for both
     * insert and update.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * Not mapped to any column, so tablename, which defaults to the table name string, and
     * tablecode, which starts null, exist only in memory.
     */
    @TableField(exist = false)
    private String tablename = "activity_info";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands id to the parent model as the primary key value; it is null for a new object unless id
     * has been set.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
