/*
 * Describes one reported statistic: a value for an organisation and an indicator in a given year
 * and month. It carries the source contact, review state and audit fields, and it is mapped by
 * MyBatis-Plus with the same Lombok setup as the indicator entity. The indicator is matched
 * through plain numeric fields rather than an object reference.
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

/**
 * Setters return this, so a row can be filled in one chained expression before saving.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class OrgStatsData extends AuthorityModel<OrgStatsData> {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates the key on insert. Until then id is null unless it is assigned.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 节点|connlinkage的主键id
     * 
     */
	private Long nodeid;
    /**
     * 分支类型
0 - 上级,, 1 - 本级
2 - 下级,, 3 - 其他
     * 
     */
	private Integer linktype;
    /**
     * 节点|connlinkage的主键id
     * 
     */
	private Long connid;
    /**
     * 节点下级组织|城市ID:等于org_stats_orgcode id列
     * 
     */
	private Long orgid;
    /**
     * 核查指标代码|监测指标代码:对应于org_stats_code datacode列的数值
     * 
     */
	private Integer dataparmcode;
    /**
     * 数据类型|org_stats_code表中查询|实际就是指标类型:org_stats_code表中datakind列
0:监测
1：计算统计
2：核查
     * 
     */
	private Integer datatype;
    /**
     * 数据时间|统计年
     * 
     */
	private String datatimeyear;
    /**
     * 数据时间|统计月
     * 
     */
	private String datatimemonth;
    /**
     * 数据值|监测值|核查值|计算值
     * 
     */
	private Double datavalue;
    /**
     * 参考值|计算统计数据
     * 
     */
	private Float refervalue;
    /**
     * 对比(参考)|利用(核查值或计算值，监测值和参考值)比(联)
     * 
     */
	private Float rate;
    /**
     * 数据来源用户名
     * 
     */
	private String datausername;
    /**
     * 数据来源用户电话
     * 
     */
	private String datauserphone;
    /**
     * 数据来源创建时间|数据来源生成时间
     * 
     */
	private Date datacreatetime;
    /**
     * 数据审核状态
0:未审核
1;;已审核
     * 
     */
	private Integer datastate;
    /**
     * 创建时间
     * 
     */
	private Date createtime;
    /**
     * 创建人
     * 
     */
	private Long creator;
    /**
     * 更新时间
     * 
     */
	private Date updatetime;
    /**
     * 更新人
     * 
     */
	private Long updater;


    /**
     * Excluded from SQL by exist = false. It holds the table name as a default value for each
     * instance.
     */
    @TableField(exist = false)
    private String tablename = "org_stats_data";

    /**
     * This field is not persisted and stays null unless a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;
	/**
	 * Hands id to the inherited model for update, delete and select-by-key calls, so those need id
	 * set first.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

}
