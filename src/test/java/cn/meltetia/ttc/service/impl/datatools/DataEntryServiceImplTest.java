/*
 * Exercises DataEntryServiceImpl against the Spring context by writing fixture rows through the
 * mappers, then checking what the service reads back or changes. Small helpers insert users,
 * connections, resource-to-connection links and organizations placed in a node. Each helper
 * returns the generated id or entity, which later rows point at. Most fixtures take ids, names or
 * nodes from System.nanoTime(), so lookups by name or id match only rows made by the same test.
 * Every test follows the same order: insert fixtures, call the service, then assert on the
 * returned models or on rows re-read through the mappers.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResearchCostMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TechnicalContractMapper;
import cn.meltetia.ttc.dao.TechnicalUnionMapper;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.ResearchCost;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.entity.TechnicalUnion;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.researchcost.CheckParam;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/** Who entered data on a resource, organisation checks, the Wujin union, Tonglu report months and cooperation/research reports. */
@Transactional
public class DataEntryServiceImplTest extends ContextTest {

    /**
     * Node code passed both as an organization link's comefrom and as the service's node argument;
     * tests use a different node string where a lookup must miss.
     */
    private static final String WUJIN = "320412000";

    @Autowired private DataEntryServiceImpl dataEntryService;
    @Autowired private ResDtLkMapper resDtLkMapper;
    @Autowired private SysUsersMapper sysUsersMapper;
    @Autowired private ConnectioninfoMapper connectioninfoMapper;
    @Autowired private OrganizationInfoMapper organizationInfoMapper;
    @Autowired private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired private SystemPictureMapper systemPictureMapper;
    @Autowired private TechnicalUnionMapper technicalUnionMapper;
    @Autowired private OrgStatsDataMapper orgStatsDataMapper;
    @Autowired private DemandRewardMapper demandRewardMapper;
    @Autowired private TechnicalContractMapper technicalContractMapper;
    @Autowired private ResearchCostMapper researchCostMapper;

    /**
     * Inserts a user and returns the id the mapper fills in on insert; the mobile is "139" plus
     * nanoTime modulo 100000000, so consecutive calls usually get different numbers.
     */
    private long user(String name) {
        SysUsers user = new SysUsers().setUsername(name).setMobile("139" + System.nanoTime() % 100000000);
        sysUsersMapper.insert(user);
        return user.getUserid();
    }

    /**
     * Inserts a connection and returns its generated id; conntime is the value the detail list is
     * ordered by.
     */
    private long connection(String title, long creator, Date conntime) {
        Connectioninfo conn = new Connectioninfo().setTitle(title).setCreator(creator).setConntime(conntime);
        connectioninfoMapper.insert(conn);
        return conn.getId();
    }

    /**
     * Ties a resource to a connection under a creator; isenabled 0 makes a link the service is
     * expected to ignore.
     */
    private void link(long resid, long connid, long creator, int isenabled) {
        resDtLkMapper.insert(new ResDtLk().setResid(resid).setConnid(connid).setCreator(creator).setIsenabled(isenabled));
    }

    /**
     * Creates an organization plus an enabled company-node link placing it in the given node, so
     * node-scoped lookups can find it by name.
     */
    private OrganizationInfo orgInNode(String name, String node) {
        OrganizationInfo org = new OrganizationInfo().setName(name);
        organizationInfoMapper.insert(org);
        companyNodeLkMapper.insert(new CompanyNodeLk().setCompanyid(org.getId()).setComefrom(node).setIsenabled(1));
        return org;
    }

    @Test
    public void aResourcesEntriesListTheirUsersOnceAndTheirConnectionsNewestFirst() {
        // A nanoTime resource id keeps this test's links apart from any other links in the table.
        long resid = System.nanoTime();
        long ann = user("Ann"), bob = user("Bob");
        long older = connection("Older", ann, new Date(1_000_000L));
        long newer = connection("Newer", bob, new Date(2_000_000L));
        link(resid, older, ann, 1);
        link(resid, newer, bob, 1);
        // A second connection by Ann gives her two enabled links, but the user list must still
        // hold her once.
        link(resid, connection("Again", ann, new Date(1_500_000L)), ann, 1);
        // Links with connid -1 and 0 match no connection: Cat, whose only link is the 0 one, is
        // expected to be absent from the users, and neither link adds a detail row.
        link(resid, -1L, bob, 1);
        link(resid, 0L, user("Cat"), 1);
        // A disabled link whose connection "Off" has the latest conntime must still not appear in
        // the details.
        link(resid, connection("Off", ann, new Date()), ann, 0);

        // Names are sorted before comparing, so the order in which the service returns users does
        // not matter.
        List<String> users = dataEntryService.getAll(resid).getUserlist().stream().map(u -> u.getUsername()).sorted()
                .collect(Collectors.toList());
        assertEquals(Arrays.asList("Ann", "Bob"), users);

        // Passing Ann still yields Bob's connection, so the details cover every enabled link of
        // the resource, ordered by conntime descending: 2,000,000 then 1,500,000 then 1,000,000
        // ms.
        List<ConnectioninfoModel> detail = dataEntryService.getDataentryDetail(resid, ann);
        assertEquals(Arrays.asList("Newer", "Again", "Older"), detail.stream().map(Connectioninfo::getTitle).collect(Collectors.toList()));
        // Each detail carries its connection creator's user model, and the newest row was created
        // by Bob.
        assertEquals("Bob", detail.get(0).getUserModel().getUsername());
    }

    @Test
    public void organisationsResourcesConnectionsAndContractPhotosAreLookedUp() {
        // A unique name keeps the existence checks from hitting an organization left by other
        // data.
        String name = "Known " + System.nanoTime();
        orgInNode(name, WUJIN);
        ResultModel result = new ResultModel();
        // judgeOrgIsExist reports through the passed result's message, not a return value
        // ("already exists" or "does not exist"). The same name under another node reads as
        // absent, so the check depends on the node link.
        dataEntryService.judgeOrgIsExist(result, name, WUJIN);
        assertEquals("已存在该企业", result.getMessage());
        dataEntryService.judgeOrgIsExist(result, name, "330122000");
        assertEquals("该企业不存在", result.getMessage());

        // judgeOrgExistResource checks resource library rows by title and comefrom instead of
        // organizations.
        resourcelibraryMapper.insert(new Resourcelibrary().setTitle(name).setComefrom(WUJIN));
        dataEntryService.judgeOrgExistResource(result, name, WUJIN);
        assertEquals("已存在该企业", result.getMessage());
        dataEntryService.judgeOrgExistResource(result, name + "x", WUJIN);
        assertEquals("该企业不存在", result.getMessage());

        // getConnId finds a connection by its title. For an unknown title it still returns a
        // model, whose id is null.
        long connid = connection(name, 1L, new Date());
        assertEquals(Long.valueOf(connid), dataEntryService.getConnId(name).getId());
        assertNull(dataEntryService.getConnId(name + "x").getId());

        long contractid = System.nanoTime();
        // Only the picture with module id 30133 counts as a contract photo, so the module-1 row
        // for the same infoid is filtered out. An unknown id gives an empty list rather than null.
        systemPictureMapper.insert(new SystemPicture().setInfoid(contractid).setModuleid(30133).setTitle("scan"));
        systemPictureMapper.insert(new SystemPicture().setInfoid(contractid).setModuleid(1).setTitle("other"));
        assertEquals(Arrays.asList("scan"), dataEntryService.getContractPhoto(contractid).stream()
                .map(SystemPicture::getTitle).collect(Collectors.toList()));
        assertTrue(dataEntryService.getContractPhoto(-1L).isEmpty());
    }

    @Test
    public void theUnionReplacesThePreviousOneAndAddsUnknownOrganisations() {
        // A leading space plus nanoTime gives one unique suffix that the "Lead", "Vice" and "New"
        // prefixes all share.
        String n = " " + System.nanoTime();
        OrganizationInfo lead = orgInNode("Lead" + n, WUJIN);
        OrganizationInfo vice = orgInNode("Vice" + n, WUJIN);
        // An existing union row that saveUnion must replace; afterwards the table holds exactly
        // one union.
        technicalUnionMapper.insert(new TechnicalUnion().setName("Old union"));
        RequestModel request = new RequestModel();
        // Positional request data: union name, content, lead organization name, telephone, then a
        // comma-separated list of vice organization names.
        request.setData(new java.util.ArrayList<>(Arrays.asList("Union" + n, "content", "Lead" + n, "0571", "Vice" + n + ",New" + n)));

        dataEntryService.saveUnion(request);

        List<TechnicalUnion> unions = technicalUnionMapper.selectList(new EntityWrapper<>());
        assertEquals(1, unions.size());
        TechnicalUnion union = unions.get(0);
        assertEquals("Union" + n, union.getName());
        assertEquals(lead.getId(), union.getOrg());
        // The unknown vice name was created as a new organization, so the test fetches it by name
        // to learn its id.
        OrganizationInfo added = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", "New" + n)).get(0);
        // Vice ids are stored in the order listed, each followed by a comma; ids 41 and 42, for
        // example, would be stored as "41,42,".
        assertEquals(vice.getId() + "," + added.getId() + ",", union.getViceorg());
        assertEquals("0571", union.getTel());
    }

    @Test
    public void reportMonthsComeNewestFirstAndYearsDescending() {
        // orgid and node together scope the report rows, and nanoTime makes the orgid unique.
        long orgid = System.nanoTime();
        long node = 330122000L;
        // Seven rows: four numbered 2024 months out of order, a 2024 cumulative row, a 2023 row
        // with an empty month and one 2022 month.
        for (String[] ym : new String[][]{{"2024", "1月"}, {"2024", "9月"}, {"2024", "12月"}, {"2024", "10月"},
                {"2024", "累计"}, {"2023", ""}, {"2022", "3月"}}) {
            orgStatsDataMapper.insert(new OrgStatsData().setOrgid(orgid).setNodeid(node).setDatatimeyear(ym[0])
                    .setDatatimemonth(ym[1]).setDatastate(0).setDatatype(1).setDataparmcode(1));
        }
        // Months come back by month number descending, 12 then 10 then 9 then 1, which plain
        // string ordering would not give. The cumulative row is left out.
        assertEquals(Arrays.asList("12月", "10月", "9月", "1月"), dataEntryService.getReportMonthList(orgid, "2024", node));
        // Each year appears once, newest first.
        assertEquals(Arrays.asList("2024", "2023", "2022"), dataEntryService.getReportYearList(orgid, node, false));
        // With true, only 2023 is expected: the one year whose row has an empty month.
        assertEquals(Arrays.asList("2023"), dataEntryService.getReportYearList(orgid, node, true));
        assertEquals(1, dataEntryService.getMonthReportList(orgid, "2024", "9月", node).size());
        // A month of "-1" returns every 2024 row, the cumulative one included, hence 5.
        assertEquals(5, dataEntryService.getMonthReportList(orgid, "2024", "-1", node).size());
    }

    /**
     * Inserts a reward with the given node, type, status and organization, stamped with the
     * current time, and returns it carrying its generated id.
     */
    private DemandReward reward(String node, int restype, int status, long orgid) {
        DemandReward reward = new DemandReward().setNode(node).setRestype(restype).setDemandstatus(status).setOrgid(orgid)
                .setCreatetime(new Date());
        demandRewardMapper.insert(reward);
        return reward;
    }

    @Test
    public void cooperationAndResearchListsFilterByNodeTypeAndStatusAndPage() {
        // A nanoTime node isolates this test's rewards; it must parse as a long, because
        // getCooperateList takes the node as a number.
        String node = String.valueOf(System.nanoTime());
        OrganizationInfo org = orgInNode("Partner " + node, node);
        // Twelve type-2 rewards with status alternating 0 and 1, six of each.
        for (int i = 0; i < 12; i++) {
            reward(node, 2, i % 2, org.getId());
        }
        // A type-1 reward, plus a type-2 reward whose organization id -1 matches no organization.
        reward(node, 1, 0, org.getId());
        reward(node, 2, 0, -1L);

        // 13 is the twelve alternating rewards plus the orphan, with the type-1 reward excluded.
        // The orphan's organization name stays null.
        List<DemandReward> cooperations = dataEntryService.getCooperateList(Long.parseLong(node));
        assertEquals(13, cooperations.size());
        assertEquals(Arrays.asList(null, "Partner " + node), cooperations.stream().map(DemandReward::getOrgName).distinct()
                .sorted(java.util.Comparator.nullsFirst(String::compareTo)).collect(Collectors.toList()));

        // Arguments as passed: "u9", the node, type "2", statuses ["0"], page 1 and paging on.
        // Type 2 with status 0 matches six alternating rewards plus the orphan, hence 7.
        CheckParam param = new CheckParam("u9", node, "2", Arrays.asList("0"), 1, true);
        assertEquals(7, dataEntryService.selDemandRewardByStatus(param).size());
        ResultModel page = dataEntryService.getCooperateOrResearchList(param);
        assertEquals(7, page.getPage().getTotalCount());
        assertEquals(1, page.getPage().getTotalPage());
        List<DemandReward> rows = (List<DemandReward>) page.getData();
        assertEquals(7, rows.size());
        // The first constructor argument is copied onto each returned row's by1.
        assertEquals("u9", rows.get(0).getBy1());
        // The page result also carries three codes in otherObj, whose values the test pins.
        assertEquals(Arrays.asList("2865", "2880", "3040"), page.getOtherObj());

        // Both statuses match all 13 rows; page 2 holding 3 of them and two pages in total mean
        // ten rows per page.
        param.setDemandStatus(Arrays.asList("0", "1"));
        param.setPageNum(2);
        page = dataEntryService.getCooperateOrResearchList(param);
        assertEquals(3, ((List<?>) page.getData()).size());
        assertEquals(2, page.getPage().getTotalPage());
        // With paging off, the whole 13-row list comes back and no page object is set.
        param.setPageFlag(false);
        page = dataEntryService.getCooperateOrResearchList(param);
        assertEquals(13, ((List<?>) page.getData()).size());
        assertNull(page.getPage());
    }

    @Test
    public void contractAndResearchDetailsCarryRewardBuyerAndPicturesAndReportsAreExportedAndShared() {
        // The buyer is placed in a node and then referenced by the contract's buyorgid.
        OrganizationInfo buyer = orgInNode("Buyer " + System.nanoTime(), WUJIN);
        TechnicalContract contract = new TechnicalContract().setBuyorgid(buyer.getId()).setProjectname("Contract");
        technicalContractMapper.insert(contract);
        int contractid = contract.getId().intValue();
        // reward() inserts first; the contract id and money amounts are set afterwards and saved
        // with updateById.
        DemandReward reward = reward(WUJIN, 2, 3, buyer.getId()).setTechnicalcontractid(contractid)
                .setAutorewardmoney("5").setRewardmoney("8");
        demandRewardMapper.updateById(reward);
        // A picture keyed by the contract id with no module id; its title must appear in the
        // contract's images.
        systemPictureMapper.insert(new SystemPicture().setInfoid((long) contractid).setTitle("invoice"));

        // Type 2 loads the contract with the buyer name resolved from buyorgid, by3 taken from the
        // reward's autorewardmoney, and rewardmoney taken from the reward.
        ResultModel detail = dataEntryService.getResearchDetailsById(contractid, 2);
        TechnicalContract found = (TechnicalContract) detail.getData();
        assertEquals(buyer.getName(), found.getBuyorgname());
        assertEquals("5", found.getBy3());
        assertEquals("8", found.getRewardmoney());
        assertTrue(found.getImages().contains("invoice"));

        TechnicalContract noBuyer = new TechnicalContract().setProjectname("Open");
        technicalContractMapper.insert(noBuyer);
        // A contract that no reward points at leaves by3 null.
        assertNull(dataEntryService.getTechContractByContractid(noBuyer.getId().intValue()).getBy3());

        ResearchCost cost = new ResearchCost().setOrgid(buyer.getId());
        researchCostMapper.insert(cost);
        // This type number selects the research cost record; with no reward attached, by2 is "/".
        ResearchCost unrewarded = (ResearchCost) dataEntryService.getResearchDetailsById(cost.getId().intValue(), 1611726857).getData();
        assertEquals("/", unrewarded.getBy2());
        // Once the reward names this cost, by2, by3 and by4 carry its reward money 8, its status 3
        // and its refusal reason.
        demandRewardMapper.updateById(reward.setResearchCostId(cost.getId().intValue()).setRefusereason("late"));
        ResearchCost rewarded = (ResearchCost) dataEntryService.getResearchDetailsById(cost.getId().intValue(), 1611726857).getData();
        assertEquals(Arrays.asList("8", "3", "late"), Arrays.asList(rewarded.getBy2(), rewarded.getBy3(), rewarded.getBy4()));
        // Any other type returns code 3351 and no data.
        ResultModel unknownType = dataEntryService.getResearchDetailsById(contractid, 5);
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), unknownType.getCode());
        assertNull(unknownType.getData());

        // The export reads a map of contract fields and names the sheet after projectname.
        Map<String, Object> data = new HashMap<>();
        data.put("projectname", "Contract");
        data.put("buyorgname", buyer.getName());
        data.put("orgtype", "8301");
        data.put("by3", "5");
        RequestModel request = new RequestModel();
        request.setData(data);
        HSSFWorkbook book = dataEntryService.exportCooperationReport(request);
        assertEquals("企业名称：" + buyer.getName(), book.getSheet("Contract").getRow(0).getCell(0).getStringCellValue());
        // orgtype "8301" is written as the category label shown, and row 9 carries by3 as the
        // subsidy amount.
        assertEquals("企业类别：国家高新技术企业", book.getSheet("Contract").getRow(1).getCell(0).getStringCellValue());
        assertEquals("补助金额：5", book.getSheet("Contract").getRow(9).getCell(0).getStringCellValue());

        // Sharing sets the reward's status to 8; an id with no reward, -1 here, is expected to
        // pass without an exception.
        dataEntryService.shareCooperationReport(reward.getId());
        dataEntryService.shareCooperationReport(-1L);
        assertEquals(Integer.valueOf(8), demandRewardMapper.selectById(reward.getId()).getDemandstatus());
    }
}
