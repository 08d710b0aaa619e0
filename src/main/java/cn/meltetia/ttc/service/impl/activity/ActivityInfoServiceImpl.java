/*
 * Runs the activity feature of a node: publishing, editing and cancelling activities, list and
 * detail views, sign-up and its removal, follow-up input records and per-activity statistics. Each
 * operation reads and writes through the MyBatis-Plus mappers, and most public methods return a
 * ResultModel in which a refusal carries code 3351 and a message. Notifications are built as
 * TimerTask objects, by sendMessage for system messages and by sendWxMessage for WeChat template
 * messages, and are queued on AsyncManager. sendWxMessage also records an openid in the
 * Util.USER_OPEN_ID thread-local on the calling thread. getUserInfoByOpenId then reads and clears
 * it, so it must be called after sendWxMessage and on the same thread.
 */
package cn.meltetia.ttc.service.impl.activity;

import cn.meltetia.ttc.common.AsyncManager;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.common.wechat.WechatAllUtil;
import cn.meltetia.ttc.dao.ActivityInfoMapper;
import cn.meltetia.ttc.dao.ActivityRecordMapper;
import cn.meltetia.ttc.dao.ActivitySettingItemMapper;
import cn.meltetia.ttc.dao.ActivitySettingUserMapper;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUserThirdLkMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.WechatTemplateInfoMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.ActivitySettingItem;
import cn.meltetia.ttc.entity.ActivitySettingUser;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUserThirdLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.entity.WechatTemplateInfo;
import cn.meltetia.ttc.model.activity.ActivityInfoModel;
import cn.meltetia.ttc.model.activity.ActivityRecordModel;
import cn.meltetia.ttc.model.activity.ActivitySettingUserModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.model.wechat.TemplateMessage;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.SystemMessageServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;
import cn.meltetia.ttc.service.mybaits.IActivityInfoService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 活动相关的service
 *
 */
@Service
public class ActivityInfoServiceImpl implements IActivityInfoService {

    /**
     * Supplies the claid used when a new activity's resource library entry is created, and stores
     * picture strings for both activities and input records through upsertSystemPicture.
     */
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private ActivityInfoMapper           activityInfoMapper;
    /**
     * Builds the resource library entry for a new activity with insertResourceLibrary and rebuilds
     * it from an edited one with transferToResourceLibrary.
     */
    @Autowired
    private DataEntryResourceImpl        dataEntryResource;
    /**
     * Resolves the type entries whose item value serves as the module id for pictures and
     * messages, and creates the default authority rows for new activities; it is also handed to
     * the sendMessage tasks.
     */
    @Autowired
    private CommonServiceImpl            commonService;
    @Autowired
    private ActivityRecordMapper         activityRecordMapper;
    @Autowired
    private ResourcelibraryMapper        resourcelibraryMapper;
    @Autowired
    private ActivitySettingItemMapper    activitySettingItemMapper;
    @Autowired
    private SystemPictureMapper          systemPictureMapper;
    @Autowired
    private ActivitySettingUserMapper    activitySettingUserMapper;
    @Autowired
    private ClickRecordMapper            clickRecordMapper;
    @Autowired
    private UserServiceImpl              userService;
    @Autowired
    private SystemMessageServiceImpl     systemMessageService;
    /**
     * Used to find every user whose comefrom matches the node when a new activity is announced;
     * sysUsersMapper holds the same mapper type and serves the org-name lookup.
     */
    @Autowired
    private SysUsersMapper               usersMapper;
    @Autowired
    private SysUsersInfoMapper           sysUsersInfoMapper;
    @Autowired
    private SysUsersInfoServiceImpl      sysUsersInfoService;
    /**
     * Links user ids to WeChat openids: rows of type THIRD_TYPE_ID_2503 give the openid for
     * template messages, and getUserByOpenId maps an openid back to a user.
     */
    @Autowired
    private SysUserThirdLkMapper         thirdLkMapper;
    /**
     * Passed into the static sendWxMessage task, which looks up the template row by message code.
     */
    @Autowired
    private WechatTemplateInfoMapper     templateInfoMapper;
    @Autowired
    private CompanyTechrequirementLkMapper  techrequirementLkMapper;
    @Autowired
    private CompanyIntellectualpropertyLkMapper  intellectualpropertyLkMapper;
    @Autowired
    private CompanyResearchfindingLkMapper  researchfindingLkMapper;
    /**
     * Extends the statistics list of the detail view and copies sign-up answers into talent data;
     * both calls happen inside this service's methods.
     */
    @Autowired
    private ActivityInfoServiceBakImpl   activityInfoServiceBak;
    /**
     * Awards points when an activity is published and when a user signs up, both times with a
     * value argument of 0.
     */
    @Autowired
    private PushIntegralServiceImpl      pushIntegralService;
    @Autowired
    private SysUsersMapper               sysUsersMapper;
    @Autowired
    private TrackLogMapper               trackLogMapper;

    /**
     * 认证用户才能发布活动
     *
     * @param userid 用户id
     * @param node
     */
    @Override
    public ResultModel activityAuth(long userid, String node) {
        // The certification check looks for SysUsersInfo rows of this user with authenstatus 5102,
        // and one such row is enough. On failure data is false and code is 3351. On success data
        // is true and the code keeps whatever value ResultModel starts with.
        ResultModel resultModel = new ResultModel();
        List<SysUsersInfo> usersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>().eq("userid", userid)
                                                                                                          .eq("authenstatus", 5102));
        if (CollectionUtils.isEmpty(usersInfoList)) {
            resultModel.setData(false);
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("用户未认证不能发布活动");
            return resultModel;
        }
        resultModel.setData(true);
        return resultModel;
    }

    /**
     * 发布、编辑活动
     *
     * @param activityInfo 活动model
     * @param node
     */
    @Transactional
    @Override
    public ResultModel insertOrUpdate(ActivityInfo activityInfo,
                                      String node) {
        // The claid is looked up for the creator and node before branching, though only the insert
        // path passes it on, to create the resource library entry.
        String claid = interviewDataEntryService.getClaid(node, activityInfo.getCreator());
        ResultModel resultModel = new ResultModel();
        Resourcelibrary newResourcelibrary = null;
        // A non-null, non-zero id means an edit or a cancellation of an existing activity; a null
        // id or 0 means a new activity is published.
        if (activityInfo.getId() != null
            && activityInfo.getId() != 0l) {
            //验证时间
            if (new Date().after(activityInfoMapper.selectById(activityInfo.getId())
                                                   .getBegintime())) {
                // The stored begintime, not the submitted one, decides: once it has passed, edits
                // and cancellation are refused. Example: a stored begintime of 09:00 and a request
                // at 09:01 return code 3351 and nothing is written. A missing row makes selectById
                // yield null, and the call then fails on getBegintime.
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setMessage("活动已进行或结束，操作失败");
                return resultModel;
            }
            //取消活动
            if (null != activityInfo.getIsenabled()
                && activityInfo.getIsenabled() == 2) {
                // Isenabled 2 marks a cancellation. The status is switched to USERS_TASKTYPE_5305
                // before updateById, so both columns are written in the same update.
                activityInfo.setStatus(Constant.USERS_TASKTYPE_5305);
            }
            //编辑
            activityInfoMapper.updateById(activityInfo);
            //取消活动推送历史报名通知
            if (null != activityInfo.getIsenabled()
                && activityInfo.getIsenabled() == 2) {
                // Only sign-up records (action ACTIVITYACTION_5903) are notified, and their
                // creator column holds the participant's user id.
                List<ActivityRecord> recordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>().eq("activityid", activityInfo.getId())
                                                                                                                     .eq("action", Constant.ACTIVITYACTION_5903));
                if (CollectionUtils.isNotEmpty(recordList)) {
                    // One receiver id is added per sign-up record, so a user with two sign-up
                    // records for this activity gets two messages.
                    List<Long> reciverids = new ArrayList<>();
                    recordList.stream().forEach(activity -> reciverids.add(activity.getCreator()));
                    // The system messages run later on AsyncManager, so their outcome does not
                    // change this method's result.
                    AsyncManager.me()
                                .execute(sendMessage(activityInfo.getCreator(), reciverids, activityInfo.getId(), Constant.ACTIVITYACTION_5900, "您参与的活动已被发布者取消", commonService, systemMessageService));
                    //给用户推送历史活动标记通知
                    Map<Long, String> useridopenid = new HashMap<Long, String>();
                    // Participants without a THIRD_TYPE_ID_2503 link still get the system message.
                    // They are absent from the openid map, though, and receive no WeChat message.
                    List<SysUserThirdLk> thirdLkList = thirdLkMapper.selectList(new EntityWrapper<SysUserThirdLk>().eq("type", Constant.THIRD_TYPE_ID_2503)
                                                                                                                   .in("userid", reciverids));
                    thirdLkList.forEach(third -> useridopenid.put(third.getUserid(), third.getOpenid()));
                    if (MapUtils.isNotEmpty(useridopenid)) {
                        try {
                            // The row is reloaded after the update so that the template message
                            // uses the full stored name, times and address, even if the request
                            // carried only some fields.
                            activityInfo = activityInfoMapper.selectById(activityInfo.getId());
                            // Code 5902 selects the cancellation template. sendWxMessage also
                            // records an openid on this thread, which getUserInfoByOpenId reads
                            // just below.
                            AsyncManager.me()
                                        .execute(sendWxMessage(useridopenid, activityInfo, null, 5902, templateInfoMapper, activitySettingUserMapper, activitySettingItemMapper));
                        } catch (Exception e) {
                            // This catch only sees exceptions raised while sendWxMessage builds
                            // the task. Failures inside the task happen on the async thread and
                            // never reach here.
                            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                        }
                    }
                }
                // Cancellation returns here and skips the picture upsert and the track log.
                // getUserInfoByOpenId yields the user of the openid recorded by sendWxMessage, or
                // a blank SysUsers when no openid was recorded on this thread.
                resultModel.setData(activityInfo);
                resultModel.setUser(getUserInfoByOpenId());
                return resultModel;
            }
            //编辑，给已报名用户发送活动信息改动的系统消息
            else {
                //存在状态为5300的活动记录时，更新资源库关联活动信息
                List<ActivityRecord> activityRecordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>().eq("activityid", activityInfo.getId())
                                                                                                                             .eq("status", Constant.USERS_TASKTYPE_5300));
                // Published activities have a record with status USERS_TASKTYPE_5300, because the
                // publish record is written with that status. Sign-up records carry the same
                // status, so this list may hold either kind.
                if (CollectionUtils.isNotEmpty(activityRecordList)) {
                    //更新资源库关联活动信息
                    newResourcelibrary = resourcelibraryMapper.selectById(activityRecordList.get(0)
                                                                                            .getOtherid());
                    // The resource library entity is rebuilt from the edited activity and written
                    // back with updateById, which keeps the resource's fields in step with the
                    // activity.
                    newResourcelibrary = dataEntryResource.transferToResourceLibrary(activityInfo, null);
                    resourcelibraryMapper.updateById(newResourcelibrary);
                }
                // For a normal edit, participants get a system message only. No WeChat message is
                // sent, and execution continues to the picture upsert and the track log.
                List<ActivityRecord> recordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>().eq("activityid", activityInfo.getId())
                                                                                                                     .eq("action", Constant.ACTIVITYACTION_5903));
                if (CollectionUtils.isNotEmpty(recordList)) {
                    List<Long> reciverids = new ArrayList<>();
                    recordList.stream().forEach(activity -> reciverids.add(activity.getCreator()));
                    AsyncManager.me()
                                .execute(sendMessage(activityInfo.getCreator(), reciverids, activityInfo.getId(), Constant.ACTIVITYACTION_5900, "您参与的活动信息有改动", commonService, systemMessageService));
                }
            }
        } else {
            // The insert path repeats the certification check of activityAuth, so an uncertified
            // creator is refused even if activityAuth was never called first.
            List<SysUsersInfo> usersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>().eq("userid", activityInfo.getCreator())
                                                                                                              .eq("authenstatus", 5102));
            if (CollectionUtils.isEmpty(usersInfoList)) {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setMessage("用户未认证不能发布活动");
                return resultModel;
            }

            //插入
            List<ActivityInfo> activityInfoList = activityInfoMapper.selectList(new EntityWrapper<ActivityInfo>().eq("name", activityInfo.getName())
                                                                                                                 .eq("creator", activityInfo.getCreator()));
            // Any existing activity by the same creator with the same name blocks the insert,
            // whatever its status, cancelled or finished ones included.
            if (CollectionUtils.isNotEmpty(activityInfoList)) {
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setMessage("重复的活动");
                return resultModel;
            }
            // The node argument overrides any node value sent with the activity.
            activityInfo.setNode(node);
            // Later steps read activityInfo.getId() for the resource, the authority, the publish
            // record, the messages and the pictures, so they rely on the insert having filled the
            // generated id into the entity.
            activityInfoMapper.insert(activityInfo);
            //增加积分
            pushIntegralService.addPushIntegralBynormal(activityInfo.getCreator(), Constant.ACTIVITYACTION_5900, 0f);
            activityInfo.getId();
            //添加资源库资源
            newResourcelibrary = dataEntryResource.insertResourceLibrary(activityInfo, claid, node);
            // The default authority map is computed for the activity table and the creator,
            // attached to the entity, and then read by insertAuthority, so setMap must come before
            // that call.
            Map<String, Object> map = commonService.getObjectDefalutAuthority(activityInfo.getTablename(), activityInfo.getCreator());
            //插入权限
            activityInfo.setMap(map);
            commonService.insertAuthority(activityInfo);
            //插入活动发布纪录
            insertActivityRecord(30001, activityInfo.getId(), newResourcelibrary.getId(), Constant.ACTIVITYACTION_5900, "发布活动", Constant.USERS_TASKTYPE_5300, 0, activityInfo.getCreator());
            //活动发布，给该节点的所有用户发送一条系统消息
            List<SysUsers> usersList = usersMapper.selectList(new EntityWrapper<SysUsers>().eq("comefrom", node));
            if (CollectionUtils.isNotEmpty(usersList)) {
                List<Long> reciverids = new ArrayList<>();
                usersList.stream().forEach(users -> reciverids.add(users.getUserid()));
                AsyncManager.me()
                            .execute(sendMessage(activityInfo.getCreator(), reciverids, activityInfo.getId(), Constant.ACTIVITYACTION_5900, "有新的活动发布", commonService, systemMessageService));
            }
        }
        //插入或更新图片
        if (!StringUtils.isBlank(activityInfo.getImages())) {
            // The picture string is stored against the activity's table, creator and id; a blank
            // string skips the upsert.
            interviewDataEntryService.upsertSystemPicture(activityInfo.getImages(), activityInfo.getTablename(), activityInfo.getCreator(), activityInfo.getId());
        }
        //返回结果
        resultModel.setData(activityInfo);
        //插入纪录
        sysUsersInfoService.saveTrackLog("insertOrUpdate", "发布活动", 6, 0, activityInfo.getCreator(),
                activityInfo.getNode(), String.valueOf(activityInfo.getId()), "", 1);
        // The track log is written for both new and edited activities under the same action name.
        // A cancellation returned earlier and logs nothing.
        return resultModel;
    }

    /**
     * 获取活动围绕项
     *
     * @param node
     */
    @Override
    public List<ActivitySettingItem> getSettingitemList(String node) {
        // Returns every setting item of the node, with no further filter or ordering; an unknown
        // node gives an empty list.
        return activitySettingItemMapper.selectList(new EntityWrapper<ActivitySettingItem>().eq("node", node));
    }

    /**
     * 获取活动列表
     * @param type   活动类型
     * @param status 活动状态
     * @param keyword
     * @param node   节点
     * @param pagenum
     * @param pagesize
     */
    @Override
    @Transactional
    public ResultModel getActivityList(Long userid,
                                       int querytype,
                                       String addr,
                                       Integer type,
                                       Integer status,
                                       String keyword,
                                       String node,
                                       Integer pagenum,
                                       Integer pagesize) {
        // pagenum and pagesize are unboxed into the Page, so a null for either one throws before
        // any query runs.
        Page<ActivityInfo> page = new Page<ActivityInfo>(pagenum, pagesize);
        ResultModel resultModel = new ResultModel();
        // A value equal to the literal text {keyword} or {addr} is treated as no filter. A null
        // keyword or addr throws here instead.
        if (keyword.equals("{keyword}")) {
            keyword = "";
        }
        if (addr.equals("{addr}")) {
            addr = "";
        }
        List<Long> activityids = null;
        // Querytype 2 lists the activities the user signed up for, taking their ids from the
        // user's ACTIVITYACTION_5903 records. With no sign-ups the list gets the single id 0, so
        // the id filter never receives an empty list. userid is then cleared so that no creator
        // filter applies.
        if (querytype == 2) {
            activityids = new ArrayList<>();
            List<ActivityRecord> recordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>().eq("action", Constant.ACTIVITYACTION_5903)
                                                                                                                  .eq("creator", userid));
            if (CollectionUtils.isNotEmpty(recordList)) {
                for (ActivityRecord record : recordList) {
                    activityids.add(record.getActivityid());
                }
            } else {
                activityids.add(0l);
            }
            userid = null;
        }
        List<ActivityInfo> activityModelList = new ArrayList<>();
        // Querytype 0 and 2 pass a null userid, and querytype 1 passes the user's id. Any other
        // value leaves the list empty, yet the count below still runs, with a null userid.
        if (querytype == 0
            || querytype == 2) {
            activityModelList = activityInfoMapper.getActivityList(page, null, activityids, "%" + addr.trim() + "%", type, status,
                                                                   "%" + keyword.trim() + "%", node);
        }
        if (querytype == 1) {
            activityModelList = activityInfoMapper.getActivityList(page, userid, activityids, "%" + addr.trim() + "%", type, status,
                                                                   "%" + keyword.trim() + "%", node);
        }

        // Statuses are advanced while listing and saved at once, which is why this read method is
        // transactional. Example: begintime 10:00, endtime 12:00 and status USERS_TASKTYPE_5300
        // become 5301 at 11:00. At 13:00, any status other than 5302 becomes 5302. A null
        // begintime, endtime or status throws.
        activityModelList.forEach(activityInfo -> {
            if (new Date().after(activityInfo.getEndtime())
                && activityInfo.getStatus().intValue() != Constant.USERS_TASKTYPE_5302.intValue()) {
                activityInfo.setStatus(Constant.USERS_TASKTYPE_5302);
                //更新状态
                activityInfoMapper.updateById(activityInfo);
            } else if (new Date().after(activityInfo.getBegintime())
                       && activityInfo.getStatus().intValue() == Constant.USERS_TASKTYPE_5300.intValue()) {
                activityInfo.setStatus(Constant.USERS_TASKTYPE_5301);
                //更新状态
                activityInfoMapper.updateById(activityInfo);
            }
        });
        PageModel pageModel = new PageModel();
        page.setRecords(activityModelList);
        // The total comes from a separate count query with the same filters. For querytype 2
        // userid was already cleared, so only querytype 1 filters by user. page.getPages then
        // derives the page count from this total and pagesize, for example a total of 23 with
        // pagesize 10 gives 3.
        page.setTotal(activityInfoMapper.getActivityCount(querytype == 1 ? userid : null, activityids, "%" + addr.trim() + "%", type, status,
                                                          "%" + keyword.trim() + "%", node));
        pageModel.setTotalCount((int) page.getTotal());
        pageModel.setTotalPage((int) page.getPages());
        pageModel.setCurrentPage(pagenum);

        // The list stored in the result is the same object that is changed below, so the images
        // added afterwards still reach the caller.
        resultModel.setData(activityModelList);
        resultModel.setPage(pageModel);
        List<Long> activittids = new ArrayList<>();
        activityModelList.stream().forEach(activityInfo -> activittids.add(activityInfo.getId()));
        // The type entry for the activity table gives the moduleid under which pictures of
        // activities are stored.
        Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, new ActivityInfo().getTablename());
        // Only enabled pictures of doctype DOC_TYPE_4912 that belong to activities on this page
        // are fetched, all in a single query.
        List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("moduleid", conntypeentry.getItemvalue())
                                                                                                           .eq("isenabled", 1)
                                                                                                           .eq("doctype", Constant.DOC_TYPE_4912)
                                                                                                           .in("infoid", activittids));
        Map<Long, SystemPicture> pictureMap = new HashMap<>();
        // When one activity has several matching pictures, each put replaces the previous one, so
        // the last picture returned by the query is kept.
        pictureList.stream().forEach(picture -> pictureMap.put(picture.getInfoid(), picture));
        activityModelList.stream().forEach(activityInfo -> {
            if (pictureMap.containsKey(activityInfo.getId())) {
                // A list item's images field holds the JSON of a single SystemPicture object,
                // whereas getActivityDetail stores a JSON list.
                activityInfo.setImages(Util.toJson(pictureMap.get(activityInfo.getId())));
            }
        });
        return resultModel;
    }

    /**
     * 查看活动详情
     *
     * @param activityid 活动id
     * @param userid     用户id
     */
    @Override
    public ResultModel getActivityDetail(Long activityid,
                                         Long userid) {
        // Any exception while building the detail is caught, a missing activity included. The code
        // then becomes 3351, the message is the exception text, and data stays unset.
        ResultModel resultModel = new ResultModel();
        try {
            ActivityInfoModel activityInfoModel = new ActivityInfoModel();
            ActivityInfo activityInfo = activityInfoMapper.selectById(activityid);
            //封装图片
            Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, activityInfo.getTablename());
            // Every picture with this infoid and the activity table's moduleid is included, with
            // no isenabled or doctype filter.
            List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("infoid", activityid)
                                                                                                               .eq("moduleid", typeentry.getItemvalue()));
            if (CollectionUtils.isNotEmpty(pictureList)) {
                activityInfo.setImages(Util.toJson((Object) pictureList));
            }
            Map<String, Object> tongjidata = null;
            ArrayList tongjidataList = new ArrayList<>();
            //-----------统计数据--------------------------
            List<ActivitySettingItem> settingUserList = Util.fromJson2List(activityInfo.getSettingItems(), ActivitySettingItem[].class);
            List<String> itemlist = new ArrayList<>();
            settingUserList.forEach(list -> {
                // Concatenating with an empty string turns a null linktype into the text null, so
                // such an item matches nothing instead of throwing.
                if ("30057".equals(list.getLinktype() + "")) { //研究成果
                    itemlist.add("harvest");
                }
                if ("30017".equals(list.getLinktype() + "")) { //技术需求
                    itemlist.add("need");
                }
                if ("30013".equals(list.getLinktype() + "")) { //专利成果
                    itemlist.add("patent");
                }
            });
            itemlist.add("people");
            itemlist.add("school");
            itemlist.add("company");
            for (String key : itemlist) {
                // Each key costs one query in getTongjicount.
                tongjidata = getTongjicount(key, activityid);
                tongjidataList.add(tongjidata);
            }
            // The list built so far is passed on and the returned list replaces it, so the caller
            // sees whatever addStatisticsData returns.
            tongjidataList = activityInfoServiceBak.addStatisticsData(tongjidataList, activityid, activityInfo.getNode());
            //-----------------------------------------------
            //封装活动信息
            activityInfoModel.setActivityInfo(activityInfo);
            //插入统计表
            activityInfoModel.setTongjidata(tongjidataList);

            // Records with action ACTIVITYACTION_5900 are publish records, and the otherid of the
            // first one is the activity's resource library id.
            List<ActivityRecord> recordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>().eq("activityid", activityid)
                                                                                                                 .eq("action", Constant.ACTIVITYACTION_5900));
            // Clicks are looked up on the resource (moduleid 30001) for this user. Without a
            // publish record the lookup is skipped, and favour and collect keep their defaults.
            List<ClickRecord> resouceClick = CollectionUtils.isEmpty(recordList) ? null : clickRecordMapper.selectList(new EntityWrapper<ClickRecord>().eq("targetid", recordList.get(0).getOtherid())
                                                                                                          .eq("moduleid", 30001)
                                                                                                          .eq("userid", userid));
            if (resouceClick != null) {
                // A click sets favour when its clicktype is 2615 and its status is 1, and sets
                // collect when its clicktype is 2619 and its status is 1; other clicks change
                // nothing.
                resouceClick.forEach(u -> {
                                  //点赞点赞状态
                                  if (u.getClicktype() == 2615 && u.getStatus() == 1) {
                                             activityInfoModel.setFavour(true);//赞
                                  } else if (u.getClicktype() == 2619 && u.getStatus() == 1) {
                                             activityInfoModel.setCollect(true);//收藏
                                  }
                              });
            }
            //查询用户关注
            List<ClickRecord> userClick = clickRecordMapper.selectList(new EntityWrapper<ClickRecord>().eq("targetid", activityInfo.getCreator())
                                                                                                   .eq("moduleid", 30043)
                                                                                                   .eq("userid", userid).eq("status", 1));
            // Any active click (status 1) with moduleid 30043 that targets the creator marks the
            // creator as followed by this user.
            if (userClick != null && userClick.size() > 0) {
                activityInfoModel.setFocus(true);//关注
            }
            //是否有编辑权限
            if (userid.longValue() == activityInfo.getCreator().longValue()) {
                // Only the creator may edit, and only before begintime. In that case the bottom
                // action defaults to ACTIVITYACTION_5902, which cancels the activity.
                if (new Date().before(activityInfo.getBegintime())) {
                    activityInfoModel.setIshasedit(true);//修改活动
                    activityInfoModel.setCanaction(Constant.ACTIVITYACTION_5902 + "");
                    activityInfoModel.setCanactionCHN("取消活动");
                }
            }
            //是否有管理权限
            if (sysUsersInfoService.judgeUserNodeManager(userid, activityInfo.getNode(), 0)
                || userid.longValue() == activityInfo.getCreator().longValue()) {
                // Node managers and the creator both get management rights, with no time limit.
                activityInfoModel.setIshasset(true);
            }
            //根据创建者id查找user信息
            UserModel userModel = userService.getUserBaseInfo(activityInfo.getCreator());
            activityInfoModel.setUserModel(userModel);

            //存在发布记录时添加点赞数量
            if (CollectionUtils.isNotEmpty(recordList)) {
                //存储方便后续用
                activityInfoModel.setActivityRecord(recordList.get(0));
                //资源库的点赞数量为活动点赞数量
                activityInfoModel.setFavourcount(resourcelibraryMapper.selectById(recordList.get(0)
                                                                                            .getOtherid())
                                                                      .getFavourcount());
            }

            /* 获取底部的按钮状态*/
            List<ActivityRecord> joinList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>().eq("activityid", activityid)
                                                                                                               .eq("action", Constant.ACTIVITYACTION_5903)
                                                                                                               .eq("creator", userid));
            // For a user already signed up, the bottom action is ACTIVITYACTION_5905 (cancel
            // sign-up) before begintime and ACTIVITYACTION_5904 (enter activity input) afterwards.
            // This replaces the creator's cancel action if the creator has sign-up records.
            if (CollectionUtils.isNotEmpty(joinList)) {
                if (new Date().before(activityInfo.getBegintime())) {
                    activityInfoModel.setCanaction(Constant.ACTIVITYACTION_5905 + "");
                    activityInfoModel.setCanactionCHN("取消报名");
                } else {
                    activityInfoModel.setCanaction(Constant.ACTIVITYACTION_5904 + "");
                    activityInfoModel.setCanactionCHN("活动录入");
                }
            } else {
                //发布者不能报名活动
                if (userid.longValue() != activityInfo.getCreator().longValue()) {
                    // A user who is neither signed up nor the creator can sign up only before
                    // begintime; after it, no action is set. The creator keeps the cancel action
                    // set above, or has none once the activity has begun.
                    if (new Date().before(activityInfo.getBegintime())) {
                        activityInfoModel.setCanaction(Constant.ACTIVITYACTION_5903 + "");
                        activityInfoModel.setCanactionCHN("报名活动");
                    }
                }
            }
            resultModel.setData(activityInfoModel);
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage(e.toString());
            e.printStackTrace();
        }
		// Data is read back after the try, so when building failed it is null and no track log is
		// written. The log also needs a publish record, whose resource id becomes the logged
		// target.
		ActivityInfoModel activity = (ActivityInfoModel) resultModel.getData();
        //插入纪录
        if (activity != null && activity.getActivityRecord() != null) {
            sysUsersInfoService.saveTrackLog("getActivityDetail", "查看活动详情", 2, 0, userid, 
            		activity.getActivityInfo().getNode(), String.valueOf(activity.getActivityRecord().getOtherid()), "", 1);
        }
        return resultModel;
    }

    /**
     * 获取某活动的报名用户列表
     * @param activityid
     * @param pagenum
     * @param pagesize
     */
    @Override()
    public ResultModel getActivityUsersList(long activityid,
                                            Integer pagenum,
                                            Integer pagesize) {
        // Returns the users signed up for one activity, one page at a time.
        ResultModel resultModel = new ResultModel<>();
        List<SysUsers> sysUsersList = new ArrayList<>();
        PageModel pageModel = new PageModel();
        Page<SysUsers> page = new Page<SysUsers>(pagenum, pagesize);

        // The mapper query receives the Page for its limits. The total comes from a separate count
        // query so that the page count can be derived.
        sysUsersList = activityRecordMapper.getActivityUsersList(page, activityid);

        page.setRecords(sysUsersList);
        page.setTotal(activityRecordMapper.getActivityUsersCount(activityid));
        pageModel.setTotalCount((int) page.getTotal());
        pageModel.setTotalPage((int) page.getPages());
        pageModel.setCurrentPage(pagenum);
        resultModel.setData(sysUsersList);
        resultModel.setPage(pageModel);
        return resultModel;
    }

    /**
     * 取消活动报名，删除报名信息
     *
     * @param activityid 活动id
     * @param userid     用户id
     */
    @Override
    @Transactional
    public ResultModel activitycanceljoin(long activityid,
                                          long userid) {
        // A user may withdraw only before begintime. A missing activity or one that has already
        // started returns code 3351 without deleting anything.
        ActivityInfo activityInfo = activityInfoMapper.selectById(activityid);
        ResultModel resultModel = new ResultModel();
        if (null == activityInfo) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("不存在的活动");
            return resultModel;
        }
        if (new Date().after(activityInfo.getBegintime())) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("活动开始或已结束，不能取消报名");
            return resultModel;
        }
        //取消活动删除报名信息记录、动态、和报名选项记录
        activityRecordMapper.delete(new EntityWrapper<ActivityRecord>().eq("activityid", activityid)
                                                                       .eq("creator", userid)
                                                                       .eq("action", Constant.ACTIVITYACTION_5903));
        // All of the user's setting answers for the activity are removed together with the sign-up
        // record, so the statistics from getTongjicount drop to match.
        activitySettingUserMapper.delete(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityid)
                                                                                 .eq("userid", userid));
        //取消报名，给发布人一条系统消息
        List<Long> reciverids = new ArrayList<>();
        // The publisher receives the system message, sent in the name of the withdrawing user.
        reciverids.add(activityInfo.getCreator());
        AsyncManager.me()
                    .execute(sendMessage(userid, reciverids, activityid, Constant.ACTIVITYACTION_5900, "您发布的活动有人取消了报名", commonService, systemMessageService));
        //推送消息
        Map<Long, String> useridopenid = new HashMap<Long, String>();
        SysUserThirdLk thirdLk = new SysUserThirdLk();
        thirdLk.setUserid(activityInfo.getCreator());
        thirdLk.setType(Constant.THIRD_TYPE_ID_2503);
        // selectOne looks up the publisher's link of type THIRD_TYPE_ID_2503 by userid and type.
        thirdLk = thirdLkMapper.selectOne(thirdLk);
        // Without a WeChat link the method returns here, after the deletes and the system message,
        // and no user is put in the result.
        if (null == thirdLk
            || 0 == thirdLk.getId()) {
            return resultModel;
        }
        useridopenid.put(thirdLk.getUserid(), thirdLk.getOpenid());
        try {
            // Code 5905 selects the withdrawal template, which goes to the publisher.
            AsyncManager.me()
                        .execute(sendWxMessage(useridopenid, activityInfo, null, 5905, templateInfoMapper, activitySettingUserMapper, activitySettingItemMapper));
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
        }
        // The openid recorded by sendWxMessage is the publisher's, so the user in the result is
        // the publisher.
        SysUsers user = getUserInfoByOpenId();
        resultModel.setUser(user);
        return resultModel;
    }

    /**
     * 管理员取消报名，删除报名信息
     *
     * @param activityid 活动id
     * @param userid     用户id
     * @param targetid   操作目标id
     */
    @Override
    @Transactional
    public ResultModel deleteActivityUsers(long activityid,
                                           long userid,
                                           long targetid) {
        // userid is only the sender of the system message; targetid is the user whose sign-up
        // record and answers are removed. The removal does not depend on how begintime relates to
        // the current time.
        ActivityInfo activityInfo = activityInfoMapper.selectById(activityid);
        ResultModel resultModel = new ResultModel();
        if (null == activityInfo) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("不存在的活动");
            return resultModel;
        }

        //取消活动删除报名信息记录、动态、和报名选项记录
        activityRecordMapper.delete(new EntityWrapper<ActivityRecord>().eq("activityid", activityid)
                                                                       .eq("creator", targetid)
                                                                       .eq("action", Constant.ACTIVITYACTION_5903));
        activitySettingUserMapper.delete(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityid)
                                                                                 .eq("userid", targetid));
        //报名被取消，给用户发一条系统消息
        List<Long> reciverids = new ArrayList<>();
        // The removed user receives the system message.
        reciverids.add(targetid);
        AsyncManager.me()
                    .execute(sendMessage(userid, reciverids, activityid, Constant.ACTIVITYACTION_5900, "您报名的活动被取消", commonService, systemMessageService));
        //微信模版推送通知
        Map<Long, String> useridopenid = new HashMap<Long, String>();
        SysUserThirdLk thirdLk = new SysUserThirdLk();
        thirdLk.setUserid(targetid);
        thirdLk.setType(Constant.THIRD_TYPE_ID_2503);
        thirdLk = thirdLkMapper.selectOne(thirdLk);
        // Without a WeChat link for the target, the method returns after the deletes and the
        // system message.
        if (null == thirdLk
            || 0 == thirdLk.getId()) {
            return resultModel;
        }
        useridopenid.put(thirdLk.getUserid(), thirdLk.getOpenid());
        try {
            // Code 5906 selects the template that tells the target their sign-up was removed by
            // the publisher.
            AsyncManager.me()
                        .execute(sendWxMessage(useridopenid, activityInfo, null, 5906, templateInfoMapper, activitySettingUserMapper, activitySettingItemMapper));
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
        }
        // The recorded openid is the target's, so the returned user is the removed participant.
        SysUsers user = getUserInfoByOpenId();
        resultModel.setUser(user);
        return resultModel;
    }

    /**
     * 查看活动的报名选项详情
     *
     * @param activityid 活动id
     * @param userid     用户id
     */
    @Override
    public ResultModel activityUserItemDetail(long activityid,
                                              long userid) {
        ResultModel resultModel = new ResultModel();
        // Loads every answer the user gave for the activity's setting items, then loads each
        // answer's item by id, one query per answer.
        List<ActivitySettingUser> settingUserList = activitySettingUserMapper.selectList(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityid)
                                                                                                                                  .eq("userid", userid));
        List<ActivitySettingUserModel> modelList = new ArrayList<>();
        settingUserList.forEach(settingUser -> {
            ActivitySettingItem item = activitySettingItemMapper.selectById(settingUser.getItemid());
            ActivitySettingUserModel model = new ActivitySettingUserModel();
            //属性复制
            Util.fatherToChild(settingUser, model);
            model.setItem(item);
            //勾选的关联对象变成列表传递
            if (null != item.getLinktype()
                && item.getLinktype() == 30057
                && !StringUtils.isBlank(settingUser.getOtherid())) {
                List<Object> objectList = new ArrayList<>();
                String[] ids = settingUser.getOtherid()
                                          .split(",");
                for (String id : ids) {
                    // A row that does not exist adds null, so the list keeps one slot per id.
                    objectList.add(researchfindingLkMapper.selectById(Long.parseLong(id)));
                }
                model.setOtherObjList(objectList);
            }
            if (null != item.getLinktype()
                && item.getLinktype() == 30017
                && !StringUtils.isBlank(settingUser.getOtherid())) {
                List<Object> objectList = new ArrayList<>();
                String[] ids = settingUser.getOtherid()
                                          .split(",");
                for (String id : ids) {
                    objectList.add(techrequirementLkMapper.selectById(Long.parseLong(id)));
                }
                model.setOtherObjList(objectList);
            }
            if (null != item.getLinktype()
                && item.getLinktype() == 30013
                && !StringUtils.isBlank(settingUser.getOtherid())) {
                List<Object> objectList = new ArrayList<>();
                String[] ids = settingUser.getOtherid()
                                          .split(",");
                for (String id : ids) {
                    objectList.add(intellectualpropertyLkMapper.selectById(Long.parseLong(id)));
                }
                model.setOtherObjList(objectList);
            }
            modelList.add(model);
        });
        resultModel.setData(modelList);
        return resultModel;
    }

    /**
     * 用户报名活动
     * @param settingUserList
     * @param node
     */
    @Override
    @Transactional
    public ResultModel saveActivityjoin(List<ActivitySettingUser> settingUserList,
                                        String node) {
        ResultModel resultModel = new ResultModel();
        // All entries must belong to one sign-up, because the activity id and the user are taken
        // from the first element. An empty list throws IndexOutOfBoundsException.
        long activityid = settingUserList.get(0)
                                         .getActivityid();
        long creator = settingUserList.get(0)
                                      .getUserid();
        settingUserList.stream().forEach(settingUser -> {
            // Each answer's creator is set to its userid before the insert.
            settingUser.setCreator(settingUser.getUserid());
            activitySettingUserMapper.insert(settingUser);
        });
        //活动报名信息插入到人才信息
        activityInfoServiceBak.insertActivityInfoToTalents(settingUserList, node);
        // The sign-up record has action ACTIVITYACTION_5903 and status USERS_TASKTYPE_5300, with
        // no otherid. getTongjicount counts it as people, and getActivityDetail checks it to
        // choose the bottom action. Calling this method again inserts another record and another
        // set of answers.
        ActivityRecord record = new ActivityRecord();
        record.setIssys(1);
        record.setAction(Constant.ACTIVITYACTION_5903);
        record.setStatus(Constant.USERS_TASKTYPE_5300);
        record.setActivityid(activityid);
        record.setActionname("报名活动");
        record.setCreator(creator);
        record.setUpdater(creator);
        activityRecordMapper.insert(record);
        //报名活动，增加积分
        pushIntegralService.addPushIntegralBynormal(settingUserList.get(0)
                                                                   .getCreator(),
                Constant.ACTIVITYACTION_5903, 0f);
        //报名活动，给发布人一条系统消息
        List<Long> reciverids = new ArrayList<>();
        // The activity is read only after the inserts; its creator receives both notifications.
        ActivityInfo activityInfo = activityInfoMapper.selectById(activityid);
        reciverids.add(activityInfo.getCreator());
        AsyncManager.me()
                    .execute(sendMessage(creator, reciverids, activityid, Constant.ACTIVITYACTION_5900, "有人报名了您发布的活动", commonService, systemMessageService));
        //推送消息给发布者
        Map<Long, String> useridopenid = new HashMap<Long, String>();
        SysUserThirdLk thirdLk = new SysUserThirdLk();
        thirdLk.setUserid(activityInfo.getCreator());
        thirdLk.setType(Constant.THIRD_TYPE_ID_2503);
        thirdLk = thirdLkMapper.selectOne(thirdLk);
        // Without a WeChat link for the publisher, the method returns with no user and no track
        // log.
        if (null == thirdLk
            || 0 == thirdLk.getId()) {
            return resultModel;
        }
        useridopenid.put(thirdLk.getUserid(), thirdLk.getOpenid());
        try {
            // Code 5903 needs the record: the task reads its createtime and creator to fill in the
            // sign-up time and the participant's name and phone.
            AsyncManager.me()
                        .execute(sendWxMessage(useridopenid, activityInfo, record, 5903, templateInfoMapper, activitySettingUserMapper, activitySettingItemMapper));
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
        }
        // The user here is resolved from the openid that sendWxMessage recorded for the publisher,
        // and the track log below reads that user's userid and comefrom.
        SysUsers user = getUserInfoByOpenId();
        resultModel.setUser(user);
        //插入纪录
        sysUsersInfoService.saveTrackLog("saveActivityjoin", "活动报名", 0, 0, user.getUserid(), user.getComefrom(), String.valueOf(-1), "", 1);

        return resultModel;
    }

    /**
     * 保存活动录入信息
     * @param activityRecord
     */
    @Override
    public ResultModel saveActivityInput(ActivityRecord activityRecord) {
        // Only the activity's existence is checked. The record then gets linktype 30003, action
        // ACTIVITYACTION_5904 and the activity's current status.
        ResultModel resultModel = new ResultModel();
        ActivityInfo activityInfo = activityInfoMapper.selectById(activityRecord.getActivityid());
        if (null == activityInfo) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("不存在的活动");
            return resultModel;
        }
        activityRecord.setLinktype(30003);
        activityRecord.setAction(Constant.ACTIVITYACTION_5904);
        activityRecord.setActionname("活动录入");
        activityRecord.setStatus(activityInfo.getStatus());
        activityRecord.setIssys(1);
        activityRecord.setUpdater(activityRecord.getCreator());
        // The picture upsert below uses the record id filled in by this insert as infoid, and
        // activityInputList later queries pictures by that id.
        activityRecordMapper.insert(activityRecord);
        //插入或更新图片
        if (!StringUtils.isBlank(activityRecord.getImages())) {
            interviewDataEntryService.upsertSystemPicture(activityRecord.getImages(), activityRecord.getTablename(), activityRecord.getCreator(), activityRecord.getId());
        }
        resultModel.setData(activityRecord);
        return resultModel;
    }

    /**
     * 删除活动记录信息
     * @param connid
     * @param activityid
     * @param userid
     */
    @Override
    public ResultModel deleteActivityInput(Long connid,
                                           Long activityid,
                                           Long userid) {
        ResultModel resultModel = new ResultModel();
        ActivityInfo activityInfo = activityInfoMapper.selectById(activityid);
        if (null == activityInfo) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("不存在的活动");
            return resultModel;
        }
        ActivityRecord activityRecord = new ActivityRecord();
        activityRecord = activityRecordMapper.selectById(connid);
        // The record must exist and belong to the given activity. equals compares the two Long
        // values, so a missing record, or one from another activity, gives code 3351.
        if (null == activityRecord
            || !activityid.equals(activityRecord.getActivityid())) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("不存在的录入记录");
            return resultModel;
        }
        //判断该用户是否有权限删除
        if (!sysUsersInfoService.judgeUserNodeManager(userid, activityInfo.getNode(), 0)
            && userid.longValue() != activityRecord.getCreator().longValue()) {
            // Deletion is allowed for node managers and for the user who created the record;
            // anyone else gets code 3351.
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage("录入的管理权限不足");
            return resultModel;
        }
        //删除录入记录
        activityRecordMapper.deleteById(connid);

        return resultModel;
    }

    /**
     * 查看活动内容
     * @param activityid
     * @param pagenum
     * @param pagesize
     */
    @Override()
    public ResultModel activityInputList(long activityid,
                                         long userid,
                                         Integer pagenum,
                                         Integer pagesize) {
        ResultModel resultModel = new ResultModel();
        List<ActivityRecord> recordList = new ArrayList<>();
        PageModel pageModel = new PageModel();
        Page<ActivityRecordModel> page = new Page<ActivityRecordModel>(pagenum, pagesize);

        // Input records (action ACTIVITYACTION_5904) of the activity are fetched one page at a
        // time through selectPage.
        recordList = activityRecordMapper.selectPage(page,
                                                     new EntityWrapper<ActivityRecord>().eq("activityid", activityid)
                                                                                        .eq("action", Constant.ACTIVITYACTION_5904));
        //判断该用户是否有管理权限
        ActivityInfo activityInfo = activityInfoMapper.selectById(activityid);
        // Manager status is computed once and reused for every record on the page.
        Boolean ifManager = sysUsersInfoService.judgeUserNodeManager(userid, activityInfo.getNode(), 0);
        List<ActivityRecordModel> recordModelList = new ArrayList<>();
        Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, new ActivityRecord().getTablename());
        recordList.forEach(record -> {
            ActivityRecordModel activityRecordModel = new ActivityRecordModel();
            //属性复制
            Util.fatherToChild(record, activityRecordModel);
            // A record is editable by node managers, by its own creator and by the activity's
            // creator. userid is compared with the Long values after unboxing, so a null creator
            // throws.
            if (!ifManager
                && userid != record.getCreator()
                && userid != activityInfo.getCreator()) {

                activityRecordModel.setIshasset(false);
            } else {
                activityRecordModel.setIshasset(true);
            }
            //封装图片
            List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("moduleid", conntypeentry.getItemvalue())
                                                                                                                .eq("isenabled", 1)
                                                                                                                .eq("doctype", Constant.DOC_TYPE_4913)
                                                                                                                .eq("infoid", record.getId()));
            activityRecordModel.setImages(Util.toJson((Object) pictureList));
            // One more query per record loads the author's base info.
            activityRecordModel.setUserModel(userService.getUserBaseInfo(record.getCreator()));
            recordModelList.add(activityRecordModel);
        });

        page.setRecords(recordModelList);
        // The total comes from a count query with the same filters as the page query.
        page.setTotal(activityRecordMapper.selectCount(new EntityWrapper<ActivityRecord>().eq("activityid", activityid)
                                                                                          .eq("action", Constant.ACTIVITYACTION_5904)));
        pageModel.setTotalCount((int) page.getTotal());
        pageModel.setTotalPage((int) page.getPages());
        pageModel.setCurrentPage(pagenum);
        resultModel.setData(recordModelList);
        resultModel.setPage(pageModel);
        return resultModel;
    }

    /**
     * 活动动态新增
     *
     * @param linktype     关联类型
     * @param activityid   活动id
     * @param otherid      记录id
     * @param action       活动动态
     * @param actionname   动态名称
     * @param status       活动状态
     * @param issys        是否系统生成
     * @param creator      创建人
     */
    private Integer insertActivityRecord(Integer linktype,
                                         Long activityid,
                                         Long otherid,
                                         Integer action,
                                         String actionname,
                                         Integer status,
                                         Integer issys,
                                         Long creator) {
        // Returns what the mapper insert returns, which is the affected row count rather than the
        // new id.
        ActivityRecord activityRecord = new ActivityRecord();
        activityRecord.setLinktype(linktype);
        activityRecord.setActivityid(activityid);
        activityRecord.setOtherid(otherid);
        activityRecord.setAction(action);
        activityRecord.setActionname(actionname);
        activityRecord.setStatus(status);
        activityRecord.setIssys(issys);
        activityRecord.setCreator(creator);
        activityRecord.setUpdater(creator);
        return activityRecordMapper.insert(activityRecord);

    }

    /**
     * 活动关键数据统计
     * @param key 统计项：harvest、need、patent、people、school、company
     * @param activityid 活动ID
     */
    private Map<String, Object> getTongjicount(String key,
                                               Long activityid) {
        // Every result has a key entry, and value and name are added only for the six known keys,
        // so an unknown key yields a map with key alone.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("key", key);
        switch (key) {
            case "harvest":
                // Harvest counts ids, not rows: each answer with linktype 30057 and a non-empty
                // itemvalue adds the number of comma-separated entries in its otherid. Example:
                // otherids 3,7 and 9 give 3. Splitting an empty otherid yields one element, so it
                // still adds 1, and a null otherid throws.
                List<ActivitySettingUser> harvestList = activitySettingUserMapper.selectList(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityid)
                                                                                                                                     .eq("linktype", 30057)
                                                                                                                                     .ne("itemvalue", ""));
                Integer harvestcount = 0;
                if (CollectionUtils.isNotEmpty(harvestList)) {
                    for (ActivitySettingUser settingUser : harvestList) {
                        String[] s = settingUser.getOtherid()
                                                .split(",");
                        if (s.length > 0) {
                            harvestcount += s.length;
                        }
                    }
                }
                map.put("value", harvestcount < 0 ? 0 : harvestcount);
                map.put("name", "成果数");
                break;
            case "need":
                // Same counting as for harvest, applied to answers with linktype 30017.
                List<ActivitySettingUser> needList = activitySettingUserMapper.selectList(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityid)
                                                                                                                                  .eq("linktype", 30017)
                                                                                                                                  .ne("itemvalue", ""));
                Integer needcount = 0;
                if (CollectionUtils.isNotEmpty(needList)) {
                    for (ActivitySettingUser settingUser : needList) {
                        String[] s = settingUser.getOtherid()
                                                .split(",");
                        if (s.length > 0) {
                            needcount += s.length;
                        }
                    }
                }
                map.put("value", needcount < 0 ? 0 : needcount);
                map.put("name", "需求数");
                break;
            case "patent":
                // Same counting as for harvest, applied to answers with linktype 30013.
                List<ActivitySettingUser> patentList = activitySettingUserMapper.selectList(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityid)
                                                                                                                                    .eq("linktype", 30013)
                                                                                                                                    .ne("itemvalue", ""));
                Integer patentcount = 0;
                if (CollectionUtils.isNotEmpty(patentList)) {
                    for (ActivitySettingUser settingUser : patentList) {
                        String[] s = settingUser.getOtherid()
                                                .split(",");
                        if (s.length > 0) {
                            patentcount += s.length;
                        }
                    }
                }
                map.put("value", patentcount < 0 ? 0 : patentcount);
                map.put("name", "专利数");
                break;
            case "people":
                // People is the number of sign-up records, so a user with two records is counted
                // twice.
                List<ActivityRecord> recordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>().eq("activityid", activityid)
                                                                                                                      .eq("action", Constant.ACTIVITYACTION_5903));
                if (CollectionUtils.isNotEmpty(recordList)) {
                    map.put("value", recordList.size());
                    map.put("name", "活动人数");
                } else {
                    map.put("value", 0);
                    map.put("name", "活动人数");
                }
                break;
            case "school":
                // School and company count the answers whose itemvalue is exactly the given text,
                // one per answer row. The null check turns a null count into 0.
                Integer schoolcount = activitySettingUserMapper.selectCount(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityid)
                                                                                                                    .eq("itemvalue", "高校"));
                map.put("value", schoolcount == null ? 0 : schoolcount.intValue());
                map.put("name", "高校数");
                break;
            case "company":
                Integer companycount = activitySettingUserMapper.selectCount(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityid)
                                                                                                                     .eq("itemvalue", "企业"));
                map.put("value", companycount == null ? 0 : companycount.intValue());
                map.put("name", "企业数");
                break;
        }
        return map;
    }

    /**
     * 系统消息异步线程类
     * @param creator
     * @param reciverids
     * @param targetid
     * @param type
     * @param resultmark
     * @param commonService
     * @param systemMessageService
     */
    public static TimerTask sendMessage(Long creator,
                                        List<Long> reciverids,
                                        Long targetid,
                                        Integer type,
                                        String resultmark,
                                        CommonServiceImpl commonService,
                                        SystemMessageServiceImpl systemMessageService) {
        // The task is built in a static method, so every dependency is passed in; nothing is sent
        // until AsyncManager runs it.
        return new TimerTask() {

            @Override
            public void run() {
                //给每个接收人发送一条系统消息
                SysMessage sysMessage = new SysMessage();
                sysMessage.setType(type);
                // The module type comes from the activity table's type entry and is left unset
                // when no entry is found.
                Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, new ActivityInfo().getTablename());
                if (null != typeentry) {
                    sysMessage.setModuleType(typeentry.getItemvalue());
                }
                sysMessage.setTargetid(targetid);
                sysMessage.setCreator(creator);
                sysMessage.setResultmark(resultmark);
                // One SysMessage instance is reused, and insertSysMessage is called once per
                // receiver. An empty list therefore sends nothing, and a repeated id sends twice.
                for (Long reciverid : reciverids) {
                    //使用同一个消息模型变更reciverid进行多次调用
                    systemMessageService.insertSysMessage(sysMessage, creator, reciverid);
                }
            }

        };
    }

    /**
     * 微信消息异步线程类
     * @param useridopenid     通知对象
     * @param activityInfo     活动信息
     * @param record           用户报名信息
     * @param code             消息模板编码
     * @param templateInfoMapper
     * @param activitySettingUserMapper
     * @param activitySettingItemMapper
     * @throws Exception
     */
    public static TimerTask sendWxMessage(Map<Long, String> useridopenid,
                                          ActivityInfo activityInfo,
                                          ActivityRecord record,
                                          int code,
                                          WechatTemplateInfoMapper templateInfoMapper,
                                          ActivitySettingUserMapper activitySettingUserMapper,
                                          ActivitySettingItemMapper activitySettingItemMapper) throws Exception {
        //在调用线程上记下接收人openid，调用方随后用getUserInfoByOpenId读取
        useridopenid.values().forEach(openid -> Util.USER_OPEN_ID.set(openid));
        // The thread-local is set on the caller's thread while the task is built, before the task
        // ever runs. With several receivers, each set replaces the previous one, so only the last
        // openid in the map's iteration order remains.
        return new TimerTask() {
            @Override
            public void run() {
                //发送模版消息
                if (MapUtils.isEmpty(useridopenid)) {
                    // An empty map sends nothing, and in that case no thread-local value was set
                    // either.
                    return;
                }
                String accessToken = null;
                //优先使用未过期的缓存accessToken，否则重新获取
                try {
                    // The static Constant.accessToken is reused while the current time is not
                    // after Constant.tokenDate; otherwise a token is fetched for the activity's
                    // node. If fetching fails, the stack trace is printed and every message of
                    // this task is dropped.
                    if (null != Constant.accessToken
                        && !new Date().after(Constant.tokenDate)) {
                        accessToken = Constant.accessToken;
                    } else {
                        accessToken = WechatAllUtil.getAccessToken(activityInfo.getNode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The request URL is the WeChat template-send endpoint under getApiBase, with the
                // token as a query parameter.
                String requestUrl = WechatAllUtil.getApiBase() + "/cgi-bin/message/template/send?access_token=" + accessToken;
                //调微信模板消息发送多条
                WechatTemplateInfo templateInfo = new WechatTemplateInfo();
                templateInfo.setCode(code);
                // The template row whose code equals the message code supplies the template id and
                // a URL in which ACTIVITYID is replaced by the activity id.
                templateInfo = templateInfoMapper.selectOne(templateInfo);
                List<TemplateMessage> templateMessageList = new ArrayList<TemplateMessage>();
                // Only codes 5902, 5903, 5905 and 5906 build messages; any other code sends
                // nothing.
                switch (code) {
                    case 5902:
                        for (Map.Entry<Long, String> entry : useridopenid.entrySet()) {
                            TemplateMessage tplMsg = new TemplateMessage();//new出模板对象
                            Map<String, String> dataMap = new HashMap<String, String>();
                            dataMap.put("first", "你参与的活动已被管理员取消啦");
                            dataMap.put("keyword1", activityInfo.getName());
                            // keyword2 is the begin and end time joined by 至. keyword3 is the
                            // address with every slash removed, followed by the detail: addr A/B
                            // with detail 12 gives AB 12. A blank addr gives an empty keyword3.
                            dataMap.put("keyword2", Util.dateFormat2(activityInfo.getBegintime()) + "至" + Util.dateFormat2(activityInfo.getEndtime()));
                            dataMap.put("keyword3", StringUtils.isBlank(activityInfo.getAddr()) ? "" : activityInfo.getAddr()
                                                                                                                  .replace("/", "") + " "
                                                                                                        + activityInfo.getAddrdetail());
                            dataMap.put("remark", "请您及时查看并处理");
                            tplMsg.setTemplateId(templateInfo.getTplId());
                            tplMsg.setUrl(templateInfo.getUrl()
                                                      .replace("ACTIVITYID", activityInfo.getId() + ""));
                            tplMsg.setDataMap(dataMap);
                            //用户openid
                            tplMsg.setOpenid(entry.getValue());
                            templateMessageList.add(tplMsg);
                        }
                        for (TemplateMessage message : templateMessageList) {
                            // Messages are posted one by one with toString() as the body, and the
                            // responses are not inspected.
                            WechatAllUtil.httpRequest(requestUrl, "POST", message.toString());
                        }
                        break;
                    case 5903:
                        for (Map.Entry<Long, String> entry : useridopenid.entrySet()) {
                            TemplateMessage tplMsg = new TemplateMessage();//new出模板对象
                            Map<String, String> dataMap = new HashMap<String, String>();
                            dataMap.put("first", "你发布的活动有人报名啦");
                            // keyword1 is the sign-up record's createtime. keyword2 and keyword3
                            // are filled only if the participant answered the node's items titled
                            // 姓名 and 电话.
                            dataMap.put("keyword1", Util.dateFormat2(record.getCreatetime()));
                            //添加报名用户信息
                            List<Long> itemid = new ArrayList<>();
                            // The node's items and the participant's answers are queried again for
                            // every entry in the map.
                            List<ActivitySettingItem> itemList = activitySettingItemMapper.selectList(new EntityWrapper<ActivitySettingItem>().eq("node", activityInfo.getNode()));
                            Map<Long, String> keymap = new HashedMap();
                            itemList.forEach(item -> {
                                if ("姓名".equals(item.getText()) || "电话".equals(item.getText())) {
                                    itemid.add(item.getId());
                                    keymap.put(item.getId(), item.getText());
                                }
                            });
                            List<ActivitySettingUser> settingUserList = activitySettingUserMapper.selectList(new EntityWrapper<ActivitySettingUser>().eq("activityid", activityInfo.getId())
                                                                                                                                                    .eq("userid", record.getCreator())
                                                                                                                                                    .in("itemid", itemid));
                            settingUserList.forEach(settingUser -> {
                                // keymap holds exactly the ids used in the in filter, so every
                                // returned answer has a text in it.
                                if (keymap.get(settingUser.getItemid())
                                          .equals("姓名")) {
                                    dataMap.put("keyword2", settingUser.getItemvalue());
                                } else if (keymap.get(settingUser.getItemid())
                                                 .equals("电话")) {
                                    dataMap.put("keyword3", settingUser.getItemvalue());
                                }
                            });
                            dataMap.put("remark", "请您及时审核报名消息并处理");
                            tplMsg.setTemplateId(templateInfo.getTplId());
                            tplMsg.setUrl(templateInfo.getUrl()
                                                      .replace("ACTIVITYID", activityInfo.getId() + ""));
                            tplMsg.setDataMap(dataMap);
                            //用户openid
                            tplMsg.setOpenid(entry.getValue());
                            templateMessageList.add(tplMsg);
                        }
                        for (TemplateMessage message : templateMessageList) {
                            WechatAllUtil.httpRequest(requestUrl, "POST", message.toString());
                        }
                        break;
                    case 5905:
                        for (Map.Entry<Long, String> entry : useridopenid.entrySet()) {
                            TemplateMessage tplMsg = new TemplateMessage();//new出模板对象
                            Map<String, String> dataMap = new HashMap<String, String>();
                            dataMap.put("first", "你发布的活动有人取消报名啦");
                            dataMap.put("keyword1", activityInfo.getName());
                            // Uses the same fields as the cancellation template, with a different
                            // first line.
                            dataMap.put("keyword2", Util.dateFormat2(activityInfo.getBegintime()) + "至" + Util.dateFormat2(activityInfo.getEndtime()));
                            dataMap.put("keyword3", StringUtils.isBlank(activityInfo.getAddr()) ? "" : activityInfo.getAddr()
                                                                                                                  .replace("/", "") + " "
                                                                                                        + activityInfo.getAddrdetail());
                            dataMap.put("remark", "请您及时查看并处理");
                            tplMsg.setTemplateId(templateInfo.getTplId());
                            tplMsg.setUrl(templateInfo.getUrl()
                                                      .replace("ACTIVITYID", activityInfo.getId() + ""));
                            tplMsg.setDataMap(dataMap);
                            //用户openid
                            tplMsg.setOpenid(entry.getValue());
                            templateMessageList.add(tplMsg);
                        }
                        for (TemplateMessage message : templateMessageList) {
                            WechatAllUtil.httpRequest(requestUrl, "POST", message.toString());
                        }
                        break;
                    case 5906:
                        for (Map.Entry<Long, String> entry : useridopenid.entrySet()) {
                            TemplateMessage tplMsg = new TemplateMessage();//new出模板对象
                            Map<String, String> dataMap = new HashMap<String, String>();
                            dataMap.put("first", "你参与的活动被管理员取消报名啦");
                            dataMap.put("keyword1", activityInfo.getName());
                            dataMap.put("keyword2", Util.dateFormat2(activityInfo.getBegintime()) + "至" + Util.dateFormat2(activityInfo.getEndtime()));
                            // keyword3 is fixed text here instead of the address.
                            dataMap.put("keyword3", "发布者删除");
                            dataMap.put("remark", "请您及时查看并处理");
                            tplMsg.setTemplateId(templateInfo.getTplId());
                            tplMsg.setUrl(templateInfo.getUrl()
                                                      .replace("ACTIVITYID", activityInfo.getId() + ""));
                            tplMsg.setDataMap(dataMap);
                            //用户openid
                            tplMsg.setOpenid(entry.getValue());
                            templateMessageList.add(tplMsg);
                        }
                        for (TemplateMessage message : templateMessageList) {
                            WechatAllUtil.httpRequest(requestUrl, "POST", message.toString());
                        }
                        break;
                }
            }
        };
    }

    /**
     * 根据openid获取用户信息
     * @return
     */
    public SysUsers getUserInfoByOpenId() {
        // Reads and then clears the openid recorded on this thread, so a second call returns a
        // blank SysUsers. An empty or missing openid also gives a blank SysUsers, and no query is
        // made.
        SysUsers user = new SysUsers();
        //只读取本线程本次记下的openid
        String openid = Util.USER_OPEN_ID.get();
        Util.USER_OPEN_ID.remove();
        if (StringUtils.isNotEmpty(openid)) {
            user = thirdLkMapper.getUserByOpenId(openid);
        }
        return user;
    }

    @Override
    public String getUsernameByOrgname(String orgName) {
        // Hands the username lookup for an organisation name to the users mapper.
        String userName = sysUsersMapper.getUsernameByOrgname(orgName);
        return userName;
    }


}
