/*
 * Maps one click action by a user, such as a like, follow or favourite, on a target in a module.
 * The row has no creator or updater columns, only filled times. It is a chainable Lombok bean.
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
 * 点击记录表: 点赞、关注、收藏等
 */
@Data
@Accessors(chain = true)
public class ClickRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until the row exists.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * The clicking user. With targetid, moduleid and clicktype it identifies what was clicked and
     * how.
     */
    private Long userid;
    /** 目标信息id */
    private Long targetid;
    /** 目标模块 */
    private Integer moduleid;
    /** 点击类型 */
    private Integer clicktype;
    /** 1有效 2取消 */
    private Integer status;
    /** 点击所在页面 */
    private String content;
    /**
     * Filled on insert only while null.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * Filled on insert if null and refreshed on each update, so a status change also moves this
     * time.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "click_record";
    /**
     * Not a column and not set here, so it stays null unless set.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns the auto id, which is null before insert.
     */
    protected Serializable pkVal() {
        return this.id;
    }
}
