/*
 * Checks that SignupServiceImpl.signdeal gives a resource the organisation id of the university
 * whose signup names the resource's title as principal, and leaves resources without a matching
 * signup untouched. Rows are inserted through the mappers inside a transaction that is rolled back
 * after the test.
 */
package cn.meltetia.ttc.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SignupMapper;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.Signup;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class SignupServiceImplTest extends ContextTest {

    @Autowired
    private SignupServiceImpl service;
    @Autowired
    private SignupMapper signupMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Test
    public void resourcesNamedAfterAPrincipalGetTheOrganisationOfTheirUniversity() {
        long n = System.nanoTime();
        // Titles carry nanoTime, so only these three resources can match the signups made here;
        // all use restype 7.
        long early = resource("a" + n), late = resource("b" + n), unsigned = resource("c" + n);
        signup("a" + n, 3);
        signup("b" + n, 14);
        service.signdeal();
        // The expected oids are those the service yields for universities 3 and 14; a resource
        // with no signup keeps a null oid.
        assertEquals(661L, resourcelibraryMapper.selectById(early).getOid().longValue());
        assertEquals(671L, resourcelibraryMapper.selectById(late).getOid().longValue());
        assertNull(resourcelibraryMapper.selectById(unsigned).getOid());
    }

    private long resource(String title) {
        Resourcelibrary r = new Resourcelibrary().setTitle(title).setRestype(7);
        resourcelibraryMapper.insert(r);
        return r.getId();
    }

    private void signup(String principal, int universityid) {
        Signup s = new Signup();
        s.setPrincipal(principal);
        s.setUniversityid(universityid);
        signupMapper.insert(s);
    }
}
