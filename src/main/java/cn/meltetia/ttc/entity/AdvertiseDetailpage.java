/*
 * Maps one advertise detail page row through MyBatis-Plus. Lombok generates the accessors, and its
 * setters return this so calls can chain. Equality and hash codes also take in the state inherited
 * from AuthorityModel.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.enums.FieldFill;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AdvertiseDetailpage extends AuthorityModel<AdvertiseDetailpage> {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;
    private String content;
    private Integer isenabled;
    /**
     * Marked for automatic fill on insert, while updatetime below is filled on both insert and
     * update.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Integer creator;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Integer updater;
    /**
     * Primitive, so an unset link id or type reads as 0, not null.
     */
    private long linkid;
    private int linktype;
    /**
     * Not a column; keeps this entity's table name as a plain value on the object.
     */
    @TableField(exist = false)
    private String tablename="advertise_detailpage";
    @TableField(exist = false)
    private Integer tablecode;

    @Override
    protected Serializable pkVal() {
        return id;
    }

}
