/*
 * Checks how the info-page service builds pages from page_setting rows. The tests write a node and
 * its settings straight through JdbcTemplate, then read pages, sections, units and lookups back
 * through the service and the common and authority services. Rows are keyed on a node id and a
 * page code derived from System.nanoTime, so a run only sees the settings it wrote. The
 * class-level @Transactional lets the Spring test framework roll the database rows back after each
 * test, but the Elasticsearch document saved in the detail test is outside that transaction. The
 * static flag Util.IS_RESOURCE_ADD_FLAG is asserted between calls, so those asserts depend on call
 * order.
 */
package cn.meltetia.ttc.service.impl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.authority.AuthorityServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class InfoPageServiceImplTest extends ContextTest {

    @Autowired
    private InfoPageServiceImpl service;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private AuthorityServiceImpl authorityService;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private RescloudauthorityMapper rescloudauthorityMapper;
    @Autowired
    private ResourceRepository resourceRepository;
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own n, and with it
     * its own node and page code.
     */
    private final long n = System.nanoTime();
    /**
     * The node id is used in every row this class writes. For non-negative n the page code below
     * stays within 900000000..999999999. For example, n = 123456789012 gives 900000000 + 56789012
     * = 956789012. Even page + 5 fits in an int, so the (int) casts in the tests lose nothing.
     */
    private final String node = "p" + n;
    /** A page code of this run. */
    private final long page = 900000000L + n % 100000000L;

    @Test
    public void aPageIsItsSectionWithUnitsInOrderAndItsSubSections() {
        // An empty pagetemplet makes the node its own template, as getNodePageTempalte shows in
        // settingsAreFoundByTemplatePageAndType.
        jdbc.update("INSERT INTO node (id, name, pagetemplet) VALUES (?, ?, '')", node, node);
        // Page `page` gets a section setting whose rescode equals its restype 30001, plus two unit
        // settings. The unit with sort 1 is expected before the one with sort 2, which is why
        // "content" precedes "title" below.
        setting(page, 0, 0, 30001, 30001, 30001, "资源", 1, null);
        setting(page, 0, 0, 30001, 30001, 3000101, "名称", 2, null);
        setting(page, 0, 0, 30001, 30001, 3000102, "简介", 1, null);
        // The page + 1 settings name `page` as their parent page. That makes them the sub section
        // of the first page and the two sub-page settings counted further down.
        setting(page + 1, page, 0, 30230, 30001, 30230, "产品", 1, null);
        setting(page + 1, page, 0, 30230, 30001, 3023001, "产品名称", 1, null);

        InfoSectionModel section = service.getSingleInfoPage(node, (int) page, 30001, 0).getInfoSectionList().get(0);
        assertEquals("资源", section.getTitle());
        assertEquals((int) page, section.getPagecode().intValue());
        // The unit items hold the unit list as their first element, hence the unchecked cast.
        List<InfoUnitModel> units = (List<InfoUnitModel>) section.getUnitItems().get(0);
        assertEquals(Arrays.asList("content", "title"), units.stream().map(InfoUnitModel::getTcname).collect(Collectors.toList()));
        InfoSectionModel sub = (InfoSectionModel) section.getSubItems().get(0);
        assertEquals("产品", sub.getTitle());
        assertTrue(sub.isIshiddensection());
        assertEquals("productname", ((List<InfoUnitModel>) sub.getUnitItems().get(0)).get(0).getTcname());
        // The plain page path leaves the shared static flag false. Only getResourceSingleInfoPage,
        // at the end of this test, is expected to turn it on.
        assertFalse(Util.IS_RESOURCE_ADD_FLAG);
        // getSubPageSetting counts the two page + 1 rows. isHasSubPageSetting is false for page +
        // 1 because no setting names that page as its parent.
        assertEquals(2, service.getSubPageSetting(page, node).size());
        assertTrue(service.isHasSubPageSetting(page, node));
        assertFalse(service.isHasSubPageSetting(page + 1, node));

        // a page with no settings: the section of the type alone, without sub sections
        InfoSectionModel bare = service.getSingleInfoPage(node, (int) page + 5, 30001, 0).getInfoSectionList().get(0);
        assertNull(bare.getPagecode());
        assertNull(bare.getSubItems());
        assertEquals("resourcelibrary", bare.getTcname());

        // a resource's page: companies (6) use page 1000003 of the node, the type-less one (43) page 1000001
        setting(1000003, 0, 0, 30001, 30001, 30001, "项目信息", 1, null);
        setting(1000001, 0, 0, 30001, 30001, 30001, "无机构", 1, null);
        jdbc.update("UPDATE page_setting SET resinnertype = 43 WHERE node = ? AND pagecode = 1000001", node);
        assertEquals("项目信息", service.getResourceSingleInfoPage(node, 6, 30001).getInfoSectionList().get(0).getTitle());
        // The resource page path is what sets the shared static flag, so this assert must come
        // after the call above it.
        assertTrue(Util.IS_RESOURCE_ADD_FLAG);
        assertEquals("无机构", service.getResourceSingleInfoPage(node, 43, 0).getInfoSectionList().get(0).getTitle());
    }

    @Test
    public void settingsAreFoundByTemplatePageAndType() {
        String child = "c" + n;
        // One insert creates the template node and a child whose pagetemplet names it.
        // getNodePageTempalte resolves the child to the template and the template to itself.
        jdbc.update("INSERT INTO node (id, name, pagetemplet) VALUES (?, ?, ''), (?, ?, ?)", node, node, child, child, node);
        assertEquals(node, service.getNodePageTempalte(child));
        assertEquals(node, service.getNodePageTempalte(node));
        // Pagetype 1 and sort 3 are the values the lookups below must carry through.
        setting(page, 0, 1, 30001, 30001, 30001, "需求", 3, null);
        assertEquals("需求", service.getPageSetting(node, page, 30001, 0, 30001).getTitle());
        // The fourth argument decides the match: 0 finds the row and 7 gives null.
        // getResPageSetting likewise matches with 1 and returns null with 6.
        assertNull(service.getPageSetting(node, page, 30001, 7, 30001));
        assertEquals("需求", service.getResPageSetting(node, page, 30001, 1, 30001, 0).getTitle());
        assertNull(service.getResPageSetting(node, page, 30001, 6, 30001, 0));
        // sections built from an entity class, through a node that uses the template
        InfoSectionModel byClass = service.getResInfoSection(Resourcelibrary.class, child, (int) page, 1, 0);
        assertEquals("需求", byClass.getTitle());
        assertEquals(3, byClass.getSort().intValue());
        // With 6 the template row is not matched, yet a section still comes back, with sort 1
        // instead of the row's 3.
        assertEquals(1, service.getResInfoSection(Resourcelibrary.class, child, (int) page, 6, 0).getSort().intValue());
        assertEquals("需求", service.getInfoSection(Resourcelibrary.class, child, (int) page, 0).getTitle());

        // sys_resource_page_lk maps resource type 6 to page 1000003 for this node. An unmapped
        // type gives 0, not an exception.
        jdbc.update("INSERT INTO sys_resource_page_lk (node, resourceid, pageid) VALUES (?, 6, 1000003)", node);
        assertEquals(1000003, service.getPageIdByRestype(node, 6));
        assertEquals(0, service.getPageIdByRestype(node, 7));
        // containsAll lets the table hold further columns beyond the three checked.
        List<String> columns = service.getInfoUnitListByTablename(30001).stream().map(InfoUnitModel::getTcname).collect(Collectors.toList());
        assertTrue(columns.containsAll(Arrays.asList("title", "content", "tel")));
    }

    @Test
    public void aDetailShowsPrivateColumnsOnlyToThoseGrantedAndLinksTheirResources() {
        jdbc.update("INSERT INTO node (id, name, pagetemplet) VALUES (?, ?, '')", node, node);
        // Three settings make up the detail page: the section, the 3000101 unit (tcname "title")
        // and the 35003 unit (tcname "tel"). All carry pagetype 1 and this test's page, matching
        // what units() passes.
        setting(page, 0, 1, 30001, 30001, 30001, "需求", 1, null);
        setting(page, 0, 1, 30001, 30001, 3000101, "名称", 1, null);
        setting(page, 0, 1, 30001, 30001, 35003, "电话", 2, null);
        // hasurl = 1 on the title unit is what gives it the link list checked below.
        jdbc.update("UPDATE page_setting SET hasurl = 1 WHERE node = ? AND rescode = 3000101", node);
        String word = "lk" + n;
        ElasticSearchTTCModel doc = new ElasticSearchTTCModel();
        doc.setId(n);
        doc.setNewtitle(word);
        doc.setTitle(word);
        doc.setTimestamp("20260101");
        // The index document has the same title as the resource, and refresh makes it searchable
        // at once, so the title unit's link list can find it.
        resourceRepository.save(doc);
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);

        // These are three distinct user ids: the creator, a reader with no grant, and a user who
        // is granted the tel column.
        long creator = n % 1000000000L, reader = creator + 1, granted = creator + 2;
        Resourcelibrary r = new Resourcelibrary().setTitle(word).setTel("13900000000").setRestype(1).setCreator(creator);
        resourcelibraryMapper.insert(r);
        // The default authority map and ispublic 2 make insertAuthority write per-column authority
        // rows. The tel row is fetched next, and get(0) throws if none was written.
        r.setMap(commonService.getObjectDefalutAuthority("resourcelibrary", creator));
        r.setIspublic(2);
        commonService.insertAuthority(r);
        Rescloudauthority tel = rescloudauthorityMapper.selectList(new EntityWrapper<Rescloudauthority>().eq("resid", r.getId()).eq("rescode", 35003)).get(0);
        // Only the granted user is approved on the tel column's authority row; the reader gets no
        // approval.
        authorityService.agreeAuthority(granted, tel.getCid());

        Map<String, InfoUnitModel> seen = units(r, reader);
        assertEquals(word, seen.get("title").getContent());
        assertEquals(2602, seen.get("title").getShowCode().intValue());
        assertEquals(word, seen.get("title").getLinkList().get(0).getTitle());
        // For the ungranted reader the tel unit gets show code 2603 and empty content. The title
        // unit keeps 2602 and its value.
        assertEquals(2603, seen.get("tel").getShowCode().intValue());
        assertEquals("", seen.get("tel").getContent());
        // A freshly selected copy is used because r already carries the section model built for
        // the reader.
        Map<String, InfoUnitModel> allowed = units(resourcelibraryMapper.selectById(r.getId()), granted);
        assertEquals(2602, allowed.get("tel").getShowCode().intValue());
        assertEquals("13900000000", allowed.get("tel").getContent());

        // a link keyword limited to the node's group finds nothing outside it
        SearchFilterModel filter = new SearchFilterModel();
        // The same keyword is searched twice. Across all nodes the one indexed document is found;
        // limited to a group id that no document has, nothing is found.
        filter.setFilterKeyword(word);
        filter.setFilterallnode(1);
        assertEquals(1, service.getResourcelistByLinkName(filter, 0).getTotalElements());
        filter.setFilterallnode(0);
        filter.setFiltergroupid("g" + n);
        assertEquals(0, service.getResourcelistByLinkName(filter, 0).getTotalElements());
    }

    @Test
    public void anOrganisationFormIsFilledWithTheContactsOfTheNamedOrganisation() {
        // The organisation name is unique per run, so the lookup by name below can match only this
        // row.
        String org = "机构" + n;
        jdbc.update("INSERT INTO node (id, name, pagetemplet) VALUES (?, ?, '')", node, node);
        jdbc.update("INSERT INTO organization_info (name, contact, contactnum, detailaddress) VALUES (?, '王五', '0571-1', '文一路')", org);
        // INSERT ... SELECT ties the organisation to the node in company_node_lk through its
        // generated id.
        jdbc.update("INSERT INTO company_node_lk (companyid, comefrom) SELECT id, ? FROM organization_info WHERE name = ?", node, org);
        // Each setting's fathercolumnname names the organization_info column that fills its unit.
        // Sorts 1 to 3 give the unit order contact, number, address.
        setting(1000033, 0, 0, 30030, 30030, 30030, "机构信息", 1, "name");
        setting(1000033, 0, 0, 30030, 30030, 3003002, "联系人", 1, "contact");
        setting(1000033, 0, 0, 30030, 30030, 3003003, "联系电话", 2, "contactnum");
        setting(1000033, 0, 0, 30030, 30030, 3003004, "地址", 3, "detailaddress");

        InfoPageModel form = service.getSingleInfoPageByOrgName(node, 1000033, 0, 0, org);
        List<InfoUnitModel> units = (List<InfoUnitModel>) form.getInfoSectionList().get(0).getUnitItems().get(0);
        assertEquals(Arrays.asList("王五", "0571-1", "文一路"), units.stream().map(InfoUnitModel::getContent).collect(Collectors.toList()));
        // An unknown organisation name still yields the units, each with empty content.
        List<InfoUnitModel> unknown = (List<InfoUnitModel>) service.getSingleInfoPageByOrgName(node, 1000033, 0, 0, "无" + n)
                .getInfoSectionList().get(0).getUnitItems().get(0);
        assertTrue(unknown.stream().allMatch(u -> "".equals(u.getContent())));
    }

    /**
     * Builds the detail section for userid with the fixed title "需求", this test's node and page,
     * and the arguments 1, 0 and true. It then indexes the units by tcname; Collectors.toMap
     * throws IllegalStateException if two units share a tcname. The section itself is expected to
     * carry show code 2602 whichever user asks.
     */
    private Map<String, InfoUnitModel> units(Resourcelibrary r, long userid) {
        commonService.getObjectAuthorityShowCode(r, userid, "需求", node, (int) page, 1, 0, true);
        assertEquals(2602, r.getInfoSectionModel().getShowCode().intValue());
        return ((List<InfoUnitModel>) r.getInfoSectionModel().getUnitlist()).stream().collect(Collectors.toMap(InfoUnitModel::getTcname, u -> u));
    }

    /**
     * Inserts one enabled page_setting row for this test's node, with resinnertype 0, isexist 1,
     * dictionarytype 0, hasurl 0, allnode 1 and toggle 0. Tests that need other values change the
     * row with an UPDATE afterwards. A null fathercolumnname leaves that column null.
     */
    private void setting(long pagecode, long parent, long pagetype, long restype, long resparenttype, long rescode, String title, int sort, String fathercolumnname) {
        jdbc.update("INSERT INTO page_setting (node, pagecode, parentpagecode, pagetype, restype, resinnertype, resparenttype, rescode, isexist, "
                + "title, dictionarytype, hasurl, allnode, toggle, sort, isenabled, fathercolumnname) VALUES (?, ?, ?, ?, ?, 0, ?, ?, 1, ?, 0, 0, 1, 0, ?, 1, ?)",
                node, pagecode, parent, pagetype, restype, resparenttype, rescode, title, sort, fathercolumnname);
    }
}
