/*
 * Maps one row of the notify table to an object for MyBatis-Plus. A row holds a numeric reciver,
 * title, context, comefrom and remark text, the Integer fields issave and isenabled, creator and
 * updater ids with timestamps, and spare columns by1 to by5. The database generates the id, and
 * the two timestamps carry fill markers for a meta object handler. Fluent setters return the same
 * instance, pkVal exposes the id as primary key, and equals and hashCode combine the superclass
 * result with every field, in-memory tablename and tablecode included.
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
 * @Description: (notify)表实体类
 */
public class Notify extends AuthorityModel<Notify> {
    
/**
 * Serialized copies stay compatible only while this value and the field layout stay unchanged
 * together.
 */
private static final long serialVersionUID = 1L;

                     
/**
 * IdType.AUTO leaves the key to the database on insert; before that it is null unless setId was
 * called.
 */
@TableId(value = "id", type = IdType.AUTO)
private Long id;

                                  
/**
 * Unannotated fields from here on map to columns by name, under MyBatis-Plus's naming settings.
 */
private Long reciver;

                              
private String title;

                                    
private String context;

                              
private String comefrom;

                              
private String remark;

                  
/**
 * Declared as Integer, so it may be null as well as any number; unboxing a null into an int throws
 * NullPointerException.
 */
private Integer issave;

                  
/**
 * Same nullable Integer form as issave, with the same unboxing hazard.
 */
private Integer isenabled;

                  
/**
 * Unlike the timestamps, creator and updater carry no fill marker, so nothing in this mapping
 * populates them automatically.
 */
private Long creator;

                                    
/**
 * FieldFill.INSERT lets a registered meta object handler fill this value on insert only. Without
 * such a handler, the value stays whatever the caller set, possibly null.
 */
@TableField(value = "createtime", fill = FieldFill.INSERT)
private Date createtime;

                  
private Long updater;

                                    
/**
 * FieldFill.INSERT_UPDATE lets the handler fill this value on both insert and update.
 */
@TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
private Date updatetime;

                              
private String by1;

                              
private String by2;

                              
private String by3;

                              
private String by4;

                              
private String by5;


/**
 * exist = false keeps this out of every generated SQL statement; it defaults to the table name and
 * is only replaced through setTablename.
 */
@TableField(exist = false)
private String tablename = "notify";

/**
 * Also excluded from SQL mapping; it starts null and changes only through setTablecode.
 */
@TableField(exist = false)
private Integer tablecode;

    
    /**
     * Supplies the id as this record's primary key value, null before insert unless set by hand.
     */
    protected Serializable pkVal() {
        return this.id;
    }
    

    public Long getId() {
        return id;
    }
        
    public Long getReciver() {
        return reciver;
    }
        
    public String getTitle() {
        return title;
    }
        
    public String getContext() {
        return context;
    }
        
    public String getComefrom() {
        return comefrom;
    }
        
    public String getRemark() {
        return remark;
    }
        
    public Integer getIssave() {
        return issave;
    }
        
    public Integer getIsenabled() {
        return isenabled;
    }
        
    public Long getCreator() {
        return creator;
    }
        
    public Date getCreatetime() {
        return createtime;
    }
        
    public Long getUpdater() {
        return updater;
    }
        
    public Date getUpdatetime() {
        return updatetime;
    }
        
    public String getBy1() {
        return by1;
    }
        
    public String getBy2() {
        return by2;
    }
        
    public String getBy3() {
        return by3;
    }
        
    public String getBy4() {
        return by4;
    }
        
    public String getBy5() {
        return by5;
    }
        
    public String getTablename() {
        return tablename;
    }
        
    public Integer getTablecode() {
        return tablecode;
    }
    
    /**
     * Every setter assigns its field and returns this, so a row can be built as new
     * Notify().setReciver(r).setTitle(t).setContext(c).
     */
    public Notify setId(Long id) {
        this.id = id;
        return this;
    }
                                        
    
    public Notify setReciver(Long reciver) {
        this.reciver = reciver;
        return this;
    }
                                        
    
    public Notify setTitle(String title) {
        this.title = title;
        return this;
    }
                                        
    
    public Notify setContext(String context) {
        this.context = context;
        return this;
    }
                                        
    
    public Notify setComefrom(String comefrom) {
        this.comefrom = comefrom;
        return this;
    }
                                        
    
    public Notify setRemark(String remark) {
        this.remark = remark;
        return this;
    }
                                        
    
    public Notify setIssave(Integer issave) {
        this.issave = issave;
        return this;
    }
                                        
    
    public Notify setIsenabled(Integer isenabled) {
        this.isenabled = isenabled;
        return this;
    }
                                        
    
    public Notify setCreator(Long creator) {
        this.creator = creator;
        return this;
    }
                                        
    
    /**
     * A hand-set value is allowed here; whether the insert fill keeps or replaces it depends on
     * the handler.
     */
    public Notify setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }
                                        
    
    public Notify setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }
                                        
    
    public Notify setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }
                                        
    
    public Notify setBy1(String by1) {
        this.by1 = by1;
        return this;
    }
                                        
    
    public Notify setBy2(String by2) {
        this.by2 = by2;
        return this;
    }
                                        
    
    public Notify setBy3(String by3) {
        this.by3 = by3;
        return this;
    }
                                        
    
    public Notify setBy4(String by4) {
        this.by4 = by4;
        return this;
    }
                                        
    
    public Notify setBy5(String by5) {
        this.by5 = by5;
        return this;
    }
                                                                    
    
    public Notify setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }
                                        
    
    public Notify setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }
    

    /**
     * Builds the text from every getter in declaration order. Dates appear through Date.toString
     * in the JVM's default time zone, and null fields print as null.
     */
    @Override
    public String toString() {
        return "Notify(id=" + this.getId() + ", reciver=" + this.getReciver() + ", title=" + this.getTitle() + ", context=" + this.getContext() + ", comefrom=" + this.getComefrom() + ", remark=" + this.getRemark() + ", issave=" + this.getIssave() + ", isenabled=" + this.getIsenabled() + ", creator=" + this.getCreator() + ", createtime=" + this.getCreatetime() + ", updater=" + this.getUpdater() + ", updatetime=" + this.getUpdatetime() + ", by1=" + this.getBy1() + ", by2=" + this.getBy2() + ", by3=" + this.getBy3() + ", by4=" + this.getBy4() + ", by5=" + this.getBy5() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }

    /**
     * Two Notify objects are equal only when the superclass agrees and all nineteen fields match
     * pairwise, with two nulls counting as a match. The order of checks is identity, type, the
     * other object's canEqual, super.equals, then the fields in declaration order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Notify)) return false;
        Notify other = (Notify) o;
        if (!other.canEqual(this)) return false;
        // If the superclass reports a difference, the field checks are skipped and the result is
        // false.
        if (!super.equals(o)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$reciver = this.getReciver();
        Object other$reciver = other.getReciver();
        if (this$reciver == null ? other$reciver != null : !this$reciver.equals(other$reciver)) return false;
        Object this$title = this.getTitle();
        Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        Object this$context = this.getContext();
        Object other$context = other.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) return false;
        Object this$comefrom = this.getComefrom();
        Object other$comefrom = other.getComefrom();
        if (this$comefrom == null ? other$comefrom != null : !this$comefrom.equals(other$comefrom)) return false;
        Object this$remark = this.getRemark();
        Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        Object this$issave = this.getIssave();
        Object other$issave = other.getIssave();
        if (this$issave == null ? other$issave != null : !this$issave.equals(other$issave)) return false;
        Object this$isenabled = this.getIsenabled();
        Object other$isenabled = other.getIsenabled();
        if (this$isenabled == null ? other$isenabled != null : !this$isenabled.equals(other$isenabled)) return false;
        Object this$creator = this.getCreator();
        Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        // Date.equals compares the millisecond instant, so two dates match only when their
        // millisecond values are identical.
        Object this$createtime = this.getCreatetime();
        Object other$createtime = other.getCreatetime();
        if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
            return false;
        Object this$updater = this.getUpdater();
        Object other$updater = other.getUpdater();
        if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
        Object this$updatetime = this.getUpdatetime();
        Object other$updatetime = other.getUpdatetime();
        if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
            return false;
        Object this$by1 = this.getBy1();
        Object other$by1 = other.getBy1();
        if (this$by1 == null ? other$by1 != null : !this$by1.equals(other$by1)) return false;
        Object this$by2 = this.getBy2();
        Object other$by2 = other.getBy2();
        if (this$by2 == null ? other$by2 != null : !this$by2.equals(other$by2)) return false;
        Object this$by3 = this.getBy3();
        Object other$by3 = other.getBy3();
        if (this$by3 == null ? other$by3 != null : !this$by3.equals(other$by3)) return false;
        Object this$by4 = this.getBy4();
        Object other$by4 = other.getBy4();
        if (this$by4 == null ? other$by4 != null : !this$by4.equals(other$by4)) return false;
        Object this$by5 = this.getBy5();
        Object other$by5 = other.getBy5();
        if (this$by5 == null ? other$by5 != null : !this$by5.equals(other$by5)) return false;
        // The in-memory tablename and tablecode take part here, so two objects for the same row
        // differ if either value was changed on one of them.
        Object this$tablename = this.getTablename();
        Object other$tablename = other.getTablename();
        if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;
        Object this$tablecode = this.getTablecode();
        Object other$tablecode = other.getTablecode();
        if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
        return true;
    }

    /**
     * Accepts any Notify, subclasses included; a subclass that overrides this with a narrower test
     * is refused by equals from either side.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof Notify;
    }

    /**
     * Seeds the result with super.hashCode() instead of 1, matching the super.equals check, then
     * folds in the same nineteen fields in the same order as equals. For example, if the
     * superclass gave 0 and id were null, the first step yields 0*59+43=43. Int overflow wraps
     * silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $reciver = this.getReciver();
        result = result * PRIME + ($reciver == null ? 43 : $reciver.hashCode());
        Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        Object $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        Object $comefrom = this.getComefrom();
        result = result * PRIME + ($comefrom == null ? 43 : $comefrom.hashCode());
        Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        Object $issave = this.getIssave();
        result = result * PRIME + ($issave == null ? 43 : $issave.hashCode());
        Object $isenabled = this.getIsenabled();
        result = result * PRIME + ($isenabled == null ? 43 : $isenabled.hashCode());
        Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        // Date.hashCode derives from the same millisecond value that Date.equals compares, so the
        // two stay consistent.
        Object $createtime = this.getCreatetime();
        result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
        Object $updater = this.getUpdater();
        result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
        Object $updatetime = this.getUpdatetime();
        result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
        Object $by1 = this.getBy1();
        result = result * PRIME + ($by1 == null ? 43 : $by1.hashCode());
        Object $by2 = this.getBy2();
        result = result * PRIME + ($by2 == null ? 43 : $by2.hashCode());
        Object $by3 = this.getBy3();
        result = result * PRIME + ($by3 == null ? 43 : $by3.hashCode());
        Object $by4 = this.getBy4();
        result = result * PRIME + ($by4 == null ? 43 : $by4.hashCode());
        Object $by5 = this.getBy5();
        result = result * PRIME + ($by5 == null ? 43 : $by5.hashCode());
        // Because tablename and tablecode feed the hash, changing either while the object sits in
        // a HashMap or HashSet leaves it filed under a stale bucket.
        Object $tablename = this.getTablename();
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        Object $tablecode = this.getTablecode();
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result;
    }
}
