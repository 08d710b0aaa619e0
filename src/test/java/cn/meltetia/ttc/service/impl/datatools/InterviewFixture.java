/*
 * Base class for the interview tests. It injects the service and a JdbcTemplate and provides
 * builders that insert a node, a user, an organisation and an interview record with its links,
 * then return the new id or entity. conn reads the organisation's generated id, so the
 * organisation must be inserted first. count runs a COUNT over any table and WHERE clause that a
 * test passes in.
 */
package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.NoderelationMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.Noderelation;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.SysUsers;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.concurrent.atomic.AtomicLong;

/** Rows the interview tests build on: nodes, users, organisations and their interview records. */
public abstract class InterviewFixture extends ContextTest {

    @Autowired
    protected InterviewDataEntryServiceImpl service;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private NoderelationMapper noderelationMapper;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    protected OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    protected ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;
    @Autowired
    private ResDtLkMapper resDtLkMapper;

    /**
     * The counter is static, so every fixture subclass in one JVM draws from it and node ids never
     * repeat within a run. It is seeded from the clock modulo 100000000, then multiplied by 10.
     * For example, a time ending in 12345678 gives 123456780, and the first node id is then
     * "115123456781".
     */
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100000000L * 10);

    /** A unique text for names. */
    protected final String n = String.valueOf(System.nanoTime());

    /** A new node with a unique numeric id, below parent when one is given. */
    protected String node(String parent) {
        // The id stays all digits, so tests can pass it to Long.parseLong.
        String id = "115" + SEQ.incrementAndGet();
        Node node = new Node();
        node.setId(id);
        node.setName("node" + id);
        nodeMapper.insert(node);
        // A relation row is written only when a parent is given, so a node made with null has no
        // parent link.
        if (parent != null) {
            Noderelation relation = new Noderelation();
            relation.setId(id);
            relation.setParentid(parent);
            relation.setIsenabled(1);
            noderelationMapper.insert(relation);
        }
        return id;
    }

    protected long user(String name) {
        SysUsers user = new SysUsers();
        user.setUsername(name);
        user.setLoginname(name);
        user.setComefrom("0");
        sysUsersMapper.insert(user);
        // The userid is read from the entity after the insert, so it depends on the mapper filling
        // in the generated key.
        return user.getUserid();
    }

    protected OrganizationInfo org(String name, long orgtype, Long creator) {
        OrganizationInfo org = new OrganizationInfo();
        org.setName(name);
        org.setOrgtype(orgtype);
        org.setCreator(creator);
        organizationInfoMapper.insert(org);
        return org;
    }

    /** An interview record of the organisation (title = its name), linked to it and to resource resid. */
    protected Connectioninfo conn(OrganizationInfo org, String node, long creator, Integer templettype, long resid) {
        Connectioninfo conn = new Connectioninfo();
        // The title copies the organisation's name, which the detail test expects back as the page
        // title.
        conn.setTitle(org.getName());
        conn.setNode(node);
        conn.setCreator(creator);
        conn.setTemplettype(templettype);
        connectioninfoMapper.insert(conn);
        ConnOrgLk link = new ConnOrgLk();
        link.setConnid(conn.getId());
        link.setOrgid(org.getId());
        link.setCreator(creator);
        connOrgLkMapper.insert(link);
        // A resid of 0 means the record gets no resource link. Otherwise a res_dt_lk row with link
        // code 30003 points at the record through both connid and linkid.
        if (resid != 0) {
            ResDtLk dt = new ResDtLk();
            dt.setResid(resid);
            dt.setConnid(conn.getId());
            dt.setLinkid(conn.getId());
            dt.setLinkcode(30003);
            resDtLkMapper.insert(dt);
        }
        return conn;
    }

    protected int count(String sql, Object... args) {
        // The table and WHERE text are joined into the SQL as they are, and only the args are
        // bound, so the sql text must be written in the test itself.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + sql, Integer.class, args);
    }
}
