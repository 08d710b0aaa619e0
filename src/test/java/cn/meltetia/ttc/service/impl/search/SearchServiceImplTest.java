/*
 * Integration tests for the search service, run against a real database and Elasticsearch index
 * through the injected context. The `indexed` helper writes a resource row owned by this run's
 * `owner`, can add a sort row holding a manager weight, and indexes the row through the data entry
 * service. The `titles` helper refreshes the index, runs a search and returns the titles of the
 * first page, so every search sees the documents written just before it. Tests build unique tokens
 * from `System.nanoTime()` so that earlier data in the shared index cannot match. Several tests
 * change a row and call `insertES` again, and they rely on this replacing that row's document,
 * since their searches expect each row only once.
 */
package cn.meltetia.ttc.service.impl.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.meltetia.ttc.ContextTest;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.ImUserTopicMapper;
import cn.meltetia.ttc.dao.ResourceSortLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.ImUserTopic;
import cn.meltetia.ttc.entity.ResourceChoice;
import cn.meltetia.ttc.entity.ResourceSortLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionRepository;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.label.LabelCommonService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;

public class SearchServiceImplTest extends ContextTest {

    @Autowired private SearchServiceImpl searchService;
    @Autowired private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired private ResourceSortLkMapper resourceSortLkMapper;
    @Autowired private DataEntryResourceImpl dataEntryResource;
    @Autowired private ElasticsearchTemplate elasticsearchTemplate;
    @Autowired private SysUsersMapper sysUsersMapper;
    @Autowired private ClickRecordMapper clickRecordMapper;
    @Autowired private ImUserTopicMapper imUserTopicMapper;
    @Autowired private ConnectioninfoMapper connectioninfoMapper;
    @Autowired private LabelIntelligentConnectionRepository connectionRepository;
    @Autowired private LabelCommonService labelCommonService;

    /** The creator of this test's resources. */
    private final long owner = 100000 + System.nanoTime() % 1000000000L;

    /** A resource row and its index document, written as the program writes them. */
    private Resourcelibrary indexed(String title, int restype, String claid, Integer by4) {
        // The row is inserted before the sort link because the link reads `r.getId()`. A null
        // `by4` writes no sort row, so the document has no manager weight.
        Resourcelibrary r = new Resourcelibrary();
        r.setTitle(title);
        r.setRestype(restype);
        // The snowflake id is what `delete` takes later to remove this document from the index.
        r.setSnowflakeid(System.nanoTime());
        r.setCreator(owner);
        r.setCreatetime(new Date());
        resourcelibraryMapper.insert(r);
        if (by4 != null) {
            ResourceSortLk sort = new ResourceSortLk().setResourceid(r.getId()).setBy4(by4);
            resourceSortLkMapper.insert(sort);
        }
        // `claid` is the value that `setFiltergroupid` later filters on: the module test indexes
        // both rows with its own group string and finds them by it.
        dataEntryResource.insertES(r, claid, "330100000");
        return r;
    }

    private List<String> titles(SearchFilterModel filter, Set<ResourceChoice> choices, String more, Integer potential) {
        // Elasticsearch makes new documents searchable only after a refresh, so without this call
        // a search could miss what the test has just indexed.
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        // Page 0 with size 10. The tests pass "0" for `more` and 0 for `potential` when they want
        // no screening JSON and no potential-library preset.
        return searchService.getResourcelist(filter, 0, 10, choices, more, potential).getContent().stream()
                .map(ElasticSearchTTCModel::getTitle).collect(Collectors.toList());
    }

    /**
     * An empty keyword is paired with `setFilterUserId` in the tests to list one creator's
     * resources without a keyword.
     */
    private SearchFilterModel keyword(String keyword) {
        SearchFilterModel filter = new SearchFilterModel();
        filter.setFilterKeyword(keyword);
        return filter;
    }

    @Test
    public void keywordSearchSortsByManagerWeightAndDeleteRemovesTheDocument() {
        String tok = "kw" + System.nanoTime();
        indexed(tok + " one", 1, "7", null);
        Resourcelibrary two = indexed(tok + " two", 1, "7", 5);
        // "two" has weight 5 and "one" has none, and "two" is also the newer of the two, so it
        // comes first.
        assertEquals(Arrays.asList(tok + " two", tok + " one"), titles(keyword(tok), new HashSet<>(), "0", 0));

        // `isFound()` is true only when a document with that snowflake id existed. After the
        // delete, only "one" still matches the token.
        assertTrue(searchService.delete(two.getSnowflakeid()).isFound());
        assertEquals(Collections.singletonList(tok + " one"), titles(keyword(tok), new HashSet<>(), "0", 0));
        // an unknown id deletes nothing
        assertFalse(searchService.delete(-1L).isFound());
    }

    @Test
    public void withoutAWeightTheNewestIsListedFirst() throws Exception {
        // the sort fields are mapped before any document holds them, so an empty index can be sorted on; the time whole
        Map<String, Map<String, Object>> mapped = (Map<String, Map<String, Object>>) elasticsearchTemplate
                .getMapping(ElasticSearchTTCModel.class).get("properties");
        assertEquals("not_analyzed", mapped.get("timestamp").get("index"));
        assertTrue(mapped.containsKey("id"));
        String tok = "new" + System.nanoTime();
        // The four times are indexed out of order. The expected result is newest first:
        // 2025-01-02, then 2024-03-05 10:59:01 before 10:15:20 on the same day, then 2023-12-31.
        for (String time : new String[]{"2024-03-05 10:59:01", "2023-12-31 23:58:57", "2025-01-02 03:04:05", "2024-03-05 10:15:20"}) {
            Resourcelibrary r = indexed(tok + " " + time, 1, "7", null);
            // `indexed` has already indexed the row with the current time. Re-indexing it with the
            // parsed time replaces that document, which is why exactly four titles are expected
            // and not eight.
            r.setCreatetime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            dataEntryResource.insertES(r, "7", "330100000");
        }
        assertEquals(Arrays.asList(tok + " 2025-01-02 03:04:05", tok + " 2024-03-05 10:59:01", tok + " 2024-03-05 10:15:20",
                tok + " 2023-12-31 23:58:57"), titles(keyword(tok), new HashSet<>(), "0", 0));
    }

    private ResourceChoice choice(String value) {
        // The one-argument form always builds a choice on the `status` field. The tests show this
        // field matching the row's `ishigh` value.
        return choice("资质", "status", value);
    }

    private ResourceChoice choice(String type, String field, String value) {
        ResourceChoice choice = new ResourceChoice();
        choice.setType(type);
        choice.setPropertytoes(field);
        choice.setValue(value);
        return choice;
    }

    @Test
    public void twoTypesWithTwoValuesEachNeedOneValueOfEveryType() {
        long n = System.nanoTime();
        // `both` holds status qb and domain db. `one` holds status qa, which is chosen, but domain
        // dz, which is not. Chosen values of one type are alternatives, while every type must
        // match, so only `both` is returned.
        Resourcelibrary both = indexed("ab" + n + "both", 1, "7", null);
        both.setIshigh("qb" + n);
        both.setDomain("db" + n);
        dataEntryResource.insertES(both, "7", "330100000");
        Resourcelibrary one = indexed("ab" + n + "one", 1, "7", null);
        one.setIshigh("qa" + n);
        one.setDomain("dz" + n);
        dataEntryResource.insertES(one, "7", "330100000");
        // The choices are upper case while the stored values are lower case, so the match ignores
        // case.
        Set<ResourceChoice> choices = new HashSet<>(Arrays.asList(choice("QA" + n), choice("QB" + n),
                choice("领域", "highdomain", "DA" + n), choice("领域", "highdomain", "DB" + n)));
        SearchFilterModel mine = keyword("");
        mine.setFilterUserId(owner);
        assertEquals(Collections.singletonList("ab" + n + "both"), titles(mine, choices, "0", 0));
        // the second query, after a part of a word, too
        assertEquals(Collections.singletonList("ab" + n + "both"), titles(keyword(String.valueOf(n)), choices, "0", 0));
    }

    @Test
    public void aPartOfAWordIsFoundByTheSecondQuery() {
        long n = System.nanoTime();
        Resourcelibrary cd = indexed("ab" + n + "cd", 1, "7", null);
        // The numeric token sits inside the single word "ab<n>cd", so this hit shows that a part
        // of a word can match.
        assertEquals(Collections.singletonList("ab" + n + "cd"), titles(keyword(String.valueOf(n)), new HashSet<>(), "0", 0));

        // a type with two chosen values still needs one of them to match
        cd.setIshigh("qa" + n);
        dataEntryResource.insertES(cd, "7", "330100000");
        Resourcelibrary ef = indexed("ab" + n + "ef", 1, "7", null);
        ef.setIshigh("qz" + n);
        dataEntryResource.insertES(ef, "7", "330100000");
        // `cd` holds qa, which is one of the two chosen values. `ef` holds qz, which is neither,
        // so it is dropped.
        Set<ResourceChoice> choices = new HashSet<>(Arrays.asList(choice("QA" + n), choice("QB" + n)));
        assertEquals(Collections.singletonList("ab" + n + "cd"), titles(keyword(String.valueOf(n)), choices, "0", 0));
    }

    @Test
    public void moduleGroupCreatorChoiceAndScreeningFilters() {
        String tok = "flt" + System.nanoTime();
        String group = "g" + System.nanoTime();
        // Both rows share the group as their `claid`, but `a` has restype 5 and `b` has restype 6.
        Resourcelibrary a = indexed(tok + " a", 5, group, null);
        indexed(tok + " b", 6, group, null);

        SearchFilterModel module5 = keyword(tok);
        module5.setFilterModuleId(5);
        module5.setFiltergroupid(group);
        // Module 5 with the group returns only `a`, the row with restype 5.
        assertEquals(Collections.singletonList(tok + " a"), titles(module5, new HashSet<>(), "0", 0));
        // module 3 is limited by the group only; a sort key is used only with a module
        SearchFilterModel module3 = keyword(tok);
        module3.setFilterModuleId(3);
        module3.setFiltergroupid(group);
        // With no sort key, `b` comes first because it was indexed after `a`.
        assertEquals(Arrays.asList(tok + " b", tok + " a"), titles(module3, new HashSet<>(), "0", 0));
        module3.setSortKeys("id, asc");
        // `a` was inserted first, so ascending id puts it before `b`.
        assertEquals(Arrays.asList(tok + " a", tok + " b"), titles(module3, new HashSet<>(), "0", 0));

        // without a keyword, by creator: choices match lowercased, and the screening applies
        a.setIshigh("q" + group);
        a.setPatentcount(4);
        // The row is updated in the database and then re-indexed, so both stores hold `ishigh` and
        // patent count 4.
        resourcelibraryMapper.updateById(a);
        dataEntryResource.insertES(a, group, "330100000");
        SearchFilterModel mine = keyword("");
        mine.setFilterUserId(owner);
        assertEquals(2, titles(mine, new HashSet<>(), "0", 0).size());
        assertEquals(Collections.singletonList(tok + " a"), titles(mine, Collections.singleton(choice("Q" + group.toUpperCase())), "0", 0));
        // The range "4,10" keeps `a` with count 4, so the lower bound is inclusive. "5,10" then
        // leaves nothing, and `b`, which has no patent count set, never passes.
        assertEquals(Collections.singletonList(tok + " a"), titles(mine, new HashSet<>(), "{\"patentcount\":\"4,10\"}", 0));
        assertEquals(Collections.emptyList(), titles(mine, new HashSet<>(), "{\"patentcount\":\"5,10\"}", 0));
        // potential library 4 needs status 8301 or 3839, which neither has
        assertEquals(Collections.emptyList(), titles(mine, new HashSet<>(), "0", 4));
        // with a keyword that the titles hold, the screening is kept too
        assertEquals(Collections.singletonList(tok + " a"), titles(keyword(tok), new HashSet<>(), "{\"patentcount\":\"4,10\"}", 0));

        // a custom label keeps the chosen domain a condition
        a.setDomain("d" + group);
        dataEntryResource.insertES(a, group, "330100000");
        // Every row this run created gets the same custom label, so only the domain, set on `a`
        // alone, can tell the two rows apart below.
        for (Resourcelibrary r : resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("creator", owner))) {
            labelCommonService.insertIntelligent(r.getId(), "lab" + group, 330122000L, 9L);
        }
        assertEquals(Collections.singletonList(tok + " a"),
                titles(mine, new HashSet<>(), "{\"customLable\":\"lab" + group + "\",\"highdomain\":\"d" + group + "\"}", 0));
    }

    @Test
    public void theFeidiPresetKeepsOnlyCompaniesMeetingEveryThreshold() {
        String tok = "fd" + System.nanoTime();
        // The two companies differ only in area, and preset 7 keeps 100 and drops 99. Status
        // "3842", two patents, five people and 150.0 of deductions are the same for both.
        for (double area : new double[]{100, 99}) {
            Resourcelibrary r = indexed(tok + " " + area, 6, "7", null);
            r.setIshigh("3842");
            r.setPatentcount(2);
            r.setFeidipeoplecount(5);
            r.setFeidiarea(area);
            r.setLastyeardeductexpenses(150.0);
            dataEntryResource.insertES(r, "7", "330100000");
        }
        SearchFilterModel mine = keyword("");
        mine.setFilterUserId(owner);
        // The title holds the area as a double, so it ends in "100.0".
        assertEquals(Collections.singletonList(tok + " 100.0"), titles(mine, new HashSet<>(), "0", 7));
    }

    @Test
    public void theScriptedPresetCountsAllPatentKindsAndLastYearsRevenue() {
        String tok = "ps" + System.nanoTime();
        // Each company has one patent and no software patents. The utility count of 1 or 0 makes
        // its total over all patent kinds 2 or 1, and preset 2 keeps only the total of 2.
        for (int utility : new int[]{1, 0}) {
            Resourcelibrary r = indexed(tok + " " + utility, 6, "7", null);
            r.setPatentcount(1);
            r.setPatentforutilitycount(utility);
            r.setPatentforsoftwarecount(0);
            r.setLastyearrevenue(21.0);
            dataEntryResource.insertES(r, "7", "330100000");
        }
        SearchFilterModel mine = keyword("");
        mine.setFilterUserId(owner);
        assertEquals(Collections.singletonList(tok + " 1"), titles(mine, new HashSet<>(), "0", 2));
    }

    @Test
    public void removePotentiallibraryDropsMissingOrNegativePatentCountsOnACopy() {
        List<ElasticSearchTTCModel> list = new ArrayList<>();
        for (Integer count : new Integer[]{5, null, -1, 3}) {
            ElasticSearchTTCModel m = new ElasticSearchTTCModel();
            m.setPatentcount(count);
            list.add(m);
        }
        // Potential library 1 drops entries whose patent count is null or negative and keeps the
        // rest in order: 5 and 3.
        List<ElasticSearchTTCModel> kept = searchService.removePotentiallibrary(1, list);
        assertEquals(Arrays.asList(5, 3), kept.stream().map(ElasticSearchTTCModel::getPatentcount).collect(Collectors.toList()));
        // The input list still holds all four entries, so the filtering works on a copy.
        assertEquals(4, list.size());
        // Library 2 drops nothing from the same list.
        assertEquals(4, searchService.removePotentiallibrary(2, list).size());
    }

    private SysUsers user(String name) {
        SysUsers u = new SysUsers();
        u.setUsername(name);
        // The mobile is "1" followed by up to ten digits taken from the clock, so each user gets a
        // different number within the run.
        u.setMobile("1" + System.nanoTime() % 10000000000L);
        u.setPassword("secret");
        u.setComefrom("330100000");
        sysUsersMapper.insert(u);
        return u;
    }

    @SuppressWarnings("unchecked")
    private List<Long> ids(Object users) {
        // The service returns its lists as `Object` values in maps, so they are cast back to
        // `UserModel` lists.
        return ((List<UserModel>) users).stream().map(UserModel::getUserid).collect(Collectors.toList());
    }

    @Test
    public void contactListsUserSearchAndResourceSearchByType() throws Exception {
        String tok = "ml" + System.nanoTime();
        SysUsers me = user(tok + "me");
        SysUsers followed = user(tok + "followed");
        SysUsers fan = user(tok + "fan");
        SysUsers partner = user(tok + "partner");
        // `me` clicks `followed`, and `fan` clicks `me`, both with type 2617 and status 1. The IM
        // topic goes from `me` to `partner`.
        clickRecordMapper.insert(new ClickRecord().setUserid(me.getUserid()).setTargetid(followed.getUserid()).setClicktype(2617).setStatus(1));
        clickRecordMapper.insert(new ClickRecord().setUserid(fan.getUserid()).setTargetid(me.getUserid()).setClicktype(2617).setStatus(1));
        imUserTopicMapper.insert(new ImUserTopic().setUserid(me.getUserid()).setReciverid(partner.getUserid()).setType(6202));

        Map<String, Object> mail = searchService.getMailList(me.getUserid().intValue(), tok, new PageModel(), 0);
        // The asserts below show `user_1` holding the targets of `me`'s clicks, `user_2` the users
        // who clicked `me`, and `user_3` the IM receivers.
        assertEquals(Collections.singletonList(followed.getUserid()), ids(mail.get("user_1")));
        assertEquals(Collections.singletonList(fan.getUserid()), ids(mail.get("user_2")));
        assertEquals(Collections.singletonList(partner.getUserid()), ids(mail.get("user_3")));
        // the entries are the users' base info, without the password
        assertEquals("", ((List<UserModel>) mail.get("user_1")).get(0).getPassword());
        // The last argument picks the lists: 2 returns only `user_2`, and 9 returns an empty map.
        assertEquals(Collections.singleton("user_2"), searchService.getMailList(me.getUserid().intValue(), tok, new PageModel(), 2).keySet());
        assertTrue(searchService.getMailList(me.getUserid().intValue(), tok, new PageModel(), 9).isEmpty());

        // All four users' names contain the token, so `selectUser` finds all four.
        assertEquals(4, ids(searchService.selectUser(tok, new PageModel()).get("user")).size());
        PageModel page = new PageModel();
        page.setPageSize(3);
        // Type 7 searches users. With page size 3 and four matches, it returns 3 results and
        // writes the totals into the given `PageModel`: count 4 and pages 2, since 4 divided by 3
        // rounds up to 2.
        Map<String, Object> users = searchService.reourceSearch(page, tok, 7, me.getUserid(), 0);
        assertEquals(3, ids(users.get("result")).size());
        assertEquals(4, page.getTotalCount());
        assertEquals(2, page.getTotalPage());

        Connectioninfo conn = new Connectioninfo();
        conn.setTitle(tok + " visit");
        conn.setCreator(me.getUserid());
        connectioninfoMapper.insert(conn);
        // Type 4 searches connection records by title and attaches each record creator's user
        // model.
        List<ConnectioninfoModel> conns = (List<ConnectioninfoModel>) searchService.reourceSearch(new PageModel(), tok, 4, 0, 0).get("result");
        assertEquals(1, conns.size());
        assertEquals(me.getUserid(), conns.get(0).getUserModel().getUserid());

        Resourcelibrary r = indexed(tok + " resource", 1, "7", null);
        r.setCreator(me.getUserid());
        dataEntryResource.insertES(r, "7", "330100000");
        // `reourceSearch` does not refresh the index the way `titles` does, so the test refreshes
        // it here.
        elasticsearchTemplate.refresh(ElasticSearchTTCModel.class);
        // Type 2 searches indexed resources. The returned document carries the user model of its
        // creator, whom the test changed to `me` before re-indexing.
        List<ElasticSearchTTCModel> found = (List<ElasticSearchTTCModel>) searchService.reourceSearch(new PageModel(), tok, 2, 0, 0).get("result");
        assertEquals(1, found.size());
        assertEquals(me.getUserid(), found.get(0).getUserModel().getUserid());

        // Type 0 returns an empty map.
        assertTrue(searchService.reourceSearch(new PageModel(), tok, 0, 0, 0).isEmpty());
    }

    private LabelIntelligentConnectionModel link(long node, long resid, int labelid, String by2) {
        LabelIntelligentConnectionModel m = new LabelIntelligentConnectionModel();
        // The id comes from the clock so that each saved link is a new document. The resource id
        // is stored as text in `backup`, and the row id as text in `by2`.
        m.setId(System.nanoTime());
        m.setNode(node);
        m.setBackup(String.valueOf(resid));
        m.setLabelid(labelid);
        m.setBy2(by2);
        return connectionRepository.save(m);
    }

    @Test
    public void labelConnectionsAreMatchedOnResourceNodeLabelAndRowId() {
        long resid = System.nanoTime();
        // Two links share node 330100000, for labels 11 and 12, and one link sits at node
        // 330200000, so the node-and-resource query should find exactly two.
        link(330100000L, resid, 11, "101");
        LabelIntelligentConnectionModel second = link(330100000L, resid, 12, "102");
        link(330200000L, resid, 11, "103");
        elasticsearchTemplate.refresh(LabelIntelligentConnectionModel.class);

        Page<LabelIntelligentConnectionModel> both = searchService.buildLabelConnection("330100000", resid);
        assertEquals(2, both.getTotalElements());
        // Label 12 with row 102 matches only `second`. Label 12 with row 101 matches nothing,
        // because both values must belong to the same link.
        Page<LabelIntelligentConnectionModel> one = searchService.buildLabelConnection("330100000", resid, 12L, 102L);
        assertEquals(1, one.getTotalElements());
        assertEquals(second.getId(), one.getContent().get(0).getId());
        assertEquals(0, searchService.buildLabelConnection("330100000", resid, 12L, 101L).getTotalElements());
        // A resource id that no link holds finds nothing.
        assertEquals(0, searchService.buildLabelConnection("330100000", resid + 1).getTotalElements());
    }
}
