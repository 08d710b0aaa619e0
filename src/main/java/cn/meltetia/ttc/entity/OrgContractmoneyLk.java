/*
 * Maps one row of an organisation's contract total for a year to a MyBatis-Plus entity whose id
 * comes from the database's auto-increment. Lombok setters return this for chaining. The
 * createtime and updatetime columns are left to the framework's fill.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike OperationRecord, equality ignores the superclass fields, so only the fields declared here
 * are compared.
 */
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = false)
@lombok.experimental.Accessors(chain = true)
@lombok.ToString
public class OrgContractmoneyLk extends AuthorityModel<OrgContractmoneyLk> {

    private static final long serialVersionUID = 1L;

    /**
     * 业务主键
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 机构id
     */
    private Long orgid;
    /**
     * 本年合同总额
     */
    private Double money;
    /**
     * 年date/yyyy
     */
    private String year;
    /**
     * 备用字段1
     */
    private String by1;
    /**
     * 备用字段2
     */
    private String by2;
    /**
     * 创建者
     */
    private Long creator;
    /**
     * 更新者
     */
    private Long updater;
    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * Neither field maps to a column; tablename keeps the table name as a value on each instance.
     */
    @TableField(exist = false)
    private String tablename = "org_contractmoney_lk";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns id as the primary key value, which is null before one is assigned.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
