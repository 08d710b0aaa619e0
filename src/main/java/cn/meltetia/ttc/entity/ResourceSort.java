/*
 * Maps one row of the resource_sort table as a MyBatis-Plus entity with Lombok-generated chained
 * setters, and equality and hashing that also include superclass state. pkVal hands the
 * auto-increment id to the base class as the primary key.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <pre>
 * 资源分类表
 * (ResourceSort) 的实体
 * @see ResourceSort
 * </pre>
 * <p>
 * class ResourceSort  继承 
 *  AuthorityModel 标识以为一个基础类 
 *  implements Serializable 标识支持 序列化 反序列化！
 **/
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class ResourceSort extends AuthorityModel<ResourceSort> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the id to the database's auto-increment, so it stays null until the row
     * is inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private String node;

    private String restype;

    private String info;

    private String sort;

    private String column;

    private Long creator;

    private Date createtime;

    private Long updater;

    private Date updatetime;

    private String by1;

    private String by2;

    /**
     * exist = false keeps this table name and the code below out of SQL column mapping, so they
     * are carried only on the object.
     */
    @TableField(exist = false)
    private String tablename = "resource_sort";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     *  标识主键  <T extends Model<?>>
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
