/*
 * Tests UserServiceImpl's registration, password login with its error counter and lock, password
 * change, follow and fan queries, profile assembly, protocol acceptance and favourite-node
 * ordering. Each test registers its own users through register and names mobiles and nodes with a
 * nanoTime suffix, so repeated runs do not meet existing rows. Assertions read rows back through
 * the mappers, since several service calls report their outcome only through codes.
 */
package cn.meltetia.ttc.service.impl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.SysUserRoleLkMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersPushvalueMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.SysUserRoleLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersNodes;
import cn.meltetia.ttc.entity.SysUsersPushvalue;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.user.PasswordModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.model.user.UserNodeLkModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class UserServiceImplTest extends ContextTest {

    @Autowired
    private UserServiceImpl userService;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SysUserRoleLkMapper roleLkMapper;
    @Autowired
    private ClickRecordMapper clickRecordMapper;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private SysUsersPushvalueMapper pushvalueMapper;
    @Autowired
    private TrackLogMapper trackLogMapper;

    /**
     * Registers through the service and returns the id placed in the result data. Unboxing fails
     * when the data is null, so this helper suits only registrations that succeed.
     */
    private long register(String mobile, String username, String password, String node) {
        UserModel user = new UserModel();
        user.setMobile(mobile);
        user.setUsername(username);
        user.setPassword(password);
        user.setComefrom(node);
        ResultModel result = userService.register(user);
        return (Long) result.getData();
    }

    private SysUsers byMobile(String mobile) {
        return sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq("mobile", mobile)).get(0);
    }

    /**
     * Inserts a node with id "n" + n and name "node" + n and returns the id. Tests pass it as
     * comefrom so the login and profile results can name the node.
     */
    private String node(String n) {
        Node node = new Node().setId("n" + n).setName("node" + n);
        nodeMapper.insert(node);
        return node.getId();
    }

    @Test
    public void registrationStoresTheUserWithItsRoleAndRefusesATakenMobile() {
        String n = String.valueOf(System.nanoTime());
        // An empty username falls back to the mobile, which is also the loginname; the password is
        // stored encrypted.
        long userid = register("m" + n, "", "pw", "n" + n);

        SysUsers user = sysUsersMapper.selectById(userid);
        assertEquals(Util.getEncryptPwd("pw"), user.getPassword());
        assertEquals("m" + n, user.getLoginname());
        assertEquals("m" + n, user.getUsername());
        List<SysUserRoleLk> roles = roleLkMapper.selectList(new EntityWrapper<SysUserRoleLk>().eq("userid", userid));
        assertEquals(1, roles.size());
        // Registration adds exactly one role link, with role id 1.
        assertEquals(Long.valueOf(1), roles.get(0).getRoleid());

        UserModel again = new UserModel();
        again.setMobile("m" + n);
        again.setPassword("other");
        ResultModel<UserModel> refused = userService.register(again);
        // A mobile that is already taken is refused with 21007, and only the existing row remains.
        assertEquals(Integer.valueOf(21007), refused.getCode());
        assertEquals(1, sysUsersMapper.selectCount(new EntityWrapper<SysUsers>().eq("mobile", "m" + n)).intValue());

        // no password: nothing stored, a failure code
        UserModel noPassword = new UserModel();
        noPassword.setMobile("x" + n);
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), userService.register(noPassword).getCode());
        assertEquals(0, sysUsersMapper.selectCount(new EntityWrapper<SysUsers>().eq("mobile", "x" + n)).intValue());
    }

    @Test
    public void loginCountsWrongPasswordsLocksOnTheFourthAndUnlocksAfterTenMinutes() throws Exception {
        String n = String.valueOf(System.nanoTime());
        String mobile = "m" + n;
        long userid = register(mobile, "u" + n, "pw", node(n));
        String bad = Util.getEncryptPwd("bad");
        // loginCheck receives the password already encrypted, so the test encrypts both the right
        // one and the wrong one.
        String good = Util.getEncryptPwd("pw");

        // Login type 2503 checks mobile and password. Success gives 3350 and the user together
        // with its node name.
        ResultModel<UserModel> ok = userService.loginCheck(2503, mobile, good);
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), ok.getCode());
        assertEquals(Long.valueOf(userid), ok.getData().getUserid());
        assertEquals("node" + n, ok.getData().getNode().getNodename());

        // Each wrong password returns 21004 and raises loginErrorNum by one, from 1 to 3.
        // checkLoginErrorNum stays false until the fourth attempt.
        for (int i = 1; i <= 3; i++) {
            assertEquals(Integer.valueOf(21004), userService.loginCheck(2503, mobile, bad).getCode());
            assertEquals(Integer.valueOf(i), byMobile(mobile).getLoginErrorNum());
        }
        assertFalse(userService.checkLoginErrorNum(mobile));
        // The fourth wrong password still returns 21004, but it sets lockTime, after which
        // checkLoginErrorNum is true.
        assertEquals(Integer.valueOf(21004), userService.loginCheck(2503, mobile, bad).getCode());
        assertNotNull(byMobile(mobile).getLockTime());
        assertTrue(userService.checkLoginErrorNum(mobile));
        // locked: even the right password is refused
        assertEquals(Integer.valueOf(21008), userService.loginCheck(2503, mobile, good).getCode());

        SysUsers locked = byMobile(mobile);
        // lockTime is stored as "yyyy-MM-dd HH:mm:ss" text. Moving it eleven minutes back puts it
        // past the ten-minute lock, so the right password signs in again and the counter returns
        // to 0.
        locked.setLockTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 11 * 60000L)));
        sysUsersMapper.updateById(locked);
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), userService.loginCheck(2503, mobile, good).getCode());
        assertEquals(Integer.valueOf(0), byMobile(mobile).getLoginErrorNum());
    }

    @Test
    public void loginReportsUnknownAndDisabledUsersAndIgnoresOtherTypes() throws Exception {
        String n = String.valueOf(System.nanoTime());
        // With type 2504, an unknown mobile gives 21002.
        assertEquals(Integer.valueOf(21002), userService.loginCheck(2504, "m" + n, Util.getEncryptPwd("pw")).getCode());

        long userid = register("m" + n, "u" + n, "pw", node(n));
        SysUsers user = sysUsersMapper.selectById(userid);
        // isenabled 2 makes a login with the right password return 21005.
        user.setIsenabled(2);
        sysUsersMapper.updateById(user);
        ResultModel<UserModel> disabled = userService.loginCheck(2504, "m" + n, Util.getEncryptPwd("pw"));
        assertEquals(Integer.valueOf(21005), disabled.getCode());
        // an unhandled login type checks nothing and returns no user
        assertNull(userService.loginCheck(2501, "m" + n, Util.getEncryptPwd("pw")).getData());
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldPassword() {
        String n = String.valueOf(System.nanoTime());
        long userid = register("m" + n, "u" + n, "old", "n" + n);
        PasswordModel change = new PasswordModel();
        // The phone selects the user. Old and new passwords are passed unencrypted, and the new
        // one is stored encrypted.
        change.setPhone("m" + n);
        change.setOldpassword("wrong");
        change.setPassword1("new");
        // A wrong old password leaves the data null and the stored password unchanged.
        assertNull(userService.updatePassword(new ResultModel(), change).getData());
        assertEquals(Util.getEncryptPwd("old"), sysUsersMapper.selectById(userid).getPassword());

        change.setOldpassword("old");
        assertNotNull(userService.updatePassword(new ResultModel(), change).getData());
        assertEquals(Util.getEncryptPwd("new"), sysUsersMapper.selectById(userid).getPassword());
        // A successful change writes one track-log row named updatePassword for the user.
        assertEquals(1, trackLogMapper.selectCount(new EntityWrapper<TrackLog>().eq("userid", userid).eq("methodname", "updatePassword")).intValue());

        change.setPhone("none" + n);
        // An unknown phone sets the failure message checked here.
        assertEquals("修改失败", userService.updatePassword(new ResultModel(), change).getMessage());
    }

    @Test
    public void profileAndFollowsCarryRolesPointsAndCounts() {
        String n = String.valueOf(System.nanoTime());
        String node = node(n);
        long a = register("a" + n, "", "pw", node);
        long b = register("b" + n, "ub" + n, "pw", node);
        long c = register("c" + n, "uc" + n, "pw", node);
        // a and c follow b with status 1, while b's record for c has status 2, which the checks
        // below do not count as following.
        follow(a, b, 1);
        follow(c, b, 1);
        follow(b, c, 2);

        assertTrue(userService.isFocusOn(a, b));
        assertFalse(userService.isFocusOn(b, c));
        assertFalse(userService.isFocusOn(b, a));
        // getUserFocus with 1 lists b's followers, a and c; with 0 it lists whom a follows, only
        // b. 2617 is the click type that follow writes.
        assertEquals(2, userService.getUserFocus(b, 1, 2617).size());
        assertEquals(1, userService.getUserFocus(a, 0, 2617).size());
        List<UserModel> fans = userService.getMyFocusFanslist(b, 1, 2617);
        assertEquals(2, fans.size());
        // Listed fans have their password blanked to an empty string.
        assertEquals("", fans.get(0).getPassword());

        UserModel all = userService.getUserAllInfo(b);
        // b's profile counts two fans and no follows, since its status-2 record is not counted; b
        // also has exactly one push-value row.
        assertEquals(2, all.getFansNmb());
        assertEquals(Long.valueOf(0), all.getFocusNmb());
        assertEquals(Long.valueOf(1), all.getUserRoleList().get(0).getRoleid());
        assertEquals("node" + n, all.getNode().getNodename());
        assertEquals(1, pushvalueMapper.selectCount(new EntityWrapper<SysUsersPushvalue>().eq("userid", b)).intValue());

        UserModel base = userService.getUserBaseInfo(a);
        assertEquals("a" + n, base.getUsername());
        assertEquals("", base.getPassword());
        // a follows one user. getUserBaseInfo blanks the password and shows the mobile as the
        // username, set at registration.
        assertEquals(Long.valueOf(1), base.getFocusNmb());
        assertEquals("node" + n, userService.getNodeInfo(node).getName());
    }

    /**
     * Writes a follow click from userid to targetid with click type 2617 and module 30043.
     */
    private void follow(long userid, long targetid, int status) {
        ClickRecord click = new ClickRecord().setUserid(userid).setTargetid(targetid).setClicktype(2617)
                .setModuleid(30043).setStatus(status);
        clickRecordMapper.insert(click);
    }

    @Test
    public void protocolAcceptanceAndFavouriteNodesAreStored() {
        String n = String.valueOf(System.nanoTime());
        long userid = register("m" + n, "u" + n, "pw", "n" + n);
        long pid = System.nanoTime();
        // checkIfHasProtocolLk returns 0 before initUserProtocolLk links the user to protocol pid,
        // and 1 after.
        assertEquals(0, userService.checkIfHasProtocolLk(userid, pid));
        assertNotNull(userService.initUserProtocolLk(userid, pid).getId());
        assertEquals(1, userService.checkIfHasProtocolLk(userid, pid));

        String first = node(n + "a");
        String second = node(n + "b");
        // Favourite nodes come back ordered by sort, so first (sort 1) comes before second (sort
        // 2).
        SysUsersNodes lk = userService.insertOrUpdateUsersNodes(new SysUsersNodes().setUserid(userid).setNode(first).setSort(1L));
        userService.insertOrUpdateUsersNodes(new SysUsersNodes().setUserid(userid).setNode(second).setSort(2L));
        List<UserNodeLkModel> nodes = userService.getUserNodeLkByUserid(userid);
        assertEquals(2, nodes.size());
        assertEquals(first, nodes.get(0).getId());

        // The returned entity is reused, so saving it with sort 3 changes the same link instead of
        // adding one, and the first node moves behind the second.
        userService.insertOrUpdateUsersNodes(lk.setSort(3L));
        nodes = userService.getUserNodeLkByUserid(userid);
        assertEquals(second, nodes.get(0).getId());
        assertEquals("node" + n + "a", nodes.get(1).getName());
    }
}
