/*
 * Checks three single-table MyBatis-Plus services against the database in one test method. A
 * section row is inserted, read back, renamed and found again by its code; a role-page link is
 * found by role id; a user-role link is counted, then deleted. System.nanoTime gives each value a
 * suffix so lookups match only this test's rows.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.entity.SysRolePageLk;
import cn.meltetia.ttc.entity.SysSection;
import cn.meltetia.ttc.entity.SysUserRoleLk;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * With Spring's test support, a test-managed transaction is rolled back by default, so the rows
 * written here do not persist.
 */
@Transactional
public class PlainTableServicesTest extends ContextTest {

    @Autowired
    private SysSectionServiceImpl sections;
    @Autowired
    private SysRolePageLkServiceImpl rolePages;
    @Autowired
    private SysUserRoleLkServiceImpl userRoles;

    @Test
    public void rowsAreStoredReadChangedAndRemovedThroughThePlainServices() {
        long n = System.nanoTime();
        SysSection section = new SysSection().setSeccode("s" + n).setSecname("section").setIsenabled(1);
        assertTrue(sections.insert(section));
        // The entity was built without a createtime, so a non-null value read back shows one is
        // filled in when the row is stored.
        assertNotNull(sections.selectById(section.getId()).getCreatetime());
        // updateById relies on the id that insert wrote back into the same entity.
        sections.updateById(section.setSecname("renamed"));
        assertEquals("renamed", sections.selectOne(new EntityWrapper<SysSection>().eq("seccode", "s" + n)).getSecname());

        rolePages.insert(new SysRolePageLk().setRoleid(n).setPagecode("77").setIsenabled(1));
        assertEquals("77", rolePages.selectOne(new EntityWrapper<SysRolePageLk>().eq("roleid", n)).getPagecode());

        SysUserRoleLk role = new SysUserRoleLk().setUserid(n).setRoleid(1L);
        userRoles.insert(role);
        assertEquals(1, userRoles.selectCount(new EntityWrapper<SysUserRoleLk>().eq("userid", n)));
        assertTrue(userRoles.deleteById(role.getId()));
        assertNull(userRoles.selectById(role.getId()));
    }
}
