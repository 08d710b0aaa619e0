/*
 * Builds Elasticsearch queries, a sort and a highlight field for resource search out of a
 * SearchFilterModel, a set of selected ResourceChoice values, a JSON string of extra screening
 * ranges and a numbered preset library. getQueryBuider is the main path: choice clauses, fixed
 * exclusions, keyword or module filters and the address filter go into one BoolQueryBuilder. That
 * same instance is then handed to morefilter and potentiallibraryscreen, which add to it in place.
 * getQueryBuiderSecond builds the same kind of query but matches the keyword by wildcard and
 * applies no extra screening. The class holds no state beyond its logger.
 */
package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.entity.ResourceChoice;
import cn.meltetia.ttc.model.common.SearchFilterModel;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.MultiMatchQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.index.query.QueryStringQueryBuilder;
import org.elasticsearch.index.query.ScriptQueryBuilder;
import org.elasticsearch.index.query.WildcardQueryBuilder;
import org.elasticsearch.script.Script;
import org.elasticsearch.search.highlight.HighlightBuilder;
import org.elasticsearch.search.sort.SortBuilder;
import org.elasticsearch.search.sort.SortBuilders;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Spring singleton bean; each call creates its own builders, so calls do not share any query
 * state.
 */
@Service
public class ElasticSearchServiceImpl {


    private static final Logger log = LoggerFactory.getLogger(ElasticSearchServiceImpl.class);

    /**
     * 功能描述: 构造查询条件
     *
     * @Param: filterModel  地址  关键字等
     * choiceSet    属性选值等
     * @return: org.elasticsearch.index.query.QueryBuilder
     */
    public QueryBuilder getQueryBuider(SearchFilterModel filterModel, Set<ResourceChoice> choiceSet, String morescreening,Integer potentiallibrary) {
        String minimumShouldMatch = "20%";
        // This single bool query collects every clause; the helper methods called at the end add
        // to this same instance rather than to a copy.
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        // A user id of 0 means no creator restriction; any other value also feeds the by5 match
        // further down when the trace type is 2619.
        if (filterModel.getFilterUserId() != 0) {
            bqb.must(QueryBuilders.termQuery("creator", filterModel.getFilterUserId()));
        }
        //构造标签等条件AND OR 查询
        if (choiceSet.size() != 0) {


            // Choices are grouped by type. For example, types A {a1} and B {b1, b2} give two
            // groups, and the grouping decides which of the two branches below runs.
            Map<String, List<ResourceChoice>> choiceMap = choiceSet.stream().collect(Collectors.groupingBy(ResourceChoice::getType));
            boolean mapIsMoreFlag = judgeChoiceMapIsMore(choiceMap);
            // Flat branch, used when there is only one type or some type has a single value.
            // Single-value types become must clauses. Values of multi-value types all go into one
            // shared should pool. Example: A {a1}, B {b1, b2}, C {c1, c2} requires a1 plus any one
            // of b1, b2, c1, c2.
            if (!mapIsMoreFlag) {
                choiceMap.forEach((k, v) -> v.forEach(l -> {
                    if(v.size()==1){
                        // The 街道 type is matched as an analysed phrase; every other type uses a
                        // term query, which skips analysis, so the lowercased value must equal an
                        // indexed term exactly.
                        if(l.getType().equals("街道")){
                            bqb.must(QueryBuilders.matchPhraseQuery(l.getPropertytoes(), l.getValue().toLowerCase()));
                        }else{
                            bqb.must(QueryBuilders.termQuery(l.getPropertytoes(), l.getValue().toLowerCase()));
                        }

                    }else{
                        if(l.getType().equals("街道")){
                            bqb.should(QueryBuilders.matchPhraseQuery(l.getPropertytoes(), l.getValue().toLowerCase()));
                        }else{
                            bqb.should(QueryBuilders.termQuery(l.getPropertytoes(), l.getValue().toLowerCase()));

                        }

                    }

                }));
                // With must clauses present, should clauses would otherwise only raise the score.
                // Setting the minimum to 1 makes at least one of them required, and this includes
                // should clauses added later by the unique list or highdomain.
                bqb.minimumShouldMatch("1");
                bqb.minimumNumberShouldMatch(1);
            } else {

                Set<String> keySet = choiceMap.keySet();
                String[] keyArr = keySet.toArray(new String[]{});

                // Every type here has at least two values. Each type is a must clause that any one
                // of its values satisfies. Example: A {a1, a2} and B {b1, b2} give a1 or a2, and b1
                // or b2.
                for (int i = 0; i < keyArr.length; i++) {
                    List<ResourceChoice> choiceList = choiceMap.get(keyArr[i]);
                    // The inner minimum of 1 makes each per-type group pass when any one of its
                    // values matches, independently of the outer query's should pool.
                    BoolQueryBuilder typeQuery = QueryBuilders.boolQuery().minimumNumberShouldMatch(1);

                    for (int j = 0; j < choiceList.size(); j++) {
                        typeQuery.should(QueryBuilders.termQuery(choiceList.get(j).getPropertytoes(), choiceList.get(j).getValue().toLowerCase()));
                    }
                    bqb.must(typeQuery);
                }

                // This branch adds no should clauses to the outer query itself, so the minimum set
                // here only constrains the unique or highdomain should clauses added later.
                bqb.minimumShouldMatch("1");
                bqb.minimumNumberShouldMatch(1);
            }

        }


        // These two exclusions apply to every search built by this method, whatever the filters:
        // documents with id 0 or with isenable 0 never match.
        bqb.mustNot(QueryBuilders.termQuery("id", 0));
        bqb.mustNot(QueryBuilders.termQuery("isenable",0));
        // Module 0 with a non-empty keyword searches across modules. The comparison is written
        // null-safe, and module 0 with an empty keyword adds no keyword or type clause at all.
        if (0 == filterModel.getFilterModuleId() && !"".equals(filterModel.getFilterKeyword())) {
            // The keyword is matched against title only, with a boost of 2 on that field.
            MultiMatchQueryBuilder builder2 = new MultiMatchQueryBuilder(filterModel.getFilterKeyword(), "title^2");
            bqb.must(builder2);

            bqb.mustNot(QueryBuilders.termQuery("type", 100));
            // The group 100 exclusion applies only when no group id was requested, whether it is
            // null or empty; an explicit group id lifts it.
            if (filterModel.getFiltergroupid()==null||filterModel.getFiltergroupid().equals("")) {
                bqb.mustNot(QueryBuilders.termQuery("groupid", "100"));
            }
        } else if (0 != filterModel.getFilterModuleId()) {
            // Each comma-separated value is a should clause in the same pool as the highdomain
            // clauses and the shared should pool of the choices, so whatever minimum_should_match
            // is in force applies to them too.
            if (!StringUtils.isBlank(filterModel.getUnique())) {
                // A value such as "u1,u2" yields two should clauses, one per part; each part is
                // sent to an analysed match query on unique.
                String[] unique = filterModel.getUnique().split(",");
                for (String s : unique) {
                    bqb.should(QueryBuilders.matchQuery("unique", s));
                }
            } else {
                // Without a unique list the search is restricted to the requested group. Module 3
                // skips the type restriction, so it returns every type in that group.
                bqb.must(QueryBuilders.matchQuery("groupid", filterModel.getFiltergroupid()));
                if(filterModel.getFilterModuleId() != 3){

                    bqb.must(QueryBuilders.termQuery("type", filterModel.getFilterModuleId()));
                }
            }
            // The keyword must be non-null on this path, because equals is called on it directly.
            if (!filterModel.getFilterKeyword().equals("")) {
                MultiMatchQueryBuilder builder2 = new MultiMatchQueryBuilder(filterModel.getFilterKeyword(), "title^2");
                bqb.must(builder2);
            }
        }
        if(filterModel.getFiltertracetype() == 2619 ){
            bqb.must(QueryBuilders.matchQuery("by5", filterModel.getFilterUserId()));
        }
        if (filterModel.getFilterUserId() != 0) {}



        // Only the first two characters of the address are used, quoted so query_string treats
        // them as a phrase. For example, an address starting "AB" gives the query "\"AB\"" on the
        // address field. The value therefore needs at least two characters.
        if (null != filterModel.getFilterAddress() && !"".equals(filterModel.getFilterAddress().trim())) {
            String old = filterModel.getFilterAddress().substring(0, 2);
            QueryBuilder queryBuilder = new QueryStringQueryBuilder("\"" + old + "\"").field("address").defaultOperator(QueryStringQueryBuilder.Operator.AND);
            bqb.must(queryBuilder);
        }
        // Extra screening runs before the preset library. Both append must, must_not or should
        // clauses to bqb, and morefilter may reset its minimum_should_match.
        morefilter(bqb,morescreening);
        potentiallibraryscreen(bqb,potentiallibrary);
        return bqb;
    }


    /**
     * Variant of getQueryBuider with several differences. The 街道 type gets no special handling,
     * the keyword is a contains-wildcard on newtitle, module 3 still filters by type, and no extra
     * screening or preset library is applied.
     */
    public QueryBuilder getQueryBuiderSecond(SearchFilterModel filterModel, Set<ResourceChoice> choiceSet) {
        String minimumShouldMatch = "1";
        BoolQueryBuilder bqb = QueryBuilders.boolQuery();
        if (filterModel.getFilterUserId() != 0) {
            bqb.must(QueryBuilders.termQuery("creator", filterModel.getFilterUserId()));
        }
        //构造标签等条件AND OR 查询
        if (choiceSet.size() != 0) {


            Map<String, List<ResourceChoice>> choiceMap = choiceSet.stream().collect(Collectors.groupingBy(ResourceChoice::getType));
            boolean mapIsMoreFlag = judgeChoiceMapIsMore(choiceMap);
            if (!mapIsMoreFlag) {
                choiceMap.forEach((k, v) -> v.forEach(l -> {
                    if(v.size()==1){
                        bqb.must(QueryBuilders.termQuery(l.getPropertytoes(), l.getValue().toLowerCase()));
                    }else{
                        bqb.should(QueryBuilders.termQuery(l.getPropertytoes(), l.getValue().toLowerCase()));
                    }
                }));
                bqb.minimumShouldMatch("1");
                bqb.minimumNumberShouldMatch(1);
            } else {

                Set<String> keySet = choiceMap.keySet();
                String[] keyArr = keySet.toArray(new String[]{});

                for (int i = 0; i < keyArr.length; i++) {
                    List<ResourceChoice> choiceList = choiceMap.get(keyArr[i]);
                    BoolQueryBuilder typeQuery = QueryBuilders.boolQuery().minimumNumberShouldMatch(1);

                    for (int j = 0; j < choiceList.size(); j++) {
                        typeQuery.should(QueryBuilders.termQuery(choiceList.get(j).getPropertytoes(), choiceList.get(j).getValue().toLowerCase()));
                    }
                    bqb.must(typeQuery);
                }

                bqb.minimumShouldMatch("1");
                bqb.minimumNumberShouldMatch(1);
            }

        }


        bqb.mustNot(QueryBuilders.termQuery("id", 0));
        bqb.mustNot(QueryBuilders.termQuery("isenable",0));
        if (0 == filterModel.getFilterModuleId() && !"".equals(filterModel.getFilterKeyword())) {
            // The keyword is wrapped as *keyword*, so it matches anywhere in newtitle. Any * or ?
            // inside the keyword also act as wildcards.
            WildcardQueryBuilder queryBuilder = QueryBuilders.wildcardQuery("newtitle", "*" + filterModel.getFilterKeyword() + "*" );
            // One should clause still has to match, as set above for the choices.
            bqb.minimumShouldMatch(minimumShouldMatch);
            bqb.must(queryBuilder);
            bqb.mustNot(QueryBuilders.termQuery("type", 100));
            if (filterModel.getFiltergroupid()==null||filterModel.getFiltergroupid().equals("")) {
                bqb.mustNot(QueryBuilders.termQuery("groupid", "100"));
            }
        } else if (0 != filterModel.getFilterModuleId()) {
            if (!StringUtils.isBlank(filterModel.getUnique())) {
                String[] unique = filterModel.getUnique().split(",");
                for (String s : unique) {
                    bqb.should(QueryBuilders.matchQuery("unique", s));
                }
            } else {
                bqb.must(QueryBuilders.matchQuery("groupid", filterModel.getFiltergroupid()));

                    // Unlike the first builder, every non-zero module id, including 3, restricts
                    // type.
                    bqb.must(QueryBuilders.termQuery("type", filterModel.getFilterModuleId()));

            }
            if (!filterModel.getFilterKeyword().equals("")) {
                WildcardQueryBuilder queryBuilder = QueryBuilders.wildcardQuery("newtitle", "*" + filterModel.getFilterKeyword() + "*");
                bqb.minimumShouldMatch(minimumShouldMatch);
                bqb.must(queryBuilder);
            }
        }
        if(filterModel.getFiltertracetype() == 2619 ){
            bqb.must(QueryBuilders.matchQuery("by5", filterModel.getFilterUserId()));
        }



        if (filterModel.getFilterUserId() != 0) {}

        // Same address rule as the first builder: the first two characters become a quoted phrase
        // on the address field.
        if (null != filterModel.getFilterAddress() && !"".equals(filterModel.getFilterAddress().trim())) {
            String old = filterModel.getFilterAddress().substring(0, 2);
            QueryBuilder queryBuilder = new QueryStringQueryBuilder("\"" + old + "\"").field("address").defaultOperator(QueryStringQueryBuilder.Operator.AND);
            bqb.must(queryBuilder);
        }
        return bqb;
    }


    /***
     * 功能描述: 构造排序方式
     * 1、sortKeys非空、模块id不为0且含逗号时，按"字段,顺序"排序（asc为升序，其余为降序）
     * 2、否则默认按timestamp降序
     * @Param: filterModel
     * @return: org.elasticsearch.search.sort.SortBuilder
     */
    public SortBuilder getSortBuild(SearchFilterModel filterModel) {
        SortBuilder sort = null;
        // Custom sorting needs a non-null sort key string, a non-zero module and a comma. Module 0
        // always falls back to timestamp descending.
        if (!filterModel.getSortKeys().equals("") && filterModel.getFilterModuleId() != 0 && filterModel.getSortKeys().contains(",")) {
            String sortKeys = filterModel.getSortKeys();
            // Only the first two parts are read. For example, "price, asc" sorts price ascending,
            // and "price,x,y" sorts price descending. A value like "price," splits to a single
            // element, so reading the second part throws.
            String[] sortValues = sortKeys.split(",");
            String sortName = sortValues[0].trim();
            String sortVlaue = sortValues[1].trim();
            // The match is case-sensitive, so "ASC" or anything other than exactly "asc" gives
            // descending order.
            sort = SortBuilders.fieldSort(sortName).order(sortVlaue.equals("asc") ? SortOrder.ASC : SortOrder.DESC);
        } else {
            sort = SortBuilders.fieldSort("timestamp").order(SortOrder.DESC);
        }
        return sort;
    }




    public HighlightBuilder.Field setHighligthField(String fieldname) {
        String preTags = "<span style=\"color:red\">";
        String postTags = "</span>";
        // Matched terms in the field are wrapped in a red span, and the returned fragments are
        // limited to 100 characters each.
        return new HighlightBuilder.Field(fieldname).preTags(preTags).postTags(postTags).fragmentSize(100);
    }

    //判断map中是否有多个分类，且每个分类至少有两个选值
    public boolean judgeChoiceMapIsMore(Map<String, List<ResourceChoice>> choiceMap) {
        // True only for two or more types where every type has at least two values. For example, A
        // {a1, a2} and B {b1, b2} give true, while A {a1, a2} and B {b1} give false, and a single
        // type always gives false.
        if (choiceMap.size() > 1) {
            Set<String> keySet = choiceMap.keySet();
            String[] keyArr = keySet.toArray(new String[]{});

            for (int i = 0; i < keyArr.length; i++) {
                List<ResourceChoice> choiceList = choiceMap.get(keyArr[i]);

                if (choiceList.size() < 2) return false;

            }
            return true;
        }
        return false;
    }


   public void morefilter(BoolQueryBuilder bqb,String morescreening){
       // The string "0" means no extra screening; any other value is parsed as a JSON object whose
       // optional keys each add a clause.
       if(!"0".equals(morescreening)){
           JSONObject jsonObject = JSONObject.parseObject(morescreening);
           log.info("高企一件事更多筛选条件：{}",jsonObject);
           //获取发明专利数量区间
           String patentcount = jsonObject.getString("patentcount");
           log.info("发明专利数量区间：{}",patentcount);
           // Range keys use "min,max" and both ends are inclusive, so "2,10" keeps counts from 2
           // to 10. Each part must parse as an integer, or valueOf throws NumberFormatException.
           if(StringUtils.isNotEmpty(patentcount)&&patentcount.contains(",")){
               String[] split = patentcount.split(",");
               bqb.must(QueryBuilders.rangeQuery("patentcount").gte(Integer.valueOf(split[0])).lte(Integer.valueOf(split[1])));
           }
           //实用新型数量
           String patentforutilitycount = jsonObject.getString("patentforutilitycount");
           log.info("实用新型数量：{}",patentforutilitycount);
           if(StringUtils.isNotEmpty(patentforutilitycount)&&patentforutilitycount.contains(",")){
               String[] split = patentforutilitycount.split(",");
               bqb.must(QueryBuilders.rangeQuery("patentforutilitycount").gte(Integer.valueOf(split[0])).lte(Integer.valueOf(split[1])));
           }
          //软件著作权数
           String patentforsoftwarecount = jsonObject.getString("patentforsoftwarecount");
           log.info("软件著作权数：{}",patentforsoftwarecount);
           if(StringUtils.isNotEmpty(patentforsoftwarecount)&&patentforsoftwarecount.contains(",")){
               String[] split = patentforsoftwarecount.split(",");
               bqb.must(QueryBuilders.rangeQuery("patentforsoftwarecount").gte(Integer.valueOf(split[0])).lte(Integer.valueOf(split[1])));
           }
          //国高最新认定年份
           String highidentificationdate = jsonObject.getString("highidentificationdate");
           log.info("国高最新认定年份:{}",highidentificationdate);
           if(StringUtils.isNotEmpty(highidentificationdate)){
               // The year must be an integer string, and it is matched exactly, not as a range.
               bqb.must(QueryBuilders.termQuery("highidentificationdate",Integer.valueOf(highidentificationdate)));
           }
           //国高八大领域
           String highdomain = jsonObject.getString("highdomain");
           log.info("国高八大领域：{}",highdomain);
           if(StringUtils.isNotEmpty(highdomain)){
               // Each comma-separated domain is a should clause in the outer pool, so it is
               // required only through a minimum_should_match set on bqb.
               String[] split = highdomain.split(",");

                   for (String s : split) {
                       bqb.should(QueryBuilders.termQuery("highdomain", s));
                   }
           }

           List<String>  status = new ArrayList<>();
           //是否省级重点企业研究院
          String status1 = jsonObject.getString("status1");
           if(StringUtils.isNotEmpty(status1)){
               status.add(status1);
           }
           //是否省级企业研究院
           String status2 = jsonObject.getString("status2");
           if(StringUtils.isNotEmpty(status2)){
               status.add(status2);
           }
           //是否省级研发中心
           String status3 = jsonObject.getString("status3");
           if(StringUtils.isNotEmpty(status3)){
               status.add(status3);
           }
           //是否省科小
           String status4 = jsonObject.getString("status4");
           if(StringUtils.isNotEmpty(status4)){
               status.add(status4);
           }
           //是否市雏鹰
           String status5 = jsonObject.getString("status5");
           if(StringUtils.isNotEmpty(status5)){
               status.add(status5);
           }
           //是否市级研发中心
           String status6 = jsonObject.getString("status6");
           if(StringUtils.isNotEmpty(status6)){
               status.add(status6);
           }
           //是否已在建"飞地研发中心"
           String status7 = jsonObject.getString("status7");
           if(StringUtils.isNotEmpty(status7)){
               status.add(status7);
           }
           String status8 = jsonObject.getString("status8");
           if(StringUtils.isNotEmpty(status8)){
               status.add(status8);
           }
           log.info("是否省级重点企业研究院、省级企业研究院、省级研发中心、省科小、市雏鹰、市级研发中心、已在建飞地研发中心：{}",status);
           if(CollectionUtils.isNotEmpty(status)&&status.size()>0){
               // A terms query matches when status holds any one of the collected values. For
               // example, collecting two flags accepts documents having either one.
               bqb.must(QueryBuilders.termsQuery("status",status));
           }

            //年度营收，格式：年份,下限,上限
           String yearrevenue = jsonObject.getString("yearrevenue");
           log.info("年度营收:{}",yearrevenue);
           if(StringUtils.isNotEmpty(yearrevenue)&&yearrevenue.contains(",")){
               String[] split1 = yearrevenue.split(",");
               if(split1.length==3){
                   // The year becomes part of the field name. For example, a year Y with
                   // "Y,100,500" filters revenueY to 100 through 500. Values that do not split
                   // into exactly three parts are ignored.
                   bqb.must(QueryBuilders.rangeQuery("revenue"+split1[0]).gte(Integer.valueOf(split1[1])).lte(Integer.valueOf(split1[2])));
               }
           }
            //年度允许扣除的研发费用，格式：年份,下限,上限
           String deductexpenses = jsonObject.getString("deductexpenses");
           log.info("年度允许扣除的研发费用：{}",deductexpenses);
           if(StringUtils.isNotEmpty(deductexpenses)&&deductexpenses.contains(",")){
               String[] split = deductexpenses.split(",");
                if(split.length==3){
                    bqb.must(QueryBuilders.rangeQuery("deductexpenses"+split[0]).gte(Integer.valueOf(split[1])).lte(Integer.valueOf(split[2])));
                }
           }
          //飞地研发中心专职人员数
          String feidipeoplecount = jsonObject.getString("feidipeoplecount");
          log.info("飞地研发中心专职人员数");
          if(StringUtils.isNotEmpty(feidipeoplecount)&&feidipeoplecount.contains(",")){
              String[] split = feidipeoplecount.split(",");
              bqb.must(QueryBuilders.rangeQuery("feidipeoplecount").gte(Integer.valueOf(split[0])).lte(Integer.valueOf(split[1])));
          }
          //飞地研发中心场地面积
          String feidiarea = jsonObject.getString("feidiarea");
          log.info("飞地研发中心场地面积：{}",feidiarea);
          if(StringUtils.isNotEmpty(feidiarea)&&feidiarea.contains(",")){
              String[] split = feidiarea.split(",");
              // The area bounds are parsed as doubles, so decimal limits such as "50.5,200" are
              // accepted here, unlike the integer ranges above.
              bqb.must(QueryBuilders.rangeQuery("feidiarea").gte(Double.valueOf(split[0])).lte(Double.valueOf(split[1])));
          }
          //自定义标签
          String customLable = jsonObject.getString("customLable");
          log.info("自定义标签:{}",customLable);
          if(StringUtils.isNotEmpty(customLable)){
              // One of the choice, unique and highdomain should clauses still has to match.
              bqb.minimumShouldMatch("1");
              // The label is matched as a substring of keyword1 through *label* wildcards.
              bqb.must(QueryBuilders.wildcardQuery("keyword1","*" + customLable + "*" ));
          }

       }
   }

   public void potentiallibraryscreen(BoolQueryBuilder bqb,Integer potentiallibrary){
       // The year comes from the server clock. Presets compare against fields suffixed with the
       // previous year, e.g. revenue(year-1) and deductexpenses(year-1).
       Calendar cal = Calendar.getInstance();
       int year = cal.get(Calendar.YEAR);

       // Null or an unlisted number, handled by default, adds no clauses at all.
       if(potentiallibrary!=null){
           switch (potentiallibrary){
               case 1: {
                   //认定年份+3年有效期 or 状态不为8301；上年研发费用占比>3%，上年营收>300，有效专利数>0
                   log.info("当今年份：{}",year);
                   // Example with current year Y: identification in Y-4 gives Y-1 < Y, which is
                   // true, while Y-3 gives Y < Y, which is false.
                   Script script2 = new Script("doc['highidentificationdate'].value + 3 <"+year);
                   //占比>3%
                   Script script3 = new Script("doc['deductexpenses" + (year-1) + "'].value / doc['revenue" + (year-1) + "'].value > 0.03" );

                   // The scripts run per document on doc values. The ratio script passes, for
                   // example, with 12 / 300 = 0.04 > 0.03. The nested bool below has only should
                   // clauses, so either of them must match.
                   ScriptQueryBuilder scriptQueryBuilder2 = QueryBuilders.scriptQuery(script2);
                   ScriptQueryBuilder scriptQueryBuilder3 = QueryBuilders.scriptQuery(script3);

                   //有效期条件 or 状态不为8301
                   bqb.must(QueryBuilders.boolQuery().should(scriptQueryBuilder2).should(QueryBuilders.boolQuery().mustNot(QueryBuilders.termQuery("status",8301))));
                   //占比>3%
                   bqb.must(scriptQueryBuilder3);
                   //上年营收
                   bqb.must(QueryBuilders.rangeQuery("revenue"+(year - 1)).gt(300));
                    //有效专利数≠0
                   bqb.must(QueryBuilders.rangeQuery("patentcount").gt(0));

                   break;
               }
               case 2: {
                    //专精特新
                   bqb.mustNot(QueryBuilders.termQuery("status",3839));
                   //发明专利+实用新型+软件著作权总数>1
                   Script script6 = new Script("doc['patentcount'].value + doc['patentforutilitycount'].value + doc['patentforsoftwarecount'].value > 1");
                   // The sum of patent, utility and software counts must be greater than 1. For
                   // example, 1 + 1 + 0 = 2 passes and 1 + 0 + 0 fails. Revenue must also exceed
                   // 20.
                   ScriptQueryBuilder scriptQueryBuilder6 = QueryBuilders.scriptQuery(script6);
                   bqb.must(scriptQueryBuilder6);

                   //上年营收 > 20
                   bqb.must(QueryBuilders.rangeQuery("revenue"+(year-1)).gt(20));
                   break;
               }
               case 3: {

                    //雏鹰计划库：剔除状态8301、3840
                   String[] statu = {"8301","3840"};
                   bqb.mustNot(QueryBuilders.termsQuery("status",statu));

                    //六年前到现在
                   Date now = new Date();
                   Calendar instance = Calendar.getInstance();
                   instance.setTime(now);
                   instance.add(Calendar.YEAR, -6);
                   log.info("当前时间：{}",now);
                   log.info("当前时间减去6年:{}",DateUtils.dateToString(instance.getTime()));
                   SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:ss:mm");
                   // The registration date must fall between six years ago and now, both formatted
                   // with the same pattern.
                   bqb.must(QueryBuilders.rangeQuery("registrationdate").from(simpleDateFormat.format(instance.getTime())).to(simpleDateFormat.format(now)));

                   //发明专利+实用新型+软件著作权总数>1
                   Script script1 = new Script("doc['patentcount'].value + doc['patentforutilitycount'].value + doc['patentforsoftwarecount'].value > 1");
                   ScriptQueryBuilder scriptQueryBuilder1 = QueryBuilders.scriptQuery(script1);
                   // This case requires three things together: combined counts above 1, last-year
                   // deductible expenses above 30, and an expense-to-revenue ratio above 0.03.
                   bqb.must(scriptQueryBuilder1);
                   //上年度允许扣除的研发费用
                   bqb.must(QueryBuilders.rangeQuery("deductexpenses" + (year-1)).gt(30));
                   //上年度研发费用/上年度营业收入
                   Script script3 = new Script("doc['deductexpenses" + (year-1) + "'].value / doc['revenue" + (year-1) + "'].value > 0.03" );
                   ScriptQueryBuilder scriptQueryBuilder3 = QueryBuilders.scriptQuery(script3);

                   bqb.must(scriptQueryBuilder3);


                   break;
               }
               case 4: {
                   //状态为8301或3839
                   bqb.must(QueryBuilders.boolQuery().should(QueryBuilders.termQuery("status",8301)).should(QueryBuilders.termQuery("status",3839)));
                   // 剔除状态3841，上年允许扣除的研发费用 > 150
                   bqb.mustNot(QueryBuilders.termQuery("status",3841));
                   // The nested should-only bool requires status 8301 or 3839, with 3841 absent
                   // and last-year deductible expenses above 150.
                   bqb.must(QueryBuilders.rangeQuery("deductexpenses" + (year - 1)).gt(150));
                   break;
               }
               case 5: {
                   //省双创
                   bqb.must(QueryBuilders.termQuery("status", 8301));
                   // Two separate must term clauses on status mean a document needs both 8301 and
                   // 3841 among its status values, while 3838 must be absent.
                   bqb.must(QueryBuilders.termQuery("status", 3841));
                   bqb.mustNot(QueryBuilders.termQuery("status",3838));

                   //实用新型数+软件著作权数>6
                   Script script4 = new Script("doc['patentforutilitycount'].value + doc['patentforsoftwarecount'].value > 6");
                   ScriptQueryBuilder scriptQueryBuilder = QueryBuilders.scriptQuery(script4);


                   //发明专利数>1 or 实用新型数+软件著作权数>6
                   BoolQueryBuilder boolQueryBuilder = new BoolQueryBuilder();
                   // This passes with more than one patent, or with more than six utility and
                   // software counts combined; for example 4 + 3 = 7 passes.
                   bqb.must(boolQueryBuilder.should(QueryBuilders.rangeQuery("patentcount").gt(1)).should(scriptQueryBuilder));

                   //营收额占比约束条件
                   BoolQueryBuilder boolQuerybuilder4 = new BoolQueryBuilder(); //上年营收<5000
                   BoolQueryBuilder boolQuerybuilder5 = new BoolQueryBuilder();
                   BoolQueryBuilder boolQuerybuilder6 = new BoolQueryBuilder();
                   BoolQueryBuilder boolQueryBuilderor = new BoolQueryBuilder();
                       //营收<5000且研发费用占比>4%
                       Script script8 = new Script("doc['deductexpenses" + (year-1) + "'].value / doc['revenue" + (year-1) + "'].value > 0.04" );
                      ScriptQueryBuilder scriptQueryBuilder8 = QueryBuilders.scriptQuery(script8);
                       // First tier: last-year revenue below 5000 and a ratio above 0.04.
                       boolQuerybuilder4.must(QueryBuilders.rangeQuery("revenue"+(year - 1)).lt(5000)).must(scriptQueryBuilder8);
                       //营收在5000~20000之间，研发费用占比>3% or 研发费用>225
                       BoolQueryBuilder bolQuerybuilde5 = new BoolQueryBuilder();
                       Script script5 = new Script("doc['deductexpenses" + (year-1) + "'].value / doc['revenue" + (year-1) + "'].value > 0.03" );
                       ScriptQueryBuilder scriptQueryBuilder5 = QueryBuilders.scriptQuery(script5);
                       // Second tier: revenue from 5000 up to but excluding 20000, with a ratio
                       // above 0.03 or expenses above 225. For example, revenue 8000 with expenses
                       // 240 fails the ratio, since 0.03 is not greater than 0.03, but passes on
                       // 240 > 225.
                       boolQuerybuilder5.must(QueryBuilders.rangeQuery("revenue"+(year - 1)).gte(5000).lt(20000)).must(QueryBuilders.boolQuery().should(scriptQueryBuilder5).should(QueryBuilders.rangeQuery("deductexpenses"+(year-1)).gt(225)));

                       //营收≥20000，研发费用占比>3% or 研发费用>750
                       Script script6 = new Script("doc['deductexpenses" + (year-1) + "'].value / doc['revenue" + (year-1) + "'].value > 0.03" );
                       ScriptQueryBuilder scriptQueryBuilder6 = QueryBuilders.scriptQuery(script6);
                       BoolQueryBuilder boolQuerybuilder = new BoolQueryBuilder();
                       // Third tier: revenue of 20000 or more, with a ratio above 0.03 or expenses
                       // above 750. The outer should-only bool accepts any one of the three tiers.
                       boolQuerybuilder6.must(QueryBuilders.rangeQuery("revenue"+(year - 1)).gte(20000)).must(QueryBuilders.boolQuery().should(scriptQueryBuilder6).should(QueryBuilders.rangeQuery("deductexpenses"+(year-1)).gt(750)));
                       //满足以上三组条件之一
                       bqb.must(boolQueryBuilderor.should(boolQuerybuilder4).should(boolQuerybuilder5).should(boolQuerybuilder6));
                   break;
               }
               case 6: {
                   //市雏鹰
                   bqb.must(QueryBuilders.termQuery("status", 3838));
                   bqb.mustNot(QueryBuilders.termQuery("status", 3837));
                   //上年度营收 >10000
                   bqb.must(QueryBuilders.rangeQuery("revenue"+(year - 1)).gt(10000));
                   //研发费用扣除占比>3% or 研发费用>900
                   Script script7 = new Script("doc['deductexpenses" + (year-1) + "'].value / doc['revenue" + (year-1) + "'].value > 0.03" );
                   ScriptQueryBuilder scriptQueryBuilder = QueryBuilders.scriptQuery(script7);

                   // For example, revenue 20000 with expenses 500 gives a ratio of 0.025, and 500
                   // is not above 900, so the document is excluded.
                   bqb.must(QueryBuilders.boolQuery().should(scriptQueryBuilder).should(QueryBuilders.rangeQuery("deductexpenses" + (year-1)).gt(900)));
                   //专利数 > 2
                   bqb.must(QueryBuilders.rangeQuery("patentcount").gt(2));
                   break;
               }
               case 7: {
                   //当今年度飞地：
                   //上年度允许扣除的研发费用≥150
                   bqb.must(QueryBuilders.rangeQuery("deductexpenses" + (year-1)).gte(150));
                   //有效专利数≥2
                   bqb.must(QueryBuilders.rangeQuery("patentcount").gt(1));
                   // Every condition here is a must: expenses of at least 150, more than one
                   // patent, status 3842, at least 5 staff and an area of at least 100.
                   bqb.must(QueryBuilders.termQuery("status",3842));
                   //飞地研发中心专职人员数≥5
                   bqb.must(QueryBuilders.rangeQuery("feidipeoplecount").gte(5));
                   //飞地研发中心场地面积≥100
                   bqb.must(QueryBuilders.rangeQuery("feidiarea").gte(100));
                   break;
               }
               // Unknown preset numbers leave the query unchanged.
               default:
                   break;
           }

       }


   }




}
