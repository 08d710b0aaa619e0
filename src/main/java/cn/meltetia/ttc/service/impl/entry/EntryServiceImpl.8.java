package cn.meltetia.ttc.service.impl.entry;

import cn.meltetia.ttc.common.POIWordUtil;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelDataLishui;
import cn.meltetia.ttc.excel.param.CompareRepeat;
import cn.meltetia.ttc.excel.param.CompareUnExist;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyProductLkServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyYearMultipleoptionsLkServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyHignendproductLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyIntellectualpropertyLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyIurLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyNodeLkService;
import cn.meltetia.ttc.service.mybaits.IOrganizationInfoService;

import com.alibaba.fastjson.JSON;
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

@Service
public class EntryServiceImpl implements EntryService {
    private static final Logger log = LoggerFactory.getLogger(EntryServiceImpl.class);

    @Autowired
    private IOrganizationInfoService organizationInfoService;
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    @Autowired
    private CompanyYearMultipleoptionsLkServiceImpl companyYearMultipleoptionsLkService;
    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
    @Autowired
    private ICompanyIntellectualpropertyLkService companyIntellectualpropertyLkService;
    @Autowired
    private CompanyProductLkServiceImpl companyProductLkService;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ICompanyNodeLkService companyNodeLkService;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;


    @Autowired
    private ICompanyHignendproductLkService companyHignendproductLkService;
    @Autowired
    private ICompanyIurLkService companyIurLkService;

    @Override
    public List saveOrgBasicInfoDataLishui(List<EnterpriseBasicInfoExcelDataLishui> datas, String nodeId, String reqId) {
        List<OrganizationInfo> infos = new ArrayList<>();
        List<List<CompanyProductLk>> companyProductLks = new ArrayList<>();
        List<List<CompanyHignendproductLk>> companyHignendproductLks = new ArrayList<>();
        List<List<CompanyIurLk>> companyIurLkList = new ArrayList<>();
        List<List<CompanyYearMultipleoptionsLk>> companyYearMultipleoptionsLks = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (EnterpriseBasicInfoExcelDataLishui excelData : datas) {
            OrganizationInfo info = baseToOrgInfoLishui(excelData, nodeId, errors);
            info.setReqId(reqId);
            infos.add(info);

            //保存产品数据
            List<CompanyProductLk> initProducts = baseToProductLishui(info, excelData, reqId);
            if (initProducts.size() > 0) {
                companyProductLks.add(initProducts);
            }

            //保存重点数据
            List<CompanyHignendproductLk> hignendproductLks = baseToHignendproduct(info, excelData, reqId);
            if (hignendproductLks.size() > 0) {
                companyHignendproductLks.add(hignendproductLks);
            }
            //写入Iur数据
            List<CompanyIurLk> companyIurLks = baseToCompanyIul(info, excelData, reqId);
            if (companyIurLks.size() > 0) {
                companyIurLkList.add(companyIurLks);
            }
            //写入多选
            List<CompanyYearMultipleoptionsLk> yearMultipleoptionsLks = baseToYearMultipleoptionsLk(info, excelData, reqId);
            if (yearMultipleoptionsLks.size() > 0) {
                companyYearMultipleoptionsLks.add(yearMultipleoptionsLks);
            }
            //剔除名称中含"企业名称"的表头行

            infos = infos.stream().filter(a -> !a.getName().contains("企业名称")).collect(Collectors.toList());

        }
        System.out.println("filter>>>>>>>>>>" + JSON.toJSONString(infos));
        // The all-column batch writes null fields as well, so empty cells overwrite stored values
        // on update.
        organizationInfoService.insertOrUpdateAllColumnBatch(infos);

        //保存多表
        List<CompanyNodeLk> companyNodeLks = new ArrayList<>();
        // Child lists are picked by the same index i as infos, so entry i of each non-empty child
        // list is written alongside infos.get(i). A child list is kept only for rows that produced
        // at least one record.
        for (int i = 0; i < infos.size(); i++) {
            // This checks whether the whole list is empty, not whether row i has an entry. get(i)
            // needs the list to hold at least infos.size() entries.
            if (CollectionUtils.isNotEmpty(companyProductLks)) {
                companyProductLkService.insertBatch(companyProductLks.get(i));
            }
            if (CollectionUtils.isNotEmpty(companyHignendproductLks)) {
                companyHignendproductLkService.insertBatch(companyHignendproductLks.get(i));
            }
            if (CollectionUtils.isNotEmpty(companyIurLkList)) {
                companyIurLkService.insertBatch(companyIurLkList.get(i));
            }
            if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks)) {
                companyYearMultipleoptionsLkService.insertBatch(companyYearMultipleoptionsLks.get(i));
            }

            companyNodeLks.add(toCompanyNodeLk(infos.get(i), nodeId));
        }
        companyNodeLkService.insertBatch(companyNodeLks);
        // The messages gathered by baseToOrgInfoLishui are stored as one JSON string against
        // reqId, even when the list is empty.
        savedUploadByReqId(reqId, JSON.toJSONString(errors));

        System.out.println("node ---  reqid:>" + nodeId + "---" + reqId);
        String claid = interviewDataEntryService.getClaid(nodeId, 0L);
        System.out.println("一键导入保存es库获取claid" + claid);
        // Resource-library failures are only printed. Organisation rows, links and nodes saved
        // above stay, and the method still returns infos.
        try {

            System.out.println("--**--开始保存--**--");
            for (OrganizationInfo organizationInfo : infos) {

                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo, claid, nodeId);
                if (resourcelibrary != null) {
                    // reqId is stamped on the resource entry and written back by id, so the entry
                    // can be traced to this upload.
                    resourcelibrary.setReqId(reqId);
                    resourcelibraryMapper.updateById(resourcelibrary);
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

    @Override
    public List saveCompanyTaxLkExcelData(List<CompanyTaxLkExcelData> datas, String nodeId, String reqId) {

        log.info("企业税务数据导入------》：{}", datas);

        List<CompanyYearMultipleoptionsLk> infos = new ArrayList<>();

        // Each sheet row becomes three yearly records. Year setup entries 0, 1 and 2 are paired
        // with taxflag "1", "2" and "3" and with the three-years-ago, two-years-ago and last-year
        // columns.
        for (CompanyTaxLkExcelData excelData : datas) {
            //这里应该用企业名称+组织编码去获取
            List<OrganizationInfo> orgInfos = organizationInfoMapper.selectList(new EntityWrapper().eq("name", excelData.getOrgname()).eq("orgcode", excelData.getOrgcode()));
            // If no organisation matches both name and orgcode, the records are still built, with
            // companyid 0.
            Long companyid = orgInfos.size() > 0 ? orgInfos.get(0).getId().longValue() : 0L;
            CompanyYearMultipleoptionsLk year = CompanyYearMultipleoptionsLk.builder()
                    .companyid(companyid)
                    .linktype(30030)
                    .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(0)).getId())
                    .yvalue6(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? excelData.getThreeyearsrevenue() : "")
                    .yvalue7(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? excelData.getThreeyeardeductexpenses() : "")
                    .isenabled(1).issave(1).sourcetype(1)
                    .taxflag("1")
                    .reqId(reqId).build();
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", companyid).eq("taxflag", "1"));
            if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks)) {
                // Reusing the stored id turns the batch save into an update. Keeping the stored
                // yid ties the record to the year it was first saved under, not the current year
                // setup.
                year.setId(companyYearMultipleoptionsLks.get(0).getId());
                year.setYid(companyYearMultipleoptionsLks.get(0).getYid());
            }
            infos.add(year);
            CompanyYearMultipleoptionsLk year2 = CompanyYearMultipleoptionsLk.builder()
                    .companyid(companyid)
                    .linktype(30030)
                    .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(1)).getId())
                    .yvalue6(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? excelData.getTwoyearrevenue() : "")
                    .yvalue7(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? excelData.getTwoyeardeductexpenses() : "")
                    .isenabled(1).issave(1).sourcetype(1)
                    .taxflag("2")
                    .reqId(reqId).build();
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks2 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", companyid).eq("taxflag", "2"));
            if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks2)) {
                year2.setId(companyYearMultipleoptionsLks2.get(0).getId());
                year2.setYid(companyYearMultipleoptionsLks2.get(0).getYid());
            }
            infos.add(year2);
            CompanyYearMultipleoptionsLk year3 = CompanyYearMultipleoptionsLk.builder()
                    .companyid(companyid)
                    .linktype(30030)
                    .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(2)).getId())
                    .yvalue6(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? excelData.getLastyearrevenue() : "")
                    .yvalue7(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? excelData.getLastyeardeductexpenses() : "")
                    .isenabled(1).issave(1).sourcetype(1)
                    .taxflag("3")
                    .reqId(reqId).build();
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks3 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", companyid).eq("taxflag", "3"));
            if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks3)) {
                year3.setId(companyYearMultipleoptionsLks3.get(0).getId());
                year3.setYid(companyYearMultipleoptionsLks3.get(0).getYid());
            }
            infos.add(year3);
            // The row must already have a resource entry with oid equal to the company id and
            // title equal to the organisation name. With no match, get(0) throws and the import
            // stops.
            Resourcelibrary resourcelibrary = (Resourcelibrary) resourcelibraryMapper.selectList(new EntityWrapper().eq("oid", companyid).eq("title", excelData.getOrgname())).get(0);
            // Empty cells become 0. A non-numeric cell makes Double.valueOf throw
            // NumberFormatException.
            resourcelibrary.setThreeyearsrevenue(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? Double.valueOf(excelData.getThreeyearsrevenue()) : 0);
            resourcelibrary.setThreeyeardeductexpenses(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? Double.valueOf(excelData.getThreeyeardeductexpenses()) : 0);
            resourcelibrary.setTwoyearrevenue(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? Double.valueOf(excelData.getTwoyearrevenue()) : 0);
            resourcelibrary.setTwoyeardeductexpenses(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? Double.valueOf(excelData.getTwoyeardeductexpenses()) : 0);
            resourcelibrary.setLastyearrevenue(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? Double.valueOf(excelData.getLastyearrevenue()) : 0);
            resourcelibrary.setLastyeardeductexpenses(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? Double.valueOf(excelData.getLastyeardeductexpenses()) : 0);
            // claid is looked up again for every row.
            String claid = interviewDataEntryService.getClaid(nodeId, 0L);
            // The search index is updated per row, before any tax record is saved to the database.
            dataEntryResource.insertES(resourcelibrary, claid, nodeId);
        }
        System.out.println("infos>" + JSON.toJSONString(infos));
        for (CompanyYearMultipleoptionsLk yearMultipleoptionsLk : infos) {
            //营收和加计扣除都为空时，yid置为0
            if (StringUtils.isBlank(yearMultipleoptionsLk.getYvalue6()) && StringUtils.isBlank(yearMultipleoptionsLk.getYvalue7())) {
                yearMultipleoptionsLk.setYid(0L);
            }
        }
        log.info("企业税务数据-------------》：{}", infos);


        // Records that reused an id are updated. The rest are inserted, all columns included.
        companyYearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(infos);
        return infos;
    }

    @Override
    public List saveEnterprisePatentInfoExcelData(List<EnterprisePatentInfoExcelData> datas, String nodeId, String reqId, String userId) throws ParseException {
        System.err.println(datas.size());

        CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
        List<CompanyIntellectualpropertyLk> infos = new ArrayList<>();

        List<CompanyIntellectualpropertyLk> errorInfos = new ArrayList<>();//记录找不到对应企业的数据
        for (EnterprisePatentInfoExcelData excelData : datas) {

            // Only orgcode is used here. When several organisations share a code, the first one
            // returned is used.
            List<OrganizationInfo> orglist = organizationInfoMapper.selectList(new EntityWrapper().eq("orgcode", excelData.getOrgcode()));
            System.out.println("是否有该企业:---------------" + orglist.size());
            if (CollectionUtils.isNotEmpty(orglist)) {
                // An existing patent is matched by company id plus patent name. If found, each
                // field is replaced only when its cell is non-empty, otherwise the stored value is
                // kept.
                List<CompanyIntellectualpropertyLk> companyIntellectualpropertyLks = companyIntellectualpropertyLkMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
                        .eq("companyid", orglist.get(0).getId()).eq("intellectualpropertyname", excelData.getIntellectualpropertyname()));//查询是否有该专利
                System.out.println("是否有该专利：-----------------" + companyIntellectualpropertyLks.size());
                if (CollectionUtils.isNotEmpty(companyIntellectualpropertyLks)) {
                    System.out.println("--------------------修改专利--------------------");
                    info = companyIntellectualpropertyLks.get(0);
                    info.setInteltype(StringUtils.isNotEmpty(excelData.getInteltypename()) ? POIWordUtil.processInteltype(excelData.getInteltypename()) : info.getInteltype());
                    info.setApplicationnumber(StringUtils.isNotEmpty(excelData.getApplicationnumber()) ? excelData.getApplicationnumber() : info.getApplicationnumber());
                    info.setLicensenumber(StringUtils.isNotEmpty(excelData.getLicensenumber()) ? excelData.getLicensenumber() : info.getLicensenumber());
                    info.setApplydate(StringUtils.isNotEmpty(excelData.getApplydate()) ? DateUtils.stringToDate(excelData.getApplydate()) : info.getApplydate());
                    info.setLicensedate(StringUtils.isNotEmpty(excelData.getLicensedate()) ? DateUtils.stringToDate(excelData.getLicensedate()) : info.getLicensedate());
                    info.setApplyperson(StringUtils.isNotEmpty(excelData.getApplyperson()) ? excelData.getApplyperson() : info.getApplyperson());

                } else {
                    System.out.println("--------------------新增专利--------------------");
                    // BeanUtils.copyProperties skips properties whose types do not match, so the
                    // date strings and type name are converted and set by hand.
                    BeanUtils.copyProperties(excelData, info);
                    info.setApplydate(DateUtils.stringToDate(excelData.getApplydate()));
                    info.setLicensedate(DateUtils.stringToDate(excelData.getLicensedate()));
                    info.setCompanyid(orglist.get(0).getId());
                    info.setInteltype(POIWordUtil.processInteltype(excelData.getInteltypename()));
                }
                //公共部分
                info.setType(2);
                info.setLinkid(0);
                info.setIsenabled(1);
                info.setCreator(Long.valueOf(userId));
                info.setSourcetype(1);//数据来源
                info.setConnid(0L);
                info.setReqId(reqId);
                info.setLinktype(30030);
                info.setIntelacquisitionmode(0);
                info.setIssave(0);
                infos.add(info);
            } else {
                //未找到企业，记录为错误数据
                info = new CompanyIntellectualpropertyLk();
                // Only the sheet fields are kept for rows with no matching company. They are used
                // just to count and report unmatched rows.
                BeanUtils.copyProperties(excelData, info);
                errorInfos.add(info);
            }
        }
        System.out.println("patent infos>" + JSON.toJSONString(infos));
        return savePattern(infos, errorInfos, nodeId, reqId);
    }

    @Override
    public List saveEnterprisePatentInfoExcelDataLishui(List<EnterprisePatentInfoExcelDataLishui> datas, String nodeId, String reqId, String userId) throws ParseException {
        System.out.println(datas.size());

        List<CompanyIntellectualpropertyLk> infos = new ArrayList<>();
        List<CompanyIntellectualpropertyLk> errorInfos = new ArrayList<>();//记录找不到对应企业的数据
        for (EnterprisePatentInfoExcelDataLishui excelData : datas) {
            // Unlike the other patent import, the company is matched by name inside the given
            // node.
            List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(excelData.getOrgname(), nodeId);
            if (CollectionUtils.isNotEmpty(orglist)) {
                CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
                // Only applydate is converted by hand. Spring's copyProperties skips properties
                // whose types differ, so a String licensedate from the sheet is not copied.
                BeanUtils.copyProperties(excelData, info);
                info.setApplydate(DateUtils.stringToDate(excelData.getApplydate()));
                info.setCompanyid(orglist.get(0).getId());
                //公共部分
                info.setLinktype(0);
                info.setInteltype(POIWordUtil.processInteltype(excelData.getInteltypename()));
                info.setIntelacquisitionmode(0);
                info.setIssave(0);
                info.setType(2);
                info.setLinkid(0);
                info.setIsenabled(1);
                info.setCreator(Long.valueOf(userId));
                info.setSourcetype(1);//数据来源
                info.setConnid(0L);
                info.setReqId(reqId);
                infos.add(info);
            } else {
                //该节点下未找到企业，记录为错误数据
                CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
                BeanUtils.copyProperties(excelData, info);
                errorInfos.add(info);
            }


        }
        System.out.println("patent infos>" + JSON.toJSONString(infos));
        return savePattern(infos, errorInfos, nodeId, reqId);
    }

    //保存专利数据
    public List savePattern(List<CompanyIntellectualpropertyLk> infos, List<CompanyIntellectualpropertyLk> errorInfos, String nodeId, String reqId) {
        Boolean existFlag = false;

        if (infos.size() == 0) {
            existFlag = true;
            saveUploadUnExistByReqId(reqId, JSON.toJSONString(errorInfos));
            return initUnExistOrRepeat(true, reqId);
        }

        // Records carrying an id from the lookup are updated, the rest inserted.
        boolean saveFlag = companyIntellectualpropertyLkService.insertOrUpdateAllColumnBatch(infos);
        log.info("是否修改或新增专利数据成功：{}", saveFlag);

        String claid = interviewDataEntryService.getClaid(nodeId, 0L);
        System.out.println("一键导入保存es库获取claid" + claid);
        try {

            System.out.println("--**--开始保存--**--");
            for (CompanyIntellectualpropertyLk companyIntellectualpropertyLk : infos) {

                // Failures here are only printed, so saved patents are never rolled back.
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyIntellectualpropertyLk, claid, nodeId);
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

        // The full list is returned only when every row matched. Otherwise a CompareRepeat marker
        // is returned, and the unmatched rows are not stored on this path.
        if (errorInfos.size() == 0) {
            return infos;
        }
        return initUnExistOrRepeat(false, reqId);
    }

    /**
     * Returns a one-element list that carries only reqId. The element type tells the caller which
     * outcome occurred.
     */
    public List initUnExistOrRepeat(boolean isUnExist, String reqId) {
        if (isUnExist) {
            List<CompareUnExist> compareUnExists = new ArrayList<>();
            compareUnExists.add(CompareUnExist.builder().reqId(reqId).build());
            return compareUnExists;
        } else {
            List<CompareRepeat> compareRepeats = new ArrayList<>();
            compareRepeats.add(CompareRepeat.builder().reqId(reqId).build());
            return compareRepeats;
        }
    }

}
