/*
 * Maps one row of resourceclassrelation as a MyBatis-Plus entity, holding a resource id and type,
 * a class id, an enabled flag and audit fields. Lombok builds chained accessors, and equality that
 * includes superclass state. pkVal exposes the auto-increment id, and the two timestamps are
 * marked for automatic fill by MyBatis-Plus on insert and update.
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
 * <pre>
 * 资源分类关联表
 * (Resourceclassrelation) 的实体
 * @see Resourceclassrelation
 * </pre>
 * <p>
 * class Resourceclassrelation  继承 
 *  AuthorityModel 标识以为一个基础类 
 *  implements Serializable 标识支持 序列化 反序列化！
 **/
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class Resourceclassrelation extends AuthorityModel<Resourceclassrelation> implements Serializable {
    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 资源id
     */
    private Long resid;

    /**
     * 资源来源
     */
    private String rescomefrom;

    /**
     * 资源类型
     */
    private Integer restype;

    /**
     * 资源所属分类的id
     */
    private Long claid;

    /**
     * 有效无效
     */
    private Integer isenabled;

    /**
     * 备注
     */
    private String remark;

    /**
     * 创建时间
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;

    /**
     * 创建人
     */
    private Long creator;

    /**
     * 更新时间
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * 更新人
     */
    private Long updater;

    /**
     * This is not a mapped column: it carries the table name on the object, while tablecode stays
     * null until a caller sets it.
     */
    @TableField(exist = false)
    private String tablename = "resourceclassrelation";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     *  标识主键  <T extends Model<?>>
     */
    @Override
    protected Serializable pkVal() {
        // This is null before insert, since the database assigns the id.
        return this.id;
    }
}
