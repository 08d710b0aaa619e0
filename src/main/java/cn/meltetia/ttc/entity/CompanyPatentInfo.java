/*
 * Maps one row of company patent counts to a MyBatis-Plus entity, with Lombok generating
 * accessors, chained setters, a builder and constructors; the framework reads the primary key
 * through pkVal.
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
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class CompanyPatentInfo extends AuthorityModel<CompanyPatentInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this auto-increment value on insert, so it stays null before then.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long companyid;
    private Integer patentcount;
    private Integer patentforutilitycount;
    private Integer patentforsoftwarecount;
    private String node;
    private Integer isenabled;
    private Date createtime;
    private String reqid;

    /**
     * Marked as not a column, so MyBatis-Plus leaves these two fields out of generated SQL.
     */
    @TableField(exist = false)
    private String tablename="company_patent_info";
    @TableField(exist = false)
    private Integer tablecode;


    @Override
    protected Serializable pkVal() {
        return this.id;
    }

}
