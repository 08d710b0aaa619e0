/*
 * Maps one high-tech enterprise self-inspection record to a database row through MyBatis-Plus,
 * with Lombok generating getters, chained setters, equals and hashCode. Equality compares only the
 * fields declared here, not those inherited from AuthorityModel. The database assigns the id.
 * createtime is filled on insert and updatetime on insert and update by the framework's fill
 * mechanism. Fields marked exist = false travel with the object but are never read from or written
 * to the table.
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
  *   高新技术企业自查表
  */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class HighOrgInspection extends AuthorityModel<HighOrgInspection> {

    /**
     * Fixed so that serialized instances stay compatible while the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 机构id
     */
    private Long orgid;
    /**
     * 机构名称
     */
    private String orgname;
    /**
     * 工商注册时间
     */
    private String registerdate;
    /**
     * 联系人
     */
    private String contract;
    /**
     * 联系人id
     */
    private Long contractid;
    /**
     * 联系电话
     */
    private String contracttel;
    /**
     * 社会信用代码
     */
    private String orgcode;
    /**
     * 行业类别
     */
    private String category;
    /**
     * 企业人员人数
     */
    private Integer workercount;
    /**
     * 科技人员数量
     */
    private Integer technicalcount;
    /**
     * 科技人员数占职工总数的比例%
     */
    private Double technicalinworkerrate;
    /**
     * 获得一级知识产权数
     */
    private Integer oneintellectualcount;
    /**
     * 获得二级知识产权数
     */
    private Integer twointellectualcount;
    /**
     * 专利总数
     */
    private Integer patentcount;
    /**
     * 发明专利及实用新型数量
     */
    private Integer practicalpatentcount;
    /**
     * 外观专利及软件著作权数量
     */
    private Integer appearancepatentcount;
    /**
     * 知识产权获取方式
     */
    private String obtainway;
    /**
     * 所处技术领域在“国家重点支持技术领域”的分数
     */
    private Double technicaladvanced;
    /**
     * 企业产品(服务)注册在“国家重点支持的高新技术领域”的分数
     */
    private Double coresupport;
    /**
     * 企业是否参与制订本企业主导产品和服务的国际标准或国家标准、行业标准、地方标准的分数
     */
    private String isparticipatestandard;
    /**
     * 科技成果转化数量 单位（个）
     */
    private Double convertnumber;
    /**
     * 科技成果转化评均资产（万元）
     */
    private Double convertaverage;
    /**
     * 是否建立了科技成果转化的激励与约束机制
     */
    private Double establishaccountsystem;
    /**
     * 是否建立了产学研合作的组织
     */
    private Double universityindustrycooperation;
    /**
     * 是否建立了研究开发组织
     */
    private Double buildinnovationplatform;
    /**
     * 是否建立了科技人员奖励制度
     */
    private Double establishrewardsystem;
    /**
     * 申报产生id
     */
    private Long connid;
    /**
     * 近一个会计年度的净资产增长率
     */
    private Double netassetgrowth;
    /**
     * 近一个会计年度的销售收入增长率
     */
    private Double salegrowth;
    /**
     * 今年的研究开发费用
     */
    private Double researchmoneytotal;
    /**
     * 在中国境内发生的研究开发费用总额(万元)
     */
    private Double chinaresearchmoneytotal;
    /**
     * 销售(营业)收入合计
     */
    private Double saletotal;

    /**
     * These rate and score columns are stored exactly as set. Nothing in this class derives them
     * from the spending, sales or count fields above, so whoever fills the record must keep them
     * consistent.
     */
    private Double researchmoneyrate;
    private Double deveplopinsale;
    private Double techincomeinfeetotal;
    private Double intellectureintechincome;
    private Double techincome;
    private Double intellecturescore;
    private Double technicaltransformscore;
    private Double managemenglevelscore;
    private Double enterprisegrowthscore;
    /**
     * A plain column, unlike createtime and updatetime, so it is never filled automatically and
     * stays null unless set.
     */
    private Date declaredate;
    /**
     * Not a column, so an arbitrary payload can ride along with the record without affecting
     * inserts or queries.
     */
    @TableField(exist = false)
    private Object data;
    /**
     * 创建人
     */
    private Long creator;
    /**
     * 修改人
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
     * 表名
     */
    @TableField(exist = false)
    private String tablename ="high_org_inspection";
    /**
     * Not persisted. It stays null by default, whereas tablename starts with a preset value.
     */
    @TableField(exist = false)
    private Integer tablecode;

    /**
     * Hands the inherited model base the primary key for its by-id operations.
     */
    @Override
    protected Serializable pkVal() {
        // Null until the database assigns the auto-increment id on insert.
        return this.id;
    }

}
