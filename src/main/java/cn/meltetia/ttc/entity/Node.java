/*
 * Maps one row of the general node table, keyed by a region code string, with a name, an owning
 * organisation and a page template node. It has no fields marked for fill.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 节点信息通用基础表; id 为区划代码
 */
@Data
@Accessors(chain = true)
public class Node implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * INPUT means the caller must set the region-code id before insert; the database does not make
     * one.
     */
    @TableId(value = "id", type = IdType.INPUT)
    private String id;
    private String name;
    /** 节点所属组织 */
    private Long orgid;
    /** 页面模板节点 */
    private String pagetemplet;
    /**
     * Held as a String, the same type as the id.
     */
    private String regionid;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "node";
    /**
     * Not a column and not set here; it stays null unless set.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns the caller-given string key.
     */
    protected Serializable pkVal() {
        return this.id;
    }
}
