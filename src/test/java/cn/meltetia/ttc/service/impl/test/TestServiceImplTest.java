/*
 * Checks the statistic-recovery service against stored statistics rows. countSel turns a node and
 * index name into a statistic id and resource type. recoverCount returns and clears the stored
 * edit info, either for one statistic or for every statistic of a node. The single test runs its
 * steps in order on shared rows, so each later step sees the edits that an earlier step cleared.
 */
package cn.meltetia.ttc.service.impl.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.StatisticalCenterMapper;
import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.model.test.RecoverCount;

import com.alibaba.fastjson.JSONArray;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class TestServiceImplTest extends ContextTest {

    @Autowired
    private TestServiceImpl testService;
    @Autowired
    private StatisticalCenterMapper statisticalCenterMapper;

    /**
     * Inserts a statistic with resource type "33" so that countSel's restType can be checked. The
     * insert fills in the id that the assertions compare against.
     */
    private StatisticalCenter stat(String node, String index, String edit) {
        StatisticalCenter s = new StatisticalCenter().setNode(node).setRestype("33").setIndexname(index).setEditInfo(edit);
        statisticalCenterMapper.insert(s);
        return s;
    }

    @Test
    public void editsOfOneStatisticOrOfAWholeNodeAreRecovered() {
        // The nanoTime suffix makes the node unique, so only the two rows inserted here match it.
        String node = "s" + System.nanoTime();
        StatisticalCenter one = stat(node, "one", "[{\"value\":5}]");
        StatisticalCenter two = stat(node, "two", "[7]");

        RecoverCount probe = new RecoverCount();
        probe.setNodeId(node);
        probe.setIndexname("one");
        RecoverCount found = testService.countSel(Collections.singletonList(probe));
        assertEquals(Integer.valueOf(one.getId().intValue()), found.getStatisticsId());
        assertEquals("33", found.getRestType());

        // Recovering one statistic returns its edit info parsed as a JSON array and nulls only
        // that row; the sibling row keeps "[7]".
        found.setIsRecoverAll(false);
        Map<String, Object> single = testService.recoverCount(found);
        assertEquals("1", single.get("code"));
        assertEquals(JSONArray.parseArray("[{\"value\":5}]"), single.get("data"));
        assertNull(statisticalCenterMapper.selectById(one.getId()).getEditInfo());
        assertEquals("[7]", statisticalCenterMapper.selectById(two.getId()).getEditInfo());

        // With isRecoverAll set, the node-wide recovery clears the second row's edits and answers
        // code "1" with an empty data list.
        probe.setIsRecoverAll(true);
        Map<String, Object> all = testService.recoverCount(probe);
        assertEquals("1", all.get("code"));
        assertTrue(((List<?>) all.get("data")).isEmpty());
        assertNull(statisticalCenterMapper.selectById(two.getId()).getEditInfo());

        // A node with no statistics gives code "-1" and no data entry.
        probe.setNodeId(node + "x");
        Map<String, Object> none = testService.recoverCount(probe);
        assertEquals("-1", none.get("code"));
        assertNull(none.get("data"));
    }
}
