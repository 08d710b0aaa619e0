/*
 * Checks that ImportAnalyseServiceImpl.ImportDocx turns an uploaded Word or Excel form into
 * database rows, following an import definition stored just before the call. Each test builds its
 * file in memory with Apache POI and passes it with the definition's id. It then reads the
 * companies, organizations, products, resources and pictures back through the mappers and compares
 * them with what the form held. The clock-derived field n is folded into names, the node and the
 * creator, so this run's rows can be told apart from rows already in the database. The picture
 * checks also read the uploaded bytes back from the target/fdfs directory.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.CompanyMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.ImportAnalyseMapper;
import cn.meltetia.ttc.dao.ImportInfoMapper;
import cn.meltetia.ttc.dao.OrganizationCompanyLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.Company;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.ImportAnalyse;
import cn.meltetia.ttc.entity.ImportInfo;
import cn.meltetia.ttc.entity.OrganizationCompanyLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.apache.poi.ddf.EscherBitmapBlip;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Transactional
public class ImportAnalyseServiceImplTest extends ContextTest {

    @Autowired
    private ImportAnalyseServiceImpl service;
    @Autowired
    private ImportInfoMapper importInfoMapper;
    @Autowired
    private ImportAnalyseMapper analyseMapper;
    @Autowired
    private CompanyMapper companyMapper;
    @Autowired
    private OrganizationInfoMapper orgMapper;
    @Autowired
    private OrganizationCompanyLkMapper orgCompanyMapper;
    @Autowired
    private CompanyProductLkMapper productMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private SystemPictureMapper pictureMapper;

    /**
     * Nanosecond clock value reduced below 10^9, so it has at most nine digits; it salts every
     * name and id the tests create.
     */
    private final long n = System.nanoTime() % 1000000000L;
    /**
     * Creator id between 130000000 and 139999999: n % 10000000 keeps the last seven digits, so n =
     * 123456789 gives 130000000 + 3456789 = 133456789. The Word test later finds its uploaded
     * picture by infoid equal to this value, so it must differ from run to run.
     */
    private final long creator = 130000000L + n % 10000000L;

    /** An import definition: each field is {table, column, title, x, y}. */
    private ImportInfo definition(int direction, Object[]... fields) {
        // The node is "3201" followed by the last five digits of n without leading zeros: n =
        // 123456789 gives "320156789", and n % 100000 = 42 gives "320142".
        ImportInfo info = new ImportInfo().setNode("3201" + n % 100000).setDirection(direction).setCreator(creator);
        // The insert fills in the generated id, and every analyse row below refers to it as
        // importid, so the definition must be stored before its fields.
        importInfoMapper.insert(info);
        for (Object[] f : fields) {
            // Each field array is read by position: [0] table, [1] column, [2] title, [3] x, [4]
            // y. An element of the wrong type fails the casts with a ClassCastException.
            analyseMapper.insert(new ImportAnalyse().setImportid(info.getId()).setTableClassname((String) f[0]).setColumnClassname((String) f[1])
                    .setTitle((String) f[2]).setXValue((Integer) f[3]).setYValue((Integer) f[4]));
        }
        return info;
    }

    /**
     * Lists the product rows stored under the given id in id order as "name/description", so the
     * order of insertion is checked too; a missing description appears as "/null" through string
     * concatenation.
     */
    private List<String> products(long companyid) {
        return productMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).orderBy("id")).stream()
                .map(p -> p.getProductname() + "/" + p.getProductdescription()).collect(Collectors.toList());
    }

    @Test
    public void aWordFormFillsTheConfiguredTablesAndItsPicturesAreUploaded() throws Exception {
        String name = "导入企业" + n;
        // Every coordinate here is 0; in the Excel test below each field has its own y.
        ImportInfo info = definition(0, new Object[] {"company", "companyname", "企业名称", 0, 0}, new Object[] {"company", "ishigh", "是否高新", 0, 0},
                new Object[] {"company", "contact", "联系人", 0, 0}, new Object[] {"company", "contactnum", "联系电话", 0, 0},
                new Object[] {"company_product_lk", "productname", "产品名称", 0, 0},
                new Object[] {"company_product_lk", "productdescription", "产品描述", 0, 0});
        // a blank yes/no answer leaves its column unset
        String[][] rows = {{"企业名称", name}, {"是否高新", ""}, {"联系人", "张三"}, {"联系电话", "13800000000"}, {"产品名称", "产品描述"}, {"甲产品", "描述甲"}, {"乙产品", "描述乙"}};
        // A two-column table puts titles in column 0 and answers in column 1. The row "产品名称 |
        // 产品描述" heads the two product rows after it, which are expected back as two product
        // records.
        XWPFDocument doc = new XWPFDocument();
        XWPFTable table = doc.createTable(rows.length, 2);
        for (int r = 0; r < rows.length; r++) {
            table.getRow(r).getCell(0).setText(rows[r][0]);
            table.getRow(r).getCell(1).setText(rows[r][1]);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 RGB image encoded as PNG; these exact bytes are compared later with the stored
        // file, so the same array is reused for both pictures.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Units.toEMU(4) turns 4 points into 4 * 12700 = 50800 EMUs for the picture's width and
        // height.
        doc.createParagraph().createRun().addPicture(new ByteArrayInputStream(png.toByteArray()), XWPFDocument.PICTURE_TYPE_PNG, "logo.png",
                Units.toEMU(4), Units.toEMU(4));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        doc.write(out);

        // The upload is a one-element array under the part name "files" with a null content type.
        // It differs from the refused call at the end of the test only in its file name and bytes.
        ResultModel result = service.ImportDocx(new MultipartFile[] {new MockMultipartFile("files", "form.docx", null, out.toByteArray())},
                info.getId().intValue());
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, (int) result.getCode());
        // get(0) relies on the name made unique by n; if the import stored no company, this throws
        // IndexOutOfBoundsException rather than failing an assertion.
        Company company = companyMapper.selectList(new EntityWrapper<Company>().eq("companyname", name)).get(0);
        assertEquals(Arrays.asList(null, "张三", "13800000000"), Arrays.asList(company.getIshigh(), company.getContact(), company.getContactnum()));
        OrganizationInfo org = orgMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", name)).get(0);
        // The import also creates an organization with the company's name and a link row that ties
        // the organization to the company.
        assertEquals(company.getId(), orgCompanyMapper.selectList(new EntityWrapper<OrganizationCompanyLk>().eq("organizationid", org.getId())).get(0).getCompanyid());
        // Products are looked up with the organization's id as companyid, not the company's id.
        assertEquals(Arrays.asList("甲产品/描述甲", "乙产品/描述乙"), products(org.getId()));
        // The import also records a resource with restype 6, titled with the company name, whose
        // comefrom is the definition's node and whose creator is the definition's creator.
        Resourcelibrary res = resourcelibraryMapper.getResourceByTitle(name, org.getId());
        assertEquals(Integer.valueOf(6), res.getRestype());
        assertEquals(info.getNode(), res.getComefrom());
        assertEquals(Long.valueOf(creator), res.getCreator());
        // The uploaded picture is found by infoid equal to the definition's creator. Its photo
        // name is a path under group1/ ending in .png, and the file with that relative path under
        // target/fdfs must hold the original bytes.
        SystemPicture picture = pictureMapper.selectList(new EntityWrapper<SystemPicture>().eq("infoid", creator)).get(0);
        assertTrue(picture.getPhotoName(), picture.getPhotoName().startsWith("group1/") && picture.getPhotoName().endsWith(".png"));
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File("target/fdfs", picture.getPhotoName()).toPath()));
        // a picture of a Word 97 file goes to the file store the same way
        EscherBitmapBlip blip = new EscherBitmapBlip();
        // The blip is marked as a PNG record and wrapped in an HWPF Picture, the type the
        // service's Word 97 upload accepts; the returned path is checked like the one above.
        blip.setRecordId(EscherBitmapBlip.RECORD_ID_PNG);
        blip.setPictureData(png.toByteArray());
        String path = service.uploadword03(new Picture(blip));
        assertTrue(path, path.startsWith("group1/") && path.endsWith(".png"));
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File("target/fdfs", path).toPath()));

        // a file that is neither Word nor Excel is refused
        result = service.ImportDocx(new MultipartFile[] {new MockMultipartFile("files", "form.txt", null, new byte[] {1})}, info.getId().intValue());
        assertEquals(Constant.INTERFACE_STATUS_CODE_3351, (int) result.getCode());
        assertEquals("form.txt:上传类型错误!", result.getMessage());
    }

    @Test
    public void eachRowOfAnExcelSheetBecomesAnOrganisationWithItsRecords() throws Exception {
        // Five fields share x = 2 and take y = 1 to 5, and they spread over three tables:
        // organization_info, company_product_lk and resourcelibrary.
        ImportInfo info = definition(0, new Object[] {"organization_info", "name", "企业名称", 2, 1}, new Object[] {"organization_info", "orgcode", "信用代码", 2, 2},
                new Object[] {"company_product_lk", "productname", "产品名称", 2, 3}, new Object[] {"resourcelibrary", "title", "资源名称", 2, 4},
                new Object[] {"resourcelibrary", "academicdegree", "学位", 2, 5});
        XSSFWorkbook book = new XSSFWorkbook();
        XSSFSheet sheet = book.createSheet();
        // Row 0 holds the titles and rows 1 to 3 the data; each name, code and resource title
        // carries n, so each row can be found on its own.
        String[][] rows = {{"企业名称", "信用代码", "产品名称", "资源名称", "学位"}, {"表格甲" + n, "91A" + n, "甲产品", "资源甲" + n, "硕士"},
                {"表格乙" + n, "91B" + n, "乙产品", "资源乙" + n, "学士"}, {"表格丙" + n, "91C" + n, "丙产品", "资源丙" + n, "其他"}};
        for (int r = 0; r < rows.length; r++) {
            XSSFRow row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        book.write(out);

        ResultModel result = service.ImportDocx(new MultipartFile[] {new MockMultipartFile("files", "orgs.xlsx", null, out.toByteArray())},
                info.getId().intValue());
        assertEquals(Constant.INTERFACE_STATUS_CODE_3350, (int) result.getCode());
        // Starts at 1 to skip the title row.
        for (int r = 1; r < rows.length; r++) {
            OrganizationInfo org = orgMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", rows[r][0])).get(0);
            assertEquals(rows[r][1], org.getOrgcode());
            // Every imported organization is expected to get orgtype 10104, though the sheet has
            // no column for it.
            assertEquals(Long.valueOf(10104), org.getOrgtype());
            // The sheet has no description column, so each organization has one product with a
            // null description.
            assertEquals(Arrays.asList(rows[r][2] + "/null"), products(org.getId()));
            // a table without its own insert is stored through its mapper; a coded column takes the dictionary code
            Resourcelibrary res = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", rows[r][3])).get(0);
            // Expected codes are indexed by row, and index 0 fills the slot of the title row: row
            // 1 (硕士) expects 6705, row 2 (学士) 6704 and row 3 (其他) 6708.
            assertEquals(Integer.valueOf(new int[] {0, 6705, 6704, 6708}[r]), res.getAcademicdegree());
            assertEquals(Long.valueOf(creator), res.getCreator());
        }
    }
}
