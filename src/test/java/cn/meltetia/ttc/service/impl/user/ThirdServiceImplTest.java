/*
 * Drives ThirdServiceImpl's WeChat and QQ sign-in against accounts set up through WechatQqStandIn,
 * checking both the returned JSON and the user and link rows. weChatLogin takes a WeChatModel
 * whose name and password carry a mobile and a password. When no link matches the unionid, it
 * creates a user or binds an existing one, and after that the same openid signs in directly.
 * Results come back as a map of JSON strings under "gsonInfo", "weChat" or "qq", which the helpers
 * parse. Every key, mobile and token carries a nanoTime suffix so runs do not meet stored rows.
 */
package cn.meltetia.ttc.service.impl.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.SysUserThirdLkMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.SysUserThirdLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.user.GsonInfoEntity;
import cn.meltetia.ttc.model.user.QQModel;
import cn.meltetia.ttc.model.user.WeChatModel;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.annotation.Transactional;

import standin.WechatQqStandIn;

@Transactional
public class ThirdServiceImplTest extends ContextTest {

    @Autowired
    private ThirdServiceImpl thirdService;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SysUserThirdLkMapper thirdLkMapper;

    @Test
    public void newWeChatAccountCreatesAndBindsAUserWhoThenSignsInByWeChat() {
        String n = String.valueOf(System.nanoTime());
        String mobile = mobile(n);
        WechatQqStandIn.addWechatUser("o" + n, "u" + n, "nick" + n, "http://img/" + n, "at" + n, "rt" + n);

        // The first login for an unknown unionid with a fresh mobile creates the user from the
        // WeChat nickname and photo and stores the encrypted password. It also links the unionid
        // and openid to that user, and the result carries data type "21006" and the new user.
        GsonInfoEntity first = gson(login("at" + n, "o" + n, "rt" + n, mobile, "pw" + n));
        SysUsers user = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq("mobile", mobile)).get(0);
        assertEquals("21006", first.getDataType());
        assertEquals(user.getUserid(), first.getUserModel().getUserid());
        assertEquals("nick" + n, user.getUsername());
        assertEquals("http://img/" + n, user.getPhoto());
        assertEquals(Util.getEncryptPwd("pw" + n), user.getPassword());
        assertEquals(user.getUserid(), thirdOf("u" + n).get(0).getUserid());
        assertEquals("o" + n, thirdOf("u" + n).get(0).getOpenid());

        // Once the link exists, no mobile or password is needed: the login answers with the 3350
        // status code and the linked user.
        GsonInfoEntity again = gson(login("at" + n, "o" + n, "rt" + n, null, null));
        assertEquals(String.valueOf(Constant.INTERFACE_STATUS_CODE_3350), again.getDataType());
        assertEquals(user.getUserid(), again.getUserModel().getUserid());
    }

    @Test
    public void expiredTokensRefreshAndExistingAccountsBindOnlyWithTheirPasswordAndOnce() {
        String n = String.valueOf(System.nanoTime());
        String mobile = mobile(n);
        // The user already registered under this mobile has no photo, so the bind below can be
        // seen copying the WeChat photo.
        SysUsers user = new SysUsers().setMobile(mobile).setLoginname(mobile).setUsername("u" + n)
                .setPassword(Util.getEncryptPwd("pw")).setIsenabled(1).setLoginErrorNum(0);
        sysUsersMapper.insert(user);
        WechatQqStandIn.addWechatUser("o" + n, "u" + n, "nick", "http://img/" + n, "at" + n, "rt" + n);

        // an unbound account without a mobile: nothing is created
        assertEquals("21006", gson(login("at" + n, "o" + n, "rt" + n, "", "")).getDataType());
        assertTrue(thirdOf("u" + n).isEmpty());
        // a wrong password binds nothing
        assertEquals("21004", gson(login("at" + n, "o" + n, "rt" + n, mobile, "bad")).getDataType());
        assertTrue(thirdOf("u" + n).isEmpty());
        // the right password binds the existing account; a stale access token is refreshed first
        GsonInfoEntity bound = gson(login("stale" + n, "o" + n, "rt" + n, mobile, "pw"));
        assertEquals(user.getUserid(), bound.getUserModel().getUserid());
        assertEquals(user.getUserid(), thirdOf("u" + n).get(0).getUserid());
        // the account had no photo: it takes the WeChat one
        assertEquals("http://img/" + n, sysUsersMapper.selectById(user.getUserid()).getPhoto());
        // a second WeChat account cannot bind the same account
        WechatQqStandIn.addWechatUser("o2" + n, "u2" + n, "nick", "", "at2" + n, "rt2" + n);
        // The mobile's user is already linked to "u" + n, so the second unionid gets "21007" and
        // no link row.
        assertEquals("21007", gson(login("at2" + n, "o2" + n, "rt2" + n, mobile, "pw")).getDataType());
        assertTrue(thirdOf("u2" + n).isEmpty());

        // an unknown refresh token: WeChat's error comes back and nobody signs in
        Map<String, String> failed = login("stale" + n, "o" + n, "unknown" + n, mobile, "pw");
        assertNull(failed.get("gsonInfo"));
        assertEquals("40030", JSON.parseObject(failed.get("weChat"), WeChatModel.class).getErrcode());
    }

    @Test
    public void qqLoginHandsOnTheProfileOfAKnownTokenAndQqsMessageOnAnError() {
        String n = String.valueOf(System.nanoTime());
        WechatQqStandIn.addQqUser("qat" + n, "qo" + n, "qu" + n, "nick" + n);
        // A matching token and openid yield the profile JSON under "qq", with the unionid and
        // nickname registered for that token.
        QQModel profile = JSON.parseObject(qqLogin("qat" + n, "qo" + n).get("qq"), QQModel.class);
        assertEquals("qu" + n, profile.getUnionid());
        assertEquals("qo" + n, profile.getOpenid());
        assertEquals("nick" + n, profile.getNickname());

        // the token is known but belongs to another openid: QQ refuses the profile
        assertEquals("access token check failed", qqLogin("qat" + n, "other" + n).get("qq"));
        // an unknown token: QQ gives no unionid and refuses the profile
        assertEquals("access token check failed", qqLogin("unknown" + n, "qo" + n).get("qq"));
    }

    /**
     * Builds a QQ request from a token and an openid, passing a fresh MockHttpServletRequest on
     * every call.
     */
    private Map<String, String> qqLogin(String accessToken, String openid) {
        QQModel qq = new QQModel();
        qq.setAccess_token(accessToken);
        qq.setOpenid(openid);
        return thirdService.qqLogin(new MockHttpServletRequest(), qq);
    }

    /**
     * name carries the mobile used to find or create the account. Passing null or "" for both name
     * and password exercises the paths that have no mobile.
     */
    private Map<String, String> login(String accessToken, String openid, String refreshToken, String name, String password) {
        WeChatModel model = new WeChatModel();
        model.setAccess_token(accessToken);
        model.setOpenid(openid);
        model.setRefresh_token(refreshToken);
        model.setName(name);
        model.setPassword(password);
        return thirdService.weChatLogin(new MockHttpServletRequest(), model);
    }

    /**
     * Reads the "gsonInfo" entry of a login result as a GsonInfoEntity.
     */
    private static GsonInfoEntity gson(Map<String, String> result) {
        return JSON.parseObject(result.get("gsonInfo"), GsonInfoEntity.class);
    }

    /**
     * Link rows for a unionid, limited to type 2501, the type under which the WeChat binds in
     * these tests are found.
     */
    private List<SysUserThirdLk> thirdOf(String unionid) {
        return thirdLkMapper.selectList(new EntityWrapper<SysUserThirdLk>().eq("unionid", unionid).eq("type", 2501));
    }

    /**
     * Builds an 11-character mobile from "1" and the last ten characters of n. For example, n =
     * "123456789012345" gives "16789012345". n must be at least ten characters long.
     */
    private static String mobile(String n) {
        return "1" + n.substring(n.length() - 10);
    }
}
