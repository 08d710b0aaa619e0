/*
 * Checks OrganizationInfoServiceImpl: reading an organization with its institution level name,
 * name search within a node, signed organizations, auditor and member checks, labels and
 * Redis-cached info, park diagnosis lists and inspection lists with their detail view. The org()
 * helper inserts an enabled organization with type 10202 and links it to a node through
 * company_node_lk, which most searches here depend on. Unique names come from n, or from tag where
 * a name must hold no digits.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.RedisHelper;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.InspectionEyasOrgMapper;
import cn.meltetia.ttc.dao.InspectionFeidiMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersReviewAuthMapper;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.InspectionEyasOrg;
import cn.meltetia.ttc.entity.InspectionFeidi;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersReviewAuth;
import cn.meltetia.ttc.model.inspect.FosterModel;
import cn.meltetia.ttc.model.inspect.InspectDetailModel;
import cn.meltetia.ttc.model.inspect.InspectPropertyModel;
import cn.meltetia.ttc.model.organization.OrganizationModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class OrganizationInfoServiceImplTest extends ContextTest {

    @Autowired
    private OrganizationInfoServiceImpl service;
    @Autowired
    private OrganizationInfoMapper orgMapper;
    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired
    private SysUsersReviewAuthMapper reviewAuthMapper;
    @Autowired
    private SysUsersInfoMapper usersInfoMapper;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private LabelIntelligentConnectionMapper labelMapper;
    @Autowired
    private RedisHelper redisHelper;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private InspectionEyasOrgMapper eyasMapper;
    @Autowired
    private InspectionFeidiMapper feidiMapper;

    private final long n = System.nanoTime() % 1000000000L;
    /** n in letters, for names that must hold no digits (inspectList reads digits in a name as a year) */
    private final String tag = Long.toString(n, 26).chars().mapToObj(c -> String.valueOf((char) (c < 'a' ? c - '0' + 'a' : c + 10))).collect(Collectors.joining());

    private OrganizationInfo org(String name, String node) {
        OrganizationInfo o = new OrganizationInfo();
        o.setName(name);
        o.setIsenabled(1);
        // 10202 is the type code the tests expect to read back as "省级".
        o.setRdinstitutiontype(10202);
        orgMapper.insert(o);
        CompanyNodeLk lk = new CompanyNodeLk();
        lk.setCompanyid(o.getId());
        lk.setComefrom(node);
        companyNodeLkMapper.insert(lk);
        return o;
    }

    @Test
    public void anOrganisationIsReadByIdWithItsInstitutionLevelName() {
        OrganizationInfo o = org("机构" + n, "8" + n);
        Node node = new Node();
        node.setId("8" + n);
        node.setPagetemplet("0");
        nodeMapper.insert(node);
        OrganizationModel model = service.getOrganizationModelByOrgid(o.getId(), 1L, "8" + n, 1000001, 0);
        assertEquals(o.getName(), model.getName());
        assertEquals("省级", model.getRdinstitutiontypename());
    }

    @Test
    public void organisationsAreFoundByNameInTheNodeAndSignedOnesBySign() {
        String node = "8" + n;
        OrganizationInfo mine = org("园区" + n + "甲", node);
        // Same name prefix but another node, so the search in node excludes it.
        org("园区" + n + "乙", "7" + n);
        List<OrganizationModel> found = service.getOrganizationModelByOrgname("园区" + n, 1L, 1, node, 0, 0);
        assertEquals(Collections.singletonList(mine.getId()), found.stream().map(OrganizationInfo::getId).collect(Collectors.toList()));
        assertEquals("省级", found.get(0).getRdinstitutiontypename());
        // a node without organisations finds none, and the search is what the sign-less call returns
        assertTrue(service.getOrganizationModelByOrgname("园区" + n, 1L, 1, "6" + n, 0, 0).isEmpty());
        // With a null sign the combined call gives the same result as the plain name search.
        assertEquals(1, ((List<?>) service.getSignOrgOrOrganizationMode("园区" + n, 1L, 1, node, 0, 0, null)).size());

        jdbc.update("UPDATE organization_info SET orgtype_sign = 1 WHERE id = ?", mine.getId());
        // Once marked as signed, the organization is returned for node 330122000 with an empty
        // name; asked for with its own node, it is not.
        List<?> signed = (List<?>) service.getSignOrgOrOrganizationMode("", 1L, 1, "330122000", 0, 0, "1");
        assertTrue(signed.stream().anyMatch(o -> mine.getId().equals(((OrganizationInfo) o).getId())));
        signed = (List<?>) service.getSignOrgOrOrganizationMode("", 1L, 1, node, 0, 0, "1");
        assertFalse(signed.stream().anyMatch(o -> mine.getId().equals(((OrganizationInfo) o).getId())));
    }

    @Test
    public void usersAreJudgedAsAuditorsAndMembers() {
        long user = 13000000000L + n;
        SysUsersReviewAuth auth = new SysUsersReviewAuth();
        // Because n is below 10^9, user % 1000000000 equals n, and the int cast keeps it intact.
        auth.setUserid((int) (user % 1000000000L));
        auth.setNodeid("8" + n);
        reviewAuthMapper.insert(auth);
        // Admin status holds only for the node named in the review-auth row.
        assertTrue(service.judgeUserIsAdmin(user % 1000000000L, Long.parseLong("8" + n)));
        assertFalse(service.judgeUserIsAdmin(user % 1000000000L, Long.parseLong("7" + n)));

        OrganizationInfo o = org("成员机构" + n, "8" + n);
        SysUsersInfo info = new SysUsersInfo();
        info.setUserid(user);
        info.setOrgid(o.getId());
        info.setAuthenstatus(5102);
        usersInfoMapper.insert(info);
        Node node = new Node();
        node.setId("8" + n);
        node.setOrgid(o.getId());
        // This node row ties node "8"+n to the organization, and judgeUserInOrgForTL checks
        // membership from the node id.
        nodeMapper.insert(node);
        assertTrue(service.judgeUserInOrg(user, o.getId()));
        // user + 1 has no SysUsersInfo row, so it is not a member.
        assertFalse(service.judgeUserInOrg(user + 1, o.getId()));
        assertTrue(service.judgeUserInOrgForTL(user, Long.parseLong("8" + n)));
        assertFalse(service.judgeUserInOrgForTL(user + 1, Long.parseLong("8" + n)));
    }

    @Test
    public void anOrganisationComesWithTheLabelsOfItsResourceAndItsCachedInfo() {
        OrganizationInfo o = org("标签机构" + n, "8" + n);
        Resourcelibrary res = new Resourcelibrary();
        res.setTitle(o.getName());
        res.setRestype(6);
        res.setOid(o.getId());
        resourcelibraryMapper.insert(res);
        LabelIntelligentConnection label = new LabelIntelligentConnection();
        label.setLabelname("人工智能" + n);
        // The label refers to the resource through its id written as a string in backup; the
        // resource points to the organization through oid.
        label.setBackup(String.valueOf(res.getId()));
        labelMapper.insert(label);
        assertEquals(Collections.singletonList("人工智能" + n), service.getOrgAndLabelInfo(o.getId()).getLabelList());
        // An unknown organization id gives null instead of an empty model.
        assertNull(service.getOrgAndLabelInfo(-1L));

        long connid = 13000000000L + n;
        assertNull(service.getRespectOrgInfo(connid));
        // The cached JSON is returned unchanged as a string. The key is deleted in finally because
        // Redis writes are not undone by the database rollback.
        redisHelper.set(String.valueOf(connid), "{\"orgname\":\"" + o.getName() + "\"}");
        try {
            assertEquals("{\"orgname\":\"" + o.getName() + "\"}", service.getRespectOrgInfo(connid));
        } finally {
            redisHelper.del(String.valueOf(connid));
        }
    }

    private Connectioninfo diagnosis(String title, String node, long creator, double total, long time, long orgid) {
        Connectioninfo c = new Connectioninfo().setTitle(title).setNode(node).setIshighorginspect("1").setTotalcount(total);
        c.setOrgid(orgid);
        c.setCreator(creator);
        connectioninfoMapper.insert(c);
        // createtime is written by an update after the insert, so the stored time is the one given
        // here and the rows get a fixed order.
        connectioninfoMapper.updateById(c.setCreatetime(new Date(time)));
        return c;
    }

    private List<Long> ids(List<?> conns) {
        return conns.stream().map(c -> ((Connectioninfo) c).getId()).collect(Collectors.toList());
    }

    @Test
    public void parkDiagnosesAreListedOnePerParkNewestFirstAndByQualification() {
        String node = "8" + n;
        int user = (int) (n % 100000000L);
        // A fixed millisecond base; the diagnoses below are 2000 and 3000 ms later.
        long t = 1500000000000L;
        OrganizationInfo park = org("园区" + tag + "甲", node);
        jdbc.update("UPDATE organization_info SET logo = 'logo.png' WHERE id = ?", park.getId());
        diagnosis(park.getName(), node, user, 80, t, park.getId());
        Connectioninfo a2 = diagnosis(park.getName(), node, user, 60, t + 2000, park.getId());
        Connectioninfo b = diagnosis("园区" + tag + "乙", node, user + 1, 90, t + 3000, 0);

        List<Connectioninfo> all = service.getInspectList(null, "0", Long.parseLong(node), "createtime", "0", false, 0);
        // One row per park, newest first: b at t + 3000, then the park's newer a2, which carries a
        // count of 2 diagnoses and the organization's logo.
        assertEquals(Arrays.asList(b.getId(), a2.getId()), ids(all));
        assertEquals(2, all.get(1).getConnnumber());
        assertEquals("logo.png", all.get(1).getLogo());
        List<Connectioninfo> mine = service.getInspectList((long) user, "0", Long.parseLong(node), "totalcount", "0", true, 0);
        assertEquals(1, mine.size());
        // Ordered by totalcount and limited to the user, the park's single row carries 80, the
        // higher of its two scores.
        assertEquals(80, mine.get(0).getTotalcount(), 0);
        // Filtered by the park's name, two rows come back, whereas the unfiltered call gave this
        // park one row.
        assertEquals(2, service.getInspectList(null, park.getName(), Long.parseLong(node), "createtime", "0", false, 0).size());

        // the node's leader sees every park; anybody else only their own
        SysUsersInfo leader = new SysUsersInfo();
        leader.setUserid((long) user + 2);
        leader.setIfleader(10501);
        leader.setUsercomefrom(node);
        usersInfoMapper.insert(leader);
        // For the leader, "1" gives only b, whose orgid is 0; "0" gives only the park's a2; "01"
        // with the name prefix gives both. The creator of the park sees only a2 under "01".
        assertEquals(Collections.singletonList(b.getId()), ids(service.inspectList(user + 2, 0, node, "", "1")));
        assertEquals(Collections.singletonList(a2.getId()), ids(service.inspectList(user + 2, 0, node, "", "0")));
        assertEquals(2, service.inspectList(user + 2, 0, node, "园区" + tag, "01").size());
        assertEquals(Collections.singletonList(a2.getId()), ids(service.inspectList(user, 0, node, "", "01")));
    }

    @Test
    public void inspectionsAreListedByYearInTheNameAndShownInDetail() throws Exception {
        // tag keeps digits out of the name, since the search text below appends a year and
        // inspectList reads digits in a name as a year.
        String name = "雏鹰" + tag;
        int user = (int) (n % 100000000L) + 3;
        for (String date : new String[] {"2019-03-01", "2020-03-01"}) {
            InspectionEyasOrg e = new InspectionEyasOrg().setOrgname(name).setInconformity("a,b").setCreator(user);
            e.setDeclaredate(java.sql.Date.valueOf(date));
            eyasMapper.insert(e);
        }
        // Of the two declarations a year apart, only the one whose year matches the digits in the
        // search text is listed.
        List<?> eyas = service.inspectList(user, 1, "8" + n, name + "2019", "0");
        assertEquals(1, eyas.size());
        assertEquals("2019-03-01", new java.text.SimpleDateFormat("yyyy-MM-dd").format(((InspectionEyasOrg) eyas.get(0)).getDeclaredate()));
        assertTrue(service.inspectList(user, 1, "8" + n, name + "2019", "1").isEmpty());

        InspectionFeidi feidi = new InspectionFeidi().setOrgname(name).setOrgcode("91" + n).setInconformity("a,b").setCreator(user);
        feidiMapper.insert(feidi);
        FosterModel row = (FosterModel) service.inspectList(user, 6, "8" + n, name, "0").get(0);
        // The detail takes its message items from inconformity split on commas. Its first property
        // group is "基本信息" and lists the name and credit code.
        InspectDetailModel detail = service.inspectDetail(row.getId(), 0, 6);
        assertEquals("不建议申报", detail.getInspectMsgModel().getTitle());
        assertEquals(Arrays.asList("a", "b"), detail.getInspectMsgModel().getItems());
        assertEquals("基本信息", detail.getInspectionPropertyModel().get(0).getTitle());
        List<String> shown = detail.getInspectionPropertyModel().get(0).getItems().stream()
                .map(i -> ((InspectPropertyModel) i).getFieldMeaning() + "=" + ((InspectPropertyModel) i).getFieldValue()).collect(Collectors.toList());
        assertEquals(Arrays.asList("机构名称=" + name, "统一社会信用代码=91" + n), shown);
        // an unknown id gives an empty detail
        assertNull(service.inspectDetail(-1, 0, 6).getInspectMsgModel());
    }
}
