/*
 * Tests how LabelCommonService attaches and removes labels on resources. A label must reach the
 * resourcelibrary row, the organization row, the resource's Elasticsearch document and
 * label_intelligent_connection rows together with their indexed copies. The helpers build an
 * organization with a resource, optionally indexed, and common labels tagged in by1 with the field
 * they belong to. Only the last test is transactional. Rows from the other tests stay in the
 * database, so names, titles and snowflake ids carry nanoTime suffixes to stay apart.
 */
package cn.meltetia.ttc.service.impl.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCustomInfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.LabelIntelligentCustomInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

public class LabelCommonServiceTest extends ContextTest {

    /**
     * Used as a long for label nodes and, as a string, for the resource comefrom and the service's
     * string node arguments.
     */
    static final long NODE = 330100000L;

    @Autowired private LabelCommonService labelCommonService;
    @Autowired private LabelIntelligentCommonInfoMapper commonMapper;
    @Autowired private LabelIntelligentCustomInfoMapper customMapper;
    @Autowired private LabelIntelligentConnectionMapper connectionMapper;
    @Autowired private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired private ResTypeLkMapper resTypeLkMapper;
    @Autowired private OrganizationInfoMapper organizationInfoMapper;
    @Autowired private DataEntryResourceImpl dataEntryResource;
    @Autowired private ResourceRepository resourceRepository;
    @Autowired private SearchServiceImpl searchService;
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired private JdbcTemplate jdbcTemplate;

    /**
     * The organization is inserted first because the resource stores its id in oid. The
     * snowflakeid is the key later used to fetch the resource's index document.
     */
    private Resourcelibrary resource(int restype, boolean indexed) {
        OrganizationInfo org = new OrganizationInfo().setName("org" + System.nanoTime());
        organizationInfoMapper.insert(org);
        Resourcelibrary r = new Resourcelibrary().setTitle("res" + System.nanoTime()).setRestype(restype)
                .setComefrom(String.valueOf(NODE)).setOid(org.getId()).setSnowflakeid(System.nanoTime()).setCreator(1L).setCreatetime(new Date());
        resourcelibraryMapper.insert(r);
        // Each resource also gets an enabled type link row carrying the same restype.
        resTypeLkMapper.insert(new ResTypeLk().setResid(r.getId()).setType((long) restype).setIsenabled(1));
        if (indexed) {
            // Only indexed resources get a document in the resource index; the tests rely on the
            // others having none.
            dataEntryResource.insertES(r, "7", String.valueOf(NODE));
        }
        return r;
    }

    /**
     * by1 names the field a label belongs to, such as enterprisequalification, category or
     * cooperationmodel.
     */
    private LabelIntelligentCommonInfo common(String name, String code, String by1, long node) {
        LabelIntelligentCommonInfo l = new LabelIntelligentCommonInfo().setName(name).setCode(code).setBy1(by1).setNode(node);
        commonMapper.insert(l);
        return l;
    }

    /**
     * Connection rows point at their resource through the backup column, which holds the resource
     * id.
     */
    private List<LabelIntelligentConnection> links(long resid) {
        return connectionMapper.selectList(new EntityWrapper<LabelIntelligentConnection>().eq("backup", resid));
    }

    @Test
    public void attachingAndRemovingCommonLabelsKeepsColumnsIndexAndLinksInStep() {
        long n = System.nanoTime();
        Resourcelibrary r = resource(6, true);
        LabelIntelligentCommonInfo quality = common("资质" + n, "Q" + n, "enterprisequalification", NODE);
        // This label lives at node 0, yet attaching it under NODE must work, because codes also
        // fall back to node 0.
        LabelIntelligentCommonInfo industry = common("行业" + n, "C" + n, "category", 0);

        // Attaching by name must return true.
        assertTrue(labelCommonService.insertIntelligent(r.getId(), quality.getName(), NODE, 9L));
        // the code of a label is accepted in place of its name
        assertTrue(labelCommonService.insertIntelligent(r.getId(), industry.getCode(), NODE, 9L));
        Resourcelibrary row = resourcelibraryMapper.selectById(r.getId());
        // An enterprisequalification label is stored as its code in ishigh. A category label goes
        // into the resource's category and the organization's categoryid.
        assertEquals("Q" + n, row.getIshigh());
        assertEquals("C" + n, row.getCategory());
        assertEquals("C" + n, organizationInfoMapper.selectById(r.getOid()).getCategoryid());
        ElasticSearchTTCModel doc = resourceRepository.findOne(r.getSnowflakeid());
        // In the index document, the qualification code goes to status and the category code to
        // primTag.
        assertEquals("Q" + n, doc.getStatus());
        assertEquals("C" + n, doc.getPrimTag());
        List<LabelIntelligentConnection> links = links(r.getId());
        // One connection row for each attached label.
        assertEquals(2, links.size());
        LabelIntelligentConnection link = links.stream().filter(l -> l.getLabelname().equals(quality.getName())).findFirst().get();
        // The link keeps the common label's id narrowed to an int, together with the label's by1.
        assertEquals(quality.getId().intValue(), link.getLabelid());
        assertEquals("enterprisequalification", link.getBy1());
        // Refreshing makes the newly indexed connection visible to the search that follows.
        elasticsearchTemplate.refresh(LabelIntelligentConnectionModel.class);
        assertEquals(1, searchService.buildLabelConnection(String.valueOf(NODE), r.getId(), quality.getId(), link.getId()).getTotalElements());

        // Removing the qualification must blank ishigh and the document status to empty strings.
        // It deletes only that label's link, so the category link stays, and removes the link from
        // the connection index.
        assertTrue(labelCommonService.delIntelligent(r.getId(), quality.getName(), String.valueOf(NODE), quality.getId()));
        assertEquals("", resourcelibraryMapper.selectById(r.getId()).getIshigh());
        assertEquals("", resourceRepository.findOne(r.getSnowflakeid()).getStatus());
        assertEquals(1, links(r.getId()).size());
        elasticsearchTemplate.refresh(LabelIntelligentConnectionModel.class);
        assertEquals(0, searchService.buildLabelConnection(String.valueOf(NODE), r.getId(), quality.getId(), link.getId()).getTotalElements());
        // a second removal finds nothing to remove
        assertFalse(labelCommonService.delIntelligent(r.getId(), quality.getName(), String.valueOf(NODE), quality.getId()));
    }

    @Test
    public void anUnknownNameBecomesACustomLabelThatCanBeRemovedAndZeroIsRefused() {
        String name = "自定义" + System.nanoTime();
        Resourcelibrary r = resource(1, true);
        // A name that matches no common label creates exactly one custom label row, linked with
        // labeltype 1 and by1 "custom".
        assertTrue(labelCommonService.insertIntelligent(r.getId(), name, NODE, 9L));
        List<LabelIntelligentCustomInfo> custom = customMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", name));
        assertEquals(1, custom.size());
        LabelIntelligentConnection link = links(r.getId()).get(0);
        assertEquals(1, link.getLabeltype());
        assertEquals("custom", link.getBy1());
        assertEquals(custom.get(0).getId().intValue(), link.getLabelid());

        // Removal is given the custom label's own id and leaves the resource with no links.
        assertTrue(labelCommonService.delIntelligent(r.getId(), name, String.valueOf(NODE), custom.get(0).getId()));
        assertTrue(links(r.getId()).isEmpty());

        // "0" is no label: nothing is linked
        assertFalse(labelCommonService.insertIntelligent(r.getId(), "0", NODE, 9L));
        // The refused call must not leave a link behind.
        assertTrue(links(r.getId()).isEmpty());
    }

    @Test
    public void codesFallBackToNodeZeroAndIndexUpdatesSkipResourcesNotIndexed() {
        long n = System.nanoTime();
        common("合作" + n, "K" + n, "cooperationmodel", 0);
        // The label exists only at node 0, so finding it under NODE proves the fallback to node 0.
        assertEquals("K" + n, labelCommonService.getCode("合作" + n, NODE, "cooperationmodel"));
        // A matching name under a different by1 gives null, so by1 must match as well.
        assertNull(labelCommonService.getCode("合作" + n, NODE, "proficiency"));

        Resourcelibrary indexed = resource(1, true);
        // updateEs writes the code into the document field named by its last argument.
        labelCommonService.updateEs(indexed.getId(), "K" + n, "cooperationmodel");
        assertEquals("K" + n, resourceRepository.findOne(indexed.getSnowflakeid()).getCooperationmodel());
        Resourcelibrary notIndexed = resource(1, false);
        labelCommonService.updateEs(notIndexed.getId(), "K" + n, "cooperationmodel");
        // For a resource with no document, updateEs must not create one.
        assertNull(resourceRepository.findOne(notIndexed.getSnowflakeid()));
    }

    @Test
    public void userLabelListGivesTheIndexedResourcesOfALabel() {
        String name = "用户" + System.nanoTime();
        Resourcelibrary indexed = resource(1, true);
        Resourcelibrary notIndexed = resource(1, false);
        // Refreshing the resource index lets userLabelList find the just-indexed document.
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        for (Resourcelibrary r : new Resourcelibrary[]{indexed, notIndexed}) {
            // Both resources are linked to the same label name by backup id.
            connectionMapper.insert(new LabelIntelligentConnection().setNode(NODE).setLabelname(name).setBackup(String.valueOf(r.getId())));
        }
        // The "result" entry holds index documents, so the resource that was never indexed is left
        // out.
        Set<ElasticSearchTTCModel> found = labelCommonService.userLabelList(name, String.valueOf(NODE)).get("result");
        assertEquals(1, found.size());
        assertEquals(indexed.getTitle(), found.iterator().next().getTitle());
    }

    @Test
    @Transactional
    public void extractionLinksStoredColumnsAndDuplicatesAreRemovedThenCopiedToTheIndex() {
        // The tables are emptied so the extraction passes only see rows made here. This method's
        // @Transactional keeps the deletes inside the test transaction.
        for (String table : new String[]{"resourcelibrary", "label_intelligent_common_info", "label_intelligent_custom_info", "label_intelligent_connection"}) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        long n = System.nanoTime();
        LabelIntelligentCommonInfo quality = common("资质" + n, "Q" + n, "enterprisequalification", NODE);
        LabelIntelligentCommonInfo industry = common("行业" + n, "C" + n, "category", NODE);
        // Two rows share both name and code, and a third shares only the name. After the pass, two
        // rows with that name must remain.
        common("重复" + n, "D" + n, "category", NODE);
        common("重复" + n, "D" + n, "category", NODE);
        common("重复" + n, "E" + n, "category", NODE);
        // Two custom labels with the same name and node must be reduced to one.
        for (int i = 0; i < 2; i++) {
            customMapper.insert(new LabelIntelligentCustomInfo().setName("自定义" + n).setNode(NODE));
        }
        Resourcelibrary r = resource(6, true);
        // Quality is linked through the code already stored in ishigh. Industry is linked because
        // its name appears in the resource content.
        r.setIshigh(quality.getCode());
        r.setContent("属于" + industry.getName() + "的企业");
        resourcelibraryMapper.updateById(r);

        labelCommonService.autoExtractLabel();
        List<LabelIntelligentConnection> links = links(r.getId());
        assertEquals(2, links.size());
        assertEquals(quality.getId().intValue(), links.stream().filter(l -> l.getLabelname().equals(quality.getName())).findFirst().get().getLabelid());
        assertEquals("category", links.stream().filter(l -> l.getLabelname().equals(industry.getName())).findFirst().get().getBy1());
        assertEquals(2, commonMapper.selectCount(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", "重复" + n)).intValue());
        assertEquals(1, customMapper.selectCount(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", "自定义" + n)).intValue());

        // a duplicate link is removed by the same pass
        LabelIntelligentConnection copy = links.get(0);
        // Clearing the id lets the insert create a new row that repeats an existing link.
        copy.setId(null);
        connectionMapper.insert(copy);
        // The duplicate link is removed, leaving the two links found before.
        labelCommonService.autoExtractDeleteSameLabel();
        assertEquals(2, links(r.getId()).size());

        // Labelid 3 and a backup of n are not tied to any resource here. The link only needs to be
        // copied into the connection index.
        LabelIntelligentConnection plain = new LabelIntelligentConnection().setNode(NODE).setLabelname("普通" + n).setBackup(String.valueOf(n)).setLabelid(3);
        connectionMapper.insert(plain);
        labelCommonService.setIntelligentLabelData();
        elasticsearchTemplate.refresh(LabelIntelligentConnectionModel.class);
        assertEquals(1, searchService.buildLabelConnection(String.valueOf(NODE), n, 3L, plain.getId()).getTotalElements());
    }
}
