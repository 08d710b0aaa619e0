/*
 * Holds one row of the cloudauthority table as a MyBatis-Plus entity: the persisted columns, plus
 * two fields marked exist=false that travel with the object but never map to a column. The id
 * comes from the database's auto-increment, and createtime and updatetime are marked for automatic
 * filling on insert and on insert-or-update. Setters return this so a row can be built in one
 * chained expression. equals, hashCode and toString all walk the same fourteen fields in
 * declaration order, including the two non-column ones.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

public class Cloudauthority implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves this value to the database's auto-increment, so an object built for
     * insert can leave it null.
     */
    @TableId(value="id", type= IdType.AUTO)
    private Long id;
    private String comefrom;
	private String authname;
	private Integer istemplate;
	private Integer ispublic;
	private Integer isenabled;
	private String remark;
	/**
	 * Boxed Float, so equals compares it with Float.equals: NaN matches NaN, but 0.0f and -0.0f do
	 * not match.
	 */
	private Float pushvalue;
	/**
	 * FieldFill.INSERT marks this column for automatic filling when a row is inserted, not when it
	 * is updated.
	 */
	@TableField(value="createtime", fill=FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	/**
	 * INSERT_UPDATE marks this column for automatic filling on both insert and update.
	 */
	@TableField(value="updatetime", fill=FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Long updater;
	
	/**
	 * exist=false keeps this field out of the generated SQL. It starts as the table name, and
	 * equals compares it, so calling setTablename on one of two otherwise identical rows makes
	 * them unequal.
	 */
	@TableField(exist=false)
	private String tablename="cloudauthority";
	/**
	 * Also outside the table mapping; it stays null until setTablecode is called.
	 */
	@TableField(exist=false)
    private Integer tablecode;
	
    /**
     * Returns id as the primary-key value; being protected, it is reachable only from this package
     * and subclasses.
     */
    protected Serializable pkVal() {
        return this.id;
    }

	public Long getId() {
		return id;
	}

	public String getComefrom() {
		return comefrom;
	}

	public String getAuthname() {
		return authname;
	}

	public Integer getIstemplate() {
		return istemplate;
	}

	public Integer getIspublic() {
		return ispublic;
	}

	public Integer getIsenabled() {
		return isenabled;
	}

	public String getRemark() {
		return remark;
	}

	public Float getPushvalue() {
		return pushvalue;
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
	 * Each setter assigns its field and returns this, e.g. new
	 * Cloudauthority().setAuthname(n).setIsenabled(1) in one expression.
	 */
	public Cloudauthority setId(Long id) {
		this.id = id;
		return this;
	}

	public Cloudauthority setComefrom(String comefrom) {
		this.comefrom = comefrom;
		return this;
	}

	public Cloudauthority setAuthname(String authname) {
		this.authname = authname;
		return this;
	}

	public Cloudauthority setIstemplate(Integer istemplate) {
		this.istemplate = istemplate;
		return this;
	}

	public Cloudauthority setIspublic(Integer ispublic) {
		this.ispublic = ispublic;
		return this;
	}

	public Cloudauthority setIsenabled(Integer isenabled) {
		this.isenabled = isenabled;
		return this;
	}

	public Cloudauthority setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public Cloudauthority setPushvalue(Float pushvalue) {
		this.pushvalue = pushvalue;
		return this;
	}

	public Cloudauthority setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public Cloudauthority setCreator(Long creator) {
		this.creator = creator;
		return this;
	}

	public Cloudauthority setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
		return this;
	}

	public Cloudauthority setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}

	public Cloudauthority setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	public Cloudauthority setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}

	/**
	 * Equal only when all fourteen fields match, so two objects with the same id but different
	 * remark or timestamps are unequal; a null argument fails the instanceof test and gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof Cloudauthority))
			return false;
		Cloudauthority other = (Cloudauthority) o;
		// Asking the other side's canEqual keeps equality symmetric when a subclass overrides
		// canEqual to reject plain instances.
		if (!other.canEqual(this))
			return false;
		Object this$id = this.getId();
		Object other$id = other.getId();
		// Null on both sides counts as a match, null on one side is a mismatch, and otherwise the
		// field's own equals decides; every field below follows this same pattern.
		if (this$id == null ? other$id != null : !this$id.equals(other$id))
			return false;
		Object this$comefrom = this.getComefrom();
		Object other$comefrom = other.getComefrom();
		if (this$comefrom == null ? other$comefrom != null : !this$comefrom.equals(other$comefrom))
			return false;
		Object this$authname = this.getAuthname();
		Object other$authname = other.getAuthname();
		if (this$authname == null ? other$authname != null : !this$authname.equals(other$authname))
			return false;
		Object this$istemplate = this.getIstemplate();
		Object other$istemplate = other.getIstemplate();
		if (this$istemplate == null ? other$istemplate != null : !this$istemplate.equals(other$istemplate))
			return false;
		Object this$ispublic = this.getIspublic();
		Object other$ispublic = other.getIspublic();
		if (this$ispublic == null ? other$ispublic != null : !this$ispublic.equals(other$ispublic))
			return false;
		Object this$isenabled = this.getIsenabled();
		Object other$isenabled = other.getIsenabled();
		if (this$isenabled == null ? other$isenabled != null : !this$isenabled.equals(other$isenabled))
			return false;
		Object this$remark = this.getRemark();
		Object other$remark = other.getRemark();
		if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark))
			return false;
		Object this$pushvalue = this.getPushvalue();
		Object other$pushvalue = other.getPushvalue();
		if (this$pushvalue == null ? other$pushvalue != null : !this$pushvalue.equals(other$pushvalue))
			return false;
		Object this$createtime = this.getCreatetime();
		Object other$createtime = other.getCreatetime();
		if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
			return false;
		Object this$creator = this.getCreator();
		Object other$creator = other.getCreator();
		if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator))
			return false;
		Object this$updatetime = this.getUpdatetime();
		Object other$updatetime = other.getUpdatetime();
		if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
			return false;
		Object this$updater = this.getUpdater();
		Object other$updater = other.getUpdater();
		if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater))
			return false;
		Object this$tablename = this.getTablename();
		Object other$tablename = other.getTablename();
		if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename))
			return false;
		Object this$tablecode = this.getTablecode();
		Object other$tablecode = other.getTablecode();
		if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode))
			return false;
		return true;
	}

	/**
	 * True for this class and any subclass; a subclass that adds fields can override it so that
	 * comparisons with a plain instance fail in both directions.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof Cloudauthority;
	}

	/**
	 * Every field feeds the hash and all of them have setters, so changing a field while the
	 * object is in a HashSet or is a HashMap key leaves it filed under its old hash, and lookups
	 * miss it.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies result by 59 and adds the field's hash, or 43 for a null field,
		// with int overflow wrapping. For example, a null id gives 1*59+43 = 102, and a null
		// comefrom then gives 102*59+43 = 6061.
		int PRIME = 59;
		int result = 1;
		Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		Object $comefrom = this.getComefrom();
		result = result * PRIME + ($comefrom == null ? 43 : $comefrom.hashCode());
		Object $authname = this.getAuthname();
		result = result * PRIME + ($authname == null ? 43 : $authname.hashCode());
		Object $istemplate = this.getIstemplate();
		result = result * PRIME + ($istemplate == null ? 43 : $istemplate.hashCode());
		Object $ispublic = this.getIspublic();
		result = result * PRIME + ($ispublic == null ? 43 : $ispublic.hashCode());
		Object $isenabled = this.getIsenabled();
		result = result * PRIME + ($isenabled == null ? 43 : $isenabled.hashCode());
		Object $remark = this.getRemark();
		result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
		Object $pushvalue = this.getPushvalue();
		result = result * PRIME + ($pushvalue == null ? 43 : $pushvalue.hashCode());
		Object $createtime = this.getCreatetime();
		result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
		Object $creator = this.getCreator();
		result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
		Object $updatetime = this.getUpdatetime();
		result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
		Object $updater = this.getUpdater();
		result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
		Object $tablename = this.getTablename();
		result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
		Object $tablecode = this.getTablecode();
		result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
		return result;
	}

	/**
	 * Prints every field as name=value in declaration order, with unset fields shown as null.
	 */
	public String toString() {
		return "Cloudauthority(id=" + this.getId() + ", comefrom=" + this.getComefrom() + ", authname=" + this.getAuthname() + ", istemplate=" + this.getIstemplate() + ", ispublic=" + this.getIspublic() + ", isenabled=" + this.getIsenabled() + ", remark=" + this.getRemark() + ", pushvalue=" + this.getPushvalue() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
	}
}
