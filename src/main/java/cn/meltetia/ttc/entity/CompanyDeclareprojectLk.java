/*
 * Maps one row of company_declareproject_lk, linking a company to a project, as a MyBatis-Plus
 * entity. Lombok generates chainable setters and equality that includes superclass state. The
 * database generates the id, and MyBatis-Plus fills the two timestamps. Two extra fields carry
 * table metadata but are never stored. pkVal gives the inherited model methods their key.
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

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper=true)
public class CompanyDeclareprojectLk extends AuthorityModel<CompanyDeclareprojectLk> {

    private static final long serialVersionUID = 1L;

	@TableId(value = "id", type = IdType.AUTO)
	private   Long id ;
	private   Long companyid ;
	private   Integer linktype ;
	private   String projectname ;
	private  String projectdescription ;
	private   String projectsuggest ;
	private   Long prostatus ;
	private   Integer isenabled ;
	private  Integer  issave ;
	/**
	 * Filled only on insert, while updatetime is filled on both insert and update, so callers need
	 * not set either.
	 */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private   Date createtime ;
	private   Long creator ;
	@TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private   Date updatetime ;
	private   Long updater ;
	private   String remark ;

	private   Integer sourcetype ;
	private  Long  connid ;

	/**
	 * exist = false leaves both fields out of generated SQL; tablename starts as this entity's own
	 * table name.
	 */
	@TableField(exist = false)
	private   String tablename="company_declareproject_lk" ;
	@TableField(exist = false)
	private   Integer tablecode ;

	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
