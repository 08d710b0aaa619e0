/*
 * Integration tests for AuthorityServiceImpl, each in a transaction: permissions with user and
 * group links, groups and their members, function types, the section and unit view, access checks,
 * paying points and applications for access. Links in AuthoGroupLk and SysUserAuthorityFunction
 * carry typecode 26000, 26001 or 26002, and which typecode counts depends on the permission's
 * ispublic, as the holder and function tests trace. Helpers insert users, groups, permissions and
 * links directly; JdbcTemplate SQL sets a group id, permission names and purchase deadtimes that
 * the tests need fixed. Names and numbers are derived from the per-instance nanoTime n so rows
 * stay distinct.
 */
package cn.meltetia.ttc.service.impl.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.MyApplicationInit;
import cn.meltetia.ttc.dao.AuthoGroupLkMapper;
import cn.meltetia.ttc.dao.CloudauthoritygroupuserMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUserAuthorityFunctionMapper;
import cn.meltetia.ttc.dao.SysUsersConsumeRecordMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.AuthoGroupLk;
import cn.meltetia.ttc.entity.Cloudauthority;
import cn.meltetia.ttc.entity.Cloudauthoritygroupuser;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUserAuthorityFunction;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersConsumeRecord;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.authority.AuthorityGroupModel;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.IMRelationModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class AuthorityServiceImplTest extends ContextTest {

    @Autowired
    private AuthorityServiceImpl service;
    @Autowired
    private PushIntegralServiceImpl pushIntegralService;
    @Autowired
    private MyApplicationInit init;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private AuthoGroupLkMapper authoGroupLkMapper;
    @Autowired
    private CloudauthoritygroupuserMapper groupuserMapper;
    @Autowired
    private SysUserAuthorityFunctionMapper functionMapper;
    @Autowired
    private TypeentryMapper typeentryMapper;
    @Autowired
    private PageSettingMapper pageSettingMapper;
    @Autowired
    private RescloudauthorityMapper rescloudauthorityMapper;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private SysUsersConsumeRecordMapper consumeRecordMapper;
    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    @Autowired
    private SysMessageMapper sysMessageMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private SysUsersTaskInfoMapper taskInfoMapper;

    private final long n = System.nanoTime();

    @Test
    public void permissionIsDefinedEditedAndReadBackWithItsUsersAndGroups() {
        long a = user("甲" + n), b = user("乙" + n), c = user("丙" + n);
        // a group id past the Long cache, as ids are on a database in use
        AuthorityGroupModel g = new AuthorityGroupModel();
        g.setId(1000000 + n % 1000000000L);
        // The group row is written by SQL so that it gets the chosen id.
        jdbc.update("INSERT INTO cloudauthoritygroup (id, authname, authstatus, creator) VALUES (?, ?, 1, ?)", g.getId(), "g" + n, a);
        // createAuthority returns the new permission's id.
        long aid = service.createAuthority(new Cloudauthority().setAuthname("auth" + n).setIspublic(1).setCreator(a));
        assertEquals("auth" + n, service.getCloudauthorityDetail(aid).getAuthname());

        // The first edit links user c and group g.
        service.updateAuthority(authorityMap(aid, 1, Collections.singletonList(c), Collections.singletonList(g)), a);
        // edited again: c is dropped, b added, the group kept
        long back = service.updateAuthority(authorityMap(aid, 1, Collections.singletonList(b), Collections.singletonList(g)), a);
        assertEquals(aid, back);
        List<AuthoGroupLk> links = authoGroupLkMapper.selectList(new EntityWrapper<AuthoGroupLk>().eq("cid", aid));
        // User links are stored with gid 0 and group links with userid 0, so the second edit
        // leaves b with gid 0 and g with userid 0, and c is gone.
        assertEquals(new HashSet<>(Arrays.asList(b, 0L)), links.stream().map(AuthoGroupLk::getUserid).collect(Collectors.toSet()));
        assertEquals(new HashSet<>(Arrays.asList(0L, g.getId())), links.stream().map(AuthoGroupLk::getGid).collect(Collectors.toSet()));
        // With ispublic 1 and both lists, every link gets typecode 26000.
        assertTrue(links.stream().allMatch(l -> l.getTypecode() == 26000));

        // The read-back map holds the permission under "authority", user models under "user" and
        // groups under "group".
        Map<String, Object> read = service.getAuthority(aid, a);
        assertEquals("auth" + n, ((Cloudauthority) read.get("authority")).getAuthname());
        List<UserModel> users = (List<UserModel>) read.get("user");
        assertEquals(b, users.get(0).getUserid().longValue());
        assertEquals(26000, users.get(0).getTypecode().intValue());
        List<AuthorityGroupModel> groups = (List<AuthorityGroupModel>) read.get("group");
        assertEquals(g.getId(), groups.get(0).getId());
        // Linked groups come back checked.
        assertTrue(groups.get(0).isCheckBoxEd());
    }

    @Test
    public void groupsAreCreatedEditedAndListedByMemberAndCreator() {
        // c's name begins with a Latin letter, so it sorts under B; 乙 sorts under Y.
        long a = user("甲" + n), b = user("乙" + n), c = user("bob" + n);
        AuthorityGroupModel g = group(a, b);
        // One member row, enabled with isenabled 1.
        assertEquals(1, groupuserMapper.selectCount(new EntityWrapper<Cloudauthoritygroupuser>().eq("gid", g.getId()).eq("isenabled", 1)).intValue());

        // The member list is replaced by c alone, so b's row is set to isenabled 2 and c gets a
        // new row with 1.
        g.setUserlist(Collections.singletonList(member(c)));
        assertEquals(g.getId().longValue(), service.updateAuthorityGroup(g, a));
        assertEquals(2, memberState(g.getId(), b));
        assertEquals(1, memberState(g.getId(), c));
        // A disabled membership no longer lists the group for b.
        assertTrue(service.getGroupByUserid(b).isEmpty());
        assertEquals(g.getId(), service.getGroupByUserid(c).get(0).getId());
        // b comes back: the old row is enabled again, not doubled
        g.setUserlist(Arrays.asList(member(b), member(c)));
        service.updateAuthorityGroup(g, a);
        assertEquals(1, memberState(g.getId(), b));
        assertEquals(2, groupuserMapper.selectCount(new EntityWrapper<Cloudauthoritygroupuser>().eq("gid", g.getId())).intValue());

        AuthorityGroupModel mine = service.getGroupByCreator(a).get(0);
        // usercount counts the two enabled members.
        assertEquals(2, mine.getUsercount().intValue());
        List<IMRelationModel> byInitial = service.getUserModelListByGroupId(g.getId());
        // Members come back grouped by initial.
        Map<String, Long> initials = byInitial.stream().collect(Collectors.toMap(IMRelationModel::getUserUpper, m -> m.getUserlist().get(0).getUserid()));
        assertEquals(b, initials.get("Y").longValue());
        assertEquals(c, initials.get("B").longValue());
    }

    @Test
    public void holdersFollowTheListsOfEachVisibility() {
        long a = user("a" + n), b = user("b" + n), c = user("c" + n), d = user("d" + n);
        // Two groups of a: white holds c, black holds d.
        AuthorityGroupModel white = group(a, c), black = group(a, d);
        // For ispublic 1, the direct user at 26000 and the group at 26001 count, and the 26002
        // group does not, giving {b, c}.
        long partly = authority(1, a, 0f);
        link(partly, b, null, 26000);
        link(partly, null, white.getId(), 26001);
        link(partly, null, black.getId(), 26002);
        assertEquals(new HashSet<>(Arrays.asList(b, c)), new HashSet<>(service.getUserIdList(partly)));
        assertEquals(new HashSet<>(Arrays.asList("b" + n, "c" + n)),
                service.getUserList(partly).stream().map(UserModel::getUsername).collect(Collectors.toSet()));

        // For ispublic 0, only the 26001 group counts, so b at 26000 drops out and just c remains.
        long priv = authority(0, a, 0f);
        link(priv, b, null, 26000);
        link(priv, null, white.getId(), 26001);
        assertEquals(Collections.singletonList(c), service.getUserIdList(priv));

        // For ispublic 3, the 26002 user and group count, and the 26000 group does not, giving {b,
        // d}.
        long hidden = authority(3, a, 0f);
        link(hidden, b, null, 26002);
        link(hidden, null, black.getId(), 26002);
        link(hidden, null, white.getId(), 26000);
        assertEquals(new HashSet<>(Arrays.asList(b, d)), new HashSet<>(service.getUserIdList(hidden)));

        // An unknown id gives an empty list.
        assertTrue(service.getUserIdList(-n).isEmpty());
    }

    @Test
    public void functionTypesAreTheNormalAndWhiteOnesLessTheBlackOnes() {
        long a = user("a" + n);
        long aid = authority(1, a, 0f);
        function(aid, a, 2615, 26000);
        function(aid, a, 2619, 26001);
        // 2628 is linked at 26000 and at 26002; the 26002 link removes it, leaving 2615 and 2619.
        function(aid, a, 2628, 26000);
        function(aid, a, 2628, 26002);
        List<Typeentry> types = service.getFunctionTypeList(aid, a);
        assertEquals(new HashSet<>(Arrays.asList(2615, 2619)), types.stream().map(Typeentry::getItemvalue).collect(Collectors.toSet()));
        // The returned entries come from type trace_type.
        assertTrue(types.stream().allMatch(t -> "trace_type".equals(t.getTypename())));
    }

    @Test
    public void sectionViewCarriesTheSectionAndUnitPermissions() {
        long a = user("a" + n);
        // Codes derived from n fall in 700000000..799999999, with the three units just above the
        // section; for example, section 712345678 gives unit 712345679.
        int section = 700000000 + (int) (n % 100000000), unit = section + 1, open = section + 2, off = section + 3;
        String node = "n" + n;
        nodeMapper.insert(new Node().setId(node).setName(node));
        // unit and open have issetup 1, and off has 0.
        typeentry("tablecode", section, 0);
        typeentry("unit_a", unit, 1);
        typeentry("unit_b", open, 1);
        typeentry("unit_c", off, 0);
        // Reloads the cache after the typeentry inserts so the service sees the new codes.
        init.loadCache();
        for (int code : new int[] {unit, open, off}) {
            pageSettingMapper.insert(new PageSetting().setNode(node).setPagecode(77L).setRestype((long) section)
                    .setRescode((long) code).setResinnertype(5L).setIsenabled(1).setSort(code - section));
        }
        long resid = n;
        long sectionAuth = authority(1, a, 0f), unitAuth = authority(0, a, 0f);
        // The section has its own permission (ispublic 1), and the first unit has a private one.
        rescloud(resid, section, section, sectionAuth);
        rescloud(resid, section, unit, unitAuth);

        InfoSectionModel view = service.setResourceAuthority(resid, section, a, "given" + n, node, 77L, 5L);
        assertEquals(sectionAuth, view.getAuthorityid());
        // The name comes from the authority helper's rename.
        assertEquals("auth" + sectionAuth, view.getAuthorityname());
        assertEquals("部分可见", view.getPublicname());
        List<InfoUnitModel> units = view.getUnitlist();
        // off is not among the units: only unit, with its private permission, and open, which has
        // none and reports ispublic 2.
        assertEquals(2, units.size());
        assertEquals(unitAuth, units.get(0).getAuthorityid());
        assertEquals("私有", units.get(0).getPublicname());
        assertEquals(open, units.get(1).getRescode().intValue());
        assertEquals(2, units.get(1).getIspublic().intValue());

        // a resource with no permission of its own: the section is public under the given name
        AuthoritySetupModel setup = new AuthoritySetupModel();
        setup.setId(resid + 1);
        setup.setName("other" + n);
        setup.setNode(node);
        setup.setPagecode(77);
        setup.setInnertype(5);
        Map<Integer, List<AuthoritySetupModel>> map = new HashMap<>();
        map.put(section, Collections.singletonList(setup));
        InfoSectionModel other = service.setResourceAuthority(map, a).get(0);
        assertEquals(resid + 1, other.getResid());
        assertEquals("other" + n, other.getAuthorityname());
        assertEquals(2, other.getIspublic().intValue());
        // No permission gives authority id 0, with the given name and ispublic 2; both units are
        // still listed.
        assertEquals(0, other.getAuthorityid());
        assertEquals(2, other.getUnitlist().size());
    }

    @Test
    public void accessComesFromOrgMembershipNodeManagementOrAnUnexpiredPurchase() {
        long u = user("u" + n), orgid = n;
        long aid = authority(0, u, 0f);
        String node = "n" + n;
        // With no org membership, node role or purchase, both overloads deny access.
        assertFalse(service.effectAuthority(u, aid, null, node, "select", 0));
        assertFalse(service.effectAuthority(u, aid, null, node, "select", 0, orgid));

        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(u).setOrgid(orgid).setAuthenstatus(5102));
        // Info tying u to orgid grants access only through the overload that is passed that orgid.
        assertTrue(service.effectAuthority(u, aid, null, node, "select", 0, orgid));
        assertFalse(service.effectAuthority(u, aid, null, node, "select", 0));

        // A leader (ifleader 10501) whose usercomefrom is the node gets access without an orgid.
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(u).setUsercomefrom(node).setIfleader(10501).setAuthenstatus(5102));
        assertTrue(service.effectAuthority(u, aid, null, node, "select", 0));

        // an expired and an unexpired purchase (two buyers: MyBatis caches a repeated query in the transaction)
        long v = user("v" + n), w = user("w" + n);
        consumeRecordMapper.insert(new SysUsersConsumeRecord().setUserid(v).setAid(aid).setKind(2));
        consumeRecordMapper.insert(new SysUsersConsumeRecord().setUserid(w).setAid(aid).setKind(2));
        // Deadtimes are set by SQL one day in the past and one day ahead.
        jdbc.update("UPDATE sys_users_consume_record SET deadtime = NOW() - INTERVAL 1 DAY WHERE userid = ?", v);
        jdbc.update("UPDATE sys_users_consume_record SET deadtime = NOW() + INTERVAL 1 DAY WHERE userid = ?", w);
        assertFalse(service.effectconsume(v, aid));
        assertFalse(service.effectAuthority(v, aid, null, node, "select", 0));
        assertTrue(service.effectconsume(w, aid));
        // The unexpired purchase grants access even for "edit" with another argument.
        assertTrue(service.effectAuthority(w, aid, null, node, "edit", 12345));
    }

    @Test
    public void payingMovesPointsFromPayerToCreatorAndRefusesTooFew() {
        long payer = user("p" + n), creator = user("c" + n);
        pushIntegralService.getSysUserPush(payer);
        // The payer gets 10 points.
        pushIntegralService.addPushintegral(payer, 10f);
        long cheap = authority(0, creator, 4f), dear = authority(0, creator, 7f);
        long free = service.createAuthority(new Cloudauthority().setAuthname("free" + n).setIspublic(0).setCreator(creator));
        // The total for the list is 4 + 7 + 0 = 11; a permission created without a pushvalue costs
        // 0.
        assertEquals(11f, service.getAuthorityPushvalue(Arrays.asList(cheap, dear, free)), 0f);
        assertEquals(0f, service.getAuthorityPushvalue(free), 0f);

        // Paying for cheap and free takes 4 from the payer (10 - 4 = 6) and adds 4 to the
        // creator's pushvalue.
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.consumePushvalue(payer, Arrays.asList(cheap, free), 2660).intValue());
        assertEquals(6f, pushIntegralService.getSysUserPush(payer).getSysUsersPushvalue().getPushintegral(), 0f);
        assertEquals(4f, pushIntegralService.getSysUserPush(creator).getSysUsersPushvalue().getPushvalue(), 0f);
        // Two records for cheap: the payer's with kind 2 and 4 points, and the creator's with kind
        // 1 and the item 2660.
        List<SysUsersConsumeRecord> records = consumeRecordMapper.selectList(new EntityWrapper<SysUsersConsumeRecord>().eq("aid", cheap));
        assertEquals(2, records.size());
        assertTrue(records.stream().anyMatch(r -> r.getUserid() == payer && r.getKind() == 2 && r.getPushintegral() == 4f));
        assertTrue(records.stream().anyMatch(r -> r.getUserid() == creator && r.getKind() == 1 && r.getItemid() == 2660));

        // dear costs 7 and the payer has 6, so the call answers 21102, changes no balance and
        // writes no record.
        assertEquals(21102, service.consumePushvalue(payer, Collections.singletonList(dear), 2660).intValue());
        assertEquals(6f, pushIntegralService.getSysUserPush(payer).getSysUsersPushvalue().getPushintegral(), 0f);
        assertEquals(0, consumeRecordMapper.selectCount(new EntityWrapper<SysUsersConsumeRecord>().eq("aid", dear)).intValue());
    }

    @Test
    public void anApplicationAgreedToPutsTheApplicantOnThePrivateWhiteList() {
        long owner = user("o" + n), applicant = user("a" + n);
        long aid = authority(0, owner, 0f);
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.applyAuthority(aid, applicant, 1, "").getCode().intValue());
        // The application becomes a type 2640 message to the owner, from the applicant, with
        // module type 30212.
        SysMessage asked = sysMessageMapper.selectList(new EntityWrapper<SysMessage>().eq("targetid", aid).eq("type", 2640)).get(0);
        assertEquals("权限申请", asked.getApplyinfo());
        assertEquals(owner, asked.getReciverid().longValue());
        assertEquals(applicant, asked.getCreator().longValue());
        assertEquals(30212, asked.getModuleType().intValue());

        // Result 1 agrees: the applicant ends up in the holder list of the private permission, the
        // request message records the owner as handler, and a 2641 receipt with the postscript
        // goes back to the applicant.
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, service.agreeApplyAuthority(aid, owner, asked.getId(), "ok", 1).getCode().intValue());
        assertEquals(Collections.singletonList(applicant), service.getUserIdList(aid));
        SysMessage handled = sysMessageMapper.selectById(asked.getId());
        assertEquals(owner, handled.getHandlers().longValue());
        assertEquals(1, handled.getResult().intValue());
        SysMessage receipt = sysMessageMapper.selectList(new EntityWrapper<SysMessage>().eq("targetid", aid).eq("type", 2641)).get(0);
        assertEquals(applicant, receipt.getReciverid().longValue());
        assertEquals("ok", receipt.getPostscript());

        // a refusal grants nothing; an unknown permission is reported, not thrown
        long other = authority(0, owner, 0f);
        service.applyAuthority(other, applicant, 1, "please");
        SysMessage second = sysMessageMapper.selectList(new EntityWrapper<SysMessage>().eq("targetid", other).eq("type", 2640)).get(0);
        service.agreeApplyAuthority(other, owner, second.getId(), "no", 2);
        assertTrue(service.getUserIdList(other).isEmpty());
        // An unknown permission id answers 3351.
        assertEquals(Constant.INTERFACE_STATUS_CODE_3351, service.applyAuthority(-n, applicant, 1, "").getCode().intValue());
    }

    @Test
    public void aTongluApplicationReachesTheTaskCreatorAndItsAgreementGrantsTheSender() {
        long owner = user("o" + n), sender = user("s" + n), applicant = user("a" + n);
        Resourcelibrary res = new Resourcelibrary().setTitle("task" + n).setRestype(1).setCreator(owner);
        resourcelibraryMapper.insert(res);
        // A task with the resource's title and the owner as creator is what routes the request to
        // the owner.
        taskInfoMapper.insert(new SysUsersTaskInfo().setProjectname("task" + n).setCreator(owner));
        // The request names the sender and records the applicant's id in by1.
        service.applyAuthorityForTonglu(res.getId(), sender, applicant, "");
        SysMessage asked = sysMessageMapper.selectList(new EntityWrapper<SysMessage>().eq("targetid", res.getId()).eq("type", 2640)).get(0);
        assertEquals("私密权限申请", asked.getResultmark());
        assertEquals(String.valueOf(applicant), asked.getBy1());
        assertEquals(owner, asked.getReciverid().longValue());

        long aid = authority(0, owner, 0f);
        // Agreeing under a separate permission with this message grants the sender, not the
        // applicant, and sends one receipt targeting the resource.
        service.agreeApplyAuthority(aid, owner, asked.getId(), "ok", 1);
        assertEquals(Collections.singletonList(sender), service.getUserIdList(aid));
        assertEquals(1, sysMessageMapper.selectCount(new EntityWrapper<SysMessage>().eq("targetid", res.getId()).eq("type", 2641)).intValue());
    }

    @Test
    public void identityDataIsMaskedReversibly() {
        // encryption is its own inverse: masking the masked text gives the original back.
        String masked = service.encryption("330102199001011234");
        assertFalse(masked.contains("3301"));
        assertEquals("330102199001011234", service.encryption(masked));

        SysUsersInfo info = new SysUsersInfo().setUserid(n).setCardno("card" + n).setDetailaddress("addr" + n);
        sysUsersInfoMapper.insert(info);
        // Afterwards this row's cardno and detailaddress equal encryption of their former values.
        service.encryptionAuthInfo();
        SysUsersInfo after = sysUsersInfoMapper.selectById(info.getId());
        assertEquals(service.encryption("addr" + n), after.getDetailaddress());
        assertEquals(service.encryption("card" + n), after.getCardno());
    }

    private long user(String name) {
        // The mobile is "1" plus the last ten digits of n; the returned userid is the one the
        // mapper generated.
        SysUsers u = new SysUsers().setUsername(name).setMobile("1" + n % 10000000000L).setComefrom("n" + n).setIsenabled(1);
        sysUsersMapper.insert(u);
        return u.getUserid();
    }

    private UserModel member(long userid) {
        UserModel m = new UserModel();
        m.setUserid(userid);
        return m;
    }

    /**
     * Builds a group with the given members and returns what createAuthorityGroup gives back,
     * which the tests use for its id.
     */
    private AuthorityGroupModel group(long creator, long... members) {
        AuthorityGroupModel g = new AuthorityGroupModel();
        g.setAuthname("group" + n);
        g.setAuthstatus(1);
        g.setCreator(creator);
        g.setUserlist(Arrays.stream(members).mapToObj(this::member).collect(Collectors.toList()));
        return service.createAuthorityGroup(g, creator);
    }

    private int memberState(long gid, long userid) {
        // isenabled of the first membership row: 1 enabled, 2 after removal, as the group test
        // asserts.
        return groupuserMapper.selectList(new EntityWrapper<Cloudauthoritygroupuser>().eq("gid", gid).eq("userid", userid)).get(0).getIsenabled();
    }

    /**
     * After createAuthority fills in the id, the name is changed to "auth"+id by SQL, so view
     * tests can expect that name.
     */
    private long authority(int ispublic, long creator, float pushvalue) {
        Cloudauthority c = new Cloudauthority().setAuthname("auth").setIspublic(ispublic).setCreator(creator).setPushvalue(pushvalue);
        service.createAuthority(c);
        c.setAuthname("auth" + c.getId());
        jdbc.update("UPDATE cloudauthority SET authname = ? WHERE id = ?", c.getAuthname(), c.getId());
        return c.getId();
    }

    /**
     * The map has the shape updateAuthority reads: a Cloudauthority under "authority", user models
     * under "user" and groups under "group".
     */
    private Map<String, Object> authorityMap(long aid, int ispublic, List<Long> users, List<AuthorityGroupModel> groups) {
        Map<String, Object> map = new HashMap<>();
        map.put("authority", new Cloudauthority().setId(aid).setAuthname("auth" + n).setIspublic(ispublic));
        map.put("user", users.stream().map(this::member).collect(Collectors.toList()));
        map.put("group", groups);
        return map;
    }

    /**
     * Pass null for whichever of userid and gid does not apply.
     */
    private void link(long cid, Long userid, Long gid, int typecode) {
        authoGroupLkMapper.insert(new AuthoGroupLk().setCid(cid).setUserid(userid).setGid(gid).setTypecode(typecode));
    }

    private void function(long cid, long userid, int functioncode, int typecode) {
        functionMapper.insert(new SysUserAuthorityFunction().setCid(cid).setUserid(userid).setFunctioncode(functioncode).setTypecode(typecode));
    }

    private void typeentry(String typename, int itemvalue, int issetup) {
        typeentryMapper.insert(new Typeentry().setTypename(typename).setItemkey("k" + itemvalue).setItemvalue(itemvalue)
                .setTcname("t" + itemvalue).setIssetup(issetup).setIsactive(1));
    }

    /**
     * Ties a resource, section type and code to permission cid; a code equal to the section stands
     * for the section itself.
     */
    private void rescloud(long resid, long restype, long rescode, long cid) {
        Rescloudauthority r = new Rescloudauthority();
        r.setResid(resid);
        r.setRestype(restype);
        r.setRescode(rescode);
        r.setCid(cid);
        rescloudauthorityMapper.insert(r);
    }
}
