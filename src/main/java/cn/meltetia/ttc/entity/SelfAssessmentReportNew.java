/*
 * Holds one row of a self-assessment report: an organization's total score, a set of per-category
 * scores, free-text advantage and drawback notes, two spare string columns, and audit fields.
 * MyBatis-Plus maps each field to a column. The id comes from the database and the two timestamps
 * are marked for automatic fill. Two fields are kept out of the mapping and carry a table name and
 * a table code alongside the row. Lombok supplies getters, equals, hashCode and toString, while
 * the class writes its own setters so calls can be chained when building a row.
 */
package cn.meltetia.ttc.entity;

import cn.meltetia.ttc.model.authority.AuthorityModel;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.FieldFill;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

@Data
@Accessors(chain = true)
public class SelfAssessmentReportNew extends AuthorityModel<SelfAssessmentReportNew> {

    private static final long serialVersionUID = 1L;

	/**
	 * IdType.AUTO leaves the key to the database's auto-increment, so id stays null on a new
	 * object until an insert writes the generated key back. All score fields below are boxed
	 * Double, so a score that was never set is null rather than 0.0.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Long id;
	/**
	 * 机构id
	 */
	private Long orgid;
	/**
	 * 总分
	 */
	private Double totalscore;
	/**
	 * 所属连接ID
	 */
	private Long connid;
	/**
	 * 机构名字
	 */
	private String orgname;
	/**
	 * 知识产权战略得分
	 */
	private Double intellecturescore;
	/**
	 * 技术转移服务能力得分
	 */
	private Double techtransscore;
	/**
	 * 开发管理能力得分
	 */
	private Double developmanagscore;
	/**
	 * 机构成长性得分
	 */
	private Double orggrowthscore;
	/**
	 * 技术先进性得分
	 */
	private Double techadvancementscore;
	/**
	 * 核心资源支撑得分
	 */
	private Double coresupportscore;
	/**
	 * 知识产权数量得分
	 */
	private Double intellecturenumscore;
	/**
	 * 知识产权方式得分
	 */
	private Double intellectureobtainwayscore;
	/**
	 * 标准制定得分
	 */
	private Double standardsettingscore;
	/**
	 * 组织管理得分
	 */
	private Double organizationalmanagementscore;
	/**
	 * 发展体制机制得分
	 */
	private Double developinstitutescore;
	/**
	 * 成果转化激励得分
	 */
	private Double achievetransrewardscore;
	/**
	 * 人才绩效制度得分
	 */
	private Double talentperformancesystemscore;
	/**
	 * 净资产增长率得分
	 */
	private Double netassetsgrowthscore;
	/**
	 * 销售额增长率得分
	 */
	private Double salescore;
	/**
	 * 优势
	 */
	private String advantage;
	/**
	 * 劣势
	 */
	private String drawback;
	/**
	 * 备用1
	 */
	private String by1;
	/**
	 * 备用2
	 */
	private String by2;
	/**
	 * 创建人
	 */
	private Long creator;
	/**
	 * 更新人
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
	 * 所属表名
	 */
	@TableField(exist = false)
	private String tablename = "self_assessment_report_new";
	/**
	 * 所属表前缀code
	 */
	@TableField(exist = false)
	private Integer tablecode;
	

    /**
     * Overrides the inherited primary-key hook so the model's by-id operations act on id; before
     * an insert has assigned one, this returns null.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
	
	/**
	 * Each setter here assigns one field and returns this, e.g. new
	 * SelfAssessmentReportNew().setOrgid(5L).setTotalscore(80.0) builds a row in one expression.
	 */
	public SelfAssessmentReportNew setId(Long id) {
		this.id = id;
		return this;
	}
	public SelfAssessmentReportNew setOrgid(Long orgid) {
		this.orgid = orgid;
		return this;
	}
	public SelfAssessmentReportNew setTotalscore(Double totalscore) {
		this.totalscore = totalscore;
		return this;
	}
	public SelfAssessmentReportNew setConnid(Long connid) {
		this.connid = connid;
		return this;
	}
	public SelfAssessmentReportNew setOrgname(String orgname) {
		this.orgname = orgname;
		return this;
	}
	public SelfAssessmentReportNew setIntellecturescore(Double intellecturescore) {
		this.intellecturescore = intellecturescore;
		return this;
	}
	public SelfAssessmentReportNew setTechtransscore(Double techtransscore) {
		this.techtransscore = techtransscore;
		return this;
	}
	public SelfAssessmentReportNew setDevelopmanagscore(Double developmanagscore) {
		this.developmanagscore = developmanagscore;
		return this;
	}
	public SelfAssessmentReportNew setOrggrowthscore(Double orggrowthscore) {
		this.orggrowthscore = orggrowthscore;
		return this;
	}
	public SelfAssessmentReportNew setTechadvancementscore(Double techadvancementscore) {
		this.techadvancementscore = techadvancementscore;
		return this;
	}
	public SelfAssessmentReportNew setCoresupportscore(Double coresupportscore) {
		this.coresupportscore = coresupportscore;
		return this;
	}
	public SelfAssessmentReportNew setIntellecturenumscore(Double intellecturenumscore) {
		this.intellecturenumscore = intellecturenumscore;
		return this;
	}
	public SelfAssessmentReportNew setIntellectureobtainwayscore(Double intellectureobtainwayscore) {
		this.intellectureobtainwayscore = intellectureobtainwayscore;
		return this;
	}
	public SelfAssessmentReportNew setStandardsettingscore(Double standardsettingscore) {
		this.standardsettingscore = standardsettingscore;
		return this;
	}
	public SelfAssessmentReportNew setOrganizationalmanagementscore(Double organizationalmanagementscore) {
		this.organizationalmanagementscore = organizationalmanagementscore;
		return this;
	}
	public SelfAssessmentReportNew setDevelopinstitutescore(Double developinstitutescore) {
		this.developinstitutescore = developinstitutescore;
		return this;
	}
	public SelfAssessmentReportNew setAchievetransrewardscore(Double achievetransrewardscore) {
		this.achievetransrewardscore = achievetransrewardscore;
		return this;
	}
	public SelfAssessmentReportNew setTalentperformancesystemscore(Double talentperformancesystemscore) {
		this.talentperformancesystemscore = talentperformancesystemscore;
		return this;
	}
	public SelfAssessmentReportNew setNetassetsgrowthscore(Double netassetsgrowthscore) {
		this.netassetsgrowthscore = netassetsgrowthscore;
		return this;
	}
	public SelfAssessmentReportNew setSalescore(Double salescore) {
		this.salescore = salescore;
		return this;
	}
	public SelfAssessmentReportNew setAdvantage(String advantage) {
		this.advantage = advantage;
		return this;
	}
	public SelfAssessmentReportNew setDrawback(String drawback) {
		this.drawback = drawback;
		return this;
	}
	public SelfAssessmentReportNew setBy1(String by1) {
		this.by1 = by1;
		return this;
	}
	public SelfAssessmentReportNew setBy2(String by2) {
		this.by2 = by2;
		return this;
	}
	public SelfAssessmentReportNew setCreator(Long creator) {
		this.creator = creator;
		return this;
	}
	public SelfAssessmentReportNew setUpdater(Long updater) {
		this.updater = updater;
		return this;
	}
	/**
	 * createtime is marked for fill on insert, so the stored value depends on the registered fill
	 * handler as well as what is set here.
	 */
	public SelfAssessmentReportNew setCreatetime(Date createtime) {
	    this.createtime = createtime;
	        return this;
     }
	/**
	 * updatetime is marked for fill on both insert and update, so the same applies to it on every
	 * write.
	 */
	public SelfAssessmentReportNew setUpdatetime(Date updatetime) {
	    this.updatetime = updatetime;
	        return this;
     }
	/**
	 * tablename has exist = false, so it is never persisted and starts as
	 * "self_assessment_report_new" until replaced here.
	 */
	public SelfAssessmentReportNew setTablename(String tablename) {
		this.tablename = tablename;
		return this;
	}
	/**
	 * tablecode is likewise not a mapped column and stays null unless set through this method.
	 */
	public SelfAssessmentReportNew setTablecode(Integer tablecode) {
		this.tablecode = tablecode;
		return this;
	}
}
