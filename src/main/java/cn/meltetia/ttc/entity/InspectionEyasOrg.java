/*
 * Holds one organization's declaration record for an EYAS assessment: registration and contact
 * details, staff and technical-staff counts, patent counts, R&D spending figures, yes/no style
 * answers and a nonconformity note. Lombok generates getters, setters, equals, hashCode and
 * toString, and chained accessors make each setter return this, so calls like new
 * InspectionEyasOrg().setOrgname(n).setOrgcode(c) work. MyBatis-Plus fills id from the database's
 * auto-increment column on insert. Fastjson writes registerdate and declaredate as yyyy-MM-dd with
 * no time part, while createtime has no format annotation and uses fastjson's default date
 * handling. The rate fields are plain stored values; nothing in this class derives them from the
 * counts or totals.
 */
package cn.meltetia.ttc.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 申报机构信息（EYAS考核）
 * </p>
 *
 */
@Data
@Accessors(chain = true)
@ToString
public class InspectionEyasOrg implements Serializable {

    /**
     * Fixing the version at 1 lets Java serialization read previously serialized objects after a
     * recompile; if the fields change incompatibly and this value stays, reading old data may fail
     * or leave new fields at their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 自增ID
     */
	@TableId(value = "id", type = IdType.AUTO)
	private Integer id;
    /**
	 * 机构ID
	 */
	private Long orgid;
	/**
	 * 机构名称
	 */
	private String orgname;
	/**
	 * 注册地址
	 */
	private String registeraddress;
	/**
	 * 注册日期
	 */
	@JSONField(format="yyyy-MM-dd")
	private Date registerdate;
	/**
	 * 联系人
	 */
	private String contract;
	/**
	 * 联系电话
	 */
	private String contracttel;
	/**
	 * 统一社会信用代码
	 */
	private String orgcode;
	/**
	 * 申报日期
	 */
	@JSONField(format="yyyy-MM-dd")
	private Date declaredate;
	/**
	 * 类别
	 */
	private String category;
	/**
	 * 企业上年度职工人数
	 */
	private Integer lastyearworkercount;
	/**
	 * 上年度专门从事技术研究开发人数
	 */
	private Integer technicalcount;
	/**
	 * 本年度在岗职工人数
	 */
	private Integer thisyearworkercount;
	/**
	 * 本年度在岗技术人员占职工人数比
	 */
	private Double technicalinworkerrate;
	/**
	 * 高级职称和短期培训取得相关职业资格的研发技术人员
	 */
	private Integer oneintellectualcount;
	/**
	 * 大专及以上学历的研发技术人员
	 */
	private Integer twointellectualcount;
	/**
	 * 企业上年度申请专利总量
	 */
	private Integer patentcount;
	/**
	 * 实用新型专利（件）
	 */
	private Integer practicalpatentcount;
	/**
	 * 外观设计专利（件）
	 */
	private Integer appearancepatentcount;
	/**
	 * 知识产权获得方式
	 */
	private String obtainway;
	/**
	 * 属于《国家重点支持的高新技术领域》规定的八大高新技术领域
	 */
	private String technicaladvanced;
	/**
	 * 经营状况和研发组织管理水平等指标符合国家需要
	 */
	private String coresupport;
	/**
	 * 是否单独记录研发经费
	 */
	private String isresearchexpenditurealoneaccounts;
	/**
	 * 上年企业销售收入（主营业务收入）总额（万元）
	 */
	private Double lastyearsaletotal;
	/**
	 * 上年从事研究开发的经费总额（万元）
	 */
	private Double lastyearresearchtotal;
	/**
	 * 上年研发占销售比率
	 */
	private Double researchdividesalerate;
	/**
	 * 近六年连续增长情况
	 */
	private String issixyearshaswellgrowth;
	/**
	 * 上一年度是否有重大安全和质量事故或严重环境违法行为
	 */
	private String ishasillegalbehaviorinlastyear;
	/**
	 * 创建人
	 */
	private Integer creator;
	/**
	 * 创建时间
	 */
	private Date createtime;
	/**
	 * 不符合项
	 */
	private String inconformity;

}
