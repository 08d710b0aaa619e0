/*
 * Carries one row of the sys_page_node_lk table, tying a node string to a function category id and
 * a page id, with an enabled flag and audit columns whose timestamps MyBatis-Plus fills on insert
 * and update. It extends AuthorityModel and hands it the id through pkVal. Lombok builds the
 * getters and toString, plus equals and hashCode that first defer to the superclass, while the
 * explicit setters return the instance for chaining.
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
 * With callSuper set, equality also requires the AuthorityModel part to match, and tablename and
 * tablecode take part in the comparison although they are not columns.
 */
@Accessors(chain = true)
@Data
@EqualsAndHashCode(callSuper = true)
public class SysPageNodeLk extends AuthorityModel<SysPageNodeLk> {

    
	private static final long serialVersionUID = 1L;

	/*
	  *主键id
	 */
    @TableId(value = "id", type = IdType.AUTO)
	private Long id;
	/*
	  *节点
	 */
	private String node;
	/*
	  *功能分类
	 */
	private Long funid;
	/*
	  *页面id
	 */
	private Long pageid;
	/*
	  *创建人
	 */
	private Long creator;
	/*
	  *创建时间
	 */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	/*
	  *更新人
	 */
	private Long updater;
	/*
	  *更新时间
	 */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	/*
	  *启用状态
	 */
	private Integer isenabled;
	/**
	 * 所在表名
	 */
	@TableField(exist = false)
    private String tablename = "sys_page_node_lk";
	/**
	 * 表中序号
	 */
	@TableField(exist = false)
    private Integer tablecode ;

    /**
     * Gives the superclass the primary key, which the id column's auto type leaves to the database
     * to assign; it is null until then.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    public SysPageNodeLk setId(Long id) {
		this.id = id;
		return this;
	}

	public SysPageNodeLk setNode(String node) {
		this.node = node;
		return this;
	}

	public SysPageNodeLk setFunid(Long funid) {
		this.funid = funid;
		return this;
	}

	public SysPageNodeLk setPageid(Long pageid) {
		this.pageid = pageid;
		return this;
	}

	public SysPageNodeLk setCreator(Long creator) {
		this.creator = creator;
		return this;
	}

	public SysPageNodeLk setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public SysPageNodeLk setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}

	public SysPageNodeLk setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
		return this;
	}

	public SysPageNodeLk setIsenabled(Integer isenabled) {
		this.isenabled = isenabled;
		return this;
	}

	public SysPageNodeLk setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	public SysPageNodeLk setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}
}
