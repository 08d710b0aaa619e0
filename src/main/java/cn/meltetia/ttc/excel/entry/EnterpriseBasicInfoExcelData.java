/*
 * Holds one enterprise's basic-information record as a flat Lombok bean. Every business field,
 * including counts, capital, dates and yearly revenue figures, is kept as a String, so nothing
 * here parses, validates or converts values. Lombok generates getters, setters, equals, hashCode
 * and toString over all fields, plus a builder. The builder needs the all-args constructor, while
 * the no-args constructor leaves every field null for setter-based filling. Beyond the business
 * columns, the record carries a Long id, a request identifier and two error fields, so a record
 * and any problem noted for it can travel together.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 企业基本信息模板类
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class EnterpriseBasicInfoExcelData {
    // 企业名称*
    private String name;

    // 法人代表
    private String legalrepresentativename;

    // 企业状态
    private String managestatus;

    // 建立时注册资金
    private String registrationcapital;

    // 实缴资本
    private String practicalcapital;

    // 上次名称1
    private String formername;

    // 企业类型
    private String categoryname;

    // 组织机构代码
    private String orgcode;

    // 纳税人识别号
    private String taxpayercode;

    // 工商注册号
    private String registercode;

    // 统一信用代码
    private String institutioncode;

    // 登记机关
    private String registeroffice;

    // 注册日期
    private String registrationdate;

    // 建立时注册类型
    private String registrationtype;

    // 经营期限
    private String operatingperiod;

    // 行政区维度
    private String administrativedivision;

    // 核准日期
    private String approvaltime;

    // 详细地址
    private String detailaddress;

    // 经营范围
    private String businessscope;

    // 专利总数
    private String patentcount;

    // 实用新型专利数量
    private String patentforutilitycount;

    // 软件著作权数量
    private String patentforsoftwarecount;

    // 是否本科院校创办
    private String iskunitaka;

    // 可认定国家高企编号
    private String highenterprisecode;

    // 已获得高企证书-编号
    private String highandnewcode;

    // 是否重点扶持领域企业
    private String isprovincialemphasisenterprise;

    // 重点扶持领域企业-认定时间
    private String emphasisdate;

    // 重点扶持领域企业-认定部门
    private String emphasisname;

    // 是否双创示范基地
    private String isprovincialenterprise;

    // 双创示范基地-认定时间
    private String provincialdate;

    // 双创示范基地-认定部门
    private String provincialname;

    // 是否省级工程技术研究中心
    private String ishighandnewenterprise;

    // 省级工程技术研究中心-认定时间
    private String highandnewdate;

    // 省级工程技术研究中心-认定部门
    private String highandnewname;

    // 是否创新型（试点）企业
    private String isprovincesciencesmall;

    // 创新型（试点）企业-认定时间
    private String provincesciencesmalldate;

    // 是否市级
    private String iseyasenterprise;

    // 市级-认定时间
    private String eyasdate;

    // 是否绿色工厂
    private String ismunicipalresearch;

    // 绿色工厂-认定时间
    private String municipalresearchdate;

    // 绿色工厂-认定部门
    private String municipalresearchname;

    // 是否科技型中小企业
    private String isfeidienterprise;

    // 扩散帮扶专家数量
    private String feidipeoplecount;

    // 扩散帮扶辐射区县
    private String feidiarea;

    // 法人代表手机号
    private String legalrepresentativetel;

    // 技术负责人
    private String technologycontact;

    // 技术负责人电话
    private String technologycontactphone;

    // 财务负责人
    private String financialcontact;

    // 财务负责人电话
    private String financialcontactphone;

    // 科技负责人
    private String sciencecontact;

    // 科技负责人电话
    private String sciencecontactphone;

    // 员工数
    private String workercount;

    // 是否属10+产业
    private String townplatform;

    // 企业是否有质量体系认证
    private String hasregulationorg;

    // 三年前营业收入
    private String threeyearsrevenue;

    // 三年前工业总产值
    private String threeyeardeductexpenses;

    // 两年前营业收入
    private String twoyearrevenue;

    // 两年前工业总产值
    private String twoyeardeductexpenses;

    // 前一年营业收入
    private String lastyearrevenue;

    // 前一年工业总产值
    private String lastyeardeductexpenses;
    // 序号
    private Long id;

    //请求标识
    private String reqId;

    /**
     * Free-text error note. It takes part in the generated equals and hashCode like every other
     * field, so two otherwise identical records with different remarks compare unequal.
     */
    private String errorRemark;

    /**
     * Structured error detail as a fastjson JSONObject, that is, key-value pairs rather than one
     * string. It is null until set, and the generated getter returns the object itself, so callers
     * that add keys to it change this record's state.
     */
    private JSONObject errorMsg;

}
