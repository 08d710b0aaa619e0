/*
 * Holds one organization's profile record for MyBatis-Plus persistence. It covers identity,
 * contacts, registration and tax data, industry and technology codes, certification flags with
 * their dates, intellectual-property counts and financial figures. Lombok generates the accessors,
 * and the database supplies the key. MyBatis-Plus stamps the two timestamps. Most fields map to
 * same-named columns, but three are kept only in memory, and the superclass reaches the key
 * through the overridden primary-key hook.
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
import java.util.List;

/**
 * Lombok generates getters, setters, toString, equals and hashCode over every instance field,
 * including the in-memory ones. Two records that differ only in label list or table code therefore
 * compare unequal. Setting callSuper makes equals and hashCode also fold in the superclass's own
 * comparison. With chain accessors, each setter returns this, so calls can be strung together, for
 * example new OrganizationInfo().setName(n).setIsauth(1). Lombok does not add any validation for
 * the numeric code fields such as isauth or peopleengagedNum.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class OrganizationInfo extends AuthorityModel<OrganizationInfo> implements Serializable {

    /**
     * A fixed serial version keeps the serialized form's version number the same when fields are
     * added or removed. Without it, the runtime would compute a new one from the class shape after
     * each change, and streams written by an older shape would fail to read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The primary key maps to column id with IdType.AUTO, so the database generates the value at
     * insert time. Leave it null when inserting a new record rather than choosing one in code.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 企业名称
     */
    private String name;
    /**
     * 企业简介
     */
    private String about;
    /**
     * 企业类型
     */
    private Long orgtype;
    /**
     * 地区ID(单位所在地/单位所属地区)
     */
    private Long regionid;
    /**
     * 运营机构ID
     */
    private Long operateorg;
    /**
     * 详细地址
     */
    private String detailaddress;
    /**
     * 地区
     */
    private String district;
    /**
     * 联系人
     */
    private String contact;
    /**
     * 联系电话
     */
    private String contactnum;
    /**
     * 联系人职务
     */
    private String contactpostion;
    /**
     * 财务联系人
     */
    private String financialcontact;
    /**
     * 财务联系人电话
     */
    private String financialcontactphone;
    /**
     * 财务联系人email
     */
    private String financialContactemail;
    /**
     * 技术联系人email
     */
    private String technologyContactemail;
    /**
     * 技术联系人
     */
    private String technologycontact;
    /**
     * 技术联系人电话
     */
    private String technologycontactphone;
    /**
     * 组织统一社会信用代码
     */
    private String orgcode;
    /**
     * 	税务登记证号
     */
    private String taxcode;
    /**
     * 所属行业代码(多个行业请用逗号隔开存到数据库，比如行业A\行业B\行业C存到数据库的数据是，14,22,34)
     */
    private String categoryid;
    /**
     * 所属行业名称(多个行业请用逗号隔开存到数据库，比如行业A\行业B\行业C存到数据库的数据是，计算机,软件,航天)
     */
    private String categoryname;
    /**
     * 从业人数(有效取值0,1,2,3,4,5)
     * 0-NULL
     * 1-1-10人
     * 2-10-30人
     * 3-50-100人
     * 4-100-500人
     * 5-1000人以上
     */
    private Integer peopleengagedNum;
    /**
     * 研发机构类型 1-内部设研；2-独立设研；3-未设研
     */
    private Integer rdinstitutiontype;
    /**
     * 近三年研发投入总额(单位:千元)
     */
    private Integer developNum;
    /**
     * 公司网址
     */
    private String website;
    /**
     * 被管理员确认时间
     */
    private Date authtime;
    /**
     * 是否被确认(1:是，0:否)
     */
    private Integer isauth;
    /**
     * 电子邮箱
     */
    private String email;
    /**
     * 传真
     */
    private String fax;
    /**
     * 企业logo
     */
    private String logo;
    /**
     * 是否是高新技术企业（0:否 1:是）
     */
    private Integer ishigh;
    /**
     * 注册经费来源时间
     */
    private Date registrationdate;
    /**
     * 注册类型ID
     */
    private Long registrationtype;
    /**
     * 注册资金
     */
    private Long registrationcapital;
    /**
     * 是否有创新应用资料库概况(0:否,1:有)
     */
    private Integer hasinlibrary;
    /**
     * 机构规模
     */
    private String orgscale;
    /**
     * 实缴金额
     */
    private Float taxamount;
    /**
     * 主管税务机关
     */
    private Integer competenttaxauthorities;
    /**
     * 征收方式
     */
    private Integer expropriationmethod;
    /**
     * 邮寄地址
     */
    private String mailaddress;
    /**
     * 邮政编码
     */
    private String postalcode;
    /**
     * 法定代表人姓名
     */
    private String legalrepresentativename;
    /**
     * 法定代表人电话
     */
    private String legalrepresentativetel;
    /**
     * 法定代表人身份证
     */
    private String cardno;
    /**
     * 企业联系人Email
     */
    private String contactemail;
    /**
     * 服务中介联系人
     */
    private String servicemediatorname;

    /**
     * 服务中介名称
     */
    private String serviceintermediaryname;
    /**
     * 服务中介联系电话
     */
    private String serviceintermediarytel;
    /**
     * 管理机构
     * 0:无此管理,1有
     */
    private Integer hasregulationorg;
    /**
     * 认定时间(高认值),单位必须为"高新技术企业"
     */
    private Date highidentificationdate;
    /**
     * 是否有高校和科研院所合作关系(0:无,1:有)
     */
    private Integer hascooperation;
    /**
     * 加分荣誉的独角兽
     */
    private String threestationsname;
    /**
     * 其他加分荣誉
     */
    private String otherhonor;
    /**
     * 技术领域代码(多个技术领域请用逗号隔开存到数据库，比如技术领域A\技术领域B\技术领域C存到数据库的数据是，技术领域A编号,技术领域B编号,技术领域C编号)
     */
    private String techcategorycode;
    /**
     * 获得发明专利数量
     */
    private Integer intellectualpropertyone;
    /**
     * 获得专利总量
     */
    private Integer intellectualpropertytwo;
    /**
     * 员工总数
     */
    private Integer workercount;
    /**
     * 从事科技活动人员
     */
    private Integer technicalpersonnelcount;
    /**
     * 企业经常性研发投入经费
     */
    private Float developmentcost;
    /**
     * 境内科技活动支出
     */
    private Float developmentinchinacost;
    /**
     * 基地科技活动支出
     */
    private Float developmentforbasecost;
    /**
     * 上一年总收入
     */
    private Float lastyeartotalincome;
    /**
     * 是否有重大违法活动
     */
    private Integer hasillegalactivities;
    /**
     * 总知识产权数量
     */
    private Integer patentcount;
    /**
     * 国内发明专利授权数量
     */
    private Integer patentfornationalcount;
    /**
     * 植物新品种数量
     */
    private Integer patentfornewplantcount;
    /**
     * 农药新品种数量
     */
    private Integer patentforcropcount;
    /**
     * 药品新品种数量
     */
    private Integer patentfornewdrugcount;
    /**
     * 中医新药IN类数量
     */
    private Integer patentfortraditionalmedicinecount;
    /**
     * 集成电路布图设计专有权
     */
    private Integer patentforintegratedcircuitcount;
    /**
     * 实用新型专利数量
     */
    private Integer patentforutilitycount;
    /**
     * 外观设计专利数量
     */
    private Integer patentfordesigncount;
    /**
     * 软件著作权
     */
    private Integer patentforsoftwarecount;
    /**
     * 是否有科技成果转化
     */
    private Integer hastransformation;
    /**
     * 是否有两站一台
     */
    private Integer hasthreestations;
    /**
     * 是否有科技成果备案
     */
    private Integer hastechregister;
    /**
     * 合作内容
     */
    private String cooperation;
    /**
     * 备用合作内容
     */
    private String cooperation1;
    /**
     * 备注
     */
    private String remark;
    /**
     * 是否是推荐投资 0否 1是
     */
    private Integer isrecinvest;

    /**
     * FieldFill.INSERT marks this column for MyBatis-Plus's automatic fill only when a row is
     * inserted. Updates leave the stored creation time alone unless the caller sets it explicitly.
     */
    @TableField(value = "createtime", fill = FieldFill.INSERT)
    private Date createtime;

    /**
     * Unlike the two timestamps, this carries no fill setting, so the caller must set it before
     * saving if it should be recorded.
     */
    private Long creator;

    /**
     * FieldFill.INSERT_UPDATE asks MyBatis-Plus to fill this column on both inserts and updates,
     * so it tracks the most recent write. Compare createtime, which is filled on insert only.
     */
    @TableField(value = "updatetime", fill = FieldFill.INSERT_UPDATE)
    private Date updatetime;

    /**
     * No fill setting here either, so whoever performs an update has to supply the updating user's
     * id alongside the automatically filled updatetime.
     */
    private Long updator;

    private Integer isenabled;
    /**
     * 第九项新增租金收入
     */
    private Float ninthtax;
    /**
     * 上年度资产负债率0-30；30-50;50-70;>70
     */
    private Integer assetssituation;
    /**
     * 厂房地址面积第5个条件 平方米
     */
    private Float factoryarea;
    /**
     * 土地面积
     */
    private Float landarea;
    /**
     * 国民经济分类
     */
    private String classesType;
    /**
     * 是否有技术需求：0无  other 有
     */
    private String hasTechRequirement;
    /**
     * 需求ID
     */
    private String reqId;
    /**
     * 研发机构代码(1,23,234567……)
     */
    private String institutioncode;
    /**
     * 曾用名
     */
    private String formername;
    /**
     * 企业类型:
     * a-高新技术企业
     * b-高新技术后备企业
     * c-创新型企业
     * d-中新示范企业
     * e-瞪羚企业
     * f-独角兽企业
     * g-隐型冠军企业
     * h-科技型中小企业
     * i-软件企业
     * j-集成电路设计企业
     * k-其他
     */
    private String companytype;
    /**
     * 研发机构名称
     */
    private String rdinstitutionname;
    /**
     * 管理状态（"1":"正常";"2":"注销";"3":"撤销";"4":"停业";"5":"房地不清";"6":"地址不清";"7":"税款不清";"8":"成本不清";"9":"转内资";"10":"其他";"11":"摘牌";"12":"转股份";"13":"转台港澳";"14":"转个体";"15":"改制分设")
     */
    private String managestatus;
    /**
     * 实缴资本金额
     */
    private Float practicalcapital;
    /**
     * 纳税人识别号
     */
    private String taxpayercode;
    /**
     * 登记号
     */
    private String registercode;
    /**
     * 注册地(小于30个字的字符串)
     */
    private String registeroffice;
    /**
     * 营业期限(Date)
     */
    private Date operatingperiod;
    /**
     * 行政区划（字符串）
     */
    private String administrativedivision;
    /**
     * 核准日期工商的日期Date）
     */
    private Date approvaltime;
    /**
     * 经营范围（字符串）
     */
    private String businessscope;
    /**
     * 科技联络员（字符串）
     */
    private String sciencecontact;
    /**
     * 科技联络员电话（字符串）
     */
    private String sciencecontactphone;
    /**
     * 所属乡镇平台（字符串）
     */
    private String townplatform;
    /**
     * 是否属于包千基数（0：不属于，1：属于）
     */
    private Integer iskunitaka;
    /**
     * 高新认定证书编号（字符串）
     */
    private String highenterprisecode;
    /**
     * 高新认定证书编号（字符串）
     */
    private String highandnewcode;
    /**
     * 证书编号（字符串）
     */
    private String highdomain;
    /**
     * 是否是省重点培育企业（0：不是，1：是）
     */
    private Integer isprovincialemphasisenterprise;
    /**
     * 重点培育企业认定时间
     */
    private Date emphasisdate;
    /**
     * 重点培育企业证书编号（字符串）
     */
    private String emphasisname;
    /**
     * 是否是省级企业研发中心（0：不是，1：是）
     */
    private Integer isprovincialenterprise;
    /**
     * 省级企业认定时间
     */
    private Date provincialdate;
    /**
     * 省级企业证书编号（字符串）
     */
    private String provincialname;
    /**
     * 是否是省级高新技术企业（0：不是，1：是）
     */
    private Integer ishighandnewenterprise;
    /**
     * 省级企业认定时间
     */
    private Date highandnewdate;
    /**
     * 省级企业证书编号（字符串）
     */
    private String highandnewname;
    /**
     * 是否是科技型小企业（0：不是，1：是）
     */
    private Integer isprovincesciencesmall;
    /**
     * 科技型小企业认定时间
     */
    private Date provincesciencesmalldate;
    /**
     * 是否是E、YAS企业（0：不是，1：是）
     */
    private Integer iseyasenterprise;
    /**
     * E、YAS企业认定时间
     */
    private Date eyasdate;
    /**
     * 是否是市级研发机构（0：不是，1：是）
     */
    private Integer ismunicipalresearch;
    /**
     * 市级研发机构认定时间
     */
    private Date municipalresearchdate;
    /**
     * 市级研发机构名称（字符串）
     */
    private String municipalresearchname;
    /**
     * 是否属于非迭企业
     */
    private Integer isfeidienterprise;
    /**
     * 非迭-人员数量
     */
    private Integer feidipeoplecount;
    /**
     * 非迭-面积
     */
    private Double feidiarea;
    /**
     * 研究主任
     */
    private String researchdirector;
    /**
     * 研究主任联系方式
     */
    private String researchdirectorphone;
    /**
     * 近三年主营业务收入(单位：万元)
     */
    private Double threeyearsrevenue;
    /**
     * 近三年扣非净利润(单位：万元)
     */
    private Double threeyeardeductexpenses;
    /**
     * 近两年主营业务收入(单位：万元)
     */
    private Double twoyearrevenue;
    /**
     * 近两年扣非净利润(单位：万元)
     */
    private Double twoyeardeductexpenses;
    /**
     * 上年主营业务收入(单位：万元)
     */
    private Double lastyearrevenue;
    /**
     * 上年扣非净利润(单位：万元)
     */
    private Double lastyeardeductexpenses;
    //企业标签
    @TableField(exist = false)
    private List<String> labelList;
    /**
     * Marked exist = false, so MyBatis-Plus leaves it out of every generated SELECT, INSERT and
     * UPDATE. Its default means each new instance starts with the same string, and the Lombok
     * setter can replace it. Because it takes part in equals and hashCode, changing it on one copy
     * makes that copy unequal to an otherwise identical record.
     */
    @TableField(exist = false)
    private String tablename = "organization_info";
    /**
     * Also excluded from SQL mapping, and it has no default, so it stays null until something sets
     * it.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Overrides the superclass hook that asks an entity for its primary key, so superclass
     * operations that work by key act on this record's id.
     */
    @Override
    protected Serializable pkVal() {
        // Returns the boxed id as is. It is null for a record whose id has not been set yet, such
        // as one built in memory and not yet inserted.
        return this.id;
    }
}
