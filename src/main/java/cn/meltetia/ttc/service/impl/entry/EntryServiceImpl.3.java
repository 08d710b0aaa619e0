package cn.meltetia.ttc.service.impl.entry;

import cn.meltetia.ttc.common.POIWordUtil;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.excel.entry.CollegeUniversResultInfoExcelData;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelData;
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
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyProductLkServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyYearMultipleoptionsLkServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyHighleveltalentsLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyIntellectualpropertyLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyResearchfindingLkService;
import cn.meltetia.ttc.service.mybaits.IPolicyInfoLkService;
import cn.meltetia.ttc.service.mybaits.IResourcelibraryService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Maps imported spreadsheet rows (received as untyped objects) onto entities and saves each kind
 * in one insert-or-update batch. Some kinds use a separate template and field mapping when the
 * node id is 320117400.
 */
@Service
public class EntryServiceImpl implements EntryService {
    private static final Logger log = LoggerFactory.getLogger(EntryServiceImpl.class);
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;

    @Autowired
    private CompanyYearMultipleoptionsLkServiceImpl companyYearMultipleoptionsLkService;

    @Autowired
    private ICompanyIntellectualpropertyLkService companyIntellectualpropertyLkService;
    @Autowired
    private ICompanyResearchfindingLkService companyResearchfindingLkService;
    @Autowired
    private CompanyProductLkServiceImpl companyProductLkService;
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    @Autowired
    private ICompanyHighleveltalentsLkService companyHighleveltalentsLkService;
    @Autowired
    private IPolicyInfoLkService policyInfoLkService;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private IResourcelibraryService resourcelibraryService;

    @Override
    public int editTax(List<Object> taxInfos, String nodeId) {
        List<CompanyYearMultipleoptionsLk> infos = new ArrayList<>();
        // Only node id 330122000 is handled here; for any other node id nothing is written and 0
        // is returned.
        if ("330122000".equals(nodeId)) {
            // Converts the untyped rows to the typed Excel class by a JSON round trip: fields are
            // matched by JSON property name, and unknown keys are dropped.
            List<CompanyTaxLkExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(taxInfos), CompanyTaxLkExcelData.class);
            for (CompanyTaxLkExcelData excelData :
                    excelDatas) {
                log.info("解析出的税务信息：info:{}", JSON.toJSONString(excelData));
                List<OrganizationInfo> orgInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>()
                        .eq("name", excelData.getOrgname())
                        .eq("orgcode", excelData.getOrgcode()));

                // When no organisation matches both name and orgcode, the records are still built,
                // with companyid 0.
                Long companyid = orgInfos.size() > 0 ? orgInfos.get(0).getId().longValue() : 0L;
                if (orgInfos.size() < 0) {
                    System.out.println("未找到企业，请检查是否修改企业名称");
                    return 0;
                }
                // Each spreadsheet row yields three records, one per year. getYear() must return
                // at least three entries: index 0 takes the three-years-back figures with taxflag
                // "1", index 1 the two-years-back figures with "2", and index 2 last year's
                // figures with "3".
                CompanyYearMultipleoptionsLk year = CompanyYearMultipleoptionsLk.builder().companyid(companyid)
                        .linktype(30030)
                        .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(0)).getId())
                        .yvalue6(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? excelData.getThreeyearsrevenue() : "")
                        .yvalue7(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? excelData.getThreeyeardeductexpenses() : "")
                        .isenabled(1)
                        .issave(1)
                        .sourcetype(1)
                        .taxflag("1")
                        .reqId(excelData.getReqId())
                        .build();
                // Looks up an earlier record with the same company, taxflag and req_id. Reusing
                // its id makes the batch update that row rather than insert a second one, so
                // re-importing the same request overwrites. If several rows match, only the first
                // id is reused.
                List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>()
                        .eq("companyid", companyid)
                        .eq("taxflag", "1")
                        .eq("req_id", excelData.getReqId()));
                if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks)) {
                    year.setId(companyYearMultipleoptionsLks.get(0).getId());
                }
                infos.add(year);
                CompanyYearMultipleoptionsLk year2 = CompanyYearMultipleoptionsLk.builder().companyid(companyid)
                        .linktype(30030)
                        .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(1)).getId())
                        .yvalue6(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? excelData.getTwoyearrevenue() : "")
                        .yvalue7(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? excelData.getTwoyeardeductexpenses() : "")
                        .isenabled(1)
                        .issave(1)
                        .sourcetype(1)
                        .taxflag("2")
                        .reqId(excelData.getReqId()).build();
                List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks2 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>()
                        .eq("companyid", companyid)
                        .eq("taxflag", "2")
                        .eq("req_id", excelData.getReqId()));
                if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks2)) {
                    year2.setId(companyYearMultipleoptionsLks2.get(0).getId());
                }
                infos.add(year2);
                CompanyYearMultipleoptionsLk year3 = CompanyYearMultipleoptionsLk.builder().companyid(companyid)
                        .linktype(30030)
                        .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(2)).getId())
                        .yvalue6(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? excelData.getLastyearrevenue() : "")
                        .yvalue7(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? excelData.getLastyeardeductexpenses() : "")
                        .isenabled(1)
                        .issave(1)
                        .sourcetype(1)
                        .taxflag("3")
                        .reqId(excelData.getReqId()).build();
                List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks3 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>()
                        .eq("companyid", companyid)
                        .eq("taxflag", "3")
                        .eq("req_id", excelData.getReqId()));
                if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks3)) {
                    year3.setId(companyYearMultipleoptionsLks3.get(0).getId());
                }
                infos.add(year3);
            }

        }
        // Returns 1 only when the batch reports success, and 0 both on failure and when there was
        // nothing to write, so callers cannot tell empty input from a failed save.
        if (infos.size() > 0) {
            boolean b = companyYearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }


    @Override
    public int editPatent(List<Object> patentInfos, String nodeId) throws ParseException {
        List<CompanyIntellectualpropertyLk> infos = new ArrayList<>();
        // Rows for node id 320117400 use the Lishui template and parse the apply date with
        // stringToDate1. All other nodes use stringToDate for both apply and licence dates.
        if ("320117400".equals(nodeId)) {
            List<EnterprisePatentInfoExcelDataLishui> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(patentInfos),
                    EnterprisePatentInfoExcelDataLishui.class);
            for (EnterprisePatentInfoExcelDataLishui excelData :
                    excelDatas) {
                CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
                // copyProperties fills matching property names and types first. The setters below
                // then override the copied values with fixed defaults.
                BeanUtils.copyProperties(excelData, info);
                info.setInteltype(changePatentNameToTypeLishui(excelData.getInteltypename()));
                // A ParseException thrown here leaves the method before the batch write, so no row
                // from this call is saved.
                info.setApplydate(DateUtils.stringToDate1(excelData.getApplydate()));
                info.setLinktype(0);
                info.setInteltype(POIWordUtil.processInteltypeLishui(excelData.getInteltypename()));
                info.setIntelacquisitionmode(0);
                // Patents are saved with issave 0, while most other kinds in this class use 1.
                info.setIssave(0);
                info.setType(2);
                info.setIsenabled(1);
                info.setSourcetype(1);
                info.setConnid(0L);
                infos.add(info);
            }
        } else {
            List<EnterprisePatentInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(patentInfos),
                    EnterprisePatentInfoExcelData.class);
            for (EnterprisePatentInfoExcelData excelData :
                    excelDatas) {
                CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
                // Unlike the Lishui branch, this one also parses licensedate and sets linkid 0.
                BeanUtils.copyProperties(excelData, info);
                info.setApplydate(DateUtils.stringToDate(excelData.getApplydate()));
                info.setLicensedate(DateUtils.stringToDate(excelData.getLicensedate()));
                info.setLinktype(0);
                info.setInteltype(POIWordUtil.processInteltype(excelData.getInteltypename()));
                info.setIntelacquisitionmode(0);
                info.setIssave(0);
                info.setType(2);
                info.setLinkid(0);
                info.setIsenabled(1);
                info.setSourcetype(1);
                info.setConnid(0L);
                infos.add(info);
            }
        }
        if (infos.size() > 0) {
            boolean b = companyIntellectualpropertyLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editCollegeUniversResult(List<Object> collegeUniversResultInfos) {
        List<CompanyResearchfindingLk> infos = new ArrayList<>();
        // The whole input list is always processed, because this kind takes no node id.
        List<CollegeUniversResultInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(collegeUniversResultInfos),
                CollegeUniversResultInfoExcelData.class);
        for (CollegeUniversResultInfoExcelData excelData :
                excelDatas) {
            CompanyResearchfindingLk info = new CompanyResearchfindingLk();
            BeanUtils.copyProperties(excelData, info);
            info = new CompanyResearchfindingLk();
            BeanUtils.copyProperties(excelData, info);
            info.setLinktype(0);
            info.setConnid(0L);
            info.setIssave(1);
            info.setIsenabled(1);
            info.setSourcetype(1);
            infos.add(info);
        }
        if (infos.size() > 0) {
            boolean b = companyResearchfindingLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editFinancial(List<Object> financialInstitutionsInfos, String nodeId) {
        List<CompanyProductLk> infos = new ArrayList<>();
        if ("320117400".equals(nodeId)) {
            List<FinancialProductInfoExcelDataLishui> exceldatas = JSONObject.parseArray(JSONObject.toJSONString(financialInstitutionsInfos),
                    FinancialProductInfoExcelDataLishui.class);
            for (FinancialProductInfoExcelDataLishui exceldata :
                    exceldatas) {
                CompanyProductLk info = new CompanyProductLk();
                List<CompanyProductLk> companyProductLks = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>()
                        .eq("req_id", exceldata.getReqId())
                        .groupBy("companyid"));
            }
        } else {
            List<FinancialProductInfoExcelData> exceldatas = JSONObject.parseArray(JSONObject.toJSONString(financialInstitutionsInfos),
                    FinancialProductInfoExcelData.class);
            // Rows are copied field by field only; no defaults such as linktype or isenabled are
            // set for products here.
            for (FinancialProductInfoExcelData excelData :
                    exceldatas) {
                CompanyProductLk info = new CompanyProductLk();
                BeanUtils.copyProperties(excelData, info);
                infos.add(info);
            }
        }
        if (infos.size() > 0) {
            boolean b = companyProductLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editPersonnel(List<Object> personnelInfos, String nodeId) {
        List<CompanyHighleveltalentsLk> infos = new ArrayList<>();
        // Blank text fields map to 0 without calling the converters, so the converters only ever
        // see non-empty input.
        if ("320117400".equals(nodeId)) {
            List<PersonnelInfoExcelDataLishui> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(personnelInfos),
                    PersonnelInfoExcelDataLishui.class);
            for (PersonnelInfoExcelDataLishui excelData :
                    excelDatas) {
                CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
                BeanUtils.copyProperties(excelData, info);
                info.setAcademicdegree(StringUtils.isNotEmpty(excelData.getAcademicdegreename()) ? talentsAcademicdegree(excelData.getAcademicdegreename()).intValue() : 0);
                info.setSex(StringUtils.isNotEmpty(excelData.getSex()) ? sexNameToType(excelData.getSex()).intValue() : 0);
                info.setIsabrod(StringUtils.isNotEmpty(excelData.getIsAbroad()) ? yesOrNo(excelData.getIsAbroad()).intValue() : 0);
                info.setIsfulltime(StringUtils.isNotEmpty(excelData.getIsfulltime()) ? yesOrNo(excelData.getIsfulltime()).intValue() : 0);
                try {
                    // Blank dates are stored as null. A non-blank date is parsed with
                    // stringToDate1, the same method the Lishui patent import uses.
                    info.setEntryTime(StringUtils.isNotEmpty(excelData.getEntryTime()) ? DateUtils.stringToDate1(excelData.getEntryTime()) : null);
                    info.setDimissionTime(StringUtils.isNotEmpty(excelData.getDimissionTime()) ? DateUtils.stringToDate1(excelData.getDimissionTime()) : null);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                infos.add(info);
            }
        } else {
            List<PersonnelInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(personnelInfos),
                    PersonnelInfoExcelData.class);
            for (PersonnelInfoExcelData excelData :
                    excelDatas) {
                CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
                BeanUtils.copyProperties(excelData, info);
                // Only the academic degree is converted; sex is always forced to 0 for this
                // template, whatever the sheet holds.
                info.setAcademicdegree(StringUtils.isNotEmpty(excelData.getAcademicdegreename()) ? academicdegreeNameToType(excelData.getAcademicdegreename()).intValue() : 0);
                info.setLinktype(0);
                info.setOid(0L);
                info.setSex(0);
                info.setIsenabled(1);
                info.setIssave(1);
                info.setSourcetype(1);
                infos.add(info);
            }
        }
        if (infos.size() > 0) {
            boolean b = companyHighleveltalentsLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editExpert(List<Object> expertInfos, String nodeId) {
        List<CompanyHighleveltalentsLk> infos = new ArrayList<>();
        List<ExpertInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(expertInfos),
                ExpertInfoExcelData.class);
        for (ExpertInfoExcelData excelData :
                excelDatas) {
            // Experts share the talents table with personnel and get the same defaults as the
            // non-Lishui personnel import. The node id does not affect the mapping.
            CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
            BeanUtils.copyProperties(excelData, info);
            info.setLinktype(0);
            info.setOid(0L);
            info.setSex(0);
            info.setIsenabled(1);
            info.setIssave(1);
            info.setSourcetype(1);

            infos.add(info);
        }
        if (infos.size() > 0) {
            boolean b = companyHighleveltalentsLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editPolicy(List<Object> policyBasicInfos, String nodeId) {
        List<PolicyInfo> infos = new ArrayList<>();
        if ("320117400".equals(nodeId)) {
            List<PolicyBasicInfoExcelDataLishui> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(policyBasicInfos),
                    PolicyBasicInfoExcelDataLishui.class);
            for (PolicyBasicInfoExcelDataLishui excelData :
                    excelDatas) {
                PolicyInfo policyInfo = new PolicyInfo();
                BeanUtils.copyProperties(excelData, policyInfo);
                // The converted level is stored as its string form, and a blank level is stored as
                // an empty string.
                policyInfo.setPolicyLevel(StringUtils.isNotEmpty(excelData.getPolicyLevel()) ? policyLevelNameToType(excelData.getPolicyLevel()).toString() : "");
                infos.add(policyInfo);
            }
        } else {
            List<PolicyBasicInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(policyBasicInfos),
                    PolicyBasicInfoExcelData.class);
            for (PolicyBasicInfoExcelData policyBasicInfoExcelData :
                    excelDatas) {
                // Other nodes copy the policy fields unchanged, level included.
                PolicyInfo info = new PolicyInfo();
                BeanUtils.copyProperties(policyBasicInfoExcelData, info);
                infos.add(info);
            }
        }

        if (infos.size() > 0) {
            boolean b = policyInfoLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editPlatformInfo(List<Object> platformInfos, String nodeId) {
        List<Resourcelibrary> infos = new ArrayList<>();
        // Only node id 320117400 is handled; for any other node id nothing is written and 0 is
        // returned.
        if ("320117400".equals(nodeId)) {
            List<PlatformInfoExcelDate> excelDates = JSONObject.parseArray(JSONObject.toJSONString(platformInfos),
                    PlatformInfoExcelDate.class);
            for (PlatformInfoExcelDate excelDate :
                    excelDates) {
                Resourcelibrary resourcelibrary = new Resourcelibrary();
                BeanUtils.copyProperties(excelDate, resourcelibrary);
                // The category is passed through platformTypeToName before saving, and a blank
                // category is stored as an empty string.
                resourcelibrary.setCategory(StringUtils.isNotEmpty(excelDate.getCategory()) ? platformTypeToName(excelDate.getCategory()) : "");
                infos.add(resourcelibrary);
            }
        }
        if (infos.size() > 0) {
            boolean b = resourcelibraryService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

}
