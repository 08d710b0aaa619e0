package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCustomInfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.LabelIntelligentConnection;
import cn.meltetia.ttc.entity.LabelIntelligentCustomInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionRepository;
import cn.meltetia.ttc.model.label.LabelIntelligentCustomInfoModel;
import cn.meltetia.ttc.model.label.LabelIntelligentCustomInfoRepository;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.label.LabelCommonService;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {
    private final static Logger log = LoggerFactory.getLogger(InterviewDataEntryServiceImpl.class);

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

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
    private LabelIntelligentCustomInfoRepository labelIntelligentCustomInfoRepository;

    @Autowired
    private LabelIntelligentConnectionRepository labelIntelligentConnectionRepository;

    @Autowired
    private CompanyStaffInfoMapper companyStaffInfoMapper;

    /**
     * Returns the first enabled staff record of link type 30030 for the company. When none exists,
     * an empty CompanyStaffInfo is returned, never null. Only oid takes part in the query.
     */
    @Override
    public CompanyStaffInfo getCompanyStaffInfoByOid(long oid,long userid,String node,Integer pagecode,Integer innertype) {
        CompanyStaffInfo companyStaffInfo = new CompanyStaffInfo();
        List<CompanyStaffInfo> list = this.companyStaffInfoMapper.selectList(new EntityWrapper<CompanyStaffInfo>().eq("linktype", 30030).eq("companyid", oid).eq("isenabled", 1));
        if(list.size() > 0) {
            companyStaffInfo = list.get(0);
        }
        return companyStaffInfo;
    }

    /**
     * Returns the resource id of the first link row, or 0 when the organization has none, so
     * callers must read 0 as "no resource".
     */
    @Override
    public long getResidByOid(long oid,int orgcode){
        List<ResDtLk> dtlist = dataEntryResource.getResDtLkByOrgid(oid, orgcode);
        return dtlist.size() > 0 ? dtlist.get(0).getResid() : 0;
    }

    /**
     * 表格通用导入程序，修改企业基本信息时.对机构表以及资源库相关数据执行更新操作
     */
    @Override
    public void updateCommonImportProgram(ConnectioninfoModel connectioninfoModel, String node) {
        log.info("表格通用导入程序，修改企业基本信息时，对机构表以及资源库相关数据执行更新操作");

        OrganizationInfo ImportProgramOrganizationInfo = connectioninfoModel.getOrganizationInfo();
        log.info("导入程序中的机构信息ImportProgramOrganizationInfo:{}",JSON.toJSONString(ImportProgramOrganizationInfo));
        String name = ImportProgramOrganizationInfo.getName();
        log.info("name:{}",name);
        // The organization is matched by name within the node, and only the first match is
        // updated. When nothing matches, nothing is inserted and the call ends silently.
        List<OrganizationInfo> list = organizationInfoMapper.getOrgListByNode(name, node);
        log.info("list:{}",JSON.toJSONString(list));

        OrganizationInfo organizationInfo = null;
        if(CollectionUtils.isNotEmpty(list)){
            organizationInfo = list.get(0);
        }

        if (organizationInfo!=null){
            log.info("organizationinfo is not null...");

            // Only these seven fields are copied from the import. Every other column of the stored
            // row keeps its value.
            organizationInfo.setOrgcode(ImportProgramOrganizationInfo.getOrgcode());
            organizationInfo.setWebsite(ImportProgramOrganizationInfo.getWebsite());
            organizationInfo.setDetailaddress(ImportProgramOrganizationInfo.getDetailaddress());
            organizationInfo.setPostalcode(ImportProgramOrganizationInfo.getPostalcode());
            organizationInfo.setContact(ImportProgramOrganizationInfo.getContact());
            organizationInfo.setContactnum(ImportProgramOrganizationInfo.getContactnum());
            organizationInfo.setEmail(ImportProgramOrganizationInfo.getEmail());
            log.info("before update organizationInfo:{}",JSON.toJSONString(organizationInfo));
            organizationInfoMapper.updateById(organizationInfo);
            log.info("after update organizationInfo:{}",JSON.toJSONString(organizationInfo));
        }
    }

    /**
     * Links each label to every resource tied to infoId, with the resource id stored as backup.
     * linkType does not take part. Each argument may hold several names joined by commas.
     */
    @Override
    public void insertLabelForConn(long node, long linkType, long infoId, String... labelNameArr) {
        LabelIntelligentConnection label = null;

        for (int i = 0; i < labelNameArr.length; i++) {
            label = new LabelIntelligentConnection();
            String[] labelNameSplitArr = new String[10];
            labelNameSplitArr[0] = labelNameArr[i];
            if(canTimedTaskLabelInsertDB(labelNameArr[i])){
                // Both separators are checked in turn. When a string holds both kinds of comma,
                // the full-width split replaces the ASCII one.
                if (labelNameArr[i].contains(",")) {

                    labelNameSplitArr = labelNameArr[i].split(",");
                }
                if (labelNameArr[i].contains("，")) {

                    labelNameSplitArr = labelNameArr[i].split("，");
                }
            }

            for (int j = 0; j <labelNameSplitArr.length ; j++) {
                String itemkey = getItemkeyByCode(labelNameSplitArr[j], node);
                // A name resolved through getItemkeyByCode takes the place of the raw code.
                String labelName = (itemkey ==""? labelNameSplitArr[j] :itemkey);
                if(canTimedTaskLabelInsertDB(labelName)) {
                    if (StringUtils.isNotBlank(String.valueOf(infoId))) {
                        Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
                        resourcelibraryList.forEach(l -> {


                            LabelIntelligentConnection resourceLabel = new LabelIntelligentConnection();
                            resourceLabel.setNode(node);
                            resourceLabel.setBackup(l.getId().toString());
                            resourceLabel.setLabelname(labelName);

                            // Label id, type and by1 are filled in before the duplicate check, so
                            // the inserted row is complete.
                            labelCommonService.setCommonOrCuntomLabelInfo(resourceLabel, resourceLabel.getLabelname(),node);
                            if(!this.hasSameLabel(labelName,String.valueOf(node),l.getId())) {
                                // The database row is written first. The search index copy is
                                // saved only when the converter yields a connection model.
                                labelIntelligentConnectionMapper.insert(resourceLabel);
                                Object o = labelCommonService.transerLabelToESModel(resourceLabel);
                                if (o instanceof LabelIntelligentConnectionModel) {
                                    labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                                }
                            }
                        });
                    }
                }
            }


        }
    }

    /**
     * This method only removes labels; labelNameArr goes to the log and nothing is inserted. It
     * deletes the interview links for infoId and also the resource-backed links of every resource
     * tied to infoId.
     */
    @Override
    public void updateIntelligentLabel(long node, int linkType, int infoId, String... labelNameArr) {
        log.info("新标签系统走访时修改标签...");
        log.info("updateIntelligentLabel()--->node:{},linkType:{},infoId:{},labelNameArr:{}", node, linkType, infoId, JSON.toJSONString(labelNameArr));

        // This select only feeds the log line. The delete below uses the same conditions.
        List<LabelIntelligentConnection> labelIntelligentConnections = labelIntelligentConnectionMapper.selectList(new EntityWrapper<LabelIntelligentConnection>()
                .eq("node", node)
                .eq("linktype", linkType)
                .eq("infoid", infoId));
        log.info("del labelIntelligentConnections:{}",JSON.toJSONString(labelIntelligentConnections));

        labelIntelligentConnectionMapper.delete(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("linktype", linkType).eq("infoid", infoId));
        if (StringUtils.isNotBlank(String.valueOf(infoId))) {
            log.info("infoId is not blank...");

            Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(infoId));
            log.info("resourcelibraryList:{}",JSON.toJSONString(resourcelibraryList));

            resourcelibraryList.forEach(l -> {
                List<LabelIntelligentConnection> connections = labelIntelligentConnectionMapper.selectList(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("backup", l.getId()));
                log.info("to del connections:{}",JSON.toJSONString(connections));

                labelIntelligentConnectionMapper.delete(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("backup", l.getId()));
            });
        }
    }

    /*添加标签 兼容资源的操作*/
    @Override
    public void insertIntelligentLabel(String node, String labeltype, long resourceId, String labelNameArr) {
        // Adds one resource-backed label. The common label is looked up first, in this node or in
        // node 0. When there is none, a custom label is used and created if missing.
        if(canTimedTaskLabelInsertDB(labelNameArr)) {
            LabelIntelligentConnection label = new LabelIntelligentConnection();
            label.setNode(Long.valueOf(node));
            label.setBackup(String.valueOf(resourceId));
            String itemkey = getItemkeyByCode(labelNameArr, Long.valueOf(node));
            label.setLabelname(itemkey == "" ? labelNameArr : itemkey);

            // This query only decides which node to search by name. If the node defines any common
            // label with by1 equal to labeltype, the node's own list is searched; otherwise the
            // shared list at node 0 is used.
            List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1", labeltype).eq("node",node));
            if(labelIntelligentCommonInfoList.size()==0){

                labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", label.getLabelname()).eq("node", 0));
            }else{

                labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", label.getLabelname()).eq("node", node));
            }
            if (CollectionUtils.isEmpty(labelIntelligentCommonInfoList)) {
                // Custom labels are matched by name across all nodes here, not per node.
                List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", label.getLabelname()));
                if (CollectionUtils.isEmpty(labelIntelligentCustomInfoList) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                    LabelIntelligentCustomInfo l = new LabelIntelligentCustomInfo();
                    l.setNode(Long.valueOf(node));
                    l.setName(label.getLabelname());
                    synchronized (label.getLabelname()) {
                        // The existence check runs again inside the synchronized block rather than
                        // relying on the earlier select.
                        if (!this.hasSameCommonLabel(label.getLabelname(), node) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                            labelIntelligentCustomInfoMapper.insert(l);
                            Object o = labelCommonService.transerLabelToESModel(l);
                            if (o instanceof LabelIntelligentCustomInfoModel) {
                                labelIntelligentCustomInfoRepository.save((LabelIntelligentCustomInfoModel) o);
                            }
                        }
                    }
                }
                // Queried again after the possible insert to get the generated id. If it is still
                // empty, the connection is stored without a label id or type.
                List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList2 = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", label.getLabelname()));
                if (CollectionUtils.isNotEmpty(labelIntelligentCustomInfoList2)) {

                    // The id must fit in an int, otherwise Integer.valueOf throws
                    // NumberFormatException.
                    label.setLabelid(Integer.valueOf(labelIntelligentCustomInfoList2.get(0).getId().toString()));
                    // Type 1 with by1 "custom" marks a custom label. Type 0 in the branch below
                    // marks a common label and copies its by1.
                    label.setLabeltype(1);
                    label.setBy1("custom");
                }
            } else {
                LabelIntelligentCommonInfo labelIntelligentCommonInfo = labelIntelligentCommonInfoList.get(0);
                label.setLabelid(Integer.valueOf(labelIntelligentCommonInfo.getId().toString()));
                label.setLabeltype(0);
                label.setBy1(labelIntelligentCommonInfo.getBy1());
            }

            synchronized (label.getLabelname()) {
                if (!this.hasSameLabel(label.getLabelname(), node, resourceId) && canTimedTaskLabelInsertDB(label.getLabelname())) {
                    labelIntelligentConnectionMapper.insert(label);
                    Object o = labelCommonService.transerLabelToESModel(label);
                    if (o instanceof LabelIntelligentConnectionModel) {
                        labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                    }
                }
            }
        }
    }


    /*添加标签*/
    @Override
    public void insertLabelForDomain(String node, long resourceId, String domain, String labeltype) {
        // Separators are tried in this order: ASCII comma, full-width comma, 、, full-width
        // semicolon, ASCII semicolon. Only the first one present is used, so "a,b;c" gives "a" and
        // "b;c".
        if (StringUtils.isNotBlank(domain)) {
            String[] labelArr = new String[10];
            if (domain.contains(",")) {

                labelArr = domain.split(",");
            } else if (domain.contains("，")) {

                labelArr = domain.split("，");
            } else if (domain.contains("、")) {

                labelArr = domain.split("、");
            } else if (domain.contains("；")) {

                labelArr = domain.split("；");
            } else if (domain.contains(";")) {

                labelArr = domain.split(";");
            } else {

                labelArr[0] = domain;
            }
            for (String str : labelArr) {
                if(canTimedTaskLabelInsertDB(str)){
                    LabelIntelligentConnection label = new LabelIntelligentConnection();
                    label.setNode(Long.valueOf(node));
                    label.setBackup(String.valueOf(resourceId));
                    // Trimming happens after the acceptance check, so that check sees the
                    // untrimmed piece.
                    str = str.trim();
                    String itemkey = getItemkeyByCode(str, Long.valueOf(node));
                    label.setLabelname(itemkey == "" ? str : itemkey);

                    List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1", labeltype).eq("node",node));
                    if(labelIntelligentCommonInfoList.size()==0){

                        labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", label.getLabelname()).eq("node", 0));
                    }else{

                        labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", label.getLabelname()).eq("node", node));
                    }

                        /*单个非通用标签，说明这个标签属于自定义标签*/
                    if (CollectionUtils.isEmpty(labelIntelligentCommonInfoList)) {
                        LabelIntelligentCustomInfo customLabel = new LabelIntelligentCustomInfo();
                        customLabel.setNode(Long.valueOf(node));
                        customLabel.setName(label.getLabelname());
                        synchronized (customLabel.getName()) {
                            if (!this.hasSameCustomLabel(customLabel.getName(), node) && canTimedTaskLabelInsertDB(customLabel.getName())) {
                                labelIntelligentCustomInfoMapper.insert(customLabel);
                                Object o = labelCommonService.transerLabelToESModel(customLabel);
                                if (o instanceof LabelIntelligentCustomInfoModel) {
                                    labelIntelligentCustomInfoRepository.save((LabelIntelligentCustomInfoModel) o);
                                }
                            }
                        }
                        List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", label.getLabelname()));
                        if (CollectionUtils.isNotEmpty(labelIntelligentCustomInfoList)) {
                            LabelIntelligentCustomInfo labelIntelligentCustomInfo = labelIntelligentCustomInfoList.get(0);
                            label.setLabelid(Integer.valueOf(labelIntelligentCustomInfo.getId().toString()));
                            label.setLabeltype(1);
                            label.setBy1("custom");
                        }
                    } else {
                        LabelIntelligentCommonInfo labelIntelligentCommonInfo = labelIntelligentCommonInfoList.get(0);
                        label.setLabelid(Integer.valueOf(labelIntelligentCommonInfo.getId().toString()));
                        label.setLabeltype(0);
                        label.setBy1(labelIntelligentCommonInfo.getBy1());
                    }
                    synchronized (label.getLabelname()) {
                        if (!this.hasSameLabel(label.getLabelname(), node, resourceId) && canTimedTaskLabelInsertDB(label.getLabelname())) {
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
    }


    /**
     * Replaces all labels of the resource in the node with the given one. The delete has to come
     * first, otherwise the duplicate check in insertIntelligentLabel would skip a name that is
     * already linked.
     */
    @Override
    public void updateIntelligentLabel(String node, String labeltype, long resourceId, String labelNameArr) {
        labelIntelligentConnectionMapper.delete(new EntityWrapper<LabelIntelligentConnection>().eq("node", node).eq("backup", resourceId));
        insertIntelligentLabel(node, labeltype, resourceId, labelNameArr);
    }


    /**
     * Links labels to an interview record by linktype and infoid. Both ids go through
     * Integer.valueOf, so values outside the int range throw NumberFormatException.
     */
    @Override
    public void insertUserDefinedLabel(long node, long linkType, long infoId, String... labelNameArr) {

        log.info("插入自定义标签---> node:{},linkType:{},infoId:{},labelNameArr:{}", node, linkType, infoId, JSON.toJSONString(labelNameArr));

        LabelIntelligentCustomInfo label = null;
        LabelIntelligentConnection connectionLabel = null;
        for (int i = 0; i < labelNameArr.length; i++) {
            String[] splitArr = new String[10];
            splitArr[0] = labelNameArr[i];

            if (labelNameArr[i] != null && labelNameArr[i].contains(",")) {
                splitArr = labelNameArr[i].split(",");

            }
            if (labelNameArr[i] != null && labelNameArr[i].contains("，")) {
                splitArr = labelNameArr[i].split("，");
            }
            for (int j = 0; j < splitArr.length; j++) {
                // Custom labels are looked up per node here. A missing one is inserted into the
                // database only, without a search index copy.
                List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", splitArr[j]).eq("node", node));
                /*往标签表里插入数据*/
                if(canTimedTaskLabelInsertDB(splitArr[j])) {
                    if (CollectionUtils.isEmpty(labelIntelligentCustomInfoList)) {
                        label = new LabelIntelligentCustomInfo();
                        label.setNode(node);
                        label.setName(splitArr[j]);
                        labelIntelligentCustomInfoMapper.insert(label);
                    }

                    connectionLabel = new LabelIntelligentConnection();
                    connectionLabel.setNode(node);
                    connectionLabel.setLinktype(Integer.valueOf(String.valueOf(linkType)));
                    connectionLabel.setInfoid(Integer.valueOf(String.valueOf(infoId)));
                    connectionLabel.setLabelname(splitArr[j]);

                    log.info("进入标签记录表(走访):{}", JSON.toJSONString(connectionLabel));

                    labelCommonService.setCommonOrCuntomLabelInfo(connectionLabel, connectionLabel.getLabelname(), node);
                    // The label 技术需求 is never linked, even though it may already have been stored
                    // as a custom label above.
                    if (!this.hasSameInterviewLabelOrNull(connectionLabel.getLabelname(), node, Integer.valueOf(String.valueOf(infoId)).intValue()) && !"技术需求".equals(connectionLabel.getLabelname())) {
                        labelIntelligentConnectionMapper.insert(connectionLabel);

                        Object o = labelCommonService.transerLabelToESModel(connectionLabel);
                        log.info("同步至 索引库：{}",JSON.toJSONString(o));

                        if (o instanceof LabelIntelligentConnectionModel) {
                            labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                        }
                    }
                }
            }
        }

    }

    /**
     * Resource-backed variant that links each name to resourceid through backup. Unlike the
     * interview variant, the separator checks are exclusive, so an ASCII comma takes precedence
     * over a full-width one.
     */
    @Override
    public void insertUserDefinedLabel(String node, long resourceid, String... labelNameArr) {
        LabelIntelligentCustomInfo label = null;
        LabelIntelligentConnection connectionLabel = null;
        for (int i = 0; i < labelNameArr.length; i++) {
            String[] splitArr = new String[10];

            if (labelNameArr[i] != null && labelNameArr[i].contains(",")) {

                splitArr = labelNameArr[i].split(",");
            } else if (labelNameArr[i] != null && labelNameArr[i].contains("，")) {

                splitArr = labelNameArr[i].split("，");
            } else {

                splitArr[0] = labelNameArr[i];
            }
            for (int j = 0; j < splitArr.length; j++) {
                List<LabelIntelligentCustomInfo> labelIntelligentCustomInfoList = labelIntelligentCustomInfoMapper.selectList(new EntityWrapper<LabelIntelligentCustomInfo>().eq("name", splitArr[j]).eq("node", node));
                /*往标签表里插入数据*/
                if(canTimedTaskLabelInsertDB(splitArr[j])) {
                    if (CollectionUtils.isEmpty(labelIntelligentCustomInfoList)) {
                        label = new LabelIntelligentCustomInfo();
                        label.setNode(Long.valueOf(node));
                        label.setName(splitArr[j]);
                        labelIntelligentCustomInfoMapper.insert(label);
                    }

                    connectionLabel = new LabelIntelligentConnection();
                    connectionLabel.setNode(Long.valueOf(node));
                    connectionLabel.setBackup(String.valueOf(resourceid));
                    connectionLabel.setLabelname(splitArr[j]);
                    labelCommonService.setCommonOrCuntomLabelInfo(connectionLabel, connectionLabel.getLabelname(), Long.valueOf(node));
                    if(!this.hasSameLabel(connectionLabel.getLabelname(),String.valueOf(node),resourceid)) {
                        labelIntelligentConnectionMapper.insert(connectionLabel);
                        Object o = labelCommonService.transerLabelToESModel(connectionLabel);
                        if (o instanceof LabelIntelligentConnectionModel) {
                            labelIntelligentConnectionRepository.save((LabelIntelligentConnectionModel) o);
                        }
                    }
                }
            }
        }

    }

}
