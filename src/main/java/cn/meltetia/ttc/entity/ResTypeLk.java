/*
 * Holds one row linking resid to a type id as a MyBatis-Plus entity with a database-generated id.
 * No fill annotations are present, so the creator, updater and time fields stay null unless the
 * caller sets them.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 数据模型与分类关系表
 * </p>
 */
@Data
@Accessors(chain = true)
public class ResTypeLk {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id",type = IdType.AUTO)
    private Long id;
    /**
     * 模型id
     */
    private Long resid;
    /**
     * 分类id
     */
    private Long type;

    private Integer isenabled;

    private Long creator;

    private Date createtime;
    private Long updater;

    private Date updatetime;

    /**
     * Not a column: exist = false keeps it out of SQL.
     */
    @TableField(exist = false)
    private String tablename = "res_type_lk";

    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }


}
