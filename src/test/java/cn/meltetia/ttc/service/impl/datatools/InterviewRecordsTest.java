/*
 * Tests the service's insertOrUpdate overloads that store the records attached to an interview:
 * one form per record table, plus rules for empty names, updates by id, creator-only edits,
 * execution times on history records, and task abutments. Each test creates a node, a user, an
 * organisation and an interview through the fixture helpers. It then passes entities built with
 * chained setters, sometimes together with a node, a user id or a task name. The outcome is
 * checked with count() queries and the mappers. The class is @Transactional, so all rows are
 * rolled back after each test.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.HistoryRecordMapper;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.CompanyAbutmentStatus;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.HistoryRecord;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class InterviewRecordsTest extends InterviewFixture {

    @Autowired
    private CompanyProductLkMapper productLkMapper;
    @Autowired
    private CompanyStaffInfoMapper staffInfoMapper;
    @Autowired
    private HistoryRecordMapper historyRecordMapper;
    @Autowired
    private SysUsersTaskInfoMapper taskInfoMapper;

    @Test
    public void eachCompanyRecordFormStoresItsRowAndTheResourceFormsTheirResource() {
        String node = node(null);
        long user = user("u" + n);
        OrganizationInfo org = org("org" + n, 10104L, user);
        long cid = conn(org, node, user, 1, 0).getId();
        Long oid = org.getId();
        // Pictures go to the declare form as a JSON array; the history record below takes a single
        // JSON object instead.
        String img = "[{\"photoName\":\"p" + n + ".png\",\"isenabled\":1}]";
        CompanyDeclareprojectLk declare = new CompanyDeclareprojectLk().setProjectname("dp" + n).setConnid(cid).setCreator(user);
        declare.setImages(img);
        HistoryRecord history = new HistoryRecord().setTaskName("h" + n).setTestIsexecute(1).setOfficialIsexecute(0).setCreator((int) user);
        history.setImages("{\"photoName\":\"f" + n + ".zip\"}");

        // table -> id of the row the form returned; a "+" marks the forms that also add a linked resource
        Map<String, Supplier<Long>> forms = new LinkedHashMap<>();
        forms.put("company_declareproject_lk", () -> service.insertOrUpdate(declare).getId());
        forms.put("company_year_multipleoptions_lk", () -> service.insertOrUpdate(
                new CompanyYearMultipleoptionsLk().setConnid(cid).setYvalue1("1").setCreator(user)).getId());
        forms.put("company_highleveltalents_lk+", () -> service.insertOrUpdate(new CompanyHighleveltalentsLk().setName("t" + n)
                .setConnid(cid).setCompanyid(oid).setRestype("8").setCreator(user), node).getId());
        forms.put("company_hignendproduct_lk", () -> service.insertOrUpdate(
                new CompanyHignendproductLk().setProductname("hp" + n).setConnid(cid).setCreator(user)).getId());
        forms.put("company_iur_lk", () -> service.insertOrUpdate(
                new CompanyIurLk().setCooperateschool("s" + n).setConnid(cid).setCreator(user)).getId());
        forms.put("company_product_lk", () -> service.insertOrUpdate(
                new CompanyProductLk().setProductname("p" + n).setConnid(cid).setCreator(user)).getId());
        forms.put("company_techrequirement_lk+", () -> service.insertOrUpdate(new CompanyTechrequirementLk()
                .setTechrequirementname("tr" + n).setConnid(cid).setCompanyid(oid).setCreator(user), node).getId());
        forms.put("company_intellectualproperty_lk", () -> service.insertOrUpdate(new CompanyIntellectualpropertyLk()
                .setIntellectualpropertyname("ip" + n).setConnid(cid).setCompanyid(oid).setCreator(user), node).getId());
        forms.put("company_abut_lk", () -> service.insertOrUpdate(
                new CompanyAbutLk().setTitle("ab" + n).setConnid(cid).setCompanyid(oid).setCreator(user), "task" + n, node).getId());
        forms.put("history_record", () -> service.insertOrUpdate(history).getId().longValue());
        forms.put("company_staff_info", () -> service.insertOrUpdate(
                new CompanyStaffInfo().setOrgname("st" + n).setConnid(cid).setCompanyid(oid).setCreator(user), user).getId());
        forms.put("company_researchfinding_lk+", () -> service.insertOrUpdate(new CompanyResearchfindingLk()
                .setResearchfindingname("rf" + n).setConnid(cid).setCompanyid(oid).setCreator(user), node).getId());
        forms.put("company_specialty_lk", () -> service.insertOrUpdate(
                new CompanySpecialtyLk().setSpecialtyname("sp" + n).setConnid(cid).setCreator(user), node).getId());
        forms.put("company_lab_lk", () -> service.insertOrUpdate(
                new CompanyLabLk().setUnivName("u" + n).setLabName("lab" + n).setConnid(cid).setCreator(user), node).getId());
        forms.put("company_project_lk+", () -> service.insertOrUpdate(new CompanyProjectLk().setProjectname("pj" + n)
                .setConnid(cid).setCompanyid(oid).setCreator(user), node).getId());
        forms.put("company_abutment_status", () -> service.insertOrUpdate(
                new CompanyAbutmentStatus().setConnid(cid).setCompanyid(oid).setStatus("1").setCreator(user), node).getId());

        forms.forEach((key, form) -> {
            // The marker is stripped to get the real table name, but key still decides whether the
            // resource link is checked.
            String table = key.replace("+", "");
            Long id = form.get();
            // Every table except history_record and company_project_lk must store linktype 30030
            // on the new row.
            String linktype = table.equals("history_record") || table.equals("company_project_lk") ? "" : " AND linktype = 30030";
            // The table name is passed as the assertion message, so a failure names the form that
            // broke.
            assertEquals(table, 1, count(table + " WHERE id = ?" + linktype, id));
            if (key.endsWith("+")) {
                // A marked form must leave one res_dt_lk link from this interview to its row,
                // pointing at a resource from this node. The linkcode must be the tablecode entry
                // named after the table.
                assertEquals(table, 1, count("res_dt_lk d JOIN resourcelibrary r ON r.id = d.resid WHERE d.connid = ? AND d.linkid = ?"
                        + " AND r.comefrom = ? AND d.linkcode = (SELECT itemvalue FROM typeentry WHERE typename = 'tablecode' AND tcname = ?)",
                        cid, id, node, table));
            }
        });
        // The intellectual property form also makes a resource titled with its name, even though
        // it has no marker.
        assertEquals(1, count("company_intellectualproperty_lk i JOIN resourcelibrary r ON r.title = i.intellectualpropertyname"
                + " WHERE i.connid = ? AND r.comefrom = ?", cid, node));
        // There are exactly four links for the interview, one per marked form, so the intellectual
        // property resource adds no res_dt_lk row.
        assertEquals(4, count("res_dt_lk WHERE connid = ?", cid));
        // This reads declare's id, which the service must have set during the loop; its picture is
        // stored under module 30218.
        assertEquals(1, count("system_picture WHERE infoid = ? AND moduleid = 30218", declare.getId()));
        // The history record's single picture becomes its file address, using the photo name.
        assertEquals("f" + n + ".zip", historyRecordMapper.selectById(history.getId()).getFileAddress());
        // Exactly one track_log row is expected for the user with the fixed url text, across all
        // fifteen forms.
        assertEquals(1, count("track_log WHERE url = '提交对接录入' AND userid = ?", user));
    }

    @Test
    public void formsWithoutANameStoreNothingAndFormsWithAnIdUpdate() {
        String node = node(null);
        long user = user("u" + n);
        OrganizationInfo org = org("org" + n, 10104L, user);
        long cid = conn(org, node, user, 1, 0).getId();

        // An empty project name stores nothing, and the returned entity has no id.
        assertNull(service.insertOrUpdate(new CompanyDeclareprojectLk().setProjectname("").setConnid(cid)).getId());
        // A tech requirement with no name at all is also skipped.
        assertNull(service.insertOrUpdate(new CompanyTechrequirementLk().setConnid(cid), node).getId());
        // A lab that has a university name but no lab name is not stored either.
        assertNull(service.insertOrUpdate(new CompanyLabLk().setUnivName("u" + n).setConnid(cid), node).getId());

        CompanyProductLk product = service.insertOrUpdate(new CompanyProductLk().setProductname("p" + n).setConnid(cid).setCreator(user));
        // Passing an existing id updates that row. The linktype of 1 is not kept, and the row
        // reads 30030 afterwards.
        service.insertOrUpdate(new CompanyProductLk().setId(product.getId()).setProductname("renamed" + n).setLinktype(1));
        assertEquals("renamed" + n, productLkMapper.selectById(product.getId()).getProductname());
        assertEquals(Integer.valueOf(30030), productLkMapper.selectById(product.getId()).getLinktype());
        // The update added no second row for the interview.
        assertEquals(1, count("company_product_lk WHERE connid = ?", cid));
    }

    @Test
    public void staffFiguresAreEditedOnlyByTheirCreatorAndHistoryTimesFollowTheFlags() {
        String node = node(null);
        long user = user("u" + n);
        OrganizationInfo org = org("org" + n, 10104L, user);
        long cid = conn(org, node, user, 1, 0).getId();
        CompanyStaffInfo staff = service.insertOrUpdate(new CompanyStaffInfo().setOrgname("st" + n).setConnid(cid)
                .setCompanyid(org.getId()).setCreator(user), user);

        // An edit sent with another user's id is ignored; the original name remains.
        service.insertOrUpdate(new CompanyStaffInfo().setId(staff.getId()).setOrgname("stranger" + n), user("s" + n));
        assertEquals("st" + n, staffInfoMapper.selectById(staff.getId()).getOrgname());
        service.insertOrUpdate(new CompanyStaffInfo().setId(staff.getId()).setOrgname("own" + n), user);
        assertEquals("own" + n, staffInfoMapper.selectById(staff.getId()).getOrgname());

        HistoryRecord history = new HistoryRecord().setTaskName("h" + n).setTestIsexecute(1).setOfficialIsexecute(0).setCreator((int) user);
        history.setImages("{\"photoName\":\"f.zip\"}");
        // The save fills the times on the passed entity: testIsexecute 1 gets a test time, and
        // officialIsexecute 0 leaves the official time null.
        service.insertOrUpdate(history);
        assertNotNull(history.getTestExecutetime());
        assertNull(history.getOfficialExecutetime());
        // The edit carries the old test time but sets testIsexecute to 0. The service must clear
        // that time on the entity and set the official time in the stored row.
        HistoryRecord edit = new HistoryRecord().setId(history.getId()).setTestIsexecute(0)
                .setTestExecutetime(history.getTestExecutetime()).setOfficialIsexecute(1);
        service.insertOrUpdate(edit);
        assertNull(edit.getTestExecutetime());
        assertNotNull(historyRecordMapper.selectById(history.getId()).getOfficialExecutetime());
    }

    @Test
    public void anAbutmentOfATongluTaskRecordsTheTaskStepAndItsDemandRewardOnce() {
        // A fixed node id; this abutment path is tested on that node only.
        String node = "330122000";
        long user = user("u" + n);
        OrganizationInfo org = org("org" + n, 10104L, user);
        long cid = conn(org, node, user, 1, 0).getId();
        SysUsersTaskInfo task = new SysUsersTaskInfo();
        task.setProjectname("task" + n);
        task.setTaskintroduction("intro" + n);
        task.setCreator(user);
        // The task is inserted directly, and its generated id is read from the entity for
        // setTaskid below.
        taskInfoMapper.insert(task);

        CompanyAbutLk abut = service.insertOrUpdate(new CompanyAbutLk().setTitle("ab" + n).setConnid(cid)
                .setCompanyid(org.getId()).setTaskid(task.getId()).setCreator(user), "task" + n, node);
        // A second abutment of the same task, with a different title; the counts below show that
        // it adds neither a task record nor a reward.
        service.insertOrUpdate(new CompanyAbutLk().setTitle("again" + n).setConnid(cid)
                .setCompanyid(org.getId()).setTaskid(task.getId()).setCreator(user), "task" + n, node);

        // The first abutment's otherid must be the id of the task record, linked to the task with
        // linktype 30094.
        assertEquals(1, count("sys_users_task_record WHERE id = ? AND taskid = ? AND linktype = 30094", abut.getOtherid(), task.getId()));
        // One demand reward row is expected for the task name, organisation and node, with status
        // -4.
        assertEquals(1, count("demand_reward WHERE demandname = ? AND orgid = ? AND node = ? AND demandstatus = -4",
                "task" + n, org.getId(), node));
    }
}
