/*
 * Describes one statistics indicator for MyBatis-Plus mapping. Lombok generates getters, setters
 * that return this for chaining, and equals/hashCode that also compare inherited fields. The
 * inherited model reads the primary key through pkVal.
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
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class OrgStatsCode extends AuthorityModel<OrgStatsCode> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO lets the database assign the key on insert, so a new instance has no id until it
     * is saved or one is set.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 名称字段
     * 
     */
	private String dataname;
    /**
     * 指标编码
     * 
     */
	private Integer datacode;
    /**
     * 0:监测
1：计算统计
2：核查
     * 
     */
	private Integer datakind;
    /**
     * 数据类型名称
     * 
     */
	private String datatypename;
    /**
     * 单位
     * 
     */
	private String untit;
    /**
     * 创建时间
     * 
     */
	private Date createtime;
    /**
     * 创建人
     * 
     */
	private Integer creator;
    /**
     * 更新时间
     * 
     */
	private Date updatetime;
    /**
     * 更新人
     * 
     */
	private Integer updater;
    /**
     * 节点
     * 
     */
	private String node;
    /**
     * 类别：0：监测，1：核查，2：计算统计
     */
	private int type;


    /**
     * Because exist = false, this field is left out of generated SQL. It only carries the table
     * name, which each new instance starts with.
     */
    @TableField(exist = false)
    private String tablename = "org_stats_code";

    /**
     * This field is not mapped either, and it stays null until a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;
	/**
	 * Returns id, so key-based operations on an unsaved instance see null.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

}
