/*
 * Maps one row of a technical contract table through MyBatis-Plus, with Lombok generating getters,
 * setters, equals and hashCode, and chained setters that return this. Fields without annotations
 * are persisted under their own names. The id is assigned by the database's auto-increment on
 * insert. The createtime field is marked for automatic filling on insert, and updatetime on both
 * insert and update. Fields marked exist=false, such as photo, node, policysettingid, tablename
 * and tablecode, are never read from or written to the table; tablename defaults to
 * "technical_contract".
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 技术合同表
 * </p>
 *
 */
@Data
@Accessors(chain = true)
public class TechnicalContract extends AuthorityModel<TechnicalContract> {

    /**
     * Fixed serialization version, so serialized instances stay compatible until this value is
     * changed.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 技术合同id
     */
	@TableId(value="id", type= IdType.AUTO)
	private Long id;
	/**
	 * 用于奖励申报信息树形展示的父节点id
	 */
	private Long resid;
    /**
     * 买方机构id
     */
	private Long buyorgid;
    /**
     * 买方机构名称
     */
	private String buyorgname;
    /**
     * 卖方机构名称
     */
	private String sellorgname;
    /**
     * 项目名称
     */
	private String projectname;
    /**
     * 项目内容
     */
	private String projectcontent;
    /**
     * 合作方式
     */
	private Integer cooperationmodel;
    /**
     * 合同金额
     */
	private Double contractamount;
    /**
     * 技术性收入
     */
	private Double technologyturnover;
    /**
     * 实收金额-含税
     */
	private Double actualamountpaid;
    /**
     * 买方联系人
     */
	private String buycontactor;
    /**
     * 买方联系人电话
     */
	private String buytel;
    /**
     * 卖方联系人
     */
	private String sellcontactor;
    /**
     * 卖方联系人电话
     */
	private String selltel;
    /**
     * 中介
     */
	private String broker;
    /**
     * 中介电话
     */
	private String brokertel;
    /**
     * 备用1
     */
	private String by1;
    /**
     * 备用2
     */
	private String by2;
    /**
     * 备用3
     */
	private String by3;
    /**
     * 机构类型：买方机构/支撑机构
     */
	private String orgtype;
    /**
     * 实收金额-不含税
     */
	private String actualamountpaidexcepttax;
    /**
     * 技术合同发票单号数量
     */
	private String invoicenumber;
    /**
     * 技术合同发票代码数量
     */
	private String invoicecode;
    /**
     * 创建人ID
     */
	private Long creator;
    /**
     * 修改人ID
     */
	private Long updater;
    /**
     * 创建时间
     */
	@TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
    /**
     * 更新时间
     */
	@TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
    /**
     * 技术合同合计奖励金额
     */
	private String rewardmoney;
	/**
	 * 机构奖励图片
	 */
	@TableField(exist=false)
	private SystemPicture photo;
	/**
	 * 用于奖励申报信息树形展示的节点类别
	 */
	@TableField(exist=false)
	private String node;
	/**
	 * 附表中的政策设置id
	 */
	@TableField(exist=false)
	private Long policysettingid;
	/**
	 * 前端显示的表名
	 */
	@TableField(exist=false)
	private String tablename = "technical_contract";
	/**
	 * 前端字典显示的编号
	 */
	@TableField(exist=false)
	private Integer tablecode;

	/**
	 * Overrides the base class's primary-key hook so that key-based operations use id.
	 */
	@Override
	protected Serializable pkVal() {
		// The id is null until an insert returns the auto-increment key, so key-based calls on an
		// unsaved instance receive null.
		return this.id;
	}

}
