/*
 * MyBatis-Plus entity for one row linking a company to a product, with product text, flags, audit
 * fields and loan details. Lombok generates its accessors, constructors and builder, and pkVal
 * exposes the id to the inherited model operations.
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
 * Equality and hash code include the superclass fields, and setters return this so calls can be
 * chained.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@Builder
public class CompanyProductLk extends AuthorityModel<CompanyProductLk> {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns the id on insert, so it stays null until the row is saved.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long companyid;

    private Integer linktype;

    private String productname;
    
    private String productdescription;
    
    private String libequipment;
    
    private Integer isenabled;

    private Integer issave;

    /**
     * The registered meta-object fill handler sets createtime on insert only and updatetime on
     * both insert and update.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    private Long creator;

    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    private Long updater;

    private String remark;

    private Integer sourcetype;

    private Long connid;

    private String keywords;

    private String loanrate;

    private String ratenote;

    private String bankintroduction;

    private String reqId;

    private String financialflag;

    private String position;

    private String productflag;

    /**
     * Excluded from generated SQL because no column backs it.
     */
    @TableField(exist = false)
    private  String tablename = "company_product_lk";

    @TableField(exist = false)
    private  Integer tablecode;



    /**
     * Model's by-id operations read the primary key through this method.
     */
    @Override
    protected Serializable pkVal() {
        return id;
    }
}
