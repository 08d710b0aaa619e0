/*
 * Builds detail-page models for resource-library rows and answers related lookups through
 * MyBatis-Plus mappers. getResourceDetail assembles one resource's own section with permission
 * flags, pictures, click state, task info and contact fields that depend on the viewer.
 * getResourceOtherDetail passes through getAllResourceDetail to a loader chosen by restype, and
 * that loader appends extra sections for the resource's organisation, creator or tasks. Most
 * loaders follow one pattern: query rows, let commonService prepare each row's InfoSectionModel,
 * merge its typecodemap, gather its units into a shell from infoPageService.getResInfoSection,
 * append the shell to the shared section list and recount with setCount. With isUseThreadFlag, the
 * organisation and university loaders start inner Thread subclasses that write into the same page
 * model and then poll until each one is TERMINATED. Text helpers split intro text around stored
 * label names and mark the label pieces with Util.CONTENT_INDUSTRY_FLAG.
 */
package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.CompanyDeclareprojectLkMapper;
import cn.meltetia.ttc.dao.CompanyEyasMapper;
import cn.meltetia.ttc.dao.CompanyFeidiMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyHignendproductLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyKunitakainfoMapper;
import cn.meltetia.ttc.dao.CompanyLabLkMapper;
import cn.meltetia.ttc.dao.CompanyMunicipalResearchMapper;
import cn.meltetia.ttc.dao.CompanyPatentInfoMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyProjectLkMapper;
import cn.meltetia.ttc.dao.CompanyProvincialEmphasisMapper;
import cn.meltetia.ttc.dao.CompanyProvincialHighandnewMapper;
import cn.meltetia.ttc.dao.CompanyProvincialMapper;
import cn.meltetia.ttc.dao.CompanyProvincialScienceSmallMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.CompanySpecialtyLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.ConnectionotherinfoMapper;
import cn.meltetia.ttc.dao.ConstantCodeMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.ResourcelibraryQueryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.UnionOrgLkMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.model.information.SonInfoPageModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.IResourceService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.label.LabelUtilService;
import cn.meltetia.ttc.service.impl.mybaits.SysUsersTaskInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.ResourcelibraryQuery;
import org.apache.commons.lang.StringUtils;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import java.util.stream.Collectors;
import java.util.Arrays;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import lombok.AllArgsConstructor;
import lombok.Data;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.CopyOnWriteArrayList;
import lombok.ToString;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import com.baomidou.mybatisplus.plugins.Page;
import java.util.LinkedList;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.model.information.ResourceIndexModel;
import cn.meltetia.ttc.model.user.DemandRewardDetailModel;
import java.util.Date;
import cn.meltetia.ttc.entity.CompanyKunitakainfo;
import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;
import cn.meltetia.ttc.entity.CompanyProvincial;
import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;
import cn.meltetia.ttc.entity.CompanyEyas;
import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;
import cn.meltetia.ttc.entity.CompanyFeidi;
import cn.meltetia.ttc.entity.CompanyMunicipalResearch;

@Service
public class ResourceServiceImpl implements IResourceService {

/**
 * SLF4J logger; getConClaidByNode logs its node, keyword and user id through it on entry.
 */
private static final Logger log = LoggerFactory.getLogger(ResourceServiceImpl.class);
	

	/**
	 * Reads resource-library rows by id or by tag filters, lists distinct restypes, and writes
	 * back the visit-count increment made in getResourceDetail.
	 */
	@Autowired
	private ResourcelibraryMapper resourcelibraryMapper;
	
	/**
	 * Maps a node to its active classification root. It is read by getConClaidByNode and
	 * getClaidByNode with the filter isactive = 1.
	 */
	@Autowired
	private NodeClassificationLkMapper nodeClassificationLkMapper;
	
    /**
     * Supplies the classification list under a root through getClaidList, using a LIKE pattern,
     * and the first classification for a moduleid in getClaid.
     */
    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;
	
    /**
     * Loads picture rows: resource pictures keyed by infoid and the type entry's itemvalue, and
     * abut-link attachments keyed by moduleid 30109 and the link id.
     */
    @Autowired
    private SystemPictureMapper systemPictureMapper;
    
    /**
     * Shared helper. Its getObjectAuthorityShowCode call comes before each entity's
     * getInfoSectionModel() is read; mapCombine merges typecodemaps, and effectManager decides
     * which rows stay in the university loaders.
     */
    @Autowired
    private CommonServiceImpl commonService;
    
    /**
     * Receives the futures and the pool that CompanyTechrequirementLkHighleveltalentsLkClass
     * creates for more than 50 intellectual-property rows.
     */
    @Autowired
    private LabelUtilService labelUtilService;
    
    /**
     * Loads the requesting user by id for the reward detail model.
     */
    @Autowired
	private SysUsersMapper sysUsersMapper;
    
    /**
     * Turns the policy level and policy type codes on the policy detail page into the name of the
     * first ConstantCode row with that code.
     */
    @Autowired
    private ConstantCodeMapper constantCodeMapper;
    
    /**
     * Source of the favour, collect and focus flags in getResourceDetail. Rows are matched on
     * targetid, moduleid and the viewer's userid.
     */
    @Autowired
    private ClickRecordMapper clickRecordMapper;
    
    /**
     * Abut-link rows keyed by taskid and creator. getDemandReward only tests whether any exist;
     * getDemandRewardDetail loads them with their attachments.
     */
    @Autowired
    private CompanyAbutLkMapper companyAbutLkMapper;
    
    /**
     * Provides the creator's base user model that getResourceDetail puts on the page.
     */
    @Autowired
    private UserServiceImpl userService;
    
    /**
     * Organisation lookups: the attached organisation's name, organisations returned for a
     * resource title, an organisation by name within a node, and the resource's own organisation
     * for rewards.
     */
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    
    /**
     * Product rows. The organisation loaders filter by companyid, linktype 30030 and isenabled 1,
     * while getFinancialProduct matches companyid against the oid array alone.
     */
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    
    /**
     * High-end product rows. They are read next to products, in the sequential organisation branch
     * and in CompanyProductLkHignendproductLkClass.
     */
    @Autowired
    private CompanyHignendproductLkMapper companyHignendproductLkMapper;
    
    /**
     * Technical-requirement rows of an organisation. They are loaded after staff rows, either in
     * the sequential branch or in CompanyStaffInfoTechrequirementLkClass.
     */
    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;
    
    /**
     * Intellectual-property rows. Company rows use linktype 30030; getTalentResource reads
     * personal rows with companyid 0 and linktype 0, filtered by the resource creator.
     */
    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
    
    /**
     * High-level-talent rows. Organisations match them by companyid equality, universities by an
     * IN over the oid array followed by the effectManager filter.
     */
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    
    /**
     * Year-option rows fetched through getCompanyYearMultipleoptionsLkByOrgid with a
     * YEAR_MULTIPLEOPTIONS_SETUP code, the org id and 30030. Each setup code becomes its own
     * section.
     */
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    
  	/**
  	 * University-cooperation rows, read both for organisations (companyid equality) and for
  	 * universities (IN over oid, then filtered by creator).
  	 */
  	@Autowired
    private CompanyIurLkMapper companyIurLkMapper;
  	
  	/**
  	 * Declared-project rows of an organisation, loaded after the 6603 year-option section in both
  	 * the threaded and the sequential branch.
  	 */
  	@Autowired
    private CompanyDeclareprojectLkMapper companyDeclareprojectLkMapper;
  	
  	/**
  	 * Research-finding rows. Organisations and universities match the reloaded row's oid with
  	 * linktype 30030; talents match their own rows through companyid 0 and creator.
  	 */
  	@Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;
  	
  	/**
  	 * Specialty rows for universities, matched by IN over oid and kept when effectManager accepts
  	 * their creator.
  	 */
  	@Autowired
    private CompanySpecialtyLkMapper companySpecialtyLkMapper;
  	/**
  	 * Lab rows for universities, filtered the same way as specialty rows.
  	 */
  	@Autowired
    private CompanyLabLkMapper companyLabLkMapper;
    
    /**
     * Returns the section shell for an entity class through getResInfoSection(class, node,
     * pagecode, pagetype, setup code). Loaders put their collected units into that shell.
     */
    @Autowired
  	private InfoPageServiceImpl infoPageService;
    
    /**
     * Staff rows of an organisation. They are loaded with an empty title because the permission
     * call gets "" for them.
     */
    @Autowired
  	private CompanyStaffInfoMapper companyStaffInfoMapper;
    
    /**
     * Answers the role-function, org-membership and node-manager checks, and writes the track-log
     * rows for detail views and reward applications.
     */
    @Autowired
  	private SysUsersInfoServiceImpl sysUsersInfoService;
  	/**
  	 * Supplies the node function id list that judgeResourceConnectHistory searches.
  	 */
  	@Autowired
  	private InterviewDataEntryServiceImpl interviewDataEntryService;
    
    /**
     * Backs the cached-query helpers. Rows are found by a composite key and store a page model as
     * JSON with a last-access time.
     */
    @Autowired
    private ResourcelibraryQueryMapper resourcelibraryQueryMapper;
    
    /**
     * Called by getTechBrokerResource for a status task list.
     */
    @Autowired
    private SysUsersTaskInfoServiceImpl sysUsersTaskInfoService;
    
    /**
     * Task lists: the typed lists of getConnectionTaskInfo, the viewer's tasks in
     * getUserTaskInfoResource, and tasks whose projectname equals a resource title.
     */
    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;

    /**
     * Task records: the user ids tied to a resource, used for contact visibility, and the viewer's
     * records, newest first, used for the latest status.
     */
    @Autowired
    private SysUsersTaskRecordMapper sysUsersTaskRecordMapper;

    /**
     * Checked for connection info with the resource's title and isresourcelibrarydata 1. A hit
     * changes the first section's itemvalue to 30003.
     */
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;

    @Autowired
    private ConnectionotherinfoMapper connectionotherinfoMapper;

    /**
     * Reward rows matched by resid, restype 1 and the resource creator. They are inserted or
     * updated when an application is saved.
     */
    @Autowired
    private DemandRewardMapper demandRewardMapper;

    /**
     * User-info rows with applytype 4801 for a user and node. The first one goes on the reward
     * detail model.
     */
    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    
    /**
     * Union-organisation link rows, deleted by deleteOrg for one unionorg/otherorg pair.
     */
    @Autowired
    private UnionOrgLkMapper unionOrgLkMapper;
    
    /**
     * Project rows whose companyid is in the oid array, shown by getFinancialProduct.
     */
    @Autowired
    private CompanyProjectLkMapper companyProjectLkMapper;
    
    /**
     * Stored label names per node and resource (backup = resource id, by2 = Util.SHOW_BLUE_LABEL).
     * getLabel splits intro text around them.
     */
    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;
    
    
    @Autowired
    private TrackLogMapper trackLogMapper;

    /**
     * First- and second-level page settings that getExportFieldList turns into export index
     * models.
     */
    @Autowired
    private PageSettingMapper pageSettingMapper;

    @Autowired
    private ResourceclassrelationMapper resourceclassrelationMapper;

    /**
     * Patent-info rows of the resource's organisation, filtered by isenabled 1 only, read by
     * CompanyPatentInfoClass.
     */
    @Autowired
    private CompanyPatentInfoMapper companyPatentInfoMapper;

    /**
     * Rows with iskunitaka 1 for an organisation, read by CompanyKunitakainfoClass.
     */
    @Autowired
    private CompanyKunitakainfoMapper kunitakainfoMapper;

    /**
     * Rows with isemphasis 1 for an organisation, read by CompanyProvincialEmphasisClass.
     */
    @Autowired
    private CompanyProvincialEmphasisMapper provincialEmphasisMapper;

    /**
     * Rows with isprovincialenterprise 1 for an organisation, read by CompanyProvincialClass.
     */
    @Autowired
    private CompanyProvincialMapper provincialMapper;

    /**
     * Rows with isprovincialhighandnew 1 for an organisation, read by
     * CompanyProvincialHighandnewClass.
     */
    @Autowired
    private CompanyProvincialHighandnewMapper provincialHighandnewMapper;

    /**
     * Rows with isprovincesciencesmall 1 for an organisation and the current node, read by
     * CompanyProvincialScienceSmallClass.
     */
    @Autowired
    private CompanyProvincialScienceSmallMapper provincialScienceSmallMapper;

    /**
     * Rows with iseyas 1 for an organisation and node, read by CompanyEyasClass.
     */
    @Autowired
    private CompanyEyasMapper companyEyasMapper;

    /**
     * Rows with ismunicipalresearch 1 for an organisation and node, read by
     * CompanyMunicipalResearchClass.
     */
    @Autowired
    private CompanyMunicipalResearchMapper municipalResearchMapper;

    /**
     * Rows with isfeidi 1 for an organisation and node, read by CompanyFeidiClass.
     */
    @Autowired
    private CompanyFeidiMapper companyFeidiMapper;

    /**
     * Builds one resource's detail page and returns it as a SonInfoPageModel carrying contactor
     * and tel. resourceid must name an existing row, because its fields are read straight away.
     * Besides reading, the method writes a visit-count increment for one restype/comefrom pair and
     * a track-log row. Contacts go through two gates: a restype flag on the entity, then a viewer
     * check on the returned model.
     */
    @Override
	    public InfoPageModel getResourceDetail(long resourceid,long userid,String node,Integer pagecode,Integer innertype) {
        InfoPageModel infoPageModel = new InfoPageModel();
        List<InfoSectionModel> infoSectionModelList = new ArrayList<InfoSectionModel>();
        ResourcePageModel pageModel = new ResourcePageModel();
        
        // Builds restype → flag for every distinct restype in the library. getFlagByRestype adds
        // no entry for types it does not list, so those types keep their contact fields at this
        // stage.
        List<Integer> restypeList = resourcelibraryMapper.getDistinctRestype();
        Map<Integer,Boolean> map = new HashMap<>();
        restypeList.forEach(l -> getFlagByRestype(map,l));
        
        Resourcelibrary resource = resourcelibraryMapper.selectById(resourceid);

        /**
         * 该类资源点击详情后访问量+1
         */
        if(resource.getRestype() == 39 && resource.getComefrom().equals("330122000")){
        	// Only restype 39 with comefrom "330122000" counts detail views. The incremented row
        	// is written back at once, before any permission work.
        	resource.setVisitcount(resource.getVisitcount() +1);
        	resourcelibraryMapper.updateById(resource);
        }
        // A restype mapped to false blanks contactor and tel on the resource entity itself. Types
        // mapped to true, or missing from the map, keep them until the viewer check further down.
        map.forEach((k,v) ->{
             if(resource != null && k.equals(resource.getRestype()) && v == false){
                 resource.setContactor("");
                 resource.setTel("");
             }
        });
        
        Long attachedId = resource.getAttachedorg();
        // String.valueOf on a null Long gives "null", so the organisation is looked up only when
        // attachedorg is set. A missing organisation row leaves the attached-org name unset.
        if(!"null".equals(String.valueOf(attachedId))) {
        	OrganizationInfo organizationInfo = new OrganizationInfo();
        	organizationInfo.setId(attachedId);
        	organizationInfo = organizationInfoMapper.selectOne(organizationInfo);
        	if(organizationInfo != null) {
        		infoPageModel.setAttachedOrgInfo(organizationInfo.getName());
        	}
        }
        // The creator's base info is shown, not the viewer's.
        UserModel userModel = userService.getUserBaseInfo(resource.getCreator());
        infoPageModel.setUserModel(userModel);
        // 查询资源库模型表或栏目表对象
        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, resource.getTablename());

        // The oid is passed only when the resource has one. The resource's InfoSectionModel and
        // typecodemap are read after this call.
        if(resource.getOid()!=null) {
        	commonService.getObjectAuthorityShowCode(resource, userid, resource.getTitle(), node, pagecode, resource.getRestype(), innertype, true,  resource.getOid());
        }else {
        	commonService.getObjectAuthorityShowCode(resource, userid, resource.getTitle(), node, pagecode, resource.getRestype(), innertype, true);
        }
        // Pictures match infoid = resourceid and moduleid = the type entry's itemvalue. They are
        // stored as one JSON string only when at least one row exists.
        List<SystemPicture> pictureList = systemPictureMapper.selectList(
                new EntityWrapper<SystemPicture>().eq("infoid", resourceid)
                        .eq("moduleid", typeentry.getItemvalue()));
        if(CollectionUtils.isNotEmpty(pictureList)){
            infoPageModel.setImages(Util.toJson(pictureList));
        }
        // 隐藏详情页右侧的信息
        resource.getInfoSectionModel().setIshiddensection(true);
        // The empty map is replaced at once by the resource's own typecodemap.
        Map<Integer, List<AuthoritySetupModel>> typecodemap = new HashMap<>();
        typecodemap = resource.getTypecodemap();
        
        infoPageModel.setTypecodemap(typecodemap);
        // pageModel goes to Util.fatherToChild with the resource. Its id and creator feed the
        // click-record queries below.
        Util.fatherToChild(resource,pageModel); 
        // Setup and edit rights come from separate role-function checks for this node and
        // pagecode. Claim is offered when the viewer belongs to the resource's organisation.
        if(sysUsersInfoService.judgeRoleFuncAuthority(userid, node, resource,"setup",pagecode)) {
        	infoPageModel.setHasset(true);
        }
        if(sysUsersInfoService.judgeRoleFuncAuthority(userid, node, resource,"edit",pagecode)) {
        	infoPageModel.setHasedit(true);
        }
        if(sysUsersInfoService.judgeUserInOrg(userid,resource.getOid())) {
        	infoPageModel.setHasclaim(true);
        }
         // The resource's own section is the only entry in the list, so the later get(0) calls
         // reach it.
         infoSectionModelList.add(resource.getInfoSectionModel());
        infoPageModel.setFavourcount(resource.getFavourcount());
        infoPageModel.setCreator(resource.getCreator());
        // transferToBaseInfo sets isvisit for restypes 6 and 7 and maps a null oid to 0.
        infoPageModel.setBaseInfoModel(transferToBaseInfo(resource));
        infoPageModel.setInfoSectionList(infoSectionModelList);
        infoPageModel.setCreatetime(resource.getCreatetime());
        infoPageModel.setId(resource.getId());
        // The viewer's click rows on this resource: clicktype 2615 with status 1 sets favour, 2619
        // with status 1 sets collect. Other types or statuses leave both flags unset.
        List<ClickRecord> resouceClick = clickRecordMapper.selectList(
                new EntityWrapper<ClickRecord>().eq("targetid", pageModel.getId())
                        .eq("moduleid", typeentry.getItemvalue()).eq("userid", userid));
        if(resouceClick != null){
             resouceClick.forEach(u -> {
                if(u.getClicktype() == 2615 && u.getStatus() == 1){
                     infoPageModel.setFavour(true);
                }else if (u.getClicktype() == 2619 && u.getStatus() == 1){
                     infoPageModel.setCollect(true);
                }
            });
        }

        // Focus is set when the viewer has an active (status 1) click row with moduleid 30043 that
        // targets the resource creator.
        List<ClickRecord> userClick = clickRecordMapper.selectList(
                new EntityWrapper<ClickRecord>().eq("targetid", pageModel.getCreator())
                        .eq("moduleid", 30043).eq("userid", userid)
                        .eq("status", 1));

        // Any matching row is enough; the count itself is not used.
        if(userClick != null && userClick.size() > 0){
            infoPageModel.setFocus(true);
        }
        //排序
        infoPageModel.getInfoSectionList().sort(Comparator.comparing(InfoSectionModel::getSort));
        //需求详情右侧选中任务的详情
        List<SysUsersTaskInfo> sysUsersTaskInfoList = getConnectionTaskInfo(resource.getCreator(), node);
        // Task info is gathered for the resource creator, not the viewer, across the task types
        // listed in getConnectionTaskInfo.
        infoPageModel.setConnectionTaskInfoList(sysUsersTaskInfoList);
        Util.setIntroInfo(infoPageModel);
        //已有同标题的资源库对接信息时修改首栏的itemvalue
        List<Connectioninfo> connectioninfoList = connectioninfoMapper.selectList(
                new EntityWrapper<Connectioninfo>().eq("title", resource.getTitle()).eq("isresourcelibrarydata", 1));
        // A connection-info row with the same title and isresourcelibrarydata 1 changes the first
        // section's itemvalue to 30003. That section is the resource's own.
        if(CollectionUtils.isNotEmpty(connectioninfoList)){
            infoPageModel.getInfoSectionList().get(0).setItemvalue(30003);
        }
        // The page built so far is copied onto a SonInfoPageModel so the contact fields can travel
        // with it. They come from the entity, after any restype blanking.
        SonInfoPageModel sonInfoPageModel = new SonInfoPageModel();
        Util.fatherToChild(infoPageModel,sonInfoPageModel);
        sonInfoPageModel.setContactor(resource.getContactor());
        sonInfoPageModel.setTel(resource.getTel());

        List<InfoSectionModel> infoSectionList = sonInfoPageModel.getInfoSectionList();
        // Prints each section as JSON to standard output. In the section titled 政策详情页 the intro
        // unit is relabelled as a link field, and level and type codes are shown as names.
        infoSectionList.forEach(l -> {
			System.out.println("resource details:" + JSON.toJSONString(l));
        	/** 如果是政策详情页则修改标题信息 */
            if("政策详情页".equals(l.getTitle())){
                List<InfoUnitModel> unitlist1 = l.getUnitlist();
                unitlist1.forEach(ul -> {
                    if ("简介".equals(ul.getTitle())) {
                        ul.setTitle("政策链接地址");
                        ul.setPlaceholder("请输入政策链接地址");
                    }
                    if ("政策所属级别".equals(ul.getTitle())) {
                        // One query per level unit. The first ConstantCode row with that code
                        // supplies the name, and the code stays as it is when none matches.
                        List<ConstantCode> constantCodeList = constantCodeMapper.selectList(
                                new EntityWrapper<ConstantCode>().eq("code", ul.getContent()));
                        if (CollectionUtils.isNotEmpty(constantCodeList)) {
                            ul.setContent(constantCodeList.get(0).getName());
                        }
                    }
                    // 政策类型显示为名称
                    if ("政策类型".equals(ul.getTitle())){
                        // Policy type codes are resolved the same way as level codes, so an
                        // unknown code is shown raw.
                        List<ConstantCode> constantCodeList = constantCodeMapper.selectList(new EntityWrapper<ConstantCode>().eq("code", ul.getContent()));
                        if (CollectionUtils.isNotEmpty(constantCodeList)) {
                            ul.setContent(constantCodeList.get(0).getName());
                        }
                    }
                });
            }
        });
        //能否查看联系人
        boolean isNodeManger = sysUsersInfoService.judgeUserNodeManager(userid,node,0);
        // Node managers (level argument 0) and users listed in the task records for this resource
        // keep tel and contactor. For example, viewer 42 with a record for the resource keeps them
        // without manager rights. Everyone else gets both blanked on the returned model.
        List<Long> receiveOrCreatorList = sysUsersTaskRecordMapper.getTaskRecordByResid(resourceid);
        boolean isReceiveOrCreator = receiveOrCreatorList.contains(userid);

        if(!isNodeManger && !isReceiveOrCreator){
            sonInfoPageModel.setTel("");
            sonInfoPageModel.setContactor("");
            
            
        }
        // The first section's intro units are split around this node's labels.
        // splitContentByIndustry stores the growing list of piece lists on sonInfoPageModel.
        List<InfoUnitModel> unitlist = infoPageModel.getInfoSectionList().get(0).getUnitlist();
        List<List<String>> futherList = new ArrayList<>();
        splitContentByIndustry(resourceid, node, futherList, sonInfoPageModel, unitlist);
        // Requires the typecodemap to hold key 30001 with at least one entry. That entry's node
        // and id are written into the track log for this view.
        AuthoritySetupModel authoritySetupModel = sonInfoPageModel.getTypecodemap().get(30001).get(0);
        sysUsersInfoService.saveTrackLog("getResourceDetail","查看需求详情",2,0,sonInfoPageModel.getCreator(),authoritySetupModel.getNode(),String.valueOf(authoritySetupModel.getId()),"",1);
       
        return sonInfoPageModel;
    }
	
	/**
	 * Builds only the extra sections of a resource. It loads the row, copies it into a
	 * ResourcePageModel and lets getAllResourceDetail choose the loader by restype. The resource's
	 * oid is passed as the single varargs value, so a null oid becomes a one-element array holding
	 * null.
	 */
	public InfoPageModel getResourceOtherDetail(long resourceid,long userid,String node,Integer pagecode,Integer innertype,boolean isUseThreadFlag) {
		InfoPageModel infoPageModel = new InfoPageModel();
		// the worker threads of getOrgResource/getUniversityResource add to and count this list at once
		List<InfoSectionModel> infoSectionModelList = new CopyOnWriteArrayList<>();
		Map<Integer, List<AuthoritySetupModel>> typecodemap = new HashMap<>();
		ResourcePageModel pageModel = new ResourcePageModel();
		
		Resourcelibrary resource = resourcelibraryMapper.selectById(resourceid);
		System.err.println("resource***:"+JSON.toJSONString(resource));
		Util.fatherToChild(resource, pageModel);
		// The list is attached before the loaders run, because they append to
		// pageModel.getInfoSectionList() instead of returning sections.
		infoPageModel.setInfoSectionList(infoSectionModelList);
		infoPageModel = getAllResourceDetail(infoPageModel, pageModel, typecodemap, userid, node, pagecode, innertype, isUseThreadFlag, resource.getOid());
		return infoPageModel;
	}

	// 通过node和resourceid把简介信息进行分割
	public void splitContentByIndustry(final long resourceid,final String node, final List<List<String>> futherList,
			InfoPageModel infoPageModel, final List<InfoUnitModel> unitlist) {
		// For each unit whose title contains 简介, the pieces from getLabel are appended to
		// futherList, and that same list object is set as the model's label content list. Any
		// exception inside is rethrown as a RuntimeException with a fixed message and no cause
		// attached.
		try {
			unitlist.forEach(unit -> {
				if (unit.getTitle().contains("简介")) {
					String content = unit.getContent();
					List<String> list = getLabel(resourceid, node, content);
					futherList.add(list);
					infoPageModel.setLabelContentList(futherList);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException("通过行业来分割简介信息时报错");

		}

	}

	// 通过node和resourceid把简介信息进行分割
	public void splitContentByIndustryForOtherDetail(final long resourceid,
			final String node, final List<List<String>> futherList,
			InfoPageModel infoPageModel, final List<InfoSectionModel> infoSectionList) {
		// Same splitting for every section. Each section keeps the pieces of its last intro unit
		// through setLabelContentList, while futherList and infoPageModel stay unchanged. Failures
		// are rethrown like in splitContentByIndustry.
		try {
			infoSectionList.forEach(unitSection -> {
				List<InfoUnitModel> unitlist = unitSection.getUnitlist();
				unitlist.forEach(unit -> {
					if (unit instanceof InfoUnitModel) {
						if (((InfoUnitModel) unit).getTitle().contains("简介")) {
							String content = ((InfoUnitModel) unit).getContent();
							List<String> list = getLabel(resourceid, node, content);
							unitSection.setLabelContentList(list);
						}
					}
				});
			});

		} catch (Exception e) {
			throw new RuntimeException("通过行业来分割简介信息时报错");

		}

	}

	/**
	 * Splits content around the label names stored for this node and resource. With no stored
	 * labels the result is [content]. Each label that occurs in the whole content splits the
	 * content (on the first hit) or every piece produced so far. If labels exist but none occurs,
	 * the result is an empty list. The method is synchronized on this service while it sets and
	 * reads the static Util.DO_RECURSIVE_METHOD flag.
	 */
	public synchronized List<String> getLabel(final long resourceid,final String node,final String content) {
		List<String> list = new ArrayList<String>();
		List<LabelIntelligentConnection> connectionList = labelIntelligentConnectionMapper.selectList(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("backup", resourceid).eq("by2", Util.SHOW_BLUE_LABEL));
		boolean hasCommonLabelFlag = CollectionUtils.isEmpty(connectionList) ? false : true;
		if (!hasCommonLabelFlag) {
			list.add(content);
		}
		if (hasCommonLabelFlag) {
			for (int i = 0; i < connectionList.size(); i++) {
				LabelIntelligentConnection commonLabel = connectionList.get(i);
				if (content.contains(commonLabel.getLabelname())) {
					// Set before each split; recursiveSplitContent clears it once it appends a
					// trailing piece that has no label.
					Util.DO_RECURSIVE_METHOD = true;
					if (list.size() == 0) {
						recursiveSplitContent(list, content, commonLabel.getLabelname());
					} else {
						// Every earlier piece, including flagged label pieces, is split again by
						// the current label, and the new pieces replace the old list in order.
						List<String> bakeList = list;
						list = new ArrayList<String>();

						for (int j = 0; j < bakeList.size(); j++) {
							Util.DO_RECURSIVE_METHOD = true;
							String para = bakeList.get(j);
							recursiveSplitContent(list, para, commonLabel.getLabelname());
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * Splits content into the text before, between and after occurrences of key, and writes
	 * Util.CONTENT_INDUSTRY_FLAG + key in place of each occurrence. Blank content, or content
	 * without key, gives an empty list. Example with flag F: "abXcdXe" and key "X" give positions
	 * 2 and 5 and return [ab, F+X, cd, F+X, e]. Content equal to key gives [F+key, ""].
	 */
	public  List<? extends Object> splitContentForList( String content, String key) {
		
		//如果有工业
		int showValue = 0;
		List<Integer> showAddressList = new ArrayList<Integer>();
		if(StringUtils.isNotBlank(content) && content.contains(key)) {
			showValue = StringUtils.countMatches(content, key);
			int showAddress = 0;
			// Searches from one past the previous hit, limited to countMatches' count of
			// non-overlapping hits. For key "aa" in "aaa" that yields the single position 0.
			for(int i = 0;i<showValue;i++) {
				int index = content.indexOf(key, showAddress);
				showAddress = index + 1;
				if(index == -1) {
					break;
				}else {
					showAddressList.add(index);
				}
			}
		}
		List<String> splitList = new ArrayList<String>();
		
		for(int i = 0;i<showAddressList.size();i++) {
			// A single hit is handled in three cases: at the start, at the end, or in the middle.
			// Only the middle case emits text on both sides.
			if(showAddressList.size() == 1 && showAddressList.get(i) == 0) {
				splitList.add(Util.CONTENT_INDUSTRY_FLAG+key);
				splitList.add(content.substring(key.length(), content.length()));
			}else if(showAddressList.size() == 1 && showAddressList.get(i)+key.length() == content.length()) {
				splitList.add(content.substring(0, content.length()-key.length()));
				splitList.add(Util.CONTENT_INDUSTRY_FLAG+key);
			}else if(showAddressList.size() == 1) {
				splitList.add(content.substring(0, showAddressList.get(i)));
				splitList.add(Util.CONTENT_INDUSTRY_FLAG+key);
				splitList.add(content.substring(showAddressList.get(i)+key.length(), content.length()));
			}else{
				// With several hits, segStart is the end of the previous key (0 for the first), so
				// empty gaps are skipped. The tail after the last key is added only at the last
				// index.
				int segStart = i == 0 ? 0 : showAddressList.get(i-1)+key.length();
				if(segStart < showAddressList.get(i)) {
					splitList.add(content.substring(segStart, showAddressList.get(i)));
				}
				splitList.add(Util.CONTENT_INDUSTRY_FLAG+key);
				if(i == showAddressList.size()-1 && showAddressList.get(i)+key.length() < content.length()) {
					splitList.add(content.substring(showAddressList.get(i)+key.length(), content.length()));
				}
			}
		}
		
		return splitList;
	}
	//递归，拆分
	public void recursiveSplitContent(List<String> splitLabelList,String content,String labelName) {
		// Finds the first full occurrence of labelName. While Util.DO_RECURSIVE_METHOD is true it
		// appends the text before it and FLAG + label, then recurses on the rest and returns.
		// Examples: "abXYcd" with "XY" gives [ab, F+XY, cd]. "abXY" gives [ab, F+XY] and leaves
		// the flag set. "abcd" gives [abcd] and clears it.
		for(int i = 0;i<content.length();i++) {
			if(labelName.charAt(0) == content.charAt(i)) {
				int charIndex = 0;
				// charIndex counts matched label characters. The loop stops at the first mismatch
				// or at the end of content, so a partial match near the end adds nothing.
				for(int j = i;j<content.length() && labelName.charAt(charIndex++) == content.charAt(j);j++) {
					if(charIndex >= labelName.length()) {
						if(i == 0) { //刚好是头
							// A label at the head adds no leading piece. When the label is the
							// whole content, nothing is left to recurse on.
							if(Util.DO_RECURSIVE_METHOD)
								splitLabelList.add(Util.CONTENT_INDUSTRY_FLAG+content.substring(0, labelName.length()));
							//不刚好是结尾
							if(labelName.length()!=content.length()) {
								// Splits the rest after a label at the head; return stops this
								// level's scan because the recursive call handles the remainder.
								recursiveSplitContent(splitLabelList,content.substring(i+labelName.length(),content.length()),labelName);
								return;
							}
							
						}else {
							// Text before the label is emitted only while the flag is set. Once a
							// trailing piece has cleared it, the rest of this chain adds nothing.
							if(Util.DO_RECURSIVE_METHOD) {
								splitLabelList.add(content.substring(0, i));
								splitLabelList.add(Util.CONTENT_INDUSTRY_FLAG+content.substring(i, i+labelName.length()));
							}
							//不刚好是结尾
							if((i+labelName.length())<content.length()) {
								// Recursion handles the remainder after the label; returning stops
								// this level so the remainder is not scanned twice.
								recursiveSplitContent(splitLabelList,content.substring(i+labelName.length(),content.length()),labelName);
								return;
							}
						}
					}
				}
			}
		}
		// Reached when no recursive call returned early. A piece without the label is kept whole
		// and clears the flag; a piece that ends in the label adds nothing here because it still
		// contains the label.
		if(!content.contains(labelName) && Util.DO_RECURSIVE_METHOD) {
			splitLabelList.add(content);
			Util.DO_RECURSIVE_METHOD = false;
		}
	}
 
	/**
	 * 按资源、用户、节点、页码和类型组成的键查询已缓存的查询结果
	 */
	private ResourcelibraryQuery getResourcelibraryQuery(long resourceid,
			long userid,
			String node,
			Integer pagecode,
			Integer innertype){
		 ResourcelibraryQuery rq = new ResourcelibraryQuery();
		 // The key is evaluated left to right, so resourceid + userid are added as numbers before
		 // the strings join. Example: resourceid 12, userid 5, node "n1", pagecode 3, innertype 0
		 // give "17n130".
		 rq.setKey((resourceid+userid+node+pagecode+innertype));
		 rq = resourcelibraryQueryMapper.selectOne(rq);
		 if(rq == null) {
			 return null;
		 } 
		 return rq;
	 }
	
	/**
	 * Stores infoPageModel as JSON with the current time in milliseconds. An rq that has an id is
	 * updated; an rq without an id is inserted as a new row.
	 */
	private void saveResourcelibraryQuery(ResourcelibraryQuery rq,InfoPageModel infoPageModel) {
		if(null != rq && null != rq.getId()) {
			rq.setLasttime(System.currentTimeMillis());
			rq.setValue(Util.toJson(infoPageModel));
			resourcelibraryQueryMapper.updateById(rq);
		}else {
			rq.setLasttime(System.currentTimeMillis());
			rq.setValue(Util.toJson(infoPageModel));
			resourcelibraryQueryMapper.insert(rq);
		}
		
	}
	
	/**
	 * 根据节点获取产业分类列表
	 *
	 */
	public List<ConinfoClassification> getConClaidByNode(String node, String keyword, long userid) {
		// Logged before the lookup, so requests with no node mapping are recorded too.
		log.info("node:{},keyword:{},userid:{}",node, keyword, userid);
		List<ConinfoClassification> list = new ArrayList<ConinfoClassification>();
		NodeClassificationLk nodeClassificationLk = new NodeClassificationLk();
		nodeClassificationLk.setNode(node);
		nodeClassificationLk.setIsactive(1);
		nodeClassificationLk = nodeClassificationLkMapper.selectOne(nodeClassificationLk);
		
		// Only an active node mapping with a non-zero claid produces classifications; otherwise
		// the empty list is returned. The keyword is trimmed and wrapped in %, so it must be
		// non-null, and an empty keyword becomes "%%", which SQL LIKE treats as matching any
		// value.
		if(nodeClassificationLk != null && nodeClassificationLk.getClaid() != null && nodeClassificationLk.getClaid() != 0) {
			list = coninfoClassificationMapper.getClaidList(nodeClassificationLk.getClaid(), "%"+keyword.trim()+"%");
		}
		
		// Node managers (level argument 0) get by5 = "true" on every returned classification;
		// other users get the list unchanged.
		boolean manager = sysUsersInfoService.judgeUserNodeManager(userid, node, 0);
		if(manager) {
			for (ConinfoClassification classification : list) {
				classification.setBy5("true");
			}
		}
		return list;
	}

	/**
	 * Returns the active mapping for the node exactly as selectOne gives it, which is null when
	 * there is none.
	 */
	@Override
	public NodeClassificationLk getClaidByNode(String node) {
		NodeClassificationLk nodeClassificationLk = new NodeClassificationLk();
		nodeClassificationLk.setNode(node);
		nodeClassificationLk.setIsactive(1);
		nodeClassificationLk = nodeClassificationLkMapper.selectOne(nodeClassificationLk);
		return nodeClassificationLk;
	}


	/**
	 * 
	 * 资源库，获取当前节点 响应的个行业静态库 信息（行业资源）
	 * 
	 */
	@Override
	public InfoPageModel getAllResourceDetail(InfoPageModel pageModel,
			ResourcePageModel resourcePageModel,
			Map<Integer,List<AuthoritySetupModel>> typecodemap, 
			long userid, String node,Integer pagecode, 
			Integer innertype, 
			boolean isUseThreadFlag, Long... oid) {
		
		/*
		 * 资源库获取静态库信息
		 */
		if(resourcePageModel.getRestype()==6) {
			// Debug output to standard error; restype 6 is handled by the organisation loader.
			System.err.println("企业库***");
			getOrgResource(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
			
		} 
		
		// Each restype is tested separately: 6 organisation, 7 university, 8 talent, 35 user
		// tasks, 43 getWuJingTechnicalInfo, 39 and 40 financial products. Any other restype adds
		// no sections. Each == unboxes getRestype(), so it must be non-null.
		if(resourcePageModel.getRestype()==7) {
			getUniversityResource(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		
		if(resourcePageModel.getRestype()==8) {
			getTalentResource(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		if(resourcePageModel.getRestype()==35) {
			getUserTaskInfoResource(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		
		if(resourcePageModel.getRestype()==43) {
			getWuJingTechnicalInfo(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		// Restypes 39 and 40 share getFinancialProduct, which lists products and projects by the
		// oid array.
		if(resourcePageModel.getRestype()==39) {
			getFinancialProduct(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		if(resourcePageModel.getRestype()==40) {
			getFinancialProduct(pageModel,resourcePageModel,
					typecodemap,userid,node,pagecode,
					resourcePageModel.getRestype(),isUseThreadFlag,oid);
		}
		
		// The typecodemap set here is the caller's map argument; pageModel is the same instance
		// that was passed in.
		pageModel.setTypecodemap(typecodemap);
		return pageModel;
	}


    /**
     * Appends the organisation's sections when the reloaded row has a non-zero oid; otherwise
     * pageModel comes back unchanged. The row's oid drives the equality filters, and the oid array
     * goes to the permission calls. With isUseThreadFlag, 18 threads load the sections in
     * parallel, so their order follows finishing order. Without it, this thread loads them in a
     * fixed order.
     */
    @Override
    public InfoPageModel getOrgResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer,
            List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode,
                                        Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourcePageModel.getId());
        boolean iffinish = true;
        if (resourcelibrary.getOid() != null && resourcelibrary.getOid() != 0) {
            // All workers share pageModel, typecodemap and the row. Their concurrent appends need
            // a section list that tolerates parallel adds, which getResourceOtherDetail provides
            // with CopyOnWriteArrayList.
            if (isUseThreadFlag) {
                //产品
                Thread th1 = new CompanyProductLkHignendproductLkClass(pageModel, resourcePageModel, typecodemap,
                        userid, node, pagecode,
                        pagetype, oid, resourcelibrary);

                //企业人员
                Thread th2 = new CompanyStaffInfoTechrequirementLkClass(pageModel, resourcePageModel, typecodemap,
                        userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                Thread th3 = new CompanyTechrequirementLkHighleveltalentsLkClass(pageModel, resourcePageModel,
                        typecodemap, userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                //产学研合作维度
                Thread th4 = new CompanyYearMultipleoptionsLkIurLkClass(pageModel, resourcePageModel, typecodemap,
                        userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                Thread th5 = new CompanyYearMultipleoptionsLkDeclareprojectLkClass(pageModel, resourcePageModel,
                        typecodemap, userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                Thread th6 = new CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass(pageModel,
                        resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid, resourcelibrary);
                Thread th7 = new CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class(pageModel,
                        resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid, resourcelibrary);
                Thread th8 = new CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk3Class(pageModel,
                        resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid, resourcelibrary);
                //知识产权维度
                Thread th9 = new CompanyResearchfindingLkIntellectualpropertyLkClass(pageModel, resourcePageModel,
                        typecodemap, userid, node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th10 = new CompanyPatentInfoClass(pageModel, resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th11 = new CompanyKunitakainfoClass(pageModel, resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid,
                        resourcelibrary);
                //财政专项项目支持维度
                Thread th12 = new CompanyProvincialEmphasisClass(pageModel, resourcePageModel, typecodemap, userid,
                        node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th13 = new CompanyProvincialClass(pageModel, resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th14 = new CompanyProvincialHighandnewClass(pageModel, resourcePageModel, typecodemap, userid,
                        node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th15 = new CompanyProvincialScienceSmallClass(pageModel, resourcePageModel, typecodemap,
                        userid, node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th16 = new CompanyEyasClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                Thread th17 = new CompanyMunicipalResearchClass(pageModel, resourcePageModel, typecodemap, userid,
                        node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th18 = new CompanyFeidiClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode,
                        pagetype, oid, resourcelibrary);

                // All eighteen are built before any starts. None is joined; the loop below polls
                // their states instead.
                th1.start();
                th2.start();
                th3.start();
                th4.start();
                th5.start();
                th6.start();
                th7.start();
                th8.start();
                th9.start();
                th10.start();
                th11.start();
                th12.start();
                th13.start();
                th14.start();
                th15.start();
                th16.start();
                th17.start();
                th18.start();

                // wait until every worker thread has finished
                while (iffinish) {
                    // Polls the eighteen states without sleeping and leaves only when every worker
                    // is TERMINATED. A worker that ended by throwing also counts as terminated.
                    if (th1.getState().equals(Thread.State.TERMINATED) &&
                            th2.getState().equals(Thread.State.TERMINATED) &&
                            th3.getState().equals(Thread.State.TERMINATED) &&
                            th4.getState().equals(Thread.State.TERMINATED) &&
                            th5.getState().equals(Thread.State.TERMINATED) &&
                            th6.getState().equals(Thread.State.TERMINATED) &&
                            th7.getState().equals(Thread.State.TERMINATED) &&
                            th8.getState().equals(Thread.State.TERMINATED) &&
                            th9.getState().equals(Thread.State.TERMINATED) &&
                            th10.getState().equals(Thread.State.TERMINATED) &&
                            th11.getState().equals(Thread.State.TERMINATED) &&
                            th12.getState().equals(Thread.State.TERMINATED) &&
                            th13.getState().equals(Thread.State.TERMINATED) &&
                            th14.getState().equals(Thread.State.TERMINATED) &&
                            th15.getState().equals(Thread.State.TERMINATED) &&
                            th16.getState().equals(Thread.State.TERMINATED) &&
                            th17.getState().equals(Thread.State.TERMINATED) &&
                            th18.getState().equals(Thread.State.TERMINATED)) {
                        iffinish = false;
                        break;
                    }
                }
            } else {
                // Sequential branch. Each block reads one table for companyid = the row's oid,
                // linktype 30030 and isenabled 1, or one setup code, and appends a section only
                // when rows exist. Patent info, the flag tables such as iskunitaka, and code 6612
                // are loaded only by the threaded branch.
                List<CompanyProductLk> productLkList = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>()
                        .eq("companyid", resourcelibrary.getOid())
                        .eq("linktype", 30030)
                        .eq("isenabled", 1));
                if (productLkList != null && productLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    // Setup code 0 is passed for tables that are not year options. The shell is
                    // taken for CompanyProductLk.
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProductLk.class, node,
                            pagecode, pagetype, 0);
                    for (CompanyProductLk p : productLkList) {
                        // After this call the product's InfoSectionModel is read for its
                        // typecodemap, which is merged, and its units, which are collected.
                        // productname is the object title.
                        commonService.getObjectAuthorityShowCode(p, userid, p.getProductname(), node, pagecode,
                                pagetype, 0, true,
                                oid);
                        typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    // setCount recounts the sections whose count is still null or 0, so the
                    // section just added gets its record count.
                    setCount(pageModel);
                }

                // High-end products use the same filters as products and form their own section.
                List<CompanyHignendproductLk> hignendproductLkList = companyHignendproductLkMapper
                        .selectList(new EntityWrapper<CompanyHignendproductLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (hignendproductLkList != null && hignendproductLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHignendproductLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyHignendproductLk h : hignendproductLkList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getProductname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Staff rows of the organisation become one section.
                List<CompanyStaffInfo> staffInfoList = companyStaffInfoMapper.selectList(new EntityWrapper<CompanyStaffInfo>()
                        .eq("companyid", resourcelibrary.getOid())
                        .eq("linktype", 30030)
                        .eq("isenabled", 1));
                if (staffInfoList != null && staffInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyStaffInfo.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyStaffInfo s : staffInfoList) {
                        // Staff rows pass an empty title to the permission call.
                        commonService.getObjectAuthorityShowCode(s, userid, "", node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, s.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(s.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Technical-requirement rows, titled by techrequirementname.
                List<CompanyTechrequirementLk> techrequirementLkList = companyTechrequirementLkMapper
                        .selectList(new EntityWrapper<CompanyTechrequirementLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (techrequirementLkList != null && techrequirementLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyTechrequirementLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyTechrequirementLk t : techrequirementLkList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getTechrequirementname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                System.err.println("知识产权***");
                // Intellectual-property rows of the organisation, titled by
                // intellectualpropertyname.
                List<CompanyIntellectualpropertyLk> patentInfoList = companyIntellectualpropertyLkMapper
                        .selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (patentInfoList != null && patentInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIntellectualpropertyLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyIntellectualpropertyLk h : patentInfoList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getIntellectualpropertyname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // High-level-talent rows, titled by name.
                List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper
                        .selectList(new EntityWrapper<CompanyHighleveltalentsLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (highleveltalentsLkList != null && highleveltalentsLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHighleveltalentsLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyHighleveltalentsLk h : highleveltalentsLkList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getName(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Year-option rows are fetched per setup code. The same code goes to
                // getResInfoSection and to the permission call, so the section shell and the units
                // use one code.
                List<CompanyYearMultipleoptionsLk> importantProjectList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604, resourcelibrary.getOid(), 30030);
                if (importantProjectList != null && importantProjectList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604);
                    for (CompanyYearMultipleoptionsLk t : importantProjectList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // University-cooperation rows, titled by cooperateschool.
                List<CompanyIurLk> iurLkList = companyIurLkMapper
                        .selectList(new EntityWrapper<CompanyIurLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (iurLkList != null && iurLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIurLk.class, node,
                            pagecode, pagetype, 0);
                    for (CompanyIurLk i : iurLkList) {
                        commonService.getObjectAuthorityShowCode(i, userid, i.getCooperateschool(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup code 6603, loaded before declared projects, the same order the threaded
                // worker uses.
                List<CompanyYearMultipleoptionsLk> projectCenterInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, resourcelibrary.getOid(), 30030);
                if (projectCenterInfoList != null && projectCenterInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603);
                    for (CompanyYearMultipleoptionsLk t : projectCenterInfoList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Declared-project rows, titled by projectname.
                List<CompanyDeclareprojectLk> declareprojectLkList = companyDeclareprojectLkMapper
                        .selectList(new EntityWrapper<CompanyDeclareprojectLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (declareprojectLkList != null && declareprojectLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyDeclareprojectLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyDeclareprojectLk d : declareprojectLkList) {
                        commonService.getObjectAuthorityShowCode(d, userid, d.getProjectname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup codes 6601 and 6602 follow as two separate sections.
                List<CompanyYearMultipleoptionsLk> researchInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, resourcelibrary.getOid(), 30030);
                if (researchInfoList != null && researchInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601);
                    for (CompanyYearMultipleoptionsLk t : researchInfoList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                List<CompanyYearMultipleoptionsLk> realInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, resourcelibrary.getOid(), 30030);
                if (realInfoList != null && realInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602);
                    for (CompanyYearMultipleoptionsLk t : realInfoList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup code 6605 still passes the oid array to the permission call.
                List<CompanyYearMultipleoptionsLk> managerInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, resourcelibrary.getOid(), 30030);
                if (managerInfoList != null && managerInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605);
                    for (CompanyYearMultipleoptionsLk t : managerInfoList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                List<CompanyYearMultipleoptionsLk> totalAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, resourcelibrary.getOid(), 30030);
                if (totalAmountList != null && totalAmountList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606);
                    for (CompanyYearMultipleoptionsLk t : totalAmountList) {
                        // Codes 6606 to 6609 call getObjectAuthorityShowCode with no oid values,
                        // unlike the blocks above.
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606,
                                true);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup code 6607; the row's oid still filters the query itself.
                List<CompanyYearMultipleoptionsLk> totalAchievementAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, resourcelibrary.getOid(), 30030);
                if (totalAchievementAmountList != null && totalAchievementAmountList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607);
                    for (CompanyYearMultipleoptionsLk t : totalAchievementAmountList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607,
                                true);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup code 6608, loaded the same way as 6607.
                List<CompanyYearMultipleoptionsLk> registrationAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, resourcelibrary.getOid(), 30030);
                if (registrationAmountList != null && registrationAmountList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608);
                    for (CompanyYearMultipleoptionsLk t : registrationAmountList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608,
                                true);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup code 6609, the last year-option section on this branch.
                List<CompanyYearMultipleoptionsLk> patentNumberList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, resourcelibrary.getOid(), 30030);
                if (patentNumberList != null && patentNumberList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609);
                    for (CompanyYearMultipleoptionsLk t : patentNumberList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609,
                                true);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }


                // Research findings close the sequential branch; there is no 6612 section on this
                // path.
                List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper
                        .selectList(new EntityWrapper<CompanyResearchfindingLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (researchfindingList != null && researchfindingList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyResearchfindingLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyResearchfindingLk h : researchfindingList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getResearchfindingname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }
            }
        }
        return pageModel;
    }


    /**
     * Loads the resource creator's personal records, those with companyid 0 and linktype 0, as up
     * to two sections: research findings, then intellectual property and standards.
     * isUseThreadFlag is not read, so both queries run on the calling thread.
     */
    public InfoPageModel getTalentResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper.selectList( //科研成果
                new EntityWrapper().eq("companyid", 0)
                        .eq("linktype",0)
                        .eq("isenabled",1)
                        .eq("creator", resourcePageModel.getCreator())
        );

        if (researchfindingList!=null&&researchfindingList.size()>0){
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyResearchfindingLk.class, node, pagecode, pagetype, 0);

            for (CompanyResearchfindingLk h:researchfindingList) {
                commonService.getObjectAuthorityShowCode(h,userid,h.getResearchfindingname(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }
        List<CompanyIntellectualpropertyLk> patentInfoList = companyIntellectualpropertyLkMapper.selectList( //知识产权 及技术标准
                new EntityWrapper().eq("companyid", 0)
                        .eq("linktype",0)
                        .eq("isenabled",1)
                        .eq("creator", resourcePageModel.getCreator())
        );
        if ((patentInfoList!=null&&patentInfoList.size()>0)){
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIntellectualpropertyLk.class, node, pagecode, pagetype, 0);

            for (CompanyIntellectualpropertyLk h:patentInfoList) {
                commonService.getObjectAuthorityShowCode(h,userid,h.getIntellectualpropertyname(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }
        return pageModel;
    }

    /**
     * Lists the organisations that getViceOrgByOrgname returns for the resource title as one
     * section, whose title is overwritten with 入驻企业. Each organisation's name is its object title,
     * and isUseThreadFlag is not read.
     */
    public InfoPageModel getWuJingTechnicalInfo(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        List<OrganizationInfo> orgList = organizationInfoMapper.getViceOrgByOrgname(resourcePageModel.getTitle());
        if (orgList!=null && orgList.size()>0){
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(OrganizationInfo.class, node, pagecode, pagetype, 0);
            sectionModel.setTitle("入驻企业");
            for (OrganizationInfo org : orgList){
                commonService.getObjectAuthorityShowCode(org,userid,org.getName(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,org.getInfoSectionModel().getTypecodemap());
                unitModelList.addAll(org.getInfoSectionModel().getUnitlist());
            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }
        return pageModel;
    }

    /**
     * Used for restypes 39 and 40. Loads products and projects whose companyid is in the oid
     * array, with no linktype or isenabled filter, as up to two sections. Projects pass
     * projectdetail as their title.
     */
    public InfoPageModel getFinancialProduct(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {

        List<CompanyProductLk> lkList = companyProductLkMapper.selectList(new EntityWrapper().in("companyid", oid));
        if (lkList != null&& lkList.size() > 0) {
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProductLk.class, node, pagecode, pagetype, 0);
            for (CompanyProductLk product : lkList) {

                commonService.getObjectAuthorityShowCode(product,userid,product.getProductname(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,product.getInfoSectionModel().getTypecodemap());

                unitModelList.addAll(product.getInfoSectionModel().getUnitlist());

            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }

        List<CompanyProjectLk> ProjectList = companyProjectLkMapper.selectList(new EntityWrapper().in("companyid", oid));
        if (ProjectList != null&& ProjectList.size() > 0) {
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProjectLk.class, node, pagecode, pagetype, 0);
            for (CompanyProjectLk h : ProjectList) {
                commonService.getObjectAuthorityShowCode(h,userid,h.getProjectdetail(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());

                unitModelList.addAll(h.getInfoSectionModel().getUnitlist());

            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }

        return pageModel;
    }

    /**
     * Builds a university's sections. With isUseThreadFlag three workers load specialties and
     * labs, research findings, and cooperation plus talents. Otherwise the same five tables are
     * read here in that order. Rows matched by the oid array stay only where effectManager accepts
     * the row creator for the resource creator and oid; research findings use the row's oid with
     * no such filter.
     */
    public InfoPageModel getUniversityResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourcePageModel.getId());
        boolean iffinish = true;
        if(isUseThreadFlag){
            Thread th1 = new CompanySpecialtyLkLabLkClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode, pagetype, oid, resourcelibrary);
            Thread th2 = new CompanyResearchfindingLkIntellectualpropertyLkClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode, pagetype, oid, resourcelibrary);
            Thread th3 = new CompanyIurLkHighleveltalentsLkClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode, pagetype, oid, resourcelibrary);
            th1.start();
            th2.start();
            th3.start();
            // wait until all three worker threads have terminated
            while (iffinish){
                if((th1.getState().equals(Thread.State.TERMINATED))
                        &&(th2.getState().equals(Thread.State.TERMINATED))
                        &&(th3.getState().equals(Thread.State.TERMINATED))
                ){
                    iffinish = false;
                }
            }
        }else {
            List<CompanySpecialtyLk> specialtyList = companySpecialtyLkMapper.selectList(
                    new EntityWrapper().in("companyid", oid)
                            .eq("linktype", 30030)
                            .eq("isenabled", 1)
            );
            // effectManager(resource creator, resource oid, row creator) decides which specialty
            // rows remain.
            specialtyList  = specialtyList.stream().filter(s->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),s.getCreator())).collect(Collectors.toList());
            if (specialtyList!=null&&specialtyList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanySpecialtyLk.class, node, pagecode, pagetype, 0);

                for (CompanySpecialtyLk h:specialtyList) {
                    commonService.getObjectAuthorityShowCode(h,userid,h.getSpecialtyname(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                    // Each specialty's own section is appended as well, so specialties appear one
                    // by one and again inside the combined section added after the loop.
                    pageModel.getInfoSectionList().add(h.getInfoSectionModel());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }
            List<CompanyLabLk> labList = companyLabLkMapper.selectList(
                    new EntityWrapper().in("companyid", oid)
                            .eq("linktype", 30030)
                            .eq("isenabled", 1)
            );
            labList  = labList.stream().filter(l->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),l.getCreator())).collect(Collectors.toList());
            if (labList!=null&&labList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyLabLk.class, node, pagecode, pagetype, 0);

                for (CompanyLabLk h:labList) {
                    commonService.getObjectAuthorityShowCode(h,userid,h.getLabName(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }
            // Research findings match the reloaded row's oid, not the oid array, and skip the
            // creator filter.
            List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper.selectList( //科研成果
                    new EntityWrapper().eq("companyid", resourcelibrary.getOid())
                            .eq("linktype",30030)
                            .eq("isenabled",1)
            );
            if (researchfindingList!=null&&researchfindingList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyResearchfindingLk.class, node, pagecode, pagetype, 0);

                for (CompanyResearchfindingLk h:researchfindingList) {
                    commonService.getObjectAuthorityShowCode(h,userid,h.getResearchfindingname(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }

            List<CompanyIurLk> iurLkList = companyIurLkMapper.selectList(
                    new EntityWrapper().in("companyid", oid)
                            .eq("linktype",30030)
                            .eq("isenabled",1)
            );
            // Cooperation rows are filtered by creator like specialties and labs.
            iurLkList  = iurLkList.stream().filter(i->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),i.getCreator())).collect(Collectors.toList());
            if (iurLkList!=null&&iurLkList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIurLk.class, node, pagecode, pagetype, 0);

                for (CompanyIurLk i:iurLkList) {
                    commonService.getObjectAuthorityShowCode(i,userid,i.getCooperateschool(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,i.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }

            List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper.selectList(
                    new EntityWrapper().in("companyid", oid)
                            .eq("linktype",30030)
                            .eq("isenabled",1)
            );
            // Talent rows are filtered last, by the same effectManager rule.
            highleveltalentsLkList  = highleveltalentsLkList.stream().filter(h->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),h.getCreator())).collect(Collectors.toList());

            if (highleveltalentsLkList!=null&&highleveltalentsLkList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHighleveltalentsLk.class, node, pagecode, pagetype, 0);

                for (CompanyHighleveltalentsLk h:highleveltalentsLkList) {
                    commonService.getObjectAuthorityShowCode(h,userid,h.getName(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }
        }
        return pageModel;

    }

    /**
     * Shows the viewer's tasks, selected by userid rather than by the resource. Each task adds its
     * own section, its 最新对接状态 unit takes the title of the viewer's newest record for that task
     * (已申请 when that title is empty), and then all sections in the list are merged into the first.
     */
    public InfoPageModel getUserTaskInfoResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.getUserTaskInfoResource(userid);

        // Records updated by the viewer, newest first, so the first match per task below is the
        // latest one.
        List<SysUsersTaskRecord> sysUsersTaskRecordList = sysUsersTaskRecordMapper.selectList(new EntityWrapper().eq("updater",userid).orderBy("updatetime",false));
        //存储SysUsersTaskRecord
        List<SysUsersTaskRecord> distinctSysUsersTaskRecordList = new ArrayList<SysUsersTaskRecord>();
        //拼接用户的所有任务id
        StringBuilder sb = new StringBuilder();
        String[] idArrs ;
        // With no tasks the builder is empty and idArrs has length 0, so no record is chosen.
        if(sysUsersTaskInfoList == null || sysUsersTaskInfoList.size()==0){ idArrs = new String[sb.length()]; }
        else {
            for(SysUsersTaskInfo sysUsersTaskInfo : sysUsersTaskInfoList)
            {
                sb.append(sysUsersTaskInfo.getId()).append(",");
            }
            idArrs = new String[sb.length()];
        }
        // Ids appended as "7,9," split into ["7", "9"]; split drops the trailing empty string.
        if(sb.length()!=0){
            //转化数组
            idArrs = sb.toString().split(",");
        }
        //提取该用户最新的taskstate
        if(sysUsersTaskRecordList == null || sysUsersTaskRecordList.size()==0){
        }else {
            // For each task id the first record in newest-first order is kept, which gives at most
            // one record per task.
            for(String idStr : idArrs){
                for(int i = 0;i<sysUsersTaskRecordList.size();i++){
                    if(idStr.equals(String.valueOf(sysUsersTaskRecordList.get(i).getTaskid()))){
                        distinctSysUsersTaskRecordList.add(sysUsersTaskRecordList.get(i));
                        break;
                    }
                }
            }
        }
        //merge 项目名称项目状态
        Map<String,String> mergeMap = new HashMap<>();

        // mergeMap maps project name to the chosen record's title. Tasks that share a project name
        // keep the value from the last task visited.
        sysUsersTaskInfoList.forEach(i->{
            distinctSysUsersTaskRecordList.forEach(t->{
                if(i.getId().equals(t.getTaskid())){
                    mergeMap.put(i.getProjectname(),t.getTitle());
                }
            });
        });

        if (sysUsersTaskInfoList!=null&&sysUsersTaskInfoList.size()>0){
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            infoPageService.getResInfoSection(SysUsersTaskInfo.class, node, pagecode, pagetype, 0);

            for (SysUsersTaskInfo s: sysUsersTaskInfoList) {
                commonService.getObjectAuthorityShowCode(s,userid,s.getProjectname(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap, s.getInfoSectionModel().getTypecodemap());
                // Each task contributes its own section; these sections are merged into one after
                // the status update.
                pageModel.getInfoSectionList().add(s.getInfoSectionModel());
                unitModelList.addAll(s.getInfoSectionModel().getUnitlist());
            }

            //改变最新对接状态
            List<InfoSectionModel> infoSectionList = pageModel.getInfoSectionList();
            if(infoSectionList!=null && infoSectionList.size()!=0){
                infoSectionList.forEach(l->{
                    for (String mapKey: mergeMap.keySet()) {
                        List<InfoUnitModel> unitlist = l.getUnitlist();
                        // A section matches a project when its first unit's content equals the
                        // project name, so that unit must exist and hold the name.
                        if(mapKey.equals(unitlist.get(0).getContent())){
                            unitlist.forEach(u->{
                                if("最新对接状态".equals(u.getTitle())){
                                    if("".equals(mergeMap.get(mapKey))){
                                        u.setContent("已申请");
                                    }else {
                                        u.setContent(mergeMap.get(mapKey));
                                    }
                                }
                            });
                        }
                    }
                });
            }

            // merge all sections' units into the first section
            if(infoSectionList!=null && infoSectionList.size()>1){
                // i stays at 1 because remove(i) shifts the next section into that slot. With
                // three sections, the units of sections 1 and 2 are appended to section 0, and one
                // section remains.
                int i = 1;
                while(i<infoSectionList.size()){
                    infoSectionList.get(i).getUnitlist().forEach(l->{
                        infoSectionList.get(0).getUnitlist().add(l);
                    });
                    infoSectionList.remove(i);
                }
            }
            pageModel.setInfoSectionList(infoSectionList);
        }
        return pageModel;
    }


    /**
     * Worker for getUniversityResource. It loads cooperation rows and talent rows whose companyid
     * is in oid, keeps those effectManager accepts, and appends up to two sections. As a
     * non-static inner class it reads the enclosing service's mappers and calls its setCount.
     */
    class CompanyIurLkHighleveltalentsLkClass extends Thread {
        /**
         * Shared with the caller and the other workers; its section list receives appends from
         * several threads.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        /**
         * Starts as the caller's map; each mapCombine result is assigned back to this field.
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        /**
         * Used both as the IN filter and as the varargs passed to the permission calls.
         */
        Long[] oid;
        Resourcelibrary resourcelibrary;


        /**
         * Runs on this worker thread. setCount after each append recounts only the sections that
         * still lack a count.
         */
        @Override
        public void run() {
            // Only rows with linktype 30030 and isenabled 1 of the companies in oid are loaded.
            List<CompanyIurLk> iurLkList = companyIurLkMapper.selectList(new EntityWrapper<CompanyIurLk>()
                    .in("companyid", oid)
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            // Filtering by creator uses the resource creator and oid from resourcePageModel, which
            // must be set.
            iurLkList = iurLkList.stream().filter(i1 -> commonService.effectManager(resourcePageModel.getCreator(), resourcePageModel.getOid(), i1.getCreator())).collect(Collectors.toList());
            if (iurLkList != null && iurLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIurLk.class, node, pagecode, pagetype, 0);
                for (CompanyIurLk i : iurLkList) {
                    commonService.getObjectAuthorityShowCode(i, userid, i.getCooperateschool(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

            // Talent rows use the same IN filter and creator check as the cooperation rows.
            List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>()
                    .in("companyid", oid)
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            highleveltalentsLkList = highleveltalentsLkList.stream().filter(h1 -> commonService.effectManager(resourcePageModel.getCreator(), resourcePageModel.getOid(), h1.getCreator())).collect(Collectors.toList());
            if (highleveltalentsLkList != null && highleveltalentsLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHighleveltalentsLk.class, node, pagecode, pagetype, 0);
                for (CompanyHighleveltalentsLk h : highleveltalentsLkList) {
                    commonService.getObjectAuthorityShowCode(h, userid, h.getName(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return this.resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public long getUserid() {
            return this.userid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getPagetype() {
            return this.pagetype;
        }

        public Long[] getOid() {
            return this.oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return this.resourcelibrary;
        }

        public void setPageModel(final InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(final ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(final long userid) {
            this.userid = userid;
        }

        public void setNode(final String node) {
            this.node = node;
        }

        public void setPagecode(final Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(final Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(final Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(final Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Equality compares all nine captured fields, with the oid arrays compared element by
         * element through Arrays.deepEquals. The other side's canEqual must also accept this
         * object, which keeps the relation symmetric for subclasses.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyIurLkHighleveltalentsLkClass)) return false;
            final CompanyIurLkHighleveltalentsLkClass other = (CompanyIurLkHighleveltalentsLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            if (!java.util.Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * Lets a subclass that overrides canEqual refuse equality with this class.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof CompanyIurLkHighleveltalentsLkClass;
        }

        /**
         * Folds the same nine fields with multiplier 59 and uses 43 for a null field. userid
         * contributes (int)(userid >>> 32 ^ userid): 5 gives 5, and 2^32 + 5 gives 1 ^ 5 = 4.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        /**
         * Prints every field, the oid array through Arrays.deepToString, and the nested models
         * through their own toString.
         */
        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyIurLkHighleveltalentsLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Parameters follow the field order. getUniversityResource passes its live pageModel and
         * typecodemap, so writes reach the caller's objects.
         */
        public CompanyIurLkHighleveltalentsLkClass(final InfoPageModel pageModel, final ResourcePageModel resourcePageModel, final Map<Integer, List<AuthoritySetupModel>> typecodemap, final long userid, final String node, final Integer pagecode, final Integer pagetype, final Long[] oid, final Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }

    /**
     * Worker used by both the organisation and the university loaders. It loads research-finding
     * rows with companyid equal to the row's oid, linktype 30030 and isenabled 1, and appends them
     * as one section. No creator filter applies, and no intellectual-property rows are read here.
     */
    class CompanyResearchfindingLkIntellectualpropertyLkClass extends Thread {
        /**
         * The caller's page model; the section is appended to its shared list.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        /**
         * Passed only to the permission calls; the query uses resourcelibrary's oid.
         */
        Long[] oid;
        Resourcelibrary resourcelibrary;


        @Override
        public void run() {

            System.currentTimeMillis();

            // resourcelibrary must be set, because its oid is the only company filter.
            List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            if (researchfindingList != null && researchfindingList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyResearchfindingLk.class, node, pagecode, pagetype, 0);
                for (CompanyResearchfindingLk h : researchfindingList) {
                    commonService.getObjectAuthorityShowCode(h, userid, h.getResearchfindingname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return this.resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public long getUserid() {
            return this.userid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getPagetype() {
            return this.pagetype;
        }

        public Long[] getOid() {
            return this.oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return this.resourcelibrary;
        }

        public void setPageModel(final InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(final ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(final long userid) {
            this.userid = userid;
        }

        public void setNode(final String node) {
            this.node = node;
        }

        public void setPagecode(final Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(final Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(final Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(final Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Field-by-field equality over all nine fields, with deepEquals for the oid array and the
         * canEqual handshake for subclasses.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyResearchfindingLkIntellectualpropertyLkClass)) return false;
            final CompanyResearchfindingLkIntellectualpropertyLkClass other = (CompanyResearchfindingLkIntellectualpropertyLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            if (!java.util.Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * Part of the equals handshake; only instances of this worker class say yes.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof CompanyResearchfindingLkIntellectualpropertyLkClass;
        }

        /**
         * Same 59/43 folding as equals' field list, so equal workers give equal hashes; a null oid
         * array contributes 0.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        /**
         * Text form with the class name and each field; the oid array is expanded element by
         * element.
         */
        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyResearchfindingLkIntellectualpropertyLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Stores the caller's objects as given; nothing is copied.
         */
        public CompanyResearchfindingLkIntellectualpropertyLkClass(final InfoPageModel pageModel, final ResourcePageModel resourcePageModel, final Map<Integer, List<AuthoritySetupModel>> typecodemap, final long userid, final String node, final Integer pagecode, final Integer pagetype, final Long[] oid, final Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }


    /**
     * 内部线程类：加载公司专业及实验室
     */
    @Data
    @AllArgsConstructor
    class CompanySpecialtyLkLabLkClass extends Thread{
        //main pagemedl
        public InfoPageModel pageModel;
        /**
         * Supplies the creator and oid for the effectManager filter.
         */
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        /**
         * Used as the IN filter for both specialty and lab rows and passed on to the permission
         * calls.
         */
        Long[] oid;
        Resourcelibrary resourcelibrary;

        /**
         * 分配类线程主方法
         */
        @Override
        public void run() {
            //专业
            List<CompanySpecialtyLk> specialtyList = companySpecialtyLkMapper.selectList(new EntityWrapper()
                    .in("companyid", oid)
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));

            // Specialty rows stay only when effectManager accepts their creator for the resource
            // creator and oid.
            specialtyList=specialtyList.stream().filter(s->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),s.getCreator())).collect(Collectors.toList());
            if(specialtyList!=null&&specialtyList.size()>0) {
                //小模块集合
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                //大模块
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanySpecialtyLk.class, node, pagecode, pagetype, 0);
                for (CompanySpecialtyLk h : specialtyList) {

                    commonService.getObjectAuthorityShowCode(h, userid, h.getSpecialtyname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    // Each specialty's own section is appended before the combined section, so
                    // both appear.
                    pageModel.getInfoSectionList().add(h.getInfoSectionModel());

                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                //各专业设置为大模块中的各模块
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            //实验室
            List<CompanyLabLk> labList = companyLabLkMapper.selectList(new EntityWrapper()
                    .in("companyid", oid)
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));

            // Lab rows pass through the same creator filter; only the combined lab section is
            // appended.
            labList=labList.stream().filter(l->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),l.getCreator())).collect(Collectors.toList());
            if(labList!=null&&labList.size()>0) {
                //小模块集合
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                //大模块
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyLabLk.class, node, pagecode, pagetype, 0);
                for (CompanyLabLk h : labList) {
                    commonService.getObjectAuthorityShowCode(h, userid, h.getLabName(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                //各实验室设置为大模块中的各模块
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
        }
    }

    /**
     *指定查询
     */
    public InfoPageModel getTechBrokerResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel,
                                               Map<Integer,List<AuthoritySetupModel>> typecodemap, long userid, String node,
                                               Integer pagecode, Integer innertype,long... oid){
        // The two task-type constants are joined into one comma-separated string; the other
        // arguments are fixed (2, 0, "", 0, 15). pageModel comes back as passed.
        sysUsersTaskInfoService.getStatusTaskList(userid, Constant.USERS_TASKTYPE_5302+","+Constant.USERS_TASKTYPE_5303,node,2,0,"",0,15);
        return pageModel;
    }

    /**
     * Copies title, logo, restype and oid into a BaseInfoModel. isvisit is set only for restype 6
     * or 7, and restype must be non-null because it is unboxed.
     */
    public BaseInfoModel transferToBaseInfo(Resourcelibrary resourcelibrary){
        BaseInfoModel baseInfoModel=new BaseInfoModel();
        baseInfoModel.setTitle(resourcelibrary.getTitle());
        baseInfoModel.setLogo(resourcelibrary.getLogo());
        baseInfoModel.setIsvisit(resourcelibrary.getRestype().intValue()==6||resourcelibrary.getRestype().intValue()==7);
        baseInfoModel.setRestype(resourcelibrary.getRestype());
        // a resource without an organisation (null oid) keeps the model's 0
        baseInfoModel.setOid(resourcelibrary.getOid() == null ? 0 : resourcelibrary.getOid());
        return baseInfoModel;
    }

    /**
     * 判断pageid是否在该节点的功能列表中
     */
    public  boolean judgeResourceConnectHistory(String node, Integer pagecode,Integer pageid){
        // pageid is widened to Long because the list holds Long values, and an Integer would never
        // equal them in contains. A null pageid fails on unboxing.
        List<Long> list=interviewDataEntryService.getNodeFunlist(node,pagecode);

        return list.contains(Long.valueOf(pageid));
    }
    /**
     * 内部线程类：加载公司产品及高端产品
     */
    @Data
    @AllArgsConstructor
    class CompanyProductLkHignendproductLkClass extends Thread {
        //main pagemedl
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        /**
         * Handed to each permission call; the queries filter on resourcelibrary's oid instead.
         */
        Long[] oid;
        Resourcelibrary resourcelibrary;

        /**
         * 分配类线程主方法
         */
        @Override
        public void run() {
            // The elapsed milliseconds of each table load are printed to standard output, without
            // a line break, once that load ends.
            long start = System.currentTimeMillis();
            //产品
            List<CompanyProductLk> productLkList = companyProductLkMapper.selectList(new EntityWrapper()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            // Products become one section of units titled by productname.
            if (productLkList != null && productLkList.size() > 0) {
                //产品模块集合
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                //大模块
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProductLk.class, node, pagecode, pagetype, 0);

                for (CompanyProductLk p : productLkList) {
                    //获取product的小模块
                    commonService.getObjectAuthorityShowCode(p, userid, p.getProductname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                }
                //各产品设置为大模块中的各模块
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==产品==" + (System.currentTimeMillis() - start));

            long start1 = System.currentTimeMillis();
            //高端产品
            List<CompanyHignendproductLk> hignendproductLkList = companyHignendproductLkMapper.selectList(new EntityWrapper()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            // High-end products form a second section, appended after the product section from the
            // same thread.
            if (hignendproductLkList != null && hignendproductLkList.size() > 0) {
                //高端产品模块集合
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                //大模块
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHignendproductLk.class, node, pagecode, pagetype, 0);

                for (CompanyHignendproductLk h : hignendproductLkList) {

                    commonService.getObjectAuthorityShowCode(h, userid, h.getProductname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());

                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                //各产品设置为大模块中的各模块
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==高端产品==" + (System.currentTimeMillis() - start1));
        }
    }


    /**
     * Worker for getOrgResource. It loads staff rows, then technical-requirement rows, of the
     * row's organisation (companyid = oid, linktype 30030, isenabled 1) as up to two sections,
     * printing each load's time. Lombok supplies the accessors, equals, hashCode, toString and the
     * constructor in field order.
     */
    @Data
    @AllArgsConstructor
    @ToString
    class CompanyStaffInfoTechrequirementLkClass extends Thread {
        /**
         * The shared page model whose section list receives this worker's sections.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            // Start time for the staff load printed below.
            long l = System.currentTimeMillis();
            List<CompanyStaffInfo> staffInfoList = companyStaffInfoMapper.selectList(new EntityWrapper<CompanyStaffInfo>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            if (staffInfoList != null && staffInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyStaffInfo.class, node, pagecode, pagetype, 0);
                for (CompanyStaffInfo s : staffInfoList) {
                    // Staff rows pass an empty title to the permission call.
                    commonService.getObjectAuthorityShowCode(s, userid, "", node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, s.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(s.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==人力资源==" + (System.currentTimeMillis() - l));
            long l1 = System.currentTimeMillis();
            // Technical requirements are titled by techrequirementname and form their own section.
            List<CompanyTechrequirementLk> techrequirementLkList = companyTechrequirementLkMapper.selectList(
                    new EntityWrapper<CompanyTechrequirementLk>()
                            .eq("companyid", resourcelibrary.getOid())
                            .eq("linktype", 30030)
                            .eq("isenabled", 1)
            );
            if (techrequirementLkList != null && techrequirementLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyTechrequirementLk.class, node, pagecode, pagetype, 0);
                for (CompanyTechrequirementLk t : techrequirementLkList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getTechrequirementname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==技术需求==" + (System.currentTimeMillis() - l1));
        }
    }

    /**
     * Worker for getOrgResource. It loads intellectual-property rows, then high-level-talent rows,
     * of the row's organisation. More than 50 intellectual-property rows are processed on a fixed
     * pool of twice the available processors; 50 or fewer run in a loop on this thread.
     */
    @Data
    @AllArgsConstructor
    @ToString
    class CompanyTechrequirementLkHighleveltalentsLkClass extends Thread {
        /**
         * The shared page model; both sections are appended to its list.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            long l = System.currentTimeMillis();
            List<CompanyIntellectualpropertyLk> patentInfoList = companyIntellectualpropertyLkMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1)
            );
            if (patentInfoList != null && patentInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIntellectualpropertyLk.class, node, pagecode, pagetype, 0);
                // Threshold 50: a company with 51 rows takes the pool path, and one with 50 takes
                // the loop.
                if (patentInfoList.size() > 50) {
                    ExecutorService threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);//由CPU核数决定开启线程个数
                    List<Future> futureList = new ArrayList<>();//定义future集合，批量关闭线程池
                    for (CompanyIntellectualpropertyLk h : patentInfoList) {
                        // Each row becomes one pool task. Inside the lambda `this` is the worker
                        // thread, so every task locks the same monitor while updating typecodemap
                        // and unitModelList, and unit order follows the order in which tasks get
                        // the lock.
                        Future future = threadPool.submit(() -> {
                            commonService.getObjectAuthorityShowCode(h, userid, h.getIntellectualpropertyname(), node, pagecode, pagetype, 0, true, oid);
                            // the pool's tasks share the map and the list
                            synchronized (this) {
                                typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                                unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                            }
                        });
                        futureList.add(future);
                    }
                    // The section takes unitModelList right after this call, so the tasks'
                    // additions must be complete by the time it returns.
                    labelUtilService.shutdownThreadPool(futureList, threadPool);
                } else {
                    for (CompanyIntellectualpropertyLk h : patentInfoList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getIntellectualpropertyname(), node, pagecode, pagetype, 0, true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                }

                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==专利==" + (System.currentTimeMillis() - l));
            long l1 = System.currentTimeMillis();
            // Talent rows are processed on this thread without the pool, whatever their number.
            List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1)
            );
            if (highleveltalentsLkList != null && highleveltalentsLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHighleveltalentsLk.class, node, pagecode, pagetype, 0);
                for (CompanyHighleveltalentsLk h : highleveltalentsLkList) {
                    commonService.getObjectAuthorityShowCode(h, userid, h.getName(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==高端人才==" + (System.currentTimeMillis() - l1));
        }
    }


    /**
     * Worker for getOrgResource. It loads year-option rows of setup 6604, then cooperation rows
     * with companyid equal to the row's oid, as up to two sections, printing each load's time.
     * Accessors, equality and the constructor are written out by hand.
     */
    class CompanyYearMultipleoptionsLkIurLkClass extends Thread {

        /**
         * The page model shared with the caller; its list receives up to two sections from this
         * worker.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        /**
         * Passed to both permission calls; the queries use the row's oid.
         */
        Long[] oid;
        Resourcelibrary resourcelibrary;

        /**
         * Both loads run one after the other on this worker thread.
         */
        @Override
        public void run() {

            /*
             * 重大科研项目信息
             */
            long startTime = System.currentTimeMillis();

            // Setup 6604 for the row's organisation with 30030 as the third argument.
            List<CompanyYearMultipleoptionsLk> importantProjectList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604,
                    resourcelibrary.getOid(), 30030);

            if (importantProjectList != null && importantProjectList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604);
                for (CompanyYearMultipleoptionsLk t : importantProjectList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

            System.out.print(Thread.currentThread() + "==重大科研项目信息==" + (System.currentTimeMillis() - startTime));


            /**
             * 产学研 CompanyIurLk
             */
            long subStartTime = System.currentTimeMillis();

            // Cooperation rows here match companyid by equality and skip the creator filter that
            // the university worker applies.
            List<CompanyIurLk> iurLkList = companyIurLkMapper.selectList(new EntityWrapper<CompanyIurLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));

            if (iurLkList != null && iurLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIurLk.class, node, pagecode, pagetype, 0);
                for (CompanyIurLk i : iurLkList) {
                    commonService.getObjectAuthorityShowCode(i, userid, i.getCooperateschool(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

            System.out.print(Thread.currentThread() + "==产学研==" + (System.currentTimeMillis() - subStartTime));
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return this.resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public long getUserid() {
            return this.userid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getPagetype() {
            return this.pagetype;
        }

        public Long[] getOid() {
            return this.oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return this.resourcelibrary;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Equal when all nine fields match, with the oid array compared element by element and the
         * canEqual handshake passed.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyYearMultipleoptionsLkIurLkClass)) return false;
            final CompanyYearMultipleoptionsLkIurLkClass other = (CompanyYearMultipleoptionsLkIurLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel)) return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            if (!java.util.Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * Lets equals reject instances whose class narrows canEqual.
         */
        protected boolean canEqual(Object other) {
            return other instanceof CompanyYearMultipleoptionsLkIurLkClass;
        }

        /**
         * 59-multiplier hash over the nine fields with 43 standing in for nulls; the long userid
         * is folded to an int by xor of its halves.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        /**
         * Lists all fields by name, expanding the oid array.
         */
        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyYearMultipleoptionsLkIurLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Keeps references to the caller's models; nothing is copied.
         */
        public CompanyYearMultipleoptionsLkIurLkClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }

    /**
     * Worker for getOrgResource. It loads year-option rows of setup 6603, then declared-project
     * rows of the row's organisation (linktype 30030, isenabled 1), as up to two sections,
     * printing elapsed times.
     */
    class CompanyYearMultipleoptionsLkDeclareprojectLkClass extends Thread {

        /**
         * The shared page model that receives the 6603 and project sections.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {

            /*
             * 工程中心信息
             */
            long startTime = System.currentTimeMillis();

            // Setup 6603, the same code the sequential branch loads just before declared projects.
            List<CompanyYearMultipleoptionsLk> projectCenterInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, resourcelibrary.getOid(), 30030);//工程中心

            if (projectCenterInfoList != null && projectCenterInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603);
                for (CompanyYearMultipleoptionsLk t : projectCenterInfoList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

            System.out.print(Thread.currentThread() + "==工程中心信息==" + (System.currentTimeMillis() - startTime));
            /**
             * 项目
             */
            long subStartTime = System.currentTimeMillis();
            // Declared projects are titled by projectname.
            List<CompanyDeclareprojectLk> declareprojectLkList = companyDeclareprojectLkMapper.selectList(new EntityWrapper<CompanyDeclareprojectLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            if (declareprojectLkList != null && declareprojectLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyDeclareprojectLk.class, node, pagecode, pagetype, 0);
                for (CompanyDeclareprojectLk d : declareprojectLkList) {
                    commonService.getObjectAuthorityShowCode(d, userid, d.getProjectname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==项目==" + (System.currentTimeMillis() - subStartTime));
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return this.resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public long getUserid() {
            return this.userid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getPagetype() {
            return this.pagetype;
        }

        public Long[] getOid() {
            return this.oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return this.resourcelibrary;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Compares the nine captured fields one by one, including a deep comparison of the oid
         * arrays.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyYearMultipleoptionsLkDeclareprojectLkClass)) return false;
            final CompanyYearMultipleoptionsLkDeclareprojectLkClass other = (CompanyYearMultipleoptionsLkDeclareprojectLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel)) return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            if (!java.util.Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * Only instances of this worker class accept equality from the other side.
         */
        protected boolean canEqual(Object other) {
            return other instanceof CompanyYearMultipleoptionsLkDeclareprojectLkClass;
        }

        /**
         * Uses the same fields as equals, so two equal workers hash alike.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        /**
         * Names the class and lists every field value.
         */
        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyYearMultipleoptionsLkDeclareprojectLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Stores the arguments in field order as given by getOrgResource.
         */
        public CompanyYearMultipleoptionsLkDeclareprojectLkClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }


    /**
     * Worker for getOrgResource. It loads year-option rows of setup 6601, then 6602, for the row's
     * organisation as two separate sections, passing the oid array to each permission call.
     */
    class CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass extends Thread {
        /**
         * The shared page model that receives both sections.
         */
        public InfoPageModel pageModel;
        /**
         * Carried along with the other arguments; run reads resourcelibrary for the org id.
         */
        ResourcePageModel resourcePageModel;
        /**
         * 权限map
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        /**
         * 用户id
         */
        long userid;
        /**
         * 节点
         */
        String node;
        /**
         * Page and type codes passed to both getResInfoSection and the permission calls.
         */
        Integer pagecode;
        Integer pagetype;
        /**
         * oid数组
         */
        Long[] oid;
        /**
         * Its oid is the org id passed to getCompanyYearMultipleoptionsLkByOrgid.
         */
        Resourcelibrary resourcelibrary;

        /**
         * Two loads in sequence on this thread; each prints its elapsed milliseconds.
         */
        @Override
        public void run() {
            long start1 = System.currentTimeMillis();//开始时间
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList1 = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, resourcelibrary.getOid(), 30030);

            if (companyYearMultipleoptionsLkList1 != null && companyYearMultipleoptionsLkList1.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601);
                for (CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk : companyYearMultipleoptionsLkList1) {
                    commonService.getObjectAuthorityShowCode(companyYearMultipleoptionsLk, userid, companyYearMultipleoptionsLk.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, companyYearMultipleoptionsLk.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(companyYearMultipleoptionsLk.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);

                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==研发投入信息==" + (System.currentTimeMillis() - start1));
            long start2 = System.currentTimeMillis();
            // Setup 6602 uses the same org id and 30030 as 6601.
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList2 = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, resourcelibrary.getOid(), 30030);
            if (companyYearMultipleoptionsLkList2 != null && companyYearMultipleoptionsLkList2.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602);
                for (CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk : companyYearMultipleoptionsLkList2) {
                    commonService.getObjectAuthorityShowCode(companyYearMultipleoptionsLk, userid, companyYearMultipleoptionsLk.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, companyYearMultipleoptionsLk.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(companyYearMultipleoptionsLk.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==实际收入与预计投入信息==" + (System.currentTimeMillis() - start2));
        }

        public InfoPageModel getPageModel() {
            return pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return typecodemap;
        }

        public long getUserid() {
            return userid;
        }

        public String getNode() {
            return node;
        }

        public Integer getPagecode() {
            return pagecode;
        }

        public Integer getPagetype() {
            return pagetype;
        }

        public Long[] getOid() {
            return oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return resourcelibrary;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Equal when all nine fields match; oid arrays are compared with Arrays.deepEquals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass))
                return false;
            final ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass other = (ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            if (!Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * Equality partner check restricted to this worker class.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass;
        }

        /**
         * Hash over the same nine fields with prime 59, 43 for nulls and deepHashCode for oid.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        /**
         * All fields in one string, with the oid array expanded.
         */
        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Argument order follows the field declarations.
         */
        public CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }

    /**
     * Worker for getOrgResource. It loads year-option rows of setup 6605, then 6606, for the row's
     * organisation as two sections. The 6606 permission calls pass no oid values.
     */
    class CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class extends Thread {
        /**
         * The shared page model for both sections.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        /**
         * 权限map
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        /**
         * 用户id
         */
        long userid;
        /**
         * 节点
         */
        String node;
        /**
         * Page and type codes used for the section shell and the permission calls.
         */
        Integer pagecode;
        Integer pagetype;
        /**
         * oid数组
         */
        Long[] oid;
        /**
         * Its oid is the org id for both year-option queries.
         */
        Resourcelibrary resourcelibrary;

        /**
         * Loads 6605 and then 6606 on this thread, printing elapsed time after each.
         */
        @Override
        public void run() {
            long start1 = System.currentTimeMillis();//开始时间
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList5 = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, resourcelibrary.getOid(), 30030);
            if (companyYearMultipleoptionsLkList5 != null && companyYearMultipleoptionsLkList5.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605);
                for (CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk : companyYearMultipleoptionsLkList5) {
                    commonService.getObjectAuthorityShowCode(companyYearMultipleoptionsLk, userid, companyYearMultipleoptionsLk.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, companyYearMultipleoptionsLk.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(companyYearMultipleoptionsLk.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==经营情况" + "==" + (System.currentTimeMillis() - start1));
            long start2 = System.currentTimeMillis();
            // Setup 6606 rows; the permission call below omits the oid array.
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList6 = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, resourcelibrary.getOid(), 30030);
            if (companyYearMultipleoptionsLkList6 != null && companyYearMultipleoptionsLkList6.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606);
                for (CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk : companyYearMultipleoptionsLkList6) {
                    commonService.getObjectAuthorityShowCode(companyYearMultipleoptionsLk, userid, companyYearMultipleoptionsLk.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, true);
                    typecodemap = commonService.mapCombine(typecodemap, companyYearMultipleoptionsLk.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(companyYearMultipleoptionsLk.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==累计产学研合同金额==" + (System.currentTimeMillis() - start2));
        }

        public InfoPageModel getPageModel() {
            return pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return typecodemap;
        }

        public long getUserid() {
            return userid;
        }

        public String getNode() {
            return node;
        }

        public Integer getPagecode() {
            return pagecode;
        }

        public Integer getPagetype() {
            return pagetype;
        }

        public Long[] getOid() {
            return oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return resourcelibrary;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Field-wise equality over the nine captured fields with the canEqual handshake.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class))
                return false;
            final ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class other = (ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            if (!Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * Accepts only instances of this worker class in the equality handshake.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class;
        }

        /**
         * Consistent with equals: the same fields, prime 59, 43 for nulls.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        /**
         * Shows each field, the oid array element by element.
         */
        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Keeps the caller's objects in field order.
         */
        public CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }


    /**
     * 按年度多选项（6607、6608、6609、6612）加载资源的栏目并加入页面模型
     */
    @Data
    @AllArgsConstructor
    class CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk3Class extends Thread {

        /**
         * The shared page model; up to four sections are appended to its list.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        /**
         * Not passed to these permission calls; the queries filter on the row's oid.
         */
        Long[] oid;
        Resourcelibrary resourcelibrary;

        /**
         * Loads setup codes 6607, 6608, 6609 and 6612 in that order, appending a section for each
         * code that has rows. The permission calls pass no oid values, and the 6612 load is not
         * timed.
         */
        @Override
        public void run() {
            long start = System.currentTimeMillis();
            List<CompanyYearMultipleoptionsLk> totalAchievementAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, resourcelibrary.getOid(), 30030);
            if (totalAchievementAmountList != null && totalAchievementAmountList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607);
                for (CompanyYearMultipleoptionsLk t : totalAchievementAmountList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype,
                            Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==累计成果转化合同金额==" + (System.currentTimeMillis() - start));
            long start1 = System.currentTimeMillis();
            List<CompanyYearMultipleoptionsLk> registrationAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, resourcelibrary.getOid(), 30030);
            if (registrationAmountList != null && registrationAmountList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608);
                for (CompanyYearMultipleoptionsLk t : registrationAmountList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype,
                            Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, true);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==累计技术合同登记额==" + (System.currentTimeMillis() - start1));

            long start5 = System.currentTimeMillis();
            List<CompanyYearMultipleoptionsLk> patentNumberList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, resourcelibrary.getOid(), 30030);
            if (patentNumberList != null && patentNumberList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609);
                for (CompanyYearMultipleoptionsLk t : patentNumberList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype,
                            Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, true);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==专利数量（发明、实用、外观）==" + (System.currentTimeMillis() - start5));
            // Setup 6612, loaded only on this threaded path, not by the sequential branch of
            // getOrgResource.
            List<CompanyYearMultipleoptionsLk> taxationList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6612, resourcelibrary.getOid(), 30030);
            if (taxationList != null && taxationList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6612);
                for (CompanyYearMultipleoptionsLk t : taxationList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype,
                            Constant.YEAR_MULTIPLEOPTIONS_SETUP_6612, true);

                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
        }
    }

    /**
     * 获取用户在指定节点下几类任务的任务信息
     */
    public List<SysUsersTaskInfo> getConnectionTaskInfo(Long useId, String node) {

        // Task types are queried in this order, 5321, 5301, 5325, and their rows are concatenated
        // in the same order.
        Integer action[] = {5321, 5301,
                5325};
        List<SysUsersTaskInfo> sysUsersTaskList = new LinkedList<>();
        // One Page (page 1, size 15) is reused for all three queries. "%%" and an empty list are
        // fixed arguments, and 0 is passed as the fourth.
        Page<SysUsersTaskInfo> page = new Page<>(1, 15);
        for (Integer querytype : action) {
            List<SysUsersTaskInfo> myUsertaskList = sysUsersTaskInfoMapper.getMyUsertaskList(page, useId, node, 0, "%%", new ArrayList<>(), querytype);
            // A null or empty result skips that task type.
            if (myUsertaskList == null || myUsertaskList.size() == 0) continue;
            myUsertaskList.forEach(l -> sysUsersTaskList.add(l));

        }

        return sysUsersTaskList;
    }

    /**
     * Sets each section's count, when it is null or 0, to the number of its non-null units whose
     * tcname is "id". Example: three products each giving one id unit yield 3, while a section
     * already at 5 is left alone. A section without id units gets 0 and is recounted on later
     * calls.
     */
    public void setCount(InfoPageModel pageModel) {
        List<InfoSectionModel> infoSectionList = pageModel.getInfoSectionList();
        for (InfoSectionModel infoSectionModel : infoSectionList) {
            Integer count = 0;
            // The lock is Integer.class, one monitor across the JVM, so concurrent workers count
            // sections one at a time; walking the list happens outside it.
            synchronized (count.getClass()) {
                if (infoSectionModel.getCount() == null || infoSectionModel.getCount() == 0) {
                    List<InfoUnitModel> unitlist = infoSectionModel.getUnitlist();
                    for (InfoUnitModel infoUnitModel : unitlist) {
                        if (infoUnitModel != null) {
                            String tcname = infoUnitModel.getTcname();
                            if (StringUtils.isNotBlank(tcname) && "id".equals(tcname)) {
                                count++;

                            }
                        }
                    }
                    infoSectionModel.setCount(count == null ? 0 : count);
                }
            }

        }
    }

    /**
     * 按资源类型在 map 中记录对应的标志
     *
     * @param map
     * @param restype
     */
    public void getFlagByRestype(Map<Integer, Boolean> map, Integer restype) {

        // Restypes 1, 6, 7 and 8 map to true, and 2, 19, 33, 35 and 37 to false. Any other restype
        // gets no entry, and a null restype fails when the switch unboxes it.
        switch (restype) {
            case 1:
                map.put(restype, true);
                break;
            case 2:
                map.put(restype, false);
                break;
            case 6:
                map.put(restype, true);
                break;
            case 7:
                map.put(restype, true);
                break;
            case 8:
                map.put(restype, true);
                break;
            case 19:
                map.put(restype, false);
                break;
            case 33:
                map.put(restype, false);
                break;
            case 35:
                map.put(restype, false);
                break;
            case 37:
                map.put(restype, false);
                break;
        }

    }

    /**
     * Returns library rows with restype 8, comefrom 320412000 and the fixed tag value, or an empty
     * list when none match.
     */
    public List<Resourcelibrary> wjAIAcademicianList() {
        List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("tag", "武进人工智能外籍院士").eq("comefrom", 320412000).eq("restype", 8));

        return resourcelibraryList;
    }


    /**
     * Returns true when the user created at least one abut link for the task; the rows themselves
     * are discarded.
     */
    public boolean getDemandReward(long taskid, long userid) {
        List<CompanyAbutLk> companyAbutLkList = companyAbutLkMapper.selectList(new EntityWrapper<CompanyAbutLk>().eq("taskid", taskid).eq("creator", userid));
        if (CollectionUtils.isEmpty(companyAbutLkList)) {
            return false;
        }
        return true;
    }


    /**
     * Gathers a reward application's data: the user, the resource and its organisation name, the
     * first task whose projectname equals the resource title with the user's abut links and
     * attachments, the user's applytype 4801 info for this node, and the resource's reward row.
     * With insertDBFlag the contact, status 0, year and node are saved on that row first. A track
     * log is written in either case.
     */
    @Override
    public DemandRewardDetailModel getDemandRewardDetail(long resid, long userid, boolean insertDBFlag, String orguser, String orgtel, long node) {
        DemandRewardDetailModel demandRewardDetailModel = new DemandRewardDetailModel();
        SysUsers sysUsers = sysUsersMapper.selectById(userid);
        demandRewardDetailModel.setSysUsers(sysUsers);

        //设备资源详情
        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
        demandRewardDetailModel.setResourcelibrary(resourcelibrary);

        //当前设备需求标题和系统项目任务中projectname相同
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(resourcelibrary.getOid());
        // The resource's organisation must exist, since its name is read directly.
        demandRewardDetailModel.setOrgName(organizationInfo.getName());
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
                .eq("projectname", resourcelibrary.getTitle()));

        if (CollectionUtils.isNotEmpty(sysUsersTaskInfoList)){
            // Only the first task with the same title is used; its id selects the user's abut
            // links.
            demandRewardDetailModel.setSysUsersTaskInfo(sysUsersTaskInfoList.get(0));
            long taskId = sysUsersTaskInfoList.get(0).getId();

            List<CompanyAbutLk> companyAbutLkList = companyAbutLkMapper.selectList(new EntityWrapper<CompanyAbutLk>()
                    .eq("taskid", taskId)
                    .eq("creator", userid));
            //设置对接详情的附件
            companyAbutLkList.forEach(l->{
                // Attachments use moduleid 30109 and the link id. Links without pictures keep
                // their photo list as it was.
                List<SystemPicture> systemPictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>()
                        .eq("moduleid", 30109)
                        .eq("infoid", l.getId()));
                if (CollectionUtils.isNotEmpty(systemPictureList)){
                    l.setPhotoList(systemPictureList);
                }
            });
            demandRewardDetailModel.setCompanyAbutLkList(companyAbutLkList);

        }

        //设置用户申请详情
        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(
                new EntityWrapper<SysUsersInfo>().
                        eq("userid", userid).
                        eq("usercomefrom",node).
                        eq("applytype", 4801));
        // The first matching user-info row is shown; the node is compared as usercomefrom.
        if (CollectionUtils.isNotEmpty(sysUsersInfoList)) {
            demandRewardDetailModel.setSysUsersInfo(sysUsersInfoList.get(0));
        }
        //赋值资源申请表的整体详情
        DemandReward demandReward = new DemandReward();
        // Reward rows are matched by resource id, restype 1 and the resource creator, not by the
        // applying user. The first match is used; otherwise a blank DemandReward stands in.
        List<DemandReward> demandRewardList = demandRewardMapper.selectList(
                new EntityWrapper<DemandReward>()
                        .eq("resid", resourcelibrary.getId())
                        .eq("restype", 1)
                        .eq("creator", resourcelibrary.getCreator())
        );
        if (CollectionUtils.isNotEmpty(demandRewardList)) {
            demandReward = demandRewardList.get(0);
        }
        // The fields are set on the first reward row matched above, and updateById writes them
        // back by that row's id. Without a match, a new row is inserted for the resource.
        if (insertDBFlag) {//需要将申请信息写入数据库
            demandReward.setOrguser(orguser);
            demandReward.setOrgtel(orgtel);
            demandReward.setDemandstatus(0);
            // Date.toString has a fixed format that ends in the four-digit year, so the last
            // whitespace-separated token is the year string.
            String dateStr = new Date().toString();
            String[] splitArr = dateStr.split("\\s+");
            String year = splitArr[splitArr.length - 1];
            demandReward.setYear(year);
            demandReward.setNode(String.valueOf(node));
            // A null id means no row matched. The fluent setters return the entity, so the chain
            // fills resid, restype 1 and creator before the insert.
            if (demandReward.getId() == null) {
                demandRewardMapper.insert(demandReward.setResid(resourcelibrary.getId()).setRestype(1).setCreator(resourcelibrary.getCreator()));
            } else {
                demandRewardMapper.updateById(demandReward);
            }
        }

        demandRewardDetailModel.setDemandReward(demandReward);
        // Logged with the reward row's creator, node and resid.
        sysUsersInfoService.saveTrackLog("getDemandRewardDetail", "申请技术合作类奖励", 6, 0, demandReward.getCreator(), demandReward.getNode(), String.valueOf(demandReward.getResid()), "", 1);
        return demandRewardDetailModel;
    }

    /**
     * Deletes the union-org link rows that pair unionorgid with viceorgid as otherorg; when none
     * exist nothing is removed.
     */
    @Override
    public void deleteOrg(long unionorgid, long viceorgid) {
        unionOrgLkMapper.delete(new EntityWrapper().eq("unionorg", unionorgid).eq("otherorg", viceorgid));

    }


    /**
     * Returns the first organisation matching the name within the node, or a new empty
     * OrganizationInfo instead of null when nothing matches.
     */
    @Override
    public OrganizationInfo getOrgByName(String name, String node) {
        List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(name, node);
        if (CollectionUtils.isNotEmpty(organizationInfoList)) {
            return organizationInfoList.get(0);
        }
        return new OrganizationInfo();
    }

    /**
     * Returns the first classification for the moduleid, or a new empty ConinfoClassification when
     * there is none.
     */
    @Override
    public ConinfoClassification getClaid(long moduleid) {
        List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.selectList(
                new EntityWrapper<ConinfoClassification>().eq("moduleid", moduleid)
        );
        if (CollectionUtils.isNotEmpty(coninfoClassificationList)) {
            return coninfoClassificationList.get(0);
        }
        return new ConinfoClassification();
    }

    /**
     * Plain lookup by id; null when the row is absent.
     */
    @Override
    public Resourcelibrary getResDetail(long resid) {
        return resourcelibraryMapper.selectById(resid);
    }

    /**
     * For each first-level page setting of this node and type (first argument "1000001"), fetches
     * its second-level settings by restype and resinnertype and keeps those with isenabled 1. This
     * costs one extra query per first-level entry.
     */
    @Override
    public List<ResourceIndexModel> getExportFieldList(String type, String node) {
        List<ResourceIndexModel> resourceIndexList = new ArrayList<>();
        List<PageSetting> pageSettingList = pageSettingMapper.selectFirstIndexList("1000001", node, type);
        pageSettingList.forEach(page -> {
            List<PageSetting> secondIndexList = pageSettingMapper.selectSecondIndexList("1000001", node, type, page.getRestype(), page.getResinnertype());

            ResourceIndexModel resIndexModel = new ResourceIndexModel();
            resIndexModel.setFirstPageSetting(page);
            List<PageSetting> secondIndexBackupList = new ArrayList<>();
            // Disabled second-level entries are dropped, while the first-level entry is kept even
            // if nothing remains under it.
            secondIndexList.forEach(secondIndex -> {//选取二级索引的可用集合
                if (secondIndex.getIsenabled() == 1) {
                    secondIndexBackupList.add(secondIndex);
                }
            });
            resIndexModel.setSecondPageSettingList(secondIndexBackupList);

            resourceIndexList.add(resIndexModel);
        });

        return resourceIndexList;
    }


    /**
     * Worker for getOrgResource. It loads enabled patent-info rows of the row's organisation, with
     * no linktype filter, as one section. The permission call gets an empty title and setup code
     * 6607, while the section shell uses code 0.
     */
    @Data
    @AllArgsConstructor
    class CompanyPatentInfoClass extends Thread{

        /**
         * The shared page model that receives the patent section.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        /**
         * One query and at most one section, followed by a completion line on standard output.
         */
        @Override
        public void run() {
            //查询资源所属企业的可用专利信息
            List<CompanyPatentInfo> patentInfos = companyPatentInfoMapper.selectList(
                    new EntityWrapper<CompanyPatentInfo>().eq("companyid", resourcelibrary.getOid()).eq("isenabled", 1)
            );
            if (patentInfos != null && patentInfos.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyPatentInfo.class, node, pagecode, pagetype, 0);
                for (CompanyPatentInfo i : patentInfos) {
                    commonService.getObjectAuthorityShowCode(i, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==专利信息==");
        }
    }


//省级重点企业研究院





    //国家高新企业信息
    @AllArgsConstructor
    @Data
    class CompanyKunitakainfoClass extends Thread {

        /**
         * Worker for getOrgResource. It loads rows with iskunitaka 1 for the row's organisation as
         * one section, using setup code 6607 and no oid values in the permission calls.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            // Only the company filter and the flag apply here; there is no node filter.
            List<CompanyKunitakainfo> kunitakainfos = kunitakainfoMapper
                    .selectList(new EntityWrapper().eq("companyid", resourcelibrary.getOid()).eq("iskunitaka", 1));
            if (CollectionUtils.isNotEmpty(kunitakainfos) && kunitakainfos.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyKunitakainfo.class, node, pagecode, pagetype, 0);
                for (CompanyKunitakainfo k : kunitakainfos) {
                    commonService.getObjectAuthorityShowCode(k, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    typecodemap = commonService.mapCombine(typecodemap, k.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(k.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==国高信息==");

        }


    }
    //省级重点企业研究院
    @AllArgsConstructor
    @Data
    class CompanyProvincialEmphasisClass extends Thread {

        /**
         * Worker for getOrgResource. It loads rows with isemphasis 1 for the row's organisation as
         * one section, with an empty title and code 6607 in the permission calls.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            // Filtered by company and flag only, like the kunitaka worker.
            List<CompanyProvincialEmphasis> companyProvincialEmphases = provincialEmphasisMapper
                    .selectList(new EntityWrapper().eq("companyid", resourcelibrary.getOid()).eq("isemphasis", 1));
            if (CollectionUtils.isNotEmpty(companyProvincialEmphases) && companyProvincialEmphases.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProvincialEmphasis.class, node, pagecode, pagetype, 0);
                for (CompanyProvincialEmphasis p : companyProvincialEmphases) {
                    commonService.getObjectAuthorityShowCode(p, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==省级重点企业研究院信息==");

        }

    }


    /**
     * Worker for getOrgResource. It loads rows with isprovincialenterprise 1 for the row's
     * organisation as one section. Accessors, equality and the constructor are written out by
     * hand.
     */
    class CompanyProvincialClass extends Thread {
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            // Company and flag filters only; an empty result appends nothing.
            List<CompanyProvincial> companyProvincials = provincialMapper.selectList(new EntityWrapper().eq("companyid", resourcelibrary.getOid()).eq("isprovincialenterprise", 1));
            if (CollectionUtils.isNotEmpty(companyProvincials) && companyProvincials.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProvincial.class, node, pagecode, pagetype, 0);
                for (CompanyProvincial p : companyProvincials) {
                    commonService.getObjectAuthorityShowCode(p, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==省级企业研究院信息==");
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return this.resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public long getUserid() {
            return this.userid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getPagetype() {
            return this.pagetype;
        }

        public Long[] getOid() {
            return this.oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return this.resourcelibrary;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * All nine fields must match, and the oid arrays are compared deeply.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResourceServiceImpl.CompanyProvincialClass)) return false;
            final CompanyProvincialClass other = (CompanyProvincialClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            if (!Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * Limits equality to instances of this worker class.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ResourceServiceImpl.CompanyProvincialClass;
        }

        /**
         * Combines the nine fields with multiplier 59, giving 43 for each null.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        /**
         * Readable dump of every field, the oid array expanded.
         */
        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyProvincialClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Captures the caller's arguments without copying.
         */
        public CompanyProvincialClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }

    /**
     * Worker for getOrgResource. It loads rows with isprovincialhighandnew 1 for the row's
     * organisation as one section, with code 6607 in the permission calls.
     */
    class CompanyProvincialHighandnewClass extends Thread {
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            // Company and flag filters only; no node condition.
            List<CompanyProvincialHighandnew> companyProvincialHighandnews = provincialHighandnewMapper.selectList(new EntityWrapper().eq("companyid", resourcelibrary.getOid()).eq("isprovincialhighandnew", 1));
            if (CollectionUtils.isNotEmpty(companyProvincialHighandnews) && companyProvincialHighandnews.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProvincialHighandnew.class, node, pagecode, pagetype, 0);
                for (CompanyProvincialHighandnew p : companyProvincialHighandnews) {
                    commonService.getObjectAuthorityShowCode(p, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==省高新技术研究开发中心信息==");
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return this.resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public long getUserid() {
            return this.userid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getPagetype() {
            return this.pagetype;
        }

        public Long[] getOid() {
            return this.oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return this.resourcelibrary;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Equality over the nine fields with deepEquals for oid and the canEqual check.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResourceServiceImpl.CompanyProvincialHighandnewClass)) return false;
            final CompanyProvincialHighandnewClass other = (CompanyProvincialHighandnewClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            if (!Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * Accepts only this worker class as an equality partner.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ResourceServiceImpl.CompanyProvincialHighandnewClass;
        }

        /**
         * Same field set and constants as the other workers' hashes, so equal instances match.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        /**
         * Prints the class name and every field.
         */
        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyProvincialHighandnewClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Stores the arguments in declaration order.
         */
        public CompanyProvincialHighandnewClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }


	
	/**
	 * Worker thread that loads the provincial science-small records of a company
	 * and adds them as a section to the page model.
	 */
	@Data
	@AllArgsConstructor
	class CompanyProvincialScienceSmallClass extends Thread {
		/**
		 * The shared page model that receives the science-small section.
		 */
		public InfoPageModel pageModel;
		ResourcePageModel resourcePageModel;
		Map<Integer, List<AuthoritySetupModel>> typecodemap;
		long userid;
		String node;
		Integer pagecode;
		Integer pagetype;
		Long[] oid;
		Resourcelibrary resourcelibrary;

		/**
		 * Unlike the flag workers above, this query also requires the row's node to equal the
		 * current node.
		 */
		@Override
		public void run() {
			List<CompanyProvincialScienceSmall> companyProvincialScienceSmalls = provincialScienceSmallMapper
					.selectList(new EntityWrapper<CompanyProvincialScienceSmall>()
							.eq("companyid", resourcelibrary.getOid()).eq("isprovincesciencesmall", 1).eq("node", node));
			if (CollectionUtils.isNotEmpty(companyProvincialScienceSmalls) && companyProvincialScienceSmalls.size() > 0) {
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService
						.getResInfoSection(CompanyProvincialScienceSmall.class, node, pagecode, pagetype, 0);
				for (CompanyProvincialScienceSmall p : companyProvincialScienceSmalls) {
					commonService.getObjectAuthorityShowCode(p, userid, "", node, pagecode, pagetype,
							Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
					typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				pageModel.getInfoSectionList().add(sectionModel);
				setCount(pageModel);
			}
			System.out.println(Thread.currentThread() + "==省科小信息==");
		}
	}

	/**
	 * Worker thread that loads the eyas-plan records of a company
	 * and adds them as a section to the page model.
	 */
	@Data
	@AllArgsConstructor
	class CompanyEyasClass extends Thread {
		/**
		 * The shared page model that receives the eyas section.
		 */
		public InfoPageModel pageModel;
		ResourcePageModel resourcePageModel;
		Map<Integer, List<AuthoritySetupModel>> typecodemap;
		long userid;
		String node;
		Integer pagecode;
		Integer pagetype;
		Long[] oid;
		Resourcelibrary resourcelibrary;

		/**
		 * Filters by company, iseyas 1 and the current node, and passes code 6607 to the
		 * permission call.
		 */
		@Override
		public void run() {
			List<CompanyEyas> companyEyas = companyEyasMapper
					.selectList(new EntityWrapper<CompanyEyas>().eq("companyid", resourcelibrary.getOid())
							.eq("iseyas", 1).eq("node", node));
			if (CollectionUtils.isNotEmpty(companyEyas) && companyEyas.size() > 0) {
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyEyas.class, node, pagecode,
						pagetype, 0);
				for (CompanyEyas e : companyEyas) {
					commonService.getObjectAuthorityShowCode(e, userid, "", node, pagecode, pagetype,
							Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
					typecodemap = commonService.mapCombine(typecodemap, e.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(e.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				pageModel.getInfoSectionList().add(sectionModel);
				setCount(pageModel);
			}
			System.out.println(Thread.currentThread() + "==雏鹰计划企业信息==");
		}
	}


    /**
     * Loads the municipal research center records of a company and adds them as a section to the page.
     */
    @AllArgsConstructor
    @Data
    class CompanyMunicipalResearchClass extends Thread{
        /**
         * The shared page model that receives the municipal research section.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer,List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;
        /**
         * Filters by company, ismunicipalresearch 1 and the current node; each row gets an empty
         * title.
         */
        @Override
        public void run() {
            List<CompanyMunicipalResearch> municipalResearches = municipalResearchMapper.selectList(
                    new EntityWrapper().eq("companyid",resourcelibrary.getOid())
                            .eq("ismunicipalresearch", 1)
                            .eq("node",node)
            );
            if(CollectionUtils.isNotEmpty(municipalResearches) && municipalResearches.size()>0 ){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyMunicipalResearch.class, node,  pagecode, pagetype,0);
                for (CompanyMunicipalResearch m : municipalResearches) {
                    commonService.getObjectAuthorityShowCode(m,userid,"",node,pagecode,pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607,true);
                    typecodemap = commonService.mapCombine(typecodemap,m.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(m.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);

                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==市级企业研发中心信息==");
        }
    }

    /**
     * Loads the enclave ("feidi") research center records of a company and adds them as a section to the page.
     */
    @AllArgsConstructor
    @Data
    class CompanyFeidiClass extends Thread{
        /**
         * The shared page model that receives the feidi section.
         */
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer,List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;
        /**
         * Filters by company, isfeidi 1 and the current node, then appends one section and
         * recounts.
         */
        @Override
        public void run() {
            List<CompanyFeidi> companyFeidis = companyFeidiMapper.selectList(
                    new EntityWrapper().eq("companyid",resourcelibrary.getOid())
                            .eq("isfeidi", 1)
                            .eq("node",node)
            );
            if(CollectionUtils.isNotEmpty(companyFeidis) && companyFeidis.size()>0 ){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyFeidi.class, node,  pagecode, pagetype,0);
                for (CompanyFeidi f : companyFeidis) {
                    commonService.getObjectAuthorityShowCode(f,userid,"",node,pagecode,pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607,true);
                    typecodemap = commonService.mapCombine(typecodemap,f.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(f.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);

                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==飞地研发中心信息==");
        }
    }
}
