package cn.meltetia.ttc.service.impl.entry;

import cn.meltetia.ttc.dao.CompanyEyasMapper;
import cn.meltetia.ttc.dao.CompanyFeidiMapper;
import cn.meltetia.ttc.dao.CompanyKunitakainfoMapper;
import cn.meltetia.ttc.dao.CompanyMunicipalResearchMapper;
import cn.meltetia.ttc.dao.CompanyPatentInfoMapper;
import cn.meltetia.ttc.dao.CompanyProvincialEmphasisMapper;
import cn.meltetia.ttc.dao.CompanyProvincialHighandnewMapper;
import cn.meltetia.ttc.dao.CompanyProvincialMapper;
import cn.meltetia.ttc.dao.CompanyProvincialScienceSmallMapper;
import cn.meltetia.ttc.entity.CompanyEyas;
import cn.meltetia.ttc.entity.CompanyFeidi;
import cn.meltetia.ttc.entity.CompanyKunitakainfo;
import cn.meltetia.ttc.entity.CompanyMunicipalResearch;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.CompanyProvincial;
import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;
import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;
import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyYearMultipleoptionsLkServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyEyasService;
import cn.meltetia.ttc.service.mybaits.ICompanyFeidiService;
import cn.meltetia.ttc.service.mybaits.ICompanyKunitakainfoService;
import cn.meltetia.ttc.service.mybaits.ICompanyMunicipalResearchService;
import cn.meltetia.ttc.service.mybaits.ICompanyNodeLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyPatentInfoService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialEmphasisService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialHighandnewService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialScienceSmallService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialService;
import cn.meltetia.ttc.service.mybaits.IOrganizationInfoService;
import cn.meltetia.ttc.service.mybaits.IResQualityLkService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* excel实体录入
*/
@Service
public class EntryServiceImpl implements EntryService {

    @Autowired
    private IOrganizationInfoService organizationInfoService;

    @Autowired
    private CompanyYearMultipleoptionsLkServiceImpl companyYearMultipleoptionsLkService;

    @Autowired
    private IResQualityLkService resQualityLkService;

    @Autowired
    private ICompanyNodeLkService companyNodeLkService;

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;


    /*专利*/
    @Autowired
    private ICompanyPatentInfoService companyPatentInfoService;
    @Autowired
    private ICompanyKunitakainfoService companyKunitakainfoService;
    @Autowired
    private ICompanyProvincialEmphasisService companyProvincialEmphasisService;
    @Autowired
    private ICompanyProvincialService companyProvincialService;
    /*高新技术企业*/
    @Autowired
    private ICompanyProvincialHighandnewService companyProvincialHighandnewService;
    /*科技型中小企业*/
    @Autowired
    private ICompanyProvincialScienceSmallService companyProvincialScienceSmallService;
    /*市级研究院*/
    @Autowired
    private ICompanyMunicipalResearchService companyMunicipalResearchService;
    /*飞地*/
    @Autowired
    private ICompanyFeidiService companyFeidiService;
    @Autowired
    private ICompanyEyasService companyEyasService;


    /*专利*/
    @Autowired
    private CompanyPatentInfoMapper companyPatentInfoMapper;
    @Autowired
    private CompanyKunitakainfoMapper companyKunitakainfoMapper;
    @Autowired
    private CompanyProvincialEmphasisMapper companyProvincialEmphasisMapper;
    @Autowired
    private CompanyProvincialMapper companyProvincialMapper;
    /*高新技术企业*/
    @Autowired
    private CompanyProvincialHighandnewMapper companyProvincialHighandnewMapper;
    /*科技型中小企业*/
    @Autowired
    private CompanyProvincialScienceSmallMapper companyProvincialScienceSmallMapper;
    @Autowired
    private CompanyEyasMapper companyEyasMapper;
    /*市级研究院*/
    @Autowired
    private CompanyMunicipalResearchMapper companyMunicipalResearchMapper;
    /*飞地*/
    @Autowired
    private CompanyFeidiMapper companyFeidiMapper;


    /**
     * Imports spreadsheet rows for one node. For each row it saves the company, its per-category
     * records, its yearly option links and a company-node link, all tagged with reqId. It then
     * records the row errors and writes each company to the resource library. Returns the
     * companies left after the header filter.
     */
    @Override
    public List saveOrgBasicInfoData(List<EnterpriseBasicInfoExcelData> datas, String nodeId, String reqId) throws ParseException {
        List<OrganizationInfo> infos = new ArrayList<>();
        List<List<ResQualityLk>> resQualityLks = new ArrayList<>();
        List<CompanyPatentInfo> companyPatentInfos = new ArrayList<>();
        List<CompanyKunitakainfo> companyKunitakainfos = new ArrayList<>();
        List<CompanyProvincialEmphasis> companyProvincialEmphases = new ArrayList<>();
        List<CompanyProvincial> companyProvincials = new ArrayList<>();
        List<CompanyProvincialHighandnew> companyProvincialHighandnews = new ArrayList<>();
        List<CompanyProvincialScienceSmall> companyProvincialScienceSmalls = new ArrayList<>();
        List<CompanyEyas> companyEyass = new ArrayList<>();
        List<CompanyMunicipalResearch> companyMunicipalResearches = new ArrayList<>();
        List<CompanyFeidi> companyFeidis = new ArrayList<>();
        List<List<CompanyYearMultipleoptionsLk>> yearMultipleoptionsLks = new ArrayList<>();
        // Filled by baseToOrgInfo with the problems found in each row, then stored against reqId.
        List<String> errors = new ArrayList<>();
        // Collects the yearly option links of all rows into one flat list, so they are saved in a
        // single batch.
        List<CompanyYearMultipleoptionsLk> list = new ArrayList<>();
        // An empty datas list saves nothing, but the error record and the claid lookup still run.
        for (EnterpriseBasicInfoExcelData excelData : datas) {
            OrganizationInfo info = baseToOrgInfo(excelData, nodeId, errors);
            info.setReqId(reqId);
            infos.add(info);
            System.err.println("map to info:" + JSON.toJSONString(infos));
            CompanyPatentInfo companyPatentInfo = baseToPatentInfo(info, excelData, reqId);
            // A null result means this row has no record of that kind, and nothing is added to
            // that list.
            if (companyPatentInfo != null) {
                companyPatentInfos.add(companyPatentInfo);
            }
            CompanyKunitakainfo companyKunitakainfo = baseToKunitaka(info, excelData, reqId);
            if (companyKunitakainfo != null) {
                companyKunitakainfos.add(companyKunitakainfo);
            }
            CompanyProvincialEmphasis companyProvincialEmphasis = baseToCompanyProvincialEmphasis(info, excelData, reqId);
            if (companyProvincialEmphasis != null) {
                companyProvincialEmphases.add(companyProvincialEmphasis);
            }
            CompanyProvincial companyProvincial = baseToCompanyProvincial(info, excelData, reqId);
            if (companyProvincial != null) {
                companyProvincials.add(companyProvincial);
            }
            CompanyProvincialHighandnew companyProvincialHighandnew = baseToCompanyProvincialHighandnew(info, excelData, reqId);
            if (companyProvincialHighandnew != null) {
                companyProvincialHighandnews.add(companyProvincialHighandnew);
            }
            CompanyProvincialScienceSmall companyProvincialScienceSmall = baseToCompanyProvincailScienceSmall(info, excelData, reqId);
            if (companyProvincialScienceSmall != null) {
                companyProvincialScienceSmalls.add(companyProvincialScienceSmall);
            }
            CompanyEyas companyEyas = baseToCompanyEyas(info, excelData, reqId);
            if (companyEyas != null) {
                companyEyass.add(companyEyas);
            }
            CompanyMunicipalResearch companyMunicipalResearch = baseToCompanyMunicipalResearch(info, excelData, reqId);
            if (companyMunicipalResearch != null) {
                companyMunicipalResearches.add(companyMunicipalResearch);
            }

            CompanyFeidi companyFeidi = baseToCompanyFeidi(info, excelData, reqId);
            if (companyFeidi != null) {
                companyFeidis.add(companyFeidi);
            }
            // Added even when the row has no yearly options, so this list keeps one entry per row
            // read.
            List<CompanyYearMultipleoptionsLk> years = baseToYearMultipleoptionsLk(info, excelData, reqId, nodeId);
            yearMultipleoptionsLks.add(years);

            // Drops every row whose name contains the header label "企业名称", so a title row read as
            // data is never saved. It runs over the whole list on each pass and calls getName() on
            // every entry, so a null name throws a NullPointerException.
            infos = infos.stream().filter(org -> !org.getName().contains("企业名称")).collect(Collectors.toList());
            System.err.println("filter:" + JSON.toJSONString(infos));
        }
        System.out.println("infos>>>>>>>>" + JSON.toJSONString(infos));
        // The company rows are saved before the loop below because that loop reads getId() from
        // these same objects to fill companyid on every child record.
        organizationInfoService.insertOrUpdateAllColumnBatch(infos);

        List<CompanyNodeLk> companyNodeLks = new ArrayList<>();
        // Index i is used for infos and for every per-row list. This holds only while each list
        // has one entry per kept row, in the same order as infos.
        for (int i = 0; i < infos.size(); i++) {
            System.err.println("orgid:" + infos.get(i).getId());
            // Runs only when per-row quality links exist. Each row's links get the saved company
            // id before they are inserted.
            if (CollectionUtils.isNotEmpty(resQualityLks)) {
                for (ResQualityLk resQualityLk : resQualityLks.get(i)) {
                    resQualityLk.setOrgid(infos.get(i).getId());
                }
                System.err.println("change resQualityLks>>>" + JSON.toJSONString(resQualityLks.get(i)));
                resQualityLkService.insertBatch(resQualityLks.get(i));
            }
            if (CollectionUtils.isNotEmpty(companyPatentInfos)) {
                CompanyPatentInfo patentInfo = companyPatentInfos.get(i);
                patentInfo.setCompanyid(infos.get(i).getId());
                // Patent records are replaced: rows already stored for this company and node are
                // deleted here, and the new one is inserted by the batch save after the loop.
                List<CompanyPatentInfo> patentInfos = companyPatentInfoMapper.selectList(new EntityWrapper<CompanyPatentInfo>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(patentInfos)) {
                    companyPatentInfoMapper.deleteBatchIds(patentInfos.stream().map(c -> c.getId()).collect(Collectors.toList()));
                }
            }
            if (CollectionUtils.isNotEmpty(companyKunitakainfos)) {
                CompanyKunitakainfo companyKunitakainfo = companyKunitakainfos.get(i);
                companyKunitakainfo.setCompanyid(infos.get(i).getId());
                // For the other record kinds the stored row's id is copied onto the new object, so
                // the batch save updates it instead of adding a second row for the same company
                // and node. Only the first match is reused.
                List<CompanyKunitakainfo> kunitakainfos = companyKunitakainfoMapper.selectList(new EntityWrapper<CompanyKunitakainfo>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(kunitakainfos)) {
                    companyKunitakainfo.setId(kunitakainfos.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialEmphases)) {
                CompanyProvincialEmphasis companyProvincialEmphasis = companyProvincialEmphases.get(i);
                companyProvincialEmphasis.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialEmphasis> provincialEmphases = companyProvincialEmphasisMapper.selectList(new EntityWrapper<CompanyProvincialEmphasis>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(provincialEmphases)) {
                    companyProvincialEmphasis.setId(provincialEmphases.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincials)) {
                CompanyProvincial companyProvincial = companyProvincials.get(i);
                companyProvincial.setCompanyid(infos.get(i).getId());
                List<CompanyProvincial> provincials = companyProvincialMapper.selectList(new EntityWrapper<CompanyProvincial>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(provincials)) {
                    companyProvincial.setId(provincials.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialHighandnews)) {
                CompanyProvincialHighandnew companyProvincialHighandnew = companyProvincialHighandnews.get(i);
                companyProvincialHighandnew.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialHighandnew> provincialHighandnews = companyProvincialHighandnewMapper.selectList(new EntityWrapper<CompanyProvincialHighandnew>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(provincialHighandnews)) {
                    companyProvincialHighandnew.setId(provincialHighandnews.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialScienceSmalls)) {
                CompanyProvincialScienceSmall companyProvincialScienceSmall = companyProvincialScienceSmalls.get(i);
                companyProvincialScienceSmall.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialScienceSmall> provincialScienceSmalls = companyProvincialScienceSmallMapper.selectList(new EntityWrapper<CompanyProvincialScienceSmall>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(provincialScienceSmalls)) {
                    companyProvincialScienceSmall.setId(provincialScienceSmalls.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyEyass)) {
                CompanyEyas companyEyas = companyEyass.get(i);
                companyEyas.setCompanyid(infos.get(i).getId());
                List<CompanyEyas> eyas1 = companyEyasMapper.selectList(new EntityWrapper<CompanyEyas>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(eyas1)) {
                    companyEyas.setId(eyas1.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyMunicipalResearches)) {
                CompanyMunicipalResearch companyMunicipalResearch = companyMunicipalResearches.get(i);
                companyMunicipalResearch.setCompanyid(infos.get(i).getId());
                List<CompanyMunicipalResearch> municipalResearches = companyMunicipalResearchMapper.selectList(new EntityWrapper<CompanyMunicipalResearch>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(municipalResearches)) {
                    companyMunicipalResearch.setId(municipalResearches.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyFeidis)) {
                CompanyFeidi companyFeidi = companyFeidis.get(i);
                companyFeidi.setCompanyid(infos.get(i).getId());
                List<CompanyFeidi> feidis = companyFeidiMapper.selectList(new EntityWrapper<CompanyFeidi>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(feidis)) {
                    companyFeidi.setId(feidis.get(0).getId());
                }
            }
            // The yearly links of row i get the saved company id and are moved into the flat list
            // saved after the loop.
            if (CollectionUtils.isNotEmpty(yearMultipleoptionsLks)) {
                List<CompanyYearMultipleoptionsLk> taxs = yearMultipleoptionsLks.get(i);
                for (CompanyYearMultipleoptionsLk tax : taxs) {
                    tax.setCompanyid(infos.get(i).getId());
                    list.add(tax);
                }
            }
            // One company-node link is built for every kept company, whatever other records it
            // has.
            companyNodeLks.add(toCompanyNodeLk(infos.get(i), nodeId));
        }
        //专利
        companyPatentInfoService.insertOrUpdateAllColumnBatch(companyPatentInfos);
        companyKunitakainfoService.insertOrUpdateAllColumnBatch(companyKunitakainfos);
        companyProvincialEmphasisService.insertOrUpdateAllColumnBatch(companyProvincialEmphases);
        companyProvincialService.insertOrUpdateAllColumnBatch(companyProvincials);
        companyEyasService.insertOrUpdateAllColumnBatch(companyEyass);
        //高新技术企业
        companyProvincialHighandnewService.insertOrUpdateAllColumnBatch(companyProvincialHighandnews);
        //科技型中小企业
        companyProvincialScienceSmallService.insertOrUpdateAllColumnBatch(companyProvincialScienceSmalls);
        //市级研究院
        companyMunicipalResearchService.insertOrUpdateAllColumnBatch(companyMunicipalResearches);
        //飞地
        companyFeidiService.insertOrUpdateAllColumnBatch(companyFeidis);

        // Saves the flat list of yearly links collected in the loop.
        companyYearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(list);

        companyNodeLkService.insertOrUpdateAllColumnBatch(companyNodeLks);

        // The row errors are stored as a JSON array under reqId, even when there are none.
        this.savedUploadByReqId(reqId, JSON.toJSONString(errors));

        System.out.println("node ---  reqid:>" + nodeId + "---" + reqId);
        // The claid found for this node is passed to every resource-library insert below.
        String claid = interviewDataEntryService.getClaid(nodeId, 0l);

        System.out.println("一键导入保存es库获取claid" + claid);
        //保存es库
        try {
            System.out.println("--**--开始保存--**--");
            for (OrganizationInfo organizationInfo : infos) {
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary2(organizationInfo, claid, nodeId);
                // A null result is only logged, and the remaining companies are still processed.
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

        return infos;
    }

}
