package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.CompanyDeclareprojectLkMapper;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.UnionOrgLkMapper;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.UnionOrgLk;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;

    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;

    @Autowired
    private CompanyDeclareprojectLkMapper companyDeclareprojectLkMapper;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ResDtLkMapper resDtLkMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired
    private UnionOrgLkMapper unionOrgLkMapper;
    @Autowired
    private ResTypeLkMapper resTypeLkMapper;
    @Autowired
    private ResourceclassrelationMapper resourceclassrelationMapper;

    @Autowired
    private SearchServiceImpl searchService;

    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;



    /**
     * Saves a type 18 entry. If no restype 43 record with this title exists for the node, it
     * creates the organization, its listed members and their links, and the search entry.
     * Otherwise it updates the existing organization and record and re-indexes it. The model must
     * carry an organization info and a user model, or the getters below throw.
     */
    public void setTemplettype18(ConnectioninfoModel connectioninfoModel,String node){

        String title = connectioninfoModel.getTitle();
        String name = connectioninfoModel.getOrganizationInfo().getName();
        // A restype 43 record with this title from this node decides between creating everything
        // (the empty case) and updating the existing record.
        List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(
                new EntityWrapper().eq("title",title).eq("restype",43)
                        .eq("comefrom",node));
        if(CollectionUtils.isEmpty(resourcelibraryList)){
            OrganizationInfo organizationInfo = new OrganizationInfo();
            organizationInfo.setName(title);
            organizationInfo.setRemark(connectioninfoModel.getRemark());
            organizationInfo.setAbout(connectioninfoModel.getContent());
            organizationInfo.setOrgtype((long) Constant.UNITTYPE_10104);
            organizationInfo.setContact(connectioninfoModel.getContactor());
            organizationInfo.setContactnum(connectioninfoModel.getTel());
            organizationInfo.setOrgscale(connectioninfoModel.getOrgscale());
            organizationInfo.setCategoryname(connectioninfoModel.getCategory());
            organizationInfo.setCreator(connectioninfoModel.getCreator());
            organizationInfo.setUpdator(connectioninfoModel.getUpdater());
            // The outer organization is inserted before the member loop because its id, read back
            // after insert, becomes unionorg in every UnionOrgLk written below.
            organizationInfoMapper.insert(organizationInfo);
            List<Object> objectList = connectioninfoModel.getOrganizationInfoList();
            if(CollectionUtils.isNotEmpty(objectList)){
                objectList.forEach(object->{
                    // Only entries that are lists are walked, and inside them only maps. Any other
                    // element type is skipped without error.
                    if(object instanceof List){
                        List objectlist = (List) object;
                        objectlist.forEach(l->{
                            if(l instanceof Map){
                                Map map = (Map)l;
                                // String.valueOf turns a missing or null "content" into the
                                // four-letter text "null". That text passes isNotEmpty and is
                                // processed as a member name like any other.
                                String content = String.valueOf(map.get("content"));
                                if(StringUtils.isNotEmpty(content)){
                                    List<OrganizationInfo> orgList = organizationInfoMapper.getOrgListByNode(content,node);
                                    // Replaced by the first match when one exists. Otherwise this
                                    // fresh object is filled and inserted below, so org always has
                                    // an id when the union link is written.
                                    OrganizationInfo org = new OrganizationInfo();
                                    if(CollectionUtils.isNotEmpty(orgList)){
                                         org = orgList.get(0);
                                        List<Resourcelibrary> list = resourcelibraryMapper.selectList(new EntityWrapper().eq("title",org.getName())
                                                .eq("comefrom",node));
                                        Resourcelibrary res = new Resourcelibrary();
                                        if(CollectionUtils.isEmpty(list)){
                                            res.setComefrom(node);
                                            res.setTitle(org.getName());
                                            // An orgtype of 10104 maps to restype 6 and anything
                                            // else maps to 7, e.g. 10104 gives 6 and 10105 gives
                                            // 7. Members created in the other branch always get 6.
                                            res.setRestype(org.getOrgtype()==10104?6:7);
                                            resourcelibraryMapper.insert(res);
                                        }
                                        // Reuses the first resource with the member's title and
                                        // node when one exists. This lookup does not filter on
                                        // restype, unlike the one at the top of the method.
                                        Resourcelibrary resourcelibrary15 = CollectionUtils.isEmpty(list)?res:list.get(0);
                                        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new  EntityWrapper().eq("name","武进区科技创新创业联盟入驻企业"));
                                        if(CollectionUtils.isEmpty(labelIntelligentCommonInfoList)) {
                                            LabelIntelligentCommonInfo label = new LabelIntelligentCommonInfo();
                                            label.setName(Util.WUJING_UNION_LABEL);
                                            label.setBy1("union");
                                            labelIntelligentCommonInfoMapper.insert(label);
                                        }
                                        insertContentLabel("320412000",
                                                resourcelibrary15.getId(),Util.WUJING_UNION_LABEL);

                                        String claid1 = getClaid(node,connectioninfoModel.getUserModel().getUserid());
                                        companyNodeLkMapper.insert(new CompanyNodeLk().setComefrom(node).setCompanyid(org.getId())
                                                .setIsenabled(1));
                                        resTypeLkMapper.insert(new ResTypeLk().setResid(resourcelibrary15.getId())
                                                .setType((long)resourcelibrary15.getRestype()));
                                        // Long.valueOf throws NumberFormatException if getClaid
                                        // returns text that is not a whole number, and null also
                                        // fails here.
                                        resourceclassrelationMapper.insert(new Resourceclassrelation()
                                                .setClaid(Long.valueOf(claid1)).setResid(resourcelibrary15.getId())
                                                .setRestype(resourcelibrary15.getRestype())
                                                .setRescomefrom(resourcelibrary15.getComefrom()));

                                        resDtLkMapper.insert(new ResDtLk().setLinkid(org.getId()).setLinkcode(30030)
                                                .setResid(resourcelibrary15.getId()));
                                        dataEntryResource.insertES(resourcelibrary15,claid1,node);
                                    }
                                   // orgList is not reassigned, so this check and the isNotEmpty
                                   // check above are mutually exclusive. Exactly one branch runs
                                   // for each non-empty content.
                                   if(CollectionUtils.isEmpty(orgList)){
                                       org.setName(content);
                                       organizationInfoMapper.insert(org);
                                       Resourcelibrary resourcelibrary15 = new Resourcelibrary();
                                       resourcelibrary15.setComefrom(node);
                                       resourcelibrary15.setTitle(org.getName());
                                       resourcelibrary15.setRestype(6);
                                       resourcelibrary15.setOid(org.getId());
                                       SnowflakeIdWorker idWorker1 = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
                                       //通过雪花算法生成snowflakeid
                                       long snowid1 = idWorker1.nextId();
                                       resourcelibrary15.setSnowflakeid(snowid1);
                                       resourcelibrary15.setCreator(connectioninfoModel.getCreator());
                                       resourcelibrary15.setUpdater(connectioninfoModel.getUpdater());
                                       resourcelibraryMapper.insert(resourcelibrary15);

                                       List<LabelIntelligentCommonInfo> labelIntelligentCommonInfoList = labelIntelligentCommonInfoMapper.selectList(new  EntityWrapper().eq("name","武进区科技创新创业联盟入驻企业"));
                                       if(CollectionUtils.isEmpty(labelIntelligentCommonInfoList)) {
                                           LabelIntelligentCommonInfo label = new LabelIntelligentCommonInfo();
                                           label.setName(Util.WUJING_UNION_LABEL);
                                           label.setBy1("union");
                                           labelIntelligentCommonInfoMapper.insert(label);
                                       }
                                       insertContentLabel("320412000",
                                               resourcelibrary15.getId(),Util.WUJING_UNION_LABEL);

                                       String claid1 = getClaid(node,connectioninfoModel.getUserModel().getUserid());
                                       companyNodeLkMapper.insert(new CompanyNodeLk().setComefrom(node).setCompanyid(org.getId())
                                               .setIsenabled(1));
                                       resTypeLkMapper.insert(new ResTypeLk().setResid(resourcelibrary15.getId())
                                               .setType((long)resourcelibrary15.getRestype()));
                                       resourceclassrelationMapper.insert(new Resourceclassrelation()
                                               .setClaid(Long.valueOf(claid1)).setResid(resourcelibrary15.getId())
                                               .setRestype(resourcelibrary15.getRestype())
                                               .setRescomefrom(resourcelibrary15.getComefrom()));

                                       resDtLkMapper.insert(new ResDtLk().setLinkid(org.getId()).setLinkcode(30030)
                                               .setResid(resourcelibrary15.getId()));
                                       dataEntryResource.insertES(resourcelibrary15,claid1,node);
                                   }
                                    // Runs for every named member, found or created, linking the
                                    // new outer organization to that member.
                                    UnionOrgLk union = new UnionOrgLk();
                                    union.setUnionorg(organizationInfo.getId());
                                    union.setOtherorg(org.getId());
                                    unionOrgLkMapper.insert(union);
                                }
                            }
                        });
                    }
                });

            }

            // The outer organization is linked to the node only after all members are processed,
            // and only on the create path.
            companyNodeLkMapper.insert(new CompanyNodeLk().setComefrom(node).setCompanyid(organizationInfo.getId())
                    .setIsenabled(1));
            Resourcelibrary resourcelibrary = new Resourcelibrary();
            resourcelibrary.setTitle(title);
            resourcelibrary.setRestype(43);
            resourcelibrary.setComefrom(node);
            resourcelibrary.setOid(organizationInfo.getId());
            resourcelibrary.setRemark(connectioninfoModel.getRemark());
            resourcelibrary.setContent(connectioninfoModel.getContent());
            resourcelibrary.setContactor(connectioninfoModel.getContactor());
            resourcelibrary.setTel(connectioninfoModel.getTel());
            resourcelibrary.setOrgscale(connectioninfoModel.getOrgscale());
            resourcelibrary.setCategory(connectioninfoModel.getCategory());
            resourcelibrary.setAffiliatedorg(name);
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
            //通过雪花算法生成snowflakeid
            long snowid = idWorker.nextId();
            resourcelibrary.setSnowflakeid(snowid);
            resourcelibrary.setCreator(connectioninfoModel.getCreator());
            resourcelibrary.setUpdater(connectioninfoModel.getUpdater());
            // claid is resolved once and used for both the class relation and the search entry of
            // this record.
            String claid = getClaid(node,connectioninfoModel.getUserModel().getUserid());
            resourcelibraryMapper.insert(resourcelibrary);

            resTypeLkMapper.insert(new ResTypeLk().setResid(resourcelibrary.getId())
                    .setType((long)resourcelibrary.getRestype()));
            resourceclassrelationMapper.insert(new Resourceclassrelation()
                    .setClaid(Long.valueOf(claid)).setResid(resourcelibrary.getId())
                    .setRestype(resourcelibrary.getRestype()).setRescomefrom(resourcelibrary.getComefrom()));

            resDtLkMapper.insert(new ResDtLk().setLinkid(organizationInfo.getId()).setLinkcode(30030)
                    .setResid(resourcelibrary.getId()));
            dataEntryResource.insertES(resourcelibrary,claid,node);

            List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.selectList(new EntityWrapper().eq("moduleid",43));
            // Assumes a classification row with moduleid 43 exists. An empty result makes get(0)
            // throw after all the inserts above have already run.
            ConinfoClassification coninfoClassification = coninfoClassificationList.get(0);
            // The count is read, incremented and written back. It only rises when a new record is
            // created; the update branch leaves it unchanged.
            coninfoClassification.setInfocount(coninfoClassification.getInfocount()+1);
            coninfoClassificationMapper.updateById(coninfoClassification);
        }else{
            // Updates the first organization with this title for the node, if any. The resource
            // update below proceeds even when none is found.
            List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(title,node);
            if(CollectionUtils.isNotEmpty(organizationInfoList)){
                OrganizationInfo organizationInfo = organizationInfoList.get(0);
                organizationInfo.setName(title);
                organizationInfo.setRemark(connectioninfoModel.getRemark());
                organizationInfo.setAbout(connectioninfoModel.getContent());
                organizationInfo.setOrgtype((long) Constant.UNITTYPE_10104);
                organizationInfo.setContact(connectioninfoModel.getContactor());
                organizationInfo.setContactnum(connectioninfoModel.getTel());
                organizationInfo.setOrgscale(connectioninfoModel.getOrgscale());
                organizationInfo.setCategoryname(connectioninfoModel.getCategory());
                organizationInfo.setCreator(connectioninfoModel.getCreator());
                organizationInfo.setUpdator(connectioninfoModel.getUpdater());
                organizationInfoMapper.updateById(organizationInfo);
            }
            // A fresh object is used for updateById so that only the fields set here are written.
            // id, oid and snowflake id are copied from the stored record.
            Resourcelibrary resourcelibrary = new Resourcelibrary();
            Resourcelibrary resourcelibraryone = resourcelibraryList.get(0);
            // updateById needs the id of the existing record
            resourcelibrary.setId(resourcelibraryone.getId());
            resourcelibrary.setTitle(title);
            resourcelibrary.setRestype(43);
            resourcelibrary.setComefrom(node);
            resourcelibrary.setOid(resourcelibraryone.getOid());
            resourcelibrary.setRemark(connectioninfoModel.getRemark());
            resourcelibrary.setContent(connectioninfoModel.getContent());
            resourcelibrary.setContactor(connectioninfoModel.getContactor());
            resourcelibrary.setTel(connectioninfoModel.getTel());
            resourcelibrary.setOrgscale(connectioninfoModel.getOrgscale());
            resourcelibrary.setCategory(connectioninfoModel.getCategory());
            resourcelibrary.setAffiliatedorg(name);
            // The existing snowflake id is carried over so the delete on the search side and the
            // re-insert refer to the same key.
            resourcelibrary.setSnowflakeid(resourcelibraryone.getSnowflakeid());
            resourcelibrary.setCreator(connectioninfoModel.getCreator());
            resourcelibrary.setUpdater(connectioninfoModel.getUpdater());
            resourcelibraryMapper.updateById(resourcelibrary);
            String claid = getClaid(node,connectioninfoModel.getUserModel().getUserid());
            // Deletes the search entry under the kept snowflake id before insertES re-adds it, so
            // the record is indexed once rather than twice.
            searchService.delete(resourcelibraryone.getSnowflakeid());

            dataEntryResource.insertES(resourcelibrary,claid,node);
        }
    }

    /**
     * Saves a type 44 entry. The organization is looked up by name and node and created only if
     * missing; only a created organization gets a node link. A new restype 44 record is inserted
     * on every call, with no check for an existing one.
     */
    public void setTemplettype20(ConnectioninfoModel connectioninfoModel,String node){
        String name = connectioninfoModel.getOrganizationInfo().getName();
        List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(name,node);
        OrganizationInfo organization = new OrganizationInfo();
        if(CollectionUtils.isEmpty(organizationInfoList)){
            organization.setName(name);
            organizationInfoMapper.insert(organization);
            companyNodeLkMapper.insert(new CompanyNodeLk().setComefrom(node).setCompanyid(organization.getId())
                    .setIsenabled(1));
        }else{
            // The first matching organization is used when several share the name.
            organization = organizationInfoList.get(0);
        }

        Resourcelibrary resourcelibrary = new Resourcelibrary();
        resourcelibrary.setRestype(44);
        resourcelibrary.setComefrom(node);
        resourcelibrary.setTitle(connectioninfoModel.getTitle());
        resourcelibrary.setTel(connectioninfoModel.getTel());
        resourcelibrary.setContent(connectioninfoModel.getContent());
        resourcelibrary.setRemark(connectioninfoModel.getRemark());
        resourcelibrary.setOid(organization.getId());
        SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
        //通过雪花算法生成snowflakeid
        long snowid = idWorker.nextId();
        resourcelibrary.setSnowflakeid(snowid);
        resourcelibrary.setCreator(connectioninfoModel.getCreator());
        resourcelibrary.setUpdater(connectioninfoModel.getUpdater());
        String claid = getClaid(node,connectioninfoModel.getUserModel().getUserid());
        resourcelibraryMapper.insert(resourcelibrary);

        resTypeLkMapper.insert(new ResTypeLk().setResid(resourcelibrary.getId())
                .setType((long)resourcelibrary.getRestype()));
        resourceclassrelationMapper.insert(new Resourceclassrelation()
                .setClaid(Long.valueOf(claid)).setResid(resourcelibrary.getId())
                .setRestype(resourcelibrary.getRestype()).setRescomefrom(resourcelibrary.getComefrom()));

        resDtLkMapper.insert(new ResDtLk().setLinkid(organization.getId()).setLinkcode(30030)
                .setResid(resourcelibrary.getId()));
        dataEntryResource.insertES(resourcelibrary,claid,node);

        // Same precondition as type 43: a row with moduleid 44 must exist or get(0) throws. The
        // count rises on every call, because this method always inserts.
        List<ConinfoClassification> coninfoClassificationList = coninfoClassificationMapper.selectList(new EntityWrapper().eq("moduleid",44));
        ConinfoClassification coninfoClassification = coninfoClassificationList.get(0);
        coninfoClassification.setInfocount(coninfoClassification.getInfocount()+1);
        coninfoClassificationMapper.updateById(coninfoClassification);
    }

    /**
     * Does nothing when the project name is empty; the argument is returned as passed. An id of
     * null or 0 means insert, and any other id means update by id.
     */
    public CompanyDeclareprojectLk insertOrUpdate(CompanyDeclareprojectLk companyDeclareprojectLk) {
        if (StringUtils.isNotEmpty(companyDeclareprojectLk.getProjectname())) {
            if (companyDeclareprojectLk.getId() != null && companyDeclareprojectLk.getId() != 0) {
                companyDeclareprojectLkMapper.updateById(companyDeclareprojectLk);
            } else {
                // linktype is derived from connid only when inserting. Updates keep whatever
                // linktype the caller supplied.
                companyDeclareprojectLk.setLinktype(getTypecode(companyDeclareprojectLk.getConnid()));
                companyDeclareprojectLkMapper.insert(companyDeclareprojectLk);
                // Default authority is looked up and stored only for new rows. Updates do not
                // touch authority.
                Map<String, Object> map = commonService.getObjectDefalutAuthority(companyDeclareprojectLk.getTablename(), companyDeclareprojectLk.getCreator());
                companyDeclareprojectLk.setMap(map);
                commonService.insertAuthority(companyDeclareprojectLk);
            }
            // Pictures are saved only for non-empty images. After an insert the id passed on is
            // the one read back from the insert.
            if (companyDeclareprojectLk.getImages() != null && !companyDeclareprojectLk.getImages().equals("")) {
                upsertSystemPicture(companyDeclareprojectLk.getImages(),companyDeclareprojectLk.getTablename(),companyDeclareprojectLk.getCreator(),companyDeclareprojectLk.getId());
            }
        }
        return companyDeclareprojectLk;
    }

    /**
     * Same insert/update rule as the project variant, without the name check, so it always writes
     * a row.
     */
    public CompanyYearMultipleoptionsLk insertOrUpdate(CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk){
        if(companyYearMultipleoptionsLk.getId()!=null&&companyYearMultipleoptionsLk.getId()!=0){
            companyYearMultipleoptionsLkMapper.updateById(companyYearMultipleoptionsLk);
        }else{
            int linktype = getTypecode(companyYearMultipleoptionsLk.getConnid());
            companyYearMultipleoptionsLk.setLinktype(linktype);
            companyYearMultipleoptionsLkMapper.insert(companyYearMultipleoptionsLk);
            Map<String,Object> map  = commonService.getObjectDefalutAuthority(companyYearMultipleoptionsLk.getTablename(),
                    companyYearMultipleoptionsLk.getCreator());

            companyYearMultipleoptionsLk.setMap(map);
            commonService.insertAuthority(companyYearMultipleoptionsLk);
        }
        // Null or "" images skip the picture step. Otherwise the row's id, newly read back on
        // insert, links the pictures.
        if(companyYearMultipleoptionsLk.getImages()!=null&&!companyYearMultipleoptionsLk.getImages().equals("")){
            upsertSystemPicture(companyYearMultipleoptionsLk.getImages(),companyYearMultipleoptionsLk.getTablename(),companyYearMultipleoptionsLk.getCreator(),companyYearMultipleoptionsLk.getId());
        }
        return companyYearMultipleoptionsLk;
    }

}
