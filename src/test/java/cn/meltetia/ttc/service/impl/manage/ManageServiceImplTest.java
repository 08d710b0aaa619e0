/*
 * Tests insertOrUpdate and the two lookups of ManageServiceImpl for adverts and their detail
 * pages. A call on an object without an id must insert it and fill in the id. A call on an object
 * with an id must update that row. A lookup of an unknown or missing id returns an object whose id
 * is null, not null itself.
 */
package cn.meltetia.ttc.service.impl.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.entity.Admap;
import cn.meltetia.ttc.model.common.AdvertiseDetailPageModel;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class ManageServiceImplTest extends ContextTest {

    @Autowired
    private ManageServiceImpl service;

    @Test
    public void advertsAndTheirDetailPagesAreSavedEditedAndReadBack() {
        long n = System.nanoTime();
        Admap ad = service.insertOrUpdate(new Admap().setTitle("ad" + n).setIsactive(1));
        assertNotNull(ad.getId());
        // The advert now has an id, so this call must update the same row.
        service.insertOrUpdate(ad.setTitle("edited" + n));
        Admap read = service.getAdmapById(new Admap().setId(ad.getId()));
        assertEquals("edited" + n, read.getTitle());
        // The creation time is filled in even though the test never set it.
        assertNotNull(read.getCreatetime());
        // Id 0 matches no advert, so the result is an empty object.
        assertNull(service.getAdmapById(new Admap().setId(0L)).getId());

        AdvertiseDetailPageModel page = new AdvertiseDetailPageModel();
        page.setTitle("page" + n);
        // linkid ties the detail page to the advert created above.
        page.setLinkid(ad.getId());
        service.insertOrUpdate(page);
        assertNotNull(page.getId());
        page.setContent("content" + n);
        // Must update in place, so the title survives alongside the new content.
        service.insertOrUpdate(page);
        AdvertiseDetailPageModel ask = new AdvertiseDetailPageModel();
        ask.setId(page.getId());
        AdvertiseDetailPageModel detail = service.getAdvertiseDetailById(ask);
        assertEquals("page" + n, detail.getTitle());
        assertEquals("content" + n, detail.getContent());
        assertEquals(ad.getId().longValue(), detail.getLinkid());
        // A request with no id must also give an empty result.
        assertNull(service.getAdvertiseDetailById(new AdvertiseDetailPageModel()).getId());
    }
}
