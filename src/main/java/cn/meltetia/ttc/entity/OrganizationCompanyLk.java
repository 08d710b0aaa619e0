/*
 * Maps one row linking an organization group to a company, holding an auto-increment id, the group
 * id and name, and the company id. Lombok setters return the instance so calls can be chained, and
 * equals/hashCode ignore superclass state.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)

@EqualsAndHashCode(callSuper = false) @ToString
public class OrganizationCompanyLk extends AuthorityModel<OrganizationCompanyLk> {

private static final long serialVersionUID = 1L;


/**
     * 主键id
     */
        @TableId(value = "id", type = IdType.AUTO)
        private Long id;
    /**
     * 分组id
     */
    private Long organizationid;
    /**
     * 组名
     */
    private String orgname;
    /**
     * 公司id
     */
    private Long companyid;

    /**
     * This is not a column; each instance carries its own table name as a plain value.
     */
    @TableField(exist = false)
        private String tablename = "organization_company_lk";

    /**
     * Returns the id as the primary key value, which is null while the id is unset.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
    /**
     * This is also not a column, and it stays null unless it is set.
     */
    @TableField(exist = false)
    private Integer tablecode;

}
