/*
 * Maps one row that links a user id to a group id, with a type code and a deadtime. Unlike the
 * other entities it extends no model class, so equality covers only the fields declared here.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 用户权限与分组关联表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
@ToString
public class AuthoGroupLk  {

    private static final long serialVersionUID = 1L;

    /**
     * The database's auto-increment assigns the id on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long cid;
    private Long gid;
    private Long userid;
    private Integer typecode;
    private Date deadtime;

    /**
     * These two fields are not columns; tablename holds this entity's table name as a field value.
     */
    @TableField(exist = false)
    private String tablename="autho_group_lk";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * createtime is filled on insert only, and updatetime on both insert and update, when
     * MyBatis-Plus field filling is active.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;


    /**
     * With no model superclass this overrides nothing and just returns the id.
     */
    protected Serializable pkVal() {
        return id;
    }

}
