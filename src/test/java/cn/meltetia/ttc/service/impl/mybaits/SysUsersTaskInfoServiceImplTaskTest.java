/*
 * Integration tests for publishing, changing, listing, joining and finishing tasks through
 * SysUsersTaskInfoServiceImpl. Each test builds rows through mappers with names suffixed by n and
 * a nine-digit node code starting with "7". Most then go through insertOrUpdate, either with a
 * task form or with a task record. Each test checks the side rows that insertOrUpdate writes:
 * resource, index document, reward, record, points, invitations, messages and pictures. Each test
 * except the finishing test runs in a transaction; that one runs without one because its messages
 * are written on other threads.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.AuthoGroupLkMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUsersConsumeRecordMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.dao.SysUsersTaskWhiteMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.AuthoGroupLk;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersConsumeRecord;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import cn.meltetia.ttc.entity.SysUsersTaskWhite;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.task.SysUsersTaskRecordModel;
import cn.meltetia.ttc.repository.ResourceRepository;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/** Publishing, changing, listing and joining tasks. */
@Transactional
public class SysUsersTaskInfoServiceImplTaskTest extends ContextTest {

    @Autowired private SysUsersTaskInfoServiceImpl service;
    @Autowired private SysUsersTaskInfoMapper taskMapper;
    @Autowired private SysUsersTaskRecordMapper recordMapper;
    @Autowired private SysUsersTaskWhiteMapper whiteMapper;
    @Autowired private ResourcelibraryMapper resourceMapper;
    @Autowired private DemandRewardMapper rewardMapper;
    @Autowired private SysMessageMapper messageMapper;
    @Autowired private SysUsersConsumeRecordMapper consumeMapper;
    @Autowired private SysUsersMapper usersMapper;
    @Autowired private OrganizationInfoMapper orgMapper;
    @Autowired private ConnOrgLkMapper connOrgLkMapper;
    @Autowired private ResDtLkMapper resDtLkMapper;
    @Autowired private LabelIntelligentConnectionMapper labelMapper;
    @Autowired private SystemPictureMapper pictureMapper;
    @Autowired private AuthoGroupLkMapper authoGroupLkMapper;
    @Autowired private NodeMapper nodeMapper;
    @Autowired private NodeClassificationLkMapper nodeClassMapper;
    @Autowired private ResourceRepository resourceRepository;
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;

    /**
     * The per-instance suffix keeps titles unique, so queries by title or name only see rows made
     * in this test.
     */
    private final String n = String.valueOf(System.nanoTime());
    /**
     * Starting with "7" keeps this node apart from the "6…" codes of the reward tests, while still
     * leaving a nine-digit number for Long.parseLong.
     */
    private final String node = "7" + n.substring(n.length() - 8);

    /**
     * Unlike the reward tests, the user's comefrom is set to this node.
     */
    private long user(String name) {
        SysUsers u = new SysUsers().setUsername(name + n).setMobile(name + n).setComefrom(node).setIsenabled(1);
        usersMapper.insert(u);
        return u.getUserid();
    }

    /**
     * This must run before publishing under node in the tests that later search or list by node.
     */
    private void classifiedNode() {
        nodeMapper.insert(new Node().setId(node).setName("node" + node));
        NodeClassificationLk lk = new NodeClassificationLk();
        lk.setNode(node);
        lk.setClaid((int) (System.nanoTime() % 1000000000L));
        lk.setIsactive(1);
        nodeClassMapper.insert(lk);
    }

    /**
     * This builds a public (5310) task form of type 5350 with cooperation model 7801. Those values
     * show in lists as "技术需求" and "技术开发". The permission value ",1,,2," comes back as "1,2" in
     * by6.
     */
    private SysUsersTaskInfo form(String name, long creator, long companyid) {
        SysUsersTaskInfo t = new SysUsersTaskInfo();
        t.setProjectname(name + n);
        t.setTaskintroduction("介绍" + n);
        t.setCooperationmodel("7801");
        t.setTasktype(5350);
        t.setOpentype(5310);
        t.setCompanyid(companyid);
        t.setPermissionvalue(",1,,2,");
        t.setCreator(creator);
        t.setUpdater(creator);
        return t;
    }

    /**
     * The first resource whose otherid is the task id is returned; get(0) throws if publishing
     * made none.
     */
    private Resourcelibrary resourceOf(long taskid) {
        return resourceMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("otherid", taskid)).get(0);
    }

    /**
     * Publishing under a classified node sets status 5300 and linktype 30094. It writes the
     * resource, an index document, a ResDtLk row for the connection, a -4 reward, a 5320 record
     * and 10 points (item 2662). It also creates an enabled invitation with a message, a resource
     * picture and a label row. A second form with the same name and company returns null. A change
     * keyed by the resource id renames the task, resource and document and replaces the
     * invitations.
     */
    @Test
    public void publishingADemandStoresItsResourceRewardRecordPointsAndInvitations() {
        classifiedNode();
        long creator = user("c"), invited = user("i");
        OrganizationInfo org = new OrganizationInfo().setName("企业" + n);
        orgMapper.insert(org);
        // The connection id is reduced mod 1,000,000,000 to stay small; the service is expected to
        // copy it onto the ResDtLk row.
        long connid = System.nanoTime() % 1000000000L;
        ConnOrgLk col = new ConnOrgLk();
        col.setConnid(connid);
        col.setOrgid(org.getId());
        connOrgLkMapper.insert(col);
        SysUsersTaskInfo t = form("需求", creator, org.getId());
        t.setConnid(connid);
        t.setLabelname("标签" + n);
        t.setOpentowho(String.valueOf(invited));
        // This one-element picture list ends up as a picture on the resource id with module 30001.
        t.setImages("[{\"photoName\":\"p" + n + "\",\"isenabled\":1}]");

        SysUsersTaskInfo saved = service.insertOrUpdate(t, node);

        SysUsersTaskInfo row = taskMapper.selectById(saved.getId());
        assertEquals(Integer.valueOf(5300), row.getTaskstatus());
        assertEquals(Integer.valueOf(30094), row.getLinktype());
        Resourcelibrary res = resourceOf(saved.getId());
        assertEquals(Integer.valueOf(1), res.getRestype());
        assertEquals("需求" + n, res.getTitle());
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        assertEquals(String.valueOf(res.getId()), resourceRepository.findByTitle("需求" + n).get(0).getUnique());
        ResDtLk lk = resDtLkMapper.selectList(new EntityWrapper<ResDtLk>().eq("connid", connid)).get(0);
        assertEquals(res.getId(), lk.getResid());
        assertEquals(Integer.valueOf(30094), lk.getLinkcode());
        DemandReward reward = rewardMapper.selectList(new EntityWrapper<DemandReward>().eq("demandname", "需求" + n)).get(0);
        assertEquals(res.getId(), reward.getResid());
        assertEquals(Integer.valueOf(-4), reward.getDemandstatus());
        SysUsersTaskRecord rec = recordMapper.selectList(new EntityWrapper<SysUsersTaskRecord>().eq("taskid", saved.getId())).get(0);
        assertEquals(Integer.valueOf(5320), rec.getAction());
        assertEquals(10f, consumeMapper.selectList(new EntityWrapper<SysUsersConsumeRecord>().eq("userid", creator).eq("itemid", 2662)).get(0).getPushintegral(), 0);
        assertEquals(1, whiteMapper.selectCount(new EntityWrapper<SysUsersTaskWhite>().eq("taskid", saved.getId()).eq("userid", invited).eq("isenabled", 1)).intValue());
        SysMessage msg = messageMapper.selectList(new EntityWrapper<SysMessage>().eq("reciverid", invited)).get(0);
        assertEquals(saved.getId(), msg.getTargetid());
        assertEquals(Integer.valueOf(30094), msg.getModuleType());
        assertEquals(1, pictureMapper.selectCount(new EntityWrapper<SystemPicture>().eq("infoid", res.getId()).eq("moduleid", 30001)).intValue());
        assertEquals(1, labelMapper.selectCount(new EntityWrapper<LabelIntelligentConnection>().eq("backup", res.getId()).eq("labelname", "标签" + n)).intValue());

        // the same name again for the same company is refused
        assertNull(service.insertOrUpdate(form("需求", creator, org.getId()), node));

        // a change comes with the resource id; the resource and its index document follow it, and a
        // new invitation list replaces the old one
        long other = user("o");
        SysUsersTaskInfo change = form("改", creator, org.getId());
        // Outside TONGLU a change is keyed by the resource id, not the task id; the TONGLU test
        // below passes the task id instead.
        change.setId(res.getId());
        change.setOpentowho(String.valueOf(other));
        service.insertOrUpdate(change, node);
        assertEquals("改" + n, taskMapper.selectById(saved.getId()).getProjectname());
        assertEquals("改" + n, resourceMapper.selectById(res.getId()).getTitle());
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        // The old title no longer matches, so the index document was updated in place rather than
        // added alongside.
        assertTrue(resourceRepository.findByTitle("需求" + n).isEmpty());
        assertEquals(1, resourceRepository.findByTitle("改" + n).size());
        assertEquals(0, whiteMapper.selectCount(new EntityWrapper<SysUsersTaskWhite>().eq("userid", invited).eq("isenabled", 1)).intValue());
        assertEquals(1, whiteMapper.selectCount(new EntityWrapper<SysUsersTaskWhite>().eq("userid", other).eq("isenabled", 1)).intValue());
    }

    /**
     * Under TONGLU the form is stored as given. A repeat name comes back with the remark "已存在同名需求"
     * rather than null. A change keyed by the task id overwrites the name and contactor and resets
     * tonglucheckstatus to 0.
     */
    @Test
    public void tongluDemandsAreStoredOnceByNameAndChangedById() {
        String tonglu = "330122000";
        long creator = user("c");
        SysUsersTaskInfo t = form("桐庐", creator, 1L);
        t.setImages("[{\"photoName\":\"p" + n + "\",\"isenabled\":1}]");
        SysUsersTaskInfo saved = service.insertOrUpdate(t, tonglu);
        assertEquals(Integer.valueOf(5350), taskMapper.selectById(saved.getId()).getTasktype());
        assertEquals(1, service.getTechDemand(saved.getId().intValue()).getPhotoList().size());
        // Passing -1 as the id excludes no row, so the name matches; passing the saved id excludes
        // the task itself, so no duplicate is found.
        assertTrue(service.isSameProjectExist("桐庐" + n, -1, 330122000L));
        assertFalse(service.isSameProjectExist("桐庐" + n, saved.getId(), 330122000L));
        assertFalse(service.isSameProjectExist("无" + n, -1, 330122000L));

        assertEquals("已存在同名需求", service.insertOrUpdate(form("桐庐", creator, 1L), tonglu).getRemark());
        // The keyword "{keyword}" is passed as the literal text; the creator still sees its own
        // task first.
        List<SysUsersTaskInfo> mine = (List<SysUsersTaskInfo>) service.getTaskList(creator, "", tonglu, 1, 0, "{keyword}", 1, 10).getData();
        assertEquals(saved.getId(), mine.get(0).getId());

        SysUsersTaskInfo change = form("桐庐改", creator, 1L);
        change.setId(saved.getId());
        change.setContactor("联系人");
        service.insertOrUpdate(change, tonglu);
        SysUsersTaskInfo row = taskMapper.selectById(saved.getId());
        assertEquals("桐庐改" + n, row.getProjectname());
        assertEquals("联系人", row.getContactor());
        assertEquals(Integer.valueOf(0), row.getTonglucheckstatus());
    }

    @Test
    public void resubmittingADemandCreatesOrUpdatesItAndDeletingRemovesItsRecords() {
        // The first call creates the company by name as well as the task.
        SysUsersTaskInfo first = service.resubmitDemand("重提" + n, "公司" + n, 5f, "甲", "1", "内容");
        assertEquals("公司" + n, orgMapper.selectById(first.getCompanyid()).getName());
        // The same project and company name updates the existing task: it keeps the id, takes the
        // new contactor and resets tonglucheckstatus to 0.
        SysUsersTaskInfo again = service.resubmitDemand("重提" + n, "公司" + n, 6f, "乙", "2", "新内容");
        assertEquals(first.getId(), again.getId());
        SysUsersTaskInfo row = taskMapper.selectById(first.getId());
        assertEquals("乙", row.getContactor());
        assertEquals(Integer.valueOf(0), row.getTonglucheckstatus());

        SysUsersTaskRecord r = new SysUsersTaskRecord();
        r.setTaskid(first.getId());
        r.setAction(5320);
        recordMapper.insert(r);
        // Deleting by name and company id removes the task and the record inserted just above.
        service.deleteUserTask("重提" + n, row.getCompanyid());
        assertNull(taskMapper.selectById(first.getId()));
        assertEquals(0, recordMapper.selectCount(new EntityWrapper<SysUsersTaskRecord>().eq("taskid", first.getId())).intValue());
    }

    @Test
    @Transactional(propagation = Propagation.NOT_SUPPORTED) // the finish messages are sent on threads of their own
    public void finishingATaskTellsEveryoneWhoJoinedIt() throws InterruptedException {
        long creator = user("c"), joiner = user("j");
        SysUsersTaskInfo task = form("结束", creator, 1L);
        // The task is inserted directly, with no resource, and the join and finish records are
        // keyed by its task id.
        taskMapper.insert(task);
        SysUsersTaskRecordModel join = new SysUsersTaskRecordModel();
        join.setTaskid(task.getId());
        join.setAction(5321);
        join.setCreator(joiner);
        service.insertOrUpdate(join, new ResultModel());
        SysUsersTaskRecordModel finish = new SysUsersTaskRecordModel();
        finish.setTaskid(task.getId());
        finish.setAction(5325);
        finish.setCreator(creator);
        service.insertOrUpdate(finish, new ResultModel());
        // Status 5302 is written before the messages go out.
        assertEquals(Integer.valueOf(5302), taskMapper.selectById(task.getId()).getTaskstatus());
        EntityWrapper<SysMessage> told = new EntityWrapper<>();
        told.eq("reciverid", joiner).eq("resultmark", "已结束任务:结束" + n);
        // The check polls up to 50 times at 100 ms (about 5 s) for the message written on another
        // thread.
        for (int i = 0; i < 50 && messageMapper.selectCount(told) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, messageMapper.selectCount(told).intValue());
    }

    @Test
    public void taskListsShowTheTasksWithTheirNamesAndWhatTheUserMayDo() {
        classifiedNode();
        long creator = user("c"), joiner = user("j");
        // The nanoTime company id matches no organisation, so these tasks belong only to this
        // test's company query.
        long company = System.nanoTime(); // published without a connection (connid null)
        SysUsersTaskInfo pub = service.insertOrUpdate(form("公开", creator, company), node);
        SysUsersTaskInfo priv = form("私密", creator, company);
        priv.setOpentype(5311);
        service.insertOrUpdate(priv, node);
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);

        // The joiner only sees the public task; the 5311 task is hidden, so the total is 1.
        ResultModel all = service.getTaskList(joiner, "", node, 0, 0, "", 1, 10);
        assertEquals(1, all.getPage().getTotalCount());
        List<ElasticSearchTTCModel> hits = (List<ElasticSearchTTCModel>) all.getData();
        SysUsersTaskInfo shown = (SysUsersTaskInfo) hits.get(0).getOtherObj();
        assertEquals(pub.getId(), shown.getId());
        assertEquals("已创建", shown.getTaskstatusCHN());
        assertEquals("公开", shown.getOpentypeCHN());
        assertEquals("技术需求", shown.getTasktypeCHN());
        assertEquals("技术开发", shown.getCooperationmodelCHN());
        // A user who has not joined is offered only 5321.
        assertEquals("5321", shown.getActions());
        assertEquals("1,2", hits.get(0).getBy6());
        assertEquals(creator, hits.get(0).getUserModel().getUserid().longValue());

        // The creator, filtering on status "5300" and type 5350, sees both of its own tasks.
        assertEquals(2, service.getTaskList(creator, "5300", node, 1, 5350, "", 1, 10).getPage().getTotalCount());
        // The joiner has joined nothing yet, so this list is empty until the join below.
        assertEquals(0, service.getStatusTaskList(joiner, "", node, 2, 0, "", 1, 10).getPage().getTotalCount());
        assertEquals(2, service.getCompanyTask(company, 1, 10).getPage().getTotalCount());
        Collection<Typeentry> types = service.getTaskIdNameList(node);
        assertEquals(Arrays.asList("技术需求"), types.stream().map(Typeentry::getItemkey).collect(Collectors.toList()));

        // joining: the task becomes applied, the joiner earns points, the owner is told, and the
        // joiner is given the resource's permissions
        Resourcelibrary res = resourceOf(pub.getId());
        // Here the join is keyed by the resource id; the service resolves it to the task.
        SysUsersTaskRecordModel join = new SysUsersTaskRecordModel();
        join.setResourceid(res.getId());
        join.setAction(5321);
        join.setCreator(joiner);
        join.setTitle("申请");
        ResultModel joined = service.insertOrUpdate(join, new ResultModel());
        assertEquals(1, joined.getData());
        assertEquals(Integer.valueOf(5301), taskMapper.selectById(pub.getId()).getTaskstatus());
        // The joiner gets 5 points under item 2663, where the publisher earned 10 under item 2662.
        assertEquals(5f, consumeMapper.selectList(new EntityWrapper<SysUsersConsumeRecord>().eq("userid", joiner).eq("itemid", 2663)).get(0).getPushintegral(), 0);
        assertEquals(pub.getId(), messageMapper.selectList(new EntityWrapper<SysMessage>().eq("reciverid", creator)).get(0).getTargetid());
        // The joiner is given rows of type code 26001.
        assertTrue(authoGroupLkMapper.selectCount(new EntityWrapper<AuthoGroupLk>().eq("userid", joiner).eq("typecode", 26001)) > 0);
        assertEquals(Arrays.asList(joiner), service.getActivityReceiver(pub.getId()));
        assertEquals(1, service.getStatusTaskList(joiner, "", node, 2, 0, "", 1, 10).getPage().getTotalCount());
        ResultModel users = service.getTaskUsersList(res.getId(), 1, 10);
        assertEquals(1, users.getPage().getTotalCount());
        assertEquals("0", users.getMessage());

        // After joining, the joiner is offered 5324 and 5322, while the owner is offered 5322 and
        // 5325.
        SysUsersTaskInfo again = service.getIfcanJoin(taskMapper.selectById(pub.getId()), joiner);
        assertEquals("5324,5322", again.getActions());
        assertEquals("5322,5325", service.getIfcanJoin(taskMapper.selectById(pub.getId()), creator).getActions());

        // a record for an unknown resource is refused
        SysUsersTaskRecordModel unknown = new SysUsersTaskRecordModel();
        unknown.setResourceid(-1L);
        unknown.setAction(5321);
        // A resource id of -1 matches nothing, and the result carries code
        // INTERFACE_STATUS_CODE_3351.
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), service.insertOrUpdate(unknown, new ResultModel()).getCode());

        // records are shown to the owner and to the user himself, not to others
        SysUsersTaskRecord dock = new SysUsersTaskRecord();
        dock.setTaskid(pub.getId());
        dock.setAction(5322);
        dock.setCreator(joiner);
        recordMapper.insert(dock);
        // The owner (creator) viewing the joiner's records gets the one 5322 record.
        assertEquals(1, ((List<?>) service.getTheTaskRecord(res.getId(), creator, joiner).getData()).size());
        assertEquals(1, ((List<?>) service.getTheTaskRecord(res.getId(), joiner, joiner).getData()).size());
        // A third user gets false as the data instead of a list.
        assertEquals(false, service.getTheTaskRecord(res.getId(), user("x"), joiner).getData());
    }
}
