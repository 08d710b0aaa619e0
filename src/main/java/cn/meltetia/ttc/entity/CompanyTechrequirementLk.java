/*
 * Holds the data of one technology-requirement record as a MyBatis-Plus entity: a company id,
 * several integer codes, free-text description fields, audit fields and three extra fields that
 * never reach the database. Callers and the persistence layer fill the column fields through
 * setters that each return the same instance, so calls can be chained, and read them back through
 * getters. The id comes from the database's auto-increment, and the two timestamps are marked for
 * automatic fill. pkVal hands the id to the superclass. equals, hashCode and toString cover every
 * field, the non-column ones included, and equals and hashCode first defer to the superclass.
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
 * Mutable bean with no synchronization and no declared constructor, so instances start from the
 * implicit no-argument one. On a new instance every field is null except tablename, which starts
 * as a literal.
 */
public class CompanyTechrequirementLk extends AuthorityModel<CompanyTechrequirementLk> {

    /**
     * Java serialization checks this value when reading an instance back. Because it stays fixed
     * at 1, streams written before fields were added or removed are still accepted, as far as
     * default serialization allows.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves key generation to the database, so this stays null on a new instance
     * before insert. MyBatis-Plus writes the generated key back into it after the insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long  id;
    /**
     * The column fields from here to expectsigncontractdate carry no annotation, so MyBatis-Plus
     * maps each one to a column by its name under the configured naming rules. This class gives
     * the Integer codes, such as linktype and techtype, no fixed meaning and never checks their
     * range.
     */
    private Long companyid;
    private Integer linktype;
    private String techrequirementname;
    private Integer techtype;
    /**
     * Kept as a boxed Float, so it can be null and holds only about seven significant decimal
     * digits. equals compares it with Float.equals, which treats two NaN values as equal and
     * treats 0.0f and -0.0f as different.
     */
    private Float capitalScale;
    private String cooperationmodel;
    private String cooperateuniversity;
    private String cooperateexperts;
    private String techrequirementdetail;
    private String techrequirementsolution;
    private String equipment;
    private String techrequirementtag;
    private Integer tecstatus;
    private Integer isenabled;
    private Integer issave;
    /**
     * fill = INSERT only marks the field for MyBatis-Plus's meta-object fill when a row is
     * inserted. Later updates do not trigger that fill, so the value set at creation is kept
     * unless a caller changes it explicitly.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    private String remark;
    /**
     * INSERT_UPDATE requests the fill on both insert and update. This field is therefore refreshed
     * on every write through the fill mechanism, while createtime is filled only once.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;
    private String cooperationmodelname;
    private Integer sourcetype;
    private Long connid;
    private String demandlabelname;
    private String position;
    /**
     * This field and the next are plain strings rather than Boolean or Date, so nothing here
     * parses them or checks their format. equals and hashCode compare their exact text.
     */
    private String isstaysigncontract;
    private String expectsigncontractdate;

    /**
     * exist = false keeps this field out of every SQL statement MyBatis-Plus builds, so it is
     * never saved or loaded. It starts as the literal table name and changes only through
     * setTablename.
     */
    @TableField(exist = false)
    private String tablename="company_techrequirement_lk";
    /**
     * Not a column and has no default, so it stays null on every instance, including freshly
     * loaded ones, until a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Not stored. Nothing in this class derives it from techtype or any other field, so after a
     * load it is null until a caller sets it.
     */
    @TableField(exist = false)
    private String techtypename;

    /**
     * Supplies the primary key to the superclass by returning the raw id. The result is null until
     * the id is set by hand or written back after an insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    public Long getId() {
        return id;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public Integer getLinktype() {
        return linktype;
    }

    public String getTechrequirementname() {
        return techrequirementname;
    }

    public Integer getTechtype() {
        return techtype;
    }

    public Float getCapitalScale() {
        return capitalScale;
    }

    public String getCooperationmodel() {
        return cooperationmodel;
    }

    public String getCooperateuniversity() {
        return cooperateuniversity;
    }

    public String getCooperateexperts() {
        return cooperateexperts;
    }

    public String getTechrequirementdetail() {
        return techrequirementdetail;
    }

    public String getTechrequirementsolution() {
        return techrequirementsolution;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getTechrequirementtag() {
        return techrequirementtag;
    }

    public Integer getTecstatus() {
        return tecstatus;
    }

    public Integer getIsenabled() {
        return isenabled;
    }

    public Integer getIssave() {
        return issave;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public Long getCreator() {
        return creator;
    }

    public String getRemark() {
        return remark;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public Long getUpdater() {
        return updater;
    }

    public String getCooperationmodelname() {
        return cooperationmodelname;
    }

    public Integer getSourcetype() {
        return sourcetype;
    }

    public Long getConnid() {
        return connid;
    }

    public String getDemandlabelname() {
        return demandlabelname;
    }

    public String getPosition() {
        return position;
    }

    public String getIsstaysigncontract() {
        return isstaysigncontract;
    }

    public String getExpectsigncontractdate() {
        return expectsigncontractdate;
    }

    /**
     * Returns the non-column name: the default literal unless setTablename replaced it.
     */
    public String getTablename() {
        return tablename;
    }

    public Integer getTablecode() {
        return tablecode;
    }

    public String getTechtypename() {
        return techtypename;
    }

    /**
     * Every setter assigns its field and returns this, so calls chain, for example new
     * CompanyTechrequirementLk().setCompanyid(7L).setLinktype(1). No setter validates its
     * argument, and null is accepted everywhere.
     */
    public CompanyTechrequirementLk setId(Long id) {
        this.id = id;
        return this;
    }

    public CompanyTechrequirementLk setCompanyid(Long companyid) {
        this.companyid = companyid;
        return this;
    }

    public CompanyTechrequirementLk setLinktype(Integer linktype) {
        this.linktype = linktype;
        return this;
    }

    public CompanyTechrequirementLk setTechrequirementname(String techrequirementname) {
        this.techrequirementname = techrequirementname;
        return this;
    }

    public CompanyTechrequirementLk setTechtype(Integer techtype) {
        this.techtype = techtype;
        return this;
    }

    public CompanyTechrequirementLk setCapitalScale(Float capitalScale) {
        this.capitalScale = capitalScale;
        return this;
    }

    public CompanyTechrequirementLk setCooperationmodel(String cooperationmodel) {
        this.cooperationmodel = cooperationmodel;
        return this;
    }

    public CompanyTechrequirementLk setCooperateuniversity(String cooperateuniversity) {
        this.cooperateuniversity = cooperateuniversity;
        return this;
    }

    public CompanyTechrequirementLk setCooperateexperts(String cooperateexperts) {
        this.cooperateexperts = cooperateexperts;
        return this;
    }

    public CompanyTechrequirementLk setTechrequirementdetail(String techrequirementdetail) {
        this.techrequirementdetail = techrequirementdetail;
        return this;
    }

    public CompanyTechrequirementLk setTechrequirementsolution(String techrequirementsolution) {
        this.techrequirementsolution = techrequirementsolution;
        return this;
    }

    public CompanyTechrequirementLk setEquipment(String equipment) {
        this.equipment = equipment;
        return this;
    }

    public CompanyTechrequirementLk setTechrequirementtag(String techrequirementtag) {
        this.techrequirementtag = techrequirementtag;
        return this;
    }

    public CompanyTechrequirementLk setTecstatus(Integer tecstatus) {
        this.tecstatus = tecstatus;
        return this;
    }

    public CompanyTechrequirementLk setIsenabled(Integer isenabled) {
        this.isenabled = isenabled;
        return this;
    }

    public CompanyTechrequirementLk setIssave(Integer issave) {
        this.issave = issave;
        return this;
    }

    /**
     * Stores the caller's Date object itself, not a copy. Mutating that object afterwards also
     * changes this entity, its equals result and its hashCode.
     */
    public CompanyTechrequirementLk setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }

    public CompanyTechrequirementLk setCreator(Long creator) {
        this.creator = creator;
        return this;
    }

    public CompanyTechrequirementLk setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public CompanyTechrequirementLk setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    public CompanyTechrequirementLk setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }

    public CompanyTechrequirementLk setCooperationmodelname(String cooperationmodelname) {
        this.cooperationmodelname = cooperationmodelname;
        return this;
    }

    public CompanyTechrequirementLk setSourcetype(Integer sourcetype) {
        this.sourcetype = sourcetype;
        return this;
    }

    public CompanyTechrequirementLk setConnid(Long connid) {
        this.connid = connid;
        return this;
    }

    public CompanyTechrequirementLk setDemandlabelname(String demandlabelname) {
        this.demandlabelname = demandlabelname;
        return this;
    }

    public CompanyTechrequirementLk setPosition(String position) {
        this.position = position;
        return this;
    }

    public CompanyTechrequirementLk setIsstaysigncontract(String isstaysigncontract) {
        this.isstaysigncontract = isstaysigncontract;
        return this;
    }

    public CompanyTechrequirementLk setExpectsigncontractdate(String expectsigncontractdate) {
        this.expectsigncontractdate = expectsigncontractdate;
        return this;
    }

    /**
     * Replaces the default literal. Because tablename takes part in equals and hashCode, two
     * instances that differ only here are not equal.
     */
    public CompanyTechrequirementLk setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }

    public CompanyTechrequirementLk setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    public CompanyTechrequirementLk setTechtypename(String techtypename) {
        this.techtypename = techtypename;
        return this;
    }

    /**
     * Builds the text by calling every getter in declaration order. Null fields print as the word
     * null, and long text fields such as techrequirementdetail appear in full, so the result can
     * be large. Nothing from the superclass is included.
     */
    @Override
    public String toString() {
        return "CompanyTechrequirementLk(id=" + this.getId() + ", companyid=" + this.getCompanyid() + ", linktype=" + this.getLinktype() + ", techrequirementname=" + this.getTechrequirementname() + ", techtype=" + this.getTechtype() + ", capitalScale=" + this.getCapitalScale() + ", cooperationmodel=" + this.getCooperationmodel() + ", cooperateuniversity=" + this.getCooperateuniversity() + ", cooperateexperts=" + this.getCooperateexperts() + ", techrequirementdetail=" + this.getTechrequirementdetail() + ", techrequirementsolution=" + this.getTechrequirementsolution() + ", equipment=" + this.getEquipment() + ", techrequirementtag=" + this.getTechrequirementtag() + ", tecstatus=" + this.getTecstatus() + ", isenabled=" + this.getIsenabled() + ", issave=" + this.getIssave() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", remark=" + this.getRemark() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", cooperationmodelname=" + this.getCooperationmodelname() + ", sourcetype=" + this.getSourcetype() + ", connid=" + this.getConnid() + ", demandlabelname=" + this.getDemandlabelname() + ", position=" + this.getPosition() + ", isstaysigncontract=" + this.getIsstaysigncontract() + ", expectsigncontractdate=" + this.getExpectsigncontractdate() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ", techtypename=" + this.getTechtypename() + ")";
    }

    /**
     * Two instances are equal only if the superclass agrees and every field here matches,
     * including the three non-column ones. Because all these fields are mutable, an instance used
     * as a HashMap key or HashSet element must not be changed while it is stored, or lookups will
     * miss it.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof CompanyTechrequirementLk)) return false;
        final CompanyTechrequirementLk other = (CompanyTechrequirementLk) o;
        // canEqual is called on the other object, not on this one. A subclass that overrides
        // canEqual can therefore refuse equality with a plain instance, which keeps equals
        // symmetric.
        if (!other.canEqual((Object) this)) return false;
        // The superclass comparison runs before any field of this class is read, so a difference
        // in inherited state ends the check early.
        if (!super.equals(o)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Every field below follows this pattern. If this side is null the other must also be
        // null; otherwise the two values must match by equals. The first mismatch returns false,
        // and the remaining fields are not read.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$companyid = this.getCompanyid();
        final Object other$companyid = other.getCompanyid();
        if (this$companyid == null ? other$companyid != null : !this$companyid.equals(other$companyid))
            return false;
        final Object this$linktype = this.getLinktype();
        final Object other$linktype = other.getLinktype();
        if (this$linktype == null ? other$linktype != null : !this$linktype.equals(other$linktype)) return false;
        final Object this$techrequirementname = this.getTechrequirementname();
        final Object other$techrequirementname = other.getTechrequirementname();
        if (this$techrequirementname == null ? other$techrequirementname != null : !this$techrequirementname.equals(other$techrequirementname))
            return false;
        final Object this$techtype = this.getTechtype();
        final Object other$techtype = other.getTechtype();
        if (this$techtype == null ? other$techtype != null : !this$techtype.equals(other$techtype)) return false;
        final Object this$capitalScale = this.getCapitalScale();
        final Object other$capitalScale = other.getCapitalScale();
        if (this$capitalScale == null ? other$capitalScale != null : !this$capitalScale.equals(other$capitalScale))
            return false;
        final Object this$cooperationmodel = this.getCooperationmodel();
        final Object other$cooperationmodel = other.getCooperationmodel();
        if (this$cooperationmodel == null ? other$cooperationmodel != null : !this$cooperationmodel.equals(other$cooperationmodel))
            return false;
        final Object this$cooperateuniversity = this.getCooperateuniversity();
        final Object other$cooperateuniversity = other.getCooperateuniversity();
        if (this$cooperateuniversity == null ? other$cooperateuniversity != null : !this$cooperateuniversity.equals(other$cooperateuniversity))
            return false;
        final Object this$cooperateexperts = this.getCooperateexperts();
        final Object other$cooperateexperts = other.getCooperateexperts();
        if (this$cooperateexperts == null ? other$cooperateexperts != null : !this$cooperateexperts.equals(other$cooperateexperts))
            return false;
        final Object this$techrequirementdetail = this.getTechrequirementdetail();
        final Object other$techrequirementdetail = other.getTechrequirementdetail();
        if (this$techrequirementdetail == null ? other$techrequirementdetail != null : !this$techrequirementdetail.equals(other$techrequirementdetail))
            return false;
        final Object this$techrequirementsolution = this.getTechrequirementsolution();
        final Object other$techrequirementsolution = other.getTechrequirementsolution();
        if (this$techrequirementsolution == null ? other$techrequirementsolution != null : !this$techrequirementsolution.equals(other$techrequirementsolution))
            return false;
        final Object this$equipment = this.getEquipment();
        final Object other$equipment = other.getEquipment();
        if (this$equipment == null ? other$equipment != null : !this$equipment.equals(other$equipment)) return false;
        final Object this$techrequirementtag = this.getTechrequirementtag();
        final Object other$techrequirementtag = other.getTechrequirementtag();
        if (this$techrequirementtag == null ? other$techrequirementtag != null : !this$techrequirementtag.equals(other$techrequirementtag))
            return false;
        final Object this$tecstatus = this.getTecstatus();
        final Object other$tecstatus = other.getTecstatus();
        if (this$tecstatus == null ? other$tecstatus != null : !this$tecstatus.equals(other$tecstatus)) return false;
        final Object this$isenabled = this.getIsenabled();
        final Object other$isenabled = other.getIsenabled();
        if (this$isenabled == null ? other$isenabled != null : !this$isenabled.equals(other$isenabled)) return false;
        final Object this$issave = this.getIssave();
        final Object other$issave = other.getIssave();
        if (this$issave == null ? other$issave != null : !this$issave.equals(other$issave)) return false;
        // Date.equals compares millisecond values, so two distinct Date objects for the same
        // instant count as equal.
        final Object this$createtime = this.getCreatetime();
        final Object other$createtime = other.getCreatetime();
        if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
            return false;
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$updatetime = this.getUpdatetime();
        final Object other$updatetime = other.getUpdatetime();
        if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
            return false;
        final Object this$updater = this.getUpdater();
        final Object other$updater = other.getUpdater();
        if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
        final Object this$cooperationmodelname = this.getCooperationmodelname();
        final Object other$cooperationmodelname = other.getCooperationmodelname();
        if (this$cooperationmodelname == null ? other$cooperationmodelname != null : !this$cooperationmodelname.equals(other$cooperationmodelname))
            return false;
        final Object this$sourcetype = this.getSourcetype();
        final Object other$sourcetype = other.getSourcetype();
        if (this$sourcetype == null ? other$sourcetype != null : !this$sourcetype.equals(other$sourcetype))
            return false;
        final Object this$connid = this.getConnid();
        final Object other$connid = other.getConnid();
        if (this$connid == null ? other$connid != null : !this$connid.equals(other$connid)) return false;
        final Object this$demandlabelname = this.getDemandlabelname();
        final Object other$demandlabelname = other.getDemandlabelname();
        if (this$demandlabelname == null ? other$demandlabelname != null : !this$demandlabelname.equals(other$demandlabelname))
            return false;
        final Object this$position = this.getPosition();
        final Object other$position = other.getPosition();
        if (this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
        final Object this$isstaysigncontract = this.getIsstaysigncontract();
        final Object other$isstaysigncontract = other.getIsstaysigncontract();
        if (this$isstaysigncontract == null ? other$isstaysigncontract != null : !this$isstaysigncontract.equals(other$isstaysigncontract))
            return false;
        final Object this$expectsigncontractdate = this.getExpectsigncontractdate();
        final Object other$expectsigncontractdate = other.getExpectsigncontractdate();
        if (this$expectsigncontractdate == null ? other$expectsigncontractdate != null : !this$expectsigncontractdate.equals(other$expectsigncontractdate))
            return false;
        // The non-column fields are compared too. An instance just loaded from the database, with
        // tablecode and techtypename null, therefore does not equal a copy on which a caller has
        // set either of those values.
        final Object this$tablename = this.getTablename();
        final Object other$tablename = other.getTablename();
        if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename))
            return false;
        final Object this$tablecode = this.getTablecode();
        final Object other$tablecode = other.getTablecode();
        if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode))
            return false;
        final Object this$techtypename = this.getTechtypename();
        final Object other$techtypename = other.getTechtypename();
        if (this$techtypename == null ? other$techtypename != null : !this$techtypename.equals(other$techtypename))
            return false;
        // Reached only when the superclass check and every field comparison above have matched.
        return true;
    }

    /**
     * Accepts any CompanyTechrequirementLk, subclasses included. equals calls it on the other
     * object so that both sides must agree they can be compared.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof CompanyTechrequirementLk;
    }

    /**
     * Folds the superclass hash and then each field, in the same order as equals, into one int, so
     * instances that equals calls equal get the same hash. Since it reads mutable fields, the
     * result changes whenever a setter changes a value.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 before adding the next field's hash, so
        // the same value placed in different fields usually gives a different result.
        final int PRIME = 59;
        // Starting from the superclass hash keeps this consistent with equals, which also requires
        // super.equals to hold.
        int result = super.hashCode();
        final Object $id = this.getId();
        // A null field contributes 43 instead of a hash. Example: with a superclass hash of 0 and
        // id 5L, Long.hashCode gives 5, so result = 0*59+5 = 5. A null companyid then makes it
        // 5*59+43 = 338. Larger values overflow int arithmetic and simply wrap around, which is
        // harmless for a hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $companyid = this.getCompanyid();
        result = result * PRIME + ($companyid == null ? 43 : $companyid.hashCode());
        final Object $linktype = this.getLinktype();
        result = result * PRIME + ($linktype == null ? 43 : $linktype.hashCode());
        final Object $techrequirementname = this.getTechrequirementname();
        result = result * PRIME + ($techrequirementname == null ? 43 : $techrequirementname.hashCode());
        final Object $techtype = this.getTechtype();
        result = result * PRIME + ($techtype == null ? 43 : $techtype.hashCode());
        final Object $capitalScale = this.getCapitalScale();
        result = result * PRIME + ($capitalScale == null ? 43 : $capitalScale.hashCode());
        final Object $cooperationmodel = this.getCooperationmodel();
        result = result * PRIME + ($cooperationmodel == null ? 43 : $cooperationmodel.hashCode());
        final Object $cooperateuniversity = this.getCooperateuniversity();
        result = result * PRIME + ($cooperateuniversity == null ? 43 : $cooperateuniversity.hashCode());
        final Object $cooperateexperts = this.getCooperateexperts();
        result = result * PRIME + ($cooperateexperts == null ? 43 : $cooperateexperts.hashCode());
        final Object $techrequirementdetail = this.getTechrequirementdetail();
        result = result * PRIME + ($techrequirementdetail == null ? 43 : $techrequirementdetail.hashCode());
        final Object $techrequirementsolution = this.getTechrequirementsolution();
        result = result * PRIME + ($techrequirementsolution == null ? 43 : $techrequirementsolution.hashCode());
        final Object $equipment = this.getEquipment();
        result = result * PRIME + ($equipment == null ? 43 : $equipment.hashCode());
        final Object $techrequirementtag = this.getTechrequirementtag();
        result = result * PRIME + ($techrequirementtag == null ? 43 : $techrequirementtag.hashCode());
        final Object $tecstatus = this.getTecstatus();
        result = result * PRIME + ($tecstatus == null ? 43 : $tecstatus.hashCode());
        final Object $isenabled = this.getIsenabled();
        result = result * PRIME + ($isenabled == null ? 43 : $isenabled.hashCode());
        final Object $issave = this.getIssave();
        result = result * PRIME + ($issave == null ? 43 : $issave.hashCode());
        final Object $createtime = this.getCreatetime();
        result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
        final Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        final Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        final Object $updatetime = this.getUpdatetime();
        result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
        final Object $updater = this.getUpdater();
        result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
        final Object $cooperationmodelname = this.getCooperationmodelname();
        result = result * PRIME + ($cooperationmodelname == null ? 43 : $cooperationmodelname.hashCode());
        final Object $sourcetype = this.getSourcetype();
        result = result * PRIME + ($sourcetype == null ? 43 : $sourcetype.hashCode());
        final Object $connid = this.getConnid();
        result = result * PRIME + ($connid == null ? 43 : $connid.hashCode());
        final Object $demandlabelname = this.getDemandlabelname();
        result = result * PRIME + ($demandlabelname == null ? 43 : $demandlabelname.hashCode());
        final Object $position = this.getPosition();
        result = result * PRIME + ($position == null ? 43 : $position.hashCode());
        final Object $isstaysigncontract = this.getIsstaysigncontract();
        result = result * PRIME + ($isstaysigncontract == null ? 43 : $isstaysigncontract.hashCode());
        final Object $expectsigncontractdate = this.getExpectsigncontractdate();
        result = result * PRIME + ($expectsigncontractdate == null ? 43 : $expectsigncontractdate.hashCode());
        final Object $tablename = this.getTablename();
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        final Object $tablecode = this.getTablecode();
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        final Object $techtypename = this.getTechtypename();
        result = result * PRIME + ($techtypename == null ? 43 : $techtypename.hashCode());
        // Equal instances always get the same value here, but different instances may still share
        // a hash.
        return result;
    }
}
