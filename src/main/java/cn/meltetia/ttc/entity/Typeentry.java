/*
 * Maps one row of the typeentry table, an item with a key and an integer value grouped under a
 * type name and display name. A parent id, sequence, active, setup and public flags, and creator
 * and updater stamps sit alongside it. Unlike TrackLog it extends no base class, so Lombok
 * equality compares only the fields declared here.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Typeentry {

    private static final long serialVersionUID = 1L;

    /**
     * The id is assigned by auto-increment on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private String typename;
    private String typenameshow;
    private String itemkey;
    private Integer itemvalue;
    private Integer isactive;
    private Integer parentid;
    private String remark;
    private String tcname;
    private Integer sequece;
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Integer creator;
    /**
     * Filled on both insert and update, while createtime is filled only on insert.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Integer updater;
    private Integer issetup;
    private Integer ispublic;
    private String funid;
    /**
     * Excluded from column mapping; holds the table name as a default value.
     */
    @TableField(exist = false)
    private String tablename = "typeentry";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     * No superclass declares this method, so it overrides nothing; it returns id, which is null
     * before insert.
     */
    protected Serializable pkVal() {
        return this.id;
    }

}
