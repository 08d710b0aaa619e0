/*
 * Checks PushIntegralServiceImpl's point balance and its per-action earning rules against the
 * database. Users and setups are created through the mappers, and balances are read back by row
 * id. Each test runs in a transaction that Spring's test support rolls back afterwards. Names and
 * item ids carry the per-instance nanoTime so they don't clash with rows already stored. Success
 * is reported as Constant.INTERFACE_STATUS_CODE_3350 and a refused deduction as 21102.
 */
package cn.meltetia.ttc.service.impl.PushIntegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.SysMemberSetupMapper;
import cn.meltetia.ttc.dao.SysUsersConsumeRecordMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersPushvalueMapper;
import cn.meltetia.ttc.entity.SysMemberSetup;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersConsumeRecord;
import cn.meltetia.ttc.entity.SysUsersPushvalue;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.pushintegral.SysMemberSetupModel;
import cn.meltetia.ttc.model.pushintegral.SysUsersConsumeRecordModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class PushIntegralServiceImplTest extends ContextTest {

    @Autowired
    private PushIntegralServiceImpl service;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SysUsersPushvalueMapper pushvalueMapper;
    @Autowired
    private SysMemberSetupMapper setupMapper;
    @Autowired
    private SysUsersConsumeRecordMapper recordMapper;

    private final long n = System.nanoTime();
    /**
     * Item ids fall between 800000000 and 899999999, so item + 2 still fits in an int, and with n
     * they differ between runs.
     */
    private final int item = 800000000 + (int) (n % 100000000);

    @Test
    public void balanceIsOpenedRaisedAndLoweredButNeverBelowZero() {
        long u = user("u");
        // balance goes through getSysUserPush, which opens a zero row for a new user; the count
        // below proves exactly one row exists.
        assertEquals(0f, balance(u).getPushintegral(), 0f);
        assertEquals(1, pushvalueMapper.selectCount(new EntityWrapper<SysUsersPushvalue>().eq("userid", u)).intValue());
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.addPushintegral(u, 10f).intValue());
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.deductPushintegral(u, 4f).intValue());
        assertEquals(6f, balance(u).getPushintegral(), 0f);
        // pushvalue only grows: after +10 and -4 the balance is 6 but the running total stays 10.
        assertEquals(10f, balance(u).getPushvalue(), 0f);

        assertTrue(service.isEnoughPushintegral(u, 6f));
        assertFalse(service.isEnoughPushintegral(u, 6.5f));
        // 6.5 exceeds the balance of 6, so the deduction is refused with 21102 and leaves 6 in
        // place, as the 6 - 6 = 0 below shows.
        assertEquals(21102, service.deductPushintegral(u, 6.5f).intValue());
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.deductPushintegral(u, 6f).intValue());
        assertEquals(0f, balance(u).getPushintegral(), 0f);

        // no row yet: adding opens one with the amount, deducting opens an empty one and refuses
        long v = user("v"), w = user("w");
        service.addPushintegral(v, 3f);
        assertEquals(3f, balance(v).getPushvalue(), 0f);
        assertEquals(21102, service.deductPushintegral(w, 1f).intValue());
        assertEquals(0f, balance(w).getPushintegral(), 0f);
    }

    @Test
    public void anActionEarnsItsSetPointsUntilItsCap() {
        long u = user("u");
        // 5 points per action with a cap of 10 points.
        setup(item, 5, 10);
        assertFalse(service.checkPushIntegralToplimit(u, item));
        // The setup's 5 points are credited, not the caller's 99.
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.addPushIntegralBynormal(u, item, 99f));
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.addPushIntegralBynormal(u, item, 99f));
        // Two credits of 5 reach the cap of 10, so the cap counts points, not calls.
        assertTrue(service.checkPushIntegralToplimit(u, item));
        // At the cap the call still reports success but credits nothing: the balance stays 10 and
        // only two kind-1 records exist.
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.addPushIntegralBynormal(u, item, 99f));
        assertEquals(10f, balance(u).getPushintegral(), 0f);
        assertEquals(2, recordMapper.selectCount(new EntityWrapper<SysUsersConsumeRecord>().eq("userid", u).eq("itemid", item).eq("kind", 1)).intValue());

        // no setup: the caller's value, and no cap; a cap of 0 is no cap either
        service.addPushIntegralBynormal(u, item + 1, 3f);
        service.addPushIntegralBynormal(u, item + 1, 3f);
        assertFalse(service.checkPushIntegralToplimit(u, item + 1));
        setup(item + 2, 4, 0);
        service.addPushIntegralBynormal(u, item + 2, 0f);
        service.addPushIntegralBynormal(u, item + 2, 0f);
        assertFalse(service.checkPushIntegralToplimit(u, item + 2));
        // Worked total: 10 from the capped item, 3 + 3 from the item with no setup, 4 + 4 from the
        // one with a cap of 0, giving 24.
        assertEquals(24f, balance(u).getPushintegral(), 0f);
    }

    @Test
    public void recordsAndSetupsAreListedWithTheirNamesAndTheUsersEarnings() {
        long u = user("u"), other = user("o");
        setup(item, 5, 0);
        // Each user earns once, so the item has two records in all.
        service.addPushIntegralBynormal(u, item, 0f);
        service.addPushIntegralBynormal(other, item, 0f);

        SysUsersConsumeRecordModel query = new SysUsersConsumeRecordModel();
        query.setKind(1);
        query.setItemid((long) item);
        query.setModuleid(0);
        query.setUserid(u);
        List<SysUsersConsumeRecordModel> records = service.getUsersConsumeRecordList(query);
        assertEquals(1, records.size());
        assertEquals("act" + n, records.get(0).getItemname());
        assertEquals("u" + n, records.get(0).getUserModel().getUsername());
        // A userid of 0 drops the user filter and returns both users' records.
        query.setUserid(0L);
        assertEquals(2, service.getUsersConsumeRecordList(query).size());

        SysMemberSetup ask = new SysMemberSetup();
        ask.setMemberid(0);
        ask.setTasktype(0);
        ask.setItem(item);
        ask.setUserid(u);
        List<SysMemberSetupModel> setups = service.getUsersMembersetupList(ask);
        assertEquals(1, setups.size());
        // haspushitemintegral reports what u has earned on the item: one action of 5 points.
        assertEquals(5, setups.get(0).getHaspushitemintegral().intValue());
    }

    private long user(String name) {
        // The mobile is "1" followed by n modulo ten billion, at most eleven digits and different
        // for each instance.
        SysUsers u = new SysUsers().setUsername(name + n).setMobile("1" + n % 10000000000L).setComefrom("n" + n).setIsenabled(1);
        sysUsersMapper.insert(u);
        // insert writes the generated userid back into the entity, which is what this returns.
        return u.getUserid();
    }

    private SysUsersPushvalue balance(long userid) {
        // Rereads the row by the id the service reports, so the asserted amounts come from the
        // table rather than from the object the service returned.
        return pushvalueMapper.selectById(service.getSysUserPush(userid).getSysUsersPushvalue().getId());
    }

    private void setup(int item, int points, int cap) {
        SysMemberSetup s = new SysMemberSetup();
        s.setItem(item);
        s.setItemname("act" + n);
        s.setPushitemintegral(points);
        // A cap of 0 means no cap, as the second test shows.
        s.setPushtoplimit(cap);
        s.setIsenabled(1);
        setupMapper.insert(s);
    }
}
