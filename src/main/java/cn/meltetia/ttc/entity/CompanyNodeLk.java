/*
 * Maps one company node-link row for MyBatis-Plus, with create and update audit columns and three
 * spare string columns. It extends no base class. Lombok generates the accessors, chained setters,
 * builder and constructors. Its equals and hashCode use only this class's fields.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 节点关联表
 * </p>
 *
 */

@Builder
@EqualsAndHashCode()
@Getter
@Setter
@Accessors(chain=true)
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class CompanyNodeLk {

    private static final long serialVersionUID = 1L;

	@TableId(value="id", type= IdType.AUTO)
	private Long id;
	private Long companyid;
	private String comefrom;
	private Integer isenabled;
	@TableField(value="createtime",fill=FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	/**
	 * Filled on insert and again on every update, unlike createtime.
	 */
	@TableField(value="updatetime", fill=FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Long updater;
	private String by1;
	private String by2;
	private String by3;
	private Integer serialnum;
	/**
	 * Not a column. The builder and the no-args constructor apply this default unless it is set.
	 */
	@TableField(exist=false)
	@Builder.Default
	private String tablename = "company_node_lk";
	/**
	 * Not a column, and it has no default, so it is null unless set.
	 */
	@TableField(exist=false)
	private Integer tablecode;

	/**
	 * The class has no superclass, so this method overrides nothing and is only reachable inside
	 * the package or from subclasses.
	 */
	protected Serializable pkVal() {
		return this.id;
	}
}
