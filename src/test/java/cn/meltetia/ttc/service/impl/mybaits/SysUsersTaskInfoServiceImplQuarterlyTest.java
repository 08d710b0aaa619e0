/*
 * Tests three imports: the quarterly report and the analysis lists and Excel export built from it,
 * the filter of organisations by type label, and the import of organisation info from a workbook.
 * Workbooks are built in memory with POI and served over HTTP by serve from the cost test. They
 * reach the service through a RequestModel whose path is the base URL and whose data lists file
 * names under imageSaveList. Indicator codes are created for this test's node so that the import
 * can match the report's indicator names to them.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static cn.meltetia.ttc.service.impl.mybaits.SysUsersTaskInfoServiceImplCostTest.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.OrgStatsCodeMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.organization.OrgNamePathModel;
import cn.meltetia.ttc.model.resource.ChoiceYearMonthModel;
import cn.meltetia.ttc.model.resource.QuarterlyTimeIndicatorsModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/** Quarterly statistics: the report import, its analysis lists and export, and the org-info import. */
@Transactional
public class SysUsersTaskInfoServiceImplQuarterlyTest extends ContextTest {

    @Autowired private SysUsersTaskInfoServiceImpl service;
    @Autowired private OrgStatsCodeMapper codeMapper;
    @Autowired private OrgStatsDataMapper dataMapper;
    @Autowired private OrganizationInfoMapper orgMapper;
    @Autowired private ResourcelibraryMapper resourceMapper;
    @Autowired private LabelIntelligentConnectionMapper labelMapper;
    @Autowired private PageSettingMapper pageSettingMapper;
    @Autowired private CompanyProductLkMapper productMapper;

    private final String n = String.valueOf(System.nanoTime());
    /**
     * node is "7" plus the last eight digits of n; several calls parse it with Long.valueOf, so it
     * must stay numeric.
     */
    private final String node = "7" + n.substring(n.length() - 8);

    /**
     * Number values become numeric cells through doubleValue; any other value is cast to String,
     * so other types throw ClassCastException.
     */
    private static void row(Sheet sheet, int index, Object... cells) {
        Row row = sheet.createRow(index);
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] instanceof Number) {
                row.createCell(i).setCellValue(((Number) cells[i]).doubleValue());
            } else {
                row.createCell(i).setCellValue((String) cells[i]);
            }
        }
    }

    private static byte[] bytes(Workbook book) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);
        return out.toByteArray();
    }

    /** A quarterly report form: title, unit and period, indicator header, two indicators, signature line. */
    private byte[] report(String code, double revenue) throws Exception {
        HSSFWorkbook book = new HSSFWorkbook();
        HSSFSheet sheet = book.createSheet("季报");
        row(sheet, 0, "企业主要经济指标");
        // The import matches this credit code to the organisation's orgcode. The period is
        // expected to be saved as year 2021 with month 1-3月, and the prior-year column as 2020.
        row(sheet, 1, "统一社会信用代码:" + code + " 单位名称:季报企业", "2021年1-3月");
        row(sheet, 2, "指标名称", "1-3月", "去年1-3月");
        row(sheet, 3, "营业收入", revenue, 90);
        row(sheet, 4, "利润总额", 20, 18);
        row(sheet, 5, "单位负责人:张三");
        return bytes(book);
    }

    private RequestModel upload(String base, String... names) {
        RequestModel model = new RequestModel();
        model.setNode(node);
        model.setPath(base);
        model.setUserid(-1L);
        // Each file name becomes a map with the key sourceName inside imageSaveList.
        List<Map<String, String>> images = Arrays.stream(names).map(f -> Collections.singletonMap("sourceName", f)).collect(Collectors.toList());
        model.setData(Collections.singletonList(Collections.singletonMap("imageSaveList", images)));
        return model;
    }

    private OrgStatsCode code(String name, int datacode) {
        OrgStatsCode code = new OrgStatsCode().setDataname(name).setDatacode(datacode).setNode(node).setType(1);
        codeMapper.insert(code);
        return code;
    }

    private List<OrgStatsData> data(long orgid) {
        // Ordered by id, the order the assertions below rely on.
        return dataMapper.selectList(new EntityWrapper<OrgStatsData>().eq("orgid", orgid).orderBy("id"));
    }

    @Test
    public void aQuarterlyReportLandsPerIndicatorAndPeriodAndAChangedValueSupersedesTheOldRow() throws Exception {
        OrganizationInfo org = new OrganizationInfo().setName("季报企业" + n).setOrgcode("Q" + n);
        orgMapper.insert(org);
        // The cast to int happens before multiplying by 10, and since the value is at most
        // 99999999, the result of at most 999999990 fits in an int. Revenue gets base and profit
        // gets base + 1; for example, n ending 12345678 gives 123456780.
        int base = (int) (Long.parseLong(n) % 100000000L) * 10;
        OrgStatsCode revenue = code("营业收入", base);
        code("利润总额", base + 1);
        Map<String, byte[]> files = new HashMap<>();
        files.put("r1.xls", report("Q" + n, 100.5));
        files.put("r2.xls", report("Q" + n, 110));
        String url = serve(files);

        // The "null" entry yields nothing, so only r1.xls produces an imported organisation.
        List<OrgNamePathModel> imported = service.sendAnalysisToDB(upload(url, "r1.xls", "null"));

        assertEquals(1, imported.size());
        assertEquals(org.getId(), Long.valueOf(imported.get(0).getOrgid()));
        assertEquals("季报企业" + n, imported.get(0).getOrgName());
        assertEquals(url + "r1.xls", imported.get(0).getOrgPath());
        List<String> rows = data(org.getId()).stream().map(d -> d.getDataparmcode() + "/" + d.getDatatimeyear() + "/"
                + d.getDatatimemonth() + "/" + d.getDatavalue()).collect(Collectors.toList());
        // Each indicator gives two rows, current period and year earlier: 100.5 and 90.0 under
        // base, 20.0 and 18.0 under base + 1.
        assertEquals(Arrays.asList(base + "/2021/1-3月/100.5", base + "/2020/1-3月/90.0", (base + 1) + "/2021/1-3月/20.0",
                (base + 1) + "/2020/1-3月/18.0"), rows);

        // r2 differs only in the 2021 revenue of 110. The old 100.5 row gets datastate -1, and one
        // new row is appended, so five rows remain, four with state 0.
        service.sendAnalysisToDB(upload(url, "r2.xls"));

        List<OrgStatsData> after = data(org.getId());
        assertEquals(5, after.size());
        assertEquals(Integer.valueOf(-1), after.get(0).getDatastate());
        assertEquals(Double.valueOf(110), after.get(4).getDatavalue());
        assertEquals(4, after.stream().filter(d -> d.getDatastate() == 0).count());

        List<String> codes = Collections.singletonList(String.valueOf(base));
        assertEquals(2, service.getAnalysisIndex(Long.valueOf(node)).size());
        // Years come back newest first, and only 1-3月 is recorded for 2021.
        assertEquals(Arrays.asList("2021", "2020"), service.getAnalysisYear(Long.valueOf(node), codes));
        assertEquals(Collections.singletonList("1-3月"), service.getAnalysisTime(Long.valueOf(node), 2021L, codes));
        assertEquals(Collections.singletonList(org.getId()), service.getOrgStatsDataList(node).stream().map(OrganizationInfo::getId).collect(Collectors.toList()));

        QuarterlyTimeIndicatorsModel choice = new QuarterlyTimeIndicatorsModel();
        choice.setNode(node);
        choice.setNamelist(Collections.singletonList("季报企业" + n));
        choice.setIndexlist(Collections.singletonList(String.valueOf(revenue.getId())));
        ChoiceYearMonthModel q1 = new ChoiceYearMonthModel(), old = new ChoiceYearMonthModel();
        q1.setYear("2021");
        q1.setMonth("1-3月");
        old.setYear("2019");
        old.setMonth("1-3月");
        choice.setChoiceyearmonthList(Arrays.asList(q1, old));
        // The sheet is looked up by the indicator's name. Row 0 heads the period columns with year
        // plus month, and row 1 holds the organisation.
        Sheet sheet = service.downloadExcel(choice).getSheet("营业收入");
        assertEquals("2021年1-3月", sheet.getRow(0).getCell(1).getStringCellValue());
        assertEquals("季报企业" + n, sheet.getRow(1).getCell(0).getStringCellValue());
        assertEquals("110", sheet.getRow(1).getCell(1).getStringCellValue());
        // The 2021 value comes back as the text "110", while 2019, which has no data, is a numeric
        // 0.
        assertEquals(0.0, sheet.getRow(1).getCell(2).getNumericCellValue(), 0);

        try {
            // A URL that returns 404 must make the import throw a RuntimeException with the
            // message 季报导入加载文件出错.
            service.sendAnalysisToDB(upload(url, "missing.xls"));
            fail();
        } catch (RuntimeException e) {
            assertEquals("季报导入加载文件出错", e.getMessage());
        }
    }

    @Test
    public void organisationsAreChosenByTheirScaleLabel() {
        for (String name : new String[] {"甲", "乙"}) {
            Resourcelibrary r = new Resourcelibrary().setTitle(name + n).setComefrom(node).setRestype(6);
            resourceMapper.insert(r);
            if (name.equals("甲")) {
                // Only 甲 gets a label row; its backup holds the resource id.
                labelMapper.insert(new LabelIntelligentConnection().setNode(Long.valueOf(node)).setBackup(String.valueOf(r.getId())).setLabelname("规上企业"));
            }
        }
        List<String> names = Arrays.asList("甲" + n, "乙" + n);

        assertEquals(Collections.singletonList("甲" + n), service.getOrgListByOrgType(names, Collections.singletonList("规上企业"), node));
        // Asking for 规下 yields the name without a 规上企业 label, here 乙.
        assertEquals(Collections.singletonList("乙" + n), service.getOrgListByOrgType(names, Collections.singletonList("规下"), node));
    }

    @Test
    public void everyRowOfASheetNamedAfterAConfiguredTableIsImported() throws Exception {
        // "9" plus the last six digits of n keeps this pagetype apart from stored settings.
        String pagetype = "9" + n.substring(n.length() - 6);
        // The first setting titles the table 企业产品, and the second, with a different rescode, names
        // its 产品名称 column.
        pageSettingMapper.insert(new PageSetting().setNode(node).setPagetype(Long.valueOf(pagetype)).setRestype(30230L).setRescode(30230L)
                .setTitle("企业产品").setIsenabled(1));
        pageSettingMapper.insert(new PageSetting().setNode(node).setPagetype(Long.valueOf(pagetype)).setRestype(30230L).setRescode(3023001L)
                .setTitle("产品名称").setIsenabled(1));
        XSSFWorkbook book = new XSSFWorkbook();
        // This sheet's name matches no configured table, so its product must not be imported.
        Sheet other = book.createSheet("其他");
        row(other, 0, "产品名称");
        row(other, 1, "丙产品" + n);
        Sheet sheet = book.createSheet("企业产品");
        row(sheet, 0, "产品名称");
        row(sheet, 1, "甲产品" + n);
        row(sheet, 2, "乙产品" + n);
        RequestModel model = upload(serve(Collections.singletonMap("info.xlsx", bytes(book))), "info.xlsx");
        // restype carries the pagetype, tying the import to the two settings above.
        model.setRestype(pagetype);
        // A per-run userid lets the imported products be found by creator.
        model.setUserid(Long.parseLong(n.substring(n.length() - 9)));

        service.importOrgInfoToDB(model);

        List<CompanyProductLk> products = productMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("creator", model.getUserid()).orderBy("id"));
        assertEquals(Arrays.asList("甲产品" + n, "乙产品" + n), products.stream().map(CompanyProductLk::getProductname).collect(Collectors.toList()));
        // Every imported product is expected to have connid -1.
        assertTrue(products.stream().allMatch(p -> p.getConnid() == -1L));
    }
}
