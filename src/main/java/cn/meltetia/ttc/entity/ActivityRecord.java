/*
 * Maps one row of activity_record, an action taken on an activity, as a chainable Lombok bean. Its
 * equals and hashCode also compare the fields inherited from AuthorityModel. TimeMetaObjectHandler
 * fills the two times; the caller sets the rest.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 活动记录表: 报名、录入等活动动作的记录
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class ActivityRecord extends AuthorityModel<ActivityRecord> {

    private static final long serialVersionUID = 1L;

    /**
     * With AUTO the database assigns the key, so id stays null on a new object until the row is
     * inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /** 活动id */
    private Long activityid;
    /** 关联类型 */
    private Integer linktype;
    /** 关联信息id */
    private Long otherid;
    /** 动作代码 */
    private Integer action;
    /** 动作名称 */
    private String actionname;
    private Integer status;
    /** 是否系统生成 */
    private Integer issys;
    /**
     * Filled on insert only while still null, so a time set by the caller survives; updates do not
     * touch it.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    /**
     * Set on insert if still null, then overwritten with the current time on every update.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "activity_record";
    /**
     * Also not a column. Nothing here sets it, so it stays null unless a caller fills it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands the auto id to the superclass as the primary-key value; it is null before insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
