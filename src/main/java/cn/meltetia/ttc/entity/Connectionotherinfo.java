/*
 * Maps one row of process-stage information for a connection and company, such as interview
 * contact, details, time and image list. It extends AuthorityModel typed on itself. Lombok
 * supplies getters, setters that return this for chaining, toString, and equals and hashCode.
 * Those last two use only this class's fields, because callSuper defaults to false.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 过程中信息表
 * </p>
 */
@Setter
@Getter
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
public class Connectionotherinfo extends AuthorityModel<Connectionotherinfo> {

    /**
     * The database assigns this auto-increment key on insert.
     */
    @TableId(value="id", type= IdType.AUTO)
    private Long id;
    private Long connid;
    private Long companyid;
    private String orgname;
    private String interviewcontact;
    private String interviewcontactposition;
    private String interviewallcontact;
    private String interviewdetail;
    private Date interviewtime;
    private Integer isenabled;
    private String imagelists;
    /**
     * Filled only on insert, and this entity has no update timestamp.
     */
    @TableField(value = "createtime",fill = FieldFill.INSERT)
    private Date createtime;
    private String nodeid;
    /**
     * Not a column. It names the matching table and stays off generated SQL.
     */
    @TableField(exist = false)
    private String tablename = "connectionotherinfo";
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Supplies id as this row's primary-key value.
     */
    protected Serializable pkVal() {
        return this.id;
    }

}
