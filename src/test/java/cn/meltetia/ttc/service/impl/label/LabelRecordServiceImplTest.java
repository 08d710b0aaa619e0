/*
 * Tests the label lists built by LabelRecordServiceImpl and the set helper in LabelUtilService.
 * taskInfoKeywordList reads connection documents from Elasticsearch for one resource and node.
 * getUserRelatedLabelList builds labels from a user's score, industry category and passed
 * identities. addUniqueLabel keeps one label per name. Connection documents are saved straight to
 * the repository with nanoTime ids and backup ids, so runs do not see each other's documents.
 */
package cn.meltetia.ttc.service.impl.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.CategoryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.Category;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.model.datatools.interview.InterviewListModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionRepository;
import cn.meltetia.ttc.model.label.LabelModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.transaction.annotation.Transactional;

public class LabelRecordServiceImplTest extends ContextTest {

    @Autowired private LabelRecordServiceImpl labelRecordService;
    @Autowired private LabelUtilService labelUtilService;
    @Autowired private LabelIntelligentConnectionRepository connectionRepository;
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired private SysUsersMapper sysUsersMapper;
    @Autowired private SysUsersInfoMapper sysUsersInfoMapper;
    @Autowired private CategoryMapper categoryMapper;

    /**
     * Writes straight to the index, bypassing the database. The node 330100000 is the one the
     * first test queries.
     */
    private void link(long resid, String by1, int labelid, String labelname, int secondlabelid, String secondlabelname) {
        LabelIntelligentConnectionModel m = new LabelIntelligentConnectionModel();
        m.setId(System.nanoTime());
        m.setNode(330100000L);
        m.setBackup(String.valueOf(resid));
        m.setBy1(by1);
        m.setLabelid(labelid);
        m.setLabelname(labelname);
        m.setSecondlabelid(secondlabelid);
        m.setSecondlabelname(secondlabelname);
        connectionRepository.save(m);
    }

    @Test
    public void resourceLabelsAreKeyedByTheirDeepestLabelAndNamedOnce() {
        long resid = System.nanoTime();
        // Four documents for one resource. Two share the name 高新, one has only a second label 7,
        // and one has label 8 under second label 7.
        link(resid, "enterprisequalification", 5, "高新", 0, null);
        link(resid, "category", 0, null, 7, "制造");
        link(resid, "category", 8, "芯片", 7, "制造");
        link(resid, "custom", 9, "高新", 0, null);
        // Refreshing makes the saved documents searchable before the query.
        elasticsearchTemplate.refresh(LabelIntelligentConnectionModel.class);

        Set<LabelModel> labels = labelRecordService.taskInfoKeywordList(resid, "330100000");
        // The repeated name 高新 is counted once, so three labels remain.
        assertEquals(3, labels.size());
        Map<String, String> keyToType = labels.stream().collect(Collectors.toMap(LabelModel::getLabelKey, LabelModel::getLabeltype));
        // The document whose labelid is 0 is keyed by its second label 7; the document with
        // labelid 8 is keyed by 8.
        assertEquals("category", keyToType.get("7"));
        assertEquals("category", keyToType.get("8"));
        // A different node must give nothing.
        assertTrue(labelRecordService.taskInfoKeywordList(resid, "330200000").isEmpty());
    }

    @Test
    @Transactional
    public void userLabelsShowScoreIndustryAndPassedIdentities() {
        // A unique category code lets the user's industry resolve to exactly this category name.
        String code = "cat" + System.nanoTime();
        categoryMapper.insert(new Category().setCode(code).setName("电子信息"));
        SysUsers user = new SysUsers();
        user.setUsername("u" + System.nanoTime());
        // The score must come out as the label name "7.5".
        user.setScoretotal(7.5f);
        sysUsersMapper.insert(user);
        long id = user.getUserid();
        // Identity 4801 is passed (5102) and carries the category code, so it yields both the
        // industry label and an identity label.
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(id).setApplytype(4801).setAuthenstatus(5102).setUsercomefrom("n1").setCategoryid(code));
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(id).setApplytype(4803).setAuthenstatus(5102).setUsercomefrom("n1"));
        // 4804 is not passed (5101) and 4805 belongs to node n2, so both are left out.
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(id).setApplytype(4804).setAuthenstatus(5101).setUsercomefrom("n1"));
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(id).setApplytype(4805).setAuthenstatus(5102).setUsercomefrom("n2"));

        List<LabelModel> labels = labelRecordService.getUserRelatedLabelList(id, "n1");
        // The order is fixed: score, industry, then passed identities in insertion order.
        assertEquals(Arrays.asList("scoreTotal", "industry", "4801", "4803"), labels.stream().map(LabelModel::getLabelKey).collect(Collectors.toList()));
        assertEquals(Arrays.asList("7.5", "电子信息", "技术经纪人认证", "企业认证"), labels.stream().map(LabelModel::getLabelName).collect(Collectors.toList()));
        // An unknown user gives an empty list.
        assertTrue(labelRecordService.getUserRelatedLabelList(-1L, "n1").isEmpty());

        List<LabelModel> none = new ArrayList<>();
        // This call must add nothing to the list.
        labelRecordService.addUserIdentity(none, 6, null);
        assertTrue(none.isEmpty());
    }

    @Test
    public void addUniqueLabelSkipsARepeatedNameAndKeysWhatItAdds() {
        Set<LabelModel> set = new HashSet<>();
        InterviewListModel kind = new InterviewListModel();
        kind.setName("kind");
        LabelModel first = new LabelModel();
        first.setLabelName("a");
        // The first label has no key, so it takes the name of the model passed in, "kind".
        labelUtilService.addUniqueLabel(set, first, kind);
        LabelModel again = new LabelModel();
        again.setLabelName("a");
        again.setLabelKey("mine");
        // Same name as an existing label, so it is not added, and its own key "mine" is left as
        // set.
        labelUtilService.addUniqueLabel(set, again, kind);
        assertEquals(1, set.size());
        assertEquals("kind", first.getLabelKey());
        assertEquals("mine", again.getLabelKey());
        // a blank name never counts as a repeat
        for (String key : new String[]{"x", "y"}) {
            LabelModel blank = new LabelModel();
            blank.setLabelKey(key);
            // Both nameless labels are added, raising the set from 1 to 3.
            labelUtilService.addUniqueLabel(set, blank);
        }
        assertEquals(3, set.size());
    }
}
