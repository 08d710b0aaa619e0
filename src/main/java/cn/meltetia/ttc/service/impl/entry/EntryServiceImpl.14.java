package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Converts enterprise basic information from Excel data into entity lists (tax years, products,
 * high-tech products, cooperation records, research and project records) and provides name and
 * code conversion helpers for organization types, institution levels and patent types.
 */
@Service
public class EntryServiceImpl implements EntryService {
    private static final Logger log = LoggerFactory.getLogger(EntryServiceImpl.class);

    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;

    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;
    @Autowired
    private YearMultipleoptionsSetupMapper yearMultipleoptionsSetupMapper;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    /**
     * 将基本信息创建的纳税实体与其他不同数据类型分隔开来
     *
     * @param info
     * @param excelData
     * @return
     */
    public List<CompanyYearMultipleoptionsLk> baseToYearMultipleoptionsLk(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId, String nodeId) {
        log.info("解析到的企业id:{}", info.getId());
        List<CompanyYearMultipleoptionsLk> list = new ArrayList<>();

        // Years are matched by position. getYear() entry 0 takes the three-years-ago figures with
        // taxflag "1", entry 1 the two-years-ago figures with "2", and entry 2 last year's with
        // "3". getYear() must return at least three entries, or this throws
        // IndexOutOfBoundsException.
        CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder()
                .companyid(info.getId())
                .linktype(30030)
                .yid(dataEntryResource.getYear().get(0).getId())
                .yvalue6(info.getThreeyearsrevenue()!=null?info.getThreeyearsrevenue()
                        .toString():"")
                .yvalue7(info.getThreeyeardeductexpenses()!=null?info
                        .getThreeyeardeductexpenses().toString():"")
                .isenabled(1)
                .issave(1)
                .sourcetype(1)
                .taxflag("1")
                .reqId(reqId)
                .build();
        // A year is skipped only when both revenue and deductible expenses were null. The ""
        // fallback above is what this test relies on, so a value of zero, which prints as "0",
        // still produces an entry.
        if (!(yearMultipleoptionsLk.getYvalue6().equals("") && yearMultipleoptionsLk.getYvalue7().equals(""))) {
            // Reuses the id of the first stored row with this company and year, so the returned
            // entity refers to that row. When no such row exists, the id stays unset.
            List<CompanyYearMultipleoptionsLk> yearMultipleoptionsLks = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("companyid", info.getId()).eq("yid", dataEntryResource.getYear().get(0).getId()));
            if (CollectionUtils.isNotEmpty(yearMultipleoptionsLks)) {
                yearMultipleoptionsLk.setId(yearMultipleoptionsLks.get(0).getId());
            }
            list.add(yearMultipleoptionsLk);
        }

        CompanyYearMultipleoptionsLk yearMultipleoptionsLk1 = CompanyYearMultipleoptionsLk.builder()
                .companyid(info.getId())
                .linktype(30030)
                .yid(dataEntryResource.getYear().get(1).getId())
                .yvalue6(info.getTwoyearrevenue()!=null?info.getTwoyearrevenue().toString():"")
                .yvalue7(info.getTwoyeardeductexpenses()!=null?info
                        .getTwoyeardeductexpenses().toString():"")
                .isenabled(1)
                .issave(1)
                .sourcetype(1)
                .taxflag("2")
                .reqId(reqId)
                .build();
        if (!(yearMultipleoptionsLk1.getYvalue6().equals("") && yearMultipleoptionsLk1.getYvalue7().equals(""))) {
            List<CompanyYearMultipleoptionsLk> yearMultipleoptionsLks1 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("companyid", info.getId()).eq("yid", dataEntryResource.getYear().get(1).getId()));
            if (CollectionUtils.isNotEmpty(yearMultipleoptionsLks1)) {
                yearMultipleoptionsLk1.setId(yearMultipleoptionsLks1.get(0).getId());
            }
            list.add(yearMultipleoptionsLk1);
        }

        CompanyYearMultipleoptionsLk yearMultipleoptionsLk2 = CompanyYearMultipleoptionsLk.builder()
                .companyid(info.getId())
                .linktype(30030)
                .yid(dataEntryResource.getYear().get(2).getId())
                .yvalue6(info.getLastyearrevenue()!=null?info.getLastyearrevenue().toString():"")
                .yvalue7(info.getLastyeardeductexpenses()!=null?info
                        .getLastyeardeductexpenses().toString():"")
                .isenabled(1)
                .issave(1)
                .sourcetype(1)
                .taxflag("3")
                .reqId(reqId)
                .build();
        if (!(yearMultipleoptionsLk2.getYvalue6().equals("") && yearMultipleoptionsLk2.getYvalue7().equals(""))) {
            List<CompanyYearMultipleoptionsLk> yearMultipleoptionsLks2 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("companyid", info.getId()).eq("yid", dataEntryResource.getYear().get(2).getId()));
            if (CollectionUtils.isNotEmpty(yearMultipleoptionsLks2)) {
                yearMultipleoptionsLk2.setId(yearMultipleoptionsLks2.get(0).getId());
            }
            list.add(yearMultipleoptionsLk2);
        }
        // Logs the whole list as JSON, including any ids carried over from stored rows.
        log.info("解析到的纳税数据：{}", JSONObject.toJSONString(list));
        return list;
    }


    /**
     * 将基本信息中的主导产品转换为产品实体（丽水）
     * @param info
     * @param excelData
     * @param reqId
     * @return
     */
    public List<CompanyProductLk> baseToProductLishui(OrganizationInfo info, EnterpriseBasicInfoExcelDataLishui excelData, String reqId) {

        // Returns an empty list, never null, when all three slots are blank or whitespace-only.
        List<CompanyProductLk> companyProductLks = new ArrayList<>();
        String leadproduct1 = excelData.getLeadproduct1();
        if (StringUtils.isNotBlank(leadproduct1)) {
            // productflag records the slot number, so gaps are kept: filling only products 1 and 3
            // yields flags "1" and "3".
            CompanyProductLk companyProductLk =CompanyProductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(leadproduct1).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).productflag("1").reqId(reqId).build();
            companyProductLks.add(companyProductLk);
        }
        String leadproduct2 = excelData.getLeadproduct2();
        if (StringUtils.isNotBlank(leadproduct2)) {
            CompanyProductLk companyProductLk =CompanyProductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(leadproduct2).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).productflag("2").reqId(reqId).build();
            companyProductLks.add(companyProductLk);
        }
        String leadproduct3 = excelData.getLeadproduct3();
        if (StringUtils.isNotBlank(leadproduct3)) {
            CompanyProductLk companyProductLk =CompanyProductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(leadproduct3).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).productflag("3").reqId(reqId).build();
            companyProductLks.add(companyProductLk);
        }
        return companyProductLks;
    }

    /**
     * 将基本信息中的高新技术产品转换为实体（丽水）
     */
    public List<CompanyHignendproductLk> baseToHignendproduct(OrganizationInfo info, EnterpriseBasicInfoExcelDataLishui excelData, String reqId) {
        List<CompanyHignendproductLk> lists = new ArrayList<>();
        String highandnewproduct1 = excelData.getHighandnewproduct1();
        if (StringUtils.isNotBlank(highandnewproduct1)) {
            // Blank slots are skipped. Unlike the lead products, these entities carry no slot
            // flag, so the list order is the only trace of which slot each came from.
            CompanyHignendproductLk companyHignendproductLk = CompanyHignendproductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(highandnewproduct1).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(302L).remark("").sourcetype(1).connid(0L).build();
            lists.add(companyHignendproductLk);
        }
        String highandnewproduct2 = excelData.getHighandnewproduct2();
        if (StringUtils.isNotBlank(highandnewproduct2)) {
            CompanyHignendproductLk companyHignendproductLk = CompanyHignendproductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(highandnewproduct2).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(302L).remark("").sourcetype(1).connid(0L).build();
            lists.add(companyHignendproductLk);
        }
        String highandnewproduct3 = excelData.getHighandnewproduct3();
        if (StringUtils.isNotBlank(highandnewproduct3)) {
            CompanyHignendproductLk companyHignendproductLk = CompanyHignendproductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(highandnewproduct3).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(302L).remark("").sourcetype(1).connid(0L).build();
            lists.add(companyHignendproductLk);
        }
        return lists;
    }


    /**
     * 将基本信息中的产学研合作转换为实体（丽水）
     */
    public List<CompanyIurLk> baseToCompanyIul(OrganizationInfo info, EnterpriseBasicInfoExcelDataLishui excelData, String reqId) {
        List<CompanyIurLk> lists = new ArrayList<>();
        String cooperateuniversity = excelData.getCooperateuniversity();
        if (StringUtils.isNotBlank(cooperateuniversity)) {
            // Only the university name decides whether a record is made; content and sign time are
            // copied as they are, blank or not. These records are built with issave 0, while the
            // other builders here use 1.
            CompanyIurLk companyIurLk = CompanyIurLk.builder().companyid(info.getId()).linktype(30030)
                    .cooperateschool(cooperateuniversity).cooperatedetail(excelData.getCooperatecontent()).productyear(excelData.getCooperatetosigntime()).type(1)
                    .creator(3002L).updater(3002L).isenabled(1).issave(0).sourcetype(1).reqId(reqId).build();
            lists.add(companyIurLk);
        }
        String cooperateuniversity2 = excelData.getCooperateuniversity2();
        if (StringUtils.isNotBlank(cooperateuniversity2)) {
            CompanyIurLk companyIurLk = CompanyIurLk.builder().companyid(info.getId()).linktype(30030)
                    .cooperateschool(cooperateuniversity2).cooperatedetail(excelData.getCooperatecontent2()).productyear(excelData.getCooperatetosigntime2()).type(1)
                    .creator(3002L).updater(3002L).isenabled(1).issave(0).sourcetype(1).reqId(reqId).build();
            lists.add(companyIurLk);
        }
        String cooperateuniversity3 = excelData.getCooperateuniversity3();
        if (StringUtils.isNotBlank(cooperateuniversity3)) {
            CompanyIurLk companyIurLk = CompanyIurLk.builder().companyid(info.getId()).linktype(30030)
                    .cooperateschool(cooperateuniversity3).cooperatedetail(excelData.getCooperatecontent3()).productyear(excelData.getCooperatetosigntime3()).type(1)
                    .creator(3002L).updater(3002L).isenabled(1).issave(0).sourcetype(1).reqId(reqId).build();
            lists.add(companyIurLk);
        }
        return lists;
    }


    /**
     * 将基本信息创建的纳税实体与其他不同数据类型分隔开来（丽水）（四张动态表）
     */
    public List<CompanyYearMultipleoptionsLk> baseToYearMultipleoptionsLk(OrganizationInfo info, EnterpriseBasicInfoExcelDataLishui excelData, String reqId) {
        // Four groups share this list and are told apart only by the setuptype used to resolve
        // yid: 6604 for research items, 6603 for projects, 6602 for sales and tax, and 6601 for
        // research input. Every entry that is added runs one configYear query, and the whole call
        // fails if its year text has no setup row.
        List<CompanyYearMultipleoptionsLk> lists = new ArrayList<>();

        String researchname1 = excelData.getResearchname1();
        if (StringUtils.isNotBlank(researchname1)) {
            // The research time text is the year lookup key. A blank name is skipped, but a filled
            // name with a blank time still reaches configYear.
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getResearchtime1(), 6604)).yvalue1(researchname1)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String researchname2 = excelData.getResearchname2();
        if (StringUtils.isNotBlank(researchname2)) {
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getResearchtime2(), 6604)).yvalue1(researchname2)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }

        String researchname3 = excelData.getResearchname3();
        if (StringUtils.isNotBlank(researchname3)) {
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getResearchtime3(), 6604)).yvalue1(researchname3)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }

        String projectname1 = excelData.getProjectname1();
        if (StringUtils.isNotBlank(projectname1)) {
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getAcquiretime1(), 6603)).yvalue1(projectname1)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String projectname2 = excelData.getProjectname2();
        if (StringUtils.isNotBlank(projectname2)) {
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getAcquiretime1(), 6603)).yvalue1(projectname2)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }

        String sale2018 = excelData.getSale2018();
        String tax2018 = excelData.getTax2018();
        // Uses isNotEmpty rather than isNotBlank, so a whitespace-only value still creates a row.
        // When only one of sale or tax is present, the other field is stored as the sheet held it,
        // null or empty.
        if (StringUtils.isNotEmpty(sale2018) || StringUtils.isNotEmpty(tax2018)){
            //销售额与纳税额
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2018年实际",6602)).yvalue1(sale2018).yvalue3(tax2018)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String sale2019= excelData.getSale2019();
        String tax2019=excelData.getTax2019();
        if (StringUtils.isNotEmpty(sale2019) || StringUtils.isNotEmpty(tax2019)){
            //销售额与纳税额
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2019年实际",6602)).yvalue1(sale2019).yvalue3(tax2019)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String sale2020= excelData.getSale2020();
        String tax2020=excelData.getTax2020();
        if (StringUtils.isNotEmpty(sale2020) || StringUtils.isNotEmpty(tax2020)){
            //销售额与纳税额
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2020年实际",6602)).yvalue1(sale2020).yvalue3(tax2020)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }

        String researchinput2018 = excelData.getResearchinput2018();
        // Same isNotEmpty rule as the sales rows; a research input row carries only yvalue1.
        if (StringUtils.isNotEmpty(researchinput2018)){
            //研发投入
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2018年实际",6601)).yvalue1(researchinput2018)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String researchinput2019 = excelData.getResearchinput2019();
        if (StringUtils.isNotEmpty(researchinput2019)){
            //研发投入
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2019年实际",6601)).yvalue1(researchinput2019)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String researchinput2020 = excelData.getResearchinput2020();
        if (StringUtils.isNotEmpty(researchinput2020)){
            //研发投入
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2020年实际",6601)).yvalue1(researchinput2020)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        return lists;
    }

    /**
     * 根据年份名称和设置类型查询年份配置ID
     *
     * @param year
     * @param setuptype
     * @return
     */
    public Long configYear(String year, Integer setuptype) {
        // setupname is compared for exact equality, so the text must match the stored name
        // character for character, e.g. "2018年实际".
        List<YearMultipleoptionsSetup> yearMultipleoptionsSetups = yearMultipleoptionsSetupMapper.selectList(new EntityWrapper<YearMultipleoptionsSetup>().eq("setuptype", setuptype).eq("setupstyle", 2).eq("isactive", 1).eq("setupname", year));
        // An empty result throws IndexOutOfBoundsException, so every year text passed in must have
        // an active row with setupstyle 2 under the given setuptype. With several matches, the
        // first row returned by the query wins.
        YearMultipleoptionsSetup yearMultipleoptionsSetup = yearMultipleoptionsSetups.get(0);
        return yearMultipleoptionsSetup.getId();
    }

    /**
     * 根据字段名称转换为存储Id
     * @param categoryname
     * @return
     */
    public String categoryNameToId(String categoryname){
        // Matches only top-level labels (parentid 0) with by1 "category" under node "330122000".
        List<LabelIntelligentCommonInfo> labelLists =  labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1","category").eq("parentid",0).eq("node","330122000").eq("name",categoryname));
       // When no label matches, the input name comes back unchanged, so callers may get either a
       // stored code or the original text.
       return labelLists.size()>0?labelLists.get(0).getCode():categoryname;
    }

    /**
     * 企业/园区/高校/机构/政府/其他
     * 将机构类型转换
     * @param orgTypeName
     * @return
     */
    public Long orgTypeNameToType(String orgTypeName){
        Long orgtype = 0L;
        // A null name throws NullPointerException from the string switch; any unlisted name gives
        // 0.
        switch (orgTypeName){
            case "企业":orgtype=10104L;break;
            case "高校":orgtype=10105L;break;
            case "机构":orgtype=10103L;break;
            case "园区":orgtype=10102L;break;
            case "政府":orgtype=10101L;break;
            case "其他":orgtype=10100L;break;
            default:break;
        }
        return orgtype;
    }
    /**
     * 将orgtype转换为中文
     * @param orgTypeName
     * @return
     */
    public String orgTypeToTypeName(String orgTypeName){
        String orgtype = "";
        // Inverse of orgTypeNameToType, taking the code as a string, e.g. "10104" gives "企业".
        // Unknown codes give "", and null throws NullPointerException. Both tables must change
        // together.
        switch (orgTypeName){
            case "10104":orgtype="企业";break;
            case "10105":orgtype="高校";break;
            case "10103":orgtype="机构";break;
            case "10102":orgtype="园区";break;
            case "10101":orgtype="政府";break;
            case "10100":orgtype="其他";break;
            default:break;
        }
        return orgtype;
    }


    /**
     * 国家级/省级/市级/区级/无
     * @param orgTypeName
     * @return
     */
    public Integer changeRdinstitutionnameToType(String orgTypeName){
        Integer orgtype = 0;
        // "无" and any unlisted name both give 0, so 0 cannot tell them apart; null throws
        // NullPointerException.
        switch (orgTypeName){
            case "无":orgtype= 0;break;
            case "国家级":orgtype = 10201;break;
            case "省级":orgtype=10202;break;
            case "市级":orgtype=10203;break;
            case "区级":orgtype=10204;break;
            default:break;
        }
        return orgtype;
    }

    /**
     * 将数字转换为专利类型名称
     */
    public String changePatentTypeToName(Integer patentType) {
        String patentName = "";
        // Unboxing a null patentType throws NullPointerException; unlisted codes give "".
        switch (patentType) {
            case 10801:
                patentName = "实用";
                break;
            case 10802:
                patentName = "发明";
                break;
            case 10803:
                patentName = "植物";
                break;
            case 10804:
                patentName = "农作物";
                break;
            case 10805:
                patentName = "新药";
                break;
            case 10806:
                patentName = "中药";
                break;
            case 10807:
                patentName = "集成";
                break;
            case 10808:
                patentName = "外观";
                break;
            case 10809:
                patentName = "软件";
                break;
            default:
                break;
        }
        return patentName;
    }


    /**
     * 将数字转换为专利类型名称（丽水）
     *
     * @param patentype
     * @return
     */
    public String changePatentTypeToNameLiShui(Integer patentype) {
        String patentName = "";
        // Covers only 10801, 10802, 10808 and 10810 and uses the longer names. 10810 has no entry
        // in changePatentTypeToName, while 10803 to 10807 and 10809 give "" here.
        switch (patentype) {
            case 10801:
                patentName = "实用新型";
                break;
            case 10802:
                patentName = "发明专利";
                break;
            case 10808:
                patentName = "外观设计";
                break;
            case 10810:
                patentName = "PCT";
                break;
            default:
                break;
        }
        return patentName;
    }

}
