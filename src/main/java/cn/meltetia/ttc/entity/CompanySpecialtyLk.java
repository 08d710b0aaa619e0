/*
 * Maps one row of a company-specialty link table through MyBatis-Plus annotations, tying a company
 * id and a referenced id to a specialty name, level and enabled flag. The database assigns the id,
 * MyBatis-Plus fills the timestamps, and three fields marked exist = false carry extra data that
 * is never written to the table.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok generates the accessors, its setters return this for chaining, and equality also compares
 * the parent class's fields.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class CompanySpecialtyLk extends AuthorityModel<CompanySpecialtyLk> {
    private static final long serialVersionUID = 1L;

    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 公司id
     */
    private Long companyid;
    /**
     * Primitive int, so an unset link type reads as 0 rather than null.
     */
    private int linktype;
    /**
     * 引用id
     */
    private Long connid;
    /**
     * 条件对应专业名称
     */
    private String specialtyname;
    /**
     * 条件对应级别
     */
    private Integer level;
    /**
     * 内容/说明
     */
    private String content;
    private Integer issave;
    /**
     * 是否有效
     */
    private Integer isenabled;
    /**
     * 保 留 字 段 1
     */
    private String by1;
    /**
     * 保 留 字 段 2
     */
    private String by2;
    /**
     * 保 留 字 段 3
     */
    private String by3;
    /**
     * 创建时间
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    /**
     * 创建用户id
     */
    private Long creator;
    /**
     * 更新时间
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * 更新用户id
     */
    private Long updater;
    /**
     * 备 注
     */
    private String remark;

    /**
     * Excluded from SQL; every instance starts with this table name.
     */
    @TableField(exist = false)
    private String tablename = "company_specialty_lk";

    @TableField(exist = false)
    private Integer tablecode;

    @TableField(exist = false)
    private String levelname;

    /**
     * Returns the auto-increment id, which stays null until an insert assigns it.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Hand-written chained setter, so Lombok does not generate its own.
     */
    public CompanySpecialtyLk setTablecode(Integer tablecode) {
        this.tablecode = tablecode;
        return this;
    }

    public CompanySpecialtyLk setLevelname(String levelname) {
        this.levelname = levelname;
        return this;
    }
}
