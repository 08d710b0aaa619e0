/*
 * Reads and resets rows of the statistical center table for one node. countSel finds the rows
 * matching the node and index name of the first request item and copies one row's keys into a
 * RecoverCount. recoverCount clears the stored edit info, either on every row of a node or on the
 * rows that selSc matches by node, rest type, index name and id. It reports the outcome in a map
 * under "code" and "data".
 */
package cn.meltetia.ttc.service.impl.test;

import cn.meltetia.ttc.dao.StatisticalCenterMapper;
import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.model.test.RecoverCount;
import cn.meltetia.ttc.service.test.TestService;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestServiceImpl extends ServiceImpl<StatisticalCenterMapper, StatisticalCenter> implements TestService{
    @Autowired
    private StatisticalCenterMapper statisticalCenterMapper;

    @Override
    public RecoverCount countSel(List<RecoverCount> recoverCountList) {
        // Only element 0 of the list is read, so an empty list makes get(0) throw.
        List<StatisticalCenter> centers = statisticalCenterMapper.selectList(new EntityWrapper<StatisticalCenter>().eq("node", recoverCountList.get(0).getNodeId()).
                eq("indexname",recoverCountList.get(0).getIndexname()));
        RecoverCount count = new RecoverCount();
        if (centers.size() > 0) {
            // Each pass overwrites the same fields, so the result holds the last row returned;
            // with no rows, the RecoverCount comes back with nothing set.
            for (StatisticalCenter statisticalCenter : centers) {

                count.setNodeId(statisticalCenter.getNode());
                count.setRestType(statisticalCenter.getRestype());
                count.setIndexname(statisticalCenter.getIndexname());
                // The id is converted through its string form, so a value outside int range makes
                // Integer.valueOf throw.
                count.setStatisticsId(Integer.valueOf(statisticalCenter.getId().toString()));

            }
        }
        return count;
    }

    @Override
    public Map<String, Object> recoverCount(RecoverCount recoverCount) {
        List<StatisticalCenter> centers = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        if (recoverCount.getIsRecoverAll()) {
            centers = statisticalCenterMapper.selectList(new EntityWrapper<StatisticalCenter>().eq("node",recoverCount.getNodeId()));
            if (centers.size() > 0) {
                List<String> res = new ArrayList<>();
                for (StatisticalCenter statisticalCenter : centers) {
                    String editInfo = statisticalCenter.getEditInfo();
                    statisticalCenter.setEditInfo(null);
                    // updateAllColumnById writes every column, so the null edit info is stored
                    // rather than skipped.
                    int ud = statisticalCenterMapper.updateAllColumnById(statisticalCenter);
                    if (ud > 0) {
                        // putIfAbsent never replaces an earlier "0": for updates that go success,
                        // failure, success, the code ends as "0". "1" therefore survives only when
                        // every update succeeds, and "data" lists the edit info of each row whose
                        // update failed.
                        map.putIfAbsent("code", "1");
                    } else {
                        map.put("code", "0");
                        res.add(editInfo);
                    }
                }
                map.put("data", res);
                return map;
            } else {
                // "-1" means the node has no rows at all.
                map.put("code", "-1");
                map.put("data", null);
                return map;
            }
        } else {
            centers = selSc(recoverCount);
            if (centers.size() > 0) {
                for (StatisticalCenter statisticalCenter : centers) {
                    // The edit info is parsed before it is cleared, so the caller receives the
                    // content being removed; with several matches, both "data" and "code" end with
                    // the last row's values.
                    map.put("data", JSONArray.parseArray(statisticalCenter.getEditInfo()));
                    statisticalCenter.setEditInfo(null);
                    int ud = statisticalCenterMapper.updateAllColumnById(statisticalCenter);
                    if (ud > 0) {
                        map.put("code", "1");
                    } else {
                        map.put("code", "0");
                    }
                }
                return map;
            } else {
                map.put("code", "-1");
                map.put("data", null);
                return map;
            }
        }
    }

    public List<StatisticalCenter> selSc(RecoverCount recoverCount) {
        List<StatisticalCenter> centers = statisticalCenterMapper.selectList(new EntityWrapper<StatisticalCenter>().
                eq("node",recoverCount.getNodeId()).eq("restype",recoverCount.getRestType()).
                eq("indexname",recoverCount.getIndexname()).eq("id",recoverCount.getStatisticsId()));
        return centers;
    }
}
