/*
 * Holds one resource cloud authority record for MyBatis-Plus, which maps the twelve
 * annotated-or-plain columns and skips the two fields marked exist = false. The database generates
 * the id by auto-increment, and the framework's fill mechanism is asked to stamp createtime on
 * insert and updatetime on insert and update. Callers build or change a record through setters
 * that return the same instance, so calls can be chained in any order. The equals, hashCode and
 * toString methods all cover the same fourteen fields, including the two non-column ones, so
 * instances compare by value rather than by identity.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * 资源云认证信息
 *
 */
public class Rescloudauthority{
    private static final long serialVersionUID = 1L;

    /**
     * 主键id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 资源id
     */
    private Long resid;
    /**
     * 资源类型
     */
    private Long restype;
    /**
     * 资源代码
     */
    private Long rescode;
    private Long cid;
    /**
     * 来源渠道
     */
    private String ccomefrom;
    /**
     * 启用状态
     */
    private Integer isenabled;
    /**
     * 备注
     */
    private String remark;
    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建人ID
     */
    private Long creator;
    /**
     * 修改时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 修改人ID
     */
    private Long updater;

    /**
     * Marked as not a column, so MyBatis-Plus leaves it out of generated SQL; every new instance
     * starts with this default name, and because equals and hashCode include it, two records with
     * identical columns but different tablename values are unequal.
     */
    @TableField(exist = false)
    private String tablename = "rescloudauthority";

    /**
     * Also excluded from SQL mapping; it starts null and only changes through its setter.
     */
    @TableField(exist = false)
    private Integer tablecode;


    /**
     * Returns the id as the primary key value, which stays null on a new record until the database
     * assigns one through auto-increment or a caller sets it.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    public Long getId() {
        return id;
    }

    public Long getResid() {
        return resid;
    }

    public Long getRestype() {
        return restype;
    }

    public Long getRescode() {
        return rescode;
    }

    public Long getCid() {
        return cid;
    }

    public String getCcomefrom() {
        return ccomefrom;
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
     * Each setter stores the argument without checks, null included, and returns this, e.g. new
     * Rescloudauthority().setResid(5L).setIsenabled(1) yields one object with both fields set.
     */
    public Rescloudauthority setId(Long id) {
        this.id = id;
        return this;
    }

    public Rescloudauthority setResid(Long resid) {
        this.resid = resid;
        return this;
    }

    public Rescloudauthority setRestype(Long restype) {
        this.restype = restype;
        return this;
    }

    public Rescloudauthority setRescode(Long rescode) {
        this.rescode = rescode;
        return this;
    }

    public Rescloudauthority setCid(Long cid) {
        this.cid = cid;
        return this;
    }

    public Rescloudauthority setCcomefrom(String ccomefrom) {
        this.ccomefrom = ccomefrom;
        return this;
    }

    public Rescloudauthority setIsenabled(Integer isenabled) {
        this.isenabled = isenabled;
        return this;
    }

    public Rescloudauthority setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * The annotation requests automatic filling on insert, but this setter still lets a caller put
     * a value in directly.
     */
    public Rescloudauthority setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }

    public Rescloudauthority setCreator(Long creator) {
        this.creator = creator;
        return this;
    }

    /**
     * The annotation requests filling on both insert and update; a value set here travels with the
     * entity into those operations.
     */
    public Rescloudauthority setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    public Rescloudauthority setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }

    public Rescloudauthority setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }

    public Rescloudauthority setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch; since
     * every field is mutable, changing one after the object is stored in a hash-based collection
     * makes it unfindable there.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Rescloudauthority)) return false;
        final Rescloudauthority other = (Rescloudauthority) o;
        // Lets the argument's own class veto equality, so a subclass that overrides canEqual keeps
        // a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;

        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Null-safe comparison: two nulls count as equal, while a null against a non-null value
        // counts as different; every later block repeats this rule.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;

        final Object this$resid = this.getResid();
        final Object other$resid = other.getResid();
        if (this$resid == null ? other$resid != null : !this$resid.equals(other$resid)) return false;

        final Object this$restype = this.getRestype();
        final Object other$restype = other.getRestype();
        if (this$restype == null ? other$restype != null : !this$restype.equals(other$restype)) return false;

        final Object this$rescode = this.getRescode();
        final Object other$rescode = other.getRescode();
        if (this$rescode == null ? other$rescode != null : !this$rescode.equals(other$rescode)) return false;

        final Object this$cid = this.getCid();
        final Object other$cid = other.getCid();
        if (this$cid == null ? other$cid != null : !this$cid.equals(other$cid)) return false;

        final Object this$ccomefrom = this.getCcomefrom();
        final Object other$ccomefrom = other.getCcomefrom();
        if (this$ccomefrom == null ? other$ccomefrom != null : !this$ccomefrom.equals(other$ccomefrom)) return false;

        final Object this$isenabled = this.getIsenabled();
        final Object other$isenabled = other.getIsenabled();
        if (this$isenabled == null ? other$isenabled != null : !this$isenabled.equals(other$isenabled)) return false;

        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;

        final Object this$createtime = this.getCreatetime();
        final Object other$createtime = other.getCreatetime();
        // Date equality here means the same millisecond instant.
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
        // Because tablename has a default, it is equal across freshly built instances unless a
        // setter changed it.
        if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;

        final Object this$tablecode = this.getTablecode();
        final Object other$tablecode = other.getTablecode();
        if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
        return true;
    }

    /**
     * Accepts any Rescloudauthority, including subclasses; a subclass adding fields would override
     * it to reject plain instances.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Rescloudauthority;
    }

    /**
     * Folds each field into a running int that starts at 1, multiplying by 59 and adding the
     * field's hash, or 43 for null; int overflow wraps silently, which is acceptable for hashing.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Worked example: with id = 1L, Long.hashCode gives 1, so result becomes 1 * 59 + 1 = 60;
        // if resid is null the next step gives 60 * 59 + 43 = 3583.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $resid = this.getResid();
        result = result * PRIME + ($resid == null ? 43 : $resid.hashCode());
        final Object $restype = this.getRestype();
        result = result * PRIME + ($restype == null ? 43 : $restype.hashCode());
        final Object $rescode = this.getRescode();
        result = result * PRIME + ($rescode == null ? 43 : $rescode.hashCode());
        final Object $cid = this.getCid();
        result = result * PRIME + ($cid == null ? 43 : $cid.hashCode());
        final Object $ccomefrom = this.getCcomefrom();
        result = result * PRIME + ($ccomefrom == null ? 43 : $ccomefrom.hashCode());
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
        // The default table name contributes its String hash, so it affects every instance's hash
        // even when no column is set.
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        final Object $tablecode = this.getTablecode();
        // The field order here matches equals, and both methods use the same fields, so equal
        // objects always produce equal hashes.
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in field order; null fields appear as the word null and
        // dates use Date.toString, which formats in the JVM's default time zone.
        return "Rescloudauthority(id=" + this.getId() + ", resid=" + this.getResid() + ", restype=" + this.getRestype() + ", rescode=" + this.getRescode() + ", cid=" + this.getCid() + ", ccomefrom=" + this.getCcomefrom() + ", isenabled=" + this.getIsenabled() + ", remark=" + this.getRemark() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }
}
