package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.dao.CompanyEyasMapper;
import cn.meltetia.ttc.dao.CompanyFeidiMapper;
import cn.meltetia.ttc.dao.CompanyKunitakainfoMapper;
import cn.meltetia.ttc.dao.CompanyMunicipalResearchMapper;
import cn.meltetia.ttc.dao.CompanyPatentInfoMapper;
import cn.meltetia.ttc.dao.CompanyProvincialEmphasisMapper;
import cn.meltetia.ttc.dao.CompanyProvincialHighandnewMapper;
import cn.meltetia.ttc.dao.CompanyProvincialMapper;
import cn.meltetia.ttc.dao.CompanyProvincialScienceSmallMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.entity.CompanyEyas;
import cn.meltetia.ttc.entity.CompanyFeidi;
import cn.meltetia.ttc.entity.CompanyKunitakainfo;
import cn.meltetia.ttc.entity.CompanyMunicipalResearch;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.CompanyProvincial;
import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;
import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;
import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyYearMultipleoptionsLkServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyEyasService;
import cn.meltetia.ttc.service.mybaits.ICompanyFeidiService;
import cn.meltetia.ttc.service.mybaits.ICompanyKunitakainfoService;
import cn.meltetia.ttc.service.mybaits.ICompanyMunicipalResearchService;
import cn.meltetia.ttc.service.mybaits.ICompanyPatentInfoService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialEmphasisService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialHighandnewService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialScienceSmallService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialService;
import cn.meltetia.ttc.service.mybaits.IOrganizationInfoService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Bulk entry service that maps imported spreadsheet rows onto organisation records and their
 * per-qualification extension tables.
 */
@Service
public class EntryServiceImpl implements EntryService {
    private static final Logger log = LoggerFactory.getLogger(EntryServiceImpl.class);
    @Autowired
    private IOrganizationInfoService organizationInfoService;
    @Autowired
    private CompanyYearMultipleoptionsLkServiceImpl companyYearMultipleoptionsLkService;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ICompanyPatentInfoService companyPatentInfoService;
    @Autowired
    private ICompanyKunitakainfoService companyKunitakainfoService;
    @Autowired
    private ICompanyProvincialEmphasisService companyProvincialEmphasisService;
    @Autowired
    private ICompanyProvincialService companyProvincialService;
    @Autowired
    private ICompanyProvincialHighandnewService companyProvincialHighandnewService;
    @Autowired
    private ICompanyProvincialScienceSmallService companyProvincialScienceSmallService;
    @Autowired
    private ICompanyMunicipalResearchService companyMunicipalResearchService;
    @Autowired
    private ICompanyFeidiService companyFeidiService;
    @Autowired
    private ICompanyEyasService companyEyasService;
    @Autowired
    private CompanyPatentInfoMapper companyPatentInfoMapper;
    @Autowired
    private CompanyKunitakainfoMapper companyKunitakainfoMapper;
    @Autowired
    private CompanyProvincialEmphasisMapper companyProvincialEmphasisMapper;
    @Autowired
    private CompanyProvincialMapper companyProvincialMapper;
    @Autowired
    private CompanyProvincialHighandnewMapper companyProvincialHighandnewMapper;
    @Autowired
    private CompanyProvincialScienceSmallMapper companyProvincialScienceSmallMapper;
    @Autowired
    private CompanyEyasMapper companyEyasMapper;
    @Autowired
    private CompanyMunicipalResearchMapper companyMunicipalResearchMapper;
    @Autowired
    private CompanyFeidiMapper companyFeidiMapper;

    /**
     * Imports or updates a batch of spreadsheet rows for one region node, together with their
     * extension tables and yearly tax rows. basicInfos is round-tripped through JSON so that
     * generic row maps bind to the typed Excel classes by field name. nodeId must be numeric,
     * because it is parsed with Long.valueOf into regionid. ParseException comes from
     * DateUtils.stringToDate on any date cell. Non-numeric text in a numeric cell throws
     * NumberFormatException, which aborts the whole batch before anything is saved.
     */
    @Override
    public int editBasicInfo(List<Object> basicInfos, String nodeId) throws ParseException {
        List<OrganizationInfo> infos = new ArrayList<>();
        List<CompanyPatentInfo> companyPatentInfos = new ArrayList<>();
        List<CompanyKunitakainfo> companyKunitakainfos = new ArrayList<>();
        List<CompanyProvincialEmphasis> companyProvincialEmphases = new ArrayList<>();
        List<CompanyProvincial> companyProvincials = new ArrayList<>();
        List<CompanyProvincialHighandnew> companyProvincialHighandnews = new ArrayList<>();
        List<CompanyProvincialScienceSmall> companyProvincialScienceSmalls = new ArrayList<>();
        List<CompanyEyas> companyEyass = new ArrayList<>();
        List<CompanyMunicipalResearch> companyMunicipalResearches = new ArrayList<>();
        List<CompanyFeidi> companyFeidis = new ArrayList<>();
        List<List<CompanyYearMultipleoptionsLk>> years = new ArrayList<>();
        List<CompanyYearMultipleoptionsLk> taxs = new ArrayList<>();
        //溧水
        if ("320117400".equals(nodeId)) {
            List<EnterpriseBasicInfoExcelDataLishui> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(basicInfos), EnterpriseBasicInfoExcelDataLishui.class);
            for (EnterpriseBasicInfoExcelDataLishui excelData : excelDatas) {
                OrganizationInfo info = new OrganizationInfo();
                BeanUtils.copyProperties(excelData, info);
                info.setRegionid(Long.valueOf(nodeId));
                // The organisation type is fixed for every row imported through this branch.
                info.setOrgtype(10104L);
                info.setIsenabled(1);
                //行业
                info.setCategoryname(StringUtils.isNotEmpty(excelData.getCategory()) ? excelData.getCategory() : "");
                // An empty category stores empty text for both the name and the id, without a
                // lookup.
                info.setCategoryid(StringUtils.isNotEmpty(excelData.getCategory()) ? domainNameToType(excelData.getCategory()) : "");
                // Only an empty cell defaults to 0. Whitespace-only text reaches Integer.valueOf
                // and throws, and so does a decimal such as "12.5".
                info.setPeopleengagedNum(StringUtils.isNotEmpty(excelData.getPeopleengagedNum()) ? Integer.valueOf(excelData.getPeopleengagedNum()) : 0);
                info.setDevelopNum(StringUtils.isNotEmpty(excelData.getTechnicalpersonnelcount()) ? Integer.valueOf(excelData.getTechnicalpersonnelcount()) : 0);
                info.setPatentcount(StringUtils.isNotEmpty(excelData.getPatentcount()) ? Integer.valueOf(excelData.getPatentcount()) : 0);
                info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : 0);
                info.setPatentfordesigncount(StringUtils.isNotEmpty(excelData.getPatentfordesigncount()) ? Integer.valueOf(excelData.getPatentfordesigncount()) : 0);
                info.setPatentforsoftwarecount(StringUtils.isNotEmpty(excelData.getPatentforsoftwarecount()) ? Integer.valueOf(excelData.getPatentforsoftwarecount()) : 0);
                infos.add(info);
            }
        } else {
            //其余地市
            List<EnterpriseBasicInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(basicInfos), EnterpriseBasicInfoExcelData.class);
            for (EnterpriseBasicInfoExcelData excelData : excelDatas) {
                OrganizationInfo info = new OrganizationInfo();
                //通过组织机构代码查企业信息，进行编辑
                List<OrganizationInfo> organizationInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("orgcode", excelData.getOrgcode()));
                if (CollectionUtils.isNotEmpty(organizationInfos)) {
                    // An existing company row replaces the fresh object. Fields that orgBasicInfo
                    // does not set keep their stored values, and the whole row is then written
                    // back through the all-column batch save.
                    info = organizationInfos.get(0);
                    //编辑基础信息
                    orgBasicInfo(info, excelData, nodeId);
                } else {
                    //需要新增
                    BeanUtils.copyProperties(excelData, info);
                    // nodeId is parsed here only for new companies, so a non-numeric nodeId fails
                    // only when a row has no stored match.
                    info.setRegionid(Long.valueOf(nodeId));
                    info.setIsenabled(1);
                    // Registration capital must be a whole number: "500" gives 500L, while "500.0"
                    // throws NumberFormatException. Paid-in capital goes through Float.valueOf, so
                    // "500.0" is accepted there.
                    info.setRegistrationcapital(StringUtils.isNotBlank(excelData.getRegistrationcapital()) ? Long.valueOf(excelData.getRegistrationcapital()) : 0);
                    info.setPracticalcapital(StringUtils.isNotBlank(excelData.getPracticalcapital()) ? Float.valueOf(excelData.getPracticalcapital()) : 0);
                    // Blank date cells become null rather than a default date.
                    info.setRegistrationdate(StringUtils.isNotBlank(excelData.getRegistrationdate()) ? DateUtils.stringToDate(excelData.getRegistrationdate()) : null);
                    info.setRegistrationtype(StringUtils.isNotBlank(excelData.getRegistrationtype()) ? registrationNameToType(excelData.getRegistrationtype()).longValue() : 0L);
                    info.setOperatingperiod(StringUtils.isNotBlank(excelData.getOperatingperiod()) ? DateUtils.stringToDate(excelData.getOperatingperiod()) : null);
                    info.setApprovaltime(StringUtils.isNotBlank(excelData.getApprovaltime()) ? DateUtils.stringToDate(excelData.getApprovaltime()) : null);
                    info.setPatentcount(StringUtils.isNotBlank(excelData.getPatentcount()) ? Integer.valueOf(excelData.getPatentcount()) : 0);
                    info.setPatentforutilitycount(StringUtils.isNotBlank(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : 0);
                    info.setPatentforsoftwarecount(StringUtils.isNotBlank(excelData.getPatentforsoftwarecount()) ? Integer.valueOf(excelData.getPatentforsoftwarecount()) : 0);
                    // A flag is 1 only for the exact text "是". Any other text, including empty or
                    // null, gives 0.
                    info.setIskunitaka("是".equals(excelData.getIskunitaka()) ? 1 : 0);
                    info.setIsprovincialemphasisenterprise("是".equals(excelData.getIsprovincialemphasisenterprise()) ? 1 : 0);
                    info.setEmphasisdate(StringUtils.isNotBlank(excelData.getEmphasisdate()) ? DateUtils.stringToDate(excelData.getEmphasisdate()) : null);
                    info.setIsprovincialenterprise("是".equals(excelData.getIsprovincialenterprise()) ? 1 : 0);
                    info.setProvincialdate(StringUtils.isNotBlank(excelData.getProvincialdate()) ? DateUtils.stringToDate(excelData.getProvincialdate()) : null);
                    info.setIshighandnewenterprise("是".equals(excelData.getIshighandnewenterprise()) ? 1 : 0);
                    info.setHighandnewdate(StringUtils.isNotBlank(excelData.getHighandnewdate()) ? DateUtils.stringToDate(excelData.getHighandnewdate()) : null);
                    info.setIsprovincesciencesmall("是".equals(excelData.getIsprovincesciencesmall()) ? 1 : 0);
                    info.setProvincesciencesmalldate(StringUtils.isNotBlank(excelData.getProvincesciencesmalldate()) ? DateUtils.stringToDate(excelData.getProvincesciencesmalldate()) : null);
                    info.setIseyasenterprise("是".equals(excelData.getIseyasenterprise()) ? 1 : 0);
                    info.setEyasdate(StringUtils.isNotBlank(excelData.getEyasdate()) ? DateUtils.stringToDate(excelData.getEyasdate()) : null);
                    info.setIsmunicipalresearch("是".equals(excelData.getIsmunicipalresearch()) ? 1 : 0);
                    info.setMunicipalresearchdate(StringUtils.isNotBlank(excelData.getMunicipalresearchdate()) ? DateUtils.stringToDate(excelData.getMunicipalresearchdate()) : null);
                    info.setIsfeidienterprise("是".equals(excelData.getIsfeidienterprise()) ? 1 : 0);
                    info.setFeidipeoplecount(StringUtils.isNotBlank(excelData.getFeidipeoplecount()) ? Integer.valueOf(excelData.getFeidipeoplecount()) : 0);
                    info.setFeidiarea(StringUtils.isNotBlank(excelData.getFeidiarea()) ? Double.valueOf(excelData.getFeidiarea()) : 0);
                    info.setWorkercount(StringUtils.isNotBlank(excelData.getWorkercount()) ? Integer.valueOf(excelData.getWorkercount()) : 0);
                    info.setHasregulationorg("是".equals(excelData.getHasregulationorg()) ? 1 : 0);
                    // For the yearly revenue and deduction cells only empty text defaults to 0.
                    // Whitespace-only text reaches Double.valueOf and throws
                    // NumberFormatException.
                    info.setThreeyearsrevenue(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? Double.valueOf(excelData.getThreeyearsrevenue()) : 0);
                    info.setThreeyeardeductexpenses(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? Double.valueOf(excelData.getThreeyeardeductexpenses()) : 0);
                    info.setTwoyearrevenue(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? Double.valueOf(excelData.getTwoyearrevenue()) : 0);
                    info.setTwoyeardeductexpenses(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? Double.valueOf(excelData.getTwoyeardeductexpenses()) : 0);
                    info.setLastyearrevenue(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? Double.valueOf(excelData.getLastyearrevenue()) : 0);
                    info.setLastyeardeductexpenses(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? Double.valueOf(excelData.getLastyeardeductexpenses()) : 0);
                }
                System.out.println("save orginfo:" + JSON.toJSONString(info));
                System.out.println("save errorremark:" + excelData.getErrorRemark());
                //编辑拓展信息
                infos.add(info);
                /** 专利*/
                CompanyPatentInfo companyPatentInfo = baseToPatentInfo(info, excelData, excelData.getReqId());
                if (companyPatentInfo != null) {
                    companyPatentInfos.add(companyPatentInfo);
                }
                /** kunitaka*/
                CompanyKunitakainfo companyKunitakainfo = baseToKunitaka(info, excelData, excelData.getReqId());
                if (companyKunitakainfo != null) {
                    companyKunitakainfos.add(companyKunitakainfo);
                }
                /** 省重点*/
                CompanyProvincialEmphasis companyProvincialEmphasis = baseToCompanyProvincialEmphasis(info, excelData, excelData.getReqId());
                if (companyProvincialEmphasis != null) {
                    companyProvincialEmphases.add(companyProvincialEmphasis);
                }
                /** 省级*/
                CompanyProvincial companyProvincial = baseToCompanyProvincial(info, excelData, excelData.getReqId());
                if (companyProvincial != null) {
                    companyProvincials.add(companyProvincial);
                }
                /** 高新*/
                CompanyProvincialHighandnew companyProvincialHighandnew = baseToCompanyProvincialHighandnew(info, excelData, excelData.getReqId());
                if (companyProvincialHighandnew != null) {
                    companyProvincialHighandnews.add(companyProvincialHighandnew);
                }
                /** 省科小*/
                CompanyProvincialScienceSmall companyProvincialScienceSmall = baseToCompanyProvincailScienceSmall(info, excelData, excelData.getReqId());
                if (companyProvincialScienceSmall != null) {
                    companyProvincialScienceSmalls.add(companyProvincialScienceSmall);
                }
                /** eyas*/
                CompanyEyas companyEyas = baseToCompanyEyas(info, excelData, excelData.getReqId());
                if (companyEyas != null) {
                    companyEyass.add(companyEyas);
                }
                /** 市级研究*/
                CompanyMunicipalResearch companyMunicipalResearch = baseToCompanyMunicipalResearch(info, excelData, excelData.getReqId());
                if (companyMunicipalResearch != null) {
                    companyMunicipalResearches.add(companyMunicipalResearch);
                }
                /** feidi*/
                CompanyFeidi companyFeidi = baseToCompanyFeidi(info, excelData, excelData.getReqId());
                if (companyFeidi != null) {
                    companyFeidis.add(companyFeidi);
                }
                /** 年度税务数据*/
                List<CompanyYearMultipleoptionsLk> list = baseToYearMultipleoptionsLk(info, excelData, excelData.getReqId(), nodeId);
                if (CollectionUtils.isNotEmpty(list)) {
                    years.add(list);
                }

            }
        }
        //遍历每个企业，一一对应查出每个企业拓展表的id，进行插入
        for (int i = 0; i < infos.size(); i++) {
            //为每个拓展表实体设置companyID
            if (CollectionUtils.isNotEmpty(companyPatentInfos)) {
                CompanyPatentInfo patentInfo = companyPatentInfos.get(i);
                // For a company found by orgcode, getId() is the stored id. Rows added in this
                // call have not been saved yet at this point.
                patentInfo.setCompanyid(infos.get(i).getId());
                // Patent rows are replaced rather than updated. Every stored row matching company,
                // node and request is deleted here, and the new entity is inserted by the batch
                // call below. The patent table filters on the column "reqid", while the other
                // tables use "req_id".
                List<CompanyPatentInfo> patentInfos = companyPatentInfoMapper.selectList(new EntityWrapper<CompanyPatentInfo>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("reqid", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(patentInfos)) {
                    // The delete runs only when matches exist, so an empty id list is never passed
                    // to deleteBatchIds.
                    companyPatentInfoMapper.deleteBatchIds(patentInfos.stream().map(CompanyPatentInfo::getId).collect(Collectors.toList()));
                }
            }
            if (CollectionUtils.isNotEmpty(companyKunitakainfos)) {
                CompanyKunitakainfo companyKunitakainfo = companyKunitakainfos.get(i);
                companyKunitakainfo.setCompanyid(infos.get(i).getId());
                List<CompanyKunitakainfo> kunitakainfos = companyKunitakainfoMapper.selectList(new EntityWrapper<CompanyKunitakainfo>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(kunitakainfos)) {
                    // Reusing the stored id makes the batch call below update that row instead of
                    // adding a second one. When several rows match, only the first is reused and
                    // the rest stay as they are.
                    companyKunitakainfo.setId(kunitakainfos.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialEmphases)) {
                CompanyProvincialEmphasis companyProvincialEmphasis = companyProvincialEmphases.get(i);
                companyProvincialEmphasis.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialEmphasis> provincialEmphases = companyProvincialEmphasisMapper.selectList(new EntityWrapper<CompanyProvincialEmphasis>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(provincialEmphases)) {
                    companyProvincialEmphasis.setId(provincialEmphases.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincials)) {
                CompanyProvincial companyProvincial = companyProvincials.get(i);
                companyProvincial.setCompanyid(infos.get(i).getId());
                List<CompanyProvincial> provincials = companyProvincialMapper.selectList(new EntityWrapper<CompanyProvincial>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(provincials)) {
                    companyProvincial.setId(provincials.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialHighandnews)) {
                CompanyProvincialHighandnew companyProvincialHighandnew = companyProvincialHighandnews.get(i);
                companyProvincialHighandnew.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialHighandnew> provincialHighandnews = companyProvincialHighandnewMapper.selectList(new EntityWrapper<CompanyProvincialHighandnew>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(provincialHighandnews)) {
                    companyProvincialHighandnew.setId(provincialHighandnews.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialScienceSmalls)) {
                CompanyProvincialScienceSmall companyProvincialScienceSmall = companyProvincialScienceSmalls.get(i);
                companyProvincialScienceSmall.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialScienceSmall> provincialScienceSmalls = companyProvincialScienceSmallMapper.selectList(new EntityWrapper<CompanyProvincialScienceSmall>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(provincialScienceSmalls)) {
                    companyProvincialScienceSmall.setId(provincialScienceSmalls.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyEyass)) {
                CompanyEyas companyEyas = companyEyass.get(i);
                companyEyas.setCompanyid(infos.get(i).getId());
                List<CompanyEyas> eyas = companyEyasMapper.selectList(new EntityWrapper<CompanyEyas>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(eyas)) {
                    companyEyas.setId(eyas.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyMunicipalResearches)) {
                CompanyMunicipalResearch companyMunicipalResearch = companyMunicipalResearches.get(i);
                companyMunicipalResearch.setCompanyid(infos.get(i).getId());
                List<CompanyMunicipalResearch> municipalResearches = companyMunicipalResearchMapper.selectList(new EntityWrapper<CompanyMunicipalResearch>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(municipalResearches)) {
                    companyMunicipalResearch.setId(municipalResearches.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyFeidis)) {
                CompanyFeidi companyFeidi = companyFeidis.get(i);
                companyFeidi.setCompanyid(infos.get(i).getId());
                List<CompanyFeidi> feidis = companyFeidiMapper.selectList(new EntityWrapper<CompanyFeidi>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(feidis)) {
                    companyFeidi.setId(feidis.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(years)) {
                // years is filled only when a company produced tax rows, yet it is read by the
                // same index i as infos. Its entries therefore have to stay aligned with infos
                // like the other lists.
                List<CompanyYearMultipleoptionsLk> list = years.get(i);
                // All companies' tax rows are flattened into one list so they can be saved in a
                // single batch.
                taxs.addAll(list);
            }
        }
        log.info("要保存的税务数据：{}", JSONObject.toJSONString(taxs));
        // The extension tables are written before the base company rows. The AllColumn variants
        // write every column, so fields left null on an entity are stored as null rather than
        // keeping the old value.
        companyPatentInfoService.insertOrUpdateAllColumnBatch(companyPatentInfos);
        companyKunitakainfoService.insertOrUpdateAllColumnBatch(companyKunitakainfos);
        companyProvincialEmphasisService.insertOrUpdateAllColumnBatch(companyProvincialEmphases);
        companyProvincialService.insertOrUpdateAllColumnBatch(companyProvincials);
        companyEyasService.insertOrUpdateAllColumnBatch(companyEyass);
        companyProvincialHighandnewService.insertOrUpdateAllColumnBatch(companyProvincialHighandnews);
        companyProvincialScienceSmallService.insertOrUpdateAllColumnBatch(companyProvincialScienceSmalls);
        companyMunicipalResearchService.insertOrUpdateAllColumnBatch(companyMunicipalResearches);
        companyFeidiService.insertOrUpdateAllColumnBatch(companyFeidis);
        companyYearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(taxs);
        // With no rows in the input, nothing is saved to the base table and the method returns 0.
        // The extension batch calls above still run with empty lists.
        if (infos.size() > 0) {
            //保存基础信息
            boolean b = organizationInfoService.insertOrUpdateAllColumnBatch(infos);
            System.out.println("更新状态****---:" + b);
            //当保存成成功后，进行企业保存es库信息
            if (b) {
                //获取claid
                String claid = interviewDataEntryService.getClaid(nodeId, 0L);
                System.out.println("一键导入保存es库获取claid" + claid);
                // A failure while saving one company to the resource library is printed and
                // swallowed. It also stops the remaining companies in the loop from being saved,
                // and the method still returns 1 when the base save succeeded.
                try {
                    System.out.println("--**--开始保存--**--");
                    for (OrganizationInfo organizationInfo : infos) {
                        Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary2(organizationInfo, claid, nodeId);
                        if (resourcelibrary != null) {
                            System.out.println("保存成功");
                        } else {
                            System.out.println("保存失败");
                        }
                    }
                } catch (Exception e) {
                    System.out.println("保存es库异常");
                    e.printStackTrace();
                }
            }
            // Returns 1 or 0 as a success flag, not the number of saved rows.
            return b ? 1 : 0;
        }

        return 0;
    }

}
