/*
 * Integration tests for the demand-review and reward side of SysUsersTaskInfoServiceImpl, each
 * test running inside a Spring transaction. The helper methods insert users, profiles,
 * organisations, pictures, rewards and node rows straight through the mappers, tagging every name
 * with the per-instance suffix n. The first test reviews a demand published under TONGLU, and the
 * second takes a reward claim from filling through checking to the typed lists. The third checks
 * who may open task details. Results are read back through the mappers, and the Elasticsearch
 * index is refreshed before each search.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TechnicalContractMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.researchcost.PicParam;
import cn.meltetia.ttc.model.user.DemandRewardDetailModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.transaction.annotation.Transactional;

/** Reviewing technical demands and the rewards claimed for them. */
@Transactional
public class SysUsersTaskInfoServiceImplRewardTest extends ContextTest {

    /**
     * The service takes this node both as this String and as the long 330122000L (in
     * techDemandList, resourceLabelList and the rest), so the two literals must change together.
     */
    private static final String TONGLU = "330122000";

    /**
     * This is the service under test; the mappers below only seed rows and read back what the
     * service wrote.
     */
    @Autowired private SysUsersTaskInfoServiceImpl service;
    @Autowired private SysUsersTaskInfoMapper taskMapper;
    @Autowired private ResourcelibraryMapper resourceMapper;
    @Autowired private DemandRewardMapper rewardMapper;
    @Autowired private TechnicalContractMapper contractMapper;
    @Autowired private CompanyAbutLkMapper abutMapper;
    @Autowired private SystemPictureMapper pictureMapper;
    @Autowired private SysMessageMapper messageMapper;
    @Autowired private SysUsersMapper usersMapper;
    @Autowired private SysUsersInfoMapper usersInfoMapper;
    @Autowired private OrganizationInfoMapper orgMapper;
    @Autowired private TrackLogMapper trackLogMapper;
    @Autowired private NodeMapper nodeMapper;
    @Autowired private NodeClassificationLkMapper nodeClassMapper;
    /**
     * Used only to refresh the index, so that documents the service has just written become
     * searchable before a query runs.
     */
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;

    /**
     * The nanoTime stamp is fixed per test instance and appended to names and titles, so that
     * lookups by name only match rows made by this test.
     */
    private final String n = String.valueOf(System.nanoTime());
    /**
     * A nine-digit node code is used so that Long.parseLong works on it. For example, n =
     * "123456789012345" gives "6" + "89012345" = "689012345". The other test class uses the prefix
     * "7", so the two classes never share a node.
     */
    private final String node = "6" + n.substring(n.length() - 8);

    /**
     * The user is enabled, and both its username and its mobile are name + n. Insert fills the
     * generated id into the entity, and that id is returned; getDemandUserName is later expected
     * to give back "c" + n.
     */
    private long user(String name) {
        SysUsers u = new SysUsers().setUsername(name + n).setMobile(name + n).setIsenabled(1);
        usersMapper.insert(u);
        return u.getUserid();
    }

    /**
     * The comefrom value ties the profile to a node, and applytype is the value that the
     * permission checks read. The applyname "经纪" + n is what an approved review copies into the
     * resource's contactor.
     */
    private void profile(long userid, String comefrom, int applytype) {
        usersInfoMapper.insert(new SysUsersInfo().setUserid(userid).setUsercomefrom(comefrom).setApplytype(applytype)
                .setAuthenstatus(5102).setApplyname("经纪" + n).setTel("139" + n.substring(n.length() - 8)));
    }

    private OrganizationInfo org(String name) {
        OrganizationInfo o = new OrganizationInfo().setName(name + n);
        orgMapper.insert(o);
        return o;
    }

    /**
     * Infoid points the picture at its owning row, and moduleid tells which kind of owner it is.
     * Passing -1 as infoid makes an upload that is not yet attached.
     */
    private SystemPicture picture(long infoid, int moduleid) {
        SystemPicture p = new SystemPicture().setInfoid(infoid).setModuleid(moduleid).setIsenabled(1).setPhotoName("p" + n);
        pictureMapper.insert(p);
        return p;
    }

    /**
     * Rewards made here use the field node rather than TONGLU, so that they appear in the lists
     * the tests query by node.
     */
    private DemandReward reward(long resid, long creator, int restype, int status, long orgid) {
        DemandReward r = new DemandReward().setResid(resid).setCreator(creator).setRestype(restype).setDemandstatus(status)
                .setNode(node).setOrgid(orgid).setDemandname("奖励" + n);
        rewardMapper.insert(r);
        return r;
    }

    /**
     * Tests that publish under node call this first. The claid is nanoTime mod 1,000,000,000,
     * which is at most 999,999,999 and so fits an int (the int maximum is 2,147,483,647).
     */
    private void classifiedNode(String id) {
        nodeMapper.insert(new Node().setId(id).setName("node" + id));
        NodeClassificationLk lk = new NodeClassificationLk();
        lk.setNode(id);
        lk.setClaid((int) (System.nanoTime() % 1000000000L));
        lk.setIsactive(1);
        nodeClassMapper.insert(lk);
    }

    /**
     * Under TONGLU, a refusal (-1) stores the reason and logs once against the creator. Two
     * approvals then store both reviewers, comma separated, but publish just one resource copy.
     * The test also covers lookups by name, label, id, company and user, and shows that a reward
     * only counts for a user once its status leaves -4.
     */
    @Test
    public void reviewingATongluDemandRecordsTheReviewersAndPublishesItOnce() {
        long creator = user("c"), reviewer = user("r"), second = user("s");
        profile(creator, TONGLU, 4801);
        OrganizationInfo company = org("需方");
        SysUsersTaskInfo t = new SysUsersTaskInfo().setProjectname("审核" + n).setCompanyid(company.getId())
                .setCooperationmodel("7801").setLabelname("标签" + n).setCreator(creator).setContactor("原联系人");
        SysUsersTaskInfo task = service.insertOrUpdate(t, TONGLU);
        picture(task.getId(), 30094);
        // The raw result is cast and searched by id, because other rows for the same node may
        // already be listed.
        SysUsersTaskInfo listed = ((List<SysUsersTaskInfo>) service.techDemandList(330122000L)).stream()
                .filter(l -> l.getId().equals(task.getId())).findFirst().get();
        assertEquals("需方" + n, listed.getRemark());

        service.checkTechDemand(-1, task.getId().intValue(), "不完整", reviewer);
        SysUsersTaskInfo refused = taskMapper.selectById(task.getId());
        assertEquals(Integer.valueOf(-1), refused.getTonglucheckstatus());
        assertEquals("不完整", refused.getRefusereason());
        // The log row is counted against the demand's creator, not the reviewer.
        assertEquals(1, trackLogMapper.selectCount(new EntityWrapper<TrackLog>().eq("methodname", "checkTechDemand").eq("userid", creator)).intValue());

        service.checkTechDemand(1, task.getId().intValue(), "", reviewer);
        // The second approval only appends its reviewer, as the single copy asserted below shows.
        service.checkTechDemand(1, task.getId().intValue(), "", second);
        SysUsersTaskInfo passed = taskMapper.selectById(task.getId());
        assertEquals(Integer.valueOf(1), passed.getTonglucheckstatus());
        assertEquals(reviewer + "," + second, passed.getCheckuserid());
        List<Resourcelibrary> copies = resourceMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", "审核" + n));
        assertEquals(1, copies.size());
        assertEquals("经纪" + n, copies.get(0).getContactor());
        assertEquals(copies.get(0).getId(), service.getResourceByDemandName("审核" + n, TONGLU).getId());
        // An unknown name gives back an object whose id is null, not a null result.
        assertNull(service.getResourceByDemandName("无" + n, TONGLU).getId());
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        Set<ElasticSearchTTCModel> labelled = service.resourceLabelList("标签" + n, 330122000L);
        assertEquals(String.valueOf(copies.get(0).getId()), labelled.iterator().next().getUnique());

        SysUsersTaskInfo shown = service.getTechDemand(task.getId().intValue());
        assertEquals("技术开发", shown.getRemark());
        assertEquals(1, shown.getPhotoList().size());
        // An unknown id such as -1 gives back null.
        assertNull(service.getTechDemand(-1));
        assertEquals("需方" + n, service.getDemandCompanyName(company.getId().intValue()));
        assertEquals("c" + n, service.getDemandUserName((int) creator));

        // a reward not yet claimed (-4) does not count
        DemandReward clue = new DemandReward().setResid(copies.get(0).getId()).setCreator(creator).setRestype(1).setDemandstatus(-4).setNode(TONGLU);
        // This row is written under TONGLU directly instead of through reward(), with status -4.
        rewardMapper.insert(clue);
        assertFalse(service.getDemandRewardByUser(copies.get(0).getId(), creator));
        // Moving the same row to status 0 is enough for it to count.
        rewardMapper.updateById(clue.setDemandstatus(0));
        assertTrue(service.getDemandRewardByUser(copies.get(0).getId(), creator));
    }

    /**
     * Flow: publish under node, then show that a claim on a resource without a reward row fails
     * and leaves uploads untouched. A real claim then attaches the pending upload and fills the
     * contact fields. Detail views gather task, abutments and contracts, and demandRewardSubmit
     * passes or refuses rewards. Finally the policy lists return all three rewards with their kind
     * labels.
     */
    @Test
    public void aClaimedDemandRewardIsFilledCheckedAndListedByType() {
        classifiedNode(node);
        long broker = user("b");
        profile(broker, node, 4801);
        OrganizationInfo company = org("企业"), buyer = org("买方");
        SysUsersTaskInfo t = new SysUsersTaskInfo().setProjectname("奖励" + n).setCompanyid(company.getId())
                .setCreator(broker).setUpdater(broker).setOpentype(5310);
        SysUsersTaskInfo task = service.insertOrUpdate(t, node);
        Resourcelibrary res = resourceMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("otherid", task.getId())).get(0);
        // The reward made on publishing starts at -4, so nothing is awaiting a check yet.
        assertTrue(service.techDemandCheckList(node).isEmpty());

        // This picture is not yet attached (infoid -1); a successful claim must move it onto the
        // claim's id.
        SystemPicture pending = picture(-1L, 30132);
        // a claim for a resource that has no reward row is refused, and the uploads stay pending
        Resourcelibrary bare = new Resourcelibrary();
        bare.setTitle("奖励" + n);
        bare.setOid(company.getId());
        resourceMapper.insert(bare);
        try {
            // The bare resource has no reward row, so the call must throw, and the catch block
            // checks that the upload was not attached.
            service.getTechnicalAward(broker, bare.getId(), node, true, "0", "0", "1");
            fail();
        } catch (RuntimeException expected) {
            assertEquals(Long.valueOf(-1), pictureMapper.selectById(pending.getId()).getInfoid());
        }
        // a contract picture whose id happens to equal the reward's is not the reward's to clear
        DemandReward open = rewardMapper.selectList(new EntityWrapper<DemandReward>().eq("resid", res.getId())).get(0);
        // This picture uses the same module as contract pictures (see the contract picture below)
        // but carries the reward's id. Making the claim must leave it in place.
        SystemPicture foreign = picture(open.getId(), 30133);
        // An orguser of "0" is stored as "" and an orgtel of "0571" is stored as given, as the
        // asserts below check.
        DemandRewardDetailModel award = service.getTechnicalAward(broker, res.getId(), node, true, "0", "0571", "1");
        assertNotNull(pictureMapper.selectById(foreign.getId()));
        DemandReward claim = rewardMapper.selectById(award.getDemandReward().getId());
        assertEquals(Integer.valueOf(0), claim.getDemandstatus());
        assertEquals("", claim.getOrguser());
        assertEquals("0571", claim.getOrgtel());
        assertEquals(claim.getId(), pictureMapper.selectById(pending.getId()).getInfoid());
        assertEquals("企业" + n, award.getOrgName());
        // Calling again with false returns the existing claim and its one attached picture.
        assertEquals(1, service.getTechnicalAward(broker, res.getId(), node, false, "", "", "1").getSystemPictureList().size());
        List<DemandReward> toCheck = service.techDemandCheckList(node);
        assertEquals("企业" + n, toCheck.get(0).getBy1());

        // The abutment and its picture (module 30109) are linked to the task. The detail view
        // shows the creator's username "b" + n as the remark.
        CompanyAbutLk abut = new CompanyAbutLk().setTaskid(task.getId()).setCreator(broker).setTitle("对接" + n);
        abutMapper.insert(abut);
        picture(abut.getId(), 30109);
        // Cooperation model 7803 shows as "技术转让" in by3, the buyer organisation's name in by1 and
        // the seller name in by2; 8.5 comes back later as by1 in the policy list.
        TechnicalContract contract = new TechnicalContract().setResid(res.getId()).setCreator(broker).setBuyorgid(buyer.getId())
                .setSellorgname("卖方" + n).setCooperationmodel(7803).setActualamountpaid(8.5);
        contractMapper.insert(contract);
        picture(contract.getId(), 30133);
        // The detail is fetched by the claim id and resolves back to the task, the broker's
        // profile, the abutments and the contracts.
        DemandRewardDetailModel detail = service.getTechDemandDetail(claim.getId());
        assertEquals(task.getId(), detail.getSysUsersTaskInfo().getId());
        assertEquals(1, detail.getSystemPictureList().size());
        assertEquals(broker, detail.getSysUsersInfo().getUserid().longValue());
        assertEquals("b" + n, detail.getCompanyAbutLkList().get(0).getRemark());
        assertEquals(1, detail.getCompanyAbutLkList().get(0).getPhotoList().size());
        TechnicalContract shown = detail.getTechnicalContractList().get(0);
        assertEquals("技术转让", shown.getBy3());
        assertEquals("买方" + n, shown.getBy1());
        assertEquals("卖方" + n, shown.getBy2());
        assertEquals(1, service.getTechnical(broker, res.getId()).size());
        assertEquals(1, service.getTechnicalContractList(contract.getId()).size());
        // The second PicParam value decides which pictures match: 2 returns the contract picture,
        // and 1611726857 returns none.
        assertEquals(1, service.getCheckTechnicalResearchPicList(new PicParam(contract.getId(), 2L)).size());
        assertTrue(service.getCheckTechnicalResearchPicList(new PicParam(contract.getId(), 1611726857L)).isEmpty());

        // A pass (status 1) leaves refusereason null even though "无" is passed in, and logs once
        // against the broker.
        DemandReward passed = service.demandRewardSubmit(claim.getId(), 1, "无", "100");
        assertEquals(Integer.valueOf(1), rewardMapper.selectById(claim.getId()).getDemandstatus());
        assertNull(passed.getRefusereason());
        assertEquals(1, trackLogMapper.selectCount(new EntityWrapper<TrackLog>().eq("methodname", "demandRewardSubmit").eq("userid", broker)).intValue());

        // This is a restype 4801 reward with status 0 for the buyer organisation; setting
        // researchCostId and autorewardmoney is needed for it to count as a checkable technical
        // reward.
        DemandReward brokerage = reward(res.getId(), broker, 4801, 0, buyer.getId());
        rewardMapper.updateById(brokerage.setResearchCostId(-1).setAutorewardmoney("50"));
        DemandReward subsidy = reward(res.getId(), broker, 2, -1, buyer.getId());
        // A refusal (-2) stores both the reason and the new reward money, "60".
        service.demandRewardSubmit(brokerage.getId(), -2, "金额不符", "60");
        assertEquals("金额不符", rewardMapper.selectById(brokerage.getId()).getRefusereason());
        assertEquals("60", rewardMapper.selectById(brokerage.getId()).getRewardmoney());
        // The checkable row carries the contract's buyer and seller names.
        DemandReward checked = service.technicalCheckList(node).get(0);
        assertEquals("买方" + n, checked.getBy1());
        assertEquals("卖方" + n, checked.getBy2());

        // Three rows come back: the claim, the brokerage and the subsidy. The 4801 row carries the
        // contract's amount paid, and sorting by id (that is, insertion order) gives the kind
        // labels technical, broker, subsidy.
        List<DemandReward> all = service.policyRewardList(broker, Long.parseLong(node));
        assertEquals(3, all.size());
        assertEquals("8.5", all.stream().filter(r -> r.getRestype() == 4801).findFirst().get().getBy1());
        assertEquals("technical,broker,subsidy", all.stream().sorted((a, b) -> a.getId().compareTo(b.getId()))
                .map(DemandReward::getBy2).collect(Collectors.joining(",")));
        List<DemandReward> declared = service.policyRewardHistoryList(broker, Long.parseLong(node), 1, 1111);
        assertEquals(claim.getId(), declared.get(0).getId());
        assertEquals("企业" + n, declared.get(0).getOrgName());
        // The same broker and node are filtered by restype, so 4801 and 2 each return their own
        // row.
        assertEquals(brokerage.getId(), service.selDemandRewardList(broker, Long.parseLong(node), 4801, 0).get(0).getId());
        assertEquals(subsidy.getId(), service.selDemandRewardList(broker, Long.parseLong(node), 2, 0).get(0).getId());
    }

    /**
     * A profile with applytype 4801 passes the detail check for kind 2 but fails it for kinds 1
     * and 3. getPermissionCheck fails until a SysMessage with result 1 names the service user in
     * by1. A user whose profile on the node has applytype 4805 passes without any message.
     */
    @Test
    public void taskDetailsAreOpenToAuthenticatedBrokersAndGrantedServices() {
        long nodeId = Long.parseLong(node);
        long broker = user("b"), viewer = user("v"), service1 = user("s"), service2 = user("t");
        profile(broker, node, 4801);
        assertTrue(service.checkTaskDetailPermission(2, broker, nodeId));
        assertFalse(service.checkTaskDetailPermission(3, broker, nodeId));
        assertFalse(service.checkTaskDetailPermission(1, broker, nodeId));

        // Only the message's targetid is compared, so no task row is needed.
        long taskId = System.nanoTime();
        assertFalse(service.getPermissionCheck(taskId, viewer, service1, nodeId));
        messageMapper.insert(new SysMessage().setTargetid(taskId).setResult(1).setCreator(viewer).setReciverid(viewer).setBy1(String.valueOf(service1)));
        assertTrue(service.getPermissionCheck(taskId, viewer, service1, nodeId));
        profile(service2, node, 4805);
        assertTrue(service.getPermissionCheck(taskId, viewer, service2, nodeId));
    }
}
