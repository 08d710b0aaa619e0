/*
 * Tests the system and WeChat template messages that the activity service sends on other threads,
 * so rows are committed and made unique only by nanoTime suffixes. Before each test, the appid and
 * secret configured for the fixed node are registered with WechatQqStandIn, which records the
 * template messages sent. The cancellation test goes through activitycanceljoin and polls with
 * await for both the template message and the SysMessage row. The sign-up test calls the static
 * ActivityInfoServiceImpl.sendWxMessage and runs the Runnable it returns on the test thread, so
 * its message is there at once.
 */
package cn.meltetia.ttc.service.impl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ActivityInfoMapper;
import cn.meltetia.ttc.dao.ActivitySettingItemMapper;
import cn.meltetia.ttc.dao.ActivitySettingUserMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUserThirdLkMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.WechatTemplateInfoMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.ActivitySettingItem;
import cn.meltetia.ttc.entity.ActivitySettingUser;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUserThirdLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.WechatTemplateInfo;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.service.mybaits.IActivityInfoService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import standin.WechatQqStandIn;

/** Not transactional: the messages are written on other threads. */
public class ActivityWechatMessageTest extends ContextTest {

    private static final String NODE = "320412000";

    @Autowired
    private IActivityInfoService activityInfoService;
    @Autowired
    private ActivityInfoMapper activityInfoMapper;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SysUserThirdLkMapper thirdLkMapper;
    @Autowired
    private SysMessageMapper sysMessageMapper;
    @Autowired
    private WechatTemplateInfoMapper templateInfoMapper;
    @Autowired
    private ActivitySettingUserMapper settingUserMapper;
    @Autowired
    private ActivitySettingItemMapper settingItemMapper;
    @Value("${wechat.node." + NODE + ".appid}")
    private String appid;
    @Value("${wechat.node." + NODE + ".secret}")
    private String secret;

    /**
     * Runs before every test so the node's official account is known when messages are sent.
     */
    @Before
    public void registerOfficialAccount() {
        WechatQqStandIn.addApp(appid, secret);
    }

    @Test
    public void cancelledSignUpSendsThePublisherASystemAndAWechatMessage() throws Exception {
        String n = String.valueOf(System.nanoTime());
        // "1" plus the last ten digits of n gives an eleven-character mobile.
        SysUsers publisher = new SysUsers().setMobile("1" + n.substring(n.length() - 10)).setIsenabled(1);
        sysUsersMapper.insert(publisher);
        // Type 2503 with an openid gives the publisher the WeChat link that both messages go to.
        thirdLkMapper.insert(new SysUserThirdLk().setUserid(publisher.getUserid()).setOpenid("wx" + n).setType(2503));
        ActivityInfo activity = activity(n, publisher.getUserid());
        // The leaving user is a bare id with no user row.
        long joiner = System.nanoTime();

        ResultModel result = activityInfoService.activitycanceljoin(activity.getId(), joiner);
        // The returned user is the publisher the messages are meant for.
        assertEquals(publisher.getUserid(), result.getUser().getUserid());

        JSONObject message = await(() -> wechatMessageTo("wx" + n));
        // The template is the one whose code is 5905.
        assertEquals(template(5905).getTplId(), message.getString("template_id"));
        // The message's link points at this activity's id.
        assertTrue(message.getString("url").endsWith("id=" + activity.getId()));
        JSONObject data = message.getJSONObject("data");
        assertEquals("act" + n, data.getJSONObject("keyword1").getString("value"));
        // The address is the addr without its slash, then a space and addrdetail: "浙江/杭州" and
        // "路"+n give "浙江杭州 路"+n.
        assertEquals("浙江杭州 路" + n, data.getJSONObject("keyword3").getString("value"));

        // Polls until a system message targeting the activity exists; the sender is the leaving
        // user and the receiver the publisher.
        SysMessage sysMessage = await(() -> messages(activity.getId()).isEmpty() ? null : messages(activity.getId()).get(0));
        assertEquals(publisher.getUserid(), sysMessage.getReciverid());
        assertEquals(Long.valueOf(joiner), sysMessage.getCreator());
        assertEquals("您发布的活动有人取消了报名", sysMessage.getResultmark());
    }

    @Test
    public void signUpMessageNamesTheApplicantAndPhone() throws Exception {
        String n = String.valueOf(System.nanoTime());
        // The creator id 1L is the key under which the openid is given to sendWxMessage below.
        ActivityInfo activity = activity(n, 1L);
        long applicant = System.nanoTime();
        // 姓名 and 电话 items under NODE, with the applicant's values stored against this activity.
        for (String[] item : new String[][]{{"姓名", "张" + n}, {"电话", "tel" + n}}) {
            ActivitySettingItem settingItem = new ActivitySettingItem();
            settingItem.setText(item[0]);
            settingItem.setNode(NODE);
            settingItemMapper.insert(settingItem);
            ActivitySettingUser value = new ActivitySettingUser();
            value.setActivityid(activity.getId());
            value.setUserid(applicant);
            value.setItemid(settingItem.getId());
            value.setItemvalue(item[1]);
            settingUserMapper.insert(value);
        }
        ActivityRecord record = new ActivityRecord();
        record.setCreator(applicant);
        record.setCreatetime(new Date());

        // Action 5903 selects the sign-up message; the template and setting mappers are passed in
        // because the static method reads through them.
        ActivityInfoServiceImpl.sendWxMessage(Collections.singletonMap(1L, "wx" + n), activity, record, 5903,
                templateInfoMapper, settingUserMapper, settingItemMapper).run();
        JSONObject data = wechatMessageTo("wx" + n).getJSONObject("data");
        // The applicant's 姓名 value fills keyword2 and the 电话 value fills keyword3.
        assertEquals("张" + n, data.getJSONObject("keyword2").getString("value"));
        assertEquals("tel" + n, data.getJSONObject("keyword3").getString("value"));
    }

    /**
     * Inserts an activity under NODE that begins tomorrow and ends the day after, with its detail
     * address taken from n.
     */
    private ActivityInfo activity(String n, Long creator) {
        ActivityInfo activity = new ActivityInfo();
        activity.setName("act" + n);
        activity.setNode(NODE);
        activity.setCreator(creator);
        activity.setBegintime(new Date(System.currentTimeMillis() + 86400000L));
        activity.setEndtime(new Date(System.currentTimeMillis() + 2 * 86400000L));
        activity.setAddr("浙江/杭州");
        activity.setAddrdetail("路" + n);
        activityInfoMapper.insert(activity);
        return activity;
    }

    private WechatTemplateInfo template(int code) {
        WechatTemplateInfo info = new WechatTemplateInfo();
        info.setCode(code);
        // selectOne matches on the code set in the example entity.
        return templateInfoMapper.selectOne(info);
    }

    private List<SysMessage> messages(long targetid) {
        return sysMessageMapper.selectList(new EntityWrapper<SysMessage>().eq("targetid", targetid));
    }

    /**
     * Parses each recorded template message and returns the first one sent to the openid, or null,
     * which keeps await polling.
     */
    private static JSONObject wechatMessageTo(String openid) {
        return WechatQqStandIn.templateMessages().stream().map(JSON::parseObject)
                .filter(m -> openid.equals(m.getString("touser"))).findFirst().orElse(null);
    }

    /**
     * Calls probe up to 100 times, 100 ms apart, and returns the first non-null value; about 10
     * seconds of nulls fail the test.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing arrived within 10 s");
    }
}
