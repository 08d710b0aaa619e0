/*
 * Records whether a contact user has been matched with an activity or a project for a company,
 * keyed by an auto-increment id, with the status held as a string code plus audit fields. Like the
 * contact entity, it carries a non-column table name and code and returns id from pkVal.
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

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class CompanyAbutmentStatus extends AuthorityModel<CompanyAbutmentStatus> {
	private static final long serialVersionUID = 1L;

	@TableId(value = "id", type= IdType.AUTO)
	private Long id;
	//对接人id
	private Long userid;
	//对接企业id
	private Long companyid;
	//对接类型  0 归口人  1负责人  2执行人
	private Integer linktype;
	//对接id
	private Long abutmentid;
	//对接类型  0 活动 1项目
	private Integer abutmentype;
	//对接状态  0 未对接  1 已对接
	private String status;
	//分中心id
	private Long connid;
	//记录
	private String content;
	//创建人
	private Long creator;
	//创建时间
	private Date createtime;
	//更新人
	private Long updater;
	//更新时间
	private Date updatetime;

	/**
	 * Left out of SQL mapping; each instance defaults to this table name, while tablecode stays
	 * null until set.
	 */
	@TableField(exist = false)
	private String tablename = "company_abutment_status";
	@TableField(exist = false)
	private Integer tablecode;
	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
