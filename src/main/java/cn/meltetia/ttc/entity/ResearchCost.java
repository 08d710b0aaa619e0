/*
 * Maps one row of research_cost: an applicant with its code and contact, its research spending for
 * each of three years, and a proposed subsidy. The database assigns id, MyBatis-Plus marks the
 * time columns for fill, and chained Lombok setters build a row in one expression.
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
 * 研发费用后补助申报表
 */
@Data
@Accessors(chain = true)
public class ResearchCost implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long orgid;
    private String orgCode;
    private String applicantName;
    private String applicantContact;
    /** 近一年研发费 */
    private Double pastOneResearchMoney;
    private Double pastTwoResearchMoney;
    private Double pastThreeResearchMoney;
    /** 拟补助金额 */
    private String estimateSubsidyMoney;
    private String by2;
    private String by3;
    private String by4;
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "research_cost";
    /**
     * Not a column; it stays null until a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    protected Serializable pkVal() {
        return this.id;
    }
}
