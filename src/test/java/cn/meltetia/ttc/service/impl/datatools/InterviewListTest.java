/*
 * Tests the service's interview list queries against one data set that is rebuilt before each
 * test. interviews() creates a parent node and its child, a fresh function id, one page linked to
 * the parent node for that function and one page that is not, two users, and four interviews over
 * two organisations. The fields must be set in that order because page() reads funid and conn()
 * reads the page ids. Each test calls a list method with firstPage(), unpacks rows with rows() and
 * interviewer names with names(), and checks totals, the chosen interview, resource ids, counts
 * and interviewers. The class is @Transactional, so every inserted row is rolled back when a test
 * ends.
 */
package cn.meltetia.ttc.service.impl.datatools;

import static org.junit.Assert.assertEquals;

import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.datatools.interview.InterviewListModel;
import cn.meltetia.ttc.model.user.UserModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * Organisations A and B; A was interviewed by u1 in node top (a1, and a3 on a page of another function
 * set) and by u2 in the child node (a2), B by u1 in top (b1).
 */
@Transactional
public class InterviewListTest extends InterviewFixture {

    @Autowired
    private SysPageMapper sysPageMapper;

    /**
     * Filled by interviews(); JUnit 4 makes a new instance for each test method, so every test
     * reads freshly built ids.
     */
    private String top;
    private String child;
    private int funid;
    private long page;
    private long otherPage;
    private long u1;
    private long u2;
    private OrganizationInfo a;
    private Connectioninfo a1;
    private Connectioninfo a2;
    private Connectioninfo a3;

    /**
     * Inserts an enabled page under the current funid and reads its id back from the entity, so
     * the mapper must fill the generated id in. Only when onTop is the page also linked to the top
     * node for funid; a3 is later placed on an unlinked page.
     */
    private long page(String name, boolean onTop) {
        SysPage sysPage = new SysPage();
        sysPage.setPagename(name);
        sysPage.setFunid(funid);
        sysPage.setIsenabled(1);
        sysPageMapper.insert(sysPage);
        if (onTop) {
            jdbc.update("INSERT INTO sys_page_node_lk (node, funid, pageid, isenabled) VALUES (?, ?, ?, 1)", top, funid, sysPage.getId());
        }
        return sysPage.getId();
    }

    @Before
    public void interviews() {
        top = node(null);
        child = node(top);
        // The function id comes from the clock so that it differs from earlier runs; for example,
        // a nanoTime of 5000123456 gives 123456 after the modulus and a funid of 223456.
        funid = 100000 + (int) (System.nanoTime() % 1000000000);
        // Every name carries the suffix n, and every search below repeats it, so only rows from
        // this setup match.
        page = page("page" + n, true);
        otherPage = page("other" + n, false);
        u1 = user("u1" + n);
        u2 = user("u2" + n);
        // Only organisation A is linked to the top node; B is created and interviewed but gets no
        // node link here.
        a = org("orgA" + n, 10104L, u1);
        service.insertOrgNodeLk(top, a.getId());
        // Creation order matters: a2 is newer than a1 and is the one the node lists pick. a3 is
        // the newest, but it sits on the unlinked page. a1 and a2 carry resource ids 901 and 902,
        // which the rows must return.
        a1 = conn(a, top, u1, (int) page, 901L);
        a2 = conn(a, child, u2, (int) page, 902L);
        a3 = conn(a, top, u1, (int) otherPage, 0);
        conn(org("orgB" + n, 10105L, u1), top, u1, (int) page, 0);
    }

    /**
     * Page size 10 starting at index 1 holds every row this data set can produce, so the first
     * page is the whole result.
     */
    private static PageModel firstPage() {
        PageModel pageModel = new PageModel();
        pageModel.setStartIndex(1);
        pageModel.setPageSize(10);
        return pageModel;
    }

    /**
     * The paged methods return their rows in getData() as an untyped object, so the cast is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    private static List<InterviewListModel> rows(ResultModel result) {
        return (List<InterviewListModel>) result.getData();
    }

    /**
     * Names are sorted so that the assertions do not depend on the order in which the service
     * returns interviewers.
     */
    private static List<String> names(List<UserModel> users) {
        return users.stream().map(UserModel::getUsername).sorted().collect(Collectors.toList());
    }

    @Test
    public void myListsShowTheCompaniesIInterviewedWithTheNewestInterviewOfTheFunction() {
        // Searches only u1's interviews of organisation A within funid and the top node.
        ResultModel result = service.getMyConnectioninfoList(firstPage(), u1, "orgA" + n, funid, top);

        // A has two interviews by u1 (a1 and a3), yet they make a single row, because rows are per
        // organisation.
        assertEquals(1, result.getPage().getTotalCount());
        InterviewListModel row = rows(result).get(0);
        assertEquals(a.getId().longValue(), row.getId());
        // The row's interview is a1, not the newer a3, because a3's page is not linked to top for
        // this function.
        assertEquals(a1.getId().longValue(), row.getConnid());
        assertEquals(Collections.singletonList(901L), row.getResourceIdList());
        // Two interviews are counted, matching u1's a1 and a3. u2's a2 is left out, so only u1 is
        // listed.
        assertEquals(2, row.getCount());
        assertEquals(Collections.singletonList("u1" + n), names(row.getUserlist()));

        // The unpaged variant returns both organisations u1 interviewed. The names go into a
        // TreeSet, so order is ignored.
        List<InterviewListModel> all = rows(service.getMyInterviewInfoList(u1, funid, top));
        assertEquals(new TreeSet<>(Arrays.asList("orgA" + n, "orgB" + n)),
                all.stream().map(InterviewListModel::getName).collect(Collectors.toCollection(TreeSet::new)));
    }

    @Test
    public void theNodeListsCoverTheChildNodesAndEveryInterviewer() {
        // The all list and the view list get the same search, and the loop below applies identical
        // checks to both.
        ResultModel result = service.getAllConnectioninfoList(firstPage(), u1, "orgA" + n, funid, top);
        ResultModel view = service.getAllViewConnectioninfoList(firstPage(), u1, "orgA" + n, funid, top);

        for (ResultModel r : Arrays.asList(result, view)) {
            assertEquals(1, r.getPage().getTotalCount());
            InterviewListModel row = rows(r).get(0);
            // a2 was made in the child node, so the top node's lists also take in interviews from
            // child nodes.
            assertEquals(a2.getId().longValue(), row.getConnid());
            // Two interviews are counted, a1 and a2, and a3 on the unlinked page is not; both
            // interviewers are listed.
            assertEquals(2, row.getCount());
            assertEquals(Arrays.asList("u1" + n, "u2" + n), names(row.getUserlist()));
        }
        // Resource ids are checked on the view list only, and they hold a2's 902.
        assertEquals(Collections.singletonList(902L), rows(view).get(0).getResourceIdList());
        // from the child node only its own interview is seen
        InterviewListModel childRow = rows(service.getAllConnectioninfoList(firstPage(), u1, "orgA" + n, funid, child)).get(0);
        // Searching from the child node no longer reaches up to top, so only a2 and its
        // interviewer remain.
        assertEquals(1, childRow.getCount());
        assertEquals(Collections.singletonList("u2" + n), names(childRow.getUserlist()));
    }

    @Test
    public void theClassificationListShowsTheTopClassesThenTheCompaniesFiledInAClass() {
        // Class ids come from the clock so they do not collide. The subclass takes classId + 1 and
        // has classId as its parent.
        long classId = System.nanoTime();
        // Inserts a top class (parentid 0) and a subclass under it, both in module 81. The class
        // name is what the first search filters on.
        jdbc.update("INSERT INTO coninfo_classification (id, name, moduleid, parentid) VALUES (?, ?, 81, 0), (?, ?, 81, ?)",
                classId, "cls" + n, classId + 1, "sub" + n, classId);
        // Files a1, and only a1, under the top class.
        jdbc.update("INSERT INTO conninfoclassrelation (infoid, claid) VALUES (?, ?)", a1.getId(), classId);

        // This local top shadows the node field. With parent 0 and a name filter, the array list
        // holds the matching top-level class.
        ResultModel top = service.getAllConnectioninfoClaidList(firstPage(), u1, "cls" + n, 0, funid);
        assertEquals(1, top.getPage().getTotalCount());
        assertEquals(classId, ((ConinfoClassification) top.getArrayList().get(0)).getId().longValue());

        // With the class id as parent and an empty name, the array list holds that class's
        // subclasses, and the data holds the companies filed in it.
        ResultModel filed = service.getAllConnectioninfoClaidList(firstPage(), u1, "", classId, funid);
        assertEquals("sub" + n, ((ConinfoClassification) filed.getArrayList().get(0)).getName());
        InterviewListModel row = rows(filed).get(0);
        assertEquals(a.getId().longValue(), row.getId());
        // All three of A's interviews are counted, a3 included, although only a1 was filed in the
        // class.
        assertEquals(3, row.getCount());
        assertEquals(Arrays.asList("u1" + n, "u2" + n), names(row.getUserlist()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theHistoryOfACompanyListsItsInterviewsByOneUserOrByAll() {
        // A user id limits the history to that user's interviews of organisation A; passing 0
        // instead asks for every user's.
        ResultModel mine = service.getHistoryConnectioninfoList(firstPage(), u1, "orgA" + n, a.getId(), funid, top);
        ResultModel all = service.getHistoryConnectioninfoList(firstPage(), 0, "orgA" + n, a.getId(), funid, top);

        List<ConnectioninfoModel> myRows = (List<ConnectioninfoModel>) mine.getData();
        // u1's history lists a3 before a1, the reverse of creation order, and it includes a3 even
        // though a3's page is unlinked.
        assertEquals(Arrays.asList(a3.getId(), a1.getId()), myRows.stream().map(ConnectioninfoModel::getId).collect(Collectors.toList()));
        assertEquals(Arrays.asList("other" + n, "page" + n), myRows.stream().map(ConnectioninfoModel::getPagename).collect(Collectors.toList()));
        // Each history row carries the organisation type given to org() and the interviewer's user
        // model.
        assertEquals(Long.valueOf(10104), myRows.get(0).getOrgType());
        assertEquals("u1" + n, myRows.get(0).getUserModel().getUsername());
        // The all-users history lists a2 then a1 and leaves a3 out, unlike the single-user
        // history.
        assertEquals(Arrays.asList(a2.getId(), a1.getId()),
                ((List<ConnectioninfoModel>) all.getData()).stream().map(ConnectioninfoModel::getId).collect(Collectors.toList()));
        assertEquals(2, all.getPage().getTotalCount());
    }
}
