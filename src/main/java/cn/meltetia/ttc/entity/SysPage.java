/*
 * Carries one row of the sys_page table, with a database-generated id and create and update times
 * filled in by the framework. Two fields, tablename and tablecode, are excluded from column
 * mapping. Lombok generates getters, equals, hashCode and toString over every instance field,
 * those two included, and the hand-written setters return the instance so values can be set in one
 * chain.
 */
package cn.meltetia.ttc.entity;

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
 * Lombok's chain option would make generated setters return this, but every setter here is written
 * by hand, so Lombok generates none of its own. The equality annotation does not call super, so
 * only this class's fields decide equality.
 */
@Accessors(chain = true)
@Data
@EqualsAndHashCode
public class SysPage {

    
	private static final long serialVersionUID = 1L;

	/*
	  *主键id
	 */
    @TableId(value = "id", type = IdType.AUTO)
	private Long id;
	/*
	  *页面名称
	 */
	private String pagename;
	/*
	  *功能分类
	 */
	private Integer funid;
	/*
	  *组织类型
	 */
	private Integer orgtype;
	/*
	  *启用状态
	 */
	private Integer isenabled;
	/*
	  *备注
	 */
	private String remark;
	/*
	  *创建时间
	 */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
	private Date createtime;
	/*
	  *创建人
	 */
	private Long creator;
	/*
	  *更新时间
	 */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	/*
	  *更新人
	 */
	private Long updater;
	/**
	 * 所在表名
	 */
	@TableField(exist = false)
    private String tablename = "sys_page";
	/**
	 * 表中序号
	 */
	@TableField(exist = false)
    private Integer tablecode ;

    /**
     * Not an override, since the class extends only Object; it returns the id, which stays null
     * until it is set.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    public SysPage setId(Long id) {
		this.id = id;
		return this;
	}

	public SysPage setPagename(String pagename) {
		this.pagename = pagename;
		return this;
	}

	public SysPage setFunid(Integer funid) {
		this.funid = funid;
		return this;
	}

	public SysPage setOrgtype(Integer orgtype) {
		this.orgtype = orgtype;
		return this;
	}

	public SysPage setIsenabled(Integer isenabled) {
		this.isenabled = isenabled;
		return this;
	}

	public SysPage setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public SysPage setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public SysPage setCreator(Long creator) {
		this.creator = creator;
		return this;
	}

	public SysPage setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
		return this;
	}

	public SysPage setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}

	public SysPage setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	public SysPage setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}
}
