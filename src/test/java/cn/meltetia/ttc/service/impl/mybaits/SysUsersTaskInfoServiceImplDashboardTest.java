/*
 * Tests the statistics dashboard in SysUsersTaskInfoServiceImpl. Helpers insert StatisticalCenter
 * rows forming an index tree per node and resource type, where fatherindexid holds the parent's
 * indexid and top-level rows use 0. They also insert StatisticsItem rows naming the values a bar
 * counts, and Resourcelibrary rows whose comefrom is the node. Each test builds a tree, saves
 * resources, calls the service, and compares the bars as text built by bars.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.StatisticalCenterMapper;
import cn.meltetia.ttc.dao.StatisticsItemLkMapper;
import cn.meltetia.ttc.dao.StatisticsItemMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.entity.StatisticsItem;
import cn.meltetia.ttc.entity.StatisticsItemLk;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.organization.BarValueModel;
import cn.meltetia.ttc.model.organization.CategoryTalentModel;
import cn.meltetia.ttc.model.organization.StatisticalCenterModel;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/** The statistics dashboard: centres, bar charts counted from the node's resources, and their edits. */
@Transactional
public class SysUsersTaskInfoServiceImplDashboardTest extends ContextTest {

    @Autowired private SysUsersTaskInfoServiceImpl service;
    @Autowired private StatisticalCenterMapper centerMapper;
    @Autowired private StatisticsItemMapper itemMapper;
    @Autowired private StatisticsItemLkMapper itemLkMapper;
    @Autowired private ResourcelibraryMapper resourceMapper;
    @Autowired private NodeMapper nodeMapper;
    @Autowired private SysUsersInfoMapper usersInfoMapper;
    @Autowired private DemandRewardMapper rewardMapper;
    @Autowired private NodeClassificationLkMapper nodeClassMapper;
    @Autowired private ConinfoClassificationMapper classMapper;

    private final String n = String.valueOf(System.nanoTime());
    /**
     * node is "8" plus the last eight digits of n, and id is the last nine digits. For example, n
     * 123456789012345 gives node 889012345 and id 789012345, so rows from different runs stay
     * apart.
     */
    private final String node = "8" + n.substring(n.length() - 8);
    private final long id = Long.parseLong(n.substring(n.length() - 9));

    private StatisticalCenter center(String node, String restype, String indexname, String field, long indexid, long fatherindexid) {
        StatisticalCenter c = new StatisticalCenter().setNode(node).setRestype(restype).setIndexname(indexname).setField(field)
                .setIndexid(indexid).setFatherindexid(fatherindexid);
        centerMapper.insert(c);
        return c;
    }

    private StatisticsItem item(StatisticalCenter c, String name, String value) {
        StatisticsItem i = new StatisticsItem().setStatisticsid(c.getId()).setName(name).setValue(value);
        itemMapper.insert(i);
        return i;
    }

    /**
     * Returns an unsaved resource so the test can chain more setters before save inserts it.
     */
    private Resourcelibrary res(String node, int restype) {
        Resourcelibrary r = new Resourcelibrary().setComefrom(node).setRestype(restype).setTitle("统计" + n);
        return r;
    }

    private void save(Resourcelibrary... rs) {
        for (Resourcelibrary r : rs) {
            resourceMapper.insert(r);
        }
    }

    /**
     * Writes each bar as type:num, prefixed by fathertype/ when a father type is set, and joins
     * them with commas. For example, child 制造 under 需求 with num 0 becomes 需求/制造:0.
     */
    private static String bars(List<BarValueModel> bars) {
        return bars.stream().map(b -> (b.getFathertype() == null ? "" : b.getFathertype() + "/") + b.getType() + ":" + b.getNum())
                .collect(Collectors.joining(","));
    }

    @Test
    public void theCentreListNamesEachChildOnceAndOffersEditingToTheNodesLeaders() {
        // The node's orgid is id, the same organisation both users below belong to.
        nodeMapper.insert(new Node().setId(node).setName("统计" + n).setOrgid(id));
        // Only the user whose ifleader is 10501 is expected to get isShowEdit; the user with 10502
        // and the unknown user "-1" are not.
        usersInfoMapper.insert(new SysUsersInfo().setUserid(id).setOrgid(id).setIfleader(10501));
        usersInfoMapper.insert(new SysUsersInfo().setUserid(id + 1).setOrgid(id).setIfleader(10502));
        StatisticalCenter top = center(node, "6", "企业", "", id, 0);
        center(node, "6", "企业规模", "orgscale", id + 1, id);
        // A second 企业规模 child, with restype 7, under the same father; the child list is still
        // expected to name 企业规模 only once.
        center(node, "7", "企业规模", "orgscale", id + 2, id);
        center(node, "6", "企业专利", "patentcount", id + 3, id);

        StatisticalCenterModel leader = service.getStatisticalCenterList(node, String.valueOf(id));

        assertTrue(leader.getIsShowEdit());
        // Only the top-level centre is listed, and its children appear under getSonCenterList.
        assertEquals(Arrays.asList(top.getId()), leader.getStatisticalCenters().stream().map(StatisticalCenter::getId).collect(Collectors.toList()));
        assertEquals(Arrays.asList("企业规模", "企业专利"), leader.getStatisticalCenters().get(0).getSonCenterList().stream()
                .map(StatisticalCenter::getIndexname).collect(Collectors.toList()));
        assertFalse(service.getStatisticalCenterList(node, String.valueOf(id + 1)).getIsShowEdit());
        assertFalse(service.getStatisticalCenterList(node, "-1").getIsShowEdit());
    }

    @Test
    public void barCountsAreKeptFromTheFirstCountUntilEditedAndALaterChangeStampsTheCutOffDate() {
        // A literal node that shadows the field is used for this test only.
        String node = "320117400";
        StatisticalCenter scale = center(node, "6", "规模" + n, "orgscale", id, 0);
        StatisticsItem big = item(scale, "大型", "大型" + n);
        item(scale, "小型", "小型" + n);
        // The link adds "large"+n as another value that counts for the 大型 item.
        itemLkMapper.insert(new StatisticsItemLk().setItemid(big.getId()).setItemlkvalue("large" + n));
        // Expected count for 大型 is 2: the restype 6 resource "大型n企业" and the one with "large"+n.
        // This shows a value containing the item's value also matches. The restype 7 resource is
        // not counted.
        save(res(node, 6).setOrgscale("大型" + n + "企业"), res(node, 6).setOrgscale("large" + n), res(node, 6).setOrgscale("小型" + n),
                res(node, 7).setOrgscale("大型" + n));
        ResultModel first = new ResultModel();

        // The first count is saved as both editInfo and realtimeInfo, and no cut-off note is put
        // on the passed ResultModel.
        List<BarValueModel> counted = service.getBarValue(node, "6", "规模" + n, first);

        assertEquals("大型:2,小型:1", bars(counted));
        assertEquals(String.valueOf(scale.getId()), counted.get(0).getStatisticsId());
        assertNull(first.getOtherObj());
        StatisticalCenter stored = centerMapper.selectById(scale.getId());
        assertEquals(stored.getEditInfo(), stored.getRealtimeInfo());
        // A later resource does not change the shown bars: 小型 stays 1. The saved realtimeInfo now
        // records num 2 for 小型, and otherObj becomes 数据统计截至 plus today's date from
        // Util.dateFormat3.
        save(res(node, 6).setOrgscale("小型" + n));
        ResultModel later = new ResultModel();
        assertEquals("大型:2,小型:1", bars(service.getBarValue(node, "6", "规模" + n, later)));
        assertEquals("数据统计截至 " + Util.dateFormat3(new Date()), later.getOtherObj());
        assertTrue(centerMapper.selectById(scale.getId()).getRealtimeInfo().contains("\"num\":2,\"statisticsId\":\"" + scale.getId() + "\",\"type\":\"小型\""));

        counted.get(1).setNum("7");
        // The edited bars become the shown counts, so the next read gives 小型 7; the returned map's
        // code is expected to be "1".
        Map<String, Object> edited = service.editBarvalue(counted);

        assertEquals("1", edited.get("code"));
        assertEquals("大型:2,小型:7", bars(service.getBarValue(node, "6", "规模" + n, new ResultModel())));
        // The centre is found by its id only when the call also passes its own node.
        assertEquals(1, service.findStatisticalCenterList(String.valueOf(scale.getId()), node).size());
        assertTrue(service.findStatisticalCenterList(String.valueOf(scale.getId()), "1").isEmpty());
        // An index name with no centre gives an empty list.
        assertTrue(service.getBarValue(node, "6", "无此项" + n, new ResultModel()).isEmpty());
    }

    @Test
    public void talentIsCountedBySexDegreeAndRankAndTheEditedCountsAreShown() {
        StatisticalCenter talent = center(node, "8", "人才学历", "category", id, 0);
        item(talent, "电子", "E" + n);
        save(res(node, 8).setCategory("E" + n).setSex(1).setAcademicdegree(6705).setRank("6801"),
                res(node, 8).setCategory("E" + n).setSex(2).setAcademicdegree(6706).setRank("6802"),
                res(node, 8).setCategory("E" + n).setSex(1).setAcademicdegree(6704), res(node, 8).setCategory("M" + n).setSex(1));

        List<CategoryTalentModel> counted = service.getBarChartForTalentacademic(node, "8", "人才学历", new ResultModel());

        CategoryTalentModel e = counted.get(0);
        // For category E+n, the expected counts are: 2 men, 1 woman, sex total 3. One resource
        // each carries the three degree codes, for an education total of 3. Two resources carry a
        // rank code, for a position total of 2. Both grand totals are 3.
        assertEquals(Arrays.asList(2, 1, 3, 1, 1, 1, 3, 1, 1, 2, 3, 3), Arrays.asList(e.getMannum(), e.getWomannum(), e.getSextotalnum(),
                e.getDegreenum(), e.getMasternum(), e.getDoctornum(), e.getEducationtotalnum(), e.getHighnum(), e.getVicenum(),
                e.getPositiontotalnum(), e.getTotalnum(), e.getTotalNums()));

        e.setMannum(5);
        assertEquals("1", service.editBarvalueForTalentacademic(counted).get("code"));
        CategoryTalentModel shown = service.getBarChartForTalentacademic(node, "8", "人才学历", new ResultModel()).get(0);
        // After mannum is edited to 5, totalNums reads 6, which is the 5 men plus 1 woman, so the
        // total follows the edited sex counts.
        assertEquals(5, shown.getMannum());
        assertEquals(6, shown.getTotalNums());
    }

    @Test
    public void patentsAreSummedPerKindAndOrganisationsHoldingIntellectualPropertyCounted() {
        // 专利 has two children naming resource fields, while 发明 and 知识产权 are separate top-level
        // centres.
        StatisticalCenter patents = center(node, "6", "专利", "", id, 0);
        center(node, "6", "实用新型", "patentforutilitycount", id + 1, id);
        center(node, "6", "外观设计", "patentfordesigncount", id + 2, id);
        StatisticalCenter invention = center(node, "6", "发明", "", id + 3, 0);
        StatisticalCenter ip = center(node, "19", "知识产权", "", id + 4, 0);
        save(res(node, 6).setPatentforutilitycount(2).setPatentcount(3),
                res(node, 6).setPatentforutilitycount(1).setPatentfordesigncount(1).setPatentcount(4),
                res(node, 19).setOid(id), res(node, 19).setOid(id), res(node, 19).setOid(id + 1));

        List<BarValueModel> kinds = service.getBarChartForIntellecture(node, "6", "专利", new ResultModel());
        List<BarValueModel> holders = service.getHaveIntellectureNum(node, new ResultModel());

        assertEquals("实用新型:7,外观设计:4", bars(kinds));
        // The bars carry the id of the 发明 centre and are saved in its editInfo, while the 专利
        // centre named in the call keeps a null editInfo.
        assertEquals(String.valueOf(invention.getId()), kinds.get(0).getStatisticsId());
        assertTrue(centerMapper.selectById(invention.getId()).getEditInfo().contains("实用新型"));
        assertNull(centerMapper.selectById(patents.getId()).getEditInfo());
        // The restype 19 resources hold oids id, id and id+1, so 2 distinct organisations are
        // counted.
        assertEquals("知识产权:2", bars(holders));
        assertEquals(String.valueOf(ip.getId()), holders.get(0).getStatisticsId());
    }

    @Test
    public void fieldBarsCountDemandsSuppliesAndBrokersPerIndustry() {
        StatisticalCenter fields = center(node, "1", "科技成果转化产业领域", "category", id, 0);
        item(fields, "制造", "M" + n);
        item(fields, "电子", "A" + n);
        save(res(node, 1).setCategory("A" + n), res(node, 2).setCategory("A" + n), res(node, 2).setCategory("xA" + n),
                res(node, 35).setCategory("M" + n));

        // 电子 is listed before 制造, although it was inserted after it.
        assertEquals(Arrays.asList("电子", "制造"), Arrays.asList(service.getCategoryList(node, "1", "科技成果转化产业领域")));
        // Each category gets 需求, 供给 and 经纪人 bars, matching restype 1, 2 and 35 here. 供给/电子 is 2
        // because "xA"+n also matches "A"+n.
        assertEquals("需求/制造:0,供给/制造:0,经纪人/制造:1,需求/电子:1,供给/电子:2,经纪人/电子:0",
                bars(service.getBarChartForCategory(node, "1", "科技成果转化产业领域", new ResultModel())));
    }

    @Test
    public void transferAndOtherBarsCountTheNodesDemandsClassificationsAndServices() {
        center(node, "1", "科技成果转化", "", id, 0);
        center(node, "39", "其他", "", id + 1, 0);
        save(res(node, 1).setTechtype(5350).setOid(id), res(node, 1).setTechtype(5351).setOid(id + 1),
                res(node, 6).setOid(id), res(node, 6).setOid(id + 1), res(node, 7).setOid(id + 2), res(node, 6).setOid(id + 3),
                res(node, 39), res(node, 40), res(node, 40));
        rewardMapper.insert(new DemandReward().setNode(node));
        // The link ties classification id to the node; the ConinfoClassification rows below use
        // the same id as their parentid.
        NodeClassificationLk lk = new NodeClassificationLk().setNode(node).setClaid((int) id).setIsactive(1);
        nodeClassMapper.insert(lk);
        int[][] counts = {{35, 3}, {38, 4}, {8, 5}, {2, 6}};
        for (int[] c : counts) {
            // Row ids are n plus the module id, so the four rows differ; infocounts 3, 4, 5 and 6
            // go to modules 35, 38, 8 and 2.
            classMapper.insert(new ConinfoClassification().setId(Long.parseLong(n) + c[0]).setParentid(id).setModuleid(c[0]).setInfocount(c[1]));
        }

        // The expected totals are consistent with each other: 供给 15 is 人才供给 9 plus 技术供给 6, and 需求
        // 2 is 人才需求 1 plus 技术需求 1.
        assertEquals("技术经理人:3,供给:15,人才供给:9,需求提出率:50,有需求的企业:2,需求:2,人才需求:1,技术需求:1,技术供给:6,转化:1,人才转化:0,技术转化:0",
                bars(service.getBarChartForAchieveTrans(node, "1", "科技成果转化", new ResultModel())));
        // One restype 39 resource and two restype 40 resources match 金融 1 and 中介 2, with 平台 at 0.
        assertEquals("金融:1,中介:2,平台:0", bars(service.getBarChartForOthers(node, "39", "其他")));
    }
}
