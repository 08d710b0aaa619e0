/*
 * Persistent MyBatis-Plus entity whose rows carry a code, name, node and parentid plus creator and
 * updater audit columns. Lombok generates chainable accessors, and equals/hashCode that also
 * compare AuthorityModel state. MyBatis-Plus uses the auto id, the fill rules and pkVal to insert,
 * update and locate rows.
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
 * Chained accessors make each setter return this, so calls like setId(1L).setName("a") can be
 * strung together.
 */
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class LabelIntelligentCustomInfo extends AuthorityModel<LabelIntelligentCustomInfo> implements Serializable {

    private static final long serialVersionUID = 1L;

	/**
	 * id
	 */
    @TableId(value="id", type= IdType.AUTO)
	private Long id;
	/**
	 * code
	 */
	private String code;
	/**
	 * 标签所属节点
	 */
	private Long node;
	/**
	 * name
	 */
	private String name;
	/**
	 * parentid
	 */
	private Long parentid;
	/**
	 * by1 to by4 carry no annotation, so MyBatis-Plus maps them to columns by its default naming.
	 */
	private String by1;
	private String by2;
	private String by3;
	private String by4;
	/**
	 * 创建人
	 */
	private Long creator;
	/**
	 * 修改人
	 */
	private Long updater;
	/**
	 * 创建时间
	 */
	@TableField(value = "createtime",fill = FieldFill.INSERT)
	private Date createtime;
	/**
	 * 修改时间
	 */
	@TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;

    /**
     * Marked as non-existent, so MyBatis-Plus leaves it out of SQL; each new instance starts with
     * this string in memory, and tablecode stays null until set.
     */
    @TableField(exist = false)
    private String tablename="label_intelligent_custom_info";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Gives the base class's ActiveRecord calls the key of this row. It is null before insert,
     * since IdType.AUTO leaves the value to the database.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
