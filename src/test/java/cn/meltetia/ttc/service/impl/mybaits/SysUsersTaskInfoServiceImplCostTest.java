/*
 * Tests the policy-subsidy and research-cost parts of SysUsersTaskInfoServiceImpl. It covers
 * saving policy settings, zipping downloaded files into a servlet response, exporting chosen
 * research costs to an .xls file, and reading and replacing the research-cost form layout. Files
 * the service fetches come from serve, a JDK HttpServer on the loopback interface, which the
 * quarterly test also imports. A nanoTime suffix held in n marks this test's rows.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import static cn.meltetia.ttc.common.ImageSpiderCommonTest.stored;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.dao.ResearchCostMapper;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.PolicySetting;
import cn.meltetia.ttc.entity.ResearchCost;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.researchcost.ExportResearchCostParam;
import cn.meltetia.ttc.model.researchcost.SelStatus;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.transaction.annotation.Transactional;

/** Subsidy policy settings and research-cost files. */
@Transactional
public class SysUsersTaskInfoServiceImplCostTest extends ContextTest {

    @Autowired private SysUsersTaskInfoServiceImpl service;
    @Autowired private PolicyInfoMapper policyInfoMapper;
    @Autowired private OrganizationInfoMapper orgMapper;
    @Autowired private ResearchCostMapper researchCostMapper;
    @Autowired private DemandRewardMapper rewardMapper;

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own suffix.
     */
    private final String n = String.valueOf(System.nanoTime());

    /** Serves the given files over HTTP from this machine on a free port; returns the base URL. */
    public static String serve(Map<String, byte[]> files) throws Exception {
        // Port 0 lets the system pick any free port, which is read back through getAddress; a
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The request path without its leading slash is the map key, so a request for /a.pdf
            // is answered from the entry "a.pdf".
            byte[] body = files.get(ex.getRequestURI().getPath().substring(1));
            // A length of -1 tells HttpExchange there is no body, which fits the 404 for unknown
            // names; found files are sent with their exact length.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                ex.getResponseBody().write(body);
            }
            ex.close();
        });
        server.start();
        // The URL ends in a slash so callers can append bare file names.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Builds the RequestModel that saveSetting reads: policy id, reward type, and three parallel
     * lists under the keys orgtypelist, subsidiestypelist and subsidiesratelist.
     */
    private static RequestModel setting(long policyid, String type, List<String> orgtypes, List<String> subsidies, List<String> rates) {
        Map<String, List<String>> data = new HashMap<>();
        data.put("orgtypelist", orgtypes);
        data.put("subsidiestypelist", subsidies);
        data.put("subsidiesratelist", rates);
        RequestModel model = new RequestModel();
        model.setPolicyid(policyid);
        model.setDemandrewardtype(type);
        model.setData(data);
        return model;
    }

    @Test
    public void aPolicySettingReplacesTheOldOneAndPadsShortListsWithBlanks() {
        PolicyInfo policy = new PolicyInfo().setTitle("补贴" + n);
        policyInfoMapper.insert(policy);
        assertTrue(service.getPayCashList().stream().anyMatch(p -> p.getTitle().equals("补贴" + n)));

        service.saveSetting(setting(policy.getId(), "1", Arrays.asList("规上", "高新", "其他"), Arrays.asList("研发"), Arrays.asList("10%", "5%")));
        // The second save for the same policy replaces the first. Its lists hold 2, 3 and 1
        // entries, so three settings result, as many as the longest list, and missing entries
        // become empty strings. For example, the rates become "20%", "", "". Every setting carries
        // type "2".
        service.saveSetting(setting(policy.getId(), "2", Arrays.asList("规上", "高新"), Arrays.asList("研发", "人才", "设备"), Arrays.asList("20%")));

        List<PolicySetting> settings = service.getSettingList(policy.getId());
        // Sorting by id lines up the i-th setting with the i-th list entry.
        settings.sort((a, b) -> a.getId().compareTo(b.getId()));
        assertEquals(Arrays.asList("规上", "高新", ""), settings.stream().map(PolicySetting::getOrgtype).collect(Collectors.toList()));
        assertEquals(Arrays.asList("研发", "人才", "设备"), settings.stream().map(PolicySetting::getSubsidy).collect(Collectors.toList()));
        assertEquals(Arrays.asList("20%", "", ""), settings.stream().map(PolicySetting::getSubsidyrate).collect(Collectors.toList()));
        assertTrue(settings.stream().allMatch(s -> "2".equals(s.getType())));
        assertTrue(service.getSettingList(-1L).isEmpty());
    }

    @Test
    public void theAskedFilesAreZippedIntoTheResponseAndAMissingFileWritesNothing() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        files.put("a" + n + ".pdf", ("pdf " + n).getBytes());
        files.put("b" + n + ".jpg", ("jpg " + n).getBytes());
        String base = serve(files);
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("User-Agent", "Mozilla/5.0 Chrome/90");
        MockHttpServletResponse response = new MockHttpServletResponse();

        // Each URL is downloaded and stored in the zip as profile plus its 1-based position plus
        // the source extension, so the second file becomes profile2.jpg. The zip is sent as the
        // attachment pinzhen.zip.
        service.getSubsidiesByZip(Arrays.asList(base + "a" + n + ".pdf", base + "b" + n + ".jpg"), request, response);

        assertEquals("attachment;filename=pinzhen.zip", response.getHeader("Content-Disposition"));
        Map<String, byte[]> zipped = new HashMap<>();
        // IOUtils.toByteArray on a ZipInputStream reads only up to the end of the current entry,
        // so each entry's bytes are collected separately.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.getContentAsByteArray()))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                zipped.put(e.getName(), IOUtils.toByteArray(zip));
            }
        }
        assertEquals(2, zipped.size());
        assertArrayEquals(files.get("a" + n + ".pdf"), zipped.get("profile1.pdf"));
        assertArrayEquals(files.get("b" + n + ".jpg"), zipped.get("profile2.jpg"));

        MockHttpServletResponse missing = new MockHttpServletResponse();
        // A URL answered with 404 leaves this response untouched: no Content-Disposition header
        // and an empty body.
        service.getSubsidiesByZip(Arrays.asList(base + "none.pdf"), request, missing);
        assertNull(missing.getHeader("Content-Disposition"));
        assertEquals(0, missing.getContentAsByteArray().length);
    }

    @Test
    public void theChosenRewardsResearchCostsAreExportedToTheFileStore() throws Exception {
        OrganizationInfo org = new OrganizationInfo().setName("研发企业" + n);
        orgMapper.insert(org);
        ResearchCost cost = new ResearchCost().setOrgid(org.getId()).setOrgCode("C" + n).setApplicantName("申报人")
                .setPastOneResearchMoney(12.5).setEstimateSubsidyMoney("3万");
        researchCostMapper.insert(cost);
        DemandReward reward = new DemandReward().setOrgid(org.getId()).setDemandstatus(8).setResearchCostId(cost.getId().intValue());
        rewardMapper.insert(reward);
        // The expected label for status key "8" is taken from getResearchCostStatus rather than
        // written into the test.
        String label = service.getResearchCostStatus().stream().filter(s -> s.getStatusKey().equals("8"))
                .map(SelStatus::getStatusValue).findFirst().get();

        ResultModel result = service.exportResearchCostByStatus(new ExportResearchCostParam(Arrays.asList(String.valueOf(reward.getId())), -1L));

        // Success is INTERFACE_STATUS_CODE_3350, with the saved file as a SystemPicture; stored
        // resolves its source name to a file that can be opened here.
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), result.getCode());
        SystemPicture file = (SystemPicture) result.getData();
        assertTrue(file.getSourceName().endsWith(".xls"));
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(stored(file.getSourceName())))) {
            // Row 2 of that sheet holds the reward's data. Cells 0, 1 and 4 carry the organisation
            // name, org code and past one-year research money, and cell 9 carries the status
            // label.
            Row row = book.getSheet("研发后补助信息").getRow(2);
            assertEquals("研发企业" + n, row.getCell(0).getStringCellValue());
            assertEquals("C" + n, row.getCell(1).getStringCellValue());
            assertEquals(12.5, row.getCell(4).getNumericCellValue(), 0);
            assertEquals(label, row.getCell(9).getStringCellValue());
        }

        // An id matching no reward gives INTERFACE_STATUS_CODE_3351 and null data.
        ResultModel none = service.exportResearchCostByStatus(new ExportResearchCostParam(Arrays.asList("-1"), -1L));
        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3351), none.getCode());
        assertNull(none.getData());
    }

    @Test
    public void theResearchCostFormLayoutIsReadAndReplaced() {
        // The layout starts as a JSON text that contains a field whose saveKey is orgCode.
        assertTrue(service.writeResearchCost().contains("\"saveKey\":\"orgCode\""));

        ResultModel result = service.updateWriteResearchCost("[{\"title\":\"表" + n + "\"}]");

        assertEquals(Integer.valueOf(Constant.INTERFACE_STATUS_CODE_3350), result.getCode());
        // The replacement is kept verbatim: the next read returns exactly the string that was
        // passed.
        assertEquals("[{\"title\":\"表" + n + "\"}]", service.writeResearchCost());
    }
}
