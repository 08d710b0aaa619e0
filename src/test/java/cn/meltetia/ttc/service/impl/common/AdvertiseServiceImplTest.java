/*
 * Checks two lookups of the advertise service against rows written directly through JdbcTemplate:
 * the detail pages linked to a record, each with its pictures, and whether a web client version
 * should be told to update. Ids come from the nano clock, so rows that are already in the tables
 * do not match the filters. The class-level transaction keeps these inserts from outliving each
 * test.
 */
package cn.meltetia.ttc.service.impl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.model.common.AdvertiseDetailPageModel;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class AdvertiseServiceImplTest extends ContextTest {

    @Autowired
    private AdvertiseServiceImpl service;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Nano-clock value used as the id of the linked info. JUnit 4 builds a fresh instance for each
     * test method, so each test gets its own value.
     */
    private final long n = System.nanoTime();

    @Test
    public void anAdvertsDetailPagesComeWithTheirPictures() {
        // detail pages of resource n (linktype = resourcelibrary's code 30001); pictures hang on the page (module 30205)
        jdbc.update("INSERT INTO advertise_detailpage (id, title, linkid, linktype) VALUES (?, '详情', ?, 30001), (?, '别的', ?, 30003)", n, n, n + 1, n);
        jdbc.update("INSERT INTO system_picture (infoid, moduleid, title, isenabled) VALUES (?, 30205, '图一', 1), (?, 30001, '不是', 1)", n, n);
        List<AdvertiseDetailPageModel> pages = service.getDetailPage(n, "resourcelibrary");
        assertEquals(1, pages.size());
        assertEquals("详情", pages.get(0).getTitle());
        assertEquals(1, pages.get(0).getSystemPictureList().size());
        assertEquals("图一", pages.get(0).getSystemPictureList().get(0).getTitle());
        // Nothing links to n + 2, so an unknown info gives an empty list, not null.
        assertTrue(service.getDetailPage(n + 2, "resourcelibrary").isEmpty());
    }

    @Test
    public void theWebClientUpdatesWhileAnEnabledVersionIsNewer() {
        // Only the first row has webupdatestatus 1. Every client version checked below is compared
        // against these two stored versions.
        jdbc.update("INSERT INTO appversion_setting (version, webupdatestatus) VALUES ('1.2.0', 1), ('8.0.0', 0)");
        assertTrue(service.checkUpdatesForWeb("1.1.9"));
        // compared part by part: a two-digit patch of an older minor is still older
        assertTrue(service.checkUpdatesForWeb("1.1.10"));
        // This version is newer than both stored versions, so no update is reported.
        assertFalse(service.checkUpdatesForWeb("999.999.999"));
    }
}
