/*
 * Maps one push-value settings record as a mutable MyBatis-Plus entity: an auto-increment id,
 * several integer and text settings, a fractional day count, an active flag, and audit fields
 * recording who changed the record and when. Fields are read through getters and written through
 * setters that return the same instance, so a caller can build a record in one chained expression.
 * Two fields, tablename and tablecode, are kept off the column mapping but still take part in
 * toString, equals and hashCode. Equality and hashing start from the superclass result and then
 * fold in every field in declaration order.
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
 * value推送设置实体
 * 
 */
public class SysPushvalueSetup extends AuthorityModel<SysPushvalueSetup> {

    private static final long serialVersionUID = 1L;
    /**
     * The key is declared as database auto-increment, so a new entity is normally inserted with id
     * left null and MyBatis-Plus writes the generated value back; pkVal exposes this same field.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 类型
     */
    private Integer pushtype;
    /**
     * 模块
     */
    private Integer item;
    /**
     * 模块名称
     */
    private String itemname;
    /**
     * 值
     */
    private Integer itemvalue;
    /**
     * 值名称
     */
    private String itemcontent;
    /**
     * 推送类型/标签
     */
    private Integer kind;
    /**
     * 有效天数
     */
    private Double effectivedays;
    /**
     * 上限
     */
    private Integer toplimit;
    /**
     * 是否启用
     */
    private Integer isactive;
    /**
     * 备注
     */
    private String remark;
    /**
     * Marked for automatic fill on insert only, so a value supplied by a fill handler is set when
     * the row is created and that route leaves it untouched on later updates.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建者
     */
    private Long creator;
    /**
     * Marked for automatic fill on both insert and update, unlike createtime, so this is the
     * timestamp that moves each time the row is saved through a filling path.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 更新者
     */
    private Long updater;
    /**
     * Not a column (exist = false), so MyBatis-Plus neither reads nor writes it; it starts as the
     * table's name and keeps that value unless setTablename replaces it, and it still counts in
     * equals and hashCode.
     */
    @TableField(exist = false)
    private String tablename = "sys_pushvalue_setup";
    /**
     * Also not a column; it stays null until setTablecode is called, and a null here hashes as 43.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands the id field to the inherited key hook; while id is null, as on a new unsaved entity,
     * the key value returned is null.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    public Long getId() {
        return id;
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

    public Integer getIsactive() {
        return isactive;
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
     * Each setter assigns its field and returns this, so calls chain, e.g. new
     * SysPushvalueSetup().setPushtype(1).setItem(2).setIsactive(1); no setter checks its argument,
     * so null and any range are accepted.
     */
    public SysPushvalueSetup setId(Long id) {
        this.id = id;
        return this;
    }

    public SysPushvalueSetup setPushtype( Integer pushtype) {
        this.pushtype = pushtype;
        return this;
    }

    public SysPushvalueSetup setItem( Integer item) {
        this.item = item;
        return this;
    }

    public SysPushvalueSetup setItemname( String itemname) {
        this.itemname = itemname;
        return this;
    }

    public SysPushvalueSetup setItemvalue( Integer itemvalue) {
        this.itemvalue = itemvalue;
        return this;
    }

    public SysPushvalueSetup setItemcontent( String itemcontent) {
        this.itemcontent = itemcontent;
        return this;
    }

    public SysPushvalueSetup setKind( Integer kind) {
        this.kind = kind;
        return this;
    }

    /**
     * Stored as a Double, so a fractional day count such as 1.5 is kept exactly as given.
     */
    public SysPushvalueSetup setEffectivedays( Double effectivedays) {
        this.effectivedays = effectivedays;
        return this;
    }

    public SysPushvalueSetup setToplimit( Integer toplimit) {
        this.toplimit = toplimit;
        return this;
    }

    public SysPushvalueSetup setIsactive( Integer isactive) {
        this.isactive = isactive;
        return this;
    }

    public SysPushvalueSetup setRemark( String remark) {
        this.remark = remark;
        return this;
    }

    public SysPushvalueSetup setCreatetime( Date createtime) {
        this.createtime = createtime;
        return this;
    }

    public SysPushvalueSetup setCreator( Long creator) {
        this.creator = creator;
        return this;
    }

    public SysPushvalueSetup setUpdatetime( Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    public SysPushvalueSetup setUpdater( Long updater) {
        this.updater = updater;
        return this;
    }

    public SysPushvalueSetup setTablename( String tablename) {
        this.tablename = tablename;
        return this;
    }

    public SysPushvalueSetup setTablecode( Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    /**
     * Builds the text from the getters in field order, and string concatenation prints a null
     * field as the word null, so a fresh instance shows id=null but tablename=sys_pushvalue_setup.
     */
    @Override
    public String toString() {
        return "SysPushvalueSetup(id=" + getId() + ", pushtype=" + getPushtype() + ", item=" + getItem()
            + ", itemname=" + getItemname() + ", itemvalue=" + getItemvalue() + ", itemcontent=" + getItemcontent()
            + ", kind=" + getKind() + ", effectivedays=" + getEffectivedays() + ", toplimit=" + getToplimit()
            + ", isactive=" + getIsactive() + ", remark=" + getRemark() + ", createtime=" + getCreatetime()
            + ", creator=" + getCreator() + ", updatetime=" + getUpdatetime() + ", updater=" + getUpdater()
            + ", tablename=" + getTablename() + ", tablecode=" + getTablecode() + ")";
    }

    /**
     * Compares the superclass state and then all seventeen fields one by one, returning false at
     * the first mismatch, with a null field matching only another null; two objects with the same
     * id but a different updatetime or tablecode are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SysPushvalueSetup)) return false;
        SysPushvalueSetup other = (SysPushvalueSetup) o;
        // Asks the other object whether it accepts this class, so a subclass that narrows canEqual
        // keeps equality symmetric even though the instanceof test above passed.
        if (!other.canEqual((Object) this)) return false;
        // Inherited state must match before any field here is looked at; SysResourcePageLk, by
        // contrast, skips the superclass in its equals.
        if (!super.equals(o)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$pushtype = this.getPushtype();
        Object other$pushtype = other.getPushtype();
        if (this$pushtype == null ? other$pushtype != null : !this$pushtype.equals(other$pushtype)) return false;
        Object this$item = this.getItem();
        Object other$item = other.getItem();
        if (this$item == null ? other$item != null : !this$item.equals(other$item)) return false;
        Object this$itemname = this.getItemname();
        Object other$itemname = other.getItemname();
        if (this$itemname == null ? other$itemname != null : !this$itemname.equals(other$itemname)) return false;
        Object this$itemvalue = this.getItemvalue();
        Object other$itemvalue = other.getItemvalue();
        if (this$itemvalue == null ? other$itemvalue != null : !this$itemvalue.equals(other$itemvalue)) return false;
        Object this$itemcontent = this.getItemcontent();
        Object other$itemcontent = other.getItemcontent();
        if (this$itemcontent == null ? other$itemcontent != null : !this$itemcontent.equals(other$itemcontent))
            return false;
        Object this$kind = this.getKind();
        Object other$kind = other.getKind();
        if (this$kind == null ? other$kind != null : !this$kind.equals(other$kind)) return false;
        Object this$effectivedays = this.getEffectivedays();
        Object other$effectivedays = other.getEffectivedays();
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ, unlike
        // the == operator.
        if (this$effectivedays == null ? other$effectivedays != null : !this$effectivedays.equals(other$effectivedays))
            return false;
        Object this$toplimit = this.getToplimit();
        Object other$toplimit = other.getToplimit();
        if (this$toplimit == null ? other$toplimit != null : !this$toplimit.equals(other$toplimit)) return false;
        Object this$isactive = this.getIsactive();
        Object other$isactive = other.getIsactive();
        if (this$isactive == null ? other$isactive != null : !this$isactive.equals(other$isactive)) return false;
        Object this$remark = this.getRemark();
        Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) return false;
        Object this$createtime = this.getCreatetime();
        Object other$createtime = other.getCreatetime();
        // Date.equals compares the millisecond values, so two instances for the same instant are
        // equal.
        if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime)) return false;
        Object this$creator = this.getCreator();
        Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        Object this$updatetime = this.getUpdatetime();
        Object other$updatetime = other.getUpdatetime();
        if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
            return false;
        Object this$updater = this.getUpdater();
        Object other$updater = other.getUpdater();
        if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
        Object this$tablename = this.getTablename();
        Object other$tablename = other.getTablename();
        if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;
        Object this$tablecode = this.getTablecode();
        Object other$tablecode = other.getTablecode();
        if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof SysPushvalueSetup;
    }

    /**
     * Mixes fields in the same order equals reads them, so equal objects give equal codes; each
     * step is result * 59 plus the field's hash, with 43 used for a null field.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        // Seeds the result with the superclass hash, matching the super.equals check, so inherited
        // state also affects the code.
        int result = super.hashCode();
        Object $id = this.getId();
        // Example: if the seed were 1 and id were null, this line gives 1 * 59 + 43 = 102; int
        // arithmetic wraps on overflow, which does not harm the hash.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $pushtype = this.getPushtype();
        result = result * PRIME + ($pushtype == null ? 43 : $pushtype.hashCode());
        Object $item = this.getItem();
        result = result * PRIME + ($item == null ? 43 : $item.hashCode());
        Object $itemname = this.getItemname();
        result = result * PRIME + ($itemname == null ? 43 : $itemname.hashCode());
        Object $itemvalue = this.getItemvalue();
        result = result * PRIME + ($itemvalue == null ? 43 : $itemvalue.hashCode());
        Object $itemcontent = this.getItemcontent();
        result = result * PRIME + ($itemcontent == null ? 43 : $itemcontent.hashCode());
        Object $kind = this.getKind();
        result = result * PRIME + ($kind == null ? 43 : $kind.hashCode());
        Object $effectivedays = this.getEffectivedays();
        result = result * PRIME + ($effectivedays == null ? 43 : $effectivedays.hashCode());
        Object $toplimit = this.getToplimit();
        result = result * PRIME + ($toplimit == null ? 43 : $toplimit.hashCode());
        Object $isactive = this.getIsactive();
        result = result * PRIME + ($isactive == null ? 43 : $isactive.hashCode());
        Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        Object $createtime = this.getCreatetime();
        result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
        Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        Object $updatetime = this.getUpdatetime();
        result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
        Object $updater = this.getUpdater();
        result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
        Object $tablename = this.getTablename();
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        Object $tablecode = this.getTablecode();
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result;
    }
}
