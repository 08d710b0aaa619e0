/*
 * Maps one linkage row tying a statistics item, by itemid, to a linked object name and indicator
 * value, through AuthorityModel. Lombok generates accessors with chained setters. The table name
 * and code fields are in-memory only and not mapped to columns.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * equals and hashCode cover only fields declared in this class, not inherited ones.
 */
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@Data
public class StatisticsItemLk extends AuthorityModel<StatisticsItemLk> {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 统计项id
     */
    private Long itemid;
    /**
     * 统计项联动对象名称
     */
    private String itemlkname;
    /**
     * 统计项联动指标值
     */
    private String itemlkvalue;
    /**
     * 预留字段1
     */
    private String by1;
    /**
     * 预留字段2
     */
    private String by2;

    /**
     * 表名
     */
    @TableField(exist = false)
    private String tablename = "statistics_item_lk";
    /**
     * 表CODE码
     */
    @TableField(exist = false)
    private Integer tablecode;


    /**
     * Supplies the auto-increment id as the primary key for the base model's key-based operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
