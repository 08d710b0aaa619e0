/*
 * Maps a link record tying a string tree node to a resource id and a page id, with an enable flag
 * and audit fields, as a mutable MyBatis-Plus entity. Setters return the instance for chaining,
 * and two fields, tablename and tablecode, are kept off the column mapping yet included in
 * toString, equals and hashCode. Unlike SysPushvalueSetup, equality and hashing here use only this
 * class's own fields and ignore superclass state, and creator and updater are Integer rather than
 * Long.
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
 * 字典资源篇章关系表
 */
public class SysResourcePageLk extends AuthorityModel<SysResourcePageLk> {

    private static final long serialVersionUID = 1L;
    /**
     * Declared as database auto-increment, so a new link is inserted with id null and receives the
     * generated value.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 树节点
     */
    private String node;
    /**
     * 所属资源
     */
    private Integer resourceid;
    /**
     * 所属篇章
     */
    private Integer pageid;
    /**
     * 是否启用
     */
    private Integer isenable;
    /**
     * 创建者
     */
    private Integer creator;
    /**
     * 更新者
     */
    private Integer updater;
    /**
     * Filled automatically on insert only, so later updates made through that route keep the
     * original creation time.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * Filled on both insert and update, so it changes with every save that goes through the fill
     * path.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * Kept out of the column mapping by exist = false; it defaults to the table's name and is
     * changed only by setTablename.
     */
    @TableField(exist = false)
    private String tablename = "sys_resource_page_lk";
    /**
     * Also outside the mapping and null until set.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns id as the record's key for the inherited key hook; it is null before the first
     * insert assigns one.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    public Long getId() {
        return id;
    }

    public String getNode() {
        return node;
    }

    public Integer getResourceid() {
        return resourceid;
    }

    public Integer getPageid() {
        return pageid;
    }

    public Integer getIsenable() {
        return isenable;
    }

    public Integer getCreator() {
        return creator;
    }

    public Integer getUpdater() {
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
     * Every setter stores its argument unchecked and returns this, e.g. new
     * SysResourcePageLk().setResourceid(3).setPageid(7).setIsenable(1).
     */
    public SysResourcePageLk setId(Long id) {
        this.id = id;
        return this;
    }

    public SysResourcePageLk setNode( String node) {
        this.node = node;
        return this;
    }

    public SysResourcePageLk setResourceid( Integer resourceid) {
        this.resourceid = resourceid;
        return this;
    }

    public SysResourcePageLk setPageid( Integer pageid) {
        this.pageid = pageid;
        return this;
    }

    public SysResourcePageLk setIsenable( Integer isenable) {
        this.isenable = isenable;
        return this;
    }

    public SysResourcePageLk setCreator( Integer creator) {
        this.creator = creator;
        return this;
    }

    public SysResourcePageLk setUpdater( Integer updater) {
        this.updater = updater;
        return this;
    }

    public SysResourcePageLk setCreatetime( Date createtime) {
        this.createtime = createtime;
        return this;
    }

    public SysResourcePageLk setUpdatetime( Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    public SysResourcePageLk setTablename( String tablename) {
        this.tablename = tablename;
        return this;
    }

    public SysResourcePageLk setTablecode( Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    /**
     * Joins the getter values in field order; nulls print as null, so a fresh instance shows every
     * field as null except tablename.
     */
    @Override
    public String toString() {
        return "SysResourcePageLk(id=" + getId() + ", node=" + getNode() + ", resourceid=" + getResourceid()
            + ", pageid=" + getPageid() + ", isenable=" + getIsenable() + ", creator=" + getCreator()
            + ", updater=" + getUpdater() + ", createtime=" + getCreatetime() + ", updatetime=" + getUpdatetime()
            + ", tablename=" + getTablename() + ", tablecode=" + getTablecode() + ")";
    }

    /**
     * Compares the eleven fields in order and stops at the first difference, with null matching
     * only null; since super.equals is never called, two instances with the same fields are equal
     * whatever inherited state they hold.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SysResourcePageLk)) return false;
        SysResourcePageLk other = (SysResourcePageLk) o;
        // The reverse canEqual test lets a subclass refuse to equal a plain SysResourcePageLk,
        // keeping the relation symmetric.
        if (!other.canEqual((Object) this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$node = this.getNode();
        Object other$node = other.getNode();
        if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
        Object this$resourceid = this.getResourceid();
        Object other$resourceid = other.getResourceid();
        if (this$resourceid == null ? other$resourceid != null : !this$resourceid.equals(other$resourceid))
            return false;
        Object this$pageid = this.getPageid();
        Object other$pageid = other.getPageid();
        if (this$pageid == null ? other$pageid != null : !this$pageid.equals(other$pageid)) return false;
        Object this$isenable = this.getIsenable();
        Object other$isenable = other.getIsenable();
        if (this$isenable == null ? other$isenable != null : !this$isenable.equals(other$isenable)) return false;
        Object this$creator = this.getCreator();
        Object other$creator = other.getCreator();
        if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
        Object this$updater = this.getUpdater();
        Object other$updater = other.getUpdater();
        if (this$updater == null ? other$updater != null : !this$updater.equals(other$updater)) return false;
        Object this$createtime = this.getCreatetime();
        Object other$createtime = other.getCreatetime();
        if (this$createtime == null ? other$createtime != null : !this$createtime.equals(other$createtime))
            return false;
        Object this$updatetime = this.getUpdatetime();
        Object other$updatetime = other.getUpdatetime();
        if (this$updatetime == null ? other$updatetime != null : !this$updatetime.equals(other$updatetime))
            return false;
        // tablename is compared too, so changing it through setTablename makes otherwise identical
        // records unequal.
        Object this$tablename = this.getTablename();
        Object other$tablename = other.getTablename();
        if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;
        Object this$tablecode = this.getTablecode();
        Object other$tablecode = other.getTablecode();
        if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
        return true;
    }

    /**
     * Accepts any SysResourcePageLk or subclass instance; a subclass can override it to narrow the
     * match.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof SysResourcePageLk;
    }

    /**
     * Folds the same eleven fields as equals, in the same order, keeping equal objects on equal
     * codes; each step multiplies by 59 and adds the field hash, or 43 for null.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        // Starts at 1 rather than the superclass hash, matching equals, which also ignores
        // inherited state.
        int result = 1;
        Object $id = this.getId();
        // Example: with id and node both null, result becomes 1 * 59 + 43 = 102 here and 102 * 59
        // + 43 = 6061 after node.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $node = this.getNode();
        result = result * PRIME + ($node == null ? 43 : $node.hashCode());
        Object $resourceid = this.getResourceid();
        result = result * PRIME + ($resourceid == null ? 43 : $resourceid.hashCode());
        Object $pageid = this.getPageid();
        result = result * PRIME + ($pageid == null ? 43 : $pageid.hashCode());
        Object $isenable = this.getIsenable();
        result = result * PRIME + ($isenable == null ? 43 : $isenable.hashCode());
        Object $creator = this.getCreator();
        result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
        Object $updater = this.getUpdater();
        result = result * PRIME + ($updater == null ? 43 : $updater.hashCode());
        Object $createtime = this.getCreatetime();
        result = result * PRIME + ($createtime == null ? 43 : $createtime.hashCode());
        Object $updatetime = this.getUpdatetime();
        result = result * PRIME + ($updatetime == null ? 43 : $updatetime.hashCode());
        Object $tablename = this.getTablename();
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        Object $tablecode = this.getTablecode();
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result;
    }
}
