/*
 * Maps one row linking a user to a topic, with a receiver, a type and an active flag. Only the
 * creation time is filled automatically.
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
 * 用户跟主题关系对照表
 */
@Data
@Accessors(chain = true)
public class ImUserTopic implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long userid;
    private Integer type;
    /** 接收人 */
    private Long reciverid;
    /**
     * The topic this user is linked to; nothing here checks that it exists.
     */
    private Long topicid;
    /**
     * A nullable Integer, so a check for "active" must also handle null.
     */
    private Integer isactive;
    private String remark;
    /**
     * Filled on insert only while null. There is no update time.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "im_user_topic";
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
