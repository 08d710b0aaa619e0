package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.common.ElasticSearchUtil;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.ConnectionotherinfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.Company;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.Connectionotherinfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;
import org.springframework.stereotype.Service;

/**
 * Data-entry service. Updates an expert photo in three stores (resource library, search index,
 * talents table) and saves connection details for an organization.
 */
@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    private static final Logger log = LoggerFactory.getLogger(InterviewDataEntryServiceImpl.class);

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;
    @Autowired
    private ElasticSearchUtil elasticSearchUtil;
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired
    private ConnectionotherinfoMapper connectionotherinfoMapper;

    public void saveBase() {
        OrganizationInfo organizationInfo = new OrganizationInfo();

        organizationInfo.setName("orgName");
        organizationInfo.setAbout("企业简介");
        organizationInfo.setOrgtype(0L);
        organizationInfo.setRegionid(0L);
        organizationInfo.setOperateorg(0L);
        organizationInfo.setDetailaddress("详细地址");
        organizationInfo.setDistrict("省市区街道");
        organizationInfo.setContact("联系人");
        organizationInfo.setContactnum("联系电话");
        organizationInfo.setFinancialcontact("财务联系人姓名");
        organizationInfo.setFinancialcontactphone("财务联系人电话");
        organizationInfo.setFinancialContactemail("财务联系人邮箱");
        organizationInfo.setTechnologyContactemail("技术负责人邮箱");
        organizationInfo.setTechnologycontact("技术负责人姓名");
        organizationInfo.setTechnologycontactphone("技术负责人手机");
        organizationInfo.setOrgcode("组织机构代码");
        organizationInfo.setTaxcode("税务登记号");
        organizationInfo.setCategoryid("行业领域");
        organizationInfo.setCategoryname("行业领域名称");
        organizationInfo.setPeopleengagedNum(0);
        organizationInfo.setRdinstitutiontype(0);
        organizationInfo.setDevelopNum(0);
        organizationInfo.setWebsite("公司网址");
        organizationInfo.setAuthtime(new Date());
        organizationInfo.setIsauth(0);
        organizationInfo.setEmail("机构邮箱");
        organizationInfo.setFax("传真");
        organizationInfo.setLogo("图标");
        organizationInfo.setIshigh(0);
        organizationInfo.setRegistrationdate(new Date());
        organizationInfo.setRegistrationtype(0L);
        organizationInfo.setRegistrationcapital(0L);
        organizationInfo.setHasinlibrary(0);
        organizationInfo.setOrgscale("企业规模");
        organizationInfo.setTaxamount(new Float("0.0"));
        organizationInfo.setCompetenttaxauthorities(0);
        organizationInfo.setExpropriationmethod(0);
        organizationInfo.setMailaddress("通信地址");
        organizationInfo.setPostalcode("邮政编码");
        organizationInfo.setLegalrepresentativename("企业法定代表人姓名");
        organizationInfo.setLegalrepresentativetel("企业法定代表人手机");
        organizationInfo.setCardno("身份证号");
        organizationInfo.setContactemail("联系人email");
        organizationInfo.setServicemediatorname("服务中介名称");
        organizationInfo.setServiceintermediaryname("服务中介姓名");
        organizationInfo.setServiceintermediarytel("服务中介电话");
        organizationInfo.setHasregulationorg(0);
        organizationInfo.setHighidentificationdate(new Date());
        organizationInfo.setHascooperation(0);
        organizationInfo.setThreestationsname("三战三中心级别及名称");
        organizationInfo.setOtherhonor("其他荣誉及资质");
        organizationInfo.setTechcategorycode("技术领域");
        organizationInfo.setIntellectualpropertyone(0);
        organizationInfo.setIntellectualpropertytwo(0);
        organizationInfo.setWorkercount(0);
        organizationInfo.setTechnicalpersonnelcount(0);
        organizationInfo.setDevelopmentcost(new Float("0.0"));
        organizationInfo.setDevelopmentinchinacost(new Float("0.0"));
        organizationInfo.setDevelopmentforbasecost(new Float("0.0"));
        organizationInfo.setLastyeartotalincome(new Float("0.0"));
        organizationInfo.setHasillegalactivities(0);
        organizationInfo.setPatentcount(0);
        organizationInfo.setPatentfornationalcount(0);
        organizationInfo.setPatentfornewplantcount(0);
        organizationInfo.setPatentforcropcount(0);
        organizationInfo.setPatentfornewdrugcount(0);
        organizationInfo.setPatentfortraditionalmedicinecount(0);
        organizationInfo.setPatentforintegratedcircuitcount(0);
        organizationInfo.setPatentforutilitycount(0);
        organizationInfo.setPatentfordesigncount(0);
        organizationInfo.setPatentforsoftwarecount(0);
        organizationInfo.setHastransformation(0);
        organizationInfo.setHasthreestations(0);
        organizationInfo.setHastechregister(0);
        organizationInfo.setCooperation("");
        organizationInfo.setCooperation1("");
        organizationInfo.setIsrecinvest(0);
        organizationInfo.setCreator(2865L);
        organizationInfo.setUpdator(2865L);
        ResQualityLk resQualityLk = new ResQualityLk(0L, "", "", "");
        resQualityLk.setOrgid(0L);
        resQualityLk.setQuality("资源资质");
        resQualityLk.setInfo("资质认定年份");
        resQualityLk.setBy1("备用字段1");
        CompanyProductLk companyProductLk = new CompanyProductLk();
        companyProductLk.setCompanyid(0L);
        companyProductLk.setLinktype(0);
        companyProductLk.setProductname("产品名称");
        companyProductLk.setProductdescription("产品描述");
        companyProductLk.setLibequipment("实验室设备清单");
        companyProductLk.setIsenabled(0);
        companyProductLk.setIssave(0);
        companyProductLk.setCreator(2865L);
        companyProductLk.setUpdater(2865L);
        companyProductLk.setRemark("备注");
        companyProductLk.setSourcetype(1);
        companyProductLk.setConnid(0L);
        Company company = new Company();
        company.setCompanyname("企业名称");
    }

    public void saveRenCai() {
        CompanyHighleveltalentsLk highleveltalentsLk = new CompanyHighleveltalentsLk();
        highleveltalentsLk.setCompanyid(0L);
        highleveltalentsLk.setLinktype(0);
        highleveltalentsLk.setOid(0L);
        highleveltalentsLk.setPhoto("人才头像");
        highleveltalentsLk.setName("人才姓名");
        highleveltalentsLk.setDomain("研究领域");
        highleveltalentsLk.setCategory("所属行业");
        highleveltalentsLk.setAbout("人才简介");
        highleveltalentsLk.setAcademicdegree(6707);
        highleveltalentsLk.setEducation(0);
        highleveltalentsLk.setPositionaltitles("职称");
        highleveltalentsLk.setPosition("职位");
        highleveltalentsLk.setResponsible("负责工作");
        highleveltalentsLk.setTel("手机号");
        highleveltalentsLk.setEmail("邮箱");
        highleveltalentsLk.setSex(0);
        highleveltalentsLk.setBirthday("出生年月");
        highleveltalentsLk.setIshaspatent(0);
        highleveltalentsLk.setIsenabled(0);
        highleveltalentsLk.setIssave(0);
        highleveltalentsLk.setCreator(2865L);
        highleveltalentsLk.setUpdater(2865L);
        highleveltalentsLk.setRemark("备注");
        highleveltalentsLk.setSourcetype(1);
        highleveltalentsLk.setConnid(0L);
        highleveltalentsLk.setTalentslabelname("关键词");
    }

    public void saveZhuanjia() {
        CompanyHighleveltalentsLk highleveltalentsLk = new CompanyHighleveltalentsLk();
        highleveltalentsLk.setCompanyid(0L);
        highleveltalentsLk.setLinktype(0);
        highleveltalentsLk.setOid(0L);
        highleveltalentsLk.setPhoto("人才头像");
        highleveltalentsLk.setName("人才姓名");
        highleveltalentsLk.setDomain("研究领域");
        highleveltalentsLk.setCategory("所属行业");
        highleveltalentsLk.setAbout("人才简介");
        highleveltalentsLk.setAcademicdegree(6707);
        highleveltalentsLk.setEducation(0);
        highleveltalentsLk.setPositionaltitles("职称");
        highleveltalentsLk.setPosition("职位");
        highleveltalentsLk.setResponsible("负责工作");
        highleveltalentsLk.setTel("手机号");
        highleveltalentsLk.setEmail("邮箱");
        highleveltalentsLk.setSex(0);
        highleveltalentsLk.setBirthday("出生年月");
        highleveltalentsLk.setIshaspatent(0);
        highleveltalentsLk.setIsenabled(0);
        highleveltalentsLk.setIssave(0);
        highleveltalentsLk.setCreator(2865L);
        highleveltalentsLk.setUpdater(2865L);
        highleveltalentsLk.setRemark("备注");
        highleveltalentsLk.setSourcetype(1);
        highleveltalentsLk.setConnid(0L);
        highleveltalentsLk.setTalentslabelname("关键词");
    }

    public void saveZhuanli() {
        CompanyIntellectualpropertyLk intellectualpropertyLk = new CompanyIntellectualpropertyLk();
        intellectualpropertyLk.setCompanyid(12841L);//知识产权的企业ID
        intellectualpropertyLk.setLinktype(0);
        intellectualpropertyLk.setIntelno("知识产权编号");
        intellectualpropertyLk.setInteltype(0);
        intellectualpropertyLk.setIntelacquisitionmode(0);
        intellectualpropertyLk.setIntellectualpropertyname("专利名称");
        intellectualpropertyLk.setApplyperson("申请人");
        intellectualpropertyLk.setApplicationnumber("专利申请号");
        intellectualpropertyLk.setLicensenumber("专利授权号");
        intellectualpropertyLk.setApplydate(new Date());
        intellectualpropertyLk.setLicensedate(new Date());
        intellectualpropertyLk.setIssave(0);
        intellectualpropertyLk.setType(0);
        intellectualpropertyLk.setLinkid(0);
        intellectualpropertyLk.setIsenabled(0);
        intellectualpropertyLk.setBy1("备用字段1");
        intellectualpropertyLk.setBy2("备用字段2");
        intellectualpropertyLk.setBy3("备用字段3");
        intellectualpropertyLk.setCreator(2865L);
        intellectualpropertyLk.setUpdater(2865L);
        intellectualpropertyLk.setRemark("备注");
        intellectualpropertyLk.setSourcetype(1);
        intellectualpropertyLk.setConnid(0L);
    }

    public void saveGaoxiaochengguo() {
        CompanyResearchfindingLk researchfindingLk = new CompanyResearchfindingLk();
        researchfindingLk.setCompanyid(12841L);//高校成果的企业ID
        researchfindingLk.setLinktype(0);
        researchfindingLk.setConnid(0L);
        researchfindingLk.setResearchfindingname("成果名称");
        researchfindingLk.setResearchcategory1("研究方向(一级领域)");
        researchfindingLk.setResearchcategory2("研究方向(二级领域)");
        researchfindingLk.setResearchcategory3("研究方向(三级领域)");
        researchfindingLk.setCategoryname("研究方向选择其他时填写字段");
        researchfindingLk.setDomain("领域");
        researchfindingLk.setResearchmember("成果成员(多个时用空格分割)");
        researchfindingLk.setSummary("摘要");
        researchfindingLk.setProficiency("技术成熟度(字典表)");
        researchfindingLk.setCooperationmodel(" 合作模式（字典表cooperationmodel）");
        researchfindingLk.setResearchdetail("成果简介");
        researchfindingLk.setIsintellectualproperty(0);
        researchfindingLk.setContactor("联系人");
        researchfindingLk.setTel("电话");
        researchfindingLk.setEmail("邮箱");
        researchfindingLk.setImgname("项目配图文件名");
        researchfindingLk.setSourcetype(1);
        researchfindingLk.setIssave(0);
        researchfindingLk.setIsenabled(0);
        researchfindingLk.setBy1("备用字段1");
        researchfindingLk.setBy2("备用字段2");
        researchfindingLk.setBy3("备用字段3");
        researchfindingLk.setCreator(2865L);
        researchfindingLk.setUpdater(2865L);
        researchfindingLk.setRemark("备注");
        researchfindingLk.setAchievementlabelname("关键词");
        new CompanyProductLk();
    }

    public void saveZhengce() {
        PolicyInfo policyInfo = new PolicyInfo();
        policyInfo.setTitle("政策名称");
        policyInfo.setType("政策类型");
        policyInfo.setContent("政策内容");
        policyInfo.setBy1("备用字段1");
        policyInfo.setBy2("备用字段2");
    }

    public void saveJinrong() {
    }

    public void saveShuiwushuju() {
    }

    /**
     * 修改专家头像（资源库、索引库及人才专家表）
     */
    public ResultModel updataPhoto(String node, String photo, String resourceId, String restType) {
        // If the node/type check below fails, this result is returned without a code, and nothing
        // is read or written.
        ResultModel rt = new ResultModel<>();
        //上传头像接口
        if ("320117400".equals(node) && "8".equals(restType)) {

            //修改资源库中的logo
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourceId);
            // The library row is changed and saved before the index and talents updates. A failure
            // further down leaves this logo change in place.
            resourcelibrary.setLogo(photo);
            resourcelibraryMapper.updateById(resourcelibrary);
            //修改索引库中的logo
            ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(Long.valueOf(resourceId));
            // This changes only the copy in memory. The index itself is changed by the partial
            // update below.
            if (elasticSearchTTCModel != null) {
                elasticSearchTTCModel.setLogo(photo);
            }
            // A document whose unique value is "0" keeps its old logo in the index. The library
            // row and the talents table are still updated.
            if (elasticSearchTTCModel != null && !"0".equals(elasticSearchTTCModel.getUnique())) {
                UpdateQuery updateQuery = new UpdateQuery();
                updateQuery.setId(elasticSearchTTCModel.getSnowflakeID());
                updateQuery.setIndexName(elasticSearchUtil.getES_INDEXNAME());
                updateQuery.setType(elasticSearchUtil.getES_TYPENAME());
                // With upsert on, the document is created from the partial doc if the snowflake ID
                // has no document yet.
                updateQuery.setDoUpsert(true);
                updateQuery.setClazz(elasticSearchTTCModel.getClass());
                try {
                    // Only the "logo" field is sent. refresh(true) makes the new value searchable
                    // as soon as the call returns. retryOnConflict(5) retries the update up to
                    // five times after a version conflict before it fails.
                    updateQuery.setUpdateRequest(new UpdateRequest().doc(XContentFactory.jsonBuilder().startObject().field("logo", photo).endObject()).refresh(true).retryOnConflict(5));
                    elasticsearchTemplate.update(updateQuery);
                } catch (IOException e) {
                    // The IOException comes from building the JSON body. It is rethrown unchecked,
                    // without the original cause, after the library row has already been saved.
                    throw new RuntimeException("专家库修改头像，修改索引库异常");
                }
            }
            //修改人才专家表的头像
            List<CompanyHighleveltalentsLk> lists = companyHighleveltalentsLkMapper.selectList(
                    new EntityWrapper<CompanyHighleveltalentsLk>()
                            .eq("companyid", resourcelibrary.getOid())
                            .eq("name", resourcelibrary.getTitle())
            );
            // The talent is matched on company id and exact name, taken from the library row's oid
            // and title. Only the first match is changed. If a talent has been renamed, nothing
            // matches and the table keeps the old photo.
            if (CollectionUtils.isNotEmpty(lists)) {
                CompanyHighleveltalentsLk companyHighleveltalentsLk = lists.get(0);
                companyHighleveltalentsLk.setPhoto(photo);
                companyHighleveltalentsLkMapper.updateById(companyHighleveltalentsLk);
            }
            // The success code is set once both the index step and the talents step have been
            // tried, even if no talent row matched.
            rt.setCode(Constant.INTERFACE_STATUS_CODE_3350);
        }
        return rt;
    }

    /**
     * 保存连接信息
     */
    public Connectionotherinfo insertOrUpdateOtherInfo(Connectionotherinfo otherinfo) {
        // These lines print the whole submitted entity, including both image fields, to standard
        // error on every call.
        System.err.println("otherinfo 提交***:" + JSON.toJSONString(otherinfo));
        System.err.println("images ***:" + otherinfo.getImages());
        System.err.println("images ***:" + otherinfo.getImagelists());
        //查询机构名称
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(otherinfo.getCompanyid());
        // If the company id has no organization, orgname keeps whatever value the caller sent.
        if (null != organizationInfo) {
            log.info("organizationinfo orgid:{},orgname:{}", organizationInfo.getId(), organizationInfo.getName());
            otherinfo.setOrgname(organizationInfo.getName());
        }
        // An id of 0 is treated like null, so the record is inserted as new rather than updated.
        if (otherinfo.getId() != null && otherinfo.getId() != 0L) {
            connectionotherinfoMapper.updateById(otherinfo);
        } else {
            connectionotherinfoMapper.insert(otherinfo);
        }
        // Pictures are saved only after the record itself, so the id passed on is the one held
        // after the insert or update. Null or empty imagelists skip picture handling entirely.
        if (otherinfo.getImagelists() != null && !otherinfo.getImagelists().equals("")) {
            upsertSystemPicture(otherinfo.getImagelists(), otherinfo.getTablename(), 0L, otherinfo.getId());
        }

        log.info("otherinfo***:{}", JSON.toJSONString(otherinfo));

        return otherinfo;
    }

    /**
     * Maps a numeric code "1".."8" to a letter, for example "3" -> "A" and "8" -> "F". The order
     * is not alphabetical. Any other string gives "". A null argument throws NullPointerException,
     * because switch on a String dereferences it.
     */
    public String highdomainNumberToType(String i) {
        String highdomain = "";
        switch (i) {
            case "1":
                highdomain = "E";
                break;
            case "2":
                highdomain = "D";
                break;
            case "3":
                highdomain = "A";
                break;
            case "4":
                highdomain = "C";
                break;
            case "5":
                highdomain = "H";
                break;
            case "6":
                highdomain = "B";
                break;
            case "7":
                highdomain = "G";
                break;
            case "8":
                highdomain = "F";
                break;
            // Unknown codes fall through to the empty string instead of an error, so callers must
            // check for "".
            default:
                break;
        }
        return highdomain;
    }
}
