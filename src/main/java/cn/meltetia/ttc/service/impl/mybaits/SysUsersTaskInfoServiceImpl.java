/*
 * Implements the user task and technical demand service on MyBatis-Plus mappers, with side work in
 * search, labels, points, messages and rewards. insertOrUpdate stores a demand. Node 330122000
 * keeps it in the task table only, while other nodes also mirror it into the resource library, the
 * search index, a conn link, a reward row, default authority and a task record. Both paths then
 * refresh labels by connid. Listing runs getStatusTaskList for paged task rows, then goes through
 * the resource library and the search service, and initElasticSearchTTCModel and getIfcanJoin add
 * display labels and per-user actions. Task records pass through fromModelToInfor and
 * getTaskstatusFromRecord, which move the task's status before the record is inserted. The
 * remaining methods review and list rewards, keep policy settings, import Excel data into
 * statistics and entity tables, and build chart data cached in each StatisticalCenter row's
 * editInfo and realtimeInfo, where editInfo is the value shown.
 */
package cn.meltetia.ttc.service.impl.mybaits;
import cn.meltetia.ttc.config.properties.PushProperties;
import cn.meltetia.ttc.dao.AuthoGroupLkMapper;
import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrgStatsCodeMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.dao.PolicySettingMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.ResearchCostMapper;
import cn.meltetia.ttc.dao.ResourceChoiceMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.StatisticalCenterMapper;
import cn.meltetia.ttc.dao.StatisticsItemLkMapper;
import cn.meltetia.ttc.dao.StatisticsItemMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.dao.SysUsersTaskWhiteMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TechnicalContractMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.ResourceChoice;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import cn.meltetia.ttc.entity.SysUsersTaskWhite;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.SystemMessageServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.entity.AuthoGroupLk;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.model.datatools.task.SysUsersTaskRecordModel;
import cn.meltetia.ttc.model.user.UserModel;
import com.baomidou.mybatisplus.plugins.Page;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.TrackLog;
import java.util.Collection;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.model.user.DemandRewardDetailModel;
import java.util.Arrays;
import org.springframework.transaction.annotation.Transactional;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.PolicySetting;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.organization.OrgNamePathModel;
import com.alibaba.fastjson.JSON;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import cn.meltetia.ttc.entity.CompanyAbutmentStatus;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.model.resource.ChoiceYearMonthModel;
import cn.meltetia.ttc.model.resource.QuarterlyTimeIndicatorsModel;
import java.lang.reflect.Method;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.entity.StatisticsItem;
import cn.meltetia.ttc.entity.StatisticsItemLk;
import cn.meltetia.ttc.model.organization.BarValueModel;
import cn.meltetia.ttc.model.organization.CategoryTalentModel;
import cn.meltetia.ttc.model.organization.StatisticalCenterModel;
import com.alibaba.fastjson.JSONArray;
import cn.meltetia.ttc.entity.ConinfoClassification;
import java.math.BigDecimal;
import org.springframework.web.bind.annotation.RequestBody;
import cn.meltetia.ttc.common.utils.UrlFilesToZip;
import cn.meltetia.ttc.entity.ResearchCost;
import cn.meltetia.ttc.excel.researchcost.ResearchCostDataModel;
import cn.meltetia.ttc.model.researchcost.CreateResearchCost;
import cn.meltetia.ttc.model.researchcost.ExportResearchCostParam;
import cn.meltetia.ttc.model.researchcost.PicParam;
import cn.meltetia.ttc.model.researchcost.SelStatus;
import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.springframework.beans.BeanUtils;

/**
 * The class extends ServiceImpl over the task table but keeps no state besides its injected beans.
 * Task-table queries in this class go through the injected sysUsersTaskInfoMapper field. The
 * sendTaskMessagee threads do not read these fields and receive the two beans they need through
 * their constructor.
 */
@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper, SysUsersTaskInfo> implements ISysUsersTaskInfoService {

    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;

    @Autowired
    private SysUsersTaskRecordMapper sysUsersTaskRecordMapper;

    /**
     * Supplies the typeentry lookup for conn links, plus the default authority map and its insert
     * when a demand is created.
     */
    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private SysUsersTaskWhiteMapper sysUsersTaskWhiteMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    /**
     * Used only to fetch owner info for search hits in getTaskList. The same bean type is injected
     * again as userServiceImpl, which handles the broker checks.
     */
    @Autowired
    private UserServiceImpl userService;

    @Autowired
    private TypeentryMapper typeentryMapper;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private NodeClassificationLkMapper nodeClassificationLkMapper;

    /**
     * Provides the node-manager check for viewing task records and saveTrackLog for reward review
     * and submission.
     */
    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;

    /**
     * Awards points with code 2662 when a demand is created and 2663 when a user joins a task.
     */
    @Autowired
    private PushIntegralServiceImpl pushIntegralService;

    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;

    @Autowired
    private ResDtLkMapper resDtLkMapper;

    /**
     * Stores task messages. The same bean is handed to each sendTaskMessagee thread, because the
     * thread does not reach this field.
     */
    @Autowired
    private SystemMessageServiceImpl systemMessageService;

    @Autowired
    private SysUsersMapper sysUsersMapper;

    @Autowired
    private RescloudauthorityMapper rescloudauthorityMapper;

    @Autowired
    private AuthoGroupLkMapper authoGroupLkMapper;

    @Autowired
    private CompanyAbutLkMapper companyAbutLkMapper;

    /**
     * Deletes a demand's old search entry before an update and runs the search query that
     * getTaskList enriches.
     */
    @Autowired
    private SearchServiceImpl searchService;

    /**
     * Converts a task into a resource library row, inserts or rebuilds it, and writes its search
     * entry. It is also used by the Excel import for resource and organization rows.
     */
    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    /**
     * Turns a table code into the simple class name that insertImportDB loads reflectively from
     * the entity package.
     */
    @Autowired
    private ImportAnalyseServiceImpl importAnalyseService;

    /**
     * Gives the collection-tree claid for a node and user, attaches pictures, writes the three
     * kinds of labels, stores imported rows, and resolves user names and export files.
     */
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private DemandRewardMapper demandRewardMapper;

    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;

    @Autowired
    private SysMessageMapper sysMessageMapper;

    @Autowired
    private TechnicalContractMapper technicalContractMapper;

    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;

    /**
     * Used for judgeUserBroker, which decides whether contact fields may be overwritten on update
     * and filled in on approval.
     */
    @Autowired
    private UserServiceImpl userServiceImpl;

    /**
     * Loads the search model for one resource id in resourceLabelList.
     */
    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;

    @Autowired
    private TrackLogMapper trackLogMapper;

    @Autowired
    private PolicySettingMapper policySettingMapper;

    @Autowired
    private PolicyInfoMapper policyInfoMapper;

    @Autowired
    private OrgStatsCodeMapper orgStatsCodeMapper;

    @Autowired
    private OrgStatsDataMapper orgStatsDataMapper;

    @Autowired
    private PageSettingMapper pageSettingMapper;

    @Autowired
    private StatisticalCenterMapper statisticalCenterMapper;

    @Autowired
    private ResourceChoiceMapper resourceChoiceMapper;

    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;

    @Autowired
    private StatisticsItemMapper statisticsItemMapper;

    @Autowired
    private StatisticsItemLkMapper statisticsItemLkMapper;

    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;

    /**
     * Supplies the directory prefix for the research cost Excel file.
     */
    @Autowired
    private PushProperties pushProperties;

    /**
     * Read in exportResearchCostByStatus to copy each reward's research cost into its export row.
     */
    @Autowired
    private ResearchCostMapper researchCostMapper;
    /**
     * Gives the node row whose orgid scopes the leader check in checkNodeOrgIsLeader.
     */
    @Autowired
    private NodeMapper nodeMapper;

    /**
     * Saves a demand and returns the same object with ids filled in. Node 330122000 works on the
     * task table alone: a new demand is stored only if no task in the node has the same
     * projectname, and an edit copies selected fields onto the stored row. Other nodes treat a
     * non-zero id as a resource library id, rewrite task, resource and search entry, or insert a
     * new demand with points, a resource row, an optional conn link, a reward, authority and a
     * task record. Both paths end with the picture, whitelist and label steps that apply to them.
     */
    public SysUsersTaskInfo insertOrUpdate(SysUsersTaskInfo sysUsersTaskInfo,String node) {

        /*
         * 标识为新增还是修改操作
         */
        boolean isInsertOperate = false;


        /**
         * 节点330122000 特殊处理
         */
        if ("330122000".equals(node)) {
            // Null or 0 both mean a new demand. Any other id is taken as a task id in this branch,
            // unlike the other-node branch below.
            if (sysUsersTaskInfo.getId() == null || sysUsersTaskInfo.getId() == 0) {
                isInsertOperate = true;
                // Any existing task with the same projectname in this node blocks the insert,
                // whatever its status or company.
                List<SysUsersTaskInfo> usersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
                        .eq("projectname", sysUsersTaskInfo.getProjectname())
                        .eq("node", node));
                if (CollectionUtils.isEmpty(usersTaskInfoList)) {
                    // Node, tasktype 5350 and status 5300 are forced here, so values sent by the
                    // caller for these fields are ignored on insert.
                    sysUsersTaskInfo.setNode(node);
                    sysUsersTaskInfo.setTasktype(5350);
                    sysUsersTaskInfo.setTaskstatus(Constant.USERS_TASKTYPE_5300);
                    sysUsersTaskInfoMapper.insert(sysUsersTaskInfo);
                    //插入图片
                    if (sysUsersTaskInfo.getImages() != null && !sysUsersTaskInfo.getImages().equals("")) {
                        // The pictures are linked to the id that the insert above put on the
                        // entity, so this call has to stay after the insert.
                        interviewDataEntryService.upsertSystemPicture(sysUsersTaskInfo.getImages(), sysUsersTaskInfo.getTablename(), sysUsersTaskInfo.getCreator(), sysUsersTaskInfo.getId());
                    }
                    // The early return skips the whitelist and label steps for a new 330122000
                    // demand.
                    return sysUsersTaskInfo;
                } else {
                    // A duplicate is reported through remark on the returned object rather than as
                    // null, and nothing is written. The caller has to inspect remark to tell the
                    // cases apart.
                    sysUsersTaskInfo.setRemark("已存在同名需求");
                    return sysUsersTaskInfo;
                }
            } else {
                // The update loads the stored row and copies only the fields listed below, so
                // every other column keeps its stored value. When no row has this id, nothing is
                // written, and the method still goes on to the label step.
                SysUsersTaskInfo usersTaskInfo = sysUsersTaskInfoMapper.selectById(sysUsersTaskInfo.getId());
                if (usersTaskInfo != null) {
                    usersTaskInfo.setProjectname(sysUsersTaskInfo.getProjectname());
                    usersTaskInfo.setCapitalScale(sysUsersTaskInfo.getCapitalScale());
                    usersTaskInfo.setCooperationmodel(sysUsersTaskInfo.getCooperationmodel());
                    usersTaskInfo.setTaskintroduction(sysUsersTaskInfo.getTaskintroduction());
                    //校验用户是否为该节点经纪人，经纪人不修改联系人和电话
                    boolean b = userServiceImpl.judgeUserBroker(sysUsersTaskInfo.getCreator(),Long.valueOf(usersTaskInfo.getNode()));
                    if(!b){
                        usersTaskInfo.setContactor(sysUsersTaskInfo.getContactor());
                        usersTaskInfo.setTel(sysUsersTaskInfo.getTel());
                    }
                    usersTaskInfo.setPermissionvalue(sysUsersTaskInfo.getPermissionvalue());
                    // An edit resets tasktype, status and tonglucheckstatus to the same values a
                    // new demand gets, which clears any earlier result of checkTechDemand.
                    usersTaskInfo.setTasktype(5350);
                    usersTaskInfo.setTaskstatus(Constant.USERS_TASKTYPE_5300);
                    usersTaskInfo.setTonglucheckstatus(0);
                    sysUsersTaskInfoMapper.updateById(usersTaskInfo);
                    //插入图片
                    if (sysUsersTaskInfo.getImages() != null && !sysUsersTaskInfo.getImages().equals("")) {
                        // Unlike the other-node path, pictures here stay tied to the task id and
                        // the task table name.
                        interviewDataEntryService.upsertSystemPicture(sysUsersTaskInfo.getImages(), sysUsersTaskInfo.getTablename(), sysUsersTaskInfo.getCreator(), sysUsersTaskInfo.getId());
                    }
                }
            }

        }

        /**
         * 其他节点：插入或修改企业需求
         */
        if(!"330122000".equals(node)) {

            // claid is computed before the branch because both the search entry on update and the
            // resource insert on create need it.
            String claid = interviewDataEntryService.getClaid(node, sysUsersTaskInfo.getCreator());
            Resourcelibrary newResourcelibrary=null;
            // For these nodes the incoming id is a resource library id, not a task id, and the
            // resource row must exist since it is dereferenced at once.
            if (sysUsersTaskInfo.getId() != null && sysUsersTaskInfo.getId() != 0) {
                //修改企业需求
                newResourcelibrary = resourcelibraryMapper.selectById(sysUsersTaskInfo.getId());
                /* 删除旧es */
                searchService.delete(newResourcelibrary.getSnowflakeid());
                // From here on the entity's id is the task id (the resource's otherid), which the
                // update, whitelist and label steps rely on.
                sysUsersTaskInfo.setId(newResourcelibrary.getOtherid());
                //注意前台没有传值的字段，赋默认值
                if(sysUsersTaskInfo.getCapitalScale()== null)
                    sysUsersTaskInfo.setCapitalScale(0f);
                // Contactor and tel default to empty strings instead of staying null when the
                // caller leaves them out.
                if(sysUsersTaskInfo.getContactor() == null)
                    sysUsersTaskInfo.setContactor("");
                if(sysUsersTaskInfo.getTel() == null)
                    sysUsersTaskInfo.setTel("");
                // The task row is updated from the incoming object as a whole, not merged onto the
                // stored row as in the 330122000 branch.
                sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);

                //2>资源库入库
                newResourcelibrary = dataEntryResource.transferToResourceLibrary(sysUsersTaskInfo, null);
                // updateById matches on the entity id, so the object returned by
                // transferToResourceLibrary must carry the resource row's id for the update to
                // reach it.
                resourcelibraryMapper.updateById(newResourcelibrary);

                //3> es入库
                dataEntryResource.insertES(newResourcelibrary, claid, node);
            }
            else {
                //新增企业需求
                isInsertOperate = true;
                // A new demand is rejected when the same company already has a task with this
                // projectname in status 5300. Other statuses do not block it.
                List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>().eq("companyid", sysUsersTaskInfo.getCompanyid()).eq("projectname", sysUsersTaskInfo.getProjectname()).eq("taskstatus", Constant.USERS_TASKTYPE_5300));
                if (null != sysUsersTaskInfoList && sysUsersTaskInfoList.size() > 0) {
                    // Unlike the 330122000 path, a duplicate here returns null, and no row, points
                    // or record are written.
                    return null;
                }
                // 30094 is stored as the link type on the task and again on the task record
                // created below, and fromModelToInfor uses the same value.
                Integer linktype = 30094;
                sysUsersTaskInfo.setLinktype(linktype);
                sysUsersTaskInfo.setTaskstatus(Constant.USERS_TASKTYPE_5300);
                sysUsersTaskInfo.setNode(node);
                // The insert puts the generated id on the entity. It is captured as taskid for the
                // task record and reused for the conn link and reward lookups.
                sysUsersTaskInfoMapper.insert(sysUsersTaskInfo);

                // 记录个人积分
                pushIntegralService.addPushIntegralBynormal(sysUsersTaskInfo.getCreator(), 2662, 0f);
                Long taskid = sysUsersTaskInfo.getId();

                //2>资源库入库
                newResourcelibrary         = dataEntryResource.insertResourceLibrary(sysUsersTaskInfo, claid, node);

                //5>企业需求关联机构conn
                if (sysUsersTaskInfo.getConnid() != null && sysUsersTaskInfo.getConnid() != 0) {
                    ConnOrgLk connOrgLk = new ConnOrgLk();;
                    connOrgLk.setConnid(sysUsersTaskInfo.getConnid());
                    // Only connid is set on the probe, so this matches on connid alone.
                    connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                    if (connOrgLk != null) {
                        // The link code is the itemvalue of the tablecode typeentry for the task's
                        // table name.
                        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, sysUsersTaskInfo.getTablename());
                        ResDtLk resDtLk = new ResDtLk();
                        resDtLk.setResid(newResourcelibrary.getId());
                        resDtLk.setConnid(sysUsersTaskInfo.getConnid());
                        resDtLk.setCreator(sysUsersTaskInfo.getCreator());
                        resDtLk.setUpdater(sysUsersTaskInfo.getUpdater());
                        resDtLk.setLinkid(sysUsersTaskInfo.getId());
                        resDtLk.setLinkcode(typeentry.getItemvalue());
                        resDtLkMapper.insert(resDtLk);
                    }
                }

                //插入悬赏
                List<DemandReward> demandRewardList = companyAbutLkMapper.getDemandRewardByTaskId(sysUsersTaskInfo.getId());

                // A reward row is added only when none exists yet for this task, so a repeated
                // call does not duplicate it.
                if (CollectionUtils.isEmpty(demandRewardList)) {
                    // The reward points at the first resource with the demand's title in this
                    // node, or at 0 when none is found.
                    List<Resourcelibrary>  resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", sysUsersTaskInfo.getProjectname()).eq("comefrom", node));
                    DemandReward demandReward = new DemandReward();
                    demandReward.setResid(!CollectionUtils.isEmpty(resourcelibraryList) ? resourcelibraryList.get(0).getId() : 0L);
                    demandReward.setNode(node);
                    demandReward.setRestype(1);
                    List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>().eq("userid", sysUsersTaskInfo.getCreator()));
                    // The reward's username is the applyname of the creator's first user info row,
                    // or empty when the creator has none.
                    demandReward.setUsername(sysUsersInfoList.size() != 0 ? sysUsersInfoList.get(0).getApplyname() : "");
                    demandReward.setOrgid(sysUsersTaskInfo.getCompanyid());
                    demandReward.setDemandname(sysUsersTaskInfo.getProjectname());
                    demandReward.setDemandcontent(sysUsersTaskInfo.getTaskintroduction());
                    // Status -4 keeps this reward out of technicalCheckList, techDemandCheckList
                    // and getDemandRewardByUser, which all exclude -4, until its status is
                    // changed.
                    demandReward.setDemandstatus(-4);
                    demandReward.setCreator(sysUsersTaskInfo.getCreator());
                    //获取当年年份
                    String dateStr = new Date().toString();
                    String[] splitArr = dateStr.split("\\s+");
                    // Date.toString ends with the year, so the last whitespace-separated token is
                    // the four-digit current year.
                    String year = splitArr[splitArr.length - 1];
                    demandReward.setYear(year);
                    demandRewardMapper.insert(demandReward);
                }

                /* 6>默认权限 start */
                Map<String, Object> map = commonService.getObjectDefalutAuthority(sysUsersTaskInfo.getTablename(), sysUsersTaskInfo.getCreator());
                sysUsersTaskInfo.setMap(map);
                commonService.insertAuthority(sysUsersTaskInfo);
                /* 默认权限 end */

                insertSysUsersTaskRecord(linktype, taskid, Constant.USERS_TASKACTION_5320, Constant.USERS_TASKTYPE_5300, 0, sysUsersTaskInfo.getCreator());
            }
            //插入图片
            if (sysUsersTaskInfo.getImages() != null && !sysUsersTaskInfo.getImages().equals("")) {
                // In this branch the pictures are attached to the resource library row, using its
                // table name and id, not to the task.
                interviewDataEntryService.upsertSystemPicture(sysUsersTaskInfo.getImages(), newResourcelibrary.getTablename(), sysUsersTaskInfo.getCreator(), newResourcelibrary.getId());
            }
            //发送消息给相关人员
            if (!StringUtils.isBlank(sysUsersTaskInfo.getOpentowho())) {
                // The empty list is replaced by the query result straight away.
                List<SysUsersTaskWhite> usersTaskWhiteList = new ArrayList<>();
                usersTaskWhiteList = sysUsersTaskWhiteMapper.selectList(new EntityWrapper<SysUsersTaskWhite>().eq("taskid", sysUsersTaskInfo.getId())
                        .eq("isenabled", 1));
                //先删除白名单
                for (SysUsersTaskWhite sw : usersTaskWhiteList) {
                    sw.setIsenabled(0);
                    sysUsersTaskWhiteMapper.updateById(sw);
                }
                //重新插入白名单
                String[] whiteArray = sysUsersTaskInfo.getOpentowho().split(",");
                for (String white : whiteArray) {
                    SysUsersTaskWhite sw = new SysUsersTaskWhite();
                    sw.setTaskid(sysUsersTaskInfo.getId());
                    sw.setUserid(Long.parseLong(white));
                    sw.setCreator(sysUsersTaskInfo.getCreator());
                    sw.setUpdater(sysUsersTaskInfo.getCreator());
                    sysUsersTaskWhiteMapper.insert(sw);
                    // Every whitelisted user gets a message naming the creator as sender and the
                    // task as target.
                    sendTaskMessage(sysUsersTaskInfo.getCreator(), Long.parseLong(white), sysUsersTaskInfo.getId(), "有人邀请您参与他发布的任务");
                }

            }
        }

        /*===================================智能化标签入库 =======================================*/
        //1 获取该企业的所有资源id
        if(sysUsersTaskInfo.getConnid() != null){//根据connid获取所有关联资源
            // Labels are refreshed for every branch that reaches here, including an edit in node
            // 330122000, but only when connid is not null.
            Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(sysUsersTaskInfo.getConnid()));

            for (Resourcelibrary res : resourcelibraryList) {
                // Only demand resources (restype 1) whose otherid is this task get labels. A
                // resource with a null restype would throw on unboxing.
                if (res.getRestype() == 1 && sysUsersTaskInfo.getId().equals(res.getOtherid())) {//需求
                    // isInsertOperate can be true here only for a new demand outside 330122000,
                    // because the 330122000 insert path has already returned.
                    if(isInsertOperate){//标记为新增，执行插入操作
                        // 1.1 智能化标签：合作模式标签
                        interviewDataEntryService.insertIntelligentLabel(node, "cooperationmodel", res.getId(), String.valueOf(sysUsersTaskInfo.getCooperationmodel()));
                        // 1.2 自定义标签
                        interviewDataEntryService.insertUserDefinedLabel(node, res.getId(), new String[]{sysUsersTaskInfo.getLabelname()});
                        // 1.3 内容标签
                        interviewDataEntryService.insertContentLabel(node, res.getId(), sysUsersTaskInfo.getTaskintroduction());
                    }else{//标识为修改，执行更新操作
                        // 1.1 智能化标签：合作模式标签
                        interviewDataEntryService.updateIntelligentLabel(node, "cooperationmodel", res.getId(), String.valueOf(sysUsersTaskInfo.getCooperationmodel()));
                        // 1.2 自定义标签
                         interviewDataEntryService.updateUserDefinedLabel(node, res.getId(), new String[]{sysUsersTaskInfo.getLabelname()});
                        // 1.3 内容标签
                        interviewDataEntryService.updateContentLabel(node, res.getId(), sysUsersTaskInfo.getTaskintroduction());
                    }
                }
            }
        }
        // The caller gets back the object it passed in, now carrying the stored task id.
        return sysUsersTaskInfo;
    }

    /**
     * Writes one task record with updater equal to creator and returns the insert's affected-row
     * count.
     */
    private Integer insertSysUsersTaskRecord(Integer linktype, Long taskid, Integer action, Integer taskstatus, Integer issys, Long creator) {
        SysUsersTaskRecord usersTaskRecord = new SysUsersTaskRecord();
        usersTaskRecord.setLinktype(linktype);
        usersTaskRecord.setTaskid(taskid);
        usersTaskRecord.setAction(action);
        usersTaskRecord.setTaskstatus(taskstatus);
        usersTaskRecord.setIssys(issys);
        usersTaskRecord.setCreator(creator);
        usersTaskRecord.setUpdater(creator);
        return sysUsersTaskRecordMapper.insert(usersTaskRecord);
    }

    /**
     * 获取任务列表
     * <p>
     * 任务类型 全部、发起的或者 参加的
     *
     * @param userid
     * @param node
     * @return
     */
    public ResultModel getTaskList(long userid, String taskStatus, String node, Integer querytype, Integer tasktype, String keyword, int pagenum, int pagesize) {
        // The literal text {keyword} counts as no keyword. An empty keyword makes every like
        // filter and every "%"+keyword+"%" pattern match all rows.
        if (keyword.equals("{keyword}")) keyword = "";
        // Node 330122000 with querytype 1 reads the table directly. It filters on
        // tonglucheckstatus and creator, skips the search lookup and the enrichment, and requires
        // both like filters to match.
        if ("330122000".equals(node) && querytype == 1) {
            // This branch ignores taskStatus and tasktype, and it neither loads resources nor
            // calls the search service.
            ResultModel resultModel = new ResultModel<>();
            // The accepted check statuses are the values that checkTechDemand and the insert and
            // update paths write.
            Integer[] chechStatusArr = {-1, 0, 1, -2};
            // node is compared as the number 330122000 here, while other queries pass it as text.
            List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
                    .eq("node", 330122000)
                    .in("tonglucheckstatus", chechStatusArr)
                    .eq("creator", userid)
                    .like("projectname", keyword)
                    .like("taskintroduction", keyword)
                    .orderBy("updatetime", false));
            // All matching rows are returned, and the total is the list size, so pagenum and
            // pagesize only shape the page counts. For example, 23 rows with pagesize 10 give
            // totalPage 3.
            Page<SysUsersTaskInfo> page = new Page<>(pagenum, pagesize);
            PageModel pageModel = new PageModel();
            page.setRecords(sysUsersTaskInfoList);
            page.setTotal(sysUsersTaskInfoList.size());
            pageModel.setTotalCount((int) page.getTotal());
            pageModel.setTotalPage((int) page.getPages());
            pageModel.setPageSize(page.getSize());
            pageModel.setCurrentPage(pagenum);
            resultModel.setPage(pageModel);
            resultModel.setData(sysUsersTaskInfoList);
            return resultModel;
        }

        // Every other case goes through the paged mapper queries, and their page counts are kept
        // for the final result.
        ResultModel resultModel = getStatusTaskList(userid, taskStatus, node, querytype, tasktype, keyword, pagenum, pagesize);
        // An empty page returns early, so no resource, search or permission lookups run.
        if (resultModel.getPage().getTotalCount() == 0) {
            return resultModel;
        }
        // The data at this point is the raw task list that getStatusTaskList stored, cast back for
        // id collection.
        List<SysUsersTaskInfo> usersTaskInfoList = (List<SysUsersTaskInfo>) resultModel.getData();
        List<Long> taskidList = new ArrayList<>();
        for (SysUsersTaskInfo sy : usersTaskInfoList) {
            taskidList.add(sy.getId());
        }
        List<Resourcelibrary> resourcelibraryList = new ArrayList<>();
        // The resource query runs only when there are task ids to match.
        if (taskidList.size() != 0) {
            // Resources are matched by otherid, the task id, newest first, which decides the
            // restype used below.
            resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().in("otherid", taskidList).orderBy("createtime", false));
        }
        org.springframework.data.domain.Page<ElasticSearchTTCModel> pagelist = null;
        // Resource ids are joined with commas and the trailing comma is trimmed, so ids 7 and 9
        // become "7,9".
        String uniqueStr = "";
        Map<String, String> resourcelibraryMap = new HashMap<>();
        for (Resourcelibrary resourcelibrary : resourcelibraryList) {
            uniqueStr += resourcelibrary.getId() + ",";
            // The map links each resource id (as text) to its task id (as text), so a search hit
            // can be traced back to its task.
            resourcelibraryMap.put(resourcelibrary.getId() + "", resourcelibrary.getOtherid() + "");
        }
        if (!"".equals(uniqueStr)) {
            uniqueStr = uniqueStr.substring(0, uniqueStr.length() - 1);
            SearchFilterModel filterModel = new SearchFilterModel();
            // The module filter uses the restype of the first row, which is the newest by
            // createtime.
            filterModel.setFilterModuleId(resourcelibraryList.get(0).getRestype());
            NodeClassificationLk nodeClassificationLk = new NodeClassificationLk();
            nodeClassificationLk.setNode(node);
            // A NodeClassificationLk row must exist for the node, since its claid is read without
            // a null check.
            nodeClassificationLk = nodeClassificationLkMapper.selectOne(nodeClassificationLk);
            filterModel.setFiltergroupid(nodeClassificationLk.getClaid() + "");
            filterModel.setUnique(uniqueStr);
            filterModel.setSortKeys("unique,DESC");
            // Only the first pagesize hits are fetched from offset 0, ordered by unique
            // descending.
            pagelist = searchService.getResourcelist(filterModel, 0, pagesize, new HashSet<ResourceChoice>(), "0", 0);
        }

        PageModel pageModel1 = new PageModel();

        // With no linked resources there is no search result, and the list falls back to empty.
        List<ElasticSearchTTCModel> list = null == pagelist ? null : pagelist.getContent();
        if (null != list) {
            // Each hit gets its owner info and its task with labels and actions before the
            // permission step below.
            list.forEach(l -> {
                // The clickthrough value is passed as the user id for the owner info, and null
                // becomes 0.
                UserModel userModel = userService.getUserBaseInfo(null == l.getClickthrough() ? 0L : l.getClickthrough().intValue());
                l.setUserModel(userModel);
                initElasticSearchTTCModel(l, usersTaskInfoList, resourcelibraryMap, querytype, userid);
            });
        } else {
            list = new ArrayList<>();
        }
        if (null != list) {
            list.forEach(l -> {
                // The permission value is looked up by matching the task projectname to the hit
                // title. If several tasks share a name, the first row returned wins.
                List<SysUsersTaskInfo> selectList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
                        .eq("projectname", l.getTitle()));
                if (CollectionUtils.isNotEmpty(selectList)) {
                    String permissionvalue = selectList.get(0).getPermissionvalue();
                    // Blank segments are dropped and the rest rejoined with commas. For example,
                    // ",a,,b," becomes "a,b".
                    String[] splitArr1 = permissionvalue.split(",");
                    List<String> splitList = new ArrayList<>();
                    for (int i = 0; i < splitArr1.length; i++) {
                        if (StringUtils.isNotBlank(splitArr1[i])) {
                            splitList.add(splitArr1[i]);
                        }
                    }
                    String permissionStr = "";
                    if (splitList.size() == 1) {
                        permissionStr += splitList.get(0);
                    } else {
                        for (int i = 0; i < splitList.size(); i++) {
                            if (i == splitList.size() - 1) {
                                permissionStr += splitList.get(i);
                            } else {
                                permissionStr += splitList.get(i) + ",";
                            }
                        }
                    }
                    l.setBy6(permissionStr);
                }
            });
        }

        // The data is replaced with the enriched search hits, but the page counts still come from
        // getStatusTaskList.
        resultModel.setData(list);

        return resultModel;
    }


    /**
     * 获取某状态的任务列表
     *
     * @param userid
     * @param taskStatus
     * @return
     */
    public ResultModel getStatusTaskList(long userid, String taskStatus, String node, Integer querytype, Integer tasktype, String keyword, int pagenum, int pagesize) {
        ResultModel resultModel = new ResultModel<>();
        List<SysUsersTaskInfo> statusTaskList = new ArrayList<>();
        List<String> taskStatusList = new ArrayList<>();
        // The Page object carries pagenum and pagesize to the list queries. Its total is set from
        // a separate count query with the same filters.
        Page<SysUsersTaskInfo> page = new Page<>(pagenum, pagesize);
        PageModel pageModel = null;
        // A blank taskStatus gives an empty status list. Otherwise each comma-separated value
        // becomes one entry.
        if (!StringUtils.isBlank(taskStatus)) {
            // Parts are kept exactly as split. For example, "5300, 5301" gives "5300" and " 5301",
            // with the space kept.
            for (String status : taskStatus.split(",")) {
                taskStatusList.add(status);
            }
        }
        // Querytype 0 lists all tasks, 1 lists tasks with action 5320 and 2 lists tasks with
        // action 5321. Any other value leaves both data and page unset.
        switch (querytype) {
            case 0: // 全部
                pageModel = new PageModel();
                // The keyword is wrapped as %keyword% for a contains match. An empty keyword
                // becomes "%%" and matches every row.
                statusTaskList = sysUsersTaskInfoMapper.getAllUsertaskList(page, userid, node, tasktype, "%" + keyword + "%", taskStatusList);
                page.setRecords(statusTaskList);
                page.setTotal(sysUsersTaskInfoMapper.getAllUsertaskCount(userid, node, tasktype, "%" + keyword + "%", taskStatusList).intValue());
                pageModel.setTotalCount((int) page.getTotal());
                pageModel.setTotalPage((int) page.getPages());
                pageModel.setPageSize(page.getSize());
                pageModel.setCurrentPage(pagenum);
                resultModel.setData(statusTaskList);
                resultModel.setPage(pageModel);
                break;
            case 1: // 发起
                pageModel = new PageModel();
                // Querytypes 1 and 2 use the same mapper methods and differ only in the action
                // code passed, 5320 or 5321.
                statusTaskList = sysUsersTaskInfoMapper.getMyUsertaskList(page, userid, node, tasktype, "%" + keyword + "%", taskStatusList, Constant.USERS_TASKACTION_5320);
                page.setRecords(statusTaskList);
                page.setTotal(sysUsersTaskInfoMapper.getMyUsertaskCount(userid, node, tasktype, "%" + keyword + "%", taskStatusList, Constant.USERS_TASKACTION_5320).intValue());
                pageModel.setTotalCount((int) page.getTotal());
                pageModel.setTotalPage((int) page.getPages());
                pageModel.setPageSize(page.getSize());
                pageModel.setCurrentPage(pagenum);
                resultModel.setData(statusTaskList);
                resultModel.setPage(pageModel);
                break;
            case 2: // 参加
                pageModel = new PageModel();
                statusTaskList = sysUsersTaskInfoMapper.getMyUsertaskList(page, userid, node, tasktype, "%" + keyword + "%", taskStatusList, Constant.USERS_TASKACTION_5321);

                page.setRecords(statusTaskList);
                page.setTotal(sysUsersTaskInfoMapper.getMyUsertaskCount(userid, node, tasktype, "%" + keyword + "%", taskStatusList, Constant.USERS_TASKACTION_5321).intValue());
                pageModel.setTotalCount((int) page.getTotal());
                pageModel.setTotalPage((int) page.getPages());
                pageModel.setPageSize(page.getSize());
                pageModel.setCurrentPage(pagenum);
                resultModel.setData(statusTaskList);
                resultModel.setPage(pageModel);
                break;
            default:
                break;
        }
        return resultModel;
    }

    /**
     * 初始化elastic
     *
     * @param elasticSearchTTCModel
     * @param usersTaskInfoList
     * @param resourcelibraryMap
     * @return
     */
    private ElasticSearchTTCModel initElasticSearchTTCModel(ElasticSearchTTCModel elasticSearchTTCModel, List<SysUsersTaskInfo> usersTaskInfoList, Map<String, String> resourcelibraryMap, Integer querytype, long userid) {
        // The id-to-task map is rebuilt from the full task list for every hit.
        Map<String, SysUsersTaskInfo> taskMap = new HashMap<>();
        // Keys are task ids as text, matching the values stored in resourcelibraryMap.
        for (SysUsersTaskInfo su : usersTaskInfoList) {
            taskMap.put(su.getId() + "", su);
        }
        // Each search hit is mapped back to its task in two steps. The hit's unique value is a
        // resource id, resourcelibraryMap turns it into the otherid (the task id), and taskMap
        // turns that into the task.
        SysUsersTaskInfo newTaskInfo = taskMap.get(resourcelibraryMap.get(elasticSearchTTCModel.getUnique()));
        // The task is stored on the hit and read back through getOtherObj, so the labels set below
        // land on the object the caller returns.
        elasticSearchTTCModel.setOtherObj(newTaskInfo);
        SysUsersTaskInfo su = (SysUsersTaskInfo) elasticSearchTTCModel.getOtherObj();
        // Display labels come from Constant.itemvalueMap, keyed by the stored code.
        if (null != su.getOpentype()) su.setOpentypeCHN(Constant.itemvalueMap.get(su.getOpentype()).getItemkey());
        if (!StringUtils.isBlank(su.getCooperationmodel()))
            su.setCooperationmodelCHN(Constant.itemvalueMap.get(Integer.parseInt(su.getCooperationmodel())).getItemkey());
        if (null != su.getTasktype() && Constant.itemvalueMap.get(su.getTasktype()) != null)
            su.setTasktypeCHN(Constant.itemvalueMap.get(su.getTasktype()).getItemkey());
        // All three branches perform the same lookup, so the status label comes from itemvalueMap
        // whatever the status is.
        if (Constant.USERS_TASKTYPE_5300.equals(su.getTaskstatus())) {
            su.setTaskstatusCHN(Constant.itemvalueMap.get(su.getTaskstatus()).getItemkey());
        } else if (Constant.USERS_TASKTYPE_5301.equals(su.getTaskstatus())) {
            su.setTaskstatusCHN(Constant.itemvalueMap.get(su.getTaskstatus()).getItemkey());
        } else {
            su.setTaskstatusCHN(Constant.itemvalueMap.get(su.getTaskstatus()).getItemkey());
        }
        if (!StringUtils.isBlank(su.getOpentowho())) {
            // The comma-separated user ids in opentowho are replaced by JSON of the matching
            // enabled users.
            String[] docvalues = su.getOpentowho().split(",");
            // Only enabled users are included, so a disabled id listed in opentowho is dropped
            // from the JSON.
            List<SysUsers> sysUsersList = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq("isenabled", 1).in("userid", docvalues));
            su.setOpentowho(Util.listToJson(sysUsersList));
        }
        // Actions depend on the viewing user, so the same task can show different actions to
        // different users.
        getIfcanJoin(su, userid);
        return elasticSearchTTCModel;
    }

    /**
     * 插入任务记录
     */
    public ResultModel insertOrUpdate(SysUsersTaskRecordModel usersTaskRecordModel, ResultModel resultModel) {
        // A null conversion result ends the call with code 3351 and nothing is inserted.
        SysUsersTaskRecord record = fromModelToInfor(usersTaskRecordModel);
        if (null == record) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData("不存在的任务资源id");
            return resultModel;
        }
        // The data carries the value returned by the insert.
        resultModel.setData(sysUsersTaskRecordMapper.insert(record));


        // Joining a task (action 5321) awards points to the joiner and notifies the task owner.
        if (Constant.USERS_TASKACTION_5321.equals(record.getAction())) {
            //参加任务成功的，赠送积分
            pushIntegralService.addPushIntegralBynormal(record.getCreator(), 2663, 0f);

            // The task must exist here. fromModelToInfor has already read it while taking the
            // status.
            SysUsersTaskInfo st = sysUsersTaskInfoMapper.selectById(record.getTaskid());
            //消息通知
            sendTaskMessage(usersTaskRecordModel.getCreator(), st.getCreator(), st.getId(), "有人接取您发布的任务");

            Object[] rescodes = {35002, 35003, 35013};
            List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("otherid", st.getId()));
            if (null != resourcelibraryList && resourcelibraryList.size() > 0) {
                // For the first resource linked to the task, every authority row with rescode
                // 35002, 35003 or 35013 gets a new AuthoGroupLk. Each one is given to the joiner
                // with typecode 26001 and records the task owner as creator.
                List<Rescloudauthority> rescloudauthorityList = rescloudauthorityMapper.selectList(new EntityWrapper<Rescloudauthority>().in("rescode", rescodes).eq("resid", resourcelibraryList.get(0).getId()));
                for (Rescloudauthority res : rescloudauthorityList) {
                    //获取赋予的list
                    AuthoGroupLk authoGroupLk = new AuthoGroupLk();
                    authoGroupLk.setCid(res.getCid());
                    authoGroupLk.setUserid(record.getCreator());
                    authoGroupLk.setTypecode(26001);
                    authoGroupLk.setCreator(st.getCreator());
                    authoGroupLk.setUpdater(st.getCreator());
                    authoGroupLkMapper.insert(authoGroupLk);
                }
            }
        }
        // Action 5325 sends one message per participant, each on its own thread, and the method
        // does not wait for them.
        if (Constant.USERS_TASKACTION_5325.equals(record.getAction())) {
            // 消息推送
            List<SysUsers> sysUsersList = sysUsersTaskInfoMapper.getTaskUsersListt(record.getTaskid(), record.getCreator());
            SysUsersTaskInfo st = sysUsersTaskInfoMapper.selectById(record.getTaskid());
            for (SysUsers su : sysUsersList) {
                Thread th = new sendTaskMessagee(systemMessageService, typeentryMapper, st.getCreator(), su.getUserid(), record.getTaskid(), "已结束任务:" + st.getProjectname());
                // start() runs the message insert on a new thread, so failures there do not reach
                // this method and the loop does not wait for them.
                th.start();
            }
        }

        if (!StringUtils.isBlank(usersTaskRecordModel.getImages())) {
            // The images text is a JSON array of SystemPicture objects. The module id comes from
            // the typeentry row for this record table.
            List<SystemPicture> systemPictureList = Util.fromJson2List(usersTaskRecordModel.getImages(), SystemPicture[].class);
            // Pictures use the module id of the tablecode typeentry for the record table. That row
            // must exist, since its itemvalue is read without a check.
            Typeentry ty = new Typeentry();
            ty.setTypename("tablecode");
            ty.setTcname(new SysUsersTaskRecord().getTablename());
            ty = typeentryMapper.selectOne(ty);
            for (SystemPicture sys : systemPictureList) {
                sys.setModuleid(ty.getItemvalue());
                // The picture's infoid is the id of the record inserted above, so the images step
                // must stay after the insert.
                sys.setInfoid(record.getId());
                systemPictureMapper.insert(sys);
            }
        }
        return resultModel;
    }


    /**
     * 获取任务涉及用户列表
     *
     * @param resourceid
     * @param pagenum
     * @param pagesize
     * @return
     */

    public ResultModel getTaskUsersList(long resourceid, Integer pagenum, Integer pagesize) {
        // A non-zero id is a resource-library id and is swapped for its otherid, the task id. Zero
        // is used as is.
        if (0L != resourceid) {
            // The resource must exist, since its otherid is read without a null check.
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourceid);
            resourceid = resourcelibrary.getOtherid();
        }
        ResultModel resultModel = new ResultModel<>();
        List<UserModel> sysUsersList = new ArrayList<>();
        PageModel pageModel = new PageModel();
        Page<UserModel> page = new Page<>(pagenum, pagesize);
        // The task must exist, since its creator feeds both the list and count queries.
        SysUsersTaskInfo usersTaskInfo = sysUsersTaskInfoMapper.selectById(resourceid);
        sysUsersList = sysUsersTaskInfoMapper.getTaskUsersList(page, resourceid, usersTaskInfo.getCreator());
        page.setRecords(sysUsersList);
        page.setTotal(sysUsersTaskInfoMapper.getTaskUsersCount(resourceid, usersTaskInfo.getCreator()).intValue());
        pageModel.setTotalCount((int) page.getTotal());
        // Unlike getStatusTaskList, the page size is not copied into the PageModel here.
        pageModel.setTotalPage((int) page.getPages());
        pageModel.setCurrentPage(pagenum);
        resultModel.setData(sysUsersList);
        resultModel.setPage(pageModel);
        // The message field carries the count of 5322 records made by the task creator on this
        // task.
        Integer opencount = sysUsersTaskRecordMapper.selectCount(new EntityWrapper<SysUsersTaskRecord>().eq("action", Constant.USERS_TASKACTION_5322).eq("creator", usersTaskInfo.getCreator()).eq("taskid", resourceid));
        resultModel.setMessage(opencount + "");
        return resultModel;

    }

    /**
     *  拿到一个任务的记录
     *  @param resourceid 资源id，非0时换成对应的任务id
     *  @param  userid  传入的用户
     *  @param  clickuserid  被查看记录的用户，如果和userid相同 则可以获取其记录
     * @return
     */
    public ResultModel getTheTaskRecord(long resourceid, long userid, long clickuserid) {
        if (0L != resourceid) {
            // As in getTaskUsersList, a non-zero id is a resource id and is swapped for its task
            // id.
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourceid);
            resourceid = resourcelibrary.getOtherid();

        }
        // A new SimpleDateFormat per call, since the class is not thread-safe and this service is
        // a shared bean.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The task must exist, since its node and creator are read in the permission check.
        SysUsersTaskInfo taskInfo = sysUsersTaskInfoMapper.selectById(resourceid);
        ResultModel resultModel = new ResultModel<>();
        // 节点管理员、任务创建者或本人可查看
        if (sysUsersInfoService.judgeUserNodeManager(userid, taskInfo.getNode(), 0)
                || taskInfo.getCreator().longValue() == userid || userid == clickuserid) {

            // Only docking records (action 5322) of the viewed user on this task are returned,
            // newest first.
            List<SysUsersTaskRecord> recordList = sysUsersTaskRecordMapper.selectList(new EntityWrapper<SysUsersTaskRecord>().eq("taskid", resourceid).eq("creator", clickuserid).eq("action", Constant.USERS_TASKACTION_5322).orderBy("createtime", false));
            for (SysUsersTaskRecord s : recordList) {
                List<CompanyAbutLk> companyAbutLk = companyAbutLkMapper.selectList(new EntityWrapper<CompanyAbutLk>().eq("otherid", s.getId()).orderBy("createtime", false));
                if (null != companyAbutLk && companyAbutLk.size() > 0) {
                    // Pictures are taken only from the newest CompanyAbutLk, limited to enabled
                    // rows with doctype 4900.
                    List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("isenabled", 1).eq("infoid", companyAbutLk.get(0).getId()).in("doctype", "4900").orderBy("createtime", false));
                    s.setImages(Util.listToJson(pictureList));
                    Date jointtime = companyAbutLk.get(0).getJointtime();
                    try {
                        // Formatting and then re-parsing with the seconds-only pattern drops the
                        // milliseconds. For example, a joint time of 12:00:00.750 becomes
                        // 12:00:00. The record's create time is overwritten with the joint time of
                        // its newest CompanyAbutLk.
                        s.setCreatetime(sdf.parse(sdf.format(jointtime)));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            resultModel.setData(recordList);
        } else {
            // A caller without permission gets false as data instead of a list, so callers must
            // check the type.
            resultModel.setData(false);
        }
        return resultModel;
    }


    /**
      *功能描述：获取企业发布的任务列表
      * @param companyid
     * @param pagenum
     * @param pagesize
     */
    public ResultModel getCompanyTask(long companyid, Integer pagenum, Integer pagesize){
        ResultModel resultModel=new ResultModel();
        List<SysUsersTaskInfo> usersTaskInfoList=new ArrayList<>();
        PageModel pageModel=new PageModel();

        Page<SysUsersTaskInfo> page=new Page<>(pagenum,pagesize);
        // Only enabled tasks of the company are paged.
        usersTaskInfoList= sysUsersTaskInfoMapper.selectPage(page,new EntityWrapper().eq("companyid",companyid).eq("isenabled",1));
         page.setRecords(usersTaskInfoList);
         // The total comes from a separate count with the same filters as the page query, so the
         // totals describe the same rows. For example, 23 rows with pagesize 10 give 3 pages.
         page.setTotal(sysUsersTaskInfoMapper.selectCount(new EntityWrapper().eq("companyid",companyid).eq("isenabled",1)));
          pageModel.setTotalCount((int)page.getTotal());
          pageModel.setTotalPage((int)page.getPages());
          pageModel.setCurrentPage(pagenum);
          resultModel.setData(usersTaskInfoList);
          resultModel.setPage(pageModel);
        return resultModel;
    }



    /**
     * 用户能否参与任务
     * @param info
     * @return
     */
    public SysUsersTaskInfo getIfcanJoin(SysUsersTaskInfo info,long userid){
        // The status is unboxed, so a null status throws. Statuses other than 5300, 5301 and 5302
        // leave actions and actionCHN as they were.
        switch (info.getTaskstatus()){
            case 5300://已创建
              if(Constant.USERS_TASKSHOW_5310.equals(info.getOpentype())){//公开
                  // The Long creator is unboxed for the comparison, so this compares values. A
                  // null creator would throw.
                  if(info.getCreator()==userid){//本人创建
                      // Actions are comma-separated action codes, and actionCHN holds the matching
                      // labels in the same order.
                      info.setActions(Constant.USERS_TASKACTION_5322+","+Constant.USERS_TASKACTION_5325);
                      info.setActionCHN("对接录入,已完成");
                  }else{//非本人创建
                      info.setActions(Constant.USERS_TASKACTION_5321+"");//能申请
                      info.setActionCHN("我要申请");
                  }
              }else{//私密
                  if(info.getCreator()==userid){//本人创建
                      info.setActions(Constant.USERS_TASKACTION_5322+","+Constant.USERS_TASKACTION_5325);
                      info.setActionCHN("对接录入,已完成");
                  }else{//非本人创建
                      //查询任务白名单
                      List<SysUsersTaskWhite> recordList=sysUsersTaskWhiteMapper.selectList(new EntityWrapper().eq("taskid",info.getId()).eq("userid",userid));
                      // A private task whose user is not on the whitelist gets no action at all,
                      // so actions stay as loaded.
                      if(null!=recordList&&recordList.size()>0){
                          info.setActions(Constant.USERS_TASKACTION_5321+"");
                          info.setActionCHN("我要申请");
                      }
                  }
              }
                break;
            case 5301://已申请
                if(info.getCreator()==userid){//本人创建
                    info.setActions(Constant.USERS_TASKACTION_5322+","+Constant.USERS_TASKACTION_5325);
                    info.setActionCHN("对接录入,已完成");
                }else{
                    //查询任务申请记录
                    List<SysUsersTaskRecord> recordList=sysUsersTaskRecordMapper.selectList(new EntityWrapper().eq("taskid",info.getId()).eq("creator",userid));
                    if(null!=recordList&&recordList.size()>0){
                        info.setActions(Constant.USERS_TASKACTION_5324+","+Constant.USERS_TASKACTION_5322);
                        info.setActionCHN("申请奖励,对接录入");
                    }else{
                        info.setActions(Constant.USERS_TASKACTION_5321+"");//能申请
                        info.setActionCHN("我要申请");
                    }
                }
                break;
            case 5302://已接单

                if(info.getCreator()==userid){//本人创建
                    info.setActions(Constant.USERS_TASKACTION_5322+"");//能对接录入
                    info.setActionCHN("对接录入");
                }else{
                    //查询任务申请记录
                    List<SysUsersTaskRecord> recordList=sysUsersTaskRecordMapper.selectList(new EntityWrapper().eq("taskid",info.getId()).eq("creator",userid));
                    // A non-creator with no application record on an accepted task gets no action
                    // set.
                    if(null!=recordList&&recordList.size()>0){
                        info.setActions(Constant.USERS_TASKACTION_5324+","+Constant.USERS_TASKACTION_5322);
                        info.setActionCHN("申请奖励,对接录入");
                    }
                }
                break;
        }
        return info;
    }

    /**
     * 将申请记录模型转换为申请记录，并更新任务状态
     * @return
     */
    private SysUsersTaskRecord fromModelToInfor(SysUsersTaskRecordModel usersTaskRecordModel){
        SysUsersTaskRecord record=new SysUsersTaskRecord();
        //不为0 表示根据任务
        if(null!=usersTaskRecordModel.getTaskid()&&0!=usersTaskRecordModel.getTaskid()){
            record.setTaskid(usersTaskRecordModel.getTaskid());
        }else{
            //为0 表示根据资源
            Resourcelibrary resourcelibrary=resourcelibraryMapper.selectById(usersTaskRecordModel.getResourceid());
            // Callers must handle null, which means the resource does not exist and no record was
            // built.
            if(null==resourcelibrary){
                //资源不存在
                return null;
            }
            // The resource's otherid is the task id, the same mapping that getTaskList uses.
            record.setTaskid(resourcelibrary.getOtherid());
        }
        record.setLinktype(30094);
        record.setTitle(usersTaskRecordModel.getTitle());
        record.setContent(usersTaskRecordModel.getContent());
        record.setAction(usersTaskRecordModel.getAction());
        // This must run after taskid and action are set, because getTaskstatusFromRecord reads
        // both and may also update the task row's status as a side effect.
        record.setTaskstatus(getTaskstatusFromRecord(record));
        record.setRemark(usersTaskRecordModel.getRemark());
        // Records built here are marked issys 1, unlike the 0 in insertSysUsersTaskRecord.
        record.setIssys(1);
        record.setCreator(usersTaskRecordModel.getCreator());
        record.setUpdater(usersTaskRecordModel.getCreator());
        return record;
    }

    /**
     * 根据记录和动作类型获取任务状态
     * @param record
     * @return
     */
    public Integer getTaskstatusFromRecord(SysUsersTaskRecord record){
        // In the 5321 and 5325 branches the task must exist, since they read its status without a
        // null check. Only the final fallback handles a missing task, and it then returns 5302.
        SysUsersTaskInfo taskInfo=sysUsersTaskInfoMapper.selectById(record.getTaskid());
        if(Constant.USERS_TASKACTION_5321.equals(record.getAction())){//我要申请
            //任务变为已申请状态
            if(!Constant.USERS_TASKTYPE_5301.equals(taskInfo.getTaskstatus())){
                taskInfo.setTaskstatus(Constant.USERS_TASKTYPE_5301);//已申请
                sysUsersTaskInfoMapper.updateById(taskInfo);
            }
            return Constant.USERS_TASKTYPE_5301;
        }else if(Constant.USERS_TASKACTION_5325.equals(record.getAction())){//已完成
            // Completing (5325) moves the task to 5302, and this status makes getIfcanJoin offer
            // only docking to the creator.
            if(!Constant.USERS_TASKTYPE_5302.equals(taskInfo.getTaskstatus())){
                taskInfo.setTaskstatus(Constant.USERS_TASKTYPE_5302);//已接单
                sysUsersTaskInfoMapper.updateById(taskInfo);
            }
            return Constant.USERS_TASKTYPE_5302;
        }
        // Actions other than apply (5321) and complete (5325) never change the task and report its
        // current status.
        return (null==taskInfo)?Constant.USERS_TASKTYPE_5302:taskInfo.getTaskstatus();


    }

    /**
     * 获取任务类型列表，按值去重
     * @return
     */
    public Collection<Typeentry> getTaskIdNameList(String node) {
       //先去重
        List<Typeentry> taskIdNameList=typeentryMapper.getTaskIdNameList(node);
        // Entries are keyed by itemvalue, so a later row with the same value replaces an earlier
        // one and the last row from the query wins. HashMap order also drops the query's ordering.
        Map<Integer, Typeentry> map = new HashMap<>();
        taskIdNameList.forEach(l->{
            map.put(l.getItemvalue(),l);
        });
        // This is the map's live values view, not a copy.
        Collection<Typeentry> values = map.values();
        return values;
    }

    /**
     * Builds a task message (type 2662) with the task table's module code and hands it to
     * systemMessageService with sender and receiver. It runs on the caller's thread and returns
     * the stored message.
     */
    public SysMessage sendTaskMessage(Long creator,Long reciverid, Long targetid,String resultmark){
        SysMessage sysMessage=new SysMessage();
        sysMessage.setType(2662);//任务
        Typeentry typeentry=new Typeentry();
        typeentry.setTypename("tablecode");
        typeentry.setTcname(new SysUsersTaskInfo().getTablename());//任务表名
        // selectOne matches the probe's non-null fields, here typename and tcname.
        typeentry=typeentryMapper.selectOne(typeentry);
        // If no tablecode entry exists for the task table, the message is sent without a module
        // type.
        if(null!=typeentry){
            sysMessage.setModuleType(typeentry.getItemvalue());//模块,任务
        }
        sysMessage.setTargetid(targetid);//目标ID
        sysMessage.setCreator(creator);
        sysMessage.setResultmark(resultmark);
        //发送消息/
        return systemMessageService.insertSysMessage(sysMessage,creator,reciverid );
    }

    /**
     * This thread does the same work as sendTaskMessage but on its own thread. It uses the service
     * and mapper passed into the constructor rather than the outer instance's fields, so both must
     * be supplied.
     */
    class sendTaskMessagee extends Thread{
        /**
         * Fields are filled only through the constructor or setters. The thread reads them once in
         * run().
         */
        SystemMessageServiceImpl systemMessageService;
        TypeentryMapper typeentryMapper;
        Long creator;//创建者
        Long reciverid;//接收者
        Long targetid;//目标ID
        String resultmark;

        /**
         * Same steps as sendTaskMessage. The result of insertSysMessage is discarded because run()
         * returns nothing.
         */
        @Override
        public void run(){
            SysMessage sysMessage=new SysMessage();
            sysMessage.setType(2662);//任务
            Typeentry typeentry=new Typeentry();
            typeentry.setTypename("tablecode");
            typeentry.setTcname(new SysUsersTaskInfo().getTablename());//任务表名
            typeentry=typeentryMapper.selectOne(typeentry);
            if(null!=typeentry){
                sysMessage.setModuleType(typeentry.getItemvalue());//模块,任务
            }
            sysMessage.setTargetid(targetid);//目标ID
            sysMessage.setCreator(creator);
            sysMessage.setResultmark(resultmark);
            //发送消息/
            systemMessageService.insertSysMessage(sysMessage,creator,reciverid );
        }



        /**
         * The accessors below are read by equals, hashCode and toString.
         */
        public SystemMessageServiceImpl getSystemMessageService() {
            return this.systemMessageService;
        }

        public TypeentryMapper getTypeentryMapper() {
            return this.typeentryMapper;
        }

        public Long getCreator() {
            return this.creator;
        }

        public Long getReciverid() {
            return this.reciverid;
        }

        public Long getTargetid() {
            return this.targetid;
        }

        public String getResultmark() {
            return this.resultmark;
        }

        public void setSystemMessageService(SystemMessageServiceImpl systemMessageService) {
            this.systemMessageService = systemMessageService;
        }

        public void setTypeentryMapper(TypeentryMapper typeentryMapper) {
            this.typeentryMapper = typeentryMapper;
        }

        public void setCreator(Long creator) {
            this.creator = creator;
        }

        public void setReciverid(Long reciverid) {
            this.reciverid = reciverid;
        }

        public void setTargetid(Long targetid) {
            this.targetid = targetid;
        }

        public void setResultmark(String resultmark) {
            this.resultmark = resultmark;
        }

        /**
         * Equality compares all six fields, so two distinct threads built with the same arguments
         * compare equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof SysUsersTaskInfoServiceImpl.sendTaskMessagee)) return false;
            final SysUsersTaskInfoServiceImpl.sendTaskMessagee other = (SysUsersTaskInfoServiceImpl.sendTaskMessagee) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$systemMessageService = this.getSystemMessageService();
            final Object other$systemMessageService = other.getSystemMessageService();
            if (this$systemMessageService == null ? other$systemMessageService != null : !this$systemMessageService.equals(other$systemMessageService))
                return false;
            final Object this$typeentryMapper = this.getTypeentryMapper();
            final Object other$typeentryMapper = other.getTypeentryMapper();
            if (this$typeentryMapper == null ? other$typeentryMapper != null : !this$typeentryMapper.equals(other$typeentryMapper))
                return false;
            final Object this$creator = this.getCreator();
            final Object other$creator = other.getCreator();
            if (this$creator == null ? other$creator != null : !this$creator.equals(other$creator)) return false;
            final Object this$reciverid = this.getReciverid();
            final Object other$reciverid = other.getReciverid();
            if (this$reciverid == null ? other$reciverid != null : !this$reciverid.equals(other$reciverid))
                return false;
            final Object this$targetid = this.getTargetid();
            final Object other$targetid = other.getTargetid();
            if (this$targetid == null ? other$targetid != null : !this$targetid.equals(other$targetid)) return false;
            final Object this$resultmark = this.getResultmark();
            final Object other$resultmark = other.getResultmark();
            if (this$resultmark == null ? other$resultmark != null : !this$resultmark.equals(other$resultmark))
                return false;
            return true;
        }

        /**
         * Both sides must accept each other through canEqual, which keeps equals symmetric if a
         * subclass narrows it.
         */
        protected boolean canEqual(Object other) {
            return other instanceof SysUsersTaskInfoServiceImpl.sendTaskMessagee;
        }

        @Override
        public int hashCode() {
            // Each field contributes through result*59, and a null field contributes 43. For one
            // field, a null value gives 1*59+43 = 102.
            final int PRIME = 59;
            int result = 1;
            final Object $systemMessageService = this.getSystemMessageService();
            result = result * PRIME + ($systemMessageService == null ? 43 : $systemMessageService.hashCode());
            final Object $typeentryMapper = this.getTypeentryMapper();
            result = result * PRIME + ($typeentryMapper == null ? 43 : $typeentryMapper.hashCode());
            final Object $creator = this.getCreator();
            result = result * PRIME + ($creator == null ? 43 : $creator.hashCode());
            final Object $reciverid = this.getReciverid();
            result = result * PRIME + ($reciverid == null ? 43 : $reciverid.hashCode());
            final Object $targetid = this.getTargetid();
            result = result * PRIME + ($targetid == null ? 43 : $targetid.hashCode());
            final Object $resultmark = this.getResultmark();
            result = result * PRIME + ($resultmark == null ? 43 : $resultmark.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // The text lists all six fields in declaration order.
            return "SysUsersTaskInfoServiceImpl.sendTaskMessagee(systemMessageService=" + this.getSystemMessageService() + ", typeentryMapper=" + this.getTypeentryMapper() + ", creator=" + this.getCreator() + ", reciverid=" + this.getReciverid() + ", targetid=" + this.getTargetid() + ", resultmark=" + this.getResultmark() + ")";
        }

        /**
         * Creating the thread does not run it. The caller must call start(), as insertOrUpdate
         * does for action 5325.
         */
        public sendTaskMessagee(SystemMessageServiceImpl systemMessageService, TypeentryMapper typeentryMapper, Long creator, Long reciverid, Long targetid, String resultmark) {
            this.systemMessageService = systemMessageService;
            this.typeentryMapper = typeentryMapper;
            this.creator = creator;
            this.reciverid = reciverid;
            this.targetid = targetid;
            this.resultmark = resultmark;
        }
    }

    /**
     * Returns whatever receiver ids the record mapper's getActivityReceiver query yields for the
     * task.
     */
    public List<Long> getActivityReceiver(long taskid) {
        List<Long> activityReceiverList = sysUsersTaskRecordMapper.getActivityReceiver(taskid);
        return activityReceiverList;
    }

    public void deleteUserTask(String taskTitle, long companyId) {
        SysUsersTaskInfo sysUsersTaskInfo = new SysUsersTaskInfo();
        sysUsersTaskInfo.setProjectname(taskTitle);
        sysUsersTaskInfo.setCompanyid(companyId);

        try {
            // Lookup is by title plus company, and a matching task must exist. Otherwise getId
            // below is called on null. More than one match makes selectOne fail.
            sysUsersTaskInfo = sysUsersTaskInfoMapper.selectOne(sysUsersTaskInfo);
        } catch (Exception e) {
            // Any lookup failure becomes a RuntimeException without message or cause, and nothing
            // is deleted.
            throw new RuntimeException();
        }

        //删除数据记录
        sysUsersTaskRecordMapper.delete(new EntityWrapper().eq("taskid", sysUsersTaskInfo.getId()));

        //再将之删除
        sysUsersTaskInfoMapper.deleteById(sysUsersTaskInfo.getId());

    }

    public List techDemandList(long node) {
        // All tasks of the node are returned, newest update first, with no status filter.
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper().eq("node",node).orderBy("updatetime",false));
        sysUsersTaskInfoList.forEach(l->{
            OrganizationInfo organizationInfo = organizationInfoMapper.selectById(l.getCompanyid());
            // Remark is overwritten with the organization name only in the returned list, and
            // becomes empty when the company is missing. This costs one extra query per task.
            l.setRemark(organizationInfo==null?"":organizationInfo.getName());
        });
        return sysUsersTaskInfoList;
    }


    /**
     * 审核技术需求
     * @param value
     * @param demandId
     */
    public void checkTechDemand(int value, int demandId, String refusereason, long userid) {
        // The demand must exist, since every branch and the track log dereference it.
        SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoMapper.selectById(demandId);
        // Values other than -1, -2 and 1 change nothing on the task, but a track log is still
        // written below.
        if (value == -1) {
            sysUsersTaskInfo.setTonglucheckstatus(-1);
            sysUsersTaskInfo.setRefusereason(refusereason);
            // The checking user is appended without duplicates before the row is written.
            setCheckUserId(sysUsersTaskInfo, userid);
            sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);
        }
        if (value == -2) {
            sysUsersTaskInfo.setTonglucheckstatus(-2);
            sysUsersTaskInfo.setRefusereason(refusereason);
            setCheckUserId(sysUsersTaskInfo, userid);
            sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);
        }
        if (value == 1) {
            sysUsersTaskInfo.setTonglucheckstatus(1);
            setCheckUserId(sysUsersTaskInfo, userid);
            // The row is written here, before the broker contact fields are filled in. Contactor
            // and tel set below are saved to the task by a second update and also reach the
            // resource library copy.
            sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);
            //经纪人发布时，将用户注册信息带入到联系人信息中
            boolean isBroker = userServiceImpl.judgeUserBroker(sysUsersTaskInfo.getCreator(), Long.valueOf(sysUsersTaskInfo.getNode()));
            if (isBroker) {
                // Only the creator's authenticated (5102) profile of applytype 4801 from node
                // 330122000 supplies the contact.
                List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper().eq("userid", sysUsersTaskInfo.getCreator()).eq("usercomefrom", 330122000).eq("applytype", 4801).eq("authenstatus", 5102));
                if (CollectionUtils.isNotEmpty(sysUsersInfoList)) {
                    // Only the first matching user info row supplies the contact details.
                    SysUsersInfo sysUsersInfo = sysUsersInfoList.get(0);
                    sysUsersTaskInfo.setContactor(sysUsersInfo.getApplyname());
                    // String.valueOf turns a null tel into the text "null".
                    sysUsersTaskInfo.setTel(String.valueOf(sysUsersInfo.getTel()));
                    sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);
                }
            }
            // The resource library copy is created only when none exists with the same title,
            // company and source. This way re-approving does not add a duplicate.
            List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper().eq("title", sysUsersTaskInfo.getProjectname()).eq("oid", sysUsersTaskInfo.getCompanyid()).eq("comefrom", sysUsersTaskInfo.getNode()));
            if (resourcelibraryList.size() == 0) {
                // claid is computed per approval because insertResourceLibrary needs it for the
                // search entry.
                String claid = interviewDataEntryService.getClaid(sysUsersTaskInfo.getNode(), sysUsersTaskInfo.getCreator());
                //数据同步到资源库
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(sysUsersTaskInfo, claid ,sysUsersTaskInfo.getNode());
                // The label is attached to the newly inserted resource, so the insert must return
                // a resource with an id.
                interviewDataEntryService.insertUserDefinedLabel(sysUsersTaskInfo.getNode(), resourcelibrary.getId(), new String[]{sysUsersTaskInfo.getLabelname()});
            }
        }

        //审核的时候记录埋点
        TrackLog trackLog = new TrackLog();

        trackLog.setMethodname("checkTechDemand");
        trackLog.setUrl("技术需求审核");
        // IP and MAC come from Util, not from the request.
        trackLog.setIp(Util.IP);
        trackLog.setMac(Util.MAC);
        trackLog.setUsercomefrom(sysUsersTaskInfo.getNode());
        // The track log's userid is the demand's creator, not the checking user.
        trackLog.setUserid(sysUsersTaskInfo.getCreator());
        trackLog.setTracktype(0);
        trackLog.setTarcomefrom("");

        Set<Resourcelibrary> list = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(sysUsersTaskInfo.getConnid()));
        if (list.size() > 0) {
            // A set has no order, so when several resources share the connid the target is
            // whichever one iteration returns first. With none, the target id stays unset.
            trackLog.setTargetid(String.valueOf(list.iterator().next().getId()));
        }
        trackLogMapper.insert(trackLog);
    }


    /**
     * Keeps check user ids as a comma-separated list without duplicates, compared as exact
     * strings. For example "12,34" plus 56 gives "12,34,56", while "12,34" plus 34 is left
     * unchanged. A blank value is replaced by the single id.
     */
    public void setCheckUserId(SysUsersTaskInfo sysUsersTaskInfo, long userid) {
        String oldUserId = sysUsersTaskInfo.getCheckuserid();
        if (StringUtils.isNotBlank(oldUserId)) {
            String[] oldUserIdArr = oldUserId.split(",");
            // Arrays.asList wraps the split array, so contains compares whole segments. For
            // example, "123" does not match a stored "1234".
            if (!Arrays.asList(oldUserIdArr).contains(String.valueOf(userid))) {
                String newUserid  = oldUserId + "," + userid;
                sysUsersTaskInfo.setCheckuserid(newUserid);
            }
        }else{
            sysUsersTaskInfo.setCheckuserid(String.valueOf(userid));
        }
    }


    /**
     * 获取技术需求详情
     * @param demandId
     * @return
     */
    public SysUsersTaskInfo getTechDemand(int demandId) {
        // When several Typeentry rows share the cooperation model value, the first one supplies
        // the remark.
        SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoMapper.selectById(demandId);
        if (sysUsersTaskInfo != null) {
            List<Typeentry> typeentryList = typeentryMapper.selectList(
                    new EntityWrapper<Typeentry>().eq("itemvalue", sysUsersTaskInfo.getCooperationmodel())
            );
            if (CollectionUtils.isNotEmpty(typeentryList)) {
                sysUsersTaskInfo.setRemark(typeentryList.get(0).getItemkey());
            }
        }
        // A missing demand returns null before any picture lookup.
        if (sysUsersTaskInfo == null) {
            return null;
        }
        // Only enabled pictures of module 30094 are attached.
        List<SystemPicture> systemPictureList = systemPictureMapper.selectList(
                new EntityWrapper<SystemPicture>().eq("infoid", sysUsersTaskInfo.getId()).eq("moduleid", 30094).eq("isenabled", 1)
        );
        sysUsersTaskInfo.setPhotoList(systemPictureList);
        return sysUsersTaskInfo;
    }


    public String getDemandCompanyName(int companyid) {
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(companyid);
        // The organization must exist, since getName is called without a null check.
        return organizationInfo.getName();
    }

    public String getDemandUserName(int userid) {
        SysUsers sysUsers = sysUsersMapper.selectById(userid);
        // The user must exist, since getUsername is called without a null check.
        return sysUsers.getUsername();
    }

    /**
     * Never returns null. With no match on title and comefrom, the result is an empty
     * Resourcelibrary, so callers must check its fields rather than null.
     */
    public Resourcelibrary getResourceByDemandName(String resourceName,String node) {
        Resourcelibrary resourcelibrary = new Resourcelibrary();
        List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(
                new EntityWrapper<Resourcelibrary>().eq("title", resourceName).eq("comefrom", node)
        );
        if (CollectionUtils.isNotEmpty(resourcelibraryList)) {
            // The first match wins when several resources share title and node.
            resourcelibrary = resourcelibraryList.get(0);
        }
        return resourcelibrary;
    }


    /**
     * backup holds a resource id as text, and a non-numeric value makes Long.valueOf throw
     * NumberFormatException. Blank backups are skipped, and models whose id is 0 are left out of
     * the result.
     */
    public Set<ElasticSearchTTCModel> resourceLabelList(String labelName,Long node) {
        List<LabelIntelligentConnection> labelIntelligentConnectionList = labelIntelligentConnectionMapper.selectList(
                new EntityWrapper<LabelIntelligentConnection>().eq("labelname",labelName).eq("node",node)
        );
        Set<ElasticSearchTTCModel> set = new HashSet<>();
        labelIntelligentConnectionList.forEach(l ->{
           if (StringUtils.isNotBlank(l.getBackup())) {
               // getResourceByResourceId must return a model with a non-null id, because getId()
               // is compared to 0 after unboxing.
               ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(Long.valueOf(l.getBackup()));
               if (elasticSearchTTCModel.getId() != 0) {
                   // The set relies on ElasticSearchTTCModel's equals and hashCode to drop
                   // duplicates across labels.
                   set.add(elasticSearchTTCModel);
               }
           }
        });
        return set;
    }


    /**
     * True when the user has any reward for this resource in node 330122000 whose restype is not
     * 4801. Rewards with demandstatus -4 are ignored here, as in the check lists.
     */
    public boolean getDemandRewardByUser(long resid, long userid){
        List<DemandReward> demandRewardList = demandRewardMapper.selectList(
                new EntityWrapper<DemandReward>().
                        eq("node",330122000).ne("restype",4801).
                        eq("resid", resid).eq("creator", userid).ne("demandstatus", -4)
        );
        if (CollectionUtils.isNotEmpty(demandRewardList)) {
            return true;
        }else {
            return false;
        }
    }


    /**
     * The organization is looked up by name within node 330122000 and is created with just its
     * name if absent. The task is matched by projectname across all nodes. In both branches the
     * node is forced to 330122000 and tonglucheckstatus is reset to 0, so the two field lists must
     * stay in step.
     */
    public SysUsersTaskInfo resubmitDemand(String applyname,String companyName,float capitalScale,String contactor,String tel,String taskintroduction) {
         SysUsersTaskInfo sysUsersTaskInfo = new SysUsersTaskInfo();
         OrganizationInfo organizationInfo = new OrganizationInfo();
         // An existing organization is matched by name within node 330122000, and the first one is
         // used.
         List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(companyName, "330122000");
         if (CollectionUtils.isEmpty(organizationInfoList)) {
             organizationInfo.setName(companyName);
             // The insert puts the generated id on the new organization, which the task then
             // stores as companyid.
             organizationInfoMapper.insert(organizationInfo);
         } else {
             organizationInfo = organizationInfoList.get(0);
         }

         sysUsersTaskInfo.setProjectname(applyname);
        // This lookup has no node filter, so a task with the same name in another node is taken
        // over and moved to 330122000.
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(
                new EntityWrapper<SysUsersTaskInfo>().eq("projectname", applyname)
        );
        if (CollectionUtils.isEmpty(sysUsersTaskInfoList)) {
            sysUsersTaskInfo.setCompanyid(organizationInfo.getId());
            sysUsersTaskInfo.setCapitalScale(capitalScale);
            sysUsersTaskInfo.setContactor(contactor);
            sysUsersTaskInfo.setTel(tel);
            sysUsersTaskInfo.setTaskintroduction(taskintroduction);
            sysUsersTaskInfo.setNode("330122000");
            sysUsersTaskInfo.setTonglucheckstatus(0);
            sysUsersTaskInfoMapper.insert(sysUsersTaskInfo);
            return sysUsersTaskInfo;
        }else {
            sysUsersTaskInfo = sysUsersTaskInfoList.get(0);
            sysUsersTaskInfo.setCompanyid(organizationInfo.getId());
            sysUsersTaskInfo.setCapitalScale(capitalScale);
            sysUsersTaskInfo.setContactor(contactor);
            sysUsersTaskInfo.setTel(tel);
            sysUsersTaskInfo.setTaskintroduction(taskintroduction);
            sysUsersTaskInfo.setNode("330122000");
            sysUsersTaskInfo.setTonglucheckstatus(0);
            sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);
            return sysUsersTaskInfo;
        }

    }


    /**
     * Lists restype 4801 rewards newest first. By1 and By2 are filled only when a contract exists
     * for the same resid and creator. By1 is then the buyer organization name and By2 the seller
     * name from the first contract.
     */
    public List<DemandReward> technicalCheckList(String node) {

        List<DemandReward> demandRewardList = demandRewardMapper.selectList(
                new EntityWrapper<DemandReward>().eq("node",node).eq("restype",4801)
                        .ne("demandstatus",-4)
                        .orderBy("createtime",false)
        );
        demandRewardList.forEach(l -> {
            List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(
                    new EntityWrapper<TechnicalContract>().eq("resid",l.getResid()).eq("creator",l.getCreator())
            );
           if (CollectionUtils.isNotEmpty(technicalContractList)) {
               TechnicalContract technicalContract = technicalContractList.get(0);
               // The buyer organization must exist, since getName is called without a null check.
               OrganizationInfo buyOrg = organizationInfoMapper.selectById(technicalContract.getBuyorgid());
               l.setBy1(buyOrg.getName());
               l.setBy2(technicalContract.getSellorgname());
           }
        });

        return demandRewardList;
    }



    /**
     * Lists restype 1 rewards newest first. By1 is left unset when the reward's organization row
     * is missing.
     */
    public List<DemandReward> techDemandCheckList(String node) {
        List<DemandReward> demandRewardList = demandRewardMapper.selectList(
                new EntityWrapper<DemandReward>().eq("node",node).
                        ne("demandstatus",-4).
                        eq("restype",1).
                        orderBy("createtime",false)
        );
        demandRewardList.forEach(l ->  {
            // orgid is the reward's organization, set from the task's companyid when
            // insertOrUpdate created it.
            OrganizationInfo organizationInfo = organizationInfoMapper.selectById(l.getOrgid());
            if (organizationInfo != null) {
                l.setBy1(organizationInfo.getName());
            }
        });
        return demandRewardList;
    }


    /**
     * Expects the reward, its resource and the task named by the resource's otherid to exist,
     * since each is dereferenced. orgName becomes "" when the organization is missing.
     * sysUsersInfo is null when the creator has no 4801 profile in the reward's node.
     */
    public DemandRewardDetailModel getTechDemandDetail(long demandId){
        DemandRewardDetailModel demandRewardDetailModel = new DemandRewardDetailModel();
        DemandReward demandReward = demandRewardMapper.selectById(demandId);
        demandRewardDetailModel.setDemandReward(demandReward);

        // Module 30132 pictures keyed by reward id are the ones getTechnicalAward links to the
        // reward on submission.
        List<SystemPicture> systemPicturesList = systemPictureMapper.selectList(
                new EntityWrapper<SystemPicture>().eq("moduleid", 30132).eq("infoid", demandId)
        );
        demandRewardDetailModel.setSystemPictureList(systemPicturesList);

        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(demandReward.getOrgid());
        demandRewardDetailModel.setOrgName(organizationInfo == null ? "" : organizationInfo.getName());

        // Unboxing requires the reward to have a resid.
        long resid = demandReward.getResid();

        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
        SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoMapper.selectById(resourcelibrary.getOtherid());
        long taskId = sysUsersTaskInfo.getId();
        long creator = demandReward.getCreator();

        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(
                new EntityWrapper<SysUsersInfo>().eq("userid",creator).eq("usercomefrom",demandReward.getNode()).eq("applytype",4801)
        );
        demandRewardDetailModel.setSysUsersInfo(sysUsersInfoList.size() == 0 ? null : sysUsersInfoList.get(0));
        demandRewardDetailModel.setSysUsersTaskInfo(sysUsersTaskInfo);
        List<CompanyAbutLk> companyAbutLkList = companyAbutLkMapper.selectList(
                new EntityWrapper<CompanyAbutLk>().eq("taskid", taskId).eq("creator", creator)
        );
        // photoList is set only when pictures exist, so an abut record without pictures keeps
        // whatever photoList it already had.
        companyAbutLkList.forEach(l -> {
            // Each abut record's creator must exist as a user. Its remark is overwritten with that
            // username in the returned list.
            SysUsers s =  sysUsersMapper.selectById(l.getCreator());
            l.setRemark(s.getUsername());

            List<SystemPicture> systemPictureList = systemPictureMapper.selectList(
                    new EntityWrapper<SystemPicture>().eq("moduleid",30109).eq("infoid",l.getId())
            );
            if (CollectionUtils.isNotEmpty(systemPictureList) ) {
                l.setPhotoList(systemPictureList);
            }
        });

        demandRewardDetailModel.setCompanyAbutLkList(companyAbutLkList);
        // Contracts are listed newest first. By3 holds the cooperation model key, By1 the buyer
        // organization name and By2 the seller name.
        List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(
                new EntityWrapper<TechnicalContract>().eq("resid", resid).orderBy("createtime",false)
        );
        technicalContractList.forEach(l -> {
            if (l.getCooperationmodel() != null) {
                List<Typeentry> typeentryList = typeentryMapper.selectList(
                        new EntityWrapper<Typeentry>().eq("itemvalue",l.getCooperationmodel())
                );
                if (CollectionUtils.isNotEmpty(typeentryList)) {
                    l.setBy3(typeentryList.get(0).getItemkey());
                }
            }
            if (l.getBuyorgid() != null) {
                OrganizationInfo info = organizationInfoMapper.selectById(l.getBuyorgid());
                if (info != null) {
                    l.setBy1(info.getName());
                }
            }
            l.setBy2(l.getSellorgname());
        });
        demandRewardDetailModel.setTechnicalContractList(technicalContractList);
        return demandRewardDetailModel;
    }






    /**
     * The outcome value sets the refuse reason: 0 stores "", 1 stores null, and any other value
     * stores the given refusereason.
     */
    public DemandReward demandRewardSubmit(long demandId, int value, String refusereason,String rewardmoney) {
        DemandReward demandReward = demandRewardMapper.selectById(demandId);
        // The status is stored as given, with no check that the value is one of the known ones.
        demandReward.setDemandstatus(value);
        demandReward.setRefusereason(value == 0 ? "" : value == 1 ? null : refusereason);
        // 取 Date.toString() 的最后一段作为年份
        String dateStr = new Date().toString();
        String[] splitArr = dateStr.split("\\s+");
        String year = splitArr[splitArr.length - 1];
        demandReward.setYear(year);
        // The submitted rewardmoney overrides the stored one only when researchCostId is -1 and an
        // automatic amount already exists.
        if (demandReward.getResearchCostId() == -1 && StringUtils.isNotEmpty(demandReward.getAutorewardmoney())) {
           demandReward.setRewardmoney(rewardmoney);
        }
        demandRewardMapper.updateById(demandReward);
        // The track log records the reward's creator, node and resid, not the reviewing user.
        sysUsersInfoService.saveTrackLog("demandRewardSubmit", "审核技术需求类奖励/技术需求合作类奖励", 0,0,demandReward.getCreator(),
                demandReward.getNode(),String.valueOf(demandReward.getResid()),"",0);
        return demandReward;
    }





    /**
     * The reward update and the picture delete and relink run in one transaction. When
     * needInsertDBFlag is true, the pending uploads are attached to the reward. Otherwise the
     * reward's existing pictures are returned.
     */
    @Transactional
    public DemandRewardDetailModel getTechnicalAward(long userid, long resid, String node,boolean needInsertDBFlag, String orguser,String orgtel,String restype){
        DemandRewardDetailModel demandRewardDetailModel = new DemandRewardDetailModel();
        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(
                new EntityWrapper<SysUsersInfo>().eq("userid",userid).eq("usercomefrom",node)
        );
        // Expects at least one SysUsersInfo for this user and node. get(0) throws
        // IndexOutOfBoundsException on an empty list.
        demandRewardDetailModel.setSysUsersInfo(sysUsersInfoList.get(0));
        // The user row is returned as is, and a missing user leaves sysUsers null.
        SysUsers sysUsers = sysUsersMapper.selectById(userid);
        demandRewardDetailModel.setSysUsers(sysUsers);

        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
        // The task is found by matching projectname to the resource title, with no node filter.
        // The first match wins.
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(
                new EntityWrapper<SysUsersTaskInfo>().eq("projectname", resourcelibrary.getTitle())
        );
        demandRewardDetailModel.setSysUsersTaskInfo(CollectionUtils.isNotEmpty(sysUsersTaskInfoList) ? sysUsersTaskInfoList.get(0) : null);
        demandRewardDetailModel.setResourcelibrary(resourcelibrary);
        OrganizationInfo organizationInfo = organizationInfoMapper.selectById(resourcelibrary.getOid());
        // The resource's organization must exist, since getName is called without a null check.
        demandRewardDetailModel.setOrgName(organizationInfo.getName());
        if (CollectionUtils.isNotEmpty(sysUsersTaskInfoList)) {
            long taskId = sysUsersTaskInfoList.get(0).getId();
            // Abut records are filtered to this user's entries on the matched task.
            List<CompanyAbutLk> companyAbutLkList = companyAbutLkMapper.selectList(
                    new EntityWrapper<CompanyAbutLk>().eq("taskid", taskId).eq("creator", userid)
            );

            companyAbutLkList.forEach(l -> {
                List<SystemPicture> systemPictureList1 = systemPictureMapper.selectList(
                        new EntityWrapper<SystemPicture>().eq("moduleid",30109).eq("infoid",l.getId())
                );
                if (CollectionUtils.isNotEmpty(systemPictureList1)) {
                    l.setPhotoList(systemPictureList1);
                }
            });

            demandRewardDetailModel.setCompanyAbutLkList(companyAbutLkList);
        }

        // Contracts are limited to this user and resource. The list is set on the model only when
        // non-empty.
        List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(
                new EntityWrapper<TechnicalContract>().eq("resid",resid).eq("creator",userid)
        );
        if (CollectionUtils.isNotEmpty(technicalContractList)) {
            // Only the first picture of module 30133 is kept per contract.
            technicalContractList.forEach(l -> {
                List<SystemPicture> systemPictureList1 = systemPictureMapper.selectList(
                        new EntityWrapper<SystemPicture>().eq("moduleid",30133).eq("infoid",l.getId())
                );
                if (CollectionUtils.isNotEmpty(systemPictureList1)) {
                    l.setPhoto(systemPictureList1.get(0));
                }
            });
            demandRewardDetailModel.setTechnicalContractList(technicalContractList);
        }

        Resourcelibrary resource = demandRewardDetailModel.getResourcelibrary();
        DemandReward demandReward = new  DemandReward();
        List<DemandReward> demandRewardList = new ArrayList<DemandReward>();
        // Both branches run the same query, so the flag does not change which reward is loaded.
        if(!needInsertDBFlag){
             demandRewardList = demandRewardMapper.selectList(
                    new EntityWrapper<DemandReward>().eq("resid",resource.getId()).eq("creator",userid).eq("restype",restype)
            );
        }else {
             demandRewardList = demandRewardMapper.selectList(
                    new EntityWrapper<DemandReward>().eq("resid",resource.getId()).eq("creator",userid).eq("restype",restype)
            );
        }
        // The first reward found is used. With none, a fresh DemandReward without an id takes its
        // place.
        if (CollectionUtils.isNotEmpty(demandRewardList)) {
            demandReward = demandRewardList.get(0);
        }


        if(needInsertDBFlag){
            // "0" from the caller means "no value" and is stored as an empty string.
            demandReward.setOrguser("0".equals(orguser) ? "" : orguser);
            demandReward.setOrgtel("0".equals(orgtel) ? "" : orgtel);

        }


        // Submitting always resets the status to 0, whatever status the reward had before.
        if (needInsertDBFlag) {
            demandReward.setDemandstatus(0);
        }

        // 取 Date.toString() 的最后一段作为年份
        String dateStr = new Date().toString();
        String[] splitArr = dateStr.split("\\s+");
        String year = splitArr[splitArr.length - 1];
        // The year and node are refreshed on every call, including pure reads with
        // needInsertDBFlag false.
        demandReward.setYear(year);
        demandReward.setNode(node);
        // The update runs even when the flag is false, so reading the award also rewrites year and
        // node.
        demandRewardMapper.updateById(demandReward);
        if (needInsertDBFlag) {
            // The lambda below needs an effectively final reference, and demandReward is
            // reassigned earlier in the method.
            DemandReward finaldemandReward = demandReward;
            // infoid 为 -1 的图片是尚未关联的上传图片
            List<SystemPicture> systemPictureList = systemPictureMapper.selectList(
                    new EntityWrapper<SystemPicture>().eq("moduleid", 30132).eq("infoid", -1)
            );
            if(demandReward.getId() == null){
                // The check runs after updateById, so a reward without an id fails here. Under
                // Spring's default rules this RuntimeException rolls back the transaction.
                throw new RuntimeException("此处业务逻辑有问题!");
            }
            // Clears every module 30132 picture already linked to this reward id, before
            // the pending 30132 uploads are attached. Reversing the order would delete the
            // pictures just attached.
            systemPictureMapper.delete( new EntityWrapper<SystemPicture>().eq("moduleid", 30132).eq("infoid", finaldemandReward.getId()));
            if (CollectionUtils.isNotEmpty(systemPictureList)) {
                systemPictureList.forEach(l -> {
                    // Each pending picture is moved onto the reward id, so it no longer counts as
                    // pending.
                    l.setInfoid(finaldemandReward.getId());
                    systemPictureMapper.updateById(l);
                });
            }
        }else {
            List<SystemPicture> systemPictureList = systemPictureMapper.selectList(
                    new EntityWrapper<SystemPicture>().eq("moduleid", 30132).eq("infoid", demandReward.getId())
            );
            demandRewardDetailModel.setSystemPictureList(systemPictureList);
        }

        demandRewardDetailModel.setDemandReward(demandReward);
        // The node logged is the task's node when a task was matched, else the node argument.
        sysUsersInfoService.saveTrackLog("getTechnicalAward","申请技术需求奖励",6,0,demandReward.getCreator(),
                demandRewardDetailModel.getSysUsersTaskInfo() == null ? node : demandRewardDetailModel.getSysUsersTaskInfo().getNode(),String.valueOf(demandReward.getResid()),"",1);
        return demandRewardDetailModel;
    }


	/**
	 * 政策过程中奖励信息列表接口
	 */
	@Override
	public List<DemandReward> policyRewardList(long userid, long node) {
		// Every reward of this user in the node is returned, newest first, with no status filter.
		List<DemandReward> demandRewardList = demandRewardMapper.selectList(new EntityWrapper<DemandReward>()
                .eq("node", node).eq("creator", userid)
                .orderBy("createtime", false));
		
		System.out.println("sel demandRewardList:"+ JSON.toJSONString(demandRewardList));
		demandRewardList.forEach(l -> {
			//判断经纪入账
			if(l.getRestype()==4801) {
				List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(new EntityWrapper<TechnicalContract>()
		                .eq("resid", l.getResid()).eq("creator", userid));
				if(CollectionUtils.isNotEmpty(technicalContractList)) {
				//by1上存经纪的到账金额，by2存奖补类型
					l.setBy1(String.valueOf(technicalContractList.get(0).getActualamountpaid()));
				}
			}
		});
		System.out.println("foreach demandRewardList:"+ JSON.toJSONString(demandRewardList));
		//奖励类型代号：经纪:broker，技术合同:technical，补贴:subsidy
		demandRewardList.forEach(l -> {
			System.out.println("l.resttype:"+l.getRestype());
			// The by2 codes are technical for 1, broker for 4801 and subsidy for 2. Other restypes
			// leave by2 unchanged.
			if(l.getRestype()==1) {
				l.setBy2("technical");
			}
			if(l.getRestype()==4801) {
				l.setBy2("broker");
			}
			if(l.getRestype()==2) {
				l.setBy2("subsidy");
			}
		});
		System.out.println("res : "+ JSON.toJSONString(demandRewardList));
		return demandRewardList;
	}
	@SuppressWarnings("unused")
	@Override
	public List<DemandReward> policyRewardHistoryList(long userid, long node,Integer restType,Integer demandType) {
		// Status filtering happens in selDemandRewardList. This method only adds by1, by2 and
		// orgName.
		List<DemandReward> demandRewardList = selDemandRewardList(userid,node,restType,demandType);
		demandRewardList.forEach(l -> {
			//判断经纪入账
			if(l.getRestype()==4801) {
				List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(new EntityWrapper<TechnicalContract>()
		                .eq("resid", l.getResid()).eq("creator", userid));
				if(CollectionUtils.isNotEmpty(technicalContractList)) {
				//by1上存经纪的到账金额，by2存奖补类型(broker)
					l.setBy1(String.valueOf(technicalContractList.get(0).getActualamountpaid()));
				}
			}
		});
		System.out.println("foreach demandRewardList:"+ JSON.toJSONString(demandRewardList));
		//奖励类型代号：经纪:broker，技术合同:technical，补贴:subsidy，研究:research
		demandRewardList.forEach(l -> {
			System.out.println("l.resttype:"+l.getRestype());
			if(l.getRestype()==1) {
				l.setBy2("technical");
			}
			if(l.getRestype()==4801) {
				l.setBy2("broker");
			}
			if(l.getRestype()==2) {
				l.setBy2("subsidy");
			}
			// Restype 1611726857 is labelled research, a case policyRewardList does not have.
			if(l.getRestype()==1611726857) {
				l.setBy2("research");
			}
			OrganizationInfo organizationInfo = organizationInfoMapper.selectById(l.getOrgid());
			// orgName is empty when the organization row is missing.
			l.setOrgName(null!=organizationInfo?organizationInfo.getName():"");
		});
		System.out.println("res : "+ JSON.toJSONString(demandRewardList));
		return demandRewardList;
	}
	public List<DemandReward> selDemandRewardList(long userid,long node,Integer restType,Integer demandType) {
		System.out.println("获取申报记录及退回情况方法:userid:"+userid+",node:"+node+",restType:"+restType+",demandType:"+demandType);
		List<DemandReward> demandRewardList = new ArrayList<>();
		// demandType is unboxed, so null throws. The value 1111 selects statuses 0 and 1, and
		// anything else selects one returned status.
		if(demandType==1111) {
			List<Integer> demandStatus = new ArrayList<>();
			demandStatus.add(0); 
			demandStatus.add(1);
			
			demandRewardList = demandRewardMapper.selectList(new EntityWrapper<DemandReward>()
					.eq("node", node).eq("creator", userid)
					.eq("restype", restType)
					.in("demandstatus", demandStatus)
	                .orderBy("createtime", false));
		}else {
			// restType is unboxed for the comparison. Restype 2 looks for -1, and other restypes
			// look for -2.
			Integer demandstatus = restType==2?-1:-2;//补贴类型查状态-1，其他类型查状态-2
			Boolean flag = restType==2;
			System.err.println("restType:"+flag);
			System.err.println("demandstatus:"+demandstatus);
			demandRewardList = demandRewardMapper.selectList(new EntityWrapper<DemandReward>()
	                .eq("node", node).eq("creator", userid)
	                .eq("restype", restType)
	                .eq("demandstatus", demandstatus)
	                .orderBy("createtime", false));
		}
		
		
		System.out.println("sel demandRewardList:"+ JSON.toJSONString(demandRewardList));
		
		return demandRewardList;
	}
	
	
	
	/**
	 * 校验用户在该节点下是否有认证通过的对应申请类型
	 * @param permissionValue 2-申请类型4801，3-申请类型4804，其他返回false
	 * @param userId
	 * @param node
	 * @return
	 */
	@Override public boolean checkTaskDetailPermission(int  permissionValue, long userId, long node) {
			// Values 2 and 3 differ only in the applytype they require, 4801 or 4804, and both
			// need authenstatus 5102 in the node.
			if(permissionValue==2){
				List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
						.eq("usercomefrom", node).eq("authenstatus", 5102)
						.eq("userid", userId)
						.eq("applytype", 4801));
				if(CollectionUtils.isNotEmpty(sysUsersInfoList)) {
					return true;
				}
				return false;
			}else
			if(permissionValue==3){
				List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
						.eq("usercomefrom", node).eq("authenstatus", 5102)
						.eq("userid", userId)
						.eq("applytype", 4804));
				if(CollectionUtils.isNotEmpty(sysUsersInfoList)) {
					return true;
				}
				return false;
			}
			return false;
	}

	@Override
	public boolean getPermissionCheck(long taskId, long userid, long serviceUserId, long node) {
		//判断是否存在该任务已通过的授权消息
				List<SysMessage> sysMessageList = sysMessageMapper.selectList(new EntityWrapper<SysMessage>()
						.eq("targetid", taskId).eq("result", 1)
						.eq("creator", userid).eq("reciverid", userid)
						.eq("by1", serviceUserId));
				if(CollectionUtils.isNotEmpty(sysMessageList)) {
					return true;
				}
				//判断该用户在该节点下是否有申请类型4805的记录
				List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
						.eq("usercomefrom", node).eq("applytype", 4805)
						.eq("userid", serviceUserId));
				if(CollectionUtils.isNotEmpty(sysUsersInfoList)) {
					return true;
				}
		return false;
	}

	@Override
	public List<TechnicalContract> getTechnical(long creator, long resid) {
		List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(new EntityWrapper<TechnicalContract>()
				.eq("creator", creator).eq("resid", resid));
		return technicalContractList;
	}

	@Override
	public boolean isSameProjectExist(String projectName,long demandId,long node) {
		List<SysUsersTaskInfo> sysUsersTaskInfoList = new ArrayList<SysUsersTaskInfo>();
		//当前任务不包括在判断内
		if(demandId==-1) {
			 sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
					.eq("projectname", projectName).eq("node", node));
			if(sysUsersTaskInfoList.size()==0) {
				return false;
			}
		}else {
			 sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
					.eq("projectname", projectName).eq("node", node));
			// getId() is a Long unboxed for the comparison with demandId.
			if(sysUsersTaskInfoList.size()==0||(sysUsersTaskInfoList.size()==1&&sysUsersTaskInfoList.get(0).getId()==demandId)){
				return false;
			}
		}
		return true;
	}

	/**
	 * 补贴启动按钮，新增或更新政策设置信息
	 */
	@Override
	public void saveSetting(RequestModel requestModel) {		
		long policyid=requestModel.getPolicyid();
		String demandrewardtype=requestModel.getDemandrewardtype();
		// The data must be a map holding all three keys, because size() is called on each list
		// without a null check.
		Map<String,List<String>> dataMap=(Map<String,List<String>>)requestModel.getData();
		List<String> orgtypelist=dataMap.get("orgtypelist");
		List<String> subsidiestypelist=dataMap.get("subsidiestypelist");
		List<String> subsidiesratelist=dataMap.get("subsidiesratelist");
		//删除该政策原有设置
		policySettingMapper.delete(new EntityWrapper<PolicySetting>().eq("policyid", policyid));
		int value = 0;
		int orgtypeSize=orgtypelist.size();
		int subsidiestypeSize=subsidiestypelist.size();
		int subsidiesrateSize=subsidiesratelist.size();
		//循环次数取三个列表中最长的长度，缺少的项填空字符串
		if(orgtypeSize>subsidiestypeSize){
			if(orgtypeSize>subsidiesrateSize) {
				value = orgtypeSize;
			}else {
				value = subsidiesrateSize;
			}
		}else {
			if(subsidiestypeSize>subsidiesrateSize) {
				value = subsidiestypeSize;
			}else {
				value = subsidiesrateSize;
			}
		}
        for(int i=0;i<value;i++){
        	PolicySetting policySetting = new PolicySetting();
        	policySetting.setType(demandrewardtype);
        	// Past the end of a shorter list, get throws IndexOutOfBoundsException, and the field
        	// is filled with "".
        	try {
				policySetting.setOrgtype(orgtypelist.get(i));
			} catch (IndexOutOfBoundsException e) {
				policySetting.setOrgtype("");
			}
        	try {
        		policySetting.setSubsidy(subsidiestypelist.get(i));
			} catch (IndexOutOfBoundsException e) {
				policySetting.setSubsidy("");
			}
        	try {
        		policySetting.setSubsidyrate(subsidiesratelist.get(i));
			} catch (IndexOutOfBoundsException e) {
				policySetting.setSubsidyrate("");
			}
            policySetting.setPolicyid(policyid);
            policySettingMapper.insert(policySetting);
        }
		
	}

	/**获取奖补类别列表
	 */
	@Override
	public List<PolicyInfo> getPayCashList(){
		// An empty wrapper means no filter, so every policy info row is returned.
		List<PolicyInfo> policyInfoList=policyInfoMapper.selectList(new EntityWrapper<PolicyInfo>());	    	
    	System.out.println("获取奖补类别接口："+ JSON.toJSONString(policyInfoList));
    	
		return policyInfoList;
	}
	/**
	 * 获取技术合同图片
	 */
	@Override
	public List<SystemPicture> getTechnicalContractList(Long technicalcontractid) {
		// Only enabled module 30133 pictures of the given contract are returned.
		List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>()
				.eq("infoid",technicalcontractid).eq("moduleid",30133)
                .eq("isenabled",1));
		return pictureList;
	}

	/**
	 * 获取补贴政策启动设置信息
	 */
	@Override
	public List<PolicySetting> getSettingList(Long id) {
		// Returns the rows saveSetting wrote for this policy.
		List<PolicySetting> settingList = policySettingMapper.selectList(new EntityWrapper<PolicySetting>()
				.eq("policyid", id));
		return settingList;
	}
	
	/**
	 * Loads quarterly .xls files from URLs and writes their values as OrgStatsData rows. A first
	 * pass finds the organization, the year and the header row, and a second pass stores each data
	 * cell whose header contains a digit for rows named by a type-1 OrgStatsCode of the node. One
	 * OrgNamePathModel is returned per file, in file order.
	 */
	@Override
	public List<OrgNamePathModel> sendAnalysisToDB(RequestModel requestModel) {
	    int flag=0;		
		List<OrgNamePathModel> orgNameList=new ArrayList<>();
		List dataList = (List) requestModel.getData();
    	// Only the first element of the data list is read. Its imageSaveList holds the file
    	// entries.
    	Map<String, Object> map = (Map<String, Object>) dataList.get(0);
    	List<Map<String,String>> imageSaveList=(List<Map<String,String>>) map.get("imageSaveList");
    	List<OrganizationInfo> orgList=new ArrayList<OrganizationInfo>();
    	for(Map imageMap:imageSaveList){
    	Workbook workbook = null;
        InputStream input = null;
        long orgid=0;
        // String.valueOf turns a missing key into "null", so that text is treated like blank when
        // falling back to photoName and then originalName.
        String imagePath = String.valueOf(imageMap.get("sourceName"));
		if(StringUtils.isBlank(imagePath)||"null".equals(imagePath)) {
			imagePath = String.valueOf(imageMap.get("photoName"));
		}
		if(StringUtils.isBlank(imagePath)||"null".equals(imagePath)) {
			imagePath = String.valueOf(imageMap.get("originalName"));
		}
		// The file URL is the request path followed by the chosen name, with no separator added.
		String path = requestModel.getPath() + imagePath;
		if (StringUtils.isNotBlank(imagePath)&&!"null".equals(imagePath)) {
    	try {
    		URL url = new URL(path);
    		input=  new BufferedInputStream(url.openStream());
            // Only the binary .xls format is read here. importOrgInfoToDB also accepts .xlsx.
            workbook = new HSSFWorkbook(new POIFSFileSystem(input));
        }
        catch (Exception e) {
            // Any load failure ends the whole call. Files processed earlier keep their inserted
            // rows.
            throw new RuntimeException("季报导入加载文件出错");
        }
    	    Cell cell = null;
            // 得到一共有多少个标签页
            int num = workbook.getNumberOfSheets();
            int indexvalue=0;//标题从第几行开始
            int indexvalueLength=0;//标题一行有几列
            String orgName = "";
            Date date=new Date();//取时间
            SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd");
            // The year defaults to the current year and is replaced when a header cell containing
            // 年 is found.
            String year = format1.format(date).substring(0,4); 
            int columncount = 0;//设置合并列默认为0列
            //循环遍历出标题
            for(int i = 0; i < num; i++) {
                Sheet st1 = workbook.getSheetAt(i);
                // Rows from 1 up to, but not including, the last physical row are scanned. The
                // break below leaves only this sheet's row loop.
                for (int j = 1; j < st1.getPhysicalNumberOfRows()-1; j++) {
                	if (st1.getRow(j).getCell(0).getStringCellValue().contains("单位")) {
                		// The merged width of the 单位 cell is reused as a column index. For
                		// example, a 单位 cell merged over columns 0 to 2 gives 3, and the year is
                		// then read from column 3.
                		columncount = getMergeColumNum(st1.getRow(j).getCell(0),st1);//合并的列数
                        String[] splitArr = st1.getRow(j).getCell(0).getStringCellValue().split("\\s+");
                        // The org code is the text after the first colon in the first whitespace
                        // token. For example, "单位:ABC123 其他" gives "ABC123".
                        String orgCode = splitArr[0].split(":")[1];   
                        orgList = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>()
                                .eq("orgcode", orgCode));
                        // When no organization has this orgcode, taxcode is tried with the same
                        // value.
                        if (orgList.size() == 0) {
                        	orgList = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>()
                                    .eq("taxcode", orgCode));
                        }
                	}
                	if(st1.getRow(j).getCell(columncount)!=null&&st1.getRow(j).getCell(columncount).getStringCellValue().contains("年")) {
                		//获取年
                		year = st1.getRow(j).getCell(columncount).getStringCellValue().substring(0,4);
                	}
                	if(st1.getRow(j).getCell(0).getStringCellValue().equals("指标名称")) {
                		// indexvalue is the header row and indexvalueLength its last cell index.
                		// For example, 6 physical cells give 5, and columns 0 to 5 are then read.
                		indexvalue = j;
                		indexvalueLength = st1.getRow(j).getPhysicalNumberOfCells()-1;
                		  break;
                	}
                }
            }
            //循环解析数据行
            for(int i = 0; i < num; i++) {            	
                Sheet st1 = workbook.getSheetAt(i);
                // Every sheet is read from the header row found in the first pass, which is the
                // value from the last sheet that had one.
                for (int numpl = indexvalue; numpl < st1.getPhysicalNumberOfRows()-1; numpl++) {
                    // Column 0, trimmed, must equal a type-1 dataname of the request node for the
                    // row to be stored.
                    List<OrgStatsCode> codeList = orgStatsCodeMapper.selectList(new EntityWrapper<OrgStatsCode>()
                            .eq("dataname", st1.getRow(numpl).getCell(0).getStringCellValue().trim()).eq("node", requestModel.getNode())
                            .eq("type", 1));
                    //如果统计指标中存在则开始解析行数据存入
                    if (codeList.size() != 0) {
                    	//循环解析列数据
                        for (int k = 0; k <= indexvalueLength; k++) {
                        	// The column's header cell decides both whether the column holds data
                        	// and which month it stands for.
                        	cell = st1.getRow(indexvalue).getCell(k);
                            //解析时间包含数字，则该数据整行有效
                        	boolean matches=HasDigit(cell.getStringCellValue());
                        	if(matches){
                        		OrgStatsData data = new OrgStatsData();
                                // Nothing is stored when neither orgcode nor taxcode matched an
                                // organization.
                                if (orgList.size() != 0) {
                                orgid = orgList.get(0).getId();
                                orgName = orgList.get(0).getName();
                                //数据装载并插入
                              	data.setNodeid(Long.valueOf(requestModel.getNode()));
                              	data.setLinktype(-1);
                              	data.setConnid(-1L);
                                data.setOrgid(orgList.get(0).getId());
                                data.setDataparmcode(codeList.get(0).getDatacode());
                                Double value = 0.0;
                                try {
                                    // A cell without a numeric value keeps value at 0.0, and the
                                    // next setDatavalue stores that.
                                    value = st1.getRow(numpl).getCell(k).getNumericCellValue();
                				} catch (Exception e) {
                					data.setDatavalue(0.0);
                				}
                                data.setDatavalue(value);
                                // A header starting with 去年 belongs to the previous year. For
                                // example, with year Y the header 去年6月 stores year Y-1 and month
                                // text 6月.
                                if (cell.getStringCellValue().contains("去年")) {
                                    data.setDatatimeyear(String.valueOf(Integer.valueOf(year)-1));
                                    String dataTimeMonth=cell.getStringCellValue().replace("去年", "");
                                    data.setDatatimemonth(dataTimeMonth);
                                } else {
                                    data.setDatatimeyear(year);
                                    data.setDatatimemonth(cell.getStringCellValue());
                                }
                                // Only active rows (datastate 0) with the same node, organization,
                                // code, year and month are compared.
                                List<OrgStatsData> orgStatsDataList = orgStatsDataMapper.selectList(new EntityWrapper<OrgStatsData>().eq("nodeid", data.getNodeid()).eq("orgid", data.getOrgid())
                                        .eq("dataparmcode", data.getDataparmcode())
                                        .eq("datatimeyear", data.getDatatimeyear())
                                        .eq("datatimemonth", data.getDatatimemonth())
                                        .eq("datastate", 0));
                                boolean updateOrgDataFlag = false;
                                // When any active value differs, all of them are set to -1 and the
                                // new value is inserted. When all are equal, nothing is written.
                                // When none exist, the value is inserted.
                                if (orgStatsDataList.size() != 0) {
                                	for(OrgStatsData orgData:orgStatsDataList) {
                                		if(!orgData.getDatavalue().equals(value)) {
                                			updateOrgDataFlag = true;
                                			break;
                                		}
                                	}
                                	if(updateOrgDataFlag) {
                                		orgStatsDataList.forEach(l -> {
                                    		l.setDatastate(-1);
                                    		orgStatsDataMapper.updateById(l);
                                    	});
                                    	
                                    	orgStatsDataMapper.insert(data);
                                	}
                                } else {
                                    orgStatsDataMapper.insert(data);
                                }
                                  }
								}
                        }
                    }
                    }
                }
                // orgid and orgName keep their last assigned values, or stay 0 and "" when no cell
                // was stored for this file.
                OrgNamePathModel orgNamePathModel=new OrgNamePathModel();
                orgNamePathModel.setOrgid(orgid);
                orgNamePathModel.setOrgName(orgName);
                orgNamePathModel.setOrgPath(path);
				orgNameList.add(flag++, orgNamePathModel);
		}
    	}
            return orgNameList;
	}
	/**
	 * 获取单元格所在合并区域的列数，不在合并区域内时返回1
	 */
    public int getMergeColumNum(Cell cell,Sheet sheet){
        // The result is the merged region's column span. For example, columns 2 to 4 give 3.
        int mergeSize = 1;
        List<CellRangeAddress> mergedRegions = sheet.getMergedRegions();
        for(CellRangeAddress cellRangeAddress : mergedRegions){
            // 若上述单元格在合并单元格内
            if(cellRangeAddress.isInRange(cell)){
                // 返回合并单元格数量
                mergeSize = (cellRangeAddress.getLastColumn() - cellRangeAddress.getFirstColumn() + 1);
                break;
            }
        }
        return mergeSize;
    }
    /**
     * 判断字符串是否包含数字
     * @param content
     * @return
     */
    public boolean HasDigit(String content) {
    	  boolean flag = false;
    	  // matches() needs the whole string to fit, and .* on both sides makes any string with a
    	  // digit match. For example, "3月" gives true and "合计" gives false.
    	  Pattern p = Pattern.compile(".*\\d+.*");
    	  Matcher m = p.matcher(content);
    	  if (m.matches())
    	   flag = true;
    	  return flag;
    	 }

	@Override
	public List<OrgStatsCode> getAnalysisIndex(Long node) {
		// The same type-1 codes of the node that sendAnalysisToDB matches row names against.
		List<OrgStatsCode> codeList = orgStatsCodeMapper.selectList(new EntityWrapper<OrgStatsCode>()
				.eq("node", node).eq("type", 1));
		return codeList;
	}

	@Override
	public List<String> getAnalysisTime(Long node,Long year, List<String> dataparmcodeList) {
		// The time list comes from the mapper for the node, year and code list.
		List<String> timeList = orgStatsDataMapper.getAnalysisTimeList(node,year, dataparmcodeList);
		return timeList;
	}

	@Override
	public List<String> getAnalysisYear(Long node,List<String> dataparmcodeList) {
		List<String> timeList = orgStatsDataMapper.getAnalysisYear(node,dataparmcodeList);
		return timeList;
	}


    @Override
    public List<String> getOrgListByOrgType(List<String> orgnamelist, List<String> orgtypelist, String node) {
        List<String> orgNameList = new ArrayList<>();
        List<String> orgTypeTempList = new ArrayList<>();
        boolean flag = false;
        for (String orgtype : orgtypelist) {
            if (orgtype.equals("规下")) {
                flag = true;
                continue;
            }
            orgTypeTempList.add(orgtype);
        }
        if (flag) {
            orgNameList = labelIntelligentConnectionMapper.getOrgListByOrgTypeLow(orgnamelist, orgTypeTempList, node);
        } else {
            orgNameList = labelIntelligentConnectionMapper.getOrgListByOrgType(orgnamelist, orgtypelist, node);
        }
        return orgNameList;
    }

    @Override
    public HSSFWorkbook downloadExcel(QuarterlyTimeIndicatorsModel timeIndicatorsModel) {
        List<String> indexlist = timeIndicatorsModel.getIndexlist();
        List<String> namelist = timeIndicatorsModel.getNamelist();
        String node = timeIndicatorsModel.getNode();
        List<ChoiceYearMonthModel> yearmonthList = timeIndicatorsModel.getChoiceyearmonthList();
        //创建HSSFWorkbook对象(excel的文档对象)
        HSSFWorkbook workbook = new HSSFWorkbook();
        for (int i = 0; i < indexlist.size(); i++) {
            //获取code表数据:获取该指标下的数据名
            OrgStatsCode orgStatsCode = orgStatsCodeMapper.selectById(indexlist.get(i));
            //建立新的sheet对象(excel的表单)
            HSSFSheet sheet = workbook.createSheet(orgStatsCode.getDataname());
            // j runs to namelist.size() inclusive, because row 0 is the header and company n sits
            // in row n.
            for (int j = 0; j <= namelist.size(); j++) {
                //在sheet里创建一行，参数为行索引(excel的行)，可以是0～65535之间的任何一个
                HSSFRow row = sheet.createRow(j);
                // Column 0 width is 12 bytes × 2 × 256 = 6144, in POI's 1/256-character units, so
                // 24 characters.
                sheet.setColumnWidth(0, "aaaaaaaaaaaa".getBytes().length * 2 * 256);
                //创建一个单元格(excel的列)，参数为列索引，可以是0～255之间的任何一个
                if (j == 0) {
                    row.createCell(0).setCellValue("企业名称");
                    for (int k = 0; k < yearmonthList.size(); k++) {
                        row.createCell(k + 1).setCellValue(String.valueOf(yearmonthList.get(k).getYear()) + "年" + yearmonthList.get(k).getMonth());
                    }
                } else {
                    row.createCell(0).setCellValue(namelist.get(j - 1));
                    for (int k = 0; k < yearmonthList.size(); k++) {
                        ChoiceYearMonthModel yearMonthModel =yearmonthList.get(k);
                        //通过企业名称及选择的年月查询对应数据，没有数据时填0
                        List<String> dataValueList = orgStatsDataMapper.getDataValueBySomeIndex(namelist.get(j - 1),node,yearMonthModel.getYear(),yearMonthModel.getMonth(),indexlist.get(i));
                        if (dataValueList.size()!=0) {
                            // Found values are written as text cells, while the fallback 0.0 is a
                            // numeric cell.
                            row.createCell(k + 1).setCellValue(dataValueList.get(0));
                        } else {
                            row.createCell(k + 1).setCellValue(0.0);
                        }
                    }
                }
            }
        }
        return workbook;
    }

    @Override
    public List<OrganizationInfo> getOrgStatsDataList(String node) {
        List<OrganizationInfo> orgList = orgStatsDataMapper.getOrgNameAndIdList(node);
        return orgList;
    }

    @Override
    public void importOrgInfoToDB(RequestModel requestModel) {
        //通过node和restype去查询对应的叶子资源树(单个指标)
        List<PageSetting> pageSettingList = pageSettingMapper.selectFirstTitleList(requestModel.getNode(), requestModel.getRestype());
        List dataList = (List) requestModel.getData();
        Map<String, Object> map = (Map<String, Object>) dataList.get(0);
        List<Map<String, String>> imageSaveList = (List<Map<String, String>>) map.get("imageSaveList");
        //导入文件路径
        for (Map imageMap :imageSaveList) {
            String imagePath = String.valueOf(imageMap.get("sourceName"));
            if ( StringUtils.isBlank(imagePath) || "null".equals(imagePath)) {
                imagePath = String.valueOf(imageMap.get("photoName"));
            }
            if ( StringUtils.isBlank(imagePath) || "null".equals(imagePath)) {
                imagePath = String.valueOf(imageMap.get("originalName"));
            }
            String path = requestModel.getPath() + imagePath;
            if (StringUtils.isNotBlank(imagePath) && !"null".equals(imagePath)) {
                try {
                    //获取文件流
                    URL url = new URL(path);
                    // try-with-resources closes the stream after the workbook has been read and
                    // imported.
                    try (InputStream input = new BufferedInputStream(url.openStream())) {
                        //通过split方法截取文件后缀
                        String[] extStrArr = path.split("\\.");
                        String extStr = extStrArr[extStrArr.length-1];
                        if ("xls".equals(extStr)) {
                            // Excel2003
                            importOrgInfoToDB03(requestModel, input, pageSettingList);
                        }
                        if ("xlsx".equals(extStr)) {
                            // Excel2007
                            importOrgInfoToDB07(requestModel, input, pageSettingList);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including one from the row inserts, ends the call. Rows
                    // inserted earlier stay in place.
                    throw new RuntimeException("季报导入加载文件出错");
                }
            }
        }
    }

    /**
     * Reads the stream as a binary .xls workbook and hands it on.
     */
    public void importOrgInfoToDB03(RequestModel requestModel, InputStream input, List<PageSetting> pageSettingList) throws Exception {
        //创建对象,用来封装导入的Excel文件
        HSSFWorkbook workbook = new HSSFWorkbook(new POIFSFileSystem(input));
        //进入方法做操作
        insertImportDB(requestModel, pageSettingList, workbook);
    }

    /**
     * Reads the stream as an .xlsx workbook and hands it on.
     */
    public void importOrgInfoToDB07(RequestModel requestModel, InputStream input,
                                          List<PageSetting> pageSettingList) throws Exception {
        //创建对象,用来封装导入的Excel文件
        XSSFWorkbook workbook = new XSSFWorkbook(input);
        //进入方法做操作
        insertImportDB(requestModel, pageSettingList, workbook);
    }

    /**
     * Maps sheet rows onto entity objects by reflection and inserts one object per data row. For
     * each sheet and page setting, the setting's title gives a table code and entity class. When
     * the sheet name equals the title, row 0 headers are mapped to property names and each later
     * row fills a new instance. A sheet named "sheet" is also read as
     * CompanyIntellectualpropertyLk rows from five named columns.
     */
    public void insertImportDB(RequestModel requestModel, List<PageSetting> pageSettingList, Workbook workbook)
            throws Exception {
        List<String> indexList = new ArrayList<>();
        //获取采集信息表的主键游标
        String claid = interviewDataEntryService.getClaid(requestModel.getNode(), requestModel.getUserid());
        if (workbook instanceof HSSFWorkbook) {
            workbook = (HSSFWorkbook) workbook;
        }
        if (workbook instanceof XSSFWorkbook) {
            workbook = (XSSFWorkbook) workbook;
        }
        int numberOfSheets = workbook.getNumberOfSheets();//获取sheet页的个数
        for (int i = 0; i < numberOfSheets; i++) {
            String sheetName = workbook.getSheetName(i);
            //文件读取
            Sheet sheet = workbook.getSheetAt(i);
            for (int j=0; j<pageSettingList.size(); j++) {
                //根据title(entryname)获取其对应的实体类
                String tcname = typeentryMapper.getEntityByItemkey(pageSettingList.get(j).getTitle(), requestModel.getNode(), requestModel.getRestype());
                //根据表名获取实体类的对象
                Class entity = Class.forName(
                        "cn.meltetia.ttc.entity."
                                + importAnalyseService.getClassName(tcname));
                Object obj = entity.newInstance();
                if (pageSettingList.get(j).getTitle().equals(sheetName)) {
                    indexList.clear();
                    // Header reading stops at the first missing or blank cell in row 0, so columns
                    // after a gap are ignored.
                    for (int k = 0; sheet.getRow(0).getCell(k) != null && StringUtils.isNotBlank(sheet.getRow(0).getCell(k).getStringCellValue()); k++) {
                        indexList.add(k, sheet.getRow(0).getCell(k).getStringCellValue());
                    }
                    //循环行
                    for (int k = 0; k < sheet.getPhysicalNumberOfRows() -1; k++) {
                        // 循环列
                        for (int m = 0; m < indexList.size(); m++) {
                            //根据itemkey获取其对应的属性字段名
                            String methodStr = typeentryMapper.getMethodByItemkey(indexList.get(m), requestModel.getNode(), requestModel.getRestype(), pageSettingList.get(j).getRestype());
                            if ( StringUtils.isNotBlank(methodStr)) {
                                String firstStr = methodStr.substring(0, 1);
                                firstStr = firstStr.toUpperCase();
                                // The setter name capitalises the first letter. For example,
                                // "orgname" gives "setOrgname".
                                String method = "set" + firstStr + methodStr.substring(1);
                                Method[] declaredMethodsArr = entity.getDeclaredMethods();
                                for (int q = 0; q < declaredMethodsArr.length; q++) {
                                    // The name test is a substring match. The setter actually
                                    // invoked is fetched by its exact name with the parameter type
                                    // found here.
                                    if (declaredMethodsArr[q].getName().contains(method)) {
                                        Class<?>[] parameterTypeArr = declaredMethodsArr[q].getParameterTypes();
                                        for (int P = 0; P < parameterTypeArr.length; P++) {
                                            if (parameterTypeArr[P].toString().contains("Integer")) {
                                                Method paramMethod = entity.getMethod(method,Integer.class);
                                                // 通过反射调用属性的set方法
                                                paramMethod.invoke(obj, Integer.valueOf(sheet.getRow(k + 1).getCell(m).getStringCellValue()));
                                            }
                                            if (parameterTypeArr[P].toString().contains("String")) {
                                                Method paramMethod = entity.getMethod(method,String.class);
                                                try{
                                                    // 通过反射调用属性的set方法
                                                    paramMethod.invoke(obj, sheet.getRow(k + 1).getCell(m).getStringCellValue());
                                                } catch (IllegalStateException e) {
                                                    // 通过反射调用属性的set方法
                                                    paramMethod.invoke(obj, String.valueOf(sheet.getRow(k + 1).getCell(m).getNumericCellValue()));
                                                }
                                            }
                                        }}}}}
                        //每行一条记录
                        insertImportObj(requestModel, claid, obj, "");
                        // A fresh instance per row keeps values from the previous row from leaking
                        // into the next one.
                        obj = entity.newInstance();
                    }}
                //知识产权
                String orgName = "";
                // This block runs once per page setting, so a sheet named "sheet" is read again
                // for each setting in the list.
                if ("sheet".equals(sheetName)) {
                    entity = Class.forName("cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk");
                    obj = entity.newInstance();
                    indexList.clear();
                    int flag = 0;
                    Map<Integer, Integer> indexFlagMap = new HashMap<>();
                    for (int k = 0; sheet.getRow(0).getCell(k) != null && StringUtils.isNotBlank(sheet.getRow(0).getCell(k).getStringCellValue()); k++) {
                        String titleStr = sheet.getRow(0).getCell(k).getStringCellValue();
                        // Only these five titles are collected, in header order. indexFlagMap
                        // keeps each one's real column index.
                        if (titleStr.equals("专利名称") || titleStr.equals("申请号") || titleStr.equals("申请日") || titleStr.equals("专利类型") || titleStr.equals("申请人")){
                            indexFlagMap.put(flag, k);
                            indexList.add(flag++, sheet.getRow(0).getCell(k).getStringCellValue());
                        }
                        if (indexList.size() == 5) {
                            break;
                        }
                    }
                    //循环行
                    for (int k = 0; k < sheet.getPhysicalNumberOfRows() -1; k++) {
                        // The organization name is read from the column of the fifth matched
                        // title, in header order.
                        orgName = sheet.getRow(k + 1).getCell(indexFlagMap.get(4)).getStringCellValue();
                        // 循环列
                        for (int m = 0; m < indexList.size(); m++) {
                            //根据itemkey获取其对应的属性字段名
                            String methodStr = typeentryMapper.getMethodByItemkey(indexList.get(m), requestModel.getNode(), requestModel.getRestype(), pageSettingList.get(j).getRestype());
                            if ( StringUtils.isNotBlank(methodStr)) {
                                String firstStr = methodStr.substring(0, 1);
                                firstStr = firstStr.toUpperCase();
                                String method = "set" + firstStr + methodStr.substring(1);
                                Method[] declaredMethodsArr = entity.getDeclaredMethods();
                                for (int q = 0; q < declaredMethodsArr.length; q++) {
                                    if (declaredMethodsArr[q].getName().contains(method)) {
                                        Class<?>[] parameterTypeArr = declaredMethodsArr[q].getParameterTypes();
                                        for (int P = 0; P < parameterTypeArr.length; P++) {
                                            if (parameterTypeArr[P].toString().contains("Integer")) {
                                                Method paramMethod = entity.getMethod(method,Integer.class);
                                                // 通过反射调用属性的set方法
                                                paramMethod.invoke(obj, Integer.valueOf(sheet.getRow(k + 1).getCell(indexFlagMap.get(m)).getStringCellValue()));
                                            }
                                            if (parameterTypeArr[P].toString().contains("String")) {
                                                Method paramMethod = entity.getMethod(method,String.class);
                                                try{
                                                    // 通过反射调用属性的set方法
                                                    paramMethod.invoke(obj, sheet.getRow(k + 1).getCell(indexFlagMap.get(m)).getStringCellValue());
                                                } catch (IllegalStateException e) {
                                                    // 通过反射调用属性的set方法
                                                    paramMethod.invoke(obj, String.valueOf(sheet.getRow(k + 1).getCell(indexFlagMap.get(m)).getNumericCellValue()));
                                                }
                                            }
                                        }}}}}
                        // orgName is passed so that insertImportObj can attach the row to that
                        // company's resource.
                        insertImportObj(requestModel, claid, obj, orgName);
                        obj = entity.newInstance();
                    }
                }
            }}
    }

    /**
     * 导入的一行数据存入对应的表
     */
    private void insertImportObj(RequestModel requestModel, String claid, Object obj, String orgName) {
                //insert表
                if (obj instanceof Resourcelibrary) {
                    Resourcelibrary res = (Resourcelibrary) obj;
                    // restype is taken from the request and must be numeric text.
                    res.setRestype(Integer.valueOf(requestModel.getRestype()));
                    res.setCreator(requestModel.getUserid());
                    dataEntryResource.insertResourceLibrary(res,claid, requestModel.getNode());
                }
                if (obj instanceof OrganizationInfo) {
                    OrganizationInfo res = (OrganizationInfo) obj;
                    res.setCreator(requestModel.getUserid());
                    dataEntryResource.insertResourceLibrary(res,claid, requestModel.getNode());
                }
                if (obj instanceof CompanyDeclareprojectLk) {
                    CompanyDeclareprojectLk res = (CompanyDeclareprojectLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyYearMultipleoptionsLk) {
                    CompanyYearMultipleoptionsLk res = (CompanyYearMultipleoptionsLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyHighleveltalentsLk) {
                    CompanyHighleveltalentsLk res = (CompanyHighleveltalentsLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyHignendproductLk) {
                    CompanyHignendproductLk res = (CompanyHignendproductLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyIurLk) {
                    CompanyIurLk res = (CompanyIurLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyProductLk) {
                    CompanyProductLk res = (CompanyProductLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyTechrequirementLk) {
                    CompanyTechrequirementLk res = (CompanyTechrequirementLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyIntellectualpropertyLk) {
                    // An intellectual property row is kept only when node 330122000 has a restype
                    // 6 resource titled with the row's organization name.
                    List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>()
                            .eq("comefrom", 330122000)
                            .eq("restype", 6)
                            .eq("title", orgName));
                    if (resourcelibraryList.size()!=0) {
                        CompanyIntellectualpropertyLk res = (CompanyIntellectualpropertyLk) obj;
                        res.setCreator(requestModel.getUserid());
                        res.setConnid((long)-1);
                        // The company id is the matched resource's oid, from the first match.
                        res.setCompanyid(resourcelibraryList.get(0).getOid());
                        interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                    }
                }
                if (obj instanceof CompanyStaffInfo)
                {
                    CompanyStaffInfo res = (CompanyStaffInfo) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    // CompanyStaffInfo is passed the user id rather than the node, unlike the
                    // other entity types.
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getUserid());
                }
                if (obj instanceof CompanyResearchfindingLk)
                {
                    CompanyResearchfindingLk res = (CompanyResearchfindingLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanySpecialtyLk)
                {
                    CompanySpecialtyLk res = (CompanySpecialtyLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyLabLk)
                {
                    CompanyLabLk res = (CompanyLabLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyProjectLk)
                {
                    CompanyProjectLk res = (CompanyProjectLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyAbutmentStatus)
                {
                    CompanyAbutmentStatus res = (CompanyAbutmentStatus) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
    }


    @Override
    public StatisticalCenterModel getStatisticalCenterList(String node, String uid) {
        //判断权限
        Boolean isShowEdit = checkNodeOrgIsLeader(node,uid);
        //查询中心
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("fatherindexid",0));
        // One query per top-level center (fatherindexid 0). Its children from the same node are
        // deduplicated by indexname before being attached.
        centerList.forEach(l->{
          List<StatisticalCenter>  sonCenterList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("fatherindexid",l.getIndexid()));
          List<StatisticalCenter>  centerList1 = removeDuplication(sonCenterList);
          l.setSonCenterList(centerList1);
        });
        //封装
        StatisticalCenterModel statisticalCenterModel = StatisticalCenterModel.builder().isShowEdit(isShowEdit).statisticalCenters(centerList).build();
        return statisticalCenterModel;
    }

    @Override
    public Boolean checkNodeOrgIsLeader(String node, String uid) {
        Boolean isShowEdit = false;
        //获取节点
        Node selNode = nodeMapper.selectById(node);
        //根据用户id及节点所属组织查询用户信息
        List<SysUsersInfo> usersInfos = sysUsersInfoMapper.selectList(new EntityWrapper().eq("userid",uid).eq("orgid",selNode.getOrgid()));
        // Each row overwrites the flag, so only the last matching row's ifleader decides the
        // result. With no rows the result stays false.
        for (SysUsersInfo usersInfo : usersInfos) {
            // 10501 is the ifleader value that grants the edit flag. A null ifleader throws.
            isShowEdit = usersInfo.getIfleader().equals(10501);
        }
        return isShowEdit;
    }

    @Override
    public List<StatisticalCenter> removeDuplication(List<StatisticalCenter> list) {
        // Keeps the first occurrence of each indexname in order. For example, names A, B, A give
        // A, B.
        List<StatisticalCenter> returnList = new ArrayList<StatisticalCenter>();
        boolean addFlag = true;
        for(int i = 0; i < list.size(); i++) {
            addFlag = true;
            if(returnList.size() != 0) {
                for(int j = 0; j < returnList.size(); j++) {
                    if(returnList.get(j).getIndexname().equals(list.get(i).getIndexname())) {
                        addFlag = false;
                        break;
                    }
                }
                if(addFlag) {
                    returnList.add(list.get(i));
                }
            }else {
                returnList.add(list.get(i));
            }
        }
        return returnList;
    }

    @Override
    public List<BarValueModel> getBarValue(String node,String restype,String indexname,ResultModel resultModel) {
        List<BarValueModel> barValueModelList =  new ArrayList<>();
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("indexname",indexname));
        // An if, not a loop, so only the first matching center is used. With no match this returns
        // an empty list and writes nothing.
        int i = 0;
        if(i < centerList.size()) {
            //根据构面id查询item
            List<StatisticsItem> itemList = statisticsItemMapper.selectList(new EntityWrapper().eq("statisticsid",centerList.get(i).getId()));
            for(int j = 0; j < itemList.size(); j++) {
                //查询所有同义词
                List<String> itemValueList = new ArrayList<String>();
                List<StatisticsItemLk> itemLkList = statisticsItemLkMapper.selectList(new EntityWrapper().eq("itemid",itemList.get(j).getId()));
                itemLkList.forEach(l->{
                    itemValueList.add(l.getItemlkvalue());
                });
                //item本身也算
                itemValueList.add(itemList.get(j).getValue());
                // A resource matched by several synonyms is counted once, since the set relies on
                // Resourcelibrary's equals and hashCode.
                Set<Resourcelibrary> resourcelibrarySet = new HashSet<Resourcelibrary>();
                for(String itemValue :itemValueList){
                    if(StringUtils.isNotBlank(itemValue)){
                        List<Resourcelibrary> list = new ArrayList<Resourcelibrary>();
                        //判断查询的统计事项
                        if(indexname.equals("需求类型")||indexname.equals("需求对接")){
                            // The column searched is taken from the center row's field value, and
                            // itemValue is matched with LIKE.
                            list = resourcelibraryMapper.selectList(new EntityWrapper().eq("comefrom",node).eq("restype",1).like(centerList.get(i).getField(),itemValue));
                        }else{
                            list = resourcelibraryMapper.selectList(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like(centerList.get(i).getField(),itemValue));
                        }
                        for (Resourcelibrary resourcelibrary : list) {
                            resourcelibrarySet.add(resourcelibrary);
                        }
                    }
                }
                BarValueModel barValueModel = new BarValueModel();
                // The bar is labelled with the item's name, and num is the count of distinct
                // resources.
                barValueModel.setType(itemList.get(j).getName());
                barValueModel.setNum(resourcelibrarySet.size());
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(itemList.get(j).getStatisticsid()));
                barValueModelList.add(barValueModel);
            }
            String new_RealtimeInfo = JSON.toJSONString(barValueModelList);
            //第一次统计，直接保存
            if(StringUtils.isEmpty(centerList.get(i).getEditInfo())){
                statisticalCenterMapper.updateById(centerList.get(i).setEditInfo(new_RealtimeInfo));
            }
            //第二次才会实时比较
            if(StringUtils.isEmpty(centerList.get(i).getRealtimeInfo())){
                // A first save stamps updateTime with dateFormat2; a save after a detected change
                // uses dateFormat3.
                String date = Util.dateFormat2(new Date());
                statisticalCenterMapper.updateById(centerList.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                System.out.println("缓存为空，保存缓存数据");
            }else{
                //有编辑数据（与实时对比）
                List<BarValueModel> barValueModelList1 = JSONArray.parseArray(centerList.get(i).getRealtimeInfo(), BarValueModel.class);
                System.out.println("编辑数据："+ JSON.toJSONString(barValueModelList1));
                System.out.println("实时统计："+ JSON.toJSONString(barValueModelList));
                //判断是否有最新信息
                if(!barValueModelList1.toString().equals(barValueModelList.toString())){
                    System.out.println("数据不相同,更新统计截至时间");
                    String date = Util.dateFormat3(new Date());
                    Integer integer = statisticalCenterMapper.updateById( centerList.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                    System.out.println("是否更新成功："+ integer);
                    // Only this node gets the cut-off text in resultModel. Otherwise resultModel
                    // is left untouched.
                    if("320117400".equals(node)){
                        resultModel.setOtherObj("数据统计截至 "+ date);
                    }
                }else if(centerList.size()>0 && "320117400".equals(node)){
                    resultModel.setOtherObj("数据统计截至 "+ centerList.get(0).getUpdateTime());
                }
            }
            // Returns the stored editInfo snapshot, not the counts just computed. On a first run
            // the in-memory entity already holds the fresh editInfo, set above, so the caller sees
            // the new counts; after that it keeps seeing the first snapshot.
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }

    @Override
    public List<CategoryTalentModel> getBarChartForTalentacademic(String node, String restype, String indexname,ResultModel resultModel) {
        List<CategoryTalentModel> barValueModelList = new ArrayList<>();
        // Only a center whose field is "category" qualifies, matching the category column used in
        // the counts below.
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("indexname",indexname).eq("field","category"));
        int i = 0;
        if(i < centerList.size()) {
            //根据构面id查询item（研究领域）
            List<StatisticsItem> itemList = statisticsItemMapper.selectList(new EntityWrapper().eq("statisticsid",centerList.get(i).getId()));
            for(int j = 0; j < itemList.size(); j++) {
                CategoryTalentModel categoryTalentModel = new CategoryTalentModel();
                categoryTalentModel.setType(itemList.get(j).getName());
                //查询各个性别的人才
                Integer mannum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("sex","1").like("category",itemList.get(j).getValue()));
                Integer womannum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("sex","2").like("category",itemList.get(j).getValue()));
                categoryTalentModel.setMannum(mannum);
                categoryTalentModel.setWomannum(womannum);
                // sextotalnum is the sum of the two sex counts. For example, 3 and 4 give 7.
                // totalnum is counted separately over the whole category, so it may differ.
                categoryTalentModel.setSextotalnum(mannum+womannum);
                //查询各个学历层次的人才
                Integer degreenum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("academicdegree","6704").like("category",itemList.get(j).getValue()));
                Integer masternum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("academicdegree","6705").like("category",itemList.get(j).getValue()));
                Integer doctornum=resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("academicdegree","6706").like("category",itemList.get(j).getValue()));
                categoryTalentModel.setDegreenum(degreenum);
                categoryTalentModel.setMasternum(masternum);
                categoryTalentModel.setDoctornum(doctornum);
                // Education total is the sum of the three degree counts. For example, 2 + 5 + 1 =
                // 8.
                categoryTalentModel.setEducationtotalnum(degreenum+masternum+doctornum);
                //查询各个职位的人才
                Integer highnum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("rank","6801").like("category",itemList.get(j).getValue()));
                Integer vicenum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("rank","6802").like("category",itemList.get(j).getValue()));
                categoryTalentModel.setHighnum(highnum);
                categoryTalentModel.setVicenum(vicenum);
                // Position total is senior plus vice counts. For example, 3 + 4 = 7.
                categoryTalentModel.setPositiontotalnum(highnum+vicenum);
                //以及各个领域的人才数
                Integer totalnum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("category",itemList.get(j).getValue()));
                categoryTalentModel.setTotalnum(totalnum);
                categoryTalentModel.setNodeId(node);
                categoryTalentModel.setStatisticsId(String.valueOf(itemList.get(j).getStatisticsid()));
                // totalNums repeats the sex total, not totalnum.
                categoryTalentModel.setTotalNums(mannum+womannum);
                barValueModelList.add(categoryTalentModel);
            }
            String new_RealtimeInfo = JSON.toJSONString(barValueModelList);
            // As in getBarValue, editInfo is saved only when empty, and realtimeInfo drives the
            // change check.
            if(StringUtils.isEmpty(centerList.get(i).getEditInfo())){
                statisticalCenterMapper.updateById( centerList.get(i).setEditInfo(new_RealtimeInfo));
            }
            if(StringUtils.isEmpty(centerList.get(i).getRealtimeInfo())){
                String date = Util.dateFormat2(new Date());
                statisticalCenterMapper.updateById( centerList.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                System.out.println("数据为空直接返回");
            }else{
                // Reads element 0, which is the same row as i while i is 0.
                List<CategoryTalentModel> barValueModelList1 = JSONArray.parseArray(centerList.get(0).getRealtimeInfo(), CategoryTalentModel.class);
                System.out.println("人才学历缓存数据："+ JSON.toJSONString(barValueModelList1));
                System.out.println("人才学历实时统计："+ JSON.toJSONString(barValueModelList));
                //判断是否有最新信息
                if(!barValueModelList1.toString().equals(barValueModelList.toString())){
                    System.out.println("数据不相同,更新统计截至时间");
                    String date = Util.dateFormat3(new Date());
                    Integer integer = statisticalCenterMapper.updateById( centerList.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                    System.out.println("是否更新成功："+ integer);
                    //设置返回最新
                    if("320117400".equals(node)){
                        resultModel.setOtherObj("数据统计截至 "+ date);
                    }

                }else if(centerList.size()>0 && "320117400".equals(node)){
                    resultModel.setOtherObj("数据统计截至 "+ centerList.get(0).getUpdateTime());
                }
            }
            // The stored editInfo is returned, parsed as CategoryTalentModel.
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), CategoryTalentModel.class);
        }
        return barValueModelList;
    }
    
    @Override
    public List<BarValueModel> getBarChartForIntellecture(String node, String restype, String indexname,ResultModel resultModel) {
        List<BarValueModel> barValueModelList = new ArrayList<>();
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("indexname",indexname));
        // Snapshots for this chart are read from and written to the center named "发明" under the
        // same node and restype, not the center looked up by indexname.
        List<StatisticalCenter> centerLists = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("indexname","发明"));
        int i = 0;
        if(i < centerList.size()) {
            // The chart's bars are the child centers of the first match, found by fatherindexid
            // within the same node and restype.
            List<StatisticalCenter> selectList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("fatherindexid",centerList.get(i).getIndexid()));
            for(int j =0 ;j<selectList.size();j++){
                //查询专利
                Integer count = 0;
                // Sums patentcount over every resource from this node whose child-field column is
                // above 0, with no restype filter. For example, rows with patentcount 2 and 3 give
                // 5.
                List<Resourcelibrary> resList = resourcelibraryMapper.selectList(new EntityWrapper().eq("comefrom",node).gt(selectList.get(j).getField(),0));
                for(int k =0;k<resList.size();k++){
                    count =count + resList.get(k).getPatentcount();
                }
                //封装
                BarValueModel barValueModel = new BarValueModel();
                barValueModel.setType(selectList.get(j).getIndexname());
                barValueModel.setNum(count);
                barValueModel.setNodeId(node);
                // Each bar's statisticsId is the 发明 center's id, so edits made through
                // editBarvalue land on that row. A 发明 center must exist, since it is read without
                // a size check.
                barValueModel.setStatisticsId(String.valueOf(centerLists.get(i).getId()));
                barValueModelList.add(barValueModel);
            }
            String new_RealtimeInfo = JSON.toJSONString(barValueModelList);
            //第一次统计，直接保存
            if(StringUtils.isEmpty(centerLists.get(i).getEditInfo())){
                System.out.println("企业专利编辑统计为空，开始保存实时统计数据.....");
                // editInfo on the 发明 center is written only once, as in the other charts.
                statisticalCenterMapper.updateById(centerLists.get(i).setEditInfo(new_RealtimeInfo));
            }
            //第二次才会实时比较
            if(StringUtils.isEmpty(centerLists.get(0).getRealtimeInfo())){
                String date = Util.dateFormat2(new Date());
                statisticalCenterMapper.updateById(centerLists.get(0).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                System.out.println("数据为空直接返回");
            }else{
                List<BarValueModel> barValueModelList1 = JSONArray.parseArray(centerLists.get(0).getRealtimeInfo(), BarValueModel.class);
                System.out.println("企业专利类型缓存数据："+ JSON.toJSONString(barValueModelList1));
                System.out.println("企业专利类型实时统计："+ JSON.toJSONString(barValueModelList));
                //判断是否有最新信息
                if(!barValueModelList1.toString().equals(barValueModelList.toString())){
                    System.out.println("数据不相同,更新统计截至时间");
                    String date = Util.dateFormat3(new Date());
                    Integer integer = statisticalCenterMapper.updateById( centerLists.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                    System.out.println("是否更新成功："+ integer);
                    if("320117400".equals(node)){
                        resultModel.setOtherObj("数据统计截至 "+ date);
                    }
                }else if(centerLists.size()>0 && "320117400".equals(node)){
                    resultModel.setOtherObj("数据统计截至 "+ centerLists.get(0).getUpdateTime());
                }
            }
            barValueModelList = JSONArray.parseArray(centerLists.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }


    public List<BarValueModel> getHaveIntellectureNum(String node, ResultModel resultModel) {
        Integer count = 0;
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("indexname", "知识产权"));
        // Edited data wins. A non-empty editInfo supplies the count, and the live query is not
        // run. Requires at least one StatisticalCenter row for this node, or get(0) throws
        // IndexOutOfBoundsException.
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // With no edited data, the count is the mapper's live count for the node.
            count = resourcelibraryMapper.getHaveIntellectureNum(node);
        } else {
            List<BarValueModel> barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
            // num is converted through its string form, so a stored number or numeric string both
            // become an Integer.
            count = Integer.valueOf(barValueModelList.get(0).getNum().toString());
        }
        List<BarValueModel> barValueModels = new ArrayList<>();
        // One bar per matching row, all carrying the same count.
        for (int i = 0; i < centerList.size(); i++) {
            BarValueModel barValueModel = new BarValueModel();
            barValueModel.setType(centerList.get(i).getIndexname());
            barValueModel.setNum(count);
            barValueModel.setNodeId(node);
            barValueModel.setStatisticsId(String.valueOf(centerList.get(i).getId()));
            barValueModels.add(barValueModel);
        }
        String new_RealtimeInfo = JSON.toJSONString(barValueModels);
        //如果editInfo为空，则存入
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // The chained setter returns the same entity. Line 81 therefore writes editInfo again
            // along with realtimeInfo.
            statisticalCenterMapper.updateById(centerList.get(0).setEditInfo(new_RealtimeInfo));
        }
        if (StringUtils.isEmpty(centerList.get(0).getRealtimeInfo())) {
            String date = Util.dateFormat2(new Date());
            statisticalCenterMapper.updateById(centerList.get(0).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
            System.out.println("数据为空直接返回");
        } else {
            List<BarValueModel> barValueModelList1 = JSONArray.parseArray(centerList.get(0).getRealtimeInfo(), BarValueModel.class);
            System.out.println("拥有专利企业数量缓存数据：" + JSON.toJSONString(barValueModelList1));
            System.out.println("拥有专利企业数量实时统计：" + JSON.toJSONString(barValueModels));
            // A change is detected by comparing the two lists' string forms, not element equals().
            // The result therefore depends on BarValueModel's toString.
            if (!barValueModelList1.toString().equals(barValueModels.toString())) {
                System.out.println("数据不相同,更新统计截至时间");
                String date = Util.dateFormat3(new Date());
                Integer integer = statisticalCenterMapper.updateById(centerList.get(0).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                System.out.println("是否更新成功：" + integer);
                // Only this node gets the "数据统计截至" note in resultModel.
                if ("320117400".equals(node)) {
                    resultModel.setOtherObj("数据统计截至 " + date);
                }
            } else {
                //数据已相同
                if (centerList.size() > 0 && "320117400".equals(node)) {
                    resultModel.setOtherObj("数据统计截至 " + centerList.get(0).getUpdateTime());
                }
            }
        }
        // Returns editInfo, not the freshly built list. When editInfo was empty, line 77 has just
        // filled it on this same entity, so the caller gets the live count. Otherwise the caller
        // gets the edited value.
        barValueModels = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        return barValueModels;
    }

    public String[] getCategoryList(String node, String restype, String indexname) {
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("restype", restype).eq("indexname", indexname));
        // Names come out in the order of the items' value, and the array is empty when the
        // statistic has no items. Requires a matching StatisticalCenter row, or get(0) throws.
        List<StatisticsItem> itemList = statisticsItemMapper.selectList(new EntityWrapper().eq("statisticsid", centerList.get(0).getId()).orderBy("value"));
        String[] categoryArr = new String[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            categoryArr[i] = itemList.get(i).getName();
        }
        return categoryArr;
    }


    /**
     * 获取需求、供给和经纪人的数量统计
     */
    public List<BarValueModel> getBarChartForCategory(String node, String restype, String indexname, ResultModel resultModel) {
        List<BarValueModel> barValueModelList = new ArrayList<>();
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("restype", restype).eq("indexname", indexname));
        //赋值编辑时间
        try {
            // A null updateTime throws on toString(). The exception is caught here, so the chart
            // is still built without the date note.
            if (centerList.size() > 0 && "320117400".equals(node) && !"".equals(centerList.get(0).getUpdateTime())) {
                resultModel.setOtherObj("数据统计截至 " + centerList.get(0).getUpdateTime().toString());
            }
        } catch (Exception e) {
            System.err.println("暂无统计数据，无编辑日期");
        }
        BarValueModel barValueModel = null;
        //editInfo为空时实时统计，否则使用编辑后的数据
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // Live counts are built only for exactly one row with this index name. In any other
            // case the result is an empty list.
            if (centerList.size() == 1 && indexname.equals("科技成果转化产业领域")) {
                // Items are the categories of the matched center. Each item is counted against
                // three restypes.
                List<StatisticsItem> itemList = statisticsItemMapper.selectList(new EntityWrapper().eq("statisticsid", centerList.get(0).getId()));
                // Restype codes map to the labels below: 1 is 需求, 2 is 供给 and 35 is 经纪人. Each
                // category item yields three bars in that order, so 4 items give 12 bars.
                Integer[] restypeArr = new Integer[]{1, 2, 35};
                for (int i = 0; i < itemList.size(); i++) {
                    for (int j = 0; j < restypeArr.length; j++) {
                        barValueModel = new BarValueModel();
                        if (restypeArr[j] == 1) {
                            barValueModel.setFathertype("需求");
                        }
                        if (restypeArr[j] == 2) {
                            barValueModel.setFathertype("供给");
                        }
                        if (restypeArr[j] == 35) {
                            barValueModel.setFathertype("经纪人");
                        }
                        barValueModel.setType(itemList.get(i).getName());
                        // like matches the item value anywhere within category.
                        Integer num = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", restypeArr[j]).like("category", itemList.get(i).getValue()));
                        barValueModel.setNum(num);
                        barValueModel.setNodeId(node);
                        barValueModel.setStatisticsId(String.valueOf(itemList.get(i).getStatisticsid()));
                        barValueModelList.add(barValueModel);
                    }
                }
            }
        } else {
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }

    /**
     * 获取科技成果转化数量统计
     */
    public List<BarValueModel> getBarChartForAchieveTrans(String node, String restype, String indexname, ResultModel resultModel) {
        List<BarValueModel> barValueModelList = new ArrayList<>();
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("restype", restype).eq("indexname", indexname));
        //赋值编辑时间
        try {
            if (centerList.size() > 0 && "320117400".equals(node) && !"".equals(centerList.get(0).getUpdateTime())) {
                resultModel.setOtherObj("数据统计截至 " + centerList.get(0).getUpdateTime().toString());
            }
        } catch (Exception e) {
            System.err.println("暂无统计数据，无编辑日期");
        }
        BarValueModel barValueModel = null;
        Integer achievementNum = 0;
        //editInfo为空时实时统计，否则使用编辑后的数据
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // Live counts only for a single row named 科技成果转化. Otherwise the list stays empty.
            if (centerList.size() == 1 && indexname.equals("科技成果转化")) {
                // Demands are resource library rows of restype 1 from this node.
                Integer demandNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 1));
                // The transfer count is every reward row of the node, whatever its restype or
                // status.
                Integer changeNum = demandRewardMapper.selectCount(new EntityWrapper().eq("node", node));
                // Technical and talent demands differ only by techtype, 5350 or 5351.
                Integer techDemandNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 1).eq("techtype", 5350));
                Integer talentDemandNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 1).eq("techtype", 5351));
                // getHaveDemandOrgList gives the organizations that have at least one restype 1
                // resource, according to the argument passed.
                List<Long> orgList = resourcelibraryMapper.getHaveDemandOrgList(node, "1");
                List<NodeClassificationLk> lkList = nodeClassificationLkMapper.selectList(new EntityWrapper().eq("node", node));
                // Without a node classification link, the 技术经理人, 供给 and 人才供给 bars are omitted.
                // achievementNum then stays 0, so 技术供给 reports 0.
                if (lkList.size() != 0) {
                    // Counts are read from the node's classification tree under the first link's
                    // claid, with module ids 35, 38, 8 and 2.
                    List<ConinfoClassification> t_techBrokerlist = coninfoClassificationMapper.selectList(new EntityWrapper().eq("parentid", lkList.get(0).getClaid()).eq("moduleid", 35));
                    barValueModel = new BarValueModel();
                    barValueModel.setType("技术经理人");
                    // Each module's count comes from the first matching classification row only,
                    // with 0 when none exist.
                    if (t_techBrokerlist.size() > 0) {
                        barValueModel.setNum(t_techBrokerlist.get(0).getInfocount());
                    } else {
                        barValueModel.setNum(0);
                    }
                    barValueModel.setNodeId(node);
                    barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                    barValueModelList.add(barValueModel);
                    List<ConinfoClassification> t_talentlist = coninfoClassificationMapper.selectList(new EntityWrapper().eq("parentid", lkList.get(0).getClaid()).eq("moduleid", 38));
                    List<ConinfoClassification> t_professorlist = coninfoClassificationMapper.selectList(new EntityWrapper().eq("parentid", lkList.get(0).getClaid()).eq("moduleid", 8));
                    List<ConinfoClassification> t_achievementlist = coninfoClassificationMapper.selectList(new EntityWrapper().eq("parentid", lkList.get(0).getClaid()).eq("moduleid", 2));
                    barValueModel = new BarValueModel();
                    barValueModel.setType("供给");
                    Integer talentCount = 0;
                    Integer professorCount = 0;

                    if (t_talentlist.size() > 0) {
                        talentCount = t_talentlist.get(0).getInfocount();
                    }
                    if (t_professorlist.size() > 0) {
                        professorCount = t_professorlist.get(0).getInfocount();
                    }
                    if (t_achievementlist.size() > 0) {
                        achievementNum = t_achievementlist.get(0).getInfocount();
                    }
                    // Total supply is achievements plus talents plus professors, e.g. 10 + 4 + 3 =
                    // 17. 人才供给 below then gets 4 + 3 = 7.
                    barValueModel.setNum(achievementNum + talentCount + professorCount);
                    barValueModel.setNodeId(node);
                    barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                    barValueModelList.add(barValueModel);

                    barValueModel = new BarValueModel();
                    barValueModel.setType("人才供给");
                    barValueModel.setNum(talentCount + professorCount);
                    barValueModel.setNodeId(node);
                    barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                    barValueModelList.add(barValueModel);
                }

                // The denominator of 需求提出率 is the node's full organization list from getOrgList.
                List<Long> orgTotalList = resourcelibraryMapper.getOrgList(node);
                barValueModel = new BarValueModel();
                barValueModel.setType("需求提出率");
                // Rate of organisations with demands, kept to two decimals with rounding mode 4
                // (ROUND_HALF_UP). For example, 3 of 8 organisations gives 0.375, which becomes
                // 0.38 and then "38%". An empty getOrgList result gives a rate of 0.
                BigDecimal rate = orgTotalList.isEmpty() ? BigDecimal.ZERO : new BigDecimal(orgList.size()).divide(new BigDecimal(orgTotalList.size()), 2, 4);
                String rateStr = returnTimePercent(rate.toString());
                // Strips the "%" again so this bar's num is a whole percentage from 0 to 100, not
                // a ratio.
                barValueModel.setNum(Integer.valueOf(StringUtils.remove(rateStr, "%")));
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("有需求的企业");
                barValueModel.setNum(orgList.size());
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("需求");
                barValueModel.setNum(demandNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("人才需求");
                barValueModel.setNum(talentDemandNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("技术需求");
                barValueModel.setNum(techDemandNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("技术供给");
                barValueModel.setNum(achievementNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("转化");
                // This bar is added before nodeId and statisticsId are set. The list holds the
                // same reference, so the setters on 274–275 still reach it.
                barValueModel.setNum(changeNum);
                barValueModelList.add(barValueModel);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModel = new BarValueModel();
                barValueModel.setType("人才转化");
                barValueModel.setNum(0);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("技术转化");
                barValueModel.setNum(0);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
            }
        } else {
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }


    /**
     * 将两位小数的比例转换为百分比字符串
     */
    public String returnTimePercent(String point) {
        // Exact 0 and 1 are caught first because substring(2) would not give a percentage for
        // them.
        if (point.equals("0") || point.equals("0.0") || point.equals("0.00") ) {
            return "0%";
        } else if (point.equals("1") || point.equals("1.0") || point.equals("1.00")) {
            return "100%";
        } else {
            // Drops the leading "0." and parses the rest, so "0.38" gives 38 and "0.05" gives 5.
            // The result is "38%" and "5%", not "05%". The input must be a ratio in [0, 1] with
            // two decimals, as divide(..., 2, 4) produces.
            return Integer.valueOf(point.substring(2)) + "%";
        }
    }

    public List<BarValueModel> getBarChartForOthers(String node, String restype, String indexname) {
        List<BarValueModel> barValueModelList = new ArrayList<>();
        BarValueModel barValueModel = null;
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("restype", restype).eq("indexname", indexname));
        //editInfo为空时实时统计，否则使用编辑后的数据
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // Live counts only when the single matching row is indexed 其他. Otherwise an empty list
            // is returned.
            if (centerList.size() == 1 && centerList.get(0).getIndexname().equals("其他")) {
                // Restype 39, 40 and 41 feed the 金融, 中介 and 平台 bars respectively.
                Integer financialNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 39));
                Integer agencyNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 40));
                Integer platformNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 41));
                barValueModel = new BarValueModel();
                barValueModel.setType("金融");
                barValueModel.setNum(financialNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("中介");
                barValueModel.setNum(agencyNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("平台");
                barValueModel.setNum(platformNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
            }
        } else {
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }

    /**
     * Saves edited bar values. Each model's num is normalised to an Integer, and every center
     * matching its statisticsId and node gets the whole list as editInfo with a fresh update time.
     * resMap then reports success only if no update affected zero rows.
     */
    public Map<String, Object> editBarvalue(List<BarValueModel> barValueModels) {
        List<Integer> editIds = new ArrayList<>();
        for (BarValueModel barValueModel : barValueModels) {
            // Normalises num to an Integer via its string form, e.g. "12" becomes 12. A
            // non-numeric value throws NumberFormatException and stops the loop, and rows already
            // updated stay updated.
            barValueModel.setNum(Integer.parseInt(barValueModel.getNum().toString()));
            List<StatisticalCenter> itemList = findStatisticalCenterList(barValueModel.getStatisticsId(), barValueModel.getNodeId());
            if (itemList.size() > 0) {
                for (StatisticalCenter statisticalCenter : itemList) {
                    // Every matched row gets the whole submitted list as editInfo, not just this
                    // model's entry. N models pointing at one statistic rewrite that row N times
                    // with identical content.
                    statisticalCenter.setEditInfo(JSON.toJSONString(barValueModels));
                    //更新时间
                    statisticalCenter.setUpdateTime(Util.dateFormat3(new Date()));
                    int updateId = statisticalCenterMapper.updateById(statisticalCenter);
                    // Collects updateById's affected-row counts, not entity ids.
                    editIds.add(updateId);
                }

            }
        }
        return resMap(editIds, barValueModels);
    }

    /**
     * The same save flow as editBarvalue for talent charts, except that totalNums is recomputed
     * before saving.
     */
    public Map<String, Object> editBarvalueForTalentacademic(@RequestBody List<CategoryTalentModel> categoryTalentModels) {
        List<Integer> editIds = new ArrayList<>();
        for (CategoryTalentModel categoryTalentModel : categoryTalentModels) {
            // Total is men plus women, e.g. 12 + 9 = 21. A null count throws on unboxing.
            categoryTalentModel.setTotalNums(categoryTalentModel.getMannum() + categoryTalentModel.getWomannum());
            List<StatisticalCenter> itemList = findStatisticalCenterList(categoryTalentModel.getStatisticsId(), categoryTalentModel.getNodeId());
            if (itemList.size() > 0) {
                for (StatisticalCenter statisticalCenter : itemList) {
                    // As in editBarvalue, every matched row receives the whole submitted list.
                    statisticalCenter.setEditInfo(JSON.toJSONString(categoryTalentModels));
                    //更新时间
                    statisticalCenter.setUpdateTime(Util.dateFormat3(new Date()));
                    int updateId = statisticalCenterMapper.updateById(statisticalCenter);
                    editIds.add(updateId);
                }

            }
        }
        return resMap(editIds, categoryTalentModels);
    }

    public List<StatisticalCenter> findStatisticalCenterList(String statisticsId, String nodeId) {
        // Both id and node must match, so a statisticsId belonging to another node finds nothing
        // and is skipped.
        List<StatisticalCenter> itemList = statisticalCenterMapper.selectList(new EntityWrapper().eq("id", statisticsId).eq("node", nodeId));
        return itemList;
    }


    /**
     * Code "1" returns the models and code "0" returns null data. An empty editIds list, where no
     * center matched, still yields code "1".
     */
    public Map<String, Object> resMap(List<Integer> editIds, List models) {
        Map<String, Object> map = new HashMap<>();
        boolean hasZero = editIds.stream().anyMatch(d -> d.equals(0));

        if (hasZero) {
            map.put("code", "0");
            map.put("data", null);
        } else {
            map.put("code", "1");
            map.put("data", models);
        }
        return map;
    }

    @Override
    public List<SystemPicture> getCheckTechnicalResearchPicList(PicParam picParam) {
        Long moduleid = 0L;
        if (picParam.getRestType().longValue() == 2) {
            moduleid = 30133L;
        } else if (picParam.getRestType().longValue() == 1611726857) {
            moduleid = 30138L;
        }
        List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper()
                .eq("infoid", picParam.getSubsidiesId())
                .eq("moduleid", moduleid)
                .eq("isenabled", 1));

        return pictureList;
    }

    @Override
    public void getSubsidiesByZip(List<String> urls, HttpServletRequest request, HttpServletResponse response) {
        System.err.println("urls:" + JSON.toJSONString(urls));
        ResultModel resultModel = new ResultModel<>();

        try {

            // The file name is plain ASCII, so URL encoding leaves it as "pinzhen".
            String zipFileName = URLEncoder.encode("pinzhen", "UTF-8");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bos);

            //通过输入流逐个读取文件写入压缩包
            UrlFilesToZip urlFilesToZip = new UrlFilesToZip();
            int idx = 1;
            for (String oneFile : urls) {
                // Entries are named by position plus the URL's extension. For example, the first
                // URL "x/a.jpg" becomes "profile1.jpg", and a URL without a dot gives "profile1.".
                String zipEntryName = StringUtils.substringAfterLast(oneFile, ".");
                zip.putNextEntry(new ZipEntry("profile" + idx + "." + zipEntryName));
                System.err.println("profile" + idx + "." + zipEntryName);
                byte[] bytes = urlFilesToZip.getImageFromURL(oneFile);
                zip.write(bytes, 0, bytes.length);
                zip.closeEntry();
                idx++;
            }

            //刷新此输出流并强制写出所有缓冲的输出字节
            zip.flush();
            // close() finishes the zip format, so the byte array is complete only after this call.
            zip.close();

            final String ZIP = ".zip";
            response.setContentType("application/octet-stream; charset=utf-8");

            // indexOf > 0 requires the token after the first character. The User-Agent strings
            // these branches test always have it there.
            if (StringUtils.defaultString(request.getHeader("User-Agent")).toLowerCase().indexOf("firefox") > 0) {
                System.out.println("fireFox");
                response.setHeader("Content-Disposition", "attachment;filename=" +
                        new String((zipFileName + ZIP).getBytes("UTF-8"), "ISO8859-1"));
            } else if (StringUtils.defaultString(request.getHeader("User-Agent")).toUpperCase().indexOf("MSIE") > 0) {
                System.out.println("IE");
                response.setHeader("Content-Disposition", "attachment;filename=" +
                        URLEncoder.encode(zipFileName, "UTF-8") + ZIP);
            } else {
                // 谷歌 （chrome）
                System.out.println("chrome");
                response.addHeader("Content-Disposition",
                        "attachment;filename=" + zipFileName + ZIP);
            }

            //刷新此输出流并强制写出所有缓冲的输出字节
            response.flushBuffer();
            // 将压缩包内容写入响应
            OutputStream os = response.getOutputStream();
            os.write(bos.toByteArray());
            os.close();
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(e.toString());
        }
    }

    @Override
    public ResultModel exportResearchCostByStatus(ExportResearchCostParam exportResearchCostParam) throws IOException {
        ResultModel resultModel = new ResultModel<>();
        String userName = interviewDataEntryService.selUserName(exportResearchCostParam.getUserId());
        List<DemandReward> selRewardList = demandRewardMapper.selectList(new EntityWrapper()
                .in(true, "id", exportResearchCostParam.getDemandIds()));
        System.out.println("selRewardList:" + JSON.toJSONString(selRewardList));
        if (CollectionUtils.isNotEmpty(selRewardList)) {
            List<ResearchCostDataModel> researchCostDataModels = new ArrayList<>();
            for (DemandReward demandReward : selRewardList) {
                ResearchCost selResearchCost = researchCostMapper.selectById(demandReward.getResearchCostId());
                ResearchCostDataModel researchCostDataModel = new ResearchCostDataModel<>();
                // Each reward must point at an existing research cost, because
                // BeanUtils.copyProperties rejects a null source.
                BeanUtils.copyProperties(selResearchCost, researchCostDataModel);
                OrganizationInfo selOrgInfo = organizationInfoMapper.selectById(demandReward.getOrgid());
                researchCostDataModel.setOrgName(selOrgInfo != null ? selOrgInfo.getName() : "");
                // The numeric status is replaced by the label from statusExchange, and unknown
                // codes become "".
                researchCostDataModel.setDemandstatus(statusExchange(demandReward.getDemandstatus()));
                researchCostDataModels.add(researchCostDataModel);
            }
            System.out.println("researchCostDataModels:" + JSON.toJSONString(researchCostDataModels));
            if (CollectionUtils.isNotEmpty(researchCostDataModels)) {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
                resultModel.setData(toWriteResearchCostData(researchCostDataModels, userName));
                return resultModel;
            }
        }
        resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
        resultModel.setData(null);
        resultModel.setMessage("研发后补助信息导出功能出现异常");
        return resultModel;
    }

    @Override
    public List<SelStatus> getResearchCostStatus() {
        // The six keys match the cases in statusExchange, so export labels and these options
        // agree.
        List<SelStatus> selStatuses = new ArrayList<>();
        selStatuses.add(SelStatus.builder().statusKey("1").statusValue("待共享").build());
        selStatuses.add(SelStatus.builder().statusKey("0").statusValue("待初审").build());
        selStatuses.add(SelStatus.builder().statusKey("-1").statusValue("审核失败").build());
        selStatuses.add(SelStatus.builder().statusKey("9").statusValue("兑付完成").build());
        selStatuses.add(SelStatus.builder().statusKey("8").statusValue("待予以兑付").build());
        selStatuses.add(SelStatus.builder().statusKey("-2").statusValue("退回").build());
        return selStatuses;
    }

    public String statusExchange(Integer demandStatus) {
        String status = "";
        // The switch unboxes demandStatus, so null throws NullPointerException.
        switch (demandStatus) {
            case -2:
                status = "退回";
                break;
            case -1:
                status = "审核失败";
                break;
            case 0:
                status = "待初审";
                break;
            case 1:
                status = "待共享";
                break;
            case 8:
                status = "待予以兑付";
                break;
            case 9:
                status = "兑付完成";
                break;
            default:
                status = "";
        }
        return status;
    }

    /**
     * Writes the rows to an .xls file named with the export directory, "_" and the current
     * milliseconds, then registers the file through backSystemPicture under the given user name.
     */
    public SystemPicture toWriteResearchCostData(List<ResearchCostDataModel> researchCostDataModels, String userName) throws IOException {
        // 用时间戳避免文件重名
        Long time = new Date().getTime();
        // 析出文件路径
        String path = this.pushProperties.getDir().getExcl() + "_" + time + ".xls";
        ExcelWriter excelWriter = null;
        try {
            System.err.println("start write！filepath:" + path);
            // Excel文件所在路径，名字
            excelWriter = EasyExcel.write(path, ResearchCostDataModel.class).build();
            WriteSheet writeSheet = EasyExcel.writerSheet("研发后补助信息").build();
            excelWriter.write(researchCostDataModels, writeSheet);
            System.err.println("end write！");
        } catch (Exception e) {
            System.out.println("研发后补助信息导出失败" + e.getMessage());
            throw new IOException("研发后补助信息导出失败", e);
        } finally {
            if (excelWriter != null) {
                // finish() is called in finally, so the file is flushed and closed even when the
                // write fails.
                excelWriter.finish();
            }
        }
        return interviewDataEntryService.backSystemPicture(path, userName);
    }

    @Override
    public String writeResearchCost() {
        // Page setting 6994 holds the research cost form definition in its show field.
        PageSetting pageSetting = pageSettingMapper.selectById(6994);
        return pageSetting.getShow();
    }

    @Override
    public ResultModel updateWriteResearchCost(String param) {
        System.err.println("param:" + param);
        PageSetting pageSetting = pageSettingMapper.selectById(6994);
        pageSetting.setShow(param);
        // A failure in selectById or updateById happens before the try and propagates to the
        // caller.
        int updateId = pageSettingMapper.updateById(pageSetting);
        ResultModel resultModel = new ResultModel<>();
        try {
            if (updateId > 0) {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
                resultModel.setData(param);
                resultModel.setMessage("更新成功");
                return resultModel;
            } else {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setData("更新失败");
                return resultModel;
            }
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(e.toString());
            return resultModel;
        }
    }

    /**
     * A standalone check of java.time formatting and of round-tripping CreateResearchCost lists
     * through fastjson. It uses no Spring beans.
     */
    public static void main(String[] args) {
        LocalDate today = LocalDate.now();
        System.err.println(today.getYear());
        LocalDate tomorrow = today.plus(1, ChronoUnit.YEARS);
        System.err.println(tomorrow.getYear());

        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime time = LocalDateTime.now();
        String localTime = df.format(time);
        LocalDateTime ldt = LocalDateTime.parse("2020-12-28 17:07:05", df);
        System.out.println("LocalDateTime转成String类型的时间：" + localTime);
        System.out.println("String类型的时间转成LocalDateTime：" + ldt);
        LocalDateTime now = LocalDateTime.now();
        now.plusYears(1);
        LocalDateTime years1 = ldt.minusYears(1);
        LocalDateTime years2 = ldt.minusYears(2);
        LocalDateTime years3 = ldt.minusYears(3);
        System.err.println(years1);
        System.err.println(years2);
        System.err.println(years3);


        CreateResearchCost createResearchCost1 = CreateResearchCost.builder()
                .title("企业名称")
                .placeholder("请选择企业名称")
                .fuzzyQuery("true")
                .content("内容")
                .type("companySelect")
                .needed("true")
                .saveKey("buyorgid")
                .build();
        CreateResearchCost createResearchCost2 = CreateResearchCost.builder()
                .title("企业名称2")
                .placeholder("请选择企业名称2")
                .fuzzyQuery("true2")
                .content("内容2")
                .type("companySelect2")
                .needed("true2")
                .saveKey("buyorgid2")
                .build();
        CreateResearchCost createResearchCost3 = CreateResearchCost.builder()
                .title("企业名称3")
                .placeholder("请选择企业名称3")
                .fuzzyQuery("true3")
                .content("内容3")
                .type("companySelect3")
                .needed("true3")
                .saveKey("buyorgid3")
                .build();
        List<CreateResearchCost> createResearchCosts = new ArrayList<>();
        createResearchCosts.add(createResearchCost1);
        createResearchCosts.add(createResearchCost2);
        createResearchCosts.add(createResearchCost3);
        System.err.println(JSON.toJSONString(createResearchCosts));

        // The JSON has the same shape and values as the three builder objects above, so both
        // printouts can be compared.
        String param = "[{\"content\":\"内容\",\"fuzzyQuery\":\"true\",\"needed\":\"true\",\"placeholder\":\"请选择企业名称\",\"saveKey\":\"buyorgid\",\"title\":\"企业名称\",\"type\":\"companySelect\"},{\"content\":\"内容2\",\"fuzzyQuery\":\"true2\",\"needed\":\"true2\",\"placeholder\":\"请选择企业名称2\",\"saveKey\":\"buyorgid2\",\"title\":\"企业名称2\",\"type\":\"companySelect2\"},{\"content\":\"内容3\",\"fuzzyQuery\":\"true3\",\"needed\":\"true3\",\"placeholder\":\"请选择企业名称3\",\"saveKey\":\"buyorgid3\",\"title\":\"企业名称3\",\"type\":\"companySelect3\"}]\n";
        List<CreateResearchCost> datas = JSONArray.parseArray(param, CreateResearchCost.class);
        System.out.println(JSON.toJSONString(datas));
    }

    @Override
    public void statisticalTime(List<BarValueModel> barValueModelList,
                                String editInfo,
                                StatisticalCenter statisticalCenter,
                                String node,
                                ResultModel resultModel) {
        // A null editInfo parses to null, so the toString call below throws and is caught, leaving
        // the row and resultModel untouched.
        List<BarValueModel> barValueModelList1 = JSONArray.parseArray(editInfo, BarValueModel.class);
        System.out.println("缓存数据：" + JSON.toJSONString(barValueModelList1));
        System.out.println("实时统计：" + JSON.toJSONString(barValueModelList));
        try {
            if (!barValueModelList1.toString().equals(barValueModelList.toString())) {
                System.out.println("数据不相同,更新统计截至时间");
                String new_EditInfo = JSON.toJSONString(barValueModelList);
                String date = Util.dateFormat2(new Date());
                Integer integer = statisticalCenterMapper.updateById(statisticalCenter.setEditInfo(new_EditInfo)
                        .setUpdateTime(date));
                System.out.println("是否更新成功：" + integer);
                if ("320117400".equals(node)) {
                    resultModel.setOtherObj("数据统计截至 " + date);
                }
            } else {
                // The null check comes too late to protect the update branch, but on an unchanged
                // list it avoids dereferencing statisticalCenter.
                if (statisticalCenter != null && "320117400".equals(node)) {
                    resultModel.setOtherObj("数据统计截至 " + statisticalCenter.getUpdateTime());
                }
            }
        } catch (Exception e) {
            System.err.println("暂无统计数据，无编辑日期");
        }
    }
}
