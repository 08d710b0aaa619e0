/*
 * Saves resource-library records to the database and keeps an Elasticsearch index and
 * per-classification counters in step with them, and builds the data for the web home page.
 * insertOrUpdate branches on the id: a new record gets a snowflake id and is handed to
 * dataEntryResource, while an existing one is updated by id and may have its index document
 * rewritten or disabled. When a record is disabled, the request thread blocks on a deleteThread
 * that polls the index until the change shows up. showWebIndex and getDownConstantCode only read,
 * through ConstantCodeMapper, AdmapMapper and NodeMapper.
 */
package cn.meltetia.ttc.service.impl.web;

import cn.meltetia.ttc.common.ElasticSearchUtil;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.dao.AdmapMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ConstantCodeMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.Admap;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.web.indexModel;
import cn.meltetia.ttc.model.web.webresourceModel;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.mybaits.IWebService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.elasticsearch.action.update.UpdateRequest;
import org.elasticsearch.client.Client;
import org.elasticsearch.common.xcontent.XContentFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchTemplate;
import org.springframework.data.elasticsearch.core.query.UpdateQuery;
import org.springframework.stereotype.Service;

@Service
public class WebServiceImpl implements IWebService {


    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private AdmapMapper admapMapper;
    @Autowired
    private ConstantCodeMapper constantCodeMapper;
    /**
     * Transport client, used only to delete an index document by its snowflake id before it is
     * rewritten.
     */
    @Autowired
    private Client client;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;
    /**
     * Reads a record's index model by database id; deleteThread polls through this same field.
     */
    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;
    @Autowired
    private ElasticSearchUtil elasticSearchUtil;
    /**
     * Used for the partial update that flips a document's isenable field.
     */
    @Autowired
    private ElasticsearchTemplate elasticsearchTemplate;

    @Override
    public Resourcelibrary insertOrUpdate(Resourcelibrary resourcelibrary, String node) {
        // Counters are defaulted before either branch, so neither the insert nor the update writes
        // null counts. claid may hold several ids joined by commas, as the split further down
        // shows.
        resourcelibrary = changeresourcelibrary(resourcelibrary);
        String claid = interviewDataEntryService.getClaid(node, 0L);
        //如果新增数据，则使用雪花算法生成新的主键。雪花算法有序，所以单独存放，并在es中作为唯一主键;
        if (resourcelibrary.getId() == null||resourcelibrary.getId()==0) {
            //新增语句
            int groupNum = Constant.SNOWFLAKE_GROUPNUM.intValue();
            int num = Constant.SNOWFLAKE_NUM.intValue();
            // A new worker is built on every insert from the two fixed constants; the snowflake id
            // is kept in its own column, apart from the database id.
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(groupNum, num);
            long snowid = idWorker.nextId();
            resourcelibrary.setSnowflakeid(snowid);
            resourcelibrary = dataEntryResource.insertResourceLibrary(resourcelibrary, claid, node);

        } else {
            //修改语句
            Resourcelibrary res = resourcelibraryMapper.selectById(resourcelibrary.getId());
            // The stored snowflake id is copied onto the incoming object because the index
            // document is keyed by it, and the delete below needs that key.
            resourcelibrary.setSnowflakeid(res.getSnowflakeid());
            resourcelibraryMapper.updateById(resourcelibrary);

            if(StringUtils.isNotBlank(resourcelibrary.getTitle())){
                //es先删除再重新写入
                client.prepareDelete(elasticSearchUtil.getES_INDEXNAME(), elasticSearchUtil.getES_TYPENAME(), String.valueOf(resourcelibrary.getSnowflakeid())).execute().actionGet();
                // The row is read back after the update, so the index receives the stored row, not
                // just the fields the caller sent.
                dataEntryResource.insertES(resourcelibraryMapper.selectById(resourcelibrary.getId()), claid, node);
            }

            // A value of 2 takes the disabling path: index flag, counters, then a wait for the
            // index to catch up.
            if (2 == resourcelibrary.getIsenabled()){
                Long id = resourcelibrary.getId();

                ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(id);
                // A null model means no indexed document was found, so the index update, the first
                // counter change and the wait are skipped, but the counter loop below still runs.
                if (elasticSearchTTCModel != null){
                    UpdateQuery updateQuery = new UpdateQuery();
                    updateQuery.setId(elasticSearchTTCModel.getSnowflakeID());
                    updateQuery.setIndexName(elasticSearchUtil.getES_INDEXNAME());
                    updateQuery.setType(elasticSearchUtil.getES_TYPENAME());
                    updateQuery.setDoUpsert(true);
                    updateQuery.setClazz(elasticSearchTTCModel.getClass());
                    try {
                        // Partial update: only isenable becomes the string "0"; refresh(true)
                        // refreshes the index so the change can be read back, and a version
                        // conflict is retried up to 5 times. setDoUpsert(true) makes the update
                        // create the document if it is missing.
                        updateQuery.setUpdateRequest(
                                new UpdateRequest()
                                        .doc(XContentFactory.jsonBuilder()
                                                .startObject()
                                                .field("isenable","0")
                                                .endObject())
                                        .refresh(true).retryOnConflict(5)
                        );
                        elasticsearchTemplate.update(updateQuery);//修改es资源库的启闭状态
                        //更改数字字典infocount字段
                        List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.selectList(new EntityWrapper<ConinfoClassification>().eq("parentid", claid).eq("moduleid", elasticSearchTTCModel.getType()));
                        // When the ES type is the restype, the loop below lowers that count, so it
                        // is not lowered here as well.
                        if(CollectionUtils.isNotEmpty(coninfoClassificationList) && !String.valueOf(resourcelibrary.getRestype()).equals(elasticSearchTTCModel.getType())) {
                            // Only the first matching row is lowered, even if several share this
                            // parent and module.
                            ConinfoClassification coninfoClassification = coninfoClassificationList.get(0);
                            coninfoClassification.setInfocount(coninfoClassification.getInfocount() - 1);
                            coninfoClassificationMapper.updateById(coninfoClassification);
                        }
                        //等待es中的启闭状态修改生效
                        // The request thread blocks here until deleteThread calls notifyAll on its
                        // own instance; started under that monitor, the thread cannot notify first.
                        deleteThread waiter = new deleteThread(id);
                        synchronized(waiter){
                            new Thread(waiter).start();
                            waiter.wait();
                        }

                    }catch (IOException | InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                //更改分类下的资源数量
                if (StringUtils.isNotEmpty(claid)){
                    // Example: claid "12,34" and restype 5 lower by one each row with moduleid 5
                    // whose parentid is 12 or 34. If the index type was "7", the block above also
                    // lowered one row for module 7.
                    List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.
                            selectList(new EntityWrapper<ConinfoClassification>()
                                    .eq("moduleid",resourcelibrary.getRestype())//资源模块标志
                                    .in("parentid",claid.split(","))//拿到是子节点里的id或者二级id
                            );
                    coninfoClassificationList.forEach(coc->{
                        coc.setInfocount(coc.getInfocount()-1);
                        coninfoClassificationMapper.updateById(coc);
                    });
                }

            }
        }


        // Runs on both branches; on insert the id comes from the object returned by
        // insertResourceLibrary.
        if (resourcelibrary.getImages() != null&&!resourcelibrary.getImages().equals("")){
            //保存图片
            interviewDataEntryService.upsertSystemPicture(resourcelibrary.getImages(), resourcelibrary.getTablename(), resourcelibrary.getCreator(), resourcelibrary.getId());
        }

        return resourcelibrary;
    }

    /**
     * Polls the index for the record with the given database id. It stops once the document
     * reports isenable "0", or after 51 reads, with no pause between reads.
     */
    class deleteThread implements Runnable{
        /**
         * Database id of the record being disabled, not its snowflake id.
         */
        long id;
        @Override
        public void run() {
            //从es中拿一下
            boolean isResourceTopFlag = true;
            int threadRunNum = 0;
            try {
                while (isResourceTopFlag){
                    ElasticSearchTTCModel elasticSearchTTCModel = resouceChoiceService.getResourceByResourceId(id);
                    // The counter is only raised when the first test fails: starting at 0, the
                    // 51st failed read makes it 51, which ends the loop.
                    if ((elasticSearchTTCModel != null && "0".equals(elasticSearchTTCModel.getIsenable())) || ++threadRunNum > 50){
                        isResourceTopFlag = false;
                    }
                }
            } finally {
                // In finally so the waiting request thread wakes even if a lookup throws;
                // notifyAll must hold this monitor, the one the waiter locked.
                synchronized(this){
                    notifyAll();
                }
            }


        }
        public deleteThread(long id){
            this.id  = id;
        }
    }

    /***计数字段为空时置0*/
    private Resourcelibrary changeresourcelibrary(Resourcelibrary resourcelibrary){
        if(null == resourcelibrary.getCommcount()){
            resourcelibrary.setCommcount(0L);
        }
        if(null == resourcelibrary.getFavourcount()){
            resourcelibrary.setFavourcount(0L);
        }
        if(null == resourcelibrary.getFocuscount()) {
            resourcelibrary.setFocuscount(0L);
        }
        if(null == resourcelibrary.getVisitcount()) {
            resourcelibrary.setVisitcount(0L);
        }
        return resourcelibrary;
    }


    /***首页所需数据
     * 图片轮播、资讯、政策、组织、服务中心
     * 党组织、资源库
     * */
    @Override
    public indexModel showWebIndex() {
        indexModel indexModel1 = new indexModel();
        //图片轮播
        List<webresourceModel> oldnoticehaveImgList =  constantCodeMapper.getNoticeHaveImgList();
        List<webresourceModel> noticehaveImgList = new ArrayList<>();
        // Deduplicates by id and keeps the first row per id, in query order.
        Map<Long,webresourceModel> oneMap = new LinkedHashMap<Long, webresourceModel>();
        for(webresourceModel w : oldnoticehaveImgList){
            if(oneMap.containsKey(w.getId())){
                continue;
            }else{
                oneMap.put(w.getId(),w);
            }
        }
        for (webresourceModel w : oneMap.values()){
            noticehaveImgList.add(w);
        }

        // The carousel list is emptied so only the entries chosen below remain.
        indexModel1.getAdmapList().clear();
        // With 3 or more distinct items, the first 3 in query order are shown.
        if(null != noticehaveImgList && noticehaveImgList.size() >=3){
            for(webresourceModel a  : noticehaveImgList){
                if(indexModel1.getAdmapList().size()>=3){
                    break;
                }
                indexModel1.getAdmapList().add(a);
            }
        }else{
            // Example: 5 distinct items show the first 3; 2 items are used as they are; 0 items
            // fall back to active ad-map rows for node 320117001, carrying only their original
            // name.
            if(noticehaveImgList.isEmpty()){
                List<Admap> admapList = admapMapper.selectList(new EntityWrapper<Admap>().eq("node", "320117001")
                        .eq("clienttype", 2).eq("moduletype", 0).eq("linkid", 0).eq("isactive",1));
                for(Admap a  : admapList){
                     webresourceModel web = new webresourceModel();
                     web.setOriginalName(a.getOriginalName());
                     indexModel1.getAdmapList().add(web);
                }
            }else{
                indexModel1.setAdmapList(noticehaveImgList);
            }
        }
        //资讯
        List<Resourcelibrary> noticeList = constantCodeMapper.getKuLimitList(33);
        indexModel1.getNoticeList().clear();
        // The list from the query replaces the model's list outright.
        indexModel1.setNoticeList(noticeList);

        //政策
        List<Resourcelibrary> policyList = constantCodeMapper.getKuLimitList(34);
        indexModel1.getPolicyList().clear();
        indexModel1.setPolicyList(policyList);

        //组织
        List<webresourceModel> orgList =constantCodeMapper.getOrgLimitList(30);
        indexModel1.getOrgList().clear();
        indexModel1.setOrgList(orgList);

        // 获取 ConstantCode
        List<ConstantCode> constantCodeList = constantCodeMapper.getConstantcode();
        Map<String, ConstantCode> constantCodeMap = new LinkedHashMap<>();
        for (ConstantCode code : constantCodeList) {
            constantCodeMap.put(code.getCode(), code);
            // Each child list is emptied before the linking pass, so it holds only children from
            // this query.
            code.getSubconstantCodeList().clear();
        }

        // 挂到父节点的子列表下
        for (ConstantCode code : constantCodeList) {
            // A code whose parent is not in the result set stays unlinked and can only appear
            // through the switch below.
            if (constantCodeMap.containsKey(code.getParentcode())) {
                constantCodeMap.get(code.getParentcode()).getSubconstantCodeList().add(code);
            }
        }

        // 按父编码分到各列表
        Node node ;
        // Goes through the codes in query order; a repeated code keeps its last row here.
        for (ConstantCode code : constantCodeMap.values()) {
            // Parent 31 goes to the services list and 32 to the party list. Codes under 320117001
            // go to the resource list; every other code is left out.
            switch (code.getParentcode()) {
                case "31":
                    indexModel1.getServiceList().add(code);
                    break;
                case "320117001":
                    // The last character of the code is dropped to get a node id, e.g. code "1234"
                    // gives node "123", stored as showcode 123. Integer.parseInt throws if the
                    // rest is not a number within int range.
                    String newcode = code.getCode().substring(0, code.getCode().length() - 1);
                    node = nodeMapper.selectById(newcode);
                    code.setShowcode(Integer.parseInt(newcode));
                    code.setShowname(node.getName());
                    indexModel1.getResourceList().add(code);
                    break;
                case "32":
                    indexModel1.getPartyList().add(code);
                    break;
            }
        }
        return indexModel1;
    }

    @Override
    public List<ConstantCode> getDownConstantCode(String upConstantcode,int upOrdowm) {
        List<ConstantCode> constantCodeList = new ArrayList<>();
        switch (upOrdowm){
            case 0:
                //向下
                constantCodeList = constantCodeMapper.selectList(new EntityWrapper<ConstantCode>().eq("parentcode", upConstantcode));
                break;
            case 1:
                //向上
                constantCodeList = constantCodeMapper.selectList(new EntityWrapper<ConstantCode>().eq("code", upConstantcode));
                if(constantCodeList.size()>0){
                    // An unknown code makes the first query return no rows, so the empty list is
                    // returned without a second query.
                    constantCodeList = constantCodeMapper.selectList(new EntityWrapper<ConstantCode>().eq("code", constantCodeList.get(0).getParentcode()));
                }

                break;
        }

        return constantCodeList;
    }
}
