/*
 * Checks how the interview service writes labels, inside a transaction that is rolled back. Before
 * each test a fresh node, an organisation, a resource and an interview record linked to that
 * resource are made. The tests call the service's label methods, then read back the
 * label_intelligent_connection rows of the node. They select either by resource id, stored as text
 * in backup, or by record id in infoid. Common labels are seeded with a node, a code, a kind in
 * by1 and a parent id.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class InterviewLabelTest extends InterviewFixture {

    @Autowired
    private LabelIntelligentCommonInfoMapper commonInfoMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    private String node;
    private long nodeId;
    private long connid;
    private long resid;

    /**
     * Inserts one common label and returns its generated id; a parentid of 0 makes it a top-level
     * label.
     */
    private long common(long node, String name, String code, String by1, long parentid) {
        LabelIntelligentCommonInfo label = new LabelIntelligentCommonInfo();
        label.setNode(node);
        label.setName(name);
        label.setCode(code);
        label.setBy1(by1);
        label.setParentid(parentid);
        commonInfoMapper.insert(label);
        return label.getId();
    }

    private long resource() {
        Resourcelibrary res = new Resourcelibrary();
        res.setTitle("res" + n);
        resourcelibraryMapper.insert(res);
        return res.getId();
    }

    /** Label names linked by this where-clause on label_intelligent_connection. */
    private TreeSet<String> labels(String where, Object... args) {
        // The node id is always the first bound parameter, and the caller's args follow in order.
        return new TreeSet<>(jdbc.queryForList("SELECT labelname FROM label_intelligent_connection WHERE node = ? AND " + where,
                String.class, prepend(nodeId, args)));
    }

    /**
     * For example, prepend(7, [a, b]) gives [7, a, b].
     */
    private static Object[] prepend(Object first, Object[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    private static TreeSet<String> set(String... names) {
        // A TreeSet makes each comparison ignore order and duplicate names.
        return new TreeSet<>(Arrays.asList(names));
    }

    @Before
    public void interview() {
        node = node(null);
        nodeId = Long.parseLong(node);
        OrganizationInfo org = org("org" + n, 10104L, null);
        resid = resource();
        // Passing resid makes conn link the record to the resource, and through that link the
        // record's labels reach the resource's rows.
        connid = conn(org, node, 0, 1, resid).getId();
    }

    @Test
    public void interviewLabelsGoToTheInterviewsResourcesWithCodesNamedAndZerosSkipped() {
        // The code "q"+n is passed in the call below and must be written under this label's name.
        common(nodeId, "级别" + n, "q" + n, "grade", 0);

        // The lists are split on both the ASCII comma and the full-width comma, and the "0"
        // argument adds nothing.
        service.insertLabelForConn(nodeId, 1000003, connid, "a" + n + ",b" + n, "q" + n, "0", "c" + n + "，d" + n);
        // Sending "a" again adds no second row, which is why the count stays at 5.
        service.insertLabelForConn(nodeId, 1000003, connid, "a" + n);

        assertEquals(set("a" + n, "b" + n, "c" + n, "d" + n, "级别" + n), labels("backup = ?", String.valueOf(resid)));
        assertEquals(5, count("label_intelligent_connection WHERE backup = ?", String.valueOf(resid)));

        // After this call the resource has no rows left, and the text passed in adds none back.
        service.updateIntelligentLabel(nodeId, 1000003, (int) connid, "ignored" + n);
        assertEquals(0, count("label_intelligent_connection WHERE backup = ?", String.valueOf(resid)));
    }

    @Test
    public void resourceLabelsTakeTheCommonLabelOfTheirKindOrBecomeCustomLabels() {
        long degree = common(nodeId, "博士" + n, null, "academicdegree", 0);

        // The existing name links to the common label with labeltype 0. The new name becomes one
        // custom label with labeltype 1. The repeated new name and "0" add no rows, which leaves
        // exactly two.
        service.insertIntelligentLabel(node, "academicdegree", resid, "博士" + n);
        service.insertIntelligentLabel(node, "academicdegree", resid, "新" + n);
        service.insertIntelligentLabel(node, "academicdegree", resid, "新" + n);
        service.insertIntelligentLabel(node, "academicdegree", resid, "0");

        List<Map<String, Object>> rows = jdbc.queryForList("SELECT labelname, labelid, labeltype, by1 FROM label_intelligent_connection"
                + " WHERE backup = ? ORDER BY id", String.valueOf(resid));
        assertEquals(2, rows.size());
        // The values follow the order of the SELECT columns, and the ids are cast to int to match
        // the Integer values that come back for the id column.
        assertEquals(Arrays.asList("博士" + n, (int) degree, 0, "academicdegree"), Arrays.asList(rows.get(0).values().toArray()));
        long custom = jdbc.queryForObject("SELECT id FROM label_intelligent_custom_info WHERE name = ? AND node = ?", Long.class, "新" + n, nodeId);
        assertEquals(Arrays.asList("新" + n, (int) custom, 1, "custom"), Arrays.asList(rows.get(1).values().toArray()));

        // The update replaces the resource's labels with only the names it is given.
        service.updateIntelligentLabel(node, "academicdegree", resid, "博士" + n);
        assertEquals(set("博士" + n), labels("backup = ?", String.valueOf(resid)));

        long other = resource();
        // The text is split on 、, and the space after it is dropped from the second name.
        service.insertLabelForDomain(node, other, "x" + n + "、 y" + n, "category");
        assertEquals(set("x" + n, "y" + n), labels("backup = ?", String.valueOf(other)));
    }

    @Test
    public void userDefinedLabelsOfAnInterviewOrAResourceAreReplacedOnUpdate() {
        service.insertUserDefinedLabel(nodeId, 30030, connid, "k1" + n + ",k2" + n, "技术需求");
        assertEquals(set("k1" + n, "k2" + n), labels("infoid = ?", connid));
        // The user-defined name is also stored once as a custom label of the node.
        assertEquals(1, count("label_intelligent_custom_info WHERE name = ? AND node = ?", "k1" + n, nodeId));

        service.updateUserDefinedLabel(nodeId, 30030, connid, "k3" + n);
        assertEquals(set("k3" + n), labels("infoid = ?", connid));

        // This overload works on the resource, so its rows are found by backup and not by infoid.
        service.insertUserDefinedLabel(node, resid, "r1" + n + "，r2" + n);
        assertEquals(set("r1" + n, "r2" + n), labels("backup = ?", String.valueOf(resid)));
        service.updateUserDefinedLabel(node, resid, "r3" + n);
        assertEquals(set("r3" + n), labels("backup = ?", String.valueOf(resid)));
    }

    @Test
    public void contentLabelsAreTheCategoriesNamedInTheText() {
        long machinery = common(nodeId, "机械" + n, null, "category", 0);
        // 齿轮 is made a child of 机械, and both names appear in the text below.
        common(nodeId, "齿轮" + n, null, "category", machinery);
        String text = "生产机械" + n + "和齿轮" + n;

        service.insertContentLabel(nodeId, 30030, connid, text);
        // At record level only the top-level 机械 is linked, although 齿轮 also appears in the text.
        assertEquals(set("机械" + n), labels("infoid = ?", connid));
        // A text that names no category leaves the record with no labels.
        service.updateContentLabel(nodeId, 30030, connid, "无关");
        assertEquals(set(), labels("infoid = ?", connid));

        // This call takes the record id but writes its labels to the linked resource.
        service.insertResContentLabel(nodeId, connid, text);
        assertEquals(set("机械" + n), labels("backup = ?", String.valueOf(resid)));

        long other = resource();
        service.insertContentLabel(node, other, text);
        // At resource level both the parent and the child are linked, each marked with
        // SHOW_BLUE_LABEL in by2.
        assertEquals(set("机械" + n, "齿轮" + n), labels("backup = ? AND by2 = ?", String.valueOf(other), Util.SHOW_BLUE_LABEL));
        service.updateContentLabel(node, other, "机械" + n);
        assertEquals(set("机械" + n), labels("backup = ?", String.valueOf(other)));
        // This text is linked as a label although no common label with that name was seeded.
        service.insertContentLabel(node, other, Util.WUJING_UNION_LABEL);
        assertEquals(set("机械" + n, Util.WUJING_UNION_LABEL), labels("backup = ?", String.valueOf(other)));
    }

    @Test
    public void codesAreNamedByTheNodeFirstThenNodeZeroAndEmptyOrZeroLabelsAreRefused() {
        common(nodeId, "own" + n, "c" + n, "x", 0);
        // The code c exists both on the test node and on node 0, while z exists only on node 0.
        common(0L, "shared" + n, "c" + n, "x", 0);
        common(0L, "base" + n, "z" + n, "x", 0);

        // The node's own label wins over the one on node 0.
        assertEquals("own" + n, service.getItemkeyByCode("c" + n, nodeId));
        assertEquals("base" + n, service.getItemkeyByCode("z" + n, nodeId));
        // An unknown code gives an empty string, not null.
        assertEquals("", service.getItemkeyByCode("none" + n, nodeId));

        for (String refused : Arrays.asList("0", "0.00", "null", " ", null)) {
            assertFalse(refused, service.canTimedTaskLabelInsertDB(refused));
        }
        // "0.00" is refused but "0.0" is accepted, so the refused values are matched as exact
        // texts and not as numeric zero.
        assertTrue(service.canTimedTaskLabelInsertDB("0.0"));
    }
}
