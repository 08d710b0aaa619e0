/*
 * Serves the resource-library screens from two stores: MySQL rows read through MyBatis-Plus
 * mappers, and a copy of each resource in an Elasticsearch index whose documents are addressed by
 * the row's snowflake id. List methods build a SearchFilterModel, run it through
 * SearchServiceImpl, and then add user and label data to each hit. Other methods build SMS
 * recipient lists from resource rows, group sent SMS records by batch, and gather year-filtered
 * organization records by code. The write methods delete, count visits or soft-disable in both
 * MySQL and the index, or in the index only. The export writes a header row on every sheet before
 * filling data rows by matching unit titles to those header cells.
 */
package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.common.ElasticSearchUtil;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.CompanyNewProductMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.OrgHighTechnicalMapper;
import cn.meltetia.ttc.dao.OrgInstituteMapper;
import cn.meltetia.ttc.dao.OrgNewlyTechnicalMapper;
import cn.meltetia.ttc.dao.OrgResearchCenterMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResQualityLkMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourceChoiceMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SmsMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.CompanyNewProduct;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.OrgHighTechnical;
import cn.meltetia.ttc.entity.OrgInstitute;
import cn.meltetia.ttc.entity.OrgNewlyTechnical;
import cn.meltetia.ttc.entity.OrgResearchCenter;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.entity.ResourceChoice;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.Sms;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.ResourceChoice.MessageListBySmsIdModel;
import cn.meltetia.ttc.model.ResourceChoice.MessageUserModel;
import cn.meltetia.ttc.model.ResourceChoice.SendMessageModel;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.model.information.ExportIndexModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourceIndexTitleModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.resource.ResourceForTLModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.label.LabelRecordServiceImpl;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;
import org.springframework.stereotype.Service;

/**
 * Holds only injected mappers, index clients, sibling services and a logger, with no per-call
 * state, so its methods can be called in any order.
 */
@Service
public class ResourceLibraryServiceImpl {
	
    private static final Logger log = LoggerFactory.getLogger(ResourceLibraryServiceImpl.class);

    @Autowired private ResourcelibraryMapper resourcelibraryMapper;
    
    @Autowired private ResTypeLkMapper resTypeLkMapper;
    
    @Autowired private ResourceclassrelationMapper resourceclassrelationMapper;
    
    @Autowired private OrganizationInfoMapper organizationInfoMapper;
    
    @Autowired private OrgStatsDataMapper orgStatsDataMapper;
    
    @Autowired private CompanyNewProductMapper companyNewProductMapper;
			
	@Autowired private DataEntryResourceImpl dataEntryResourceImpl;
	
	@Autowired private ResourceChoiceMapper resourceChoiceMapper;
	
	@Autowired private SearchServiceImpl searchService;
	
	@Autowired private UserServiceImpl userService;
	
	@Autowired private CompanyResearchfindingLkMapper researchfindingLkMapper;
	
	/**
	 * Supplies the label-based filter set for searches and the lookup of one index document by
	 * resource id that several methods rely on.
	 */
	@Autowired private ResouceChoiceServiceImpl resouceChoiceService;
	
	@Autowired private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper ;
	
	@Autowired private LabelRecordServiceImpl labelRecordService;
	
	@Autowired private SmsMapper smsMapper;

	@Autowired private OrgHighTechnicalMapper orgHighTechnicalMapper;
	@Autowired private OrgInstituteMapper orgInstituteMapper;
	@Autowired private OrgNewlyTechnicalMapper orgNewlyTechnicalMapper;
	@Autowired private OrgResearchCenterMapper orgResearchCenterMapper;
	@Autowired private ResQualityLkMapper resQualityLkMapper;

	/**
	 * Low-level index client, used only to delete a notice's document by snowflake id.
	 */
	@Autowired private Client client;

	@Autowired private ElasticSearchUtil elasticSearchUtil;

	@Autowired private SystemPictureMapper systemPictureMapper;

    /**
     * Used for the partial visit-count update, which touches only the visitcount field of an
     * existing document.
     */
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;

    /**
     * Supplies the detail sections that the export turns into sheet rows.
     */
    @Autowired private ResourceServiceImpl resourceServiceImpl;

    /**
     * Spring Data repository over the same index, used to load and re-save a whole document when
     * it is soft-disabled.
     */
    @Autowired private ResourceRepository resourceRepository;
    
    /**
     *  得到我的收藏科技资源库列表
     * @param pagenum
     * @param keyword
     * @param userid
     * @param moduleid
     * @param clicktype
     * @param restype
     * @return
     */
    public ResultModel getMyCollectResourceLibrary (int pagenum,String keyword, long userid, int moduleid, int clicktype, int restype){
    	// The mapper query and the count query get the same %keyword% pattern and filters, so the
    	// page rows and the total describe the same set.
    	ResultModel resultModel = new ResultModel<>();
    	// MyBatis-Plus pages count from 1 and hold 15 rows here; getPages is derived from total
    	// and size, so a total of 31 gives 3 pages.
    	Page<Resourcelibrary> page = new Page<>(pagenum, 15);
    	page.setRecords(resourcelibraryMapper.getMyCollectResourceLibrary(page,  "%" + keyword + "%", userid, moduleid, clicktype, restype));
    	page.setTotal(resourcelibraryMapper.getMyCollectResourceLibraryCount("%" + keyword + "%", userid, moduleid, clicktype, restype));
    	List<ElasticSearchTTCModel> eslist = new ArrayList<ElasticSearchTTCModel>();
    	page.getRecords().forEach(p -> { // 将mysql对象转换成es对象
    		// Each MySQL row is reshaped into the index model so this list has the same shape as
    		// the search-based lists; "0" and the row's comefrom are passed through unchanged.
    		ElasticSearchTTCModel elasticSearchTTCModel = dataEntryResourceImpl.transferToElasticSearch(p, String.valueOf(0), p.getComefrom());
    		eslist.add(elasticSearchTTCModel);
    	});
    	resultModel.setData(eslist);
        PageModel pageModel = new PageModel();
        // Total and page count are narrowed from long to int for the page model.
        pageModel.setTotalCount((int)page.getTotal());
        pageModel.setTotalPage((int)page.getPages());
        pageModel.setCurrentPage(pagenum); 		
        resultModel.setPage(pageModel);
    	
    	return resultModel;
    	
    }
    
    // 设定标签库关联map ，key：主体对象id
    public void proLabelConnectionMap(LabelIntelligentConnectionModel model,Map<String, LabelIntelligentConnectionModel> labelMap) {
    	// 有多重标签需要转换为易于ES检索的宽表结构
    	// 标签类别为通用的产业/领域大类/子类，便于ES检索(从多种方式获取大类)
		if("category".equals(model.getBy1())) {
			System.err.println("categorycategorycategorycategorycategory");
			packageConnectionIndustryLabelByES(model, labelMap);
		}else {
			System.err.println("else else else else");
			labelMap.put(String.valueOf(model.getLabelid()), model);
		}
    }
     
    /**
     * 处理标签成为易于filter端ES筛选的标签列表
     * @param esModel
     * @param labelMap
     */
    public void packageConnectionIndustryLabelByES(LabelIntelligentConnectionModel esModel,Map<String, LabelIntelligentConnectionModel> labelMap) {
    	
 		// StringUtils.isBlank treats null, empty and whitespace-only names alike. Example:
 		// labelname blank and secondlabelname "x" gives the key secondlabelid; both blank gives
 		// firstlabelid; a non-blank labelname always wins, whatever the other two levels hold.
 		if(StringUtils.isBlank(esModel.getLabelname())) {
 			if(StringUtils.isBlank(esModel.getSecondlabelname())) { // 无次级标签
				labelMap.put(String.valueOf(esModel.getFirstlabelid()), esModel);
			}else { // 有次级标签
				labelMap.put(String.valueOf(esModel.getSecondlabelid()), esModel);
			}
			
 		}else { // 有三级标签
			labelMap.put(String.valueOf(esModel.getLabelid()), esModel);
		}
	
    }
    
    /**
     * 前台分页列表
     * @param keyword
     * @param pagenum
     * @param userid
     * @param sort
     * @param groupid
     * @param moduleid
     * @param category
     * @param tracetype
     * @param labelName
     * @param resultModel
     * @param node
     * @param morescreening
     * @param potentiallibrary
     */
    public void getResourceList(String keyword, Integer pagenum, long userid, String sort, String groupid, Integer moduleid, String category,
    		Integer tracetype,String labelName,ResultModel resultModel,String node, String morescreening,Integer potentiallibrary) {
    	
    	// moduleid is unboxed here, so it must not be null. It is remapped from 3 to 34 before the
    	// filter is built, so the search and the module test below both see 34.
    	if(moduleid == 3) {
    		moduleid = 34;
    	}
    	
    	SearchFilterModel filterModel = new SearchFilterModel();
    	// keyword and sort must be non-null because they are trimmed. A keyword of "undefined" is
    	// searched as an empty keyword.
    	filterModel.setFilterKeyword(keyword.trim().equals("undefined") ? "" : keyword.trim());
    	System.out.println("查询的关键字:"+keyword);
    	filterModel.setSortKeys(sort.trim());
    	filterModel.setFiltergroupid(groupid);
    	filterModel.setFilterModuleId(moduleid);
    	filterModel.setFilterUserId(userid);
    	filterModel.setFiltertracetype(tracetype);
    	filterModel.setFilterCategory1Name(category);
    	
		Set<ResourceChoice> choiceSet = new HashSet<>();
    	// The label filter runs only when labelName contains a comma. A single name with no comma
    	// leaves choiceSet empty, so no label restriction is applied.
    	if(labelName != null && labelName.length() != 0 && labelName.contains(",")) {
    		choiceSet = resouceChoiceService.filterSearchFilterModel(filterModel, labelName,node);
    	}
    	org.springframework.data.domain.Page<ElasticSearchTTCModel> pagelist = null;
    	// Modules other than 43, 44 and 33 get one page of 6 and use the caller's morescreening
    	// and potentiallibrary. For those three, a first query of 6 learns the total, and a second
    	// query uses the total as the page size to return every hit at once, with morescreening
    	// "0" and potentiallibrary 0. For example, 20 hits are re-fetched with a page size of 20.
    	if(moduleid != 43 && moduleid != 44 && moduleid != 33) {
    		pagelist = searchService.getResourcelist(filterModel, pagenum, 6, choiceSet, morescreening,potentiallibrary);
    	}else {
    		// 栏目不需要分页
    		pagelist = searchService.getResourcelist(filterModel, pagenum, 6, choiceSet,"0",0);
    		if(pagelist.getTotalElements() > 0) {
    			pagelist = searchService.getResourcelist(filterModel, pagenum, 
    					Integer.valueOf(String.valueOf(pagelist.getTotalElements())),	choiceSet, "0",0);
    		}
    	}
    	PageModel page = new PageModel();
    	page.setTotalPage(pagelist.getTotalPages());
    	page.setTotalCount(pagelist.getTotalElements());
    	// startIndex holds the page number as given, not a row offset.
    	page.setStartIndex(pagenum);
    	resultModel.setPage(page);
    	List<ElasticSearchTTCModel> list = pagelist.getContent();
    	System.out.println("sel lists:"+JSON.toJSONString(list));
    	list.forEach(l->{
    		// The hit's clickthrough value, or 0 when null, is the id handed to getUserBaseInfo
    		// for the attached user.
    		UserModel userModel = userService.getUserBaseInfo(l.getClickthrough() != null ? l.getClickthrough().intValue() : 0);
    		l.setUserModel(userModel);
    		System.out.println("getSource:"+l.getSource());
    		// Labels are looked up by unique, or 0 when blank. The hit's own source is used when
    		// set; otherwise the caller's node is used. A non-numeric unique throws
    		// NumberFormatException.
    		if(StringUtils.isBlank(l.getSource())) {
    			System.out.println("if getUnique:"+l.getUnique());
    			l.setLabelObj(labelRecordService.taskInfoKeywordList(Long.valueOf(StringUtils.isBlank(l.getUnique()) ? "0" : l.getUnique()),node));
    		}else {
    			System.out.println("else getUnique:"+l.getUnique());
    			l.setLabelObj(labelRecordService.taskInfoKeywordList(Long.valueOf(StringUtils.isBlank(l.getUnique()) ? "0" : l.getUnique()),l.getSource()));
    		}
    	});
    	resultModel.setData(list);
    	
    }
    
    /**
     * 取得产学研联盟资源库
     * @param userid
     * @param pagenum
     * @param resultModel
     * @param keyword
     */
	public void getResListForWJUnion(long userid, Integer pagenum, ResultModel resultModel,String keyword) {
		// Each matching label row's backup column holds a resource id, which is resolved through
		// the index one row at a time.
		List<LabelIntelligentConnection> labelList = labelIntelligentConnectionMapper
				.selectList(new EntityWrapper<LabelIntelligentConnection>().eq("labelname", Util.WUJING_UNION_LABEL));
		List<ElasticSearchTTCModel> esList = new ArrayList<>();
		labelList.forEach(l->{
			ElasticSearchTTCModel searchTTCModel = resouceChoiceService.getResourceByResourceId(Long.valueOf(l.getBackup()));
			// An id of 0 is taken as "not found" and dropped. A blank keyword keeps every found
			// resource; otherwise the title must contain the trimmed keyword.
			if((searchTTCModel.getId() != 0) && (StringUtils.isBlank(keyword) || searchTTCModel.getTitle().contains(keyword.trim()))) {
				// unique must parse as a long here, because there is no blank fallback as in
				// getResourceList.
				searchTTCModel.setLabelObj(labelRecordService.taskInfoKeywordList(Long.valueOf(searchTTCModel.getUnique()),searchTTCModel.getSource()));
				esList.add(searchTTCModel);
			}
		});
		PageModel page = new PageModel();
		// Page count is a ceiling division by 6, so 13 hits give 2 + 1 = 3 pages. The whole
		// filtered list still goes into data, and pagenum is only echoed as startIndex.
		page.setTotalPage(esList.size() / 6 + (esList.size() % 6  != 0 ? 1 : 0) );
		page.setTotalCount(esList.size());
		page.setStartIndex(pagenum);
		resultModel.setPage(page);
		resultModel.setData(esList);
	}
	/**
	 *  es 信息id集合得到企业科技成果基本信息列表，用于生产手机发送列表
	 * @param esList
	 * @param role
	 * @return
	 */
	public List<? extends Resourcelibrary> getResourceListByES(List<String> esList,String role){
		// Rows come back for the given ids, one SendMessageModel per row for the four contact
		// roles. The return element type depends on role, so callers must know which of the two
		// lists they receive.
		List<? extends Resourcelibrary> resList = resourcelibraryMapper.selectBatchIds(esList);
		List<SendMessageModel> messageUserList = new ArrayList<SendMessageModel>();
		// "全部" yields one to three contacts per row. The 科技联络人 entry is added only when tel is
		// non-blank and the 研发总监 entry only when technologyContactphone is non-blank. The 企业负责人
		// entry is always added, even if its name and phone are blank.
		if("全部".equals(role)) {  
			//科技联络人 企业负责人 研发总监
			for(int i = 0; i < resList.size(); i++) {
				SendMessageModel messageModel = new SendMessageModel();
				messageModel.setOrgName(resList.get(i).getTitle());
				List<MessageUserModel> userList = new ArrayList<MessageUserModel>();
				// 技术联络人判断
				MessageUserModel technicalContractor = new MessageUserModel();
				if(StringUtils.isNotBlank(resList.get(i).getTel())) {
					technicalContractor.setJob("科技联络人");
					technicalContractor.setName(resList.get(i).getContactor());
					technicalContractor.setTel(resList.get(i).getTel());
					userList.add(technicalContractor);
				}
				MessageUserModel orgContactor = new MessageUserModel();
				orgContactor.setJob("企业负责人");
				orgContactor.setName(resList.get(i).getLegalrepresentativename());
				orgContactor.setTel(resList.get(i).getLegalrepresentativetel());
				userList.add(orgContactor);
				MessageUserModel developLeader = new MessageUserModel();
				developLeader.setJob("研发总监");
				if(StringUtils.isNotBlank(resList.get(i).getTechnologyContactphone())) {
					developLeader.setName(resList.get(i).getTechnologyContact());
					developLeader.setTel(resList.get(i).getTechnologyContactphone());
					userList.add(developLeader);
				}
				messageModel.setResid(resList.get(i).getId());
				messageModel.setUserInfoList(userList);
				messageUserList.add(messageModel);
			}
		}
		// Exactly one contact per row: the 科技联络人 when tel is non-blank, otherwise the 企业负责人 as a
		// fallback.
		if("科技联络人".equals(role)) {   //科技联络人 企业负责人
			for(int i = 0; i < resList.size(); i++) {
				SendMessageModel messageModel = new SendMessageModel();
				messageModel.setOrgName(resList.get(i).getTitle());
				List<MessageUserModel> userList = new ArrayList<MessageUserModel>();
				if(StringUtils.isNotBlank(resList.get(i).getTel())) {
					MessageUserModel technicalContractor = new MessageUserModel();
					technicalContractor.setJob("科技联络人");
					technicalContractor.setName(resList.get(i).getContactor());
					technicalContractor.setTel(resList.get(i).getTel());
					userList.add(technicalContractor);
				}else {
					MessageUserModel orgContactor = new MessageUserModel();
					orgContactor.setJob("企业负责人");
					orgContactor.setName(resList.get(i).getLegalrepresentativename());
					orgContactor.setTel(resList.get(i).getLegalrepresentativetel());
					userList.add(orgContactor);
				}
				messageModel.setResid(resList.get(i).getId());
				messageModel.setUserInfoList(userList);
				messageUserList.add(messageModel);
			}
		}
		// Exactly one contact per row, the legal representative, with no blank check.
		if("企业负责人".equals(role)) {
			for(int i = 0; i < resList.size(); i++) {
				SendMessageModel messageModel = new SendMessageModel();
				messageModel.setOrgName(resList.get(i).getTitle());
				List<MessageUserModel> userList = new ArrayList<MessageUserModel>();
				MessageUserModel orgContactor = new MessageUserModel();
				orgContactor.setJob("企业负责人");
				orgContactor.setName(resList.get(i).getLegalrepresentativename());
				orgContactor.setTel(resList.get(i).getLegalrepresentativetel());
				userList.add(orgContactor);
				messageModel.setResid(resList.get(i).getId());
				messageModel.setUserInfoList(userList);
				messageUserList.add(messageModel);
			}
		}
		// Exactly one contact per row: the 研发总监 when their phone is non-blank, otherwise the
		// 企业负责人.
		if("研发总监".equals(role)) {
			for(int i = 0; i < resList.size(); i++) {
				SendMessageModel messageModel = new SendMessageModel();
				messageModel.setOrgName(resList.get(i).getTitle());
				List<MessageUserModel> userList = new ArrayList<MessageUserModel>();
				if(StringUtils.isNotBlank(resList.get(i).getTechnologyContactphone())) {
					MessageUserModel developLeader = new MessageUserModel();
					developLeader.setJob("研发总监");
					developLeader.setName(resList.get(i).getTechnologyContact());
					developLeader.setTel(resList.get(i).getTechnologyContactphone());
					userList.add(developLeader);
				}else {
					MessageUserModel orgContactor = new MessageUserModel();
					orgContactor.setJob("企业负责人");
					orgContactor.setName(resList.get(i).getLegalrepresentativename());
					orgContactor.setTel(resList.get(i).getLegalrepresentativetel());
					userList.add(orgContactor);
				}
				messageModel.setResid(resList.get(i).getId());
				messageModel.setUserInfoList(userList);
				messageUserList.add(messageModel);
			}
		}
		// No branch above matches "资源库列表", so the raw rows are returned. Any role not among the
		// five literals returns an empty message list.
		if("资源库列表".equals(role)) {  // 资源库集合
			return resList;
		}else {  // 资源所有人集合
			return messageUserList;
		}
	}
	/**
	 * 获取短信列表
	 * @param node
	 * @return
	 */
	public List<MessageListBySmsIdModel> getSmsList(String node){
		// groupingBy collects into a HashMap, so batches come out in hash order, not query order.
		// Every row must have a non-null smsid, because groupingBy rejects null keys.
		List<Sms> smsList = smsMapper.selectList(new EntityWrapper<Sms>().eq("node", node));
		List<MessageListBySmsIdModel> modelList = new ArrayList<>();
		Map<Integer,List<Sms>> map = smsList.stream().collect(Collectors.groupingBy(Sms::getSmsid));
		map.forEach((k,v) -> {
			int successMessageNum = 0;
			int errorMessageNum = 0;
			Set<String> resNameSet = new HashSet<>();
			Set<String> resRoleSet = new HashSet<>();
			Set<String> userRoleSet = new HashSet<>();
			MessageListBySmsIdModel model = new MessageListBySmsIdModel();
			model.setSmsId(k);
			// The batch creator is taken from the first row of the group. groupingBy only makes
			// groups that hold rows, so v.get(0) always exists.
			UserModel userModel = userService.getUserBaseInfo(v.get(0).getCreator());
			model.setCreateName(userModel.getUsername());
			List<Sms> list = new ArrayList<>();
			for(Sms l : v) {
				resNameSet.add(l.getResname());
				resRoleSet.add(l.getResrole());
				userRoleSet.add(l.getUserrole());
				list.add(l);
				// Only the exact status "Ok" counts as a success; any other value, null included,
				// counts as an error. For example, Ok, Ok and Fail give 2 and 1.
				if("Ok".equals(l.getStatus())) {
					successMessageNum ++;
				}else {
					errorMessageNum ++;
				}
			}
			model.setSuccessMessageNum(successMessageNum);
			model.setErrorMessageNum(errorMessageNum);
			model.setResNameSet(resNameSet);
			model.setResRoleSet(resRoleSet);
			model.setUserRoleSet(userRoleSet);
			model.setSmsList(list);
			modelList.add(model);
		});
		return modelList;
	}
	/**
	 * 得到企业年度报表信息
	 * @param title
	 * @param node
	 * @return
	 */
	public List<OrgStatsData> getYearReportList(String title,String node){
		// 先按名字得到企业id
		List<OrganizationInfo> infoList = organizationInfoMapper.getOrgListByNode(title, node);
		// When several organizations share the title within the node, only the first one returned
		// is used. When none match, an empty list is returned without querying the stats table.
		if(CollectionUtils.isNotEmpty(infoList)) {
			Long orgId = infoList.get(0).getId();
			// 去org_stats_data表查统计数据
			List<OrgStatsData> dataList = orgStatsDataMapper.selectList(new EntityWrapper<OrgStatsData>()
					.eq("orgid", orgId).eq("nodeid", node).eq("datatimemonth", "").eq("datastate", 0));
			return dataList;
		}else {
			return new ArrayList<>();
		}
	}	
	
	/**
	 * 求前端去除分页列表数据
	 * @param keyword
	 * @param pagenum
	 * @param userid
	 * @param sort
	 * @param groupid
	 * @param moduleid
	 * @param category
	 * @param tracetype
	 * @param labelName
	 * @param resultModel
	 * @param node
	 */
	public void getResourcelistForAll(String keyword, Integer pagenum, long userid, String sort, String groupid, Integer moduleid, String category,
    		Integer tracetype,String labelName,ResultModel resultModel,String node) {
		
    	// Same filter setup as getResourceList, except that a keyword of "undefined" is not
    	// cleared, and the result gets no user or label enrichment.
    	if(moduleid == 3) {
    		moduleid = 34;
    	}
    	
    	SearchFilterModel filterModel = new SearchFilterModel();
    	filterModel.setFilterKeyword(keyword.trim());
    	filterModel.setSortKeys(sort.trim());
    	filterModel.setFiltergroupid(groupid);
    	filterModel.setFilterModuleId(moduleid);
    	filterModel.setFilterUserId(userid);
    	filterModel.setFiltertracetype(tracetype);
    	filterModel.setFilterCategory1Name(category);
    	
		Set<ResourceChoice> choiceSet = new HashSet<>();
    	if(labelName != null && labelName.length() != 0 && labelName.contains(",")) {
    		choiceSet = resouceChoiceService.filterSearchFilterModel(filterModel, labelName,node);
    	}
    	org.springframework.data.domain.Page<ElasticSearchTTCModel> pagelist = null;
    	// Both branches issue the same two queries: a page of 6 to learn the total, then a page
    	// the size of the total. So every module gets all hits, with morescreening "0" and
    	// potentiallibrary 0.
    	if(moduleid != 43 && moduleid != 44) {
    		pagelist = searchService.getResourcelist(filterModel, pagenum, 6, choiceSet, "0",0);
    		// 再发起一次查询去除分页 (a page size of 0 is refused, so with no hits the empty result stays)
    		if(pagelist.getTotalElements() > 0) {
    		pagelist = searchService.getResourcelist(filterModel, pagenum, 
        			Integer.valueOf(String.valueOf(pagelist.getTotalElements())),choiceSet, "0",0);
    		}
    	}else {
    		pagelist = searchService.getResourcelist(filterModel, pagenum, 6, choiceSet, "0",0);
    		if(pagelist.getTotalElements() > 0) {
    		pagelist = searchService.getResourcelist(filterModel, pagenum, 
    			Integer.valueOf(String.valueOf(pagelist.getTotalElements())),	choiceSet, "0", 0);
    		}
    	}

    	PageModel page = new PageModel();
    	page.setTotalPage(pagelist.getTotalPages());
    	page.setTotalCount(pagelist.getTotalElements());
    	page.setStartIndex(pagenum);
    	resultModel.setPage(page);
    	List<ElasticSearchTTCModel> list = pagelist.getContent();
    	resultModel.setData(list);
	
	}
	
	/**
	 * 推荐项目根据推荐码查询该资源的某年紧急报表信息
	 * @param orgcode
	 * @param year
	 * @return
	 */
	public ResourceForTLModel getResByOrgcode(String orgcode,String year) {
		ResourceForTLModel resourceModel = new ResourceForTLModel();
		// Only the first resource with this code is used. Its oid, not its id, keys every child
		// table below. With no match, the model is returned with nothing set.
		List<Resourcelibrary> list = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("code", orgcode));
		if(list.size() != 0) {
			Resourcelibrary resourcelibrary = list.get(0);
			Long orgId = resourcelibrary.getOid();
			String orgName = resourcelibrary.getTitle();
			resourceModel.setOrgName(orgName);
			String remark = resourcelibrary.getRemark();
			resourceModel.setRemark(remark);
			List<ResQualityLk> qualityLkList = resQualityLkMapper.selectList(new EntityWrapper<ResQualityLk>().eq("orgid", orgId));
			// The year filter is a substring test on each record's text, so "2019" matches any
			// value containing "2019". A null year throws NullPointerException, and records whose field is null are skipped.
			List<ResQualityLk> qualityLkList1 = qualityLkList.stream().filter(q -> q.getInfo() != null && q.getInfo().contains(year)).collect(Collectors.toList());
			resourceModel.setResQualityLkList(qualityLkList1);
			
			// The remaining lists use the same substring year test on by1 instead of info.
			// Research findings at the end are keyed by companyid rather than orgid.
			List<OrgHighTechnical> highTechnicalList = orgHighTechnicalMapper.selectList(new EntityWrapper<OrgHighTechnical>().eq("orgid", orgId));
			List<OrgHighTechnical> highTechnicalList1 = highTechnicalList.stream().filter(o -> o.getBy1() != null && o.getBy1().contains(year)).collect(Collectors.toList());
			resourceModel.setHighTechnicalList(highTechnicalList1);
			
			List<OrgResearchCenter> researchCenterList = orgResearchCenterMapper.selectList(new EntityWrapper<OrgResearchCenter>().eq("orgid", orgId));
			List<OrgResearchCenter> researchCenterList1 = researchCenterList.stream().filter(o -> o.getBy1() != null && o.getBy1().contains(year)).collect(Collectors.toList());
			resourceModel.setResearchCenterList(researchCenterList1);
			
			List<OrgNewlyTechnical> newlyTechnicalList = orgNewlyTechnicalMapper.selectList(new EntityWrapper<OrgNewlyTechnical>().eq("orgid", orgId));
			List<OrgNewlyTechnical> newlyTechnicalList1 = newlyTechnicalList.stream().filter(o -> o.getBy1() != null && o.getBy1().contains(year)).collect(Collectors.toList());
			resourceModel.setNewlyTechnicalList(newlyTechnicalList1);
			
			List<OrgInstitute> orgInstituteList = orgInstituteMapper.selectList(new EntityWrapper<OrgInstitute>().eq("orgid", orgId));
			List<OrgInstitute> orgInstituteList1 = orgInstituteList.stream().filter(o -> o.getBy1() != null && o.getBy1().contains(year)).collect(Collectors.toList());
			resourceModel.setInstituteList(orgInstituteList1);
			
			List<CompanyResearchfindingLk> researchList = researchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>().eq("companyid", orgId));
			List<CompanyResearchfindingLk> researchList1 =researchList.stream().filter(o -> o.getBy1() != null && o.getBy1().contains(year)).collect(Collectors.toList());
			resourceModel.setResearchList(researchList1);
			
			List<CompanyNewProduct> newProductList = companyNewProductMapper.selectList(new EntityWrapper<CompanyNewProduct>().eq("orgid", orgId));
			List<CompanyNewProduct> newProductList1 = newProductList.stream().filter(o -> o.getBy1() != null && o.getBy1().contains(year)).collect(Collectors.toList());
			resourceModel.setProductList(newProductList1);
		}
			
		return resourceModel;
	}
	
	public void deleteNotice(String resid) {
		// resid must name an existing row, because its creator and snowflake id are read below. It
		// must also be numeric for the Integer.valueOf calls.
		Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
		// Pictures are deleted first, while the row and its creator are still readable. Only
		// pictures under module 30001 for this notice and its creator are removed.
		systemPictureMapper.delete(new EntityWrapper<SystemPicture>().eq("moduleid", 30001).eq("infoid", resid).eq("creator", resourcelibrary.getCreator()));//删除通知公告关联照片
		//删除es库中的通知公告
		Long snowflakeId = resourcelibrary.getSnowflakeid();
		resourcelibraryMapper.deleteById(resourcelibrary);
		resTypeLkMapper.delete(new EntityWrapper().eq("resid", Integer.valueOf(resid)));
		resourceclassrelationMapper.delete(new EntityWrapper().eq("resid", Integer.valueOf(resid)));
		// actionGet blocks until the index delete finishes. If it throws, the MySQL deletes above
		// have already run, unless a caller's transaction rolls them back.
		client.prepareDelete(elasticSearchUtil.getES_INDEXNAME(), elasticSearchUtil.getES_TYPENAME(), String.valueOf(snowflakeId)).execute().actionGet();
		try {
			// Pauses one second before returning. An interrupt during the pause surfaces as a
			// RuntimeException.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			throw new RuntimeException("通知公告库删除索引库数据异常");
		}
	}
	
	/**
	 * 根据资源库主键id得到浏览量以及图片信息
	 * @param resid
	 * @param creator
	 * @return
	 */
	public List<SystemPicture> getPictureList(String resid,long creator) {
		Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
		// The count is raised by one and written to MySQL first, then the same value is pushed to
		// the index. A count above Integer.MAX_VALUE would throw NumberFormatException in the
		// conversion below.
		long visitNum = resourcelibrary.getVisitcount() + 1;
		Integer visitNumES = Integer.valueOf(String.valueOf(visitNum));
		resourcelibrary.setVisitcount(visitNum);
		resourcelibraryMapper.updateById(resourcelibrary);

        // The index document is found by resource id, and its own snowflake id addresses the
        // update.
        ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(Long.valueOf(resid));
        UpdateQuery updateQuery = new UpdateQuery();
        updateQuery.setId(elasticSearchTTCModel.getSnowflakeID());
        updateQuery.setIndexName(elasticSearchUtil.getES_INDEXNAME());
        updateQuery.setType(elasticSearchUtil.getES_TYPENAME());
        // With doc-as-upsert, a missing document is created from the partial doc instead of
        // failing the update.
        updateQuery.setDoUpsert(true);
		updateQuery.setClazz(elasticSearchTTCModel.getClass());
		try {
			// The partial doc carries only visitcount. refresh(true) makes the new count visible
			// to searches at once, and retryOnConflict(5) retries up to five times on version
			// conflicts.
			updateQuery.setUpdateRequest(new UpdateRequest().doc(XContentFactory.jsonBuilder().startObject().field("visitcount",visitNumES).endObject()).refresh(true).retryOnConflict(5));
			elasticsearchTemplate.update(updateQuery);
		} catch (IOException e) {
			throw new RuntimeException("桐庐通知公告库修改索引库浏览量数据时发生异常！");
		}
		// Pictures are filtered by the caller's creator, not by the row's creator as in
		// deleteNotice.
		List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("moduleid", 30001).eq("infoid", resid).eq("creator", creator));
		return pictureList;
	}

	/**
	 * 根据主键unique得到es中的科技/政务资源库数据
	 * @param unique
	 * @return
	 */
	public ElasticSearchTTCModel getESDataByUnique(Long unique) {
		// Delegates to the same lookup by resource id used above, with no further mapping.
		ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(unique);
		return elasticSearchTTCModel;
	}

	/**
	 * 导出资源库列表
	 * @param requestModel
	 * @param exportIndexModel
	 * @return
	 */
	public HSSFWorkbook exportResourceList(RequestModel requestModel,ExportIndexModel exportIndexModel) {

		List<String> uniqueList = exportIndexModel.getUniqueList();
		// Only sections with at least one configured column are kept. basicFlag records whether
		// any kept section is titled 工商注册信息 or 基本信息, and otherFlag whether any other kept section
		// exists. These flags decide which detail calls run below.
		int count = exportIndexModel.getIndexMapList().size();
		boolean basicFlag = false;
		boolean otherFlag = false;
		List<ResourceIndexTitleModel> indexMapList = new ArrayList<>();
		for(int i = 0;i < count;i++) {
			if(exportIndexModel.getIndexMapList().get(i).getSecondPageSettingList().size() > 0) {
				indexMapList.add(exportIndexModel.getIndexMapList().get(i));
				if("工商注册信息".equals(exportIndexModel.getIndexMapList().get(i).getTitle()) || "基本信息".equals(exportIndexModel.getIndexMapList().get(i).getTitle())) {
					basicFlag = true;
				}else {
					otherFlag = true;
				}
			}
		}
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = null;
		HSSFRow row = null;
		for(int i = 0;i < indexMapList.size();i++) {
			int flag = 1;
			String title = indexMapList.get(i).getTitle();
			// Excel sheet names may not contain "/", so it is stripped. The lookup below strips it
			// the same way. Two sections with the same stripped title would make createSheet
			// throw.
			if(title.contains("/")) {
				title = title.replace("/","");
			}
			sheet = workbook.createSheet(title);
			row = sheet.createRow(0);
			row.createCell(0).setCellValue("序号");
			// The 12 ASCII bytes give 12 × 2 × 256 = 6144 width units, which is 24 characters,
			// since POI measures width in 1/256 of a character.
			sheet.setColumnWidth(0,"aaaaaaaaaaaa".getBytes().length * 2 * 256);
			List<HashMap<String,String>> secondPageSettingList = indexMapList.get(i).getSecondPageSettingList();
			for(int j = 0;j < secondPageSettingList.size();j++) {
				// Columns titled 主键, 是否有效 or 图片 get no header cell, and flag advances only for
				// kept titles. For example, titles A, 主键, B put A in cell 1 and B in cell 2.
				if("主键".equals(secondPageSettingList.get(j).get("title")) || "是否有效".equals(secondPageSettingList.get(j).get("title")) || "图片".equals(secondPageSettingList.get(j).get("title"))) {
					continue;
				}
				row.createCell(flag++).setCellValue(secondPageSettingList.get(j).get("title"));
			}
		}
		// Second pass: for each section and each resource, the detail is fetched again and its
		// units are written under the matching header cells.
		for(int j = 0;j < indexMapList.size();j++) {//循环二级栏目
			int sort = 1;
			String indexMapTitle = indexMapList.get(j).getTitle();
			HSSFSheet sheet1 = workbook.getSheet(indexMapTitle.contains("/") ? indexMapTitle.replace("/","") : indexMapTitle);
			// i starts at 1 so it doubles as the data row index below the header, with
			// uniqueList.get(i-1) giving the resource.
			for(int i = 1;i <= uniqueList.size();i++) {//循环资源
				List<InfoSectionModel> basicInfoSectionList = new ArrayList<>();
				List<InfoSectionModel> infoSectionList = new ArrayList<>();
				if(basicFlag && (indexMapTitle.equals("工商注册信息") || indexMapTitle.equals("基本信息"))) {
					// Basic sections read getResourceDetail and all others read
					// getResourceOtherDetail. The detail is refetched per section and per
					// resource, so n sections and m resources make n × m calls.
					basicInfoSectionList = resourceServiceImpl.getResourceDetail(Long.valueOf(uniqueList.get(i-1)),requestModel.getUserid(),requestModel.getNode(),1000001,0).getInfoSectionList();
					basicInfoSectionList.forEach(l->{
						infoSectionList.add(l);
					});
				}
				if(otherFlag && (!indexMapTitle.equals("工商注册信息") && !indexMapTitle.equals("基本信息"))){
					List<InfoSectionModel> otherInfoSectionList = resourceServiceImpl.getResourceOtherDetail(Long.valueOf(uniqueList.get(i-1)),requestModel.getUserid(),requestModel.getNode(),1000001,0,true).getInfoSectionList();
					otherInfoSectionList.forEach(l->{
						infoSectionList.add(l);
					});
				}
				// Basic sections get one row per resource, at index i and numbered i. Other
				// sections instead get one row per unit group from the running sort counter, so a
				// resource may span several rows.
				if((indexMapTitle.equals("工商注册信息") || indexMapTitle.equals("基本信息"))) {
					row = sheet1.createRow(i);
					row.createCell(0).setCellValue(String.valueOf(i));
					sheet1.setColumnWidth(0,"aaaaaaaaaaaa".getBytes().length * 2 * 256);
				}
				// getLastCellNum is one past the last header index, so the loop below also probes
				// that empty cell. isIndexTitleValid returns false there because getCell gives
				// null.
				short firstCellNum = sheet1.getRow(0).getFirstCellNum();
				short lastCellNum = sheet1.getRow(0).getLastCellNum();
				log.info("infoSectionList:{}", JSONObject.toJSONString(infoSectionList));
				for(int k = 0;k < infoSectionList.size();k++) {//循环二级栏目下的三级栏目
					// Only info sections whose title equals this sheet's section title are
					// written; every other section is ignored for this sheet.
					if(indexMapTitle.equals(infoSectionList.get(k).getTitle())) {//判断循环出来的二级栏目是否源栏目相等
						List<HashMap<String,String>> secondPageSettingList = indexMapList.get(j).getSecondPageSettingList();
						if(secondPageSettingList.size() > 0) {//判断配置的二级栏目是否有三级标题名称
							List<List<InfoUnitModel>> dataUnitList = new ArrayList<>();
							// Units are cut into groups of the configured column count, skipped
							// titles included. For example, 3 columns and 6 units give 2 groups.
							dataUnitList = splitUnitList(infoSectionList.get(k).getUnitlist(),secondPageSettingList.size());
							if(indexMapTitle.equals("工商注册信息") || indexMapTitle.equals("基本信息")) {
								dataUnitList = splitUnitList(infoSectionList.get(k).getUnitlist(),secondPageSettingList.size());
							}
							for(int m = 0;m < dataUnitList.size();m++) {
								if(!indexMapTitle.equals("工商注册信息") && !indexMapTitle.equals("基本信息")) {
									// Non-basic groups each open a new row at the current sort
									// value. Basic groups all write into the resource's single row
									// created above.
									row = sheet1.createRow(sort);
									row.createCell(0).setCellValue(String.valueOf(sort));
									sheet1.setColumnWidth(0,"aaaaaaaaaaaa".getBytes().length * 2 * 256);
								}
								for(int m1 = 0;m1 < dataUnitList.get(m).size();m1++) {
									for(int f = 0;f < secondPageSettingList.size();f++) {
										String secondPageSettingTitle = secondPageSettingList.get(f).get("title");
										if(StringUtils.isNotBlank(secondPageSettingTitle) && !"主键".equals(secondPageSettingTitle) && !"是否有效".equals(secondPageSettingTitle) && dataUnitList.get(m) != null && dataUnitList.get(m).get(m1) != null) {
											String indexTitle = dataUnitList.get(m).get(m1).getTitle();
											String content = dataUnitList.get(m).get(m1).getContent();
											if(StringUtils.isNotBlank(indexTitle) && !"主键".equals(indexTitle) && !"是否有效".equals(indexTitle)){
												// A unit is written to cell n only when its title
												// equals the configured title and the header text at
												// n. For example, a unit titled X with configured
												// column X and header X at cell 3 writes its content
												// into cell 3.
												for(int n = firstCellNum;n <= lastCellNum;n++) {
													if(isIndexTitleValid(indexTitle,secondPageSettingTitle,sheet1,n)) {
														// For 资质文件, the first and last characters of the
														// content are dropped and the rest is parsed as one
														// SystemPicture JSON object. The cell gets a fixed
														// URL prefix plus its photoName.
														if("资质文件".equals(indexTitle) && null != content) {
															String s = content.substring(1,content.length()-1);
															SystemPicture systemPicture = JSONObject.parseObject(s,SystemPicture.class);
															row.createCell(n).setCellValue("http://pic.resource-hub.example/" + systemPicture.getPhotoName());
														}else {
															row.createCell(n).setCellValue(content);
														}
													}
												}
											}
										}
									}
								}
								// sort advances per group in every section, but it only numbers
								// rows in non-basic sections.
								sort++;
							}
						}
					}
				}
			}
		}
		return workbook;
	}

	/**
	 * 判断ExcelTitle和接收的title是否正确对应
	 * @param indexTitle
	 * @param secondPageSettingTitle
	 * @param sheet1
	 * @param n
	 * @return
	 */
	public boolean isIndexTitleValid(String indexTitle,String secondPageSettingTitle,HSSFSheet sheet1,int n) {
		// True only when both titles match and the header cell at n exists with that text. A null
		// sheet gives false. Header cells are always written as strings above, so
		// getStringCellValue reads them directly.
		if(indexTitle.equals(secondPageSettingTitle)) {
			if(sheet1 != null && sheet1.getRow(0).getCell(n) != null && indexTitle.equals(sheet1.getRow(0).getCell(n).getStringCellValue())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 按指定长度将单元列表分割为多组
	 * @param unitlist
	 * @param lastCellNum
	 * @return
	 */
	public List<List<InfoUnitModel>> splitUnitList(List<InfoUnitModel> unitlist,int lastCellNum){
		List<List<InfoUnitModel>> newUnitList = new ArrayList<>();
		// flagValue counts units not yet grouped, and the loop ends when it reaches 0. lastCellNum
		// must be positive, because with 0 and a non-empty list the inner loop adds nothing and
		// flagValue never falls.
		int flagValue = unitlist.size();
		while(flagValue != 0) {
			List<InfoUnitModel> unitBackupList = new ArrayList<>();
			// Each pass takes the next lastCellNum units, starting at (groups already built) ×
			// lastCellNum. For example, 6 units with lastCellNum 3 give [0..2] and [3..5]. When
			// the unit count is not a whole multiple of lastCellNum, the last group is shorter.
			// An empty unitlist returns an empty list.
			for(int i = (0 + newUnitList.size() * lastCellNum);i < lastCellNum + newUnitList.size() * lastCellNum && i < unitlist.size();i++) {
				unitBackupList.add(unitlist.get(i));
				flagValue --;
			}
			newUnitList.add(unitBackupList);
		}
		return newUnitList;
	}

	/**
	 * 根据主键id将es中对应的资源置为无效(科技/政务资源库)
	 * @param id
	 */
	public void deleteById(Integer id) {
		// Soft-disables in the index only, by setting isenable to "0". The MySQL row is left as it
		// is. A missing row or a missing document changes nothing.
		Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(id);
		if(resourcelibrary != null) {
			ElasticSearchTTCModel model = (ElasticSearchTTCModel) resourceRepository.findOne(resourcelibrary.getSnowflakeid());
			// The document found by snowflake id is disabled only when its unique equals the given
			// id. A null or non-numeric unique throws NumberFormatException.
			if(model != null && id.equals(Integer.valueOf(model.getUnique()))) {
				model.setIsenable("0");
				// save rewrites the whole loaded document with the changed flag, not just
				// isenable.
				resourceRepository.save(model);
			}
		}
	}
}
