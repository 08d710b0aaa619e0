/*
 * Checks that UnionService lists stored technical unions and resolves a main organisation's name
 * to its deputy organisations. The deputies are read from the union's comma-separated viceorg ids,
 * and an organisation with an empty name is left out. Looking up a deputy's name instead of the
 * main one yields an empty list.
 */
package cn.meltetia.ttc.service.impl.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.TechnicalUnionMapper;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.TechnicalUnion;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class UnionServiceTest extends ContextTest {

    @Autowired
    private UnionService unionService;
    @Autowired
    private TechnicalUnionMapper technicalUnionMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    /**
     * Inserts an organisation and returns the id assigned to it on insert.
     */
    private long org(String name) {
        OrganizationInfo org = new OrganizationInfo().setName(name);
        organizationInfoMapper.insert(org);
        return org.getId();
    }

    @Test
    public void aUnionListsItsNamedDeputyOrganisations() {
        String n = String.valueOf(System.nanoTime());
        long main = org("main" + n);
        long deputy = org("deputy" + n);
        // An organisation with an empty name, which unionOtherOrgList is expected to skip, so only
        // the named deputy remains.
        long nameless = org("");
        // viceorg holds the deputy ids as text joined by a comma, for example "12,13".
        TechnicalUnion union = new TechnicalUnion().setName("union" + n).setOrg(main).setViceorg(deputy + "," + nameless);
        technicalUnionMapper.insert(union);

        assertTrue(unionService.unionList().stream().anyMatch(u -> ("union" + n).equals(u.getName())));
        List<OrganizationInfo> deputies = unionService.unionOtherOrgList("main" + n);
        assertEquals(1, deputies.size());
        assertEquals(Long.valueOf(deputy), deputies.get(0).getId());
        assertTrue(unionService.unionOtherOrgList("deputy" + n).isEmpty());
    }
}
