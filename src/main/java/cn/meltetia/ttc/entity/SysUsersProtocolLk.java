/*
 * Maps one row of the table that links a user id to a protocol id, with an enabled flag, audit
 * fields and reserved columns. Timestamps are filled on insert and update, and two unpersisted
 * fields carry the table name and a code. Lombok supplies accessors, chained setters and equality
 * that includes superclass state.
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
 * <p>
 * 用户协议对应表
 * </p>
 *
  */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SysUsersProtocolLk extends AuthorityModel<SysUsersProtocolLk> {

    private static final long serialVersionUID = 1L;

    /**
     * 标识
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 用户id
     */
    private Long userid;
    /**
     * 协议id
     */
    private Long pid;
    /**
     * 是否启用
     */
    private Integer isenabled;
    /**
     * 创建时间
     */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 修改时间
     */
	@TableField(value="updatetime",fill=FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 修改人
     */
    private Long updater;
    /**
     * 备注
     */
    private String remark;
    /**
     * 预留字段
     */
    private Integer by1;
    /**
     * by1 and by2 hold integers here, while by3 to by5 hold strings.
     */
    private Integer by2;
    private String by3;
    private String by4;
    private String by5;

    /**
     * Excluded from mapping, so this default name stays on each instance and never reaches a
     * column.
     */
    @TableField(exist = false)
    private String tablename = "sys_users_protocol_lk";
    
    /**
     * Also excluded from mapping, and null unless a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;
    
    /**
     * Returns the id as the primary key for the superclass; it stays null before insert because
     * the database generates it.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
