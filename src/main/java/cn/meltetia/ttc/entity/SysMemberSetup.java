/*
 * Holds one row of the sys_member_setup table as a mutable MyBatis-Plus entity. The row has a
 * database-generated id, item fields and a parallel set of push-prefixed fields, display fields
 * (logo, url, urlname), an enable flag and audit columns. Three fields, tablename, tablecode and
 * userid, are marked as absent from the table and travel only in memory. Unlike SysFunctions, it
 * extends no model class and implements Serializable itself, so equals and hashCode start from
 * scratch rather than from a parent. Setters return this for chaining, and equals, hashCode and
 * toString all walk the same full field list in the same order.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

public class SysMemberSetup implements Serializable {
    /**
     * Java serialization checks this fixed value instead of computing one from the class shape, so
     * streams written before a field change are still accepted as long as it stays 1.
     */
    private static final long serialVersionUID = 1L;
    /**
     * IdType.AUTO leaves key generation to the database's auto-increment column, so id is usually
     * left null on a new object before insert.
     */
    @TableId(value="id", type= IdType.AUTO)
    private Long id;
    private Integer memberid;
    private Integer tasktype;
    private Integer pushtype;
    private Integer item;
    private String itemname;
    private Integer itemvalue;
    private String itemcontent;
    private Integer kind;
    /**
     * A boxed Double, so fractional values such as 0.5 fit and null is allowed. The same holds for
     * pusheffectivedays.
     */
    private Double effectivedays;
    private Integer toplimit;
    private Integer pushitemintegral;
    private Integer pushkind;
    private Double pusheffectivedays;
    private Integer pushtoplimit;
    private String logo;
    private String url;
    private String urlname;
    private Integer isenabled;
    /**
     * When a fill handler is registered, MyBatis-Plus sets this on insert only.
     */
    @TableField(value="createtime",fill = FieldFill.INSERT)	  //插入时间
    private Date createtime;
    private Long creator;
    /**
     * Filled on both insert and update, so a copy held before saving will no longer equal one
     * reloaded afterwards, because equals compares this value.
     */
    @TableField(value="updatetime", fill = FieldFill.INSERT_UPDATE) //更新时间
    private Date updatetime;
    private Long updater;
    /**
     * Not mapped to any column: it starts as the literal table name and is never written to SQL,
     * though equals, hashCode and toString include it.
     */
    @TableField(exist = false)
    private String tablename="sys_member_setup";
    /**
     * Also excluded from SQL; it starts null.
     */
    @TableField(exist = false)
    private Integer tablecode;
    /**
     * Excluded from SQL and primitive, so a new object holds 0 rather than null. Two copies of the
     * same row with different userid values are therefore unequal.
     */
    @TableField(exist = false)
    private long userid;
    /**
     * Returns id as the key value; it is null until an id is set or assigned.
     */
    protected Serializable pkVal() {
        return this.id;
    }
    public Long getId() {
        return id;
    }
    public Integer getMemberid() {
        return memberid;
    }
    public Integer getTasktype() {
        return tasktype;
    }
    public Integer getPushtype() {
        return pushtype;
    }
    public Integer getItem() {
        return item;
    }
    public String getItemname() {
        return itemname;
    }
    public Integer getItemvalue() {
        return itemvalue;
    }
    public String getItemcontent() {
        return itemcontent;
    }
    public Integer getKind() {
        return kind;
    }
    public Double getEffectivedays() {
        return effectivedays;
    }
    public Integer getToplimit() {
        return toplimit;
    }
    public Integer getPushitemintegral() {
        return pushitemintegral;
    }
    public Integer getPushkind() {
        return pushkind;
    }
    public Double getPusheffectivedays() {
        return pusheffectivedays;
    }
    public Integer getPushtoplimit() {
        return pushtoplimit;
    }
    public String getLogo() {
        return logo;
    }
    public String getUrl() {
        return url;
    }
    public String getUrlname() {
        return urlname;
    }
    public Integer getIsenabled() {
        return isenabled;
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
    public long getUserid() {
        return userid;
    }
    /**
     * Every setter returns this, so a row can be built in one chain such as new
     * SysMemberSetup().setMemberid(m).setItem(i).setIsenabled(e).
     */
    public SysMemberSetup setId(Long id) {
        this.id = id;
        return this;
    }
    public SysMemberSetup setMemberid(Integer memberid) {
        this.memberid = memberid;
        return this;
    }
    public SysMemberSetup setTasktype(Integer tasktype) {
        this.tasktype = tasktype;
        return this;
    }
    public SysMemberSetup setPushtype(Integer pushtype) {
        this.pushtype = pushtype;
        return this;
    }
    public SysMemberSetup setItem(Integer item) {
        this.item = item;
        return this;
    }
    public SysMemberSetup setItemname(String itemname) {
        this.itemname = itemname;
        return this;
    }
    public SysMemberSetup setItemvalue(Integer itemvalue) {
        this.itemvalue = itemvalue;
        return this;
    }
    public SysMemberSetup setItemcontent(String itemcontent) {
        this.itemcontent = itemcontent;
        return this;
    }
    public SysMemberSetup setKind(Integer kind) {
        this.kind = kind;
        return this;
    }
    public SysMemberSetup setEffectivedays(Double effectivedays) {
        this.effectivedays = effectivedays;
        return this;
    }
    public SysMemberSetup setToplimit(Integer toplimit) {
        this.toplimit = toplimit;
        return this;
    }
    public SysMemberSetup setPushitemintegral(Integer pushitemintegral) {
        this.pushitemintegral = pushitemintegral;
        return this;
    }
    public SysMemberSetup setPushkind(Integer pushkind) {
        this.pushkind = pushkind;
        return this;
    }
    public SysMemberSetup setPusheffectivedays(Double pusheffectivedays) {
        this.pusheffectivedays = pusheffectivedays;
        return this;
    }
    public SysMemberSetup setPushtoplimit(Integer pushtoplimit) {
        this.pushtoplimit = pushtoplimit;
        return this;
    }
    public SysMemberSetup setLogo(String logo) {
        this.logo = logo;
        return this;
    }
    public SysMemberSetup setUrl(String url) {
        this.url = url;
        return this;
    }
    public SysMemberSetup setUrlname(String urlname) {
        this.urlname = urlname;
        return this;
    }
    public SysMemberSetup setIsenabled(Integer isenabled) {
        this.isenabled = isenabled;
        return this;
    }
    public SysMemberSetup setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }
    public SysMemberSetup setCreator(Long creator) {
        this.creator = creator;
        return this;
    }
    public SysMemberSetup setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }
    public SysMemberSetup setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }
    public SysMemberSetup setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }
    public SysMemberSetup setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }
    /**
     * Takes a primitive long, so userid can be overwritten but never cleared back to null.
     */
    public SysMemberSetup setUserid(long userid) {
        this.userid = userid;
        return this;
    }
    /**
     * Checks run in this order: identity, then type, then the other object's canEqual, then each
     * field. A null field matches only null. No parent equals is called, because the class extends
     * only Object.
     */
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof SysMemberSetup)) return false;
        final SysMemberSetup other = (SysMemberSetup)o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual.
        if(!other.canEqual((Object)this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if(this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$memberid = this.getMemberid();
        final Object other$memberid = other.getMemberid();
        if(this$memberid == null ? other$memberid != null : !this$memberid.equals(other$memberid)) return false;
        final Object this$tasktype = this.getTasktype();
        final Object other$tasktype = other.getTasktype();
        if(this$tasktype == null ? other$tasktype != null : !this$tasktype.equals(other$tasktype)) return false;
        final Object this$pushtype = this.getPushtype();
        final Object other$pushtype = other.getPushtype();
        if(this$pushtype == null ? other$pushtype != null : !this$pushtype.equals(other$pushtype)) return false;
        final Object this$item = this.getItem();
        final Object other$item = other.getItem();
        if(this$item == null ? other$item != null : !this$item.equals(other$item)) return false;
        final Object this$itemname = this.getItemname();
        final Object other$itemname = other.getItemname();
        if(this$itemname == null ? other$itemname != null : !this$itemname.equals(other$itemname)) return false;
        final Object this$itemvalue = this.getItemvalue();
        final Object other$itemvalue = other.getItemvalue();
        if(this$itemvalue == null ? other$itemvalue != null : !this$itemvalue.equals(other$itemvalue)) return false;
        final Object this$itemcontent = this.getItemcontent();
        final Object other$itemcontent = other.getItemcontent();
        if(this$itemcontent == null ? other$itemcontent != null : !this$itemcontent.equals(other$itemcontent)) return false;
        final Object this$kind = this.getKind();
        final Object other$kind = other.getKind();
        if(this$kind == null ? other$kind != null : !this$kind.equals(other$kind)) return false;
        final Object this$effectivedays = this.getEffectivedays();
        final Object other$effectivedays = other.getEffectivedays();
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different while NaN equals
        // NaN; the same applies to pusheffectivedays below.
        if(this$effectivedays == null ? other$effectivedays != null : !this$effectivedays.equals(other$effectivedays)) return false;
        final Object this$toplimit = this.getToplimit();
        final Object other$toplimit = other.getToplimit();
        if(this$toplimit == null ? other$toplimit != null : !this$toplimit.equals(other$toplimit)) return false;
        final Object this$pushitemintegral = this.getPushitemintegral();
        final Object other$pushitemintegral = other.getPushitemintegral();
        // Same null-safe test as the other fields, wrapped onto two lines only because of its
        // length.
        if(this$pushitemintegral == null ? other$pushitemintegral != null : !this$pushitemintegral.equals(other$pushitemintegral))
            return false;
        final Object this$pushkind = this.getPushkind();
        final Object other$pushkind = other.getPushkind();
        if(this$pushkind == null ? other$pushkind != null : !this$pushkind.equals(other$pushkind)) return false;
        final Object this$pusheffectivedays = this.getPusheffectivedays();
        final Object other$pusheffectivedays = other.getPusheffectivedays();
        if(this$pusheffectivedays == null ? other$pusheffectivedays != null : !this$pusheffectivedays.equals(other$pusheffectivedays))
            return false;
        final Object this$pushtoplimit = this.getPushtoplimit();
        final Object other$pushtoplimit = other.getPushtoplimit();
        if(this$pushtoplimit == null ? other$pushtoplimit != null : !this$pushtoplimit.equals(other$pushtoplimit))
            return false;
        final Object this$logo = this.getLogo();
        final Object other$logo = other.getLogo();
        if(this$logo == null ? other$logo != null : !this$logo.equals(other$logo)) return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if(this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        final Object this$urlname = this.getUrlname();
        final Object other$urlname = other.getUrlname();
        if(this$urlname == null ? other$urlname != null : !this$urlname.equals(other$urlname)) return false;
        final Object this$isenabled = this.getIsenabled();
        final Object other$isenabled = other.getIsenabled();
        if(this$isenabled == null ? other$isenabled != null : !this$isenabled.equals(other$isenabled)) return false;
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
        // userid is primitive, so it is compared directly with != and has no null case.
        if(this.getUserid() != other.getUserid()) return false;
        return true;
    }
    protected boolean canEqual(Object other) {
        return other instanceof SysMemberSetup;
    }
    /**
     * Starts from 1 and folds each field in as result*59 plus its hash, or 43 when null; int
     * overflow just wraps. Example: a null id gives 1*59+43=102, then memberid 7 gives
     * 102*59+7=6025. Any field change alters the result, so mutating a stored HashSet member or
     * HashMap key loses it.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $memberid = this.getMemberid();
        result = result * PRIME + ($memberid == null ? 43 : $memberid.hashCode());
        final Object $tasktype = this.getTasktype();
        result = result * PRIME + ($tasktype == null ? 43 : $tasktype.hashCode());
        final Object $pushtype = this.getPushtype();
        result = result * PRIME + ($pushtype == null ? 43 : $pushtype.hashCode());
        final Object $item = this.getItem();
        result = result * PRIME + ($item == null ? 43 : $item.hashCode());
        final Object $itemname = this.getItemname();
        result = result * PRIME + ($itemname == null ? 43 : $itemname.hashCode());
        final Object $itemvalue = this.getItemvalue();
        result = result * PRIME + ($itemvalue == null ? 43 : $itemvalue.hashCode());
        final Object $itemcontent = this.getItemcontent();
        result = result * PRIME + ($itemcontent == null ? 43 : $itemcontent.hashCode());
        final Object $kind = this.getKind();
        result = result * PRIME + ($kind == null ? 43 : $kind.hashCode());
        final Object $effectivedays = this.getEffectivedays();
        result = result * PRIME + ($effectivedays == null ? 43 : $effectivedays.hashCode());
        final Object $toplimit = this.getToplimit();
        result = result * PRIME + ($toplimit == null ? 43 : $toplimit.hashCode());
        final Object $pushitemintegral = this.getPushitemintegral();
        result = result * PRIME + ($pushitemintegral == null ? 43 : $pushitemintegral.hashCode());
        final Object $pushkind = this.getPushkind();
        result = result * PRIME + ($pushkind == null ? 43 : $pushkind.hashCode());
        final Object $pusheffectivedays = this.getPusheffectivedays();
        result = result * PRIME + ($pusheffectivedays == null ? 43 : $pusheffectivedays.hashCode());
        final Object $pushtoplimit = this.getPushtoplimit();
        result = result * PRIME + ($pushtoplimit == null ? 43 : $pushtoplimit.hashCode());
        final Object $logo = this.getLogo();
        result = result * PRIME + ($logo == null ? 43 : $logo.hashCode());
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        final Object $urlname = this.getUrlname();
        result = result * PRIME + ($urlname == null ? 43 : $urlname.hashCode());
        final Object $isenabled = this.getIsenabled();
        result = result * PRIME + ($isenabled == null ? 43 : $isenabled.hashCode());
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
        final long $userid = this.getUserid();
        // Folds the long's high 32 bits into its low 32 with XOR, as Long.hashCode does. For
        // userid 5 the high half is 0, so it adds 5; for userid 4294967297 both halves are 1, so
        // it adds 0.
        result = result * PRIME + (int)($userid >>> 32 ^ $userid);
        return result;
    }
    /**
     * Prints every field, including the in-memory tablename, tablecode and userid, so a new object
     * shows tablename=sys_member_setup and userid=0.
     */
    public String toString() {
        return "SysMemberSetup(id=" + this.getId() + ", memberid=" + this.getMemberid() + ", tasktype=" + this.getTasktype() + ", pushtype=" + this.getPushtype() + ", item=" + this.getItem() + ", itemname=" + this.getItemname() + ", itemvalue=" + this.getItemvalue() + ", itemcontent=" + this.getItemcontent() + ", kind=" + this.getKind() + ", effectivedays=" + this.getEffectivedays() + ", toplimit=" + this.getToplimit() + ", pushitemintegral=" + this.getPushitemintegral() + ", pushkind=" + this.getPushkind() + ", pusheffectivedays=" + this.getPusheffectivedays() + ", pushtoplimit=" + this.getPushtoplimit() + ", logo=" + this.getLogo() + ", url=" + this.getUrl() + ", urlname=" + this.getUrlname() + ", isenabled=" + this.getIsenabled() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ", userid=" + this.getUserid() + ")";
    }
}
