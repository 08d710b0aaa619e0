/*
 * Maps one parent link between nodes: the row's id sits under parentid, and isenabled turns the
 * link on or off.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 关联节点表: id 的上级为 parentid
 */
@Data
@Accessors(chain = true)
public class Noderelation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * INPUT means the caller supplies the id, so each node has at most one row and one parent
     * here.
     */
    @TableId(value = "id", type = IdType.INPUT)
    private String id;
    private String parentid;
    /**
     * A nullable Integer, so a check for "enabled" must also handle null.
     */
    private Integer isenabled;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "noderelation";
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
