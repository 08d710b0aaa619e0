/*
 * Maps one row of resource_sort_lk as a MyBatis-Plus entity with chained Lombok accessors. pkVal
 * gives the base class the auto-increment id as the primary key.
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

/**
 * <pre>
 * 资源分类关联表
 * (ResourceSortLk) 的实体
 * @see ResourceSortLk
 * </pre>
 * <p>
 * class ResourceSortLk  继承 
 *  AuthorityModel 标识以为一个基础类 
 **/
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
public class ResourceSortLk extends AuthorityModel<ResourceSortLk> {
    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long resourceid;

    private Integer by3;

    private Integer by4;

    /**
     * Unlike ResourceSort, equals and hashCode here skip superclass state. Two instances therefore
     * compare by this class's fields alone, including this non-column table name and code.
     */
    @TableField(exist = false)
    private String tablename = "resource_sort_lk";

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
