/*
 * Holds a company's provincial-enterprise review record as a MyBatis-Plus entity, with Lombok
 * generating a builder, both constructors, chained accessors and value methods. The recognition
 * date is mapped with the IGNORED strategy, so updates write that column even when the field is
 * null, which clears a stored date. The database assigns id on insert.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldStrategy;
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
 * Equality and hash code cover only this class's own fields, not inherited state.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
@ToString
public class CompanyProvincial extends AuthorityModel<CompanyProvincial> {

    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 企业id
     */
    private Long companyid;

    /**
     * 是否是省级企业(0未评审，1需补材料，2已评审A，3已评审B，4已评审C)
     */
    private Integer isprovincialenterprise;

    /**
     * 认定日期
     */
    @TableField(strategy = FieldStrategy.IGNORED)
    private Date recognizedate;

    /**
     * 认定类型0零级企业1A认定2B认定3专精特新c级企业(findNationalPolicy)
     */
    private String provincialname;

    /**
     * 节点，参考tc_node_tree
     */
    private String node;

    /**
     * 创建时间
     */
    private Date createtime;

    /**
     * 请求标识
     */
    private String reqId;

    /**
     * Without Builder.Default the builder would leave this null, but with it built objects also
     * carry the table name. It is not a column.
     */
    @TableField(exist = false)
    @Builder.Default
    private String tablename= "company_provincial";

    /**
     * This has no default, so it is null unless set. It is not a column.
     */
    @TableField(exist = false)
    private  Integer tablecode;

    @Override
    protected Serializable pkVal() {
        return id;
    }

}
