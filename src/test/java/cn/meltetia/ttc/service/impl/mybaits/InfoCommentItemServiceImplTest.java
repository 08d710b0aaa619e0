/*
 * Checks the two score jobs of InfoCommentItemServiceImpl. Before each test every scoring rule is
 * deleted, so only the rules the test inserts with the shared BANDS content apply. Each test then
 * seeds users or resources together with the push values, clicks and comments that feed the rules,
 * runs one job and checks scoretotal. The comments with the assertions trace how a count is spread
 * over the bands and then weighted by the rule's rate.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertEquals;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.InfoCommentItemMapper;
import cn.meltetia.ttc.dao.InfoCommentMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersPushvalueMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.InfoComment;
import cn.meltetia.ttc.entity.InfoCommentItem;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersPushvalue;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class InfoCommentItemServiceImplTest extends ContextTest {

    /** Bands: up to 10 counts 20%, 10-50 counts 30%, 50-100 counts 50%. */
    private static final String BANDS = "10-20%,50-30%,100-50%";

    @Autowired
    private InfoCommentItemServiceImpl scoreService;
    @Autowired
    private InfoCommentItemMapper itemMapper;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SysUsersPushvalueMapper pushvalueMapper;
    @Autowired
    private ClickRecordMapper clickRecordMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private InfoCommentMapper infoCommentMapper;

    @Before
    public void onlyTheRulesOfTheTest() {
        // An empty wrapper matches every row. Inside the test transaction this clears every
        // existing rule, so the expected totals depend only on the rules each test inserts.
        itemMapper.delete(new EntityWrapper<InfoCommentItem>());
    }

    private void rule(int type, String name, float rate) {
        itemMapper.insert(new InfoCommentItem().setCommenttype(type).setItemname(name).setItemrate(rate).setContent(BANDS));
    }

    private long user(float pushvalue) {
        // Every user starts at scoretotal 9, so a total the job leaves alone stays at 9. The
        // mobile is made unique with the clock.
        SysUsers u = new SysUsers().setMobile("m" + System.nanoTime()).setComefrom("n").setScoretotal(9f);
        sysUsersMapper.insert(u);
        pushvalueMapper.insert(new SysUsersPushvalue().setUserid(u.getUserid()).setPushvalue(pushvalue));
        return u.getUserid();
    }

    private void clicks(long target, int type, int module, int count) {
        for (int i = 0; i < count; i++) {
            // Each call adds count separate click rows from user 1 with status 1; the type and
            // module decide which rule counts them.
            clickRecordMapper.insert(new ClickRecord().setUserid(1L).setTargetid(target).setClicktype(type).setStatus(1).setModuleid(module));
        }
    }

    @Test
    public void userScoresAreThreePlusTheWeightedBandsOfEachRule() {
        rule(101, "pushvalue", 2);
        rule(101, "attentionvalue", 1);
        // Push values of 5, 70, 0 and 101 fall in the first band, in the third band, at zero and
        // above the top band.
        long low = user(5);
        long high = user(70);
        long untouched = user(0);
        long top = user(101);
        clicks(low, 2617, 30043, 2);
        // This push value has a negative userid that matches no user; the job has to get through
        // it, and the totals of the real users are still checked.
        pushvalueMapper.insert(new SysUsersPushvalue().setUserid(-System.nanoTime()).setPushvalue(5f));

        scoreService.processUserScoreMain();

        // 5 of 10 in the first band: 0.5 * 20% = 0.1, times 2; two followers: 0.2 * 20% = 0.04
        assertEquals(3.24f, sysUsersMapper.selectById(low).getScoretotal(), 0.001f);
        // 70: 20% + 30% + (20 of 50) * 50% = 0.7, times 2
        assertEquals(4.4f, sysUsersMapper.selectById(high).getScoretotal(), 0.001f);
        // A user at zero in every rule keeps the 9 it started with instead of getting the base of
        // 3.
        assertEquals(9f, sysUsersMapper.selectById(untouched).getScoretotal(), 0.001f);
        // above the top band every band counts in full: 1.0, times 2
        assertEquals(5f, sysUsersMapper.selectById(top).getScoretotal(), 0.001f);
    }

    @Test
    public void resourceScoresAreReplacedByTheWeightedSumOfTheirRules() {
        rule(102, "upvotevalue", 1);
        rule(102, "commentvalue", 3);
        Resourcelibrary liked = new Resourcelibrary().setTitle("r" + System.nanoTime()).setScoretotal(9f);
        Resourcelibrary quiet = new Resourcelibrary().setTitle("q" + System.nanoTime()).setScoretotal(9f);
        resourcelibraryMapper.insert(liked);
        resourcelibraryMapper.insert(quiet);
        clicks(liked.getId(), 2615, 30001, 5);
        // A click on a target id that matches no resource must not change any total.
        clicks(-System.nanoTime(), 2615, 30001, 1);
        for (int i = 0; i < 2; i++) {
            infoCommentMapper.insert(new InfoComment().setInfoid(liked.getId()).setInfotype(1).setContent("c"));
        }

        scoreService.processMessageScoreMain();

        // five favours: 0.5 * 20% = 0.1; two comments: 0.2 * 20% = 0.04, times 3
        assertEquals(0.22f, resourcelibraryMapper.selectById(liked.getId()).getScoretotal(), 0.001f);
        // A resource with no clicks and no comments keeps its 9.
        assertEquals(9f, resourcelibraryMapper.selectById(quiet.getId()).getScoretotal(), 0.001f);
    }
}
