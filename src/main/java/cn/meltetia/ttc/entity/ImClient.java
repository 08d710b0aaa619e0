/*
 * Maps one im_client row, which ties a user to a push client id. Only the creation time is filled
 * automatically.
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
 * im基本信息表: 用户的推送clientid
 */
@Data
@Accessors(chain = true)
public class ImClient implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long userid;
    /**
     * Kept as text exactly as the push service gives it.
     */
    private String clientid;
    /**
     * Filled on insert only while null. There is no update time, so the row records only when it
     * was first saved.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "im_client";
    /**
     * Not a column and not set here; null unless a caller fills it.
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
