/*
 * Maps one row of the company_hignendproduct_lk table for MyBatis-Plus, linking a company to a
 * product record with its enabled, save or submit, and audit state. Lombok generates accessors,
 * chained setters that return this, a builder, and equals, hashCode and toString. The table name
 * and code fields are held only in memory.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * Equality and hash codes also include the fields inherited from AuthorityModel. The all-args
 * constructor is package-private, so other packages build instances through the builder or the
 * no-arg constructor plus setters.
 */
@EqualsAndHashCode(callSuper = true)
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder
@ToString
@Accessors(chain = true)
public class CompanyHignendproductLk extends AuthorityModel<CompanyHignendproductLk> {

    private static final long serialVersionUID=1L;

    /**
     * With AUTO, id stays null until insert, when the database-generated key is used.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 公司基本信息ID
     */
    private Long companyid;

    /**
     * 关联类型-1-自研，2-合作
     */
    private Integer linktype;

    /**
     * 高端产品名称
     */
    private String productname;

    /**
     * 高端产品描述
     */
    private String productdescription;

    /**
     * 设备库关联ID，多选关联数据字典#G03
     */
    private String libequipment;

    /**
     * 状态，1-有效，0-无效
     */
    private Integer isenabled;

    /**
     * 1-保存，2，提交
     */
    private Integer issave;

    /**
     * 创建时间
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;

    /**
     * 创建人
     */
    private Long creator;

    /**
     * 修改时间
     */
    @TableField(value = "updatetime",fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * 修改人
     */
    private Long updater;

    /**
     * 备注
     */
    private String remark;

    /**
     * 数据来源渠道：生产线数采=1，MES=2
     */
    private Integer sourcetype;

    /**
     * 对接表ID
     */
    private Long connid;

    /**
     * 源头表请求ID
     */
    private String reqId;


    /**
     * Not a column. Builder.Default keeps this default for builder-made objects, which would
     * otherwise get null.
     */
    @TableField(exist = false)
    @Builder.Default
    private String tablename = "company_hignendproduct_lk";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Supplies id as this row's primary key to the inherited model code; it is null before insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
