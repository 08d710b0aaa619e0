/*
 * Checks the node tree walk of NoderelationServiceImpl and the section lookup of
 * PageSettingServiceImpl. The node() helper stores a node under the caller's id and a relation row
 * that gives its parent and enabled flag. The tree test builds a root, a child, an enabled
 * grandchild and a disabled sibling, then collects the grandchild's ancestors and the root's
 * descendants. The page test stores rows that differ in page code or rescode and checks which one
 * the lookup returns.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.NoderelationMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.Noderelation;
import cn.meltetia.ttc.entity.PageSetting;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class NodeTreeAndPageSettingTest extends ContextTest {

    @Autowired
    private NodeServiceImpl nodeService;
    @Autowired
    private NoderelationServiceImpl noderelationService;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private NoderelationMapper noderelationMapper;
    @Autowired
    private PageSettingServiceImpl pageSettingService;
    @Autowired
    private PageSettingMapper pageSettingMapper;

    private String node(String id, String parent, int enabled) {
        // insertHasId must store the node under the id set here and report true; the relation row
        // uses the same id.
        assertTrue(nodeService.insertHasId(new Node().setId(id).setName("name " + id)));
        noderelationMapper.insert(new Noderelation().setId(id).setParentid(parent).setIsenabled(enabled));
        return id;
    }

    @Test
    public void ancestorsAndEnabledDescendantsOfANodeAreCollected() {
        String n = String.valueOf(System.nanoTime());
        // An empty parent id makes this node the root of the chain.
        String root = node("r" + n, "", 1);
        String child = node("c" + n, root, 1);
        String grandchild = node("g" + n, child, 1);
        // The disabled sibling must not appear among the root's descendants.
        node("d" + n, child, 0);
        assertEquals("name " + root, nodeMapper.selectById(root).getName());

        // Both walks fill the set passed in, and neither includes the starting node itself.
        assertEquals(new HashSet<>(Arrays.asList(child, root)), noderelationService.getNodeParentByNode(new HashSet<>(), grandchild));
        assertEquals(new HashSet<>(Arrays.asList(child, grandchild)), noderelationService.getNodeSonByNode(new HashSet<>(), root));
        // An id with no relation rows gives an empty set, not null.
        assertTrue(noderelationService.getNodeSonByNode(new HashSet<>(), "unknown" + n).isEmpty());
    }

    @Test
    public void onlySectionRowsOfTheAskedPageAreGiven() {
        String node = "p" + System.nanoTime();
        PageSetting section = new PageSetting().setNode(node).setPagecode(7L).setRestype(3L).setRescode(3L).setTitle("section");
        pageSettingMapper.insert(section);
        // Same page and restype, but rescode 301 is not equal to restype 3, so this row is not
        // returned.
        pageSettingMapper.insert(new PageSetting().setNode(node).setPagecode(7L).setRestype(3L).setRescode(301L).setTitle("field"));
        // A row with matching codes on page 8 is also left out when page 7 is asked for.
        pageSettingMapper.insert(new PageSetting().setNode(node).setPagecode(8L).setRestype(3L).setRescode(3L).setTitle("other page"));

        List<PageSetting> found = pageSettingService.selectByRescodeEqRestype(new PageSetting().setNode(node).setPagecode(7L));
        assertEquals(1, found.size());
        assertEquals(section.getId(), found.get(0).getId());
        assertEquals("section", found.get(0).getTitle());
        // A node with no rows gives an empty list; the page code is left null here.
        assertTrue(pageSettingService.selectByRescodeEqRestype(new PageSetting().setNode(node + "x")).isEmpty());
    }
}
