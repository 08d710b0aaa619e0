package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.dao.SysPageNodeLkMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.entity.SysPageNodeLk;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.activity.ActivityInfoServiceBakImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Data-entry service for visit records. Each save method inserts its record first and then adds
 * the rows that hang off that record's id: links, resource-library entries, labels and default
 * authority.
 */
@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService{


    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;

    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;

    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;

    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;

    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;

    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ResDtLkMapper resDtLkMapper;

    @Autowired
    private SysPageMapper sysPageMapper;

    @Autowired private CommonServiceImpl commonServiceImpl;

    @Autowired
    private PushIntegralServiceImpl pushIntegralService;

    @Autowired
    private SysPageNodeLkMapper pageNodeLkMapper;

    @Autowired
    private ActivityInfoServiceBakImpl activityInfoServiceBak;


    /**
     * Saves a visit's contact record under page code 1000027 and ties it to an organization. It
     * then adds two resource-library link rows, points, a message and authority, and adds labels
     * when the organization type is 10104.
     */
    @Override
    public void saveBasicInfo(Boolean writeFlag,Long uid,String node){
        ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
        connectioninfoModel.setCreator(uid);
        connectioninfoModel.setUpdater(uid);
        connectioninfoModel.setCreatetime( new Date());
        connectioninfoModel.setUpdatetime(new Date());
        connectioninfoModel.setNode(node);
        connectioninfoModel.setPagecode(Long.valueOf(1000027));
        // Every later read of connectioninfoModel.getId() comes after this insert, so this call
        // must stay first.
        connectioninfoMapper.insert(connectioninfoModel);
        // 插入机构信息表
        List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode("小丸子樱桃企业",node);
        Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,"organization_info");
        Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,connectioninfoModel.getTablename());
        boolean isexist = true;
        long resid = 0;
        OrganizationInfo organizationInfo = new OrganizationInfo();
        // A new organization, with its default authority, is inserted only when the lookup by node
        // returns an empty list.
        if (orglist.size() == 0){
            organizationInfo.setCreator(uid);
            organizationInfo.setUpdator(uid);
            organizationInfoMapper.insert(organizationInfo);
            //插入权限--新插入的
            Map<String, Object> map = commonService.getObjectDefalutAuthority(organizationInfo.getTablename(), organizationInfo.getCreator());
            organizationInfo.setMap(map);
            commonService.insertAuthority(organizationInfo);
        }
        insertOrgNodeLk(node,organizationInfo.getId());

        //关联机构表和联络信息表
        ConnOrgLk connOrgLk = new ConnOrgLk();
        connOrgLk.setCreator(connectioninfoModel.getCreator());
        connOrgLk.setConnid(connectioninfoModel.getId());
        connOrgLk.setOrgid(organizationInfo.getId());
        connOrgLkMapper.insert(connOrgLk);

        //导入资源库--组织机构
        System.out.println("if 断该机构为企业或者高校 导入资源库 organizationInfo.getOrgtype() != null " +
                "&& isNeedToResource(Math.toIntExact(organizationInfo.getOrgtype())) && isexist");
        ResDtLk resDtLk = new ResDtLk();
        String claid = getClaid(node,uid);
        Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo, claid, node);
        ResDtLk resDtLkOrg = new ResDtLk();
        resDtLkOrg.setResid(resourcelibrary.getId());
        // The organization row uses connid 0. The person row below carries the contact record's id
        // in both connid and linkid.
        resDtLkOrg.setConnid(0L);
        resDtLkOrg.setCreator(connectioninfoModel.getCreator());
        resDtLkOrg.setUpdater(connectioninfoModel.getUpdater());
        resDtLkOrg.setLinkid(organizationInfo.getId());
        resDtLkOrg.setLinkcode(orgtypeentry.getItemvalue());
        resDtLkMapper.insert(resDtLkOrg);

        //导入资源库--人员信息
        ResDtLk resDtLkConn = new ResDtLk();
        resDtLkConn.setResid(resourcelibrary.getId());
        resDtLkConn.setConnid(connectioninfoModel.getId());
        resDtLkConn.setCreator(connectioninfoModel.getCreator());
        resDtLkConn.setUpdater(connectioninfoModel.getUpdater());
        resDtLkConn.setLinkid(connectioninfoModel.getId());
        resDtLkConn.setLinkcode(conntypeentry.getItemvalue());
        resDtLkMapper.insert(resDtLkConn);

        //判断模板类型
        SysPageNodeLk sysPageNodeLk = new SysPageNodeLk();
        // Long.valueOf unboxes templettype, so it must be non-null here. The null check in the
        // message step comes later.
        sysPageNodeLk.setPageid(Long.valueOf(connectioninfoModel.getTemplettype()));
        sysPageNodeLk.setNode(node);
        sysPageNodeLk.setIsenabled(1);
        sysPageNodeLk.setFunid(Long.valueOf(connectioninfoModel.getTemplettype()));
        // The fields set above are the filter. A null result is handled by the points branch.
        sysPageNodeLk = pageNodeLkMapper.selectOne(sysPageNodeLk);

        //积分规则
        if (uid != null){
            if(null != sysPageNodeLk && sysPageNodeLk.getFunid() == 1L){
                System.out.println("if null != sysPageNodeLk && sysPageNodeLk.getFunid() == Constant.ONE ");
                pushIntegralService.addPushIntegralBynormal(uid,2646,0);
            }else {
                System.out.println("else null != sysPageNodeLk && sysPageNodeLk.getFunid() == Constant.ONE ");
                pushIntegralService.addPushIntegralBynormal(uid,2647,0);
            }
        }

        Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());
        SysMessage sysMessage = new SysMessage();
        //根据模板获取消息类型
        int type = 0;
        if(connectioninfoModel.getTemplettype() != null && connectioninfoModel.getTemplettype() != 0){
            System.out.println("if connectioninfoModel.getTemplettype() != null " +
                    "&& connectioninfoModel.getTemplettype() != 0");
            SysPage sp = sysPageMapper.selectById(connectioninfoModel.getTemplettype());
            if(sp != null){
                System.out.println("if sp != null");
                int funid = sp.getFunid();
                if(funid == 1){
                    System.out.println("if funid == Constant.ONE");
                    type = 2646;
                }else if(funid == 2){
                    System.out.println("else funid == Constant.TWO");
                    type = 2647;
                }
            }
        }
        sysMessage.setType(type);
        sysMessage.setModuleType(typeentry.getItemvalue());
        sysMessage.setApplyinfo("");
        sysMessage.setTargetname("");
        sysMessage.setTargetid(connectioninfoModel.getId());
        // 调用查询方法 获取当前添加“人员信息”的拥有者
        long reciverid = 0;
        connectioninfoMapper.getOrgCreatorByConnid(connectioninfoModel.getId());
        //插入权限--新插入的
        if(connectioninfoModel.getCreator() != null){
            System.out.println("if 新增数据时判断是否需要插入权限 connectioninfoModel.getCreator() != null");
            Map<String, Object> map = commonService.getObjectDefalutAuthority(connectioninfoModel.getTablename(), connectioninfoModel.getCreator());
            connectioninfoModel.setMap(map);
            commonService.insertAuthority(connectioninfoModel);
        }
        //插入标签
        //企业id 获取当前企业信息
        Long orgType = connectioninfoModel.getOrganizationInfo().getOrgtype();
        // Labels are added only for organization type 10104.
        if (orgType != null && orgType == 10104L){
            System.out.println("if 新标签系统走访时插入标签 orgType != null && orgType == 10104L");
            // The node must parse as a long. Pagecode and id are converted to Integer through
            // their text form, so an id above Integer.MAX_VALUE throws NumberFormatException,
            // while pagecode 1000027 fits. A null category or ishigh is sent as "0".
            insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())),
                    connectioninfoModel.getCategoryid() == null? "0":String.valueOf(connectioninfoModel.getCategoryid()),connectioninfoModel.getIshigh() == null? "0":String.valueOf(connectioninfoModel.getIshigh()));
        }
    }

    /**
     * Saves a research finding along with its labels, its resource-library entry, an optional
     * resource link row and its default authority.
     */
    @Override
    public void saveCG(String node){
        CompanyResearchfindingLk companyResearchfindingLk = new CompanyResearchfindingLk();
        // claid is computed before the insert, from the creator on the entity as it is at this
        // point.
        String claid = getClaid(node, companyResearchfindingLk.getCreator());
        // The insert path runs only for an entity with no id yet, where the id is null or 0.
        if (companyResearchfindingLk.getId() == null || companyResearchfindingLk.getId() == 0){
            System.out.println("if companyResearchfindingLk.getId() == null || companyResearchfindingLk.getId() == 0");
            companyResearchfindingLk.setLinktype(getTypecode(companyResearchfindingLk.getConnid()));
            companyResearchfindingLkMapper.insert(companyResearchfindingLk);
            // Labels are written twice: first against the link type and connection id, then
            // against the new resource-library id.
            insertUserDefinedLabel(Long.valueOf(node), companyResearchfindingLk.getLinktype(), companyResearchfindingLk.getConnid(),companyResearchfindingLk.getAchievementlabelname());
            insertContentLabel(Long.valueOf(node), companyResearchfindingLk.getLinktype(), companyResearchfindingLk.getConnid(),companyResearchfindingLk.getResearchdetail());
            //导入资源库——科研成果信息
            Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyResearchfindingLk,claid,node,false);
            insertUserDefinedLabel(node,resourcelibrary.getId(),companyResearchfindingLk.getAchievementlabelname());
            insertContentLabel(node,resourcelibrary.getId(),companyResearchfindingLk.getResearchdetail());
            // getConnid() is unboxed here, so it must be non-null. A value of 0 skips the resource
            // link row.
            if (companyResearchfindingLk.getConnid() != 0L){
                System.out.println("if companyResearchfindingLk.getConnid() != Constant.ZERO");
                ConnOrgLk connOrgLk = new ConnOrgLk();
                connOrgLk.setConnid(companyResearchfindingLk.getConnid());
                connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                // The link row is written only when a connection-organization link exists for this
                // connid.
                if (connOrgLk != null){
                    System.out.println("if 导入资源库后关联企业 connOrgLk != null");
                    Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,companyResearchfindingLk.getTablename());
                    ResDtLk resDtLk = new ResDtLk();
                    resDtLk.setResid(resourcelibrary.getId());
                    resDtLk.setConnid(companyResearchfindingLk.getConnid());
                    resDtLk.setCreator(companyResearchfindingLk.getCreator());
                    resDtLk.setUpdater(companyResearchfindingLk.getUpdater());
                    // linkid is the research finding's id, read after its insert.
                    resDtLk.setLinkid(companyResearchfindingLk.getId());
                    resDtLk.setLinkcode(typeentry.getItemvalue());
                    resDtLkMapper.insert(resDtLk);

                }
            }
            //插入权限--新插入的
            Map<String, Object> map = commonService.getObjectDefalutAuthority(companyResearchfindingLk.getTablename(),companyResearchfindingLk.getCreator());
            companyResearchfindingLk.setMap(map);
            commonService.insertAuthority(companyResearchfindingLk);
        }
    }


    /**
     * Saves a product link and its default authority. This path has no node, labels or
     * resource-library step.
     */
    @Override
    public void saveCPIN(){
        CompanyProductLk companyProductLk = new CompanyProductLk();
        companyProductLk.setLinktype(getTypecode(companyProductLk.getConnid()));
        companyProductLkMapper.insert(companyProductLk);
        //插入权限--新插入的
        Map<String, Object> map = commonService.getObjectDefalutAuthority(companyProductLk.getTablename(), companyProductLk.getCreator());
        companyProductLk.setMap(map);
        commonService.insertAuthority(companyProductLk);
    }


    /**
     * Saves an intellectual-property link. Authority is inserted before the resource-library entry
     * here, and the same claid is then passed to the activity config step.
     */
    @Override
    public void saveZSCQ(String node){
        CompanyIntellectualpropertyLk companyIntellectualpropertyLk = new CompanyIntellectualpropertyLk();
        companyIntellectualpropertyLk.setLinktype(getTypecode(companyIntellectualpropertyLk.getConnid()));
        companyIntellectualpropertyLkMapper.insert(companyIntellectualpropertyLk);
        //插入权限--新插入的
        Map<String, Object> map = commonService.getObjectDefalutAuthority(companyIntellectualpropertyLk.getTablename(), companyIntellectualpropertyLk.getCreator());
        companyIntellectualpropertyLk.setMap(map);
        commonService.insertAuthority(companyIntellectualpropertyLk);
        //导入资源库
        String claid = getClaid(node, companyIntellectualpropertyLk.getCreator());
        dataEntryResource.insertResourceLibrary(companyIntellectualpropertyLk,claid,node);
        // Uses the claid computed just above, so the activity config and the resource-library
        // entry share it.
        activityInfoServiceBak.addConfigInfoToDB(companyIntellectualpropertyLk,node,claid);
    }

    /**
     * Saves a talent link, its labels and a resource-library entry. Unlike saveZJ, the resource
     * link row is written whether or not a connection-organization link is found, and no authority
     * rows are added.
     */
    @Override
    public void saveRC(String node){
        CompanyHighleveltalentsLk companyHighleveltalentsLk = new CompanyHighleveltalentsLk();
        String claid = getClaid(node, companyHighleveltalentsLk.getCreator());
        System.out.println("if companyHighleveltalentsLk.getId() == null || companyHighleveltalentsLk.getId() == 0");
        companyHighleveltalentsLk.setLinktype(getTypecode(companyHighleveltalentsLk.getConnid()));
        companyHighleveltalentsLkMapper.insert(companyHighleveltalentsLk);
        // The node must be numeric text; Long.valueOf throws NumberFormatException otherwise.
        insertUserDefinedLabel(Long.valueOf(node).longValue(), companyHighleveltalentsLk.getLinktype(),companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getTalentslabelname());
        insertContentLabel(Long.valueOf(node).longValue(), companyHighleveltalentsLk.getLinktype(), companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getAbout());
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(companyHighleveltalentsLk.getCompanyid());
        Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid, node);
        //插入智能标签
        insertIntelligentLabel(node,"academicdegree",resourcelibrary.getId(),String.valueOf(companyHighleveltalentsLk.getAcademicdegree()));
        insertIntelligentLabel(node,"category",resourcelibrary.getId(),companyHighleveltalentsLk.getDomain());
        //插入用户自定义
        insertUserDefinedLabel(node,resourcelibrary.getId(),companyHighleveltalentsLk.getTalentslabelname());
        insertContentLabel(node,resourcelibrary.getId(),companyHighleveltalentsLk.getAbout());
        ConnOrgLk connOrgLk = new ConnOrgLk();
        connOrgLk.setConnid(companyHighleveltalentsLk.getConnid());
        connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
        // The link code comes from the type entry for this entity's table name. The same lookup by
        // table name gives the code in every save path.
        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,companyHighleveltalentsLk.getTablename());
        ResDtLk resDtLk = new ResDtLk();
        resDtLk.setResid(resourcelibrary.getId());
        resDtLk.setConnid(companyHighleveltalentsLk.getConnid());
        resDtLk.setCreator(companyHighleveltalentsLk.getCreator());
        resDtLk.setUpdater(companyHighleveltalentsLk.getUpdater());
        // linkid is the talent record's id, read after its insert.
        resDtLk.setLinkid(companyHighleveltalentsLk.getId());
        resDtLk.setLinkcode(typeentry.getItemvalue());
        resDtLkMapper.insert(resDtLk);
    }

    /**
     * Same steps as saveRC, except the resource link row is added only when a
     * connection-organization link exists, and default authority is inserted last.
     */
    @Override
    public void saveZJ(String node){
        CompanyHighleveltalentsLk companyHighleveltalentsLk = new CompanyHighleveltalentsLk();
        String claid = getClaid(node, companyHighleveltalentsLk.getCreator());
        companyHighleveltalentsLk.setLinktype(getTypecode(companyHighleveltalentsLk.getConnid()));
        companyHighleveltalentsLkMapper.insert(companyHighleveltalentsLk);
        insertUserDefinedLabel(Long.valueOf(node).longValue(), companyHighleveltalentsLk.getLinktype(),companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getTalentslabelname());
        insertContentLabel(Long.valueOf(node).longValue(), companyHighleveltalentsLk.getLinktype(), companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getAbout());
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(companyHighleveltalentsLk.getCompanyid());
        Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid, node);
        //插入智能标签
        insertIntelligentLabel(node,"academicdegree",resourcelibrary.getId(),String.valueOf(companyHighleveltalentsLk.getAcademicdegree()));
        insertIntelligentLabel(node,"category",resourcelibrary.getId(),companyHighleveltalentsLk.getDomain());
        //插入用户自定义
        insertUserDefinedLabel(node,resourcelibrary.getId(),companyHighleveltalentsLk.getTalentslabelname());
        insertContentLabel(node,resourcelibrary.getId(),companyHighleveltalentsLk.getAbout());
        ConnOrgLk connOrgLk = new ConnOrgLk();
        connOrgLk.setConnid(companyHighleveltalentsLk.getConnid());
        connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
        // When no link exists for this connid, the resource-library entry and its labels remain
        // but get no link row.
        if(connOrgLk != null){
            System.out.println("if connOrgLk != null");
            Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,companyHighleveltalentsLk.getTablename());
            ResDtLk resDtLk = new ResDtLk();
            resDtLk.setResid(resourcelibrary.getId());
            resDtLk.setConnid(companyHighleveltalentsLk.getConnid());
            resDtLk.setCreator(companyHighleveltalentsLk.getCreator());
            resDtLk.setUpdater(companyHighleveltalentsLk.getUpdater());
            resDtLk.setLinkid(companyHighleveltalentsLk.getId());
            resDtLk.setLinkcode(typeentry.getItemvalue());
            resDtLkMapper.insert(resDtLk);
        }
        //插入权限--新插入的
        Map<String, Object> map = commonService.getObjectDefalutAuthority(companyHighleveltalentsLk.getTablename(), companyHighleveltalentsLk.getCreator());
        companyHighleveltalentsLk.setMap(map);
        commonService.insertAuthority(companyHighleveltalentsLk);
    }

}
