/*
 * Maps one user's epidemic-service request: text choice fields, an introduction and a status, with
 * filled create and update times. It is a chainable Lombok bean.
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

/**
 * 疫情防控用户服务信息表
 */
@Data
@Accessors(chain = true)
public class EpidemicService implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /** "true" when chosen */
    private String demandcollect0;
    /**
     * Text columns, so a choice here is read as a string, not as a boolean.
     */
    private String demandcollect1;
    private String demandcollect2;
    private String govservicedemand8;
    private String introduction;
    /**
     * A nullable Integer with no meaning fixed by this class.
     */
    private Integer status;
    /**
     * Filled on insert only while null.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * Filled on insert if null and refreshed on each update.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "epidemic_service";
    /**
     * Not a column and not set here; it stays null unless set.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns the auto id, which is null before insert.
     */
    protected Serializable pkVal() {
        return this.id;
    }
}
