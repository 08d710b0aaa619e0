/*
 * Holds one enterprise's inspection form record (registration and contact details, staff and
 * research counts, intellectual property counts, last year's figures and yes/no style answers) as
 * a plain mutable bean that MyBatis-Plus maps to a table row and fastjson turns to and from JSON.
 * Callers build it through the chained setters, each of which stores its argument and returns the
 * same object, and read it back through getters that hand out the stored values unchanged. Nothing
 * in the class validates, derives or cross-checks fields, so ratios, totals and answers are
 * whatever the caller set. Equality and hashing cover every field, including the database id and
 * the creation time, so two records are equal only when all stored values match.
 */
package cn.meltetia.ttc.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.util.Date;

/**
 * <p>
 * 省级科技型中小企业
 * </p>
 *
 */
@Data
@Accessors(chain = true)
public class InspectionProvincialScienceSmall  {

	private static final long serialVersionUID = 1L;
	 	/**
	 	 * Maps the field to the id column with IdType.AUTO, so MyBatis-Plus leaves the value to
	 	 * the database's auto-increment rather than generating one itself. A new object's id is
	 	 * null until set, and equals and hashCode then treat it like any other null field.
	 	 */
	 	@TableId(value="id", type= IdType.AUTO)
	private Integer id;
	/**
	 * A Long, unlike the Integer id and creator; hashCode folds its high and low 32 bits together
	 * through Long.hashCode.
	 */
	private Long orgid;
	/**
	 * 企业名称
	 */
	private String orgname;
	/**
	 * 注册地址
	 */
	private String registeraddress;
	/**
	 * 注册日期
	 */
	@JSONField(format="yyyy-MM-dd")
	private Date registerdate;
	/**
	 * 联系人
	 */
	private String contract;
	/**
	 * 联系方式
	 */
	private String contracttel;
	/**
	 * 组织机构代码
	 */
	private String orgcode;
	/**
	 * 填报日期
	 */
	@JSONField(format="yyyy-MM-dd")
	private Date declaredate;
	/**
	 * 行业类别
	 */
	private String category;
	/**
	 * 职工总数
	 */
	private Integer workercount;
	/**
	 * 科技人员数
	 */
	private Integer technicalcount;
	/**
	 * 科技人员占职工比（%）
	 */
	private Double technicalinworkerrate;
	/**
	 * 知识产权总数
	 */
	private Integer intellectualpropertycount;
	/**
	 * 专利
	 */
	private Integer patentcount;
	/**
	 * 标准
	 */
	private Integer standardcount;
	/**
	 * 品牌
	 */
	private Integer brandcount;
	/**
	 * 是否有科技成果的证明（有、无）
	 */
	private String affirmscienceachievement;
	/**
	 * 其他
	 */
	private String other;
	/**
	 * 专利获得途径（自行研发、协作研发、合作单位提供、继受取得）
	 */
	private String obtainway;
	/**
	 * 是否有自有的核心技术
	 */
	private String ishasproprietarytechnology;
	/**
	 * 有无可持续实施该知识产权的条件和实施能力（好、一般、不好）
	 */
	private String continuecarryoutcapacity;
	/**
	 * 上年度销售额
	 */
	private Double lastyearsale;
	/**
	 * 上年度科技研发经费
	 */
	private Double lastyearresearch;
	/**
	 * 是否独立管理企业
	 */
	private String isindependentmanagement;
	/**
	 * 去年是否有环保或勤劳安全事故
	 */
	private String islastyearshasincident;
	/**
	 * Stored as given; no code here fills it, so it stays null unless a caller sets it.
	 */
	private Integer creator;
	private Date createtime;
	/**
	 * 不合格项生成
	 */
	private String inconformity;

	/**
	 * Each getter returns the stored field as is, with no default, so an unset field reads as null
	 * rather than 0 or an empty string.
	 */
	public Integer getId() {
		return id;
	}

	public Long getOrgid() {
		return orgid;
	}

	public String getOrgname() {
		return orgname;
	}

	public String getRegisteraddress() {
		return registeraddress;
	}

	public Date getRegisterdate() {
		return registerdate;
	}

	public String getContract() {
		return contract;
	}

	public String getContracttel() {
		return contracttel;
	}

	public String getOrgcode() {
		return orgcode;
	}

	/**
	 * Uses the same yyyy-MM-dd JSON pattern as registerdate, so only the calendar day survives
	 * serialization.
	 */
	public Date getDeclaredate() {
		return declaredate;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Integer rather than int, so null (not filled in) stays distinct from 0 workers.
	 */
	public Integer getWorkercount() {
		return workercount;
	}

	public Integer getTechnicalcount() {
		return technicalcount;
	}

	/**
	 * Stored, never computed: nothing here divides technicalcount by workercount. Read as a
	 * percentage per its field note, 20 of 80 workers would be set as 25.0, and the class keeps
	 * that value even if either count is changed later.
	 */
	public Double getTechnicalinworkerrate() {
		return technicalinworkerrate;
	}

	/**
	 * Not checked against patentcount, standardcount and brandcount; the total and its parts are
	 * independent fields that the caller must keep consistent.
	 */
	public Integer getIntellectualpropertycount() {
		return intellectualpropertycount;
	}

	public Integer getPatentcount() {
		return patentcount;
	}

	public Integer getStandardcount() {
		return standardcount;
	}

	public Integer getBrandcount() {
		return brandcount;
	}

	/**
	 * Yes/no style answers are free text: any string, or null, is kept exactly as given, and no
	 * fixed set of values is enforced.
	 */
	public String getAffirmscienceachievement() {
		return affirmscienceachievement;
	}

	public String getOther() {
		return other;
	}

	public String getObtainway() {
		return obtainway;
	}

	public String getIshasproprietarytechnology() {
		return ishasproprietarytechnology;
	}

	public String getContinuecarryoutcapacity() {
		return continuecarryoutcapacity;
	}

	/**
	 * A Double with no unit or rounding applied; equals compares it with Double.equals, so 0.0 and
	 * -0.0 count as different while NaN equals NaN.
	 */
	public Double getLastyearsale() {
		return lastyearsale;
	}

	public Double getLastyearresearch() {
		return lastyearresearch;
	}

	public String getIsindependentmanagement() {
		return isindependentmanagement;
	}

	public String getIslastyearshasincident() {
		return islastyearshasincident;
	}

	public Integer getCreator() {
		return creator;
	}

	public Date getCreatetime() {
		return createtime;
	}

	/**
	 * Holds text supplied by the caller; the class itself builds nothing into it.
	 */
	public String getInconformity() {
		return inconformity;
	}

	public InspectionProvincialScienceSmall setId(Integer id) {
		this.id = id;
		return this;
	}

	public InspectionProvincialScienceSmall setOrgid(Long orgid) {
		this.orgid = orgid;
		return this;
	}

	public InspectionProvincialScienceSmall setOrgname(String orgname) {
		this.orgname = orgname;
		return this;
	}

	public InspectionProvincialScienceSmall setRegisteraddress(String registeraddress) {
		this.registeraddress = registeraddress;
		return this;
	}

	/**
	 * Keeps the caller's Date reference, not a copy, so later changes to that Date show up in this
	 * record.
	 */
	public InspectionProvincialScienceSmall setRegisterdate(Date registerdate) {
		this.registerdate = registerdate;
		return this;
	}

	public InspectionProvincialScienceSmall setContract(String contract) {
		this.contract = contract;
		return this;
	}

	public InspectionProvincialScienceSmall setContracttel(String contracttel) {
		this.contracttel = contracttel;
		return this;
	}

	public InspectionProvincialScienceSmall setOrgcode(String orgcode) {
		this.orgcode = orgcode;
		return this;
	}

	public InspectionProvincialScienceSmall setDeclaredate(Date declaredate) {
		this.declaredate = declaredate;
		return this;
	}

	public InspectionProvincialScienceSmall setCategory(String category) {
		this.category = category;
		return this;
	}

	public InspectionProvincialScienceSmall setWorkercount(Integer workercount) {
		this.workercount = workercount;
		return this;
	}

	public InspectionProvincialScienceSmall setTechnicalcount(Integer technicalcount) {
		this.technicalcount = technicalcount;
		return this;
	}

	/**
	 * No range check: 150.0 or a negative rate is stored as given.
	 */
	public InspectionProvincialScienceSmall setTechnicalinworkerrate(Double technicalinworkerrate) {
		this.technicalinworkerrate = technicalinworkerrate;
		return this;
	}

	public InspectionProvincialScienceSmall setIntellectualpropertycount(Integer intellectualpropertycount) {
		this.intellectualpropertycount = intellectualpropertycount;
		return this;
	}

	public InspectionProvincialScienceSmall setPatentcount(Integer patentcount) {
		this.patentcount = patentcount;
		return this;
	}

	public InspectionProvincialScienceSmall setStandardcount(Integer standardcount) {
		this.standardcount = standardcount;
		return this;
	}

	public InspectionProvincialScienceSmall setBrandcount(Integer brandcount) {
		this.brandcount = brandcount;
		return this;
	}

	public InspectionProvincialScienceSmall setAffirmscienceachievement(String affirmscienceachievement) {
		this.affirmscienceachievement = affirmscienceachievement;
		return this;
	}

	public InspectionProvincialScienceSmall setOther(String other) {
		this.other = other;
		return this;
	}

	public InspectionProvincialScienceSmall setObtainway(String obtainway) {
		this.obtainway = obtainway;
		return this;
	}

	public InspectionProvincialScienceSmall setIshasproprietarytechnology(String ishasproprietarytechnology) {
		this.ishasproprietarytechnology = ishasproprietarytechnology;
		return this;
	}

	public InspectionProvincialScienceSmall setContinuecarryoutcapacity(String continuecarryoutcapacity) {
		this.continuecarryoutcapacity = continuecarryoutcapacity;
		return this;
	}

	public InspectionProvincialScienceSmall setLastyearsale(Double lastyearsale) {
		this.lastyearsale = lastyearsale;
		return this;
	}

	public InspectionProvincialScienceSmall setLastyearresearch(Double lastyearresearch) {
		this.lastyearresearch = lastyearresearch;
		return this;
	}

	public InspectionProvincialScienceSmall setIsindependentmanagement(String isindependentmanagement) {
		this.isindependentmanagement = isindependentmanagement;
		return this;
	}

	public InspectionProvincialScienceSmall setIslastyearshasincident(String islastyearshasincident) {
		this.islastyearshasincident = islastyearshasincident;
		return this;
	}

	public InspectionProvincialScienceSmall setCreator(Integer creator) {
		this.creator = creator;
		return this;
	}

	public InspectionProvincialScienceSmall setCreatetime(Date createtime) {
		this.createtime = createtime;
		return this;
	}

	public InspectionProvincialScienceSmall setInconformity(String inconformity) {
		this.inconformity = inconformity;
		return this;
	}

	/**
	 * Lists every field in declaration order through its getter, printing null as the word null
	 * and Dates in Date.toString form, not the JSON pattern.
	 */
	@Override
	public String toString() {
		return "InspectionProvincialScienceSmall(id=" + this.getId() + ", orgid=" + this.getOrgid() + ", orgname=" + this.getOrgname() + ", registeraddress=" + this.getRegisteraddress() + ", registerdate=" + this.getRegisterdate() + ", contract=" + this.getContract() + ", contracttel=" + this.getContracttel() + ", orgcode=" + this.getOrgcode() + ", declaredate=" + this.getDeclaredate() + ", category=" + this.getCategory() + ", workercount=" + this.getWorkercount() + ", technicalcount=" + this.getTechnicalcount() + ", technicalinworkerrate=" + this.getTechnicalinworkerrate() + ", intellectualpropertycount=" + this.getIntellectualpropertycount() + ", patentcount=" + this.getPatentcount() + ", standardcount=" + this.getStandardcount() + ", brandcount=" + this.getBrandcount() + ", affirmscienceachievement=" + this.getAffirmscienceachievement() + ", other=" + this.getOther() + ", obtainway=" + this.getObtainway() + ", ishasproprietarytechnology=" + this.getIshasproprietarytechnology() + ", continuecarryoutcapacity=" + this.getContinuecarryoutcapacity() + ", lastyearsale=" + this.getLastyearsale() + ", lastyearresearch=" + this.getLastyearresearch() + ", isindependentmanagement=" + this.getIsindependentmanagement() + ", islastyearshasincident=" + this.getIslastyearshasincident() + ", creator=" + this.getCreator() + ", createtime=" + this.getCreatetime() + ", inconformity=" + this.getInconformity() + ")";
	}

	/**
	 * Value equality over all fields rather than over id alone.
	 */
	@Override
	public boolean equals(Object o) {
		// The same reference is equal at once, skipping the field-by-field walk.
		if (o == this) return true;
		// Rejects null and unrelated types, since instanceof is false for null.
		if (!(o instanceof InspectionProvincialScienceSmall)) return false;
		final InspectionProvincialScienceSmall other = (InspectionProvincialScienceSmall) o;
		// Asks the other side whether it accepts this class, so a subclass that overrides canEqual
		// keeps equality symmetric: base.equals(sub) fails whenever sub.equals(base) would.
		if (!other.canEqual((Object) this)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// Each field uses the same null-safe test: both null counts as a match, one null fails,
		// otherwise the field's own equals decides; the walk stops at the first mismatch.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$orgid = this.getOrgid();
		final Object other$orgid = other.getOrgid();
		if (this$orgid == null ? other$orgid != null : !this$orgid.equals(other$orgid)) return false;
		final Object this$orgname = this.getOrgname();
		final Object other$orgname = other.getOrgname();
		if (this$orgname == null ? other$orgname != null : !this$orgname.equals(other$orgname)) return false;
		final Object this$registeraddress = this.getRegisteraddress();
		final Object other$registeraddress = other.getRegisteraddress();
		if (this$registeraddress == null ? other$registeraddress != null : !this$registeraddress.equals(other$registeraddress))
			return false;
		// Date.equals compares millisecond values, so two registration dates on the same day but
		// at different times are unequal even though their JSON text would be identical.
		final Object this$registerdate = this.getRegisterdate();
		final Object other$registerdate = other.getRegisterdate();
		if (this$registerdate == null ? other$registerdate != null : !this$registerdate.equals(other$registerdate))
			return false;
		final Object this$contract = this.getContract();
		final Object other$contract = other.getContract();
		if (this$contract == null ? other$contract != null : !this$contract.equals(other$contract)) return false;
		final Object this$contracttel = this.getContracttel();
		final Object other$contracttel = other.getContracttel();
		if (this$contracttel == null ? other$contracttel != null : !this$contracttel.equals(other$contracttel))
			return false;
		final Object this$orgcode = this.getOrgcode();
		final Object other$orgcode = other.getOrgcode();
		if (this$orgcode == null ? other$orgcode != null : !this$orgcode.equals(other$orgcode)) return false;
		final Object this$declaredate = this.getDeclaredate();
		final Object other$declaredate = other.getDeclaredate();
		if (this$declaredate == null ? other$declaredate != null : !this$declaredate.equals(other$declaredate))
			return false;
		final Object this$category = this.getCategory();
		final Object other$category = other.getCategory();
		if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
		final Object this$workercount = this.getWorkercount();
		final Object other$workercount = other.getWorkercount();
		if (this$workercount == null ? other$workercount != null : !this$workercount.equals(other$workercount))
			return false;
		final Object this$technicalcount = this.getTechnicalcount();
		final Object other$technicalcount = other.getTechnicalcount();
		if (this$technicalcount == null ? other$technicalcount != null : !this$technicalcount.equals(other$technicalcount))
			return false;
		final Object this$technicalinworkerrate = this.getTechnicalinworkerrate();
		final Object other$technicalinworkerrate = other.getTechnicalinworkerrate();
		// Double.equals compares exact bit patterns, so 25.0 and 25.000000000000004 from a
		// different computation are unequal.
		if (this$technicalinworkerrate == null ? other$technicalinworkerrate != null : !this$technicalinworkerrate.equals(other$technicalinworkerrate))
			return false;
		final Object this$intellectualpropertycount = this.getIntellectualpropertycount();
		final Object other$intellectualpropertycount = other.getIntellectualpropertycount();
		if (this$intellectualpropertycount == null ? other$intellectualpropertycount != null : !this$intellectualpropertycount.equals(other$intellectualpropertycount))
			return false;
		final Object this$patentcount = this.getPatentcount();
		final Object other$patentcount = other.getPatentcount();
		if (this$patentcount == null ? other$patentcount != null : !this$patentcount.equals(other$patentcount))
			return false;
		final Object this$standardcount = this.getStandardcount();
		final Object other$standardcount = other.getStandardcount();
		if (this$standardcount == null ? other$standardcount != null : !this$standardcount.equals(other$standardcount))
			return false;
		final Object this$brandcount = this.getBrandcount();
		final Object other$brandcount = other.getBrandcount();
		if (this$brandcount == null ? other$brandcount != null : !this$brandcount.equals(other$brandcount))
			return false;
		final Object this$affirmscienceachievement = this.getAffirmscienceachievement();
		final Object other$affirmscienceachievement = other.getAffirmscienceachievement();
		if (this$affirmscienceachievement == null ? other$affirmscienceachievement != null : !this$affirmscienceachievement.equals(other$affirmscienceachievement))
			return false;
		final Object this$other = this.getOther();
		final Object other$other = other.getOther();
		if (this$other == null ? other$other != null : !this$other.equals(other$other)) return false;
		final Object this$obtainway = this.getObtainway();
		final Object other$obtainway = other.getObtainway();
		if (this$obtainway == null ? other$obtainway != null : !this$obtainway.equals(other$obtainway)) return false;
		final Object this$ishasproprietarytechnology = this.getIshasproprietarytechnology();
		final Object other$ishasproprietarytechnology = other.getIshasproprietarytechnology();
		if (this$ishasproprietarytechnology == null ? other$ishasproprietarytechnology != null : !this$ishasproprietarytechnology.equals(other$ishasproprietarytechnology))
			return false;
		final Object this$continuecarryoutcapacity = this.getContinuecarryoutcapacity();
		final Object other$continuecarryoutcapacity = other.getContinuecarryoutcapacity();
		if (this$continuecarryoutcapacity == null ? other$continuecarryoutcapacity != null : !this$continuecarryoutcapacity.equals(other$continuecarryoutcapacity))
			return false;
		final Object this$lastyearsale = this.getLastyearsale();
		final Object other$lastyearsale = other.getLastyearsale();
		if (this$lastyearsale == null ? other$lastyearsale != null : !this$lastyearsale.equals(other$lastyearsale))
			return false;
		final Object this$lastyearresearch = this.getLastyearresearch();
		final Object other$lastyearresearch = other.getLastyearresearch();
		if (this$lastyearresearch == null ? other$lastyearresearch != null : !this$lastyearresearch.equals(other$lastyearresearch))
			return false;
		final Object this$isindependentmanagement = this.getIsindependentmanagement();
		final Object other$isindependentmanagement = other.getIsindependentmanagement();
		if (this$isindependentmanagement == null ? other$isindependentmanagement != null : !this$isindependentmanagement.equals(other$isindependentmanagement))
			return false;
		final Object this$islastyearshasincident = this.getIslastyearshasincident();
		final Object other$islastyearshasincident = other.getIslastyearshasincident();
		if (this$islastyearshasincident == null ? other$islastyearshasincident != null : !this$islastyearshasincident.equals(other$islastyearshasincident))
			return false;
		// creator and createtime take part too, so two records with identical form content but
		// different authors or creation times differ.
		final Object this$creator = this.getCreator();
		final Object other$creator = other.getCreator();
		if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
		final Object this$createtime = this.getCreatetime();
		final Object other$createtime = other.getCreatetime();
		if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
			return false;
		final Object this$inconformity = this.getInconformity();
		final Object other$inconformity = other.getInconformity();
		if (this$inconformity == null ? other$inconformity != null : !this$inconformity.equals(other$inconformity))
			return false;
		// Reached only when every field matched, id included, so a saved row and an unsaved copy
		// with a null id are unequal.
		return true;
	}

	/**
	 * The base-class answer accepts any instance of this type; a subclass adding fields would
	 * override it to demand its own type.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof InspectionProvincialScienceSmall;
	}

	/**
	 * Combines the same fields equals compares, so equal objects get equal hashes; because every
	 * field is mutable, changing one while the object is a HashSet element or HashMap key leaves
	 * it filed under the old hash.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies the running total by 59 and adds the field's hash, so field order
		// affects the result.
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		// A null field adds 43. With id 5 the total becomes 1*59+5 = 64; if orgid is then null it
		// becomes 64*59+43 = 3819.
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $orgid = this.getOrgid();
		result = result * PRIME + ($orgid == null ? 43 : $orgid.hashCode());
		final Object $orgname = this.getOrgname();
		result = result * PRIME + ($orgname == null ? 43 : $orgname.hashCode());
		final Object $registeraddress = this.getRegisteraddress();
		result = result * PRIME + ($registeraddress == null ? 43 : $registeraddress.hashCode());
		final Object $registerdate = this.getRegisterdate();
		result = result * PRIME + ($registerdate == null ? 43 : $registerdate.hashCode());
		final Object $contract = this.getContract();
		result = result * PRIME + ($contract == null ? 43 : $contract.hashCode());
		final Object $contracttel = this.getContracttel();
		result = result * PRIME + ($contracttel == null ? 43 : $contracttel.hashCode());
		final Object $orgcode = this.getOrgcode();
		result = result * PRIME + ($orgcode == null ? 43 : $orgcode.hashCode());
		final Object $declaredate = this.getDeclaredate();
		result = result * PRIME + ($declaredate == null ? 43 : $declaredate.hashCode());
		final Object $category = this.getCategory();
		result = result * PRIME + ($category == null ? 43 : $category.hashCode());
		final Object $workercount = this.getWorkercount();
		result = result * PRIME + ($workercount == null ? 43 : $workercount.hashCode());
		final Object $technicalcount = this.getTechnicalcount();
		result = result * PRIME + ($technicalcount == null ? 43 : $technicalcount.hashCode());
		final Object $technicalinworkerrate = this.getTechnicalinworkerrate();
		// Double.hashCode mixes the two halves of its bit pattern, consistent with the
		// Double.equals test in equals.
		result = result * PRIME + ($technicalinworkerrate == null ? 43 : $technicalinworkerrate.hashCode());
		final Object $intellectualpropertycount = this.getIntellectualpropertycount();
		result = result * PRIME + ($intellectualpropertycount == null ? 43 : $intellectualpropertycount.hashCode());
		final Object $patentcount = this.getPatentcount();
		result = result * PRIME + ($patentcount == null ? 43 : $patentcount.hashCode());
		final Object $standardcount = this.getStandardcount();
		result = result * PRIME + ($standardcount == null ? 43 : $standardcount.hashCode());
		final Object $brandcount = this.getBrandcount();
		result = result * PRIME + ($brandcount == null ? 43 : $brandcount.hashCode());
		final Object $affirmscienceachievement = this.getAffirmscienceachievement();
		result = result * PRIME + ($affirmscienceachievement == null ? 43 : $affirmscienceachievement.hashCode());
		final Object $other = this.getOther();
		result = result * PRIME + ($other == null ? 43 : $other.hashCode());
		final Object $obtainway = this.getObtainway();
		result = result * PRIME + ($obtainway == null ? 43 : $obtainway.hashCode());
		final Object $ishasproprietarytechnology = this.getIshasproprietarytechnology();
		result = result * PRIME + ($ishasproprietarytechnology == null ? 43 : $ishasproprietarytechnology.hashCode());
		final Object $continuecarryoutcapacity = this.getContinuecarryoutcapacity();
		result = result * PRIME + ($continuecarryoutcapacity == null ? 43 : $continuecarryoutcapacity.hashCode());
		final Object $lastyearsale = this.getLastyearsale();
		result = result * PRIME + ($lastyearsale == null ? 43 : $lastyearsale.hashCode());
		final Object $lastyearresearch = this.getLastyearresearch();
		result = result * PRIME + ($lastyearresearch == null ? 43 : $lastyearresearch.hashCode());
		final Object $isindependentmanagement = this.getIsindependentmanagement();
		result = result * PRIME + ($isindependentmanagement == null ? 43 : $isindependentmanagement.hashCode());
		final Object $islastyearshasincident = this.getIslastyearshasincident();
		result = result * PRIME + ($islastyearshasincident == null ? 43 : $islastyearshasincident.hashCode());
		final Object $creator = this.getCreator();
		result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
		final Object $createtime = this.getCreatetime();
		result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
		final Object $inconformity = this.getInconformity();
		result = result * PRIME + ($inconformity == null ? 43 : $inconformity.hashCode());
		// Int multiplication wraps on overflow after a few fields, so the result can be negative;
		// only agreement with equals is required of it.
		return result;
	}
}
