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

/**
 * Spring service that builds the detail page models for resource library records. Every field is
 * injected; the class keeps no state of its own.
 */
@Service
public class ResourceServiceImpl implements IResourceService {

private static final Logger log = LoggerFactory.getLogger(ResourceServiceImpl.class);
	

	@Autowired
	private ResourcelibraryMapper resourcelibraryMapper;
	
	@Autowired
	private NodeClassificationLkMapper nodeClassificationLkMapper;
	
    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;
	
    @Autowired
    private SystemPictureMapper systemPictureMapper;
    
    @Autowired
    private CommonServiceImpl commonService;
    
    @Autowired
    private LabelUtilService labelUtilService;
    
    @Autowired
	private SysUsersMapper sysUsersMapper;
    
    @Autowired
    private ConstantCodeMapper constantCodeMapper;
    
    @Autowired
    private ClickRecordMapper clickRecordMapper;
    
    @Autowired
    private CompanyAbutLkMapper companyAbutLkMapper;
    
    @Autowired
    private UserServiceImpl userService;
    
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    
    @Autowired
    private CompanyHignendproductLkMapper companyHignendproductLkMapper;
    
    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;
    
    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
    
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    
  	@Autowired
    private CompanyIurLkMapper companyIurLkMapper;
  	
  	@Autowired
    private CompanyDeclareprojectLkMapper companyDeclareprojectLkMapper;
  	
  	@Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;
  	
  	@Autowired
    private CompanySpecialtyLkMapper companySpecialtyLkMapper;
  	@Autowired
    private CompanyLabLkMapper companyLabLkMapper;
    
    @Autowired
  	private InfoPageServiceImpl infoPageService;
    
    @Autowired
  	private CompanyStaffInfoMapper companyStaffInfoMapper;
    
    @Autowired
  	private SysUsersInfoServiceImpl sysUsersInfoService;
  	@Autowired
  	private InterviewDataEntryServiceImpl interviewDataEntryService;
    
    @Autowired
    private ResourcelibraryQueryMapper resourcelibraryQueryMapper;
    
    @Autowired
    private SysUsersTaskInfoServiceImpl sysUsersTaskInfoService;
    
    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;

    @Autowired
    private SysUsersTaskRecordMapper sysUsersTaskRecordMapper;

    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;

    @Autowired
    private ConnectionotherinfoMapper connectionotherinfoMapper;

    @Autowired
    private DemandRewardMapper demandRewardMapper;

    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    
    @Autowired
    private UnionOrgLkMapper unionOrgLkMapper;
    
    @Autowired
    private CompanyProjectLkMapper companyProjectLkMapper;
    
    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;
    
    
    @Autowired
    private TrackLogMapper trackLogMapper;

    @Autowired
    private PageSettingMapper pageSettingMapper;

    @Autowired
    private ResourceclassrelationMapper resourceclassrelationMapper;

    @Autowired
    private CompanyPatentInfoMapper companyPatentInfoMapper;

    @Autowired
    private CompanyKunitakainfoMapper kunitakainfoMapper;

    @Autowired
    private CompanyProvincialEmphasisMapper provincialEmphasisMapper;

    @Autowired
    private CompanyProvincialMapper provincialMapper;

    @Autowired
    private CompanyProvincialHighandnewMapper provincialHighandnewMapper;

    @Autowired
    private CompanyProvincialScienceSmallMapper provincialScienceSmallMapper;

    @Autowired
    private CompanyEyasMapper companyEyasMapper;

    @Autowired
    private CompanyMunicipalResearchMapper municipalResearchMapper;

    @Autowired
    private CompanyFeidiMapper companyFeidiMapper;

    /**
     * Builds the detail page for one resource as seen by userid, and returns a SonInfoPageModel so
     * the contact fields can be carried. resourceid must name an existing record, because the
     * loaded record is dereferenced directly. It may write back the visit count, and it always
     * writes a track log.
     */
    @Override
	    public InfoPageModel getResourceDetail(long resourceid,long userid,String node,Integer pagecode,Integer innertype) {
        InfoPageModel infoPageModel = new InfoPageModel();
        List<InfoSectionModel> infoSectionModelList = new ArrayList<InfoSectionModel>();
        ResourcePageModel pageModel = new ResourcePageModel();
        
        // Holds one flag per distinct restype. A false flag for this resource's restype blanks its
        // contactor and tel below.
        List<Integer> restypeList = resourcelibraryMapper.getDistinctRestype();
        Map<Integer,Boolean> map = new HashMap<>();
        restypeList.forEach(l -> getFlagByRestype(map,l));
        
        Resourcelibrary resource = resourcelibraryMapper.selectById(resourceid);

        /**
         * 该类资源点击详情后访问量+1
         */
        if(resource.getRestype() == 39 && resource.getComefrom().equals("330122000")){
        	resource.setVisitcount(resource.getVisitcount() +1);
        	resourcelibraryMapper.updateById(resource);
        }
        // This blanking happens on the record itself, so it carries into the contact fields copied
        // at the end.
        map.forEach((k,v) ->{
             if(resource != null && k.equals(resource.getRestype()) && v == false){
                 resource.setContactor("");
                 resource.setTel("");
             }
        });
        
        // String.valueOf on a null Long yields "null", so the organization lookup is skipped when
        // there is no attached org.
        Long attachedId = resource.getAttachedorg();
        if(!"null".equals(String.valueOf(attachedId))) {
        	OrganizationInfo organizationInfo = new OrganizationInfo();
        	organizationInfo.setId(attachedId);
        	organizationInfo = organizationInfoMapper.selectOne(organizationInfo);
        	infoPageModel.setAttachedOrgInfo(organizationInfo.getName());
        }
        UserModel userModel = userService.getUserBaseInfo(resource.getCreator());
        infoPageModel.setUserModel(userModel);
        // 查询资源库模型表或栏目表对象
        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, resource.getTablename());

        // Runs before the section model and typecodemap are read from the resource below. The oid
        // overload is used only when the record has an oid.
        if(resource.getOid()!=null) {
        	commonService.getObjectAuthorityShowCode(resource, userid, resource.getTitle(), node, pagecode, resource.getRestype(), innertype, true,  resource.getOid());
        }else {
        	commonService.getObjectAuthorityShowCode(resource, userid, resource.getTitle(), node, pagecode, resource.getRestype(), innertype, true);
        }
        List<SystemPicture> pictureList = systemPictureMapper.selectList(
                new EntityWrapper<SystemPicture>().eq("infoid", resourceid)
                        .eq("moduleid", typeentry.getItemvalue()));
        // Images stay unset when the resource has no pictures.
        if(CollectionUtils.isNotEmpty(pictureList)){
            infoPageModel.setImages(Util.toJson(pictureList));
        }
        // 隐藏详情页右侧的信息
        resource.getInfoSectionModel().setIshiddensection(true);
        Map<Integer, List<AuthoritySetupModel>> typecodemap = new HashMap<>();
        typecodemap = resource.getTypecodemap();
        
        infoPageModel.setTypecodemap(typecodemap);
        // pageModel supplies the id and creator used by the click record queries.
        Util.fatherToChild(resource,pageModel); 
        // These permission flags are only ever set to true here, never cleared.
        if(sysUsersInfoService.judgeRoleFuncAuthority(userid, node, resource,"setup",pagecode)) {
        	infoPageModel.setHasset(true);
        }
        if(sysUsersInfoService.judgeRoleFuncAuthority(userid, node, resource,"edit",pagecode)) {
        	infoPageModel.setHasedit(true);
        }
        if(sysUsersInfoService.judgeUserInOrg(userid,resource.getOid())) {
        	infoPageModel.setHasclaim(true);
        }
         infoSectionModelList.add(resource.getInfoSectionModel());
        infoPageModel.setFavourcount(resource.getFavourcount());
        infoPageModel.setCreator(resource.getCreator());
        infoPageModel.setBaseInfoModel(transferToBaseInfo(resource));
        infoPageModel.setInfoSectionList(infoSectionModelList);
        infoPageModel.setCreatetime(resource.getCreatetime());
        infoPageModel.setId(resource.getId());
        List<ClickRecord> resouceClick = clickRecordMapper.selectList(
                new EntityWrapper<ClickRecord>().eq("targetid", pageModel.getId())
                        .eq("moduleid", typeentry.getItemvalue()).eq("userid", userid));
        // Only click records with status 1 count. Clicktype 2615 sets favour and 2619 sets
        // collect.
        if(resouceClick != null){
             resouceClick.forEach(u -> {
                if(u.getClicktype() == 2615 && u.getStatus() == 1){
                     infoPageModel.setFavour(true);
                }else if (u.getClicktype() == 2619 && u.getStatus() == 1){
                     infoPageModel.setCollect(true);
                }
            });
        }

        // Focus is about the creator, not the resource. Any status 1 record in moduleid 30043 from
        // this user that targets the creator sets it.
        List<ClickRecord> userClick = clickRecordMapper.selectList(
                new EntityWrapper<ClickRecord>().eq("targetid", pageModel.getCreator())
                        .eq("moduleid", 30043).eq("userid", userid)
                        .eq("status", 1));

        if(userClick != null && userClick.size() > 0){
            infoPageModel.setFocus(true);
        }
        //排序
        infoPageModel.getInfoSectionList().sort(Comparator.comparing(InfoSectionModel::getSort));
        //需求详情右侧选中任务的详情
        List<SysUsersTaskInfo> sysUsersTaskInfoList = getConnectionTaskInfo(resource.getCreator(), node);
        infoPageModel.setConnectionTaskInfoList(sysUsersTaskInfoList);
        Util.setIntroInfo(infoPageModel);
        //已有同标题的资源库对接信息时修改首栏的itemvalue
        List<Connectioninfo> connectioninfoList = connectioninfoMapper.selectList(
                new EntityWrapper<Connectioninfo>().eq("title", resource.getTitle()).eq("isresourcelibrarydata", 1));
        if(CollectionUtils.isNotEmpty(connectioninfoList)){
            infoPageModel.getInfoSectionList().get(0).setItemvalue(30003);
        }
        // The copy takes the contact fields from the record after the restype blanking above.
        SonInfoPageModel sonInfoPageModel = new SonInfoPageModel();
        Util.fatherToChild(infoPageModel,sonInfoPageModel);
        sonInfoPageModel.setContactor(resource.getContactor());
        sonInfoPageModel.setTel(resource.getTel());

        List<InfoSectionModel> infoSectionList = sonInfoPageModel.getInfoSectionList();
        // Every section is printed to stdout. Only sections titled "政策详情页" are rewritten. For
        // those, the level and type codes are replaced by the name of the first ConstantCode with
        // that code, and stay as raw codes when none matches.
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
                        List<ConstantCode> constantCodeList = constantCodeMapper.selectList(
                                new EntityWrapper<ConstantCode>().eq("code", ul.getContent()));
                        if (CollectionUtils.isNotEmpty(constantCodeList)) {
                            ul.setContent(constantCodeList.get(0).getName());
                        }
                    }
                    // 政策类型显示为名称
                    if ("政策类型".equals(ul.getTitle())){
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
        List<Long> receiveOrCreatorList = sysUsersTaskRecordMapper.getTaskRecordByResid(resourceid);
        boolean isReceiveOrCreator = receiveOrCreatorList.contains(userid);

        if(!isNodeManger && !isReceiveOrCreator){
            sonInfoPageModel.setTel("");
            sonInfoPageModel.setContactor("");
            
            
        }
        // Units are taken from the first section after sorting.
        List<InfoUnitModel> unitlist = infoPageModel.getInfoSectionList().get(0).getUnitlist();
        List<List<String>> futherList = new ArrayList<>();
        // futherList gets one label list per intro unit.
        splitContentByIndustry(resourceid, node, futherList, sonInfoPageModel, unitlist);
        // typecodemap must hold key 30001 with a non-empty list, or this line throws.
        AuthoritySetupModel authoritySetupModel = sonInfoPageModel.getTypecodemap().get(30001).get(0);
        sysUsersInfoService.saveTrackLog("getResourceDetail","查看需求详情",2,0,sonInfoPageModel.getCreator(),authoritySetupModel.getNode(),String.valueOf(authoritySetupModel.getId()),"",1);
       
        return sonInfoPageModel;
    }
	
	/**
	 * Loads the record and hands the copied page model to getAllResourceDetail with an empty
	 * typecodemap. The model returned there replaces the one built here. resourceid must name an
	 * existing record.
	 */
	public InfoPageModel getResourceOtherDetail(long resourceid,long userid,String node,Integer pagecode,Integer innertype,boolean isUseThreadFlag) {
		InfoPageModel infoPageModel = new InfoPageModel();
		List<InfoSectionModel> infoSectionModelList = new ArrayList<>();
		Map<Integer, List<AuthoritySetupModel>> typecodemap = new HashMap<>();
		ResourcePageModel pageModel = new ResourcePageModel();
		
		Resourcelibrary resource = resourcelibraryMapper.selectById(resourceid);
		System.err.println("resource***:"+JSON.toJSONString(resource));
		Util.fatherToChild(resource, pageModel);
		infoPageModel.setInfoSectionList(infoSectionModelList);
		infoPageModel = getAllResourceDetail(infoPageModel, pageModel, typecodemap, userid, node, pagecode, innertype, isUseThreadFlag, resource.getOid());
		return infoPageModel;
	}

	// 通过node和resourceid把简介信息进行分割
	public void splitContentByIndustry(final long resourceid,final String node, final List<List<String>> futherList,
			InfoPageModel infoPageModel, final List<InfoUnitModel> unitlist) {
		// Every unit whose title contains "简介" adds one list to futherList. The model points at
		// that same shared list, so it sees every addition. A null title or content throws here.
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
			// Any failure inside the loop surfaces as this exception, which carries only the fixed
			// message.
			throw new RuntimeException("通过行业来分割简介信息时报错");

		}

	}

	// 通过node和resourceid把简介信息进行分割
	public void splitContentByIndustryForOtherDetail(final long resourceid,
			final String node, final List<List<String>> futherList,
			InfoPageModel infoPageModel, final List<InfoSectionModel> infoSectionList) {
		// Sets the label list per section. When one section has several intro units, the last one
		// wins.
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
			// Any failure inside the loops surfaces as this exception, which carries only the
			// fixed message.
			throw new RuntimeException("通过行业来分割简介信息时报错");

		}

	}

	/**
	 * Splits content by the labels stored for this node whose backup column equals resourceid and
	 * whose by2 is SHOW_BLUE_LABEL. With no such labels, the result is one element holding the
	 * whole content. With labels where none occurs in content, the result is empty.
	 */
	public List<String> getLabel(final long resourceid,final String node,final String content) {
		List<String> list = new ArrayList<String>();
		List<LabelIntelligentConnection> connectionList = labelIntelligentConnectionMapper.selectList(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("backup", resourceid).eq("by2", Util.SHOW_BLUE_LABEL));
		boolean hasCommonLabelFlag = CollectionUtils.isEmpty(connectionList) ? false : true;
		if (!hasCommonLabelFlag) {
			list.add(content);
		}
		if (hasCommonLabelFlag) {
			for (int i = 0; i < connectionList.size(); i++) {
				LabelIntelligentConnection commonLabel = connectionList.get(i);
				// Presence is tested against the whole original content, not against the pieces
				// split so far.
				if (content.contains(commonLabel.getLabelname())) {
					// The shared flag is set to true before every call to recursiveSplitContent.
					Util.DO_RECURSIVE_METHOD = true;
					// The first matching label splits the content itself. Each later match
					// re-splits every piece from the previous pass. For example, two matching
					// labels give two passes.
					if (list.size() == 0) {
						recursiveSplitContent(list, content, commonLabel.getLabelname());
					} else {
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

}
