/*
 * Maps one row of the node_appkey_lk table to an object for MyBatis-Plus. Each row pairs a node
 * string with an appkeyid string and has two spare text columns, by1 and by2. The fluent setters
 * return the same instance, so a row can be built in one chained expression, and pkVal hands the
 * id to the persistence layer as the primary key. The tablename and tablecode fields live only in
 * memory, yet equals, hashCode and toString all include them alongside the column fields.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;

/**
 * @Description: (node_appkey_lk)表实体类
 */
public class NodeAppkeyLk extends AuthorityModel<NodeAppkeyLk> {
    
/**
 * Serialized copies stay readable only while this value and the field layout stay unchanged
 * together.
 */
private static final long serialVersionUID = 1L;

                     
/**
 * Primary key mapped to column id with IdType.AUTO, so the database assigns it on insert; on a
 * freshly built object it is null unless setId was called.
 */
@TableId(value = "id", type = IdType.AUTO)
private Long id;

                                  
/**
 * Fields without annotations map to columns by name, under the naming rules MyBatis-Plus is
 * configured with.
 */
private String node;

                                  
private String appkeyid;

                                  
private String by1;

                                  
private String by2;


/**
 * exist = false keeps MyBatis-Plus from reading or writing this as a column; it starts as the
 * table name and can be replaced through setTablename.
 */
@TableField(exist = false)
private String tablename = "node_appkey_lk";

/**
 * Also excluded from SQL mapping; it starts null and changes only through setTablecode.
 */
@TableField(exist = false)
private Integer tablecode;

    
    /**
     * Supplies the id as this record's primary key value, which is null before insert unless
     * assigned by hand.
     */
    protected Serializable pkVal() {
        return this.id;
    }
    

    public Long getId() {
        return id;
    }
        
    public String getNode() {
        return node;
    }
        
    public String getAppkeyid() {
        return appkeyid;
    }
        
    public String getBy1() {
        return by1;
    }
        
    public String getBy2() {
        return by2;
    }
        
    public String getTablename() {
        return tablename;
    }
        
    public Integer getTablecode() {
        return tablecode;
    }
    
    /**
     * Each setter assigns its field and returns this, so calls chain, e.g. new
     * NodeAppkeyLk().setNode(n).setAppkeyid(k).
     */
    public NodeAppkeyLk setId(Long id) {
        this.id = id;
        return this;
    }
                                        
    
    public NodeAppkeyLk setNode(String node) {
        this.node = node;
        return this;
    }
                                        
    
    public NodeAppkeyLk setAppkeyid(String appkeyid) {
        this.appkeyid = appkeyid;
        return this;
    }
                                        
    
    public NodeAppkeyLk setBy1(String by1) {
        this.by1 = by1;
        return this;
    }
                                        
    
    public NodeAppkeyLk setBy2(String by2) {
        this.by2 = by2;
        return this;
    }
                                                                    
    
    public NodeAppkeyLk setTablename(String tablename) {
        this.tablename = tablename;
        return this;
    }
                                        
    
    public NodeAppkeyLk setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }
    

    /**
     * Reads every field through its getter, the two non-column fields included; null values print
     * as the word null.
     */
    @Override
    public String toString() {
        return "NodeAppkeyLk(id=" + this.getId() + ", node=" + this.getNode() + ", appkeyid=" + this.getAppkeyid() + ", by1=" + this.getBy1() + ", by2=" + this.getBy2() + ", tablename=" + this.getTablename() + ", tablecode=" + this.getTablecode() + ")";
    }

    /**
     * Compares all seven fields, treating two nulls as equal. canEqual is asked of the other
     * object, so a subclass that narrows canEqual is refused in both directions.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NodeAppkeyLk)) return false;
        NodeAppkeyLk other = (NodeAppkeyLk) o;
        if (!other.canEqual(this)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$node = this.getNode();
        Object other$node = other.getNode();
        if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
        Object this$appkeyid = this.getAppkeyid();
        Object other$appkeyid = other.getAppkeyid();
        if (this$appkeyid == null ? other$appkeyid != null : !this$appkeyid.equals(other$appkeyid)) return false;
        Object this$by1 = this.getBy1();
        Object other$by1 = other.getBy1();
        if (this$by1 == null ? other$by1 != null : !this$by1.equals(other$by1)) return false;
        Object this$by2 = this.getBy2();
        Object other$by2 = other.getBy2();
        if (this$by2 == null ? other$by2 != null : !this$by2.equals(other$by2)) return false;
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
        return other instanceof NodeAppkeyLk;
    }

    /**
     * Folds in the same seven fields in the same order as equals, so equal objects hash alike.
     * Starting from 1, each null adds 43 after multiplying by 59: two leading nulls give
     * 1*59+43=102, then 102*59+43=6061. Int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $node = this.getNode();
        result = result * PRIME + ($node == null ? 43 : $node.hashCode());
        Object $appkeyid = this.getAppkeyid();
        result = result * PRIME + ($appkeyid == null ? 43 : $appkeyid.hashCode());
        Object $by1 = this.getBy1();
        result = result * PRIME + ($by1 == null ? 43 : $by1.hashCode());
        Object $by2 = this.getBy2();
        result = result * PRIME + ($by2 == null ? 43 : $by2.hashCode());
        Object $tablename = this.getTablename();
        result = result * PRIME + ($tablename == null ? 43 : $tablename.hashCode());
        Object $tablecode = this.getTablecode();
        result = result * PRIME + ($tablecode == null ? 43 : $tablecode.hashCode());
        return result;
    }
}
