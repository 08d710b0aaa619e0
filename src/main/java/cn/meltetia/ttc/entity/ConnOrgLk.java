/*
 * Holds one row that links a connection id to an organisation id, mapped to a table through
 * MyBatis-Plus annotations. The database assigns the id on insert, and the two timestamp fields
 * are filled by the MyBatis-Plus field-fill mechanism. The tablename and tablecode fields are
 * carried on the object but are not table columns. The setters return the same instance so that
 * calls chain, and equals, hashCode and toString cover all nine instance fields, including the two
 * that are not columns.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

public class ConnOrgLk {

    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the database generates the key, so an object built for insert normally
     * leaves id null.
     */
    @TableId(value="id", type= IdType.AUTO)
    private Long id;
    private Long connid;
    private Long orgid;
    /**
     * FieldFill.INSERT lets MyBatis-Plus supply this value when a row is inserted, but not on
     * later updates.
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * FieldFill.INSERT_UPDATE fills this value on both insert and update, so it follows the latest
     * write.
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long creator;
    private Long updater;
    /**
     * exist = false keeps this field out of generated SQL. It defaults to the table name this
     * entity goes with, and each new instance starts with that value.
     */
    @TableField(exist = false)
    private String tablename = "conn_org_lk";
    /**
     * This is also not a column, and it stays null until a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;
    /**
     * Returns id as the primary-key value, so it is null until an id is set or assigned.
     */
    protected Serializable pkVal() {
        return this.id;
    }


    public Long getId() {
        return this.id;
    }

    public Long getConnid() {
        return this.connid;
    }

    public Long getOrgid() {
        return this.orgid;
    }

    public Date getCreatetime() {
        return this.createtime;
    }

    public Date getUpdatetime() {
        return this.updatetime;
    }

    public Long getCreator() {
        return this.creator;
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
     * Returns this so that setters chain, for example new ConnOrgLk().setConnid(1L).setOrgid(2L).
     */
    public ConnOrgLk setId(Long id) {
        this.id = id;
        return this;
    }

    public ConnOrgLk setConnid(Long connid) {
        this.connid = connid;
        return this;
    }

    public ConnOrgLk setOrgid(Long orgid) {
        this.orgid = orgid;
        return this;
    }

    public ConnOrgLk setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }

    public ConnOrgLk setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    public ConnOrgLk setCreator(Long creator) {
        this.creator = creator;
        return this;
    }

    public ConnOrgLk setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }

    public ConnOrgLk setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }

    public ConnOrgLk setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    /**
     * Compares every field in turn. A null field matches only null. Timestamps and the non-column
     * fields count too, so two objects with the same id are unequal if, for example, their
     * updatetime differs.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ConnOrgLk)) return false;
        final ConnOrgLk other = (ConnOrgLk) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$connid = this.getConnid();
        final Object other$connid = other.getConnid();
        if (this$connid == null ? other$connid != null : !this$connid.equals(other$connid)) return false;
        final Object this$orgid = this.getOrgid();
        final Object other$orgid = other.getOrgid();
        if (this$orgid == null ? other$orgid != null : !this$orgid.equals(other$orgid)) return false;
        final Object this$createtime = this.getCreatetime();
        final Object other$createtime = other.getCreatetime();
        if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
            return false;
        final Object this$updatetime = this.getUpdatetime();
        final Object other$updatetime = other.getUpdatetime();
        if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
            return false;
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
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
     * Accepts any ConnOrgLk, including subclasses. A subclass that overrides this can refuse
     * equality with plain instances.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ConnOrgLk;
    }

    /**
     * Folds fields in the same order equals checks them: result = result * 59 + fieldHash, with 43
     * standing in for null. Two null leading fields give 1*59+43 = 102, then 102*59+43 = 6061.
     * Larger values wrap silently in int arithmetic.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $connid = this.getConnid();
        result = result * PRIME + ($connid == null ? 43 : $connid.hashCode());
        final Object $orgid = this.getOrgid();
        result = result * PRIME + ($orgid == null ? 43 : $orgid.hashCode());
        final Object $createtime = this.getCreatetime();
        result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
        final Object $updatetime = this.getUpdatetime();
        result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
        final Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        final Object $updater = this.getUpdater();
        result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
        // Mutable fields such as tablename feed the hash. Changing one after storing the object in
        // a hash-based collection leaves it under the old hash.
        final Object $tablename = this.getTablename();
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        final Object $tablecode = this.getTablecode();
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result;
    }

    /**
     * Lists all fields in declaration order, and null values print as "null".
     */
    public String toString() {
        return "ConnOrgLk(id=" + this.getId() + ", connid=" + this.getConnid() + ", orgid=" + this.getOrgid() + ", createtime=" + this.getCreatetime() + ", updatetime=" + this.getUpdatetime() + ", creator=" + this.getCreator() + ", updater=" + this.getUpdater() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }
}
