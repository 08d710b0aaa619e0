/*
 * Maps one reward row onto the innovation_reward table through MyBatis-Plus annotations, holding
 * an organization name and id, a year as text and an amount as a double, and passes its key to the
 * parent model through pkVal. Chained setters fill the object, the database assigns id on insert,
 * and the framework's fill settings cover the two timestamps. A table name and a table code travel
 * on the object but are kept out of the mapped columns. Equality and hashing compare every field
 * of this class, including those two, but do not consult the parent's equals or hashCode.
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
 * The year is stored as free text, so whatever format a caller sets is compared and hashed as a
 * plain string.
 */
public class InnovationReward extends AuthorityModel<InnovationReward>{
	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database on insert; null on a new object until it has been saved.
	 */
	@TableId(value="id", type=IdType.AUTO)
	private Long id;
	/**
	* 机构名称
	*/
	private String orgname;
	/**
	* 机构id
	*/
	private Long orgid;
	/**
	* 发放嘉奖年份
	*/
	private String year;
	/**
	* 发放嘉奖额度
	*/
	private Double reward;
	/**
	* 备注
	*/
	private String remark;
	/**
	 * Plain string field with no annotation; this class only stores, compares, hashes and prints
	 * it.
	 */
	private String by1;
	private String by2;
	/**
	 * Unlike the two timestamps, creator and updater carry no fill setting, so they stay null
	 * unless a caller sets them.
	 */
	private Long creator;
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
	 * Kept out of the column mapping; defaults to the literal table name and can be replaced
	 * through its setter without touching stored data.
	 */
	@TableField(exist = false)
	private String tablename = "innovation_reward";
	
	/**
	 * Also unmapped, and null until set.
	 */
	@TableField(exist = false)
	private Integer tablecode;
	
	/**
	 * Returns id as the primary key for the parent model; null before insert.
	 */
	@Override
	protected Serializable pkVal() {
		return this.id;
	}

	public Long getId() {
		return id;
	}

	public String getOrgname() {
		return orgname;
	}

	public Long getOrgid() {
		return orgid;
	}

	public String getYear() {
		return year;
	}

	public Double getReward() {
		return reward;
	}

	public String getRemark() {
		return remark;
	}

	public String getBy1() {
		return by1;
	}

	public String getBy2() {
		return by2;
	}

	public Long getCreator() {
		return creator;
	}

	public Long getUpdater() {
		return updater;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public Date getUpdatetime() {
		return updatetime;
	}

	public String getTablename() {
		return tablename;
	}

	public Integer getTablecode() {
		return tablecode;
	}

	/**
	 * Setters store values unchecked and return this, e.g. new
	 * InnovationReward().setOrgid(7L).setReward(1000.0).
	 */
	public InnovationReward setId(Long id) {
		this.id = id;
		return this;
	}

	public InnovationReward setOrgname(String orgname) {
		this.orgname = orgname;
		return this;
	}

	public InnovationReward setOrgid(Long orgid) {
		this.orgid = orgid;
		return this;
	}

	public InnovationReward setYear(String year) {
		this.year = year;
		return this;
	}

	public InnovationReward setReward(Double reward) {
		this.reward = reward;
		return this;
	}

	public InnovationReward setRemark(String remark) {
		this.remark = remark;
		return this;
	}

	public InnovationReward setBy1(String by1) {
		this.by1 = by1;
		return this;
	}

	public InnovationReward setBy2(String by2) {
		this.by2 = by2;
		return this;
	}

	public InnovationReward setCreator(Long creator) {
		this.creator = creator;
		return this;
	}

	public InnovationReward setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}

	public InnovationReward setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public InnovationReward setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
		return this;
	}

	public InnovationReward setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}

	public InnovationReward setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}

	public String toString() {
		return "InnovationReward(id=" + this.getId() + ", orgname=" + this.getOrgname() + ", orgid=" + this.getOrgid() + ", year=" + this.getYear() + ", reward=" + this.getReward() + ", remark=" + this.getRemark() + ", by1=" + this.getBy1() + ", by2=" + this.getBy2() + ", creator=" + this.getCreator() + ", updater=" + this.getUpdater() + ", createtime=" + this.getCreatetime() + ", updatetime=" + this.getUpdatetime() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
	}

	/**
	 * Equal only when every field of this class matches, nulls matching nulls; the parent's state
	 * is not consulted, and the unmapped table name and code still take part, so two objects for
	 * the same row can differ by table code alone.
	 */
	public boolean equals(Object o) {
		if(o == this) {  
            return true;  
        }
		if(!(o instanceof InnovationReward)) {  
            return false;  
        }
		InnovationReward other = (InnovationReward) o;
		if(!other.canEqual(this)) {  
            return false;  
        }
		Object this$id = this.getId();
		Object other$id = other.getId();
		if(this$id == null ? other$id != null : !this$id.equals(other$id))
			return false;
		Object this$orgname = this.getOrgname();
		Object other$orgname = other.getOrgname();
		if(this$orgname == null ? other$orgname != null : !this$orgname.equals(other$orgname))
			return false;
		Object this$orgid = this.getOrgid();
		Object other$orgid = other.getOrgid();
		if(this$orgid == null ? other$orgid != null : !this$orgid.equals(other$orgid))
			return false;
		Object this$year = this.getYear();
		Object other$year = other.getYear();
		if(this$year == null ? other$year != null : !this$year.equals(other$year))
			return false;
		Object this$reward = this.getReward();
		Object other$reward = other.getReward();
		// Double.equals compares bit patterns: NaN equals NaN, and 0.0 and -0.0 are unequal.
		if(this$reward == null ? other$reward != null : !this$reward.equals(other$reward))
			return false;
		Object this$remark = this.getRemark();
		Object other$remark = other.getRemark();
		if(this$remark == null ? other$remark != null : !this$remark.equals(other$remark))
			return false;
		Object this$by1 = this.getBy1();
		Object other$by1 = other.getBy1();
		if(this$by1 == null ? other$by1 != null : !this$by1.equals(other$by1))
			return false;
		Object this$by2 = this.getBy2();
		Object other$by2 = other.getBy2();
		if(this$by2 == null ? other$by2 != null : !this$by2.equals(other$by2))
			return false;
		Object this$creator = this.getCreator();
		Object other$creator = other.getCreator();
		if(this$creator == null ? other$creator != null : !this$creator.equals(other$creator))
			return false;
		Object this$updater = this.getUpdater();
		Object other$updater = other.getUpdater();
		if(this$updater == null ? other$updater != null : !this$updater.equals(other$updater))
			return false;
		Object this$createtime = this.getCreatetime();
		Object other$createtime = other.getCreatetime();
		if(this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
			return false;
		Object this$updatetime = this.getUpdatetime();
		Object other$updatetime = other.getUpdatetime();
		if(this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
			return false;
		Object this$tablename = this.getTablename();
		Object other$tablename = other.getTablename();
		if(this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename))
			return false;
		Object this$tablecode = this.getTablecode();
		Object other$tablecode = other.getTablecode();
		if(this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode))
			return false;
		return true;
	}

	/**
	 * A subclass that overrides this to accept only its own type stops itself and a plain
	 * InnovationReward from comparing equal in either direction.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof InnovationReward;
	}

	/**
	 * Starts from 1 rather than from the parent's hash, in step with equals, which also ignores
	 * the parent; each field is folded in as result*59 plus its hash.
	 */
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		Object $id = this.getId();
		// A null contributes 43: with a null id the result becomes 1*59+43 = 102, and a null
		// orgname then gives 102*59+43 = 6061; larger values overflow and wrap without error.
		result = result * 59 + ($id == null ? 43 : $id.hashCode());
		Object $orgname = this.getOrgname();
		result = result * 59 + ($orgname == null ? 43 : $orgname.hashCode());
		Object $orgid = this.getOrgid();
		result = result * 59 + ($orgid == null ? 43 : $orgid.hashCode());
		Object $year = this.getYear();
		result = result * 59 + ($year == null ? 43 : $year.hashCode());
		Object $reward = this.getReward();
		result = result * 59 + ($reward == null ? 43 : $reward.hashCode());
		Object $remark = this.getRemark();
		result = result * 59 + ($remark == null ? 43 : $remark.hashCode());
		Object $by1 = this.getBy1();
		result = result * 59 + ($by1 == null ? 43 : $by1.hashCode());
		Object $by2 = this.getBy2();
		result = result * 59 + ($by2 == null ? 43 : $by2.hashCode());
		Object $creator = this.getCreator();
		result = result * 59 + ($creator == null ? 43 : $creator.hashCode());
		Object $updater = this.getUpdater();
		result = result * 59 + ($updater == null ? 43 : $updater.hashCode());
		Object $createtime = this.getCreatetime();
		result = result * 59 + ($createtime == null ? 43 : $createtime.hashCode());
		Object $updatetime = this.getUpdatetime();
		result = result * 59 + ($updatetime == null ? 43 : $updatetime.hashCode());
		Object $tablename = this.getTablename();
		// tablename is non-null by default, so its string hash rather than 43 is mixed in here
		// unless it was set to null.
		result = result * 59 + ($tablename == null ? 43 : $tablename.hashCode());
		Object $tablecode = this.getTablecode();
		result = result * 59 + ($tablecode == null ? 43 : $tablecode.hashCode());
		return result;
	}
}
