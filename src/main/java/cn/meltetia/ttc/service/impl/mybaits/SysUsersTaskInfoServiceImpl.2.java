package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.AuthoGroupLkMapper;
import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.AuthoGroupLk;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.model.datatools.task.SysUsersTaskRecordModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.common.SystemMessageServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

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
            ResultModel resultModel = new ResultModel<>();
            Integer[] chechStatusArr = {-1, 0, 1, -2};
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

        ResultModel resultModel = getStatusTaskList(userid, taskStatus, node, querytype, tasktype, keyword, pagenum, pagesize);
        // An empty page returns early, so no resource, search or permission lookups run.
        if (resultModel.getPage().getTotalCount() == 0) {
            return resultModel;
        }
        List<SysUsersTaskInfo> usersTaskInfoList = (List<SysUsersTaskInfo>) resultModel.getData();
        List<Long> taskidList = new ArrayList<>();
        for (SysUsersTaskInfo sy : usersTaskInfoList) {
            taskidList.add(sy.getId());
        }
        List<Resourcelibrary> resourcelibraryList = new ArrayList<>();
        // The resource query runs only when there are task ids to match.
        if (taskidList.size() != 0) {
            resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().in("otherid", taskidList).orderBy("createtime", false));
        }
        org.springframework.data.domain.Page<ElasticSearchTTCModel> pagelist = null;
        // Resource ids are joined with commas and the trailing comma is trimmed, so ids 7 and 9
        // become "7,9".
        String uniqueStr = "";
        Map<String, String> resourcelibraryMap = new HashMap<>();
        for (Resourcelibrary resourcelibrary : resourcelibraryList) {
            uniqueStr += resourcelibrary.getId() + ",";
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
            nodeClassificationLk = nodeClassificationLkMapper.selectOne(nodeClassificationLk);
            filterModel.setFiltergroupid(nodeClassificationLk.getClaid() + "");
            filterModel.setUnique(uniqueStr);
            filterModel.setSortKeys("unique,DESC");
            // Only the first pagesize hits are fetched from offset 0, ordered by unique
            // descending.
            pagelist = searchService.getResourcelist(filterModel, 0, pagesize, new HashSet<String>(), "0", 0);
        }

        PageModel pageModel1 = new PageModel();

        // With no linked resources there is no search result, and the list falls back to empty.
        List<ElasticSearchTTCModel> list = null == pagelist ? null : pagelist.getContent();
        if (null != list) {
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
        Page<SysUsersTaskInfo> page = new Page<>(pagenum, pagesize);
        PageModel pageModel = null;
        // A blank taskStatus gives an empty status list. Otherwise each comma-separated value
        // becomes one entry.
        if (!StringUtils.isBlank(taskStatus)) {
            for (String status : taskStatus.split(",")) {
                taskStatusList.add(status);
            }
        }
        // Querytype 0 lists all tasks, 1 lists tasks with action 5320 and 2 lists tasks with
        // action 5321. Any other value leaves both data and page unset.
        switch (querytype) {
            case 0: // 全部
                pageModel = new PageModel();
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
        for (SysUsersTaskInfo su : usersTaskInfoList) {
            taskMap.put(su.getId() + "", su);
        }
        // Each search hit is mapped back to its task in two steps. The hit's unique value is a
        // resource id, resourcelibraryMap turns it into the otherid (the task id), and taskMap
        // turns that into the task.
        SysUsersTaskInfo newTaskInfo = taskMap.get(resourcelibraryMap.get(elasticSearchTTCModel.getUnique()));
        elasticSearchTTCModel.setOtherObj(newTaskInfo);
        SysUsersTaskInfo su = (SysUsersTaskInfo) elasticSearchTTCModel.getOtherObj();
        // Display labels come from Constant.itemvalueMap, keyed by the stored code.
        if (null != su.getOpentype()) su.setOpentypeCHN(Constant.itemvalueMap.get(su.getOpentype()).getItemkey());
        if (!StringUtils.isBlank(su.getCooperationmodel()))
            su.setCooperationmodelCHN(Constant.itemvalueMap.get(Integer.parseInt(su.getCooperationmodel())).getItemkey());
        if (null != su.getTasktype() && Constant.itemvalueMap.get(su.getTasktype()) != null)
            su.setTasktypeCHN(Constant.itemvalueMap.get(su.getTasktype()).getItemkey());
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
            List<SysUsers> sysUsersList = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq("isenabled", 1).in("userid", docvalues));
            su.setOpentowho(Util.listToJson(sysUsersList));
        }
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
                th.start();
            }
        }

        if (!StringUtils.isBlank(usersTaskRecordModel.getImages())) {
            // The images text is a JSON array of SystemPicture objects. The module id comes from
            // the typeentry row for this record table.
            List<SystemPicture> systemPictureList = Util.fromJson2List(usersTaskRecordModel.getImages(), SystemPicture[].class);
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
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourceid);
            resourceid = resourcelibrary.getOtherid();
        }
        ResultModel resultModel = new ResultModel<>();
        List<UserModel> sysUsersList = new ArrayList<>();
        PageModel pageModel = new PageModel();
        Page<UserModel> page = new Page<>(pagenum, pagesize);
        SysUsersTaskInfo usersTaskInfo = sysUsersTaskInfoMapper.selectById(resourceid);
        sysUsersList = sysUsersTaskInfoMapper.getTaskUsersList(page, resourceid, usersTaskInfo.getCreator());
        page.setRecords(sysUsersList);
        page.setTotal(sysUsersTaskInfoMapper.getTaskUsersCount(resourceid, usersTaskInfo.getCreator()).intValue());
        pageModel.setTotalCount((int) page.getTotal());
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
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourceid);
            resourceid = resourcelibrary.getOtherid();

        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SysUsersTaskInfo taskInfo = sysUsersTaskInfoMapper.selectById(resourceid);
        ResultModel resultModel = new ResultModel<>();
        // 节点管理员、任务创建者或本人可查看
        if (sysUsersInfoService.judgeUserNodeManager(userid, taskInfo.getNode(), 0)
                || taskInfo.getCreator().longValue() == userid || userid == clickuserid) {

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
            resultModel.setData(false);
        }
        return resultModel;
    }

}
