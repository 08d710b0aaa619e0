/*
 * Checks OrgStatsDataServiceImpl: saving statistics rows with a rate measured against a reference
 * value, listing them for the latest period, counting organizations with data under a node and its
 * child nodes, and paging those organizations by name. The data() helper fixes datatype 0 and one
 * year and month string, so every stored row falls in the same period. Names and ids carry the
 * clock-derived n so lookups find only this run's rows.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.NoderelationMapper;
import cn.meltetia.ttc.dao.OrgStatsCodeMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.Noderelation;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Regions;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.reportform.reportDataModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class OrgStatsDataServiceImplTest extends ContextTest {

    @Autowired
    private OrgStatsDataServiceImpl service;
    @Autowired
    private OrgStatsDataMapper dataMapper;
    @Autowired
    private OrgStatsCodeMapper codeMapper;
    @Autowired
    private OrganizationInfoMapper orgMapper;
    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private NoderelationMapper noderelationMapper;
    @Autowired
    private JdbcTemplate jdbc;

    private final long n = System.nanoTime() % 1000000000L;

    /**
     * Builds an unsaved row for one organization and one code; a null id means a new row, and an
     * id means an update of that row.
     */
    private OrgStatsData data(Long id, long orgid, int code, double value, float refer) {
        OrgStatsData d = new OrgStatsData();
        d.setId(id);
        d.setOrgid(orgid);
        d.setDataparmcode(code);
        d.setDatatype(0);
        d.setDatatimeyear("2019");
        d.setDatatimemonth("1-3月");
        d.setDatavalue(value);
        d.setRefervalue(refer);
        return d;
    }

    @Test
    public void reportedValuesAreSavedWithTheirRateAndListedForTheLatestPeriod() {
        long orgid = 13000000000L + n;
        int code = 1300000 + (int) (n % 100000);
        OrgStatsCode sc = new OrgStatsCode();
        sc.setDatacode(code);
        sc.setDataname("工业总产值" + n);
        codeMapper.insert(sc);
        // 999999 marks an empty value; a row with neither value is not stored
        List<OrgStatsData> input = Arrays.asList(data(null, orgid, code, 120, 100f), data(null, 1L, code + 1, 50, 999999f),
                data(0L, orgid, code + 2, 999999d, 999999f));
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, (int) service.saveOrgstatsDatalist(input, 7L).getCode());
        List<OrgStatsData> saved = dataMapper.selectList(new EntityWrapper<OrgStatsData>().eq("orgid", orgid).orderBy("dataparmcode"));
        assertEquals(2, saved.size());
        // Rate = (120 - 100) / 100 * 100 = 20.
        assertEquals(20f, saved.get(0).getRate(), 0);
        assertEquals(Long.valueOf(7), saved.get(0).getCreator());
        assertNull(saved.get(1).getRefervalue());
        // A reference holding the empty marker is stored as null, and the rate falls back to 0.
        assertEquals(0f, saved.get(1).getRate(), 0);

        // The year "0" and period "0" ask for the latest period. The codes come back in code
        // order, and the name is taken from the OrgStatsCode row inserted above.
        List<reportDataModel> listed = (List<reportDataModel>) service.getOrgstatsDatalist(0, "0", "0", orgid).getData();
        assertEquals(Arrays.asList(code, code + 1), listed.stream().map(OrgStatsData::getDataparmcode).collect(Collectors.toList()));
        assertEquals("工业总产值" + n, listed.get(0).getDataname());
        // A period with no rows, and below an organization with no rows, gives null data rather
        // than an empty list.
        assertNull(service.getOrgstatsDatalist(0, "2018", "1-3月", orgid).getData());
        assertNull(service.getOrgstatsDatalist(0, "0", "0", orgid + 1).getData());

        // a row with an id is changed in place
        service.saveOrgstatsDatalist(Collections.singletonList(data(saved.get(0).getId(), orgid, code, 150, 100f)), 8L);
        OrgStatsData changed = dataMapper.selectById(saved.get(0).getId());
        assertEquals(150d, changed.getDatavalue(), 0);
        assertEquals(50f, changed.getRate(), 0);
        assertEquals(Long.valueOf(8), changed.getUpdater());

        // An empty list and a row without orgid are both rejected with 3351.
        assertEquals(Constant.INTERFACE_STATUS_CODE_3351, (int) service.saveOrgstatsDatalist(Collections.emptyList(), 7L).getCode());
        OrgStatsData noOrg = data(null, 0, code, 1, 1f);
        noOrg.setOrgid(null);
        assertEquals(Constant.INTERFACE_STATUS_CODE_3351, (int) service.saveOrgstatsDatalist(Collections.singletonList(noOrg), 7L).getCode());

        // a new row without a reference value is stored with its value
        OrgStatsData noRefer = data(null, orgid, code + 3, 30, 0f);
        noRefer.setRefervalue(null);
        service.saveOrgstatsDatalist(Collections.singletonList(noRefer), 7L);
        assertEquals(30d, dataMapper.selectById(noRefer.getId()).getDatavalue(), 0);
    }

    @Test
    public void aNodeAndItsChildNodesAreCountedAndTheirCompaniesListed() {
        // Node ids are all digits because each is also parsed into a Long nodeid below.
        String parent = "8" + n;
        String child = "9" + n;
        for (String id : new String[] {parent, child}) {
            // Each node gets its own region row, and the company page returns these regions.
            jdbc.update("INSERT INTO regions (id, areaname) VALUES (?, ?)", "r" + id, "区域" + id);
            Node node = new Node();
            node.setId(id);
            node.setRegionid("r" + id);
            nodeMapper.insert(node);
        }
        Noderelation relation = new Noderelation();
        relation.setId(child);
        relation.setParentid(parent);
        noderelationMapper.insert(relation);

        // Three organizations: the first is linked to the parent node, the other two to the child;
        // the third name lacks "统计".
        long[] orgs = new long[3];
        String[] names = {"统计甲" + n, "统计乙" + n, "其他" + n};
        String[] nodes = {parent, child, child};
        for (int i = 0; i < 3; i++) {
            OrganizationInfo o = new OrganizationInfo();
            o.setName(names[i]);
            orgMapper.insert(o);
            orgs[i] = o.getId();
            CompanyNodeLk lk = new CompanyNodeLk();
            lk.setCompanyid(o.getId());
            lk.setComefrom(nodes[i]);
            companyNodeLkMapper.insert(lk);
        }
        for (int i = 0; i < 3; i++) {
            // orgs[Math.min(i, 1)] gives orgs[0], orgs[1], orgs[1], so orgs[2] has no data, and
            // orgs[1] has two rows, both under the child.
            OrgStatsData d = data(null, orgs[Math.min(i, 1)], 100, 1, 1f);
            d.setNodeid(Long.parseLong(nodes[i]));
            dataMapper.insert(d);
        }
        // Organizations are counted, not rows: the parent's tree holds orgs[0] and orgs[1], which
        // gives 2; the child holds two rows for orgs[1] only, which gives 1; no row has datatype
        // 1.
        assertEquals(2, service.getstatsCount(parent, 0).getData());
        assertEquals(1, service.getstatsCount(child, 0).getData());
        assertEquals(0, service.getstatsCount(parent, 1).getData());

        // The name filter drops orgs[2], so orgs[0] and orgs[1] come back in id order with a total
        // of 2, along with the regions of the parent and then the child.
        ResultModel page = service.getOrgstatsCompanylist(parent, "统计", 1, 0);
        assertEquals(Arrays.asList(orgs[0], orgs[1]),
                ((List<OrganizationInfo>) page.getData()).stream().map(OrganizationInfo::getId).collect(Collectors.toList()));
        assertEquals(2, page.getPage().getTotalCount());
        assertEquals(Arrays.asList(parent, child),
                ((List<Regions>) page.getArrayList()).stream().map(Regions::getId).collect(Collectors.toList()));
        // With an empty name all three organizations qualify, and this call returns one of them.
        assertEquals(1, ((List<?>) service.getOrgstatsCompanylist(parent, "", 2, 2).getData()).size());
        // An empty node id is rejected with 3351.
        assertEquals(Constant.INTERFACE_STATUS_CODE_3351, (int) service.getOrgstatsCompanylist("", "统计", 1, 15).getCode());
    }
}
