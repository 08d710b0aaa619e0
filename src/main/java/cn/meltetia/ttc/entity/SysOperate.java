/*
 * Holds one row of the sys_operate table as a MyBatis-Plus entity. The framework fills createtime
 * on insert and updatetime on insert and on update, while tablename and tablecode travel with the
 * object but are never persisted. Setters return the instance so calls can be chained, and pkVal
 * hands the id to the inherited AuthorityModel. equals, hashCode and toString are written out
 * field by field over all eleven instance fields, on top of whatever the superclass contributes.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.enums.FieldFill;

import java.io.Serializable;
import java.util.Date;

/**
 * Because equals and hashCode include tablename and tablecode, two objects holding the same row's
 * columns compare unequal once either of those non-column fields differs.
 */
public class SysOperate extends AuthorityModel<SysOperate>{
	private static final long serialVersionUID = 1L;
	/*
	  *主键id
	 */
	private Long id;
	/*
	  *操作类型
	 */
	private Integer operatetype;
	/*
	  *操作名称
	 */
	private String operatename;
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
    private String tablename = "sys_operate";
	/**
	 * 表中序号
	 */
	@TableField(exist = false)
    private Integer tablecode ;

    /**
     * Supplies the primary key value to the superclass; it returns null whenever id has not been
     * set.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    public Long getId() {
		return id;
	}

	public Integer getOperatetype() {
		return operatetype;
	}

	public String getOperatename() {
		return operatename;
	}

	public Integer getIsenabled() {
		return isenabled;
	}

	public String getRemark() {
		return remark;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public Long getCreator() {
		return creator;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public Long getUpdater() {
		return updater;
	}

	public String getTablename() {
		return tablename;
	}

	public Integer getTablecode() {
		return tablecode;
	}

	/**
	 * Each setter stores the value without any check and returns this, so a record can be built in
	 * one chain such as new SysOperate().setId(1L).setOperatename(name).
	 */
	public SysOperate setId(Long id) {
		this.id = id;
		return this;
	}

	public SysOperate setOperatetype(Integer operatetype) {
		this.operatetype = operatetype;
		return this;
	}

	public SysOperate setOperatename(String operatename) {
		this.operatename = operatename;
		return this;
	}

	public SysOperate setIsenabled(Integer isenabled) {
		this.isenabled = isenabled;
		return this;
	}

	public SysOperate setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public SysOperate setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public SysOperate setCreator(Long creator) {
		this.creator = creator;
		return this;
	}

	public SysOperate setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
		return this;
	}

	public SysOperate setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}

	/**
	 * Within this class, tablename is read only by its getter, equals, hashCode and toString, and
	 * it is excluded from column mapping.
	 */
	public SysOperate setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	public SysOperate setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}

	/**
	 * Reads every field through its getter, so a subclass that overrides a getter changes what is
	 * printed; null fields print as "null" and Date fields use Date.toString.
	 */
	@Override
	public String toString() {
		return "SysOperate(id=" + this.getId() + ", operatetype=" + this.getOperatetype() + ", operatename=" + this.getOperatename() + ", isenabled=" + this.getIsenabled() + ", remark=" + this.getRemark() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
	}

	/**
	 * Returns early when both references are the same object and rejects arguments that are not
	 * SysOperate. It then asks the other side's canEqual, so a subclass that narrows canEqual is
	 * never equal to a plain SysOperate and the relation stays symmetric. The superclass check
	 * runs before any field is compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof SysOperate)) return false;
		final SysOperate other = (SysOperate) o;
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// Null-safe test used for every field: two nulls match, a null against a value fails,
		// otherwise Object.equals decides, and for the Date fields that compares millisecond
		// times.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$operatetype = this.getOperatetype();
		final Object other$operatetype = other.getOperatetype();
		if (this$operatetype == null ? other$operatetype != null : !this$operatetype.equals(other$operatetype))
			return false;
		final Object this$operatename = this.getOperatename();
		final Object other$operatename = other.getOperatename();
		if (this$operatename == null ? other$operatename != null : !this$operatename.equals(other$operatename))
			return false;
		final Object this$isenabled = this.getIsenabled();
		final Object other$isenabled = other.getIsenabled();
		if (this$isenabled == null ? other$isenabled != null : !this$isenabled.equals(other$isenabled)) return false;
		final Object this$remark = this.getRemark();
		final Object other$remark = other.getRemark();
		if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
		final Object this$createtime = this.getCreatetime();
		final Object other$createtime = other.getCreatetime();
		if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
			return false;
		final Object this$creator = this.getCreator();
		final Object other$creator = other.getCreator();
		if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
		final Object this$updatetime = this.getUpdatetime();
		final Object other$updatetime = other.getUpdatetime();
		if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
			return false;
		final Object this$updater = this.getUpdater();
		final Object other$updater = other.getUpdater();
		if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
		final Object this$tablename = this.getTablename();
		final Object other$tablename = other.getTablename();
		if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;
		final Object this$tablecode = this.getTablecode();
		final Object other$tablecode = other.getTablecode();
		if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
		return true;
	}

	/**
	 * Accepts any SysOperate, including subclasses; a subclass that overrides this to require its
	 * own type makes mixed comparisons fail in both directions.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof SysOperate;
	}

	/**
	 * Mirrors equals over the same fields in the same order so equal objects hash alike. Starting
	 * from super.hashCode(), each field multiplies the running value by 59 and adds the field's
	 * hash, or 43 when the field is null. For example, from a start of 0 a null id gives 43, and a
	 * null operatetype then gives 43 * 59 + 43 = 2580; int overflow wraps silently.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = super.hashCode();
		final Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $operatetype = this.getOperatetype();
		result = result * PRIME + ($operatetype == null ? 43 : $operatetype.hashCode());
		final Object $operatename = this.getOperatename();
		result = result * PRIME + ($operatename == null ? 43 : $operatename.hashCode());
		final Object $isenabled = this.getIsenabled();
		result = result * PRIME + ($isenabled == null ? 43 : $isenabled.hashCode());
		final Object $remark = this.getRemark();
		result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
		final Object $createtime = this.getCreatetime();
		result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
		final Object $creator = this.getCreator();
		result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
		final Object $updatetime = this.getUpdatetime();
		result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
		final Object $updater = this.getUpdater();
		result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
		final Object $tablename = this.getTablename();
		result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
		final Object $tablecode = this.getTablecode();
		result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
		return result;
	}
}
