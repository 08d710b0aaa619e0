/*
 * Exercises UserServiceImpl's resource home page, technical contracts, broker checks,
 * cooperation-model names and epidemic forms against the database and the search index. Tests
 * build nodes with their own classification link, resources and user-info rows, call the service,
 * and read back what it wrote through the mappers, the ElasticsearchTemplate and
 * ResourceRepository. Index writes are followed by a refresh before any search, so new documents
 * can be found. The class carries no @Transactional; three of its four tests add it on the method.
 * Numeric ids come from System.nanoTime() modulo one billion, so each run works with its own keys.
 */
package cn.meltetia.ttc.service.impl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.EpidemicServiceMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrgContractmoneyLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TechnicalContractMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.EpidemicService;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.OrgContractmoneyLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.user.UserHomeResourceModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.transaction.annotation.Transactional;

public class UserServiceImplResourceTest extends ContextTest {

    @Autowired
    private TrackLogMapper trackLogMapper;
    @Autowired
    private UserServiceImpl userService;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private NodeClassificationLkMapper nodeClassificationLkMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired
    private ResourceRepository resourceRepository;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired
    private TechnicalContractMapper technicalContractMapper;
    @Autowired
    private OrgContractmoneyLkMapper orgContractmoneyLkMapper;
    @Autowired
    private DemandRewardMapper demandRewardMapper;
    @Autowired
    private SystemPictureMapper systemPictureMapper;
    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    @Autowired
    private EpidemicServiceMapper epidemicServiceMapper;
    @Autowired
    private TypeentryMapper typeentryMapper;

    /** A node with its own classification id; returns the claid. */
    private int classifiedNode(String node) {
        nodeMapper.insert(new Node().setId(node).setName("node" + node));
        NodeClassificationLk lk = new NodeClassificationLk();
        lk.setNode(node);
        // A nanoTime value modulo one billion has a magnitude below one billion, so it fits an int
        // unchanged; for example, 1234567890123 % 1000000000 = 234567890.
        lk.setClaid((int) (System.nanoTime() % 1000000000L));
        lk.setIsactive(1);
        nodeClassificationLkMapper.insert(lk);
        return lk.getClaid();
    }

    @Test
    public void homePageCountsTheUsersResourcesAndListsThemFromTheSearchIndex() {
        String n = String.valueOf(System.nanoTime());
        // The id is fresh for each run, so the demand list below can only hold this test's
        // resource. In practice it is non-zero, which matters because user 0 is the empty case.
        long userid = System.nanoTime() % 1000000000L;
        String node = "h" + n;
        int claid = classifiedNode(node);
        Resourcelibrary demand = new Resourcelibrary().setTitle("demand" + n).setComefrom(node).setRestype(1)
                .setCreator(userid).setSnowflakeid(System.nanoTime());
        resourcelibraryMapper.insert(demand);
        // Indexes the resource under the node's claid. The refresh that follows makes it visible
        // to the search behind getUserHomeResourceList.
        dataEntryResource.insertES(demand, String.valueOf(claid), node);
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);

        List<UserHomeResourceModel> home = userService.getUserHomeResourceList(userid, node);
        // The home page has four groups in a fixed order, checked by name. The first group's first
        // entry lists the user's demands from the index.
        assertEquals(4, home.size());
        assertEquals("发布的资源", home.get(0).getName());
        UserHomeResourceModel demands = home.get(0).getTypeList().get(0);
        assertEquals("需求列表", demands.getName());
        assertEquals(1, demands.getList().size());
        assertEquals("demand" + n, ((ElasticSearchTTCModel) demands.getList().iterator().next()).getTitle());
        // no achievements published: an empty entry without a list
        assertNull(home.get(0).getTypeList().get(1).getList());
        assertEquals("接取的任务", home.get(1).getName());
        assertEquals("参加的活动", home.get(2).getName());
        assertEquals("走访的企业", home.get(3).getName());
        // user 0: nothing is looked up
        assertTrue(userService.getUserHomeResourceList(0L, node).isEmpty());
    }

    @Test
    @Transactional
    public void technicalContractStoresTheBuyerTheContractAndItsClue() {
        String n = String.valueOf(System.nanoTime());
        long creator = System.nanoTime() % 1000000000L;
        String node = "t" + n;
        classifiedNode(node);
        // Broker info for the creator, with applytype 4801 and status 5102, on the contract's
        // node. The clue checked below takes its username from this applyname.
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(creator).setApplyname("broker" + n)
                .setApplytype(4801).setAuthenstatus(5102).setUsercomefrom(node));

        TechnicalContract model = contract(n, node, creator, "buyer" + n);
        // images is a JSON array of photo and source names. A picture row for the contract is
        // expected to keep the sourceName.
        model.setImages("[{\"photoName\":\"p" + n + "\",\"sourceName\":\"s" + n + "\"}]");
        // Submitting creates the buyer organisation from buyorgname, links it to the node, indexes
        // it as a company resource, records the paid amount and files a clue, all checked below.
        TechnicalContract saved = userService.submitTechnicalContractInfo(model);

        OrganizationInfo buyer = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", "buyer" + n)).get(0);
        // An organisation created from a contract gets org type 10104.
        assertEquals(Long.valueOf(10104), buyer.getOrgtype());
        assertEquals(1, companyNodeLkMapper.selectCount(new EntityWrapper<CompanyNodeLk>().eq("companyid", buyer.getId()).eq("comefrom", node)).intValue());
        Resourcelibrary company = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("oid", buyer.getId()).eq("restype", 6)).get(0);
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        // The index entry found by the buyer's title carries the company resource's id as its
        // unique key; the refresh above must come before this search.
        assertEquals(String.valueOf(company.getId()), resourceRepository.findByTitle("buyer" + n).get(0).getUnique());

        TechnicalContract stored = technicalContractMapper.selectById(saved.getId());
        assertEquals(buyer.getId(), stored.getBuyorgid());
        OrgContractmoneyLk money = orgContractmoneyLkMapper.selectList(new EntityWrapper<OrgContractmoneyLk>().eq("orgid", buyer.getId())).get(0);
        // The money row is keyed by the current year in four-digit form and holds
        // actualamountpaid, 12.5 here.
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), money.getYear());
        assertEquals(Double.valueOf(12.5), money.getMoney());
        DemandReward clue = demandRewardMapper.selectList(new EntityWrapper<DemandReward>().eq("orgid", buyer.getId())).get(0);
        assertEquals(4801, clue.getRestype());
        // The clue is stored with restype 4801 and demandstatus -4, under the contract's node.
        assertEquals(Integer.valueOf(-4), clue.getDemandstatus());
        assertEquals(node, clue.getNode());
        assertEquals("broker" + n, clue.getUsername());
        // Ordered by id descending, so the newest picture for the contract comes first.
        SystemPicture picture = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("infoid", saved.getId()).orderBy("id", false)).get(0);
        assertEquals(Integer.valueOf(30133), picture.getModuleid());
        assertEquals("s" + n, picture.getSourceName());
        // the track log names the contract's node
        assertEquals(node, trackLogMapper.selectList(new EntityWrapper<TrackLog>().eq("userid", creator).eq("methodname", "submitTechnicalContractInfo")).get(0).getUsercomefrom());

        // a second contract with the same buyer reuses the organisation; a contract's own time is kept
        Date signed = new Date(1591000000000L);
        // A contract that arrives with its own createtime keeps it instead of the current time.
        TechnicalContract second = userService.submitTechnicalContractInfo(contract(n + "b", node, creator, "buyer" + n).setCreatetime(signed));
        assertEquals(buyer.getId(), second.getBuyorgid());
        assertEquals(signed, technicalContractMapper.selectById(second.getId()).getCreatetime());
        // The second contract's amount is recorded under the year of signed rather than the
        // current year, giving exactly one row for that year.
        assertEquals(1, orgContractmoneyLkMapper.selectCount(new EntityWrapper<OrgContractmoneyLk>().eq("orgid", buyer.getId()).eq("year", "2020")).intValue());
        // The buyer name matches the organisation created above, so no second one is made and the
        // same id is reused.
        assertEquals(1, organizationInfoMapper.selectCount(new EntityWrapper<OrganizationInfo>().eq("name", "buyer" + n)).intValue());
    }

    private TechnicalContract contract(String n, String node, long creator, String buyer) {
        // Cooperation model 7803 and an amount of 12.5 are what the money and name checks expect.
        // resid takes a nanoTime value so that each contract differs.
        TechnicalContract model = new TechnicalContract().setBuyorgname(buyer).setSellorgname("seller" + n)
                .setProjectname("project" + n).setActualamountpaid(12.5).setCooperationmodel(7803)
                .setCreator(creator).setUpdater(creator).setResid(System.nanoTime());
        model.setNode(node);
        return model;
    }

    @Test
    @Transactional
    public void brokerCheckAndCooperationModelNames() {
        String n = String.valueOf(System.nanoTime());
        long userid = System.nanoTime() % 1000000000L;
        // node is numeric here because getUserCheckInfo and judgeUserBroker take a Long, while
        // usercomefrom stores it as text.
        Long node = System.nanoTime() % 1000000000L;
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(userid).setApplyname("a" + n)
                .setApplytype(4801).setAuthenstatus(5101).setUsercomefrom(String.valueOf(node)));
        // The record with status 5101 is returned by getUserCheckInfo, but it does not make the
        // user a broker.
        assertEquals("a" + n, userService.getUserCheckInfo(userid, node).getApplyname());
        assertFalse(userService.judgeUserBroker(userid, node));
        // A second record for the same user and node, with status 5102, makes judgeUserBroker
        // true.
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(userid).setApplytype(4801).setAuthenstatus(5102)
                .setUsercomefrom(String.valueOf(node)));
        assertTrue(userService.judgeUserBroker(userid, node));
        // An unknown user gets a model with a null id rather than a null model.
        assertNull(userService.getUserCheckInfo(userid + 1, node).getId());

        assertEquals("技术转让", userService.getCooperationmodel("7803"));
        // An unknown model code maps to an empty string.
        assertEquals("", userService.getCooperationmodel("-1"));
    }

    @Test
    @Transactional
    public void epidemicFormsAreStoredAndAnEmptyOneIsMarked() {
        String n = String.valueOf(System.nanoTime());
        // A form with only a blank introduction and no demand fields is stored with status 1,
        // while a form with content keeps a null status.
        EpidemicService empty = new EpidemicService().setIntroduction(" ");
        userService.submitEpidemicService(empty);
        EpidemicService filled = new EpidemicService().setDemandcollect1("true").setIntroduction("i" + n);
        userService.submitEpidemicService(filled);
        assertEquals(Integer.valueOf(1), epidemicServiceMapper.selectById(empty.getId()).getStatus());
        assertNull(epidemicServiceMapper.selectById(filled.getId()).getStatus());

        // Sets status 2 on the row with the filled form's id.
        userService.updateEpidemicService(new EpidemicService().setId(filled.getId()).setStatus(2));
        assertEquals(Integer.valueOf(2), epidemicServiceMapper.selectById(filled.getId()).getStatus());
        List<EpidemicService> list = userService.getEpidemicList();
        assertTrue(list.stream().anyMatch(e -> ("i" + n).equals(e.getIntroduction())));
        // The list comes newest first: the first createtime is not before the last one.
        assertTrue(list.get(0).getCreatetime().compareTo(list.get(list.size() - 1).getCreatetime()) >= 0);
    }
}
