/*
 * Checks how DataEntryResourceImpl turns organisations, demands, patents, findings, talents, users
 * and other sources into resourcelibrary rows. Each row comes with type links, classification
 * relations, classification counts and an Elasticsearch document, plus the per-company recognition
 * records written beside them. Tests create their own classifications and organisations with the
 * helpers below, keyed on System.nanoTime, then call the service. They read rows back through the
 * mappers or JdbcTemplate, and documents through document(). Several paths read or set static
 * flags in Util (IS_HAS_SAME_ORG, IS_COMMON_IMPORT_PROGRAM), so the tests clear or restore them
 * around the calls they check.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataLishui;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.repository.ResourceRepository;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.transaction.annotation.Transactional;

/** Resources written from organisations and the other sources, with their links, counts and index documents. */
public class DataEntryResourceImplTest extends ContextTest {

    /**
     * Passed as the comefrom of every write; rows are expected to keep it unchanged.
     */
    private static final String TONGLU = "330122000";

    @Autowired private DataEntryResourceImpl dataEntryResource;
    @Autowired private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired private ResTypeLkMapper resTypeLkMapper;
    @Autowired private ResourceclassrelationMapper resourceclassrelationMapper;
    @Autowired private ConinfoClassificationMapper coninfoClassificationMapper;
    @Autowired private OrganizationInfoMapper organizationInfoMapper;
    @Autowired private ResourceRepository resourceRepository;
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired private JdbcTemplate jdbcTemplate;
    @Autowired private ConnectioninfoMapper connectioninfoMapper;
    @Autowired private ConnOrgLkMapper connOrgLkMapper;
    @Autowired private LabelIntelligentCommonInfoMapper labelMapper;

    /** A classification with zero counts. */
    private long classification(long parentid, int moduleid, String name) {
        ConinfoClassification c = new ConinfoClassification();
        c.setId(System.nanoTime());
        c.setParentid(parentid);
        c.setModuleid(moduleid);
        c.setName(name);
        c.setInfocount(0);
        coninfoClassificationMapper.insert(c);
        return c.getId();
    }

    private int infocount(long id) {
        // Unboxes the counter, so a null infocount would throw NullPointerException.
        return coninfoClassificationMapper.selectById(id).getInfocount();
    }

    /**
     * Refreshes the index first so a document written just before is visible. It then looks the
     * document up by the resource's snowflake id, which serves as the document id; null means
     * there is no document.
     */
    private ElasticSearchTTCModel document(Resourcelibrary resource) {
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        return resourceRepository.findOne(resource.getSnowflakeid());
    }

    /**
     * Inserts the organisation with a per-call orgcode and creator 7, so its id is set. Setters
     * called afterwards change only the object, unless the test then calls updateById.
     */
    private OrganizationInfo organization(String name) {
        OrganizationInfo org = new OrganizationInfo().setName(name).setOrgcode("OC" + System.nanoTime()).setCreator(7L);
        organizationInfoMapper.insert(org);
        return org;
    }

    @Test
    public void anOrganisationBecomesOneResourceWithTypeLinkClassificationCountsAndDocument() {
        // Only the parent id is passed, yet the child's count rises with it. The child's moduleid
        // 7 equals the resource type the organisation gets.
        long parent = classification(0L, 0, "机构");
        long child = classification(parent, 7, "加速器");
        // These setters run after the insert, so they reach the service through the object, not
        // the row. The expected document year 2021 matches the digits after GR in the
        // high-enterprise code.
        OrganizationInfo org = organization("Accelerator " + System.nanoTime()).setOrgtype(10105L)
                .setIshighandnewenterprise(1).setHasregulationorg(1).setOrgscale("中小企业")
                .setHighenterprisecode("GR2021000123").setTownplatform("town").setDetailaddress("street")
                .setLastyearrevenue(9.5).setCreatetime(new Date(1591000000000L));

        Resourcelibrary resource = dataEntryResource.insertResourceLibrary(org, String.valueOf(parent), TONGLU);

        Resourcelibrary row = resourcelibraryMapper.selectById(resource.getId());
        assertEquals(Integer.valueOf(7), row.getRestype());
        assertEquals("8304,3838", row.getIshigh());
        assertEquals(org.getId(), row.getOid());
        // the resource keeps the organisation's creation time
        assertEquals(org.getCreatetime(), row.getCreatetime());
        assertEquals(1, resTypeLkMapper.selectCount(new EntityWrapper<ResTypeLk>().eq("resid", row.getId()).eq("type", 7)).intValue());
        assertEquals(1, resourceclassrelationMapper.selectCount(new EntityWrapper<Resourceclassrelation>().eq("resid", row.getId()).eq("claid", parent)).intValue());
        assertEquals(1, infocount(child));
        assertEquals(1, infocount(parent));
        // The document carries the type and row id as strings and the classification id as
        // groupid. Its address comes from townplatform, not detailaddress "street". The scale
        // "中小企业" becomes 3, as the mapping test also checks.
        ElasticSearchTTCModel doc = document(resource);
        assertEquals("7", doc.getType());
        assertEquals(String.valueOf(row.getId()), doc.getUnique());
        assertEquals(String.valueOf(parent), doc.getGroupid());
        assertEquals(org.getName(), doc.getSchool());
        assertEquals("town", doc.getAddress());
        assertEquals(Integer.valueOf(3), doc.getEnterprisescale());
        assertEquals(Integer.valueOf(2021), doc.getHighidentificationdate());
        assertEquals(Double.valueOf(9.5), doc.getYesteryearrevenue());

        // The static flag is cleared first so the assertTrue shows that this second write, for an
        // organisation already stored, set it. That write returns a resource without an id and
        // raises no count.
        Util.IS_HAS_SAME_ORG = false;
        Resourcelibrary again = dataEntryResource.insertResourceLibrary(org, String.valueOf(parent), TONGLU);
        assertNull(again.getId());
        assertTrue(Util.IS_HAS_SAME_ORG);
        assertEquals(1, resourcelibraryMapper.selectCount(new EntityWrapper<Resourcelibrary>().eq("title", org.getName())).intValue());
        assertEquals(1, infocount(parent));
    }

    @Test
    public void anOrganisationIsUpsertedByCodeAndOverwrittenById() {
        long parent = classification(0L, 0, "机构");
        OrganizationInfo org = organization("Upserted " + System.nanoTime()).setAbout("first");

        // The second insertResourceLibrary2 call for the same organisation updates the existing
        // resource in place. It keeps the same id and snowflake id, leaves one row and one type
        // link, and the document summary follows the new about text.
        Resourcelibrary first = dataEntryResource.insertResourceLibrary2(org, String.valueOf(parent), TONGLU);
        Resourcelibrary second = dataEntryResource.insertResourceLibrary2(org.setAbout("second"), String.valueOf(parent), TONGLU);
        assertEquals(first.getId(), second.getId());
        assertEquals(first.getSnowflakeid(), second.getSnowflakeid());
        assertEquals(1, resourcelibraryMapper.selectCount(new EntityWrapper<Resourcelibrary>().eq("oid", org.getId())).intValue());
        assertEquals("second", document(first).getSummary());
        assertEquals(1, resTypeLkMapper.selectCount(new EntityWrapper<ResTypeLk>().eq("resid", first.getId())).intValue());

        // updateResourceLibrary writes to the given resource id. The title and the document follow
        // the rename, while the snowflake id, and with it the document id, stays the same.
        dataEntryResource.updateResourceLibrary(org.setName(org.getName() + " renamed"), String.valueOf(parent), TONGLU, first.getId());
        assertEquals(org.getName(), resourcelibraryMapper.selectById(first.getId()).getTitle());
        assertEquals(org.getName(), document(first).getTitle());
        assertEquals(first.getSnowflakeid(), resourcelibraryMapper.selectById(first.getId()).getSnowflakeid());
    }

    @Test
    public void everyOtherSourceLandsAsAResourceAndADocument() {
        String claid = String.valueOf(classification(0L, 0, "库"));
        // The suffix starts with a space, so split(" ")[0] recovers the source word as the key.
        String n = " " + System.nanoTime();
        // LinkedHashMap keeps insertion order, so the restypes collected below line up with the
        // expected list.
        Map<String, Function<String, Resourcelibrary>> sources = new LinkedHashMap<>();
        sources.put("demand" + n, t -> {
            CompanyTechrequirementLk demand = new CompanyTechrequirementLk();
            demand.setTechrequirementname(t);
            demand.setConnid(0L);
            demand.setCreator(7L);
            return dataEntryResource.insertResourceLibrary(demand, claid, TONGLU);
        });
        sources.put("patent" + n, t -> dataEntryResource.insertResourceLibrary(
                new CompanyIntellectualpropertyLk().setIntellectualpropertyname(t).setCreator(7L), claid, TONGLU));
        sources.put("library" + n, t -> dataEntryResource.insertResourceLibrary(
                new Resourcelibrary().setTitle(t).setRestype(31).setCreator(7L), claid, TONGLU));
        sources.put("task" + n, t -> dataEntryResource.insertResourceLibrary(
                new SysUsersTaskInfo().setProjectname(t).setCreator(7L), claid, TONGLU));
        sources.put("activity" + n, t -> dataEntryResource.insertResourceLibrary(
                new ActivityInfo().setName(t).setCreator(7L), claid, TONGLU));
        // The finding source alone uses the four-argument overload, with false; the reimport test
        // passes true to update in place.
        sources.put("finding" + n, t -> dataEntryResource.insertResourceLibrary(
                new CompanyResearchfindingLk().setResearchfindingname(t).setCreator(7L), claid, TONGLU, false));
        sources.put("policy" + n, t -> {
            PolicyBasicInfoExcelDataLishui policy = new PolicyBasicInfoExcelDataLishui();
            policy.setTitle(t);
            policy.setPolicyLevel("市级");
            return dataEntryResource.insertResourceLibrary(policy, claid, TONGLU);
        });
        // The talent's restype is given as the string "38" and the library entry's as 31; both
        // come back unchanged in the row.
        sources.put("talent" + n, t -> dataEntryResource.insertResourceLibrary(
                new CompanyHighleveltalentsLk().setName(t).setRestype("38").setCardno("C" + t).setCreator(7L), claid, TONGLU));
        sources.put("user" + n, t -> dataEntryResource.insertResourceLibrary(
                new SysUsersInfo().setUserid(System.nanoTime() % 1_000_000_000L).setUsername(t).setCreator(7L), claid, TONGLU));
        sources.put("project" + n, t -> dataEntryResource.insertResourceLibrary(
                new CompanyProjectLk().setProjectname(t).setCreator(7L), claid, TONGLU));
        // The platform goes through insertPlatformInfoToResourceLibrary, whose result is not used,
        // so the object itself is returned. The test sets its snowflake id so document() can find
        // the document.
        sources.put("platform" + n, t -> {
            Resourcelibrary platform = new Resourcelibrary().setTitle(t).setRestype(40).setCreator(7L).setComefrom(TONGLU)
                    .setSnowflakeid(System.nanoTime());
            dataEntryResource.insertPlatformInfoToResourceLibrary(platform, claid, TONGLU);
            return platform;
        });

        Map<String, Integer> restypes = new LinkedHashMap<>();
        sources.forEach((title, source) -> {
            Resourcelibrary resource = source.apply(title);
            Resourcelibrary row = resourcelibraryMapper.selectById(resource.getId());
            assertEquals(title, row.getTitle());
            assertEquals(TONGLU, row.getComefrom());
            // The title is the assertion message so a failure names the source. Each source gets
            // exactly one classification relation.
            assertEquals(title, 1, resourceclassrelationMapper.selectCount(new EntityWrapper<Resourceclassrelation>().eq("resid", row.getId())).intValue());
            ElasticSearchTTCModel doc = document(resource);
            // The activity is stored as a resource but is expected to have no document.
            if (title.startsWith("activity")) {
                assertNull(doc);
            } else {
                assertEquals(title, doc.getTitle());
            }
            restypes.put(title.split(" ")[0], row.getRestype());
        });
        // The expected types follow source order: demand 1, patent 19, library 31, task 1,
        // activity 37, finding 2, policy 34, talent 38, user 35, project 36, platform 40.
        assertEquals(Arrays.asList(1, 19, 31, 1, 37, 2, 34, 38, 35, 36, 40), Arrays.asList(restypes.values().toArray()));
    }

    @Test
    public void aDemandTakesItsConnectionsContactsOrWithTheCommonImportFlagItsOrganisations() {
        String claid = String.valueOf(classification(0L, 0, "库"));
        OrganizationInfo org = organization("Owner " + System.nanoTime()).setContact("Org contact").setWebsite("site");
        // Contact and website are set after the insert, so updateById stores them. The demand
        // reaches the organisation through the stored connection and link rows.
        organizationInfoMapper.updateById(org);
        Connectioninfo conn = new Connectioninfo().setOrgcontact("Visit contact");
        connectioninfoMapper.insert(conn);
        ConnOrgLk lk = new ConnOrgLk();
        lk.setConnid(conn.getId());
        lk.setOrgid(org.getId());
        connOrgLkMapper.insert(lk);
        CompanyTechrequirementLk demand = new CompanyTechrequirementLk();
        demand.setTechrequirementname("Demand " + System.nanoTime());
        demand.setConnid(conn.getId());
        demand.setCreator(7L);

        // Without the import flag the contactor comes from the connection's orgcontact, while oid
        // and the document's school come from the linked organisation.
        Resourcelibrary visited = dataEntryResource.insertResourceLibrary(demand, claid, TONGLU);
        assertEquals(org.getId(), visited.getOid());
        assertEquals("Visit contact", resourcelibraryMapper.selectById(visited.getId()).getContactor());
        assertEquals(org.getName(), document(visited).getSchool());
        // With the static import flag on, contactor, url and code come from the organisation
        // instead. The finally block restores false so later tests see the default.
        Util.IS_COMMON_IMPORT_PROGRAM = true;
        try {
            Resourcelibrary imported = dataEntryResource.insertResourceLibrary(demand, claid, TONGLU);
            assertEquals(Arrays.asList("Org contact", "site", org.getOrgcode()), Arrays.asList(imported.getContactor(),
                    imported.getUrl(), resourcelibraryMapper.selectById(imported.getId()).getCode()));
        } finally {
            Util.IS_COMMON_IMPORT_PROGRAM = false;
        }
    }

    @Test
    public void reimportsUpdateFindingsAndTalentsInPlaceAndAUserReusesTheirExpertRecord() {
        String claid = String.valueOf(classification(0L, 0, "库"));
        String title = "Finding " + System.nanoTime();
        // A negative company id keeps this run's findings apart from those of any stored company.
        long companyid = -System.nanoTime();
        Resourcelibrary finding = dataEntryResource.insertResourceLibrary(
                new CompanyResearchfindingLk().setResearchfindingname(title).setCompanyid(companyid).setCreator(7L), claid, TONGLU, true);
        // The same finding name and company id, passed with true, update the first resource. The
        // id stays the same, and the row and document content follow the new research detail.
        Resourcelibrary again = dataEntryResource.insertResourceLibrary(new CompanyResearchfindingLk()
                .setResearchfindingname(title).setCompanyid(companyid).setResearchdetail("new").setCreator(7L), claid, TONGLU, true);
        assertEquals(finding.getId(), again.getId());
        assertEquals("new", resourcelibraryMapper.selectById(finding.getId()).getContent());
        assertEquals("new", document(finding).getContent());
        // a finding with a summary keeps it; the members fill only a missing summary
        Resourcelibrary summarised = dataEntryResource.insertResourceLibrary(new CompanyResearchfindingLk().setResearchfindingname(title)
                .setCompanyid(companyid).setSummary("summary").setResearchmember("members").setCreator(7L), claid, TONGLU, true);
        assertEquals("summary", resourcelibraryMapper.selectById(summarised.getId()).getSummary());

        String cardno = "ID" + System.nanoTime();
        // The same card number makes the second talent reuse the first resource, and its document
        // title follows the new name.
        Resourcelibrary talent = dataEntryResource.insertResourceLibrary(
                new CompanyHighleveltalentsLk().setName("Expert").setRestype("8").setCardno(cardno).setCreator(7L), claid, TONGLU);
        Resourcelibrary talentAgain = dataEntryResource.insertResourceLibrary(
                new CompanyHighleveltalentsLk().setName("Expert B").setRestype("8").setCardno(cardno).setCreator(7L), claid, TONGLU);
        assertEquals(talent.getId(), talentAgain.getId());
        assertEquals("Expert B", document(talent).getTitle());

        long userid = System.nanoTime() % 1_000_000_000L;
        // An expert resource of type 8, created by the user id, is inserted directly. Inserting
        // the user with the same id then reuses that row instead of adding one.
        Resourcelibrary expert = new Resourcelibrary().setTitle("Expert " + userid).setRestype(8).setCreator(userid)
                .setSnowflakeid(System.nanoTime());
        resourcelibraryMapper.insert(expert);
        assertEquals(1, dataEntryResource.getreslistByUserid(userid, 8).size());
        Resourcelibrary user = dataEntryResource.insertResourceLibrary(
                new SysUsersInfo().setUserid(userid).setUsername("User").setCreator(7L), claid, TONGLU);
        assertEquals(expert.getId(), user.getId());
        // The row stays out of the type-35 listing, yet getResType reports "35" and the document
        // type becomes 35.
        assertEquals(0, dataEntryResource.getreslistByUserid(userid, 35).size());
        assertEquals("35", dataEntryResource.getResType(user));
        assertEquals("35", document(expert).getType());
    }

    @Test
    public void aLibraryEntryRaisesTheNamedClassificationAndAPolicyReadsAsThreeAfterLinking() {
        long parent = classification(0L, 0, "库");
        long named = classification(parent, 0, "服务库");
        // Only the parent id is passed, yet the type-31 library entry raises the child named
        // "服务库".
        Resourcelibrary service = dataEntryResource.insertResourceLibrary(
                new Resourcelibrary().setTitle("Service " + System.nanoTime()).setRestype(31).setCreator(7L), String.valueOf(parent), TONGLU);
        assertEquals(1, infocount(named));
        assertEquals("31", document(service).getType());

        long policies = classification(parent, 3, "政策");
        // A type-34 entry comes back with restype 3, the moduleid of the "政策" child whose count
        // rises, while its type link keeps 34.
        Resourcelibrary policy = dataEntryResource.insertResourceLibrary(
                new Resourcelibrary().setTitle("Policy " + System.nanoTime()).setRestype(34).setCreator(7L), String.valueOf(parent), TONGLU);
        assertEquals(Integer.valueOf(3), policy.getRestype());
        assertEquals(1, infocount(policies));
        assertEquals(1, resTypeLkMapper.selectCount(new EntityWrapper<ResTypeLk>().eq("resid", policy.getId()).eq("type", 34)).intValue());
    }

    @Test
    public void classificationLinksSkipExistingOnesAndStopAtABadId() {
        long a = classification(0L, 0, "A");
        long b = classification(0L, 0, "B");
        Resourcelibrary resource = new Resourcelibrary().setTitle("Linked " + System.nanoTime()).setRestype(1).setCreator(7L);
        resourcelibraryMapper.insert(resource);

        // "a,b" links both classifications and answers 3350, and a repeated a is skipped. In
        // "b,x,a" the bad id x makes the call answer 3351. The total of two relations shows no
        // duplicate was added.
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), dataEntryResource.insertResclaid(resource, a + "," + b).getCode());
        dataEntryResource.insertResclaid(resource, String.valueOf(a));
        ResultModel bad = dataEntryResource.insertResclaid(resource, b + ",x," + a);
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), bad.getCode());
        assertEquals(2, resourceclassrelationMapper.selectCount(new EntityWrapper<Resourceclassrelation>().eq("resid", resource.getId())).intValue());

        // insertResTypeLk returns 1 for a new link. The repeated type 1 adds nothing, so
        // getResType joins the links as "1,6".
        assertEquals(1, dataEntryResource.insertResTypeLk(resource, 1));
        dataEntryResource.insertResTypeLk(resource, 1);
        dataEntryResource.insertResTypeLk(resource, 6);
        assertEquals("1,6", dataEntryResource.getResType(resource));
        // A resource without links, id -1, falls back to its restype.
        assertEquals("1", dataEntryResource.getResType(new Resourcelibrary().setId(-1L).setRestype(1)));
    }

    @Test
    public void entryLinksCarryTheTableCodeAndOnlyThoseWithoutAConnectionAreFoundByOrganisation() {
        long orgid = System.nanoTime();
        // Both entries pass orgid as the entity id. The one with connid 5 is left out of
        // getResDtLkByOrgid, which returns only the first.
        ResDtLk link = dataEntryResource.insertResDtLK(new CompanyHighleveltalentsLk().setId(orgid).setCreator(7L), 99L);
        dataEntryResource.insertResDtLK(new CompanyHighleveltalentsLk().setId(orgid).setConnid(5L).setCreator(7L), 99L);
        // 30221 is the link code written for the talent entity and the code the lookup filters on.
        assertEquals(Integer.valueOf(30221), link.getLinkcode());
        assertEquals(Arrays.asList(link.getId()), Arrays.asList(dataEntryResource.getResDtLkByOrgid(orgid, 30221)
                .stream().map(ResDtLk::getId).toArray()));
        // Both an organisation entity and a talent without an id come back with no id.
        assertNull(dataEntryResource.insertResDtLK(new OrganizationInfo().setId(orgid), 99L).getId());
        assertNull(dataEntryResource.insertResDtLK(new CompanyHighleveltalentsLk().setCreator(7L), 99L).getId());
    }

    @Test
    @Transactional
    public void scalesPolicyLevelsTaxYearsAndTitleLabelsMapAsTheImportNamesThem() {
        // Scale names map to 3, 4, 1 and 6, and a numeric string or an unknown name maps to 0.
        // Policy levels map to type codes, and an unmapped level gives "" rather than null.
        assertEquals(Integer.valueOf(3), dataEntryResource.getEnterpriseScaleByOrgScale("中小企业"));
        assertEquals(Integer.valueOf(4), dataEntryResource.getEnterpriseScaleByOrgScale("规上中型"));
        assertEquals(Integer.valueOf(1), dataEntryResource.getEnterpriseScaleByOrgScale("小微"));
        assertEquals(Integer.valueOf(6), dataEntryResource.getEnterpriseScaleByOrgScale("大型"));
        assertEquals(Integer.valueOf(0), dataEntryResource.getEnterpriseScaleByOrgScale("0.00"));
        assertEquals(Integer.valueOf(0), dataEntryResource.getEnterpriseScaleByOrgScale("unknown"));
        assertEquals("3791", dataEntryResource.policyLevelNameToType("省级"));
        assertEquals("3794", dataEntryResource.policyLevelNameToType("其他"));
        assertEquals("", dataEntryResource.policyLevelNameToType("国家级"));
        // getYear is expected to list its setup names in year order.
        assertEquals(Arrays.asList("2023", "2024", "2025"), Arrays.asList(dataEntryResource.getYear().stream()
                .map(y -> y.getSetupname()).toArray()));

        // The revenue fields are named by year, so the expected names are computed from the
        // current year Y. Last-year revenue lands in revenue(Y-1) and three-year revenue in
        // revenue(Y-3).
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A restype-6 resource with an address keeps the address in its document and has no by6,
        // since no positional title is set.
        ElasticSearchTTCModel doc = dataEntryResource.transferToElasticSearch(new Resourcelibrary().setId(-1L).setRestype(6)
                .setThreeyearsrevenue(1.0).setTwoyeardeductexpenses(2.0).setLastyearrevenue(3.0).setAddress("street"), "1", TONGLU);
        assertEquals("street", doc.getAddress());
        assertNull(doc.getBy6());
        String title = "Title " + System.nanoTime();
        // Two of the three labels carry the title, with codes 901 and 903. The restype-8 resource
        // from node 320117400 gets both codes, comma-joined, in by6.
        for (String[] label : new String[][]{{title, "901"}, {"Other", "902"}, {title, "903"}}) {
            labelMapper.insert(new LabelIntelligentCommonInfo().setNode(320117400L).setBy1("positionaltitles")
                    .setName(label[0]).setCode(label[1]));
        }
        assertEquals("901,903", dataEntryResource.transferToElasticSearch(new Resourcelibrary().setId(-1L).setRestype(8)
                .setPositionaltitles(title), "1", "320117400").getBy6());
        assertEquals("6", doc.getType());
        // ReflectionTestUtils.getField reads the year-named field and throws
        // IllegalArgumentException if no field has that name.
        assertEquals(Double.valueOf(3.0), ReflectionTestUtils.getField(doc, "revenue" + (year - 1)));
        assertEquals(Double.valueOf(1.0), ReflectionTestUtils.getField(doc, "revenue" + (year - 3)));
    }

    /**
     * The order matches writeRecords, so the counts from recordCounts line up with its calls. The
     * table names are constants concatenated into the count SQL.
     */
    private static final String[] RECORD_TABLES = {"company_patent_info", "company_kunitakainfo", "company_provincial_emphasis",
        "company_provincial", "company_provincial_highandnew", "company_provincial_science_small", "company_eyas",
        "company_municipal_research", "company_feidi", "company_year_multipleoptions_lk"};

    /**
     * Writes each recognition record for the organisation under TONGLU, one call per table in
     * RECORD_TABLES.
     */
    private void writeRecords(OrganizationInfo org) {
        dataEntryResource.insertCompanyPatentInfo(org, TONGLU);
        dataEntryResource.insertCompanyKunitakainfo(org, TONGLU);
        dataEntryResource.insertCompanyProvincialEmphasis(org, TONGLU);
        dataEntryResource.insertCompanyProvincial(org, TONGLU);
        dataEntryResource.insertCompanyProvincialHighandnew(org, TONGLU);
        dataEntryResource.insertCompanyProvincialScienceSmall(org, TONGLU);
        dataEntryResource.insertCompanyEyas(org, TONGLU);
        dataEntryResource.insertcompanymunicipalresearch(org, TONGLU);
        dataEntryResource.isnertcompanyfeidi(org, TONGLU);
        dataEntryResource.insertCompanyYearMultipleoptionsLk(org, TONGLU);
    }

    private java.util.List<Integer> recordCounts(long companyid) {
        return Arrays.stream(RECORD_TABLES).map(t -> jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM " + t + " WHERE companyid = ?", Integer.class, companyid)).collect(Collectors.toList());
    }

    @Test
    @Transactional
    public void recognitionRecordsAreWrittenOncePerCompanyAndUpdatedOnReentry() {
        // Every recognition flag is set. The three-year revenue, two-year revenue and last-year
        // deducted expenses become the three yearly rows.
        OrganizationInfo org = organization("Recognised " + System.nanoTime()).setPatentcount(3).setIskunitaka(1)
                .setHighenterprisecode("GR2020000001").setIsprovincialemphasisenterprise(1).setIsprovincialenterprise(1)
                .setIshighandnewenterprise(1).setIsprovincesciencesmall(1).setIseyasenterprise(1).setIsmunicipalresearch(1)
                .setIsfeidienterprise(1).setFeidipeoplecount(10).setThreeyearsrevenue(1.0).setTwoyearrevenue(2.0)
                .setLastyeardeductexpenses(3.0);
        writeRecords(org);
        // A flagged company gets one row per table, and three in the year options table.
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1, 3), recordCounts(org.getId()));
        String kunitaka = "SELECT createtime FROM company_kunitakainfo WHERE companyid = ?";
        Date created = jdbcTemplate.queryForObject(kunitaka, Date.class, org.getId());

        // Re-entry with new values keeps the row counts and updates patentcount, feidipeoplecount
        // and the last-year value in place.
        writeRecords(org.setPatentcount(4).setFeidipeoplecount(12).setLastyeardeductexpenses(5.0));
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1, 1, 1, 1, 3), recordCounts(org.getId()));
        // the kunitaka record keeps its createtime; once the flag is gone no row is flagged any more
        assertEquals(created, jdbcTemplate.queryForObject(kunitaka, Date.class, org.getId()));
        dataEntryResource.insertCompanyKunitakainfo(org.setIskunitaka(0), TONGLU);
        assertEquals(Integer.valueOf(0), jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM company_kunitakainfo WHERE companyid = ? AND iskunitaka = 1", Integer.class, org.getId()));
        assertEquals(Integer.valueOf(4), jdbcTemplate.queryForObject(
                "SELECT patentcount FROM company_patent_info WHERE companyid = ?", Integer.class, org.getId()));
        assertEquals(Integer.valueOf(12), jdbcTemplate.queryForObject(
                "SELECT feidipeoplecount FROM company_feidi WHERE companyid = ?", Integer.class, org.getId()));
        // Worked rows: taxflag 1 to 3 map to yid 11000 to 11002. 1.0 and 2.0 land in yvalue6 of
        // the first two rows, and the updated 5.0 in yvalue7 of the third. IFNULL shows a null as
        // "-".
        assertEquals(Arrays.asList("1:11000:1.0:-", "2:11001:2.0:-", "3:11002:-:5.0"), jdbcTemplate.queryForList(
                "SELECT CONCAT_WS(':', taxflag, yid, IFNULL(yvalue6, '-'), IFNULL(yvalue7, '-')) FROM company_year_multipleoptions_lk"
                        + " WHERE companyid = ? ORDER BY taxflag", String.class, org.getId()));

        // An organisation with no flags or values gets no recognition rows. The static flag,
        // cleared first, is set by these calls.
        OrganizationInfo plain = organization("Plain " + System.nanoTime());
        Util.IS_HAS_SAME_ORG = false;
        writeRecords(plain);
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0), recordCounts(plain.getId()));
        assertTrue(Util.IS_HAS_SAME_ORG);
    }
}
