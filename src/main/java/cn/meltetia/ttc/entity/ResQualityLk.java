/*
 * Holds one data quality rule row as a MyBatis-Plus entity with a database-generated id. Objects
 * come from the no-args constructor, the all-args constructor, the builder or the four-field
 * constructor, and Lombok adds accessors and chained setters.
 */
package cn.meltetia.ttc.entity;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 数据质量规则
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
@Accessors(chain = true)
public class ResQualityLk {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id",type = IdType.AUTO)
    private Long id;
    /**
     * 范围ID,QualityRuleScope 0:全表,1:表,2:字段
     */
    private Long orgid;
    /**
     * 规则
     */
    private String quality;
    /**
     * 规则描述
     */
    private String info;

    /**
     * 其他
     */
    private String by1;

    /**
     * 是否启用， QualityRuleFlag 0:启用,1:禁用
     */
    private String qualityflag;


    /**
     * The no-args and four-field constructors keep this default, while the all-args constructor
     * sets whatever value is passed.
     */
    @TableField(exist = false)
    private String tablename = "res_quality_lk";

    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Lombok's builder ignores field initializers, so this builder field carries the same default
     * into build().
     */
    public static class ResQualityLkBuilder {
        private String tablename = "res_quality_lk";
    }

    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Leaves id, by1 and tablecode null.
     */
    public ResQualityLk(Long orgid, String quality, String info, String qualityflag) {
        this.orgid = orgid;
        this.quality = quality;
        this.info = info;
        this.qualityflag = qualityflag;
    }


}
