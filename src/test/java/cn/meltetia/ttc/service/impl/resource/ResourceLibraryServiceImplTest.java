/*
 * Integration tests for ResourceLibraryServiceImpl, run inside the Spring context that ContextTest
 * supplies. Each test first writes its own rows through MyBatis-Plus mappers. Through the indexed
 * helper it also writes the matching Elasticsearch documents. It then calls one service method and
 * checks the returned ResultModel, list or workbook. Titles, groups and node ids carry
 * System.nanoTime values, so a test's queries match only the rows it wrote itself. The owner field
 * is shared state: indexed stamps it as the creator, and the first test replaces it with a real
 * user id before it indexes anything.
 */
package cn.meltetia.ttc.service.impl.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.OrgInstituteMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResQualityLkMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourceChoiceMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SmsMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.OrgInstitute;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.ResourceChoice;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.Sms;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.ResourceChoice.MessageListBySmsIdModel;
import cn.meltetia.ttc.model.ResourceChoice.SendMessageModel;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.information.ExportIndexModel;
import cn.meltetia.ttc.model.information.ResourceIndexTitleModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionRepository;
import cn.meltetia.ttc.model.resource.ResourceForTLModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;

public class ResourceLibraryServiceImplTest extends ContextTest {

    /**
     * Node code used as comefrom on every indexed row and as the node argument of the searches. A
     * row written under another node would not be found by these queries.
     */
    static final String NODE = "330100000";

    @Autowired private ResourceLibraryServiceImpl resourceLibraryService;
    @Autowired private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired private DataEntryResourceImpl dataEntryResource;
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired private ResourceRepository resourceRepository;
    @Autowired private LabelIntelligentConnectionRepository connectionRepository;
    @Autowired private LabelIntelligentConnectionMapper connectionMapper;
    @Autowired private ResourceChoiceMapper resourceChoiceMapper;
    @Autowired private ClickRecordMapper clickRecordMapper;
    @Autowired private SmsMapper smsMapper;
    @Autowired private SysUsersMapper sysUsersMapper;
    @Autowired private OrganizationInfoMapper organizationInfoMapper;
    @Autowired private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired private OrgStatsDataMapper orgStatsDataMapper;
    @Autowired private ResQualityLkMapper resQualityLkMapper;
    @Autowired private OrgInstituteMapper orgInstituteMapper;
    @Autowired private SystemPictureMapper systemPictureMapper;
    @Autowired private ResTypeLkMapper resTypeLkMapper;
    @Autowired private ResourceclassrelationMapper resourceclassrelationMapper;
    @Autowired private NodeMapper nodeMapper;
    @Autowired private PageSettingMapper pageSettingMapper;
    @Autowired private CompanyProductLkMapper companyProductLkMapper;

    /**
     * Creator id that indexed stamps on each row. JUnit 4 builds a new instance for each test
     * method, so every test starts with its own value. A test that needs a real user, as the first
     * one does, must reassign it before calling indexed.
     */
    private long owner = 100000 + System.nanoTime() % 1000000000L;

    /** A resource row and its index document. */
    private Resourcelibrary indexed(String title, int restype, String claid) {
        // The snowflake id doubles as the key of the index document: the notice test looks
        // documents up with resourceRepository.findOne(getSnowflakeid()).
        Resourcelibrary r = new Resourcelibrary().setTitle(title).setRestype(restype).setComefrom(NODE).setVisitcount(0L)
                .setSnowflakeid(System.nanoTime()).setCreator(owner).setCreatetime(new Date());
        // The insert gives r its database id, which later label rows, click records and lookups
        // refer to. It must therefore run before insertES and before any caller reads getId().
        resourcelibraryMapper.insert(r);
        dataEntryResource.insertES(r, claid, NODE);
        // Refreshing the index makes the new document searchable at once. Without it, a query
        // issued right after could miss the row and the counts would fail.
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        return r;
    }

    @SuppressWarnings("unchecked")
    private List<ElasticSearchTTCModel> data(ResultModel result) {
        // getData() is untyped, so the list is cast here. A call whose data holds something else
        // fails only when an element is read.
        return (List<ElasticSearchTTCModel>) result.getData();
    }

    private List<String> titles(ResultModel result) {
        return data(result).stream().map(ElasticSearchTTCModel::getTitle).collect(Collectors.toList());
    }

    @Test
    public void resourceListCarriesCreatorAndLabelsAndFiltersByChosenLabels() {
        // tok appears in every title this test writes, so a keyword search for it returns only
        // these rows. group is passed both as the class id of the index documents and as the class
        // filter of the search.
        String tok = "lst" + System.nanoTime();
        String group = "g" + System.nanoTime();
        // A real user row is needed so the service can attach the creator's username to each
        // result. Its id replaces owner, so both indexed rows below carry this user.
        SysUsers creator = new SysUsers().setUsername("u" + tok).setComefrom(NODE);
        sysUsersMapper.insert(creator);
        owner = creator.getUserid();
        Resourcelibrary a = indexed(tok + " a", 5, group);
        indexed(tok + " b", 5, group);
        // The label document ties itself to resource a only through backup, which holds a's
        // database id as a string. Resource b gets no label.
        LabelIntelligentConnectionModel label = new LabelIntelligentConnectionModel();
        label.setId(System.nanoTime());
        label.setNode(Long.valueOf(NODE));
        label.setBackup(String.valueOf(a.getId()));
        label.setLabelid(42);
        label.setLabelname("高新");
        connectionRepository.save(label);
        elasticsearchTemplate.refresh(LabelIntelligentConnectionModel.class);

        ResultModel result = new ResultModel();
        // A keyword search for tok within group and restype 5 on NODE. The total of 2 shows that
        // both rows are counted, labelled or not.
        resourceLibraryService.getResourceList(tok, 0, 0, "", group, 5, "", 0, "", result, NODE, "0", 0);
        assertEquals(2, result.getPage().getTotalCount());
        ElasticSearchTTCModel first = data(result).stream().filter(m -> m.getTitle().equals(tok + " a")).findFirst().get();
        // The label key is expected to be the label id 42 rendered as a string.
        assertEquals("42", first.getLabelObj().iterator().next().getLabelKey());
        assertEquals("u" + tok, first.getUserModel().getUsername());

        // a label chosen from the node's choices narrows the list
        a.setIshigh("q" + group);
        // Re-indexing a after setIshigh replaces its document. The narrowed search below can then
        // match it, while b keeps a document without that value.
        dataEntryResource.insertES(a, group, NODE);
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        // The choice row belongs to NODE and restype 5, has value "Q"+group, maps to property
        // "status" and is enabled. Passing that value in the chosen-labels argument, followed by a
        // comma, leaves only a in the result.
        ResourceChoice choice = new ResourceChoice().setNode(NODE).setRestype("5").setType("资质").setValue("Q" + group)
                .setPropertytoes("status").setIsenabled("1");
        resourceChoiceMapper.insert(choice);
        result = new ResultModel();
        resourceLibraryService.getResourceList(tok, 0, 0, "", group, 5, "", 0, "Q" + group + ",", result, NODE, "0", 0);
        assertEquals(Collections.singletonList(tok + " a"), titles(result));

        // an empty keyword from a request is no keyword: the creator's resources are listed
        result = new ResultModel();
        // new String("") is a separate instance from the literal, so emptiness must be judged by
        // content. owner goes in the creator position, with no group and restype 0, and the two
        // rows of this test come back.
        resourceLibraryService.getResourceList(new String(""), 0, owner, "", null, 0, "", 0, "", result, NODE, "0", 0);
        assertEquals(2, data(result).size());
    }

    @Test
    public void columnModulesAndTheWholeListComeOnOnePage() {
        String tok = "all" + System.nanoTime();
        String group = "g" + System.nanoTime();
        // Seven rows of restype 33 in one group. The assertions below show that neither list
        // method cuts the result at fewer than seven entries.
        for (int i = 0; i < 7; i++) {
            indexed(tok + " " + i, 33, group);
        }
        ResultModel column = new ResultModel();
        resourceLibraryService.getResourceList(tok, 0, 0, "", group, 33, "", 0, "", column, NODE, "0", 0);
        assertEquals(7, data(column).size());
        ResultModel all = new ResultModel();
        resourceLibraryService.getResourcelistForAll(tok, 0, 0, "", group, 33, "", 0, "", all, NODE);
        assertEquals(7, data(all).size());
        ResultModel none = new ResultModel();
        // A keyword that matches nothing must still yield an empty data list rather than null;
        // otherwise isEmpty() would throw.
        resourceLibraryService.getResourcelistForAll("none" + tok, 0, 0, "", group, 33, "", 0, "", none, NODE);
        assertTrue(data(none).isEmpty());
    }

    @Test
    public void unionCollectionAndSingleDocumentLookups() {
        String tok = "un" + System.nanoTime();
        Resourcelibrary member = indexed(tok + " member", 6, "7");
        // Two union label rows: one points at member, the other at a nanoTime id with no resource
        // behind it. Only member may come back, and the result fits on one page.
        for (long backup : new long[]{member.getId(), System.nanoTime()}) {
            connectionMapper.insert(new LabelIntelligentConnection().setNode(Long.valueOf(NODE)).setLabelname(Util.WUJING_UNION_LABEL).setBackup(String.valueOf(backup)));
        }
        ResultModel union = new ResultModel();
        resourceLibraryService.getResListForWJUnion(0, 1, union, tok);
        assertEquals(Collections.singletonList(tok + " member"), titles(union));
        assertEquals(1, union.getPage().getTotalPage());

        long user = System.nanoTime();
        // A status 1 click record of module 30001 and click type 2619 links user to member. The
        // collection lookup with the same module, type and keyword returns it. The same call with
        // 7 as its last argument returns nothing.
        clickRecordMapper.insert(new ClickRecord().setUserid(user).setTargetid(member.getId()).setModuleid(30001).setClicktype(2619).setStatus(1));
        ResultModel collected = resourceLibraryService.getMyCollectResourceLibrary(1, tok, user, 30001, 2619, 0);
        assertEquals(Collections.singletonList(tok + " member"), titles(collected));
        assertEquals(1, collected.getPage().getTotalCount());
        assertTrue(data(resourceLibraryService.getMyCollectResourceLibrary(1, tok, user, 30001, 2619, 7)).isEmpty());

        assertEquals(tok + " member", resourceLibraryService.getESDataByUnique(member.getId()).getTitle());
        // An id with no document yields a model whose id is 0, not null, so callers can read the
        // result without a null check.
        assertEquals(Long.valueOf(0), resourceLibraryService.getESDataByUnique(System.nanoTime()).getId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void smsTargetsFollowTheRoleAndSmsBatchesAreCounted() {
        // This row is only written to the database, never indexed. It carries a contact pair
        // (contactor, tel 111) and a legal-representative pair (tel 222), so each role string can
        // be told apart by the contacts it returns.
        Resourcelibrary r = new Resourcelibrary().setTitle("sms" + System.nanoTime()).setContactor("联络").setTel("111")
                .setLegalrepresentativename("法人").setLegalrepresentativetel("222");
        resourcelibraryMapper.insert(r);
        List<String> ids = Collections.singletonList(String.valueOf(r.getId()));
        // With "全部", both contacts come back in a fixed order. "研发总监" yields the legal
        // representative's tel 222. "资源库列表" returns the raw Resourcelibrary rows, and an unknown
        // role gives an empty list.
        List<SendMessageModel> all = (List<SendMessageModel>) resourceLibraryService.getResourceListByES(ids, "全部");
        assertEquals(Arrays.asList("科技联络人", "企业负责人"), all.get(0).getUserInfoList().stream().map(u -> u.getJob()).collect(Collectors.toList()));
        List<SendMessageModel> director = (List<SendMessageModel>) resourceLibraryService.getResourceListByES(ids, "研发总监");
        assertEquals("222", director.get(0).getUserInfoList().get(0).getTel());
        assertEquals(r.getTitle(), ((List<Resourcelibrary>) resourceLibraryService.getResourceListByES(ids, "资源库列表")).get(0).getTitle());
        assertTrue(resourceLibraryService.getResourceListByES(ids, "其他").isEmpty());

        String node = "sms" + System.nanoTime();
        // Three SMS rows on one fresh node. The Ok and Fail rows share smsid 1, and the row with a
        // null status gets smsid 2. Their resnames become "rOk", "rFail" and "rnull".
        for (String status : new String[]{"Ok", "Fail", null}) {
            Sms sms = new Sms();
            sms.setNode(node);
            sms.setSmsid(status == null ? 2 : 1);
            sms.setStatus(status);
            sms.setResname("r" + status);
            sms.setCreator(-1L);
            smsMapper.insert(sms);
        }
        // Rows are grouped per smsid into 2 batches. Batch 1 counts the Ok row as a success and
        // the Fail row as an error, and holds both distinct resource names.
        List<MessageListBySmsIdModel> batches = resourceLibraryService.getSmsList(node);
        assertEquals(2, batches.size());
        MessageListBySmsIdModel first = batches.stream().filter(b -> b.getSmsId() == 1).findFirst().get();
        assertEquals(1, first.getSuccessMessageNum());
        assertEquals(1, first.getErrorMessageNum());
        assertEquals(2, first.getResNameSet().size());
    }

    @Test
    public void yearReportsAndReportDataOfACompany() {
        String name = "org" + System.nanoTime();
        OrganizationInfo org = new OrganizationInfo().setName(name);
        organizationInfoMapper.insert(org);
        // The company-node link ties the organisation to NODE. The query for node 330200000 then
        // finds no report for the same name.
        companyNodeLkMapper.insert(new CompanyNodeLk().setCompanyid(org.getId()).setComefrom(NODE));
        // Only the stats row with an empty month counts as a year report. The row with month "03"
        // is left out, so one row with value 9.0 remains.
        orgStatsDataMapper.insert(new OrgStatsData().setOrgid(org.getId()).setNodeid(Long.valueOf(NODE)).setDatatimemonth("").setDatastate(0).setDatavalue(9.0));
        orgStatsDataMapper.insert(new OrgStatsData().setOrgid(org.getId()).setNodeid(Long.valueOf(NODE)).setDatatimemonth("03").setDatastate(0));
        List<OrgStatsData> year = resourceLibraryService.getYearReportList(name, NODE);
        assertEquals(1, year.size());
        assertEquals(Double.valueOf(9.0), year.get(0).getDatavalue());
        assertTrue(resourceLibraryService.getYearReportList(name, "330200000").isEmpty());

        String code = "c" + System.nanoTime();
        // The resource row links the org code to the organisation through oid. getResByOrgcode
        // reads the name and remark from here and looks up the quality and institute rows through
        // that oid.
        resourcelibraryMapper.insert(new Resourcelibrary().setTitle(name).setCode(code).setOid(org.getId()).setRemark("备注"));
        resQualityLkMapper.insert(new ResQualityLk().setOrgid(org.getId()).setInfo("2019年认定"));
        resQualityLkMapper.insert(new ResQualityLk().setOrgid(org.getId()).setInfo("2020年认定"));
        orgInstituteMapper.insert(new OrgInstitute().setOrgid(org.getId()).setBy1("2019"));
        orgInstituteMapper.insert(new OrgInstitute().setOrgid(org.getId())); // no year given: left out
        // For year "2019", only the quality row whose info mentions 2019 and the institute whose
        // by1 is "2019" are kept. The high-tech list comes back empty rather than null.
        ResourceForTLModel report = resourceLibraryService.getResByOrgcode(code, "2019");
        assertEquals(name, report.getOrgName());
        assertEquals("备注", report.getRemark());
        assertEquals("2019年认定", report.getResQualityLkList().get(0).getInfo());
        assertEquals(1, report.getResQualityLkList().size());
        assertEquals(1, report.getInstituteList().size());
        assertTrue(report.getHighTechnicalList().isEmpty());
        // An unknown code yields a model whose org name is null, not a null model.
        assertNull(resourceLibraryService.getResByOrgcode("none" + code, "2019").getOrgName());
    }

    /**
     * Writes a picture row of module 30001 on the resource, with the given creator. Its photo name
     * carries the creator id, so rows of different creators differ.
     */
    private SystemPicture picture(Resourcelibrary r, long creator) {
        SystemPicture p = new SystemPicture().setInfoid(r.getId()).setModuleid(30001).setCreator(creator).setPhotoName("p" + creator);
        systemPictureMapper.insert(p);
        return p;
    }

    @Test
    public void noticePicturesCountVisitsAndNoticesAreDeletedOrDisabled() {
        String tok = "ntc" + System.nanoTime();
        Resourcelibrary notice = indexed(tok + " notice", 33, "7");
        // Two pictures of the same notice, written by two creators. getPictureList must return
        // only the one of the requesting user.
        picture(notice, owner);
        picture(notice, owner + 1);
        List<SystemPicture> mine = resourceLibraryService.getPictureList(String.valueOf(notice.getId()), owner);
        assertEquals(1, mine.size());
        // Listing the pictures also counts a visit. The database visitcount goes from 0 to 1, and
        // so does the count in the index document.
        assertEquals(Long.valueOf(1), resourcelibraryMapper.selectById(notice.getId()).getVisitcount());
        assertEquals(Integer.valueOf(1), resourceRepository.findOne(notice.getSnowflakeid()).getVisitcount());

        resTypeLkMapper.insert(new ResTypeLk().setResid(notice.getId()).setType(33L));
        resourceclassrelationMapper.insert(new Resourceclassrelation().setResid(notice.getId()).setClaid(7L));
        // deleteNotice removes the row, its index document, its type links and its class links.
        // Afterwards, one of the two picture rows is still there.
        resourceLibraryService.deleteNotice(String.valueOf(notice.getId()));
        assertNull(resourcelibraryMapper.selectById(notice.getId()));
        assertNull(resourceRepository.findOne(notice.getSnowflakeid()));
        assertEquals(1, systemPictureMapper.selectCount(new EntityWrapper<SystemPicture>().eq("infoid", notice.getId())).intValue());
        assertEquals(0, resTypeLkMapper.selectCount(new EntityWrapper<ResTypeLk>().eq("resid", notice.getId())).intValue());
        assertEquals(0, resourceclassrelationMapper.selectCount(new EntityWrapper<Resourceclassrelation>().eq("resid", notice.getId())).intValue());

        Resourcelibrary other = indexed(tok + " other", 34, "7");
        // For restype 34, deleteById only sets isenable "0" on the index document and keeps the
        // database row. The call with -1 shows that an id without a row does not throw.
        resourceLibraryService.deleteById(other.getId().intValue());
        assertEquals("0", resourceRepository.findOne(other.getSnowflakeid()).getIsenable());
        assertFalse(resourcelibraryMapper.selectById(other.getId()) == null);
        resourceLibraryService.deleteById(-1);
    }

    /**
     * One page-setting row of page 1000001 for the given node, enabled and sorted by sort. The
     * export test writes, for each section, a row whose rescode equals its restype, followed by
     * child rows whose rescode extends that code.
     */
    private void setting(String node, long restype, long rescode, String title, int sort) {
        pageSettingMapper.insert(new PageSetting().setNode(node).setPagecode(1000001L).setParentpagecode(0L).setPagetype(6L)
                .setRestype(restype).setResinnertype(0L).setResparenttype(30001L).setRescode(rescode).setIsexist(1).setTitle(title)
                .setDictionarytype(0).setHasurl(0).setAllnode(1).setToggle(0).setSort(sort).setIsenabled(1));
    }

    /**
     * Builds one chosen section for the export request. Each column is a map whose "title" key
     * names a field of the section. A section given no columns, like "未选", is passed with an empty
     * list.
     */
    private static ResourceIndexTitleModel index(String title, String... columns) {
        ResourceIndexTitleModel model = new ResourceIndexTitleModel();
        model.setTitle(title);
        model.setSecondPageSettingList(Arrays.stream(columns).map(c -> {
            HashMap<String, String> column = new HashMap<>();
            column.put("title", c);
            return column;
        }).collect(Collectors.toList()));
        return model;
    }

    private static List<String> row(HSSFSheet sheet, int i) {
        List<String> cells = new ArrayList<>();
        // Reads every cell of row i as a string, so it only works on rows whose cells are all
        // text. A row index that was never written makes getRow return null, and the call fails.
        sheet.getRow(i).forEach(c -> cells.add(c.getStringCellValue()));
        return cells;
    }

    @Test
    public void exportWritesOneSheetPerChosenSectionWithTheRowsOfEachResource() throws Exception {
        String n = String.valueOf(System.nanoTime());
        Node node = new Node();
        // "8" plus the last eight digits of nanoTime gives a nine-character node id; for example,
        // n ending in 12345678 yields 812345678. This keeps the export's node separate from NODE
        // and from nodes of other runs.
        node.setId("8" + n.substring(n.length() - 8));
        node.setName("node" + n);
        nodeMapper.insert(node);
        setting(node.getId(), 30001, 30001, "基本信息", 1);
        setting(node.getId(), 30001, 3000101, "企业名称", 1);
        setting(node.getId(), 30001, 3000102, "企业简介", 2);
        setting(node.getId(), 30230, 30230, "企业产品", 2);
        setting(node.getId(), 30230, 3023001, "产品名称", 1);
        SysUsers creator = new SysUsers().setUsername("u" + n).setComefrom(node.getId());
        sysUsersMapper.insert(creator);
        List<String> ids = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            OrganizationInfo org = new OrganizationInfo().setName("企业" + i + n);
            organizationInfoMapper.insert(org);
            Resourcelibrary r = new Resourcelibrary().setTitle(org.getName()).setContent("简介" + i).setRestype(6).setComefrom(node.getId())
                    .setCreator(creator.getUserid()).setOid(org.getId()).setVisitcount(0L);
            resourcelibraryMapper.insert(r);
            ids.add(String.valueOf(r.getId()));
            // Company i gets i enabled products, so the two companies hold 1 + 2 = 3 products in
            // all.
            for (int j = 1; j <= i; j++) {
                CompanyProductLk product = new CompanyProductLk().setCompanyid(org.getId()).setLinktype(30030).setIsenabled(1).setProductname("产品" + i + j);
                companyProductLkMapper.insert(product);
            }
        }
        RequestModel request = new RequestModel();
        request.setUserid(creator.getUserid());
        request.setNode(node.getId());
        ExportIndexModel export = new ExportIndexModel();
        export.setUniqueList(ids);
        // Three sections are chosen, but "未选" has no columns and no settings on this node, so only
        // two sheets are expected.
        export.setIndexMapList(Arrays.asList(index("基本信息", "企业名称", "企业简介"), index("企业产品", "产品名称"), index("未选")));

        HSSFWorkbook written = resourceLibraryService.exportResourceList(request, export);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        written.write(out);
        // The workbook is written to bytes and read back, so the checks see what a saved file
        // would hold rather than the objects in memory.
        HSSFWorkbook book = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(2, book.getNumberOfSheets());
        HSSFSheet basic = book.getSheet("基本信息");
        // Each sheet opens with a "序号" header followed by the chosen column titles. Rows are
        // numbered from 1 in the order of the unique id list.
        assertEquals(Arrays.asList("序号", "企业名称", "企业简介"), row(basic, 0));
        assertEquals(Arrays.asList("1", "企业1" + n, "简介1"), row(basic, 1));
        assertEquals(Arrays.asList("2", "企业2" + n, "简介2"), row(basic, 2));
        HSSFSheet products = book.getSheet("企业产品");
        assertEquals(Arrays.asList("序号", "产品名称"), row(products, 0));
        // Products are numbered across companies: 产品11 is 1, 产品21 is 2 and 产品22 is 3. With the
        // header at index 0, the last row index is 3.
        assertEquals(Arrays.asList("3", "产品22"), row(products, 3));
        assertEquals(3, products.getLastRowNum());
    }
}
