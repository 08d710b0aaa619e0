/*
 * Holds one organization's declaration record: identity and contact details, staff and research
 * counts, intellectual property counts, money totals in 万元, and yes/no answers kept as strings.
 * MyBatis-Plus maps the fields to table columns, and fastjson writes registerdate and declaredate
 * as yyyy-MM-dd. createtime has no such format, so fastjson uses its default date output for it.
 * inspectcount is marked exist = false, so it is never read from or written to the table.
 */
package cn.meltetia.ttc.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, including id
 * and inspectcount. With chain = true each setter returns this, so new
 * InspectionMunicipal().setOrgid(1L).setOrgname("x") builds a record in one expression.
 */
@Data
@Accessors(chain = true)
public class InspectionMunicipal implements Serializable {

    /**
     * A fixed value keeps Java serialization from computing one from the class shape, so adding or
     * removing fields does not by itself change the serialized version identifier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key to the database's auto-increment column, so id stays null on a new
     * object until an insert assigns it.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    /**
     * 机构编号
     */
    private Long orgid;
    /**
     * 单位名称
     */
    private String orgname;
    /**
     * 注册地址
     */
    private String registeraddress;
    /**
     * 注册时间
     */
    @JSONField(format = "yyyy-MM-dd")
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
     * 信用机构代码
     */
    private String orgcode;
    /**
     * 申报日期
     */
    @JSONField(format = "yyyy-MM-dd")
    private Date declaredate;
    /**
     * 单位类别
     */
    private String category;
    /**
     * 单位类型
     */
    private String orgtype;
    /**
     * 是否软件企业
     */
    private String issoftwareenterprise;
    /**
     * 职工总数
     */
    private Integer workercount;
    /**
     * 科技人员总数
     */
    private Integer technicalcount;
    /**
     * 科技人员总数占职工总数比例
     */
    private double technicalinworkerrate;
    /**
     * 近三年完成技术创新项目
     */
    private Integer technologicalinnovationproject;
    /** 近三年完成市级及以上科技计划项目 */
    private Integer cityabovescientificproject;
    /** 企业近三年自主完成的创新项目 */
    private Integer selfdependentproject;
    /**
     * 知识产权数
     */
    private Integer intellectualpropertycount;
    /**
     * 专利总数
     */
    private Integer patentcount;
    /**
     * 集成电路布图设计数
     */
    private Integer integratedcircuitcount;
    /**
     * 实用新型专利数
     */
    private Integer newpatentcount;
    /**
     * 外观设计专利数
     */
    private Integer appearancepatentcount;
    /**
     * 软件著作权数
     */
    private Integer patentforsoftwarecount;
    /**
     * 近三年获得科技奖励项目数
     */
    private Integer awardcount;
    /**
     * 近"上一年"的企业年销售额(万元)
     */
    private Double lastyearsaletotal;
    /**
     * 近"上一年"企业研究开发经费(万元)
     */
    private Double lastyearresearchtotal;
    /**
     * 近"上一年"企业研究开发经费中企业自筹经费数(万元)
     */
    private Double lastyearselfraisedtotal;
    /**
     * 研发经费占销售额比例
     */
    private Double researchinsalerate;
    /**
     * 是否独立核算
     */
    private String isoneselfaccounts;
    /**
     * 是否具有健全的研究开发制度
     */
    private String issaneresearchsystem;
    /**
     * 研发场地面积
     */
    private Double researchsitearea;
    /**
     * 研发设备总值
     */
    private Double researchequipmenttotal;
    /**
     * 是否设联合研发中心
     */
    private String isunitecentre;
    /**
     * 联合研发中心投资总额
     */
    private Double unitecentretotal;
    /**
     * 联合研发中心投资总额中企业投资占比
     */
    private Double facilityinunitecentrerate;
    /**
     * 近三年是否有违法行为
     */
    private String ishasillegalbehaviorinthreeyear;
    /**
     * 填写问题
     */
    private String inconformity;
    /**创建人*/
    private Integer creator;
    /**创建时间*/
    private Date createtime;
    /**巡检次数*/
    @TableField(exist = false)
    private Integer inspectcount;

}
