/*
 * Drives FileImportServiceImpl's three imports with Word and Excel files built in memory by Apache
 * POI, then reads the stored rows back through the MyBatis-Plus mappers. Each call takes parallel
 * lists of file names and streams plus a StringBuilder. It returns a text of messages, several
 * prefixed with the file name, which the tests search for each expected outcome. Test rows carry
 * the nanoTime suffix n, so look-ups by name or code meet only this run's data. A second batch in
 * each test checks that duplicates, unreadable values and unknown units are reported and leave the
 * stored counts unchanged.
 */
package cn.meltetia.ttc.service.impl.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.OrgStatsCodeMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring's test support rolls each test's transaction back by default, so the imported companies
 * and figures do not outlive the test.
 */
@Transactional
public class FileImportServiceImplTest extends ContextTest {

    @Autowired
    private FileImportServiceImpl service;
    @Autowired
    private OrganizationInfoMapper orgMapper;
    @Autowired
    private CompanyStaffInfoMapper staffMapper;
    @Autowired
    private CompanyIntellectualpropertyLkMapper ipMapper;
    @Autowired
    private CompanyYearMultipleoptionsLkMapper yearMapper;
    @Autowired
    private YearMultipleoptionsSetupMapper setupMapper;
    @Autowired
    private OrgStatsDataMapper dataMapper;
    @Autowired
    private OrgStatsCodeMapper codeMapper;

    /**
     * The remainder by 1000000000 keeps the suffix short, and the monthly test derives its
     * indicator codes from it.
     */
    private final long n = System.nanoTime() % 1000000000L;

    /**
     * Each array becomes one table, in order, sized to its row count and its widest row; cells
     * that a shorter row lacks stay empty. An empty array fails at getAsInt, so every table needs
     * at least one row. The document is written to memory and returned as a new stream positioned
     * at its start.
     */
    private static InputStream docx(String[][]... tables) throws IOException {
        XWPFDocument doc = new XWPFDocument();
        for (String[][] rows : tables) {
            int cols = Arrays.stream(rows).mapToInt(r -> r.length).max().getAsInt();
            XWPFTable table = doc.createTable(rows.length, cols);
            for (int r = 0; r < rows.length; r++) {
                for (int c = 0; c < rows[r].length; c++) {
                    table.getRow(r).getCell(c).setText(rows[r][c]);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.write(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /** The high-tech company form: basic data, yearly operations, staff, and the IP list (the fourth table). */
    private InputStream form(String name, String ishigh) throws IOException {
        // The code 91 + n differs per run. In the IP table the second data row has an empty
        // number, which the import is expected to report and skip. The last table answers yes to
        // the patent and contract questions.
        return docx(new String[][] {{"企业名称", name}, {"通信地址", "南京市永阳街道1号"}, {"组织机构代码/统一社会信用代码", "91" + n},
                        {"企业是否高企", ishigh}, {"职工总数", "50"}},
                new String[][] {{"第一年", "100", "80", "10"}},
                new String[][] {{"总   数（人）", "50", "20"}},
                new String[][] {{"编号", "名称", "类型", "授权日期", "授权号", "获得方式"}, {"IP1", "专利甲", "发明专利", "2018年5月", "ZL1", "自主研发"},
                        {"", "专利乙", "实用新型", "", "", ""}},
                new String[][] {{"是", "专利数量（发明、实用、外观）", "3"}, {"技术合同登记", "是"}});
    }

    private OrganizationInfo org(String name) {
        // Gives null when no company has the name, otherwise the first match.
        List<OrganizationInfo> orgs = orgMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", name));
        return orgs.isEmpty() ? null : orgs.get(0);
    }

    @Test
    public void aWordFormBecomesACompanyWithItsStaffPatentsAndYearlyFigures() throws IOException {
        String name = "高企" + n;
        // One form answering 是 to the high-tech question should be stored, and its blank IP number
        // reported in the same result.
        String result = service.ProcessFiles(Collections.singletonList("a.docx"), Collections.singletonList(form(name, "是")), new StringBuilder());
        assertTrue(result, result.contains("a.docx成功入库"));
        assertTrue(result.contains("专利知识产权编号填写错误"));
        OrganizationInfo org = org(name);
        // The yes answer is stored as 1, and the staff total of 50 as the head count.
        assertEquals(Integer.valueOf(1), org.getIshigh());
        assertEquals(Integer.valueOf(50), org.getPeopleengagedNum());
        assertEquals("南京市永阳街道1号", org.getDetailaddress());

        // The staff table gives 50 workers and 20 technical staff, and connid is expected to be
        // filled.
        CompanyStaffInfo staff = staffMapper.selectList(new EntityWrapper<CompanyStaffInfo>().eq("companyid", org.getId())).get(0);
        assertEquals(Integer.valueOf(50), staff.getOrgworkerstotalcount());
        assertEquals(Integer.valueOf(20), staff.getOrgtechnicalpersonneltotalcount());
        assertNotNull(staff.getConnid());
        List<CompanyIntellectualpropertyLk> ips = ipMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>().eq("companyid", org.getId()));
        // Only IP1 is stored; its type and acquisition texts are expected as codes 10802 and
        // 10901.
        assertEquals(1, ips.size());
        assertEquals("IP1", ips.get(0).getIntelno());
        assertEquals(10802, ips.get(0).getInteltype());
        assertEquals(10901, ips.get(0).getIntelacquisitionmode());
        // The yearly row labelled 第一年 is stored against a setup of type 6605 named three years
        // before the current year. So in a year Y it is named Y − 3, and its three values keep
        // their order.
        CompanyYearMultipleoptionsLk year = yearMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("companyid", org.getId())).get(0);
        YearMultipleoptionsSetup setup = setupMapper.selectById(year.getYid());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 3), setup.getSetupname());
        assertEquals(Integer.valueOf(6605), setup.getSetuptype());
        assertEquals(Arrays.asList("100", "80", "10"), Arrays.asList(year.getYvalue1(), year.getYvalue2(), year.getYvalue3()));
        // the patent answer and the contract answer each have their own setup
        Map<Integer, List<String>> answers = yearMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("companyid", org.getId())).stream()
                .collect(Collectors.groupingBy(y -> setupMapper.selectById(y.getYid()).getSetuptype(), Collectors.mapping(CompanyYearMultipleoptionsLk::getYvalue1, Collectors.toList())));
        // Both yes answers become 1, one under setuptype 6610 and one under 6611.
        assertEquals(Collections.singletonList("1"), answers.get(6610));
        assertEquals(Collections.singletonList("1"), answers.get(6611));

        // a company already stored, an unreadable answer and a file that is no Word form are reported and not stored
        result = service.ProcessFiles(Arrays.asList("b.docx", "c.docx", "d.docx"),
                Arrays.asList(form(name, "是"), form("高企乙" + n, "也许"), new ByteArrayInputStream(new byte[] {1, 2})), new StringBuilder());
        // b repeats a stored name, c answers 也许, and d is two bytes POI cannot open. Each gets its
        // own message, so a failing file does not stop the ones after it.
        assertTrue(result, result.contains("b.docx公司名称已在数据库中存在"));
        assertTrue(result.contains("c.docx企业是否高企填写有误"));
        assertTrue(result.contains("d.docx程序报错"));
        // The name still occurs once, and the second company was not stored.
        assertEquals(1, orgMapper.selectCount(new EntityWrapper<OrganizationInfo>().eq("name", name)).intValue());
        assertNull(org("高企乙" + n));
    }

    /**
     * Each entry is {row, column, value}. A row is created on first use and reused afterwards, so
     * one row can take several cells. Numbers are written as doubles, and anything else is cast to
     * String. Rows never named stay absent from the sheet.
     */
    private static InputStream xlsx(Object[][] cells) throws IOException {
        XSSFWorkbook book = new XSSFWorkbook();
        Sheet sheet = book.createSheet();
        for (Object[] c : cells) {
            Row row = sheet.getRow((Integer) c[0]) == null ? sheet.createRow((Integer) c[0]) : sheet.getRow((Integer) c[0]);
            if (c[2] instanceof Number) {
                row.createCell((Integer) c[1]).setCellValue(((Number) c[2]).doubleValue());
            } else {
                row.createCell((Integer) c[1]).setCellValue((String) c[2]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Stores a bare company so the reports have a unit to match; the tests then read its id from
     * this object.
     */
    private OrganizationInfo newOrg(String name) {
        OrganizationInfo o = new OrganizationInfo();
        o.setName(name);
        o.setDetailaddress("南京市永阳街道1号");
        orgMapper.insert(o);
        return o;
    }

    @Test
    public void aStatisticsReportIsStoredOncePerPeriod() throws IOException {
        OrganizationInfo org = newOrg("统计单位" + n);
        // Cell (1,1) holds the report month and (2,0) the unit name after its label. Rows 6 and 7
        // hold two figures each in columns 2 and 3. Row 45 holds the filler, the phone and the
        // fill-in date.
        Object[][] report = {{1, 1, "2019年3月"}, {2, 0, "单位名称：" + org.getName()}, {6, 2, "120"}, {6, 3, "100"}, {7, 2, "50"}, {7, 3, "-"},
                {45, 0, "填报人：张三"}, {45, 2, "13800000000"}, {45, 3, "填报日期：2019年4月1日"}};
        String result = service.ProcessExcelFiles(Collections.singletonList("a.xlsx"), Collections.singletonList(xlsx(report)), new StringBuilder());
        assertTrue(result, result.contains("a.xlsx处理成功"));
        List<OrgStatsData> rows = dataMapper.selectList(new EntityWrapper<OrgStatsData>().eq("orgid", org.getId()).orderBy("dataparmcode"));
        // Rows 6 and 7 are expected as codes 102 and 103.
        assertEquals(Arrays.asList(102, 103), rows.stream().map(OrgStatsData::getDataparmcode).collect(Collectors.toList()));
        OrgStatsData first = rows.get(0);
        // The report month becomes a year and a month range from 1 up to it, and the filler name
        // is stored without its label.
        assertEquals(Arrays.asList("2019", "1-3月", "张三", "13800000000"),
                Arrays.asList(first.getDatatimeyear(), first.getDatatimemonth(), first.getDatausername(), first.getDatauserphone()));
        // The import is expected to set node id 320117002 on the row.
        assertEquals(Long.valueOf(320117002L), first.getNodeid());
        // 120 against 100 in row 6 is expected to give a rate of 20.
        assertEquals(20f, first.getRate(), 0);
        // The creation time is the fill-in date from row 45, not the time of import.
        assertEquals(java.sql.Date.valueOf("2019-04-01").getTime(), first.getDatacreatetime().getTime());
        assertNotNull(first.getConnid());
        // Row 7 has - where row 6 has 100, and its refervalue is expected to be null.
        assertNull(rows.get(1).getRefervalue());

        // the same period again, a report without a date and one of an unknown unit store nothing
        Object[][] undated = {{2, 0, "单位名称：" + org.getName()}, {6, 2, "1"}};
        // undated has neither a report month nor a fill-in date, and unknown names a unit that no
        // company has.
        Object[][] unknown = {{1, 1, "2019年6月"}, {2, 0, "单位名称：无此单位" + n}, {6, 2, "1"}};
        result = service.ProcessExcelFiles(Arrays.asList("b.xlsx", "c.xlsx", "d.xlsx"),
                Arrays.asList(xlsx(report), xlsx(undated), xlsx(unknown)), new StringBuilder());
        assertTrue(result, result.contains("b.xlsx当前报表时间已存在"));
        assertTrue(result.contains("c.xlsx填报日期不明"));
        assertTrue(result.contains("d.xlsx平台中不存在当前单位的基本信息"));
        // Still only the two rows of the first import: none of the three later files stored
        // anything.
        assertEquals(2, dataMapper.selectCount(new EntityWrapper<OrgStatsData>().eq("orgid", org.getId())).intValue());

        // a date written with dots gives its year and month too
        Object[][] dotted = {{1, 1, "2019.05.08"}, {2, 0, "单位名称：" + org.getName()}, {6, 2, "1"}, {45, 3, "填报日期：2019年6月1日"}};
        // A dotted date gives its month range the same way, so month 05 yields 1-5月.
        result = service.ProcessExcelFiles(Collections.singletonList("e.xlsx"), Collections.singletonList(xlsx(dotted)), new StringBuilder());
        assertTrue(result, result.contains("e.xlsx处理成功"));
        // Its period differs from the first report's, so it is stored and not reported as
        // existing.
        assertEquals(1, dataMapper.selectCount(new EntityWrapper<OrgStatsData>().eq("orgid", org.getId()).eq("datatimeyear", "2019").eq("datatimemonth", "1-5月")).intValue());
    }

    @Test
    public void aMonthlyReportStoresEachMonthAndTheTotalForKnownUnitsOnly() throws IOException {
        OrganizationInfo org = newOrg("桐庐单位" + n);
        // Codes are in a range derived from n so they do not meet seeded codes. code is one
        // indicator, while code + 1 and code + 2 share the other name.
        int code = 1300000 + (int) (n % 100000);
        for (int c : new int[] {code, code + 1, code + 2}) {
            OrgStatsCode sc = new OrgStatsCode();
            sc.setDatacode(c);
            sc.setDataname(c == code ? "工业产值" + n : "用电量" + n);
            sc.setDatatypename("");
            codeMapper.insert(sc);
        }
        // Row 0 names the unit and row 1 puts months in columns 3 to 6. Rows 2 to 4 hold the
        // figures, and row 4 has no value in column 4. Row 5 starts the block of a unit with no
        // company.
        Object[][] sheet = {{0, 0, "单位： " + org.getName()},
                {1, 0, "指标名称"}, {1, 1, "计量单位"}, {1, 3, "1月"}, {1, 4, "2月"}, {1, 5, "3月"}, {1, 6, "1-3月累计"},
                {2, 0, "工业产值" + n}, {2, 1, "万元"}, {2, 3, 10}, {2, 4, 20}, {2, 5, 30}, {2, 6, 60},
                {3, 0, "用电量" + n}, {3, 1, "度"}, {3, 3, 1}, {3, 4, 2}, {3, 5, 3}, {3, 6, 6},
                {4, 0, "用电量" + n}, {4, 1, "度"}, {4, 3, 4}, {4, 5, 6}, {4, 6, 10},
                {5, 0, "单位： 无此单位" + n}, {6, 0, "工业产值" + n}, {6, 3, 1}, {6, 4, 1}, {6, 5, 1}, {6, 6, 3},
                {7, 0, "填表说明"}};
        // The unknown unit's block is reported by name, and its row is not stored.
        String result = service.uploadExcelForTonglu(Collections.singletonList("a.xlsx"), Collections.singletonList(xlsx(sheet)), new StringBuilder());
        assertTrue(result, result.contains("无此单位" + n + "======经查，暂无此机构，不予处理"));
        List<OrgStatsData> rows = dataMapper.selectList(new EntityWrapper<OrgStatsData>().eq("orgid", org.getId()).orderBy("id"));
        assertEquals(Arrays.asList("1月", "2月", "3月", "1-3月累计"),
                rows.stream().filter(r -> r.getDataparmcode() == code).map(OrgStatsData::getDatatimemonth).collect(Collectors.toList()));
        assertEquals(Arrays.asList(10d, 20d, 30d, 60d),
                rows.stream().filter(r -> r.getDataparmcode() == code).map(OrgStatsData::getDatavalue).collect(Collectors.toList()));
        // an indicator with two codes takes them in turn; a month left empty counts 0
        assertEquals(Arrays.asList(1d, 2d, 3d, 6d), rows.stream().filter(r -> r.getDataparmcode() == code + 1).map(OrgStatsData::getDatavalue).collect(Collectors.toList()));
        assertEquals(Arrays.asList(4d, 0d, 6d, 10d), rows.stream().filter(r -> r.getDataparmcode() == code + 2).map(OrgStatsData::getDatavalue).collect(Collectors.toList()));
        // The node id and the year are set by the import, since the sheet itself holds no year.
        assertEquals(Long.valueOf(330122000L), rows.get(0).getNodeid());
        assertEquals("2019", rows.get(0).getDatatimeyear());
        // Three codes times four month columns make 12 rows, and nothing comes from the unknown
        // unit's row 6.
        assertEquals(12, rows.size());

        // a blank header cell is no month, a missing row is passed over, and the sheet's last row is read
        Object[][] lastRow = {{0, 0, "单位： " + org.getName()}, {1, 0, "指标名称"}, {1, 2, ""}, {1, 3, "4月"}, {1, 4, "4月累计"},
                {3, 0, "工业产值" + n}, {3, 3, 7}, {3, 4, 7}};
        // Row 2 is never created, so the indicator sits in row 3, the sheet's last row.
        result = service.uploadExcelForTonglu(Collections.singletonList("b.xlsx"), Collections.singletonList(xlsx(lastRow)), new StringBuilder());
        // An empty result means the file produced no message at all.
        assertEquals("", result);
        // Both the 4月 and 4月累计 columns store 7 under code, and the blank column-2 header adds no
        // month.
        assertEquals(Arrays.asList(7d, 7d), dataMapper.selectList(new EntityWrapper<OrgStatsData>().eq("orgid", org.getId()).eq("dataparmcode", code)
                .in("datatimemonth", Arrays.asList("4月", "4月累计")).orderBy("id")).stream().map(OrgStatsData::getDatavalue).collect(Collectors.toList()));
    }
}
