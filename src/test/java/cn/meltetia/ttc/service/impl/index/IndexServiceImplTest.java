/*
 * Exercises the home page assembly of IndexServiceImpl. getIndex returns a map whose adlist,
 * menulist, messagelist and sysUsersInfo entries depend on the node, the user, the second argument
 * and the static Util.APP_VERSION, and it records the client address in the static Util.IP. The ad
 * and menu helpers insert rows under a node name made unique by a nanoTime suffix, so the service
 * only sees this test's rows. Because Util.APP_VERSION is shared static state, it is saved at
 * construction and put back after every test.
 */
package cn.meltetia.ttc.service.impl.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.AdmapMapper;
import cn.meltetia.ttc.dao.MenusSettingMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.Admap;
import cn.meltetia.ttc.entity.MenusSetting;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.model.common.Constant;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class IndexServiceImplTest extends ContextTest {

    @Autowired private IndexServiceImpl indexService;
    @Autowired private AdmapMapper admapMapper;
    @Autowired private MenusSettingMapper menusMapper;
    @Autowired private SysUsersMapper usersMapper;
    @Autowired private SysUsersInfoMapper usersInfoMapper;
    @Autowired private SysMessageMapper messageMapper;

    /**
     * JUnit builds a new instance for each test method, so every test gets its own suffix and
     * node, and its menu sort counter starts at 0.
     */
    private final String n = String.valueOf(System.nanoTime());
    private final String node = "idx" + n;
    /**
     * Captured before any test changes the static version, so restoreVersion can put the starting
     * value back.
     */
    private final String version = Util.APP_VERSION;
    /**
     * Incremented by each menu insert, so menus are sorted in the order the test creates them.
     */
    private int sort;

    @After
    public void restoreVersion() {
        Util.APP_VERSION = version;
    }

    @Test
    public void homePageHasLiveAdsPriorityFirstMenusInRowsOfFourMessagesAndTheClientIp() {
        // Of these four ads, only "p" and "a" must show up: "old" expired a day ago and "off" has
        // isactive 0. "p" carries the priority remark and must come first even though it was
        // inserted second.
        ad("a", null, 1, 1);
        ad("p", "优先排序", 1, 1);
        ad("old", null, -1, 1);
        ad("off", null, 1, 0);
        // Only 报告 gets the titlecode "report". This plain 4801 user must not see it, so five menus
        // remain. 活动, m3, m4 and m5 fill the first row of four, and m6 sits alone in the second
        // row, followed by null.
        Stream.of("活动", "报告", "m3", "m4", "m5", "m6").forEach(t -> menu(t, "报告".equals(t) ? "report" : t, 1));
        SysUsers user = new SysUsers().setMobile(n).setComefrom(node);
        usersMapper.insert(user);
        usersInfoMapper.insert(new SysUsersInfo().setUserid(user.getUserid()).setUsercomefrom(node).setApplytype(4801));
        messageMapper.insert(new SysMessage().setReciverid(user.getUserid()).setCreator(user.getUserid()).setResultmark("hi" + n).setType(1));
        MockHttpServletRequest request = new MockHttpServletRequest();
        // getIndex is expected to copy this forwarded address into Util.IP, which is checked at
        // the end.
        request.addHeader("x-forwarded-for", "10.9.8.7");

        // The 1 matches the clienttype the ad helper stores on every ad.
        Map<String, Object> page = indexService.getIndex(request, 1, node, user.getUserid(), 0);

        assertEquals(Arrays.asList("p" + n, "a" + n), titles((List<Admap>) page.get("adlist")));
        MenusSetting[][] menus = (MenusSetting[][]) page.get("menulist");
        assertEquals(2, menus.length);
        // The activity menu must carry the notice text from Constant.INDEX_ACTIVITY_NOTICE.
        assertEquals(Constant.INDEX_ACTIVITY_NOTICE, menus[0][0].getNoticeContent());
        assertEquals("m6", menus[1][0].getTitle());
        assertNull(menus[1][1]);
        assertEquals(1, ((List<?>) page.get("messagelist")).size());
        assertEquals(user.getUserid(), ((SysUsersInfo) page.get("sysUsersInfo")).getUserid());
        assertEquals("10.9.8.7", Util.IP);
    }

    @Test
    public void oldAppsAndVersion522SeeLessAndManagersSeeTheReport() {
        Admap plain = new Admap().setTitle("a");
        Admap priority = new Admap().setRemark("优先排序").setTitle("p");
        // The version is turned into digits read as one number, so "5.3.2" becomes 532.
        assertEquals(532, indexService.changeVersionToNm("5.3.2"));
        // restoreVersion puts the saved value back after this test.
        Util.APP_VERSION = "5.2.2";
        // Under version 5.2.2 with 1, the priority ad is dropped; with 2, both are kept with the
        // priority ad first.
        assertEquals(Arrays.asList(plain), indexService.dealWjAdmap(Arrays.asList(plain, priority), 1, node));
        assertEquals(Arrays.asList(priority, plain), indexService.dealWjAdmap(Arrays.asList(plain, priority), 2, node));

        menu("活动", "activity", 1);
        menu("报告", "report", 1);
        // This menu has isenabled 2, unlike the others.
        menu("m3", "m3", 2);
        SysUsers manager = new SysUsers().setMobile(n).setComefrom(node);
        usersMapper.insert(manager);
        // Leader flag 10501 with authenstatus 5102 makes this user a manager who should see the
        // report menu.
        usersInfoMapper.insert(new SysUsersInfo().setUserid(manager.getUserid()).setUsercomefrom(node).setIfleader(10501).setAuthenstatus(5102));

        // For the manager with argument 1, only the report menu is listed. Its icon is its local
        // icon file under ./img/2018/, and the rest of the row is null.
        MenusSetting[] row = ((MenusSetting[][]) indexService.getIndex(new MockHttpServletRequest(), 1, node, manager.getUserid(), 0).get("menulist"))[0];
        assertEquals("./img/2018/报告.png", row[0].getIcon());
        assertNull(row[1]);
        // With no user, messagelist is an empty string rather than a list, and there is no user
        // info.
        Map<String, Object> anonymous = indexService.getIndex(new MockHttpServletRequest(), 2, node, null, 0);
        assertEquals("", anonymous.get("messagelist"));
        assertNull(anonymous.get("sysUsersInfo"));
        MenusSetting[] anonymousRow = ((MenusSetting[][]) anonymous.get("menulist"))[0];
        assertEquals("活动", anonymousRow[0].getTitle());
        assertNull(anonymousRow[1]);
        // inspectList lists all three menus in sort order, including the one with isenabled 2.
        assertEquals(Arrays.asList("活动", "报告", "m3"), titles(indexService.inspectList(node, 0)));
    }

    /**
     * The deadline is deadlineInDays whole days from now. The L suffix makes the product long, so
     * -1 gives 24 hours ago.
     */
    private void ad(String title, String remark, int deadlineInDays, int active) {
        admapMapper.insert(new Admap().setTitle(title + n).setRemark(remark).setNode(node).setClienttype(1).setModuletype(0)
                .setIsactive(active).setDeadlinetime(new Date(System.currentTimeMillis() + deadlineInDays * 86400000L)));
    }

    private void menu(String title, String titlecode, int enabled) {
        menusMapper.insert(new MenusSetting().setTitle(title).setTitlecode(titlecode).setLocalicon(title + ".png").setNode(node)
                .setRestype(0).setIsenabled(enabled).setSort(sort++));
    }

    /**
     * Reads titles from either ad rows or menu rows, so one helper serves both kinds of assertion.
     */
    private static List<String> titles(List<?> rows) {
        return rows.stream().map(r -> r instanceof Admap ? ((Admap) r).getTitle() : ((MenusSetting) r).getTitle()).collect(Collectors.toList());
    }
}
