/*
 * Represents one classification row as a MyBatis-Plus entity built on AuthorityModel. It holds a
 * name, status and type codes, content and titlecode, a parentid and level, several count fields,
 * the audit columns, the fields by1 to by5, and the non-column tablename and tablecode. Callers
 * fill it through setters that return this. equals first requires canEqual from the other side and
 * a passing inherited equals, then compares every declared field null-safely. hashCode starts from
 * the inherited hash and folds the same fields in the same order, so every setter call changes
 * both results.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.enums.FieldFill;

import java.io.Serializable;
import java.util.Date;

/**
 * Extends AuthorityModel with this class as its type argument and implements Serializable, so the
 * serialVersionUID below fixes the serialized form's identity for as long as it is left unchanged.
 */
public class ConinfoClassification extends AuthorityModel<ConinfoClassification> implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private Integer templettype;
    private String name;
    private Integer status;
    /**
     * Names the column exactly as isCloud, so this mapping does not depend on any camel-case to
     * underscore conversion of the field name.
     */
    @TableField("isCloud")
    private Integer isCloud;
    private Integer moduleid;
    private Integer type;
    private Integer fixtype;
    private String content;
    private String titlecode;
    /**
     * favourcount, visitcount, commcount and infocount are Integer wrappers with no range checks.
     * They can hold null, zero or negative values, and each takes part in equality.
     */
    private Integer favourcount;
    private Integer visitcount;
    private Integer commcount;
    private Long parentid;
    private Integer level;
    private Integer infocount;
    /**
     * Marked for automatic fill on insert only, with the column named explicitly.
     */
    @TableField(fill = FieldFill.INSERT, value = "createtime")
    private Date createtime;
    private Long creator;
    /**
     * Marked for fill on both insert and update, unlike createtime, which is filled on insert
     * only.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE, value = "updatetime")
    private Date updatetime;
    private Long updater;
    /**
     * by1 and by2 are Integer while by3 to by5 are String. All five are ordinary mapped fields and
     * are included in equals, hashCode and toString.
     */
    private Integer by1;
    private Integer by2;
    private String by3;
    private String by4;
    private String by5;
    private Integer focuscount;
    /**
     * exist = false keeps tablename out of generated SQL. It starts as a fixed literal, so unless
     * set to null it always contributes a string hash.
     */
    @TableField(exist = false)
    private String tablename = "coninfo_classificaton";
    /**
     * Not a column and null by default. A caller that sets it changes equality and the hash, but
     * no stored data.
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

    public Integer getTemplettype() {
        return this.templettype;
    }

    public String getName() {
        return this.name;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Integer getIsCloud() {
        return this.isCloud;
    }

    public Integer getModuleid() {
        return this.moduleid;
    }

    public Integer getType() {
        return this.type;
    }

    public Integer getFixtype() {
        return this.fixtype;
    }

    public String getContent() {
        return this.content;
    }

    public String getTitlecode() {
        return this.titlecode;
    }

    public Integer getFavourcount() {
        return this.favourcount;
    }

    public Integer getVisitcount() {
        return this.visitcount;
    }

    public Integer getCommcount() {
        return this.commcount;
    }

    public Long getParentid() {
        return this.parentid;
    }

    public Integer getLevel() {
        return this.level;
    }

    public Integer getInfocount() {
        return this.infocount;
    }

    /**
     * Returns the stored Date object itself, so mutating it through this reference changes this
     * entity, its equality and its hash.
     */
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

    public Integer getBy1() {
        return this.by1;
    }

    public Integer getBy2() {
        return this.by2;
    }

    public String getBy3() {
        return this.by3;
    }

    public String getBy4() {
        return this.by4;
    }

    public String getBy5() {
        return this.by5;
    }

    public Integer getFocuscount() {
        return this.focuscount;
    }

    public String getTablename() {
        return this.tablename;
    }

    public Integer getTablecode() {
        return this.tablecode;
    }

    /**
     * Each setter assigns its argument without validation, null included, and returns this so
     * calls chain, e.g. new ConinfoClassification().setName("a").setLevel(1).setParentid(0L).
     */
    public ConinfoClassification setId(Long id) {
        this.id = id;
        return this;
    }

    public ConinfoClassification setTemplettype(Integer templettype) {
        this.templettype = templettype;
        return this;
    }

    public ConinfoClassification setName(String name) {
        this.name = name;
        return this;
    }

    public ConinfoClassification setStatus(Integer status) {
        this.status = status;
        return this;
    }

    /**
     * Accepts any Integer, including null. Nothing here limits isCloud to particular values.
     */
    public ConinfoClassification setIsCloud(Integer isCloud) {
        this.isCloud = isCloud;
        return this;
    }

    public ConinfoClassification setModuleid(Integer moduleid) {
        this.moduleid = moduleid;
        return this;
    }

    public ConinfoClassification setType(Integer type) {
        this.type = type;
        return this;
    }

    public ConinfoClassification setFixtype(Integer fixtype) {
        this.fixtype = fixtype;
        return this;
    }

    public ConinfoClassification setContent(String content) {
        this.content = content;
        return this;
    }

    public ConinfoClassification setTitlecode(String titlecode) {
        this.titlecode = titlecode;
        return this;
    }

    public ConinfoClassification setFavourcount(Integer favourcount) {
        this.favourcount = favourcount;
        return this;
    }

    public ConinfoClassification setVisitcount(Integer visitcount) {
        this.visitcount = visitcount;
        return this;
    }

    public ConinfoClassification setCommcount(Integer commcount) {
        this.commcount = commcount;
        return this;
    }

    /**
     * Sets parentid on its own. No relation to id or level is enforced here, so any consistency
     * between them is left to callers.
     */
    public ConinfoClassification setParentid(Long parentid) {
        this.parentid = parentid;
        return this;
    }

    public ConinfoClassification setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public ConinfoClassification setInfocount(Integer infocount) {
        this.infocount = infocount;
        return this;
    }

    /**
     * Setting createtime by hand gives it a value before any insert-time fill runs. Whether that
     * fill then overrides it depends on the fill handler, not on this class.
     */
    public ConinfoClassification setCreatetime(Date createtime) {
        this.createtime = createtime;
        return this;
    }

    public ConinfoClassification setCreator(Long creator) {
        this.creator = creator;
        return this;
    }

    public ConinfoClassification setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
        return this;
    }

    public ConinfoClassification setUpdater(Long updater) {
        this.updater = updater;
        return this;
    }

    public ConinfoClassification setBy1(Integer by1) {
        this.by1 = by1;
        return this;
    }

    public ConinfoClassification setBy2(Integer by2) {
        this.by2 = by2;
        return this;
    }

    public ConinfoClassification setBy3(String by3) {
        this.by3 = by3;
        return this;
    }

    public ConinfoClassification setBy4(String by4) {
        this.by4 = by4;
        return this;
    }

    public ConinfoClassification setBy5(String by5) {
        this.by5 = by5;
        return this;
    }

    public ConinfoClassification setFocuscount(Integer focuscount) {
        this.focuscount = focuscount;
        return this;
    }

    /**
     * Changes only the in-memory value because tablename is not a column, but it does change
     * equals and hashCode results.
     */
    public ConinfoClassification setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }

    public ConinfoClassification setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    /**
     * Prints every declared field through its getter, with content in full and null fields as
     * null. It does not call super.toString, so no state held in AuthorityModel appears.
     */
    public String toString() {
        return "ConinfoClassification(id=" + this.getId() + ", templettype=" + this.getTemplettype() + ", name=" + this.getName() + ", status=" + this.getStatus() + ", isCloud=" + this.getIsCloud() + ", moduleid=" + this.getModuleid() + ", type=" + this.getType() + ", fixtype=" + this.getFixtype() + ", content=" + this.getContent() + ", titlecode=" + this.getTitlecode() + ", favourcount=" + this.getFavourcount() + ", visitcount=" + this.getVisitcount() + ", commcount=" + this.getCommcount() + ", parentid=" + this.getParentid() + ", level=" + this.getLevel() + ", infocount=" + this.getInfocount() + ", createtime=" + this.getCreatetime() + ", creator=" + this.getCreator() + ", updatetime=" + this.getUpdatetime() + ", updater=" + this.getUpdater() + ", by1=" + this.getBy1() + ", by2=" + this.getBy2() + ", by3=" + this.getBy3() + ", by4=" + this.getBy4() + ", by5=" + this.getBy5() + ", focuscount=" + this.getFocuscount() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }

    /**
     * Compares in three stages: identity, type acceptance from both sides, then the inherited
     * equals, before any field of this class is read. After that it checks each field in
     * declaration order and returns false at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ConinfoClassification)) {
            return false;
        } else {
            ConinfoClassification other = (ConinfoClassification) o;
            // Asks the other object's canEqual, so a subclass that narrows canEqual cannot be
            // equal to a plain ConinfoClassification from either side.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                // Each field pair is null-safe: two nulls match, null against a value fails, and
                // otherwise the wrapper's own equals decides.
                Object this$id = this.getId();
                Object other$id = other.getId();

                if (this$id == null) {
                    if (other$id != null) {
                        return false;
                    }
                } else if (!this$id.equals(other$id)) {
                    return false;
                }

                // The labeled block runs the same null-safe test in another shape. A match breaks
                // out to go on to the next field, and any mismatch falls through to return false.
                label532:
                {
                    Object this$templettype = this.getTemplettype();
                    Object other$templettype = other.getTemplettype();
                    if (this$templettype == null) {
                        if (other$templettype == null) {
                            break label532;
                        }
                    } else if (this$templettype.equals(other$templettype)) {
                        break label532;
                    }

                    return false;
                }

                label525:
                {
                    Object this$name = this.getName();
                    Object other$name = other.getName();
                    if (this$name == null) {
                        if (other$name == null) {
                            break label525;
                        }
                    } else if (this$name.equals(other$name)) {
                        break label525;
                    }

                    return false;
                }

                // Integer equality is by value, so Integer 1 from two separate objects matches. An
                // Integer never equals a Long of the same number.
                Object this$status = this.getStatus();
                Object other$status = other.getStatus();
                if (this$status == null) {
                    if (other$status != null) {
                        return false;
                    }
                } else if (!this$status.equals(other$status)) {
                    return false;
                }

                label511:
                {
                    Object this$isCloud = this.getIsCloud();
                    Object other$isCloud = other.getIsCloud();
                    if (this$isCloud == null) {
                        if (other$isCloud == null) {
                            break label511;
                        }
                    } else if (this$isCloud.equals(other$isCloud)) {
                        break label511;
                    }

                    return false;
                }

                label504:
                {
                    Object this$moduleid = this.getModuleid();
                    Object other$moduleid = other.getModuleid();
                    if (this$moduleid == null) {
                        if (other$moduleid == null) {
                            break label504;
                        }
                    } else if (this$moduleid.equals(other$moduleid)) {
                        break label504;
                    }

                    return false;
                }

                Object this$type = this.getType();
                Object other$type = other.getType();
                if (this$type == null) {
                    if (other$type != null) {
                        return false;
                    }
                } else if (!this$type.equals(other$type)) {
                    return false;
                }

                label490:
                {
                    Object this$fixtype = this.getFixtype();
                    Object other$fixtype = other.getFixtype();
                    if (this$fixtype == null) {
                        if (other$fixtype == null) {
                            break label490;
                        }
                    } else if (this$fixtype.equals(other$fixtype)) {
                        break label490;
                    }

                    return false;
                }

                // String.equals compares the full content text case-sensitively. Content that
                // differs only in whitespace or case makes the objects unequal.
                label483:
                {
                    Object this$content = this.getContent();
                    Object other$content = other.getContent();
                    if (this$content == null) {
                        if (other$content == null) {
                            break label483;
                        }
                    } else if (this$content.equals(other$content)) {
                        break label483;
                    }

                    return false;
                }

                Object this$titlecode = this.getTitlecode();
                Object other$titlecode = other.getTitlecode();
                if (this$titlecode == null) {
                    if (other$titlecode != null) {
                        return false;
                    }
                } else if (!this$titlecode.equals(other$titlecode)) {
                    return false;
                }

                label469:
                {
                    Object this$favourcount = this.getFavourcount();
                    Object other$favourcount = other.getFavourcount();
                    if (this$favourcount == null) {
                        if (other$favourcount == null) {
                            break label469;
                        }
                    } else if (this$favourcount.equals(other$favourcount)) {
                        break label469;
                    }

                    return false;
                }

                label462:
                {
                    Object this$visitcount = this.getVisitcount();
                    Object other$visitcount = other.getVisitcount();
                    if (this$visitcount == null) {
                        if (other$visitcount == null) {
                            break label462;
                        }
                    } else if (this$visitcount.equals(other$visitcount)) {
                        break label462;
                    }

                    return false;
                }

                label455:
                {
                    Object this$commcount = this.getCommcount();
                    Object other$commcount = other.getCommcount();
                    if (this$commcount == null) {
                        if (other$commcount == null) {
                            break label455;
                        }
                    } else if (this$commcount.equals(other$commcount)) {
                        break label455;
                    }

                    return false;
                }

                // Long comparison by value. Two entities with null parentid count as equal here.
                Object this$parentid = this.getParentid();
                Object other$parentid = other.getParentid();
                if (this$parentid == null) {
                    if (other$parentid != null) {
                        return false;
                    }
                } else if (!this$parentid.equals(other$parentid)) {
                    return false;
                }

                Object this$level = this.getLevel();
                Object other$level = other.getLevel();
                if (this$level == null) {
                    if (other$level != null) {
                        return false;
                    }
                } else if (!this$level.equals(other$level)) {
                    return false;
                }

                label434:
                {
                    Object this$infocount = this.getInfocount();
                    Object other$infocount = other.getInfocount();
                    if (this$infocount == null) {
                        if (other$infocount == null) {
                            break label434;
                        }
                    } else if (this$infocount.equals(other$infocount)) {
                        break label434;
                    }

                    return false;
                }

                // Date.equals compares milliseconds since the epoch, so a createtime that differs
                // by one millisecond breaks equality.
                label427:
                {
                    Object this$createtime = this.getCreatetime();
                    Object other$createtime = other.getCreatetime();
                    if (this$createtime == null) {
                        if (other$createtime == null) {
                            break label427;
                        }
                    } else if (this$createtime.equals(other$createtime)) {
                        break label427;
                    }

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

                label413:
                {
                    Object this$updatetime = this.getUpdatetime();
                    Object other$updatetime = other.getUpdatetime();
                    if (this$updatetime == null) {
                        if (other$updatetime == null) {
                            break label413;
                        }
                    } else if (this$updatetime.equals(other$updatetime)) {
                        break label413;
                    }

                    return false;
                }

                label406:
                {
                    Object this$updater = this.getUpdater();
                    Object other$updater = other.getUpdater();
                    if (this$updater == null) {
                        if (other$updater == null) {
                            break label406;
                        }
                    } else if (this$updater.equals(other$updater)) {
                        break label406;
                    }

                    return false;
                }

                // by1 to by5 are compared like the other fields, so any difference in them makes
                // two otherwise identical rows unequal.
                Object this$by1 = this.getBy1();
                Object other$by1 = other.getBy1();
                if (this$by1 == null) {
                    if (other$by1 != null) {
                        return false;
                    }
                } else if (!this$by1.equals(other$by1)) {
                    return false;
                }

                label392:
                {
                    Object this$by2 = this.getBy2();
                    Object other$by2 = other.getBy2();
                    if (this$by2 == null) {
                        if (other$by2 == null) {
                            break label392;
                        }
                    } else if (this$by2.equals(other$by2)) {
                        break label392;
                    }

                    return false;
                }

                label385:
                {
                    Object this$by3 = this.getBy3();
                    Object other$by3 = other.getBy3();
                    if (this$by3 == null) {
                        if (other$by3 == null) {
                            break label385;
                        }
                    } else if (this$by3.equals(other$by3)) {
                        break label385;
                    }

                    return false;
                }

                Object this$by4 = this.getBy4();
                Object other$by4 = other.getBy4();
                if (this$by4 == null) {
                    if (other$by4 != null) {
                        return false;
                    }
                } else if (!this$by4.equals(other$by4)) {
                    return false;
                }

                label371:
                {
                    Object this$by5 = this.getBy5();
                    Object other$by5 = other.getBy5();
                    if (this$by5 == null) {
                        if (other$by5 == null) {
                            break label371;
                        }
                    } else if (this$by5.equals(other$by5)) {
                        break label371;
                    }

                    return false;
                }

                Object this$focuscount = this.getFocuscount();
                Object other$focuscount = other.getFocuscount();
                if (this$focuscount == null) {
                    if (other$focuscount != null) {
                        return false;
                    }
                } else if (!this$focuscount.equals(other$focuscount)) {
                    return false;
                }

                // tablename is compared even though it is not a column. It normally matches
                // because both sides start with the same literal, unless a setter changed one
                // side.
                label357:
                {
                    Object this$tablename = this.getTablename();
                    Object other$tablename = other.getTablename();
                    if (this$tablename == null) {
                        if (other$tablename == null) {
                            break label357;
                        }
                    } else if (this$tablename.equals(other$tablename)) {
                        break label357;
                    }

                    return false;
                }

                // tablecode is the last field checked. Reaching the return after it means every
                // field matched.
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
     * Accepts this class and any subclass. A subclass can override it to narrow equality.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ConinfoClassification;
    }

    /**
     * Starts from super.hashCode() and then folds each field as result * 59 + h, using 43 for a
     * null field, in the same order as equals. If the inherited hash were 7 and id = 5, the first
     * step gives 7 * 59 + 5 = 418, and a null templettype then gives 418 * 59 + 43 = 24705. Int
     * overflow wraps silently and stays deterministic.
     */
    public int hashCode() {
        boolean PRIME = true;
        // Seeding from the inherited hash keeps hashCode in line with equals, which also requires
        // super.equals to pass, provided AuthorityModel's own equals and hashCode agree.
        int result = super.hashCode();
        Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $templettype = this.getTemplettype();
        result = result * 59 + ($templettype == null ? 43 : $templettype.hashCode());
        Object $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        Object $status = this.getStatus();
        result = result * 59 + ($status == null ? 43 : $status.hashCode());
        Object $isCloud = this.getIsCloud();
        result = result * 59 + ($isCloud == null ? 43 : $isCloud.hashCode());
        Object $moduleid = this.getModuleid();
        result = result * 59 + ($moduleid == null ? 43 : $moduleid.hashCode());
        Object $type = this.getType();
        result = result * 59 + ($type == null ? 43 : $type.hashCode());
        Object $fixtype = this.getFixtype();
        result = result * 59 + ($fixtype == null ? 43 : $fixtype.hashCode());
        // String hashes cover the whole text, but String caches its hash, so a long content value
        // costs full work only on first use per String object.
        Object $content = this.getContent();
        result = result * 59 + ($content == null ? 43 : $content.hashCode());
        Object $titlecode = this.getTitlecode();
        result = result * 59 + ($titlecode == null ? 43 : $titlecode.hashCode());
        Object $favourcount = this.getFavourcount();
        result = result * 59 + ($favourcount == null ? 43 : $favourcount.hashCode());
        Object $visitcount = this.getVisitcount();
        result = result * 59 + ($visitcount == null ? 43 : $visitcount.hashCode());
        Object $commcount = this.getCommcount();
        result = result * 59 + ($commcount == null ? 43 : $commcount.hashCode());
        Object $parentid = this.getParentid();
        result = result * 59 + ($parentid == null ? 43 : $parentid.hashCode());
        Object $level = this.getLevel();
        result = result * 59 + ($level == null ? 43 : $level.hashCode());
        Object $infocount = this.getInfocount();
        result = result * 59 + ($infocount == null ? 43 : $infocount.hashCode());
        // Date.hashCode is derived from the millisecond value, so any change to createtime,
        // including in-place mutation of the returned Date, changes this hash.
        Object $createtime = this.getCreatetime();
        result = result * 59 + ($createtime == null ? 43 : $createtime.hashCode());
        Object $creator = this.getCreator();
        result = result * 59 + ($creator == null ? 43 : $creator.hashCode());
        Object $updatetime = this.getUpdatetime();
        result = result * 59 + ($updatetime == null ? 43 : $updatetime.hashCode());
        Object $updater = this.getUpdater();
        result = result * 59 + ($updater == null ? 43 : $updater.hashCode());
        Object $by1 = this.getBy1();
        result = result * 59 + ($by1 == null ? 43 : $by1.hashCode());
        Object $by2 = this.getBy2();
        result = result * 59 + ($by2 == null ? 43 : $by2.hashCode());
        Object $by3 = this.getBy3();
        result = result * 59 + ($by3 == null ? 43 : $by3.hashCode());
        Object $by4 = this.getBy4();
        result = result * 59 + ($by4 == null ? 43 : $by4.hashCode());
        Object $by5 = this.getBy5();
        result = result * 59 + ($by5 == null ? 43 : $by5.hashCode());
        Object $focuscount = this.getFocuscount();
        result = result * 59 + ($focuscount == null ? 43 : $focuscount.hashCode());
        // tablename is usually the non-null literal, so this step uses its string hash rather than
        // 43.
        Object $tablename = this.getTablename();
        result = result * 59 + ($tablename == null ? 43 : $tablename.hashCode());
        Object $tablecode = this.getTablecode();
        result = result * 59 + ($tablecode == null ? 43 : $tablecode.hashCode());
        // The result changes whenever any field or the inherited hash input changes, so an
        // instance used as a map key or set element must stay unmodified while stored.
        return result;
    }
}
