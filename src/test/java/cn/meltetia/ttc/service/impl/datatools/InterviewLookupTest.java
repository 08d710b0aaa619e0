/*
 * Tests the service's lookup helpers: role pages of a node, page sections, node-tree lookups of
 * classifications and function pages, organisation-to-node links, type codes, and picture storage.
 * Each test builds its own rows with the fixture helpers, the page mapper or plain JDBC inserts,
 * then compares the service's answers with those rows. The private helpers insert an enabled page
 * and an enabled section linked to a page, and return their ids. The class is @Transactional, so
 * every insert is rolled back after each test.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;

import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.entity.SysSection;
import cn.meltetia.ttc.model.user.RoleModel;
import cn.meltetia.ttc.model.user.RolePageModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class InterviewLookupTest extends InterviewFixture {

    @Autowired
    private SysPageMapper sysPageMapper;

    /**
     * Inserts an enabled page for the given function id and returns the id that the mapper sets on
     * the entity.
     */
    private long page(String name, int funid) {
        SysPage page = new SysPage();
        page.setPagename(name);
        page.setFunid(funid);
        page.setIsenabled(1);
        sysPageMapper.insert(page);
        return page.getId();
    }

    /**
     * Inserts an enabled section and links it to the page. The new id is read as MAX(id) right
     * after the insert, so this section must be the latest sys_section row at that moment.
     */
    private long section(String name, long pageid) {
        jdbc.update("INSERT INTO sys_section (secname, isenabled) VALUES (?, 1)", name);
        long id = jdbc.queryForObject("SELECT MAX(id) FROM sys_section", Long.class);
        jdbc.update("INSERT INTO sys_page_section_lk (pageid, secid, isenabled) VALUES (?, ?, 1)", pageid, id);
        return id;
    }

    @SuppressWarnings("unchecked")
    private static List<String> pageNames(Object data) {
        return ((List<RolePageModel>) data).stream().map(RolePageModel::getPagename).collect(Collectors.toList());
    }

    @Test
    public void theRolePagesAreThePagesOfTheRolesInTheNodeTemplateAndTheManagerGetsTheManagementEntry() {
        String node = node(null);
        // INSERT IGNORE leaves node 330122000 as it is if the row already exists, so the test
        // works on a database that already has that node.
        jdbc.update("INSERT IGNORE INTO node (id, name) VALUES ('330122000', 'tonglu')");
        int funid = 100000 + (int) (System.nanoTime() % 1000000000);
        long mine = page("mine" + n, funid);
        long others = page("others" + n, funid);
        // Links role 901 to page mine and role 902 to page others, both from the same node and
        // page code.
        jdbc.update("INSERT INTO sys_role_page_lk (roleid, lkid, pagecode, comefrom, isenabled) VALUES (901, ?, '1000003', ?, 1),"
                + " (902, ?, '1000003', ?, 1)", mine, node, others, node);
        RoleModel role = new RoleModel();
        role.setFunid(funid);
        role.setUid(7L);
        // The role holds only 901, so only page mine may come back for this node and function.
        role.setRoleidList(Collections.singletonList(901));

        assertEquals(Collections.singletonList("mine" + n), pageNames(service.getRolePageList(role, node).getData()));

        // Adds role 20210114. With function 1, uid 2865 and node 330122000, the last page returned
        // is expected to carry that role id and org type 10106.
        jdbc.update("INSERT INTO sys_role (roleid, rolename, isenabled) VALUES (20210114, ?, 1)", "manage" + n);
        role.setFunid(1);
        role.setUid(2865L);
        @SuppressWarnings("unchecked")
        List<RolePageModel> pages = (List<RolePageModel>) service.getRolePageList(role, "330122000").getData();
        // The entry is taken from the end of the list, so it must be appended after the ordinary
        // role pages.
        RolePageModel management = pages.get(pages.size() - 1);
        assertEquals(Arrays.asList(20210114L, 10106), Arrays.asList(management.getId(), management.getOrgtype()));
    }

    @Test
    public void thePageSectionsFollowTheirLinksAndTheMentorPageBorrowsPageEight() {
        long page = page("page" + n, 1);
        long first = section("first" + n, page);
        long second = section("second" + n, page);
        // Adds a section to page 8. Asking for page 44 must return a section list whose first
        // entry has the fixed name asserted below.
        section("tutor" + n, 8);

        @SuppressWarnings("unchecked")
        List<SysSection> sections = ((RolePageModel) service.getRolePageSectionList(page).getData()).getSectionList();
        // Sections come back in the order their links were inserted: first, then second.
        assertEquals(Arrays.asList(first, second), sections.stream().map(SysSection::getId).collect(Collectors.toList()));
        List<SysSection> mentor = ((RolePageModel) service.getRolePageSectionList(44L).getData()).getSectionList();
        assertEquals("导师信息", mentor.get(0).getSecname());
    }

    @Test
    public void nodeLookupsFollowTheNodeTree() {
        String top = node(null);
        String middle = node(top);
        String leaf = node(middle);
        // top and middle get active classes 71 and 72; leaf's class 73 is inactive.
        jdbc.update("INSERT INTO node_classification_lk (node, claid, isactive) VALUES (?, 71, 1), (?, 72, 1), (?, 73, 0)", top, middle, leaf);
        int funid = 100000 + (int) (System.nanoTime() % 1000000000);
        // Pages 5 and 6 are enabled on top and middle for funid; page 7 on top is disabled.
        jdbc.update("INSERT INTO sys_page_node_lk (node, funid, pageid, isenabled) VALUES (?, ?, 5, 1), (?, ?, 6, 1), (?, ?, 7, 0)",
                top, funid, middle, funid, top, funid);

        // From the leaf, getClaid gathers the active classes up the tree as a comma-separated
        // string. It is split into a set because order is not fixed.
        assertEquals(new TreeSet<>(Arrays.asList("71", "72")), new TreeSet<>(Arrays.asList(service.getClaid(leaf, 0).split(","))));
        // A fresh node with no classes yields an empty string, not null.
        assertEquals("", service.getClaid(node(null), 0));
        // The descendants of top include top itself, then middle and leaf.
        assertEquals(new TreeSet<>(Arrays.asList(top, middle, leaf)), new TreeSet<>(service.getNodeSonByNode(top)));
        // With a node, only that node's enabled pages count: page 5 on top. Page 7 is disabled and
        // page 6 belongs to middle.
        assertEquals(Collections.singletonList(5L), service.getNodeFunlist(top, funid));
        // Without a node, every enabled page of the function is returned, in order 5 then 6.
        assertEquals(Arrays.asList(5L, 6L), service.getNodeFunlist(funid));

        OrganizationInfo org = org("org" + n, 10104L, null);
        service.insertOrgNodeLk(leaf, org.getId());
        // The second identical call must not add rows; the count below stays at one link per node.
        service.insertOrgNodeLk(leaf, org.getId());
        // Linking the organisation to leaf also links it to every ancestor, so comefrom holds all
        // three nodes.
        assertEquals(new TreeSet<>(Arrays.asList(top, middle, leaf)), new TreeSet<>(jdbc.queryForList(
                "SELECT comefrom FROM company_node_lk WHERE companyid = ?", String.class, org.getId())));
        assertEquals(3, count("company_node_lk WHERE companyid = ?", org.getId()));

        // A connection's type code is 30030, and an id that matches no connection gives 0 rather
        // than null.
        assertEquals(Integer.valueOf(30030), service.getTypecode(conn(org, leaf, 0, 1, 0).getId()));
        assertEquals(Integer.valueOf(0), service.getTypecode(-1L));
    }

    @Test
    public void picturesAreAddedAndMarkedRemovedOnlyForTheirOwnRecord() {
        // Two pictures for record 501 of company_product_lk by creator 7. a has no isenabled field
        // and b has 1.
        service.insertSystemPicture("[{\"photoName\":\"a" + n + "\"},{\"photoName\":\"b" + n + "\",\"isenabled\":1}]",
                "company_product_lk", 7, 501);
        // The table name is stored as module 30230; the test reads back both ids, in insert order.
        List<Long> ids = jdbc.queryForList("SELECT id FROM system_picture WHERE infoid = 501 AND moduleid = 30230 AND creator = 7"
                + " AND photo_name IN (?, ?) ORDER BY id", Long.class, "a" + n, "b" + n);
        assertEquals(2, ids.size());

        // By user 8 on record 501: marks a with isenabled 2, adds c, and sends b's id with a new
        // name.
        service.upsertSystemPicture("[{\"id\":" + ids.get(0) + ",\"isenabled\":2},{\"photoName\":\"c" + n + "\",\"isenabled\":1},"
                + "{\"id\":" + ids.get(1) + ",\"photoName\":\"changed\",\"isenabled\":1}]", "company_product_lk", 8, 501);
        // The same b id under record 502 must not touch b, because b belongs to record 501.
        service.upsertSystemPicture("[{\"id\":" + ids.get(1) + ",\"isenabled\":2}]", "company_product_lk", 8, 502);

        // End state: a is marked 2, b keeps its name and isenabled 1, and c is added with 1; the
        // rename sent for b was not applied.
        assertEquals(Arrays.asList("a" + n + ":2", "b" + n + ":1", "c" + n + ":1"), jdbc.queryForList(
                "SELECT CONCAT(photo_name, ':', isenabled) FROM system_picture WHERE infoid = 501 AND moduleid = 30230"
                        + " AND photo_name IN (?, ?, ?) ORDER BY id", String.class, "a" + n, "b" + n, "c" + n));
    }
}
