/*
 * Tests the Excel batch entry service against the wired Spring beans and database. Helpers build
 * an xlsx whose header row is taken, in field order, from the template header objects of
 * ExcelPatternMsgUtils. The file goes through uploading with a file type and a node, and the tests
 * read the saved rows back through the mappers by request id, org code or company id. An upload's
 * request id is found through the Upload record named after its file, so every file name, like
 * every name and code, carries the per-instance nanosecond stamp n. company() seeds a company the
 * way an earlier import leaves it, for file types that refer to an existing one. Other tests cover
 * entry types per node, template download, per-row errors, the paged upload list, details and the
 * edit methods.
 */
package cn.meltetia.ttc.service.impl.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.common.utils.ExcelPatternMsgUtils;
import cn.meltetia.ttc.config.properties.PushProperties;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyHignendproductLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.CompanyPatentInfoMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.UploadMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.Upload;
import cn.meltetia.ttc.excel.ExcelUtils;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.param.EntryType;
import cn.meltetia.ttc.excel.param.ErrorImportInfo;
import cn.meltetia.ttc.excel.param.UploadParam;
import cn.meltetia.ttc.excel.param.UploadResult;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.researchcost.DownModel;
import cn.meltetia.ttc.repository.ResourceRepository;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

/** Excel batch entry: entry types, templates, uploads of each file type, their list and details, and edits. */
public class EntryServiceImplTest extends ContextTest {

    /**
     * Two node codes whose entry types, header layouts and value codes differ. The same file type
     * sent under each reaches that node's layout and rules.
     */
    private static final String TONGLU = "330122000";
    private static final String LISHUI = "320117400";

    @Autowired
    private EntryServiceImpl entryService;
    @Autowired
    private PushProperties pushProperties;
    @Autowired
    private UploadMapper uploadMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired
    private CompanyPatentInfoMapper patentInfoMapper;
    @Autowired
    private CompanyYearMultipleoptionsLkMapper yearMapper;
    @Autowired
    private CompanyIntellectualpropertyLkMapper intellectualpropertyMapper;
    @Autowired
    private CompanyResearchfindingLkMapper researchfindingMapper;
    @Autowired
    private CompanyProductLkMapper productMapper;
    @Autowired
    private CompanyHignendproductLkMapper hignendproductMapper;
    @Autowired
    private CompanyIurLkMapper iurMapper;
    @Autowired
    private CompanyHighleveltalentsLkMapper talentsMapper;
    @Autowired
    private PolicyInfoMapper policyInfoMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    @Autowired
    private ResourceRepository resourceRepository;
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;

    /**
     * The per-instance nanosecond stamp behind every unique file name, name, code and card number
     * in a test.
     */
    private final long n = System.nanoTime();

    /** The template columns of a header row object: its String fields that hold a title, in order. */
    private static List<Field> columns(Object head) throws Exception {
        List<Field> columns = new ArrayList<>();
        for (Field f : head.getClass().getDeclaredFields()) {
            // setAccessible lets f.get read a field whatever its access modifier.
            f.setAccessible(true);
            // Only String fields the head object has set count as columns. A field's place in
            // declared order is its column index, and row() and titles() both use that index, so
            // the values of a row line up under the titles written above them.
            if (f.getType() == String.class && f.get(head) != null) {
                columns.add(f);
            }
        }
        return columns;
    }

    /** A sheet row of the head's layout with the given field / value pairs filled in. */
    private static String[] row(Object head, String... fieldValues) throws Exception {
        List<String> names = columns(head).stream().map(Field::getName).collect(Collectors.toList());
        String[] row = new String[names.size()];
        // Empty strings, not nulls, so every column gets a cell and unset columns read as blank.
        Arrays.fill(row, "");
        // fieldValues alternate field name and value. For example, ("name", "X", "orgcode", "Y")
        // puts X and Y at the indexes of the fields name and orgcode. The array must have an even
        // length, since each value is read at i + 1.
        for (int i = 0; i < fieldValues.length; i += 2) {
            // Fails with the field name as the message when the head has no such column, so a
            // misspelt name stops the test here rather than silently leaving a blank cell.
            assertTrue(fieldValues[i], names.contains(fieldValues[i]));
            row[names.indexOf(fieldValues[i])] = fieldValues[i + 1];
        }
        return row;
    }

    /** The column titles of the head's layout, which the upload checks. */
    private static List<String> titles(Object head) throws Exception {
        List<String> titles = new ArrayList<>();
        for (Field f : columns(head)) {
            titles.add((String) f.get(head));
        }
        return titles;
    }

    /** An upload: "Sheet1" with a title row, the head's column titles, then the rows. */
    private static MockMultipartFile book(String name, Object head, String[]... rows) throws Exception {
        List<String[]> all = new ArrayList<>();
        // Row 0 is a free title row, row 1 holds the titles the upload compares, and data starts
        // at row 2. This is the same layout the downloaded template is shown to have.
        all.add(new String[]{"模板"});
        all.add(titles(head).toArray(new String[0]));
        all.addAll(Arrays.asList(rows));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            XSSFSheet sheet = workbook.createSheet("Sheet1");
            for (int i = 0; i < all.size(); i++) {
                Row row = sheet.createRow(i);
                for (int j = 0; j < all.get(i).length; j++) {
                    row.createCell(j).setCellValue(all.get(i)[j]);
                }
            }
            workbook.write(out);
        }
        return new MockMultipartFile("file", name + ".xlsx", null, out.toByteArray());
    }

    private ResultModel upload(String fileType, String node, MockMultipartFile file) throws Exception {
        // Every upload sends one file as user "7". fileType is the string code paired with each
        // head below, for example "1" with the basic head and "6" with the personnel head.
        return entryService.uploading(new MockMultipartFile[]{file},
                UploadParam.builder().fileType(fileType).nodeId(node).uId("7").build());
    }

    private List<Upload> uploads(MockMultipartFile file) {
        // Upload records are matched by stored file name, which is the mock file's original name.
        // The stamp in each name narrows this to the one upload.
        return uploadMapper.selectList(new EntityWrapper<Upload>().eq("file_name", file.getOriginalFilename()));
    }

    private String reqId(MockMultipartFile file) {
        // Only a successful upload leaves an Upload record, as the error test asserts, so calling
        // this after a refused upload throws IndexOutOfBoundsException.
        return uploads(file).get(0).getReqId();
    }

    private static <T> List<T> rows(BaseMapper<T> mapper, Object... columnValues) {
        EntityWrapper<T> wrapper = new EntityWrapper<>();
        // columnValues alternate column name and value. Each pair adds an equality condition, and
        // the conditions are joined with AND. With no pairs, the whole table is selected.
        for (int i = 0; i < columnValues.length; i += 2) {
            wrapper.eq((String) columnValues[i], columnValues[i + 1]);
        }
        return mapper.selectList(wrapper);
    }

    /** A company of the node with its library entry, as an earlier import leaves it. */
    private OrganizationInfo company(String name, String orgcode, String node) {
        OrganizationInfo org = new OrganizationInfo().setName(name).setOrgcode(orgcode).setIsenabled(1);
        organizationInfoMapper.insert(org);
        companyNodeLkMapper.insert(CompanyNodeLk.builder().companyid(org.getId()).comefrom(node).isenabled(1).build());
        // The library entry gets a fresh snowflake id, the same id indexed() uses to look the
        // entry up in the search index.
        resourcelibraryMapper.insert(new Resourcelibrary().setTitle(name).setOid(org.getId()).setCode(orgcode).setRestype(6)
                .setComefrom(node).setIsenabled(1).setSnowflakeid(new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM).nextId()));
        return org;
    }

    private ElasticSearchTTCModel indexed(Resourcelibrary resource) {
        // Refreshes the index, so documents written during the upload can be read before the
        // lookup by snowflake id.
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        return resourceRepository.findOne(resource.getSnowflakeid());
    }

    /** A unique, well-formed 18-character resident ID number. */
    private String cardno(int k) {
        // m is the stamp divided by 1000, plus k, kept below one million, so k = 1, 2, 3 give
        // neighbouring values. For m = 123456 the parts are 23, 10 + 1 = 11, 25 + 1 = 26 and 456,
        // which gives 33012219231126456X, 18 characters long. The month stays in 1 to 12 and the
        // day in 1 to 28.
        long m = (n / 1000 + k) % 1000000;
        return String.format("3301221%d%02d%02d%02d%03dX", 9, m / 1000 % 100, m / 100 % 12 + 1, m / 10 % 28 + 1, m % 1000);
    }

    private static List<ErrorImportInfo> errors(ResultModel result) {
        // Asserts the refusal code INTERFACE_STATUS_CODE_3351, then reads the message as the JSON
        // array of per-row errors it carries.
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), result.getCode());
        return JSON.parseArray(result.getMessage(), ErrorImportInfo.class);
    }

    @Test
    public void theEntryTypesAreThoseOfTheNode() {
        // The entry types differ by node and come back in this order: TONGLU 1 and 4 to 8, LISHUI
        // 1, 3 and 5 to 9. A node with none configured yields an empty list.
        assertEquals(Arrays.asList(1, 4, 5, 6, 7, 8),
                entryService.typeList(TONGLU, "7").stream().map(EntryType::getFileType).collect(Collectors.toList()));
        assertEquals(Arrays.asList(1, 3, 5, 6, 7, 8, 9),
                entryService.typeList(LISHUI, "7").stream().map(EntryType::getFileType).collect(Collectors.toList()));
        assertTrue(entryService.typeList("320412000", "7").isEmpty());
    }

    @Test
    public void aTemplateIsSentByItsFileTypeAndAMissingOneGivesTheFailureText() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The request carries a browser User-Agent header, and with it the attachment header names
        // the file simply a.xlsx.
        request.addHeader("User-Agent", "Mozilla/5.0 Chrome/90");
        MockHttpServletResponse response = new MockHttpServletResponse();
        entryService.download(UploadParam.builder().fileType("1").build(), request, response);
        assertEquals("attachment;filename=a.xlsx", response.getHeader("Content-Disposition"));
        // asked for by file type and model type, the same template goes out as a spreadsheet
        MockHttpServletResponse byModel = new MockHttpServletResponse();
        // The same template, downloaded straight through ExcelUtils from the export directory in
        // PushProperties by file type and model type xlsx, gets the same file name and the xlsx
        // content type.
        ExcelUtils.download(pushProperties.getDir().getExport(), DownModel.builder().fileType("1").modelType("xlsx").build(), request, byModel);
        assertEquals("attachment;filename=a.xlsx", byModel.getHeader("Content-Disposition"));
        assertTrue(byModel.getContentType().startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));

        // the shipped template holds the header the upload checks; filled in with one row, it uploads
        EnterpriseBasicInfoExcelData head = ExcelPatternMsgUtils.initTongluBasicHeadInfo();
        ByteArrayOutputStream filled = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            XSSFSheet sheet = workbook.getSheet("Sheet1");
            List<String> sent = new ArrayList<>();
            // Row 1 of the shipped template must equal the titles of initTongluBasicHeadInfo in
            // field order. This ties the helper-built workbooks of the other tests to the file
            // users download.
            sheet.getRow(1).forEach(cell -> sent.add(cell.getStringCellValue()));
            assertEquals(titles(head), sent);
            // Row 2 is filled in the downloaded workbook itself, which shows the template passes
            // the upload's header check unchanged.
            String[] values = row(head, "name", "模板企业" + n, "orgcode", "M" + n);
            Row row = sheet.createRow(2);
            for (int j = 0; j < values.length; j++) {
                row.createCell(j).setCellValue(values[j]);
            }
            workbook.write(filled);
        }
        MockMultipartFile file = new MockMultipartFile("file", "template" + n + ".xlsx", null, filled.toByteArray());
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), upload("1", TONGLU, file).getCode());
        assertEquals("模板企业" + n, rows(organizationInfoMapper, "orgcode", "M" + n).get(0).getName());

        response = new MockHttpServletResponse();
        // MockHttpServletResponse otherwise decodes its body as ISO-8859-1, so UTF-8 is set for
        // the Chinese prefix to compare correctly.
        response.setCharacterEncoding("UTF-8");
        // File type 10 gets no template. Instead of a file, the body is the failure text followed
        // by the reason.
        entryService.download(UploadParam.builder().fileType("10").build(), request, response);
        assertTrue(response.getContentAsString().startsWith("失败，失败原因: "));
    }

    @Test
    public void aCompanyWorkbookLandsInTheTablesTheLibraryAndTheIndex() throws Exception {
        EnterpriseBasicInfoExcelData head = ExcelPatternMsgUtils.initTongluBasicHeadInfo();
        String name = "上传企业" + n;
        // the first data row repeats the header; it is not saved and takes no company's data
        MockMultipartFile file = book("basic" + n, head, row(head, "name", "企业名称", "orgcode", "统一社会信用代码"),
                row(head, "name", name, "orgcode", "B" + n, "registrationcapital", "500", "registrationdate", "2020-01-02", "threeyearsrevenue", "100", "lastyearrevenue", "300"));

        // Sent under TONGLU with file type 1, which the entry-type test lists for that node.
        ResultModel result = upload("1", TONGLU, file);

        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), result.getCode());
        // A good upload answers INTERFACE_STATUS_CODE_3350 with the message 导入成功.
        assertEquals("导入成功", result.getMessage());
        String reqId = reqId(file);
        OrganizationInfo org = rows(organizationInfoMapper, "orgcode", "B" + n).get(0);
        assertEquals(name, org.getName());
        // The capital text "500" is stored as the Long 500, the region id is the node code read as
        // a number, and the company row carries the upload's request id.
        assertEquals(Long.valueOf(500), org.getRegistrationcapital());
        assertEquals(Long.valueOf(TONGLU), org.getRegionid());
        assertEquals(reqId, org.getReqId());
        // The upload also links the company to the node and creates one patent info row for it
        // under that node.
        assertEquals(1, rows(companyNodeLkMapper, "companyid", org.getId(), "comefrom", TONGLU).size());
        assertEquals(1, rows(patentInfoMapper, "companyid", org.getId(), "node", TONGLU).size());
        // The two revenue cells land in separate year rows, told apart by taxflag: 1 holds
        // threeyearsrevenue and 3 holds lastyearrevenue. The numbers come back as decimals, so 100
        // becomes "100.0".
        assertEquals("100.0", rows(yearMapper, "companyid", org.getId(), "taxflag", "1").get(0).getYvalue6());
        assertEquals("300.0", rows(yearMapper, "companyid", org.getId(), "taxflag", "3").get(0).getYvalue6());
        Resourcelibrary resource = rows(resourcelibraryMapper, "code", "B" + n, "oid", org.getId()).get(0);
        assertEquals(name, resource.getTitle());
        // The library entry reaches the search index under its snowflake id with the same title.
        assertEquals(name, indexed(resource).getTitle());
    }

    @Test
    public void eachFileTypeLandsInItsTable() throws Exception {
        // Companies seeded under each node, so file types that name an existing company by code or
        // by name can find one.
        OrganizationInfo org = company("已有企业" + n, "C" + n, TONGLU);
        OrganizationInfo lishuiOrg = company("丽水企业" + n, "L" + n, LISHUI);
        // Each key is a file type, followed by a node and a label when a type is tested twice. It
        // maps to the node, the head object, the sheet rows, and a check that receives the
        // upload's request id.
        Map<String, Object[]> cases = new HashMap<>();
        Object head = ExcelPatternMsgUtils.initTongluTaxHeadInfo();
        // Tax rows for an existing company. Here lastyearrevenue 30 is stored under taxflag 3 as
        // "30", without the decimal the basic workbook gives.
        cases.put("2", new Object[]{TONGLU, head, new String[][]{row(head, "orgname", org.getName(), "orgcode", org.getOrgcode(),
                "threeyearsrevenue", "10", "lastyearrevenue", "30")},
                (Consumer<String>) reqId -> assertEquals("30", rows(yearMapper, "companyid", org.getId(), "req_id", reqId, "taxflag", "3").get(0).getYvalue6())});
        head = ExcelPatternMsgUtils.initTongluPatentHeadInfo();
        // Two patents for the same company. The check expects them in sheet order, with 发明 stored
        // as inteltype 10802 and 实用新型 as 10801.
        cases.put("3", new Object[]{TONGLU, head, new String[][]{
                row(head, "orgcode", org.getOrgcode(), "intellectualpropertyname", "专利甲" + n, "applydate", "2020-01-01", "inteltypename", "发明"),
                row(head, "orgcode", org.getOrgcode(), "intellectualpropertyname", "专利乙" + n, "applydate", "2020-02-01", "inteltypename", "实用新型")},
                (Consumer<String>) reqId -> assertEquals(Arrays.asList(10802, 10801), rows(intellectualpropertyMapper, "companyid", org.getId(), "req_id", reqId)
                        .stream().map(CompanyIntellectualpropertyLk::getInteltype).collect(Collectors.toList()))});
        head = ExcelPatternMsgUtils.initTongluCuHeadInfo();
        // Research findings from an organisation given only by name, which the upload creates as a
        // company. The proficiency text is stored as a code: 通过中试 as "8804" and 已有小样 as "8802".
        cases.put("4", new Object[]{TONGLU, head, new String[][]{row(head, "orgname", "高校" + n, "researchfindingname", "成果" + n,
                "cooperationmodel", "技术转让", "proficiency", "通过中试", "researchmember", "李四"),
                row(head, "orgname", "高校" + n, "researchfindingname", "小样" + n, "cooperationmodel", "技术转让",
                        "proficiency", "已有小样", "researchmember", "李四")},
                (Consumer<String>) reqId -> {
                    CompanyResearchfindingLk finding = rows(researchfindingMapper, "req_id", reqId, "researchfindingname", "成果" + n).get(0);
                    assertEquals("8804", finding.getProficiency());
                    assertEquals("8802", rows(researchfindingMapper, "req_id", reqId, "researchfindingname", "小样" + n).get(0).getProficiency());
                    assertEquals("高校" + n, organizationInfoMapper.selectById(finding.getCompanyid()).getName());
                }});
        head = ExcelPatternMsgUtils.initTongluFinancialHeadInfo();
        // A financial row with a main product and an other product. Both become product rows, in
        // that order, and the created company's library entry has restype 39.
        cases.put("5", new Object[]{TONGLU, head, new String[][]{row(head, "orgname", "银行" + n, "phone", "13800000000",
                "productname", "科技贷" + n, "loanrate", "4.5%", "otherproducta", "保险" + n)},
                (Consumer<String>) reqId -> {
                    List<CompanyProductLk> products = rows(productMapper, "req_id", reqId);
                    assertEquals(Arrays.asList("科技贷" + n, "保险" + n), products.stream().map(CompanyProductLk::getProductname).collect(Collectors.toList()));
                    assertEquals(Integer.valueOf(39), rows(resourcelibraryMapper, "oid", products.get(0).getCompanyid()).get(0).getRestype());
                }});
        head = ExcelPatternMsgUtils.initTongluPersonnelHeadInfo();
        // A personnel row, later found by its generated card number. It is linked to the company
        // through orgcode, with 硕士 stored as academicdegree 6705 and restype "38" held as a
        // string.
        cases.put("6", new Object[]{TONGLU, head, new String[][]{row(head, "orgcode", org.getOrgcode(), "name", "人才" + n,
                "cardno", cardno(1), "academicdegreename", "硕士", "tel", "13800000001")},
                (Consumer<String>) reqId -> {
                    CompanyHighleveltalentsLk talent = rows(talentsMapper, "cardno", cardno(1)).get(0);
                    assertEquals(org.getId(), talent.getCompanyid());
                    assertEquals(Integer.valueOf(6705), talent.getAcademicdegree());
                    assertEquals("38", talent.getRestype());
                }});
        head = ExcelPatternMsgUtils.initTongluExpertHeadInfo(TONGLU);
        // An expert under TONGLU, with no company. Name, domain and position land in the talent
        // row, with restype "8".
        cases.put("7", new Object[]{TONGLU, head, new String[][]{row(head, "name", "专家" + n, "cardno", cardno(2),
                "domain", "材料", "academicdegreename", "博士", "position", "教授")},
                (Consumer<String>) reqId -> {
                    CompanyHighleveltalentsLk expert = rows(talentsMapper, "cardno", cardno(2)).get(0);
                    assertEquals(Arrays.asList("专家" + n, "材料", "教授", "8"), Arrays.asList(expert.getName(), expert.getDomain(), expert.getPositionaltitles(), expert.getRestype()));
                }});
        head = ExcelPatternMsgUtils.initTongluPolicyHeadInfo();
        // A policy is stored in the policy table and mirrored into the library with restype 34,
        // and from there into the search index.
        cases.put("8", new Object[]{TONGLU, head, new String[][]{row(head, "keywords", "补助", "title", "政策" + n, "content", "内容")},
                (Consumer<String>) reqId -> {
                    assertEquals("政策" + n, rows(policyInfoMapper, "req_id", reqId).get(0).getTitle());
                    Resourcelibrary resource = rows(resourcelibraryMapper, "title", "政策" + n, "restype", 34).get(0);
                    assertEquals("政策" + n, indexed(resource).getTitle());
                }});
        head = ExcelPatternMsgUtils.initLishuiPlatformHeadInfo();
        // A LISHUI platform is stored only as a library entry. 省级 becomes category "3791", restype
        // is 41, and the techtype text "6" becomes the integer 6.
        cases.put("9", new Object[]{LISHUI, head, new String[][]{row(head, "category", "省级", "title", "平台" + n,
                "factoryarea", "120.5", "techtype", "6", "starType", "2", "tel", "13800000002")},
                (Consumer<String>) reqId -> {
                    Resourcelibrary platform = rows(resourcelibraryMapper, "req_id", reqId).get(0);
                    assertEquals(Arrays.asList("平台" + n, "3791", 41, 6), Arrays.asList(platform.getTitle(), platform.getCategory(), platform.getRestype(), platform.getTechtype()));
                }});
        // The same head factory given LISHUI yields that node's expert layout, which has tel and
        // email columns. 博士研究生 is stored as 3743, and a photo value is filled in although the
        // sheet has none.
        head = ExcelPatternMsgUtils.initTongluExpertHeadInfo(LISHUI);
        cases.put("7 " + LISHUI, new Object[]{LISHUI, head, new String[][]{row(head, "name", "丽水专家" + n, "domain", "光学",
                "academicdegreename", "博士研究生", "position", "教授", "tel", "13800000003", "email", "e" + n + "@x.cn")},
                (Consumer<String>) reqId -> {
                    CompanyHighleveltalentsLk expert = rows(talentsMapper, "req_id", reqId).get(0);
                    assertEquals(Arrays.asList("光学", "3743", "e" + n + "@x.cn"), Arrays.asList(expert.getDomain(), String.valueOf(expert.getAcademicdegree()), expert.getEmail()));
                    assertNotNull(expert.getPhoto());
                }});
        head = ExcelPatternMsgUtils.initLishuiPersonnerlHeadInfo();
        // LISHUI personnel are matched to their company by org name, with 女 stored as sex 2 and 本科
        // as academicdegree 3745.
        cases.put("6 " + LISHUI, new Object[]{LISHUI, head, new String[][]{row(head, "orgname", lishuiOrg.getName(), "name", "丽水人才" + n,
                "sex", "女", "tel", "13800000004", "academicdegreename", "本科", "entryTime", "2019-03-01")},
                (Consumer<String>) reqId -> {
                    CompanyHighleveltalentsLk talent = rows(talentsMapper, "req_id", reqId).get(0);
                    assertEquals(Arrays.asList(lishuiOrg.getId(), 2L, 3745L), Arrays.asList(talent.getCompanyid(), (long) talent.getSex(), (long) talent.getAcademicdegree()));
                }});
        head = ExcelPatternMsgUtils.initLishuiPatentHeadInfo();
        // A LISHUI patent is linked by org name and code, and type PCT is stored as 10810.
        cases.put("3 " + LISHUI, new Object[]{LISHUI, head, new String[][]{row(head, "orgname", lishuiOrg.getName(), "orgcode", lishuiOrg.getOrgcode(),
                "intellectualpropertyname", "丽水专利" + n, "inteltypename", "PCT")},
                (Consumer<String>) reqId -> {
                    CompanyIntellectualpropertyLk patent = rows(intellectualpropertyMapper, "req_id", reqId).get(0);
                    assertEquals(Arrays.asList(lishuiOrg.getId(), 10810L), Arrays.asList(patent.getCompanyid(), (long) patent.getInteltype()));
                }});
        // The company name is unknown at LISHUI, and its code belongs to a TONGLU company. The
        // upload still succeeds, and the row is recorded in the Upload's unExistInfo JSON array
        // rather than stored as a patent.
        cases.put("3 " + LISHUI + " unknown", new Object[]{LISHUI, head, new String[][]{row(head, "orgname", "别处企业" + n, "orgcode", org.getOrgcode(),
                "intellectualpropertyname", "别处专利" + n)},
                (Consumer<String>) reqId -> assertEquals("别处专利" + n, JSON.parseArray(rows(uploadMapper, "req_id", reqId).get(0).getUnExistInfo())
                        .getJSONObject(0).getString("intellectualpropertyname"))});
        head = ExcelPatternMsgUtils.initLishuiFinancialHeadInfo();
        // Only product one is filled in, so exactly one product row is created, linked to the
        // LISHUI company.
        cases.put("5 " + LISHUI, new Object[]{LISHUI, head, new String[][]{row(head, "orgname", lishuiOrg.getName(), "phone", "13800000006",
                "productOneName", "丽水贷" + n, "productOneContent", "简介")},
                (Consumer<String>) reqId -> {
                    List<CompanyProductLk> products = rows(productMapper, "req_id", reqId);
                    assertEquals(1, products.size());
                    assertEquals(Arrays.asList("丽水贷" + n, lishuiOrg.getId()), Arrays.asList(products.get(0).getProductname(), products.get(0).getCompanyid()));
                }});
        head = ExcelPatternMsgUtils.initLishuiPolicyHeadInfo();
        // The LISHUI policy level 市级 is stored as "3792", both in the policy row and as the
        // category of its library entry.
        cases.put("8 " + LISHUI, new Object[]{LISHUI, head, new String[][]{row(head, "title", "丽水政策" + n, "policyLevel", "市级", "tel", "13800000005")},
                (Consumer<String>) reqId -> {
                    assertEquals("3792", rows(policyInfoMapper, "req_id", reqId).get(0).getPolicyLevel());
                    assertEquals("3792", rows(resourcelibraryMapper, "title", "丽水政策" + n, "restype", 34).get(0).getCategory());
                }});

        // A HashMap gives the cases in no set order. That is harmless because each case's file
        // name, values and check carry its own key, stamp and request id.
        for (Map.Entry<String, Object[]> c : cases.entrySet()) {
            // Spaces in the key become hyphens in the file name. Only the first word of the key is
            // sent as the file type.
            MockMultipartFile file = book("type" + c.getKey().replace(" ", "-") + "-" + n, c.getValue()[1], (String[][]) c.getValue()[2]);
            ResultModel result = upload(c.getKey().split(" ")[0], (String) c.getValue()[0], file);
            // On failure, the message shows the case key and the service's own message.
            assertEquals(c.getKey() + " " + result.getMessage(), Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), result.getCode());
            @SuppressWarnings("unchecked")
            Consumer<String> check = (Consumer<String>) c.getValue()[3];
            check.accept(reqId(file));
        }
    }

    @Test
    public void aLishuiCompanyWorkbookLinksEachRowsProductsYearsAndCooperationsToItsCompany() throws Exception {
        EnterpriseBasicInfoExcelDataLishui head = ExcelPatternMsgUtils.initLishuiBasicHeadInfo();
        // The first row fills a category, a lead product, two of the high-tech product columns and
        // two year figures. The second fills only a university cooperation.
        MockMultipartFile file = book("lishui" + n, head,
                row(head, "name", "丽水甲" + n, "orgcode", "LA" + n, "category", "电子信息", "leadproduct1", "主导" + n,
                        "highandnewproduct1", "高新一" + n, "highandnewproduct2", "高新二" + n, "sale2018", "100", "researchinput2019", "5"),
                row(head, "name", "丽水乙" + n, "orgcode", "LB" + n, "cooperateuniversity", "某大学", "cooperatecontent", "合作"));

        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), upload("1", LISHUI, file).getCode());

        OrganizationInfo first = rows(organizationInfoMapper, "orgcode", "LA" + n).get(0);
        OrganizationInfo second = rows(organizationInfoMapper, "orgcode", "LB" + n).get(0);
        // The category text 电子信息 is stored as category id "E".
        assertEquals("E", first.getCategoryid());
        assertEquals("主导" + n, rows(productMapper, "companyid", first.getId()).get(0).getProductname());
        assertEquals(2, rows(hignendproductMapper, "companyid", first.getId()).size());
        // The 2018 sales and the 2019 research input both land in yvalue1 of separate year rows,
        // expected in that order.
        assertEquals(Arrays.asList("100", "5"), rows(yearMapper, "companyid", first.getId()).stream()
                .map(CompanyYearMultipleoptionsLk::getYvalue1).collect(Collectors.toList()));
        // The second row's cooperation goes to an iur row for its own company, and that company is
        // linked to LISHUI.
        assertEquals("某大学", rows(iurMapper, "companyid", second.getId()).get(0).getCooperateschool());
        assertEquals(1, rows(companyNodeLkMapper, "companyid", second.getId(), "comefrom", LISHUI).size());

        // details reads the upload back by request id. The stored products are spread back over
        // the numbered columns, and the unused third high-tech product column reads as an empty
        // string.
        List<?> details = entryService.details(UploadParam.builder().fileType("1").nodeId(LISHUI).fileId(reqId(file)).build());
        EnterpriseBasicInfoExcelDataLishui shown = (EnterpriseBasicInfoExcelDataLishui) details.stream()
                .filter(d -> ("丽水甲" + n).equals(((EnterpriseBasicInfoExcelDataLishui) d).getName())).findFirst().get();
        assertEquals(Arrays.asList("主导" + n, "高新一" + n, "高新二" + n, ""),
                Arrays.asList(shown.getLeadproduct1(), shown.getHighandnewproduct1(), shown.getHighandnewproduct2(), shown.getHighandnewproduct3()));
    }

    @Test
    public void rowsWithMistakesAreRefusedWithTheirMessagesPerRowAndNothingIsKept() throws Exception {
        EnterpriseBasicInfoExcelData head = ExcelPatternMsgUtils.initTongluBasicHeadInfo();
        // Row 1 is valid. Row 2 has month 13 and no credit code. The whole upload is refused, the
        // valid row included.
        MockMultipartFile file = book("bad" + n, head, row(head, "name", "好企业" + n, "orgcode", "G" + n),
                row(head, "name", "坏企业" + n, "registrationdate", "2020-13-01"));
        List<ErrorImportInfo> errors = errors(upload("1", TONGLU, file));
        assertEquals(1, errors.size());
        // Only the bad row is reported, numbered 2 for the second data row, with its org name and
        // both messages, the date message first.
        assertEquals(Integer.valueOf(2), errors.get(0).getErrorNum());
        assertEquals("坏企业" + n, errors.get(0).getOrgName());
        assertEquals(Arrays.asList("成立日期格式有误，输入正确的日期格式：yyyy-MM-dd", "统一社会信用代码不能为空"), errors.get(0).getErrorMsg());
        // A refused upload leaves no Upload record and no company row.
        assertTrue(uploads(file).isEmpty());
        assertTrue(rows(organizationInfoMapper, "orgcode", "G" + n).isEmpty());

        Object taxHead = ExcelPatternMsgUtils.initTongluTaxHeadInfo();
        // A tax row with a code but no company name.
        errors = errors(upload("2", TONGLU, book("badtax" + n, taxHead, row(taxHead, "orgcode", "T" + n))));
        assertEquals(Collections.singletonList("企业名称不能为空"), errors.get(0).getErrorMsg());

        Object patentHead = ExcelPatternMsgUtils.initTongluPatentHeadInfo();
        // A patent whose org name and code match no company.
        errors = errors(upload("3", TONGLU, book("badpatent" + n, patentHead,
                row(patentHead, "orgname", "无此企业", "orgcode", "NONE" + n, "intellectualpropertyname", "专利" + n))));
        assertEquals(Collections.singletonList("企业基本信息不存在"), errors.get(0).getErrorMsg());

        Object expertHead = ExcelPatternMsgUtils.initTongluExpertHeadInfo(LISHUI);
        // A degree that is not a dropdown option, and a contact number that is neither a landline
        // nor a mobile number.
        errors = errors(upload("7", LISHUI, book("badexpert" + n, expertHead,
                row(expertHead, "name", "专家" + n, "academicdegreename", "学士", "tel", "123"))));
        assertEquals(Arrays.asList("学历类型必须为下拉选择项", "联系方式,格式有误，仅支持电话或手机号码"), errors.get(0).getErrorMsg());

        Object personnelLishuiHead = ExcelPatternMsgUtils.initLishuiPersonnerlHeadInfo();
        // Two bad dates: month 13 in the entry time and slashes in the leave time.
        errors = errors(upload("6", LISHUI, book("badpersonnel" + n, personnelLishuiHead, row(personnelLishuiHead, "name", "某人",
                "tel", "13800000000", "entryTime", "2019-13-01", "dimissionTime", "2020/01/01"))));
        assertEquals(Arrays.asList("入职时间输入正确的日期格式：yyyy-MM-dd", "离职时间输入正确的日期格式：yyyy-MM-dd"), errors.get(0).getErrorMsg());

        Object platformHead = ExcelPatternMsgUtils.initLishuiPlatformHeadInfo();
        // A platform level that is not a dropdown option.
        errors = errors(upload("9", LISHUI, book("badplatform" + n, platformHead, row(platformHead, "category", "县级", "title", "平台" + n))));
        assertEquals(Collections.singletonList("级别必须为下拉选择项"), errors.get(0).getErrorMsg());

        // a sheet of another kind, in either layout, is refused as a whole
        Object personnelHead = ExcelPatternMsgUtils.initTongluPersonnelHeadInfo();
        // Each mismatch gets the wrong-file message: personnel titles under type 1, the TONGLU
        // basic layout under LISHUI, and TONGLU personnel titles under LISHUI type 6. So the
        // expected layout depends on the node as well as the file type.
        ResultModel wrong = upload("1", TONGLU, book("wrong" + n, personnelHead, row(personnelHead, "name", "某人")));
        assertEquals("文件不能为空或文件类型不匹配，请上传正确类型的文件后再试！", wrong.getMessage());
        wrong = upload("1", LISHUI, book("wronglishui" + n, head, row(head, "name", "某企业" + n, "orgcode", "W" + n)));
        assertEquals("文件不能为空或文件类型不匹配，请上传正确类型的文件后再试！", wrong.getMessage());
        wrong = upload("6", LISHUI, book("wrongpersonnel" + n, personnelHead, row(personnelHead, "name", "某人", "tel", "13800000000")));
        assertEquals("文件不能为空或文件类型不匹配，请上传正确类型的文件后再试！", wrong.getMessage());
        assertTrue(rows(organizationInfoMapper, "orgcode", "W" + n).isEmpty());
    }

    @Test
    public void theUploadListIsPagedByTheFiltersAndTellsALeaderHeMayEdit() {
        // A fresh node id and leader id come from the stamp. The node's orgid points at a user
        // whose ifleader is 10501.
        String node = String.valueOf(n % 1000000000L);
        long leader = n % 100000000L;
        nodeMapper.insert(new Node().setId(node).setName("节点").setOrgid(leader));
        sysUsersInfoMapper.insert(new SysUsersInfo().setUserid(leader).setOrgid(leader).setIfleader(10501));
        // Three uploads at the node, two of file type 6 and one of file type 7, all created by the
        // leader and named list<n>-i.xlsx.
        for (int i = 0; i < 3; i++) {
            uploadMapper.insert(Upload.builder().nodeId(node).reqId("r" + n + i).fileName("list" + n + "-" + i + ".xlsx")
                    .fileType(i < 2 ? "6" : "7").remarks("/").creator(leader).build());
        }
        PageModel page = new PageModel();
        page.setPageSize(1);

        ResultModel result = entryService.getUploadListsByParam(
                UploadParam.builder().fileType("6").nodeId(node).uId(String.valueOf(leader)).fileName("list" + n).build(), page);

        // The type 6 filter and a name filter shorter than the stored names leave two uploads, so
        // with a page size of 1 there are two pages.
        assertEquals(2, page.getTotalCount());
        assertEquals(2, page.getTotalPage());
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) result.getData();
        assertEquals(Boolean.TRUE, data.get("isHighestAuth"));
        @SuppressWarnings("unchecked")
        List<UploadResult> listed = (List<UploadResult>) data.get("uploadResults");
        // Page 1 shows only list<n>-1.xlsx, and for the leader it is marked as editable.
        assertEquals("list" + n + "-1.xlsx", listed.get(0).getFileName());
        assertTrue(listed.get(0).getIsEdited());

        page = new PageModel();
        // With no file type and user "0", all three uploads count and isHighestAuth is false. The
        // new PageModel's default page size covers paging.
        result = entryService.getUploadListsByParam(UploadParam.builder().nodeId(node).uId("0").fileName("list" + n).build(), page);
        assertEquals(3, page.getTotalCount());
        assertEquals(Boolean.FALSE, ((Map<?, ?>) result.getData()).get("isHighestAuth"));
    }

    @Test
    public void detailsShowTheRowsOfAnUploadUnderTheirHeader() throws Exception {
        Object head = ExcelPatternMsgUtils.initTongluPersonnelHeadInfo();
        OrganizationInfo org = company("详情企业" + n, "D" + n, TONGLU);
        MockMultipartFile file = book("details" + n, head, row(head, "orgcode", org.getOrgcode(), "name", "详情人才" + n,
                "cardno", cardno(3), "academicdegreename", "博士"));
        upload("6", TONGLU, file);

        List<?> details = entryService.details(UploadParam.builder().fileType("6").nodeId(TONGLU).fileId(reqId(file)).build());

        // details returns the header titles object first, then one object per stored row. One
        // uploaded row therefore gives two entries, and an unknown request id gives the header
        // alone.
        assertEquals(2, details.size());
        assertEquals("姓名", JSON.parseObject(JSON.toJSONString(details.get(0))).getString("name"));
        // Each entry is read through a JSON round trip, so its fields are read by name whatever
        // class the service returns.
        Map<?, ?> shown = JSON.parseObject(JSON.toJSONString(details.get(1)));
        assertEquals(Arrays.asList("详情人才" + n, "详情企业" + n, "博士"),
                Arrays.asList(shown.get("name"), shown.get("orgname"), shown.get("academicdegreename")));
        assertEquals(1, entryService.details(UploadParam.builder().fileType("6").nodeId(TONGLU).fileId("none" + n).build()).size());
    }

    @Test
    public void editedRowsOverwriteWhatTheyStandFor() throws Exception {
        OrganizationInfo org = company("编辑企业" + n, "E" + n, TONGLU);
        String reqId = "edit" + n;
        Map<String, Object> basic = new HashMap<>();
        basic.put("orgcode", org.getOrgcode());
        basic.put("name", "改名企业" + n);
        basic.put("registrationcapital", "800");
        Map<String, Object> added = new HashMap<>();
        added.put("orgcode", "EN" + n);
        added.put("name", "新增企业" + n);
        // An existing orgcode updates that company and a new one creates a company. The call
        // returns 1 for both rows together, and the new company also gets a patent info row.
        assertEquals(1, entryService.editBasicInfo(Arrays.asList(basic, added), TONGLU));
        OrganizationInfo edited = organizationInfoMapper.selectById(org.getId());
        // The capital text "800" is stored as 800L.
        assertEquals(Arrays.asList("改名企业" + n, 800L), Arrays.asList(edited.getName(), edited.getRegistrationcapital()));
        OrganizationInfo created = rows(organizationInfoMapper, "orgcode", "EN" + n).get(0);
        assertEquals(1, rows(patentInfoMapper, "companyid", created.getId()).size());

        // The LISHUI row is keyed by id. Its category 新材料 is stored as "C".
        Map<String, Object> lishuiOrg = edit(company("丽水编辑" + n, "EL" + n, LISHUI).getId(), "name", "丽水改名" + n);
        lishuiOrg.put("category", "新材料");
        assertEquals(1, entryService.editBasicInfo(Collections.singletonList(lishuiOrg), LISHUI));
        OrganizationInfo lishui = organizationInfoMapper.selectById((Long) lishuiOrg.get("id"));
        assertEquals(Arrays.asList("丽水改名" + n, "C"), Arrays.asList(lishui.getName(), lishui.getCategoryid()));

        Map<String, Object> tax = new HashMap<>();
        tax.put("orgname", "改名企业" + n);
        tax.put("orgcode", org.getOrgcode());
        tax.put("reqId", reqId);
        tax.put("lastyearrevenue", "77");
        // For the same row, editTax returns 1 under TONGLU and 0 under LISHUI. The TONGLU edit
        // writes 77 into the taxflag 3 year row for this reqId.
        assertEquals(1, entryService.editTax(Collections.singletonList(tax), TONGLU));
        assertEquals(0, entryService.editTax(Collections.singletonList(tax), LISHUI));
        assertEquals("77", rows(yearMapper, "companyid", org.getId(), "req_id", reqId, "taxflag", "3").get(0).getYvalue6());

        CompanyIntellectualpropertyLk patent = new CompanyIntellectualpropertyLk().setCompanyid(org.getId()).setIntellectualpropertyname("旧专利");
        intellectualpropertyMapper.insert(patent);
        Map<String, Object> patentRow = new HashMap<>();
        patentRow.put("id", patent.getId());
        patentRow.put("companyid", org.getId());
        patentRow.put("intellectualpropertyname", "新专利" + n);
        patentRow.put("inteltypename", "外观");
        patentRow.put("applydate", "2021-05-06");
        patentRow.put("licensedate", "2022-05-06");
        assertEquals(1, entryService.editPatent(Collections.singletonList(patentRow), TONGLU));
        patent = intellectualpropertyMapper.selectById(patent.getId());
        // The patent is found by id and renamed, and 外观 is stored as inteltype 10808.
        assertEquals(Arrays.asList("新专利" + n, 10808), Arrays.asList(patent.getIntellectualpropertyname(), patent.getInteltype()));

        // Bare rows are inserted straight through the mappers, then each is edited by id alone
        // through its own edit method.
        CompanyResearchfindingLk finding = new CompanyResearchfindingLk().setResearchfindingname("旧成果");
        researchfindingMapper.insert(finding);
        CompanyProductLk product = CompanyProductLk.builder().productname("旧产品").build();
        productMapper.insert(product);
        CompanyHighleveltalentsLk talent = new CompanyHighleveltalentsLk().setName("旧人才");
        talentsMapper.insert(talent);
        CompanyHighleveltalentsLk expert = new CompanyHighleveltalentsLk().setName("旧专家");
        talentsMapper.insert(expert);
        PolicyInfo policy = new PolicyInfo().setTitle("旧政策");
        policyInfoMapper.insert(policy);
        Resourcelibrary platform = new Resourcelibrary().setTitle("旧平台");
        resourcelibraryMapper.insert(platform);
        // editCollegeUniversResult takes no node, unlike the other edit methods.
        assertEquals(1, entryService.editCollegeUniversResult(Collections.singletonList(edit(finding.getId(), "researchfindingname", "新成果" + n))));
        assertEquals(1, entryService.editFinancial(Collections.singletonList(edit(product.getId(), "productname", "新产品" + n)), TONGLU));
        Map<String, Object> talentRow = edit(talent.getId(), "name", "新人才" + n);
        talentRow.put("academicdegreename", "博士");
        // For TONGLU personnel, 博士 is stored as academicdegree 6706.
        assertEquals(1, entryService.editPersonnel(Collections.singletonList(talentRow), TONGLU));
        assertEquals(1, entryService.editExpert(Collections.singletonList(edit(expert.getId(), "name", "新专家" + n)), TONGLU));
        Map<String, Object> policyRow = edit(policy.getId(), "title", "新政策" + n);
        policyRow.put("policyLevel", "市级");
        // The LISHUI policy level 市级 is stored as "3792", the same code the upload gives.
        assertEquals(1, entryService.editPolicy(Collections.singletonList(policyRow), LISHUI));
        Map<String, Object> platformRow = edit(platform.getId(), "title", "新平台" + n);
        platformRow.put("category", "区级");
        // Platform edits return 0 under TONGLU and 1 under LISHUI. Under LISHUI, 区级 is stored as
        // category "3793".
        assertEquals(0, entryService.editPlatformInfo(Collections.singletonList(platformRow), TONGLU));
        assertEquals(1, entryService.editPlatformInfo(Collections.singletonList(platformRow), LISHUI));

        assertEquals("新成果" + n, researchfindingMapper.selectById(finding.getId()).getResearchfindingname());
        assertEquals("新产品" + n, productMapper.selectById(product.getId()).getProductname());
        talent = talentsMapper.selectById(talent.getId());
        assertEquals(Arrays.asList("新人才" + n, 6706), Arrays.asList(talent.getName(), talent.getAcademicdegree()));
        assertEquals("新专家" + n, talentsMapper.selectById(expert.getId()).getName());
        policy = policyInfoMapper.selectById(policy.getId());
        assertEquals(Arrays.asList("新政策" + n, "3792"), Arrays.asList(policy.getTitle(), policy.getPolicyLevel()));
        platform = resourcelibraryMapper.selectById(platform.getId());
        assertEquals(Arrays.asList("新平台" + n, "3793"), Arrays.asList(platform.getTitle(), platform.getCategory()));
    }

    /**
     * A one-field edit row keyed by id, in the shape the edit methods receive. Callers add further
     * fields to the returned map.
     */
    private static Map<String, Object> edit(Long id, String field, String value) {
        Map<String, Object> row = new HashMap<>();
        row.put("id", id);
        row.put(field, value);
        return row;
    }
}
