/*
 * Maps one high-level talent linked to a company in company_highleveltalents_lk. It holds
 * identity, education, contact, employment and talent-level fields, plus flags and the batch
 * request that entered it. Its equals and hashCode also count the AuthorityModel fields, and the
 * two times come from TimeMetaObjectHandler.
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
 * 企业高层次人才关联表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class CompanyHighleveltalentsLk extends AuthorityModel<CompanyHighleveltalentsLk> {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database, so id is null until insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long companyid;
    private Long oid;
    private Long connid;
    private Integer linktype;
    /** 资源类型, 数字文本 */
    private String restype;
    private String name;
    /** 身份证号 */
    private String cardno;
    private Integer sex;
    /**
     * Free text rather than a Date, so no date format is checked.
     */
    private String birthday;
    private String birthplace;
    /** 国籍 */
    private String nationality;
    /** 民族 */
    private String nation;
    /** 政治面貌 */
    private String politicallandscape;
    /** 职务 */
    private String position;
    /** 职称 */
    private String positionaltitles;
    /** 学历 */
    private Integer academicdegree;
    /**
     * A separate Integer from academicdegree. Both are null when not given.
     */
    private Integer education;
    /** 毕业院校 */
    private String schoolname;
    /** 所属院系 */
    private String academy;
    /** 研究领域 */
    private String domain;
    /** 行业分类 */
    private String category;
    private String tel;
    private String email;
    /** 通讯地址 */
    private String communicateAddress;
    /** 简介 */
    private String about;
    private String photo;
    private String responsible;
    /** 人才认定级别 */
    private String talentidentificationlevel;
    /** 人才标签 */
    private String talentslabelname;
    /** 是否海外 */
    private Integer isabrod;
    /** 海外状态 */
    private String abroadState;
    /** 是否全职 */
    private Integer isfulltime;
    /** 入职时间 */
    private Date entryTime;
    /** 离职时间 */
    private Date dimissionTime;
    /**
     * These Integer flags can be null as well as hold a value, so checks must allow for null.
     */
    private Integer ishaspatent;
    private Integer isenabled;
    private Integer issave;
    private Integer sourcetype;
    /** 批量录入请求id */
    private String reqId;
    private String remark;
    /**
     * Filled on insert only while null, so imported rows may keep a given time.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    /**
     * Filled on insert if null, and reset to now on every update.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    /**
     * Set by the caller; nothing here fills it.
     */
    private Long updater;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "company_highleveltalents_lk";
    /**
     * Not a column and not set here, so it stays null unless a caller fills it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands the auto id to the superclass as the key; it is null before insert.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
