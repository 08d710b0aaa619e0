/*
 * Maps one row of company_kunitakainfo, which records whether a company is a high-tech enterprise,
 * through MyBatis-Plus annotations on an AuthorityModel subclass. Lombok adds setters that return
 * this for chaining, a builder, and equality that ignores superclass state.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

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
 * <p>
 * 公司高企、科企
 * </p>
 *
 */
@Data
@Builder
@ToString
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class CompanyKunitakainfo extends AuthorityModel<CompanyKunitakainfo> {

    private static final long serialVersionUID = 1L;
    /**
     * AUTO leaves the key to database auto-increment, and the generated value is written back here
     * after an insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 公司id
     */
    private Long companyid;
    /**
     * 是否高企
     */
    private Integer iskunitaka;
    private String highenterprisecode;
    private String highandnewcode;
    private String node;
    /**
     * 创建时间
     */
    private Date createtime;

    /**
     * 请求Id
     */
    private String reqId;


    /**
     * Not a column. The no-args constructor and builder() apply this default; the all-args
     * constructor takes it from its argument.
     */
    @TableField(exist = false)
    @Builder.Default
    private String tablename = "company_kunitakainfo";


    /**
     * This is not a column, and unlike tablename it has no default, so it stays null until it is
     * set.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Gives id to the inherited model as its primary-key value.
     */
    @Override
    protected Serializable pkVal() {
        return id;
    }

}
