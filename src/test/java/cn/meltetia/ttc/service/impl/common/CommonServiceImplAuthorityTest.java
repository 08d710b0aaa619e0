/*
 * Exercises the permission side of the common service: the default column permissions for a new
 * resource, the rows insertAuthority writes, whether a manager's rights reach a given user,
 * blanking of hidden fields, and grouping users by the initial of their name. Records are inserted
 * through the MyBatis-Plus mappers and read back through the same mappers with EntityWrapper
 * filters. Ids are derived from the nano clock, and the class-level transaction keeps the writes
 * from lasting past each test.
 */
package cn.meltetia.ttc.service.impl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.AuthoGroupLkMapper;
import cn.meltetia.ttc.dao.CloudauthorityMapper;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.AuthoGroupLk;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.authority.AuthorityGroupModel;
import cn.meltetia.ttc.model.common.IMRelationModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.user.UserModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class CommonServiceImplAuthorityTest extends ContextTest {

    @Autowired
    private CommonServiceImpl service;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private RescloudauthorityMapper rescloudauthorityMapper;
    @Autowired
    private CloudauthorityMapper cloudauthorityMapper;
    @Autowired
    private AuthoGroupLkMapper authoGroupLkMapper;
    @Autowired
    private JdbcTemplate jdbc;

    private final long n = System.nanoTime();

    @Test
    public void aNewRecordGetsItsOwnAndItsPrivateColumnsPermissions() {
        // Reduced below 10^9, and the related ids follow it: n = 12345678901234 gives creator
        // 678901234, reader 678901235 and group 678901236.
        long creator = n % 1000000000L, reader = creator + 1, group = creator + 2;
        // the private columns of a resource (data.sql: contact, phone, e-mail) get an entry each, the public ones none
        Map<String, Object> defaults = service.getObjectDefalutAuthority("resourcelibrary", creator);
        // The map is keyed by column code as a string; code 3000101 stands for a public column and
        // must be absent.
        assertTrue(defaults.keySet().containsAll(Arrays.asList("35002", "35003", "35013")));
        assertFalse(defaults.containsKey("3000101"));

        // Inserted before insertAuthority so that the mapper fills in r's id, which the permission
        // rows are keyed on. The second test shows that a record without an id gets no rows.
        Resourcelibrary r = new Resourcelibrary().setTitle("auth" + n).setRestype(1).setCreator(creator);
        resourcelibraryMapper.insert(r);
        // The default map is passed back unchanged, so each private column should get its own row.
        r.setMap(defaults);
        r.setIspublic(1);
        r.setAuthorityname("资源" + n);
        r.setUserlist(Collections.singletonList(user(reader)));
        AuthorityGroupModel g = new AuthorityGroupModel();
        g.setId(group);
        r.setAuthoritygroup(Collections.singletonList(g));
        service.insertAuthority(r);

        // Rescode 30001 is the record's own permission and the 35xxx codes are its columns, each
        // mapped to a cloudauthority id. toMap throws on a duplicate rescode, so this also
        // requires one row per code.
        List<Rescloudauthority> rows = rescloudauthorityMapper.selectList(new EntityWrapper<Rescloudauthority>().eq("resid", r.getId()).eq("restype", 30001));
        Map<Long, Long> cidByCode = rows.stream().collect(Collectors.toMap(Rescloudauthority::getRescode, Rescloudauthority::getCid));
        assertTrue(cidByCode.keySet().containsAll(Arrays.asList(30001L, 35002L, 35003L, 35013L)));
        long own = cidByCode.get(30001L);
        assertEquals("资源" + n, cloudauthorityMapper.selectById(own).getAuthname());
        assertEquals(1, cloudauthorityMapper.selectById(own).getIspublic().intValue());
        List<AuthoGroupLk> links = authoGroupLkMapper.selectList(new EntityWrapper<AuthoGroupLk>().eq("cid", own));
        // A 0 turns up among both the user ids and the group ids, so the links for the reader and
        // for the group do not all carry both a user and a group.
        assertEquals(new HashSet<>(Arrays.asList(reader, 0L)), links.stream().map(AuthoGroupLk::getUserid).collect(Collectors.toSet()));
        assertEquals(new HashSet<>(Arrays.asList(0L, group)), links.stream().map(AuthoGroupLk::getGid).collect(Collectors.toSet()));
        // A column permission stays non-public even though the record's ispublic is 1, and it
        // takes the column's label as its name.
        assertEquals(0, cloudauthorityMapper.selectById(cidByCode.get(35003L)).getIspublic().intValue());
        assertEquals("联系电话", cloudauthorityMapper.selectById(cidByCode.get(35003L)).getAuthname());
    }

    @Test
    public void aPublicRecordKeepsOnlyItsColumnPermissionsAndAnUnsavedOneGetsNone() {
        long creator = n % 1000000000L;
        Resourcelibrary open = new Resourcelibrary().setTitle("open" + n).setRestype(1).setCreator(creator);
        resourcelibraryMapper.insert(open);
        open.setMap(service.getObjectDefalutAuthority("resourcelibrary", creator));
        // With ispublic 2, the record's own permission row (30001) is left out, but the column
        // rows are still written.
        open.setIspublic(2);
        service.insertAuthority(open);
        Set<Long> codes = rescloudauthorityMapper.selectList(new EntityWrapper<Rescloudauthority>().eq("resid", open.getId()).eq("restype", 30001))
                .stream().map(Rescloudauthority::getRescode).collect(Collectors.toSet());
        assertFalse(codes.contains(30001L));
        assertTrue(codes.contains(35002L));

        // This record is never inserted, so its id is null. insertAuthority must then write
        // nothing, which the table count taken before and after checks.
        Resourcelibrary unsaved = new Resourcelibrary().setTitle("none" + n).setCreator(creator);
        unsaved.setIspublic(1);
        int before = rescloudauthorityMapper.selectCount(null);
        service.insertAuthority(unsaved);
        assertEquals(before, rescloudauthorityMapper.selectCount(null).intValue());
    }

    @Test
    public void managersHiddenFieldsAndUserInitials() {
        long me = n % 1000000000L, org = me + 5, member = me + 6;
        // Only member gets a user-info row in org (authenstatus 5102). me + 7 has no row, so the
        // manager's rights must not reach it.
        jdbc.update("INSERT INTO sys_users_info (userid, orgid, authenstatus) VALUES (?, ?, 5102)", member, org);
        assertTrue(service.effectManager(me, org, me));
        assertTrue(service.effectManager(me, org, member));
        assertFalse(service.effectManager(me, org, me + 7));

        InfoUnitModel unit = new InfoUnitModel();
        unit.setContent("秘密");
        unit.setSort(4);
        // String fields blank to "" and numeric fields to 0. A Date field is set to the current
        // time rather than left null, as the checks below show.
        service.hiddenObject(unit, "content");
        service.hiddenObject(unit, "sort");
        assertEquals("", unit.getContent());
        assertEquals(0, unit.getSort().intValue());
        Resourcelibrary r = new Resourcelibrary().setVisitcount(9L);
        service.hiddenObject(r, "visitcount");
        service.hiddenObject(r, "createtime");
        assertEquals(0L, r.getVisitcount().longValue());
        assertNotNull(r.getCreatetime());
        // A one-minute window leaves room for a slow run.
        assertTrue(r.getCreatetime().getTime() > new Date().getTime() - 60000);

        // 张三 groups under its pinyin initial Z and bob under upper-case B. The empty name and the
        // name starting with a digit go under #, where the empty one is listed by its mobile
        // number.
        List<IMRelationModel> groups = service.transferUserList(Arrays.asList(named("张三"), named("bob"), named(""), named("1号")));
        Map<String, List<String>> byInitial = groups.stream().collect(Collectors.toMap(IMRelationModel::getUserUpper,
                m -> m.getUserlist().stream().map(UserModel::getUsername).collect(Collectors.toList())));
        assertEquals(Collections.singletonList("张三"), byInitial.get("Z"));
        assertEquals(Collections.singletonList("bob"), byInitial.get("B"));
        assertEquals(new HashSet<>(Arrays.asList("13800000000", "1号")), new HashSet<>(byInitial.get("#")));
        // Every group built here has type 3.
        assertTrue(groups.stream().allMatch(m -> m.getType() == 3));
    }

    private UserModel user(long userid) {
        UserModel u = new UserModel();
        u.setUserid(userid);
        return u;
    }

    private UserModel named(String name) {
        UserModel u = new UserModel();
        u.setUsername(name);
        // Every user gets the same mobile, which is what the empty-name entry shows under #.
        u.setMobile("13800000000");
        return u;
    }
}
