/*
 * Drives click handling in the common service: likes, follows and collections through
 * upsertClickRecord, visits through clickOperate, comments through postCommnet, and the listings
 * built from them. Each step is checked against the counters on the target row, the click_record
 * row, the system messages sent to the owner, and the search documents in ResourceRepository.
 * Users and resources are inserted through mappers, with names and ids built from the nano clock.
 * The click helper derives the table name from the module id, so a test only picks a module and a
 * click type.
 */
package cn.meltetia.ttc.service.impl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.InfoCommentMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.InfoComment;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.information.InfoCommentModel;
import cn.meltetia.ttc.model.user.ClickRecordModel;
import cn.meltetia.ttc.repository.ResourceRepository;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class CommonServiceImplClickTest extends ContextTest {

    @Autowired
    private CommonServiceImpl service;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private ClickRecordMapper clickRecordMapper;
    @Autowired
    private InfoCommentMapper infoCommentMapper;
    @Autowired
    private SysMessageMapper sysMessageMapper;
    @Autowired
    private ResourceRepository resourceRepository;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Serves as the search document id, as a suffix that keeps usernames and titles unique, and as
     * the source of class ids and mobiles.
     */
    private final long n = System.nanoTime();

    @Test
    public void likeUnlikeFollowAndCollectMoveCountersAndNotifyTheOwner() {
        // Each call inserts a user and returns the userid the mapper generated.
        long fan = user("fan"), owner = user("owner");
        Resourcelibrary r = resource(owner, "like" + n);
        // The search document gets id n and unique equal to the resource id with type "1"; the
        // collection and visit steps below read it back by those keys.
        ElasticSearchTTCModel doc = new ElasticSearchTTCModel();
        doc.setId(n);
        doc.setUnique(String.valueOf(r.getId()));
        doc.setType("1");
        doc.setTitle(r.getTitle());
        resourceRepository.save(doc);

        // the resource is classed under parent class p; the like counts on p's class of restype 1 and on p
        long p = 600000000L + n % 100000000L;
        // Parent p and child p + 1, both with moduleid 1; n % 10^8 = 12345678 gives p = 612345678.
        // The resource is related to p only.
        jdbc.update("INSERT INTO coninfo_classification (id, name, moduleid, parentid) VALUES (?, ?, 1, 0), (?, ?, 1, ?)", p, "p" + n, p + 1, "c" + n, p);
        jdbc.update("INSERT INTO resourceclassrelation (resid, restype, claid) VALUES (?, 1, ?)", r.getId(), p);

        ResultModel liked = service.upsertClickRecord(click(fan, r.getId(), 30001, 2615));
        assertEquals("点赞成功", liked.getMessage());
        assertEquals(1L, resourcelibraryMapper.selectById(r.getId()).getFavourcount().longValue());
        // Ordered by id, so the list reads parent, then child.
        assertEquals(Arrays.asList(1, 1), jdbc.queryForList("SELECT favourcount FROM coninfo_classification WHERE name IN (?, ?) ORDER BY id", Integer.class, "p" + n, "c" + n));
        // a repeated like by the same user counts once
        service.upsertClickRecord(click(fan, r.getId(), 30001, 2615));
        assertEquals(1L, resourcelibraryMapper.selectById(r.getId()).getFavourcount().longValue());
        // 2616 is the unlike. The counter goes back to 0, and the same click_record row switches
        // to status 2 and keeps clicktype 2615, rather than a second row being added.
        service.upsertClickRecord(click(fan, r.getId(), 30001, 2616));
        assertEquals(0L, resourcelibraryMapper.selectById(r.getId()).getFavourcount().longValue());
        List<ClickRecord> rows = clickRecordMapper.selectList(new EntityWrapper<ClickRecord>().eq("userid", fan).eq("targetid", r.getId()));
        assertEquals(1, rows.size());
        assertEquals(2615, rows.get(0).getClicktype().intValue());
        assertEquals(2, rows.get(0).getStatus().intValue());
        // the like told the owner once; the unlike told nobody
        List<SysMessage> toOwner = messages(owner, 2615);
        assertEquals(1, toOwner.size());
        assertEquals(fan, toOwner.get(0).getCreator().longValue());
        assertEquals(r.getId(), toOwner.get(0).getTargetid());
        // the message names the module of what was liked
        assertEquals(30001, toOwner.get(0).getModuleType().intValue());

        // following a user counts on the followed user's row and tells them
        service.upsertClickRecord(click(fan, owner, 30043, 2617));
        assertEquals(1L, sysUsersMapper.selectById(owner).getFocuscount().longValue());
        assertEquals(1, messages(owner, 2617).size());
        // a repeated follow counts once; an unfollow takes it back
        service.upsertClickRecord(click(fan, owner, 30043, 2617));
        assertEquals(1L, sysUsersMapper.selectById(owner).getFocuscount().longValue());
        // 2618 is the unfollow.
        service.upsertClickRecord(click(fan, owner, 30043, 2618));
        assertEquals(0L, sysUsersMapper.selectById(owner).getFocuscount().longValue());
        // following a resource tells the resource's creator
        service.upsertClickRecord(click(fan, r.getId(), 30001, 2617));
        // This uses anyMatch because the user follow above already left a 2617 message for the
        // owner.
        assertTrue(messages(owner, 2617).stream().anyMatch(m -> r.getId().equals(m.getTargetid())));

        // a collection writes the collectors into the search document
        service.upsertClickRecord(click(fan, r.getId(), 30001, 2619));
        // getBy5 holds the collectors' ids as text. With one collector, it is just the fan's id.
        assertEquals(String.valueOf(fan), resourceRepository.queryByUniqueAndType(String.valueOf(r.getId()), "1").getBy5());

        // a visit counts in the table and in the search document; one without a document adds none
        service.clickOperate(r.getId(), 30001, "visitcount", 1, fan);
        assertEquals(1L, resourcelibraryMapper.selectById(r.getId()).getVisitcount().longValue());
        // findOne(n) reads the document saved at the start by its id n.
        assertEquals(1, resourceRepository.findOne(n).getVisitcount().intValue());
        Resourcelibrary unindexed = resource(owner, "noindex" + n);
        service.clickOperate(unindexed.getId(), 30001, "visitcount", 1, fan);
        assertEquals(1L, resourcelibraryMapper.selectById(unindexed.getId()).getVisitcount().longValue());
        // The visit on the unindexed resource left no document under id 0.
        assertNull(resourceRepository.findOne(0L));
        // the document names a resource id the rollback frees again
        resourceRepository.delete(n);
    }

    @Test
    public void commentsAndRepliesCountOnTheInfoAndAreListedWithTheLikeFlag() {
        long writer = user("writer"), owner = user("owner");
        Resourcelibrary r = resource(owner, "comment" + n);
        // postCommnet returns the new comment's id. Parentid 0 makes a top-level comment, and the
        // reply hangs on top's id.
        long top = service.postCommnet(comment(writer, r.getId(), 0L, "first"));
        long reply = service.postCommnet(comment(owner, r.getId(), top, "reply"));
        Resourcelibrary after = resourcelibraryMapper.selectById(r.getId());
        // Both the top comment and the reply count, giving 2.
        assertEquals(2L, after.getCommcount().longValue());
        // Only the first message of type 2614 to the owner is checked; it points at the comment,
        // not at the resource.
        SysMessage told = messages(owner, 2614).get(0);
        assertEquals(top, told.getTargetid().longValue());
        assertEquals(writer, told.getCreator().longValue());
        assertEquals(30001, told.getModuleType().intValue());

        // the owner likes the top comment (module info_comment)
        service.upsertClickRecord(click(owner, top, 30254, 2615));
        assertEquals(1L, infoCommentMapper.selectById(top).getFavourcount().longValue());

        // The first argument picks the listing (1 gives only the top comment, 2 both comments, 3
        // none, per the checks below). The last argument is the viewer, whose own like sets
        // isFavour.
        List<InfoCommentModel> tops = service.getInfoCommentModelList(1, r.getId(), "30001", 0, "", 30254, (int) owner);
        assertEquals(1, tops.size());
        assertEquals("first", tops.get(0).getContent());
        assertTrue(tops.get(0).isFavour());
        assertEquals("writer" + n, tops.get(0).getCreatorModel().getUsername());
        // The writer never liked the comment, so the flag is false for them.
        assertFalse(service.getInfoCommentModelList(1, r.getId(), "30001", 0, "", 30254, (int) writer).get(0).isFavour());
        assertEquals(2, service.getInfoCommentModelList(2, r.getId(), "30001", 0, "", 30254, (int) owner).size());
        assertTrue(service.getInfoCommentModelList(3, r.getId(), "30001", 0, "", 30254, (int) owner).isEmpty());
        // Replies are looked up by the parent comment's id.
        List<InfoCommentModel> replies = service.getInfoReplyCommentModelList((int) top);
        assertEquals(reply, replies.get(0).getId().longValue());

        // the info a comment or a message is about, by module (30001 resources, 30003 visits)
        assertEquals(r.getId().longValue(), service.getInfoModelByCommentId(top, 30001).getInfoid());
        assertEquals("comment" + n, service.getInfoModelByInfoId(r.getId(), 30001).getTitle());
        Connectioninfo visit = new Connectioninfo().setTitle("visit" + n).setCreator(owner);
        connectioninfoMapper.insert(visit);
        InfoComment onVisit = comment(writer, visit.getId(), 0L, "seen").setInfotype(81);
        // Inserted directly through the mapper, bypassing postCommnet.
        infoCommentMapper.insert(onVisit);
        assertEquals("visit" + n, service.getInfoModelByCommentId(onVisit.getId(), 30003).getTitle());
        assertEquals("visit" + n, service.getInfoModelByInfoId(visit.getId(), 30003).getTitle());
        // A module other than 30001 or 30003 gives a model with infoid 0 rather than null.
        assertEquals(0L, service.getInfoModelByInfoId(visit.getId(), 30254).getInfoid());
    }

    @Test
    public void myCollectionsArePagedWithTheirTargets() {
        long me = user("me"), owner = user("owner");
        // Sixteen collections, one more than the 15 on a page, so page 2 holds exactly one.
        for (int i = 0; i < 16; i++) {
            service.upsertClickRecord(click(me, resource(owner, "col" + i + "-" + n).getId(), 30001, 2619));
        }
        Connectioninfo visit = new Connectioninfo().setTitle("v" + n).setCreator(owner).setNode("330100");
        connectioninfoMapper.insert(visit);
        service.upsertClickRecord(click(me, visit.getId(), 30003, 2619));
        // an uncollected one is left out
        service.upsertClickRecord(click(me, visit.getId(), 30003, 2620));

        ResultModel first = service.getMyCollect(me, 30001, 1);
        // getData returns Object, so the page is cast to the model list.
        List<ClickRecordModel> page = (List<ClickRecordModel>) first.getData();
        assertEquals(15, page.size());
        assertEquals(16, first.getPage().getTotalCount());
        assertEquals(2, first.getPage().getTotalPage());
        // Each resource entry carries pagecode 1000001, type 1 and the resource's title as its
        // name.
        assertTrue(page.stream().allMatch(m -> m.getPagecode() == 1000001 && m.getName().startsWith("col") && m.getType() == 1));
        assertEquals(1, ((List) service.getMyCollect(me, 30001, 2).getData()).size());
        assertTrue(((List) service.getMyCollect(me, 30003, 1).getData()).isEmpty());
    }

    private long user(String name) {
        // The mobile is "1" followed by n mod 10^10, e.g. n = 12345678901234 gives 15678901234.
        SysUsers u = new SysUsers().setUsername(name + n).setMobile("1" + n % 10000000000L).setIsenabled(1);
        sysUsersMapper.insert(u);
        return u.getUserid();
    }

    private Resourcelibrary resource(long creator, String title) {
        Resourcelibrary r = new Resourcelibrary().setTitle(title).setRestype(1).setCreator(creator).setComefrom("330100");
        resourcelibraryMapper.insert(r);
        return r;
    }

    private ClickRecord click(long userid, long target, int module, int type) {
        // The module id picks the table: 30001 resourcelibrary, 30003 connectioninfo, 30043
        // sys_users, and any other module info_comment (30254 in these tests).
        String table = module == 30001 ? "resourcelibrary" : module == 30003 ? "connectioninfo" : module == 30043 ? "sys_users" : "info_comment";
        return new ClickRecord().setUserid(userid).setTargetid(target).setModuleid(module).setClicktype(type).setContent("资源详情页").setTablename(table);
    }

    private InfoComment comment(long creator, long infoid, long parentid, String content) {
        // Always tied to a resource (infotype 30001, table resourcelibrary); a caller overrides
        // infotype where needed, as for the visit comment.
        return new InfoComment().setCreator(creator).setInfoid(infoid).setInfotype(30001).setParentid(parentid)
                .setContent(content).setContenttype("资源详情页").setTablename("resourcelibrary");
    }

    private List<SysMessage> messages(long reciverid, int type) {
        // All messages of one type to one receiver, in whatever order the mapper returns them.
        return sysMessageMapper.selectList(new EntityWrapper<SysMessage>().eq("reciverid", reciverid).eq("type", type));
    }
}
