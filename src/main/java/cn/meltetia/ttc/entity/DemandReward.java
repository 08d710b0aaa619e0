/*
 * Maps one row of the demand_reward table for MyBatis-Plus, with Lombok generating getters,
 * chained setters, and equals/hashCode that include the parent model's fields. The database
 * generates the id, createtime is filled on insert, and three fields exist only in memory.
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
@Accessors(chain=true)
public class DemandReward extends AuthorityModel<DemandReward> implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Left null on new objects; auto-increment assigns it when the row is inserted.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	private Long resid;                //关联项目
	private String node;               //项目次序
	/**
	 * Primitive, so an unset value reads 0, meaning 结题 only.
	 */
	private int restype;               //2.要报+结题 1.要报  0.结题
	private String username;           //发布人名称
	private Long orgid;                //发布人所在机构ID
	private String demandname;         //		项目名称
	private String contactor;          //		项目联系人
	private String tel;                //		项目联系电话
    private String autorewardmoney;    //    申报奖励额
    private String rewardmoney;        //    结题奖励额
    private String year;               //    申报年度
    private String orguser;            //    申报单位
    private String orgtel;             //    申报单位人员电话
	private Long creator;
	/**
	 * Primitive int, so an unset link defaults to 0 rather than null.
	 */
	private int technicalcontractid;   //关联培养技术合同
	private int researchCostId;        //关联科研经费表
	/**
	 * Marked for automatic filling on insert only; updates leave it alone.
	 */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;           //		创建时间
	private String demandcontent;      //创新要求内容
	private Integer demandstatus;      //疑难点状态 0=未邀标，1=已发邀标，2=未中标 3=中标
	private String refusereason;       //拒绝原因
	private String by1;					//服务企业领域
	private String by2;					//服务领域细分
	/**
	 * Excluded from generated SQL, so it must be set by the caller.
	 */
	@TableField(exist=false)
	private String orgName;     //服务提供机构名称
	@TableField(exist=false)
	private String tablename="demand_reward";  // 表名称,用户附件得到附件处理
	@TableField(exist=false)
	private Integer tablecode; // 表名编码

	/**
	 * The parent model reads the primary key from here for its by-key operations, so it stays null
	 * until the row has been inserted.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}
}
