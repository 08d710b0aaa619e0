/*
 * Holds one row of the cloudauthoritygroup table as a MyBatis-Plus entity, with a database
 * auto-increment id and createtime and updatetime marked for automatic filling on insert and on
 * insert-or-update. tablename and tablecode are marked exist=false, so they stay out of the SQL,
 * yet they are still compared, hashed and printed. Setters return this for chaining. equals,
 * hashCode and toString each walk the same seventeen fields in declaration order, so a field added
 * to the class has to be added to all three to keep equal objects hashing alike.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

public class Cloudauthoritygroup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO hands id assignment to the database's auto-increment, so an object built for insert can
     * leave this null.
     */
    @TableId(value="id", type= IdType.AUTO)
    private Long id;
    private String comefrom;
	private String ccomefrom;
	/**
	 * Uses the same boxed Long type as id; nothing in this class checks the value against any
	 * other row.
	 */
	private Long parentid;
	private Integer istemplate;
	private String authname;
	private Integer authstatus;
	private Integer ispublic;
	private String remark;
	/**
	 * Stored as a Long, so only whole numbers fit; equals compares it by value through
	 * Long.equals.
	 */
	private Long pushvaluededuct;
	/**
	 * Marked for automatic filling on insert only; a later update leaves it to the caller.
	 */
	@TableField(value="createtime", fill=FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	/**
	 * Marked for automatic filling on both insert and update.
	 */
	@TableField(value="updatetime", fill=FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Long updater;
	/**
	 * Unlike tablecode below, this field has no exist=false, so MyBatis-Plus maps it to a column
	 * by its default naming.
	 */
	private Integer typecode;
	
	/**
	 * exist=false keeps this field out of every generated statement. Its default is the table
	 * name, so a freshly built object already reports it, and since equals compares it,
	 * setTablename changes equality.
	 */
	@TableField(exist=false)
	private String tablename="cloudauthoritygroup";
	/**
	 * Outside the table mapping as well; it stays null until setTablecode assigns it.
	 */
	@TableField(exist=false)
    private Integer tablecode;
	
    /**
     * Returns id as the primary-key value; its protected access limits callers to this package and
     * subclasses.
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

	public String getCcomefrom() {
		return ccomefrom;
	}

	public Long getParentid() {
		return parentid;
	}

	public Integer getIstemplate() {
		return istemplate;
	}

	public String getAuthname() {
		return authname;
	}

	public Integer getAuthstatus() {
		return authstatus;
	}

	public Integer getIspublic() {
		return ispublic;
	}

	public String getRemark() {
		return remark;
	}

	public Long getPushvaluededuct() {
		return pushvaluededuct;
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

	public Integer getTypecode() {
		return typecode;
	}

	public String getTablename() {
		return tablename;
	}

	public Integer getTablecode() {
		return tablecode;
	}

	/**
	 * Like every setter here, it assigns the field and returns this, so new
	 * Cloudauthoritygroup().setParentid(p).setAuthstatus(s) builds a row in one expression.
	 */
	public Cloudauthoritygroup setId(Long id) {
		this.id = id;
		return this;
	}

	public Cloudauthoritygroup setComefrom(String comefrom) {
		this.comefrom = comefrom;
		return this;
	}

	public Cloudauthoritygroup setCcomefrom(String ccomefrom) {
		this.ccomefrom = ccomefrom;
		return this;
	}

	public Cloudauthoritygroup setParentid(Long parentid) {
		this.parentid = parentid;
		return this;
	}

	public Cloudauthoritygroup setIstemplate(Integer istemplate) {
		this.istemplate = istemplate;
		return this;
	}

	public Cloudauthoritygroup setAuthname(String authname) {
		this.authname = authname;
		return this;
	}

	public Cloudauthoritygroup setAuthstatus(Integer authstatus) {
		this.authstatus = authstatus;
		return this;
	}

	public Cloudauthoritygroup setIspublic(Integer ispublic) {
		this.ispublic = ispublic;
		return this;
	}

	public Cloudauthoritygroup setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public Cloudauthoritygroup setPushvaluededuct(Long pushvaluededuct) {
		this.pushvaluededuct = pushvaluededuct;
		return this;
	}

	public Cloudauthoritygroup setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public Cloudauthoritygroup setCreator(Long creator) {
		this.creator = creator;
		return this;
	}

	public Cloudauthoritygroup setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
		return this;
	}

	public Cloudauthoritygroup setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}

	public Cloudauthoritygroup setTypecode(Integer typecode) {
		this.typecode = typecode;
		return this;
	}

	public Cloudauthoritygroup setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	public Cloudauthoritygroup setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}

	/**
	 * Identity short-circuits to true, and a null or foreign-typed argument returns false at the
	 * instanceof test. Otherwise all seventeen fields must match, so two rows sharing an id but
	 * differing in updatetime are unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof Cloudauthoritygroup))
			return false;
		Cloudauthoritygroup other = (Cloudauthoritygroup) o;
		// Consulting the other object's canEqual keeps a.equals(b) and b.equals(a) in agreement if
		// a subclass narrows canEqual.
		if (!other.canEqual(this))
			return false;
		Object this$id = this.getId();
		Object other$id = other.getId();
		// Both null is a match, one null is a mismatch, and otherwise the field's own equals
		// decides; each later field repeats this test.
		if (this$id == null ? other$id != null : !this$id.equals(other$id))
			return false;
		Object this$comefrom = this.getComefrom();
		Object other$comefrom = other.getComefrom();
		if (this$comefrom == null ? other$comefrom != null : !this$comefrom.equals(other$comefrom))
			return false;
		Object this$ccomefrom = this.getCcomefrom();
		Object other$ccomefrom = other.getCcomefrom();
		if (this$ccomefrom == null ? other$ccomefrom != null : !this$ccomefrom.equals(other$ccomefrom))
			return false;
		Object this$parentid = this.getParentid();
		Object other$parentid = other.getParentid();
		if (this$parentid == null ? other$parentid != null : !this$parentid.equals(other$parentid))
			return false;
		Object this$istemplate = this.getIstemplate();
		Object other$istemplate = other.getIstemplate();
		if (this$istemplate == null ? other$istemplate != null : !this$istemplate.equals(other$istemplate))
			return false;
		Object this$authname = this.getAuthname();
		Object other$authname = other.getAuthname();
		if (this$authname == null ? other$authname != null : !this$authname.equals(other$authname))
			return false;
		Object this$authstatus = this.getAuthstatus();
		Object other$authstatus = other.getAuthstatus();
		if (this$authstatus == null ? other$authstatus != null : !this$authstatus.equals(other$authstatus))
			return false;
		Object this$ispublic = this.getIspublic();
		Object other$ispublic = other.getIspublic();
		if (this$ispublic == null ? other$ispublic != null : !this$ispublic.equals(other$ispublic))
			return false;
		Object this$remark = this.getRemark();
		Object other$remark = other.getRemark();
		if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark))
			return false;
		Object this$pushvaluededuct = this.getPushvaluededuct();
		Object other$pushvaluededuct = other.getPushvaluededuct();
		if (this$pushvaluededuct == null ? other$pushvaluededuct != null : !this$pushvaluededuct.equals(other$pushvaluededuct))
			return false;
		Object this$createtime = this.getCreatetime();
		Object other$createtime = other.getCreatetime();
		// Date.equals compares millisecond values, so distinct Date objects for the same instant
		// match.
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
		Object this$typecode = this.getTypecode();
		Object other$typecode = other.getTypecode();
		if (this$typecode == null ? other$typecode != null : !this$typecode.equals(other$typecode))
			return false;
		// Because tablename has a default value, two freshly built objects match here unless one
		// of them called setTablename.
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
	 * Accepts this class and any subclass; a subclass adding fields can override it to refuse
	 * plain instances.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof Cloudauthoritygroup;
	}

	/**
	 * Mutable fields feed the hash, so any setter call on an object stored as a HashMap key or in
	 * a HashSet leaves it under a stale hash where lookups miss it.
	 */
	@Override
	public int hashCode() {
		// Each field multiplies result by 59 and adds its hash, or 43 when the field is null,
		// letting int overflow wrap. For example, id 1L gives 1*59+1 = 60, and a null comefrom
		// then gives 60*59+43 = 3583.
		int PRIME = 59;
		int result = 1;
		Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		Object $comefrom = this.getComefrom();
		result = result * PRIME + ($comefrom == null ? 43 : $comefrom.hashCode());
		Object $ccomefrom = this.getCcomefrom();
		result = result * PRIME + ($ccomefrom == null ? 43 : $ccomefrom.hashCode());
		Object $parentid = this.getParentid();
		result = result * PRIME + ($parentid == null ? 43 : $parentid.hashCode());
		Object $istemplate = this.getIstemplate();
		result = result * PRIME + ($istemplate == null ? 43 : $istemplate.hashCode());
		Object $authname = this.getAuthname();
		result = result * PRIME + ($authname == null ? 43 : $authname.hashCode());
		Object $authstatus = this.getAuthstatus();
		result = result * PRIME + ($authstatus == null ? 43 : $authstatus.hashCode());
		Object $ispublic = this.getIspublic();
		result = result * PRIME + ($ispublic == null ? 43 : $ispublic.hashCode());
		Object $remark = this.getRemark();
		result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
		Object $pushvaluededuct = this.getPushvaluededuct();
		result = result * PRIME + ($pushvaluededuct == null ? 43 : $pushvaluededuct.hashCode());
		Object $createtime = this.getCreatetime();
		result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
		Object $creator = this.getCreator();
		result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
		Object $updatetime = this.getUpdatetime();
		result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
		Object $updater = this.getUpdater();
		result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
		Object $typecode = this.getTypecode();
		result = result * PRIME + ($typecode == null ? 43 : $typecode.hashCode());
		Object $tablename = this.getTablename();
		result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
		Object $tablecode = this.getTablecode();
		result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
		return result;
	}

	/**
	 * Lists all seventeen fields as name=value in declaration order, printing null for any unset
	 * one.
	 */
	public String toString() {
		return "Cloudauthoritygroup(id=" + this.getId() + ", comefrom=" + this.getComefrom() + ", ccomefrom=" + this.getCcomefrom() + ", parentid=" + this.getParentid() + ", istemplate=" + this.getIstemplate() + ", authname=" + this.getAuthname() + ", authstatus=" + this.getAuthstatus() + ", ispublic=" + this.getIspublic() + ", remark=" + this.getRemark() + ", pushvaluededuct=" + this.getPushvaluededuct() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", typecode=" + this.getTypecode() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
	}
}
