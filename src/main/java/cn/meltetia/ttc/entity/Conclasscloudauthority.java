/*
 * Represents one row of the conclasscloudauthority table as a mutable MyBatis-Plus entity. It
 * holds a database-generated id, the claid and cid values, ccomefrom, an isenabled flag, a remark
 * and audit columns for creation and last update. Chained setters let a caller build an instance
 * in one expression. equals, hashCode and toString all read the same fields through the getters,
 * including the non-column tablename and tablecode. Equality and the hash depend on every mutable
 * field, so an instance must not be changed while it sits in a hash-based collection.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares no superclass or interface, so equality is decided only by the fields below, and pkVal
 * is a plain protected method of this class.
 */
public class Conclasscloudauthority {
    private static final long serialVersionUID = 1L;
    /**
     * Maps the id column. IdType.AUTO tells MyBatis-Plus that the database assigns the value on
     * insert rather than the application.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long claid;
    private Long cid;
    private String ccomefrom;
    /**
     * Integer rather than boolean, so null is a third state apart from any number. equals treats
     * two nulls as a match and null against a value as a mismatch.
     */
    private Integer isenabled;
    private String remark;
    /**
     * Marked for automatic fill on insert only, with the column name given explicitly.
     */
    @TableField(fill = FieldFill.INSERT, value = "createtime")
    private Date createtime;
    private Long creator;
    /**
     * INSERT_UPDATE marks this column for fill on both insert and update, unlike createtime, which
     * is filled on insert only.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE, value = "updatetime")
    private Date updatetime;
    private Long updater;
    /**
     * exist = false keeps tablename out of the generated SQL. It starts as the table-name literal
     * and still takes part in equals, hashCode and toString.
     */
    @TableField(exist = false)
    private String tablename = "conclasscloudauthority";
    /**
     * Also not a column. It starts null and, like tablename, affects equality and the hash.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns id as the primary-key value. It is null until an id has been set or assigned.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    public Long getId() {
        return this.id;
    }

    public Long getClaid() {
        return this.claid;
    }

    public Long getCid() {
        return this.cid;
    }

    public String getCcomefrom() {
        return this.ccomefrom;
    }

    public Integer getIsenabled() {
        return this.isenabled;
    }

    public String getRemark() {
        return this.remark;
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

    public String getTablename() {
        return this.tablename;
    }

    public Integer getTablecode() {
        return this.tablecode;
    }

    /**
     * Each setter assigns its argument without checks, null included, and returns this so that
     * calls chain, e.g. new Conclasscloudauthority().setClaid(1L).setIsenabled(1).
     */
    public Conclasscloudauthority setId(Long id) {
        this.id = id;
        return this;
    }

    public Conclasscloudauthority setClaid(Long claid) {
        this.claid = claid;
        return this;
    }

    public Conclasscloudauthority setCid(Long cid) {
        this.cid = cid;
        return this;
    }

    public Conclasscloudauthority setCcomefrom(String ccomefrom) {
        this.ccomefrom = ccomefrom;
        return this;
    }

    public Conclasscloudauthority setIsenabled(Integer isenabled) {
        this.isenabled = isenabled;
        return this;
    }

    public Conclasscloudauthority setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public Conclasscloudauthority setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }

    public Conclasscloudauthority setCreator(Long creator) {
        this.creator = creator;
        return this;
    }

    public Conclasscloudauthority setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    public Conclasscloudauthority setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }

    /**
     * Only the in-memory value changes because the field is not a column, but equals and hashCode
     * results change with it.
     */
    public Conclasscloudauthority setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }

    public Conclasscloudauthority setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    /**
     * Compares fields in declaration order and returns false at the first mismatch. Each pair is
     * null-safe: two nulls match, and null against a value does not. Wrapper and Date fields use
     * their own equals, so two distinct Long objects holding 5 match, while Dates must agree to
     * the millisecond.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof Conclasscloudauthority)) {
            return false;
        } else {
            Conclasscloudauthority other = (Conclasscloudauthority) o;
            // Asks the other object's canEqual. If a subclass overrides canEqual to refuse this
            // type, equality fails from both sides and stays symmetric.
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$id = this.getId();
                Object other$id = other.getId();
                if (this$id == null) {
                    if (other$id != null) {
                        return false;
                    }
                } else if (!this$id.equals(other$id)) {
                    return false;
                }

                Object this$claid = this.getClaid();
                Object other$claid = other.getClaid();
                if (this$claid == null) {
                    if (other$claid != null) {
                        return false;
                    }
                } else if (!this$claid.equals(other$claid)) {
                    return false;
                }

                Object this$cid = this.getCid();
                Object other$cid = other.getCid();
                if (this$cid == null) {
                    if (other$cid != null) {
                        return false;
                    }
                } else if (!this$cid.equals(other$cid)) {
                    return false;
                }

                Object this$ccomefrom = this.getCcomefrom();
                Object other$ccomefrom = other.getCcomefrom();
                if (this$ccomefrom == null) {
                    if (other$ccomefrom != null) {
                        return false;
                    }
                } else if (!this$ccomefrom.equals(other$ccomefrom)) {
                    return false;
                }

                Object this$isenabled = this.getIsenabled();
                Object other$isenabled = other.getIsenabled();
                if (this$isenabled == null) {
                    if (other$isenabled != null) {
                        return false;
                    }
                } else if (!this$isenabled.equals(other$isenabled)) {
                    return false;
                }

                Object this$remark = this.getRemark();
                Object other$remark = other.getRemark();
                if (this$remark == null) {
                    if (other$remark != null) {
                        return false;
                    }
                } else if (!this$remark.equals(other$remark)) {
                    return false;
                }

                Object this$createtime = this.getCreatetime();
                Object other$createtime = other.getCreatetime();
                if (this$createtime == null) {
                    if (other$createtime != null) {
                        return false;
                    }
                } else if (!this$createtime.equals(other$createtime)) {
                    return false;
                }

                Object this$creator = this.getCreator();
                Object other$creator = other.getCreator();
                if (this$creator == null) {
                    if (other$creator != null) {
                        return false;
                    }
                } else if (!this$creator.equals(other$creator)) {
                    return false;
                }

                Object this$updatetime = this.getUpdatetime();
                Object other$updatetime = other.getUpdatetime();
                if (this$updatetime == null) {
                    if (other$updatetime != null) {
                        return false;
                    }
                } else if (!this$updatetime.equals(other$updatetime)) {
                    return false;
                }

                // Performs the same null-safe test in another shape. A match breaks out of the
                // labeled block to go on, and any mismatch falls through to return false.
                label167:
                {
                    Object this$updater = this.getUpdater();
                    Object other$updater = other.getUpdater();
                    if (this$updater == null) {
                        if (other$updater == null) {
                            break label167;
                        }
                    } else if (this$updater.equals(other$updater)) {
                        break label167;
                    }

                    return false;
                }

                // The non-column fields are compared too, so two objects with identical column
                // values but different tablecode are not equal.
                Object this$tablename = this.getTablename();
                Object other$tablename = other.getTablename();
                if (this$tablename == null) {
                    if (other$tablename != null) {
                        return false;
                    }
                } else if (!this$tablename.equals(other$tablename)) {
                    return false;
                }

                Object this$tablecode = this.getTablecode();
                Object other$tablecode = other.getTablecode();
                if (this$tablecode == null) {
                    if (other$tablecode != null) {
                        return false;
                    }
                } else if (!this$tablecode.equals(other$tablecode)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Accepts this class and any subclass. A subclass can override it to narrow what it will
     * compare equal to.
     */
    protected boolean canEqual(Object other) {
        return other instanceof Conclasscloudauthority;
    }

    /**
     * Folds the same fields as equals, in the same order, as result * 59 + h, using 43 for a null
     * field, so equal objects always hash alike. For example, id = 5 and claid = null give 1 * 59
     * + 5 = 64, then 64 * 59 + 43 = 3819. Int overflow wraps silently, which keeps the result
     * deterministic.
     */
    public int hashCode() {
        boolean PRIME = true;
        // The seed is 1. It is widened to int in the first multiplication.
        byte result = 1;
        Object $id = this.getId();
        int result1 = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $claid = this.getClaid();
        result1 = result1 * 59 + ($claid == null ? 43 : $claid.hashCode());
        Object $cid = this.getCid();
        result1 = result1 * 59 + ($cid == null ? 43 : $cid.hashCode());
        Object $ccomefrom = this.getCcomefrom();
        result1 = result1 * 59 + ($ccomefrom == null ? 43 : $ccomefrom.hashCode());
        Object $isenabled = this.getIsenabled();
        result1 = result1 * 59 + ($isenabled == null ? 43 : $isenabled.hashCode());
        Object $remark = this.getRemark();
        result1 = result1 * 59 + ($remark == null ? 43 : $remark.hashCode());
        Object $createtime = this.getCreatetime();
        result1 = result1 * 59 + ($createtime == null ? 43 : $createtime.hashCode());
        Object $creator = this.getCreator();
        result1 = result1 * 59 + ($creator == null ? 43 : $creator.hashCode());
        Object $updatetime = this.getUpdatetime();
        result1 = result1 * 59 + ($updatetime == null ? 43 : $updatetime.hashCode());
        Object $updater = this.getUpdater();
        result1 = result1 * 59 + ($updater == null ? 43 : $updater.hashCode());
        Object $tablename = this.getTablename();
        result1 = result1 * 59 + ($tablename == null ? 43 : $tablename.hashCode());
        Object $tablecode = this.getTablecode();
        result1 = result1 * 59 + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result1;
    }

    /**
     * Concatenates every field through its getter. Null fields print as null and dates use
     * Date.toString, so the text suits logs, not parsing back into an object.
     */
    public String toString() {
        return "Conclasscloudauthority(id=" + this.getId() + ", claid=" + this.getClaid() + ", cid=" + this.getCid() + ", ccomefrom=" + this.getCcomefrom() + ", isenabled=" + this.getIsenabled() + ", remark=" + this.getRemark() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }
}
