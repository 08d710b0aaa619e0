/*
 * Holds one row of the sys_functions table as a mutable MyBatis-Plus entity with chainable
 * setters, plus two in-memory fields, tablename and tablecode, that the annotations keep out of
 * the column mapping. The id comes from the database's auto-increment column, and pkVal hands it
 * to the parent type. Equality and hashing first defer to AuthorityModel's own equals and
 * hashCode, then compare every field of this class, including the non-column ones. A field added
 * here therefore has to be added to equals, hashCode and toString together.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

public class SysFunctions extends AuthorityModel<SysFunctions> {

    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the key to the database's auto-increment column, so callers normally
     * leave id null when inserting.
     */
    @TableId(value="id", type= IdType.AUTO)
    private Long id;
    private String funcode;
    private String funname;
    private Integer isenabled;
    private String remark;
    /**
     * The fill setting makes MyBatis-Plus set this value on insert only, when a fill handler is
     * registered; updatetime below is filled on both insert and update.
     */
    @TableField(value="createtime",fill = FieldFill.INSERT)	  //插入时间
    private Date createtime;
    private Long creator;
    @TableField(value="updatetime", fill = FieldFill.INSERT_UPDATE) //更新时间
    private Date updatetime;
    private Long updater;
    /**
     * Not mapped to any column: it starts as the literal table name and lives only in memory, so
     * it shows up in toString, equals and hashCode but never in SQL.
     */
    @TableField(exist = false)
    private String tablename="sys_functions";
    /**
     * Also kept out of SQL; it starts null and only setTablecode changes it.
     */
    @TableField(exist = false)
    private Integer tablecode;
    /**
     * Supplies the primary-key value to the parent type by returning id, which is null until an id
     * is set or assigned.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
    public Long getId() {
        return id;
    }
    public String getFuncode() {
        return funcode;
    }
    public String getFunname() {
        return funname;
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
     * Each setter returns this so calls chain, e.g. new SysFunctions().setFuncode(a).setFunname(b)
     * builds and fills one object in a single expression.
     */
    public SysFunctions setId(Long id) {
        this.id = id;
        return this;
    }
    public SysFunctions setFuncode(String funcode) {
        this.funcode = funcode;
        return this;
    }
    public SysFunctions setFunname(String funname) {
        this.funname = funname;
        return this;
    }
    public SysFunctions setIsenabled(Integer isenabled) {
        this.isenabled = isenabled;
        return this;
    }
    public SysFunctions setRemark(String remark) {
        this.remark = remark;
        return this;
    }
    public SysFunctions setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }
    public SysFunctions setCreator(Long creator) {
        this.creator = creator;
        return this;
    }
    public SysFunctions setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }
    public SysFunctions setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }
    public SysFunctions setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }
    public SysFunctions setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }
    /**
     * Lists every field, including the non-column tablename and tablecode, so a fresh object
     * prints tablename=sys_functions and tablecode=null.
     */
    @Override
    public String toString() {
        return "SysFunctions(id=" + this.getId() + ", funcode=" + this.getFuncode() + ", funname=" + this.getFunname() + ", isenabled=" + this.getIsenabled() + ", remark=" + this.getRemark() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }
    /**
     * Checks run in this order: identity, then type, then canEqual on the other object, then the
     * parent's equals, then each field in turn. For each field, null matches only null.
     */
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof SysFunctions)) return false;
        final SysFunctions other = (SysFunctions)o;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse equality
        // in both directions, keeping the relation symmetric.
        if(!other.canEqual((Object)this)) return false;
        // Any difference the parent's equals detects makes the two unequal, even when every field
        // below matches.
        if(!super.equals(o)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if(this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$funcode = this.getFuncode();
        final Object other$funcode = other.getFuncode();
        if(this$funcode == null ? other$funcode != null : !this$funcode.equals(other$funcode)) return false;
        final Object this$funname = this.getFunname();
        final Object other$funname = other.getFunname();
        if(this$funname == null ? other$funname != null : !this$funname.equals(other$funname)) return false;
        final Object this$isenabled = this.getIsenabled();
        final Object other$isenabled = other.getIsenabled();
        if(this$isenabled == null ? other$isenabled != null : !this$isenabled.equals(other$isenabled)) return false;
        final Object this$remark = this.getRemark();
        final Object other$remark = other.getRemark();
        if(this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        final Object this$createtime = this.getCreatetime();
        final Object other$createtime = other.getCreatetime();
        if(this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime)) return false;
        final Object this$creator = this.getCreator();
        final Object other$creator = other.getCreator();
        if(this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        final Object this$updatetime = this.getUpdatetime();
        final Object other$updatetime = other.getUpdatetime();
        if(this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime)) return false;
        final Object this$updater = this.getUpdater();
        final Object other$updater = other.getUpdater();
        if(this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
        final Object this$tablename = this.getTablename();
        final Object other$tablename = other.getTablename();
        if(this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;
        final Object this$tablecode = this.getTablecode();
        final Object other$tablecode = other.getTablecode();
        if(this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
        return true;
    }
    /**
     * Subclasses override this to limit which objects they accept as equal; the test on the other
     * side in equals relies on it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SysFunctions;
    }
    /**
     * Seeded with super.hashCode() so it stays consistent with equals, which also consults the
     * parent. Each field then folds in as result*59 plus its hash, or 43 when null; e.g. r with a
     * null id becomes r*59+43. Because every mutable field feeds the hash, changing one after
     * putting the object in a HashSet or using it as a HashMap key makes it unfindable there.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $funcode = this.getFuncode();
        result = result * PRIME + ($funcode == null ? 43 : $funcode.hashCode());
        final Object $funname = this.getFunname();
        result = result * PRIME + ($funname == null ? 43 : $funname.hashCode());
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
