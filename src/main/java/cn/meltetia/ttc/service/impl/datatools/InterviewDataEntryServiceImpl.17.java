package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SubsidiesListMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.dao.SysPageNodeLkMapper;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SubsidiesList;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.entity.SysPageNodeLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.excel.subsidies.SubsidiesListData;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.entry.SubsidiesListService;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Service behind IDataEntryService that replaces the stored subsidy list from uploaded rows and
 * saves connection records together with their organization, resource links, labels and authority
 * rows.
 */
@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ResDtLkMapper resDtLkMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private SysPageMapper sysPageMapper;


    @Autowired
    private CommonServiceImpl commonServiceImpl;

    @Autowired
    private PushIntegralServiceImpl pushIntegralService;

    @Autowired
    private SysPageNodeLkMapper pageNodeLkMapper;

    @Autowired
    private SubsidiesListMapper subsidiesListMapper;

    @Autowired
    private SubsidiesListService subsidiesListService;

    /**
     * Merges uploaded rows with the stored list, deletes every stored row, then inserts the merged
     * result. When two rows share an orgCode, only one survives. On failure, the merged list comes
     * back under code 3351.
     */
    public ResultModel saveSubsidiesListData(List<SubsidiesListData> datas, String node, String reqId) {
        // Loads every stored row so the whole table can be replaced, not just patched.
        List<SubsidiesList> subsidiesLists = subsidiesListMapper.selectList(new EntityWrapper<SubsidiesList>().isNotNull(true, "id"));
        Boolean updateFlag = false;
        List<SubsidiesList> distincts = new ArrayList<>();
        // An empty table needs no merge or delete, so the converted rows are inserted as they are.
        if (CollectionUtils.isEmpty(subsidiesLists)) {
            distincts = excelDataToSqlDataBySubsidiesList(datas, node, reqId);
            updateFlag = subsidiesListService.insertBatch(distincts);
        } else {
            List<SubsidiesList> excelSubsidiesLists = excelDataToSqlDataBySubsidiesList(datas, node, reqId);
            // Uploaded rows are placed ahead of stored ones so that an uploaded row wins over a
            // stored row with the same orgCode.
            excelSubsidiesLists.addAll(subsidiesLists);
            //orgCode去重
            distincts = excelSubsidiesLists.stream().collect(Collectors.collectingAndThen(
                    Collectors.toCollection(() -> new TreeSet<SubsidiesList>(Comparator.comparing(SubsidiesList::getOrgCode))), ArrayList::new
            ));
            // Deletes by the ids loaded above, so only rows present at load time are removed.
            updateFlag = subsidiesListService.deleteBatchIds(
                    subsidiesLists
                            .stream()
                            .map(SubsidiesList::getId)
                            .collect(Collectors.toList()));
            // The insert only runs if the delete reports success. A failed delete leaves the
            // stored list in place and reaches the failure branch.
            if (updateFlag) {
                updateFlag = subsidiesListService.insertBatch(distincts);
            }
        }
        System.err.println(updateFlag);
        ResultModel resultModel = new ResultModel<>();
        if (updateFlag) {
            return getHzSubsidiesList(node, 1);
        } else {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(distincts);
            resultModel.setMessage("名单上传失败。");
            return resultModel;
        }
    }

    /**
     * Copies same-named properties from each upload row and stamps creator, node and upload id.
     * The list is returned in reverse upload order, which the orgCode merge relies on to let later
     * rows win.
     */
    public List<SubsidiesList> excelDataToSqlDataBySubsidiesList(List<SubsidiesListData> datas, String node, String reqId) {
        List<SubsidiesList> infos = new ArrayList<>();
        for (SubsidiesListData data : datas) {
            SubsidiesList info = new SubsidiesList();
            BeanUtils.copyProperties(data, info);
            info.setCreator(2865L);
            info.setNode(node);
            // reqId must be a decimal long, or Long.valueOf throws NumberFormatException.
            info.setUploadId(Long.valueOf(reqId));
            infos.add(info);
        }
        System.out.println("pre:" + JSON.toJSONString(infos));
        // Reversal must stay after the loop; the dedupe in the caller keeps the first row per
        // orgCode.
        Collections.reverse(infos);
        System.out.println("reverseOrder:" + JSON.toJSONString(infos));
        return infos;
    }

    /**
     * Saves one connection record, attaches an organization and resource links, awards points, and
     * writes authority and label rows. Steps run in this order because later links need the
     * connection id.
     */
    public void saveBasic(Boolean writeFlag, Long uid, String node) {

        ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();

        // When writeFlag is false, an existing organization with the same name under this node is
        // reused, and the first match's id is taken.
        if (!writeFlag) {

            List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(connectioninfoModel.getOrganizationInfo().getName(), node);
            if (CollectionUtils.isNotEmpty(orglist)) {
                connectioninfoModel.getOrganizationInfo().setId(orglist.get(0).getId());
            }
        }

        connectioninfoModel.setCreator(uid);
        connectioninfoModel.setUpdater(uid);
        connectioninfoModel.setCreatetime(new Date());
        connectioninfoModel.setUpdatetime(new Date());
        connectioninfoModel.setNode(node);
        connectioninfoModel.setPagecode(1000003L);
        connectioninfoModel.setIsresourcelibrarydata(1);
        connectioninfoModel.setBy1(1);
        // Every later step reads connectioninfoModel.getId(), so this insert has to come before
        // them.
        connectioninfoMapper.insert(connectioninfoModel);

        //插入平台截图
        insertSystemPicture(connectioninfoModel.getImages(), connectioninfoModel.getTablename(), uid, connectioninfoModel.getId());

        OrganizationInfo organizationInfo = new OrganizationInfo();

        String orgName = "";
        List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(orgName, node);
        Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
        Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());
        // isexist stays true only on the branch where no organization was found. A new resource is
        // created only in that case.
        boolean isexist = true;
        long resid = 0;
        SysUsers user=new SysUsers();
        // No organization under this node leads to the default record below. Otherwise the first
        // match supplies id, creator and updator.
        if (orglist.size() == 0) {//如果不存在则添加默认的组织机构
            if (user.getUserid() != null) {
                organizationInfo.setName(orgName);
                organizationInfo.setAbout("企业简介");
                organizationInfo.setOrgtype(Long.valueOf(0));
                organizationInfo.setRegionid(Long.valueOf(0));
                organizationInfo.setOperateorg(Long.valueOf(0));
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
                organizationInfo.setPeopleengagedNum(Integer.valueOf(0));
                organizationInfo.setRdinstitutiontype(Integer.valueOf(0));
                organizationInfo.setDevelopNum(Integer.valueOf(0));
                organizationInfo.setWebsite("公司网址");
                organizationInfo.setAuthtime(new Date());
                organizationInfo.setIsauth(Integer.valueOf(0));
                organizationInfo.setEmail("机构邮箱");
                organizationInfo.setFax("传真");
                organizationInfo.setLogo("图标");
                organizationInfo.setIshigh(Integer.valueOf(0));
                organizationInfo.setRegistrationdate(new Date());
                organizationInfo.setRegistrationtype(Long.valueOf(0));
                organizationInfo.setRegistrationcapital(Long.valueOf(0));
                organizationInfo.setHasinlibrary(Integer.valueOf(0));
                organizationInfo.setOrgscale("企业规模");
                organizationInfo.setTaxamount(Float.valueOf(0));
                organizationInfo.setCompetenttaxauthorities(Integer.valueOf(0));
                organizationInfo.setExpropriationmethod(Integer.valueOf(0));
                organizationInfo.setMailaddress("通信地址");
                organizationInfo.setPostalcode("邮政编码");
                organizationInfo.setLegalrepresentativename("企业法定代表人姓名");
                organizationInfo.setLegalrepresentativetel("企业法定代表人手机");
                organizationInfo.setCardno("身份证号");
                organizationInfo.setContactemail("联系人email");
                organizationInfo.setServicemediatorname("服务中介名称");
                organizationInfo.setServiceintermediaryname("服务中介姓名");
                organizationInfo.setServiceintermediarytel("服务中介电话");
                organizationInfo.setHasregulationorg(Integer.valueOf(0));
                organizationInfo.setHighidentificationdate(new Date());
                organizationInfo.setHascooperation(Integer.valueOf(0));
                organizationInfo.setThreestationsname("三战三中心级别及名称");
                organizationInfo.setOtherhonor("其他荣誉及资质");
                organizationInfo.setTechcategorycode("技术领域");
                organizationInfo.setIntellectualpropertyone(Integer.valueOf(0));
                organizationInfo.setIntellectualpropertytwo(Integer.valueOf(0));
                organizationInfo.setWorkercount(Integer.valueOf(0));
                organizationInfo.setTechnicalpersonnelcount(Integer.valueOf(0));
                organizationInfo.setDevelopmentcost(Float.valueOf(0));
                organizationInfo.setDevelopmentinchinacost(Float.valueOf(0));
                organizationInfo.setDevelopmentforbasecost(Float.valueOf(0));
                organizationInfo.setLastyeartotalincome(Float.valueOf(0));
                organizationInfo.setHasillegalactivities(Integer.valueOf(0));
                organizationInfo.setPatentcount(Integer.valueOf(0));
                organizationInfo.setPatentfornationalcount(Integer.valueOf(0));
                organizationInfo.setPatentfornewplantcount(Integer.valueOf(0));
                organizationInfo.setPatentforcropcount(Integer.valueOf(0));
                organizationInfo.setPatentfornewdrugcount(Integer.valueOf(0));
                organizationInfo.setPatentfortraditionalmedicinecount(Integer.valueOf(0));
                organizationInfo.setPatentforintegratedcircuitcount(Integer.valueOf(0));
                organizationInfo.setPatentforutilitycount(Integer.valueOf(0));
                organizationInfo.setPatentfordesigncount(Integer.valueOf(0));
                organizationInfo.setPatentforsoftwarecount(Integer.valueOf(0));
                organizationInfo.setHastransformation(Integer.valueOf(0));
                organizationInfo.setHasthreestations(Integer.valueOf(0));
                organizationInfo.setHastechregister(Integer.valueOf(0));
                organizationInfo.setCooperation("");
                organizationInfo.setCooperation1("");
                organizationInfo.setIsrecinvest(Integer.valueOf(0));
                organizationInfo.setCreator(user.getUserid());
                organizationInfo.setUpdator(user.getUserid());
                organizationInfoMapper.insert(organizationInfo);
                Map<String, Object> map = commonService.getObjectDefalutAuthority(
                        organizationInfo.getTablename(), organizationInfo.getCreator());
                organizationInfo.setMap(map);
                commonService.insertAuthority(organizationInfo);
            }
        } else {
            organizationInfo.setId(orglist.get(0).getId());
            organizationInfo.setCreator(orglist.get(0).getCreator());
            organizationInfo.setUpdator(orglist.get(0).getUpdator());

            //如果组织机构存在，查询组织机构对应的资源信息
            if ((resid = getResidByOid(orglist.get(0).getId(), orgtypeentry.getItemvalue())) == 0) {
                // Falls back to a resource whose title and comefrom match. If none match, resid
                // stays 0 and the link is still written with it.
                List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper
                        .selectList(new EntityWrapper<Resourcelibrary>().eq("title", organizationInfo.getName()).eq("comefrom", node));
                if (null != resourcelibraryList && resourcelibraryList.size() > 0) {
                    resid = resourcelibraryList.get(0).getId();
                }
                //将组织机构对应的资源信息和组织机构进行关联
                ResDtLk resDtLk_2 = new ResDtLk();
                resDtLk_2.setResid(resid);
                // A connid of 0 marks an organization-level link. The connection-level links below
                // carry the connection id instead.
                resDtLk_2.setConnid(0l);
                resDtLk_2.setCreator(connectioninfoModel.getCreator());
                resDtLk_2.setUpdater(connectioninfoModel.getUpdater());
                resDtLk_2.setLinkid(organizationInfo.getId());
                resDtLk_2.setLinkcode(orgtypeentry.getItemvalue());
                resDtLkMapper.insert(resDtLk_2);
            }
            isexist = false;
        }

        //关联公司节点信息
        if (organizationInfo.getId() != null) {
            // Runs for a newly inserted or a matched organization alike; both leave an id set.
            insertOrgNodeLk(node, organizationInfo.getId());
            ConnOrgLk connOrgLk = new ConnOrgLk();
            connOrgLk.setCreator(connectioninfoModel.getCreator());
            connOrgLk.setConnid(connectioninfoModel.getId());
            connOrgLk.setOrgid(organizationInfo.getId());
            connOrgLkMapper.insert(connOrgLk);
        }

        // Math.toIntExact throws ArithmeticException if orgtype falls outside int range. A new
        // resource is built only for an organization that was not found earlier.
        if (organizationInfo.getOrgtype()!=null && isNeedToResource(Math.toIntExact(organizationInfo.getOrgtype())) && isexist) {
            ResDtLk resDtLk_1 = new ResDtLk();
            String claid = getClaid(node, user.getUserid());
            Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo, claid, node);
            //将资源信息和组织机构、资源信息和联系人信息进行关联
            ResDtLk resDtLk_1_1 = new ResDtLk();
            resDtLk_1_1.setResid(resourcelibrary.getId());
            resDtLk_1_1.setConnid(0l);
            resDtLk_1_1.setCreator(connectioninfoModel.getCreator());
            resDtLk_1_1.setUpdater(connectioninfoModel.getUpdater());
            resDtLk_1_1.setLinkid(organizationInfo.getId());
            resDtLk_1_1.setLinkcode(orgtypeentry.getItemvalue());
            resDtLkMapper.insert(resDtLk_1_1);
            //公司和数据相关联系
            ResDtLk resDtLk_1_2 = new ResDtLk();
            resDtLk_1_2.setResid(resourcelibrary.getId());
            resDtLk_1_2.setConnid(connectioninfoModel.getId());
            resDtLk_1_2.setCreator(connectioninfoModel.getCreator());
            resDtLk_1_2.setUpdater(connectioninfoModel.getUpdater());
            resDtLk_1_2.setLinkid(connectioninfoModel.getId());
            resDtLk_1_2.setLinkcode(conntypeentry.getItemvalue());
            resDtLkMapper.insert(resDtLk_1_2);

        } else {
            // When no new resource is made, the connection is linked to the resid found earlier,
            // which may be 0.
            ResDtLk resDtLk_2 = new ResDtLk();
            resDtLk_2.setResid(resid);
            resDtLk_2.setConnid(connectioninfoModel.getId());
            resDtLk_2.setCreator(connectioninfoModel.getCreator());
            resDtLk_2.setUpdater(connectioninfoModel.getUpdater());
            resDtLk_2.setLinkid(connectioninfoModel.getId());
            resDtLk_2.setLinkcode(conntypeentry.getItemvalue());
            resDtLkMapper.insert(resDtLk_2);
        }

        //+积分
        SysPageNodeLk sysPageNodeLk = new SysPageNodeLk();
        // Templettype must be non-null, or unboxing throws NullPointerException. The same value is
        // used as both pageid and funid in the lookup.
        sysPageNodeLk.setPageid((long) connectioninfoModel.getTemplettype().intValue());
        sysPageNodeLk.setNode(node);
        sysPageNodeLk.setIsenabled(1);
        sysPageNodeLk.setFunid(connectioninfoModel.getTemplettype().longValue());
        // selectOne yields null when no enabled row matches. The null case falls to the second
        // points type.
        sysPageNodeLk = pageNodeLkMapper.selectOne(sysPageNodeLk);
        if (user.getUserid() != null) {
            if (null != sysPageNodeLk && sysPageNodeLk.getFunid() == 1) {
                pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2646, 0F);
            } else {
                pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2647, 0F);
            }
        }
        //构造消息
        Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,
                connectioninfoModel.getTablename());
        SysMessage sysMessage = new SysMessage();
        // Type stays 0 unless the page exists and its funid is 1 or 2.
        int type = 0;
        if (connectioninfoModel.getTemplettype() != null && connectioninfoModel.getTemplettype() != 0) {
            SysPage sp = sysPageMapper.selectById(connectioninfoModel.getTemplettype());
            if (sp != null) {
                int funid = sp.getFunid();
                if (funid == 1) {
                    type = 2646;
                } else if (funid == 2) {
                    type = 2647;
                }
            }
        }
        sysMessage.setType(type);
        sysMessage.setModuleType(typeentry.getItemvalue());
        sysMessage.setApplyinfo("");
        sysMessage.setTargetname("");
        sysMessage.setTargetid(connectioninfoModel.getId());
        long reciverid = 0;
        connectioninfoMapper.getOrgCreatorByConnid(connectioninfoModel.getId());

        //插入文档权限信息
        if (connectioninfoModel.getCreator() != null) {
            Map<String, Object> map = commonService.getObjectDefalutAuthority(connectioninfoModel.getTablename(), connectioninfoModel.getCreator());
            connectioninfoModel.setMap(map);
            commonService.insertAuthority(connectioninfoModel);
        }


        //插入绑定标签
        Long orgType = connectioninfoModel.getOrganizationInfo().getOrgtype();
        // Ids are narrowed through String to Integer. A value above Integer.MAX_VALUE, such as
        // 3000000000, throws NumberFormatException.
        if (orgType != null && orgType == 10104) { //企业数据插入标签2个(领域、等级)
            insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())),
                    connectioninfoModel.getCategoryid() == null ? "0" : String.valueOf(connectioninfoModel.getCategoryid()),
                    connectioninfoModel.getIshigh() == null ? "0" : String.valueOf(connectioninfoModel.getIshigh())
            );
        }
        if (orgType != null && orgType == 10105) { //机构数据插入标签1个(机构等级)
            insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())),
                    connectioninfoModel.getOrggradecode() == null ? "0" : String.valueOf(connectioninfoModel.getOrggradecode())
            );
        }
        // node must parse as a long here and in the label calls above, or Long.valueOf throws
        // NumberFormatException. This custom-label call runs for every organization type.
        insertLabelForConn(Long.valueOf(node), connectioninfoModel.getPagecode(), connectioninfoModel.getId(), connectioninfoModel.getCompanyplabelname()); //绑定用户自定义标签
        insertResContentLabel(Long.valueOf(node), connectioninfoModel.getId(), connectioninfoModel.getOrgcontent());

        //处理通用导入程序
        if (Util.IS_COMMON_IMPORT_PROGRAM) {
            updateCommonImportProgram(connectioninfoModel, node);
        }

        //增加输出到产品的插入
        if (connectioninfoModel.getTemplettype() == 18) {
            setTemplettype18(connectioninfoModel, node);
        }

        //增加输出到知识产权（人才）的插入
        if (connectioninfoModel.getTemplettype() == 20) {
            setTemplettype20(connectioninfoModel, node);
        }
    }

}
