/*
 * Maps one row of company_lab_lk, a company's link to a university or institute laboratory,
 * through MyBatis-Plus annotations on an AuthorityModel subclass. Lombok adds chaining setters and
 * equality that, unlike CompanyKunitakainfo, includes superclass state. There is no builder, so
 * tablename's initializer applies on every construction. MyBatis-Plus auto-fill sets createtime on
 * insert and updatetime on both insert and update.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 企业实验室联络表
 * </p>
 *
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class CompanyLabLk extends AuthorityModel<CompanyLabLk> {

    private static final long serialVersionUID = 1L;
    /**
     * Database auto-increment assigns this key on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 企业ID
     */
    private Long companyid;
    /**
     * 类型
     */
    private int linktype;
    /**
     * 大学id/研究所id
     */
    private Long connid;
    /**
     * 大学
     */
    private String univName;

    /**
     * 实验室名称
     */
    private String labName;

    /**
     * 实验室级别
     */
    private Integer level;

    /**
     * This is not persisted: it sits beside level, but no insert or update writes it, and
     * scalename below behaves the same way.
     */
    @TableField(exist = false)
    private String levelname;


    /**
     * 实验室规模
     */
    private Integer scale;

    @TableField(exist = false)
    private String scalename;

    /**
     * 研究领域
     */
    private String domain;

    /**
     * 研发内容
     */
    private String context;

    /**
     * 是否保密
     */
    private Integer issave;

    /**
     * 是否有效
     */
    private Integer isenabled;
    /**
     * 备注
     */
    private String remark;
    private String by1;
    private String by2;
    private String by3;
    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 更新人
     */
    private Long updater;

    /**
     * This is not a column; it carries the table name as a plain value set when the object is
     * built.
     */
    @TableField(exist = false)
    private String tablename = "company_lab_lk";


    /**
     * This is not a column and starts null.
     */
    @TableField(exist = false)
    private Integer tablecode;
    /**
     * Returns id as the primary-key value for the inherited model.
     */
    @Override
    protected Serializable pkVal() {
        return id;
    }

}
