package cn.meltetia.ttc.service.impl.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ConstantCodeMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.web.indexModel;
import cn.meltetia.ttc.model.web.webresourceModel;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.mybaits.IWebService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.transaction.annotation.Transactional;

/** The index writes are not rolled back; their titles are unique. */
@Transactional
public class WebServiceImplTest extends ContextTest {

    @Autowired private IWebService webService;
    @Autowired private ConstantCodeMapper constantCodeMapper;
    @Autowired private NodeClassificationLkMapper nodeClassificationLkMapper;
    @Autowired private ConinfoClassificationMapper classificationMapper;
    @Autowired private NodeMapper nodeMapper;
    @Autowired private ResourcelibraryMapper resourceMapper;
    @Autowired private SystemPictureMapper pictureMapper;
    @Autowired private ResouceChoiceServiceImpl resouceChoiceService;
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;

    private final String n = String.valueOf(System.nanoTime());

    @Test
    public void savingAPortalResourceIndexesItAndDisablingItMarksTheIndex() {
        NodeClassificationLk nodeClass = new NodeClassificationLk();
        nodeClass.setNode("web" + n);
        nodeClass.setIsactive(1);
        nodeClass.setClaid((int) (System.nanoTime() % 1000000000));
        nodeClassificationLkMapper.insert(nodeClass);
        ConinfoClassification classification = new ConinfoClassification();
        classification.setParentid(nodeClass.getClaid().longValue());
        classification.setModuleid(33);
        classification.setInfocount(0);
        classificationMapper.insert(classification);
        Resourcelibrary resource = new Resourcelibrary();
        resource.setTitle("w" + n);
        resource.setRestype(33);
        resource.setCreator(1L);

        Resourcelibrary saved = webService.insertOrUpdate(resource, "web" + n);
        assertEquals("web" + n, resourceMapper.selectById(saved.getId()).getComefrom());
        assertEquals("w" + n, indexed(saved.getId()).getTitle());
        assertEquals(String.valueOf(saved.getSnowflakeid()), indexed(saved.getId()).getSnowflakeID());

        Resourcelibrary edit = new Resourcelibrary();
        edit.setId(saved.getId());
        edit.setTitle("w2" + n);
        edit.setIsenabled(1);
        webService.insertOrUpdate(edit, "web" + n);
        assertEquals("w2" + n, indexed(saved.getId()).getTitle());

        Resourcelibrary disable = new Resourcelibrary();
        disable.setId(saved.getId());
        disable.setIsenabled(2);
        disable.setRestype(33);
        webService.insertOrUpdate(disable, "web" + n);
        assertEquals("0", indexed(saved.getId()).getIsenable());
        assertEquals(Integer.valueOf(2), resourceMapper.selectById(saved.getId()).getIsenabled());
        // the class count raised by the save is lowered once
        assertEquals(Integer.valueOf(0), classificationMapper.selectById(classification.getId()).getInfocount());
    }

    @Test
    public void webIndexShowsTheNewestNoticesAndPoliciesAndTheCodeLists() {
        List<Long> notices = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Resourcelibrary notice = resource("n" + i + n, 33);
            pictureMapper.insert(new SystemPicture().setInfoid(notice.getId()).setModuleid(30001).setIsenabled(1).setOriginalName("n.png"));
            notices.add(0, notice.getId());
        }
        Resourcelibrary policy = resource("p" + n, 34);
        String nodeId = String.valueOf(100000000 + System.nanoTime() % 900000000);
        nodeMapper.insert(new Node().setId(nodeId).setName("区" + n));
        code("s" + n, "31");
        code(nodeId + "9", "320117001");
        code("y" + n, "32");

        indexModel page = webService.showWebIndex();

        assertEquals(notices.get(0), page.getNoticeList().get(0).getId());
        assertEquals(policy.getId(), page.getPolicyList().get(0).getId());
        // the carousel: the newest three notices with a picture, newest first
        assertEquals(notices, page.getAdmapList().stream().map(webresourceModel::getId).collect(Collectors.toList()));
        assertTrue(codes(page.getServiceList()).contains("s" + n));
        assertTrue(codes(page.getPartyList()).contains("y" + n));
        ConstantCode area = page.getResourceList().stream().filter(c -> c.getCode().equals(nodeId + "9")).findFirst().get();
        assertEquals("区" + n, area.getShowname());
        assertEquals(Integer.valueOf(nodeId), area.getShowcode());
    }

    @Test
    public void constantCodesGoDownToTheChildrenOrUpToTheParent() {
        code("p" + n, "root" + n);
        code("c1" + n, "p" + n);
        code("c2" + n, "p" + n);

        assertEquals(2, webService.getDownConstantCode("p" + n, 0).size());
        assertEquals(Collections.singletonList("p" + n), codes(webService.getDownConstantCode("c1" + n, 1)));
        assertTrue(webService.getDownConstantCode("none" + n, 1).isEmpty());
        assertTrue(webService.getDownConstantCode("p" + n, 2).isEmpty());
    }

    private ElasticSearchTTCModel indexed(Long id) {
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        return resouceChoiceService.getResourceByResourceId(id);
    }

    private Resourcelibrary resource(String title, int restype) {
        Resourcelibrary r = new Resourcelibrary();
        r.setTitle(title);
        r.setRestype(restype);
        resourceMapper.insert(r);
        return r;
    }

    private void code(String code, String parentcode) {
        constantCodeMapper.insert(new ConstantCode().setCode(code).setName(code).setParentcode(parentcode));
    }

    private static List<String> codes(List<ConstantCode> list) {
        return list.stream().map(ConstantCode::getCode).collect(Collectors.toList());
    }
}
