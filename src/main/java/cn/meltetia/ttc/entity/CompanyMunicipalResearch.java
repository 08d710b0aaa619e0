/*
 * Maps one company's research-centre record for MyBatis-Plus, through a base model typed on this
 * class. The base model finds the row through pkVal, which returns the auto-assigned id. Lombok
 * generates the accessors, chained setters, builder and both constructors. Its equals and hashCode
 * also compare superclass state.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.FieldStrategy;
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
 * 研发中心表
 * </p>
 *
 */

@Builder
@ToString
@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@Accessors(chain=true)
@NoArgsConstructor
@AllArgsConstructor
public class CompanyMunicipalResearch extends AuthorityModel<CompanyMunicipalResearch> {

    private static final long serialVersionUID = 1L;

	/**
	 * With IdType.AUTO the database assigns the id on insert, so it stays null on a new object
	 * until the insert runs.
	 */
	@TableId(value="id", type= IdType.AUTO)
	private Long id;
	private Long companyid;
	private Integer ismunicipalresearch;
	/**
	 * IGNORED writes this column even when it is null, so an update can clear a recognised date.
	 */
	@TableField(strategy = FieldStrategy.IGNORED)
	private Date recognizedate;
	private String researchname;
	private String node;
	/**
	 * Filled only on insert.
	 */
	@TableField(value="createtime",fill=FieldFill.INSERT)
	private Date createtime;
	private String reqId;

	@Override
	protected Serializable pkVal() {
		return this.id;
	}
	/**
	 * Not a column. The no-args constructor and the builder apply this default unless it is set.
	 */
	@TableField(exist=false)
	@Builder.Default
	private String tablename = "company_municipal_research";
	/**
	 * Not a column, and it has no default, so it is null unless set.
	 */
	@TableField(exist=false)
	private Integer tablecode;

}
