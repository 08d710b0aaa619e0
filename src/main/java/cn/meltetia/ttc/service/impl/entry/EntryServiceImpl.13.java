package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.entity.CompanyEyas;
import cn.meltetia.ttc.entity.CompanyFeidi;
import cn.meltetia.ttc.entity.CompanyKunitakainfo;
import cn.meltetia.ttc.entity.CompanyMunicipalResearch;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyProvincial;
import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;
import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;
import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.param.ErrorImportInfo;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyNodeLkService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EntryServiceImpl implements EntryService {
    private static final Logger log = LoggerFactory.getLogger(EntryServiceImpl.class);

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;
    @Autowired
    private ICompanyNodeLkService companyNodeLkService;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Override
    public List<ErrorImportInfo> finalErrorInfos(List<ErrorImportInfo> errorImportInfos, List<ErrorImportInfo> unExistInfos, List<ErrorImportInfo> repeatInfos) {
        List<ErrorImportInfo> finalErrorImportInfos = new ArrayList<>();
        for (ErrorImportInfo errorImportInfo : errorImportInfos) {
            ErrorImportInfo finalErrorImportInfo = new ErrorImportInfo();
            BeanUtils.copyProperties(errorImportInfo,finalErrorImportInfo);
            // Matching is by substring: an unExistInfos name that merely contains this orgName
            // counts, and an empty orgName matches every entry.
            List<ErrorImportInfo> infosWithUnExist = unExistInfos.stream().filter(a -> a.getOrgName().contains(errorImportInfo.getOrgName())).collect(Collectors.toList());
            System.out.println("infosWithUnExist>" + JSON.toJSONString(infosWithUnExist));
            if(infosWithUnExist.size() > 0){
                List<String> tmpMsg = errorImportInfo.getErrorMsg();
                tmpMsg.add("企业基本信息不存在");
                finalErrorImportInfo.setErrorMsg(tmpMsg);
            }
            System.out.println(errorImportInfo.getOrgName());
            // A repeat needs both a flagInfo containment match and an equal errorNum. The message
            // text below comes from the first entry whose flagInfo is exactly equal.
            List<ErrorImportInfo> infosWithRepeat = repeatInfos.stream().filter(a -> a.getFlagInfo().contains(errorImportInfo.getFlagInfo())&&a.getErrorNum().equals(errorImportInfo.getErrorNum())).collect(Collectors.toList());
            System.out.println("infosWithRepeat>"+ JSON.toJSONString(infosWithRepeat));
            Optional<ErrorImportInfo> tmpRepeat = repeatInfos.stream().filter(m -> m.getFlagInfo().equals(errorImportInfo.getFlagInfo())).findAny();
            if(infosWithRepeat.size() > 0){
                List<String> tmpMsg = errorImportInfo.getErrorMsg();
                tmpMsg.add("该\"" + tmpRepeat.get().getFlagInfo() + "\"信息已存在");
                finalErrorImportInfo.setErrorMsg(tmpMsg);
            }
            finalErrorImportInfos.add(finalErrorImportInfo);
        }
        return finalErrorImportInfos;
    }

    @Override
    public CompanyNodeLk toCompanyNodeLk(OrganizationInfo info, String nodeId) {
        CompanyNodeLk companyNodeLk = CompanyNodeLk.builder()
                .companyid(info.getId())
                .comefrom(nodeId)
                .isenabled(1)
                .creator(2865L)
                .serialnum(1)
                .build();
        List<CompanyNodeLk> companyNodeLks = companyNodeLkService.selectList(new EntityWrapper<CompanyNodeLk>().eq("companyid", info.getId()).eq("comefrom", nodeId));
        if (CollectionUtils.isNotEmpty(companyNodeLks)) {
            companyNodeLk.setId(companyNodeLks.get(0).getId());
        }
        return companyNodeLk;
    }

    @Override
    public OrganizationInfo baseToOrgInfo(EnterpriseBasicInfoExcelData excelData, String nodeId, List<String> errors) throws ParseException {
        OrganizationInfo info = new OrganizationInfo();
        List<OrganizationInfo> infos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("orgcode", excelData.getOrgcode()));
        if (CollectionUtils.isNotEmpty(infos)) {
            info = infos.get(0);
            this.orgBasicInfo(info, excelData, nodeId);
        } else {
            BeanUtils.copyProperties(excelData, info);
            // The category is looked up by display name. An unknown name leaves categoryid as an
            // empty string, not null.
            List<LabelIntelligentCommonInfo> commonInfos = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", excelData.getCategoryname()));
            info.setCategoryid(CollectionUtils.isNotEmpty(commonInfos) ? commonInfos.get(0).getCode() : "");
            // Numeric and date cells are parsed only when non-empty, otherwise they stay null.
            // Whitespace-only or non-numeric text still reaches valueOf and throws
            // NumberFormatException.
            info.setRegistrationcapital(StringUtils.isNotEmpty(excelData.getRegistrationcapital()) ? Long.valueOf(excelData.getRegistrationcapital()) : null);
            info.setPracticalcapital(StringUtils.isNotEmpty(excelData.getPracticalcapital()) ? Float.valueOf(excelData.getPracticalcapital()) : null);
            info.setRegistrationdate(StringUtils.isNotEmpty(excelData.getRegistrationdate()) ? DateUtils.stringToDate(excelData.getRegistrationdate()) : null);
            info.setRegistrationtype(StringUtils.isNotEmpty(excelData.getRegistrationtype()) ? registrationNameToType(excelData.getRegistrationtype()) : null);
            info.setOperatingperiod(StringUtils.isNotEmpty(excelData.getOperatingperiod()) ? DateUtils.stringToDate(excelData.getOperatingperiod()) : null);
            info.setApprovaltime(StringUtils.isNotEmpty(excelData.getApprovaltime()) ? DateUtils.stringToDate(excelData.getApprovaltime()) : null);
            info.setPatentcount(StringUtils.isNotEmpty(excelData.getPatentcount()) ? Integer.valueOf(excelData.getPatentcount()) : null);
            info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : null);
            info.setPatentforsoftwarecount(StringUtils.isNotEmpty(excelData.getPatentforsoftwarecount()) ? Integer.valueOf(excelData.getPatentforsoftwarecount()) : null);
            // A flag is 1 only when the cell is exactly "是". Blank cells and any other text give
            // 0, so these flags are never null.
            info.setIskunitaka(StringUtils.isNotEmpty(excelData.getIskunitaka()) ? excelData.getIskunitaka().equals("是") ? 1 : 0 : 0);
            // derive the high-tech domain from the leading digit of the code, skipping a leading zero
            if (info.getIskunitaka() == 1 && StringUtils.isNotBlank(info.getHighandnewcode())) {
                // For example, "28xxxx" gives "2", and "07xxxx" falls through to the second
                // character, "7". A code starting with "0" therefore needs at least two
                // characters.
                String i = info.getHighandnewcode().substring(0, 1);
                if (!"0".equals(i)) {
                    info.setHighdomain(interviewDataEntryService.highdomainNumberToType(i));
                } else {
                    i = info.getHighandnewcode().substring(1, 2);
                    info.setHighdomain(interviewDataEntryService.highdomainNumberToType(i));
                }
            }
            info.setIsprovincialemphasisenterprise(StringUtils.isNotEmpty(excelData.getIsprovincialemphasisenterprise()) ? excelData.getIsprovincialemphasisenterprise().equals("是") ? 1 : 0 : 0);
            info.setEmphasisdate(StringUtils.isNotEmpty(excelData.getEmphasisdate()) ? DateUtils.stringToDate(excelData.getEmphasisdate()) : null);
            info.setIsprovincialenterprise(StringUtils.isNotEmpty(excelData.getIsprovincialenterprise()) ? excelData.getIsprovincialenterprise().equals("是") ? 1 : 0 : 0);
            info.setProvincialdate(StringUtils.isNotEmpty(excelData.getProvincialdate()) ? DateUtils.stringToDate(excelData.getProvincialdate()) : null);
            info.setIshighandnewenterprise(StringUtils.isNotEmpty(excelData.getIshighandnewenterprise()) ? excelData.getIshighandnewenterprise().equals("是") ? 1 : 0 : 0);
            info.setHighandnewdate(StringUtils.isNotEmpty(excelData.getHighandnewdate()) ? DateUtils.stringToDate(excelData.getHighandnewdate()) : null);
            info.setIsprovincesciencesmall(StringUtils.isNotEmpty(excelData.getIsprovincesciencesmall()) ? excelData.getIsprovincesciencesmall().equals("是") ? 1 : 0 : 0);
            info.setProvincesciencesmalldate(StringUtils.isNotEmpty(excelData.getProvincesciencesmalldate()) ? DateUtils.stringToDate(excelData.getProvincesciencesmalldate()) : null);
            info.setIseyasenterprise(StringUtils.isNotEmpty(excelData.getIseyasenterprise()) ? excelData.getIseyasenterprise().equals("是") ? 1 : 0 : 0);
            info.setEyasdate(StringUtils.isNotEmpty(excelData.getEyasdate()) ? DateUtils.stringToDate(excelData.getEyasdate()) : null);
            info.setIsmunicipalresearch(StringUtils.isNotEmpty(excelData.getIsmunicipalresearch()) ? excelData.getIsmunicipalresearch().equals("是") ? 1 : 0 : 0);
            info.setMunicipalresearchdate(StringUtils.isNotEmpty(excelData.getMunicipalresearchdate()) ? DateUtils.stringToDate(excelData.getMunicipalresearchdate()) : null);
            info.setIsfeidienterprise(StringUtils.isNotEmpty(excelData.getIsfeidienterprise()) ? excelData.getIsfeidienterprise().equals("是") ? 1 : 0 : 0);
            info.setFeidipeoplecount(StringUtils.isNotEmpty(excelData.getFeidipeoplecount()) ? Integer.valueOf(excelData.getFeidipeoplecount()) : null);
            info.setFeidiarea(StringUtils.isNotEmpty(excelData.getFeidiarea()) ? Double.valueOf(excelData.getFeidiarea()) : null);
            info.setWorkercount(StringUtils.isNotEmpty(excelData.getWorkercount()) ? Integer.valueOf(excelData.getWorkercount()) : null);
            info.setHasregulationorg(StringUtils.isNotEmpty(excelData.getHasregulationorg()) ? excelData.getHasregulationorg().equals("是") ? 1 : 0 : 0);
            // nodeId must be a decimal number, or Long.valueOf throws.
            info.setRegionid(Long.valueOf(nodeId));
            // Revenue and expense figures default to 0 rather than null, unlike the count fields
            // above.
            info.setThreeyearsrevenue(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? Double.valueOf(excelData.getThreeyearsrevenue()) : 0d);
            info.setThreeyeardeductexpenses(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? Double.valueOf(excelData.getThreeyeardeductexpenses()) : 0d);
            info.setTwoyearrevenue(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? Double.valueOf(excelData.getTwoyearrevenue()) : 0d);
            info.setTwoyeardeductexpenses(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? Double.valueOf(excelData.getTwoyeardeductexpenses()) : 0d);
            info.setLastyearrevenue(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? Double.valueOf(excelData.getLastyearrevenue()) : 0d);
            info.setLastyeardeductexpenses(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? Double.valueOf(excelData.getLastyeardeductexpenses()) : 0d);
            info.setIsenabled(1);
            info.setOperateorg(0L);
            info.setPeopleengagedNum(0);
            info.setDevelopNum(0);
            info.setIshigh(0);
            info.setHasinlibrary(0);
            info.setTaxamount(0f);
            info.setCreator(2865L);
            info.setUpdator(2865L);
        }
        System.out.println("save orginfo:" + JSON.toJSONString(info));
        System.out.println("save errorremark:" + excelData.getErrorRemark());
        errors.add(excelData.getErrorRemark());
        return info;
    }


    /**
     * Unlike baseToOrgInfo, this never looks up an existing organization by orgcode, so every call
     * yields a fresh object. Missing counts default to 0 here instead of null. The row's error
     * remark is appended to errors.
     */
    public OrganizationInfo baseToOrgInfoLishui(EnterpriseBasicInfoExcelDataLishui excelData, String nodeId, List<String> errors) {
        OrganizationInfo info = new OrganizationInfo();
        log.info("企业logo:{}",excelData.getLogo());

        BeanUtils.copyProperties(excelData, info);
        info.setAbout(StringUtils.isNotEmpty(excelData.getSummary()) ? excelData.getSummary() : "");
        info.setOrgtype(10104L);
        // Both the id and the display name come from the same category cell.
        info.setCategoryid(domainNameToType(excelData.getCategory()));
        info.setCategoryname(excelData.getCategory());
        info.setContact(StringUtils.isNotEmpty(excelData.getContactor()) ? excelData.getContactor() : "");
        info.setContactnum(StringUtils.isNotEmpty(excelData.getTel()) ? excelData.getTel() : "");

        info.setPeopleengagedNum(StringUtils.isNotEmpty(excelData.getPeopleengagedNum()) ? Integer.valueOf(excelData.getPeopleengagedNum()) : 0);
        info.setDevelopNum(StringUtils.isNotEmpty(excelData.getTechnicalpersonnelcount()) ? Integer.valueOf(excelData.getTechnicalpersonnelcount()) : 0);
        info.setWebsite(StringUtils.isNotEmpty(excelData.getDetailaddress()) ? excelData.getDetailaddress() : "");
        info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : 0);
        info.setPatentfordesigncount(StringUtils.isNotEmpty(excelData.getPatentfordesigncount()) ? Integer.valueOf(excelData.getPatentfordesigncount()) : 0);
        info.setPatentforsoftwarecount(StringUtils.isNotEmpty(excelData.getPatentforsoftwarecount()) ? Integer.valueOf(excelData.getPatentforsoftwarecount()) : 0);
        info.setPatentcount(StringUtils.isNotEmpty(excelData.getPatentcount()) ? Integer.valueOf(excelData.getPatentcount()) : 0);
        info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : 0);
        // nodeId must be a decimal number, or Long.valueOf throws.
        info.setRegionid(Long.valueOf(nodeId));
        info.setOperateorg(0L);
        info.setIshigh(0);
        info.setHasinlibrary(0);
        info.setTaxamount(0f);
        info.setCreator(3002L);
        info.setUpdator(3002L);
        System.out.println("save orginfo:" + JSON.toJSONString(info));
        System.out.println("save errorremark:" + excelData.getErrorRemark());
        errors.add(excelData.getErrorRemark());
        return info;
    }


    @Override
    public List<ResQualityLk> baseToQualityList(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData) {
        List<ResQualityLk> resQualityLks = new ArrayList<>();
        return resQualityLks;
    }

    @Override
    public List<CompanyProductLk> baseToProduct(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData) throws ParseException {
        List<CompanyProductLk> companyProductLks = new ArrayList<>();
        System.err.println("companyProductLks："+JSON.toJSONString(companyProductLks));
        return companyProductLks;
    }


    @Override
    public CompanyPatentInfo baseToPatentInfo(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // The node value is fixed and is the same in every record built below, whatever region the
        // organization was assigned.
        CompanyPatentInfo companyPatentInfo = CompanyPatentInfo.builder()
                .companyid(info.getId())
                .patentcount(info.getPatentcount() != null ? Integer.valueOf(info.getPatentcount()) : 0)
                .patentforutilitycount(info.getPatentforutilitycount() != null ? Integer.valueOf(info.getPatentforutilitycount()) : 0)
                .patentforsoftwarecount(info.getPatentforsoftwarecount() != null ? Integer.valueOf(info.getPatentforsoftwarecount()) : 0)
                .node("330122000").isenabled(1).reqid(reqId)
                .build();
        return companyPatentInfo;
    }

    @Override
    public CompanyKunitakainfo baseToKunitaka(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        CompanyKunitakainfo companyKunitakainfo = CompanyKunitakainfo.builder()
                .companyid(info.getId())
                .iskunitaka(info.getIskunitaka())
                .highenterprisecode(excelData.getHighenterprisecode() != null ? excelData.getHighenterprisecode() : "")
                .highandnewcode(excelData.getHighandnewcode() != null ? excelData.getHighandnewcode() : "")
                .node("330122000").reqId(reqId)
                .build();
        return companyKunitakainfo;
    }

    @Override
    public CompanyProvincialEmphasis baseToCompanyProvincialEmphasis(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // The flag and date come from info. For a reused organization they are the stored values,
        // not the ones in the row.
        CompanyProvincialEmphasis companyProvincialEmphasis = CompanyProvincialEmphasis.builder()
                .companyid(info.getId())
                .isemphasis(info.getIsprovincialemphasisenterprise())
                .recognizedate(info.getEmphasisdate())
                .emphasisname(info.getEmphasisname() != null ? excelData.getEmphasisname() : "")
                .node("330122000").reqId(reqId)
                .build();
        return companyProvincialEmphasis;
    }

    @Override
    public CompanyProvincial baseToCompanyProvincial(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // provincialname is passed through as is and may be null, unlike the empty-string defaults
        // used for names elsewhere.
        CompanyProvincial companyProvincial = CompanyProvincial.builder()
                .companyid(info.getId())
                .isprovincialenterprise(info.getIsprovincialenterprise())
                .recognizedate(info.getProvincialdate())
                .provincialname(info.getProvincialname())
                .node("330122000").reqId(reqId)
                .build();
        return companyProvincial;
    }

    @Override
    public CompanyProvincialHighandnew baseToCompanyProvincialHighandnew(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // A null highandnewname becomes an empty string. The flag and date come from info.
        CompanyProvincialHighandnew companyProvincialHighandnew = CompanyProvincialHighandnew.builder()
                .companyid(info.getId())
                .isprovincialhighandnew(info.getIshighandnewenterprise())
                .recognizedate(info.getHighandnewdate())
                .highandnewname(info.getHighandnewname() != null ? info.getHighandnewname() : "")
                .node("330122000").reqId(reqId)
                .build();
        return companyProvincialHighandnew;
    }

    @Override
    public CompanyProvincialScienceSmall baseToCompanyProvincailScienceSmall(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // Carries only the flag and recognition date. No name field is set.
        CompanyProvincialScienceSmall companyProvincialScienceSmall = CompanyProvincialScienceSmall.builder()
                .companyid(info.getId())
                .isprovincesciencesmall(info.getIsprovincesciencesmall())
                .recognitiondate(info.getProvincesciencesmalldate())
                .node("330122000").reqId(reqId)
                .build();
        return companyProvincialScienceSmall;
    }

    @Override
    public CompanyEyas baseToCompanyEyas(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        CompanyEyas companyEyas = CompanyEyas.builder()
                .companyid(info.getId())
                .iseyas(info.getIseyasenterprise())
                .recognizedate(info.getEyasdate())
                .node("330122000").reqId(reqId)
                .build();
        return companyEyas;
    }

    @Override
    public CompanyMunicipalResearch baseToCompanyMunicipalResearch(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // researchname is passed through as is and may be null.
        CompanyMunicipalResearch companyMunicipalResearch = CompanyMunicipalResearch.builder()
                .companyid(info.getId())
                .ismunicipalresearch(info.getIsmunicipalresearch())
                .recognizedate(info.getMunicipalresearchdate())
                .researchname(info.getMunicipalresearchname())
                .node("330122000").reqId(reqId)
                .build();
        return companyMunicipalResearch;
    }

    @Override
    public CompanyFeidi baseToCompanyFeidi(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // The area and headcount come from info and may be null if the Excel cells were empty.
        CompanyFeidi companyFeidi = CompanyFeidi.builder()
                .companyid(info.getId())
                .isfeidi(info.getIsfeidienterprise())
                .feidiarea(info.getFeidiarea())
                .feidipeoplecount(info.getFeidipeoplecount())
                .node("330122000").reqId(reqId)
                .build();

        return companyFeidi;
    }
}
