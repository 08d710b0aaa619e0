/*
 * Row model for the company_iur_lk table, mapped through MyBatis-Plus annotations and created with
 * Lombok's chained setters, builder or all-args constructor. The timestamps are filled by the
 * library's field fill on insert and update. The tablename and tablecode fields travel with the
 * object but are not stored.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity mapped to the company_iur_lk table.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@Builder()
@NoArgsConstructor
@AllArgsConstructor
public class CompanyIurLk extends AuthorityModel<CompanyIurLk> {
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this on insert through auto-increment, so new objects leave id null.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long companyid;

    /**
     * Primitive int, so it defaults to 0 and can't be null, unlike the Integer fields.
     */
    private int linktype;

    private String cooperateschool;

    private String cooperatedetail;

    private Integer yid;

    private String productyear;

    private String productname;

    private Integer type;

    /**
     * Filled only on insert, while updatetime below is filled on both insert and update.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    private Long creator;

    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    private Long updater;

    private String remark;

    private Integer isenabled;

    private Integer issave;

    private String by1;

    private String by2;

    private String by3;

    private String by4;

    private Integer sourcetype;

    private Long connid;

    private String reqId;

    /**
     * Not a column; builder() keeps this default unless tablename(...) is called.
     */
    @TableField(exist = false)
    @Builder.Default
    private String tablename = "company_iur_lk";

    /**
     * Not a column, and without a builder default it stays null unless set.
     */
    @TableField(exist = false)
    private Integer tablecode;

    @Override
    protected Serializable pkVal() {
        // Hands id to the base model as this record's primary key value; it is null until
        // assigned.
        return this.id;
    }

}
