/*
 * Tests the import and lookup of the subsidy name list through the Spring-wired service. A helper
 * builds an in-memory xlsx with a title row, a header row and data rows. The first test passes it
 * straight to importSubsidiesList, then reads stored rows back through SubsidiesListMapper by
 * org_code. The second test also writes it to a temp file for parseSubsidiesList. Every name and
 * code ends in a nanosecond stamp taken per test instance, so rows that other runs leave in the
 * shared database are not mistaken for the ones checked.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.SubsidiesListMapper;
import cn.meltetia.ttc.entity.SubsidiesList;
import cn.meltetia.ttc.excel.subsidies.SubsidiesListData;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;

/** The Hangzhou subsidy name list: read from a workbook, kept one row per credit code, and asked by node and code. */
public class SubsidiesListTest extends ContextTest {

    /**
     * Node code for every node-scoped call. The import gets null as its second argument, yet the
     * first test expects the imported rows to carry this node, so the import tags them with it on
     * its own.
     */
    private static final String TONGLU = "330122000";
    /**
     * The exact column titles the parser accepts. The second test shows that a sheet with a
     * differently worded second title reads as no list at all.
     */
    private static final String[] HEAD = {"企业名称", "社会统一信用代码"};

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private SubsidiesListMapper subsidiesListMapper;

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own stamp, added to
     * all of its names and codes.
     */
    private final long n = System.nanoTime();

    /** "Sheet1" with a title row, the given column titles, then the rows. */
    private static MockMultipartFile book(String name, String[] head, String[]... rows) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            XSSFSheet sheet = workbook.createSheet("Sheet1");
            sheet.createRow(0).createCell(0).setCellValue("是否享受过杭州市补助");
            // The loop runs rows.length + 1 times. When i is 0 it writes the head into sheet row
            // 1; when i is 1 or more it writes rows[i - 1] into row i + 1. With two data rows the
            // sheet holds rows 0 (title), 1 (head), 2 and 3.
            for (int i = 0; i <= rows.length; i++) {
                String[] cells = i == 0 ? head : rows[i - 1];
                Row row = sheet.createRow(i + 1);
                for (int j = 0; j < cells.length; j++) {
                    row.createCell(j).setCellValue(cells[j]);
                }
            }
            workbook.write(out);
        }
        return new MockMultipartFile("file", name + ".xlsx", null, out.toByteArray());
    }

    private List<SubsidiesList> stored(String orgCode) {
        // Every stored row with this credit code, whatever its node, so the re-import check can
        // tell duplicates apart.
        return subsidiesListMapper.selectList(new EntityWrapper<SubsidiesList>().eq("org_code", orgCode));
    }

    @Test
    public void anImportedListSaysWhoEnjoysSubsidiesAndALaterRowWinsForItsCode() throws Exception {
        String code = "S" + n;
        // The two rows have different codes, so both should be stored and both should answer true
        // for TONGLU.
        ResultModel result = interviewDataEntryService.importSubsidiesList(
                book("subsidies" + n, HEAD, new String[]{"甲企业" + n, code}, new String[]{"乙企业" + n, "T" + n}), null);

        // A good import answers INTERFACE_STATUS_CODE_3350, and its data is a list of stored rows
        // that includes the new code under TONGLU.
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), result.getCode());
        @SuppressWarnings("unchecked")
        List<SubsidiesList> page = (List<SubsidiesList>) result.getData();
        assertTrue(page.stream().anyMatch(s -> code.equals(s.getOrgCode()) && TONGLU.equals(s.getNode())));
        assertTrue(interviewDataEntryService.isEnjoySubsidies(TONGLU, code));
        assertTrue(interviewDataEntryService.isEnjoySubsidies(TONGLU, "T" + n));
        // A code never imported gives false, and so does a known code asked under another node.
        // The lookup is therefore keyed on node and code together.
        assertFalse(interviewDataEntryService.isEnjoySubsidies(TONGLU, "U" + n));
        assertFalse(interviewDataEntryService.isEnjoySubsidies("320117400", code));

        // This sheet holds the same code twice. Afterwards exactly one row remains for that code,
        // and it carries the name from the last sheet row. The T code, absent from this sheet,
        // keeps the single row from the first import.
        interviewDataEntryService.importSubsidiesList(book("again" + n, HEAD,
                new String[]{"丙企业" + n, code}, new String[]{"丁企业" + n, code}), null);
        assertEquals(Arrays.asList("丁企业" + n), stored(code).stream().map(SubsidiesList::getOrgName).collect(Collectors.toList()));
        assertEquals(1, stored("T" + n).size());

        ResultModel listed = interviewDataEntryService.getHzSubsidiesList(TONGLU, 1);
        // the list holds the one node's names, so its total is every stored row
        int total = subsidiesListMapper.selectCount(new EntityWrapper<SubsidiesList>());
        assertEquals(total, listed.getPage().getTotalCount());
        // Ten rows to a page. With a total of 23, (23 + 9) / 10 = 3 pages, and page 1 holds
        // min(23, 10) = 10 rows. With a total of 5, there is 1 page of 5 rows.
        assertEquals((total + 9) / 10, listed.getPage().getTotalPage());
        assertEquals(Math.min(total, 10), ((List<?>) listed.getData()).size());
    }

    @Test
    public void aSheetWithOtherColumnsIsReadAsNoListAndChangesNothing() throws Exception {
        MockMultipartFile wrong = book("wrong" + n, new String[]{"企业名称", "统一社会信用代码"}, new String[]{"戊企业" + n, "W" + n});
        // parseSubsidiesList takes a path, so the workbook bytes go to a temp file that is removed
        // when the JVM exits.
        File file = File.createTempFile("subsidies", ".xlsx");
        file.deleteOnExit();
        Files.write(file.toPath(), wrong.getBytes());
        // A sheet with the wrong header comes back as an empty list, not as an exception. TONGLU
        // and "11" are passed just as the second part of the test passes them.
        assertTrue(interviewDataEntryService.parseSubsidiesList(file.getPath(), TONGLU, "11").isEmpty());

        // Through the import, the same sheet gets INTERFACE_STATUS_CODE_3351 and the fixed
        // wrong-file message, and no row with its code is stored.
        ResultModel result = interviewDataEntryService.importSubsidiesList(wrong, null);
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), result.getCode());
        assertEquals("文件不能为空或文件类型不匹配，请上传正确类型的文件后再试！", result.getMessage());
        assertTrue(stored("W" + n).isEmpty());

        // Rewriting the same path with the right header yields one parsed row with the same name
        // and code, so only the header decided the earlier result.
        Files.write(file.toPath(), book("right" + n, HEAD, new String[]{"戊企业" + n, "W" + n}).getBytes());
        List<SubsidiesListData> rows = interviewDataEntryService.parseSubsidiesList(file.getPath(), TONGLU, "11");
        assertEquals(Arrays.asList("戊企业" + n, "W" + n), Arrays.asList(rows.get(0).getOrgName(), rows.get(0).getOrgCode()));
    }
}
