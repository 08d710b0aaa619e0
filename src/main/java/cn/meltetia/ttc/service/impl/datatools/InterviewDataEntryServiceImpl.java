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
}
