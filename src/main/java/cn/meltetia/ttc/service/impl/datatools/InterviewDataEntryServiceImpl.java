package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.common.ElasticSearchUtil;
import cn.meltetia.ttc.common.ImageSpiderCommon;
import cn.meltetia.ttc.config.properties.PushProperties;
import cn.meltetia.ttc.dao.CategoryMapper;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.CompanyAbutmentStatusMapper;
import cn.meltetia.ttc.dao.CompanyDeclareprojectLkMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyHignendproductLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyLabLkMapper;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyProjectLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.CompanySpecialtyLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.ConnectionotherinfoMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.HistoryRecordMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCustomInfoMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SubsidiesListMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.dao.SysPageNodeLkMapper;
import cn.meltetia.ttc.dao.SysRoleMapper;
import cn.meltetia.ttc.dao.SysRolePageLkMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.dao.UnionOrgLkMapper;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.datatools.interview.InterviewListModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionRepository;
import cn.meltetia.ttc.model.label.LabelIntelligentCustomInfoRepository;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.entry.SubsidiesListService;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.activity.ActivityInfoServiceBakImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.label.LabelCommonService;
import cn.meltetia.ttc.service.impl.mybaits.NoderelationServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.SysUsersTaskInfoServiceImpl;
import cn.meltetia.ttc.service.impl.resource.ResourceLibraryServiceImpl;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.stereotype.Service;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysPage;
import org.apache.commons.collections4.CollectionUtils;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysPageNodeLk;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import java.util.Date;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.springframework.transaction.annotation.Transactional;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.entity.UnionOrgLk;
import cn.meltetia.ttc.entity.Category;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.HistoryRecord;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.CompanyAbutmentStatus;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.organization.OrganizationModel;
import java.util.HashMap;
import cn.meltetia.ttc.entity.Connectionotherinfo;
import lombok.AllArgsConstructor;
import lombok.Data;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.SysRole;
import cn.meltetia.ttc.entity.SysSection;
import cn.meltetia.ttc.model.user.RoleModel;
import cn.meltetia.ttc.model.user.RolePageModel;
import java.util.HashSet;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.LabelIntelligentCustomInfo;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.label.LabelIntelligentCustomInfoModel;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.entity.SubsidiesList;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.excel.ExcelUtils;
import cn.meltetia.ttc.excel.interview.InterviewInfoDataModel;
import cn.meltetia.ttc.excel.subsidies.SubsidiesListData;
import cn.meltetia.ttc.exception.ErrorCode;
import cn.meltetia.ttc.exception.ExcelHeadException;
import cn.meltetia.ttc.model.export.BasicExportParam;
import cn.meltetia.ttc.model.export.InterviewExport;
import cn.meltetia.ttc.model.export.InterviewExportParam;
import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import javax.servlet.http.HttpServletRequest;
import org.apache.commons.io.IOUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeSet;
import cn.meltetia.ttc.entity.Company;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;

/**
 * Backs the interview list screens. Each list method fills a ResultModel with a page of
 * InterviewListModel rows and adds related records to each row. The added records cost extra
 * queries per row, so the page size limits how much work one call does.
 */
@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    private static final Logger log = LoggerFactory.getLogger(InterviewDataEntryServiceImpl.class);

    @Autowired
    private PushProperties pushProperties;

    @Autowired
    private ImageSpiderCommon imageSpiderCommon;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;

    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;

    @Autowired
    private UserServiceImpl userService;

    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;

    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;

    @Autowired
    private CompanyDeclareprojectLkMapper companyDeclareprojectLkMapper;

    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;

    @Autowired
    private CompanyHignendproductLkMapper companyHignendproductLkMapper;

    @Autowired
    private CompanyIurLkMapper companyIurLkMapper;

    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;

    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;

    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;

    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;

    @Autowired
    private CompanySpecialtyLkMapper companySpecialtyLkMapper;

    @Autowired
    private CompanyLabLkMapper companyLabLkMapper;

    @Autowired
    private SysRolePageLkMapper sysRolePageLkMapper;

    @Autowired
    private SysRoleMapper sysRoleMapper;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ResDtLkMapper resDtLkMapper;

    @Autowired
    private NodeClassificationLkMapper nodeClassificationLkMapper;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private ClickRecordMapper clickRecordMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private SysPageMapper sysPageMapper;

    @Autowired
    private NoderelationServiceImpl noderelationService;

    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;

    @Autowired
    private InfoPageServiceImpl infoPageService;

    @Autowired
    private CommonServiceImpl commonServiceImpl;

    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;

    @Autowired
    private SysPageNodeLkMapper sysPageNodeLkMapper;

    @Autowired
    private PushIntegralServiceImpl pushIntegralService;

    @Autowired
    private SysPageNodeLkMapper pageNodeLkMapper;

    @Autowired
    private CompanyProjectLkMapper companyProjectLkMapper;

    @Autowired
    private CompanyAbutmentStatusMapper companyAbutmentStatusMapper;

    @Autowired
    private TypeentryMapper typeentryMapper;

    @Autowired
    private HistoryRecordMapper historyRecordMapper;

    @Autowired
    private CompanyAbutLkMapper companyAbutLkMapper;

    @Autowired
    private SysUsersTaskInfoServiceImpl sysUsersTaskInfoService;

    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;

    @Autowired
    private SysUsersTaskRecordMapper sysUsersTaskRecordMapper;

    @Autowired
    private ResourceLibraryServiceImpl resourceLibraryService;

    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;

    @Autowired
    private SysUsersMapper sysUsersMapper;

    @Autowired
    private DemandRewardMapper demandRewardMapper;

    @Autowired
    private UnionOrgLkMapper unionOrgLkMapper;

    @Autowired
    private ResTypeLkMapper resTypeLkMapper;

    @Autowired
    private ResourceclassrelationMapper resourceclassrelationMapper;

    @Autowired
    private SearchServiceImpl searchService;

    @Autowired
    private LabelCommonService labelCommonService;

    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;

    @Autowired
    private LabelIntelligentCustomInfoMapper labelIntelligentCustomInfoMapper;


    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;

    @Autowired
    private LabelIntelligentCustomInfoRepository labelIntelligentCustomInfoRepository;

    @Autowired
    private LabelIntelligentConnectionRepository labelIntelligentConnectionRepository;

    @Autowired
    private SubsidiesListMapper subsidiesListMapper;

    @Autowired
    private SubsidiesListService subsidiesListService;

    @Autowired
    private ImgServiceImpl imgService;

    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;

    @Autowired
    private ElasticSearchUtil elasticSearchUtil;


    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;

    @Autowired
    private ConnectionotherinfoMapper connectionotherinfoMapper;



    @Autowired
    private CategoryMapper categoryMapper;


    @Autowired
    private CompanyStaffInfoMapper companyStaffInfoMapper;

    @Autowired
    private ActivityInfoServiceBakImpl activityInfoServiceBak;


    @Autowired
    private TrackLogMapper trackLogMapper;



    /**
     * @Description:      数据录入
     */
    @Override
    public int dateEntry(Object object) {
        // Returns 1 for any argument and never reads the object.
        return 1;
    }

    @Override
    public List<Object> getDateEntry() {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    /**
     * @return cn.meltetia.ttc.model.common.ResultModel
     * @Description:      获取我的采访列表
     */
    public ResultModel getMyConnectioninfoList(PageModel pageModel, long userid, String keyword, int funid, String node) {
        // Lists the interviews the given user created. Every count, resource list and user list on
        // a row is taken from this user's own records only.
        ResultModel resultModel = new ResultModel<>();
        List<InterviewListModel> list = new ArrayList<>();
        // The first Page argument is the page number, starting at 1, not a row offset.
        Page<InterviewListModel> page = new Page<>(pageModel.getStartIndex(), pageModel.getPageSize());
         List<Long> funidlist =  getNodeFunlist(funid);
        System.out.println("funidlist***:"+JSON.toJSONString(funidlist));
        // The keyword is wrapped in % for a LIKE match. An empty keyword gives "%%", which matches
        // every non-null value. A null keyword turns into the literal pattern "%null%".
        page.setRecords(organizationInfoMapper.getInterviewListByUserid(page, userid, "%" + keyword + "%", funid,funidlist, node));
        // The total comes from a separate count query. It must receive the same filter arguments
        // as the records query, or the page count will disagree with the rows returned.
        page.setTotal(organizationInfoMapper.getInterviewListByUseridCount(userid, "%" + keyword + "%",funid, funidlist, node).intValue());
        // With no matches the totals on pageModel are left as the caller sent them, and the data
        // list stays empty.
        if (page.getTotal() > 0) {
            // The total is narrowed to int, so counts above Integer.MAX_VALUE would wrap.
            pageModel.setTotalCount((int) page.getTotal());
            pageModel.setTotalPage((int) page.getPages());
            list = page.getRecords();
            System.out.println("list:"+JSON.toJSONString(list));
            list.forEach(l -> {
                Long connId = l.getConnid();
                System.out.println("connId: " + connId);
                // orderBy with false sorts by id descending, so the newest resource link comes
                // first in resourceIdList.
                List<ResDtLk> resDtLkList = resDtLkMapper.selectList(new EntityWrapper().eq("connid",connId).orderBy(true, "id", false));
                System.out.println("resDtLkList: " + resDtLkList);
                List<Long> resourceIdList = resDtLkList.stream().map(r -> r.getResid()).collect(Collectors.toList());
                l.setResourceIdList(resourceIdList);
                System.out.println("resourceIdList: " + resourceIdList);
                // Counts only the links this user made to the organisation. The sort order has no
                // effect on the size.
                List<ConnOrgLk> countlist = connOrgLkMapper.selectList(new EntityWrapper().eq("orgid", l.getId()).eq("creator", userid).orderBy(true, "id", false));
                System.out.println("countlist: "+countlist);
                l.setCount(countlist.size());
                List<UserModel> userlist = new ArrayList<>();
                // The user list on every row holds exactly one entry, the requesting user, fetched
                // again for each row.
                UserModel userModel = userService.getUserBaseInfo(userid);
                userlist.add(userModel);
                l.setUserlist(userlist);
            });
        }
        resultModel.setPage(pageModel);
        resultModel.setData(list);
        return resultModel;
    }

    /**
     * @return cn.meltetia.ttc.model.common.ResultModel
     * @Description:      获取我的采访列表
     */
    public ResultModel getMyInterviewInfoList(long userid,int funid, String node) {
        // Same enrichment as getMyConnectioninfoList, but without paging or a keyword. Every
        // matching row is loaded, so the result size has no upper bound.
        ResultModel resultModel = new ResultModel<>();
        List<InterviewListModel> list = new ArrayList<>();
        List<Long> funidlist =  getNodeFunlist(funid);
        List<InterviewListModel> interviewListModels = organizationInfoMapper.getInterviewListByUid(userid, funid, funidlist, node);
        list = interviewListModels;
        list.forEach(l -> {
            Long connId = l.getConnid();
            List<ResDtLk> resDtLkList = resDtLkMapper.selectList(new EntityWrapper().eq("connid",connId).orderBy(true, "id", false));
            List<Long> resourceIdList = resDtLkList.stream().map(r -> r.getResid()).collect(Collectors.toList());
            l.setResourceIdList(resourceIdList);
            List<ConnOrgLk> countlist = connOrgLkMapper.selectList(new EntityWrapper().eq("orgid", l.getId()).eq("creator", userid).orderBy(true, "id", false));
            l.setCount(countlist.size());
            List<UserModel> userlist = new ArrayList<>();
            UserModel userModel = userService.getUserBaseInfo(userid);
            userlist.add(userModel);
            l.setUserlist(userlist);
        });
        resultModel.setData(list);
        return resultModel;
    }


    /**
     * @return cn.meltetia.ttc.model.common.ResultModel
     * @Description:      获取全部采访列表
     */
    public ResultModel getAllConnectioninfoClaidList(PageModel pageModel, long userid, String keyword, long claid, int funid) {
        ResultModel resultModel = new ResultModel<>();
        List<InterviewListModel> list = new ArrayList<>();
        //第一次进来加载大分类 claid = 0
        if (claid == 0) {
            Page<ConinfoClassification> page = new Page<>(pageModel.getStartIndex(), pageModel.getPageSize());
            // The list query and the count query take the same literal argument. Changing it in
            // one place and not the other will break paging.
            page.setRecords(coninfoClassificationMapper.getClaidListPage(page, "%" + keyword + "%",81));
            page.setTotal(coninfoClassificationMapper.getClaidListPageCount("%" + keyword + "%",81).intValue());
            if (page.getTotal() > 0) {
                pageModel.setTotalCount((int) page.getTotal());
                pageModel.setTotalPage((int) page.getPages());
                resultModel.setArrayList(page.getRecords());
            }
        } else {
            //如果是第一页，查询分类
            if (pageModel.getStartIndex() == 1) {
                List<ConinfoClassification> claidilist = coninfoClassificationMapper.getClaidList(claid,"%" + keyword + "%");
                resultModel.setArrayList(claidilist);
            }
            Page<InterviewListModel> page = new Page<>(pageModel.getStartIndex(), pageModel.getPageSize());
            page.setRecords(organizationInfoMapper.getInterviewList(page, "%" + keyword + "%", claid));
            page.setTotal(organizationInfoMapper.getInterviewListCount("%" + keyword + "%", claid).intValue());
            if (page.getTotal() > 0) {
                pageModel.setTotalCount((int) page.getTotal());
                pageModel.setTotalPage((int) page.getPages());
                list = page.getRecords();
                list.forEach(l -> {
                    // Here the count covers links from every creator, not only the current user.
                    List<ConnOrgLk> countlist = connOrgLkMapper.selectList(new EntityWrapper().eq("orgid", l.getId()));
                    l.setCount(countlist.size());
                    List<UserModel> userlist = new ArrayList<>();
                    // The set keeps each creator once, while the count keeps every link. For
                    // example, three links made by users 5, 5 and 9 give a count of 3 and a user
                    // list of two entries. Collectors.toSet does not guarantee an order, so the
                    // order of the user list is not fixed.
                    Set<Long> useridset = countlist.stream().map(c -> c.getCreator()).collect(Collectors.toSet());
                    useridset.forEach(u -> {
                        UserModel userModel = userService.getUserBaseInfo(u);
                        userlist.add(userModel);
                    });
                    l.setUserlist(userlist);
                });
            }
            resultModel.setData(list);
        }
        // The page model is returned on both paths, so the client can always read the totals, even
        // when no rows matched.
        resultModel.setPage(pageModel);
        return resultModel;
    }


    /**
     * @return cn.meltetia.ttc.model.common.ResultModel
     * @Description:      获取全部采访列表
     */
    public ResultModel getAllConnectioninfoList(PageModel pageModel, long userid, String keyword,int funid,String node) {
        ResultModel resultModel = new ResultModel<>();
        List<InterviewListModel> list = new ArrayList<>();
        Page<InterviewListModel> page = new Page<>(pageModel.getStartIndex(), pageModel.getPageSize());
        // The node's sub-nodes and its page template are resolved before the function-id list is
        // built, because that list is derived from the template together with funid.
        List<String> nodeList = getNodeSonByNode(node);
        String pagetemplate = infoPageService.getNodePageTempalte(node);
        List<Long> funidlist =  getNodeFunlist(pagetemplate, funid);
        // Records and count again share identical filters: keyword pattern, funid, funidlist and
        // nodeList.
        page.setRecords(organizationInfoMapper.getInterviewListTwo(page, "%" + keyword + "%", funid,funidlist,nodeList));
        page.setTotal(organizationInfoMapper.getInterviewListCountTwo("%" + keyword + "%",funid,funidlist,nodeList).intValue());
        if (page.getTotal() > 0) {
            pageModel.setTotalCount((int) page.getTotal());
            pageModel.setTotalPage((int) page.getPages());
            list = page.getRecords();
            list.forEach(l -> {
                // The per-row count repeats the same keyword, funid and node filters. It therefore
                // counts only the connection records that match the current search, not every
                // record of the organisation.
                List<ConnectioninfoModel> countlist = connectioninfoMapper.getConnectionByOrgid(l.getId(), "%" + keyword + "%", funid, funidlist, nodeList);
                l.setCount(countlist.size());
                List<UserModel> userlist = new ArrayList<>();
                // Creators are de-duplicated as in getAllConnectioninfoClaidList. The count still
                // includes each matching record once.
                Set<Long> useridset = countlist.stream().map(c -> c.getCreator()).collect(Collectors.toSet());
                useridset.forEach(u -> {
                    UserModel userModel = userService.getUserBaseInfo(u);
                    userlist.add(userModel);
                });
                l.setUserlist(userlist);
            });
        }
        resultModel.setData(list);
        resultModel.setPage(pageModel);
        return resultModel;
    }

    /**
     * @return cn.meltetia.ttc.model.common.ResultModel
     * @Description:      获取全部采访列表 ，并包含资源
     */
    public ResultModel getAllViewConnectioninfoList(PageModel pageModel, long userid, String keyword,int funId,String node) {
        // Same as getAllConnectioninfoList, except that each row also carries its resource ids,
        // newest link first.
        ResultModel resultModel = new ResultModel<>();
        List<InterviewListModel> list = new ArrayList<>();
        Page<InterviewListModel> page = new Page<>(pageModel.getStartIndex(), pageModel.getPageSize());
        List<String> nodeList = getNodeSonByNode(node);
        String pagetemplate = infoPageService.getNodePageTempalte(node);
        List<Long> funidlist =  getNodeFunlist(pagetemplate, funId);
        page.setRecords(organizationInfoMapper.getInterviewListTwo(page, "%" + keyword + "%", funId,funidlist,nodeList));
        page.setTotal(organizationInfoMapper.getInterviewListCountTwo("%" + keyword + "%",funId,funidlist,nodeList).intValue());
        if (page.getTotal() > 0) {
            pageModel.setTotalCount((int) page.getTotal());
            pageModel.setTotalPage((int) page.getPages());
            list = page.getRecords();
            list.forEach(l -> {
                // 设置 资源列表
                Long connId = l.getConnid();
                List<ResDtLk> resDtLkList = resDtLkMapper.selectList(new EntityWrapper().eq("connid",connId).orderBy(true, "id", false));
                List<Long> resourceIdList = resDtLkList.stream().map(r -> r.getResid()).collect(Collectors.toList());
                l.setResourceIdList(resourceIdList);

                // 关联的采访记录及其创建人
                List<ConnectioninfoModel> countlist = connectioninfoMapper.getConnectionByOrgid(l.getId(), "%" + keyword + "%", funId, funidlist,nodeList);
                l.setCount(countlist.size());
                List<UserModel> userlist = new ArrayList<>();
                Set<Long> useridset = countlist.stream().map(c -> c.getCreator()).collect(Collectors.toSet());
                useridset.forEach(u -> {
                    UserModel userModel = userService.getUserBaseInfo(u);
                    userlist.add(userModel);
                });
                l.setUserlist(userlist);
            });
        }
        resultModel.setData(list);
        resultModel.setPage(pageModel);
        return resultModel;
    }

    public ResultModel getHistoryConnectioninfoList(PageModel pageModel, long userid,
                                                    String keyword, long orgid, int funid, String node) {

        ResultModel resultModel = new ResultModel();

        List<ConnectioninfoModel> list = new ArrayList<ConnectioninfoModel>();
        Page<ConnectioninfoModel> page = new Page<ConnectioninfoModel>(pageModel.getStartIndex(), pageModel.getPageSize());

        List<String> nodeList = getNodeSonByNode(node);

        // 获取templateType
        String pagetemplate = infoPageService.getNodePageTempalte(node);
        List<Long> funidlist = getNodeFunlist(pagetemplate, funid);

        // 根据用户id查询
        if (userid != 0) {
            // The keyword is wrapped in % for a LIKE match on both queries; a null keyword becomes
            // the literal text "%null%".
            page.setRecords(this.connectioninfoMapper.getConnectionByOrgidAndUserid(page, orgid, userid, "%" + keyword + "%", funid,nodeList));
            // The total is the size of a second, unpaged run of the same query, so every matching
            // row is loaded to count them.
            page.setTotal(this.connectioninfoMapper.getConnectionByOrgidAndUserid(orgid, userid, "%" + keyword + "%", funid,nodeList).size());
        } else {
            // Only this branch, with no user filter, narrows by funidlist as well as funid.
            page.setRecords(this.connectioninfoMapper.getConnectionByOrgid(page, orgid, "%" + keyword + "%", funid, funidlist,nodeList));
            page.setTotal(this.connectioninfoMapper.getConnectionByOrgidCount(orgid, "%" + keyword + "%", funid, funidlist,nodeList));
        }

        if (page.getTotal() > 0) {
            pageModel.setTotalCount((int) page.getTotal());
            pageModel.setTotalPage((int) page.getPages());
            list = page.getRecords();
            if (list != null && list.size() != 0) {
                // The organization is looked up by the first record's title. Each loop pass
                // overwrites every record, so all records end with the orgtype of the last
                // organization returned.
                String orgname = list.get(0).getTitle();
                List<OrganizationInfo> organizationInfoList = this.organizationInfoMapper.getOrgListByNode(orgname,node);
                for (OrganizationInfo organizationInfo : organizationInfoList) {
                    list.forEach(l -> l.setOrgType(organizationInfo.getOrgtype()));
                }
            }
            // 组装必须字段
            list.forEach(l -> {
                UserModel userModel = this.userService.getUserBaseInfo(l.getCreator());
                l.setUserModel(userModel);
                SysPage sysPage = this.sysPageMapper.selectById(l.getTemplettype());
                // Records whose template has no SysPage get an empty page name.
                l.setPagename(sysPage != null ? sysPage.getPagename() : "");
            });

        }

        // When the total is zero, an empty list is returned and pageModel's counts are left as
        // passed in.
        resultModel.setData(list);
        resultModel.setPage(pageModel);
        return resultModel;
    }

    public ConnectioninfoModel insertOrUpdate(ConnectioninfoModel connectioninfoModel, String node,
                                              long pagecode, ResultModel resultModel) {

        boolean isOrgNameExistFlag = false;

        if(connectioninfoModel.getOrganizationInfo() == null){
            throw new RuntimeException();
        }
        String orgName = connectioninfoModel.getOrganizationInfo().getName();
        Long orgtype = connectioninfoModel.getOrganizationInfo().getOrgtype();

        List<OrganizationInfo> organizationInfoList = this.organizationInfoMapper.getOrgListByNode(orgName,node);

        // 企业组织，检查是否存在同名组织
        if ((orgtype == 10104L || orgtype == 10105L) && CollectionUtils.isNotEmpty(organizationInfoList)) {
            resultModel.setInfo("企业名称已存在");
            isOrgNameExistFlag = true;
        }

        // 名称不重复时才保存
        if (!isOrgNameExistFlag) {
            connectioninfoModel = this.insertOrUpdate( connectioninfoModel, node, pagecode, "");
        }

        // On a duplicate name the input is returned unsaved; only the info message on resultModel
        // signals this.
        return connectioninfoModel;
    }


	@Transactional
	public ConnectioninfoModel insertOrUpdate(ConnectioninfoModel connectioninfoModel, String node, long pagecode, String pagetitle) {
		log.info("param connectioninfoModel:{}", connectioninfoModel.getOrgcontent());

		//按名称查询已有机构
		if("320117400".equals(node) && (connectioninfoModel.getOrganizationInfo().getId() == null || connectioninfoModel.getOrganizationInfo().getId() == 0)) {
			log.info("connectioninfoModel.getOrganizationInfo().getId() == null ...");
			List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(connectioninfoModel.getOrganizationInfo().getName(),node);
			if (CollectionUtils.isNotEmpty(orglist)) {
				log.info("orglist is not empty...");
				connectioninfoModel.getOrganizationInfo().setId(orglist.get(0).getId());
			}
		}

		if("330500100".equals(node) && (connectioninfoModel.getOrganizationInfo().getId() == null || connectioninfoModel.getOrganizationInfo().getId() == 0)) {
			log.info("huzhou connectioninfoModel.getOrganizationInfo().getId() == null ...");
			List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(connectioninfoModel.getOrganizationInfo().getName(),node);
			if (CollectionUtils.isNotEmpty(orglist)) {
				log.info("orglist is not empty...");
				connectioninfoModel.getOrganizationInfo().setId(orglist.get(0).getId());
			}
		}

		if("330122000".equals(node)){
			if(connectioninfoModel.getOrganizationInfo().getId() != null&& connectioninfoModel.getOrganizationInfo().getId() == 0){
				Long id = 0L;
				List<Resourcelibrary> resourcelibraries = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("code",connectioninfoModel.getOrganizationInfo().getOrgcode()));
				if(resourcelibraries.size() > 0){
					id = resourcelibraries.get(0).getOid();
				}else{
					// 根据organization_info的社会信用代码查询企业是否存在
					List<OrganizationInfo> infos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("orgcode",connectioninfoModel.getOrganizationInfo().getOrgcode()));
					if(infos.size() > 0){
						id = infos.get(0).getId();
					}
				}
				log.info("根据社会信用代码查询企业是否存在：{}",id);
				connectioninfoModel.getOrganizationInfo().setId(id);
			}
		}

		if (connectioninfoModel.getId() == null || connectioninfoModel.getId() == 0) {
			log.info("新增对接信息...connectioninfoModel.getId() == null || connectioninfoModel.getId() == 0");
			UserModel user = connectioninfoModel.getUserModel();
			if (user.getUserid() == 0 && "330122000".equals(node) && pagecode == 1000027) {
				connectioninfoModel.setCreator(2198L);
				connectioninfoModel.setUpdater(2198L);
			} else {
				connectioninfoModel.setCreator(user.getUserid());
				connectioninfoModel.setUpdater(user.getUserid());
			}
			connectioninfoModel.setCreatetime(new Date());
			connectioninfoModel.setUpdatetime(new Date());
			connectioninfoModel.setNode(node);
			connectioninfoModel.setPagecode(pagecode);
			if (Util.IS_RESOURCE_ADD_FLAG) {
				// 添加入资源库
				connectioninfoModel.setIsresourcelibrarydata(1);
			}
			
			//指定字段 是否为 采集数据登记 
			if("新增企业信息".equals(pagetitle) || "完善企业信息".equals(pagetitle)) {
				connectioninfoModel.setBy1(1);
			}
			
			connectioninfoMapper.insert(connectioninfoModel);
			
			if(connectioninfoModel.getImages()!=null && !connectioninfoModel.getImages().equals("")) {
				// 保存图片信息
				insertSystemPicture(connectioninfoModel.getImages(),connectioninfoModel.getTablename(),user.getUserid(),connectioninfoModel.getId());
			}

			OrganizationInfo organizationInfo = connectioninfoModel.getOrganizationInfo();

			// 330122000 节点下，根据高新代码设置高新领域
			if ("330122000".equals(node) && organizationInfo.getIskunitaka() != null
					&& 1 == organizationInfo.getIskunitaka() && StringUtils.isNotBlank(organizationInfo.getHighandnewcode())) {
				String i = organizationInfo.getHighandnewcode().substring(0, 1);
				if (!"0".equals(i)) {
					organizationInfo.setHighdomain(highdomainNumberToType(i));
				} else {
					i = organizationInfo.getHighandnewcode().substring(1, 2);
					organizationInfo.setHighdomain(highdomainNumberToType(i));
				}

			}

			if (organizationInfo != null && organizationInfo.getId() != null && organizationInfo.getId() != 0) {
				log.info("修改基本信息：{}", organizationInfo.getId());
				if (connectioninfoModel.getTemplettype() != null && (connectioninfoModel.getTemplettype() == 1
						|| connectioninfoModel.getTemplettype() == 3)) {
					update(organizationInfo, node, user.getUserid());
				}
				organizationInfo = organizationInfoMapper.selectById(organizationInfo.getId());
				ConnOrgLk connOrgLk = new ConnOrgLk();
				connOrgLk.setCreator(connectioninfoModel.getCreator());
				connOrgLk.setConnid(connectioninfoModel.getId());
				connOrgLk.setOrgid(organizationInfo.getId());
				connOrgLkMapper.insert(connOrgLk);
				insertOrgNodeLk(node, organizationInfo.getId());
				Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(
						Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
				Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(
						Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());

				List<ResDtLk> dtlist = dataEntryResource.getResDtLkByOrgid(organizationInfo.getId(),
						orgtypeentry.getItemvalue());
				if (dtlist != null && dtlist.size() > 0) {
					ResDtLk resDtLk = new ResDtLk();
					resDtLk.setResid(dtlist.get(0).getResid());
					resDtLk.setConnid(connectioninfoModel.getId());
					resDtLk.setCreator(connectioninfoModel.getCreator());
					resDtLk.setUpdater(connectioninfoModel.getUpdater());
					resDtLk.setLinkid(connectioninfoModel.getId());
					resDtLk.setLinkcode(conntypeentry.getItemvalue());
					resDtLkMapper.insert(resDtLk);

					if (sysUsersInfoService.judgeUserInOrg(user.getUserid(), organizationInfo.getId())) {
						String claid = getClaid(node, user.getUserid());
						dataEntryResource.updateResourceLibrary(organizationInfo, claid, node, dtlist.get(0).getResid());
					}

				} else {
					if (organizationInfo.getOrgtype() != null
							&& isNeedToResource(Math.toIntExact(organizationInfo.getOrgtype()))) {
						String claid = getClaid(node, user.getUserid());
						Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo,
								claid, node);

						ResDtLk resDtLk = new ResDtLk();
						resDtLk.setResid(resourcelibrary.getId());
						resDtLk.setConnid(0L);
						resDtLk.setCreator(connectioninfoModel.getCreator());
						resDtLk.setUpdater(connectioninfoModel.getUpdater());
						resDtLk.setLinkid(organizationInfo.getId());
						resDtLk.setLinkcode(orgtypeentry.getItemvalue());
						resDtLkMapper.insert(resDtLk);

						ResDtLk resDtLk2 = new ResDtLk();
						resDtLk2.setResid(resourcelibrary.getId());
						resDtLk2.setConnid(connectioninfoModel.getId());
						resDtLk2.setCreator(connectioninfoModel.getCreator());
						resDtLk2.setUpdater(connectioninfoModel.getUpdater());
						resDtLk2.setLinkid(connectioninfoModel.getId());
						resDtLk2.setLinkcode(conntypeentry.getItemvalue());
						resDtLkMapper.insert(resDtLk2);

					}

				}

			} else if (organizationInfo != null && (organizationInfo.getId() == null || organizationInfo.getId() == 0)) {

				List<OrganizationInfo> orglist = organizationInfoMapper.selectList(
						new EntityWrapper<OrganizationInfo>().eq("orgcode", organizationInfo.getOrgcode()));
				Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(
						Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
				Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(
						Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());

				boolean isexist = true;
				long resid = 0;
				if (orglist.size() == 0) {
					if (user.getUserid() != null) {
						organizationInfo.setRegionid(Long.valueOf(connectioninfoModel.getNode()));
						organizationInfo.setCreator(user.getUserid());
						organizationInfo.setUpdator(user.getUserid());
						organizationInfoMapper.insert(organizationInfo);

						Map<String, Object> map = commonService.getObjectDefalutAuthority(organizationInfo.getTablename(),
								organizationInfo.getCreator());
						organizationInfo.setMap(map);
						commonService.insertAuthority(organizationInfo);

					}

				} else {
					organizationInfo.setId(orglist.get(0).getId());
					organizationInfo.setCreator(orglist.get(0).getCreator());
					organizationInfo.setUpdator(orglist.get(0).getUpdator());
					resid = getResidByOid(orglist.get(0).getId(), orgtypeentry.getItemvalue());
					if(resid == 0){
						List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", organizationInfo.getName()).eq("comefrom",node));
						if(null!=resourcelibraryList && resourcelibraryList.size()>0){
							resid = resourcelibraryList.get(0).getId();
						}
						
						ResDtLk resDtLk2 = new ResDtLk();
						resDtLk2.setResid(resid);
						resDtLk2.setConnid(0L);
						resDtLk2.setCreator(connectioninfoModel.getCreator());
						resDtLk2.setUpdater(connectioninfoModel.getUpdater());
						resDtLk2.setLinkid(organizationInfo.getId());
						resDtLk2.setLinkcode(orgtypeentry.getItemvalue());
						resDtLkMapper.insert(resDtLk2);
					}

					isexist = false;
				}
				if (organizationInfo.getId() != null) {
					insertOrgNodeLk(node, organizationInfo.getId());

					// 修改对接关系
					ConnOrgLk connOrgLk = new ConnOrgLk();
					connOrgLk.setCreator(connectioninfoModel.getCreator());
					connOrgLk.setConnid(connectioninfoModel.getId());
					connOrgLk.setOrgid(organizationInfo.getId());
					connOrgLkMapper.insert(connOrgLk);
				}
				if (organizationInfo.getOrgtype() != null
						&& isNeedToResource(Math.toIntExact(organizationInfo.getOrgtype())) && isexist) {
					ResDtLk resDtl = new ResDtLk();
					String claid = getClaid(node, user.getUserid());
					System.out.println("查询claid的参数node" + node);
					System.out.println("查询claid的参数userid" + user.getUserid());
					System.out.println("获取es库对应文件夹claid" + claid);

					Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo, claid,
							node);
					
					if("330122000".equals(node)){
						dataEntryResource.insertCompanyPatentInfo(organizationInfo, node);
						dataEntryResource.insertCompanyKunitakainfo(organizationInfo, node);
						dataEntryResource.insertCompanyProvincialEmphasis(organizationInfo, node);
						dataEntryResource.insertCompanyProvincial(organizationInfo, node);
						dataEntryResource.insertCompanyProvincialHighandnew(organizationInfo, node);
						dataEntryResource.insertCompanyProvincialScienceSmall(organizationInfo, node);
						dataEntryResource.insertCompanyEyas(organizationInfo, node);
						dataEntryResource.insertcompanymunicipalresearch(organizationInfo, node);
						dataEntryResource.isnertcompanyfeidi(organizationInfo, node);
						dataEntryResource.insertCompanyYearMultipleoptionsLk(organizationInfo, node);
					}

					ResDtLk resDtLk = new ResDtLk();
					resDtLk.setResid(resourcelibrary.getId());
					resDtLk.setConnid(0L);
					resDtLk.setCreator(connectioninfoModel.getCreator());
					resDtLk.setUpdater(connectioninfoModel.getUpdater());
					resDtLk.setLinkid(organizationInfo.getId());
					resDtLk.setLinkcode(orgtypeentry.getItemvalue());
					resDtLkMapper.insert(resDtLk);

					ResDtLk resDtLk2 = new ResDtLk();
					resDtLk2.setResid(resourcelibrary.getId());
					resDtLk2.setConnid(connectioninfoModel.getId());
					resDtLk2.setCreator(connectioninfoModel.getCreator());
					resDtLk2.setUpdater(connectioninfoModel.getUpdater());
					resDtLk2.setLinkid(connectioninfoModel.getId());
					resDtLk2.setLinkcode(conntypeentry.getItemvalue());
					resDtLkMapper.insert(resDtLk2);

				} else {

					ResDtLk resDtLk2 = new ResDtLk();
					resDtLk2.setResid(resid);
					resDtLk2.setConnid(connectioninfoModel.getId());
					resDtLk2.setCreator(connectioninfoModel.getCreator());
					resDtLk2.setUpdater(connectioninfoModel.getUpdater());
					resDtLk2.setLinkid(connectioninfoModel.getId());
					resDtLk2.setLinkcode(conntypeentry.getItemvalue());
					resDtLkMapper.insert(resDtLk2);

				}
			}
			
			SysPageNodeLk sysPageNodeLk = new SysPageNodeLk();
		    sysPageNodeLk.setPageid(Long.valueOf(connectioninfoModel.getTemplettype()));
		    sysPageNodeLk.setNode(node);
		    sysPageNodeLk.setIsenabled(1);
		    sysPageNodeLk.setFunid(connectioninfoModel.getTemplettype().longValue());
		    
		    sysPageNodeLk = pageNodeLkMapper.selectOne(sysPageNodeLk);
		    

            if (user.getUserid() != null) {
				if(null!=sysPageNodeLk){
					if(sysPageNodeLk.getFunid() == 1){
						//完善企业基本信息
						pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2646,0);
					}else{
						//新增或更新企业信息
						pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2647,0);
					}
				}else{
					pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2647,0);
				}
            }
			

			Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());
			SysMessage sysMessage=new SysMessage();
			int type = 0;
			if (connectioninfoModel.getTemplettype() != null) {
				if(connectioninfoModel.getTemplettype() != 0) {
					SysPage sp = sysPageMapper.selectById(connectioninfoModel.getTemplettype());
					if(sp != null) {
						int funid = sp.getFunid();
						if(funid == 1) {//完善信息
							type = 2646;
						}else if(funid == 2) {//新增信息
							type = 2647;
						}
					}
				}
			}

			sysMessage.setType(type);
			sysMessage.setModuleType(typeentry.getItemvalue());
			sysMessage.setApplyinfo("");
			sysMessage.setTargetname("");
			sysMessage.setTargetid(connectioninfoModel.getId());
			long reciverid = 0;

			//获取信息创建人
			connectioninfoMapper.getOrgCreatorByConnid(connectioninfoModel.getId());
			if (connectioninfoModel.getCreator() != null) {
				// 设置权限
				Map<String, Object> map = commonService.getObjectDefalutAuthority(connectioninfoModel.getTablename(),
						connectioninfoModel.getCreator());
				connectioninfoModel.setMap(map);
				commonService.insertAuthority(connectioninfoModel);
			}
			//条目数据标签插入--------------------------------------------------------
			Long orgType = connectioninfoModel.getOrganizationInfo().getOrgtype();
			//企业类型ID:10104
			if(orgType != null && orgType == 10104){
				insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), String.valueOf(connectioninfoModel.getCategoryid() == null? "0":connectioninfoModel.getCategoryid()), connectioninfoModel.getIshigh() == null ? "0" : String.valueOf(connectioninfoModel.getIshigh()));
			}
			//学校类型ID:10105
			if(orgType != null && orgType == 10105){
				insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), String.valueOf(connectioninfoModel.getOrggradecode() == null? "0":connectioninfoModel.getOrggradecode()));
			}
			//企业标签
			insertLabelForConn(Long.valueOf(node), connectioninfoModel.getPagecode(), connectioninfoModel.getId(), connectioninfoModel.getCompanyplabelname());
			//能力描述内容标签
			insertResContentLabel(Long.valueOf(node), connectioninfoModel.getId(), connectioninfoModel.getOrgcontent());
			
		} else {
			log.info("修改对接信息...connectioninfoModel.getId() == null || connectioninfoModel.getId() == 0 else else else...");
			connectioninfoModel.setUpdatetime(new Date());

			log.info("getOrgType:{}", connectioninfoModel.getOrganizationInfo().getOrgtype());
			if (connectioninfoModel.getOrganizationInfo().getOrgtype() == 10104) {
				log.info("企业...");
				updateIntelligentLabel(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), String.valueOf(connectioninfoModel.getCategoryid()), connectioninfoModel.getIshigh() == null ? "0" : String.valueOf(connectioninfoModel.getIshigh()), connectioninfoModel.getCompanyplabelname() == null ? "0" : connectioninfoModel.getCompanyplabelname());
			}

			if (connectioninfoModel.getOrganizationInfo().getOrgtype() == 10105) {
				log.info("高校...");
				updateIntelligentLabel(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), connectioninfoModel.getOrggradecode() == null ? "0" : String.valueOf(connectioninfoModel.getOrggradecode()), connectioninfoModel.getCompanyplabelname() == null ? "0" : connectioninfoModel.getCompanyplabelname());
			}
			
			//企业标签
			updateUserDefinedLabel(Long.valueOf(node), connectioninfoModel.getPagecode(), connectioninfoModel.getId(), new String[]{connectioninfoModel.getCompanyplabelname()});

			//能力描述内容标签
			log.info("connectioninfoModel.getOrgcontent():{}", connectioninfoModel.getOrgcontent());
			updateContentLabel(Long.valueOf(node), connectioninfoModel.getPagecode(), connectioninfoModel.getId(), connectioninfoModel.getOrgcontent());

			log.info("IS_RESOURCE_ADD_FLAG:{}", Util.IS_RESOURCE_ADD_FLAG);
			if (Util.IS_RESOURCE_ADD_FLAG) {
				// 添加入资源库
				connectioninfoModel.setIsresourcelibrarydata(1);
			}
			
			//指定字段 是否为 采集数据登记 
			log.info("pagetitle:{}", pagetitle);
			if("新增企业信息".equals(pagetitle) || "完善企业信息".equals(pagetitle) ||"编辑走访".equals(pagetitle)) {
				log.info("新增企业信息 || 完善企业信息。");
				 connectioninfoModel.setBy1(0);
				//更新基本信息
				OrganizationInfo organizationInfo = connectioninfoModel.getOrganizationInfo();
				log.info("organizationInfo:{}", JSON.toJSONString(organizationInfo));

				log.info("getCreator:{}", organizationInfo.getCreator());
				if(organizationInfo.getCreator() == null || organizationInfo.getCreator() == 0) {
					organizationInfo.setCreator(connectioninfoModel.getUserModel().getUserid());
				}
				organizationInfoMapper.updateById(organizationInfo);
				log.info("update after organizationInfo:{}", JSON.toJSONString(organizationInfo));
				//修改资源库
				Resourcelibrary resourcelibrary = dataEntryResource.transferToResourceLibrary(organizationInfo, node);
				log.info("resourcelibrary id:{}", resourcelibrary.getId());
				log.info("transferToResourceLibrary:{}", JSON.toJSONString(resourcelibrary));

				// 编辑走访时，沿用标题相同的已有资源的id
				if("编辑走访".equals(pagetitle)) {
					log.info("编辑走访编辑走访编辑走访编辑走访。");
					Resourcelibrary selResourcelibrary = resourcelibraryMapper.getResourceByTitle(connectioninfoModel.getTitle(), organizationInfo.getId());
					log.info("selResourcelibrary content:{}", null != selResourcelibrary ? selResourcelibrary.getContent() : null);
					if( null != selResourcelibrary) {
						resourcelibrary.setId(selResourcelibrary.getId());
						resourcelibrary.setSnowflakeid(selResourcelibrary.getSnowflakeid());
					}
				}
				log.info("resourcelibrary content:{}", resourcelibrary.getContent());
				log.info("change resourcelibrary id:{},snowflakid:{}", resourcelibrary.getId(), resourcelibrary.getSnowflakeid());
				resourcelibraryMapper.updateById(resourcelibrary);
				log.info("resourcelibrary after update content:{}", resourcelibrary.getContent());
			    String claid = getClaid(node, connectioninfoModel.getUserModel().getUserid());
				log.info("claid:{}", claid);

				log.info("to del snowflakeid:{}", resourcelibrary.getSnowflakeid());
				searchService.delete(resourcelibrary.getSnowflakeid());
				log.info("insertEs claid:{},node:{}", claid, node);
				// 更新ES
				log.info("insertES start...");
				dataEntryResource.insertES(resourcelibrary,claid,node);
				log.info("insertES end...");
			}

			log.info("connectioninfoModel updateById start:{}", JSON.toJSONString(connectioninfoModel));
			if(null == connectioninfoModel.getOrgcontent()) {
				log.info("简介 null...");
				connectioninfoModel.setOrgcontent("");
				log.info("connectioninfoModel id1：{}", connectioninfoModel.getId());
			}
			if(null == connectioninfoModel.getRemark()) {
				connectioninfoModel.setRemark("");
				log.info("connectioninfoModel remark：{}", connectioninfoModel.getRemark());
			}

			log.info("connectioninfoModel id2：{}", connectioninfoModel.getId());
			log.info("connectioninfoModel orgcontent2：{}", connectioninfoModel.getOrgcontent());
			log.info("编辑接口会删除数据bug:{}", connectioninfoModel.getId());
			connectioninfoMapper.updateById(connectioninfoModel);
			log.info("connectioninfoModel updateById end:{}", JSON.toJSONString(connectioninfoModel));
			
			
			// 修改图片

			log.info("images:{}", JSON.toJSONString(connectioninfoModel.getImages()));
			if(connectioninfoModel.getImages()!=null && !connectioninfoModel.getImages().equals("")) {

				log.info("getImages is not null...start upsertSystemPicture");
				upsertSystemPicture(connectioninfoModel.getImages(),connectioninfoModel.getTablename(),connectioninfoModel.getUserModel().getUserid(),connectioninfoModel.getId());
				log.info("getImages is not null...end upsertSystemPicture");
			}
			
		}
		
		//表格通用导入程序
		log.info("Util.IS_COMMON_IMPORT_PROGRAM:{}", Util.IS_COMMON_IMPORT_PROGRAM);
		if(Util.IS_COMMON_IMPORT_PROGRAM) {
			log.info("Util.IS_COMMON_IMPORT_PROGRAM if...表格通用导入程序，修改企业基本信息时，对机构表以及资源库相关数据执行更新操作");
			//表格通用导入程序，修改企业基本信息时，对机构表以及资源库相关数据执行更新操作
			updateCommonImportProgram(connectioninfoModel, node);
		}

		//武进联盟库添加功能
		log.info("getTemplettype:{}", connectioninfoModel.getTemplettype());
		if(connectioninfoModel.getTemplettype() == 18) {
			log.info("武进联盟库添加功能...");
			setTemplettype18(connectioninfoModel, node);
		}
		
		//武进导师库
		if(connectioninfoModel.getTemplettype() == 20) {
			log.info("武进导师库添加功能...");
			setTemplettype20(connectioninfoModel, node);
		}
		log.info("return connectioninfoModel:{}", connectioninfoModel.getOrgcontent());
		return connectioninfoModel;
	}


    /**
     * Saves a type 18 entry. If no restype 43 record with this title exists for the node, it
     * creates the organization, its listed members and their links, and the search entry.
     * Otherwise it updates the existing organization and record and re-indexes it. The model must
     * carry an organization info and a user model, or the getters below throw.
     */
    public void setTemplettype18(ConnectioninfoModel connectioninfoModel,String node){

        String title = connectioninfoModel.getTitle();
        String name = connectioninfoModel.getOrganizationInfo().getName();
        // A restype 43 record with this title from this node decides between creating everything
        // (the empty case) and updating the existing record.
        List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(
                new EntityWrapper().eq("title",title).eq("restype",43)
                        .eq("comefrom",node));
        if(CollectionUtils.isEmpty(resourcelibraryList)){
            OrganizationInfo organizationInfo = new OrganizationInfo();
            organizationInfo.setName(title);
            organizationInfo.setRemark(connectioninfoModel.getRemark());
            organizationInfo.setAbout(connectioninfoModel.getContent());
            organizationInfo.setOrgtype((long) Constant.UNITTYPE_10104);
            organizationInfo.setContact(connectioninfoModel.getContactor());
            organizationInfo.setContactnum(connectioninfoModel.getTel());
            organizationInfo.setOrgscale(connectioninfoModel.getOrgscale());
            organizationInfo.setCategoryname(connectioninfoModel.getCategory());
            organizationInfo.setCreator(connectioninfoModel.getCreator());
            organizationInfo.setUpdator(connectioninfoModel.getUpdater());
            // The outer organization is inserted before the member loop because its id, read back
            // after insert, becomes unionorg in every UnionOrgLk written below.
            organizationInfoMapper.insert(organizationInfo);
            List<Object> objectList = connectioninfoModel.getOrganizationInfoList();
            if(CollectionUtils.isNotEmpty(objectList)){
                objectList.forEach(object->{
                    // Only entries that are lists are walked, and inside them only maps. Any other
                    // element type is skipped without error.
                    if(object instanceof List){
                        List objectlist = (List) object;
                        objectlist.forEach(l->{
                            if(l instanceof Map){
                                Map map = (Map)l;
                                // String.valueOf turns a missing or null "content" into the
                                // four-letter text "null". That text passes isNotEmpty and is
                                // processed as a member name like any other.
                                String content = String.valueOf(map.get("content"));
                                if(StringUtils.isNotEmpty(content)){
                                    List<OrganizationInfo> orgList = organizationInfoMapper.getOrgListByNode(content,node);
                                    // Replaced by the first match when one exists. Otherwise this
                                    // fresh object is filled and inserted below, so org always has
                                    // an id when the union link is written.
                                    OrganizationInfo org = new OrganizationInfo();
                                    if(CollectionUtils.isNotEmpty(orgList)){
                                         org = orgList.get(0);
                                        List<Resourcelibrary> list = resourcelibraryMapper.selectList(new EntityWrapper().eq("title",org.getName())
                                                .eq("comefrom",node));
                                        Resourcelibrary res = new Resourcelibrary();
                                        if(CollectionUtils.isEmpty(list)){
                                            res.setComefrom(node);
                                            res.setTitle(org.getName());
                                            // An orgtype of 10104 maps to restype 6 and anything
                                            // else maps to 7, e.g. 10104 gives 6 and 10105 gives
                                            // 7. Members created in the other branch always get 6.
                                            res.setRestype(org.getOrgtype()==10104?6:7);
                                            resourcelibraryMapper.insert(res);
                                        }
                                        // Reuses the first resource with the member's title and
                                        // node when one exists. This lookup does not filter on
                                        // restype, unlike the one at the top of the method.
                                        Resourcelibrary resourcelibrary15 = CollectionUtils.isEmpty(list)?res:list.get(0);
                                        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new  EntityWrapper().eq("name","武进区科技创新创业联盟入驻企业"));
                                        if(CollectionUtils.isEmpty(labelIntelligentCommonInfoList)) {
                                            LabelIntelligentCommonInfo label = new LabelIntelligentCommonInfo();
                                            label.setName(Util.WUJING_UNION_LABEL);
                                            label.setBy1("union");
                                            labelIntelligentCommonInfoMapper.insert(label);
                                        }
                                        insertContentLabel("320412000",
                                                resourcelibrary15.getId(),Util.WUJING_UNION_LABEL);

                                        String claid1 = getClaid(node,connectioninfoModel.getUserModel().getUserid());
                                        companyNodeLkMapper.insert(new CompanyNodeLk().setComefrom(node).setCompanyid(org.getId())
                                                .setIsenabled(1));
                                        resTypeLkMapper.insert(new ResTypeLk().setResid(resourcelibrary15.getId())
                                                .setType((long)resourcelibrary15.getRestype()));
                                        insertClassRelations(resourcelibrary15, claid1);

                                        resDtLkMapper.insert(new ResDtLk().setLinkid(org.getId()).setLinkcode(30030)
                                                .setResid(resourcelibrary15.getId()));
                                        dataEntryResource.insertES(resourcelibrary15,claid1,node);
                                    }
                                   // orgList is not reassigned, so this check and the isNotEmpty
                                   // check above are mutually exclusive. Exactly one branch runs
                                   // for each non-empty content.
                                   if(CollectionUtils.isEmpty(orgList)){
                                       org.setName(content);
                                       organizationInfoMapper.insert(org);
                                       Resourcelibrary resourcelibrary15 = new Resourcelibrary();
                                       resourcelibrary15.setComefrom(node);
                                       resourcelibrary15.setTitle(org.getName());
                                       resourcelibrary15.setRestype(6);
                                       resourcelibrary15.setOid(org.getId());
                                       SnowflakeIdWorker idWorker1 = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
                                       //通过雪花算法生成snowflakeid
                                       long snowid1 = idWorker1.nextId();
                                       resourcelibrary15.setSnowflakeid(snowid1);
                                       resourcelibrary15.setCreator(connectioninfoModel.getCreator());
                                       resourcelibrary15.setUpdater(connectioninfoModel.getUpdater());
                                       resourcelibraryMapper.insert(resourcelibrary15);

                                       List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new  EntityWrapper().eq("name","武进区科技创新创业联盟入驻企业"));
                                       if(CollectionUtils.isEmpty(labelIntelligentCommonInfoList)) {
                                           LabelIntelligentCommonInfo label = new LabelIntelligentCommonInfo();
                                           label.setName(Util.WUJING_UNION_LABEL);
                                           label.setBy1("union");
                                           labelIntelligentCommonInfoMapper.insert(label);
                                       }
                                       insertContentLabel("320412000",
                                               resourcelibrary15.getId(),Util.WUJING_UNION_LABEL);

                                       String claid1 = getClaid(node,connectioninfoModel.getUserModel().getUserid());
                                       companyNodeLkMapper.insert(new CompanyNodeLk().setComefrom(node).setCompanyid(org.getId())
                                               .setIsenabled(1));
                                       resTypeLkMapper.insert(new ResTypeLk().setResid(resourcelibrary15.getId())
                                               .setType((long)resourcelibrary15.getRestype()));
                                       insertClassRelations(resourcelibrary15, claid1);

                                       resDtLkMapper.insert(new ResDtLk().setLinkid(org.getId()).setLinkcode(30030)
                                               .setResid(resourcelibrary15.getId()));
                                       dataEntryResource.insertES(resourcelibrary15,claid1,node);
                                   }
                                    // Runs for every named member, found or created, linking the
                                    // new outer organization to that member.
                                    UnionOrgLk union = new UnionOrgLk();
                                    union.setUnionorg(organizationInfo.getId());
                                    union.setOtherorg(org.getId());
                                    unionOrgLkMapper.insert(union);
                                }
                            }
                        });
                    }
                });

            }

            // The outer organization is linked to the node only after all members are processed,
            // and only on the create path.
            companyNodeLkMapper.insert(new CompanyNodeLk().setComefrom(node).setCompanyid(organizationInfo.getId())
                    .setIsenabled(1));
            Resourcelibrary resourcelibrary = new Resourcelibrary();
            resourcelibrary.setTitle(title);
            resourcelibrary.setRestype(43);
            resourcelibrary.setComefrom(node);
            resourcelibrary.setOid(organizationInfo.getId());
            resourcelibrary.setRemark(connectioninfoModel.getRemark());
            resourcelibrary.setContent(connectioninfoModel.getContent());
            resourcelibrary.setContactor(connectioninfoModel.getContactor());
            resourcelibrary.setTel(connectioninfoModel.getTel());
            resourcelibrary.setOrgscale(connectioninfoModel.getOrgscale());
            resourcelibrary.setCategory(connectioninfoModel.getCategory());
            resourcelibrary.setAffiliatedorg(name);
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
            //通过雪花算法生成snowflakeid
            long snowid = idWorker.nextId();
            resourcelibrary.setSnowflakeid(snowid);
            resourcelibrary.setCreator(connectioninfoModel.getCreator());
            resourcelibrary.setUpdater(connectioninfoModel.getUpdater());
            // claid is resolved once and used for both the class relation and the search entry of
            // this record.
            String claid = getClaid(node,connectioninfoModel.getUserModel().getUserid());
            resourcelibraryMapper.insert(resourcelibrary);

            resTypeLkMapper.insert(new ResTypeLk().setResid(resourcelibrary.getId())
                    .setType((long)resourcelibrary.getRestype()));
            insertClassRelations(resourcelibrary, claid);

            resDtLkMapper.insert(new ResDtLk().setLinkid(organizationInfo.getId()).setLinkcode(30030)
                    .setResid(resourcelibrary.getId()));
            dataEntryResource.insertES(resourcelibrary,claid,node);

            List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.selectList(new EntityWrapper().eq("moduleid",43));
            // Assumes a classification row with moduleid 43 exists. An empty result makes get(0)
            // throw after all the inserts above have already run.
            ConinfoClassification coninfoClassification = coninfoClassificationList.get(0);
            // The count is read, incremented and written back. It only rises when a new record is
            // created; the update branch leaves it unchanged.
            coninfoClassification.setInfocount(coninfoClassification.getInfocount()+1);
            coninfoClassificationMapper.updateById(coninfoClassification);
        }else{
            // Updates the first organization with this title for the node, if any. The resource
            // update below proceeds even when none is found.
            List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(title,node);
            if(CollectionUtils.isNotEmpty(organizationInfoList)){
                OrganizationInfo organizationInfo = organizationInfoList.get(0);
                organizationInfo.setName(title);
                organizationInfo.setRemark(connectioninfoModel.getRemark());
                organizationInfo.setAbout(connectioninfoModel.getContent());
                organizationInfo.setOrgtype((long) Constant.UNITTYPE_10104);
                organizationInfo.setContact(connectioninfoModel.getContactor());
                organizationInfo.setContactnum(connectioninfoModel.getTel());
                organizationInfo.setOrgscale(connectioninfoModel.getOrgscale());
                organizationInfo.setCategoryname(connectioninfoModel.getCategory());
                organizationInfo.setCreator(connectioninfoModel.getCreator());
                organizationInfo.setUpdator(connectioninfoModel.getUpdater());
                organizationInfoMapper.updateById(organizationInfo);
            }
            // A fresh object is used for updateById so that only the fields set here are written.
            // id, oid and snowflake id are copied from the stored record.
            Resourcelibrary resourcelibrary = new Resourcelibrary();
            Resourcelibrary resourcelibraryone = resourcelibraryList.get(0);
            // updateById needs the id of the existing record
            resourcelibrary.setId(resourcelibraryone.getId());
            resourcelibrary.setTitle(title);
            resourcelibrary.setRestype(43);
            resourcelibrary.setComefrom(node);
            resourcelibrary.setOid(resourcelibraryone.getOid());
            resourcelibrary.setRemark(connectioninfoModel.getRemark());
            resourcelibrary.setContent(connectioninfoModel.getContent());
            resourcelibrary.setContactor(connectioninfoModel.getContactor());
            resourcelibrary.setTel(connectioninfoModel.getTel());
            resourcelibrary.setOrgscale(connectioninfoModel.getOrgscale());
            resourcelibrary.setCategory(connectioninfoModel.getCategory());
            resourcelibrary.setAffiliatedorg(name);
            // The existing snowflake id is carried over so the delete on the search side and the
            // re-insert refer to the same key.
            resourcelibrary.setSnowflakeid(resourcelibraryone.getSnowflakeid());
            resourcelibrary.setCreator(connectioninfoModel.getCreator());
            resourcelibrary.setUpdater(connectioninfoModel.getUpdater());
            resourcelibraryMapper.updateById(resourcelibrary);
            String claid = getClaid(node,connectioninfoModel.getUserModel().getUserid());
            // Deletes the search entry under the kept snowflake id before insertES re-adds it, so
            // the record is indexed once rather than twice.
            searchService.delete(resourcelibraryone.getSnowflakeid());

            dataEntryResource.insertES(resourcelibrary,claid,node);
        }
    }

    /**
     * Saves a type 44 entry. The organization is looked up by name and node and created only if
     * missing; only a created organization gets a node link. A new restype 44 record is inserted
     * on every call, with no check for an existing one.
     */
    public void setTemplettype20(ConnectioninfoModel connectioninfoModel,String node){
        String name = connectioninfoModel.getOrganizationInfo().getName();
        List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(name,node);
        OrganizationInfo organization = new OrganizationInfo();
        if(CollectionUtils.isEmpty(organizationInfoList)){
            organization.setName(name);
            organizationInfoMapper.insert(organization);
            companyNodeLkMapper.insert(new CompanyNodeLk().setComefrom(node).setCompanyid(organization.getId())
                    .setIsenabled(1));
        }else{
            // The first matching organization is used when several share the name.
            organization = organizationInfoList.get(0);
        }

        Resourcelibrary resourcelibrary = new Resourcelibrary();
        resourcelibrary.setRestype(44);
        resourcelibrary.setComefrom(node);
        resourcelibrary.setTitle(connectioninfoModel.getTitle());
        resourcelibrary.setTel(connectioninfoModel.getTel());
        resourcelibrary.setContent(connectioninfoModel.getContent());
        resourcelibrary.setRemark(connectioninfoModel.getRemark());
        resourcelibrary.setOid(organization.getId());
        SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
        //通过雪花算法生成snowflakeid
        long snowid = idWorker.nextId();
        resourcelibrary.setSnowflakeid(snowid);
        resourcelibrary.setCreator(connectioninfoModel.getCreator());
        resourcelibrary.setUpdater(connectioninfoModel.getUpdater());
        String claid = getClaid(node,connectioninfoModel.getUserModel().getUserid());
        resourcelibraryMapper.insert(resourcelibrary);

        resTypeLkMapper.insert(new ResTypeLk().setResid(resourcelibrary.getId())
                .setType((long)resourcelibrary.getRestype()));
        insertClassRelations(resourcelibrary, claid);

        resDtLkMapper.insert(new ResDtLk().setLinkid(organization.getId()).setLinkcode(30030)
                .setResid(resourcelibrary.getId()));
        dataEntryResource.insertES(resourcelibrary,claid,node);

        // Same precondition as type 43: a row with moduleid 44 must exist or get(0) throws. The
        // count rises on every call, because this method always inserts.
        List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.selectList(new EntityWrapper().eq("moduleid",44));
        ConinfoClassification coninfoClassification = coninfoClassificationList.get(0);
        coninfoClassification.setInfocount(coninfoClassification.getInfocount()+1);
        coninfoClassificationMapper.updateById(coninfoClassification);
    }

    /**
     * Does nothing when the project name is empty; the argument is returned as passed. An id of
     * null or 0 means insert, and any other id means update by id.
     */
    public CompanyDeclareprojectLk insertOrUpdate(CompanyDeclareprojectLk companyDeclareprojectLk) {
        if (StringUtils.isNotEmpty(companyDeclareprojectLk.getProjectname())) {
            if (companyDeclareprojectLk.getId() != null && companyDeclareprojectLk.getId() != 0) {
                companyDeclareprojectLkMapper.updateById(companyDeclareprojectLk);
            } else {
                // linktype is derived from connid only when inserting. Updates keep whatever
                // linktype the caller supplied.
                companyDeclareprojectLk.setLinktype(getTypecode(companyDeclareprojectLk.getConnid()));
                companyDeclareprojectLkMapper.insert(companyDeclareprojectLk);
                // Default authority is looked up and stored only for new rows. Updates do not
                // touch authority.
                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyDeclareprojectLk.getTablename(), companyDeclareprojectLk.getCreator());
                companyDeclareprojectLk.setMap(map);
                commonService.insertAuthority(companyDeclareprojectLk);
            }
            // Pictures are saved only for non-empty images. After an insert the id passed on is
            // the one read back from the insert.
            if (companyDeclareprojectLk.getImages() != null && !companyDeclareprojectLk.getImages().equals("")) {
                upsertSystemPicture(companyDeclareprojectLk.getImages(),companyDeclareprojectLk.getTablename(),companyDeclareprojectLk.getCreator(),companyDeclareprojectLk.getId());
            }
        }
        return companyDeclareprojectLk;
    }

    /**
     * Same insert/update rule as the project variant, without the name check, so it always writes
     * a row.
     */
    public CompanyYearMultipleoptionsLk insertOrUpdate(CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk){
        if(companyYearMultipleoptionsLk.getId()!=null&&companyYearMultipleoptionsLk.getId()!=0){
            companyYearMultipleoptionsLkMapper.updateById(companyYearMultipleoptionsLk);
        }else{
            int linktype = getTypecode(companyYearMultipleoptionsLk.getConnid());
            companyYearMultipleoptionsLk.setLinktype(linktype);
            companyYearMultipleoptionsLkMapper.insert(companyYearMultipleoptionsLk);
            Map<String,Object> map  = commonService.getObjectDefalutAuthority(companyYearMultipleoptionsLk.getTablename(),
                    companyYearMultipleoptionsLk.getCreator());

            companyYearMultipleoptionsLk.setMap(map);
            commonService.insertAuthority(companyYearMultipleoptionsLk);
        }
        // Null or "" images skip the picture step. Otherwise the row's id, newly read back on
        // insert, links the pictures.
        if(companyYearMultipleoptionsLk.getImages()!=null&&!companyYearMultipleoptionsLk.getImages().equals("")){
            upsertSystemPicture(companyYearMultipleoptionsLk.getImages(),companyYearMultipleoptionsLk.getTablename(),companyYearMultipleoptionsLk.getCreator(),companyYearMultipleoptionsLk.getId());
        }
        return companyYearMultipleoptionsLk;
    }


    public CompanyHighleveltalentsLk insertOrUpdate(CompanyHighleveltalentsLk companyHighleveltalentsLk, String node){
        if (StringUtils.isNotEmpty(companyHighleveltalentsLk.getName())) {

            // 未设置头像时按姓氏生成头像
            if ("320117400".equals(node) && companyHighleveltalentsLk.getPhoto() == null && "8".equals(companyHighleveltalentsLk.getRestype())){
                String str = companyHighleveltalentsLk.getName().trim();

                // The trimmed name must keep at least one character. A name of only spaces passes
                // isNotEmpty, but substring(0,1) then throws on the empty string.
                String surname = str.substring(0,1);
                String logo = imgService.drawPicture(surname,companyHighleveltalentsLk.getRestype());
                System.out.println("-------------------log："+logo);
                companyHighleveltalentsLk.setPhoto(logo);
            }

            // claid is worked out on both paths, but only the insert path below uses it.
            String claid = getClaid(node, companyHighleveltalentsLk.getCreator());
//            新增或更新
            if (companyHighleveltalentsLk.getId() != null && companyHighleveltalentsLk.getId() != 0) {
                companyHighleveltalentsLkMapper.updateById(companyHighleveltalentsLk);
//                标签
                log.info("Long.valueOf(node):{}",Long.valueOf(node));
                log.info("companyHighleveltalentsLk.getLinktype()****:{}",companyHighleveltalentsLk.getLinktype());
                log.info("Integer.valueOf(String.valueOf(companyHighleveltalentsLk.getConnid())):{}",Integer.valueOf(String.valueOf(companyHighleveltalentsLk.getConnid())));
                log.info("String.valueOf(companyHighleveltalentsLk.getAcademicdegree()):{}",String.valueOf(companyHighleveltalentsLk.getAcademicdegree()));
                log.info("companyHighleveltalentsLk.getDomain():{}",companyHighleveltalentsLk.getDomain());
                log.info("companyHighleveltalentsLk.getTalentslabelname():{}",companyHighleveltalentsLk.getTalentslabelname());
                // On update, linktype is taken from the incoming object and not recomputed, and a
                // null linktype is sent as 0. Connid must be non-null and fit an int, or
                // Integer.valueOf("null") throws. A null academicdegree is passed as the text
                // "null".
                updateIntelligentLabel(Long.valueOf(node),
                        null!=companyHighleveltalentsLk.getLinktype() ? Integer.valueOf(String.valueOf(companyHighleveltalentsLk.getLinktype())) : 0,
                        Integer.valueOf(String.valueOf(companyHighleveltalentsLk.getConnid())),String.valueOf(companyHighleveltalentsLk.getAcademicdegree()),companyHighleveltalentsLk.getDomain()
                        ,companyHighleveltalentsLk.getTalentslabelname());
                log.info("Long.valueOf(node):{}",Long.valueOf(node));
                log.info("companyHighleveltalentsLk.getLinktype():{}",companyHighleveltalentsLk.getLinktype());
                log.info("companyHighleveltalentsLk.getConnid():{}",companyHighleveltalentsLk.getConnid());
                log.info("companyHighleveltalentsLk.getTalentslabelname():{}",companyHighleveltalentsLk.getTalentslabelname());
                updateUserDefinedLabel(Long.valueOf(node),companyHighleveltalentsLk.getLinktype(),
                        companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getTalentslabelname());
                log.info("Long.valueOf(node):{}",Long.valueOf(node));
                log.info("companyHighleveltalentsLk.getLinktype():{}",companyHighleveltalentsLk.getLinktype());
                log.info("companyHighleveltalentsLk.getConnid():{}",companyHighleveltalentsLk.getConnid());
                log.info("companyHighleveltalentsLk.getAbout():{}",companyHighleveltalentsLk.getAbout());
                updateContentLabel(Long.valueOf(node),companyHighleveltalentsLk.getLinktype(),companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getAbout());
            }else {
                companyHighleveltalentsLk.setLinktype(getTypecode(companyHighleveltalentsLk.getConnid()));

                ResultModel<Object> objectResultModel = new ResultModel<>();
                // 行业分类
                if (companyHighleveltalentsLk.getDomain() != null){
                    // Domain may hold either a category name or a code. The first match wins and
                    // is stored as name in domain and code in category. With no match, domain
                    // stays as given and category is left unset.
                    List<Category> categories = categoryMapper.selectList(new EntityWrapper<Category>().eq("name", companyHighleveltalentsLk.getDomain()).or().eq("code",companyHighleveltalentsLk.getDomain()));
                    if (categories.size() > 0){
                        companyHighleveltalentsLk.setDomain(categories.get(0).getName());
                        companyHighleveltalentsLk.setCategory(categories.get(0).getCode());
                    }
                }

                // Normalising the domain before the insert means the stored row holds the category
                // name. Later steps read getId() as the new row's id, so the insert must come
                // first.
                companyHighleveltalentsLkMapper.insert(companyHighleveltalentsLk);
//                标签
                insertUserDefinedLabel(Long.valueOf(node),companyHighleveltalentsLk.getLinktype(),companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getTalentslabelname());
                insertContentLabel(Long.valueOf(node),companyHighleveltalentsLk.getLinktype(),companyHighleveltalentsLk.getConnid(),companyHighleveltalentsLk.getAbout());

                // 所属机构为指定类型时增加资源
                if (companyHighleveltalentsLk.getCompanyid() != null && companyHighleveltalentsLk.getCompanyid() != 0){
                    // The organization must exist and have an orgtype. A missing row or null
                    // orgtype throws before any resource is added.
                    OrganizationInfo organizationInfo = organizationInfoMapper.selectById(companyHighleveltalentsLk.getCompanyid());
                    if (organizationInfo.getOrgtype() == 10105 || organizationInfo.getOrgtype() == 10104){
                        // 增加资源
                        Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid,node);

                        // These labels are keyed by node and resource id. They are separate from
                        // the labels keyed by linktype and connid just above.
                        insertIntelligentLabel(node,"academicdegree",resourcelibrary.getId(),String.valueOf(companyHighleveltalentsLk.getAcademicdegree()));
                        insertIntelligentLabel(node,"category",resourcelibrary.getId(),companyHighleveltalentsLk.getDomain());
                        insertUserDefinedLabel(node,resourcelibrary.getId(),companyHighleveltalentsLk.getTalentslabelname());
                        insertContentLabel(node,resourcelibrary.getId(),companyHighleveltalentsLk.getAbout());

                        // Unboxes connid, so it must be non-null. A connid of 0 skips the ResDtLk
                        // link.
                        if (companyHighleveltalentsLk.getConnid() != 0){
                            ConnOrgLk connOrgLk = new ConnOrgLk();
                            connOrgLk.setConnid(companyHighleveltalentsLk.getConnid());
                            connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                            if (connOrgLk != null){
                                // 增加ResDtLk
                                Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, companyHighleveltalentsLk.getTablename());
                                ResDtLk resDtLk = new ResDtLk();
                                resDtLk.setResid(resourcelibrary.getId());
                                resDtLk.setConnid(companyHighleveltalentsLk.getConnid());
                                resDtLk.setCreator(companyHighleveltalentsLk.getCreator());
                                resDtLk.setUpdater(companyHighleveltalentsLk.getUpdater());
                                // Links the resource to the row that was just inserted, using the
                                // id filled in by the insert.
                                resDtLk.setLinkid(companyHighleveltalentsLk.getId());
                                resDtLk.setLinkcode(typeentry.getItemvalue());
                                resDtLkMapper.insert(resDtLk);
                            }
                        }
                    }
                }

                // The map has to be set on the entity before insertAuthority, which takes it from
                // the entity. Authority rows are written only for new records.
                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyHighleveltalentsLk.getTablename(), companyHighleveltalentsLk.getCreator());
                companyHighleveltalentsLk.setMap(map);
                commonService.insertAuthority(companyHighleveltalentsLk);
            }

            // Runs on both paths. After an insert, getId() is the new row's id.
            if (companyHighleveltalentsLk.getImages() != null && !companyHighleveltalentsLk.getImages().equals("")){
                upsertSystemPicture(companyHighleveltalentsLk.getImages(), companyHighleveltalentsLk.getTablename(),
                        companyHighleveltalentsLk.getCreator(), companyHighleveltalentsLk.getId());
            }
        }
        return companyHighleveltalentsLk;
    }

    public CompanyHignendproductLk insertOrUpdate(CompanyHignendproductLk companyHignendproductLk) {
        if (StringUtils.isNotEmpty(companyHignendproductLk.getProductname())) {
            if (companyHignendproductLk.getId() != null && companyHignendproductLk.getId() != 0) {
                companyHignendproductLkMapper.updateById(companyHignendproductLk);
            }else {
                companyHignendproductLk.setLinktype(getTypecode(companyHignendproductLk.getConnid()));
                companyHignendproductLkMapper.insert(companyHignendproductLk);

                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyHignendproductLk.getTablename(), companyHignendproductLk.getCreator());
                companyHignendproductLk.setMap(map);
                commonService.insertAuthority(companyHignendproductLk);
            }

            if (companyHignendproductLk.getImages() != null && !companyHignendproductLk.getImages().equals("")){
                upsertSystemPicture(companyHignendproductLk.getImages(), companyHignendproductLk.getTablename(),
                        companyHignendproductLk.getCreator(), companyHignendproductLk.getId());
            }
        }
        return companyHignendproductLk;
    }

    public CompanyIurLk insertOrUpdate(CompanyIurLk companyIurLk) {
        // No name check here: every call writes a row, and an empty record is inserted too.
        if (companyIurLk.getId() != null && companyIurLk.getId() != 0) {
            companyIurLkMapper.updateById(companyIurLk);
        }else {
            companyIurLk.setLinktype(getTypecode(companyIurLk.getConnid()));
            companyIurLkMapper.insert(companyIurLk);

            Map<String, Object> map = commonService.getObjectDefalutAuthority(companyIurLk.getTablename(), companyIurLk.getCreator());
            companyIurLk.setMap(map);
            commonService.insertAuthority(companyIurLk);
        }

        if (companyIurLk.getImages() != null && !companyIurLk.getImages().equals("")){
            upsertSystemPicture(companyIurLk.getImages(), companyIurLk.getTablename(),
                    companyIurLk.getCreator(), companyIurLk.getId());
        }
        return companyIurLk;
    }

    public CompanyProductLk insertOrUpdate(CompanyProductLk companyProductLk) {
        // This is set before the name check. The update path therefore always saves this linktype,
        // whatever was sent. The insert path replaces it from connid, and an empty product name
        // returns the object with only this change.
        companyProductLk.setLinktype(30030);
        if (StringUtils.isNotEmpty(companyProductLk.getProductname())) {
            if (companyProductLk.getId() != null && companyProductLk.getId() != 0) {
                companyProductLkMapper.updateById(companyProductLk);
            }else {
                companyProductLk.setLinktype(getTypecode(companyProductLk.getConnid()));
                companyProductLkMapper.insert(companyProductLk);

                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyProductLk.getTablename(), companyProductLk.getCreator());
                companyProductLk.setMap(map);
                commonService.insertAuthority(companyProductLk);
            }

            if (companyProductLk.getImages() != null && !companyProductLk.getImages().equals("")){
                upsertSystemPicture(companyProductLk.getImages(), companyProductLk.getTablename(),
                        companyProductLk.getCreator(), companyProductLk.getId());
            }
        }
        return companyProductLk;
    }

    public CompanyTechrequirementLk insertOrUpdate(CompanyTechrequirementLk companyTechrequirementLk, String node) {

        System.out.println("新增或修改技术需求:"+ JSON.toJSONString(companyTechrequirementLk));
        if (StringUtils.isNotEmpty(companyTechrequirementLk.getTechrequirementname())) {
            String claid = getClaid(node, companyTechrequirementLk.getCreator());
            if (companyTechrequirementLk.getId() != null && companyTechrequirementLk.getId() != 0) {
                companyTechrequirementLkMapper.updateById(companyTechrequirementLk);

                // Connid must be non-null and fit an int. Linktype is passed as sent, without the
                // 0 default used for talents. A null cooperationmodel becomes the text "null".
                updateIntelligentLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),Integer.valueOf(String.valueOf(companyTechrequirementLk.getConnid())),String.valueOf(companyTechrequirementLk.getCooperationmodel()));
                updateUserDefinedLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),companyTechrequirementLk.getConnid(),companyTechrequirementLk.getDemandlabelname());
                updateContentLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),companyTechrequirementLk.getConnid(),companyTechrequirementLk.getTechrequirementdetail());
            }else {
                companyTechrequirementLk.setLinktype(getTypecode(companyTechrequirementLk.getConnid()));
                companyTechrequirementLkMapper.insert(companyTechrequirementLk);
//                标签
                insertUserDefinedLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),companyTechrequirementLk.getConnid(),companyTechrequirementLk.getDemandlabelname());
                insertContentLabel(Long.valueOf(node),companyTechrequirementLk.getLinktype(),companyTechrequirementLk.getConnid(),companyTechrequirementLk.getTechrequirementdetail());

                System.out.println("手动录入企业基本信息node和传入的Creator"+node+"---"+companyTechrequirementLk.getCreator());
                // Unlike the talents path, every new tech requirement gets a resource-library
                // entry, whatever its organization type.
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyTechrequirementLk, claid, node);

                insertIntelligentLabel(node,"cooperationmodel",resourcelibrary.getId(),String.valueOf(companyTechrequirementLk.getCooperationmodel()));
                insertUserDefinedLabel(node,resourcelibrary.getId(),companyTechrequirementLk.getDemandlabelname());
                insertContentLabel(node,resourcelibrary.getId(),companyTechrequirementLk.getTechrequirementdetail());

                // Unboxes connid, so it must be non-null. A connid of 0 leaves the resource
                // unlinked to any ResDtLk.
                if (companyTechrequirementLk.getConnid() != 0){
                    ConnOrgLk connOrgLk = new ConnOrgLk();
                    connOrgLk.setConnid(companyTechrequirementLk.getConnid());
                    connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                    if (connOrgLk != null){
                        // 增加ResDtLk
                        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, companyTechrequirementLk.getTablename());
                        ResDtLk resDtLk = new ResDtLk();
                        resDtLk.setResid(resourcelibrary.getId());
                        resDtLk.setConnid(companyTechrequirementLk.getConnid());
                        resDtLk.setCreator(companyTechrequirementLk.getCreator());
                        resDtLk.setUpdater(companyTechrequirementLk.getUpdater());
                        // The id filled in by the insert above.
                        resDtLk.setLinkid(companyTechrequirementLk.getId());
                        resDtLk.setLinkcode(typeentry.getItemvalue());
                        resDtLkMapper.insert(resDtLk);
                    }
                }

                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyTechrequirementLk.getTablename(), companyTechrequirementLk.getCreator());
                companyTechrequirementLk.setMap(map);
                commonService.insertAuthority(companyTechrequirementLk);

            }

            if (companyTechrequirementLk.getImages() != null && !companyTechrequirementLk.getImages().equals("")){
                upsertSystemPicture(companyTechrequirementLk.getImages(), companyTechrequirementLk.getTablename(),
                        companyTechrequirementLk.getCreator(), companyTechrequirementLk.getId());
            }
        }
        return companyTechrequirementLk;
    }

    public CompanyIntellectualpropertyLk insertOrUpdate(CompanyIntellectualpropertyLk companyIntellectualpropertyLk, String node) {
        if (StringUtils.isNotEmpty(companyIntellectualpropertyLk.getIntellectualpropertyname())) {
            // An update here touches only the record itself. No labels, resources or config are
            // changed.
            if (companyIntellectualpropertyLk.getId() != null && companyIntellectualpropertyLk.getId() != 0) {
                companyIntellectualpropertyLkMapper.updateById(companyIntellectualpropertyLk);
            }else {
                companyIntellectualpropertyLk.setLinktype(getTypecode(companyIntellectualpropertyLk.getConnid()));
                companyIntellectualpropertyLkMapper.insert(companyIntellectualpropertyLk);

                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyIntellectualpropertyLk.getTablename(), companyIntellectualpropertyLk.getCreator());
                companyIntellectualpropertyLk.setMap(map);
                commonService.insertAuthority(companyIntellectualpropertyLk);

                // Computed only for new records, after the authority rows are written.
                String claid = getClaid(node, companyIntellectualpropertyLk.getCreator());

                // The returned resource is not kept. The config step below receives the record and
                // claid directly.
                dataEntryResource.insertResourceLibrary(companyIntellectualpropertyLk,claid,node);
                activityInfoServiceBak.addConfigInfoToDB(companyIntellectualpropertyLk,node,claid);
            }

            if (companyIntellectualpropertyLk.getImages() != null && !companyIntellectualpropertyLk.getImages().equals("")){
                upsertSystemPicture(companyIntellectualpropertyLk.getImages(), companyIntellectualpropertyLk.getTablename(),
                        companyIntellectualpropertyLk.getCreator(), companyIntellectualpropertyLk.getId());
            }
        }
        return companyIntellectualpropertyLk;
    }


    /**
     * 插入对接企业
     */
    public CompanyAbutLk insertOrUpdate(CompanyAbutLk table, String taskTitle, String node) {
        SysUsersTaskInfo st = new SysUsersTaskInfo();
        if (StringUtils.isNotEmpty(table.getTitle())) {
            if (table.getId() == null || table.getId() == 0) {// 新增历史对接记录
                table.setLinktype(getTypecode(table.getConnid()));
                //插入任务记录
                Long taskid = table.getTaskid();
                if (null != taskid) {
                    SysUsersTaskRecord stu = new SysUsersTaskRecord();
                    stu.setLinktype(30094);
                    stu.setTaskid(taskid);
                    stu.setTitle(table.getTitle());
                    stu.setContent(table.getContent());
                    stu.setAction(Constant.USERS_TASKACTION_5322);
                    stu.setTaskstatus(sysUsersTaskInfoService.getTaskstatusFromRecord(stu));
                    stu.setRemark(table.getRemark());
                    stu.setIssys(1);
                    stu.setCreator(table.getCreator());
                    stu.setUpdater(table.getCreator());
                    sysUsersTaskRecordMapper.insert(stu);
                    table.setOtherid(stu.getId());
                    //查该任务信息
                    st = sysUsersTaskInfoMapper.selectById(taskid);
                    //任务不存在时按任务名称查找
                    if (st == null) {
                        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>().eq("projectname", taskTitle));
                        if (CollectionUtils.isNotEmpty(sysUsersTaskInfoList)) {
                            st = sysUsersTaskInfoList.get(0);
                            if (table.getTaskid() == 0L) {
                                table.setTaskid(st.getId());
                            }
                        }
                    }

                    if (st != null && st.getCreator() != stu.getCreator()) {
                        //todo 暂时不处理逻辑
                    }
                } else {
                    table.setOtherid(table.getTaskid());
                }
                table.setCreator(table.getCreator());
                table.setUpdater(table.getCreator());
                companyAbutLkMapper.insert(table);
                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companyAbutLkMapper.updateById(table);
            }
            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        //匹配技术需求悬赏
        if (st != null && st.getCreator() != null
                && st.getCreator().longValue() == table.getCreator().longValue() && node.equals("330122000")) {
            List<DemandReward> demandRewardList = companyAbutLkMapper.getDemandRewardByTaskId(table.getTaskid());
            //一个任务只能有一个需求悬赏
            if(CollectionUtils.isEmpty(demandRewardList)){
                List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", st.getProjectname()).eq("comefrom", node));
                DemandReward demandReward = new DemandReward();
                demandReward.setResid(resourcelibraryList != null && resourcelibraryList.size() > 0 ? resourcelibraryList.get(0).getId().longValue() : 0L);
                demandReward.setNode(node);
                demandReward.setRestype(1);
                List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>().eq("userid", st.getCreator()));
                demandReward.setUsername(sysUsersInfoList.size() != 0 ? sysUsersInfoList.get(0).getApplyname() : "");
                demandReward.setOrgid(table.getCompanyid());
                demandReward.setDemandname(st.getProjectname());
                demandReward.setDemandcontent(st.getTaskintroduction());
                demandReward.setDemandstatus(-4);
                demandReward.setCreator(st.getCreator());
                List<DemandReward> list = demandRewardMapper.selectList(new EntityWrapper<DemandReward>().eq("demandname", demandReward.getDemandname())
                        .eq("orgid", demandReward.getOrgid()).eq("node", demandReward.getNode()).eq("demandstatus", demandReward.getDemandstatus()));
                if (CollectionUtils.isEmpty(list)) {
                    // Date.toString() 的最后一段为年份
                    String dateStr = new Date().toString();
                    String[] splitArr = dateStr.split("\\s+");
                    String year = splitArr[splitArr.length - 1];
                    demandReward.setYear(year);
                    demandRewardMapper.insert(demandReward);
                }
            }
        }
        //增加对接日志
        TrackLog tracklog = new TrackLog();
        tracklog.setTracktype(6);//6表示对接
        tracklog.setMethodname("insertOrUpdate");
        tracklog.setUrl("提交对接录入");
        tracklog.setIp(Util.IP);
        tracklog.setMac(Util.MAC);
        tracklog.setUserid(table.getCreator());
        tracklog.setUsercomefrom(node);
        Set<Resourcelibrary> libraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(table.getConnid()));
        if (libraryList.size() > 0) {
            tracklog.setTargetid(String.valueOf(libraryList.iterator().next().getId()));
        }
        tracklog.setTarcomefrom("");

        trackLogMapper.insert(tracklog);
        return table;
    }

    /**
     * 插入历史对接记录
     */
    public HistoryRecord insertOrUpdate(HistoryRecord table) {
        Date date = new Date();
        if (table.getId() == null || table.getId() == 0) {
            Typeentry typeentry = typeentryMapper.selectOne(new Typeentry().setTcname("history_record"));
            table.setLinktype(typeentry.getItemvalue());

            if (table.getTestIsexecute() != 0) {
                table.setTestExecutetime(Util.dateFormat2(date));
            }
            if (table.getOfficialIsexecute() != 0) {
                table.setOfficialExecutetime(Util.dateFormat2(date));
            }
            SystemPicture picture = Util.fromJson(table.getImages(), SystemPicture.class);
            table.setFileAddress(picture.getPhotoName());
            historyRecordMapper.insert(table);
        } else {
            if (table.getTestIsexecute() != 0 && table.getTestExecutetime() == null) {
                table.setTestExecutetime(Util.dateFormat2(date));
            }else if(table.getTestIsexecute() != 1 && table.getTestExecutetime() != null){
                table.setTestExecutetime(null);
            }
            if (table.getOfficialIsexecute() != 0 && table.getOfficialExecutetime() == null) {
                table.setOfficialExecutetime(Util.dateFormat2(date));
            } else if(table.getOfficialIsexecute() != 1 && table.getOfficialExecutetime() != null){
                table.setOfficialExecutetime(null);
            }
            historyRecordMapper.updateById(table);
        }

        if (table.getImages() != null && !table.getImages().equals("")) {
            System.out.println(table.getImages() + table.getCreator());
            upsertSystemPicture2(table.getImages(), table.getTablename(),
                    table.getCreator().intValue(), table.getId().intValue());// 添加到元数据附件名表
        }

        return table;
    }

    /**
     * 插入企业人员信息
     */
    public CompanyStaffInfo insertOrUpdate(CompanyStaffInfo table, long userid) {
        if (StringUtils.isNotEmpty(table.getOrgname())) {
            if (table.getId() == null || table.getId() == 0) {
                table.setLinktype(getTypecode(table.getConnid()));
                companyStaffInfoMapper.insert(table);
                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                CompanyStaffInfo st = companyStaffInfoMapper.selectById(table.getId());
                if (st.getCreator().longValue() == userid || (st.getLinktype() == 30030 && sysUsersInfoService.judgeUserInOrg(userid, st.getCompanyid()))) {
                    companyStaffInfoMapper.updateById(table);
                }
            }
            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }

    /**
     * 插入研发成果
     */
    public CompanyResearchfindingLk insertOrUpdate(CompanyResearchfindingLk table, String node) {
        if (StringUtils.isNotEmpty(table.getResearchfindingname())) {
            String claid = getClaid(node, table.getCreator());
            if (table.getId() == null || table.getId() == 0) {
                table.setLinktype(getTypecode(table.getConnid()));
                companyResearchfindingLkMapper.insert(table);
                //成果的自定义标签
                insertUserDefinedLabel(Long.valueOf(node), table.getLinktype(), Long.valueOf(table.getConnid()), table.getAchievementlabelname());
                //成果的内容标签
                insertContentLabel(Long.valueOf(node), table.getLinktype(), Long.valueOf(table.getConnid()), table.getResearchdetail());

                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(table, claid, node, false);
                //资源库的自定义标签
                insertUserDefinedLabel(node, resourcelibrary.getId(), table.getAchievementlabelname());
                //资源库的内容标签
                insertContentLabel(node, resourcelibrary.getId(), table.getResearchdetail());

                if (table.getConnid() != 0) {
                    ConnOrgLk connOrgLk = new ConnOrgLk();
                    connOrgLk.setConnid(table.getConnid());
                    connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                    if (connOrgLk != null) {
                        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(
                                Constant.TYPEENTRY_REMARK_TABLECODE, table.getTablename());
                        ResDtLk resDtLk = new ResDtLk();
                        resDtLk.setResid(resourcelibrary.getId());
                        resDtLk.setConnid(table.getConnid());
                        resDtLk.setCreator(table.getCreator());
                        resDtLk.setUpdater(table.getUpdater());
                        resDtLk.setLinkid(table.getId());
                        resDtLk.setLinkcode(typeentry.getItemvalue());
                        resDtLkMapper.insert(resDtLk);
                    }
                }
                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companyResearchfindingLkMapper.updateById(table);
                //成果的智能标签
                updateIntelligentLabel(Long.valueOf(node), Integer.valueOf(String.valueOf(table.getLinktype())), Integer.valueOf(String.valueOf(table.getConnid())), table.getDomain(), table.getAchievementlabelname());
                //成果的自定义标签
                updateUserDefinedLabel(Long.valueOf(node), table.getLinktype(), table.getConnid(), table.getAchievementlabelname());
                //成果的内容标签
                updateContentLabel(Long.valueOf(node), table.getLinktype(), table.getConnid(), table.getResearchdetail());
            }
            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }


    /**
     * 插入行业研究
     */
    public CompanySpecialtyLk insertOrUpdate(CompanySpecialtyLk table, String node) {
        if (StringUtils.isNotEmpty(table.getSpecialtyname())) {
            if (table.getId() == null || table.getId() == 0) {
                table.setLinktype(getTypecode(table.getConnid()));
                companySpecialtyLkMapper.insert(table);

                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companySpecialtyLkMapper.updateById(table);
            }
            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }


    /**
     * 插入重点实验室
     */
    public CompanyLabLk insertOrUpdate(CompanyLabLk table, String node) {
        if (StringUtils.isNotEmpty(table.getUnivName()) && StringUtils.isNotEmpty(table.getLabName())) {
            if (table.getId() == null || table.getId() == 0) {
                table.setLinktype(getTypecode(table.getConnid()));
                companyLabLkMapper.insert(table);

                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companyLabLkMapper.updateById(table);
            }

            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }


    /**
     * 插入企业立项信息
     */
    public CompanyProjectLk insertOrUpdate(CompanyProjectLk table, String node) {
        if (StringUtils.isNotEmpty(table.getProjectname())) {
            String claid = getClaid(node, table.getCreator());
            if (table.getId() == null || table.getId() == 0) {
                companyProjectLkMapper.insert(table);
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(table, claid, node);
                if (table.getConnid() != 0) {
                    ConnOrgLk connOrgLk = new ConnOrgLk();
                    connOrgLk.setConnid(table.getConnid());
                    connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                    if (connOrgLk != null) {
                        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(
                                Constant.TYPEENTRY_REMARK_TABLECODE, table.getTablename());
                        ResDtLk resDtLk = new ResDtLk();
                        resDtLk.setResid(resourcelibrary.getId());
                        resDtLk.setConnid(table.getConnid());
                        resDtLk.setCreator(table.getCreator());
                        resDtLk.setUpdater(table.getUpdater());
                        resDtLk.setLinkid(table.getId());
                        resDtLk.setLinkcode(typeentry.getItemvalue());

                        resDtLkMapper.insert(resDtLk);
                    }
                }
                // 增加权限
                Map<String, Object> map = commonService.getObjectDefalutAuthority(table.getTablename(), table.getCreator());
                table.setMap(map);
                commonService.insertAuthority(table);
            } else {
                companyProjectLkMapper.updateById(table);
            }

            if (table.getImages() != null && !table.getImages().equals("")) {
                upsertSystemPicture(table.getImages(), table.getTablename(), table.getCreator(),
                        table.getId());// 添加到元数据附件名表

            }
        }
        return table;
    }


    /**
     * 企业数据入库
     */
    public CompanyAbutmentStatus insertOrUpdate(CompanyAbutmentStatus companyAbutmentStatus, String node) {
        // A null or zero id means a new record; only new records get a link type and default data
        // permissions.
        if (companyAbutmentStatus.getId() != null && companyAbutmentStatus.getId() != 0) {
            companyAbutmentStatusMapper.updateById(companyAbutmentStatus);
        } else {
            companyAbutmentStatus.setLinktype(getTypecode(companyAbutmentStatus.getConnid()));
            companyAbutmentStatusMapper.insert(companyAbutmentStatus);
            //获取默认数据权限
            Map<String, Object> map = commonService.getObjectDefalutAuthority(companyAbutmentStatus.getTablename(), companyAbutmentStatus.getCreator());
            companyAbutmentStatus.setMap(map);
            //默认数据权限入库
            commonService.insertAuthority(companyAbutmentStatus);
        }
        // 图片入库
        if (companyAbutmentStatus.getImages() != null && !companyAbutmentStatus.getImages().equals("")) {
            upsertSystemPicture(companyAbutmentStatus.getImages(), companyAbutmentStatus.getTablename(), companyAbutmentStatus.getCreator(), companyAbutmentStatus.getId());
        }
        return companyAbutmentStatus;
    }

    /**
     * 编辑机构信息
     */
    public OrganizationInfo update(OrganizationInfo organizationInfo, String node, long userid) {
        boolean ifinorg = false;
        if (organizationInfo.getId() != null && organizationInfo.getId() != 0) {
            OrganizationInfo sourceOrg = organizationInfoMapper.selectById(organizationInfo.getId());
            // Editing is allowed only when the stored record exists and the user either created it
            // or belongs to that organisation; otherwise nothing is written and the input is
            // returned as is.
            if (null != sourceOrg && (sourceOrg.getCreator().longValue() == userid || sysUsersInfoService.judgeUserInOrg(userid, sourceOrg.getId()))) {
                ifinorg = true;
            }
        }
        if (ifinorg) {
            // The extra linked-table writes run only for node "330122000"; other nodes go straight
            // to the organisation update.
            if ("330122000".equals(node)){
                dataEntryResource.insertCompanyPatentInfo(organizationInfo, node);//专利
                dataEntryResource.insertCompanyKunitakainfo(organizationInfo, node);


                dataEntryResource.insertCompanyProvincialEmphasis(organizationInfo, node);//省级重点研究院
                dataEntryResource.insertCompanyProvincial(organizationInfo, node);//省级企业研究院
                dataEntryResource.insertCompanyProvincialHighandnew(organizationInfo, node);//省级高新技术企业研究开发中心
                dataEntryResource.insertCompanyProvincialScienceSmall(organizationInfo, node);//省级科技型中小企业研发中心
                dataEntryResource.insertCompanyEyas(organizationInfo, node);//雏鹰计划企业备案入库
                dataEntryResource.insertcompanymunicipalresearch(organizationInfo, node);//市级企业研究院
                dataEntryResource.isnertcompanyfeidi(organizationInfo, node);//飞地企业
                dataEntryResource.insertCompanyYearMultipleoptionsLk(organizationInfo, node);
            }
            // node must parse as a long, or Long.valueOf throws before anything is saved; the
            // region is always overwritten with it.
            organizationInfo.setRegionid(Long.valueOf(node));
            organizationInfoMapper.updateById(organizationInfo);

            //资源入库
            Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
            List<ResDtLk> dtlist = dataEntryResource.getResDtLkByOrgid(organizationInfo.getId(), orgtypeentry.getItemvalue());
            // The resource library is updated only when a link exists, and only for the first
            // link's resource id.
            if (dtlist != null && dtlist.size() > 0) {
                String claid = getClaid(node, userid);
                dataEntryResource.updateResourceLibrary(organizationInfo, claid, node, dtlist.get(0).getResid());
            }
            // 图片入库
            if (organizationInfo.getImages() != null && !organizationInfo.getImages().equals("")) {
                upsertSystemPicture(organizationInfo.getImages(), organizationInfo.getTablename(), organizationInfo.getCreator(), organizationInfo.getId());
            }
        }
        return organizationInfo;
    }

    /**
     * 获取走访详情
     */
    public InfoPageModel getConnectioninfoDetail(long connid, long userid, String node, Integer pagecode, Integer innertype) {
        ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
        InfoPageModel pageModel = new InfoPageModel();
        List<InfoSectionModel> infoSectionModelList = new ArrayList<>();
        OrganizationInfo organizationInfo = new OrganizationInfo();
        Connectioninfo connectioninfo = connectioninfoMapper.selectById(connid);
        Map<Integer, List<AuthoritySetupModel>> typecodemap = new HashMap<>();
        long oid = 0;
        // When the visit does not exist, the page keeps its empty defaults and only the
        // click-record flags below can be set.
        if (connectioninfo != null) {
            ConnOrgLk connOrgLk = new ConnOrgLk();
            connOrgLk.setConnid(connid);
            connOrgLk = connOrgLkMapper.selectOne(connOrgLk);

            if (connOrgLk != null) {
                oid = connOrgLk.getOrgid();
                organizationInfo = organizationInfoMapper.selectById(connOrgLk.getOrgid());
                OrganizationModel organizationModel = new OrganizationModel();
                Util.fatherToChild(organizationInfo, organizationModel);
                //------------------------------------------机构简介-----------------------------------
                Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, organizationModel.getTablename());
                //机构简介
                if (orgtypeentry != null) {
                    // Only one resource is used as the summary: whichever element the set's
                    // iterator returns first.
                    Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(connid));
                    if (CollectionUtils.isNotEmpty(resourcelibraryList)) {
                        organizationModel.setResourcelibrary(resourcelibraryList.iterator().next());
                    }
                }
                connectioninfoModel.setOrganizationInfo(organizationModel);
                BaseInfoModel baseInfoModel = transferToBaseInfo(organizationModel);
                pageModel.setBaseInfoModel(baseInfoModel);

            }
            //--------------------------------------------------走访基本信息---------------------------------------------
            commonService.getObjectAuthorityShowCode(connectioninfo, userid, connectioninfo.getTitle(), node, pagecode, 0, innertype, false, oid);
            // The visit section is hidden on the page but still supplies the type-code map used as
            // a fallback below.
            connectioninfo.getInfoSectionModel().setIshiddensection(true);
            typecodemap = connectioninfo.getInfoSectionModel().getTypecodemap();
            infoSectionModelList.add(connectioninfo.getInfoSectionModel());
            //----------------------------------------------机构基本信息-----------------------------------
            commonService.getObjectAuthorityShowCode(organizationInfo, userid, organizationInfo.getName(), node, pagecode, 0, innertype, false, oid);
            infoSectionModelList.add(organizationInfo.getInfoSectionModel());

            if (StringUtils.isNotBlank(String.valueOf(connid))) {
                Set<Resourcelibrary> resourceList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(connid));
                if (CollectionUtils.isNotEmpty(resourceList)) {

                    // For each linked resource of type 36, the visit's pictures are written as
                    // JSON into every unit titled "图片" in both sections; repeated matches write
                    // the same content again.
                    resourceList.forEach(l -> {
                        if (l.getRestype().intValue() == 36) {
                            //根据走访Id获取图片
                            List<SystemPicture> systemPictureList = systemPictureMapper.selectPictureByConnid(connid, 30093L);
                            if (CollectionUtils.isNotEmpty(systemPictureList)) {
                                infoSectionModelList.forEach(infoSectionModel -> {
                                    List<InfoUnitModel> unitlist = infoSectionModel.getUnitlist();
                                    if (CollectionUtils.isNotEmpty(unitlist)) {
                                        unitlist.forEach(unit -> {
                                            if ("图片".equals(unit.getTitle())) {
                                                unit.setContent(Util.toJson(systemPictureList));
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                }
            }

            // Copied after the section work so the model's id, creator and table name are
            // available to the click lookups below.
            Util.fatherToChild(connectioninfo, connectioninfoModel);
            // The setup and edit permissions are checked separately; each flag stays false unless
            // its own check passes.
            if (sysUsersInfoService.judgeRoleFuncAuthority(userid, node, connectioninfo, "setup", pagecode)) {
                pageModel.setHasset(true);
            }
            if (sysUsersInfoService.judgeRoleFuncAuthority(userid, node, connectioninfo, "edit", pagecode)) {
                pageModel.setHasedit(true);
            }

            pageModel.setFavourcount(connectioninfo.getFavourcount());
            pageModel.setCreator(connectioninfo.getCreator());
            pageModel.setInfoSectionList(infoSectionModelList);
            pageModel.setId(connectioninfo.getId());
            pageModel.setCreatetime(connectioninfo.getCreatetime());
            UserModel userModel = userService.getUserBaseInfo(connectioninfoModel.getCreator());
            if (userModel != null) {
                connectioninfoModel.setUserModel(userModel);
                pageModel.setUserModel(userModel);
            }
        }
        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());
        // Only this user's click records on this visit count: type 2615 with status 1 sets the
        // favour flag and type 2619 with status 1 sets the collect flag.
        List<ClickRecord> resourceClick = clickRecordMapper.selectList(new EntityWrapper().eq("targetid", connectioninfoModel.getId()).eq("moduleid", typeentry.getItemvalue()).eq("userid", userid));
        if (resourceClick != null) {
            resourceClick.forEach(u -> {
                if (u.getClicktype().intValue() == 2615 && u.getStatus() == 1) {
                    pageModel.setFavour(true);
                } else if (u.getClicktype().intValue() == 2619 && u.getStatus() == 1) {
                    pageModel.setCollect(true);
                }
            });
        }
        // Any active record by this user with module 30043 whose target is the visit's creator
        // sets the focus flag.
        List<ClickRecord> userClick = clickRecordMapper.selectList(new EntityWrapper().eq("targetid", connectioninfoModel.getCreator()).eq("moduleid", 30043).eq("userid", userid).eq("status", 1));
        if (userClick != null && userClick.size() > 0) {
            pageModel.setFocus(true);
        }
        // When no type-code map was set, the first section's map is used; with a visit present
        // that is the visit section added first.
        if ((pageModel.getTypecodemap() == null || pageModel.getTypecodemap().size() == 0) && (pageModel.getInfoSectionList() != null && pageModel.getInfoSectionList().size() != 0)) {
            pageModel.setTypecodemap(pageModel.getInfoSectionList().get(0).getTypecodemap());
        }
        // The visit's entry under key 30003 gives the id written to the track log; an unknown visit
        // has no sections and logs nothing.
        if (pageModel.getTypecodemap() != null) {
            AuthoritySetupModel authoritySetupModels = pageModel.getTypecodemap().get(30003).get(0);
            sysUsersInfoService.saveTrackLog("getConnectioninfoDetail", "走访详情", 2, 0,
                    pageModel.getCreator(), authoritySetupModels.getNode(), String.valueOf(authoritySetupModels.getId()), "", 1);
        }
        return pageModel;
    }

    /**
     * 多线程获取走访全部详情
     */
    public InfoPageModel getConnectioninfoAllDetail(long connid, long userid, String node, Integer pagecode, Integer innertype) {
        InfoPageModel pageModel = new InfoPageModel();
        Map<Integer, List<AuthoritySetupModel>> typecodemap = new HashMap<>();
        // The workers add their sections concurrently, so the list is synchronized.
        List<InfoSectionModel> infoSectionModelList = Collections.synchronizedList(new ArrayList<>());
        // The empty section list is attached before any thread starts, so the workers can add
        // their sections through pageModel.
        pageModel.setInfoSectionList(infoSectionModelList);

        OrganizationInfo organizationInfo = new OrganizationInfo();
        Connectioninfo connectioninfo = connectioninfoMapper.selectById(connid);
        long oid = 0;
        ConnOrgLk connOrgLk = new ConnOrgLk();
        connOrgLk.setConnid(connid);
        connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
        if (connOrgLk != null) {
            oid = connOrgLk.getOrgid();
            organizationInfo = organizationInfoMapper.selectById(connOrgLk.getOrgid());
        }
        boolean iffinish = true;
        //高端产品
        Thread th1 = new CompanyProductLkHignendproductLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //技术需求
        Thread th2 = new CompanyTechrequirementLkYearMultipleoptionsLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //年度多选
        Thread th3 = new CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //年度多选
        Thread th4 = new CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass2(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //年度多选
        Thread th5 = new CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass3(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //年度多选
        Thread th6 = new CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //人员信息及申报项目
        Thread th7 = new CompanyStaffInfoDeclareprojectLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //高层次人才
        Thread th8 = new CompanyIurLkHighleveltalentsLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //知识产权及研究成果
        Thread th9 = new CompanyIntellectualpropertyLkResearchfindingLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);

        //重点实验室   联系表CompanySpecialtyLk
        Thread th10 = new CompanySpecialtyLkLabLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //其它 联系表多个表格
        Thread th11 = new InterviewOtherInfoClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //开始线程
        th1.start();
        // All eleven workers get the same pageModel, typecodemap and oid; oid stays 0 when the
        // visit has no linked organisation.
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
        //保证所有线程运行完再进行下一步
        while (iffinish) {
            // Spins until all eleven threads report TERMINATED, because they write into the shared
            // pageModel and typecodemap; reading either before every thread ends could return a
            // partly filled page.
            if (th1.getState().equals(Thread.State.TERMINATED)
                    && th2.getState().equals(Thread.State.TERMINATED)
                    && th3.getState().equals(Thread.State.TERMINATED)
                    && th4.getState().equals(Thread.State.TERMINATED)
                    && th5.getState().equals(Thread.State.TERMINATED)
                    && th6.getState().equals(Thread.State.TERMINATED)
                    && th7.getState().equals(Thread.State.TERMINATED)
                    && th8.getState().equals(Thread.State.TERMINATED)
                    && th9.getState().equals(Thread.State.TERMINATED)
                    && th10.getState().equals(Thread.State.TERMINATED)
                    && th11.getState().equals(Thread.State.TERMINATED)
                    ) {
                iffinish = false;
                break;
            }
        }
        // typecodemap is filled only by the worker threads, so it is attached to the page after
        // the wait above, never before.
        pageModel.setTypecodemap(typecodemap);
        return pageModel;
    }


    /**
     * Non-static inner thread, so it must be built from a service instance, and its queries go
     * through that instance's injected mappers. The generated constructor takes the fields in
     * declaration order, from pageModel to typecodemap.
     */
    @Data
    @AllArgsConstructor
    class InterviewOtherInfoClass extends Thread {
        /**
         * 拓展信息
         */
        InfoPageModel pageModel;
        /**
         * 基本模块连接id
         */
        long connid;

        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        /**
         * 合并后的权限显示列表
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        /**
         * Adds at most one section to the shared page model. When connid has no rows, nothing is
         * added.
         */
        @Override
        public void run() {
            List<Connectionotherinfo> otherinfoList = connectionotherinfoMapper.selectList(new EntityWrapper().eq("connid", connid));

            log.info("otherinfo size:{}", otherinfoList.size());
            if (otherinfoList != null && otherinfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                // The section template is looked up by entity class, node, pagecode and innertype.
                // Its count is then set to the number of rows.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(Connectionotherinfo.class, node, pagecode, innertype);
                sectionModel.setCount(otherinfoList.size());
                System.err.println("run11***" + JSON.toJSONString(otherinfoList));
                for (Connectionotherinfo connectionotherinfo : otherinfoList) {
                    // Must run before each row's section model is read in the lines below.
                    commonService.getObjectAuthorityShowCode(connectionotherinfo, userid,
                            connectionotherinfo.getOrgname(), node, pagecode, 0, innertype, false, oid);
                    log.info("other typecodemap:{}", JSON.toJSONString(connectionotherinfo.getInfoSectionModel().getTypecodemap()));
                    // The field is replaced by the combined map on every row, so once run ends it
                    // holds the starting map merged with every row's map.
                    typecodemap = commonService.mapCombine(typecodemap, connectionotherinfo.getInfoSectionModel().getTypecodemap());
                    log.info("second typecodemap***:{}", JSON.toJSONString(typecodemap));
                    unitModelList.addAll(connectionotherinfo.getInfoSectionModel().getUnitlist());
                    // unititems keeps one list per row, and unitModelList holds the same units
                    // flattened, so both refer to the same InfoUnitModel objects.
                    unititems.add(connectionotherinfo.getInfoSectionModel().getUnitlist());

                }

                sectionModel.setTypecodemap(typecodemap);
                sectionModel.setUnitlist(unitModelList);

                System.err.println("unititems size***" + unititems.size());
                for (int i = 0; i < unititems.size(); i++) {
                    for (InfoUnitModel infoUnitModel : unititems.get(i)) {
                        // Setting content here also changes the matching unit in the flat unit
                        // list, since both share the objects. The content becomes the picture rows
                        // of the unit's own row (unititems is in row order), as a JSON array.
                        if ("images".equals(infoUnitModel.getDictionary())) {
                            Map<String, Object> map = new HashMap<>();
                            Long infoid = otherinfoList.get(i).getId();
                            map.put("infoid", infoid);//其他信息id
                            map.put("moduleid", 3760);
                            List<SystemPicture> systemPictures = systemPictureMapper.selectByMap(map);
                            System.err.println(connid + ",infoid:" + infoid + ",pic***:{}" + JSON.toJSONString(systemPictures));
                            infoUnitModel.setContent(JSON.toJSONString(systemPictures));
                        }
                    }
                }
                sectionModel.setUnitItems(unititems);
                // Sections are added to the page in the order the threads reach this line.
                pageModel.getInfoSectionList().add(sectionModel);
            }

        }
    }

    /**
     * Builds sections the same way as the other-info thread, but for enabled specialty links and
     * then enabled lab links. Each kind gets its own section when it has rows.
     */
    @Data
    @AllArgsConstructor
    class CompanySpecialtyLkLabLkClass extends Thread {
        /**
         * 拓展信息
         */
        InfoPageModel pageModel;
        /**
         * 基本模块连接id
         */
        long connid;

        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        /**
         * 合并后的权限显示列表
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        @Override
        public void run() {
            // Only rows with isenabled 1 are used. Disabled links add no units and do not count.
            List<CompanySpecialtyLk> specialtyList = companySpecialtyLkMapper.selectList(new EntityWrapper().eq("connid", connid).eq("isenabled", 1));

            if (specialtyList != null && specialtyList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanySpecialtyLk.class, node, pagecode, innertype);
                sectionModel.setCount(specialtyList.size());
                for (CompanySpecialtyLk h : specialtyList) {
                    commonService.getObjectAuthorityShowCode(h, userid,
                            h.getSpecialtyname(), node, pagecode, 0, innertype, false, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    unititems.add(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);

                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }

            List<CompanyLabLk> labList = companyLabLkMapper.selectList(new EntityWrapper().eq("connid", connid).eq("isenabled", 1));

            if (labList != null && labList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyLabLk.class, node, pagecode, innertype);
                sectionModel.setCount(labList.size());
                for (CompanyLabLk h : labList) {
                    commonService.getObjectAuthorityShowCode(h, userid,
                            h.getLabName(), node, pagecode, 0, innertype, false, oid);
                    // typecodemap keeps merging across the specialty rows above and these lab
                    // rows, so the field ends up holding both.
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    unititems.add(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
        }
    }


	/**
	 * 知识产权、研究成果、企业需求都是和连接相关的
	 */
	class CompanyIntellectualpropertyLkResearchfindingLkClass extends Thread{
		/**
		 * Not static, because run() uses the enclosing service's mappers and helper services, so
		 * each instance belongs to a service instance.
		 */
		InfoPageModel pageModel;
		long connid;
		String node;
		Integer pagecode;
		Integer innertype;
		long oid;
		long userid;
		Map<Integer,List<AuthoritySetupModel>> typecodemap;

		@Override
		public void run() {

			//知识产权
			List<CompanyIntellectualpropertyLk> patentInfoList = companyIntellectualpropertyLkMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
					.eq("connid", connid).eq("isenabled", 1));
			// An empty or null result adds no section at all, so a page shows a section only for
			// record types that have enabled rows for this connid.
			if (patentInfoList != null && patentInfoList.size() > 0){
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyIntellectualpropertyLk.class, node, pagecode, innertype);
				sectionModel.setCount(patentInfoList.size());

				for (CompanyIntellectualpropertyLk h : patentInfoList) {
					// The three reads of h.getInfoSectionModel() below depend on the section model
					// this call leaves on h, so this call must stay first in the loop body.
					commonService.getObjectAuthorityShowCode(h,userid,h.getIntellectualpropertyname(),node,pagecode,0,innertype,false,oid);
					// typecodemap is replaced by whatever mapCombine returns, so the merged map
					// may be a different object from the one passed to the constructor. Callers
					// should read it through getTypecodemap() after join(), which also makes the
					// field writes made in run() visible to the calling thread.
					typecodemap = commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
					// unitModelList is one flat list for the whole section, while unititems keeps
					// one inner list per record. For example, 3 records with 2 units each give 6
					// units, 3 inner lists and a count of 3.
					unititems.add(h.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				// Sections are appended in a fixed order: intellectual property, then research
				// findings, then enterprise demand. Moving a block changes the order the sections
				// are shown in.
				pageModel.getInfoSectionList().add(sectionModel);
			}

			//研究成果
			List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>()
					.eq("connid", connid).eq("isenabled", 1));
			if (researchfindingList != null && researchfindingList.size() > 0){
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyResearchfindingLk.class, node, pagecode, innertype);
				sectionModel.setCount(researchfindingList.size());

				for (CompanyResearchfindingLk h : researchfindingList) {
					commonService.getObjectAuthorityShowCode(h,userid,h.getResearchfindingname(),node,pagecode,0,innertype,false,oid);
					typecodemap = commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
					unititems.add(h.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}

			//企业需求
			List<CompanyAbutmentStatus> abutmentStatusList = companyAbutmentStatusMapper.selectList(new EntityWrapper<CompanyAbutmentStatus>()
					.eq("connid", connid).eq("isenabled", 1));
			if (abutmentStatusList != null && abutmentStatusList.size() > 0){
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyAbutmentStatus.class, node, pagecode, innertype);
				sectionModel.setCount(abutmentStatusList.size());

				for (CompanyAbutmentStatus h : abutmentStatusList) {
					// Demand records pass the fixed label "需求" where the other record types pass
					// their own name field.
					commonService.getObjectAuthorityShowCode(h,userid,"需求",node,pagecode,0,innertype,false,oid);
					typecodemap = commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
					unititems.add(h.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}

		}

		@Override
		public String toString() {
			// This prints pageModel and typecodemap in full, so the output grows with the page
			// content.
			return "InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
		}

		public InfoPageModel getPageModel() {
			return this.pageModel;
		}

		public long getConnid() {
			return this.connid;
		}

		public String getNode() {
			return this.node;
		}

		public Integer getPagecode() {
			return this.pagecode;
		}

		public Integer getInnertype() {
			return this.innertype;
		}

		public long getOid() {
			return this.oid;
		}

		public long getUserid() {
			return this.userid;
		}

		public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
			return this.typecodemap;
		}

		public void setPageModel(final InfoPageModel pageModel) {
			this.pageModel = pageModel;
		}

		public void setConnid(final long connid) {
			this.connid = connid;
		}

		public void setNode(final String node) {
			this.node = node;
		}

		public void setPagecode(final Integer pagecode) {
			this.pagecode = pagecode;
		}

		public void setInnertype(final Integer innertype) {
			this.innertype = innertype;
		}

		public void setOid(final long oid) {
			this.oid = oid;
		}

		public void setUserid(final long userid) {
			this.userid = userid;
		}

		public void setTypecodemap(final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
			this.typecodemap = typecodemap;
		}

		/**
		 * These field-by-field equals and hashCode replace the identity semantics Thread would
		 * otherwise have. Two workers with equal fields compare equal even though they are
		 * separate threads.
		 */
		@Override
		public boolean equals(final Object o) {
			if (o == this) return true;
			if (!(o instanceof InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass)) return false;
			final InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass other = (InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass) o;
			if (!other.canEqual((Object) this)) return false;
			final java.lang.Object this$pageModel = this.getPageModel(), other$pageModel = other.getPageModel();
			if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel)) return false;
			if (this.getConnid() != other.getConnid()) return false;
			final java.lang.Object this$node = this.getNode(), other$node = other.getNode();
			if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
			final java.lang.Object this$pagecode = this.getPagecode(), other$pagecode = other.getPagecode();
			if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
			final java.lang.Object this$innertype = this.getInnertype(), other$innertype = other.getInnertype();
			if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype)) return false;
			if (this.getOid() != other.getOid()) return false;
			if (this.getUserid() != other.getUserid()) return false;
			final java.lang.Object this$typecodemap = this.getTypecodemap(), other$typecodemap = other.getTypecodemap();
			if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap)) return false;
			return true;
		}

		/**
		 * Lets a subclass refuse equality with this class, so equals stays symmetric between the
		 * two.
		 */
		protected boolean canEqual(final Object other) {
			return other instanceof InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass;
		}

		/**
		 * Every field goes into the hash, including typecodemap, which run() reassigns. The hash
		 * of an instance therefore changes once the thread has run, so it should not be kept as a
		 * key in a hash-based collection across run().
		 */
		@Override
		public int hashCode() {
			final int PRIME = 59;
			int result = 1;
			final java.lang.Object $pageModel = this.getPageModel();
			// A null field adds 43 and each step multiplies by 59. All fields null with zero longs
			// give ((1*59+43)*59+0)... through all eight fields.
			result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
			final long $connid = this.getConnid();
			// A long is folded into an int by XOR of its high and low halves. For example, connid
			// 0x0000000100000005 gives 1 ^ 0x0000000100000005, which becomes 4 after the cast.
			result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
			final java.lang.Object $node = this.getNode();
			result = result * PRIME + ($node == null ? 43 : $node.hashCode());
			final java.lang.Object $pagecode = this.getPagecode();
			result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
			final java.lang.Object $innertype = this.getInnertype();
			result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
			final long $oid = this.getOid();
			result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
			final long $userid = this.getUserid();
			result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
			final java.lang.Object $typecodemap = this.getTypecodemap();
			result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
			return result;
		}

		/**
		 * The constructor only stores the arguments. The queries run in run(), which executes in
		 * the background only through start(). Calling run() directly does the work on the
		 * caller's thread.
		 */
		public CompanyIntellectualpropertyLkResearchfindingLkClass(final InfoPageModel pageModel, final long connid, final String node, final Integer pagecode, final Integer innertype, final long oid, final long userid, final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
			this.pageModel = pageModel;
			this.connid = connid;
			this.node = node;
			this.pagecode = pagecode;
			this.innertype = innertype;
			this.oid = oid;
			this.userid = userid;
			this.typecodemap = typecodemap;
		}
	}

	/**
	 * Loads the university cooperation and high-level talent records for one connid and appends a
	 * section for each non-empty type to pageModel. Its fields and contract match the intellectual
	 * property worker above.
	 */
	class CompanyIurLkHighleveltalentsLkClass extends Thread{
		InfoPageModel pageModel;
		long connid;
		String node;
		Integer pagecode;
		Integer innertype;
		long oid;
		long userid;
		Map<Integer,List<AuthoritySetupModel>> typecodemap;

		@Override
		public void run() {
			//Application and results on Industry University and Research Cooperation 产学研问题
			List<CompanyIurLk> iurLkList = companyIurLkMapper.selectList(new EntityWrapper<CompanyIurLk>()
					.eq("connid", connid).eq("isenabled", 1));
			// An empty or null result adds no section, as in the worker above.
			if (iurLkList != null && iurLkList.size() > 0) {
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyIurLk.class, node, pagecode, innertype);
				sectionModel.setCount(iurLkList.size());

				for (CompanyIurLk i : iurLkList) {
					commonService.getObjectAuthorityShowCode(i, userid, i.getCooperateschool(), node, pagecode, 0, innertype, false, oid);
					// The field is reassigned here, so the caller must read the merged map through
					// getTypecodemap() after join(), not through the reference it passed in.
					typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
					unititems.add(i.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}

			//high-level talent 高端人才说明
			List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>()
					.eq("connid", connid).eq("isenabled", 1));
			if (highleveltalentsLkList != null && highleveltalentsLkList.size() > 0){
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyHighleveltalentsLk.class, node, pagecode, innertype);
				sectionModel.setCount(highleveltalentsLkList.size());

				// Each talent record is labelled with its name. The section count equals the
				// number of enabled records, not the number of units.
				for (CompanyHighleveltalentsLk h : highleveltalentsLkList) {
					commonService.getObjectAuthorityShowCode(h,userid,h.getName(),node,pagecode,0,innertype,false,oid);
					typecodemap = commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
					unititems.add(h.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}
		}

		@Override
		public String toString() {
			return "InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
		}

		public InfoPageModel getPageModel() {
			return this.pageModel;
		}

		public long getConnid() {
			return this.connid;
		}

		public String getNode() {
			return this.node;
		}

		public Integer getPagecode() {
			return this.pagecode;
		}

		public Integer getInnertype() {
			return this.innertype;
		}

		public long getOid() {
			return this.oid;
		}

		public long getUserid() {
			return this.userid;
		}

		public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
			return this.typecodemap;
		}

		public void setPageModel(final InfoPageModel pageModel) {
			this.pageModel = pageModel;
		}

		public void setConnid(final long connid) {
			this.connid = connid;
		}

		public void setNode(final String node) {
			this.node = node;
		}

		public void setPagecode(final Integer pagecode) {
			this.pagecode = pagecode;
		}

		public void setInnertype(final Integer innertype) {
			this.innertype = innertype;
		}

		public void setOid(final long oid) {
			this.oid = oid;
		}

		public void setUserid(final long userid) {
			this.userid = userid;
		}

		public void setTypecodemap(final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
			this.typecodemap = typecodemap;
		}

		@Override
		public boolean equals(final Object o) {
			if (o == this) return true;
			if (!(o instanceof InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass)) return false;
			final InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass other = (InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass) o;
			if (!other.canEqual((Object) this)) return false;
			final java.lang.Object this$pageModel = this.getPageModel(), other$pageModel = other.getPageModel();
			if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel)) return false;
			if (this.getConnid() != other.getConnid()) return false;
			final java.lang.Object this$node = this.getNode(), other$node = other.getNode();
			if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
			final java.lang.Object this$pagecode = this.getPagecode(), other$pagecode = other.getPagecode();
			if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
			final java.lang.Object this$innertype = this.getInnertype(), other$innertype = other.getInnertype();
			if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype)) return false;
			if (this.getOid() != other.getOid()) return false;
			if (this.getUserid() != other.getUserid()) return false;
			final java.lang.Object this$typecodemap = this.getTypecodemap(), other$typecodemap = other.getTypecodemap();
			if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap)) return false;
			return true;
		}

		protected boolean canEqual(final Object other) {
			return other instanceof InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass;
		}

		@Override
		public int hashCode() {
			final int PRIME = 59;
			int result = 1;
			final java.lang.Object $pageModel = this.getPageModel();
			result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
			final long $connid = this.getConnid();
			result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
			final java.lang.Object $node = this.getNode();
			result = result * PRIME + ($node == null ? 43 : $node.hashCode());
			final java.lang.Object $pagecode = this.getPagecode();
			result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
			final java.lang.Object $innertype = this.getInnertype();
			result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
			final long $oid = this.getOid();
			result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
			final long $userid = this.getUserid();
			result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
			final java.lang.Object $typecodemap = this.getTypecodemap();
			result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
			return result;
		}

		public CompanyIurLkHighleveltalentsLkClass(final InfoPageModel pageModel, final long connid, final String node, final Integer pagecode, final Integer innertype, final long oid, final long userid, final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
			this.pageModel = pageModel;
			this.connid = connid;
			this.node = node;
			this.pagecode = pagecode;
			this.innertype = innertype;
			this.oid = oid;
			this.userid = userid;
			this.typecodemap = typecodemap;
		}
	}


    /**
     * Builds the staff, declared-project and company-project sections for one page and appends
     * each found section to pageModel. The merged authority map ends up only in the typecodemap
     * field, so the caller reads it through getTypecodemap once run has finished.
     */
    class CompanyStaffInfoDeclareprojectLkClass extends Thread {
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        /**
         * Sections are appended in a fixed order: staff, declared projects, company projects. A
         * query that returns null or no rows adds no section at all, so the page gains between
         * zero and three sections here.
         */
        @Override
        public void run() {
            // 企业员工信息表 （连接表）
            //判断该用户是否属于该组织
            if (sysUsersInfoService.judgeUserInOrg(userid, oid))  {
                //查询出连接表内容　连接表中　companyid是企业id
                List<CompanyStaffInfo> staffInfoList = companyStaffInfoMapper.selectList(new EntityWrapper<CompanyStaffInfo>().eq("companyid", oid).eq("linktype", 30030).eq("isenabled", 1));
                //判断list中是否有值
                if (staffInfoList != null && staffInfoList.size() > 0) {
                    //组织一个单位的信息 待插入
                    List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                    // One inner list per row, in row order, while unitModelList holds the same
                    // units flattened. Example: two rows with 3 and 2 units give 5 entries in
                    // unitModelList and 2 lists in unititems.
                    List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                    // The section template comes from the entity class and the caller's innertype.
                    // The count set below is the number of rows, not the number of units.
                    InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyStaffInfo.class, node, pagecode, innertype);
                    //此处设置的是总共数量
                    sectionModel.setCount(staffInfoList.size());
                    //循环输出list中的值
                    for (CompanyStaffInfo d : staffInfoList) {
                        //处理权限 及赋值
                        commonService.getObjectAuthorityShowCode(d, userid, d.getOrgname(), node, pagecode, 0, innertype, false, oid);
                        // The entity's section model is read only after the authority call above
                        // has filled it in, so that call must stay first. mapCombine returns the
                        // merged map, and the field is replaced with that result on every row.
                        typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                        //将一个类中的子实体提出来
                        unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                        unititems.add(d.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    sectionModel.setUnitItems(unititems);
                    // Added only when the user belongs to the organisation and at least one
                    // enabled staff row matches.
                    pageModel.getInfoSectionList().add(sectionModel);
                }
            }
            // 申报项目（连接表）	【注意】此处按 connid 查询
            List<CompanyDeclareprojectLk> declareprojectLkList = companyDeclareprojectLkMapper.selectList(new EntityWrapper<CompanyDeclareprojectLk>().eq("connid", connid).eq("isenabled", 1));
            //判断list中是否有值
            if (declareprojectLkList != null && declareprojectLkList.size() > 0) {
                //组织一个单位的信息 待插入
                List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                // Unlike the staff section, this one is not gated by the membership check and is
                // keyed by connid rather than oid.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyDeclareprojectLk.class, node, pagecode, innertype);
                //此处设置的是总共数量
                sectionModel.setCount(declareprojectLkList.size());
                //循环输出list中的值
                for (CompanyDeclareprojectLk d : declareprojectLkList) {
                    //处理权限 及赋值
                    commonService.getObjectAuthorityShowCode(d, userid, d.getProjectname(), node, pagecode, 0, innertype, false, oid);
                    // The authority call must stay before this line, because it fills the section
                    // model read here.
                    typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                    //将一个类中的子实体提出来
                    unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                    unititems.add(d.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
            // 企业信息项目 （连接表）	【注意】此处按 connid 查询
            List<CompanyProjectLk> projectLkList = companyProjectLkMapper.selectList(new EntityWrapper<CompanyProjectLk>().eq("connid", connid).eq("isenabled", 1));
            //判断list中是否有值
            if (projectLkList != null && projectLkList.size() > 0) {
                //组织一个单位的信息 待插入
                List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                // Keyed by connid and not gated by the membership check, like the declared-project
                // section.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyProjectLk.class, node, pagecode, innertype);
                //此处设置的是总共数量
                sectionModel.setCount(projectLkList.size());
                //循环输出list中的值
                for (CompanyProjectLk d : projectLkList) {
                    //处理权限 及赋值
                    commonService.getObjectAuthorityShowCode(d, userid, d.getProjectname(), node, pagecode, 0, innertype, false, oid);
                    // The authority call must stay before this line, because it fills the section
                    // model read here.
                    typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                    //将一个类中的子实体提出来
                    unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                    unititems.add(d.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public long getConnid() {
            return this.connid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getInnertype() {
            return this.innertype;
        }

        public long getOid() {
            return this.oid;
        }

        public long getUserid() {
            return this.userid;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setConnid(long connid) {
            this.connid = connid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setInnertype(Integer innertype) {
            this.innertype = innertype;
        }

        public void setOid(long oid) {
            this.oid = oid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        /**
         * Compares every field, including pageModel and typecodemap. Because run replaces
         * typecodemap and grows the page's section list, equals and hashCode can change while or
         * after the thread runs. An instance kept in a hash-based collection across run can become
         * unfindable.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass)) return false;
            InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass other = (InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$pageModel = this.getPageModel();
            Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            if (this.getConnid() != other.getConnid()) return false;
            Object this$node = this.getNode();
            Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            Object this$pagecode = this.getPagecode();
            Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            Object this$innertype = this.getInnertype();
            Object other$innertype = other.getInnertype();
            if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype))
                return false;
            if (this.getOid() != other.getOid()) return false;
            if (this.getUserid() != other.getUserid()) return false;
            Object this$typecodemap = this.getTypecodemap();
            Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            return true;
        }

        /**
         * Equality needs both sides to agree: equals calls other.canEqual(this). A subclass that
         * overrides this is therefore never equal to a plain instance.
         */
        protected boolean canEqual(Object other) {
            return other instanceof InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass;
        }

        /**
         * Starts at 1 and multiplies by 59 per field, and a null reference field adds 43. Long
         * fields fold to int as high ^ low. Example: connid 1 gives 1, while connid 0x100000001
         * gives 0x100000000, which casts to int 0.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final long $connid = this.getConnid();
            result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
            Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            Object $innertype = this.getInnertype();
            result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
            final long $oid = this.getOid();
            result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            return result;
        }

        /**
         * Prints the whole page model and authority map, so the output grows with them.
         */
        public String toString() {
            return "InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
        }

        /**
         * Stores the references as given. pageModel and its section list must be non-null before
         * run finds any rows, because sections are appended to them directly.
         */
        public CompanyStaffInfoDeclareprojectLkClass(InfoPageModel pageModel, long connid, String node, Integer pagecode, Integer innertype, long oid, long userid, Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.pageModel = pageModel;
            this.connid = connid;
            this.node = node;
            this.pagecode = pagecode;
            this.innertype = innertype;
            this.oid = oid;
            this.userid = userid;
            this.typecodemap = typecodemap;
        }
    }
    /**
     * Builds the registration-amount and patent-count sections from the multiple-option link
     * table. They are appended to pageModel in that order. Each query passes its own setup
     * constant to the mapper, to the section lookup and to the authority call as innertype.
     */
    class CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4 extends Thread {
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        @Override
        public void run() {
            // 多选项setup表中类型分类表中分类项（连接表）
            // 注册资金
            List<CompanyYearMultipleoptionsLk> registrationAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, connid);
            // A null or empty result leaves out only this section. The patent-count query below
            // still runs.
            if (registrationAmountList != null && registrationAmountList.size() > 0) {
                //组织一个单位的信息 待插入
                List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                // Both sections share the entity class and differ only by the setup constant,
                // YEAR_MULTIPLEOPTIONS_SETUP_6608 here.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608);
                //此处设置的是总共数量
                sectionModel.setCount(registrationAmountList.size());
                //循环输出list中的值
                for (CompanyYearMultipleoptionsLk t : registrationAmountList) {
                    //处理权限 及赋值
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, false, oid);
                    // The authority call above fills the row's section model, so it must stay
                    // first. The merged map replaces the field on every row.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    //将一个类中的子实体提出来
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    // Keeps one inner list per row beside the flattened unit list. Example: rows
                    // with 1 and 4 units give 5 units and 2 inner lists.
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                // The count set above is the number of rows, not the number of units.
                pageModel.getInfoSectionList().add(sectionModel);
            }
            // 专利数量
            List<CompanyYearMultipleoptionsLk> patentNumberList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, connid);
            // A null or empty result leaves out only this section, and it does not depend on
            // whether the first section was added.
            if (patentNumberList != null && patentNumberList.size() > 0) {
                //组织一个单位的信息 待插入
                List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609);
                //此处设置的是总共数量
                sectionModel.setCount(patentNumberList.size());
                //循环输出list中的值
                for (CompanyYearMultipleoptionsLk t : patentNumberList) {
                    //处理权限 及赋值
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, false, oid);
                    // The authority call must stay before this line, because it fills the section
                    // model read here.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    //将一个类中的子实体提出来
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public long getConnid() {
            return this.connid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getInnertype() {
            return this.innertype;
        }

        public long getOid() {
            return this.oid;
        }

        public long getUserid() {
            return this.userid;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setConnid(long connid) {
            this.connid = connid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setInnertype(Integer innertype) {
            this.innertype = innertype;
        }

        public void setOid(long oid) {
            this.oid = oid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        /**
         * Compares every field, including pageModel and typecodemap. Both change during run, so
         * the result of equals and hashCode can differ before and after the thread runs.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4))
                return false;
            InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4 other = (InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$pageModel = this.getPageModel();
            Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            if (this.getConnid() != other.getConnid()) return false;
            Object this$node = this.getNode();
            Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            Object this$pagecode = this.getPagecode();
            Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            Object this$innertype = this.getInnertype();
            Object other$innertype = other.getInnertype();
            if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype))
                return false;
            if (this.getOid() != other.getOid()) return false;
            if (this.getUserid() != other.getUserid()) return false;
            Object this$typecodemap = this.getTypecodemap();
            Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4;
        }

        /**
         * Uses the same 59/43 scheme and high ^ low folding of long fields as the staff thread.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final long $connid = this.getConnid();
            result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
            Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            Object $innertype = this.getInnertype();
            result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
            final long $oid = this.getOid();
            result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            return result;
        }

        public String toString() {
            return "InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
        }

        /**
         * Stores the references as given. pageModel and its section list must be non-null before
         * either query returns rows.
         */
        public CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4(InfoPageModel pageModel, long connid, String node, Integer pagecode, Integer innertype, long oid, long userid, Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.pageModel = pageModel;
            this.connid = connid;
            this.node = node;
            this.pagecode = pagecode;
            this.innertype = innertype;
            this.oid = oid;
            this.userid = userid;
            this.typecodemap = typecodemap;
        }
    }


	
	/*
	 * Worker thread that loads the 6604 and 6605 year multiple-option sections
	 * and adds them to the page model.
	 */
	@Data
	@AllArgsConstructor
	class CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass2 extends Thread{
		
		InfoPageModel pageModel;
		long connid;
		String node;
		Integer pagecode;
		Integer innertype;
		long oid;
		long userid;
		/**
		 * This starts as the caller's map and gets reassigned in run(), so whatever map the caller
		 * passed in is not the one holding the merged result.
		 */
		Map<Integer, List<AuthoritySetupModel>> typecodemap;
		
		@Override
		public void run() {
			// Rows are fetched by setup code and connid. A null or empty result adds no section
			// for this code.
			List<CompanyYearMultipleoptionsLk> importantProjectList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604, connid);
			if (importantProjectList!=null && importantProjectList.size()>0) {
				List<InfoUnitModel> unitModelList =new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604);
				// Count is the number of rows, which also equals the number of lists in unititems.
				sectionModel.setCount(importantProjectList.size());
				for(CompanyYearMultipleoptionsLk t:importantProjectList) {
					// The row's info section model is read only after this call, so it must stay
					// first in the loop.
					commonService.getObjectAuthorityShowCode(t,userid,t.getYearsetupname(),node,pagecode,0,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604, false,oid);
					// The field is replaced by the merge result for each row, so the combined map
					// is only in this thread's field. Read it through getTypecodemap() after run()
					// has finished.
					typecodemap=commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
					// unitlist gets every row's units flattened in row order. unititems keeps one
					// list per row, so entry i belongs to row i.
					unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
					unititems.add(t.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				// The 6604 section is appended before the 6605 one. A code with no rows leaves no
				// entry.
				pageModel.getInfoSectionList().add(sectionModel);
			}			
			// This is the same steps as above for the 6605 code, with the same connid and
			// permissions.
			List<CompanyYearMultipleoptionsLk> managerInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, connid);
			if (managerInfoList!=null && managerInfoList.size()>0) {
				List<InfoUnitModel> unitModelList =new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605);
				sectionModel.setCount(managerInfoList.size());
				for(CompanyYearMultipleoptionsLk t:managerInfoList) {
					commonService.getObjectAuthorityShowCode(t,userid,t.getYearsetupname(),node,pagecode,0,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, false,oid);
					typecodemap=commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
					unititems.add(t.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}
		}
	}
	
	/*
	 * Worker thread that loads the 6606 and 6607 year multiple-option sections
	 * and adds them to the page model.
	 */
	@Data
	@AllArgsConstructor
	class CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass3 extends Thread{
		InfoPageModel pageModel;
		long connid;
		String node;
		Integer pagecode;
		Integer innertype;
		long oid;
		long userid;
		Map<Integer, List<AuthoritySetupModel>> typecodemap;		
		@Override
		public void run() {
			List<CompanyYearMultipleoptionsLk> totalAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, connid);
			if (totalAmountList!=null && totalAmountList.size()>0) {
				List<InfoUnitModel> unitModelList =new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606);
				sectionModel.setCount(totalAmountList.size());
				for(CompanyYearMultipleoptionsLk t:totalAmountList) {
					commonService.getObjectAuthorityShowCode(t,userid,t.getYearsetupname(),node,pagecode,0,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, false,oid);
					typecodemap=commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
					unititems.add(t.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}			
			// This is the same steps as for 6606, with the 6607 section appended after it when
			// both have rows.
			List<CompanyYearMultipleoptionsLk> totalAchievementAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, connid);
			if (totalAchievementAmountList!=null && totalAchievementAmountList.size()>0) {
				List<InfoUnitModel> unitModelList =new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607);
				sectionModel.setCount(totalAchievementAmountList.size());
				for(CompanyYearMultipleoptionsLk t:totalAchievementAmountList) {
					commonService.getObjectAuthorityShowCode(t,userid,t.getYearsetupname(),node,pagecode,0,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, false,oid);
					typecodemap=commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
					unititems.add(t.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}
		}
	}


    /**
     * Worker thread that adds the year-multiple-options sections for one connid to the shared
     * pageModel. It queries YEAR_MULTIPLEOPTIONS_SETUP_6601 first and then 6602. When both have
     * rows, the 6601 section always lands before the 6602 section. run() reads the fields
     * directly, so setters only matter if they are called before start().
     */
    class CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass extends Thread{
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        public InfoPageModel getPageModel() {
            return pageModel;
        }

        public long getConnid() {
            return connid;
        }

        public String getNode() {
            return node;
        }

        public Integer getPagecode() {
            return pagecode;
        }

        public Integer getInnertype() {
            return innertype;
        }

        public long getOid() {
            return oid;
        }

        public long getUserid() {
            return userid;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return typecodemap;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setConnid(long connid) {
            this.connid = connid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setInnertype(Integer innertype) {
            this.innertype = innertype;
        }

        public void setOid(long oid) {
            this.oid = oid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        /**
         * Equality covers all eight fields, including typecodemap, which run() reassigns. A
         * worker's equals and hashCode results can change after it runs, so it should not be kept
         * as a key in a hash-based collection across a run.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass)) return false;
            final CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass other = (CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass) o;
            // canEqual lets a subclass refuse equality with this class, which keeps equals
            // symmetric.
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            if (this.getConnid() != other.getConnid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$innertype = this.getInnertype();
            final Object other$innertype = other.getInnertype();
            if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype))
                return false;
            if (this.getOid() != other.getOid()) return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass;
        }

        @Override
        public int hashCode() {
            // Each field is folded in as result * 59 + fieldHash, with 43 standing for a null
            // field. Long fields XOR their high 32 bits into the low 32 before the cast. For
            // example, connid 4294967298 (2^32 + 2) contributes 2 ^ 1 = 3.
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final long $connid = this.getConnid();
            result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $innertype = this.getInnertype();
            result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
            final long $oid = this.getOid();
            result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
        }

        /**
         * References are stored as given, so pageModel and typecodemap are shared with the caller,
         * not copied.
         */
        public CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass(InfoPageModel pageModel, long connid, String node, Integer pagecode, Integer innertype, long oid, long userid, Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.pageModel = pageModel;
            this.connid = connid;
            this.node = node;
            this.pagecode = pagecode;
            this.innertype = innertype;
            this.oid = oid;
            this.userid = userid;
            this.typecodemap = typecodemap;
        }

        /**
         * Results reach the caller only as side effects: sections are added to pageModel's list
         * and the typecodemap field is replaced. A caller must join this thread before reading
         * either one.
         */
        @Override
        public void run() {
            List<CompanyYearMultipleoptionsLk> researchInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, connid);
            // A null or empty result adds no section at all, so the page never gets a 6601 section
            // with count 0.
            if (researchInfoList != null && researchInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601);
                // The count is the number of records, not units. For example, 3 rows give a count
                // of 3 however many units each row has.
                sectionModel.setCount(researchInfoList.size());
                for (CompanyYearMultipleoptionsLk t : researchInfoList) {
                    // This fills t's own InfoSectionModel, and the next three lines read from it.
                    // It must stay ahead of them.
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, false,oid);
                    // The merged map is assigned back to the field. What the caller sees is
                    // whatever getTypecodemap() returns after run() ends, which need not be the
                    // map passed to the constructor.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    // unitlist is every record's units flattened, while unitItems keeps one list
                    // per record in the same order. For example, records with 2 and 3 units give a
                    // unitlist of 5 and unitItems of sizes [2, 3]. Both hold the same unit
                    // objects.
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                // This appends to the existing list rather than replacing it, so pageModel and its
                // section list must be non-null whenever rows exist. When several workers share
                // one pageModel, the order of sections between workers depends on which one
                // finishes first.
                pageModel.getInfoSectionList().add(sectionModel);
            }

            // Same steps as the 6601 block, keyed by YEAR_MULTIPLEOPTIONS_SETUP_6602. The
            // typecodemap keeps accumulating on top of the 6601 merge.
            List<CompanyYearMultipleoptionsLk> realInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, connid);
            if (realInfoList != null && realInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602);
                sectionModel.setCount(realInfoList.size());
                for (CompanyYearMultipleoptionsLk t : realInfoList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, false,oid);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }

        }
    }

    /**
     * Worker thread that adds the product and high-tech product sections for one connid to the
     * shared pageModel. Unlike the year worker, it uses the caller's innertype as the section type
     * for both lists. When both have rows, the product section is added first.
     */
    class  CompanyProductLkHignendproductLkClass extends Thread{
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        public InfoPageModel getPageModel() {
            return pageModel;
        }

        public long getConnid() {
            return connid;
        }

        public String getNode() {
            return node;
        }

        public Integer getPagecode() {
            return pagecode;
        }

        public Integer getInnertype() {
            return innertype;
        }

        public long getOid() {
            return oid;
        }

        public long getUserid() {
            return userid;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return typecodemap;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setConnid(long connid) {
            this.connid = connid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setInnertype(Integer innertype) {
            this.innertype = innertype;
        }

        public void setOid(long oid) {
            this.oid = oid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyProductLkHignendproductLkClass)) return false;
            final CompanyProductLkHignendproductLkClass other = (CompanyProductLkHignendproductLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            if (this.getConnid() != other.getConnid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$innertype = this.getInnertype();
            final Object other$innertype = other.getInnertype();
            if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype))
                return false;
            if (this.getOid() != other.getOid()) return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof CompanyProductLkHignendproductLkClass;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final long $connid = this.getConnid();
            result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $innertype = this.getInnertype();
            result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
            final long $oid = this.getOid();
            result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "InterviewDataEntryServiceImpl.CompanyProductLkHignendproductLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
        }

        public CompanyProductLkHignendproductLkClass(InfoPageModel pageModel, long connid, String node, Integer pagecode, Integer innertype, long oid, long userid, Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.pageModel = pageModel;
            this.connid = connid;
            this.node = node;
            this.pagecode = pagecode;
            this.innertype = innertype;
            this.oid = oid;
            this.userid = userid;
            this.typecodemap = typecodemap;
        }

        /**
         * Same contract as the year worker: sections are added to pageModel, typecodemap is
         * replaced, and the caller must join before reading either.
         */
        @Override
        public void run() {
            //产品
            List<CompanyProductLk> productLkList = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("connid", connid).eq("isenabled", 1));
            // Only rows with this connid and isenabled = 1 are read. If there are none, no product
            // section is added.
            if (productLkList != null && productLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                // innertype is passed both here and to getObjectAuthorityShowCode. The section and
                // the per-record authority use the same type.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyProductLk.class, node, pagecode, innertype);
                sectionModel.setCount(productLkList.size());
                for (CompanyProductLk p : productLkList) {
                    commonService.getObjectAuthorityShowCode(p, userid, p.getProductname(), node, pagecode, 0, innertype, false,oid);
                    // The reassigned field carries the merge into the high-tech loop below. The
                    // final map covers both lists.
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    // The flat unitlist and the per-record unitItems are kept in step, as in the
                    // year worker.
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                    unititems.add(p.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
            //高新技术产品
            List<CompanyHignendproductLk> hignendproductLkList = companyHignendproductLkMapper.selectList(new EntityWrapper<CompanyHignendproductLk>().eq("connid", connid).eq("isenabled", 1));
            // Only enabled rows for this connid are read. An empty result adds no high-tech
            // section, even when products were found.
            if (hignendproductLkList != null && hignendproductLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                // The high-tech section uses the same innertype as the product section.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyHignendproductLk.class, node, pagecode, innertype);
                sectionModel.setCount(hignendproductLkList.size());
                for (CompanyHignendproductLk h : hignendproductLkList) {
                    commonService.getObjectAuthorityShowCode(h, userid, h.getProductname(), node, pagecode, 0, innertype, false,oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    unititems.add(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
        }
    }


    /**
     * Worker thread that adds the technical requirement and year multiple-option sections
     * of a connection to the page model, merging their authority type codes.
     */
    @Data
    @AllArgsConstructor
    class CompanyTechrequirementLkYearMultipleoptionsLkClass extends Thread {
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        @Override
        public void run() {
            // Rows are read again on every run, so the sections reflect the enabled rows at run
            // time; each section is appended only when its query returns at least one row.
            List<CompanyTechrequirementLk> techrequirementLkList = InterviewDataEntryServiceImpl.this.companyTechrequirementLkMapper.selectList(new EntityWrapper()
                    .eq("connid", Long.valueOf(this.connid)).eq("isenabled", Integer.valueOf(1)));
            log.info("jishuxuqiu***:{}", JSON.toJSONString(techrequirementLkList));
            if (techrequirementLkList != null && techrequirementLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = InterviewDataEntryServiceImpl.this.infoPageService.getInfoSection(CompanyTechrequirementLk.class, this.node, this.pagecode, this.innertype);
                // The count is the number of rows, not the number of units.
                sectionModel.setCount(techrequirementLkList.size());
                for (CompanyTechrequirementLk t : techrequirementLkList) {
                    // The call fills t's own section model, which the next lines read, so it must
                    // run before the merge and the unit copy.
                    InterviewDataEntryServiceImpl.this.commonService.getObjectAuthorityShowCode(t, this.userid, t.getTechrequirementname(), this.node, this.pagecode, 0, this.innertype, false, this.oid);
                    log.info("tech typecodemap:{}", JSON.toJSONString(t.getInfoSectionModel().getTypecodemap()));
                    // mapCombine returns a new map that is reassigned each time, so the codes of
                    // every row are merged into one map for the whole page.
                    this.typecodemap = InterviewDataEntryServiceImpl.this.commonService.mapCombine(this.typecodemap, t.getInfoSectionModel().getTypecodemap());
                    // unitlist gets every unit flattened, while unititems keeps one list per row.
                    // For two rows with 3 and 2 units, unitlist holds 5 entries and unititems
                    // holds 2 lists.
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                // The technical requirement section is always added before the year options
                // section, so the page shows them in that order.
                this.pageModel.getInfoSectionList().add(sectionModel);
            }
            List<CompanyYearMultipleoptionsLk> projectCenterInfoList = InterviewDataEntryServiceImpl.this.companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, this.connid);
            if (projectCenterInfoList != null && projectCenterInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                // The year section passes the 6603 constant as its inner type instead of
                // this.innertype, matching the type used in the query above.
                InfoSectionModel sectionModel = InterviewDataEntryServiceImpl.this.infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, this.node, this.pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603);
                sectionModel.setCount(projectCenterInfoList.size());
                for (CompanyYearMultipleoptionsLk t : projectCenterInfoList) {
                    InterviewDataEntryServiceImpl.this.commonService.getObjectAuthorityShowCode(t, this.userid, t.getYearsetupname(), this.node, this.pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, false, this.oid);
                    this.typecodemap = InterviewDataEntryServiceImpl.this.commonService.mapCombine(this.typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                this.pageModel.getInfoSectionList().add(sectionModel);
            }
        }

    }

    public ResultModel getRolePageList(RoleModel roleModel, String node) {
        System.out.println("roleModel: " + JSON.toJSONString(roleModel));
        ResultModel resultModel = new ResultModel();
        List<RolePageModel> list = new ArrayList<>();
        String pagetemplate = this.infoPageService.getNodePageTempalte(node);
        list = this.sysRolePageLkMapper.getRolePageList(roleModel.getFunid(), pagetemplate, roleModel.getRoleidList());
        // For one specific user and node, the role 20210114 is appended as an extra page entry
        if (roleModel.getFunid() == 1 && roleModel.getUid().longValue() == 2865L && node.equals("330122000")) {
            System.out.println("管理。");
            List<SysRole> sysRoles = this.sysRoleMapper.selectList(new EntityWrapper().eq("roleid", Integer.valueOf(20210114)));
            if (sysRoles.size() > 0) {
                // The match is by page name against role name, so the extra entry is added at most
                // once, even if the mapper already returned a page with that name.
                Boolean isHad = list.stream().filter(m -> m.getPagename().equals(sysRoles.get(0).getRolename())).findAny().isPresent();
                System.out.println("haha:" + isHad);
                if (!isHad) {
                    RolePageModel rolePageModel = new RolePageModel();
                    // Only the first matching role row is used. Its role id becomes the entry id,
                    // and the page code stays null because no page backs this entry.
                    rolePageModel.setId(sysRoles.get(0).getRoleid());
                    rolePageModel.setPagecode(null);
                    rolePageModel.setPagename(sysRoles.get(0).getRolename());
                    rolePageModel.setOrgtype(10106);
                    rolePageModel.setCreatetime(sysRoles.get(0).getCreatetime());
                    rolePageModel.setCreator(sysRoles.get(0).getCreator());
                    rolePageModel.setUpdatetime(sysRoles.get(0).getUpdatetime());
                    rolePageModel.setUpdater(sysRoles.get(0).getUpdater());
                    list.add(rolePageModel);
                }
            }
        }
        resultModel.setData(list);
        return resultModel;
    }

    public ResultModel getRolePageSectionList(Long id) {
        // The original id is kept because id is replaced by 8 below, and the rename must still
        // know the request was for 44.
        long idBak = id;
        // Page 44 reuses the sections of page 8 under a different first section name
        if (id.longValue() == 44L)
            id = 8L;
        ResultModel resultModel = new ResultModel();
        List<SysSection> sectionList = new ArrayList<>();
        sectionList = this.sysRolePageLkMapper.getRolePageSectionList(id);
        // For id 44 the query must return at least one section, or get(0) throws.
        if (idBak == 44L)
            sectionList.get(0).setSecname("导师信息");
        RolePageModel rolePageModel = new RolePageModel();
        rolePageModel.setSectionList(sectionList);
        resultModel.setData(rolePageModel);
        return resultModel;
    }

    /** Each id in the comma list from getClaid gets its own class relation of the resource; an empty list adds none. */
    private void insertClassRelations(Resourcelibrary resourcelibrary, String claid) {
        for (String cid : claid.split(",")) {
            if (StringUtils.isNotBlank(cid)) {
                resourceclassrelationMapper.insert(new Resourceclassrelation()
                        .setClaid(Long.valueOf(cid.trim())).setResid(resourcelibrary.getId())
                        .setRestype(resourcelibrary.getRestype()).setRescomefrom(resourcelibrary.getComefrom()));
            }
        }
    }

    /**
     * Builds a comma-joined list of classification ids for the node and all its ancestors. Nodes
     * with no active classification are skipped, and the order follows HashSet iteration, not the
     * hierarchy.
     */
    public String getClaid(String node, long userid) {
        System.out.println("查找es库文件id 进来++++");
        Set<String> nodeset = new HashSet<>();
        nodeset = this.noderelationService.getNodeParentByNode(nodeset, node);
        nodeset.add(node);
        String claid = "";
        for (String s : nodeset) {
            System.out.println("遍历：" + s);
            NodeClassificationLk nodeClassificationLk = new NodeClassificationLk();
            nodeClassificationLk.setNode(s);
            nodeClassificationLk.setIsactive(1);
            nodeClassificationLk = (NodeClassificationLk) this.nodeClassificationLkMapper.selectOne(nodeClassificationLk);
            if (nodeClassificationLk != null)
                claid = claid + String.valueOf(nodeClassificationLk.getClaid()) + ",";
        }
        // Drops the trailing comma, so claids 5 and 9 give "5,9". An empty string means no node
        // matched.
        return (claid.length() > 0) ? claid.substring(0, claid.length() - 1) : "";
    }

    /**
     * Returns the node together with its descendants, with no duplicates and in no set order.
     */
    public List<String> getNodeSonByNode(String node) {
        Set<String> nodeset = new HashSet<>();
        nodeset = this.noderelationService.getNodeSonByNode(nodeset, node);
        nodeset.add(node);
        List<String> returnList = new ArrayList<>();
        returnList.addAll(nodeset);
        return returnList;
    }

    /**
     * Returns the page ids enabled for this node and function. The overload below ignores the
     * node, so its list can hold the same page id more than once.
     */
    public List<Long> getNodeFunlist(String node, long funid) {
        List<SysPageNodeLk> syslist = this.sysPageNodeLkMapper.selectList(new EntityWrapper()
                .eq("node", node)
                .eq("funid", Long.valueOf(funid))
                .eq("isenabled", Integer.valueOf(1)));
        List<Long> list = syslist.stream().map(s -> s.getPageid()).collect(Collectors.toList());
        return list;
    }

    public List<Long> getNodeFunlist(long funid) {
        List<SysPageNodeLk> syslist = this.sysPageNodeLkMapper.selectList(new EntityWrapper()
                .eq("funid", Long.valueOf(funid))
                .eq("isenabled", Integer.valueOf(1)));
        List<Long> list = syslist.stream().map(s -> s.getPageid()).collect(Collectors.toList());
        return list;
    }

    /**
     * True only for resource types 10104 and 10105.
     */
    private boolean isNeedToResource(int restype) {
        boolean result = false;
        switch (restype) {
            case 10104:
                result = true;
                break;
            case 10105:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns 0 when the connection has no organisation link, when the linked orgid is 0, or when
     * the organisation row is missing. Otherwise it returns the type entry value for the
     * organisation's table name.
     */
    public Integer getTypecode(long connid) {
        Integer result = 0;
        Connectioninfo connectioninfo = (Connectioninfo)this.connectioninfoMapper.selectById(connid);
        ConnOrgLk connOrgLk = new ConnOrgLk();
        connOrgLk.setConnid(connid);
        connOrgLk = (ConnOrgLk)this.connOrgLkMapper.selectOne(connOrgLk);
        if (connOrgLk != null && connOrgLk.getOrgid().longValue() != 0L) {
            OrganizationInfo organizationInfo = (OrganizationInfo)this.organizationInfoMapper.selectById(connOrgLk.getOrgid());
            if (organizationInfo != null) {
                Typeentry orgtype = this.commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
                result = orgtype.getItemvalue();
            }
        }
        return result;
    }

    /**
     * Links the company to the node and every ancestor node. Each link is checked before insert,
     * so repeated calls add no duplicates.
     */
    public void insertOrgNodeLk(String node, long companyid) {
        Set<String> nodeset = new HashSet<>();
        nodeset = this.noderelationService.getNodeParentByNode(nodeset, node);
        nodeset.add(node);
        nodeset.forEach(n -> {
            CompanyNodeLk companyNodeLk = new CompanyNodeLk();
            companyNodeLk.setCompanyid(companyid);
            companyNodeLk.setComefrom(n);
            companyNodeLk = (CompanyNodeLk) this.companyNodeLkMapper.selectOne(companyNodeLk);
            if (companyNodeLk == null) {
                // A new entity is built because selectOne returned null in place of the probe
                // object.
                companyNodeLk = new CompanyNodeLk();
                companyNodeLk.setCompanyid(companyid);
                companyNodeLk.setComefrom(n);
                this.companyNodeLkMapper.insert(companyNodeLk);
            }
        });
    }

    public BaseInfoModel transferToBaseInfo(OrganizationModel organizationInfo) {
        BaseInfoModel baseInfoModel = new BaseInfoModel();
        baseInfoModel.setTitle(organizationInfo.getName());
        baseInfoModel.setLogo(organizationInfo.getLogo());
        // A converted organisation always starts as not visited.
        baseInfoModel.setIsvisit(false);
        baseInfoModel.setOid(organizationInfo.getId());
        baseInfoModel.setOrganizationModel(organizationInfo);
        return baseInfoModel;
    }

    /**
     * Every picture in the JSON array is inserted as a new row whatever its id. The module id
     * comes from the type entry found for the table name.
     */
    public void insertSystemPicture(String images, String tablename, long userid, long id) {
        Typeentry conntypeentry = this.commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename);
        List<SystemPicture> piclist = Util.fromJson2List(images, SystemPicture[].class);
        piclist.forEach(p -> {
            p.setCreator(userid);
            p.setUpdater(userid);
            p.setInfoid(id);
            p.setModuleid(conntypeentry.getItemvalue());
            this.systemPictureMapper.insert(p);
        });
    }

    public void upsertSystemPicture(String images, String tablename, long userid, long id) {
        log.info("新增或更新图片...");
        log.info("upsertSystemPicture param images:{},tablename:{},userid:{},id:{}", new Object[] { images, tablename, Long.valueOf(userid), Long.valueOf(id) });
        Typeentry conntypeentry = this.commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename);
        log.info("conntypeentry:{}", JSON.toJSONString(conntypeentry));
        List<SystemPicture> piclist = Util.fromJson2List(images, SystemPicture[].class);
        log.info("piclist:{}", JSON.toJSONString(piclist));
        piclist.forEach(p -> {
            log.info("getIsenabled:{}", p.getIsenabled());
            // isenabled == 2 marks a picture as deleted
            if (p.getIsenabled().intValue() == 2) {
                log.info("删除图片...");
                p.setUpdater(userid);
                p.setInfoid(id);
                p.setModuleid(conntypeentry.getItemvalue());
                // The row is matched on id, infoid and moduleid, so a picture belonging to another
                // record or module is not changed. Creator is left as stored.
                this.systemPictureMapper.update(p, new EntityWrapper()
                        .eq("id", p.getId())
                        .eq("infoid", Long.valueOf(id))
                        .eq("moduleid", conntypeentry.getItemvalue()));
            } else {
                log.info("新增图片...");
                // Pictures that already have an id and are not marked 2 are left untouched.
                if (p.getId() == null || p.getId().longValue() == 0L) {
                    p.setCreator(userid);
                    p.setUpdater(userid);
                    p.setInfoid(id);
                    p.setModuleid(conntypeentry.getItemvalue());
                    this.systemPictureMapper.insert(p);
                    log.info("after insert p:{}", JSON.toJSONString(p));
                }
            }
        });
    }

    /**
     * Takes a single picture object rather than an array. It only inserts, and only when the id is
     * null or 0, so an existing picture is never updated here.
     */
    public void upsertSystemPicture2(String images, String tablename, long userid, long id) {
        Typeentry conntypeentry = this.commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename);
        SystemPicture piclist = Util.fromJson(images, SystemPicture.class);
        if (piclist.getId() == null || piclist.getId().longValue() == 0L) {
            piclist.setCreator(userid);
            piclist.setUpdater(userid);
            piclist.setInfoid(id);
            piclist.setModuleid(conntypeentry.getItemvalue());
            this.systemPictureMapper.insert(piclist);
        }
    }


    /**
     * Returns the first enabled staff record of link type 30030 for the company. When none exists,
     * an empty CompanyStaffInfo is returned, never null. Only oid takes part in the query.
     */
    public CompanyStaffInfo getCompanyStaffInfoByOid(long oid,long userid,String node,Integer pagecode,Integer innertype) {
        CompanyStaffInfo companyStaffInfo = new CompanyStaffInfo();
        List<CompanyStaffInfo> list = this.companyStaffInfoMapper.selectList(new EntityWrapper<CompanyStaffInfo>().eq("linktype", 30030).eq("companyid", oid).eq("isenabled", 1));
        if(list.size() > 0) {
            companyStaffInfo = list.get(0);
        }
        return companyStaffInfo;
    }

    /**
     * Returns the resource id of the first link row, or 0 when the organization has none, so
     * callers must read 0 as "no resource".
     */
    public long getResidByOid(long oid,int orgcode){
        List<ResDtLk> dtlist = dataEntryResource.getResDtLkByOrgid(oid, orgcode);
        return dtlist.size() > 0 ? dtlist.get(0).getResid() : 0;
    }

    /**
     * 表格通用导入程序，修改企业基本信息时.对机构表以及资源库相关数据执行更新操作
     */
    public void updateCommonImportProgram(ConnectioninfoModel connectioninfoModel, String node) {
        log.info("表格通用导入程序，修改企业基本信息时，对机构表以及资源库相关数据执行更新操作");

        OrganizationInfo ImportProgramOrganizationInfo = connectioninfoModel.getOrganizationInfo();
        log.info("导入程序中的机构信息ImportProgramOrganizationInfo:{}",JSON.toJSONString(ImportProgramOrganizationInfo));
        String name = ImportProgramOrganizationInfo.getName();
        log.info("name:{}",name);
        // The organization is matched by name within the node, and only the first match is
        // updated. When nothing matches, nothing is inserted and the call ends silently.
        List<OrganizationInfo> list = organizationInfoMapper.getOrgListByNode(name, node);
        log.info("list:{}",JSON.toJSONString(list));

        OrganizationInfo organizationInfo = null;
        if(CollectionUtils.isNotEmpty(list)){
            organizationInfo = list.get(0);
        }

        if (organizationInfo!=null){
            log.info("organizationinfo is not null...");

            // Only these seven fields are copied from the import. Every other column of the stored
            // row keeps its value.
            organizationInfo.setOrgcode(ImportProgramOrganizationInfo.getOrgcode());
            organizationInfo.setWebsite(ImportProgramOrganizationInfo.getWebsite());
            organizationInfo.setDetailaddress(ImportProgramOrganizationInfo.getDetailaddress());
            organizationInfo.setPostalcode(ImportProgramOrganizationInfo.getPostalcode());
            organizationInfo.setContact(ImportProgramOrganizationInfo.getContact());
            organizationInfo.setContactnum(ImportProgramOrganizationInfo.getContactnum());
            organizationInfo.setEmail(ImportProgramOrganizationInfo.getEmail());
            log.info("before update organizationInfo:{}",JSON.toJSONString(organizationInfo));
            organizationInfoMapper.updateById(organizationInfo);
            log.info("after update organizationInfo:{}",JSON.toJSONString(organizationInfo));
        }
    }

    /**
     * Links each label to every resource tied to infoId, with the resource id stored as backup.
     * linkType does not take part. Each argument may hold several names joined by commas.
     */
    public void insertLabelForConn(long node, long linkType, long infoId, String... labelNameArr) {
        LabelIntelligentConnection label = null;

        for (int i = 0; i < labelNameArr.length; i++) {
            label = new LabelIntelligentConnection();
            String[] labelNameSplitArr = new String[10];
            labelNameSplitArr[0] = labelNameArr[i];
            if(canTimedTaskLabelInsertDB(labelNameArr[i])){
                // Both separators are checked in turn. When a string holds both kinds of comma,
                // the full-width split replaces the ASCII one.
                if (labelNameArr[i].contains(",")) {

                    labelNameSplitArr = labelNameArr[i].split(",");
                }
                if (labelNameArr[i].contains("，")) {

                    labelNameSplitArr = labelNameArr[i].split("，");
                }
            }

            for (int j = 0; j <labelNameSplitArr.length ; j++) {
                String itemkey = getItemkeyByCode(labelNameSplitArr[j], node);
                // A name resolved through getItemkeyByCode takes the place of the raw code.
                String labelName = (itemkey ==""? labelNameSplitArr[j] :itemkey);
                if(canTimedTaskLabelInsertDB(labelName)) {
                    if (StringUtils.isNotBlank(String.valueOf(infoId))) {
                        Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
                        resourcelibraryList.forEach(l -> {


                            LabelIntelligentConnection resourceLabel = new LabelIntelligentConnection();
                            resourceLabel.setNode(node);
                            resourceLabel.setBackup(l.getId().toString());
                            resourceLabel.setLabelname(labelName);

                            // Label id, type and by1 are filled in before the duplicate check, so
                            // the inserted row is complete.
                            labelCommonService.setCommonOrCuntomLabelInfo(resourceLabel, resourceLabel.getLabelname(),node);
                            if(!this.hasSameLabel(labelName,String.valueOf(node),l.getId())) {
                                // The database row is written first. The search index copy is
                                // saved only when the converter yields a connection model.
                                labelIntelligentConnectionMapper.insert(resourceLabel);
                                Object o = labelCommonService.transerLabelToESModel(resourceLabel);
                                if (o instanceof LabelIntelligentConnectionModel) {
                                    labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                                }
                            }
                        });
                    }
                }
            }


        }
    }

    /**
     * This method only removes labels; labelNameArr goes to the log and nothing is inserted. It
     * deletes the interview links for infoId and also the resource-backed links of every resource
     * tied to infoId.
     */
    public void updateIntelligentLabel(long node, int linkType, int infoId, String... labelNameArr) {
        log.info("新标签系统走访时修改标签...");
        log.info("updateIntelligentLabel()--->node:{},linkType:{},infoId:{},labelNameArr:{}", node, linkType, infoId, JSON.toJSONString(labelNameArr));

        // This select only feeds the log line. The delete below uses the same conditions.
        List<LabelIntelligentConnection> labelIntelligentConnections = labelIntelligentConnectionMapper.selectList(new EntityWrapper<LabelIntelligentConnection>()
                .eq("node", node)
                .eq("linktype", linkType)
                .eq("infoid", infoId));
        log.info("del labelIntelligentConnections:{}",JSON.toJSONString(labelIntelligentConnections));

        labelIntelligentConnectionMapper.delete(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));
        if (StringUtils.isNotBlank(String.valueOf(infoId))) {
            log.info("infoId is not blank...");

            Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
            log.info("resourcelibraryList:{}",JSON.toJSONString(resourcelibraryList));

            resourcelibraryList.forEach(l -> {
                List<LabelIntelligentConnection> connections = labelIntelligentConnectionMapper.selectList(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("backup", l.getId()));
                log.info("to del connections:{}",JSON.toJSONString(connections));

                labelIntelligentConnectionMapper.delete(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("backup", l.getId()));
            });
        }
    }

    /*添加标签 兼容资源的操作*/
    public void insertIntelligentLabel(String node, String labeltype, long resourceId, String labelNameArr) {
        // Adds one resource-backed label. The common label is looked up first, in this node or in
        // node 0. When there is none, a custom label is used and created if missing.
        if(canTimedTaskLabelInsertDB(labelNameArr)) {
            LabelIntelligentConnection label = new LabelIntelligentConnection();
            label.setNode(Long.valueOf(node));
            label.setBackup(String.valueOf(resourceId));
            String itemkey = getItemkeyByCode(labelNameArr, Long.valueOf(node));
            label.setLabelname(itemkey == "" ? labelNameArr : itemkey);

            // This query only decides which node to search by name. If the node defines any common
            // label with by1 equal to labeltype, the node's own list is searched; otherwise the
            // shared list at node 0 is used.
            List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1", labeltype).eq("node",node));
            if(labelIntelligentCommonInfoList.size()==0){

                labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", label.getLabelname()).eq("node", 0));
            }else{

                labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", label.getLabelname()).eq("node", node));
            }
            if (CollectionUtils.isEmpty(labelIntelligentCommonInfoList)) {
                // Custom labels are matched by name across all nodes here, not per node.
                List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", label.getLabelname()));
                if (CollectionUtils.isEmpty(labelIntelligentCustomInfoList) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                    LabelIntelligentCustomInfo l = new LabelIntelligentCustomInfo();
                    l.setNode(Long.valueOf(node));
                    l.setName(label.getLabelname());
                    synchronized (label.getLabelname()) {
                        // The existence check runs again inside the synchronized block rather than
                        // relying on the earlier select.
                        if (!this.hasSameCommonLabel(label.getLabelname(), node) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                            labelIntelligentCustomInfoMapper.insert(l);
                            Object o = labelCommonService.transerLabelToESModel(l);
                            if (o instanceof LabelIntelligentCustomInfoModel) {
                                labelIntelligentCustomInfoRepository.save((LabelIntelligentCustomInfoModel) o);
                            }
                        }
                    }
                }
                // Queried again after the possible insert to get the generated id. If it is still
                // empty, the connection is stored without a label id or type.
                List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList2 = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", label.getLabelname()));
                if (CollectionUtils.isNotEmpty(labelIntelligentCustomInfoList2)) {

                    // The id must fit in an int, otherwise Integer.valueOf throws
                    // NumberFormatException.
                    label.setLabelid(Integer.valueOf(labelIntelligentCustomInfoList2.get(0).getId().toString()));
                    // Type 1 with by1 "custom" marks a custom label. Type 0 in the branch below
                    // marks a common label and copies its by1.
                    label.setLabeltype(1);
                    label.setBy1("custom");
                }
            } else {
                LabelIntelligentCommonInfo labelIntelligentCommonInfo = labelIntelligentCommonInfoList.get(0);
                label.setLabelid(Integer.valueOf(labelIntelligentCommonInfo.getId().toString()));
                label.setLabeltype(0);
                label.setBy1(labelIntelligentCommonInfo.getBy1());
            }

            synchronized (label.getLabelname()) {
                if (!this.hasSameLabel(label.getLabelname(), node, resourceId) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                    labelIntelligentConnectionMapper.insert(label);
                    Object o = labelCommonService.transerLabelToESModel(label);
                    if (o instanceof LabelIntelligentConnectionModel) {
                        labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                    }
                }
            }
        }
    }


    /*添加标签*/
    public void insertLabelForDomain(String node, long resourceId, String domain, String labeltype) {
        // Separators are tried in this order: ASCII comma, full-width comma, 、, full-width
        // semicolon, ASCII semicolon. Only the first one present is used, so "a,b;c" gives "a" and
        // "b;c".
        if (StringUtils.isNotBlank(domain)) {
            String[] labelArr = new String[10];
            if (domain.contains(",")) {

                labelArr = domain.split(",");
            } else if (domain.contains("，")) {

                labelArr = domain.split("，");
            } else if (domain.contains("、")) {

                labelArr = domain.split("、");
            } else if (domain.contains("；")) {

                labelArr = domain.split("；");
            } else if (domain.contains(";")) {

                labelArr = domain.split(";");
            } else {

                labelArr[0] = domain;
            }
            for (String str : labelArr) {
                if(canTimedTaskLabelInsertDB(str)){
                    LabelIntelligentConnection label = new LabelIntelligentConnection();
                    label.setNode(Long.valueOf(node));
                    label.setBackup(String.valueOf(resourceId));
                    // Trimming happens after the acceptance check, so that check sees the
                    // untrimmed piece.
                    str = str.trim();
                    String itemkey = getItemkeyByCode(str, Long.valueOf(node));
                    label.setLabelname(itemkey == "" ? str : itemkey);

                    List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1", labeltype).eq("node",node));
                    if(labelIntelligentCommonInfoList.size()==0){

                        labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", label.getLabelname()).eq("node", 0));
                    }else{

                        labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", label.getLabelname()).eq("node", node));
                    }

                        /*单个非通用标签，说明这个标签属于自定义标签*/
                    if (CollectionUtils.isEmpty(labelIntelligentCommonInfoList)) {
                        LabelIntelligentCustomInfo customLabel = new LabelIntelligentCustomInfo();
                        customLabel.setNode(Long.valueOf(node));
                        customLabel.setName(label.getLabelname());
                        synchronized (customLabel.getName()) {
                            if (!this.hasSameCustomLabel(customLabel.getName(), node) && canTimedTaskLabelInsertDB(customLabel.getName())) {
                                labelIntelligentCustomInfoMapper.insert(customLabel);
                                Object o = labelCommonService.transerLabelToESModel(customLabel);
                                if (o instanceof LabelIntelligentCustomInfoModel) {
                                    labelIntelligentCustomInfoRepository.save((LabelIntelligentCustomInfoModel) o);
                                }
                            }
                        }
                        List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", label.getLabelname()));
                        if (CollectionUtils.isNotEmpty(labelIntelligentCustomInfoList)) {
                            LabelIntelligentCustomInfo labelIntelligentCustomInfo = labelIntelligentCustomInfoList.get(0);
                            label.setLabelid(Integer.valueOf(labelIntelligentCustomInfo.getId().toString()));
                            label.setLabeltype(1);
                            label.setBy1("custom");
                        }
                    } else {
                        LabelIntelligentCommonInfo labelIntelligentCommonInfo = labelIntelligentCommonInfoList.get(0);
                        label.setLabelid(Integer.valueOf(labelIntelligentCommonInfo.getId().toString()));
                        label.setLabeltype(0);
                        label.setBy1(labelIntelligentCommonInfo.getBy1());
                    }
                    synchronized (label.getLabelname()) {
                        if (!this.hasSameLabel(label.getLabelname(), node, resourceId) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                            labelIntelligentConnectionMapper.insert(label);
                            Object o = labelCommonService.transerLabelToESModel(label);
                            if (o instanceof LabelIntelligentConnectionModel) {
                                labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Replaces all labels of the resource in the node with the given one. The delete has to come
     * first, otherwise the duplicate check in insertIntelligentLabel would skip a name that is
     * already linked.
     */
    public void updateIntelligentLabel(String node, String labeltype, long resourceId, String labelNameArr) {
        labelIntelligentConnectionMapper.delete(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("backup", resourceId));
        insertIntelligentLabel(node, labeltype, resourceId, labelNameArr);
    }


    /**
     * Links labels to an interview record by linktype and infoid. Both ids go through
     * Integer.valueOf, so values outside the int range throw NumberFormatException.
     */
    public void insertUserDefinedLabel(long node, long linkType, long infoId, String... labelNameArr) {

        log.info("插入自定义标签---> node:{},linkType:{},infoId:{},labelNameArr:{}", node, linkType, infoId, JSON.toJSONString(labelNameArr));

        LabelIntelligentCustomInfo label = null;
        LabelIntelligentConnection connectionLabel = null;
        for (int i = 0; i < labelNameArr.length; i++) {
            String[] splitArr = new String[10];
            splitArr[0] = labelNameArr[i];

            if (labelNameArr[i] != null && labelNameArr[i].contains(",")) {
                splitArr = labelNameArr[i].split(",");

            }
            if (labelNameArr[i] != null && labelNameArr[i].contains("，")) {
                splitArr = labelNameArr[i].split("，");
            }
            for (int j = 0; j < splitArr.length; j++) {
                // Custom labels are looked up per node here. A missing one is inserted into the
                // database only, without a search index copy.
                List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", splitArr[j]).eq("node", node));
                /*往标签表里插入数据*/
                if(canTimedTaskLabelInsertDB(splitArr[j])) {
                    if (CollectionUtils.isEmpty(labelIntelligentCustomInfoList)) {
                        label = new LabelIntelligentCustomInfo();
                        label.setNode(node);
                        label.setName(splitArr[j]);
                        labelIntelligentCustomInfoMapper.insert(label);
                    }

                    connectionLabel = new LabelIntelligentConnection();
                    connectionLabel.setNode(node);
                    connectionLabel.setLinktype(Integer.valueOf(String.valueOf(linkType)));
                    connectionLabel.setInfoid(Integer.valueOf(String.valueOf(infoId)));
                    connectionLabel.setLabelname(splitArr[j]);

                    log.info("进入标签记录表(走访):{}", JSON.toJSONString(connectionLabel));

                    labelCommonService.setCommonOrCuntomLabelInfo(connectionLabel, connectionLabel.getLabelname(), node);
                    // The label 技术需求 is never linked, even though it may already have been stored
                    // as a custom label above.
                    if (!this.hasSameInterviewLabelOrNull(connectionLabel.getLabelname(), node, Integer.valueOf(String.valueOf(infoId)).intValue()) && !"技术需求".equals(connectionLabel.getLabelname())) {
                        labelIntelligentConnectionMapper.insert(connectionLabel);

                        Object o = labelCommonService.transerLabelToESModel(connectionLabel);
                        log.info("同步至 索引库：{}",JSON.toJSONString(o));

                        if (o instanceof LabelIntelligentConnectionModel) {
                            labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                        }
                    }
                }
            }
        }

    }

    /**
     * Resource-backed variant that links each name to resourceid through backup. Unlike the
     * interview variant, the separator checks are exclusive, so an ASCII comma takes precedence
     * over a full-width one.
     */
    public void insertUserDefinedLabel(String node, long resourceid, String... labelNameArr) {
        LabelIntelligentCustomInfo label = null;
        LabelIntelligentConnection connectionLabel = null;
        for (int i = 0; i < labelNameArr.length; i++) {
            String[] splitArr = new String[10];

            if (labelNameArr[i] != null && labelNameArr[i].contains(",")) {

                splitArr = labelNameArr[i].split(",");
            } else if (labelNameArr[i] != null && labelNameArr[i].contains("，")) {

                splitArr = labelNameArr[i].split("，");
            } else {

                splitArr[0] = labelNameArr[i];
            }
            for (int j = 0; j < splitArr.length; j++) {
                List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", splitArr[j]).eq("node", node));
                /*往标签表里插入数据*/
                if(canTimedTaskLabelInsertDB(splitArr[j])) {
                    if (CollectionUtils.isEmpty(labelIntelligentCustomInfoList)) {
                        label = new LabelIntelligentCustomInfo();
                        label.setNode(Long.valueOf(node));
                        label.setName(splitArr[j]);
                        labelIntelligentCustomInfoMapper.insert(label);
                    }

                    connectionLabel = new LabelIntelligentConnection();
                    connectionLabel.setNode(Long.valueOf(node));
                    connectionLabel.setBackup(String.valueOf(resourceid));
                    connectionLabel.setLabelname(splitArr[j]);
                    labelCommonService.setCommonOrCuntomLabelInfo(connectionLabel, connectionLabel.getLabelname(), Long.valueOf(node));
                    if(!this.hasSameLabel(connectionLabel.getLabelname(),String.valueOf(node),resourceid)) {
                        labelIntelligentConnectionMapper.insert(connectionLabel);
                        Object o = labelCommonService.transerLabelToESModel(connectionLabel);
                        if (o instanceof LabelIntelligentConnectionModel) {
                            labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                        }
                    }
                }
            }
        }

    }


    public void updateUserDefinedLabel(String node, long resourceid, String... labelNameArr) {
//		删除旧标签
        labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("backup", resourceid));

//		插入新标签
        insertUserDefinedLabel(node, resourceid, labelNameArr);
    }

    /**
     * Replaces labels stored for one connection. Rows keyed by infoid are removed, and so are rows
     * keyed by backup for every resource library linked to infoId. After that the new names are
     * inserted.
     */
    public void updateUserDefinedLabel(long node, long linkType, long infoId, String... labelNameArr) {
        log.info("修改自定义标签...");
        log.info("node:{},linkType:{},infoId:{},labelNameArr:{}", node, linkType, infoId, JSON.toJSONString(labelNameArr));
//		删除旧标签
        List<LabelIntelligentConnection> labelIntelligentConnections = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));
        // The select before each delete only feeds the log. It does not change what is deleted.
        log.info("to del lists:{}", JSON.toJSONString(labelIntelligentConnections));
        labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));
        if (StringUtils.isNotBlank(String.valueOf(infoId))) {
            log.info("infoId is not blank...");
            // Labels may be stored either by infoid or by a library's backup id, so both kinds are
            // cleared before the insert.
            Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
            log.info("resourcelibraryList:{}", JSON.toJSONString(resourcelibraryList));
            resourcelibraryList.forEach(l -> {
                log.info("node:{},backup:{}", node, l.getId());
                List<LabelIntelligentConnection> connections = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("backup", l.getId()));
                log.info("to del connections:{}", JSON.toJSONString(connections));
                labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("backup", l.getId()));
            });

            insertUserDefinedLabel(node, linkType, infoId, labelNameArr);
        }

    }

    /**
     * Scans content for the names of top-level categories (parentid 0, by1 "category"). Each name
     * found is a substring, so "智能制造" yields a row for a category named "制造". Several categories
     * can match one text. Rows are skipped when the name is blank, "null", already stored for this
     * node and infoid, or equal to "技术需求".
     */
    public void insertContentLabel(long node, long linkType, long infoId, String content) {
        log.info("标签记录表中插入简介中行业信息 insertContentLabel --->node:{},linkType:{},infoId:{},content:{}", node, linkType, infoId, content);
        LabelIntelligentConnection label = null;
        if (StringUtils.isNotBlank(content)) {
            List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", 0).eq("by1", "category").eq("node", node));
            log.info("查出所用行业标签信息labelIntelligentCommonInfoList:{}", JSON.toJSONString(labelIntelligentCommonInfoList));
            // The node's own categories fully replace the node 0 defaults. The defaults are used
            // only when the node has none.
            if (labelIntelligentCommonInfoList.size() == 0) {
                labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", 0).eq("by1", "category").eq("node", 0));
            }
            for (LabelIntelligentCommonInfo labelIntelligentCommonInfo : labelIntelligentCommonInfoList) {
                if (content.contains(labelIntelligentCommonInfo.getName())) {
                    label = new LabelIntelligentConnection();
                    label.setNode(node);
                    // Integer.valueOf rejects values above 2147483647, so a larger linkType or
                    // infoId throws NumberFormatException here.
                    label.setLinktype(Integer.valueOf(String.valueOf(linkType)));
                    label.setInfoid(Integer.valueOf(String.valueOf(infoId)));
                    label.setLabelname(labelIntelligentCommonInfo.getName());
                    labelCommonService.setCommonOrCuntomLabelInfo(label, label.getLabelname(), node);
                    //内容含有标签，并且标签不存在再插入
                    if (!hasSameInterviewLabelOrNull(label.getLabelname(), node, Integer.valueOf(String.valueOf(infoId)))
                            && !"技术需求".equals(label.getLabelname())
                            ) {
                        labelIntelligentConnectionMapper.insert(label);
                        // The index is written only after the database insert succeeds.
                        Object o = labelCommonService.transerLabelToESModel(label);
                        log.info("同步至索引库:{}", JSON.toJSONString(o));
                        if (o instanceof LabelIntelligentConnectionModel) {
                            labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                        }
                    }
                }
            }
        }
    }


    /**
     * Same matching as the infoid variant, but each row carries backup set to a linked resource
     * library id instead of linktype and infoid.
     */
    public void insertResContentLabel(long node, long infoId, String content) {
        LabelIntelligentConnection label = null;
        if (StringUtils.isNotBlank(content)) {
            List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", 0).eq("by1", "category").eq("node", node));

            if (labelIntelligentCommonInfoList.size() == 0) {
                labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", 0).eq("by1", "category").eq("node", 0));
            }
            for (LabelIntelligentCommonInfo labelIntelligentCommonInfo : labelIntelligentCommonInfoList) {
                if (content.contains(labelIntelligentCommonInfo.getName())) {
                    Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
                    List<Resourcelibrary> list = new ArrayList<>(resourcelibraryList);
                    label = new LabelIntelligentConnection();
                    label.setNode(node);
                    // The library is the first one in the set's iteration order. If no library is
                    // linked, get(0) throws IndexOutOfBoundsException, but only after some
                    // category has matched.
                    label.setBackup(list.get(0).getId().toString());
                    label.setLabelname(labelIntelligentCommonInfo.getName());
                    labelCommonService.setCommonOrCuntomLabelInfo(label, label.getLabelname(), node);
                    if (!hasSameLabel(label.getLabelname(), String.valueOf(node), list.get(0).getId())) {
                        labelIntelligentConnectionMapper.insert(label);
                        Object o = labelCommonService.transerLabelToESModel(label);
                        if (o instanceof LabelIntelligentConnectionModel) {
                            labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same delete pattern as updateUserDefinedLabel. It then rebuilds the rows by scanning
     * content.
     */
    public void updateContentLabel(long node, long linkType, long infoId, String content) {
        log.info("标签记录表中修改简介中行业信息--->node:{},linkType:{},infoId:{},content:{}", node, linkType, infoId, content);
//		删除旧标签
        List<LabelIntelligentConnection> labelIntelligentConnections = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));
        log.info("to del labelIntelligentConnections:{}", JSON.toJSONString(labelIntelligentConnections));
        labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));

        if (StringUtils.isNotBlank(String.valueOf(infoId))) {
            log.info("infoId is noe blank...");
            Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
            log.info("resourcelibraryList:{}", JSON.toJSONString(resourcelibraryList));
            resourcelibraryList.forEach(l -> {
                List<LabelIntelligentConnection> connections = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("backup", l.getId()));
                log.info("connections:{}", JSON.toJSONString(connections));
                labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("backup", l.getId()));
            });
//			插入新标签
            insertContentLabel(node, linkType, infoId, content);
        }

    }

    /**
     * Two passes. Content equal to Util.WUJING_UNION_LABEL is stored as a label itself. Then any
     * content is mapped from a code to a name and scanned for category names, giving one
     * backup-keyed row per match. Long.valueOf throws NumberFormatException when node is not
     * numeric.
     */
    public void insertContentLabel(String node, long resourceId, String content) {
        LabelIntelligentConnection label = null;
        if (Util.WUJING_UNION_LABEL.equals(content)) {
            label = new LabelIntelligentConnection();
            label.setNode(Long.valueOf(node));
            label.setBackup(String.valueOf(resourceId));
            String itemkey = getItemkeyByCode(content, Long.valueOf(node));
            // getItemkeyByCode returns the literal "", and string literals are interned, so this
            // reference comparison matches its "no mapping" result. When there is no mapping, the
            // raw content is kept as the name.
            label.setLabelname(itemkey == "" ? content : itemkey);
            this.labelCommonService.setCommonOrCuntomLabelInfo(label, label.getLabelname(), Long.valueOf(node));
            synchronized (label.getLabelname()) {
                if (!hasSameLabel(label.getLabelname(), node, resourceId) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                    this.labelIntelligentConnectionMapper.insert(label);
                    Object o = labelCommonService.transerLabelToESModel(label);
                    if (o instanceof LabelIntelligentConnectionModel) {
                        this.labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                    }
                }
            }
        }
        if (StringUtils.isNotBlank(content)) {
            // only the first slot is filled; the null slots are skipped by canTimedTaskLabelInsertDB
            String[] splitArr = new String[10];
            splitArr[0] = content;
            for (String str : splitArr) {
                if (canTimedTaskLabelInsertDB(str)) {
                    String itemkey = getItemkeyByCode(str, Long.valueOf(node));
                    // Overwrites the content parameter, so the scan below runs on the mapped name,
                    // not on the original code.
                    content = (itemkey == "" ? str : itemkey);
                    if (StringUtils.isNotBlank(content)) {


                        // Unlike the long-node overloads, there is no parentid filter here, so
                        // child categories can match too.
                        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1", "category").eq("node", node));
                        if (labelIntelligentCommonInfoList.size() == 0) {
                            labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1", "category").eq("node", Integer.valueOf(0)));
                        }

                        for (LabelIntelligentCommonInfo labelIntelligentCommonInfo : labelIntelligentCommonInfoList) {
                            if (content.contains(labelIntelligentCommonInfo.getName())) {
                                label = new LabelIntelligentConnection();
                                label.setNode(Long.valueOf(node));
                                label.setBackup(String.valueOf(resourceId));
                                label.setLabelname(labelIntelligentCommonInfo.getName());
                                this.labelCommonService.setCommonOrCuntomLabelInfo(label, label.getLabelname(), Long.valueOf(node));
                                //内容含有标签，并且标签不存在再插入
                                synchronized (label.getLabelname()) {
                                    if (!hasSameLabel(label.getLabelname(), node, resourceId) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                                        // Only rows from this content scan get by2 set. A row from
                                        // the WUJING_UNION_LABEL branch above keeps by2 unset.
                                        label.setBy2(Util.SHOW_BLUE_LABEL);
                                        this.labelIntelligentConnectionMapper.insert(label);
                                        Object o = labelCommonService.transerLabelToESModel(label);
                                        if (o instanceof LabelIntelligentConnectionModel) {
                                            this.labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Delete comes first, so the duplicate check in insertContentLabel does not skip names that
     * were already stored for this resource.
     */
    public void updateContentLabel(String node, long resourceId, String content) {
//		删除旧标签
        labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("backup", resourceId));

//		插入新标签
        insertContentLabel(node, resourceId, content);
    }

    /**
     * Returns the name of the first common label whose code equals itemvalue. The node's own
     * entries are searched first, then node 0. Never returns null: when nothing is found or the
     * name is blank, it returns "".
     */
    public String getItemkeyByCode(String itemvalue, long node) {
        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("code", itemvalue).eq("node", node));
        if (labelIntelligentCommonInfoList.size() == 0) {
            labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("code", itemvalue).eq("node", Integer.valueOf(0)));
        }
        if (CollectionUtils.isNotEmpty(labelIntelligentCommonInfoList)) {
            if (StringUtils.isBlank(labelIntelligentCommonInfoList.get(0).getName())) {
                return "";
            }
            return labelIntelligentCommonInfoList.get(0).getName();
        }
        return "";
    }

    /**
     * A blank or literal "null" name counts as already present, so callers never insert it.
     * Duplicates are matched on node, name and backup.
     */
    public synchronized boolean hasSameLabel(String labelName, String node, long resid) {
        if (StringUtils.isBlank(labelName) || "null".equals(labelName)) {
            return true;
        }

        List<LabelIntelligentConnection> labelIntelligentConnectionList = this.labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("labelname", labelName).eq("backup", resid));
        if (CollectionUtils.isNotEmpty(labelIntelligentConnectionList)) {
            return true;
        }
        return false;
    }

    /**
     * Searches node 0 only when the node itself has no entry with this name.
     */
    public synchronized boolean hasSameCommonLabel(String labelName, String node) {
        if (StringUtils.isBlank(labelName) || "null".equals(labelName)) {
            return true;
        }

        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", node).eq("name", labelName));
        if (labelIntelligentCommonInfoList.size() == 0)
            labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", Integer.valueOf(0)).eq("name", labelName));
        if (CollectionUtils.isNotEmpty(labelIntelligentCommonInfoList)) {
            return true;
        }
        return false;
    }

    /**
     * There is no node 0 fallback here, unlike the common-label check.
     */
    public synchronized boolean hasSameCustomLabel(String labelName, String node) {
        if (StringUtils.isBlank(labelName) || "null".equals(labelName)) {
            return true;
        }
        List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = this.labelIntelligentCustomInfoMapper.selectList(new EntityWrapper().eq("node", node).eq("name", labelName));
        if (CollectionUtils.isNotEmpty(labelIntelligentCustomInfoList)) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as hasSameLabel, but matched on infoid instead of backup.
     */
    public synchronized boolean hasSameInterviewLabelOrNull(String labelName, long node, long infoId) {
        if (StringUtils.isBlank(labelName) || "null".equals(labelName)) {
            return true;
        }

        List<LabelIntelligentConnection> labelIntelligentConnectionList = this.labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("labelname", labelName).eq("infoid", infoId));
        if (CollectionUtils.isNotEmpty(labelIntelligentConnectionList)) {
            return true;
        }
        return false;
    }

    /**
     * Rejects null, blank, "null", "0" and "0.00". Other zero spellings such as "0.0" pass.
     */
    public boolean canTimedTaskLabelInsertDB(String labelName) {
        if ("0".equals(labelName) || "0.00".equals(labelName) || "null".equals(labelName) || StringUtils.isBlank(labelName)) {
            return false;
        }
        return true;
    }


    /**
     * Only page code 1000027, template type 4 and node "330122000" produce a demand. All other
     * requests do nothing. A RuntimeException from the value conversions below rolls back this
     * transaction.
     */
    @SuppressWarnings("unchecked")
    @Transactional
    public void insertTLDemand(ConnectioninfoModel connectioninfoModel, RequestModel requestModel) {
        System.err.println("桐庐录入需求功能:" + JSON.toJSONString(connectioninfoModel));
        if (connectioninfoModel.getPagecode() == 1000027L && connectioninfoModel.getTemplettype() == 4 && "330122000".equals(requestModel.getNode())) {
            CompanyTechrequirementLk comRequire = new CompanyTechrequirementLk();
            List<OrganizationInfo> orgList = organizationInfoMapper.getOrgListByNode(connectioninfoModel.getOrganizationInfo().getName(), requestModel.getNode());
            // The company id stays unset when no organization with this name exists at the node.
            // When several match, the first one is used.
            if (orgList.size() != 0) {
                comRequire.setCompanyid(orgList.get(0).getId());
            }
            // Nothing is stored without a page title. The title sets techtype only for the four
            // names checked below; any other title leaves techtype unset.
            if (StringUtils.isNotEmpty(requestModel.getRolePageTile())) {
                comRequire.setLinktype(30030);
                // This is the default name. A "techrequirementname" entry in data overwrites it.
                comRequire.setTechrequirementname(requestModel.getRolePageTile());
                comRequire.setCreator(requestModel.getUserid());
                comRequire.setConnid(connectioninfoModel.getId());
                if (requestModel.getRolePageTile().equals("技术需求")) {
                    comRequire.setTechtype(5350);
                }
                if (requestModel.getRolePageTile().equals("人才需求")) {
                    comRequire.setTechtype(5351);
                }
                if (requestModel.getRolePageTile().equals("融资需求")) {
                    comRequire.setTechtype(5353);
                }
                if (requestModel.getRolePageTile().equals("其他需求")) {
                    comRequire.setTechtype(5354);
                }
                Object data = requestModel.getData();
                // Only the listed keys are read; other keys are ignored. When data is not a Map,
                // only the title-derived fields are saved.
                if (data instanceof Map) {
                    ((Map<String, Object>) data).forEach((k, v) -> {
                        System.out.println("k::::" + k);
                        if ("capitalScale".equals(k)) {//需求资本量
                            // Both 12.5 and "12.5" parse. A null value becomes "null" and throws
                            // NumberFormatException.
                            comRequire.setCapitalScale(Float.valueOf(String.valueOf(v)));
                        }
                        if ("techrequirementdetail".equals(k)) {//需求详情
                            // The (String) casts throw ClassCastException for non-string values.
                            // cooperationmodel uses String.valueOf instead, so a number is
                            // accepted there.
                            comRequire.setTechrequirementdetail((String) v);
                        }
                        if ("techrequirementname".equals(k)) {//需求名称
                            comRequire.setTechrequirementname((String) v);
                        }
                        if ("cooperationmodel".equals(k)) {//合作方式
                            comRequire.setCooperationmodel(String.valueOf(v));
                        }
                        if ("remark".equals(k)) {//备注
                            comRequire.setRemark((String) v);
                        }
                        if ("demandlabelname".equals(k)) {//需求标签
                            comRequire.setDemandlabelname((String) v);
                        }
                        if ("cooperateuniversity".equals(k)) {//合作高校或机构
                            comRequire.setCooperateuniversity((String) v);
                        }
                        if ("cooperateexperts".equals(k)) {//合作专家
                            comRequire.setCooperateexperts((String) v);
                        }
                        // When both keys are present, whichever the map yields last sets the
                        // position.
                        if ("position".equals(k) || "positionaltitles".equals(k)) {//职称/项目职称
                            comRequire.setPosition((String) v);
                        }
                        if ("isstaysigncontract".equals(k)) {//1 记为"是"，其他记为"否"
                            System.out.println("v:"+v);
                            System.out.println("v:"+JSON.toJSONString(v));
                            System.out.println("v:"+v.toString());
                            // equals(1) matches only Integer 1. A String "1" or a Long 1 gives
                            // "否", and a null value throws NullPointerException.
                            if(v.equals(1)){
                                v="是";
                            }else{
                                v="否";
                            }
                            System.out.println("v2:"+v);
                            System.out.println("v2:"+JSON.toJSONString(v));
                            System.out.println("v2:"+v.toString());
                            comRequire.setIsstaysigncontract((String) v);
                        }
                        if ("expectsigncontractdate".equals(k)) {//预计签订协议时间
                            comRequire.setExpectsigncontractdate((String) v);
                        }
                    });
                }
                System.err.println("comRequire:" + JSON.toJSONString(comRequire));
                insertOrUpdate(comRequire, requestModel.getNode());
            }
        }
    }


    /**
     * Every row's insert runs in one transaction, so a runtime exception on any row rolls back the
     * products already inserted for earlier rows.
     */
    @Transactional
    public void insertTLProduct(RequestModel requestModel) {
        // Null data, data that is not a List, or an empty list does nothing. Each element must
        // itself be a List, or the cast inside the loop throws.
        if (requestModel.getData() != null && requestModel.getData() instanceof List
                && ((List) requestModel.getData()).size() > 0) {
            List dataList = (List) requestModel.getData();
            dataList.forEach(data -> {
                // Only the first map of each inner list is checked. A row whose first element is
                // not a Map is skipped without error.
                if (((List) data).get(0) instanceof Map) {
                    Map<String, Object> productMap = (Map<String, Object>) ((List) data).get(0);
                    Object pagecode = productMap.get("pagecode");
                    Object parentpagecode = productMap.get("parentpagecode");
                    Object restype = productMap.get("restype");
                    Object title = productMap.get("title");
                    Object content = productMap.get("content");
                    // All three codes must be present and numeric. A null throws
                    // NullPointerException and a non-numeric value throws NumberFormatException,
                    // either of which rolls back the transaction. A product is inserted only when
                    // all three codes match, the title is exactly "产品名称" and the content is
                    // non-empty.
                    if (Integer.valueOf(pagecode.toString()) == 1000036 && Integer.valueOf(parentpagecode.toString()) == 1000027 && Integer.valueOf(restype.toString()) == 30016
                            && "产品名称".equals(title.toString())
                            && StringUtils.isNotEmpty(String.valueOf(content))) {
                        CompanyProductLk product = new CompanyProductLk();
                        product.setLinktype(30030);
                        product.setProductname(String.valueOf(content));
                        product.setCompanyid(requestModel.getOrgid());
                        product.setCreator(requestModel.getUserid());
                        product.setUpdater(requestModel.getUserid());
                        companyProductLkMapper.insert(product);
                    }
                }
            });
        }
    }

    /**
     * The export list must hold at least one entry, because the file name comes from the first
     * entry's user.
     */
    public ResultModel exportInterviewinfo(@RequestBody InterviewExportParam interviewExportParam) throws IOException {
        ResultModel resultModel = new ResultModel();
        //导出文件名
        String userName = selUserName(interviewExportParam.getInterviewExports().get(0).getUserid());
        List<InterviewInfoDataModel> interviewInfoDataModels = new ArrayList<>();
        for (InterviewExport interviewExport : interviewExportParam.getInterviewExports()) {
            List<OrganizationInfo> organizationInfoLists = organizationInfoMapper.selectList(new EntityWrapper().eq("orgtype", interviewExport.getOrgtype()).eq("id", interviewExport.getOrgId()));
            //只导出当前用户拜访过的公司
            List<ConnOrgLk> connOrgLks = connOrgLkMapper.selectList(new EntityWrapper().eq("creator", interviewExport.getUserid()).eq("orgid", interviewExport.getOrgId()));
            List<Connectioninfo> connectioninfos = connectioninfoMapper.selectList(new EntityWrapper().eq("node", interviewExport.getNode()).eq("creator", interviewExport.getUserid()).eq("id", interviewExport.getConnid()));

            List<SystemPicture> sysPics = systemPictureMapper.selectList(new EntityWrapper().eq("infoid", interviewExport.getConnid()).eq("isenabled", 1));
            List<String> pics = new ArrayList<>();
            for (SystemPicture sysPic : sysPics) {
                // Picture URLs are the configured base URL plus the stored source name. They are
                // gathered per connection id and shared by every row built for this entry.
                pics.add(pushProperties.getUrl().getBase()+sysPic.getSourceName());
            }

            System.out.println("org:"+organizationInfoLists.size());
            System.err.println("conn:"+connectioninfos.size());

            // A row is produced only when the organization exists, a link to it was created by
            // this user, and the connection record exists. If any of the three is missing, that
            // export entry contributes nothing.
            if (CollectionUtils.isNotEmpty(organizationInfoLists) && CollectionUtils.isNotEmpty(connectioninfos) && CollectionUtils.isNotEmpty(connOrgLks)) {

                for (Connectioninfo connectioninfo : connectioninfos) {

                    InterviewInfoDataModel interviewInfoDataModel = new InterviewInfoDataModel();

                    BeanUtils.copyProperties(connectioninfo, interviewInfoDataModel);
                    // Only "1" becomes 是. Any other non-empty value becomes 否, and an empty value
                    // gives an empty cell.
                    interviewInfoDataModel.setOrgHasTechRequirement((StringUtils.isNotEmpty(connectioninfo.getOrgHasTechRequirement())) ? ((connectioninfo.getOrgHasTechRequirement().equals("1")) ? "是" : "否") : "");
                    interviewInfoDataModel.setCategoryid((StringUtils.isNotEmpty(connectioninfo.getCategoryid())) ? changeIdToCategory(connectioninfo.getCategoryid()) : "");
                    // The R&D level always comes from the first matching organization. A null
                    // level throws when the switch unboxes it.
                    interviewInfoDataModel.setRdinstitutiontype(changeRdinstitutiontype(organizationInfoLists.get(0).getRdinstitutiontype()));
                    // A value of 0 gives an empty cell without calling the lookup. Codes the
                    // lookup does not know also give an empty cell.
                    interviewInfoDataModel.setIshigh((connectioninfo.getIshigh() != 0) ? changeIsHigh(connectioninfo.getIshigh()) : "");

                    if (StringUtils.isNotEmpty(connectioninfo.getOrglogo())){
                        // If the download fails, getImgInputStream returns null and the logo cell
                        // is left null.
                        interviewInfoDataModel.setOrglogo(getImgInputStream(connectioninfo.getOrglogo()));
                    }

                    if (pics.size()>0 && CollectionUtils.isNotEmpty(pics)){
                        interviewInfoDataModel.setImgs(JSON.toJSONString(pics));
                    }

                    interviewInfoDataModels.add(interviewInfoDataModel);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(interviewInfoDataModels)) {

            Set<String> excludeColumnFiledNames = new HashSet<>();
            // exportStrs must be non-null. These field names are passed to
            // includeColumnFiledNames, so only the listed columns are written.
            for (String exportStr : interviewExportParam.getExportStrs()) {
                excludeColumnFiledNames.add(exportStr);
            }

            resultModel.setData(toWriteExcelFile(interviewInfoDataModels, excludeColumnFiledNames, userName));
            return resultModel;
        } else {
            // When no export entry produced a row, the result carries code 3351, a message and no
            // file.
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(null);
            resultModel.setMessage("走访记录信息导出功能出现异常");
        }

        return resultModel;
    }

    public String selUserName(Long userid) {
        List<SysUsers> sysUsers = sysUsersMapper.selectList(new EntityWrapper().eq("userid", userid));
        Long time = new Date().getTime();

        // If no user matches, the current time in milliseconds becomes the name, so the file name
        // is still unique per call.
        return (CollectionUtils.isNotEmpty(sysUsers)) ? sysUsers.get(0).getUsername() : String.valueOf(time);
    }

    public ResultModel selBasicParam(String node) {

        List<BasicExportParam> basicExportParams = new ArrayList<>();
        ResultModel resultModel = new ResultModel<>();

        // Only this node gets the column list, and the param values must match
        // InterviewInfoDataModel field names used for column selection. Every other node gets an
        // empty list with code 3351. A null node throws.
        if (node.equals("330122000")) {

            basicExportParams.add(BasicExportParam.builder().param("orglogo").title("企业logo").build());
            basicExportParams.add(BasicExportParam.builder().param("title").title("企业名称").build());
            basicExportParams.add(BasicExportParam.builder().param("detailaddress").title("企业地址").build());
            basicExportParams.add(BasicExportParam.builder().param("orgcontact").title("联系人").build());
            basicExportParams.add(BasicExportParam.builder().param("orgcontactnum").title("联系方式").build());
            basicExportParams.add(BasicExportParam.builder().param("orgHasTechRequirement").title("是否有技术需求").build());
            basicExportParams.add(BasicExportParam.builder().param("orgClassesType").title("类别").build());
            basicExportParams.add(BasicExportParam.builder().param("categoryid").title("产业领域").build());
            basicExportParams.add(BasicExportParam.builder().param("rdinstitutiontype").title("研发机构等级").build());
            basicExportParams.add(BasicExportParam.builder().param("ishigh").title("企业资质").build());
            basicExportParams.add(BasicExportParam.builder().param("companyplabelname").title("关键词").build());
            basicExportParams.add(BasicExportParam.builder().param("remark").title("备注").build());
            basicExportParams.add(BasicExportParam.builder().param("imgs").title("图片").build());

            resultModel.setData(basicExportParams);
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);

            return resultModel;

        } else {
            resultModel.setData(basicExportParams);
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            return resultModel;
        }
    }

    public String changeIdToCategory(String categoryid) {
        String category = "";
        // Unknown codes fall through to an empty string. A null code throws, which is why the
        // caller checks isNotEmpty first.
        switch (categoryid) {
            case "E":
                category = "电子信息";
                break;
            case "D":
                category = "生物与新医药";
                break;
            case "A":
                category = "航空航天";
                break;
            case "C":
                category = "新材料";
                break;
            case "H":
                category = "高技术服务";
                break;
            case "B":
                category = "新能源与节能";
                break;
            case "G":
                category = "资源与环境";
                break;
            case "F":
                category = "先进制造与自动化";
                break;
            case "O":
                category = "医疗器械";
                break;
            case "P":
                category = "磁性材料";
                break;
            case "Q":
                category = "生命健康";
                break;
            case "R":
                category = "快递物流";
                break;
            case "I":
                category = "其他";
                break;
            default:
                break;
        }

        return category;
    }

    public String changeIsHigh(Integer isHigh) {
        String newOrgType = "";
        // A null value throws when the switch unboxes it. Unlisted codes give an empty string.
        switch (isHigh) {
            case 8301:
                newOrgType = "国高";
                break;
            case 8304:
                newOrgType = "规上";
                break;
            case 8306:
                newOrgType = "高企培育";
                break;
            case 8308:
                newOrgType = "市高";
                break;
            case 8309:
                newOrgType = "省科技型中小企业";
                break;
            case 8310:
                newOrgType = "科技型初创企业";
                break;
            case 8311:
                newOrgType = "高新潜力企业";
                break;
            case 8312:
                newOrgType = "创新引领企业";
                break;
            default:
                break;
        }

        return newOrgType;
    }

    public String changeRdinstitutiontype(Integer rdinstitutiontype) {
        String rdtype = "";
        // 0 maps to "无". Unlisted codes give an empty string and null throws on unboxing.
        switch (rdinstitutiontype) {
            case 10204:
                rdtype = "区级";
                break;
            case 10201:
                rdtype = "国家级";
                break;
            case 0:
                rdtype = "无";
                break;
            case 10202:
                rdtype = "省级";
                break;
            case 10203:
                rdtype = "市级";
                break;
            default:
                break;
        }

        return rdtype;
    }

    public SystemPicture toWriteExcelFile(List excelDatas, Set<String> excludeColumnFiledNames, String userName) throws IOException {

        Long time = new Date().getTime();

        // The file name is user name, underscore, milliseconds, for example
        // "<user>_1700000000000.xls". Two exports by the same user in the same millisecond would
        // write to the same path.
        String path = pushProperties.getDir().getExcl() + userName + "_" + time + ".xls";

        ExcelWriter excelWriter = null;
        try {
            System.err.println("start write！filepath:" + path);
            excelWriter = EasyExcel.write(path, InterviewInfoDataModel.class).includeColumnFiledNames(excludeColumnFiledNames).build();
            WriteSheet writeSheet = EasyExcel.writerSheet("走访记录").build();
            //excel表格内信息
            excelWriter.write(excelDatas, writeSheet);
            System.err.println("end write！");
        } catch (Exception e) {
            System.out.println("走访记录导出失败" + e.getMessage());
            throw new IOException("走访记录导出失败", e);
        } finally {
            // 千万别忘记finish 会帮忙关闭流
            if (excelWriter != null) {
                excelWriter.finish();
            }
        }

        return backSystemPicture(path, userName);
    }

    public SystemPicture backSystemPicture(String path, String userName) throws IOException {
        SystemPicture systemPicture = new SystemPicture();
        File file = new File(path);
        MultipartFile multipartFile;
        try (FileInputStream input = new FileInputStream(file)) {
            System.out.println("file name:" + file.getName());
            // The content type is fixed. Only the extension taken below decides the stored attachment
            // type.
            multipartFile = new MockMultipartFile("file", file.getName(), "text/plain", IOUtils.toByteArray(input));
        }

        //上传文件非空时
        if (!multipartFile.isEmpty()) {
            String fileExtName = "";
            if (multipartFile.getOriginalFilename().contains(".")) {
                // The extension is the text after the last dot, for example "xls" from
                // "<user>_1700000000000.xls". A name with no dot gives an empty extension.
                fileExtName = multipartFile.getOriginalFilename().substring(multipartFile.getOriginalFilename().lastIndexOf(".") + 1);
            }

            //获取文件路径
            String res = imageSpiderCommon.uploadFile(multipartFile.getBytes(), fileExtName, multipartFile.getSize(), multipartFile.getOriginalFilename());
            systemPicture.setDoctype(Util.getAttachmentType(fileExtName));
            systemPicture.setSourceName(res);
            systemPicture.setSourceName(res);
            systemPicture.setRemark(userName);
        }
        System.out.println(JSON.toJSONString(systemPicture));
        return systemPicture;
    }

    /**
     * 根据url获取图片流
     */
    public InputStream getImgInputStream(String imgUrl) {
        URL url = null;
        InputStream is = null;
        // Any failure, such as a bad URL or an HTTP error, is logged and null is returned instead
        // of throwing.
        try {
            ByteArrayOutputStream outStream = null;
            HttpURLConnection httpUrl = null;
            // The stored logo value is a path relative to the configured base URL.
            imgUrl = pushProperties.getUrl().getBase() + imgUrl;
            System.out.println(imgUrl);
            url = new URL(imgUrl);
            httpUrl = (HttpURLConnection) url.openConnection();
            httpUrl.connect();
            httpUrl.getInputStream();
            is = httpUrl.getInputStream();
        } catch (Exception ex) {
            System.err.println("图片获取失败" + ex.getMessage());
        }
        return is;
    }

    public ResultModel importSubsidiesList(@RequestParam(value = "file", required = false) MultipartFile file, HttpServletRequest request) throws UnsupportedEncodingException {
        ResultModel resultModel = new ResultModel();

        long startTime = System.currentTimeMillis();
        //获取动态配置地址
        String dynamicPath = pushProperties.getDir().getExcl();
        String decodestr = new String(file.getOriginalFilename().getBytes(), "UTF-8");
        // 只取文件名部分，避免路径穿越
        String path = dynamicPath + new File(file.getOriginalFilename()).getName();
        try {
            // A failed transfer ends the import with code 3351 before any parsing.
            file.transferTo(new File(path));
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("操作失败。");
            return resultModel;
        }

        List parselists = new ArrayList();

        try {
            // The node and request id are fixed for this import, not taken from the request.
            parselists = parseSubsidiesList(path, "330122000", "11");
            System.err.println("parse list:" + JSON.toJSONString(parselists));
            if (parselists.size() == 0) {

                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setMessage("文件不能为空或文件类型不匹配，请上传正确类型的文件后再试！");
                return resultModel;
            } else {
                return saveSubsidiesListData(parselists, "330122000", "11");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(null);
            resultModel.setMessage("操作失败。");
            return resultModel;
        }
    }

    public ResultModel getHzSubsidiesList(String node, Integer pageNum) {

        ResultModel resultModel = new ResultModel();
        PageModel pageModel = new PageModel();
        // The Page constructor takes a page number, so startIndex carries the page number, not a
        // row offset.
        pageModel.setStartIndex(pageNum);
        pageModel.setCurrentPage(pageNum);

        Page<SubsidiesList> page = new Page<SubsidiesList>(pageModel.getStartIndex(), pageModel.getPageSize());
        List<SubsidiesList> subsidiesPageLists = subsidiesListMapper.getHzSubsidiesList(page, node);//分页
        // The total counts the rows of the same node as the page records.
        List<SubsidiesList> countSubsidiesLists = subsidiesListMapper.selectList(new EntityWrapper().isNotNull(true, "id").eq("node", node));
        page.setRecords(subsidiesPageLists);
        page.setTotal(countSubsidiesLists.size());//总数

        System.out.println(JSON.toJSONString(page));
        pageModel.setTotalCount((int) page.getTotal());
        // The page count is derived from the total and the page size, for example 45 rows at 10
        // per page gives 5 pages.
        pageModel.setTotalPage((int) page.getPages());
        resultModel.setPage(pageModel);
        resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
        resultModel.setData(subsidiesPageLists);

        return resultModel;
    }

    public Boolean isEnjoySubsidies(String node, String orgCode) {

        List<SubsidiesList> subsidiesLists = subsidiesListMapper.selectList(new EntityWrapper().eq("node", node).eq("org_code", orgCode));
        // True when at least one row matches both the node and the organization code.
        if (CollectionUtils.isNotEmpty(subsidiesLists)) {
            return true;
        } else {
            return false;
        }
    }

    public List<SubsidiesListData> parseSubsidiesList(String filePath, String nodeId, String reqId) {
        List<SubsidiesListData> subsidiesListDatas = new ArrayList<SubsidiesListData>();
        try {
            subsidiesListDatas = ExcelUtils.parseSubsidiesListData(filePath);
            System.out.println("subsidiesListDatas size:" + subsidiesListDatas.size());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Only IllegalStateException is turned into ExcelHeadException. Other exceptions from
            // parsing propagate unchanged.
            throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
        }
        System.out.println("toEnterpriseInfo>" + JSON.toJSONString(subsidiesListDatas));
        return subsidiesListDatas;
    }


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
        connectioninfoModel.setOrganizationInfo(new OrganizationInfo());
        connectioninfoModel.setTemplettype(0);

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
        user.setUserid(uid);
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


    /**
     * Saves a visit's contact record under page code 1000027 and ties it to an organization. It
     * then adds two resource-library link rows, points, a message and authority, and adds labels
     * when the organization type is 10104.
     */
    public void saveBasicInfo(Boolean writeFlag,Long uid,String node){
        ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
        connectioninfoModel.setOrganizationInfo(new OrganizationInfo());
        connectioninfoModel.setTemplettype(0);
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
        } else {
            organizationInfo = orglist.get(0);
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
    public void saveCG(String node){
        CompanyResearchfindingLk companyResearchfindingLk = new CompanyResearchfindingLk().setConnid(0L).setCreator(2865L);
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
    public void saveCPIN(){
        CompanyProductLk companyProductLk = new CompanyProductLk().setConnid(0L).setCreator(2865L);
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
    public void saveZSCQ(String node){
        CompanyIntellectualpropertyLk companyIntellectualpropertyLk = new CompanyIntellectualpropertyLk().setConnid(0L).setCreator(2865L);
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
    public void saveRC(String node){
        CompanyHighleveltalentsLk companyHighleveltalentsLk = new CompanyHighleveltalentsLk().setConnid(0L).setCreator(2865L).setRestype("38");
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
    public void saveZJ(String node){
        CompanyHighleveltalentsLk companyHighleveltalentsLk = new CompanyHighleveltalentsLk().setConnid(0L).setCreator(2865L).setRestype("8");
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


    /**
     * 机构基本信息
     */
    public void saveBasicCompany(Boolean writeFlag, Long uid, String node) {

        ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
        connectioninfoModel.setOrganizationInfo(new OrganizationInfo());
        connectioninfoModel.setTemplettype(0);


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
        user.setUserid(uid);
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
