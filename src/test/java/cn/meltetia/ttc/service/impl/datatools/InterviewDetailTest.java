/*
 * Checks what the interview detail services return for rows built by the fixture. It covers the
 * single-record page with its title, company id, sections, favour and collect marks and a
 * track-log row. It covers the full page, which gathers one counted section per kind of linked
 * record. It also covers the staff-figures lookup. Each test makes its own node, user and
 * organisation named with the suffix n, so every assertion looks only at rows made in that test.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.Connectionotherinfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/** Not transactional: the full detail reads the records from worker threads. */
public class InterviewDetailTest extends InterviewFixture {

    @Test
    public void theDetailShowsTheVisitItsCompanyAndTheUsersMarksAndIsLogged() {
        String node = node(null);
        long user = user("u" + n);
        OrganizationInfo org = org("org" + n, 10104L, user);
        Connectioninfo conn = conn(org, node, user, 1, 0);
        // This is the only click row for the record, and the test expects it to show up as
        // isFavour true while isCollect stays false.
        jdbc.update("INSERT INTO click_record (targetid, moduleid, userid, clicktype, status) VALUES (?, 30003, ?, 2615, 1)",
                conn.getId(), user);

        // Page code 1000003 is the same code that the full-detail test uses for its page_setting
        // row.
        InfoPageModel page = service.getConnectioninfoDetail(conn.getId(), user, node, 1000003, 0);

        assertEquals("org" + n, page.getBaseInfoModel().getTitle());
        assertEquals(org.getId().longValue(), page.getBaseInfoModel().getOid());
        assertEquals(conn.getId(), page.getId());
        assertEquals(2, page.getInfoSectionList().size());
        assertTrue(page.isFavour());
        assertFalse(page.isCollect());
        // The service logs each call once, with the record id stored as text in targetid and the
        // node in usercomefrom, so the id is passed through String.valueOf to match.
        assertEquals(1, count("track_log WHERE methodname = 'getConnectioninfoDetail' AND targetid = ? AND usercomefrom = ?", String.valueOf(conn.getId()), node));

        // An id that matches no record still gives a page object, but its section list is null, so
        // callers must check for null rather than expect an empty list.
        InfoPageModel unknown = service.getConnectioninfoDetail(-1L, user, node, 1000003, 0);
        assertNull(unknown.getInfoSectionList());
    }

    @Test
    public void theFullDetailGathersOneSectionPerRecordKindFromItsWorkers() {
        String node = node(null);
        long user = user("u" + n);
        OrganizationInfo org = org("org" + n, 10104L, user);
        long cid = conn(org, node, user, 1, 0).getId();
        service.insertOrUpdate(new CompanyProductLk().setProductname("p1" + n).setConnid(cid).setCreator(user));
        service.insertOrUpdate(new CompanyProductLk().setProductname("p2" + n).setConnid(cid).setCreator(user));
        // This product is disabled, which is why the expected count for company_product_lk is 2
        // and not 3.
        service.insertOrUpdate(new CompanyProductLk().setProductname("off" + n).setConnid(cid).setCreator(user).setIsenabled(0));
        service.insertOrUpdate(new CompanyHignendproductLk().setProductname("hp" + n).setConnid(cid).setCreator(user));
        service.insertOrUpdate(new CompanyIurLk().setCooperateschool("s" + n).setConnid(cid).setCreator(user));
        // The lab and tech-requirement inserts take the node as an extra argument, unlike the
        // other record kinds.
        service.insertOrUpdate(new CompanyLabLk().setUnivName("u" + n).setLabName("l" + n).setConnid(cid).setCreator(user), node);
        service.insertOrUpdate(new CompanyTechrequirementLk().setTechrequirementname("t" + n).setConnid(cid)
                .setCompanyid(org.getId()).setCreator(user), node);
        // The option setup row must exist before the year link can point at it, and its generated
        // id is found by its unique name.
        jdbc.update("INSERT INTO year_multipleoptions_setup (setupname, setuptype, isactive, sort) VALUES (?, 6601, 1, 1)", "y" + n);
        long yid = jdbc.queryForObject("SELECT id FROM year_multipleoptions_setup WHERE setupname = ?", Long.class, "y" + n);
        service.insertOrUpdate(new CompanyYearMultipleoptionsLk().setConnid(cid).setYid(yid).setYvalue1("9").setCreator(user));
        for (String photo : new String[] {"first" + n, "second" + n}) {
            Connectionotherinfo other = new Connectionotherinfo();
            other.setConnid(cid);
            other.setCompanyid(org.getId());
            // Each row carries one enabled picture whose name is unique to this test, so the image
            // rows can be checked in order.
            other.setImagelists("[{\"photoName\":\"" + photo + "\",\"isenabled\":1}]");
            service.insertOrUpdateOtherInfo(other);
        }
        // the other-info section of the page shows each row's pictures in its "images" unit
        jdbc.update("INSERT INTO page_setting (node, pagecode, restype, resinnertype, rescode, isexist, `dictionary`, hasurl, isenabled)"
                + " VALUES (?, 1000003, 3760, 0, 30035, 0, 'images', 0, 1)", node);

        // The page setting added just above makes the other-info section fill its "images" unit.
        InfoPageModel page = service.getConnectioninfoAllDetail(cid, user, node, 1000003, 0);

        // A TreeMap keyed by item key makes the comparison below ignore the order of the sections.
        Map<String, Integer> counts = new TreeMap<>();
        for (InfoSectionModel section : page.getInfoSectionList()) {
            counts.put(section.getItemkey(), section.getCount());
            if ("connectionotherinfo".equals(section.getItemkey())) {
                List<List<InfoUnitModel>> rows = section.getUnitItems();
                // The rows come back in insertion order: the first row's first unit holds the
                // "first" picture and the second row's holds the "second" one.
                assertTrue(rows.get(0).get(0).getContent().contains("first" + n));
                assertTrue(rows.get(1).get(0).getContent().contains("second" + n));
            }
        }
        Map<String, Integer> expected = new TreeMap<>();
        expected.put("company_product_lk", 2);
        expected.put("company_hignendproduct_lk", 1);
        expected.put("company_iur_lk", 1);
        expected.put("company_lab_lk", 1);
        expected.put("company_techrequirement_lk", 1);
        expected.put("company_year_multipleoptions_lk", 1);
        expected.put("connectionotherinfo", 2);
        assertEquals(expected, counts);
        assertEquals(2, page.getTypecodemap().get(30230).size());
        assertEquals(1, page.getTypecodemap().get(30239).size());
        // 3760 is the restype of the page_setting row above, and its two entries match the two
        // other-info rows.
        assertEquals(2, page.getTypecodemap().get(3760).size());
    }

    @Test
    public void theStaffFiguresOfACompanyAreItsFirstEnabledRecordOrEmpty() {
        OrganizationInfo org = org("org" + n, 10104L, null);
        // The disabled row is inserted first, so a lookup that skipped the isenabled check would
        // return "off" instead of "on".
        jdbc.update("INSERT INTO company_staff_info (orgname, linktype, companyid, isenabled) VALUES (?, 30030, ?, 0), (?, 30030, ?, 1)",
                "off" + n, org.getId(), "on" + n, org.getId());

        CompanyStaffInfo staff = service.getCompanyStaffInfoByOid(org.getId(), 0, "0", 0, 0);
        assertEquals("on" + n, staff.getOrgname());
        // An unknown company gives an empty object with a null id, not null itself.
        assertNull(service.getCompanyStaffInfoByOid(-1L, 0, "0", 0, 0).getId());
    }
}
