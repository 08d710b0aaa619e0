/*
 * Maps one row of the wide resourcelibrary table, one record shape shared by all kinds of service
 * resources. Its fields fall into groups: shared description and contact fields, classification,
 * talent, company registration, qualifications and finance, projects and contracts, and usage
 * counters. It extends AuthorityModel, whose primary-key hook pkVal is overridden here. Because of
 * callSuper, equals and hashCode also compare the superclass fields. The database assigns id,
 * MyBatis-Plus marks the time columns for fill, and tablename and tablecode travel with the object
 * without being columns.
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
 * 服务资源库表
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class Resourcelibrary extends AuthorityModel<Resourcelibrary> {

    private static final long serialVersionUID = 1L;

    /**
     * This is the database auto-increment key that pkVal returns; the separate snowflakeid below
     * is a different identifier and is not the primary key.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    // 基本信息
    /** 雪花id, 也是检索库文档id */
    private Long snowflakeid;
    private String title;
    private String summary;
    private String content;
    /** 资源类型 */
    private Integer restype;
    /** 所属节点 */
    private String comefrom;
    /** 所属组织id */
    private Long oid;
    /** 来源信息id */
    private Long otherid;
    private Long attachedorg;
    /** 组织机构代码 / 文号 */
    private String code;
    private String url;
    private String address;
    private String region;
    private String contactor;
    private String tel;
    private String email;
    private String contactemail;
    private String logo;
    private String category;
    private String domain;
    private String tag;
    private String remark;
    /** 批量录入请求id */
    private String reqId;
    private Integer isenabled;
    private Integer openlevel;
    // 分类与标签
    private Integer fixtype;
    private Integer techtype;
    private Integer tasktype;
    private Float capitalScale;
    private String cooperationmodel;
    private String cooperateuniversity;
    private String cooperateexperts;
    /** 星级 */
    private Integer starType;
    private Float factoryarea;
    private String affiliatedorg;
    /** 资质标签代码, 逗号分隔 */
    private String ishigh;
    private Integer isrecinvest;
    private Integer isipr;
    private String institutioncode;
    private Integer proficiency;
    // 人才
    private String positionaltitles;
    /** 专技职称 */
    private String rank;
    private String cardno;
    private Integer sex;
    /**
     * Birthday is kept as free text, unlike the Date columns in the registration group, so its
     * format is whatever the writer supplied.
     */
    private String birthday;
    private Integer academicdegree;
    private Integer education;
    private String politicallandscape;
    /** 曾用名 / 标签名 */
    private String formername;
    // 企业登记与经营
    private String orgscale;
    private Integer peoplenum;
    private Date registrationdate;
    private Long registrationtype;
    /**
     * A Long, so registered capital holds whole units only; any fractional part is lost before it
     * reaches the column.
     */
    private Long registrationcapital;
    private String registerCode;
    private String registerOffice;
    private Date setuptime;
    private Date operatingPeriod;
    private Date approvaltime;
    private String administrativeDivision;
    private String businessScope;
    private String manageStatus;
    private Float practicalCapital;
    private String taxpayerCode;
    private String taxcode;
    private Float taxamount;
    private Integer competenttaxauthorities;
    private Integer expropriationmethod;
    private String legalrepresentativename;
    private String legalrepresentativetel;
    private String faxNo;
    private String mailaddress;
    private String postalcode;
    private String scienceContact;
    private String scienceContactphone;
    private String technologyContact;
    private String technologyContactphone;
    private String technologyContactemail;
    private String financialContact;
    private String financialContactphone;
    private String financialContactemail;
    private String townPlatform;
    private String servicemediatorname;
    private String serviceintermediaryname;
    private String serviceintermediarytel;
    // 资质与财务
    private Date highidentificationdate;
    /**
     * The year is text, kept apart from highidentificationdate above; nothing in this class keeps
     * the two consistent.
     */
    private String highidentificationyear;
    private Integer feidipeoplecount;
    private Double feidiarea;
    /**
     * Revenue and deductible expenses come in pairs named for three years ago, two years ago and
     * last year, all as Double.
     */
    private Double threeyearsrevenue;
    private Double threeyeardeductexpenses;
    private Double twoyearrevenue;
    private Double twoyeardeductexpenses;
    private Double lastyearrevenue;
    private Double lastyeardeductexpenses;
    private Float lastyeartotalincome;
    private Float developmentcost;
    private Float developmentinchinacost;
    private Float developmentforbasecost;
    /**
     * patentcount is its own column; nothing here keeps it equal to the sum of the per-kind patent
     * counts that follow.
     */
    private Integer patentcount;
    private Integer patentfornationalcount;
    private Integer patentfornewplantcount;
    private Integer patentforcropcount;
    private Integer patentfornewdrugcount;
    private Integer patentfortraditionalmedicinecount;
    private Integer patentforintegratedcircuitcount;
    private Integer patentforutilitycount;
    private Integer patentfordesigncount;
    private Integer patentforsoftwarecount;
    /**
     * These has* columns are Integer flags, so each can be null when unset as well as holding a
     * value.
     */
    private Integer hasinlibrary;
    private Integer hasregulationorg;
    private Integer hascooperation;
    private Integer hasillegalactivities;
    private Integer hastransformation;
    private Integer hasthreestations;
    private Integer intellectualpropertyone;
    private Integer intellectualpropertytwo;
    private Integer workercount;
    private Integer technicalpersonnelcount;
    private String threestationsname;
    private String otherhonor;
    private String techcategorycode;
    private String cooperation;
    private String cooperation1;
    // 项目与合同
    private Date starttime;
    private Date endtime;
    private String demander;
    private String achievementside;
    private String isstaysigncontract;
    private String expectsigncontractdate;
    // 统计
    private Long commcount;
    private Long favourcount;
    private Long visitcount;
    private Long focuscount;
    private Float scoretotal;
    /**
     * Filled on insert; updatetime below is filled on both insert and update.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;
    private Long creator;
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;
    private Long updater;

    /** Not a column; the table name of this entity. */
    @TableField(exist = false)
    private String tablename = "resourcelibrary";
    /**
     * Not a column; it stays null until a caller sets it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Returns the auto-increment id, not snowflakeid, as the primary-key value the superclass asks
     * for; if id is null the superclass gets null.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
