/*
 * Maps one row of company_transformation_lk to a MyBatis-Plus entity. The database generates the
 * id, and the fill handler stamps createtime and updatetime. The tablename and tablecode fields
 * are kept only in memory, but equals and hashCode still compare them. Setters return this, so a
 * row can be built in one chained expression such as new
 * CompanyTransformationLk().setCompanyid(5L).setIsenabled(1). equals and hashCode read every field
 * plus the superclass result, so changing any field while the object sits in a HashSet or is a
 * HashMap key makes it unfindable.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * The self-typed generic argument lets inherited methods typed on the parameter work with this
 * entity class; the key comes from pkVal below.
 */
public class CompanyTransformationLk extends AuthorityModel<CompanyTransformationLk> {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after fields are added, as long
     * as the changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * IdType.AUTO leaves id null until the database assigns its auto-increment value on insert, so
	 * pkVal returns null for an object that has not yet been saved.
	 */
	@TableId(value="id", type= IdType.AUTO)
	private Long id;
	/**
	 * Unannotated fields map to columns through MyBatis-Plus naming rules, and because these names
	 * are all lowercase there is no camel-case split to underscores.
	 */
	private Long companyid;
	private Integer sourcetype;
	private Long connid;
	private String projectname;
	private String projectdetail;
	/**
	 * FieldFill.INSERT asks the registered meta-object fill handler to set this only when a row is
	 * inserted; a value set by hand may be overwritten depending on that handler.
	 */
	@TableField(value="createtime",fill = FieldFill.INSERT)
	private Date createtime;
	private Long creator;
	/**
	 * FieldFill.INSERT_UPDATE is filled on both insert and update, so it changes on every save
	 * that goes through the fill handler.
	 */
	@TableField(value="updatetime",fill = FieldFill.INSERT_UPDATE)
	private Date updatetime;
	private Long updater;
	private String remark;
	/**
	 * The Integer flags accept any value and null, and no range is checked in this class.
	 */
	private Integer isenabled;
	private Integer issave;
	private String by1;
	private String by2;
	private String by3;
	private String by4;
	/**
	 * exist = false keeps this field out of generated SQL, and the default holds the literal table
	 * name unless setTablename replaces it.
	 */
	@TableField(exist = false)
	private String tablename = "company_transformation_lk";
	/**
	 * Also not persisted, and it stays null until a caller sets it.
	 */
	@TableField(exist = false)
	private Integer tablecode;

	/**
	 * Returns the primary key for key-based operations inherited from the superclass, and it is
	 * null before the first insert.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

	public Long getId() {
		return this.id;
	}

	public Long getCompanyid() {
		return this.companyid;
	}

	public Integer getSourcetype() {
		return this.sourcetype;
	}

	public Long getConnid() {
		return this.connid;
	}

	public String getProjectname() {
		return this.projectname;
	}

	public String getProjectdetail() {
		return this.projectdetail;
	}

	public Date getCreatetime() {
		return this.createtime;
	}

	public Long getCreator() {
		return this.creator;
	}

	public Date getUpdatetime() {
		return this.updatetime;
	}

	public Long getUpdater() {
		return this.updater;
	}

	public String getRemark() {
		return this.remark;
	}

	public Integer getIsenabled() {
		return this.isenabled;
	}

	public Integer getIssave() {
		return this.issave;
	}

	public String getBy1() {
		return this.by1;
	}

	public String getBy2() {
		return this.by2;
	}

	public String getBy3() {
		return this.by3;
	}

	public String getBy4() {
		return this.by4;
	}

	public String getTablename() {
		return this.tablename;
	}

	public Integer getTablecode() {
		return this.tablecode;
	}

	/**
	 * Each setter assigns its field without validation and returns this for chaining, so a null
	 * argument clears the value.
	 */
	public CompanyTransformationLk setId(Long id) {
		this.id = id;
		return this;
	}

	public CompanyTransformationLk setCompanyid(Long companyid) {
		this.companyid = companyid;
		return this;
	}

	public CompanyTransformationLk setSourcetype(Integer sourcetype) {
		this.sourcetype = sourcetype;
		return this;
	}

	public CompanyTransformationLk setConnid(Long connid) {
		this.connid = connid;
		return this;
	}

	public CompanyTransformationLk setProjectname(String projectname) {
		this.projectname = projectname;
		return this;
	}

	public CompanyTransformationLk setProjectdetail(String projectdetail) {
		this.projectdetail = projectdetail;
		return this;
	}

	public CompanyTransformationLk setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public CompanyTransformationLk setCreator(Long creator) {
		this.creator = creator;
		return this;
	}

	public CompanyTransformationLk setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
		return this;
	}

	public CompanyTransformationLk setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}

	public CompanyTransformationLk setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public CompanyTransformationLk setIsenabled(Integer isenabled) {
		this.isenabled = isenabled;
		return this;
	}

	public CompanyTransformationLk setIssave(Integer issave) {
		this.issave = issave;
		return this;
	}

	public CompanyTransformationLk setBy1(String by1) {
		this.by1 = by1;
		return this;
	}

	public CompanyTransformationLk setBy2(String by2) {
		this.by2 = by2;
		return this;
	}

	public CompanyTransformationLk setBy3(String by3) {
		this.by3 = by3;
		return this;
	}

	public CompanyTransformationLk setBy4(String by4) {
		this.by4 = by4;
		return this;
	}

	public CompanyTransformationLk setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	public CompanyTransformationLk setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}

	/**
	 * Every field is printed, including the non-persisted tablename and tablecode, and null values
	 * appear as the text "null", so long projectdetail or remark values end up in full in any log
	 * line.
	 */
	public String toString() {
		return "CompanyTransformationLk(id=" + this.getId() + ", companyid=" + this.getCompanyid() + ", sourcetype=" + this.getSourcetype() + ", connid=" + this.getConnid() + ", projectname=" + this.getProjectname() + ", projectdetail=" + this.getProjectdetail() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", remark=" + this.getRemark() + ", isenabled=" + this.getIsenabled() + ", issave=" + this.getIssave() + ", by1=" + this.getBy1() + ", by2=" + this.getBy2() + ", by3=" + this.getBy3() + ", by4=" + this.getBy4() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
	}

	/**
	 * Fields are compared one by one with null-safe equality and the method returns false at the
	 * first mismatch; Date fields match only to the exact millisecond.
	 */
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof CompanyTransformationLk)) return false;
		final CompanyTransformationLk other = (CompanyTransformationLk) o;
		// The canEqual call keeps equality symmetric: a subclass that overrides canEqual to reject
		// this class cannot be equal to a plain instance in either direction.
		if (!other.canEqual((Object) this)) return false;
		// Inherited state also takes part, so two objects with identical fields here can still
		// differ if the superclass equals says so.
		if (!super.equals(o)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// In the ternary, null equals null, null differs from any value, and otherwise Long.equals
		// decides, so 5L and a null id are unequal.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$companyid = this.getCompanyid();
		final Object other$companyid = other.getCompanyid();
		if (this$companyid == null ? other$companyid != null : !this$companyid.equals(other$companyid)) return false;
		final Object this$sourcetype = this.getSourcetype();
		final Object other$sourcetype = other.getSourcetype();
		if (this$sourcetype == null ? other$sourcetype != null : !this$sourcetype.equals(other$sourcetype)) return false;
		final Object this$connid = this.getConnid();
		final Object other$connid = other.getConnid();
		if (this$connid == null ? other$connid != null : !this$connid.equals(other$connid)) return false;
		final Object this$projectname = this.getProjectname();
		final Object other$projectname = other.getProjectname();
		if (this$projectname == null ? other$projectname != null : !this$projectname.equals(other$projectname)) return false;
		final Object this$projectdetail = this.getProjectdetail();
		final Object other$projectdetail = other.getProjectdetail();
		if (this$projectdetail == null ? other$projectdetail != null : !this$projectdetail.equals(other$projectdetail)) return false;
		final Object this$createtime = this.getCreatetime();
		final Object other$createtime = other.getCreatetime();
		if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime)) return false;
		final Object this$creator = this.getCreator();
		final Object other$creator = other.getCreator();
		if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
		final Object this$updatetime = this.getUpdatetime();
		final Object other$updatetime = other.getUpdatetime();
		if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime)) return false;
		final Object this$updater = this.getUpdater();
		final Object other$updater = other.getUpdater();
		if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
		final Object this$remark = this.getRemark();
		final Object other$remark = other.getRemark();
		if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
		final Object this$isenabled = this.getIsenabled();
		final Object other$isenabled = other.getIsenabled();
		if (this$isenabled == null ? other$isenabled != null : !this$isenabled.equals(other$isenabled)) return false;
		final Object this$issave = this.getIssave();
		final Object other$issave = other.getIssave();
		if (this$issave == null ? other$issave != null : !this$issave.equals(other$issave)) return false;
		final Object this$by1 = this.getBy1();
		final Object other$by1 = other.getBy1();
		if (this$by1 == null ? other$by1 != null : !this$by1.equals(other$by1)) return false;
		final Object this$by2 = this.getBy2();
		final Object other$by2 = other.getBy2();
		if (this$by2 == null ? other$by2 != null : !this$by2.equals(other$by2)) return false;
		final Object this$by3 = this.getBy3();
		final Object other$by3 = other.getBy3();
		if (this$by3 == null ? other$by3 != null : !this$by3.equals(other$by3)) return false;
		final Object this$by4 = this.getBy4();
		final Object other$by4 = other.getBy4();
		if (this$by4 == null ? other$by4 != null : !this$by4.equals(other$by4)) return false;
		// Because tablename is compared, two rows with the same persisted data but different
		// tablename values are not equal.
		final Object this$tablename = this.getTablename();
		final Object other$tablename = other.getTablename();
		if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;
		final Object this$tablecode = this.getTablecode();
		final Object other$tablecode = other.getTablecode();
		if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
		return true;
	}

	/**
	 * Subclasses that add state should override this to accept only their own type, which keeps
	 * equals symmetric across the hierarchy.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof CompanyTransformationLk;
	}

	/**
	 * The hash starts from super.hashCode and, for each field in declaration order, multiplies by
	 * 59 and adds that field's hash, with 43 standing in for null. Int overflow wraps silently,
	 * which is acceptable for a hash. The fields match those in equals, so equal objects get equal
	 * hashes.
	 */
	public int hashCode() {
		final int PRIME = 59;
		int result = super.hashCode();
		final Object $id = this.getId();
		// Worked step: if the superclass hash were 0 and id were 1L, result becomes 0 * 59 + 1 =
		// 1; a null companyid then gives 1 * 59 + 43 = 102.
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $companyid = this.getCompanyid();
		result = result * PRIME + ($companyid == null ? 43 : $companyid.hashCode());
		final Object $sourcetype = this.getSourcetype();
		result = result * PRIME + ($sourcetype == null ? 43 : $sourcetype.hashCode());
		final Object $connid = this.getConnid();
		result = result * PRIME + ($connid == null ? 43 : $connid.hashCode());
		final Object $projectname = this.getProjectname();
		result = result * PRIME + ($projectname == null ? 43 : $projectname.hashCode());
		final Object $projectdetail = this.getProjectdetail();
		result = result * PRIME + ($projectdetail == null ? 43 : $projectdetail.hashCode());
		final Object $createtime = this.getCreatetime();
		result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
		final Object $creator = this.getCreator();
		result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
		final Object $updatetime = this.getUpdatetime();
		result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
		final Object $updater = this.getUpdater();
		result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
		final Object $remark = this.getRemark();
		result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
		final Object $isenabled = this.getIsenabled();
		result = result * PRIME + ($isenabled == null ? 43 : $isenabled.hashCode());
		final Object $issave = this.getIssave();
		result = result * PRIME + ($issave == null ? 43 : $issave.hashCode());
		final Object $by1 = this.getBy1();
		result = result * PRIME + ($by1 == null ? 43 : $by1.hashCode());
		final Object $by2 = this.getBy2();
		result = result * PRIME + ($by2 == null ? 43 : $by2.hashCode());
		final Object $by3 = this.getBy3();
		result = result * PRIME + ($by3 == null ? 43 : $by3.hashCode());
		final Object $by4 = this.getBy4();
		result = result * PRIME + ($by4 == null ? 43 : $by4.hashCode());
		final Object $tablename = this.getTablename();
		// The default tablename always adds its string hash, so the non-persisted table name
		// affects every instance's hash.
		result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
		final Object $tablecode = this.getTablecode();
		result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
		return result;
	}
}
