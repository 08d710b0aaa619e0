/*
 * Drives the message service through the common service's click records and comments, then checks
 * what the owner sees in the message list, the per-type summaries and the details. Users come from
 * user(), whose comefrom "n" + n is also the target of the whole-node message, so that message
 * reaches the owner. Reading a detail writes a viewer row, and the read state of the lists and
 * type summaries follows those rows. The class-level @Transactional lets the Spring test framework
 * roll the rows back after each test.
 */
package cn.meltetia.ttc.service.impl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysMessageViewerMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.InfoComment;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageViewer;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.common.SysMessageModel;
import cn.meltetia.ttc.model.common.SysMessageTypeModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class SystemMessageServiceImplTest extends ContextTest {

    @Autowired
    private SystemMessageServiceImpl service;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private SysMessageMapper sysMessageMapper;
    @Autowired
    private SysMessageViewerMapper viewerMapper;

    private final long n = System.nanoTime();

    @Test
    public void likesCommentsAndFollowsReachTheOwnersMessageLists() {
        // Both users share this run's comefrom, which the whole-node message targets.
        long fan = user("fan"), owner = user("owner");
        Resourcelibrary r = new Resourcelibrary().setTitle("msg" + n).setRestype(1).setCreator(owner).setComefrom("330100");
        resourcelibraryMapper.insert(r);
        // The 2615 click on the resource is the like. It, the comment below and the 2617 click on
        // the owner's user row (the follow) each produce one message to the owner.
        commonService.upsertClickRecord(new ClickRecord().setUserid(fan).setTargetid(r.getId()).setModuleid(30001)
                .setClicktype(2615).setContent("资源详情页").setTablename("resourcelibrary"));
        // postCommnet returns the comment id, which the comment message later carries as its
        // target id.
        long comment = commonService.postCommnet(new InfoComment().setCreator(fan).setInfoid(r.getId()).setInfotype(30001)
                .setParentid(0L).setContent("好").setContenttype("资源详情页").setTablename("resourcelibrary"));
        commonService.upsertClickRecord(new ClickRecord().setUserid(fan).setTargetid(owner).setModuleid(30043)
                .setClicktype(2617).setTablename("sys_users"));
        // a message to everyone of the owner's node
        SysMessage all = new SysMessage().setType(2617).setIswholemessage(1).setTarcomefrom("n" + n).setTargetid(owner);
        // A receiver of 0 is passed; the message reaches the owner through tarcomefrom instead.
        service.insertSysMessage(all, fan, 0);

        ResultModel mine = service.getMyMessage(owner, 1, 10, 0);
        List<SysMessageModel> list = (List<SysMessageModel>) mine.getData();
        // Worked count: the three personal messages make the total 3, while the whole-node message
        // is added on top of the first page, so that page lists 4.
        assertEquals(3, mine.getPage().getTotalCount());
        assertEquals(new HashSet<>(Arrays.asList("有人点赞了msg" + n, "有人评论了msg" + n, "有人关注了你")),
                list.stream().map(SysMessageModel::getResultmark).collect(Collectors.toSet()));
        assertEquals(4, list.size());
        // the message to everyone is listed on the first page only
        assertEquals(1, ((List<SysMessageModel>) service.getMyMessage(owner, 2, 2, 0).getData()).size());
        // Every listed message, the whole-node one included, is unread and shows the fan as its
        // sender.
        assertTrue(list.stream().allMatch(m -> m.getIsread() == 0 && ("fan" + n).equals(m.getUserModel().getUsername())));

        // the comment message leads to the commented resource, the like message to the liked one
        SysMessageModel commented = service.getAllMyMessageByMtype(owner, 2614).get(0);
        assertEquals(comment, commented.getTargetid().longValue());
        assertEquals(r.getId().longValue(), commented.getInfoid());
        assertEquals("msg" + n, commented.getInfoname());
        assertEquals(r.getId().longValue(), service.getAllMyMessageByMtype(owner, 2615).get(0).getInfoid());

        // Collectors.toMap fails on a repeated mtype, so each type must appear only once in the
        // summary list.
        Map<Integer, SysMessageTypeModel> types = ((List<SysMessageTypeModel>) service.getMessageTypeList(owner).getData())
                .stream().collect(Collectors.toMap(SysMessageTypeModel::getMtype, t -> t));
        assertEquals(comment, types.get(2614).getSysMessageModel().getTargetid().longValue());
        assertEquals("msg" + n, types.get(2614).getSysMessageModel().getInfoname());

        // reading a message marks it read once, and its type stops counting as unread
        SysMessage follow = sysMessageMapper.selectList(new EntityWrapper<SysMessage>().eq("reciverid", owner).eq("type", 2617)).get(0);
        assertEquals(0, typeOf(owner, 2617).getIsread());
        assertEquals("fan" + n, service.getSysMessagedetail(owner, follow.getId()).getUserModel().getUsername());
        // The second read must not add another viewer row, as the count of 1 below shows. An
        // unknown id, -n, gives null.
        service.getSysMessagedetail(owner, follow.getId());
        assertNull(service.getSysMessagedetail(owner, -n));
        assertEquals(1, viewerMapper.selectCount(new EntityWrapper<SysMessageViewer>().eq("linkid", follow.getId()).eq("userid", owner)).intValue());
        // Only the type that was read flips; 2614 still has its unread message.
        assertEquals(1, typeOf(owner, 2617).getIsread());
        assertEquals(0, typeOf(owner, 2614).getIsread());
        assertTrue(((List<SysMessageModel>) service.getMyMessage(owner, 1, 10, 2617).getData()).stream()
                .anyMatch(m -> m.getId().equals(follow.getId()) && m.getIsread() == 1));

        // a task message whose task was deleted is still listed, without a postscript
        service.insertSysMessage(new SysMessage().setType(2662).setTargetid(-n).setResultmark("任务" + n), fan, owner);
        assertTrue(((List<SysMessageModel>) service.getMyMessage(owner, 1, 10, 2662).getData()).stream()
                .anyMatch(m -> ("任务" + n).equals(m.getResultmark()) && m.getPostscript() == null));
    }

    @Test
    public void messagesAreUpdatedAndTypesLookedUp() {
        // insertSysMessage stores the second argument as creator and the third as receiver, and
        // returns the saved message with its id.
        SysMessage m = service.insertSysMessage(new SysMessage().setType(2615).setResultmark("旧"), n, n + 1);
        assertEquals(n, m.getCreator().longValue());
        assertEquals(n + 1, sysMessageMapper.selectById(m.getId()).getReciverid().longValue());
        // An update with an id answers 3350 and rewrites the result mark; an update without an id
        // answers 3351.
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.updateSysMessage(new SysMessage().setId(m.getId()).setResultmark("新")).getCode().intValue());
        assertEquals("新", sysMessageMapper.selectById(m.getId()).getResultmark());
        assertEquals(Constant.INTERFACE_STATUS_CODE_3351, service.updateSysMessage(new SysMessage().setResultmark("无")).getCode().intValue());

        assertEquals("关注", service.getSysMessageTypeByMtype(2617).getTitle());
        assertNull(service.getSysMessageTypeByMtype(-1));
        // a message not yet saved is neither marked nor found as read
        int before = viewerMapper.selectCount(null);
        service.insertSysMessageView(new SysMessage(), n);
        assertEquals(before, viewerMapper.selectCount(null).intValue());
        // Before insertSysMessageView no view is found for the user; afterwards the view exists
        // with status 1.
        assertNull(service.getSysMessageViewByUserid(m, n));
        service.insertSysMessageView(m, n);
        assertEquals(1, service.getSysMessageViewByUserid(m, n).getStatus().intValue());
    }

    /**
     * Picks one type summary for the user; findFirst().get() throws NoSuchElementException if the
     * type is absent.
     */
    private SysMessageTypeModel typeOf(long userid, int mtype) {
        return ((List<SysMessageTypeModel>) service.getAllMsgTypeAndMessageList(userid).getData()).stream()
                .filter(t -> t.getMtype() == mtype).findFirst().get();
    }

    /**
     * Inserts an enabled user whose name and mobile carry n. n % 10000000000 keeps the mobile at
     * eleven characters at most, including the leading 1. The mapper fills in the generated userid
     * that is returned.
     */
    private long user(String name) {
        SysUsers u = new SysUsers().setUsername(name + n).setMobile("1" + n % 10000000000L).setComefrom("n" + n).setIsenabled(1);
        sysUsersMapper.insert(u);
        return u.getUserid();
    }
}
