/*
 * Maps one row of the user node table, with an auto-increment id, an insert-time timestamp and an
 * insert-and-update timestamp. Two extra fields hold the table name and a code and are never
 * persisted. Lombok generates accessors, chained setters that return this, and equals and hashCode
 * that also compare superclass state.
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
 * 权限节点列表
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class SysUsersNodes extends AuthorityModel<SysUsersNodes> {

    private static final long serialVersionUID = 1L;

    /**
     * 节点标识
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 用户表标识
     */
    private Long userid;
    /**
     * 节点说明
     */
    private String node;
    /**
     * 排序
     */
    private Long sort;
    /**
     * 是否启用
     */
    private Integer isenabled;
    /**
     * 备注
     */
    private String remark;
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
     * 预留字段
     */
    private String by1;
    private String by2;
    private String by3;
    private String by4;
    private String by5;
    /**
     * Not a column: every instance starts with this literal table name, and it is never read from
     * or written to the database.
     */
    @TableField(exist = false)
    private String tablename = "sys_users_nodes";
    
    /**
     * Not a column either; it stays null until a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;
    
    /**
     * Hands the primary key to the superclass; it is null until the database assigns the
     * auto-increment id on insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
