/*
 * getSpecificResource turns a record into a ResourceHelper that copies its creator, creation time
 * and connection id. The test expects this for CompanyLabLk and CompanyAbutmentStatus, and null
 * for CompanyAbutLk.
 */
package cn.meltetia.ttc.service.impl.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.CompanyAbutmentStatus;
import cn.meltetia.ttc.entity.CompanyLabLk;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class HomePageMessageServiceTest extends ContextTest {

    @Autowired
    private HomePageMessageService homePageMessageService;

    @Test
    public void creatorTimeAndConnectionOfAKnownResourceAreCopied() {
        Date time = new Date();
        HomePageMessageService.ResourceHelper lab = homePageMessageService.getSpecificResource(
                new CompanyLabLk().setCreator(3L).setCreatetime(time).setConnid(5L));
        assertEquals(Long.valueOf(3), lab.getCreator());
        assertEquals(time, lab.getCreatetime());
        assertEquals(Long.valueOf(5), lab.getConnid());
        // CompanyAbutmentStatus is handled too, and its connection id is carried over.
        assertEquals(Long.valueOf(6), homePageMessageService.getSpecificResource(new CompanyAbutmentStatus().setConnid(6L)).getConnid());
        // CompanyAbutLk is not handled and gives null even though it has a connection id.
        assertNull(homePageMessageService.getSpecificResource(new CompanyAbutLk().setConnid(6L)));
    }
}
