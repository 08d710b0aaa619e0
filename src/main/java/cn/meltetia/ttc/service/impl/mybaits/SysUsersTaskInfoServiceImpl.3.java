package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.dao.SysUsersTaskWhiteMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import cn.meltetia.ttc.entity.SysUsersTaskWhite;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.task.SysUsersTaskRecordModel;
import cn.meltetia.ttc.service.impl.common.SystemMessageServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper, SysUsersTaskInfo> implements ISysUsersTaskInfoService {

    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;

    @Autowired
    private SysUsersTaskRecordMapper sysUsersTaskRecordMapper;

    @Autowired
    private SysUsersTaskWhiteMapper sysUsersTaskWhiteMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private TypeentryMapper typeentryMapper;

    @Autowired
    private SystemMessageServiceImpl systemMessageService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;

    @Autowired
    private UserServiceImpl userServiceImpl;

    @Autowired
    private TrackLogMapper trackLogMapper;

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
                  if(info.getCreator()==userid){//本人创建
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

    public SysMessage sendTaskMessage(Long creator,Long reciverid, Long targetid,String resultmark){
        SysMessage sysMessage=new SysMessage();
        sysMessage.setType(2662);//任务
        Typeentry typeentry=new Typeentry();
        typeentry.setTypename("tablecode");
        typeentry.setTcname(new SysUsersTaskInfo().getTablename());//任务表名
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
        SystemMessageServiceImpl systemMessageService;
        TypeentryMapper typeentryMapper;
        Long creator;//创建者
        Long reciverid;//接收者
        Long targetid;//目标ID
        String resultmark;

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
            return "SysUsersTaskInfoServiceImpl.sendTaskMessagee(systemMessageService=" + this.getSystemMessageService() + ", typeentryMapper=" + this.getTypeentryMapper() + ", creator=" + this.getCreator() + ", reciverid=" + this.getReciverid() + ", targetid=" + this.getTargetid() + ", resultmark=" + this.getResultmark() + ")";
        }

        public sendTaskMessagee(SystemMessageServiceImpl systemMessageService, TypeentryMapper typeentryMapper, Long creator, Long reciverid, Long targetid, String resultmark) {
            this.systemMessageService = systemMessageService;
            this.typeentryMapper = typeentryMapper;
            this.creator = creator;
            this.reciverid = reciverid;
            this.targetid = targetid;
            this.resultmark = resultmark;
        }
    }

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
            throw new RuntimeException();
        }

        //删除数据记录
        sysUsersTaskRecordMapper.delete(new EntityWrapper().eq("taskid", sysUsersTaskInfo.getId()));

        //再将之删除
        sysUsersTaskInfoMapper.deleteById(sysUsersTaskInfo.getId());

    }

    public List techDemandList(long node) {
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
            // and tel set below therefore reach the resource library copy but are not saved to the
            // task by this update.
            sysUsersTaskInfoMapper.updateById(sysUsersTaskInfo);
            //经纪人发布时，将用户注册信息带入到联系人信息中
            boolean isBroker = userServiceImpl.judgeUserBroker(sysUsersTaskInfo.getCreator(), Long.valueOf(sysUsersTaskInfo.getNode()));
            if (isBroker) {
                List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper().eq("userid", sysUsersTaskInfo.getCreator()).eq("usercomefrom", 330122000).eq("applytype", 4801).eq("authenstatus", 5102));
                if (CollectionUtils.isNotEmpty(sysUsersInfoList)) {
                    // Only the first matching user info row supplies the contact details.
                    SysUsersInfo sysUsersInfo = sysUsersInfoList.get(0);
                    sysUsersTaskInfo.setContactor(sysUsersInfo.getApplyname());
                    sysUsersTaskInfo.setTel(String.valueOf(sysUsersInfo.getTel()));
                }
            }
            // The resource library copy is created only when none exists with the same title,
            // company and source. This way re-approving does not add a duplicate.
            List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper().eq("title", sysUsersTaskInfo.getProjectname()).eq("oid", sysUsersTaskInfo.getCompanyid()).eq("comefrom", sysUsersTaskInfo.getNode()));
            if (resourcelibraryList.size() == 0) {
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

}
