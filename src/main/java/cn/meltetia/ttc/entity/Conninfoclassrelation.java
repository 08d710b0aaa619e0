/*
 * Maps one row that pairs an infoid with a claid, and records creator, updater and timestamps.
 * Lombok supplies chained setters, getters, equals, hashCode and toString over its own fields.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Setter
@Getter
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
public class Conninfoclassrelation {

    private static final long serialVersionUID = 1L;

    @TableId(value="id", type= IdType.AUTO)
    private Long id;
    private Long infoid;
    private Long claid;
    private Long creator;
    /**
     * Filled automatically on insert only.
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;
    private Long updater;
    /**
     * Filled automatically on both insert and update.
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * Not a column. It defaults to the matching table name.
     */
    @TableField(exist = false)
    private String tablename = "conninfoclassrelation";
    @TableField(exist = false)
    private Integer tablecode;
    /**
     * Returns id as the primary-key value, which is null before insert.
     */
    protected Serializable pkVal() {
        return this.id;
    }

}
