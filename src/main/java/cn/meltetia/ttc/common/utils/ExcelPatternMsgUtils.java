/*
 * Validates the text in drop-down columns of uploaded Excel rows and builds the title rows placed
 * above rows shown back from an upload. Each check method trims its input and looks it up in a
 * fixed list or a fixed name-to-code map. List checks answer true or false; map checks and patent
 * checks answer a code or -1, and a null argument returns early. The maps are filled once in the
 * static initializer before any method can run, and this class only reads them afterwards. Each
 * init*HeadInfo method builds a new header object through its entry class's builder, and only the
 * expert header picks its layout by node.
 */
package cn.meltetia.ttc.common.utils;

import cn.meltetia.ttc.common.POIWordUtil;
import cn.meltetia.ttc.excel.entry.CollegeUniversResultInfoExcelData;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.ExpertInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelData;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.PlatformInfoExcelDate;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataLishui;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Drop-down checks for the Excel entry templates (Tonglu 330122000, Lishui 320117400), and the
 * header rows (one *ExcelData object whose fields hold the column titles) put above the rows
 * shown for an upload. The titles are those the listeners compare the uploaded header with.
 */
public class ExcelPatternMsgUtils {

    /**
     * Only initTongluExpertHeadInfo compares against this value, and a match there selects the
     * ten-column layout.
     */
    private static final String NODE_LISHUI = "320117400";

    /** Lishui 产业领域, as EntryServiceImpl.domainNameToType maps them. */
    private static final List<String> CATEGORIES = Arrays.asList("电子信息", "生物与新医药", "航空航天", "新材料",
            "高技术服务", "新能源与节能", "资源与环境", "先进制造与自动化", "新能源汽车产业", "临空产业", "高端装备产业", "其他");

    /** Platform levels and codes, as EntryServiceImpl.platformTypeToName maps them. */
    private static final Map<String, Integer> PLATFORM_LEVELS = new HashMap<>();

    /** Policy levels accepted by EntryServiceImpl.policyLevelNameToType. */
    private static final List<String> POLICY_LEVELS = Arrays.asList("省级", "市级", "区级", "其他");

    /** Lishui expert 学历 and codes, as EntryServiceImpl.academicdegreeNameToTypeLishui maps them. */
    private static final Map<String, Integer> EXPERT_DEGREES_LISHUI = new HashMap<>();

    /** Lishui expert 职称/职位 and codes, as EntryServiceImpl.positionNameToType maps them. */
    private static final Map<String, Integer> POSITIONS_LISHUI = new HashMap<>();

    /** Lishui personnel 学历, as EntryServiceImpl.talentsAcademicdegree maps them. */
    private static final List<String> PERSONNEL_DEGREES = Arrays.asList("初中", "高中", "大学专科", "本科", "硕士研究生", "博士研究生");

    /** Lishui personnel 党派 (standard short forms). */
    private static final List<String> POLITICAL_TYPES = Arrays.asList("中共党员", "中共预备党员", "共青团员", "民革党员",
            "民盟盟员", "民建会员", "民进会员", "农工党党员", "致公党党员", "九三学社社员", "台盟盟员", "无党派人士", "群众");

    /** Lishui personnel 人才认定级别, the same level names the Lishui templates use elsewhere. */
    private static final List<String> TALENT_LEVELS = Arrays.asList("国家级", "省级", "市级", "区级", "其他");

    static {
        // The static block runs once when the class is initialised, after the HashMap fields above
        // exist, so these puts never meet a null map. No key repeats within a map, so no put
        // replaces another. The keys are the exact texts callers must send after trimming.
        PLATFORM_LEVELS.put("国家级", 3790);
        PLATFORM_LEVELS.put("省级", 3791);
        PLATFORM_LEVELS.put("市级", 3792);
        PLATFORM_LEVELS.put("区级", 3793);
        PLATFORM_LEVELS.put("其他", 3794);

        // These keys differ from PERSONNEL_DEGREES, which has 本科 and 大学专科 where this map has 大学本科
        // and 专科. For example, 本科 gives -1 from checkAcademicdegreeTypeLishui but true from
        // checkAcademicdegreenameType.
        EXPERT_DEGREES_LISHUI.put("博士研究生", 3743);
        EXPERT_DEGREES_LISHUI.put("硕士研究生", 3744);
        EXPERT_DEGREES_LISHUI.put("大学本科", 3745);
        EXPERT_DEGREES_LISHUI.put("专科", 3746);
        EXPERT_DEGREES_LISHUI.put("其他", 3747);

        // 其他 is a key here and in EXPERT_DEGREES_LISHUI with different codes, 3757 and 3747, so
        // the same text yields a code that depends on which check is called.
        POSITIONS_LISHUI.put("讲师", 3749);
        POSITIONS_LISHUI.put("副教授", 3750);
        POSITIONS_LISHUI.put("教授", 3751);
        POSITIONS_LISHUI.put("硕士生导师", 3752);
        POSITIONS_LISHUI.put("博士生导师", 3753);
        POSITIONS_LISHUI.put("高级工程师", 3754);
        POSITIONS_LISHUI.put("实验师", 3755);
        POSITIONS_LISHUI.put("研究员", 3756);
        POSITIONS_LISHUI.put("其他", 3757);
    }

    /** True when the Lishui 产业领域 is one of the drop-down fields. */
    public static boolean checkCategory(String category) {
        // Null returns false before trim could throw. The match is an exact equals on the trimmed
        // text, so " 新材料 " passes but "新材料产业" fails.
        return category != null && CATEGORIES.contains(category.trim());
    }

    /** Tonglu patent type code (POIWordUtil.processInteltype, as the import saves it), -1 if unknown. */
    public static int checkIntelType(String intelTypeName) {
        // isBlank covers null, empty and whitespace-only text, so POIWordUtil never receives those
        // inputs from here.
        if (StringUtils.isBlank(intelTypeName)) {
            return -1;
        }
        int type = POIWordUtil.processInteltype(intelTypeName);
        // A 0 from processInteltype is treated as unknown and becomes -1. Any other code passes
        // through unchanged, so callers test for -1 alone.
        return type == 0 ? -1 : type;
    }

    /** Lishui patent type code (POIWordUtil.processInteltypeLishui), -1 if unknown. */
    public static int checkIntelTypeLiShui(String intelTypeName) {
        if (StringUtils.isBlank(intelTypeName)) {
            return -1;
        }
        int type = POIWordUtil.processInteltypeLishui(intelTypeName);
        // This is the same 0-to--1 folding as checkIntelType, applied to the result of the Lishui
        // mapping in POIWordUtil.
        return type == 0 ? -1 : type;
    }

    /** Platform level code (3790-3794), -1 if not a drop-down level. */
    public static int checkPlatformLevelTypeLishui(String level) {
        // Null gives -1 directly. Otherwise the trimmed text is looked up exactly: " 省级 " gives
        // 3791, while "省" or "省级平台" give -1. No key maps to null, so the unboxing never meets
        // null.
        return level == null ? -1 : PLATFORM_LEVELS.getOrDefault(level.trim(), -1);
    }

    /** True when the Lishui policy level is one of the drop-down levels. */
    public static boolean checkPolicyLevel(String policyLevel) {
        // This list has no 国家级, although TALENT_LEVELS and PLATFORM_LEVELS both contain it, so a
        // policy marked 国家级 fails this check.
        return policyLevel != null && POLICY_LEVELS.contains(policyLevel.trim());
    }

    /** Lishui expert degree code (3743-3747), -1 if not a drop-down value. */
    public static Integer checkAcademicdegreeTypeLishui(String academicdegreeName) {
        // The result is a boxed Integer, and both the null branch and getOrDefault supply -1, so
        // it is never null. Example: " 硕士研究生" trims to a key and gives 3744.
        return academicdegreeName == null ? -1 : EXPERT_DEGREES_LISHUI.getOrDefault(academicdegreeName.trim(), -1);
    }

    /** Lishui expert title code (3749-3757), -1 if not a drop-down value. */
    public static Integer checkPositionTypeLishui(String position) {
        // The whole trimmed cell is a single key, so a cell holding two titles such as 教授,博士生导师 is
        // not split and gives -1.
        return position == null ? -1 : POSITIONS_LISHUI.getOrDefault(position.trim(), -1);
    }

    /** True when the Lishui 党派 is one of the drop-down values. */
    public static boolean checkPoliticalTypeLishui(String political) {
        // The trimmed text must equal one of the thirteen POLITICAL_TYPES entries in full, so 党员
        // alone fails while 中共党员 passes.
        return political != null && POLITICAL_TYPES.contains(political.trim());
    }

    /** True when the Lishui personnel 学历 is one of the drop-down values. */
    public static boolean checkAcademicdegreenameType(String academicdegreeName) {
        // This checks the personnel list, not EXPERT_DEGREES_LISHUI, and gives only true or false,
        // never a code.
        return academicdegreeName != null && PERSONNEL_DEGREES.contains(academicdegreeName.trim());
    }

    /** True when the Lishui 人才认定级别 is one of the drop-down values. */
    public static boolean checkTalentType(String talentLevel) {
        // Null returns false. Otherwise the trimmed text must exactly equal one of the five
        // TALENT_LEVELS entries, for example 国家级.
        return talentLevel != null && TALENT_LEVELS.contains(talentLevel.trim());
    }

    /** Header of the Tonglu enterprise basic-information sheet (60 columns). */
    public static EnterpriseBasicInfoExcelData initTongluBasicHeadInfo() {
        // Each call builds a new object. Each field holds the title text its column must carry.
        // 认定年份 is used for six different fields, so that text alone does not tell which
        // recognition a column belongs to; only its place beside the preceding 是否… column does.
        return EnterpriseBasicInfoExcelData.builder()
                .name("企业名称")
                .legalrepresentativename("法定代表人")
                .managestatus("经营状态")
                .registrationcapital("注册资本（万元）")
                .practicalcapital("实缴资本（万元）")
                .formername("曾用名")
                .categoryname("所属行业")
                .orgcode("统一社会信用代码")
                .taxpayercode("纳税人识别号")
                .registercode("工商注册号")
                .institutioncode("组织机构代码")
                .registeroffice("登记机关")
                .registrationdate("成立日期")
                .registrationtype("企业类型")
                .operatingperiod("营业期限")
                .administrativedivision("行政区划")
                .approvaltime("核准日期")
                .detailaddress("注册地址")
                .businessscope("经营范围")
                .patentcount("发明专利数")
                .patentforutilitycount("实用新型授权数")
                .patentforsoftwarecount("软件著作权数")
                .iskunitaka("是否国高")
                .highenterprisecode("高企证书号")
                .highandnewcode("高新领域代码")
                .isprovincialemphasisenterprise("是否省级重点企业研究院")
                .emphasisdate("认定年份")
                .emphasisname("省级重点企业研究院名称")
                .isprovincialenterprise("是否省级企业研究院")
                .provincialdate("认定年份")
                .provincialname("省级企业研究院名称")
                .ishighandnewenterprise("是否浙江省高新技术研究开发中心")
                .highandnewdate("认定年份")
                .highandnewname("浙江省高新技术研究开发中心名称")
                .isprovincesciencesmall("是否省科小")
                .provincesciencesmalldate("认定年份")
                .iseyasenterprise("是否雏鹰计划")
                .eyasdate("认定年份")
                .ismunicipalresearch("是否市级研发中心")
                .municipalresearchdate("认定年份")
                .municipalresearchname("市级研发中心名称")
                .isfeidienterprise("是否在建飞地研发中心")
                .feidipeoplecount("飞地研发中心专职人员数")
                .feidiarea("飞地研发中心场地面积")
                .legalrepresentativetel("企业法定代表人联系电话")
                .technologycontact("技术负责人姓名")
                .technologycontactphone("技术负责人联系电话")
                .financialcontact("财务负责人")
                .financialcontactphone("财务负责人联系电话")
                .sciencecontact("科技联络人姓名")
                .sciencecontactphone("科技联络人联系电话")
                .workercount("职工总数")
                .townplatform("乡镇（街道）平台")
                .hasregulationorg("是否规上")
                .threeyearsrevenue("前三年营业收入")
                .threeyeardeductexpenses("前三年允许扣除的研发费用")
                .twoyearrevenue("前两年营业收入")
                .twoyeardeductexpenses("前两年允许扣除的研发费用")
                .lastyearrevenue("前一年营业收入")
                .lastyeardeductexpenses("前一年允许扣除的研发费用")
                .build();
    }

    /** Header of the Tonglu tax sheet (8 columns). */
    public static CompanyTaxLkExcelData initTongluTaxHeadInfo() {
        // The six revenue and deduction titles repeat, word for word, those at the end of the
        // basic-information header. The company name is held in orgname here, where that header
        // uses name.
        return CompanyTaxLkExcelData.builder()
                .orgname("企业名称")
                .orgcode("统一社会信用代码")
                .threeyearsrevenue("前三年营业收入")
                .threeyeardeductexpenses("前三年允许扣除的研发费用")
                .twoyearrevenue("前两年营业收入")
                .twoyeardeductexpenses("前两年允许扣除的研发费用")
                .lastyearrevenue("前一年营业收入")
                .lastyeardeductexpenses("前一年允许扣除的研发费用")
                .build();
    }

    /** Header of the Tonglu patent sheet (9 columns). */
    public static EnterprisePatentInfoExcelData initTongluPatentHeadInfo() {
        // Apart from the extra 授权日期 field, every field and title text here also appears in the
        // Lishui patent header.
        return EnterprisePatentInfoExcelData.builder()
                .orgname("企业名称")
                .orgcode("统一社会信用代码")
                .intellectualpropertyname("专利名称")
                .applicationnumber("申请号")
                .applydate("申请日")
                .inteltypename("专利类型")
                .applyperson("专利权人")
                .licensenumber("授权号")
                .licensedate("授权日期")
                .build();
    }

    /** Header of the college and university research-result sheet (11 columns). */
    public static CollegeUniversResultInfoExcelData initTongluCuHeadInfo() {
        // This method takes no node. Its titles start with 所属单位 rather than the 企业名称 used by the
        // enterprise sheets.
        return CollegeUniversResultInfoExcelData.builder()
                .orgname("所属单位")
                .researchfindingname("成果名称")
                .domain("应用领域")
                .cooperationmodel("合作模式")
                .proficiency("成熟度")
                .contactor("联系人")
                .tel("联系方式")
                .email("联系邮箱")
                .researchmember("研究人员")
                .researchdetail("成果描述")
                .intellectualpropertylicensenum("知识产权授权号")
                .build();
    }

    /** Header of the Tonglu financial-product sheet (24 columns). */
    public static FinancialProductInfoExcelData initTongluFinancialHeadInfo() {
        // The first product's titles carry the digit 1, and its note title spells out the rate
        // kinds. The second and third notes are just 注2 and 注3, and the other-product titles use
        // the letters a to c, so each text must be copied exactly.
        return FinancialProductInfoExcelData.builder()
                .orgname("单位")
                .contacts("联系人")
                .phone("电话")
                .position("职务")
                .keywords("关键词")
                .productname("特色贷产品名称1")
                .loanrate("贷款利率1")
                .ratenote("注1（日利率or月利率or年利率、是否浮动利率）")
                .productdescription("产品简介1")
                .featuredloanproducttwo("特色贷产品名称2")
                .loanratetwo("贷款利率2")
                .ratenotetwo("注2")
                .productabouttwo("产品简介2")
                .featuredloanproductthree("特色贷产品名称3")
                .loanratethree("贷款利率3")
                .ratenotethree("注3")
                .productaboutthree("产品简介3")
                .otherproducta("其他金融产品名称a")
                .introductiona("简介a")
                .otherproductb("其他金融产品名称b")
                .introductionb("简介b")
                .otherproductc("其他金融产品名称c")
                .introductionc("简介c")
                .bankintroduction("银行简介")
                .build();
    }

    /** Header of the Tonglu personnel sheet (15 columns). */
    public static PersonnelInfoExcelData initTongluPersonnelHeadInfo() {
        // The credit-code title here reads 社会统一信用代码, while the enterprise and patent headers read
        // 统一社会信用代码. The two differ only in word order, so neither can be copied from the other.
        return PersonnelInfoExcelData.builder()
                .orgname("企业名称")
                .orgcode("社会统一信用代码")
                .name("姓名")
                .cardno("身份证")
                .birthday("出生年月")
                .birthplace("出生地")
                .politicallandscape("政治面貌")
                .position("职务")
                .domain("专业")
                .academicdegreename("学历")
                .positionaltitles("职称")
                .tel("联系电话")
                .category("现从事技术领域（多）")
                .talentidentificationlevel("人才认定级别")
                .remark("主要贡献")
                .build();
    }

    /**
     * Header of the expert sheet: the Lishui layout (10 columns, no ID card) for node 320117400,
     * the Tonglu layout (11 columns) for any other node.
     */
    public static ExpertInfoExcelData initTongluExpertHeadInfo(String node) {
        // The constant is on the left of equals, so a null node falls through to the Tonglu layout
        // instead of throwing.
        if (NODE_LISHUI.equals(node)) {
            // The Lishui layout sets no cardno and uses the titles 所属单位, 学历 and 职称/职位 where the
            // Tonglu layout has 所属学校, 学位 and 职称. An uploaded sheet must therefore match the layout
            // for its node.
            return ExpertInfoExcelData.builder()
                    .school("所属单位")
                    .academy("所属院校")
                    .name("专家姓名")
                    .domain("研究领域")
                    .academicdegreename("学历")
                    .position("职称/职位")
                    .tel("联系方式")
                    .email("邮箱")
                    .about("简介≤200字")
                    .talentslabelname("关键词（输入多个标签时以“，”隔开")
                    .build();
        }
        // This layout is reached by every node other than 320117400, null included, and is the
        // only expert layout with the 身份证 column.
        return ExpertInfoExcelData.builder()
                .school("所属学校")
                .academy("所属院校")
                .name("专家姓名")
                .cardno("身份证")
                .domain("研究领域")
                .academicdegreename("学位")
                .position("职称")
                .tel("联系方式")
                .email("邮箱")
                .about("简介≤200字")
                .talentslabelname("关键词（输入多个标签时以“，”隔开")
                .build();
    }

    /** Header of the Tonglu policy sheet (4 columns). */
    public static PolicyBasicInfoExcelData initTongluPolicyHeadInfo() {
        // The Lishui policy header drops 关键词 and adds level, link, contact and remark columns, so
        // the two policy headers share only three titles.
        return PolicyBasicInfoExcelData.builder()
                .keywords("关键词")
                .title("政策名称")
                .policynumber("政策编号")
                .content("政策内容")
                .build();
    }

    /** Header of the Lishui enterprise basic-information sheet (54 columns). */
    public static EnterpriseBasicInfoExcelDataLishui initLishuiBasicHeadInfo() {
        // Only 企业名称 and 统一社会信用代码 are the same texts as in the Tonglu header. Other titles differ
        // even where the meaning overlaps, for example 实用新型数 here and 实用新型授权数 there. Several
        // titles embed a fixed year in their text.
        return EnterpriseBasicInfoExcelDataLishui.builder()
                .logo("企业logo")
                .name("企业名称")
                .orgcode("统一社会信用代码")
                .detailaddress("详细地址(住所)")
                .category("产业领域")
                .peopleengagedNum("从业人员数")
                .technicalpersonnelcount("研发人员数")
                .socialSecuritycount("社保人员数")
                .patentcount("发明专利数")
                .patentforutilitycount("实用新型数")
                .patentfordesigncount("外观设计数")
                .pctcount("PCT数")
                .patentforsoftwarecount("软件著作权数")
                .summary("企业简介")
                .contactor("企业联系人")
                .tel("企业联系人电话")
                .legalrepresentativename("企业负责人")
                .legalrepresentativetel("企业负责人电话")
                .technologyContact("科技负责人")
                .technologyContactphone("科技负责人电话")
                .sale2018("2018年实际完成销售收入（万元）")
                .tax2018("2018年实际完成上缴税收（万元）")
                .researchinput2018("2018年研发投入")
                .sale2019("2019年实际完成销售收入（万元）")
                .tax2019("2019年实际完成上缴税收（万元）")
                .researchinput2019("2019年研发投入")
                .sale2020("2020年实际完成销售收入（万元）")
                .tax2020("2020年实际完成上缴税收（万元）")
                .researchinput2020("2020年研发投入")
                .cooperateuniversity("产学研经历（合作院校）1")
                .cooperatecontent("产学研经历（合作内容）1")
                .cooperatetosigntime("产学研经历（合同签订时间）1")
                .cooperateuniversity2("产学研经历（合作院校）2")
                .cooperatecontent2("产学研经历（合作内容）2")
                .cooperatetosigntime2("产学研经历（合同签订时间）2")
                .cooperateuniversity3("产学研经历（合作院校）3")
                .cooperatecontent3("产学研经历（合作内容）3")
                .cooperatetosigntime3("产学研经历（合同签订时间）3")
                .researchtime1("重大科研项目（年份）1")
                .researchname1("重大科研项目（项目名称）1")
                .researchtime2("重大科研项目（年份）2")
                .researchname2("重大科研项目（项目名称）2")
                .researchtime3("重大科研项目（年份）3")
                .researchname3("重大科研项目（项目名称）3")
                .leadproduct1("企业产品信息（主导产品）1")
                .leadproduct2("企业产品信息（主导产品）2")
                .leadproduct3("企业产品信息（主导产品）3")
                .highandnewproduct1("企业产品信息（高新产品）1")
                .highandnewproduct2("企业产品信息（高新产品）2")
                .highandnewproduct3("企业产品信息（高新产品）3")
                .projectname1("工程中心情况（工程中心名称）1")
                .acquiretime1("工程中心情况（获得时间）1")
                .projectname2("工程中心情况（工程中心名称）2")
                .acquiretime2("工程中心情况（获得时间）2")
                .build();
    }

    /** Header of the Lishui patent sheet (8 columns, no licence date). */
    public static EnterprisePatentInfoExcelDataLishui initLishuiPatentHeadInfo() {
        // This header uses EnterprisePatentInfoExcelDataLishui, a separate class from the Tonglu
        // patent entry, so one cannot stand in for the other even though eight title texts
        // coincide.
        return EnterprisePatentInfoExcelDataLishui.builder()
                .orgname("企业名称")
                .orgcode("统一社会信用代码")
                .intellectualpropertyname("专利名称")
                .applicationnumber("申请号")
                .applydate("申请日")
                .inteltypename("专利类型")
                .applyperson("专利权人")
                .licensenumber("授权号")
                .build();
    }

    /** Header of the Lishui financial-product sheet (16 columns). */
    public static FinancialProductInfoExcelDataLishui initLishuiFinancialHeadInfo() {
        // Five numbered pairs, a name followed by a description, take the place of the Tonglu rate
        // and note columns. Titles read 产品名称N here, where Tonglu uses 特色贷产品名称N.
        return FinancialProductInfoExcelDataLishui.builder()
                .orgname("单位")
                .contacts("联系人")
                .phone("电话")
                .position("职务")
                .keywords("关键词")
                .productOneName("产品名称1")
                .productOneContent("产品简介1")
                .productTwoName("产品名称2")
                .productTwoContent("产品简介2")
                .productThreeName("产品名称3")
                .productThreeContent("产品简介3")
                .productFourName("产品名称4")
                .productFourContent("产品简介4")
                .productFiveName("产品名称5")
                .productFiveContent("产品简介5")
                .bankintroduction("银行简介")
                .build();
    }

    /** Header of the Lishui personnel sheet (24 columns). */
    public static PersonnelInfoExcelDataLishui initLishuiPersonnerlHeadInfo() {
        // Birthplace and political status are titled 籍贯 and 党派 here, against 出生地 and 政治面貌 in the
        // Tonglu personnel header. 党派 is the column whose values POLITICAL_TYPES lists.
        return PersonnelInfoExcelDataLishui.builder()
                .orgname("企业名称")
                .orgcode("社会统一信用代码")
                .name("姓名")
                .sex("性别")
                .birthday("出生年月")
                .nationality("国籍")
                .birthplace("籍贯")
                .nation("民族")
                .politicallandscape("党派")
                .tel("联系方式")
                .communicateAddress("通讯地址")
                .domain("专业")
                .academicdegreename("学历")
                .isAbroad("是否留学")
                .abroadState("留学国家")
                .schoolname("学校名称")
                .isfulltime("是否全日制")
                .position("企业岗位")
                .entryTime("入职时间")
                .dimissionTime("离职时间")
                .positionaltitles("职称")
                .category("现从事技术领域（多）")
                .talentidentificationlevel("人才认定级别")
                .remark("主要贡献")
                .build();
    }

    /** Header of the Lishui policy sheet (8 columns). */
    public static PolicyBasicInfoExcelDataLishui initLishuiPolicyHeadInfo() {
        // The 所属级别 column takes the values POLICY_LEVELS lists: 省级, 市级, 区级 or 其他.
        return PolicyBasicInfoExcelDataLishui.builder()
                .title("政策名称")
                .policyLevel("所属级别")
                .policynumber("政策编号")
                .content("政策内容")
                .url("链接（网址）")
                .name("联系人")
                .tel("联系方式")
                .remark("备注")
                .build();
    }

    /** Header of the platform sheet (12 columns). */
    public static PlatformInfoExcelDate initLishuiPlatformHeadInfo() {
        // Several fields hold titles unrelated to their names: category holds 级别, techtype holds
        // 截止目前在孵企业数量 and starType holds 截止目前毕业企业数量. The title, not the field name, says what a
        // column contains. 级别 values are those checkPlatformLevelTypeLishui maps to 3790-3794.
        return PlatformInfoExcelDate.builder()
                .category("级别")
                .title("平台名称")
                .address("联系地址")
                .factoryarea("孵化面积/㎡")
                .affiliatedorg("运营单位")
                .code("统一社会信用代码")
                .contactor("联系人")
                .tel("联系方式")
                .techtype("截止目前在孵企业数量")
                .starType("截止目前毕业企业数量")
                .remark("备注")
                .content("简介")
                .build();
    }
}
