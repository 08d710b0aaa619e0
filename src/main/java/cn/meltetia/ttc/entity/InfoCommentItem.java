/*
 * Maps one scoring rule for comments: an item name, its text, a rate and a comment type. It has no
 * fields marked for fill.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 信息评论子表: 评分规则
 */
@Data
@Accessors(chain = true)
public class InfoCommentItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String itemname;
    private String content;
    /**
     * A Float, so rates such as 0.1 are stored approximately.
     */
    private Float itemrate;
    private Integer commenttype;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "info_comment_item";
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
