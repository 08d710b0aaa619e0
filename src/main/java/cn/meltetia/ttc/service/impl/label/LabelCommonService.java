/*
 * Attaches labels to resources and removes them, keeping three MySQL label tables (common labels,
 * custom labels, label-to-resource connections) and their Elasticsearch copies in step with the
 * resource rows and resource documents. insertIntelligent resolves a label name, creates a custom
 * label when the name is unknown, writes the label's code into the resource columns that its by1
 * category selects, sends a one-field partial update to the resource document for each change, and
 * then replaces the connection row. delIntelligent undoes one connection and strips its code from
 * the same columns. autoExtractLabel and autoExtractDeleteSameLabel rebuild and deduplicate labels
 * for every resource, and setIntelligentLabelData copies all three tables into Elasticsearch.
 * Across the two stores a label document's by2 field holds the MySQL id as a string, and a
 * connection's backup holds the resource id.
 */
package cn.meltetia.ttc.service.impl.label;

import cn.meltetia.ttc.common.ElasticSearchUtil;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCustomInfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.LabelIntelligentCustomInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.label.LabelIntelligentCommonInfoModel;
import cn.meltetia.ttc.model.label.LabelIntelligentCommonInfoRepository;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionRepository;
import cn.meltetia.ttc.model.label.LabelIntelligentCustomInfoModel;
import cn.meltetia.ttc.model.label.LabelIntelligentCustomInfoRepository;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.resource.ResourceLibraryServiceImpl;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service that holds no state of its own beyond injected beans, so its methods can be
 * called in any order; Elasticsearch writes are issued directly and are separate from the MySQL
 * transaction.
 */
@Service
public class LabelCommonService {

    private static final Logger log = LoggerFactory.getLogger(LabelCommonService.class);

    @Autowired
    private LabelIntelligentCustomInfoRepository labelIntelligentCustomInfoRepository;

    @Autowired
    private LabelIntelligentCommonInfoRepository labelIntelligentCommonInfoRepository;

    @Autowired
    private LabelIntelligentConnectionRepository labelIntelligentConnectionRepository;

    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;

    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;

    @Autowired
    private LabelIntelligentCustomInfoMapper labelIntelligentCustomInfoMapper;

    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    /**
     * Injected bean of this same class; insertIntelligent calls setCommonOrCuntomLabelInfo through
     * it, so that call goes through the Spring bean rather than directly on this instance.
     */
    @Autowired
    private LabelCommonService labelCommonService;

    /**
     * Used for the partial-field updates of resource documents and for term queries against
     * connection documents.
     */
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;

    /**
     * Supplies the index and type names that every UpdateQuery in this class targets.
     */
    @Autowired
    private ElasticSearchUtil elasticSearchUtil;

    /**
     * Maps a label code to an item key, decides whether a label may be written to the database,
     * and performs the per-resource inserts during auto extraction.
     */
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ResTypeLkMapper resTypeLkMapper;

    @Autowired
    private SearchServiceImpl searchService;

    @Autowired
    private ResourceLibraryServiceImpl resourceLibraryService;

    /**
     * Used only by the node 330122000 branch of insertIntelligent, which loads and saves a whole
     * resource document by its snowflake id.
     */
    @Autowired
    private ResourceRepository resourceRepository;

    /**
     * Gathers the resource documents linked to a label name at one node and returns them as a set
     * under the single key "result".
     */
    public Map<String, Set<ElasticSearchTTCModel>> userLabelList(String labelName, String node) {
        // Matches connection rows on the exact node string and label name; no rows gives an empty
        // set, not null.
        List<LabelIntelligentConnection> labelIntelligentConnectionList = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("labelname", labelName));
        Set<ElasticSearchTTCModel> toBeBackSet = new HashSet();
        labelIntelligentConnectionList.forEach(l -> {
            // The backup column must hold a decimal resource id, because Long.valueOf throws
            // NumberFormatException on anything else; results with a null document or a blank
            // title are dropped, and duplicates collapse through the set according to the model's
            // equals and hashCode.
            ElasticSearchTTCModel searchModel = resouceChoiceService.getResourceByResourceId(Long.valueOf(l.getBackup()));
            if (searchModel != null && StringUtils.isNotBlank(searchModel.getTitle())) {
                toBeBackSet.add(searchModel);
            }
        });
        Map<String, Set<ElasticSearchTTCModel>> map = new HashMap<>();
        map.put("result", toBeBackSet);
        return map;
    }

    /**
     * Runs in a Spring transaction, so a RuntimeException from any step, including the wrapped
     * IOExceptions below, rolls back the MySQL writes made before it. Returns true only when a new
     * connection row is stored, and false when the insert gate refuses the label.
     */
    @Transactional
    public boolean insertIntelligent(Long resid, String labelName, Long node, Long userId) {
        // Custom labels are searched at the caller's node and at node 0; throughout this class a
        // node-0 row serves as the fallback when no row exists at the given node.
        Long[] nodeArr = {node, 0l};
        LabelIntelligentCustomInfo customInfo = null;
        // When the item-key lookup returns an empty string the original name is kept; any other
        // result replaces labelName for every later lookup and write in this method.
        String itemkey = interviewDataEntryService.getItemkeyByCode(labelName, node);
        labelName = "".equals(itemkey) ? labelName : itemkey;
        // Common labels at the exact node are tried first, and only an empty result triggers the
        // node-0 query.
        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("name", labelName).eq("node", node));
        if (labelIntelligentCommonInfoList.size() == 0) {
            labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("name", labelName).eq("node", 0));
        }
        List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper().eq("name", labelName).in("node", nodeArr));
        // A custom label is created only when the name exists in neither table. If it is found in
        // either one, nothing is inserted here and the method goes on to update the resource.
        if (CollectionUtils.isEmpty(labelIntelligentCommonInfoList) && CollectionUtils.isEmpty(labelIntelligentCustomInfoList)) {
            customInfo = new LabelIntelligentCustomInfo();
            customInfo.setNode(node);
            customInfo.setName(labelName);
            customInfo.setCreator(userId);
            customInfo.setUpdater(userId);
            // Formatting and then parsing with second precision drops the milliseconds:
            // 12:00:00.789 is stored as 12:00:00.000.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                customInfo.setCreatetime(sdf.parse(sdf.format(new Date())));
                customInfo.setUpdatetime(sdf.parse(sdf.format(new Date())));
            } catch (ParseException e) {
                throw new RuntimeException("新标签系统插入数据库时日期转换错误!");
            }
            // When the gate refuses the name, the custom label is neither stored nor indexed, but
            // the method still continues with the resource updates below.
            if (interviewDataEntryService.canTimedTaskLabelInsertDB(labelName)) {
                labelIntelligentCustomInfoMapper.insert(customInfo);
                // The conversion copies the id present after the insert into by2, which links the
                // new document to the MySQL row.
                Object o = transerLabelToESModel(customInfo);
                if (o instanceof LabelIntelligentCustomInfoModel) {
                    labelIntelligentCustomInfoRepository.save((LabelIntelligentCustomInfoModel) o);
                }
            }
        }
        // Only the type of the first ResTypeLk row for this resource is used.
        List<ResTypeLk> restypelist = resTypeLkMapper.selectList(new EntityWrapper().eq("resid", resid));
        if(CollectionUtils.isNotEmpty(restypelist)){
            Long restype = restypelist.get(0).getType();
            List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList1 = new ArrayList<>();
            // Type 6 looks for an "enterprisequalification" common label and type 38 for a
            // "talenttype" one, each with the node-0 fallback; any other type leaves the list
            // empty, so the ishigh update is skipped.
            if (restype == 6) {
                labelIntelligentCommonInfoList1 = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", node).eq("name", labelName).eq("by1", "enterprisequalification"));
                if (labelIntelligentCommonInfoList1.size() == 0) {
                    labelIntelligentCommonInfoList1 = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", 0).eq("name", labelName).eq("by1", "enterprisequalification"));
                }
            }
            if (restype == 38) {
                labelIntelligentCommonInfoList1 = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", node).eq("name", labelName).eq("by1", "talenttype"));
                if (labelIntelligentCommonInfoList1.size() == 0) {
                    labelIntelligentCommonInfoList1 = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", 0).eq("name", labelName).eq("by1", "talenttype"));
                }
            }
            // Only the first matching row's code is used, even when several rows share the name.
            if (CollectionUtils.isNotEmpty(labelIntelligentCommonInfoList1)) {
                String code = labelIntelligentCommonInfoList1.get(0).getCode();
                Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
                if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                    String isHighStr = "";
                    // An empty ishigh, or the literal strings "0" or "null", is replaced by the
                    // code; anything else gets the code appended. For example "A" with code "B"
                    // becomes "A,B", while "0" becomes "B".
                    if (StringUtils.isEmpty(resourcelibrary.getIshigh())) {
                        isHighStr = code;
                    } else if (!"0".equals(resourcelibrary.getIshigh()) && !"null".equals(resourcelibrary.getIshigh())) {
                        isHighStr = resourcelibrary.getIshigh() + "," + code;
                    } else {
                        isHighStr = code;
                    }
                    resourcelibrary.setIshigh(isHighStr);
                    if (StringUtils.isNotBlank(resourcelibrary.getIshigh())) {
                        resourcelibraryMapper.updateById(resourcelibrary);
                        // The resource document is updated only when it exists and its unique
                        // field is not "0".
                        ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(resid);
                        if (elasticSearchTTCModel != null && !"0".equals(elasticSearchTTCModel.getUnique())) {
                            // Partial update of the document's status field: upsert creates the
                            // document if its id is missing, refresh(true) makes the change
                            // visible to searches at once, and retryOnConflict(5) retries version
                            // conflicts up to five times.
                            UpdateQuery updateQuery = new UpdateQuery();
                            updateQuery.setId(elasticSearchTTCModel.getSnowflakeID());
                            updateQuery.setIndexName(elasticSearchUtil.getES_INDEXNAME());
                            updateQuery.setType(elasticSearchUtil.getES_TYPENAME());
                            updateQuery.setDoUpsert(true);
                            updateQuery.setClazz(elasticSearchTTCModel.getClass());
                            try {
                                updateQuery.setUpdateRequest(new UpdateRequest()
                                        .doc(XContentFactory.jsonBuilder()
                                                .startObject()
                                                .field("status", isHighStr)
                                                .endObject())
                                        .refresh(true)
                                        .retryOnConflict(5));
                                elasticsearchTemplate.update(updateQuery);
                            } catch (IOException e) {
                                // Turning the IOException into a RuntimeException also rolls back
                                // the MySQL update just made.
                                throw new RuntimeException("添加企业资质标签时，修改索引库数据时异常");
                            }
                        }
                    }
                }
            }
        }

        // This branch runs only for node 330122000, and it edits keyword1 on the resource document
        // found by the row's snowflake id.
        if (330122000 == node) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null) {
                long snowflakeid = resourcelibrary.getSnowflakeid();
                ElasticSearchTTCModel elasticSearchTTCModel = resourceRepository.findOne(snowflakeid);
                if (elasticSearchTTCModel != null) {
                    // keyword1 is appended to only when by7 is set and keyword1 is not empty;
                    // otherwise it is replaced.
                    if (StringUtils.isNotEmpty(elasticSearchTTCModel.getBy7()) && StringUtils.isNotEmpty(elasticSearchTTCModel.getKeyword1())) {
                        elasticSearchTTCModel.setKeyword1(elasticSearchTTCModel.getKeyword1() + "," + labelName);
                    } else {
                        elasticSearchTTCModel.setKeyword1(labelName);
                    }
                    // Saves the whole document back through the repository instead of sending a
                    // partial update.
                    resourceRepository.save(elasticSearchTTCModel);
                }
            }
        }
        // Looks for a "category" common label for the name, using the same node-then-0 fallback as
        // getCode.
        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList2 = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", node).eq("name", labelName).eq("by1", "category"));
        if (labelIntelligentCommonInfoList2.size() == 0) {
            labelIntelligentCommonInfoList2 = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", 0).eq("name", labelName).eq("by1", "category"));
        }
        if(CollectionUtils.isNotEmpty(labelIntelligentCommonInfoList2)){
            String code = labelIntelligentCommonInfoList2.get(0).getCode();
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                // The code is appended to the existing category list, or becomes the whole list
                // when the list is empty: "3" with code "7" gives "3,7".
                String category = "";
                if (StringUtils.isEmpty(resourcelibrary.getCategory())) {
                    category = code;
                } else {
                    category = resourcelibrary.getCategory() + "," + code;
                }
                resourcelibrary.setCategory(category);
                // For type-6 resources the merged category list is also copied to the linked
                // organization row, which is found by the resource's oid.
                if (CollectionUtils.isNotEmpty(restypelist) && restypelist.get(0).getType() == 6){
                    OrganizationInfo organizationInfo = organizationInfoMapper.selectById(resourcelibrary.getOid());
                    if (organizationInfo != null && organizationInfo.getId() != 0) {
                        organizationInfo.setCategoryid(category);
                        organizationInfoMapper.updateById(organizationInfo);
                    }
                }
                // The new list is written to the row and then to the document's primTag field
                // through the same upsert pattern as the status update.
                if (StringUtils.isNotBlank(resourcelibrary.getCategory())) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(resid);
                    if (elasticSearchTTCModel != null && !"0".equals(elasticSearchTTCModel.getUnique())) {
                        UpdateQuery updateQuery = new UpdateQuery();
                        updateQuery.setId(elasticSearchTTCModel.getSnowflakeID());
                        updateQuery.setIndexName(elasticSearchUtil.getES_INDEXNAME());
                        updateQuery.setType(elasticSearchUtil.getES_TYPENAME());
                        updateQuery.setDoUpsert(true);
                        updateQuery.setClazz(elasticSearchTTCModel.getClass());
                        try {
                            updateQuery.setUpdateRequest(new UpdateRequest()
                                    .doc(XContentFactory.jsonBuilder()
                                            .startObject()
                                            .field("primTag", category)
                                            .endObject())
                                    .refresh(true)
                                    .retryOnConflict(5));
                            elasticsearchTemplate.update(updateQuery);
                        } catch (IOException e) {
                            throw new RuntimeException("添加行业标签时，修改索引库数据时异常");
                        }
                    }
                }
            }
        }


        /***合作模式标签**/
        String code = getCode(labelName, node, "cooperationmodel");
        // Cooperation model holds a single value, so the code replaces the column rather than
        // being appended. Each block from here on reloads the resource row, so it sees the writes
        // of the blocks before it within this transaction.
        if (code != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                resourcelibrary.setCooperationmodel(code);
                if (StringUtils.isNotBlank(resourcelibrary.getCooperationmodel())) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, code, "cooperationmodel");
                }
            }
        }
        // Proficiency is stored as an integer, so the code must parse as one; otherwise
        // NumberFormatException rolls the whole call back.
        String code1 = getCode(labelName, node, "proficiency");
        /***熟悉程度**/
        if (code1 != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                resourcelibrary.setProficiency(Integer.parseInt(code1));
                if (resourcelibrary.getProficiency() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, code1, "proficiency");
                }
            }
        }

        /***技术类型**/
        String code2 = getCode(labelName, node, "usertask_type");
        // The "usertask_type" code is parsed to an integer for the techtype column and sent to the
        // techtype field.
        if (code2 != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                resourcelibrary.setTechtype(Integer.parseInt(code2));
                if (resourcelibrary.getTechtype() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, code2, "techtype");
                }
            }
        }

        /***职位头衔**/
        String code3 = getCode(labelName, node, "positionaltitles");
        // Position titles accumulate as a comma list, and the full list, not only the new code, is
        // sent to the document's by6 field.
        if (code3 != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                String positionaltitles = "";
                if (StringUtils.isNotBlank(resourcelibrary.getPositionaltitles())) {
                    positionaltitles = resourcelibrary.getPositionaltitles() + "," + code3;
                } else {
                    positionaltitles = code3;
                }
                resourcelibrary.setPositionaltitles(positionaltitles);
                if (resourcelibrary.getPositionaltitles() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, positionaltitles, "by6");
                }
            }
        }

        /***学位**/
        String code4 = getCode(labelName, node, "academicdegree");
        // Degree is a single integer value that replaces the column and the academicdegree field.
        if (code4 != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                resourcelibrary.setAcademicdegree(Integer.parseInt(code4));
                if (resourcelibrary.getAcademicdegree() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, code4, "academicdegree");
                }
            }
        }
        String code5 = getCode(labelName, node, "policyLevel");
        /***政策等级**/
        if (code5 != null) {
            // Policy-level codes are appended to the same category column that category labels
            // use, and the merged list goes to primTag.
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                String policyLevel = "";
                if (StringUtils.isEmpty(resourcelibrary.getCategory())) {
                    policyLevel = code5;
                } else {
                    policyLevel = resourcelibrary.getCategory() + "," + code5;
                }
                resourcelibrary.setCategory(policyLevel);
                if (resourcelibrary.getCategory() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, policyLevel, "primTag");
                }

            }
        }
        /***政策类型**/
        String code6 = getCode(labelName, node, "policytype");
        // Policy-type codes are appended to the domain column and sent as secTag.
        if (code6 != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                String policytype = "";
                if (StringUtils.isEmpty(resourcelibrary.getDomain())) {
                    policytype = code6;
                } else {
                    policytype = resourcelibrary.getDomain() + "," + code6;
                }

                resourcelibrary.setDomain(policytype);
                if (resourcelibrary.getDomain() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, policytype, "secTag");
                }
            }
        }

        /***地区标签**/
        String code7 = getCode(labelName, node, "area");
        // Area replaces the address column with the single code rather than appending to it.
        if (code7 != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                resourcelibrary.setAddress(code7);
                if (resourcelibrary.getAddress() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, code7, "area");
                }
            }
        }

        /***金融类型**/
        String code8 = getCode(labelName, node, "financialtype");
        // The financial-type code replaces the tag column and is written to secTag, the same
        // document field that policy-type labels use.
        if (code8 != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                resourcelibrary.setTag(code8);
                if (resourcelibrary.getTag() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, code8, "secTag");
                }
            }
        }

        /***企业类型**/
        String code9 = getCode(labelName, node, "enterprisetype");
        // The enterprise-type code replaces the orgscale column and goes to the enterprisetype
        // field.
        if (code9 != null) {
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
            if (resourcelibrary != null && resourcelibrary.getId() != 0) {
                resourcelibrary.setOrgscale(code9);
                if (resourcelibrary.getOrgscale() != null) {
                    resourcelibraryMapper.updateById(resourcelibrary);
                    updateEs(resid, code9, "enterprisetype");
                }
            }
        }

        // Finds every earlier connection for this label name and resource at any node, since node
        // is not part of this query.
        List<LabelIntelligentConnection> connectionLabelList = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("labelname", labelName).eq("backup", resid));
        if(CollectionUtils.isNotEmpty(connectionLabelList)) {
            connectionLabelList.forEach(connection3 -> {
                log.info("id:{}",connection3.getId());
                labelIntelligentConnectionMapper.deleteById(connection3.getId());
                // Each old connection's documents are found by by2 equal to the deleted row's id
                // as a string, and every hit is deleted.
                SearchQuery esQuery = new NativeSearchQueryBuilder().withQuery(QueryBuilders.termQuery("by2", String.valueOf(connection3.getId()))).build();
                elasticsearchTemplate.queryForPage(esQuery, LabelIntelligentConnectionModel.class).getContent()
                        .forEach(m -> labelIntelligentConnectionRepository.delete(m.getId()));
            });
            // Clearing the list makes the block below run in every case, so the old connections
            // are replaced by a new one rather than kept.
            connectionLabelList = new ArrayList<>();
        }
        if (CollectionUtils.isEmpty(connectionLabelList)) {
            // The new connection starts with the node and the resolved name; labelid, labeltype
            // and by1 are filled in by the lookup below.
            LabelIntelligentConnection connectonLabel = new LabelIntelligentConnection();
            connectonLabel.setNode(node);
            connectonLabel.setLabelname(labelName);
            labelCommonService.setCommonOrCuntomLabelInfo(connectonLabel, labelName, node);
            // backup ties the connection to the resource by its id as a string; userLabelList and
            // delIntelligent query on it.
            connectonLabel.setBackup(resid.toString());
            // The gate is checked only after the resource columns, the document updates and the
            // removal of old connections have already run, and all of those stay in place when it
            // returns false.
            if (interviewDataEntryService.canTimedTaskLabelInsertDB(labelName)) {
                labelIntelligentConnectionMapper.insert(connectonLabel);
                Object o = transerLabelToESModel(connectonLabel);
                if (o instanceof LabelIntelligentConnectionModel) {
                    labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                }
            } else {
                return false;
            }
            return true;

        }
        return false;
    }

    /**
     * Returns the code of the first common label with this name and by1, taken at the given node
     * or else at node 0, or null when neither has one. For example name "X", node 5, by1 "area"
     * with only a node-0 row whose code is "12" returns "12".
     */
    public String getCode(String labelName, Long node, String by1) {
        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", node).eq("name", labelName).eq("by1", by1));
        if (labelIntelligentCommonInfoList.size() == 0) {
            labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", 0).eq("name", labelName).eq("by1", by1));
        }
        if(CollectionUtils.isNotEmpty(labelIntelligentCommonInfoList)){
            return labelIntelligentCommonInfoList.get(0).getCode();
        }
        return null;
    }

    /**
     * Sends a single-field partial update to the resource document with upsert, immediate refresh
     * and up to five conflict retries; a null code writes a JSON null into that field.
     */
    public void updateEs(Long resid, String code, String esFeild) {
        ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(resid);
        log.info("elasticSearchTTCModel:{}", elasticSearchTTCModel);
        // Does nothing when the document is missing or its unique field is "0".
        if (elasticSearchTTCModel != null && !"0".equals(elasticSearchTTCModel.getUnique())) {
            UpdateQuery updateQuery = new UpdateQuery();
            updateQuery.setId(elasticSearchTTCModel.getSnowflakeID());
            updateQuery.setIndexName(elasticSearchUtil.getES_INDEXNAME());
            updateQuery.setType(elasticSearchUtil.getES_TYPENAME());
            updateQuery.setDoUpsert(true);
            updateQuery.setClazz(elasticSearchTTCModel.getClass());
            try {
                updateQuery.setUpdateRequest(new UpdateRequest()
                        .doc(XContentFactory.jsonBuilder()
                                .startObject()
                                .field(esFeild, code)
                                .endObject())
                        .refresh(true)
                        .retryOnConflict(5));
                elasticsearchTemplate.update(updateQuery);
            } catch (IOException e) {
                throw new RuntimeException("添加标签时，修改索引库数据时异常");
            }
        }
    }

    /**
     * Removes one label from one resource. When a MySQL connection row exists, its document copy
     * is deleted first, confirmed gone, and only then the row is deleted and the code stripped
     * from the resource. Otherwise the document copy is searched in Elasticsearch alone. Returns
     * true only when a deletion is confirmed.
     */
    @Transactional
    public boolean delIntelligent(Long resid, String labelName, String node, Long labelid) {
        Boolean delFlag = false;
        // Every filter must match, including labelid, so a connection stored with a different
        // labelid is not found here and falls through to the Elasticsearch-only branch.
        List<LabelIntelligentConnection> connectionLabelList = labelIntelligentConnectionMapper.selectList(new EntityWrapper()
                .eq("labelname", labelName)
                .eq("backup", resid)
                .eq("node", node)
                .eq("labelid", labelid));
        log.info("backup:{},node:{},labelName:{},labelid:{}",resid,node,labelName,labelid);
        if (CollectionUtils.isNotEmpty(connectionLabelList)) {
            log.info("mysql rel is not empty...");
            // Only the first matching row's id is used as the MySQL id of the connection.
            Long con_id = connectionLabelList.get(0).getId();
            // The first hit of this search is taken as the document copy of that connection.
            Page<LabelIntelligentConnectionModel> connectionModelPage = searchService.buildLabelConnection(node, resid, labelid, con_id);
            List<LabelIntelligentConnectionModel> connectionModelList = connectionModelPage.getContent();
            if (connectionModelList.size() > 0) {
                LabelIntelligentConnectionModel labelIntelligentConnectionModel = connectionModelList.get(0);
                Long es_id = labelIntelligentConnectionModel.getId();
                String by2 = labelIntelligentConnectionModel.getBy2();
                log.info("con_id:{}",con_id);
                // Deletion goes ahead only when the document's by2 equals the MySQL id and exactly
                // one row matched; with two or more rows nothing is removed and false is returned.
                if(con_id.toString().equals(by2) && connectionLabelList.size() == 1) {
                    labelIntelligentConnectionRepository.delete(es_id);
                    // The exists check after the delete gates the MySQL delete, so a document that
                    // is still present leaves the row in place and delFlag false.
                    Boolean existFlag = labelIntelligentConnectionRepository.exists(es_id);
                    log.info("es数据删除状态:{}",existFlag);
                    if(existFlag == false) {
                        log.info("es 数据已删除...");
                        // The delete returns the number of rows removed, so delFlag becomes true
                        // when it is at least 1.
                        Integer id = labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("id", con_id));
                        log.info("del id:{}",id.intValue());
                        delFlag = id.intValue() > 0;
                        // by1 from the document copy decides which resource column and document
                        // field get cleaned below.
                        String by1 = labelIntelligentConnectionModel.getBy1();
                        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resid);
                        // The code is read from the common-label table by labelid. The branches
                        // below compare or remove that code in the resource columns; a custom
                        // label (by1 "custom") has no common row and no column to clean.
                        LabelIntelligentCommonInfo commonInfo = labelIntelligentCommonInfoMapper.selectById(labelid);
                        String code = commonInfo == null ? null : commonInfo.getCode();
                        //资源库表和ES中删除之后,同时列表中移除该标签
                        if ("enterprisequalification".equals(by1) || "talenttype".equals(by1)) { // 需要修改的标签为ishigh
                            // Removal from a comma list: split, drop the first occurrence of the
                            // code, then join by trimming the brackets of List.toString and
                            // removing spaces. "A,B,C" without "B" gives "[A, C]", then "A,C";
                            // "A,B,B" gives "A,B"; a list left empty gives "".
                            String ishigh = resourcelibrary.getIshigh();
                            List<String> c = Arrays.asList(ishigh.split(","));
                            ArrayList<String> codes = new ArrayList(c);
                            String newCode = "";
                            if (codes.contains(code)) {
                                codes.remove(code);
                            }
                            if (codes.size() > 0) {
                                newCode = codes.toString().substring(1, codes.toString().length() - 1).replace(" ", "");
                            }
                            resourcelibrary.setIshigh(newCode);
                            resourcelibraryMapper.updateById(resourcelibrary);
                            // The rejoined list goes to the status field, the same field that
                            // insertIntelligent fills from ishigh.
                            updateEs(resid, newCode, "status");
                        }
                        // Category codes are removed from the category column with the same
                        // split-and-rejoin steps, and primTag is rewritten.
                        if ("category".equals(by1)) { // 需要修改的标签为category
                            String category = resourcelibrary.getCategory();
                            List<String> c = Arrays.asList(category.split(","));
                            List<String> codes = new ArrayList(c);
                            if (codes.contains(code)) {
                                codes.remove(code);
                            }
                            String newCode = "";
                            if (codes.size() > 0) {
                                newCode = codes.toString().substring(1, codes.toString().length() - 1).replace(" ", "");
                            }
                            resourcelibrary.setCategory(newCode);
                            resourcelibraryMapper.updateById(resourcelibrary);
                            updateEs(resid, newCode, "primTag");
                        }
                        /***合作模式标签**/
                        if ("cooperationmodel".equals(by1)) {
                            // Single-valued columns are cleared only when they still hold this
                            // label's code; the column becomes an empty string while the document
                            // field becomes null.
                            if (code.equals(resourcelibrary.getCooperationmodel())) {
                                resourcelibrary.setCooperationmodel("");
                                resourcelibraryMapper.updateById(resourcelibrary);
                                updateEs(resid, null, "cooperationmodel");
                            }
                        }
                        /***熟悉程度**/
                        if ("proficiency".equals(by1)) {
                            // The integer column is compared through its string form, then reset
                            // to 0 in MySQL and to null in the document.
                            if (code.equals(resourcelibrary.getProficiency().toString())) {
                                resourcelibrary.setProficiency(0);
                                resourcelibraryMapper.updateById(resourcelibrary);
                                updateEs(resid, null, "proficiency");
                            }
                        }

                        /***技术类型**/
                        if ("usertask_type".equals(by1)) {
                            // Same compare-and-reset as proficiency, applied to techtype.
                            if (code.equals(resourcelibrary.getTechtype().toString())) {
                                resourcelibrary.setTechtype(0);
                                resourcelibraryMapper.updateById(resourcelibrary);
                                updateEs(resid, null, "techtype");
                            }
                        }

                        /***职位头衔**/
                        if ("positionaltitles".equals(by1)) {
                            // Position titles are removed from their comma list, and the remaining
                            // list is written back to by6.
                            String positionaltitles = resourcelibrary.getPositionaltitles();
                            List<String> list = Arrays.asList(positionaltitles.split(","));
                            ArrayList<String> codes = new ArrayList(list);
                            String newcode = "";
                            if (codes.contains(code)) {
                                codes.remove(code);
                            }
                            if (codes.size() > 0) {
                                newcode = codes.toString().substring(1, codes.toString().length() - 1).replace(" ", "");
                            }
                            resourcelibrary.setPositionaltitles(newcode);
                            resourcelibraryMapper.updateById(resourcelibrary);
                            updateEs(resid, newcode, "by6");
                        }

                        /***学位**/
                        if ("academicdegree".equals(by1)) {
                            // Same compare-and-reset for the academic degree.
                            if (code.equals(resourcelibrary.getAcademicdegree().toString())) {
                                resourcelibrary.setAcademicdegree(0);
                                resourcelibraryMapper.updateById(resourcelibrary);
                                updateEs(resid, null, "academicdegree");
                            }
                        }
                        // Policy-level codes share the category column, so this removes the first
                        // occurrence of the code from that shared list and rewrites primTag.
                        if ("policyLevel".equals(by1)) { //政策等级 需要修改的标签为category
                            String category = resourcelibrary.getCategory();
                            List<String> c = Arrays.asList(category.split(","));
                            List<String> codes = new ArrayList(c);
                            if (codes.contains(code)) {
                                codes.remove(code);
                            }
                            String newCode = "";
                            if (codes.size() > 0) {
                                newCode = codes.toString().substring(1, codes.toString().length() - 1).replace(" ", "");
                            }
                            resourcelibrary.setCategory(newCode);
                            resourcelibraryMapper.updateById(resourcelibrary);
                            updateEs(resid, newCode, "primTag");
                        }
                        // A null domain is read as "", which splits to [""] and joins back to "",
                        // so the column becomes empty rather than null.
                        if ("policytype".equals(by1)) { //政策类型： 需要修改的标签为domain
                            String category = StringUtils.defaultString(resourcelibrary.getDomain());
                            List<String> c = Arrays.asList(category.split(","));
                            List<String> codes = new ArrayList(c);
                            if (codes.contains(code)) {
                                codes.remove(code);
                            }
                            String newCode = "";
                            if (codes.size() > 0) {
                                newCode = codes.toString().substring(1, codes.toString().length() - 1).replace(" ", "");
                            }
                            resourcelibrary.setDomain(newCode);
                            resourcelibraryMapper.updateById(resourcelibrary);
                            updateEs(resid, newCode, "secTag");
                        }
                        /***地区标签**/
                        if ("area".equals(by1)) {
                            // Address is treated as a comma list here, although insertIntelligent
                            // writes it as a single code.
                            String address = resourcelibrary.getAddress();
                            List<String> c = Arrays.asList(address.split(","));
                            List<String> codes = new ArrayList(c);
                            if (codes.contains(code)) {
                                codes.remove(code);
                            }
                            String newCode = "";
                            if (codes.size() > 0) {
                                newCode = codes.toString().substring(1, codes.toString().length() - 1).replace(" ", "");
                            }
                            resourcelibrary.setAddress(newCode);
                            resourcelibraryMapper.updateById(resourcelibrary);
                            updateEs(resid, newCode,"area");
                        }

                        /***金融类型**/
                        if ("financialtype".equals(by1)) {
                            // The tag column is cleared on a match, and the whole secTag field is
                            // set to null.
                            if (code.equals(resourcelibrary.getTag())) {
                                resourcelibrary.setTag("");
                                resourcelibraryMapper.updateById(resourcelibrary);
                                updateEs(resid, null, "secTag");
                            }
                        }

                        /***企业类型**/
                        if ("enterprisetype".equals(by1)) {
                            // The orgscale column is cleared on a match, and the enterprisetype
                            // field is set to null.
                            if (code.equals(resourcelibrary.getOrgscale())) {
                                resourcelibrary.setOrgscale("");
                                resourcelibraryMapper.updateById(resourcelibrary);
                                updateEs(resid, null,"enterprisetype");
                            }
                        }
                    }
                    log.info("if--->res:{}",delFlag);
                }
            }

        } else {
            //根据资源ID，资源所属节点ID，标签名称，查询标签关联表的数据,已在ES中，mysql中不存在了
            log.info("mysql rel is empty...");

            // Used when MySQL has no matching row: the label's copy may still exist in
            // Elasticsearch, so it is looked up by resource id and node alone.
            NativeSearchQueryBuilder nativeSearchQueryBuilder = new NativeSearchQueryBuilder();
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            bqb.must(QueryBuilders.termQuery("backup", resid));
            bqb.must(QueryBuilders.termQuery("node", node));
            log.info("backup:{},node:{},labelName:{}",resid,node,labelName);
            nativeSearchQueryBuilder.withQuery(bqb);
            SearchQuery sq = nativeSearchQueryBuilder.build();
            // Only the page that queryForPage returns is examined.
            Page<LabelIntelligentConnectionModel> pagelist = elasticsearchTemplate.queryForPage(sq, LabelIntelligentConnectionModel.class);
            List<LabelIntelligentConnectionModel> connectionModelList = pagelist.getContent();
            if(connectionModelList.size() > 0){
                for (LabelIntelligentConnectionModel labelIntelligentConnectionModel : connectionModelList) {
                    System.out.println(labelIntelligentConnectionModel.getLabelname());
                    // The label name is compared in Java, and the first document with an equal
                    // name is deleted; the break limits each call to one document.
                    if(labelName.equals(labelIntelligentConnectionModel.getLabelname())){
                        log.info("此标签为待删除的标签，执行del，开始删除标签...");
                        log.info("to del es id:{}",labelIntelligentConnectionModel.getId());
                        labelIntelligentConnectionRepository.delete(labelIntelligentConnectionModel.getId());
                        // delFlag reports whether the document is gone after the delete; no MySQL
                        // row or resource column is touched on this path.
                        Boolean existFlag = labelIntelligentConnectionRepository.exists(labelIntelligentConnectionModel.getId());
                        log.info("es数据删除状态:{}",existFlag);
                        delFlag = existFlag == false ? true : false;
                        log.info("else--->res:{}",delFlag);
                        break;
                    }else{
                        log.info("此标签无需删除...");
                    }
                }
            }

        }
        return delFlag;
    }

    /**
     * Builds the Elasticsearch model for a common label, custom label or connection, giving it a
     * new snowflake id and keeping the MySQL id in by2 as a string; dates become "yyyy-MM-dd
     * HH:mm:ss" strings. Any other type gives null, which callers screen out with instanceof.
     */
    public Object transerLabelToESModel(Object o) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (o instanceof LabelIntelligentCommonInfo) {
            LabelIntelligentCommonInfo l = (LabelIntelligentCommonInfo) o;
            LabelIntelligentCommonInfoModel model = new LabelIntelligentCommonInfoModel();
            // A new id worker is built on each call from the same two constants, and the document
            // id comes from it rather than from the MySQL id.
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
            long snowid = idWorker.nextId();
            model.setId(snowid);
            model.setCode(l.getCode());
            model.setNode(l.getNode());
            model.setName(l.getName());
            model.setParentid(l.getParentid());
            model.setBy1(l.getBy1());
            // by2 is the link the rest of the class relies on: insertIntelligent and
            // delIntelligent find a connection's document by comparing by2 with the MySQL id.
            model.setBy2(String.valueOf(l.getId()));
            model.setBy3(l.getBy3());
            model.setBy4(l.getBy4());
            model.setCreator(l.getCreator());
            model.setCreatetime(sdf.format(l.getCreatetime()));
            model.setUpdater(l.getUpdater());
            model.setUpdatetime(sdf.format(l.getUpdatetime()));
            return model;
        }
        if (o instanceof LabelIntelligentCustomInfo) {
            LabelIntelligentCustomInfo l = (LabelIntelligentCustomInfo) o;
            LabelIntelligentCustomInfoModel model = new LabelIntelligentCustomInfoModel();
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
            long snowid = idWorker.nextId();
            model.setId(snowid);
            model.setCode(l.getCode());
            model.setNode(l.getNode());
            model.setName(l.getName());
            model.setParentid(l.getParentid());
            model.setBy1(l.getBy1());
            model.setBy2(String.valueOf(l.getId()));
            model.setBy3(l.getBy3());
            model.setBy4(l.getBy4());
            model.setCreator(l.getCreator());
            model.setCreatetime(sdf.format(l.getCreatetime()));
            model.setUpdater(l.getUpdater());
            model.setUpdatetime(sdf.format(l.getUpdatetime()));
            return model;
        }
        if (o instanceof LabelIntelligentConnection) {
            LabelIntelligentConnection l = (LabelIntelligentConnection) o;
            LabelIntelligentConnectionModel model = new LabelIntelligentConnectionModel();
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
            long snowid = idWorker.nextId();
            model.setId(snowid);

            model.setNode(l.getNode());
            model.setLinktype(l.getLinktype());
            model.setInfoid(l.getInfoid());
            model.setFirstlabelid(l.getFirstlabelid());
            model.setFirstlabelname(l.getFirstlabelname());
            model.setSecondlabelid(l.getSecondlabelid());
            model.setSecondlabelname(l.getSecondlabelname());
            model.setLabelid(l.getLabelid());
            model.setLabelname(l.getLabelname());
            model.setIsenable(l.getIsenable());
            model.setBackup(l.getBackup());
            model.setLabeltype(l.getLabeltype());
            model.setBy1(l.getBy1());
            model.setBy2(String.valueOf(l.getId()));
            model.setBy3(l.getBy3());
            model.setBy4(l.getBy4());
            model.setCreator(l.getCreator());
            model.setCreatetime(sdf.format(l.getCreatetime()));
            model.setUpdater(l.getUpdater());
            model.setUpdatetime(sdf.format(l.getUpdatetime()));
            return model;
        }
        // Returned for any object that is none of the three label types.
        return null;
    }

    /**
     * 根据labelName和node查询MySQL,获取LabelIntelligentConnection的相关信息
     */
    public void setCommonOrCuntomLabelInfo(LabelIntelligentConnection label, String labelName, Long node) {
        //如果标签为code,需要转换为name
        if (StringUtils.isNotBlank(labelName) && labelName.length() == 1) {
            // A one-character name is taken as a code and looked up at the node, then at node 0;
            // if found, both the local name and the connection's labelname switch to that label's
            // name.
            List<LabelIntelligentCommonInfo> list = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("code", labelName).eq("node", node));
            if (list.size() == 0) {
                list = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("code", labelName).eq("node", 0));
            }
            if(CollectionUtils.isNotEmpty(list)){
                labelName = list.get(0).getName();
                label.setLabelname(labelName);
            }
        }
        // Common labels are matched by name with the node-then-0 fallback, and the first row wins.
        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("name", labelName).eq("node", node));
        if (labelIntelligentCommonInfoList.size() == 0) {
            labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("name", labelName).eq("node", 0));
        }
        if(CollectionUtils.isNotEmpty(labelIntelligentCommonInfoList)) {
            LabelIntelligentCommonInfo labelIntelligentCommonInfo = labelIntelligentCommonInfoList.get(0);
            // The Long id is narrowed through its string form, so an id above Integer.MAX_VALUE
            // makes Integer.valueOf throw NumberFormatException.
            label.setLabelid(Integer.valueOf(labelIntelligentCommonInfo.getId().toString()));
            // Labeltype 0 marks a common label, and by1 carries over its category so
            // delIntelligent can later pick the columns to clean.
            label.setLabeltype(0);
            label.setBy1(labelIntelligentCommonInfo.getBy1());
        } else {
            // Custom labels are matched by name alone, at any node; when nothing matches in either
            // table, labelid, labeltype and by1 stay unset.
            List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper().eq("name", labelName));
            if(org.apache.commons.collections4.CollectionUtils.isNotEmpty(labelIntelligentCustomInfoList)) {
                LabelIntelligentCustomInfo labelIntelligentCustomInfo = labelIntelligentCustomInfoList.get(0);
                label.setLabelid(Integer.valueOf(labelIntelligentCustomInfo.getId().toString()));
                // Labeltype 1 together with by1 "custom" marks a custom label, which
                // delIntelligent's column branches do not handle.
                label.setLabeltype(1);
                label.setBy1("custom");
            }
        }
    }

    /**
     * Walks every resource row, hands its field values to the label-entry service according to the
     * resource type, adds content labels for every row, and finally deduplicates the label tables.
     */
    public void autoExtractLabel() {
        // An empty wrapper selects every row, so the whole resource table is loaded into memory at
        // once.
        List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper());
        for (int i = 0; i < resourcelibraryList.size(); i++) {
            // comefrom is passed as the node argument of each call; types without a case still
            // reach the content-label call after the switch.
            switch (resourcelibraryList.get(i).getRestype()) {
                case 1:
                    // Domain and category values are both entered under by1 "category".
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getDomain(), "category");
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getCooperationmodel(), "cooperationmodel");
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getCategory(), "category");
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getTechtype().toString(), "usertask_type");
                    break;
                case 2:
                    interviewDataEntryService.insertIntelligentLabel(resourcelibraryList.get(i).getComefrom(), "proficiency", resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getProficiency().toString());
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getDomain(), "category");
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getCooperationmodel(), "cooperationmodel");
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getCategory(), "category");
                    break;
                case 6:
                    // Type 6 enters orgscale, domain, ishigh as "enterprisequalification", and
                    // category.
                    interviewDataEntryService.insertIntelligentLabel(resourcelibraryList.get(i).getComefrom(), "orgscale", resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getOrgscale());
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getDomain(), "category");
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getIshigh(), "enterprisequalification");
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getCategory(), "category");
                    break;
                case 7:
                    interviewDataEntryService.insertIntelligentLabel(resourcelibraryList.get(i).getComefrom(), "schtag", resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getStarType().toString());
                    break;
                case 8:
                    interviewDataEntryService.insertIntelligentLabel(resourcelibraryList.get(i).getComefrom(), "academicdegree", resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getAcademicdegree().toString());
                    interviewDataEntryService.insertIntelligentLabel(resourcelibraryList.get(i).getComefrom(), "education", resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getEducation().toString());
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getDomain(), "category");
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getCategory(), "category");
                    break;
                case 38:
                    interviewDataEntryService.insertIntelligentLabel(resourcelibraryList.get(i).getComefrom(), "education", resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getEducation().toString());
                    interviewDataEntryService.insertLabelForDomain(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getIshigh(), "talenttype");
                    interviewDataEntryService.insertIntelligentLabel(resourcelibraryList.get(i).getComefrom(), "academicdegree", resourcelibraryList.get(i).getId(), resourcelibraryList.get(i).getAcademicdegree().toString());
                    break;
                default:
                    break;
            }
            // Runs for every resource, whatever its type.
            interviewDataEntryService.insertContentLabel(resourcelibraryList.get(i).getComefrom(), resourcelibraryList.get(i).getId().longValue(), resourcelibraryList.get(i).getContent());
        }
        // Deduplication runs once after all inserts, because the passes above can add rows that
        // already exist.
        autoExtractDeleteSameLabel();
    }

    /**
     * 对公共标签、用户新增标签及标签关联表进行去重处理
     */
    public void autoExtractDeleteSameLabel() {
        //公共标签去重
        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper());
        // Rows with a blank name or the literal "null" are deleted first, and the same filter
        // keeps them out of the grouping below.
        labelIntelligentCommonInfoList.forEach(l -> {
            if (StringUtils.isBlank(l.getName()) || "null".equals(l.getName())) {
                labelIntelligentCommonInfoMapper.deleteById(l.getId());
            }
        });
        // Collectors.groupingBy throws NullPointerException when a key is null. The blank and
        // "null" rows deleted above are left out of the grouping, but a row with a null by1, node
        // or code still stops the whole pass. Within each group the first row in list order is
        // kept, and that order is whatever selectList returns.
        Map<String, List<LabelIntelligentCommonInfo>> commonNameMap = labelIntelligentCommonInfoList.stream().filter(l -> StringUtils.isNotBlank(l.getName()) && !"null".equals(l.getName())).collect(Collectors.groupingBy(LabelIntelligentCommonInfo::getName));
        // Groups nest by name, by1, node and code; a row is a duplicate only when all four match
        // another row.
        commonNameMap.forEach((k1, list1) -> {
            if (list1.size() > 1) {
                Map<String, List<LabelIntelligentCommonInfo>> commonBy1Map = list1.stream().collect(Collectors.groupingBy(LabelIntelligentCommonInfo::getBy1));
                commonBy1Map.forEach((k2, list2) -> {
                    if (list2.size() > 1) {
                        Map<Long, List<LabelIntelligentCommonInfo>> commonNodeMap = list2.stream().collect(Collectors.groupingBy(LabelIntelligentCommonInfo::getNode));
                        commonNodeMap.forEach((k3, list3) -> {
                            if (list3.size() > 1) {
                                Map<String, List<LabelIntelligentCommonInfo>> commonCodeMap = list3.stream().collect(Collectors.groupingBy(LabelIntelligentCommonInfo::getCode));
                                commonCodeMap.forEach((k4, list4) -> {
                                    if (list4.size() > 1) {
                                        // Index 0 of each final group survives and every later row
                                        // is deleted by id.
                                        for (int i = 0; i < list4.size(); i++) {
                                            if (i != 0) {
                                                labelIntelligentCommonInfoMapper.deleteById(list4.get(i).getId());
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        //用户新增的标签去重
        List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper());
        // Custom labels get the same blank-name purge as common labels.
        labelIntelligentCustomInfoList.forEach(l -> {
            if (StringUtils.isBlank(l.getName()) || "null".equals(l.getName())) {
                labelIntelligentCustomInfoMapper.deleteById(l.getId());
            }
        });
        // Custom labels count as duplicates on name and node only, with the first of each group
        // kept.
        Map<String, List<LabelIntelligentCustomInfo>> customNameMap = labelIntelligentCustomInfoList.stream().filter(l -> StringUtils.isNotBlank(l.getName()) && !"null".equals(l.getName())).collect(Collectors.groupingBy(LabelIntelligentCustomInfo::getName));
        customNameMap.forEach((k1, list1) -> {
            if (list1.size() > 1) {
                Map<Long, List<LabelIntelligentCustomInfo>> customNodeMap = list1.stream().collect(Collectors.groupingBy(LabelIntelligentCustomInfo::getNode));
                customNodeMap.forEach((k2, list2) -> {
                    if (list2.size() > 1) {
                        for (int i = 0; i < list2.size(); i++) {
                            if (i != 0) {
                                labelIntelligentCustomInfoMapper.deleteById(list2.get(i).getId());
                            }
                        }
                    }
                });
            }
        });
        //标签关联表去重
        List<LabelIntelligentConnection> labelIntelligentConnectionList = labelIntelligentConnectionMapper.selectList(new EntityWrapper());
        // Connections with a blank or "null" label name are deleted outright.
        labelIntelligentConnectionList.forEach(l -> {
            if (StringUtils.isBlank(l.getLabelname()) || "null".equals(l.getLabelname())) {
                labelIntelligentConnectionMapper.deleteById(l.getId());
            }
        });
        // Connections nest by label name, backup, node and by1; only the first row of each full
        // match survives.
        Map<String, List<LabelIntelligentConnection>> connectionLabelNameMap = labelIntelligentConnectionList.stream().filter(l -> StringUtils.isNotBlank(l.getLabelname()) && !"null".equals(l.getLabelname())).collect(Collectors.groupingBy(LabelIntelligentConnection::getLabelname));
        connectionLabelNameMap.forEach((k1, list1) -> {
            if (list1.size() > 1) {
                // Rows with an empty backup are left out here, so they are never removed as
                // duplicates.
                List<LabelIntelligentConnection> filterList = list1.stream().filter(u -> {
                    if (StringUtils.isNotEmpty(u.getBackup())) {
                        return true;
                    }
                    return false;
                }).collect(Collectors.toList());
                Map<String, List<LabelIntelligentConnection>> connectionBackMap = filterList.stream().collect(Collectors.groupingBy(LabelIntelligentConnection::getBackup));
                connectionBackMap.forEach((k2, list2) -> {
                    if (list2.size() > 1) {
                        Map<Long, List<LabelIntelligentConnection>> connectionNodeMap = list2.stream().collect(Collectors.groupingBy(LabelIntelligentConnection::getNode));
                        connectionNodeMap.forEach((k3, list3) -> {
                            if (list3.size() > 1) {
                                Map<String, List<LabelIntelligentConnection>> connectionBy1Map = list3.stream().collect(Collectors.groupingBy(LabelIntelligentConnection::getBy1));
                                connectionBy1Map.forEach((k4, list4) -> {
                                    if (list4.size() > 1) {
                                        // Each pass in this method issues deletes only through the
                                        // MySQL mappers; the label documents are not changed here.
                                        for (int i = 0; i < list4.size(); i++) {
                                            if (i != 0) {
                                                labelIntelligentConnectionMapper.deleteById(list4.get(i).getId());
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Copies every row of the three label tables into Elasticsearch, using the same field mapping
     * as transerLabelToESModel.
     */
    public void setIntelligentLabelData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // All three tables are fully loaded before any document is saved.
        List<LabelIntelligentCommonInfo> commonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper());
        List<LabelIntelligentCustomInfo> customInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper());
        List<LabelIntelligentConnection> connectionList = labelIntelligentConnectionMapper.selectList(new EntityWrapper());
        commonInfoList.forEach(l -> {
            LabelIntelligentCommonInfoModel model = new LabelIntelligentCommonInfoModel();
            // Every run gives each row a new snowflake id, so running it again saves new documents
            // instead of overwriting the earlier ones.
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
            long snowid = idWorker.nextId();
            model.setId(snowid);
            model.setCode(l.getCode());
            model.setNode(l.getNode());
            model.setName(l.getName());
            model.setParentid(l.getParentid());
            model.setBy1(l.getBy1());
            // by2 again holds the MySQL id as a string, which keeps these copies findable by the
            // by2 lookups elsewhere in this class.
            model.setBy2(String.valueOf(l.getId()));
            model.setBy3(l.getBy3());
            model.setBy4(l.getBy4());
            model.setCreator(l.getCreator());
            model.setCreatetime(sdf.format(l.getCreatetime()));
            model.setUpdater(l.getUpdater());
            model.setUpdatetime(sdf.format(l.getUpdatetime()));
            labelIntelligentCommonInfoRepository.save(model);
        });
        customInfoList.forEach(l -> {
            LabelIntelligentCustomInfoModel model = new LabelIntelligentCustomInfoModel();
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
            long snowid = idWorker.nextId();
            model.setId(snowid);
            model.setCode(l.getCode());
            model.setNode(l.getNode());
            model.setName(l.getName());
            model.setParentid(l.getParentid());
            model.setBy1(l.getBy1());
            model.setBy2(String.valueOf(l.getId()));
            model.setBy3(l.getBy3());
            model.setBy4(l.getBy4());
            model.setCreator(l.getCreator());
            model.setCreatetime(sdf.format(l.getCreatetime()));
            model.setUpdater(l.getUpdater());
            model.setUpdatetime(sdf.format(l.getUpdatetime()));
            labelIntelligentCustomInfoRepository.save(model);
        });
        // Connections get no code field; their node, link fields, label ids, names and backup are
        // copied as stored.
        connectionList.forEach(l -> {
            LabelIntelligentConnectionModel model = new LabelIntelligentConnectionModel();
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
            long snowid = idWorker.nextId();
            model.setId(snowid);

            model.setNode(l.getNode());
            model.setLinktype(l.getLinktype());
            model.setInfoid(l.getInfoid());
            model.setFirstlabelid(l.getFirstlabelid());
            model.setFirstlabelname(l.getFirstlabelname());
            model.setSecondlabelid(l.getSecondlabelid());
            model.setSecondlabelname(l.getSecondlabelname());
            model.setLabelid(l.getLabelid());
            model.setLabelname(l.getLabelname());
            model.setIsenable(l.getIsenable());
            model.setBackup(l.getBackup());
            model.setLabeltype(l.getLabeltype());
            model.setBy1(l.getBy1());
            model.setBy2(String.valueOf(l.getId()));
            model.setBy3(l.getBy3());
            model.setBy4(l.getBy4());
            model.setCreator(l.getCreator());
            model.setCreatetime(sdf.format(l.getCreatetime()));
            model.setUpdater(l.getUpdater());
            model.setUpdatetime(sdf.format(l.getUpdatetime()));
            // Each document is saved one at a time through the repository as the list is walked.
            labelIntelligentConnectionRepository.save(model);
        });
    }


}
