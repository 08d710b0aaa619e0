/*
 * Holds one organization's record for a provincial research inspection, covering staffing,
 * intellectual property, finances and compliance flags, as a MyBatis-Plus entity whose two date
 * fields fastjson renders as day-only strings.
 */
package cn.meltetia.ttc.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, and chain =
 * true makes each setter return this, so setters can be chained.
 */
@Data
@Accessors(chain = true)
public class InspectionProvincialResearch implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The database assigns this key by auto-increment, so a new record leaves it null on insert.
	 */
	@TableId(value = "id", type = IdType.AUTO)
	private Integer id;
	
    private Long orgid;
    /**
     * 企业名称
     */
    private String orgname;
    /**
     * 地址
     */
    private String registeraddress;
    /**
     * 注册时间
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
     * 社会统一信用代码
     */
    private String orgcode;
    /**
     * 申报时间
     */
    @JSONField(format="yyyy-MM-dd")
    private Date declaredate;
    /**
     * 行业
     */
    private String category;
    /**
     * 是否软件企业
     */
    private String issoftwareenterprise;
    /**
     * 本年度从业人员
     */
    private Integer thisyearworkercount;
    /**
     * 科技人员数
     */
    private Integer technicalcount;
    /**
     * 工程技术人员占企业当年从业人员比
     */
    private Double technicalinworkerrate;
    /**
     *  本科及以上学历人员数
     */
    private Integer bachelororaboveeducation;
    /**
     * 具有大学本科以上及中级以上职称的人员占企业科技人员比
     */
    private Double bachelorintechrate;
    /**
     * 是否设立市级研发机构
     */
    private String ishasmunicipalresearchcenter;
    private Integer threeyearchangeachievement;
    /**
     * 一类知识产权数
     */
    private Integer oneintellectualcount;
    /**
     * 二类知识产权数
     */
    private Integer twointellectualcount;
    /**
     * 发明专利数
     */
    private Integer patentcount;
    /**
     * 实用新型专利数
     */
    private Integer practicalpatentcount;
    /**
     * 外观设计专利数
     */
    private Integer appearancepatentcount;
    /**
     * 软件著作权数
     */
    private Integer patentforsoftwarecount;
    /**
     * 上述二类知识产权取得方式
     */
    private String obtainway;
    /**
     * 上一年销售总额/营业收入
     */
    private Double lastyearsaletotal;
    /**
     * 上一年科技活动经费支出总额
     */
    private Double lastyearresearchtotal;
    /**
     * 科技活动经费支出占销售比例
     */
    private Double researchinsalerate;
    /**
     * Stored as given, like every numeric field here, with no validation or unit handling in this
     * class.
     */
    private Double sitearea;
    /**
     * 本年度研发费用总额
     */
    private Double researchtotal;
    private Double sharetotal;
    /**
     * Nothing in this class derives this rate from sharetotal or researchtotal, so it can disagree
     * with them if set separately.
     */
    private Double shareinresearchrate;
    /**
     * 是否建立全面预算管理制度
     */
    private String isfullmanagesystem;
    /**
     * 近一年内是否有失信行为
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
