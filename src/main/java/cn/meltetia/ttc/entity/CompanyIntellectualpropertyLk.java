/*
 * Maps one row linking a company to an intellectual property record as a MyBatis-Plus entity, with
 * Lombok generating chained setters, getters and equality that includes the base class's fields.
 * The database assigns the id, write-time fields are filled automatically, and two fields exist
 * only in memory.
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
 * 企业知识产权关系表
 */
@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode(callSuper = true)

public class CompanyIntellectualpropertyLk extends AuthorityModel<CompanyIntellectualpropertyLk> {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database's auto-increment, so id stays null until the row is
     * inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long companyid;
    /**
     * Unlike the Integer fields below, these primitive ints cannot be null and read as 0 when
     * never set.
     */
    private int linktype;
    private String intelno;
    private int inteltype;
    private int intelacquisitionmode;
    private String intellectualpropertyname;
    private String applyperson;
    private String applicationnumber;
    private String licensenumber;
    private Date applydate;
    private Date licensedate;
    private Integer issave;
    private Integer type;
    private Integer linkid;
    private Integer isenabled;
    private String by1;
    private String by2;
    private String by3;
    /**
     * Filled only on insert, while updatetime below is filled on both insert and update.
     */
    @TableField(value="createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    @TableField(value="updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;
    private String remark;
    private Integer sourcetype;
    private Long connid;
    private String reqId;
    /**
     * Not mapped to a column; it only holds the table name as a plain value.
     */
    @TableField(exist=false)
    private String tablename="company_intellectualproperty_lk";
    @TableField(exist=false)
    private Integer tablecode;



    /**
     * Gives the base model this row's id as its primary key value.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }



}
