/*
 * Integration tests for the activity service, run against the application context that ContextTest
 * provides, with every test method in a single transaction. Each test builds its own users,
 * activities, setting items and resources through the mappers, and tags them with the per-instance
 * suffix n and the node "act"+n so that node-, name- and title-filtered queries see only its own
 * rows. Service calls on IActivityInfoService, plus two steps called directly on
 * ActivityInfoServiceBakImpl, are then checked by reading rows back with EntityWrapper filters.
 * The helpers at the bottom create rows directly, skipping the service's checks, messages and
 * follow-up writes.
 */
package cn.meltetia.ttc.service.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ActivityInfoMapper;
import cn.meltetia.ttc.dao.ActivityRecordMapper;
import cn.meltetia.ttc.dao.ActivitySettingItemMapper;
import cn.meltetia.ttc.dao.ActivitySettingUserMapper;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUserThirdLkMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.ActivitySettingItem;
import cn.meltetia.ttc.entity.ActivitySettingUser;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUserThirdLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.model.activity.ActivityInfoModel;
import cn.meltetia.ttc.model.activity.ActivityRecordModel;
import cn.meltetia.ttc.model.activity.ActivitySettingUserModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.service.mybaits.IActivityInfoService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/** Publishing, listing, joining and recording activities (the system messages go out on other threads). */
@Transactional
public class ActivityInfoServiceImplTest extends ContextTest {

    /**
     * Milliseconds in one day, used to move begin and end times relative to now.
     */
    private static final long DAY = 86400000L;
    /**
     * Images JSON in the format insertOrUpdate and saveActivityInput read; %d is the doctype, 4912
     * for activity pictures and 4913 for input pictures in these tests.
     */
    private static final String PICS = "[{\"originalName\":\"a.png\",\"doctype\":%d,\"isenabled\":1}]";

    @Autowired private IActivityInfoService service;
    /**
     * The concrete bean is injected as well because addConfigInfoToDB and
     * insertActivityInfoToTalents are called on it directly rather than through
     * IActivityInfoService.
     */
    @Autowired private ActivityInfoServiceBakImpl bak;
    @Autowired private ActivityInfoMapper activityInfoMapper;
    @Autowired private ActivityRecordMapper recordMapper;
    @Autowired private ActivitySettingItemMapper itemMapper;
    @Autowired private ActivitySettingUserMapper settingUserMapper;
    @Autowired private ResourcelibraryMapper resourceMapper;
    @Autowired private SysUsersMapper usersMapper;
    @Autowired private SysUsersInfoMapper usersInfoMapper;
    @Autowired private SysUserThirdLkMapper thirdLkMapper;
    @Autowired private SystemPictureMapper pictureMapper;
    @Autowired private TrackLogMapper trackLogMapper;
    @Autowired private ClickRecordMapper clickMapper;
    @Autowired private NodeClassificationLkMapper nodeClassificationMapper;
    @Autowired private OrganizationInfoMapper orgMapper;
    @Autowired private CompanyHighleveltalentsLkMapper talentsMapper;
    @Autowired private CompanyResearchfindingLkMapper findingMapper;
    @Autowired private ResDtLkMapper resDtLkMapper;

    /**
     * JUnit 4 creates a new instance for each test method, so every test gets its own suffix.
     */
    private final String n = String.valueOf(System.nanoTime());
    /**
     * Users, activities and setting items are all created under this node, so list counts such as
     * "3" include only this test's activities.
     */
    private final String node = "act" + n;

    @Test
    public void publishWritesActivityResourcePublishRecordPictureAndTrackLog() {
        // authenstatus 5102 is the value under which activityAuth answers true, as the next line
        // asserts; 5101 is refused in the following test.
        long creator = user(5102);
        assertEquals(true, service.activityAuth(creator, node).getData());
        ActivityInfo a = activity("p" + n, creator, 1);
        a.setImages(String.format(PICS, 4912));

        // There is no id, so this is a first publish; a's id is filled in by the call and is used
        // from here on.
        ResultModel result = service.insertOrUpdate(a, node);

        ActivityInfo saved = activityInfoMapper.selectById(((ActivityInfo) result.getData()).getId());
        assertEquals(node, saved.getNode());
        // An activity that begins tomorrow is stored with status 5300.
        assertEquals(Integer.valueOf(5300), saved.getStatus());
        // Publishing writes one record with action 5900; its otherid points to the resource row
        // created for the activity.
        ActivityRecord published = records(a.getId(), 5900).get(0);
        assertEquals(Integer.valueOf(30001), published.getLinktype());
        assertEquals(Integer.valueOf(5300), published.getStatus());
        Resourcelibrary resource = resourceMapper.selectById(published.getOtherid());
        assertEquals("p" + n, resource.getTitle());
        // The resource takes the activity's name as its title and restype 37.
        assertEquals(Integer.valueOf(37), resource.getRestype());
        // One picture row per entry of the images JSON, keyed by the activity id and the doctype
        // given in it.
        assertEquals(1, pictureMapper.selectCount(new EntityWrapper<SystemPicture>().eq("infoid", a.getId()).eq("doctype", 4912)).intValue());
        // A track log row records the insertOrUpdate call against the activity id.
        assertEquals(1, trackLogMapper.selectCount(new EntityWrapper<TrackLog>().eq("methodname", "insertOrUpdate").eq("targetid", a.getId())).intValue());
    }

    @Test
    public void publishingIsRefusedToUnverifiedUsersTwiceForOneNameAndEditedAfterTheStart() {
        // With authenstatus 5101, activityAuth answers false and code 3351.
        long unverified = user(5101);
        ResultModel auth = service.activityAuth(unverified, node);
        assertEquals(false, auth.getData());
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), auth.getCode());
        // The creator here is a bare nanoTime id with no user row behind it, and publishing is
        // refused with the unverified-user message.
        assertEquals("用户未认证不能发布活动", service.insertOrUpdate(activity("u" + n, System.nanoTime(), 1), node).getMessage());

        long creator = user(5102);
        service.insertOrUpdate(activity("d" + n, creator, 1), node);
        // Same name and same creator a second time counts as a duplicate.
        assertEquals("重复的活动", service.insertOrUpdate(activity("d" + n, creator, 1), node).getMessage());

        // beginInDays -1 means the activity began yesterday and ends tomorrow, so it is already
        // under way when edited.
        ActivityInfo started = activity("s" + n, creator, -1);
        service.insertOrUpdate(started, node);
        // An edit carries the id, the changed fields and the creator; everything not set stays as
        // it is.
        ActivityInfo edit = new ActivityInfo().setId(started.getId()).setName("x" + n).setCreator(creator);
        assertEquals("活动已进行或结束，操作失败", service.insertOrUpdate(edit, node).getMessage());
        // The refused edit leaves the stored name untouched.
        assertEquals("s" + n, activityInfoMapper.selectById(started.getId()).getName());
    }

    @Test
    public void editingUpdatesThePublishedResourceAndCancellingMarksTheActivity() {
        long creator = user(5102);
        ActivityInfo a = activity("e" + n, creator, 2);
        service.insertOrUpdate(a, node);
        long resourceId = records(a.getId(), 5900).get(0).getOtherid();
        // A participant is added directly so that the later cancel has an entrant.
        join(a.getId(), user(5102));

        service.insertOrUpdate(new ActivityInfo().setId(a.getId()).setName("e2" + n).setCreator(creator), node);
        assertEquals("e2" + n, activityInfoMapper.selectById(a.getId()).getName());
        // Renaming through insertOrUpdate also renames the resource that the publish record points
        // to.
        assertEquals("e2" + n, resourceMapper.selectById(resourceId).getTitle());

        // isenabled 2 on an edit cancels the activity, and its status becomes 5305.
        service.insertOrUpdate(new ActivityInfo().setId(a.getId()).setIsenabled(2).setCreator(creator), node);
        assertEquals(Integer.valueOf(5305), activityInfoMapper.selectById(a.getId()).getStatus());
    }

    @Test
    public void listsFilterByQueryTypeAndMoveStatusesOn() {
        long creator = user(5102);
        long joiner = user(5102);
        ActivityInfo coming = activity("c" + n, creator, 1);
        coming.setImages(String.format(PICS, 4912));
        service.insertOrUpdate(coming, node);
        ActivityInfo running = activity("r" + n, creator, -1);
        service.insertOrUpdate(running, node);
        // Began three days ago, and its end is set explicitly to yesterday, so it is over when the
        // list is read.
        ActivityInfo ended = activity("f" + n, creator, -3).setEndtime(new Date(System.currentTimeMillis() - DAY));
        service.insertOrUpdate(ended, node);
        join(coming.getId(), joiner);

        // The brace-wrapped addr and keyword arguments narrow nothing here: all three activities
        // come back. Reading the list also updates stored statuses, as the next two asserts show.
        ResultModel all = service.getActivityList(joiner, 0, "{addr}", 0, 0, "{keyword}", node, 1, 10);
        assertEquals(3, ((List<?>) all.getData()).size());
        assertEquals(3, all.getPage().getTotalCount());
        // The running one moves from 5300 to 5301, and the ended one to 5302.
        assertEquals(Integer.valueOf(5301), activityInfoMapper.selectById(running.getId()).getStatus());
        assertEquals(Integer.valueOf(5302), activityInfoMapper.selectById(ended.getId()).getStatus());
        ActivityInfo first = (ActivityInfo) ((List<?>) all.getData()).stream()
                .filter(x -> ((ActivityInfo) x).getId().equals(coming.getId())).findFirst().get();
        // Listed activities carry their picture data in images.
        assertTrue(first.getImages().contains("a.png"));

        // Query type 1 with the creator counts the three he published; with the joiner it counts
        // none.
        assertEquals(3, service.getActivityList(creator, 1, "", 0, 0, "", node, 1, 10).getPage().getTotalCount());
        assertEquals(0, service.getActivityList(joiner, 1, "", 0, 0, "", node, 1, 10).getPage().getTotalCount());
        // Query type 2 returns only the activities the user joined: here just coming.
        ResultModel joined = service.getActivityList(joiner, 2, "", 0, 0, "", node, 1, 10);
        assertEquals(coming.getId(), ((ActivityInfo) ((List<?>) joined.getData()).get(0)).getId());
        assertEquals(1, joined.getPage().getTotalCount());
        // A null user with status 5302 and the name as keyword finds only the ended activity.
        assertEquals(1, service.getActivityList(null, 0, "", 0, 5302, "f" + n, node, 1, 10).getPage().getTotalCount());
    }

    @Test
    public void signUpStoresEntriesUniversityTalentAndCompletesLinkedResults() {
        long creator = user(5102);
        ActivityInfo a = activity("j" + n, creator, 1);
        service.insertOrUpdate(a, node);
        long joiner = user(5102);
        Resourcelibrary result = resource("成果" + n, 1);
        List<ActivitySettingUser> entries = signUpEntries(a.getId(), joiner, result);
        // entries() inserts one setting item per entry under node, so the node's item list has
        // exactly as many items as there are entries.
        assertEquals(entries.size(), service.getSettingitemList(node).size());

        ResultModel joined = service.saveActivityjoin(entries, node);

        // The publisher has no WeChat link, so no user comes back; compare the next test.
        assertNull(joined.getUser());
        // The sign-up writes one 5903 record for the activity.
        assertEquals(1, records(a.getId(), 5903).size());
        assertEquals(entries.size(), settingUserMapper.selectCount(new EntityWrapper<ActivitySettingUser>().eq("activityid", a.getId())).intValue());
        // 所属单位 with 身份类别 高校 creates an organisation of orgtype 10105 named after the unit.
        OrganizationInfo org = orgMapper.getOrgListByNode("大学" + n, node).get(0);
        assertEquals(Long.valueOf(10105), org.getOrgtype());
        // A restype 7 resource carries the university's name, and a restype 8 resource carries the
        // entrant's 姓名.
        assertEquals(1, resourceMapper.selectCount(new EntityWrapper<Resourcelibrary>().eq("title", "大学" + n).eq("restype", 7)).intValue());
        assertEquals(1, resourceMapper.selectCount(new EntityWrapper<Resourcelibrary>().eq("title", "张" + n).eq("restype", 8)).intValue());
        // The entrant is linked as a talent of the new organisation.
        assertEquals(1, talentsMapper.selectCount(new EntityWrapper<CompanyHighleveltalentsLk>().eq("companyid", org.getId())).intValue());
        // The result reached through the connection id gets the entrant's name as its contactor.
        assertEquals("张" + n, resourceMapper.selectById(result.getId()).getContactor());
    }

    @Test
    public void signUpWithAWechatLinkedPublisherReturnsThePublisher() {
        long creator = user(5102);
        // A third-party link of type 2503 with an openid gives the publisher a WeChat account.
        thirdLkMapper.insert(new SysUserThirdLk().setUserid(creator).setOpenid("wx" + n).setType(2503));
        ActivityInfo a = activity("w" + n, creator, 1);
        service.insertOrUpdate(a, node);
        long joiner = user(5102);

        ResultModel joined = service.saveActivityjoin(signUpEntries(a.getId(), joiner, resource("r" + n, 1)), node);

        // saveActivityjoin returns the linked publisher as the user.
        assertEquals(Long.valueOf(creator), joined.getUser().getUserid());

        // cancelling an activity whose entrant has no WeChat link names no one, not that publisher
        ActivityInfo other = activity("w2" + n, creator, 2);
        service.insertOrUpdate(other, node);
        join(other.getId(), user(5102));
        ResultModel cancelled = service.insertOrUpdate(new ActivityInfo().setId(other.getId()).setIsenabled(2).setCreator(creator), node);
        assertNull(cancelled.getUser().getUserid());
    }

    @Test
    public void talentsStepFillsAFoundCompanyCreatesAnInstitutionAndSkipsPersons() {
        // A company already exists under its name, with orgtype 0.
        OrganizationInfo company = new OrganizationInfo().setName("企业" + n).setOrgtype(0L).setCreator(1L);
        orgMapper.insert(company);
        // Configured for node through the same bean before the talents step runs.
        bak.addConfigInfoToDB(company, node, "1");
        long userid = user(5102);

        // 身份类别 企业 with a 所属单位 matching the company fills that company in instead of creating a new
        // one.
        bak.insertActivityInfoToTalents(entries(1L, userid, new String[]{"身份类别", "企业"}, new String[]{"所属单位", "企业" + n},
                new String[]{"姓名", "李" + n}), node);
        OrganizationInfo filled = orgMapper.selectById(company.getId());
        // The found company gets orgtype 10104 and the entrant's 姓名 as its contact.
        assertEquals(Long.valueOf(10104), filled.getOrgtype());
        assertEquals("李" + n, filled.getContact());
        // No resource is created under the company's name.
        assertEquals(0, resourceMapper.selectCount(new EntityWrapper<Resourcelibrary>().eq("title", "企业" + n)).intValue());

        // an institution is created as an organisation resource
        nodeClassificationMapper.insert(new NodeClassificationLk().setNode(node).setClaid((int) (System.nanoTime() % 1000000)).setIsactive(1));
        bak.insertActivityInfoToTalents(entries(1L, userid, new String[]{"身份类别", "机构"}, new String[]{"所属单位", "研究所" + n}), node);
        assertEquals(1, orgMapper.getOrgListByNode("研究所" + n, node).size());
        // The institution becomes an organisation and a restype 6 resource under its name.
        assertEquals(1, resourceMapper.selectCount(new EntityWrapper<Resourcelibrary>().eq("title", "研究所" + n).eq("restype", 6)).intValue());

        // 身份类别 个人 creates no organisation for its unit.
        bak.insertActivityInfoToTalents(entries(1L, userid, new String[]{"身份类别", "个人"}, new String[]{"所属单位", "个人" + n}), node);
        assertTrue(orgMapper.getOrgListByNode("个人" + n, node).isEmpty());
    }

    @Test
    public void detailCountsSignUpsAndShowsWhatEachUserMayDo() {
        long creator = user(5102);
        // The activity's setting items use linktype 30057, the same linktype entries() gives to
        // the three-element 成果 entry.
        ActivityInfo a = activity("t" + n, creator, 1).setSettingItems("[{\"linktype\":30057}]");
        service.insertOrUpdate(a, node);
        long joiner = user(5102);
        Resourcelibrary result = resource("成果" + n, 1);
        service.saveActivityjoin(signUpEntries(a.getId(), joiner, result), node);
        long resourceId = records(a.getId(), 5900).get(0).getOtherid();
        // A 2615 click by the joiner on the publish resource, module 30001, is what makes the
        // detail report favour as true.
        clickMapper.insert(new ClickRecord().setUserid(joiner).setTargetid(resourceId).setModuleid(30001).setClicktype(2615).setStatus(1));

        ActivityInfoModel forJoiner = (ActivityInfoModel) service.getActivityDetail(a.getId(), joiner).getData();
        // The same detail answers canaction 5905 for a joiner and 5902 for the creator.
        assertEquals("5905", forJoiner.getCanaction());
        // Reading the detail logs a track row whose usercomefrom is the reader's node.
        assertEquals(node, trackLogMapper.selectList(new EntityWrapper<TrackLog>().eq("methodname", "getActivityDetail").eq("userid", joiner)).get(0).getUsercomefrom());
        assertTrue(forJoiner.isFavour());
        assertFalse(forJoiner.isIshasset());
        Map<String, Object> harvest = stat(forJoiner, "harvest");
        // The 成果 entry carries two finding ids in otherid, and harvest counts 2; its list begins
        // with the result reached through the entry's connection id.
        assertEquals(2, harvest.get("value"));
        assertEquals(result.getId(), ((Resourcelibrary) ((List<?>) harvest.get("list")).get(0)).getId());
        // One entrant gives people 1; the entrant's 高校 unit gives school 1 under the university's
        // title.
        assertEquals(1, stat(forJoiner, "people").get("value"));
        Map<String, Object> school = stat(forJoiner, "school");
        assertEquals(1, school.get("value"));
        assertEquals("大学" + n, ((Resourcelibrary) ((List<?>) school.get("list")).get(0)).getTitle());

        ActivityInfoModel forCreator = (ActivityInfoModel) service.getActivityDetail(a.getId(), creator).getData();
        assertEquals("5902", forCreator.getCanaction());
        // Only the creator may edit and set the activity.
        assertTrue(forCreator.isIshasedit() && forCreator.isIshasset());

        // The users list holds the entrants, here just the joiner.
        ResultModel users = service.getActivityUsersList(a.getId(), 1, 10);
        assertEquals(Long.valueOf(joiner), ((SysUsers) ((List<?>) users.getData()).get(0)).getUserid());
        assertEquals(1, users.getPage().getTotalCount());
        List<?> items = (List<?>) service.activityUserItemDetail(a.getId(), joiner).getData();
        ActivitySettingUserModel harvestItem = (ActivitySettingUserModel) items.stream()
                .filter(m -> "成果".equals(((ActivitySettingUserModel) m).getItem().getText())).findFirst().get();
        // The 成果 entry of the joiner lists both linked findings.
        assertEquals(2, harvestItem.getOtherObjList().size());
        assertEquals(Long.valueOf(joiner), harvestItem.getUserid());
    }

    @Test
    public void leavingIsRefusedForUnknownOrStartedActivitiesAndRemovesTheEntries() {
        long creator = user(5102);
        // An id with no activity is refused before any other check.
        assertEquals("不存在的活动", service.activitycanceljoin(-1L, creator).getMessage());
        ActivityInfo started = activity("s" + n, creator, -1);
        service.insertOrUpdate(started, node);
        long joiner = user(5102);
        join(started.getId(), joiner);
        // Leaving an activity that has begun is refused, and the 5903 record stays.
        assertEquals("活动开始或已结束，不能取消报名", service.activitycanceljoin(started.getId(), joiner).getMessage());
        assertEquals(1, records(started.getId(), 5903).size());

        ActivityInfo a = activity("l" + n, creator, 1);
        service.insertOrUpdate(a, node);
        join(a.getId(), joiner);
        long other = user(5102);
        join(a.getId(), other);
        // The joiner leaves by himself, and the creator removes the other entrant; together they
        // clear every sign-up record and entry.
        service.activitycanceljoin(a.getId(), joiner);
        service.deleteActivityUsers(a.getId(), creator, other);
        assertTrue(records(a.getId(), 5903).isEmpty());
        assertEquals(0, settingUserMapper.selectCount(new EntityWrapper<ActivitySettingUser>().eq("activityid", a.getId())).intValue());
    }

    @Test
    public void inputsAreListedWithPicturesAndRightsAndDeletedOnlyByTheirAuthorOrAManager() {
        long creator = user(5102);
        // The activity began yesterday, so inputs can be recorded for it.
        ActivityInfo a = activity("i" + n, creator, -1);
        service.insertOrUpdate(a, node);
        long author = user(5102);
        long stranger = user(5102);
        ActivityRecord input = new ActivityRecord().setActivityid(a.getId()).setCreator(author);
        input.setImages(String.format(PICS, 4913));

        // The input is stored with linktype 30003, action 5904 and the activity's current status,
        // and its pictures are saved.
        service.saveActivityInput(input);

        ActivityRecord saved = recordMapper.selectById(input.getId());
        assertEquals(Integer.valueOf(30003), saved.getLinktype());
        assertEquals(Integer.valueOf(5904), saved.getAction());
        assertEquals(activityInfoMapper.selectById(a.getId()).getStatus(), saved.getStatus());
        // The author's own input is listed with ishasset true, its pictures and its author's user
        // model; a stranger sees it with ishasset false.
        ActivityRecordModel mine = (ActivityRecordModel) ((List<?>) service.activityInputList(a.getId(), author, 1, 10).getData()).get(0);
        assertTrue(mine.getIshasset());
        assertTrue(mine.getImages().contains("a.png"));
        assertEquals(Long.valueOf(author), mine.getUserModel().getUserid());
        ActivityRecordModel theirs = (ActivityRecordModel) ((List<?>) service.activityInputList(a.getId(), stranger, 1, 10).getData()).get(0);
        assertFalse(theirs.getIshasset());

        // An unknown activity id is reported before rights are checked.
        assertEquals("不存在的活动", service.deleteActivityInput(input.getId(), -1L, author).getMessage());
        assertEquals("录入的管理权限不足", service.deleteActivityInput(input.getId(), a.getId(), stranger).getMessage());
        // the manager of another node's activity cannot delete it by naming his own activity
        long manager = System.nanoTime();
        // A leader (ifleader 10501, authenstatus 5102) whose usercomefrom is a different node.
        usersInfoMapper.insert(new SysUsersInfo().setUserid(manager).setUsercomefrom("o" + node).setIfleader(10501).setAuthenstatus(5102));
        ActivityInfo his = activity("h" + n, manager, 1).setNode("o" + node);
        // Inserted through the mapper under the other node, so the manager has rights over this
        // activity only.
        activityInfoMapper.insert(his);
        // The input is looked up within the named activity, so it is not found there and stays in
        // place.
        assertEquals("不存在的录入记录", service.deleteActivityInput(input.getId(), his.getId(), manager).getMessage());
        assertNotNull(recordMapper.selectById(input.getId()));
        // Its author may delete it.
        service.deleteActivityInput(input.getId(), a.getId(), author);
        assertNull(recordMapper.selectById(input.getId()));
    }

    @Test
    public void usernameOfAnOrganisationIsItsLeadersName() {
        OrganizationInfo org = new OrganizationInfo().setName("机构" + n);
        orgMapper.insert(org);
        SysUsers member = new SysUsers().setUsername("m" + n);
        SysUsers leader = new SysUsers().setUsername("l" + n);
        usersMapper.insert(member);
        usersMapper.insert(leader);
        // ifleader 10502 marks the member and 10501 the leader of the same organisation.
        usersInfoMapper.insert(new SysUsersInfo().setUserid(member.getUserid()).setOrgid(org.getId()).setIfleader(10502));
        usersInfoMapper.insert(new SysUsersInfo().setUserid(leader.getUserid()).setOrgid(org.getId()).setIfleader(10501));

        // The name is resolved through the organisation's leader; an unknown organisation name
        // gives null.
        assertEquals("l" + n, service.getUsernameByOrgname("机构" + n));
        assertNull(service.getUsernameByOrgname("无" + n));
    }

    /**
     * Inserts a user and its info row under node with the given authenstatus; the mapper fills in
     * the generated userid, which is returned. A nanoTime mobile keeps each user distinct.
     */
    private long user(int authenstatus) {
        SysUsers u = new SysUsers().setMobile(String.valueOf(System.nanoTime())).setIsenabled(1).setComefrom("home" + n);
        usersMapper.insert(u);
        usersInfoMapper.insert(new SysUsersInfo().setUserid(u.getUserid()).setUsercomefrom(node).setAuthenstatus(authenstatus));
        return u.getUserid();
    }

    /**
     * Builds an unsaved activity that begins beginInDays days from now and ends two days after
     * that; for example, -1 began yesterday and ends tomorrow. The int is widened to long when
     * multiplied by DAY.
     */
    private ActivityInfo activity(String name, long creator, int beginInDays) {
        long begin = System.currentTimeMillis() + beginInDays * DAY;
        return new ActivityInfo().setName(name).setCreator(creator).setUpdater(creator).setAddr("浙江/杭州")
                .setBegintime(new Date(begin)).setEndtime(new Date(begin + 2 * DAY));
    }

    /**
     * Records of one activity with one action, such as 5900 for publish or 5903 for sign-up.
     */
    private List<ActivityRecord> records(long activityid, int action) {
        return recordMapper.selectList(new EntityWrapper<ActivityRecord>().eq("activityid", activityid).eq("action", action));
    }

    /**
     * Signs a user up directly, with a 5903 record at status 5300 and one entry, skipping
     * saveActivityjoin and its messages and talent steps.
     */
    private void join(long activityid, long userid) {
        recordMapper.insert(new ActivityRecord().setActivityid(activityid).setCreator(userid).setAction(5903).setStatus(5300));
        settingUserMapper.insert(new ActivitySettingUser().setActivityid(activityid).setUserid(userid).setItemvalue("v"));
    }

    /**
     * A resource whose comefrom is this test's node.
     */
    private Resourcelibrary resource(String title, int restype) {
        Resourcelibrary r = new Resourcelibrary();
        r.setTitle(title);
        r.setRestype(restype);
        r.setComefrom(node);
        resourceMapper.insert(r);
        return r;
    }

    /**
     * A university member's entries, 所属单位 before 身份类别 (the statistics must not depend on the
     * order); the linked result is found through a new connection id.
     */
    private List<ActivitySettingUser> signUpEntries(long activityid, long userid, Resourcelibrary linked) {
        // One active classification for node is created before the sign-up is saved.
        nodeClassificationMapper.insert(new NodeClassificationLk().setNode(node).setClaid((int) (System.nanoTime() % 1000000)).setIsactive(1));
        long connid = System.nanoTime();
        // The connection id points to the linked result with linkcode 30001; the 成果 entry carries
        // that id as its value.
        resDtLkMapper.insert(new ResDtLk().setConnid(connid).setResid(linked.getId()).setLinkcode(30001));
        List<Long> findings = new ArrayList<>();
        // Two finding rows, whose ids go comma-separated into the 成果 entry's otherid.
        for (int i = 0; i < 2; i++) {
            CompanyResearchfindingLk f = new CompanyResearchfindingLk();
            findingMapper.insert(f.setResearchfindingname("f" + i + n));
            findings.add(f.getId());
        }
        return entries(activityid, userid, new String[]{"所属单位", "大学" + n}, new String[]{"身份类别", "高校"},
                new String[]{"姓名", "张" + n}, new String[]{"电话", "138"},
                new String[]{"成果", String.valueOf(connid), findings.get(0) + "," + findings.get(1)});
    }

    /** One item and entry per {label, value[, linked result ids]}. */
    private List<ActivitySettingUser> entries(long activityid, long userid, String[]... values) {
        // Each array is {label, value} or {label, value, otherid}. Only three-element arrays get
        // linktype 30057 on both the item and the entry; the others get null there and in otherid.
        List<ActivitySettingUser> entries = new ArrayList<>();
        for (String[] v : values) {
            ActivitySettingItem item = new ActivitySettingItem().setText(v[0]).setNode(node).setLinktype(v.length > 2 ? 30057 : null);
            itemMapper.insert(item);
            entries.add(new ActivitySettingUser().setActivityid(activityid).setUserid(userid).setItemid(item.getId())
                    .setItemvalue(v[1]).setLinktype(item.getLinktype()).setOtherid(v.length > 2 ? v[2] : null));
        }
        return entries;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> stat(ActivityInfoModel model, String key) {
        // Picks the statistics map whose "key" matches; if there is none, get() throws and the
        // test fails.
        return (Map<String, Object>) model.getTongjidata().stream().filter(m -> key.equals(((Map<?, ?>) m).get("key"))).findFirst().get();
    }
}
