/*
 * Maps one comment on a piece of information. Comments nest through parentid, and each keeps its
 * own like count. Audit times are filled automatically.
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
 * 信息评论表
 */
@Data
@Accessors(chain = true)
public class InfoComment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database. A reply can only point at a saved comment's id.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /** 被评论信息id */
    private Long infoid;
    /** 被评论信息类型 */
    private Integer infotype;
    /** 上级评论, 0为顶层 */
    private Long parentid;
    /** 评论所在页面 */
    private String contenttype;
    /** 评论内容 */
    private String content;
    /** 点赞数 */
    private Long favourcount;
    /**
     * Filled on insert only while null.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    /**
     * Filled on insert if null and reset on every update, so changing the like count also moves
     * this time.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "info_comment";
    /**
     * Not a column and not set here; it stays null unless set.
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
