/*
 * Integration tests for ResourceServiceImpl. They cover the resource detail page, the linked
 * sections each restype builds, label splitting, the classification, organisation and export
 * lookups, and the demand-reward detail. Before each test, newNode writes a fresh node, and every
 * helper below stamps that node and the nanoTime suffix n on its rows. Each test inserts rows,
 * calls one service method and then inspects the page model. The contents helpers read the units
 * of its sections, and ids reads its typecodemap. Detail calls always use page 1000001 on that
 * node.
 */
package cn.meltetia.ttc.service.impl.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.*;
import cn.meltetia.ttc.entity.*;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourceIndexModel;
import cn.meltetia.ttc.model.information.SonInfoPageModel;
import cn.meltetia.ttc.model.user.DemandRewardDetailModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Resource detail page, its linked library sections, the resource look-ups and the demand-reward detail. */
public class ResourceServiceImplTest extends ContextTest {

    /**
     * Prefix that getLabel and splitContentForList put in front of each label piece. The expected
     * lists below place it before every matched label.
     */
    private static final String FLAG = Util.CONTENT_INDUSTRY_FLAG;

    @Autowired private ResourceServiceImpl rs;
    @Autowired private ResourcelibraryMapper resMapper;
    @Autowired private NodeMapper nodeMapper;
    @Autowired private SysUsersMapper usersMapper;
    @Autowired private SysUsersInfoMapper usersInfoMapper;
    @Autowired private ClickRecordMapper clickMapper;
    @Autowired private ConnectioninfoMapper connMapper;
    @Autowired private LabelIntelligentConnectionMapper labelMapper;
    @Autowired private TrackLogMapper trackLogMapper;
    @Autowired private SystemPictureMapper pictureMapper;
    @Autowired private CompanyProductLkMapper productMapper;
    @Autowired private CompanyProjectLkMapper projectMapper;
    @Autowired private CompanySpecialtyLkMapper specialtyMapper;
    @Autowired private CompanyResearchfindingLkMapper findingMapper;
    @Autowired private SysUsersTaskInfoMapper taskMapper;
    @Autowired private SysUsersTaskRecordMapper recordMapper;
    @Autowired private OrganizationInfoMapper orgMapper;
    @Autowired private TechnicalUnionMapper unionMapper;
    @Autowired private CompanyNodeLkMapper companyNodeMapper;
    @Autowired private UnionOrgLkMapper unionOrgMapper;
    @Autowired private NodeClassificationLkMapper nodeClassMapper;
    @Autowired private ConinfoClassificationMapper classMapper;
    @Autowired private SysPageNodeLkMapper pageNodeMapper;
    @Autowired private PageSettingMapper pageSettingMapper;
    @Autowired private CompanyAbutLkMapper abutMapper;
    @Autowired private DemandRewardMapper rewardMapper;
    @Autowired private JdbcTemplate jdbc;

    /**
     * Both fields are reset by newNode before each test. Helper values and node ids are built from
     * n.
     */
    private String n;
    private String node;

    @Before
    public void newNode() {
        n = String.valueOf(System.nanoTime());
        Node nd = new Node();
        // "9" plus the last eight digits of n gives a nine-character numeric id, which
        // Long.valueOf(node) and Long.parseLong(node) can parse. For example, n =
        // "123456789012345" gives "989012345".
        nd.setId("9" + n.substring(n.length() - 8));
        nd.setName("node" + n);
        nd.setPagetemplet("0"); // the layout of data.sql
        nodeMapper.insert(nd);
        node = nd.getId();
    }

    @Test
    public void detailPageShowsTheLayoutClicksAndLabelsHidesContactsAndLogsTheVisit() {
        // Two users: the resource's creator and a separate viewer, so the checks can tell the
        // viewer's view from the creator's rights.
        long creator = user("c"), viewer = user("v");
        Resourcelibrary res = resource(1, "需求" + n, "前段工业后段", creator, null);
        // Three click records of the viewer. The page is expected to show favour for the status 1
        // record of type 2615, no collect for the status 0 record of type 2619, and focus for the
        // 30043 record on the creator.
        click(viewer, res.getId(), 30001, 2615, 1);
        click(viewer, res.getId(), 30001, 2619, 0);
        click(viewer, creator, 30043, 2617, 1);
        LabelIntelligentConnection label = new LabelIntelligentConnection();
        // A label row of type Util.SHOW_BLUE_LABEL on this node, bound to the resource through
        // backup. It makes the page split the content around "工业".
        label.setNode(Long.valueOf(node)); label.setBackup(String.valueOf(res.getId())); label.setBy2(Util.SHOW_BLUE_LABEL); label.setLabelname("工业");
        labelMapper.insert(label);
        SystemPicture pic = new SystemPicture();
        pic.setInfoid(res.getId()); pic.setModuleid(30001); pic.setTitle("pic" + n);
        pictureMapper.insert(pic);
        SysUsersTaskInfo joined = new SysUsersTaskInfo().setProjectname("任务" + n).setNode(node);
        taskMapper.insert(joined);
        record(joined.getId(), creator, "t"); // a task the creator joined shows beside the demand

        SonInfoPageModel page = (SonInfoPageModel) rs.getResourceDetail(res.getId(), viewer, node, 1000001, 0);
        InfoSectionModel section = page.getInfoSectionList().get(0);
        assertEquals("需求详情", section.getTitle());
        assertTrue(section.isIshiddensection());
        assertEquals(Arrays.asList("需求" + n, "前段工业后段"), contents(section));
        assertTrue(page.isFavour());
        assertFalse(page.isCollect());
        assertTrue(page.isFocus());
        assertTrue(page.getImages().contains("pic" + n));
        assertEquals(joined.getId(), ((SysUsersTaskInfo) page.getConnectionTaskInfoList().get(0)).getId());
        // The content "前段工业后段" is cut at the label into three pieces, and only the middle piece
        // carries FLAG.
        assertEquals(Collections.singletonList(Arrays.asList("前段", FLAG + "工业", "后段")), page.getLabelContentList());
        assertEquals(res.getId(), (Long) page.getTypecodemap().get(30001).get(0).getId());
        assertEquals("", page.getContactor()); // neither node manager nor on the task
        assertEquals("", page.getTel());
        // The visit log row is expected under the creator's id, not the viewer's, and keyed by the
        // resource id as a string.
        assertEquals(1, trackLogMapper.selectCount(new EntityWrapper<TrackLog>()
                .eq("methodname", "getResourceDetail").eq("targetid", String.valueOf(res.getId())).eq("userid", creator)).intValue());

        // a node manager sees the contact; a connection of the same title marks the first section
        SysUsersInfo manager = new SysUsersInfo();
        // The viewer becomes a node manager through usercomefrom, ifleader 10501 and authenstatus
        // 5102. With that row present, the second call shows the resource's contactor.
        manager.setUserid(viewer); manager.setUsercomefrom(node); manager.setIfleader(10501); manager.setAuthenstatus(5102);
        usersInfoMapper.insert(manager);
        Connectioninfo conn = new Connectioninfo();
        conn.setTitle("需求" + n); conn.setIsresourcelibrarydata(1);
        connMapper.insert(conn);
        page = (SonInfoPageModel) rs.getResourceDetail(res.getId(), viewer, node, 1000001, 0);
        assertEquals("contact" + n, page.getContactor());
        // The connection's title equals the resource title and isresourcelibrarydata is 1. This
        // changes the first section's itemvalue to 30003.
        assertEquals(30003, page.getInfoSectionList().get(0).getItemvalue().intValue());

        // restype 2 hides the contact even from a manager; a 330122000 financial product counts the visit
        Resourcelibrary achievement = resource(2, "成果" + n, "c", creator, null);
        SonInfoPageModel achievementPage = (SonInfoPageModel) rs.getResourceDetail(achievement.getId(), viewer, node, 1000001, 0);
        assertEquals("", achievementPage.getContactor());
        assertEquals(Arrays.asList("成果" + n, "c"), contents(achievementPage, "成果详情"));
        // Restype 39 moved to comefrom 330122000. The test expects a single detail call to raise
        // visitcount from 0 to 1.
        Resourcelibrary product = resource(39, "金融" + n, "c", creator, null);
        product.setComefrom("330122000");
        resMapper.updateById(product);
        rs.getResourceDetail(product.getId(), viewer, node, 1000001, 0);
        assertEquals(1L, resMapper.selectById(product.getId()).getVisitcount().longValue());
    }

    @Test
    public void companySectionsComeFromItsEnabledLinksThreadedOrNot() {
        long creator = user("c");
        // The last nine digits of n serve as an organisation id that no other test shares. The
        // product rows link to the company only through this id.
        long oid = Long.parseLong(n.substring(n.length() - 9));
        Resourcelibrary company = resource(6, "企业" + n, "c", creator, oid);
        CompanyProductLk p = new CompanyProductLk();
        p.setCompanyid(oid); p.setLinktype(30030); p.setIsenabled(1); p.setProductname("产品" + n);
        productMapper.insert(p);
        CompanyProductLk off = new CompanyProductLk();
        off.setCompanyid(oid); off.setLinktype(30030); off.setIsenabled(0); off.setProductname("停用" + n);
        productMapper.insert(off);

        // Both the threaded and the sequential path must build the same single section. The
        // disabled product is left out of both.
        for (boolean threaded : new boolean[]{true, false}) {
            InfoPageModel page = rs.getResourceOtherDetail(company.getId(), creator, node, 1000001, 0, threaded);
            assertEquals(1, page.getInfoSectionList().size());
            InfoSectionModel section = page.getInfoSectionList().get(0);
            assertEquals("企业产品", section.getTitle());
            assertEquals(Collections.singletonList("产品" + n), contents(section));
            assertEquals(Collections.singletonList(p.getId()), ids(page, 30230));
        }
        // no organisation: no sections
        Resourcelibrary bare = resource(6, "无机构" + n, "c", creator, null);
        // A company resource with a null oid has no organisation, so the page keeps an empty
        // section list instead of failing.
        assertTrue(rs.getResourceOtherDetail(bare.getId(), creator, node, 1000001, 0, true).getInfoSectionList().isEmpty());
    }

    @Test
    public void universityTalentUnionAndFinanceLibrariesLoadTheirOwnRows() {
        long creator = user("c"), stranger = user("s");
        long oid = Long.parseLong(n.substring(n.length() - 9));
        Resourcelibrary university = resource(7, "大学" + n, "c", creator, oid);
        // Two specialty rows of the same university, one per creator. Only the row of the
        // requesting user, creator, is expected in section 30236.
        CompanySpecialtyLk own = specialty(oid, creator);
        specialty(oid, stranger);
        CompanyResearchfindingLk finding = finding(oid, 30030, creator);
        for (boolean threaded : new boolean[]{true, false}) {
            InfoPageModel page = rs.getResourceOtherDetail(university.getId(), creator, node, 1000001, 0, threaded);
            assertEquals(Collections.singletonList(own.getId()), ids(page, 30236)); // a stranger's specialty is left out
            assertEquals(Collections.singletonList(finding.getId()), ids(page, 30057));
            assertEquals(Collections.singletonList("专业" + n), contents(page, "学科专业"));
            assertEquals(Collections.singletonList("成果" + n), contents(page, "科研成果"));
        }

        Resourcelibrary talent = resource(8, "人才" + n, "c", creator, null);
        // The talent resource has no oid. The finding, with companyid 0 and linktype 0, shares
        // only its creator with the caller and is still expected under 30057.
        CompanyResearchfindingLk talentFinding = finding(0L, 0, creator);
        InfoPageModel talentPage = rs.getResourceOtherDetail(talent.getId(), creator, node, 1000001, 0, true);
        assertEquals(Collections.singletonList(talentFinding.getId()), ids(talentPage, 30057));
        assertEquals(Collections.singletonList("成果" + n), contents(talentPage, "科研成果"));

        // The union resource has no oid. Its only tie to the union row is its title, which equals
        // the union organisation's name. The member id is stored as a string in viceorg.
        OrganizationInfo union = org("联盟" + n), member = org("成员" + n);
        TechnicalUnion tu = new TechnicalUnion();
        tu.setOrg(union.getId()); tu.setViceorg(String.valueOf(member.getId()));
        unionMapper.insert(tu);
        Resourcelibrary unionRes = resource(43, "联盟" + n, "c", creator, null);
        InfoPageModel unionPage = rs.getResourceOtherDetail(unionRes.getId(), creator, node, 1000001, 0, true);
        assertEquals("入驻企业", unionPage.getInfoSectionList().get(0).getTitle());
        assertEquals(Collections.singletonList(member.getId()), ids(unionPage, 30030));
        assertEquals(Collections.singletonList("成员" + n), contents(unionPage, "入驻企业"));

        // The finance resource uses oid + 1 so its product and project rows stay apart from the
        // university rows on oid. They appear under 30230 and 30231.
        Resourcelibrary finance = resource(40, "机构" + n, "c", creator, oid + 1);
        CompanyProductLk fp = new CompanyProductLk();
        fp.setCompanyid(oid + 1); fp.setProductname("贷款" + n);
        productMapper.insert(fp);
        CompanyProjectLk fj = new CompanyProjectLk();
        fj.setCompanyid(oid + 1); fj.setProjectname("项目" + n); fj.setProjectdetail("详情" + n);
        projectMapper.insert(fj);
        InfoPageModel financePage = rs.getResourceOtherDetail(finance.getId(), creator, node, 1000001, 0, true);
        assertEquals(Collections.singletonList(fp.getId()), ids(financePage, 30230));
        assertEquals(Collections.singletonList(fj.getId()), ids(financePage, 30231));
        assertEquals(Collections.singletonList("贷款" + n), contents(financePage, "平台产品"));
        assertEquals(Collections.singletonList("项目" + n), contents(financePage, "项目"));

        InfoPageModel same = new InfoPageModel();
        // Called with a null second argument, getTechBrokerResource must return the very page
        // object passed in. assertSame checks identity, not equality.
        assertSame(same, rs.getTechBrokerResource(same, null, new HashMap<>(), creator, node, 1000001, 0));
    }

    @Test
    public void userTaskPageMergesTheJoinedTasksWithTheirLatestStatus() {
        long userid = user("u");
        // Long.valueOf caches only -128 to 127, so ids above that range make any identity
        // comparison of boxed ids fail. For example, n ending in 654321 gives base 7,543,210.
        long base = 1_000_000L + Long.parseLong(n.substring(n.length() - 6)) * 10; // ids above the Long cache
        for (long id : new long[]{base, base + 1}) { // explicit ids: the mapper's insert leaves the id to the table
            jdbc.update("INSERT INTO sys_users_task_info (id, projectname, node) VALUES (?, ?, ?)", id, (id == base ? "甲" : "乙") + n, node);
        }
        // Task base gets a record titled "已对接". Task base+1 gets an empty title, which the page is
        // expected to show as "已申请".
        record(base, userid, "已对接");
        record(base + 1, userid, "");
        Resourcelibrary res = resource(35, "任务" + n, "c", userid, null);

        InfoPageModel page = rs.getResourceOtherDetail(res.getId(), userid, node, 1000001, 0, true);
        assertEquals(1, page.getInfoSectionList().size());
        // The newer task, base+1, is listed first, and each task name is followed by its status.
        assertEquals(Arrays.asList("乙" + n, "已申请", "甲" + n, "已对接"), contents(page.getInfoSectionList().get(0)));
    }

    @Test
    public void labelsAndKeysSplitTheContent() {
        long resid = System.nanoTime();
        // With no label row for resid, the whole content comes back as the only piece. Once a
        // label exists, content that lacks it gives an empty list instead.
        assertEquals(Collections.singletonList("无标签"), rs.getLabel(resid, node, "无标签"));
        LabelIntelligentConnection label = new LabelIntelligentConnection();
        label.setNode(Long.valueOf(node)); label.setBackup(String.valueOf(resid)); label.setBy2(Util.SHOW_BLUE_LABEL); label.setLabelname("工业");
        labelMapper.insert(label);
        // Every occurrence of the label is cut out and flagged, and the text between occurrences
        // becomes its own piece.
        assertEquals(Arrays.asList("农", FLAG + "工业", "和", FLAG + "工业", "商"), rs.getLabel(resid, node, "农工业和工业商"));
        assertTrue(rs.getLabel(resid, node, "无关").isEmpty());
        LabelIntelligentConnection tea = new LabelIntelligentConnection(); // a one-character label
        tea.setNode(Long.valueOf(node)); tea.setBackup(String.valueOf(resid + 1)); tea.setBy2(Util.SHOW_BLUE_LABEL); tea.setLabelname("茶");
        labelMapper.insert(tea);
        assertEquals(Arrays.asList("红", FLAG + "茶", "绿", FLAG + "茶", "好"), rs.getLabel(resid + 1, node, "红茶绿茶好"));

        // A label at the start or at the end of the content adds no empty piece, and empty content
        // gives an empty list.
        assertEquals(Arrays.asList("前", FLAG + "工业", "后"), rs.splitContentForList("前工业后", "工业"));
        assertEquals(Arrays.asList(FLAG + "工业", "后"), rs.splitContentForList("工业后", "工业"));
        assertEquals(Arrays.asList("前", FLAG + "工业"), rs.splitContentForList("前工业", "工业"));
        assertTrue(rs.splitContentForList("", "工业").isEmpty());
    }

    @Test
    public void classificationOrganisationAndExportLookups() {
        long userid = user("u");
        // A nanoTime-based class id, so the two classification rows below are the only children of
        // this claid.
        int claid = (int) (System.nanoTime() % 1_000_000_000L);
        NodeClassificationLk lk = new NodeClassificationLk();
        lk.setNode(node); lk.setClaid(claid); lk.setIsactive(1);
        nodeClassMapper.insert(lk);
        ConinfoClassification tech = classification(claid, "电子技术" + n), farm = classification(claid, "农业" + n);
        assertEquals(claid, rs.getClaidByNode(node).getClaid().intValue());
        // The keyword is given with surrounding spaces, and it still matches only "电子技术" under
        // this claid. by5 stays null while the user is not a node manager.
        List<ConinfoClassification> found = rs.getConClaidByNode(node, " 技术 ", userid);
        assertEquals(Collections.singletonList(tech.getId()), found.stream().map(ConinfoClassification::getId).collect(Collectors.toList()));
        assertNull(found.get(0).getBy5());
        SysUsersInfo manager = new SysUsersInfo();
        manager.setUserid(userid); manager.setUsercomefrom(node); manager.setIfleader(10501); manager.setAuthenstatus(5102);
        usersInfoMapper.insert(manager);
        // After the manager row is added, by5 is set to "true". A node without an active
        // classification link yields an empty list.
        assertEquals("true", rs.getConClaidByNode(node, "", userid).get(0).getBy5());
        assertTrue(rs.getConClaidByNode("0" + node, "x", userid).isEmpty()); // a node without classification
        assertEquals(farm.getId(), rs.getClaid(farm.getModuleid()).getId());
        // An unknown module id returns a model with a null id, not a null reference.
        assertNull(rs.getClaid(-1).getId());

        OrganizationInfo org = org("机构" + n);
        CompanyNodeLk cn = new CompanyNodeLk();
        cn.setCompanyid(org.getId()); cn.setComefrom(node);
        companyNodeMapper.insert(cn);
        // The organisation is found by name only through its link to this node. On "0"+node the
        // lookup returns a model with a null id.
        assertEquals(org.getId(), rs.getOrgByName("机构" + n, node).getId());
        assertNull(rs.getOrgByName("机构" + n, "0" + node).getId());
        UnionOrgLk link = new UnionOrgLk();
        link.setUnionorg(org.getId()); link.setOtherorg(org.getId() + 1);
        unionOrgMapper.insert(link);
        // deleteOrg is given the union org and the other org of the link row, and the row is
        // removed.
        rs.deleteOrg(org.getId(), org.getId() + 1);
        assertNull(unionOrgMapper.selectById(link.getId()));

        SysPageNodeLk pageLk = new SysPageNodeLk();
        pageLk.setNode(node); pageLk.setFunid(1000001L); pageLk.setPageid(7L); pageLk.setIsenabled(1);
        pageNodeMapper.insert(pageLk);
        // True only for the page id of an enabled page-node link of this node and function
        // 1000001. Page 8 has no link.
        assertTrue(rs.judgeResourceConnectHistory(node, 1000001, 7));
        assertFalse(rs.judgeResourceConnectHistory(node, 1000001, 8));

        // export fields: first-level sections of the node's page 1000001, with their enabled fields
        PageSetting first = setting(30001, 30001, 1), on = setting(30001, 3000101, 1);
        setting(30001, 3000102, 0);
        List<ResourceIndexModel> index = rs.getExportFieldList("1", node);
        assertEquals(1, index.size());
        assertEquals(first.getId(), index.get(0).getFirstPageSetting().getId());
        assertEquals(Collections.singletonList(on.getId()),
                index.get(0).getSecondPageSettingList().stream().map(PageSetting::getId).collect(Collectors.toList()));
    }

    @Test
    public void resourceLookupsAndDemandRewardDetail() {
        long creator = user("c"), applicant = user("a");
        OrganizationInfo org = org("需求方" + n);
        // The organisation linked through oid becomes the org name of the reward detail below.
        Resourcelibrary res = resource(1, "奖励" + n, "c", creator, org.getId());
        assertEquals("奖励" + n, rs.getResDetail(res.getId()).getTitle());
        Resourcelibrary academician = resource(8, "院士" + n, "c", creator, null), notTalent = resource(1, "非人才" + n, "c", creator, null);
        for (Resourcelibrary r : Arrays.asList(academician, notTalent)) {
            // Both rows get the same tag and comefrom 320412000, but only the restype 8 row may
            // appear in the academician list.
            resMapper.updateById(r.setTag("武进人工智能外籍院士").setComefrom("320412000"));
        }
        List<Long> academicians = rs.wjAIAcademicianList().stream().map(Resourcelibrary::getId).collect(Collectors.toList());
        assertTrue(academicians.contains(academician.getId()));
        assertFalse(academicians.contains(notTalent.getId()));

        // The task is titled like the resource. The detail is expected to find it and its abut
        // rows.
        SysUsersTaskInfo task = new SysUsersTaskInfo().setProjectname("奖励" + n).setNode(node);
        taskMapper.insert(task);
        CompanyAbutLk abut = new CompanyAbutLk();
        abut.setTaskid(task.getId()); abut.setCreator(applicant); abut.setTitle("对接" + n);
        abutMapper.insert(abut);
        // True only for the user who created an abut row on the task; the resource's creator gets
        // false.
        assertTrue(rs.getDemandReward(task.getId(), applicant));
        assertFalse(rs.getDemandReward(task.getId(), creator));
        SystemPicture pic = new SystemPicture();
        // A picture of module 30109 whose infoid is the abut id. It is attached to that abut in
        // the detail.
        pic.setInfoid(abut.getId()); pic.setModuleid(30109); pic.setTitle("附件" + n);
        pictureMapper.insert(pic);
        SysUsersInfo apply = new SysUsersInfo();
        apply.setUserid(applicant); apply.setUsercomefrom(node); apply.setApplytype(4801); apply.setApplyname("申请" + n);
        usersInfoMapper.insert(apply);
        DemandReward reward = new DemandReward();
        reward.setResid(res.getId()); reward.setRestype(1); reward.setCreator(creator); reward.setDemandname("奖励" + n);
        rewardMapper.insert(reward);

        DemandRewardDetailModel detail = rs.getDemandRewardDetail(res.getId(), applicant, false, "x", "y", Long.parseLong(node));
        assertEquals("需求方" + n, detail.getOrgName());
        assertEquals(task.getId(), detail.getSysUsersTaskInfo().getId());
        assertEquals("附件" + n, detail.getCompanyAbutLkList().get(0).getPhotoList().get(0).getTitle());
        assertEquals("申请" + n, detail.getSysUsersInfo().getApplyname());
        assertEquals(reward.getId(), detail.getDemandReward().getId());
        assertNull(rewardMapper.selectById(reward.getId()).getOrguser()); // nothing written without the flag

        // With the flag set, the given contact and tel are saved on the reward row. Status becomes
        // 0, node becomes the string form of the node id and year gets four characters.
        rs.getDemandRewardDetail(res.getId(), applicant, true, "联系人" + n, "电话" + n, Long.parseLong(node));
        DemandReward saved = rewardMapper.selectById(reward.getId());
        assertEquals("联系人" + n, saved.getOrguser());
        assertEquals("电话" + n, saved.getOrgtel());
        assertEquals(0, saved.getDemandstatus().intValue());
        assertEquals(node, saved.getNode());
        assertEquals(4, saved.getYear().length());
        // The visit log counts both calls, with and without the flag.
        assertEquals(2, trackLogMapper.selectCount(new EntityWrapper<TrackLog>()
                .eq("methodname", "getDemandRewardDetail").eq("targetid", String.valueOf(res.getId()))).intValue());

        // a resource without a reward row gets one with the application
        Resourcelibrary unrewarded = resource(1, "无奖励" + n, "c", creator, org.getId());
        rs.getDemandRewardDetail(unrewarded.getId(), applicant, true, "联系人" + n, "电话" + n, Long.parseLong(node));
        DemandReward applied = rewardMapper.selectList(new EntityWrapper<DemandReward>().eq("resid", unrewarded.getId())).get(0);
        assertEquals("联系人" + n, applied.getOrguser());
        // The new reward row takes its creator from the resource's creator, not from the
        // applicant.
        assertEquals(creator, applied.getCreator().longValue());
    }

    private long user(String tag) {
        SysUsers u = new SysUsers();
        // The mobile reuses the tag plus n, so every helper user is unique per test. The returned
        // id is the one the insert assigns.
        u.setUsername(tag + n);
        u.setMobile(tag + n);
        u.setComefrom(node);
        usersMapper.insert(u);
        return u.getUserid();
    }

    private Resourcelibrary resource(int restype, String title, String content, long creator, Long oid) {
        Resourcelibrary r = new Resourcelibrary();
        r.setTitle(title); r.setContent(content); r.setRestype(restype); r.setComefrom(node); r.setCreator(creator); r.setOid(oid);
        // The contact "contact"+n is what a node manager is expected to see. visitcount starts at
        // 0, so visit counting can be checked from a known value.
        r.setContactor("contact" + n); r.setTel("tel" + n); r.setVisitcount(0L);
        resMapper.insert(r);
        return r;
    }

    private void click(long userid, long targetid, int moduleid, int clicktype, int status) {
        ClickRecord c = new ClickRecord();
        c.setUserid(userid); c.setTargetid(targetid); c.setModuleid(moduleid); c.setClicktype(clicktype); c.setStatus(status);
        clickMapper.insert(c);
    }

    private CompanySpecialtyLk specialty(long oid, long creator) {
        CompanySpecialtyLk s = new CompanySpecialtyLk();
        s.setCompanyid(oid); s.setLinktype(30030); s.setIsenabled(1); s.setSpecialtyname("专业" + n); s.setCreator(creator);
        specialtyMapper.insert(s);
        return s;
    }

    private CompanyResearchfindingLk finding(long companyid, int linktype, long creator) {
        CompanyResearchfindingLk f = new CompanyResearchfindingLk();
        f.setCompanyid(companyid); f.setLinktype(linktype); f.setIsenabled(1); f.setResearchfindingname("成果" + n); f.setCreator(creator);
        findingMapper.insert(f);
        return f;
    }

    private OrganizationInfo org(String name) {
        OrganizationInfo o = new OrganizationInfo();
        o.setName(name);
        orgMapper.insert(o);
        return o;
    }

    /**
     * Action 5321, with the user as both creator and updater, makes the task one the user joined.
     * Its title becomes the task's status on the page.
     */
    private void record(long taskid, long userid, String title) {
        SysUsersTaskRecord r = new SysUsersTaskRecord();
        r.setTaskid(taskid); r.setAction(5321); r.setCreator(userid); r.setUpdater(userid); r.setTitle(title);
        recordMapper.insert(r);
    }

    private ConinfoClassification classification(long parentid, String name) {
        ConinfoClassification c = new ConinfoClassification();
        // The module id comes from nanoTime, so getClaid(moduleid) finds only this row.
        c.setParentid(parentid); c.setName(name); c.setModuleid((int) (System.nanoTime() % 1_000_000_000L));
        classMapper.insert(c);
        return c;
    }

    private PageSetting setting(long restype, long rescode, int enabled) {
        PageSetting s = new PageSetting().setNode(node).setPagecode(1000001L).setPagetype(1L).setRestype(restype)
                .setRescode(rescode).setResinnertype(0L).setIsenabled(enabled).setSort(1);
        pageSettingMapper.insert(s);
        return s;
    }

    private static List<String> contents(InfoSectionModel section) {
        // The unit list is cast without a check, so any other element type fails when it is read.
        return ((List<InfoUnitModel>) section.getUnitlist()).stream().map(InfoUnitModel::getContent).collect(Collectors.toList());
    }

    /** The unit contents of the page's first section of this title. */
    private static List<String> contents(InfoPageModel page, String title) {
        return contents(page.getInfoSectionList().stream().filter(s -> title.equals(s.getTitle())).findFirst().get());
    }

    private static List<Long> ids(InfoPageModel page, int tablecode) {
        // Throws if the page has no entry for this code, so a missing section fails the test
        // rather than yielding an empty list.
        Map<Integer, List<AuthoritySetupModel>> map = page.getTypecodemap();
        return map.get(tablecode).stream().map(AuthoritySetupModel::getId).collect(Collectors.toList());
    }
}
