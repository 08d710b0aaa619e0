/*
 * Maps one row of the inpection_property table through MyBatis-Plus, with Lombok generating
 * accessors, equals, hashCode and toString, and setters that return this for chaining. The last
 * three fields are marked exist = false, so they travel with the object but are never read from or
 * written to a column.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * inpection_property表
 */
@Data
@Accessors(chain = true)
public class InspectionProperty implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * IdType.AUTO leaves the id to the database's auto-increment column.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private String info;
    private String property;
    /**
     * 属性的输入方式
     */
    private Integer type;
    private Integer restype;
    /**
     * 是否必输
     */
    private Integer ismust;
    /**
     * 选项的内容
     */
    private String selectionvalue;
    private String group;
    /**
     * 显示的标志
     */
    private String isshow;

    /**
     * 表名
     */
    @TableField(exist = false)
    private String tablename = "inpection_property";
    /**
     * 表中数据唯一标识
     */
    @TableField(exist = false)
    private Integer tablecode;

    @TableField(exist = false)
    private String value;
}
