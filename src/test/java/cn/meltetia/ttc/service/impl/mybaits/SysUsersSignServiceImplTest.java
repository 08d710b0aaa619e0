/*
 * Tests the daily sign-in service against the database. A sign-in dated yesterday, written with
 * JdbcTemplate, must not be returned as today's. A new sign-in must be returned and must add 5 to
 * the user's pushintegral in sys_users_pushvalue. A repeat save with a changed isactive is then
 * checked for its row count and points.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersSignMapper;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersSign;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;

import java.util.Date;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class SysUsersSignServiceImplTest extends ContextTest {

    @Autowired
    private SysUsersSignServiceImpl service;
    @Autowired
    private PushIntegralServiceImpl pushIntegralService;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SysUsersSignMapper signMapper;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    public void aSignInCountsForTodayAndEarnsTheSignInPointsOnce() {
        long n = System.nanoTime();
        // n % 10000000000L keeps at most the last ten digits after a leading 1; for example,
        // nanoTime 123456789012345 gives mobile 16789012345.
        SysUsers user = new SysUsers().setUsername("s" + n).setMobile("1" + n % 10000000000L);
        sysUsersMapper.insert(user);
        long u = user.getUserid();
        // The row is dated one day back with MySQL interval syntax, so the empty result on the
        // next line shows that getUserSignInByUserid returns only today's sign-ins.
        jdbc.update("INSERT INTO sys_users_sign (userid, createtime) VALUES (?, NOW() - INTERVAL 1 DAY)", u);
        assertTrue(service.getUserSignInByUserid(u).isEmpty());

        SysUsersSign sign = service.insertOrUpdateUserSignIn(new SysUsersSign().setUserid(u).setSignindate(new Date()).setIsactive(1));
        assertEquals(sign.getId(), service.getUserSignInByUserid(u).get(0).getId());
        assertEquals(5f, points(u), 0f);

        // saving the same sign-in again changes the row and earns nothing
        service.insertOrUpdateUserSignIn(sign.setIsactive(2));
        assertEquals(2, signMapper.selectById(sign.getId()).getIsactive().intValue());
        assertEquals(1, service.getUserSignInByUserid(u).size());
        assertEquals(5f, points(u), 0f);
    }

    private float points(long userid) {
        // queryForObject expects exactly one row, so Spring throws if the user has no pushvalue
        // row or has several.
        return jdbc.queryForObject("SELECT pushintegral FROM sys_users_pushvalue WHERE userid = ?", Float.class, userid);
    }
}
