/*
 * Checks CommonServiceImpl's dictionary look-ups against rows written straight into the tables
 * through JdbcTemplate. Each test tags its rows with the run's nanoTime suffix n or the code v, so
 * its queries cannot match seeded data. It then compares the names, orders and nulls the service
 * returns. Type entries are partly served from a cache that MyApplicationInit.loadCache fills, so
 * rows meant for those look-ups must be inserted before that call. The other tables are queried as
 * they stand and need no reload.
 */
package cn.meltetia.ttc.service.impl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.MyApplicationInit;
import cn.meltetia.ttc.entity.AppversionSetting;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.Regions;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.model.label.LabelModel;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring's test support rolls each test's transaction back by default, so the rows a test inserts
 * are gone after it.
 */
@Transactional
public class CommonServiceImplDictionaryTest extends ContextTest {

    @Autowired
    private CommonServiceImpl service;
    @Autowired
    private MyApplicationInit init;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * JUnit 4 makes a new instance for each test method, so every test gets its own n. v adds the
     * remainder of n by 100000000 to 800000000: with n ending in 12345678, v is 812345678, and v +
     * 9 stays well inside int.
     */
    private final long n = System.nanoTime();
    /** Unique codes of this run, past the codes data.sql uses. */
    private final int v = 800000000 + (int) (n % 100000000);

    @Test
    public void typeEntriesAreReadFromTheCacheOrTheTable() {
        // The type name carries n, so only this test's three rows belong to it.
        String type = "t" + n;
        // b and a are active with sequece 2 and 1, and off is inactive. All three share parentid
        // v, so the parent look-ups see only them.
        typeentry(type, "b", v + 1, 1, 2, v);
        typeentry(type, "a", v + 2, 1, 1, v);
        typeentry(type, "off", v + 3, 0, 0, v);
        // The cache is filled only now, after the three inserts, so it holds all of them.
        init.loadCache();
        // Active entries come sorted by sequece, so a (v + 2) precedes b (v + 1) though inserted
        // later, and the inactive off is left out.
        assertEquals(Arrays.asList(v + 2, v + 1), values(service.getTypeEntryByTypeName(type)));
        assertEquals(v + 1, service.getTypeEntryByTypeNameAndTcname(type, "b").getItemvalue().intValue());
        assertEquals(v + 2, service.getTypeEntryByParentidAndTcname(v, "a").getItemvalue().intValue());
        assertEquals(1, service.getTypeEntryByTypeNameAndTcnameList(type, "a").size());
        // Look-ups by item value and by parent id still return the inactive row, so the parent
        // count of 3 is a, b and off.
        assertEquals("off", service.getTypeEntryByItemValue(v + 3).getTcname());
        assertEquals(3, service.getTypeEntryListByParentid(v).size());
        // a row added after the cache was filled is found in the table by name, not by the cache-only look-ups
        typeentry(type, "late", v + 4, 1, 3, v);
        assertEquals(v + 4, service.getTypeEntryByTypeNameAndTcname(type, "late").getItemvalue().intValue());
        assertNull(service.getTypeEntryByItemValue(v + 4));
        assertNull(service.getTypeEntryByParentidAndTcname(v, "late"));
        // An unknown name gives null rather than an exception.
        assertNull(service.getTypeEntryByTypeNameAndTcname(type, "none"));

        // This row is inserted after the cache load and is still expected to be found.
        jdbc.update("INSERT INTO constant_code (code, name) VALUES (?, '常量')", "k" + n);
        assertEquals("常量", service.getConstantCodeByCode("k" + n).getName());
        assertNull(service.getConstantCodeByCode("none" + n));
    }

    @Test
    public void categoriesLabelsRegionsAndYearSetupsFallBackToNodeZero() {
        // node is a numeric string built from n so it matches no seeded node, and "1" + node then
        // names a node without labels of its own.
        String node = String.valueOf(700000000000L + n % 100000000000L), dict = "d" + n;
        jdbc.update("INSERT INTO category (code, name) VALUES (?, '电子信息')", "c" + n);
        assertEquals("电子信息", service.getCategoryByCode("c" + n).getName());
        // by1 holds the dictionary type, parentid 0 marks a top-level label, and node "0" marks a
        // label shared by all nodes; sub0 has parentid 5.
        label("top0", "顶层", "category", 0L, "0");
        label("sub0", "下级", "category", 5L, "0");
        label("x0", "通用", dict, 0L, "0");
        label("x1", "本节点", dict, 0L, node);
        // For the category type only top-level labels are listed, so top0 appears and sub0 does
        // not.
        List<String> top = service.getCategoryByNode(node, "category").getItems().stream().map(LabelModel::getLabelKey).collect(Collectors.toList());
        assertTrue(top.contains("top0"));
        assertFalse(top.contains("sub0"));
        // A node with its own labels gets only those: x1 replaces the shared x0 instead of being
        // added to it, hence the size of 1.
        assertEquals("本节点", service.getCategoryByNode(node, dict).getItems().get(0).getLabelName());
        assertEquals(1, service.getCategoryByNode(node, dict).getItems().size());
        // A node without labels of its own falls back to the node-0 labels.
        assertEquals("通用", service.getCategoryByNode("1" + node, dict).getItems().get(0).getLabelName());
        assertEquals(Arrays.asList("x1"), service.getCommonLabelInfoList(dict, node).stream().map(LabelIntelligentCommonInfo::getCode).collect(Collectors.toList()));
        assertEquals(Arrays.asList("x0"), service.getCommonLabelInfoList(dict, "1" + node).stream().map(LabelIntelligentCommonInfo::getCode).collect(Collectors.toList()));
        // With "0" as the type, the list is still expected to contain top0, whose by1 is category.
        assertTrue(service.getCommonLabelInfoList("0", node).stream().anyMatch(l -> "top0".equals(l.getCode())));

        // r2 goes in before r1, so the expected order, r1's name first, must come from the
        // service's sort and not from insertion.
        jdbc.update("INSERT INTO regions (id, areaname, parentid) VALUES (?, '乙区', ?), (?, '甲区', ?)", "r2" + n, "p" + n, "r1" + n, "p" + n);
        assertEquals(Arrays.asList("甲区", "乙区"), service.getRegionsListByParentid("p" + n).stream().map(Regions::getAreaname).collect(Collectors.toList()));

        // Three setups share setuptype v: the active ones have sort 2 and 1, and the third is
        // inactive.
        jdbc.update("INSERT INTO year_multipleoptions_setup (setupname, setuptype, isactive, sort) VALUES ('后', ?, 1, 2), ('前', ?, 1, 1), ('停', ?, 0, 0)", v, v, v);
        List<YearMultipleoptionsSetup> setups = service.getYearMultiSetupList(v);
        // Only active setups come back, ordered by sort, so the sort-1 row precedes the sort-2
        // row.
        assertEquals(Arrays.asList("前", "后"), setups.stream().map(YearMultipleoptionsSetup::getSetupname).collect(Collectors.toList()));
        // The id is generated on insert, so it is taken from the list just read.
        assertEquals("前", service.getYearMultiSetupById(setups.get(0).getId()).getSetupname());
    }

    @Test
    public void nodesProtocolsAndVersionsAreLookedUp() {
        String a = "na" + n, b = "nb" + n;
        // Both names begin with the keyword 杭州, so a search matches both nodes.
        jdbc.update("INSERT INTO node (id, name, pagetemplet) VALUES (?, ?, ''), (?, ?, '')", a, "杭州" + n, b, "杭州西" + n);
        // Links user n to node a and enables the link, making a one of the user's own nodes.
        jdbc.update("INSERT INTO sys_users_nodes (userid, node, isenabled) VALUES (?, ?, 1)", n, a);
        // the user's own nodes are left out of a search
        assertEquals(Arrays.asList(b), service.getNodeByKeyword(n, "杭州").stream().filter(x -> x.getId().endsWith(String.valueOf(n))).map(Node::getId).collect(Collectors.toList()));
        assertEquals("杭州" + n, service.getNodeById(a).getName());
        assertNull(service.getNodeById("none" + n));

        // Two protocols of ptype 1 that differ in createtime and content; both are linked to node
        // a and none to node b.
        jdbc.update("INSERT INTO sys_protocol (ptype, content, createtime) VALUES (1, ?, '2020-01-01'), (1, ?, '2021-01-01')", "旧" + n, "新" + n);
        jdbc.update("INSERT INTO sys_protocol_node_lk (node, pid, isenabled) SELECT ?, id, 1 FROM sys_protocol WHERE content IN (?, ?)", a, "旧" + n, "新" + n);
        // The later createtime wins, and a node with no linked protocol gives null.
        assertEquals("新" + n, service.getLastProtocol(1, a, 0).getContent());
        assertNull(service.getLastProtocol(1, b, 0));

        // devicetype v keeps the two version rows apart from any seeded ones.
        int device = v;
        jdbc.update("INSERT INTO appversion_setting (version, type, devicetype, createtime, webupdatestatus) VALUES ('1.0.0', 1, ?, '2020-01-01', 0), ('1.2.0', 2, ?, '2021-01-01', 1)", device, device);
        // From 1.0.0 the newest row is 1.2.0, with status expected as 2; asked from 1.2.0 itself,
        // the status is 0.
        AppversionSetting newer = service.getLastAppversionSetting("1.0.0", device, 0);
        assertEquals("1.2.0", newer.getVersion());
        assertEquals(2, newer.getStatus().intValue());
        assertEquals(0, service.getLastAppversionSetting("1.2.0", device, 0).getStatus().intValue());
        // getAppVersionByType gives the newer version, or null when the given one is already the
        // latest.
        assertEquals("1.2.0", service.getAppVersionByType("1.0.0", device).getVersion());
        assertNull(service.getAppVersionByType("1.2.0", device));
    }

    @Test
    public void storedCodesAreTurnedIntoTheirNames() {
        typeentry("t" + n, "x", v + 1, 1, 1, 0);
        typeentry("t" + n, "y", v + 2, 1, 2, 0);
        // With 30050, each comma-separated item value becomes its type-entry name. The non-numeric
        // 文本 and the unknown v + 9 stay unchanged in their places.
        assertEquals("x,文本,y," + (v + 9), service.resetContentByDictionary(30050, (v + 1) + ",文本," + (v + 2) + "," + (v + 9)));
        jdbc.update("INSERT INTO category (code, name) VALUES (?, '新材料'), (?, '生物医药')", "c1" + n, "c2" + n);
        // With 30068, category codes become names, while 0 and the unknown code none are dropped
        // rather than kept.
        assertEquals("新材料,生物医药", service.resetContentByDictionary(30068, "c1" + n + ",0,c2" + n + ",none"));
        // With 30051, year_multipleoptions_setup ids become setup names. Id 0 gives an empty
        // string, and two ids give both names joined by a comma.
        assertEquals("高新技术企业", service.resetContentByDictionary(30051, String.valueOf(id("year_multipleoptions_setup", "setupname", "高新技术企业"))));
        assertEquals("", service.resetContentByDictionary(30051, "0"));
        assertEquals("甲" + n + ",乙" + n, service.resetContentByDictionary(30051, id("year_multipleoptions_setup", "setupname", "甲" + n) + "," + id("year_multipleoptions_setup", "setupname", "乙" + n)));
        // 30030 reads organization_info names, and -n is expected to match no row, which yields an
        // empty string.
        assertEquals("机构" + n, service.resetContentByDictionary(30030, String.valueOf(id("organization_info", "name", "机构" + n))));
        assertEquals("", service.resetContentByDictionary(30030, String.valueOf(-n)));
        // 30094 reads projectname from sys_users_task_info.
        assertEquals("项目" + n, service.resetContentByDictionary(30094, String.valueOf(id("sys_users_task_info", "projectname", "项目" + n))));
        // 30090 returns the content as given, while type 1 is expected to give an empty string.
        assertEquals("原文", service.resetContentByDictionary(30090, "原文"));
        assertEquals("", service.resetContentByDictionary(1, "原文"));
    }

    /**
     * itemkey and tcname both receive tcname, so look-ups by either see the same text.
     */
    private void typeentry(String typename, String tcname, int itemvalue, int isactive, int sequece, int parentid) {
        jdbc.update("INSERT INTO typeentry (typename, itemkey, itemvalue, isactive, sequece, parentid, tcname) VALUES (?, ?, ?, ?, ?, ?, ?)",
                typename, tcname, itemvalue, isactive, sequece, parentid, tcname);
    }

    /** Inserts a row holding only the given name and gives its id. */
    private long id(String table, String column, String value) {
        // When rows already hold the same value, MAX(id) still yields the row just inserted, as
        // long as ids grow with each insert.
        jdbc.update("INSERT INTO " + table + " (" + column + ") VALUES (?)", value);
        return jdbc.queryForObject("SELECT MAX(id) FROM " + table + " WHERE " + column + " = ?", Long.class, value);
    }

    /**
     * by1 carries the dictionary type that the label tests pass to getCategoryByNode and
     * getCommonLabelInfoList.
     */
    private void label(String code, String name, String by1, long parentid, String node) {
        jdbc.update("INSERT INTO label_intelligent_common_info (code, name, by1, parentid, node) VALUES (?, ?, ?, ?, ?)", code, name, by1, parentid, node);
    }

    /**
     * Keeps only the item values, so ordered results can be compared as plain lists.
     */
    private List<Integer> values(List<Typeentry> list) {
        return list.stream().map(Typeentry::getItemvalue).collect(Collectors.toList());
    }
}
