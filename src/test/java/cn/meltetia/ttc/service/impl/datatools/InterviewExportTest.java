/*
 * Runs the interview export inside a transaction that is rolled back. The first test builds a
 * user, an organisation, a visit record linked to it, a logo put into the file store and a picture
 * row, then asks for a chosen set of columns. It opens the .xls file that the service stored and
 * checks the headers, the single data row and the embedded logo. The second test checks that a
 * record created by someone else gives status 3351 and no data.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static cn.meltetia.ttc.common.ImageSpiderCommonTest.stored;
import static cn.meltetia.ttc.common.ImageSpiderCommonTest.uniquePng;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.ImageSpiderCommon;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.export.InterviewExport;
import cn.meltetia.ttc.model.export.InterviewExportParam;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

@Transactional
public class InterviewExportTest extends ContextTest {

    /**
     * This node is used for every record and for every export parameter in this class.
     */
    private static final String TONGLU = "330122000";

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private ImageSpiderCommon imageSpiderCommon;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private SystemPictureMapper systemPictureMapper;

    /**
     * Wraps one export entry for a single record, together with the keys of the columns to export;
     * only those columns become headers in the sheet.
     */
    private static InterviewExportParam param(Long userid, Long connid, Long orgId, Long orgtype, String... columns) {
        return new InterviewExportParam(Collections.singletonList(InterviewExport.builder().userid(userid).node(TONGLU)
                .connid(connid).orgId(orgId).orgtype(orgtype).build()), Arrays.asList(columns));
    }

    @Test
    public void theChosenColumnsOfTheUsersInterviewAreExportedToTheFileStore() throws Exception {
        // The nanoTime suffix keeps the username unique, and the same name is expected back as the
        // remark of the stored file.
        String user = "exporter" + System.nanoTime();
        SysUsers sysUser = new SysUsers().setUsername(user);
        sysUsersMapper.insert(sysUser);
        OrganizationInfo org = new OrganizationInfo().setName(user + " org").setOrgtype(7L).setRdinstitutiontype(10202);
        organizationInfoMapper.insert(org);
        byte[] logo = uniquePng(60, 40);
        // The address is set, but its column is not requested, so its header must be missing from
        // the sheet. The logo field holds the store path returned for the PNG bytes, which are
        // compared with the embedded picture at the end.
        Connectioninfo conn = new Connectioninfo().setTitle(user + " org").setNode(TONGLU).setCreator(sysUser.getUserid())
                .setDetailaddress("桐庐").setOrgHasTechRequirement("1").setCategoryid("E").setIshigh(8301)
                .setOrglogo(imageSpiderCommon.uploadFile(logo, "png", logo.length, "logo.png"));
        connectioninfoMapper.insert(conn);
        connOrgLkMapper.insert(new ConnOrgLk().setConnid(conn.getId()).setOrgid(org.getId()).setCreator(sysUser.getUserid()));
        // This picture is linked by the record id, and its source path must appear in the 图片 cell.
        systemPictureMapper.insert(new SystemPicture().setInfoid(conn.getId()).setIsenabled(1).setSourceName("group1/M00/00/00/visit.jpg"));

        ResultModel result = interviewDataEntryService.exportInterviewinfo(param(sysUser.getUserid(), conn.getId(), org.getId(), 7L,
                "orglogo", "title", "orgHasTechRequirement", "categoryid", "rdinstitutiontype", "ishigh", "imgs"));

        // On success the result data is the SystemPicture row that describes the exported file.
        SystemPicture file = (SystemPicture) result.getData();
        assertEquals(user, file.getRemark());
        assertTrue(file.getSourceName().endsWith(".xls"));
        // stored turns the source name into a local file that POI can read, and try-with-resources
        // closes the workbook.
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(stored(file.getSourceName())))) {
            Sheet sheet = book.getSheet("走访记录");
            List<String> head = new ArrayList<>();
            // The headers come from row 0, and each cell below is found by its header text, so the
            // test does not depend on column order.
            for (Cell cell : sheet.getRow(0)) {
                head.add(cell.getStringCellValue());
            }
            assertFalse(head.contains("企业地址"));
            Row row = sheet.getRow(1);
            assertEquals(user + " org", row.getCell(head.indexOf("企业名称")).getStringCellValue());
            // The stored values "1", "E", 10202 and 8301 must come out as the display texts 是,
            // 电子信息, 省级 and 国高, not as the raw codes.
            assertEquals("是", row.getCell(head.indexOf("是否有技术需求")).getStringCellValue());
            assertEquals("电子信息", row.getCell(head.indexOf("产业领域")).getStringCellValue());
            assertEquals("省级", row.getCell(head.indexOf("研发机构等级")).getStringCellValue());
            assertEquals("国高", row.getCell(head.indexOf("企业资质")).getStringCellValue());
            assertTrue(row.getCell(head.indexOf("图片")).getStringCellValue().contains("group1/M00/00/00/visit.jpg"));
            // The sheet holds the header row and one record row, nothing more.
            assertEquals(2, sheet.getPhysicalNumberOfRows());
            // The first picture in the workbook must be the uploaded logo, byte for byte.
            assertArrayEquals(logo, book.getAllPictures().get(0).getData());
        }
    }

    @Test
    public void anInterviewOfAnotherUserGivesNoFileButCode3351() throws Exception {
        // The creator is -1 and the requester below is a nanoTime value, so the requester is never
        // the record's creator.
        Connectioninfo conn = new Connectioninfo().setTitle("other " + System.nanoTime()).setNode(TONGLU).setCreator(-1L).setIshigh(0);
        connectioninfoMapper.insert(conn);
        OrganizationInfo org = new OrganizationInfo().setName(conn.getTitle()).setOrgtype(7L).setRdinstitutiontype(0);
        organizationInfoMapper.insert(org);
        connOrgLkMapper.insert(new ConnOrgLk().setConnid(conn.getId()).setOrgid(org.getId()).setCreator(-1L));

        ResultModel result = interviewDataEntryService.exportInterviewinfo(param(System.nanoTime(), conn.getId(), org.getId(), 7L, "title"));

        // The constant is boxed because getCode returns an Integer object, and assertEquals on
        // objects compares them with equals.
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), result.getCode());
        assertNull(result.getData());
    }
}
