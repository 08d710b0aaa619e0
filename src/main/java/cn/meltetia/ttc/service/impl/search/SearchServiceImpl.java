/*
 * Serves search requests from three back ends: MyBatis-Plus paged mapper queries for users and
 * connections, an Elasticsearch transport Client for deletes, and an ElasticsearchTemplate for
 * resource and label-connection queries. reourceSearch dispatches on a search type code to one of
 * these paths and fills a result list plus the caller's PageModel with totals. User and connection
 * rows are replaced or decorated with user details from UserServiceImpl, one lookup per record.
 * getResourcelist builds its query and sorts through ElasticSearchServiceImpl and may rerun with a
 * second query when the first page has no literal title match.
 */
package cn.meltetia.ttc.service.impl.search;

import cn.meltetia.ttc.common.ElasticSearchUtil;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.ResourceChoice;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.resource.ElasticSearchServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.plugins.Page;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.elasticsearch.action.delete.DeleteResponse;
import org.elasticsearch.client.Client;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.highlight.HighlightBuilder;
import org.elasticsearch.search.sort.FieldSortBuilder;
import org.elasticsearch.search.sort.SortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.stereotype.Service;

@Service
public class SearchServiceImpl {

    /**
     * Supplies the index and type names that delete targets.
     */
    @Autowired
    private ElasticSearchUtil elasticSearchUtil;

    /**
     * Used only by delete; every search goes through elasticsearchTemplate.
     */
    @Autowired
    private Client client;

    @Autowired
    private SysUsersMapper sysUsersMapper;

    @Autowired
    private UserServiceImpl userService;

    /**
     * Container-injected reference to this service's bean; reourceSearch calls getResourcelist
     * through it rather than through this.
     */
    @Autowired
    private SearchServiceImpl searchService;

    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;

    /**
     * Builds the query, sort and highlight pieces that getResourcelist assembles.
     */
    @Autowired
    private ElasticSearchServiceImpl esServiceImpl;

    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;


    /**
     * Returns up to three paged user lists keyed user_1, user_2 and user_3. Type 0 fills all
     * three, types 1 to 3 fill only the matching key, and any other type yields an empty map. Each
     * mapper row is replaced by getUserBaseInfo for its user id, keeping list order and size.
     */
    public HashMap<String, Object> getMailList(int userid, String keyword, PageModel pageModel, int type) {
        HashMap<String, Object> map = new HashMap<>();
        if (type == 0) {
            Page<UserModel> page_1 = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
            Page<UserModel> page_2 = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
            Page<UserModel> page_3 = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
            page_1.setRecords(this.sysUsersMapper.getuserlist_1(page_1, userid, "%" + keyword + "%"));
            page_2.setRecords(this.sysUsersMapper.getuserlist_2(page_2, userid, "%" + keyword + "%"));
            page_3.setRecords(this.sysUsersMapper.getuserlist_3(page_3, userid, "%" + keyword + "%"));
            page_1.getRecords().replaceAll(p -> userService.getUserBaseInfo(p.getUserid()));
            page_2.getRecords().replaceAll(p -> userService.getUserBaseInfo(p.getUserid()));
            page_3.getRecords().replaceAll(p -> userService.getUserBaseInfo(p.getUserid()));
            map.put("user_1", page_1.getRecords());
            map.put("user_2", page_2.getRecords());
            map.put("user_3", page_3.getRecords());
        } else if (type == 1) {
            Page<UserModel> page_1 = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
            page_1.setRecords(this.sysUsersMapper.getuserlist_1(page_1, userid, "%" + keyword + "%"));
            page_1.getRecords().replaceAll(p -> userService.getUserBaseInfo(p.getUserid()));
            map.put("user_1", page_1.getRecords());
        } else if (type == 2) {
            Page<UserModel> page_2 = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
            page_2.setRecords(this.sysUsersMapper.getuserlist_2(page_2, userid, "%" + keyword + "%"));
            page_2.getRecords().replaceAll(p -> userService.getUserBaseInfo(p.getUserid()));
            map.put("user_2", page_2.getRecords());
        } else if (type == 3) {
            Page<UserModel> page_3 = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
            page_3.setRecords(this.sysUsersMapper.getuserlist_3(page_3, userid, "%" + keyword + "%"));
            page_3.getRecords().replaceAll(p -> userService.getUserBaseInfo(p.getUserid()));
            map.put("user_3", page_3.getRecords());
        }
        return map;
    }

    /**
     * Passes the keyword with % on both sides, swaps each row for its base info, and returns the
     * list under the single key user without any totals.
     */
    public HashMap<String, Object> selectUser(String keyword, PageModel pageModel) {
        HashMap<String, Object> map = new HashMap<>();
        Page<UserModel> page = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
        page.setRecords(this.sysUsersMapper.selectUser(page, "%" + keyword + "%"));
        page.getRecords().replaceAll(p -> userService.getUserBaseInfo(p.getUserid()));
        map.put("user", page.getRecords());
        return map;
    }


    /**
     * Only search types 7 (users), 2 (Elasticsearch resources) and 4 (connections) produce output;
     * 0 and any other value return an empty map. For the handled types the map holds result and
     * page, where page is the same PageModel passed in, now carrying totalCount and totalPage.
     */
    public Map<String, Object> reourceSearch(PageModel pageModel, String keyword, Integer searchtype, long userid, Integer funid) throws UnknownHostException, CloneNotSupportedException {
        Map<String, Object> map = new HashMap<>();
        if (!searchtype.equals(0)) {
            if (searchtype.equals(7)) {
                Page<UserModel> page = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
                page.setRecords(this.sysUsersMapper.selectUser(page, "%" + keyword + "%"));
                // The total comes from running the unpaged overload again and counting its rows.
                // getPages then derives the page count from this total and the page size, e.g. 23
                // rows at size 10 gives 3 pages.
                page.setTotal(this.sysUsersMapper.selectUser("%" + keyword + "%").size());
                List<UserModel> userlist = new ArrayList<>();
                // Unlike selectUser, details go into a new list and the page records stay
                // untouched.
                page.getRecords().forEach(p -> {
                    UserModel userModel= userService.getUserBaseInfo(p.getUserid());
                     userlist.add(userModel);
                });
                pageModel.setTotalCount(page.getTotal());
                pageModel.setTotalPage((int)page.getPages());
                map.put("result", userlist);
                map.put("page", pageModel);
            }else if(searchtype.equals(2)){
                SearchFilterModel filterModel = new SearchFilterModel();
                filterModel.setFilterKeyword(keyword);
                // Elasticsearch pages are zero-based, hence currentPage - 1. The size is fixed at
                // 6 whatever pageModel.getPageSize holds, with an empty choice set, morescreening
                // "0" and potentiallibrary 0.
                org.springframework.data.domain.Page<ElasticSearchTTCModel> resourcelist = searchService.getResourcelist(filterModel, pageModel.getCurrentPage() - 1, 6, new HashSet<>(), "0", 0);
                pageModel.setTotalCount(resourcelist.getTotalElements());
                pageModel.setTotalPage(resourcelist.getTotalPages());
                List<ElasticSearchTTCModel> list = resourcelist.getContent();
                list.forEach(l -> {
                    // The clickthrough value serves as the user id for getUserAllInfo, with 0 when
                    // it is null.
                    UserModel userModel = userService.getUserAllInfo(l.getClickthrough() != null ? l.getClickthrough().intValue() : 0L);
                    l.setUserModel(userModel);
                });
                map.put("result", list);
                map.put("page", pageModel);
            }else if(searchtype.equals(4)){
                Page<ConnectioninfoModel> page = new Page<>(pageModel.getCurrentPage(), pageModel.getPageSize());
                page.setRecords(this.connectioninfoMapper.getConnectionByKeyword(page,"%" + keyword + "%",funid));
                // Same two-query pattern as type 7, with the funid-filtered unpaged query
                // supplying the total.
                page.setTotal(this.connectioninfoMapper.getConnectionByKeyword("%" + keyword + "%",funid).size());
                pageModel.setTotalCount(page.getTotal());
                pageModel.setTotalPage((int)page.getPages());
                List<ConnectioninfoModel> list = page.getRecords();
                list.forEach(l ->{
                    // Each connection is decorated in place with its creator's base info.
                    UserModel user = userService.getUserBaseInfo(l.getCreator());
                    l.setUserModel(user);
                });
                map.put("result",list);
                map.put("page",pageModel);
            }
        }
        return map;
    }


    /**
     * Deletes the document whose id is snowid as a string from the configured index and type,
     * blocking on actionGet until Elasticsearch answers.
     */
    public DeleteResponse delete(long snowid) {
        DeleteResponse deleteResponse = client.prepareDelete(elasticSearchUtil.getES_INDEXNAME(), elasticSearchUtil.getES_TYPENAME(), String.valueOf(snowid)).execute().actionGet();
        return deleteResponse;
    }


    /**
     * Runs one filtered, sorted, highlighted page query. When the keyword is non-empty and no
     * returned title contains it literally, it runs a second query from getQueryBuiderSecond with
     * the same paging, sorts and highlight. The second result replaces the first only when it has
     * content. pagenum is zero-based.
     */
    public org.springframework.data.domain.Page<ElasticSearchTTCModel> getResourcelist(SearchFilterModel filterModel, Integer pagenum, Integer pageSize, Set<ResourceChoice> choiceSet, String morescreening, Integer potentiallibrary) {
        NativeSearchQueryBuilder nativeSearchQueryBuilder = new NativeSearchQueryBuilder();
        QueryBuilder qb = esServiceImpl.getQueryBuider(filterModel, choiceSet, morescreening, potentiallibrary);
        System.out.println("qbqbqb:" + JSON.toJSONString(qb));
        nativeSearchQueryBuilder.withQuery(qb);
        PageRequest page = new PageRequest(pagenum, pageSize);
        nativeSearchQueryBuilder.withPageable(page);
        SortBuilder sort = esServiceImpl.getSortBuild(filterModel);
        String managerStr = "by4";
        FieldSortBuilder managerFieldSort = SortBuilders.fieldSort(managerStr).order(SortOrder.DESC);
        String idStr = "id";
        FieldSortBuilder idFieldSort = SortBuilders.fieldSort(idStr).order(SortOrder.DESC);
        // Sorts by by4 descending first, then by the filter-derived sort, then by id descending as
        // the last tie-breaker.
        nativeSearchQueryBuilder.withSort(managerFieldSort).withSort(sort).withSort(idFieldSort);
        nativeSearchQueryBuilder.withHighlightFields(new HighlightBuilder.Field[]{esServiceImpl.setHighligthField("title")});
        SearchQuery sq = nativeSearchQueryBuilder.build();
        org.springframework.data.domain.Page<ElasticSearchTTCModel> pagelist = elasticsearchTemplate.queryForPage(sq, ElasticSearchTTCModel.class);
        System.out.println(pagelist.getSize());
        // Only titles on this returned page are checked, not all hits, so a literal match that
        // sits on a later page still triggers the second query.
        List<ElasticSearchTTCModel> list = pagelist.getContent();
        // When no title found contains the keyword as typed, the contains-style second query runs.
        if (list.stream().noneMatch(l -> l.getTitle() != null && l.getTitle().contains(filterModel.getFilterKeyword())) && !"".equals(filterModel.getFilterKeyword())) {
            System.out.println("不包含keyword...");
            QueryBuilder bqb = esServiceImpl.getQueryBuiderSecond(filterModel, choiceSet);
            NativeSearchQueryBuilder nativeSearchQueryBuilderSecond = new NativeSearchQueryBuilder();
            nativeSearchQueryBuilderSecond.withQuery(bqb);
            nativeSearchQueryBuilderSecond.withPageable(page);
            nativeSearchQueryBuilderSecond.withSort(managerFieldSort).withSort(sort).withSort(idFieldSort);
            nativeSearchQueryBuilderSecond.withHighlightFields(new HighlightBuilder.Field[]{esServiceImpl.setHighligthField("title")});
            SearchQuery sqTwo = nativeSearchQueryBuilderSecond.build();
            org.springframework.data.domain.Page<ElasticSearchTTCModel> pagelistSecond = elasticsearchTemplate.queryForPage(sqTwo, ElasticSearchTTCModel.class);
            System.out.println("pagelistSecond:" + pagelistSecond.getContent().size());
            // An empty second result keeps the first page, so a non-empty first result is never
            // swapped for an empty one.
            if (0 == pagelistSecond.getContent().size()) {
                pagelistSecond = pagelist;
            }
            pagelist = pagelistSecond;
        }
        return pagelist;

    }


    /**
     * Fetches label-connection documents whose backup equals resourceId and whose node equals
     * node, both as exact term matches. No pageable is set, so the template's default paging
     * limits the result.
     */
    public org.springframework.data.domain.Page<LabelIntelligentConnectionModel> buildLabelConnection(String node, Long resourceId) {
        System.err.println("resourceid：" + resourceId);
        System.err.println(node);

        NativeSearchQueryBuilder nativeSearchQueryBuilder = new NativeSearchQueryBuilder();
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.termQuery("backup", resourceId));
        bqb.must(QueryBuilders.termQuery("node", node));
        nativeSearchQueryBuilder.withQuery(bqb);

        SearchQuery sq = nativeSearchQueryBuilder.build();

        org.springframework.data.domain.Page<LabelIntelligentConnectionModel> pagelist = elasticsearchTemplate.queryForPage(sq, LabelIntelligentConnectionModel.class);
        System.err.println("bqb:" + JSON.toJSONString(bqb));
        System.err.println("pagelist:" + pagelist.getSize());
        return pagelist;
    }

    /**
     * Narrows the same term match by labelid and by2 as well; all four terms must match.
     */
    public org.springframework.data.domain.Page<LabelIntelligentConnectionModel> buildLabelConnection(String node, Long resourceId, Long lableId, Long by2) {

        NativeSearchQueryBuilder nativeSearchQueryBuilder = new NativeSearchQueryBuilder();
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        bqb.must(QueryBuilders.termQuery("backup", resourceId));
        bqb.must(QueryBuilders.termQuery("node", node));
        bqb.must(QueryBuilders.termQuery("labelid", lableId));
        bqb.must(QueryBuilders.termQuery("by2", by2));
        nativeSearchQueryBuilder.withQuery(bqb);
        SearchQuery sq = nativeSearchQueryBuilder.build();
        org.springframework.data.domain.Page<LabelIntelligentConnectionModel> pagelist = elasticsearchTemplate.queryForPage(sq, LabelIntelligentConnectionModel.class);
        return pagelist;
    }

    /**
     * Returns a copy of the list. When potentiallibrary is 1, the copy drops every entry whose
     * patentcount is null or negative, and the input list is left unchanged.
     */
    public List<ElasticSearchTTCModel> removePotentiallibrary(Integer potentiallibrary, List<ElasticSearchTTCModel> list) {
        List<ElasticSearchTTCModel> lists = new ArrayList<>(list);
        if (potentiallibrary == 1 && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getPatentcount() == null || lists.get(i).getPatentcount() < 0) {
                    lists.remove(i);
                    // Stepping i back after a removal makes the loop re-examine the element that
                    // shifted into index i. For example, with patentcounts [null, -1, 5] both
                    // leading entries are removed and only 5 remains.
                    i--;
                }
            }
        }
        return lists;
    }

}
