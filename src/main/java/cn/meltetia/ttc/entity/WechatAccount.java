/*
 * Maps rows of wechat_account through only an id and audit columns, so any other column of that
 * table is neither read nor written through this class. MyBatis-Plus fills createtime on insert
 * and updatetime on insert and update.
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
 * 微信公众账号表
 */
@Data
@Accessors(chain = true)
public class WechatAccount implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is the database auto-increment key, which pkVal also returns.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "wechat_account";
    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }
}
