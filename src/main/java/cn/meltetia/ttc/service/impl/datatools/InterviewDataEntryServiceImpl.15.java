package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCustomInfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.LabelIntelligentCustomInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionRepository;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.label.LabelCommonService;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Keeps label connection rows in the database in step with the search index: after each row is
 * inserted, it is converted and saved to the repository, but only when the conversion returns a
 * LabelIntelligentConnectionModel.
 */
@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    private static final Logger log = LoggerFactory.getLogger(InterviewDataEntryServiceImpl.class);


    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;


    @Autowired
    private LabelCommonService labelCommonService;

    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;

    @Autowired
    private LabelIntelligentCustomInfoMapper labelIntelligentCustomInfoMapper;

    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;

    @Autowired
    private LabelIntelligentConnectionRepository labelIntelligentConnectionRepository;


    @Override
    public void updateUserDefinedLabel(String node, long resourceid, String... labelNameArr) {
//		删除旧标签
        labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("backup", resourceid));

//		插入新标签
        insertUserDefinedLabel(node, resourceid, labelNameArr);
    }

    /**
     * Replaces labels stored for one connection. Rows keyed by infoid are removed, and so are rows
     * keyed by backup for every resource library linked to infoId. After that the new names are
     * inserted.
     */
    @Override
    public void updateUserDefinedLabel(long node, long linkType, long infoId, String... labelNameArr) {
        log.info("修改自定义标签...");
        log.info("node:{},linkType:{},infoId:{},labelNameArr:{}", node, linkType, infoId, JSON.toJSONString(labelNameArr));
//		删除旧标签
        List<LabelIntelligentConnection> labelIntelligentConnections = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));
        // The select before each delete only feeds the log. It does not change what is deleted.
        log.info("to del lists:{}", JSON.toJSONString(labelIntelligentConnections));
        labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));
        if (StringUtils.isNotBlank(String.valueOf(infoId))) {
            log.info("infoId is not blank...");
            // Labels may be stored either by infoid or by a library's backup id, so both kinds are
            // cleared before the insert.
            Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
            log.info("resourcelibraryList:{}", JSON.toJSONString(resourcelibraryList));
            resourcelibraryList.forEach(l -> {
                log.info("node:{},backup:{}", node, l.getId());
                List<LabelIntelligentConnection> connections = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("backup", l.getId()));
                log.info("to del connections:{}", JSON.toJSONString(connections));
                labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("backup", l.getId()));
            });

            insertUserDefinedLabel(node, linkType, infoId, labelNameArr);
        }

    }

    /**
     * Scans content for the names of top-level categories (parentid 0, by1 "category"). Each name
     * found is a substring, so "智能制造" yields a row for a category named "制造". Several categories
     * can match one text. Rows are skipped when the name is blank, "null", already stored for this
     * node and infoid, or equal to "技术需求".
     */
    @Override
    public void insertContentLabel(long node, long linkType, long infoId, String content) {
        log.info("标签记录表中插入简介中行业信息 insertContentLabel --->node:{},linkType:{},infoId:{},content:{}", node, linkType, infoId, content);
        LabelIntelligentConnection label = null;
        if (StringUtils.isNotBlank(content)) {
            List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", 0).eq("by1", "category").eq("node", node));
            log.info("查出所用行业标签信息labelIntelligentCommonInfoList:{}", JSON.toJSONString(labelIntelligentCommonInfoList));
            // The node's own categories fully replace the node 0 defaults. The defaults are used
            // only when the node has none.
            if (labelIntelligentCommonInfoList.size() == 0) {
                labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", 0).eq("by1", "category").eq("node", 0));
            }
            for (LabelIntelligentCommonInfo labelIntelligentCommonInfo : labelIntelligentCommonInfoList) {
                if (content.contains(labelIntelligentCommonInfo.getName())) {
                    label = new LabelIntelligentConnection();
                    label.setNode(node);
                    // Integer.valueOf rejects values above 2147483647, so a larger linkType or
                    // infoId throws NumberFormatException here.
                    label.setLinktype(Integer.valueOf(String.valueOf(linkType)));
                    label.setInfoid(Integer.valueOf(String.valueOf(infoId)));
                    label.setLabelname(labelIntelligentCommonInfo.getName());
                    labelCommonService.setCommonOrCuntomLabelInfo(label, label.getLabelname(), node);
                    //内容含有标签，并且标签不存在再插入
                    if (!hasSameInterviewLabelOrNull(label.getLabelname(), node, Integer.valueOf(String.valueOf(infoId)))
                            && !"技术需求".equals(label.getLabelname())
                            ) {
                        labelIntelligentConnectionMapper.insert(label);
                        // The index is written only after the database insert succeeds.
                        Object o = labelCommonService.transerLabelToESModel(label);
                        log.info("同步至索引库:{}", JSON.toJSONString(o));
                        if (o instanceof LabelIntelligentConnectionModel) {
                            labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                        }
                    }
                }
            }
        }
    }


    /**
     * Same matching as the infoid variant, but each row carries backup set to a linked resource
     * library id instead of linktype and infoid.
     */
    @Override
    public void insertResContentLabel(long node, long infoId, String content) {
        LabelIntelligentConnection label = null;
        if (StringUtils.isNotBlank(content)) {
            List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", 0).eq("by1", "category").eq("node", node));

            if (labelIntelligentCommonInfoList.size() == 0) {
                labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", 0).eq("by1", "category").eq("node", 0));
            }
            for (LabelIntelligentCommonInfo labelIntelligentCommonInfo : labelIntelligentCommonInfoList) {
                if (content.contains(labelIntelligentCommonInfo.getName())) {
                    Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
                    List<Resourcelibrary> list = new ArrayList<>(resourcelibraryList);
                    label = new LabelIntelligentConnection();
                    label.setNode(node);
                    // The library is the first one in the set's iteration order. If no library is
                    // linked, get(0) throws IndexOutOfBoundsException, but only after some
                    // category has matched.
                    label.setBackup(list.get(0).getId().toString());
                    label.setLabelname(labelIntelligentCommonInfo.getName());
                    labelCommonService.setCommonOrCuntomLabelInfo(label, label.getLabelname(), node);
                    if (!hasSameInterviewLabelOrNull(label.getLabelname(), node, Integer.valueOf(String.valueOf(infoId)))) {
                        labelIntelligentConnectionMapper.insert(label);
                        Object o = labelCommonService.transerLabelToESModel(label);
                        if (o instanceof LabelIntelligentConnectionModel) {
                            labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same delete pattern as updateUserDefinedLabel. It then rebuilds the rows by scanning
     * content.
     */
    @Override
    public void updateContentLabel(long node, long linkType, long infoId, String content) {
        log.info("标签记录表中修改简介中行业信息--->node:{},linkType:{},infoId:{},content:{}", node, linkType, infoId, content);
//		删除旧标签
        List<LabelIntelligentConnection> labelIntelligentConnections = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));
        log.info("to del labelIntelligentConnections:{}", JSON.toJSONString(labelIntelligentConnections));
        labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));

        if (StringUtils.isNotBlank(String.valueOf(infoId))) {
            log.info("infoId is noe blank...");
            Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
            log.info("resourcelibraryList:{}", JSON.toJSONString(resourcelibraryList));
            resourcelibraryList.forEach(l -> {
                List<LabelIntelligentConnection> connections = labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("backup", l.getId()));
                log.info("connections:{}", JSON.toJSONString(connections));
                labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("backup", l.getId()));
            });
//			插入新标签
            insertContentLabel(node, linkType, infoId, content);
        }

    }

    /**
     * Two passes. Content equal to Util.WUJING_UNION_LABEL is stored as a label itself. Then any
     * content is mapped from a code to a name and scanned for category names, giving one
     * backup-keyed row per match. Long.valueOf throws NumberFormatException when node is not
     * numeric.
     */
    @Override
    public void insertContentLabel(String node, long resourceId, String content) {
        LabelIntelligentConnection label = null;
        if (Util.WUJING_UNION_LABEL.equals(content)) {
            label = new LabelIntelligentConnection();
            label.setNode(Long.valueOf(node));
            label.setBackup(String.valueOf(resourceId));
            String itemkey = getItemkeyByCode(content, Long.valueOf(node));
            // getItemkeyByCode returns the literal "", and string literals are interned, so this
            // reference comparison matches its "no mapping" result. When there is no mapping, the
            // raw content is kept as the name.
            label.setLabelname(itemkey == "" ? content : itemkey);
            this.labelCommonService.setCommonOrCuntomLabelInfo(label, label.getLabelname(), Long.valueOf(node));
            synchronized (label.getLabelname()) {
                if (!hasSameLabel(label.getLabelname(), node, resourceId) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                    this.labelIntelligentConnectionMapper.insert(label);
                    Object o = labelCommonService.transerLabelToESModel(label);
                    if (o instanceof LabelIntelligentConnectionModel) {
                        this.labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                    }
                }
            }
        }
        if (StringUtils.isNotBlank(content)) {
            // only the first slot is filled; the null slots are skipped by canTimedTaskLabelInsertDB
            String[] splitArr = new String[10];
            splitArr[0] = content;
            for (String str : splitArr) {
                if (canTimedTaskLabelInsertDB(str)) {
                    String itemkey = getItemkeyByCode(str, Long.valueOf(node));
                    // Overwrites the content parameter, so the scan below runs on the mapped name,
                    // not on the original code.
                    content = (itemkey == "" ? str : itemkey);
                    if (StringUtils.isNotBlank(content)) {


                        // Unlike the long-node overloads, there is no parentid filter here, so
                        // child categories can match too.
                        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1", "category").eq("node", node));
                        if (labelIntelligentCommonInfoList.size() == 0) {
                            labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1", "category").eq("node", Integer.valueOf(0)));
                        }

                        for (LabelIntelligentCommonInfo labelIntelligentCommonInfo : labelIntelligentCommonInfoList) {
                            if (content.contains(labelIntelligentCommonInfo.getName())) {
                                label = new LabelIntelligentConnection();
                                label.setNode(Long.valueOf(node));
                                label.setBackup(String.valueOf(resourceId));
                                label.setLabelname(labelIntelligentCommonInfo.getName());
                                this.labelCommonService.setCommonOrCuntomLabelInfo(label, label.getLabelname(), Long.valueOf(node));
                                //内容含有标签，并且标签不存在再插入
                                synchronized (label.getLabelname()) {
                                    if (!hasSameLabel(label.getLabelname(), node, resourceId) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                                        // Only rows from this content scan get by2 set. A row from
                                        // the WUJING_UNION_LABEL branch above keeps by2 unset.
                                        label.setBy2(Util.SHOW_BLUE_LABEL);
                                        this.labelIntelligentConnectionMapper.insert(label);
                                        Object o = labelCommonService.transerLabelToESModel(label);
                                        if (o instanceof LabelIntelligentConnectionModel) {
                                            this.labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                                        }
                                    }
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Delete comes first, so the duplicate check in insertContentLabel does not skip names that
     * were already stored for this resource.
     */
    @Override
    public void updateContentLabel(String node, long resourceId, String content) {
//		删除旧标签
        labelIntelligentConnectionMapper.delete(new EntityWrapper().eq("node", node).eq("backup", resourceId));

//		插入新标签
        insertContentLabel(node, resourceId, content);
    }

    /**
     * Returns the name of the first common label whose code equals itemvalue. The node's own
     * entries are searched first, then node 0. Never returns null: when nothing is found or the
     * name is blank, it returns "".
     */
    public String getItemkeyByCode(String itemvalue, long node) {
        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("code", itemvalue).eq("node", node));
        if (labelIntelligentCommonInfoList.size() == 0) {
            labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("code", itemvalue).eq("node", Integer.valueOf(0)));
        }
        if (CollectionUtils.isNotEmpty(labelIntelligentCommonInfoList)) {
            if (StringUtils.isBlank(labelIntelligentCommonInfoList.get(0).getName())) {
                return "";
            }
            return labelIntelligentCommonInfoList.get(0).getName();
        }
        return "";
    }

    /**
     * A blank or literal "null" name counts as already present, so callers never insert it.
     * Duplicates are matched on node, name and backup.
     */
    public synchronized boolean hasSameLabel(String labelName, String node, long resid) {
        if (StringUtils.isBlank(labelName) || "null".equals(labelName)) {
            return true;
        }

        List<LabelIntelligentConnection> labelIntelligentConnectionList = this.labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("labelname", labelName).eq("backup", resid));
        if (CollectionUtils.isNotEmpty(labelIntelligentConnectionList)) {
            return true;
        }
        return false;
    }

    /**
     * Searches node 0 only when the node itself has no entry with this name.
     */
    public synchronized boolean hasSameCommonLabel(String labelName, String node) {
        if (StringUtils.isBlank(labelName) || "null".equals(labelName)) {
            return true;
        }

        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", node).eq("name", labelName));
        if (labelIntelligentCommonInfoList.size() == 0)
            labelIntelligentCommonInfoList = this.labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("node", Integer.valueOf(0)).eq("name", labelName));
        if (CollectionUtils.isNotEmpty(labelIntelligentCommonInfoList)) {
            return true;
        }
        return false;
    }

    /**
     * There is no node 0 fallback here, unlike the common-label check.
     */
    public synchronized boolean hasSameCustomLabel(String labelName, String node) {
        if (StringUtils.isBlank(labelName) || "null".equals(labelName)) {
            return true;
        }
        List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = this.labelIntelligentCustomInfoMapper.selectList(new EntityWrapper().eq("node", node).eq("name", labelName));
        if (CollectionUtils.isNotEmpty(labelIntelligentCustomInfoList)) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as hasSameLabel, but matched on infoid instead of backup.
     */
    public synchronized boolean hasSameInterviewLabelOrNull(String labelName, long node, long infoId) {
        if (StringUtils.isBlank(labelName) || "null".equals(labelName)) {
            return true;
        }

        List<LabelIntelligentConnection> labelIntelligentConnectionList = this.labelIntelligentConnectionMapper.selectList(new EntityWrapper().eq("node", node).eq("labelname", labelName).eq("infoid", infoId));
        if (CollectionUtils.isNotEmpty(labelIntelligentConnectionList)) {
            return true;
        }
        return false;
    }

    /**
     * Rejects null, blank, "null", "0" and "0.00". Other zero spellings such as "0.0" pass.
     */
    public boolean canTimedTaskLabelInsertDB(String labelName) {
        if ("0".equals(labelName) || "0.00".equals(labelName) || "null".equals(labelName) || StringUtils.isBlank(labelName)) {
            return false;
        }
        return true;
    }


    /**
     * Only page code 1000027, template type 4 and node "330122000" produce a demand. All other
     * requests do nothing. A RuntimeException from the value conversions below rolls back this
     * transaction.
     */
    @SuppressWarnings("unchecked")
    @Override
    @Transactional
    public void insertTLDemand(ConnectioninfoModel connectioninfoModel, RequestModel requestModel) {
        System.err.println("桐庐录入需求功能:" + JSON.toJSONString(connectioninfoModel));
        if (connectioninfoModel.getPagecode() == 1000027L && connectioninfoModel.getTemplettype() == 4 && "330122000".equals(requestModel.getNode())) {
            CompanyTechrequirementLk comRequire = new CompanyTechrequirementLk();
            List<OrganizationInfo> orgList = organizationInfoMapper.getOrgListByNode(connectioninfoModel.getOrganizationInfo().getName(), requestModel.getNode());
            // The company id stays unset when no organization with this name exists at the node.
            // When several match, the first one is used.
            if (orgList.size() != 0) {
                comRequire.setCompanyid(orgList.get(0).getId());
            }
            // Nothing is stored without a page title. The title sets techtype only for the four
            // names checked below; any other title leaves techtype unset.
            if (StringUtils.isNotEmpty(requestModel.getRolePageTile())) {
                comRequire.setLinktype(30030);
                // This is the default name. A "techrequirementname" entry in data overwrites it.
                comRequire.setTechrequirementname(requestModel.getRolePageTile());
                comRequire.setCreator(requestModel.getUserid());
                comRequire.setConnid(connectioninfoModel.getId());
                if (requestModel.getRolePageTile().equals("技术需求")) {
                    comRequire.setTechtype(5350);
                }
                if (requestModel.getRolePageTile().equals("人才需求")) {
                    comRequire.setTechtype(5351);
                }
                if (requestModel.getRolePageTile().equals("融资需求")) {
                    comRequire.setTechtype(5353);
                }
                if (requestModel.getRolePageTile().equals("其他需求")) {
                    comRequire.setTechtype(5354);
                }
                Object data = requestModel.getData();
                // Only the listed keys are read; other keys are ignored. When data is not a Map,
                // only the title-derived fields are saved.
                if (data instanceof Map) {
                    ((Map<String, Object>) data).forEach((k, v) -> {
                        System.out.println("k::::" + k);
                        if ("capitalScale".equals(k)) {//需求资本量
                            // Both 12.5 and "12.5" parse. A null value becomes "null" and throws
                            // NumberFormatException.
                            comRequire.setCapitalScale(Float.valueOf(String.valueOf(v)));
                        }
                        if ("techrequirementdetail".equals(k)) {//需求详情
                            // The (String) casts throw ClassCastException for non-string values.
                            // cooperationmodel uses String.valueOf instead, so a number is
                            // accepted there.
                            comRequire.setTechrequirementdetail((String) v);
                        }
                        if ("techrequirementname".equals(k)) {//需求名称
                            comRequire.setTechrequirementname((String) v);
                        }
                        if ("cooperationmodel".equals(k)) {//合作方式
                            comRequire.setCooperationmodel(String.valueOf(v));
                        }
                        if ("remark".equals(k)) {//备注
                            comRequire.setRemark((String) v);
                        }
                        if ("demandlabelname".equals(k)) {//需求标签
                            comRequire.setDemandlabelname((String) v);
                        }
                        if ("cooperateuniversity".equals(k)) {//合作高校或机构
                            comRequire.setCooperateuniversity((String) v);
                        }
                        if ("cooperateexperts".equals(k)) {//合作专家
                            comRequire.setCooperateexperts((String) v);
                        }
                        // When both keys are present, whichever the map yields last sets the
                        // position.
                        if ("position".equals(k) || "positionaltitles".equals(k)) {//职称/项目职称
                            comRequire.setPosition((String) v);
                        }
                        if ("isstaysigncontract".equals(k)) {//1 记为"是"，其他记为"否"
                            System.out.println("v:"+v);
                            System.out.println("v:"+JSON.toJSONString(v));
                            System.out.println("v:"+v.toString());
                            // equals(1) matches only Integer 1. A String "1" or a Long 1 gives
                            // "否", and a null value throws NullPointerException.
                            if(v.equals(1)){
                                v="是";
                            }else{
                                v="否";
                            }
                            System.out.println("v2:"+v);
                            System.out.println("v2:"+JSON.toJSONString(v));
                            System.out.println("v2:"+v.toString());
                            comRequire.setIsstaysigncontract((String) v);
                        }
                        if ("expectsigncontractdate".equals(k)) {//预计签订协议时间
                            comRequire.setExpectsigncontractdate((String) v);
                        }
                    });
                }
                System.err.println("comRequire:" + JSON.toJSONString(comRequire));
                insertOrUpdate(comRequire, requestModel.getNode());
            }
        }
    }

}
