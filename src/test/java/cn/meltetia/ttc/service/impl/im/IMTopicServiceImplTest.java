/*
 * Integration tests for the IM topic service, run in the Spring context from ContextTest with each
 * test inside a transaction. Helpers create users with unique fields, insert messages whose
 * timestamps are then pushed back, and build page requests. Each test drives the service and
 * checks its answers, and some check them against direct mapper queries.
 */
package cn.meltetia.ttc.service.impl.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.ImClientMapper;
import cn.meltetia.ttc.dao.ImMessageMapper;
import cn.meltetia.ttc.dao.ImUserTopicMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.ImClient;
import cn.meltetia.ttc.entity.ImMessage;
import cn.meltetia.ttc.entity.ImUserTopic;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.IMRelationModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.im.IMMessageModel;
import cn.meltetia.ttc.model.im.IMUserTopicModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class IMTopicServiceImplTest extends ContextTest {

    @Autowired
    private IMTopicServiceImpl imService;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private ImClientMapper imClientMapper;
    @Autowired
    private ImUserTopicMapper imUserTopicMapper;
    @Autowired
    private ImMessageMapper imMessageMapper;
    @Autowired
    private ClickRecordMapper clickRecordMapper;

    /**
     * Appends System.nanoTime() to each field so repeated calls never collide on username, mobile
     * or comefrom. A null name keeps username null, which the contact-list test relies on. The id
     * is read back from the entity after insert.
     */
    private long user(String name) {
        String n = String.valueOf(System.nanoTime());
        SysUsers u = new SysUsers().setUsername(name == null ? null : name + n).setMobile("m" + n).setComefrom("n" + n);
        sysUsersMapper.insert(u);
        return u.getUserid();
    }

    /**
     * Keeps the service's order, so assertions on these lists also check ordering.
     */
    private List<String> names(List<IMUserTopicModel> topics) {
        return topics.stream().map(IMUserTopicModel::getTopicname).collect(Collectors.toList());
    }

    /**
     * The message goes in through the service, which must report one row. Then messagetime is
     * overwritten so the caller sets chronology: minutesAgo 60 subtracts 3,600,000 ms. The
     * returned id is later used as a paging cursor.
     */
    private long message(long from, long to, String text, long minutesAgo) {
        ImMessage m = new ImMessage().setUserid(from).setReciverid(to).setType(6202).setMessage(text);
        assertEquals(Integer.valueOf(1), imService.insertUserMessage(m));
        Date time = new Date(System.currentTimeMillis() - minutesAgo * 60000);
        imMessageMapper.update(new ImMessage().setMessagetime(time), new EntityWrapper<ImMessage>().eq("messageid", m.getMessageid()));
        return m.getMessageid();
    }

    /**
     * Only the page size is set; everything else stays at PageModel defaults.
     */
    private PageModel page(int size) {
        PageModel page = new PageModel();
        page.setPageSize(size);
        return page;
    }

    @Test
    public void aFirstClientidSetsUpTheUserAndTheSubscriptionsFoldIntoWildcards() {
        long u = user("u");
        // The first call creates the client and a repeated call returns the same id. That leaves
        // exactly one ImClient row and a single IMS/System topic.
        String clientid = imService.getClientid(u);
        assertTrue(clientid.startsWith("PUSH_"));
        assertEquals(clientid, imService.getClientid(u));
        assertEquals(1, imClientMapper.selectCount(new EntityWrapper<ImClient>().eq("userid", u)).intValue());
        assertEquals(Arrays.asList("IMS/System"), names(imService.getuserTopic(u)));

        // A nanoTime group id avoids clashing with groups already in the database.
        long group = System.nanoTime();
        imService.subuserTopic(u, 6203, group);
        assertEquals(Arrays.asList("IMS/System", "IMS/Group_" + group), names(imService.getuserTopic(u)));
        // Subscriptions keep the group topic exact but turn the user's own tree and the system
        // topic into "/#" wildcards.
        assertEquals(Arrays.asList("IMS/Group_" + group, "IMS/User_" + u + "/#", "IMS/System/#"),
                names(imService.getUserSubscribe((int) u)));
    }

    @Test
    public void aPrivateChatGivesBothSidesAnInboxAndCanBeLeftAndRejoined() {
        long a = user("a");
        long b = user("b");
        // Type 6202 with a peer opens a private chat; the returned map carries the topic under
        // "topic".
        IMUserTopicModel topic = (IMUserTopicModel) imService.subuserTopic(a, 6202, b).get("topic");
        assertEquals("IMS/User_" + a + "/Inbox/User_" + b, topic.getTopicname());
        assertEquals(Long.valueOf(b), topic.getUserModel().getUserid());
        // The peer gets the mirrored inbox name.
        assertEquals("IMS/User_" + b + "/Inbox/User_" + a, imService.getTopic(b, 6202, a).getTopicname());
        assertEquals(topic.getId(), imService.getUserTopicByTopicid(topic.getTopicid(), a).getId());

        // A fourth argument of 0 leaves the topic. Rejoining afterwards still leaves one row for
        // a, so the old row is reused rather than duplicated.
        assertEquals(Integer.valueOf(1), imService.subuserTopic(a, 6202, b, 0));
        assertFalse(names(imService.getuserTopic(a)).contains(topic.getTopicname()));
        assertEquals(1, imService.subuserTopic(a, 6202, b).get("result"));
        assertTrue(names(imService.getuserTopic(a)).contains(topic.getTopicname()));
        assertEquals(1, imUserTopicMapper.selectCount(new EntityWrapper<ImUserTopic>().eq("userid", a)).intValue());
        // A type with no matching topic yields an empty name, not null.
        assertEquals("", imService.getTopicName(a, 6201, b));
    }

    @Test
    public void messagesPageNewestFirstAndChatsSortByTheirLatestMessage() {
        long a = user("a");
        long b = user("b");
        long c = user("c");
        imService.subuserTopic(a, 6202, b);
        imService.subuserTopic(a, 6202, c);
        // Timeline with b: old at 60, reply at 40 and latest at 1 minute ago. The chat with c gets
        // middle at 30.
        message(a, b, "old", 60);
        long reply = message(b, a, "reply", 40);
        long latest = message(a, b, "latest", 1);
        message(a, c, "middle", 30);

        // Cursor 0 starts from the newest. A page of 2 returns the two newest in ascending order.
        // ismaster is 2 for the peer's message and 1 for a's own.
        List<IMMessageModel> newest = imService.getUserMessage(a, b, 6202, 0, page(2));
        assertEquals(Arrays.asList("reply", "latest"), newest.stream().map(IMMessageModel::getMessage).collect(Collectors.toList()));
        assertEquals(Integer.valueOf(2), newest.get(0).getIsmaster());
        assertEquals(Integer.valueOf(1), newest.get(1).getIsmaster());
        assertEquals(Long.valueOf(b), newest.get(0).getUserModel().getUserid());
        // Passing reply's id returns only messages before it, here just "old".
        List<IMMessageModel> older = imService.getUserMessage(a, b, 6202, reply, page(2));
        assertEquals(1, older.size());
        assertEquals("old", older.get(0).getMessage());
        assertTrue(latest > reply);

        // Chats sort by latest message, so b (1 minute) precedes c (30 minutes). Each chat carries
        // its own messages, two for b under this page size.
        List<IMUserTopicModel> chats = imService.getUserChatlist((int) a, page(2));
        assertEquals(Arrays.asList(b, c), chats.stream().map(IMUserTopicModel::getReciverid).collect(Collectors.toList()));
        assertEquals(2, chats.get(0).getMessagelist().size());
        assertEquals(Integer.valueOf(2), chats.get(0).getIsfocus());
    }

    @Test
    public void theContactListGroupsFollowsByInitialAndStrangersApart() {
        long a = user("a");
        long followed = user("王");
        long noName = user(null);
        long stranger = user("apple");
        for (long target : new long[] {followed, noName}) {
            // Records with these fixed type, status and module values from a to followed and
            // noName are what mode 0 groups.
            clickRecordMapper.insert(new ClickRecord().setUserid(a).setTargetid(target).setClicktype(2617).setStatus(1).setModuleid(30043));
        }
        List<IMRelationModel> follows = imService.getUserFocusList(a, 0);
        // Groups are keyed by upper-case initial, with "王" under W. The nameless user sits under
        // "#", listed first, and is displayed by its mobile.
        assertEquals(Arrays.asList("#", "W"), follows.stream().map(IMRelationModel::getUserUpper).collect(Collectors.toList()));
        assertEquals(sysUsersMapper.selectById(noName).getMobile(), follows.get(0).getUserlist().get(0).getUsername());

        imService.subuserTopic(a, 6202, followed);
        imService.subuserTopic(a, 6202, stranger);
        // Mode 2 lists chat partners a does not follow, so followed is excluded and "apple…" falls
        // under A. Mode 5 yields nothing.
        List<IMRelationModel> strangers = imService.getUserFocusList(a, 2);
        assertEquals(1, strangers.size());
        assertEquals("A", strangers.get(0).getUserUpper());
        assertEquals(Long.valueOf(stranger), strangers.get(0).getUserlist().get(0).getUserid());
        assertTrue(imService.getUserFocusList(a, 5).isEmpty());
    }
}
