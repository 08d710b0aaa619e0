/*
 * Drives ImgServiceImpl and the interview data-entry photo update against the database and the
 * search index, checking that a logo or photo path lands on each record that should carry it. The
 * indexedResource fixture inserts a resource row, saves its search document under the row's
 * snowflake id and refreshes the index so later reads see it. workbook() writes the .xlsx input
 * for both importers. After each service call, the tests re-read the resource row, its indexed
 * document and the related connection, organization or talent row. They use stored() to confirm
 * that the returned path is a written file.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static cn.meltetia.ttc.common.ImageSpiderCommonTest.stored;
import static cn.meltetia.ttc.common.ImageSpiderCommonTest.uniquePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.ImageSpiderCommon;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.repository.ResourceRepository;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;

/** Logos and photos (drawn, uploaded, set on library, index, connection, organization, talents) and demands from a workbook. */
public class ImgServiceImplTest extends ContextTest {

    /**
     * Node code used for the tests' resources and connections; updataPhoto below changes records
     * only when given this node.
     */
    private static final String LISHUI = "320117400";

    @Autowired
    private ImgServiceImpl imgService;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private ImageSpiderCommon imageSpiderCommon;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ResourceRepository resourceRepository;
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private CompanyHighleveltalentsLkMapper talentsMapper;
    @Autowired
    private CompanyTechrequirementLkMapper techrequirementMapper;

    /** A Lishui resource row with its index entry in the given group. */
    private Resourcelibrary indexedResource(String title, int restype, Long oid, String group) {
        // The snowflake id doubles as the search document id, which indexedLogo and the assertions
        // pass to findOne.
        Resourcelibrary resource = new Resourcelibrary().setTitle(title).setRestype(restype).setComefrom(LISHUI)
                .setOid(oid).setIsenabled(1)
                .setSnowflakeid(new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM).nextId());
        resourcelibraryMapper.insert(resource);
        // transferToElasticSearch builds the document from the row, the group and the node.
        resourceRepository.save(dataEntryResource.transferToElasticSearch(resource, group, LISHUI));
        // Refreshing makes the new document readable before the service searches for it.
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        return resource;
    }

    /**
     * Adds a talent row with the company id and name; the photo updates are expected to copy the
     * expert's image onto it.
     */
    private CompanyHighleveltalentsLk talent(Long companyid, String name) {
        CompanyHighleveltalentsLk talent = new CompanyHighleveltalentsLk().setCompanyid(companyid).setName(name);
        talentsMapper.insert(talent);
        return talent;
    }

    /**
     * Refreshes first so a document update made by the service is visible, then reads the logo by
     * snowflake id.
     */
    private String indexedLogo(Resourcelibrary resource) {
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        return resourceRepository.findOne(resource.getSnowflakeid()).getLogo();
    }

    /** An .xlsx whose second sheet holds the rows; a null row is left out of the sheet. */
    private static File workbook(String[]... rows) throws IOException {
        // The temp file is deleted when the JVM exits.
        File file = File.createTempFile("i12a-", ".xlsx");
        file.deleteOnExit();
        try (XSSFWorkbook book = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
            // The first sheet stays empty; the rows go into the second sheet.
            book.createSheet("说明");
            XSSFSheet sheet = book.createSheet("数据");
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] == null) {
                    continue;
                }
                // The row index equals the array index, so a null entry leaves a gap and later
                // rows keep their position.
                Row row = sheet.createRow(i);
                for (int j = 0; j < rows[i].length; j++) {
                    row.createCell(j).setCellValue(rows[i][j]);
                }
            }
            book.write(out);
        }
        return file;
    }

    @Test
    public void aDrawnLogoIsAStoredSquareInTheColoursOfItsResourceType() throws Exception {
        // drawPicture takes a character and a resource type and returns a stored path; types 6 and
        // 8 are expected to differ in corner colour.
        BufferedImage company = ImageIO.read(stored(imgService.drawPicture("科", "6")));
        BufferedImage expert = ImageIO.read(stored(imgService.drawPicture("王", "8")));

        assertEquals(300, company.getWidth());
        assertEquals(300, company.getHeight());
        // Masking with 0xffffff drops the alpha byte so that only RGB is compared.
        assertEquals(0x6a88ff, company.getRGB(0, 0) & 0xffffff);
        assertEquals(0xf5f5f5, expert.getRGB(0, 0) & 0xffffff);
    }

    @Test
    public void workbookKeywordsBecomeLogosOfTheNamedResourceConnectionAndOrganization() throws Exception {
        String name = "Logo org " + System.nanoTime();
        String kept = "Kept org " + System.nanoTime();
        // Two indexed type-6 resources with unique names; only the one whose sheet row has keyword
        // "科" is expected to gain a logo.
        Resourcelibrary resource = indexedResource(name, 6, null, "i12a");
        Resourcelibrary keptResource = indexedResource(kept, 6, null, "i12a");
        // The connection and the organization share the resource's title, so the import can update
        // all three by name.
        Connectioninfo connection = new Connectioninfo().setTitle(name).setNode(LISHUI);
        connectioninfoMapper.insert(connection);
        OrganizationInfo organization = new OrganizationInfo().setName(name);
        organizationInfoMapper.insert(organization);

        // a blank row before the last one is skipped
        imgService.resolverExcel(workbook(new String[]{"name", "keyword"}, new String[]{kept, "有"}, null,
                new String[]{name, "科"}).getPath());

        String logo = resourcelibraryMapper.selectById(resource.getId()).getLogo();
        assertTrue(stored(logo).isFile());
        assertEquals(logo, indexedLogo(resource));
        assertEquals(logo, connectioninfoMapper.selectById(connection.getId()).getOrglogo());
        assertEquals(logo, organizationInfoMapper.selectById(organization.getId()).getLogo());
        // The row with keyword "有" leaves its resource without a logo.
        assertNull(resourcelibraryMapper.selectById(keptResource.getId()).getLogo());
        try {
            // A path with no file fails with the message "文件不存在!" ("file does not exist!").
            imgService.resolverExcel("target/no-such-workbook.xlsx");
            fail();
        } catch (Exception e) {
            assertEquals("文件不存在!", e.getMessage());
        }
    }

    @Test
    public void expertsWithoutAPhotoGetOneDrawnFromTheirName() {
        long orgId = System.nanoTime();
        String name = "王" + orgId;
        // An expert resource of type 8 with no logo, indexed under group "1994", alongside a
        // talent with the same company id and name.
        Resourcelibrary expert = indexedResource(name, 8, orgId, "1994");
        CompanyHighleveltalentsLk talent = talent(orgId, name);

        // updatePhoto reports code 3350 and writes one drawn image path to the expert's row, its
        // index document and the talent's photo.
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), imgService.updatePhoto().getCode());

        String logo = resourcelibraryMapper.selectById(expert.getId()).getLogo();
        assertTrue(stored(logo).isFile());
        assertEquals(logo, indexedLogo(expert));
        assertEquals(logo, talentsMapper.selectById(talent.getId()).getPhoto());
    }

    @Test
    public void anUploadedPhotoBecomesTheLishuiExpertsLogoAndOtherNodesChangeNothing() throws Exception {
        long orgId = System.nanoTime();
        String name = "Expert " + orgId;
        Resourcelibrary expert = indexedResource(name, 8, orgId, "1994");
        CompanyHighleveltalentsLk talent = talent(orgId, name);
        // uniquePng and uploadFile produce a stored photo path to hand to updataPhoto.
        byte[] png = uniquePng(40, 40);
        String photo = imageSpiderCommon.uploadFile(png, "png", png.length, "photo.png");
        String id = String.valueOf(expert.getId());

        // A call for another node leaves the expert untouched, so its logo is still null.
        interviewDataEntryService.updataPhoto("330122000", photo, id, "8");
        assertNull(resourcelibraryMapper.selectById(expert.getId()).getLogo());

        // Under Lishui, the path is written as given to the resource, the index document and the
        // talent.
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350),
                interviewDataEntryService.updataPhoto(LISHUI, photo, id, "8").getCode());

        assertEquals(photo, resourcelibraryMapper.selectById(expert.getId()).getLogo());
        assertEquals(photo, indexedLogo(expert));
        assertEquals(photo, talentsMapper.selectById(talent.getId()).getPhoto());
    }

    @Test
    public void workbookDemandsBecomeConnectionTechRequirementResourceAndIndexEntry() throws Exception {
        String org = "Demand org " + System.nanoTime();
        OrganizationInfo company = new OrganizationInfo().setName(org);
        organizationInfoMapper.insert(company);
        // A type-6 resource for the company, whose oid is the organization id.
        resourcelibraryMapper.insert(new Resourcelibrary().setTitle(org).setComefrom(LISHUI).setRestype(6).setOid(company.getId()));
        // Header row; the importer is expected to read the columns in this order.
        String[] head = {"所属单位", "所属行业", "需求名称", "联系人", "联系方式", "投入预算(万元)", "合作方式", "拟合作院校", "拟合作专家", "需求简介", "需求类型"};

        // Three demands for one company that differ in cooperation mode and demand type.
        imgService.resolverExcel2(workbook(head,
                new String[]{org, "制造", org + " tech", "张三", "13800000000", "12.5", "技术开发", "某大学", "李四", "简介", "技术需求"},
                new String[]{org, "制造", org + " other", "张三", "13800000000", "8", "其他", "", "", "简介", "其他"},
                new String[]{org, "制造", org + " coop", "张三", "13800000000", "5", "其他", "", "", "简介", "合作需求"}).getPath());

        CompanyTechrequirementLk tech = techrequirementMapper.selectList(
                new EntityWrapper<CompanyTechrequirementLk>().eq("techrequirementname", org + " tech")).get(0);
        assertEquals(company.getId(), tech.getCompanyid());
        // Expected mappings: demand type "技术需求" gives 5350, budget "12.5" parses to 12.5, and mode
        // "技术开发" gives 7801.
        assertEquals(Integer.valueOf(5350), tech.getTechtype());
        assertEquals(12.5f, tech.getCapitalScale(), 0f);
        assertEquals("7801", tech.getCooperationmodel());
        // Each demand also gets a connection titled with the company name under Lishui, linked
        // through connid.
        Connectioninfo connection = connectioninfoMapper.selectById(tech.getConnid());
        assertEquals(org, connection.getTitle());
        assertEquals(LISHUI, connection.getNode());

        // The demand also becomes a type-1 resource row carrying the company as oid, the mode code
        // and the contact phone.
        Resourcelibrary demand = resourcelibraryMapper.selectList(
                new EntityWrapper<Resourcelibrary>().eq("title", org + " tech")).get(0);
        assertEquals(Integer.valueOf(1), demand.getRestype());
        assertEquals(company.getId(), demand.getOid());
        assertEquals("7801", demand.getCooperationmodel());
        assertEquals("13800000000", demand.getTel());
        // Its search document is saved under group "1994" with the demand name as its title.
        ElasticSearchTTCModel indexed = resourceRepository.findOne(demand.getSnowflakeid());
        assertEquals("1994", indexed.getGroupid());
        assertEquals(org + " tech", indexed.getTitle());

        Resourcelibrary other = resourcelibraryMapper.selectList(
                new EntityWrapper<Resourcelibrary>().eq("title", org + " other")).get(0);
        // Demand type "其他" maps to 5354 and mode "其他" to 7806, while "合作需求" maps to 5352.
        assertEquals(Integer.valueOf(5354), other.getTechtype());
        assertEquals("7806", other.getCooperationmodel());
        assertEquals(Integer.valueOf(5352), resourcelibraryMapper.selectList(
                new EntityWrapper<Resourcelibrary>().eq("title", org + " coop")).get(0).getTechtype());
    }
}
