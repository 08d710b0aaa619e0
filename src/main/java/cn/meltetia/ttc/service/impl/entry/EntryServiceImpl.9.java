package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.excel.entry.CollegeUniversResultInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelData;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyProductLkServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyResearchfindingLkService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
    private ICompanyResearchfindingLkService companyResearchfindingLkService;

    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;

    @Autowired
    private CompanyProductLkServiceImpl companyProductLkService;

    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private ResourceRepository resourceRepository;

    @Override
    public List saveCollegeUniversResultInfoExcelData(List<CollegeUniversResultInfoExcelData> datas, String nodeId, String reqId) {
        // One variable is reused, but each pass assigns a new or freshly loaded object. So every
        // element of infos is a separate entity.
        CompanyResearchfindingLk info = null;
        List<CompanyResearchfindingLk> infos = new ArrayList<>();
        for (CollegeUniversResultInfoExcelData excelData : datas) {
            // Organizations are matched by exact name. If several match, the first one is used.
            List<OrganizationInfo> orglist = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", excelData.getOrgname()));
            Long companyid = 0L;
            if (CollectionUtils.isEmpty(orglist)) {
                OrganizationInfo org = new OrganizationInfo();
                org.setName(excelData.getOrgname());
                org.setOrgtype(10105L);
                org.setRegionid(330122000L);
                org.setCreator(2865L);
                org.setUpdator(2865L);
                org.setIsenabled(1);
                organizationInfoMapper.insert(org);
                // companyid is read from org after the insert, so the mapper must write the
                // generated key back into the entity.
                companyid = org.getId();
                final Resourcelibrary resourcelibrary = dataEntryResource.transferToResourceLibrary(org, "330122000");
                resourcelibraryMapper.insert(resourcelibrary);
                dataEntryResource.insertES(resourcelibrary,"1979","330122000");
            } else {
                companyid = orglist.get(0).getId();
            }
            // This lookup only sees findings stored before this call, because the batch runs after
            // the loop. Two rows with the same finding name and organization in one sheet
            // therefore both count as new.
            List<CompanyResearchfindingLk> list = companyResearchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>().eq("researchfindingname", excelData.getResearchfindingname()).eq("companyid", companyid));
            System.out.println("查询到的成果个数：" + "-----------" + list.size());
            if (CollectionUtils.isNotEmpty(list)) {
                info = list.get(0);
                System.out.println("-----------------修改成果信息：" + info.toString());
                // Merge rule for re-imports: an empty cell keeps the stored value, and a non-empty
                // cell replaces it. Because isNotEmpty is used, a cell holding only spaces still
                // overwrites.
                info.setDomain(StringUtils.isNotEmpty(excelData.getDomain()) ? excelData.getDomain() : info.getDomain());
                info.setResearchmember(StringUtils.isNotEmpty(excelData.getResearchmember()) ? excelData.getResearchmember() : info.getResearchmember());
                info.setProficiency(StringUtils.isNotEmpty(excelData.getProficiency()) ? proficiencyNameToType(excelData.getProficiency()) + "" : info.getProficiency());
                info.setCooperationmodel(StringUtils.isNotEmpty(excelData.getCooperationmodel()) ? coopperationmodelNameToType(excelData.getCooperationmodel()) : info.getCooperationmodel());
                info.setResearchdetail(StringUtils.isNotEmpty(excelData.getResearchdetail()) ? excelData.getResearchdetail() : info.getResearchdetail());
                info.setContactor(StringUtils.isNotEmpty(excelData.getContactor()) ? excelData.getContactor() : info.getContactor());
                info.setTel(StringUtils.isNotEmpty(excelData.getTel()) ? excelData.getTel() : info.getTel());
                info.setEmail(StringUtils.isNotEmpty(excelData.getEmail()) ? excelData.getEmail() : info.getEmail());
                info.setIntellectualpropertylicensenum(StringUtils.isNotEmpty(excelData.getIntellectualpropertylicensenum()) ? excelData.getIntellectualpropertylicensenum() : info.getIntellectualpropertylicensenum());
            } else {
                info = new CompanyResearchfindingLk();
                // This copies every property whose name matches in both classes. The lines after
                // it must come later so that they overwrite the copied values. reqId is only set
                // on new findings.
                BeanUtils.copyProperties(excelData, info);
                info.setReqId(reqId);
                info.setCompanyid(companyid);
                info.setProficiency(proficiencyNameToType(excelData.getProficiency()) + "");
                info.setCooperationmodel(coopperationmodelNameToType(excelData.getCooperationmodel()) + "");
            }
            // These fields are set on new and updated findings alike. A re-import therefore resets
            // them and replaces the creator.
            info.setLinktype(0);
            info.setConnid(0L);
            info.setIssave(1);
            info.setIsenabled(1);
            //1：设置excel导入
            info.setSourcetype(1);
            info.setCreator(2865L);
            System.out.println(info.toString());
            infos.add(info);
        }

        System.out.println("infos>" + JSON.toJSONString(infos));
        // All findings are written here in one batch, after the loop. Rows loaded from the table
        // keep their id and are updated on every column; rows built at line 108 have no id and are
        // inserted. Organization and resource rows created at lines 85 to 89 are already written
        // before this call.
        companyResearchfindingLkService.insertOrUpdateAllColumnBatch(infos);
        //自动同步到es库
        String claid = interviewDataEntryService.getClaid(nodeId, 0L);
        System.out.println("一键导入保存es库获取claid" + claid);
        // A failure while syncing to the search index is only printed. The database batch stays
        // written and the list is still returned. The first exception stops syncing for all
        // remaining rows.
        try {
            System.out.println("--**--开始保存--**--");
            for (CompanyResearchfindingLk companyResearchfindingLk : infos) {
                // This runs after the batch so that each finding already carries the id the batch
                // assigned.
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyResearchfindingLk, claid, nodeId, true);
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

        // The returned list holds the same entities that were saved, with their ids filled in.
        return infos;
    }


    @Override
    public List saveFinancialExcelData(List<FinancialProductInfoExcelData> datas, String nodeId, String reqId) {

        List<CompanyProductLk> infos = new ArrayList<>();
        for (FinancialProductInfoExcelData excelData : datas) {
            List<OrganizationInfo> orgInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", excelData.getOrgname()));
            Long companyid = 0L;
            // This empty resource is only filled and inserted in the new-organization branch. The
            // existing branch replaces it with the stored row.
            Resourcelibrary res = new Resourcelibrary();
            if(CollectionUtils.isNotEmpty(orgInfos)){
                companyid = orgInfos.get(0).getId();
                List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("oid",companyid));
                // An existing organization with no resource row aborts the whole import. No
                // product from this call is saved, because the product batch runs last.
                // Organization and resource updates from earlier rows stay written.
                if(CollectionUtils.isEmpty(resourcelibraryList)){
                    //正常情况不会进入的
                   throw new NullPointerException("金融信息导入时数据异常");
                }else {
                    //修改机构
                    OrganizationInfo org1 = orgInfos.get(0);
                    // Same merge rule as the findings import: empty cells keep the stored value.
                    // Keywords go to classesType here and to formername on the resource.
                    org1.setContact(StringUtils.isNotEmpty(excelData.getContacts())?excelData.getContacts():org1.getContact());
                    org1.setContactnum(StringUtils.isNotEmpty(excelData.getPhone())?excelData.getPhone():org1.getContactnum());
                    org1.setContactpostion(StringUtils.isNotEmpty(excelData.getPosition())?excelData.getPosition():org1.getContactpostion());
                    org1.setClassesType(StringUtils.isNotEmpty(excelData.getKeywords())?excelData.getKeywords():org1.getClassesType());
                    org1.setAbout(StringUtils.isNotEmpty(excelData.getBankintroduction())?excelData.getBankintroduction():org1.getAbout());
                    organizationInfoMapper.updateById(org1);
                    //修改资源库
                    res = resourcelibraryList.get(0);
                    res.setContactor(StringUtils.isNotEmpty(excelData.getContacts())?excelData.getContacts():res.getContactor());
                    res.setTel(StringUtils.isNotEmpty(excelData.getPhone())?excelData.getPhone():res.getTel());
                    res.setPositionaltitles(StringUtils.isNotEmpty(excelData.getPosition())?excelData.getPosition():res.getPositionaltitles());
                    res.setFormername(StringUtils.isNotEmpty(excelData.getKeywords())?excelData.getKeywords():res.getFormername());
                    res.setContent(StringUtils.isNotEmpty(excelData.getBankintroduction())?excelData.getBankintroduction():res.getContent());
                    log.info("金融库一键导入，存在金融机构信息，执行修改操作：{}",res.getId());
                    resourcelibraryMapper.updateById(res);
                }
                // Product names use isNotBlank, so a name made only of spaces adds no product. The
                // other fields use isNotEmpty.
                if (StringUtils.isNotBlank(excelData.getProductname())) {
                    // An existing product is matched by company and exact name. Its id is copied
                    // onto the new entity so that the batch updates it instead of inserting a
                    // duplicate.
                    List<CompanyProductLk> one = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getProductname()));
                    log.info("特色货产品名称1查询：{}",one.size());
                    if (CollectionUtils.isNotEmpty(one)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getProductname(), StringUtils.isNotEmpty(excelData.getLoanrate())?excelData.getLoanrate():one.get(0).getLoanrate(), StringUtils.isNotEmpty(excelData.getRatenote())?excelData.getRatenote():one.get(0).getRatenote(), StringUtils.isNotEmpty(excelData.getProductdescription())?excelData.getProductdescription():one.get(0).getProductdescription(), Constant.TYPE_ONE);
                        companyProductLk.setId(one.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getProductname(), excelData.getLoanrate(), excelData.getRatenote(), excelData.getProductdescription(), Constant.TYPE_ONE));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getFeaturedloanproducttwo())) {
                    List<CompanyProductLk> two = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getFeaturedloanproducttwo()));
                    // This log message repeats the text of the first product's message.
                    log.info("特色货产品名称1查询：{}",two.size());
                    if (CollectionUtils.isNotEmpty(two)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproducttwo(), StringUtils.isNotEmpty(excelData.getLoanratetwo())?excelData.getLoanratetwo():two.get(0).getLoanrate(), StringUtils.isNotEmpty(excelData.getRatenotetwo())?excelData.getRatenotetwo():two.get(0).getRatenote(), StringUtils.isNotEmpty(excelData.getProductabouttwo())?excelData.getProductabouttwo():two.get(0).getProductdescription(), Constant.TYPE_SECD);
                        companyProductLk.setId(two.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproducttwo(), excelData.getLoanratetwo(), excelData.getRatenotetwo(), excelData.getProductabouttwo(), Constant.TYPE_SECD));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getFeaturedloanproductthree())) {
                    List<CompanyProductLk> three = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getFeaturedloanproductthree()));
                    if (CollectionUtils.isNotEmpty(three)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproductthree(), StringUtils.isNotEmpty(excelData.getLoanratethree())?excelData.getLoanratethree():three.get(0).getLoanrate(), StringUtils.isNotEmpty(excelData.getRatenotethree())?excelData.getRatenotethree():three.get(0).getRatenote(), StringUtils.isNotEmpty(excelData.getProductaboutthree())?excelData.getProductaboutthree():three.get(0).getProductdescription(), Constant.TYPE_THIRD);
                        companyProductLk.setId(three.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproductthree(), excelData.getLoanratethree(), excelData.getRatenotethree(), excelData.getProductaboutthree(), Constant.TYPE_THIRD));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getOtherproducta())) {
                    List<CompanyProductLk> a = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getOtherproducta()));
                    if (CollectionUtils.isNotEmpty(a)) {
                        // Other products always pass empty loan rate and rate note, so an update
                        // overwrites any stored values with "". Only the description falls back to
                        // the stored value.
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getOtherproducta(), "", "", StringUtils.isNotEmpty(excelData.getIntroductiona())?excelData.getIntroductiona():a.get(0).getProductdescription(), Constant.TYPE_A);
                        companyProductLk.setId(a.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproducta(), "", "", excelData.getIntroductiona(), Constant.TYPE_A));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getOtherproductb())) {
                    List<CompanyProductLk> b = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getOtherproductb()));
                    if (CollectionUtils.isNotEmpty(b)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getOtherproductb(), "", "", StringUtils.isNotEmpty(excelData.getIntroductionb())?excelData.getIntroductionb():b.get(0).getProductdescription(), Constant.TYPE_B);
                        companyProductLk.setId(b.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproductb(), "", "", excelData.getIntroductionb(), Constant.TYPE_B));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getOtherproductc())) {
                    List<CompanyProductLk> c = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getOtherproductc()));
                    if (CollectionUtils.isNotEmpty(c)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getOtherproductc(), "", "", StringUtils.isNotEmpty(excelData.getIntroductionc())?excelData.getIntroductionc():c.get(0).getProductdescription(), Constant.TYPE_C);
                        companyProductLk.setId(c.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproductc(), "", "", excelData.getIntroductionc(), Constant.TYPE_C));
                    }

                }
            }else{
                OrganizationInfo info = new OrganizationInfo();
                info.setName(excelData.getOrgname());
                info.setContact(excelData.getContacts());
                info.setContactnum(excelData.getPhone());
                info.setContactpostion(excelData.getPosition());
                info.setClassesType(excelData.getKeywords());
                info.setAbout(excelData.getBankintroduction());
                info.setRegionid(330122000L);
                info.setCreator(2865L);
                info.setUpdator(2865L);
                info.setIsenabled(1);
                info.setOrgtype(10104L);
                info.setReqId(reqId);
                organizationInfoMapper.insert(info);
                companyid = info.getId();
                //查询资源库是否存在此机构
                List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title",excelData.getOrgname()));
                if(CollectionUtils.isEmpty(resourcelibraryList)){
                    // The resource is only created when the organization insert produced a
                    // non-zero id, so it always points at a stored organization through oid.
                    if(companyid!=null&&companyid!=0){
                        res.setComefrom("330122000");
                        res.setTitle(info.getName());
                        res.setRestype(39);
                        res.setContactor(info.getContact());
                        res.setTel(info.getContactnum());
                        res.setPositionaltitles(info.getContactpostion());
                        res.setFormername(info.getClassesType());
                        res.setContent(info.getAbout());
                        res.setOid(companyid);
                        SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
                        long snowid = idWorker.nextId();
                        res.setSnowflakeid(snowid);
                        res.setIsenabled(1);
                        res.setCreator(2865L);
                        res.setUpdater(2865L);
                        resourcelibraryMapper.insert(res);
                        // The search document is only saved once the resource has a database id.
                        // That id is stored as unique, and the snowflake id serves as the document
                        // id.
                        if(res.getId()!=null&&res.getId()!=0){
                            ElasticSearchTTCModel model = new ElasticSearchTTCModel();
                            model.setId(res.getSnowflakeid());
                            model.setTitle(res.getTitle());
                            model.setSource(res.getComefrom());
                            model.setUnique(String.valueOf(res.getId()));
                            model.setType("39");//金融机构类型
                            model.setContent(res.getContent());
                            model.setGroupid("1979");
                            model.setNewpositionaltitles(res.getPositionaltitles());//职位
                            model.setNewtitle(res.getTitle());
                            model.setSnowflakeID(String.valueOf(res.getSnowflakeid()));
                            // Formatting and parsing again drops the milliseconds, so the update
                            // time is stored to whole seconds. For example, 12:00:05.731 becomes
                            // 12:00:05.000. Parsing text this same formatter produced does not
                            // fail in practice.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            model.setPublishTime(simpleDateFormat.format(new Date()));
                            model.setTimestamp(simpleDateFormat.format(new Date()));
                            try {
                                model.setUpdateTime(simpleDateFormat.parse(simpleDateFormat.format(new Date())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            resourceRepository.save(model);
                        }
                    }
                }
                // The company was created in this same pass, so products are added without looking
                // for existing ones and are all inserted.
                if (StringUtils.isNotBlank(excelData.getProductname())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getProductname(), excelData.getLoanrate(), excelData.getRatenote(), excelData.getProductdescription(), Constant.TYPE_ONE));
                }
                if (StringUtils.isNotBlank(excelData.getFeaturedloanproducttwo())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproducttwo(), excelData.getLoanratetwo(), excelData.getRatenotetwo(), excelData.getProductabouttwo(), Constant.TYPE_SECD));
                }
                if (StringUtils.isNotBlank(excelData.getFeaturedloanproductthree())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproductthree(), excelData.getLoanratethree(), excelData.getRatenotethree(), excelData.getProductaboutthree(),Constant.TYPE_THIRD));
                }
                if (StringUtils.isNotBlank(excelData.getOtherproducta())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproducta(), "", "", excelData.getIntroductiona(),Constant.TYPE_A));
                }
                if (StringUtils.isNotBlank(excelData.getOtherproductb())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproductb(), "", "", excelData.getIntroductionb(),Constant.TYPE_B));
                }
                if (StringUtils.isNotBlank(excelData.getOtherproductc())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproductc(), "", "", excelData.getIntroductionc(),Constant.TYPE_C));
                }
            }

        }
        System.out.println("金融：infos>" + JSON.toJSONString(infos));
        // Products are written only here. If anything above throws, none of the products from this
        // call are saved.
        companyProductLkService.insertOrUpdateAllColumnBatch(infos);
        return infos;
    }

}
