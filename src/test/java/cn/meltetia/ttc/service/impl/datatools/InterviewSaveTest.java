/*
 * Tests how the service saves interviews and companies: a new interview with its company, resource
 * and labels; edits; repeat interviews of a known company; creator checks; common import; union
 * and mentor entries; two pages of node 330122000 for demands and products; and other-info
 * records. model() builds an interview model around a new organisation, and resource() fetches the
 * first resource with a given title and node. Most tests save with page code 1000003 and then read
 * the company, the resourcelibrary rows, the repository copy found by snowflake id, and the link
 * tables. The class is @Transactional, so rows are rolled back after each test.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.ConnectionotherinfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.Connectionotherinfo;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.repository.ResourceRepository;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class InterviewSaveTest extends InterviewFixture {

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ResourceRepository resourceRepository;
    @Autowired
    private LabelIntelligentCommonInfoMapper commonInfoMapper;
    @Autowired
    private ConnectionotherinfoMapper otherinfoMapper;
    @Autowired
    private CompanyTechrequirementLkMapper techrequirementLkMapper;

    /**
     * The organisation has no id, and its code and about text derive from its name. For "org" + n,
     * the code is "codeorg" + n, which the import test expects back.
     */
    private ConnectioninfoModel model(String orgName, long orgtype, long userid) {
        OrganizationInfo org = new OrganizationInfo();
        org.setName(orgName);
        org.setOrgtype(orgtype);
        org.setOrgcode("code" + orgName);
        org.setAbout("about " + orgName);
        UserModel user = new UserModel();
        user.setUserid(userid);
        ConnectioninfoModel model = new ConnectioninfoModel();
        model.setOrganizationInfo(org);
        model.setUserModel(user);
        model.setTitle(orgName);
        model.setTemplettype(1);
        return model;
    }

    /**
     * get(0) throws when no resource has the title and node, so each call also asserts that the
     * resource exists.
     */
    private Resourcelibrary resource(String title, String node) {
        return resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", title).eq("comefrom", node)).get(0);
    }

    @Test
    public void aNewInterviewSavesTheCompanyItsResourceLinksAndLabelsAndRefusesASecondCompanyOfThatName() {
        String node = node(null);
        long user = user("u" + n);
        // A category label on this node with parent 0; its name appears in the organisation
        // content and must come back as a label.
        LabelIntelligentCommonInfo category = new LabelIntelligentCommonInfo();
        category.setName("智造" + n);
        category.setNode(Long.valueOf(node));
        category.setParentid(0L);
        category.setBy1("category");
        commonInfoMapper.insert(category);
        ConnectioninfoModel model = model("org" + n, 10104L, user);
        model.setOrgcontent("一家做智造" + n + "的企业");
        // Two extra labels are given as one comma-separated string.
        model.setCompanyplabelname("甲" + n + ",乙" + n);

        ResultModel result = new ResultModel();
        // The passed ResultModel receives any refusal message, and a null info means the save went
        // through.
        ConnectioninfoModel saved = service.insertOrUpdate(model, node, 1000003L, result);

        assertNull(result.getInfo());
        Connectioninfo conn = connectioninfoMapper.selectById(saved.getId());
        assertEquals(node, conn.getNode());
        assertEquals(Long.valueOf(user), conn.getCreator());
        OrganizationInfo org = organizationInfoMapper.getOrgListByNode("org" + n, node).get(0);
        // The organisation's region is set to the node id.
        assertEquals(Long.valueOf(node), org.getRegionid());
        assertEquals(1, count("conn_org_lk WHERE connid = ? AND orgid = ?", conn.getId(), org.getId()));
        Resourcelibrary res = resource("org" + n, node);
        assertEquals(Integer.valueOf(6), res.getRestype());
        // The repository copy of the resource has the organisation's about text as its summary.
        assertEquals("about org" + n, resourceRepository.findOne(res.getSnowflakeid()).getSummary());
        assertEquals(res.getId().longValue(), service.getResidByOid(org.getId(), 30030));
        // The interview links to the company resource with itself as linkid and linkcode 30003.
        assertEquals(1, count("res_dt_lk WHERE resid = ? AND connid = ? AND linkid = ? AND linkcode = 30003",
                res.getId(), conn.getId(), conn.getId()));
        // Labels are stored against the resource id as text: the category found in the content
        // plus the two given labels.
        assertEquals(new TreeSet<>(Arrays.asList("智造" + n, "乙" + n, "甲" + n)), new TreeSet<>(jdbc.queryForList(
                "SELECT labelname FROM label_intelligent_connection WHERE backup = ?", String.class, String.valueOf(res.getId()))));
        assertEquals(1, count("sys_users_consume_record WHERE userid = ? AND itemid = 2647", user));

        ResultModel again = new ResultModel();
        // A second company with the same name in the node is refused with the fixed message;
        // nothing is stored, so the model comes back without an id.
        ConnectioninfoModel refused = service.insertOrUpdate(model("org" + n, 10104L, user), node, 1000003L, again);
        assertEquals("企业名称已存在", again.getInfo());
        assertNull(refused.getId());
        assertEquals(1, count("connectioninfo WHERE node = ?", node));
    }

    @Test
    public void editingAnInterviewUpdatesTheCompanyAndReindexesItsResource() {
        String node = node(null);
        long user = user("u" + n);
        // This overload takes a text argument instead of a ResultModel; the first save passes an
        // empty one and the edit passes the fixed text.
        ConnectioninfoModel model = service.insertOrUpdate(model("org" + n, 10104L, user), node, 1000003L, "");
        Resourcelibrary before = resource("org" + n, node);

        model.getOrganizationInfo().setAbout("changed " + n);
        service.insertOrUpdate(model, node, 1000003L, "编辑走访");

        assertEquals("changed " + n, organizationInfoMapper.selectById(model.getOrganizationInfo().getId()).getAbout());
        Resourcelibrary after = resource("org" + n, node);
        // The edit updates the existing resource rather than adding one. Both the table and the
        // repository copy get the new summary.
        assertEquals(before.getId(), after.getId());
        assertEquals("changed " + n, after.getSummary());
        assertEquals("changed " + n, resourceRepository.findOne(before.getSnowflakeid()).getSummary());
        // After the edit the interview's org content is an empty string, even though the test
        // never set it.
        assertEquals("", connectioninfoMapper.selectById(model.getId()).getOrgcontent());
    }

    @Test
    public void aSecondInterviewOfAKnownCompanyLinksToItsResource() {
        String node = node(null);
        long user = user("u" + n);
        ConnectioninfoModel first = service.insertOrUpdate(model("org" + n, 10104L, user), node, 1000003L, "");
        Resourcelibrary res = resource("org" + n, node);

        ConnectioninfoModel byId = model("org" + n, 10104L, user);
        // The second interview names the company by its id; the third gives only the same name and
        // code.
        byId.getOrganizationInfo().setId(first.getOrganizationInfo().getId());
        byId.getOrganizationInfo().setAbout("by id " + n);
        byId = service.insertOrUpdate(byId, node, 1000003L, "");
        ConnectioninfoModel byCode = service.insertOrUpdate(model("org" + n, 10104L, user), node, 1000003L, "");

        assertEquals(1, count("resourcelibrary WHERE title = ? AND comefrom = ?", "org" + n, node));
        // There is still one resource, and it now has the summary sent with the id-based
        // interview.
        assertEquals("by id " + n, resource("org" + n, node).getSummary());
        assertEquals(first.getOrganizationInfo().getId(), byCode.getOrganizationInfo().getId());
        assertEquals(1, count("res_dt_lk WHERE connid = ? AND resid = ?", byId.getId(), res.getId()));
        assertEquals(1, count("res_dt_lk WHERE connid = ? AND resid = ?", byCode.getId(), res.getId()));
        // Three conn_org_lk rows: one for each interview of the company.
        assertEquals(3, count("conn_org_lk WHERE orgid = ?", first.getOrganizationInfo().getId()));
    }

    @Test
    public void onlyTheCreatorOrAMemberMayEditACompany() {
        String node = node(null);
        long creator = user("c" + n);
        ConnectioninfoModel model = service.insertOrUpdate(model("org" + n, 10104L, creator), node, 1000003L, "");
        OrganizationInfo org = organizationInfoMapper.selectById(model.getOrganizationInfo().getId());

        org.setName("stranger" + n);
        // Another user's update is ignored, so the name stays as it was.
        service.update(org, node, user("s" + n));
        assertEquals("org" + n, organizationInfoMapper.selectById(org.getId()).getName());

        org.setName("renamed" + n);
        // A region of 0 is replaced with the node id when the creator saves.
        org.setRegionid(0L);
        service.update(org, node, creator);
        OrganizationInfo stored = organizationInfoMapper.selectById(org.getId());
        assertEquals("renamed" + n, stored.getName());
        assertEquals(Long.valueOf(node), stored.getRegionid());
        Resourcelibrary res = resource("renamed" + n, node);
        // The resource is found under the new title, and its repository copy has that title too.
        assertEquals("renamed" + n, resourceRepository.findOne(res.getSnowflakeid()).getTitle());
    }

    @Test
    public void theCommonImportCopiesTheContactFieldsOntoTheCompanyOfThatName() {
        String node = node(null);
        OrganizationInfo org = org("org" + n, 10104L, null);
        // The about text set here must survive the import; the model's own about text differs.
        org.setAbout("kept");
        organizationInfoMapper.updateById(org);
        service.insertOrgNodeLk(node, org.getId());
        ConnectioninfoModel model = model("org" + n, 10104L, 0L);
        OrganizationInfo imported = model.getOrganizationInfo();
        imported.setWebsite("w" + n);
        imported.setDetailaddress("a" + n);
        imported.setPostalcode("p" + n);
        imported.setContact("c" + n);
        imported.setContactnum("t" + n);
        imported.setEmail("e" + n);

        // Copies the code and contact fields onto the company with the model's name. The second
        // call names no existing company and must not create one.
        service.updateCommonImportProgram(model, node);
        service.updateCommonImportProgram(model("nobody" + n, 10104L, 0L), node);

        OrganizationInfo stored = organizationInfoMapper.selectById(org.getId());
        assertEquals(Arrays.asList("codeorg" + n, "w" + n, "a" + n, "p" + n, "c" + n, "t" + n, "e" + n, "kept"),
                Arrays.asList(stored.getOrgcode(), stored.getWebsite(), stored.getDetailaddress(), stored.getPostalcode(),
                        stored.getContact(), stored.getContactnum(), stored.getEmail(), stored.getAbout()));
        assertEquals(0, count("organization_info WHERE name = ?", "nobody" + n));
    }

    /**
     * Every member becomes a map whose "content" is the member's name, all inside one inner list.
     * The model's organisation name becomes the affiliated organisation.
     */
    private ConnectioninfoModel unionOrMentor(String title, long user, Object... members) {
        ConnectioninfoModel model = model("affiliated" + n, 10104L, user);
        model.setTitle(title);
        model.setContent("content of " + title);
        model.setCreator(user);
        List<Object> list = new ArrayList<>();
        for (Object member : members) {
            list.add(Collections.singletonMap("content", member));
        }
        model.setOrganizationInfoList(Collections.singletonList(list));
        return model;
    }

    /**
     * Reads a class's stored infocount, which the union and mentor tests compare before and after.
     */
    private int infocount(long id) {
        return jdbc.queryForObject("SELECT infocount FROM coninfo_classification WHERE id = ?", Integer.class, id);
    }

    @Test
    public void aUnionEntryCreatesTheUnionWithItsMembersAndCountsItOnce() {
        String node = node(null);
        // Gives the node the active class 9115, which the new resource must be related to.
        jdbc.update("INSERT INTO node_classification_lk (node, claid, isactive) VALUES (?, 9115, 1)", node);
        long user = user("u" + n);
        OrganizationInfo member = org("member" + n, 10105L, user);
        service.insertOrgNodeLk(node, member.getId());
        // infocount of class 11500 is read first, because existing rows may already count.
        int before = infocount(11500);

        // One member already exists in the node and the other is new, so the union covers both the
        // match and the creation paths.
        service.setTemplettype18(unionOrMentor("union" + n, user, "member" + n, "new" + n), node);

        OrganizationInfo union = organizationInfoMapper.getOrgListByNode("union" + n, node).get(0);
        OrganizationInfo created = organizationInfoMapper.getOrgListByNode("new" + n, node).get(0);
        assertEquals(Long.valueOf(10104), union.getOrgtype());
        // Members are linked in the order given: the existing member first, then the one just
        // created.
        assertEquals(Arrays.asList(member.getId(), created.getId()), jdbc.queryForList(
                "SELECT otherorg FROM union_org_lk WHERE unionorg = ? ORDER BY id", Long.class, union.getId()));
        Resourcelibrary res = resource("union" + n, node);
        assertEquals(Integer.valueOf(43), res.getRestype());
        assertEquals("affiliated" + n, res.getAffiliatedorg());
        // The existing member's resource has restype 7, and the created member's resource points
        // at its new organisation.
        assertEquals(Integer.valueOf(7), resource("member" + n, node).getRestype());
        assertEquals(created.getId(), resource("new" + n, node).getOid());
        assertEquals(1, count("resourceclassrelation WHERE resid = ? AND claid = 9115", res.getId()));
        assertEquals(before + 1, infocount(11500));

        // Calling again with no members updates the content in the repository. It adds no resource
        // and leaves the count unchanged, so only the first call counted.
        service.setTemplettype18(unionOrMentor("union" + n, user), node);
        assertEquals("content of union" + n, resourceRepository.findOne(res.getSnowflakeid()).getContent());
        assertEquals(1, count("resourcelibrary WHERE title = ? AND restype = 43", "union" + n));
        assertEquals(before + 1, infocount(11500));
    }

    @Test
    public void aMentorEntryAddsAResourceOnEveryCall() {
        String node = node(null);
        jdbc.update("INSERT INTO node_classification_lk (node, claid, isactive) VALUES (?, 9115, 1)", node);
        long user = user("u" + n);
        int before = infocount(11501);

        // Two identical calls make two mentor resources, but they share a single affiliated
        // organisation.
        service.setTemplettype20(unionOrMentor("mentor" + n, user), node);
        service.setTemplettype20(unionOrMentor("mentor" + n, user), node);

        OrganizationInfo org = organizationInfoMapper.getOrgListByNode("affiliated" + n, node).get(0);
        assertEquals(2, count("resourcelibrary WHERE title = ? AND restype = 44 AND oid = ?", "mentor" + n, org.getId()));
        assertEquals(1, count("organization_info WHERE name = ?", "affiliated" + n));
        // Each mentor call raises infocount of class 11501 by one.
        assertEquals(before + 2, infocount(11501));

        // under a classified parent the entry is related to both classes
        String child = node(node);
        jdbc.update("INSERT INTO node_classification_lk (node, claid, isactive) VALUES (?, 9116, 1)", child);
        service.setTemplettype20(unionOrMentor("mentor" + n, user), child);
        // The claids come back sorted: the parent's 9115, then the child's 9116.
        assertEquals(Arrays.asList(9115L, 9116L), jdbc.queryForList("SELECT claid FROM resourceclassrelation WHERE resid = ? ORDER BY claid",
                Long.class, resource("mentor" + n, child).getId()));
    }

    @Test
    public void aTongluDemandPageStoresTheDemandWithItsTypeAndFields() {
        String node = "330122000";
        long user = user("u" + n);
        OrganizationInfo org = org("org" + n, 10104L, user);
        service.insertOrgNodeLk(node, org.getId());
        // The interview already exists; the model reuses its id, and the page code and template
        // type select the demand path.
        Connectioninfo conn = conn(org, node, user, 4, 0);
        ConnectioninfoModel model = model("org" + n, 10104L, user);
        model.setId(conn.getId());
        model.setPagecode(1000027L);
        model.setTemplettype(4);
        RequestModel request = new RequestModel();
        request.setNode(node);
        request.setUserid(user);
        request.setRolePageTile("人才需求");
        // The values come as loosely typed map entries, such as a numeric string and integers, and
        // are converted when stored.
        Map<String, Object> data = new HashMap<>();
        data.put("techrequirementname", "demand" + n);
        data.put("capitalScale", "12.5");
        data.put("isstaysigncontract", 1);
        data.put("cooperationmodel", 7801);
        request.setData(data);

        service.insertTLDemand(model, request);
        // With template type 3 the second call stores nothing, so the name set for it never
        // appears.
        model.setTemplettype(3);
        data.put("techrequirementname", "ignored" + n);
        service.insertTLDemand(model, request);

        CompanyTechrequirementLk demand = techrequirementLkMapper.selectList(
                new EntityWrapper<CompanyTechrequirementLk>().eq("techrequirementname", "demand" + n)).get(0);
        // The demand gets techtype 5351 and is tied to the organisation, the interview and
        // linktype 30030.
        assertEquals(Integer.valueOf(5351), demand.getTechtype());
        assertEquals(org.getId(), demand.getCompanyid());
        assertEquals(conn.getId(), demand.getConnid());
        assertEquals(Integer.valueOf(30030), demand.getLinktype());
        // The string "12.5" is stored as the float 12.5.
        assertEquals(12.5f, demand.getCapitalScale(), 0);
        // The flag 1 is stored as the fixed text asserted, and cooperation model 7801 as the
        // string "7801".
        assertEquals("是", demand.getIsstaysigncontract());
        assertEquals("7801", demand.getCooperationmodel());
        assertNotNull(resource("demand" + n, node));
        assertEquals(0, count("company_techrequirement_lk WHERE techrequirementname = ?", "ignored" + n));
    }

    /**
     * One row of the page data under parent page code 1000027, with restype "30016"; pagecode and
     * title decide whether it becomes a product.
     */
    private static Map<String, Object> productRow(Object pagecode, String title, String content) {
        Map<String, Object> row = new HashMap<>();
        row.put("pagecode", pagecode);
        row.put("parentpagecode", 1000027);
        row.put("restype", "30016");
        row.put("title", title);
        row.put("content", content);
        return row;
    }

    @Test
    public void onlyTheProductNameRowsOfTheTongluPageBecomeProducts() {
        OrganizationInfo org = org("org" + n, 10104L, null);
        RequestModel request = new RequestModel();
        request.setOrgid(org.getId());
        request.setUserid(7L);
        // Three groups: a product-name row on page 1000036, an intro row on the same page, and a
        // product-name row on page 1000035.
        request.setData(Arrays.asList(
                Collections.singletonList(productRow(1000036, "产品名称", "p" + n)),
                Collections.singletonList(productRow(1000036, "产品简介", "intro" + n)),
                Collections.singletonList(productRow(1000035, "产品名称", "other" + n))));

        service.insertTLProduct(request);

        // Only the first row becomes a product, stored for the organisation with linktype 30030
        // and the request's user as creator.
        assertEquals(Collections.singletonList("p" + n), jdbc.queryForList(
                "SELECT productname FROM company_product_lk WHERE companyid = ? AND linktype = 30030 AND creator = 7",
                String.class, org.getId()));
    }

    @Test
    public void otherInfoTakesTheCompanyNameAndItsPictures() {
        OrganizationInfo org = org("org" + n, 10104L, null);
        Connectionotherinfo info = new Connectionotherinfo();
        info.setCompanyid(org.getId());
        info.setOrgname("typed");
        info.setInterviewdetail("first");
        info.setImagelists("[{\"photoName\":\"p" + n + ".png\",\"isenabled\":1}]");

        // The first call inserts and sets the id on info, so the second call updates that row.
        service.insertOrUpdateOtherInfo(info);
        // Null pictures on the second call add none; the single picture comes from the first call.
        info.setImagelists(null);
        info.setInterviewdetail("second");
        service.insertOrUpdateOtherInfo(info);

        Connectionotherinfo stored = otherinfoMapper.selectById(info.getId());
        // The typed name is replaced with the organisation's name.
        assertEquals("org" + n, stored.getOrgname());
        assertEquals("second", stored.getInterviewdetail());
        assertEquals(1, count("connectionotherinfo WHERE companyid = ?", org.getId()));
        // The picture is stored once under module 3760, keyed by the record's id.
        assertEquals(1, count("system_picture WHERE infoid = ? AND moduleid = 3760 AND photo_name = ?", info.getId(), "p" + n + ".png"));
        assertTrue(info.getId() > 0);
    }
}
