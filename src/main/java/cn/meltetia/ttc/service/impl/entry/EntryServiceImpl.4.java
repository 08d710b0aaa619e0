package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.common.utils.ExcelPatternMsgUtils;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.excel.ExcelUtils;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.param.EntryType;
import cn.meltetia.ttc.exception.ErrorCode;
import cn.meltetia.ttc.exception.ExcelHeadException;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.entry.EntryService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Parses, saves and exports the Excel data for each file type and node.
 */
@Service
public class EntryServiceImpl implements EntryService {

    private static final Logger log = LoggerFactory.getLogger(EntryServiceImpl.class);

    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private YearMultipleoptionsSetupMapper yearMultipleoptionsSetupMapper;


    @Override
    public List<EntryType> toEntryTypes(String node) {
        List<EntryType> entryTypes = new ArrayList<>();
        // node must be numeric, or Integer.valueOf throws. Any node other than the two listed gets
        // an empty list.
        if (Integer.valueOf(node).equals(330122000)) {
            entryTypes.add(EntryType.builder().fileType(1).modelName("企业基本信息").build());
            entryTypes.add(EntryType.builder().fileType(4).modelName("高校成果信息").build());
            entryTypes.add(EntryType.builder().fileType(5).modelName("金融库金融机构信息").build());
            entryTypes.add(EntryType.builder().fileType(6).modelName("人才库人才信息").build());
            entryTypes.add(EntryType.builder().fileType(7).modelName("专家库专家信息").build());
            entryTypes.add(EntryType.builder().fileType(8).modelName("政策库政策信息").build());
        } else if (Integer.valueOf(node).equals(320117400)) {
            entryTypes.add(EntryType.builder().fileType(1).modelName("企业基本信息").build());
            entryTypes.add(EntryType.builder().fileType(3).modelName("企业专利信息").build());
            entryTypes.add(EntryType.builder().fileType(5).modelName("金融库金融机构信息").build());
            entryTypes.add(EntryType.builder().fileType(6).modelName("人才库人才信息").build());
            entryTypes.add(EntryType.builder().fileType(7).modelName("专家库专家信息").build());
            entryTypes.add(EntryType.builder().fileType(8).modelName("政策库政策信息").build());
            entryTypes.add(EntryType.builder().fileType(9).modelName("平台库平台信息").build());
        }
        log.info("entryTypes:{}", JSON.toJSONString(entryTypes));
        return entryTypes;
    }

    /**
     * 解析不同文件类型excel
     *
     * @param parseList 解析list
     * @param filePath  文件路径
     * @param fileType  文件类型"1.组织机构,2.企业税务,3.企业专利信息,4.高校,5.金融库,6.人才库,7.专家库,8.政策库,9.平台库"
     * @param nodeId    节点id
     * @param reqId     请求id
     * @param details   是否生成业务数据excel
     * @return
     */
    public List toParseExcel(List parseList, String nodeId, String fileType, String filePath,
                             String reqId, String uId, Boolean details, Boolean isParsed) {
        //初始化excel list
        List list = new ArrayList();
        try {
            // fileType must be numeric. A value outside 1 to 9 falls to default and returns the
            // empty list.
            switch (Integer.valueOf(fileType)) {
                case 1:
                    //解析组织结构信息
                    list = this.toEnterpriseInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 2:
                    //解析税务信息
                    list = this.toCompanyTaxLkInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 3:
                    //解析企业专利信息
                    list = this.toEnterprisePatentInfo(parseList, nodeId, filePath, reqId, uId, details, isParsed);
                    break;
                case 4:
                    //解析高校成果信息
                    list = this.toCollegeUniversResultInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 5:
                    //解析金融信息
                    list = this.toFinancialInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 6:
                    //解析人才信息
                    list = this.toPersonnelInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 7:
                    //解析专家库信息
                    list = this.toExpertInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 8:
                    //解析政策库信息
                    list = this.toPolicyBasicInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 9:
                    //解析平台库信息
                    list = this.toPlatformInfo(parseList, nodeId, filePath, reqId, details, isParsed, uId);
                    break;
                default:
                    break;
            }
            return list;
        } catch (Exception e) {
            System.err.println(e.getMessage());
            return list;
        }
    }

    /**
     * 解析解析组织结构信息
     *
     * @param parseList excel 中解析出的 list
     * @param filePath  文件路径
     * @param nodeId    节点id
     * @param reqId     请求id
     * @param details   是否生成业务数据excel
     * @return List
     * @throws ParseException 异常
     */
    public List toEnterpriseInfo(List parseList, String nodeId, String filePath,
                                 String reqId, Boolean details, Boolean isParsed) throws ParseException {
        // There are three modes, checked in this order. If details is set, rows for reqId are read
        // from the database and exported. If isParsed is set, the file is only parsed and
        // returned. Otherwise parseList is saved. Both flags are unboxed, so a null Boolean
        // throws.
        if (details) {
            List<OrganizationInfo> enterpriseBasicInfos = organizationInfoMapper.selectList(
                    new EntityWrapper<OrganizationInfo>().eq("req_id", reqId));
            // This node is compared as a string. It gets the Lishui export layout and header.
            // Every other node uses the layout below.
            if ("320117400".equals(nodeId)) {
                List<EnterpriseBasicInfoExcelDataLishui> datas = enterpriseBasicInfos.stream().map(orgInfo -> {
                    EnterpriseBasicInfoExcelDataLishui excelData = new EnterpriseBasicInfoExcelDataLishui();
                    BeanUtils.copyProperties(orgInfo, excelData);
                    excelData.setCategory(orgInfo.getCategoryname());
                    // These counts are converted without a null check, unlike in the general
                    // layout below. Each OrganizationInfo row therefore needs peopleengagedNum,
                    // developNum and all patent counts set.
                    excelData.setPeopleengagedNum(orgInfo.getPeopleengagedNum().toString());
                    excelData.setTechnicalpersonnelcount(orgInfo.getDevelopNum().toString());
                    excelData.setPatentcount(orgInfo.getPatentcount().toString());
                    excelData.setPatentforutilitycount(orgInfo.getPatentforutilitycount().toString());
                    excelData.setPatentfordesigncount(orgInfo.getPatentfordesigncount().toString());
                    excelData.setSummary(orgInfo.getAbout());
                    excelData.setContactor(orgInfo.getContact());
                    excelData.setTel(orgInfo.getContactnum());
                    excelData.setPatentforsoftwarecount(orgInfo.getPatentforsoftwarecount().toString());

                    // One query runs per organization row, limited to the same reqId and company.
                    // Product types one to six fill the three lead-product and three
                    // high-and-new-product columns.
                    List<CompanyProductLk> productLks = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>()
                            .eq("req_id", reqId)
                            .eq("companyid", orgInfo.getId()));

                    excelData.setLeadproduct1(productToBasic(productLks, Constant.TYPE_ONE));
                    excelData.setLeadproduct2(productToBasic(productLks, Constant.TYPE_SECD));
                    excelData.setLeadproduct3(productToBasic(productLks, Constant.TYPE_THIRD));
                    excelData.setHighandnewproduct1(productToBasic(productLks, Constant.TYPE_FORTH));
                    excelData.setHighandnewproduct2(productToBasic(productLks, Constant.TYPE_FIFTH));
                    excelData.setHighandnewproduct3(productToBasic(productLks, Constant.TYPE_SIXTH));
                    return excelData;
                }).collect(Collectors.toList());
                log.info("after change basic datas:" + datas);
                // The header row is inserted at index 0 after mapping, so it is the first row
                // written and is not in the logged data.
                datas.add(0, ExcelPatternMsgUtils.initLishuiBasicHeadInfo());
                // The filter is used only for its side effect. Its predicate always returns true
                // and the result is discarded, but the terminal collect is still required, because
                // without it the lazy stream would never set errorMsg on any row, including the
                // header row.
                datas.stream().filter(bean -> {
                    bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                    return true;
                }).collect(Collectors.toList());
                return datas;
            }
            List<EnterpriseBasicInfoExcelData> datas = enterpriseBasicInfos.stream().map(orginfo -> {
                EnterpriseBasicInfoExcelData excelData = new EnterpriseBasicInfoExcelData();
                BeanUtils.copyProperties(orginfo, excelData);
                // A null field becomes an empty cell rather than the text "null".
                excelData.setRegistrationcapital(orginfo.getRegistrationcapital() != null ? String.valueOf(orginfo.getRegistrationcapital()) : "");
                excelData.setPracticalcapital(orginfo.getPracticalcapital() != null ? String.valueOf(orginfo.getPracticalcapital()) : "");
                excelData.setRegistrationdate(orginfo.getRegistrationdate() != null ? DateUtils.dateToString(orginfo.getRegistrationdate()) : "");
                excelData.setRegistrationtype(orginfo.getRegistrationtype() != null
                        ? registrationTypeToName(orginfo.getRegistrationtype().toString()) : "");
                excelData.setOperatingperiod(orginfo.getOperatingperiod() != null ? DateUtils.dateToString(orginfo.getOperatingperiod()) : "");
                excelData.setApprovaltime(orginfo.getApprovaltime() != null ? DateUtils.dateToString(orginfo.getApprovaltime()) : "");
                excelData.setPatentcount(orginfo.getPatentcount() != null ? String.valueOf(orginfo.getPatentcount()) : "");
                excelData.setPatentforutilitycount(orginfo.getPatentforutilitycount() != null ? String.valueOf(orginfo.getPatentforutilitycount()) : "");
                excelData.setPatentforsoftwarecount(orginfo.getPatentforsoftwarecount() != null ? String.valueOf(orginfo.getPatentforsoftwarecount()) : "");
                // Only 1 maps to 是. Any other value maps to 否. The same rule holds for every
                // is/has flag below.
                excelData.setIskunitaka(orginfo.getIskunitaka() == 1 ? "是" : "否");
                excelData.setIsprovincialemphasisenterprise(orginfo.getIsprovincialemphasisenterprise() == 1 ? "是" : "否");
                excelData.setEmphasisdate(orginfo.getEmphasisdate() != null ? DateUtils.dateToString(orginfo.getEmphasisdate()) : "");
                excelData.setIsprovincialenterprise(orginfo.getIsprovincialenterprise() == 1 ? "是" : "否");
                excelData.setProvincialdate(orginfo.getProvincialdate() != null ? DateUtils.dateToString(orginfo.getProvincialdate()) : "");
                excelData.setIshighandnewenterprise(orginfo.getIshighandnewenterprise() == 1 ? "是" : "否");
                excelData.setHighandnewdate(orginfo.getHighandnewdate() != null ? DateUtils.dateToString(orginfo.getHighandnewdate()) : "");
                excelData.setIsprovincesciencesmall(orginfo.getIsprovincesciencesmall() == 1 ? "是" : "否");
                excelData.setProvincesciencesmalldate(orginfo.getProvincesciencesmalldate() != null ? DateUtils.dateToString(orginfo.getProvincesciencesmalldate()) : "");
                excelData.setIseyasenterprise(orginfo.getIseyasenterprise() == 1 ? "是" : "否");
                excelData.setEyasdate(orginfo.getEyasdate() != null ? DateUtils.dateToString(orginfo.getEyasdate()) : "");
                excelData.setIsmunicipalresearch(orginfo.getIsmunicipalresearch() == 1 ? "是" : "否");
                excelData.setMunicipalresearchdate(orginfo.getMunicipalresearchdate() != null ? DateUtils.dateToString(orginfo.getMunicipalresearchdate()) : "");
                excelData.setIsfeidienterprise(orginfo.getIsfeidienterprise() == 1 ? "是" : "否");
                excelData.setFeidipeoplecount(orginfo.getFeidipeoplecount() != null ? String.valueOf(orginfo.getFeidipeoplecount()) : "");
                excelData.setFeidiarea(orginfo.getFeidiarea() != null ? String.valueOf(orginfo.getFeidiarea()) : "");
                excelData.setWorkercount(orginfo.getWorkercount() != null ? String.valueOf(orginfo.getWorkercount()) : "");
                excelData.setHasregulationorg(orginfo.getHasregulationorg() == 1 ? "是" : "否");
                excelData.setThreeyearsrevenue(orginfo.getThreeyearsrevenue() != null ? String.valueOf(orginfo.getThreeyearsrevenue()) : "");
                excelData.setThreeyeardeductexpenses(orginfo.getThreeyeardeductexpenses() != null ? String.valueOf(orginfo.getThreeyeardeductexpenses()) : "");
                excelData.setTwoyearrevenue(orginfo.getTwoyearrevenue() != null ? String.valueOf(orginfo.getTwoyearrevenue()) : "");
                excelData.setTwoyeardeductexpenses(orginfo.getTwoyeardeductexpenses() != null ? String.valueOf(orginfo.getTwoyeardeductexpenses()) : "");
                excelData.setLastyearrevenue(orginfo.getLastyearrevenue() != null ? String.valueOf(orginfo.getLastyearrevenue()) : "");
                excelData.setLastyeardeductexpenses(orginfo.getLastyeardeductexpenses() != null ? String.valueOf(orginfo.getLastyeardeductexpenses()) : "");
                System.err.println("getRdinstitutionname:" + orginfo.getRdinstitutionname());
                return excelData;
            }).collect(Collectors.toList());
            log.info("after change basic datas:" + datas);
            datas.add(0, ExcelPatternMsgUtils.initTongluBasicHeadInfo());
            datas.stream().filter(bean -> {
                bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                return true;
            }).collect(Collectors.toList());
            return datas;
        }

        int savedId = 0;
        List excelDatas = new ArrayList();
        // On the first pass the file is parsed and returned without saving. A header problem from
        // parsing, signalled by IllegalStateException, is turned into ExcelHeadException with the
        // generic error code.
        if (isParsed) {
            try {
                excelDatas = ExcelUtils.parseEnterpriseBasicInfoExcelData(filePath, nodeId);
                System.out.println(" parsedExlList size:" + excelDatas.size());
                System.out.println(" 解析专利信息excel内容 size:" + JSON.toJSONString(excelDatas));
                return excelDatas;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            }
        }

        //第二次，保存数据
        //保存企业基本信息
        List saveList;
        // The node 320117400 has its own layout, so its rows are saved by a separate method. The
        // same node check selects the layout in the export branch above.
        if ("320117400".equals(nodeId)) {
            saveList = saveOrgBasicInfoDataLishui(parseList, nodeId, reqId);
        } else {
            saveList = saveOrgBasicInfoData(parseList, nodeId, reqId);
        }
        System.out.println("toEnterpriseInfo>" + JSON.toJSONString(parseList));
        return saveList;
    }

    /**
     * 导出税务excel，以及初始化数据
     *
     * @param taxInfos
     * @return
     */
    public List<CompanyTaxLkExcelData> backTax(List<CompanyYearMultipleoptionsLk> taxInfos) {
        List<CompanyTaxLkExcelData> datas = new ArrayList<>();
        System.out.println("taxInfos: " + JSON.toJSONString(taxInfos));
        for (CompanyYearMultipleoptionsLk taxinfo : taxInfos) {
            List<CompanyYearMultipleoptionsLk> selLists = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>()
                    .eq("req_id", taxinfo.getReqId())
                    .eq("companyid", taxinfo.getCompanyid()));

            CompanyTaxLkExcelData taxExcelData = new CompanyTaxLkExcelData();
            BeanUtils.copyProperties(taxinfo, taxExcelData);
            // If no organization is found, the name and code cells are left blank.
            OrganizationInfo orgInfo = selOrgInfoById(taxinfo.getCompanyid());
            taxExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
            taxExcelData.setOrgcode(null != orgInfo ? orgInfo.getOrgcode() : "");

            // Taxflag "1", "2" and "3" fill the three-years-ago, two-years-ago and last-year
            // columns from yvalue6 and yvalue7. Other flags are ignored. If several rows share a
            // flag, the last one in the query order wins, and null or empty values become "".
            for (CompanyYearMultipleoptionsLk selList : selLists) {
                if ("1".equals(selList.getTaxflag())) {
                    taxExcelData.setThreeyearsrevenue(StringUtils.isNotEmpty(selList.getYvalue6()) ? selList.getYvalue6() : "");
                    taxExcelData.setThreeyeardeductexpenses(StringUtils.isNotEmpty(selList.getYvalue7()) ? selList.getYvalue7() : "");
                }
                if ("2".equals(selList.getTaxflag())) {
                    taxExcelData.setTwoyearrevenue(StringUtils.isNotEmpty(selList.getYvalue6()) ? selList.getYvalue6() : "");
                    taxExcelData.setTwoyeardeductexpenses(StringUtils.isNotEmpty(selList.getYvalue7()) ? selList.getYvalue7() : "");
                }
                if ("3".equals(selList.getTaxflag())) {
                    taxExcelData.setLastyearrevenue(StringUtils.isNotEmpty(selList.getYvalue6()) ? selList.getYvalue6() : "");
                    taxExcelData.setLastyeardeductexpenses(StringUtils.isNotEmpty(selList.getYvalue7()) ? selList.getYvalue7() : "");
                }
            }
            datas.add(taxExcelData);
        }
        return datas;
    }

    /**
     * Fills the three-years-ago columns of a single export row from the given tax rows.
     */
    public CompanyTaxLkExcelData initBackTax(CompanyTaxLkExcelData taxLkExcelData, List<CompanyYearMultipleoptionsLk> selLists) {
        // Both columns are taken from the row with taxflag TYPE_ONE. The first is the setup name
        // looked up by yid, and the second is yvalue1.
        taxLkExcelData.setThreeyearsrevenue(backTaxName(selLists, Constant.TYPE_ONE, Constant.TYPE_ONE));
        taxLkExcelData.setThreeyeardeductexpenses(backTaxName(selLists, Constant.TYPE_ONE, Constant.TYPE_SECD));
        return taxLkExcelData;
    }

    /**
     * findAny may return any row whose taxflag matches when several do. A numFlag outside TYPE_ONE
     * to TYPE_FIFTH, or no matching row, yields "". Each row's taxflag is dereferenced, so it must
     * be non-null.
     */
    public String backTaxName(List<CompanyYearMultipleoptionsLk> selLists, String taxFlag, String numFlag) {
        Optional<CompanyYearMultipleoptionsLk> taxLk = selLists.stream()
                .filter(m -> m.getTaxflag().equals(taxFlag))
                .findAny();

        if (taxLk.isPresent()) {
            if (Constant.TYPE_ONE.equals(numFlag)) {
                return yearMultipleoptionsSetupMapper.selectById(taxLk.get().getYid()).getSetupname();
            } else if (Constant.TYPE_SECD.equals(numFlag)) {
                return taxLk.get().getYvalue1();
            } else if (Constant.TYPE_THIRD.equals(numFlag)) {
                return taxLk.get().getYvalue2();
            } else if (Constant.TYPE_FORTH.equals(numFlag)) {
                return taxLk.get().getYvalue3();
            } else if (Constant.TYPE_FIFTH.equals(numFlag)) {
                return taxLk.get().getYvalue4();
            }
        }
        return "";
    }


    /**
     * 解析解析企业税务信息
     *
     * @param parseList excel 中解析出的 list
     * @param filePath  文件路径
     * @param nodeId    节点id
     * @param reqId     请求id
     * @param details   是否导出excel
     * @return List
     */
    public List toCompanyTaxLkInfo(List parseList, String nodeId, String filePath,
                                   String reqId, Boolean details, Boolean isParsed) {
        if (details) {
            // groupBy companyid gives one row per company. Which of a company's rows is returned
            // is left to the database. backTax then reloads all of that company's rows.
            List<CompanyYearMultipleoptionsLk> taxInfos = companyYearMultipleoptionsLkMapper.selectList(
                    new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("req_id", reqId).groupBy(true, "companyid"));
            // The header row goes first, before the error remarks are parsed for every row.
            List<CompanyTaxLkExcelData> datas = backTax(taxInfos);
            datas.add(0, ExcelPatternMsgUtils.initTongluTaxHeadInfo());
            datas.stream().filter(bean -> {
                bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                return true;
            }).collect(Collectors.toList());
            return datas;
        }
        List<CompanyTaxLkExcelData> excelDatas = new ArrayList<>();
        if (isParsed) {
            try {
                excelDatas = ExcelUtils.parseEnterpriseTaxInfoExcelData(filePath);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            System.out.println("toCompanyTaxLkInfo parsedExlList>" + JSON.toJSONString(excelDatas));
            System.out.println("解析税务数据excel内容 :" + JSON.toJSONString(excelDatas));
            return excelDatas;
        }
        // On the second pass the rows passed in by the caller are saved.
        List saveList = saveCompanyTaxLkExcelData(parseList, nodeId, reqId);
        return saveList;
    }


}
