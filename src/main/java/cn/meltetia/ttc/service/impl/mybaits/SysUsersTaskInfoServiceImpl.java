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

@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper, SysUsersTaskInfo> implements ISysUsersTaskInfoService {

    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;

    @Autowired
    private SysUsersTaskRecordMapper sysUsersTaskRecordMapper;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private SysUsersTaskWhiteMapper sysUsersTaskWhiteMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private UserServiceImpl userService;

    @Autowired
    private TypeentryMapper typeentryMapper;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private NodeClassificationLkMapper nodeClassificationLkMapper;

    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;

    @Autowired
    private PushIntegralServiceImpl pushIntegralService;

    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;

    @Autowired
    private ResDtLkMapper resDtLkMapper;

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

    @Autowired
    private SearchServiceImpl searchService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ImportAnalyseServiceImpl importAnalyseService;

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

    @Autowired
    private UserServiceImpl userServiceImpl;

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

    @Autowired
    private PushProperties pushProperties;

    @Autowired
    private ResearchCostMapper researchCostMapper;
    @Autowired
    private NodeMapper nodeMapper;

    public SysUsersTaskInfo insertOrUpdate(SysUsersTaskInfo sysUsersTaskInfo,String node) {

        /*
         * 标识为新增还是修改操作
         */
        boolean isInsertOperate = false;


        /**
         * 节点330122000 特殊处理
         */
        if ("330122000".equals(node)) {
            if (sysUsersTaskInfo.getId() == null || sysUsersTaskInfo.getId() == 0) {
                isInsertOperate = true;
                List<SysUsersTaskInfo> usersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
                        .eq("projectname", sysUsersTaskInfo.getProjectname())
                        .eq("node", node));
                if (CollectionUtils.isEmpty(usersTaskInfoList)) {
                    sysUsersTaskInfo.setNode(node);
                    sysUsersTaskInfo.setTasktype(5350);
                    sysUsersTaskInfo.setTaskstatus(Constant.USERS_TASKTYPE_5300);
                    sysUsersTaskInfoMapper.insert(sysUsersTaskInfo);
                    //插入图片
                    if (sysUsersTaskInfo.getImages() != null && !sysUsersTaskInfo.getImages().equals("")) {
                        interviewDataEntryService.upsertSystemPicture(sysUsersTaskInfo.getImages(), sysUsersTaskInfo.getTablename(), sysUsersTaskInfo.getCreator(), sysUsersTaskInfo.getId());
                    }
                    return sysUsersTaskInfo;
                } else {
                    sysUsersTaskInfo.setRemark("已存在同名需求");
                    return sysUsersTaskInfo;
                }
            } else {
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
                    usersTaskInfo.setTasktype(5350);
                    usersTaskInfo.setTaskstatus(Constant.USERS_TASKTYPE_5300);
                    usersTaskInfo.setTonglucheckstatus(0);
                    sysUsersTaskInfoMapper.updateById(usersTaskInfo);
                    //插入图片
                    if (sysUsersTaskInfo.getImages() != null && !sysUsersTaskInfo.getImages().equals("")) {
                        interviewDataEntryService.upsertSystemPicture(sysUsersTaskInfo.getImages(), sysUsersTaskInfo.getTablename(), sysUsersTaskInfo.getCreator(), sysUsersTaskInfo.getId());
                    }
                }
            }

        }

        /**
         * 其他节点：插入或修改企业需求
         */
        if(!"330122000".equals(node)) {

            String claid = interviewDataEntryService.getClaid(node, sysUsersTaskInfo.getCreator());
            Resourcelibrary newResourcelibrary=null;
            if (sysUsersTaskInfo.getId() != null && sysUsersTaskInfo.getId() != 0) {
                //修改企业需求
                newResourcelibrary = resourcelibraryMapper.selectById(sysUsersTaskInfo.getId());
                /* 删除旧es */
                searchService.delete(newResourcelibrary.getSnowflakeid());
                sysUsersTaskInfo.setId(newResourcelibrary.getOtherid());
                //注意前台没有传值的字段，赋默认值
                if(sysUsersTaskInfo.getCapitalScale()== null)
                    sysUsersTaskInfo.setCapitalScale(0f);
                if(sysUsersTaskInfo.getContactor() == null)
                    sysUsersTaskInfo.setContactor("");
                if(sysUsersTaskInfo.getTel() == null)
                    sysUsersTaskInfo.setTel("");
                sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);

                //2>资源库入库
                newResourcelibrary = dataEntryResource.transferToResourceLibrary(sysUsersTaskInfo, null);
                resourcelibraryMapper.updateById(newResourcelibrary);

                //3> es入库
                dataEntryResource.insertES(newResourcelibrary, claid, node);
            }
            else {
                //新增企业需求
                isInsertOperate = true;
                List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>().eq("companyid", sysUsersTaskInfo.getCompanyid()).eq("projectname", sysUsersTaskInfo.getProjectname()).eq("taskstatus", Constant.USERS_TASKTYPE_5300));
                if (null != sysUsersTaskInfoList && sysUsersTaskInfoList.size() > 0) {
                    return null;
                }
                Integer linktype = 30094;
                sysUsersTaskInfo.setLinktype(linktype);
                sysUsersTaskInfo.setTaskstatus(Constant.USERS_TASKTYPE_5300);
                sysUsersTaskInfo.setNode(node);
                sysUsersTaskInfoMapper.insert(sysUsersTaskInfo);

                // 记录个人积分
                pushIntegralService.addPushIntegralBynormal(sysUsersTaskInfo.getCreator(), 2662, 0f);
                Long taskid = sysUsersTaskInfo.getId();

                //2>资源库入库
                newResourcelibrary         = dataEntryResource.insertResourceLibrary(sysUsersTaskInfo, claid, node);

                //5>企业需求关联机构conn
                if (sysUsersTaskInfo.getConnid() != 0) {
                    ConnOrgLk connOrgLk = new ConnOrgLk();;
                    connOrgLk.setConnid(sysUsersTaskInfo.getConnid());
                    connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
                    if (connOrgLk != null) {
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

                if (CollectionUtils.isEmpty(demandRewardList)) {
                    List<Resourcelibrary>  resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", sysUsersTaskInfo.getProjectname()).eq("comefrom", node));
                    DemandReward demandReward = new DemandReward();
                    demandReward.setResid(!CollectionUtils.isEmpty(resourcelibraryList) ? resourcelibraryList.get(0).getId() : 0L);
                    demandReward.setNode(node);
                    demandReward.setRestype(1);
                    List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>().eq("userid", sysUsersTaskInfo.getCreator()));
                    demandReward.setUsername(sysUsersInfoList.size() != 0 ? sysUsersInfoList.get(0).getApplyname() : "");
                    demandReward.setOrgid(sysUsersTaskInfo.getCompanyid());
                    demandReward.setDemandname(sysUsersTaskInfo.getProjectname());
                    demandReward.setDemandcontent(sysUsersTaskInfo.getTaskintroduction());
                    demandReward.setDemandstatus(-4);
                    demandReward.setCreator(sysUsersTaskInfo.getCreator());
                    //获取当年年份
                    String dateStr = new Date().toString();
                    String[] splitArr = dateStr.split("\\s+");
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
                interviewDataEntryService.upsertSystemPicture(sysUsersTaskInfo.getImages(), newResourcelibrary.getTablename(), sysUsersTaskInfo.getCreator(), newResourcelibrary.getId());
            }
            //发送消息给相关人员
            if (!StringUtils.isBlank(sysUsersTaskInfo.getOpentowho())) {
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
                    sendTaskMessage(sysUsersTaskInfo.getCreator(), Long.parseLong(white), sysUsersTaskInfo.getId(), "有人邀请您参与他发布的任务");
                }

            }
        }

        /*===================================智能化标签入库 =======================================*/
        //1 获取该企业的所有资源id
        if(StringUtils.isNotBlank(String.valueOf(sysUsersTaskInfo.getConnid()))){//根据connid获取所有关联资源
            Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(sysUsersTaskInfo.getConnid()));

            for (Resourcelibrary res : resourcelibraryList) {
                if (res.getRestype() == 1) {//需求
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
        return sysUsersTaskInfo;
    }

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
}
