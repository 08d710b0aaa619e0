/*
 * Holds one row of link fields as a MyBatis-Plus entity whose id the database generates on insert
 * and whose timestamps the framework fills in. Lombok generates accessors, equals, hashCode,
 * toString, and setters that return this so calls can be chained.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
public class ResDtLk {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id",type = IdType.AUTO)
    private Long id;
    /**
     * 模型id
     */
    private Long linkid;
    /**
     * 关联其他对象的code
     */
    private Integer linkcode;
    /**
     * 数据表id
     */
    private Long connid;

    private Long resid;

    private Long creator;

    /**
     * Filled only on insert, while updatetime below is filled again on every insert and update.
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;

    private Long updater;

    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    private Integer isenabled;

    /**
     * Not a column: exist = false keeps it out of SQL.
     */
    @TableField(exist = false)
    private String tablename = "res_dt_lk";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns id, which stays null until an insert assigns one.
     */
    protected Serializable pkVal() {
        return this.id;
    }


}
