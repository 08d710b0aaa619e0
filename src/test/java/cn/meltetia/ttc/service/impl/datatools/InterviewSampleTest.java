/*
 * Tests the service's sample-data methods and the data-entry contract shared by three services.
 * The sample tests compare counts before and after the calls, because rows by creator 2865 may
 * already exist; SAMPLES totals those rows over four record tables. The class is @Transactional,
 * so the inserts are rolled back after each test.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class InterviewSampleTest extends InterviewFixture {

    /**
     * A derived table aliased t, so it can be passed to count() where the other calls pass a table
     * with a WHERE clause. UNION ALL keeps duplicates, so every row is counted.
     */
    private static final String SAMPLES = "(SELECT id FROM company_researchfinding_lk WHERE creator = 2865 UNION ALL"
            + " SELECT id FROM company_product_lk WHERE creator = 2865 UNION ALL"
            + " SELECT id FROM company_intellectualproperty_lk WHERE creator = 2865 UNION ALL"
            + " SELECT id FROM company_highleveltalents_lk WHERE creator = 2865) t";

    @Autowired
    private ActivityDataEntryServiceImpl activityDataEntryService;
    @Autowired
    private TaskDataEntryServiceImpl taskDataEntryService;

    @Test
    public void theSampleVisitsAreStoredWithTheirLinksAsWritten() {
        String node = node(null);
        long uid = user("u" + n);

        // The basic sample is saved twice, with true and false; along with the company and info
        // samples, these calls make the rows checked below.
        service.saveBasic(true, uid, node);
        service.saveBasic(false, uid, node);
        service.saveBasicCompany(true, uid, node);
        service.saveBasicInfo(true, uid, node);

        // Three of the connections use page code 1000003 and by1 1; the single 1000027 connection
        // is read next to find its organisation.
        assertEquals(3, count("connectioninfo WHERE node = ? AND creator = ? AND pagecode = 1000003 AND by1 = 1", node, uid));
        long info = jdbc.queryForObject("SELECT id FROM connectioninfo WHERE node = ? AND pagecode = 1000027", Long.class, node);
        long org = jdbc.queryForObject("SELECT orgid FROM conn_org_lk WHERE connid = ?", Long.class, info);
        assertEquals(1, count("organization_info WHERE id = ? AND creator = ?", org, uid));
        assertEquals(1, count("company_node_lk WHERE companyid = ? AND comefrom = ?", org, node));
        // Two resource links exist from this node: one on the organisation and one on the info
        // connection.
        assertEquals(2, count("res_dt_lk d JOIN resourcelibrary r ON r.id = d.resid WHERE r.comefrom = ? AND d.linkid IN (?, ?)", node, org, info));
        // Three more links on this node's connections point at resource 0, meaning no resource.
        assertEquals(3, count("res_dt_lk d JOIN connectioninfo c ON c.id = d.connid WHERE c.node = ? AND d.resid = 0", node));
    }

    @Test
    public void theSampleRecordsAreStoredAsWrittenAndTheSampleBuildersStoreNothing() {
        String node = node(null);
        // The count is taken first, because the sample methods add to rows that may already exist.
        int before = count(SAMPLES);

        service.saveCG(node);
        service.saveCPIN();
        service.saveZSCQ(node);
        service.saveRC(node);
        service.saveZJ(node);

        // Five new records come from the five calls; four of them made resources from the node,
        // and saveCPIN takes no node.
        assertEquals(before + 5, count(SAMPLES));
        assertEquals(4, count("resourcelibrary WHERE comefrom = ?", node));
        // The two newest talent rows have restype 8 and then 38, newest first.
        assertEquals(Arrays.asList("8", "38"), jdbc.queryForList(
                "SELECT restype FROM company_highleveltalents_lk WHERE creator = 2865 ORDER BY id DESC LIMIT 2", String.class));

        service.saveBase();
        service.saveRenCai();
        service.saveZhuanjia();
        service.saveZhuanli();
        service.saveGaoxiaochengguo();
        service.saveZhengce();
        service.saveJinrong();
        service.saveShuiwushuju();
        // These builders leave the sample count unchanged, so they store none of these records.
        assertEquals(before + 5, count(SAMPLES));
    }

    @Test
    public void theDataEntryServicesAcceptAnyObjectAndHoldNoEntries() {
        // Each service accepts a plain Object, returns 1, and then holds no entry.
        for (cn.meltetia.ttc.service.IDataEntryService entry : Arrays.asList(service, activityDataEntryService, taskDataEntryService)) {
            assertEquals(1, entry.dateEntry(new Object()));
            assertNull(entry.getDateEntry());
        }
    }
}
