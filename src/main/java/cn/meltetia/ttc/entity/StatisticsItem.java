/*
 * Maps one row of statistics_item: a name and a text value, grouped by statisticsid, with a
 * database-assigned id.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 统计项表
 */
@Data
@Accessors(chain = true)
public class StatisticsItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * There are no creator or time columns, so MyBatis-Plus fill does not apply to this entity.
     */
    private Long statisticsid;
    private String name;
    /**
     * Kept as text, so numeric statistics must be parsed by the reader.
     */
    private String value;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "statistics_item";
    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }
}
