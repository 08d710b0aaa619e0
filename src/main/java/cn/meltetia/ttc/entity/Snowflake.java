/*
 * Snowflake maps one row of the snowflake table, which records a node by IP address, MAC address,
 * group number, number and an integer active flag. Callers fill it through chained setters, and
 * the database assigns id on insert. equals, hashCode and toString all read the same eight fields
 * through their getters, tablename and tablecode included, even though neither is a column.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * 雪花算法节点记录
 */
public class Snowflake implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * IP地址
     */
    private String ipaddress;
    /**
     * 分组号
     */
    private Integer groupnum;
    /**
     * 编号
     */
    private Integer num;
    /**
     * 是否正在使用
     */
    private Integer isactive;
    /**
     * MAC地址
     */
    private String mac;
    /**
     * exist = false leaves tablename out of every generated SQL column list. Its default
     * "snowflake" is still part of equals and hashCode.
     */
    @TableField(exist = false)
    private String tablename = "snowflake";
    /**
     * tablecode is likewise excluded from SQL. It starts as null, and only setTablecode changes
     * it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Snowflake extends only Object, so pkVal overrides nothing. It simply returns id, which is
     * null until setId is called or an insert assigns the auto-increment value.
     */
    protected Serializable pkVal() {
        return this.id;
    }

    public Long getId() {
        return id;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public Integer getGroupnum() {
        return groupnum;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getIsactive() {
        return isactive;
    }

    public String getMac() {
        return mac;
    }

    public String getTablename() {
        return tablename;
    }

    public Integer getTablecode() {
        return tablecode;
    }

    /**
     * The setters store their arguments as given, with no check, and return this so calls can
     * chain. Null is accepted.
     */
    public Snowflake setId(Long id) {
        this.id = id;
        return this;
    }

    public Snowflake setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
        return this;
    }

    public Snowflake setGroupnum(Integer groupnum) {
        this.groupnum = groupnum;
        return this;
    }

    public Snowflake setNum(Integer num) {
        this.num = num;
        return this;
    }

    public Snowflake setIsactive(Integer isactive) {
        this.isactive = isactive;
        return this;
    }

    public Snowflake setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public Snowflake setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }

    public Snowflake setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    /**
     * equals compares the eight fields in declaration order with a null-safe rule: two nulls
     * match, null against a value does not, and otherwise the field's own equals decides.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Snowflake)) return false;
        Snowflake other = (Snowflake) o;
        // Calling canEqual on the other object keeps equals symmetric if a subclass narrows which
        // types it will accept.
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$ipaddress = this.getIpaddress();
        Object other$ipaddress = other.getIpaddress();
        if (this$ipaddress == null ? other$ipaddress != null : !this$ipaddress.equals(other$ipaddress)) return false;
        Object this$groupnum = this.getGroupnum();
        Object other$groupnum = other.getGroupnum();
        if (this$groupnum == null ? other$groupnum != null : !this$groupnum.equals(other$groupnum)) return false;
        Object this$num = this.getNum();
        Object other$num = other.getNum();
        if (this$num == null ? other$num != null : !this$num.equals(other$num)) return false;
        Object this$isactive = this.getIsactive();
        Object other$isactive = other.getIsactive();
        // isactive is compared as an Integer by value, so 1 and a separately boxed 1 match.
        if (this$isactive == null ? other$isactive != null : !this$isactive.equals(other$isactive)) return false;
        Object this$mac = this.getMac();
        Object other$mac = other.getMac();
        if (this$mac == null ? other$mac != null : !this$mac.equals(other$mac)) return false;
        Object this$tablename = this.getTablename();
        Object other$tablename = other.getTablename();
        if (this$tablename == null ? other$tablename != null : !this$tablename.equals(other$tablename)) return false;
        Object this$tablecode = this.getTablecode();
        Object other$tablecode = other.getTablecode();
        if (this$tablecode == null ? other$tablecode != null : !this$tablecode.equals(other$tablecode)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Snowflake;
    }

    /**
     * hashCode uses the same eight fields as equals, so objects that are equal always share a
     * hash. It starts at 1, then multiplies by 59 and adds each field's hash, or 43 for null. For
     * example, a null id gives 102 after the first step.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $ipaddress = this.getIpaddress();
        result = result * PRIME + ($ipaddress == null ? 43 : $ipaddress.hashCode());
        Object $groupnum = this.getGroupnum();
        result = result * PRIME + ($groupnum == null ? 43 : $groupnum.hashCode());
        Object $num = this.getNum();
        result = result * PRIME + ($num == null ? 43 : $num.hashCode());
        Object $isactive = this.getIsactive();
        result = result * PRIME + ($isactive == null ? 43 : $isactive.hashCode());
        Object $mac = this.getMac();
        result = result * PRIME + ($mac == null ? 43 : $mac.hashCode());
        Object $tablename = this.getTablename();
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        Object $tablecode = this.getTablecode();
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as "null", and tablename always shows its current value, "snowflake"
        // unless it has been set to something else.
        return "Snowflake(id=" + this.getId() + ", ipaddress=" + this.getIpaddress() + ", groupnum=" + this.getGroupnum() + ", num=" + this.getNum() + ", isactive=" + this.getIsactive() + ", mac=" + this.getMac() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }
}
