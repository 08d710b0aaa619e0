package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.dao.SysPageNodeLkMapper;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.entity.SysPageNodeLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Saves one connection-info record and ties it to an organization, the resource library, a node,
 * points, a message and labels, all from a single call.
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



    /**
     * 机构基本信息
     */
    public void saveBasicCompany(Boolean writeFlag, Long uid, String node) {

        ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();


        // When writeFlag is false, the model's organization takes the id of the first organization
        // with the same name in this node, so it points at an existing organization instead of a
        // new one.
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
        // Fixed page code; the label calls below pass it on as the page code of this record.
        connectioninfoModel.setPagecode(1000003L);
        connectioninfoModel.setIsresourcelibrarydata(1);
        connectioninfoModel.setBy1(1);
        // Everything after this reads connectioninfoModel.getId(), so this insert has to come
        // before them.
        connectioninfoMapper.insert(connectioninfoModel);
        //设置默认图片
        insertSystemPicture(connectioninfoModel.getImages(), connectioninfoModel.getTablename(), uid, connectioninfoModel.getId());

        OrganizationInfo organizationInfo = new OrganizationInfo();

        String orgName = "";

        // The name lookup within the node decides the path: no match creates a new organization,
        // otherwise the first match is reused.
        List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(orgName, node);
        Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
        Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());
        // Stays true only on the creation path. The else branch clears it, so a new
        // resource-library entry is made only for organizations the lookup did not find.
        boolean isexist = true;//当前是否存在
        // Zero means no resource-library row is known. In that case the final else still links the
        // connection with resid 0.
        long resid = 0;
        SysUsers user = new SysUsers();
        if (orglist.size() == 0) {
            // A new organization is inserted only when there is a user id, because its creator and
            // updator are taken from it.
            if (user.getUserid() != null) {
                organizationInfo.setName(orgName);
                // Every remaining field gets a placeholder label, a zero or the current date.
                // Apart from the name and the creator, nothing real is stored yet.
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


                organizationInfo.setTaxamount(0.0f);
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
                organizationInfo.setDevelopmentcost(0.0f);
                organizationInfo.setDevelopmentinchinacost(0.0f);
                organizationInfo.setDevelopmentforbasecost(0.0f);
                organizationInfo.setLastyeartotalincome(0.0f);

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


                organizationInfo.setCreator(user.getUserid());
                organizationInfo.setUpdator(user.getUserid());
                organizationInfoMapper.insert(organizationInfo);

                //设置默认权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(organizationInfo.getTablename(), organizationInfo.getCreator());
                organizationInfo.setMap(map);
                commonService.insertAuthority(organizationInfo);

            }
        } else {
            // Reuses the id, creator and updator of the first match. No new resource-library entry
            // is made for it below.
            organizationInfo.setId(orglist.get(0).getId());
            organizationInfo.setCreator(orglist.get(0).getCreator());
            organizationInfo.setUpdator(orglist.get(0).getUpdator());
            isexist = false;
            //判断是否已有资源库是否有
            resid = getResidByOid(orglist.get(0).getId(), orgtypeentry.getItemvalue());
            if (resid == 0) {
                List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper().eq("title", organizationInfo.getName()).eq("comefrom", node));
                if (null != resourcelibraryList && resourcelibraryList.size() > 0) {
                    resid = resourcelibraryList.get(0).getId();
                }
                ResDtLk resDtLk = new ResDtLk();
                resDtLk.setResid(resid);
                resDtLk.setConnid(0L);
                resDtLk.setCreator(connectioninfoModel.getCreator());
                resDtLk.setUpdater(connectioninfoModel.getUpdater());
                resDtLk.setLinkid(organizationInfo.getId());
                resDtLk.setLinkcode(orgtypeentry.getItemvalue());
                resDtLkMapper.insert(resDtLk);
            }

        }

        // The id is null only when the creation branch skipped the insert. In that case no node
        // link and no organization-connection link are written.
        if (organizationInfo.getId() != null) {
            //记录企业采集到哪些节点中
            insertOrgNodeLk(node, organizationInfo.getId());
            // 企业关联的资讯
            ConnOrgLk connOrgLk = new ConnOrgLk();
            connOrgLk.setCreator(connectioninfoModel.getCreator());
            connOrgLk.setConnid(connectioninfoModel.getId());
            connOrgLk.setOrgid(organizationInfo.getId());

            connOrgLkMapper.insert(connOrgLk);
        }


        // 是否需要添加机构到资源库当中去
        if (organizationInfo.getOrgtype() != null && isNeedToResource(Math.toIntExact(organizationInfo.getOrgtype())) && isexist) {
            // 中间表数据
            ResDtLk resDtLklk = new ResDtLk();
            String claid = getClaid(node, user.getUserid());
            // 资源库中企业更新数据
            Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo, claid, node);

            //更新中间表关系数据
            ResDtLk resDtLk = new ResDtLk();
            // Two links to the same library row: this one for the organization with connid 0, the
            // next one for the connection record itself.
            resDtLk.setResid(resourcelibrary.getId());
            resDtLk.setConnid(0L);
            resDtLk.setCreator(connectioninfoModel.getCreator());
            resDtLk.setUpdater(connectioninfoModel.getUpdater());
            resDtLk.setLinkid(organizationInfo.getId());
            resDtLk.setLinkcode(orgtypeentry.getItemvalue());
            resDtLkMapper.insert(resDtLk);

            ResDtLk resdtlk1 = new ResDtLk();
            resdtlk1.setResid(resourcelibrary.getId());
            resdtlk1.setConnid(connectioninfoModel.getId());
            resdtlk1.setCreator(connectioninfoModel.getCreator());
            resdtlk1.setUpdater(connectioninfoModel.getUpdater());
            resdtlk1.setLinkid(connectioninfoModel.getId());
            resdtlk1.setLinkcode(conntypeentry.getItemvalue());
            resDtLkMapper.insert(resdtlk1);

        } else {
            // The connection is linked to the resid found earlier, or to 0 if none was found.
            ResDtLk resdtlk1 = new ResDtLk();
            resdtlk1.setResid(resid);
            resdtlk1.setConnid(connectioninfoModel.getId());
            resdtlk1.setCreator(connectioninfoModel.getCreator());
            resdtlk1.setUpdater(connectioninfoModel.getUpdater());
            resdtlk1.setLinkid(connectioninfoModel.getId());
            resdtlk1.setLinkcode(conntypeentry.getItemvalue());
            resDtLkMapper.insert(resdtlk1);
        }

        SysPageNodeLk sysPageNodeLk = new SysPageNodeLk();
        // Both the page id and the fun id come from the template type. Only an enabled link for
        // this node can match.
        sysPageNodeLk.setPageid((long)connectioninfoModel.getTemplettype());
        sysPageNodeLk.setNode(node);
        sysPageNodeLk.setIsenabled(1);
        sysPageNodeLk.setFunid((long)connectioninfoModel.getTemplettype());
        sysPageNodeLk= pageNodeLkMapper.selectOne(sysPageNodeLk);
        //推积分
        if (user.getUserid()!=null){
            // A matched link with fun id 1 gives points code 2646. Any other fun id, or no match
            // at all, gives 2647.
            if (null!=sysPageNodeLk&&sysPageNodeLk.getFunid() == 1 ) {
                pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2646, 0);

            } else {
                pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2647, 0);

            }
        }

        Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());

        SysMessage sysMessage = new SysMessage();
        //设置消息类型，通过模板的funid来获取
        int type = 0;
        // Message type is 0 when there is no template, when the page is not found, or when the
        // page's fun id is neither 1 nor 2.
        if (connectioninfoModel.getTemplettype() == null || connectioninfoModel.getTemplettype() == 0) {
            type = 0;
        } else {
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
        // Default authority for the connection record is written only when a creator is set.
        if (null != connectioninfoModel.getCreator()) {
            Map<String, Object> map = commonService.getObjectDefalutAuthority(connectioninfoModel.getTablename(), connectioninfoModel.getCreator());
            connectioninfoModel.setMap(map);
            commonService.insertAuthority(connectioninfoModel);
        }

        //插入资讯的标签
        Long orgType = connectioninfoModel.getOrganizationInfo().getOrgtype();
        //按机构类型追加标签
        if (orgType != null && orgType == 10104) {
            // Long.valueOf(node) requires node to be a decimal number. Page code and id must fit
            // in an int, or Integer.valueOf throws NumberFormatException. A missing category or
            // high-tech flag is sent as "0".
            insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), (connectioninfoModel.getCategoryid() == null ? "0" : String.valueOf(connectioninfoModel.getCategoryid())), (connectioninfoModel.getIshigh() == null ? "0" : String.valueOf(connectioninfoModel.getIshigh())));
        }
        // Type 10105 adds a label from the organization grade code, with "0" when it is missing.
        if (orgType != null && orgType == 10105) {
            insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), (connectioninfoModel.getOrggradecode() == null ? "0" : String.valueOf(connectioninfoModel.getOrggradecode())));
        }
        //公共
        insertLabelForConn(Long.valueOf(node), connectioninfoModel.getPagecode(), connectioninfoModel.getId(), connectioninfoModel.getCompanyplabelname());
        insertResContentLabel(Long.valueOf(node), connectioninfoModel.getId(), connectioninfoModel.getOrgcontent());
        //更新常态化程序
        if (Util.IS_COMMON_IMPORT_PROGRAM) {
            //更新企业状态
            updateCommonImportProgram(connectioninfoModel, node);
        }

        // Templates 18 and 20 get extra handling after all labels are written.
        if (connectioninfoModel.getTemplettype() == 18) {
            setTemplettype18(connectioninfoModel, node);
        }
        if (connectioninfoModel.getTemplettype() == 20) {
            setTemplettype20(connectioninfoModel, node);
        }

    }


}
