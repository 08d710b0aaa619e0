/*
 * Maps one company record to a MyBatis-Plus table row and inherits record-level behaviour from
 * AuthorityModel. Lombok generates accessors, equality that includes the superclass's fields, and
 * setters that return this so calls can be chained. The database assigns the id, MyBatis-Plus
 * fills the two timestamps, and pkVal exposes the id to the base class.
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
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class Company extends AuthorityModel<Company> {

	private static final long serialVersionUID = 1L;

	/**
	 * The database's auto-increment assigns the id, so it stays null until the row is inserted.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	private String companyname;
	private Integer areaid;
	private String province;
	private String city;
	private String district;
	private String companyarea;
	private String detailaddress;
	private String approved;
	private String industry;
	private String contact;
	private String contactnum;
	private String orgcode;
	private String categoryid;
	private Integer categoryid1;
	private Integer categoryid2;
	private String categorydetail;
	private Integer peopleengagedNum;
	private Integer rdinstitutiontype;
	private Integer developNum;
	private String rdinverstment16;
	private String rdinverstment17;
	private String saleincome16;
	private String saleincome17;
	private String netprofit16;
	private String netprofit17;
	private String turnovertaxes16;
	private String turnovertaxes17;
	private Integer inventionPatentNum;
	private Integer effectivePatentNum;
	private Integer isiso;
	private String eName;
	private String eTitle;
	private String ePhone;
	private String dName;
	private String dTitle;
	private String dPhone;
	private String cTitle;
	private String cooperateschool;
	private String cooperatedetail;
	private String companydetail;
	private String expertrequest;
	private String otherrequest;
	private Integer isenabled;
	private Integer issave;
	/**
	 * Marked for MyBatis-Plus fill on insert only, so the creation time is not rewritten on later
	 * updates.
	 */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	/**
	 * Marked for fill on both insert and update, so each save refreshes it.
	 */
	@TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Integer type;
	private String by1;
	private String by2;
	private String by3;
	private String by4;
	private String by5;
	private String logo;
	private Integer ishigh;
	private Integer isauth;
	private Long creator;
	private Long updater;
	private byte[] remark;

	/**
	 * Excluded from SQL because exist is false, so it is never read from or written to a column
	 * and defaults to "company".
	 */
	@TableField(exist = false)
	private String tablename = "company";
	/**
	 * Also not a column, and null unless set in code.
	 */
	@TableField(exist = false)
	private Integer tablecode;

	/**
	 * Returns the id as the key the base class uses for its record operations, so it is null for
	 * an object not yet inserted.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

}
