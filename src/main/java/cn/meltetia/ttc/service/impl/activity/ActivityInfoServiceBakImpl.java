/*
 * Records a user's activity sign-up answers into the organisation, resource and talent tables, and
 * builds the lists behind an activity's statistics. insertActivityInfoToTalents maps each answer
 * to a field by its item label. It then finds or creates the organisation named in the answers
 * within the node and, for a new one, creates a resource record with authority rows, link rows,
 * class relations and a dataEntryResource.insertES call. For 高校 it also adds a talent row and a
 * second resource. It then fills the contact fields of resources bound through the 成果, 需求 and 专利
 * answers. addConfigInfoToDB and insertClassRelations write link rows for an entity already
 * inserted, since they read its generated id. addStatisticsData replays an activity's records to
 * attach resource lists to named statistics entries, with getResourceLibraryByItemValue collecting
 * the linked resources.
 */
package cn.meltetia.ttc.service.impl.activity;

import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.dao.ActivityRecordMapper;
import cn.meltetia.ttc.dao.ActivitySettingItemMapper;
import cn.meltetia.ttc.dao.ActivitySettingUserMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.ActivitySettingItem;
import cn.meltetia.ttc.entity.ActivitySettingUser;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * A Spring bean whose only fields are injected collaborators, so calls share no mutable state of
 * their own and each call works only on its arguments and the database.
 */
@Service
public class ActivityInfoServiceBakImpl {


    /**
     * Supplies getClaid, the comma-separated class ids of a node for a user, which feed both
     * addConfigInfoToDB and insertClassRelations.
     */
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    /**
     * Its insertES is called once for every resource record this class creates, after that
     * record's link rows are written.
     */
    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ActivityRecordMapper activityRecordMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ActivitySettingUserMapper activitySettingUserMapper;

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ActivitySettingItemMapper activitySettingItemMapper;
    /**
     * Builds the default authority map for a table and creator, then stores authority rows for an
     * entity carrying that map; both steps need the entity's table name and creator set first.
     */
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private ResDtLkMapper resDtLkMapper;
    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;
    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired
    private ResourceclassrelationMapper resourceclassrelationMapper;

    @Autowired
    private ResTypeLkMapper resTypeLkMapper;
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;


    /**
     * 活动信息录入智库人才 1:由身份类别确定录入到何处（组织机构，资源对象，高校人才）
     * 2:顺便完善绑定的成果、需求、专利对象的信息
     * @param settingUserList
     */
    public void insertActivityInfoToTalents(List<ActivitySettingUser> settingUserList, String node, Long ... idArr) {
        String achievementConnId = "";//成果
        String demandConnId = "";//需求
        String patentConnId = "";//专利
        String identityType= "";//身份类别
        String organizationInfoName = "";//名称
        String name = "";//姓名
        String tel = "";//电话
        String position = "";//职位
        String category = "";//所属行业
        String cardno = "";//身份证号
        String content = "";//简介
        // Starts true and is cleared only for the 个人 and 政府 identities; when false, no
        // organisation, resource or talent rows are written, but completeApplyInfo still runs at
        // the end.
        boolean isNeedAddResourceLibraryFlag = true;
        Map<Long, String> idAndItemValueMap = new HashMap<>();
        String [] textArr = new String[]{"姓名", "电话","身份类别", "所属单位", "职位", "所属行业", "身份证号","简介"};
        for (ActivitySettingUser l:settingUserList){
            List<ActivitySettingItem> activitySettingItemList  = activitySettingItemMapper.selectList(new EntityWrapper<ActivitySettingItem>().eq("id", l.getItemid()));
            if(CollectionUtils.isNotEmpty(activitySettingItemList)){
                String text = activitySettingItemList.get(0).getText();
                for (String str:textArr){
                    if(text.equals(str)){
                        idAndItemValueMap.put(l.getItemid(), l.getItemvalue());
                        break;
                    }
                }
            }
            // The label is fetched again for every answer, and the matching variable is
            // overwritten each time. If two answers share a label, the later one in list order
            // wins, and a label that never appears leaves its variable as the empty string.
            String text  = activitySettingItemMapper.getSettingItemTextById(l.getItemid());
            if("身份类别".equals(text)){
                identityType = l.getItemvalue();
            }
            if("姓名".equals(text)){
                name = l.getItemvalue();
            }
            if("电话".equals(text)){
                tel = l.getItemvalue();
            }
            if("职位".equals(text)){
                position = l.getItemvalue();
            }
            if("所属行业".equals(text)){
                category = l.getItemvalue();
            }
            if("身份证号".equals(text)){
                cardno = l.getItemvalue();
            }
            if("简介".equals(text)){
                content = l.getItemvalue();
            }
            if("所属单位".equals(text)){
                organizationInfoName = l.getItemvalue();
            }
            if("成果".equals(text)){
                achievementConnId = l.getItemvalue();
            }
            if("需求".equals(text)){
                demandConnId = l.getItemvalue();
            }
            if("专利".equals(text)){
                patentConnId = l.getItemvalue();
            }
        }

        // Only 个人 and 政府 skip the organization and resource steps. Any other value, including a
        // missing one, goes through. Org type is set only for 企业 and 高校; the resource type is 7
        // for 高校 and 6, the organisation type, otherwise.
        if("个人".equals(identityType) || "政府".equals(identityType)){
            // For example, identityType "个人" with unit "X" writes nothing for X, yet a 成果 answer
            // still has its linked resources completed below.
            isNeedAddResourceLibraryFlag = false;
        }
        /**遍历存入数据库*/
        Long userId = settingUserList.get(0).getUserid();
        // Depends on settingUserList being non-empty: userId above is taken from its first row,
        // and an empty list would fail there before this check.
        if(isNeedAddResourceLibraryFlag){
            //1:与名称验证同时，还要确定node参数，查询有无已存在组织机构
            List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(organizationInfoName, node);
            // Only the first organisation returned for this name and node is used later. A new one
            // is created only when none exists, so repeated sign-ups naming the same unit reuse
            // it.
            if(CollectionUtils.isEmpty(organizationInfoList)){
                //没查到此组织机构，新建
                OrganizationInfo organizationInfo = new OrganizationInfo();
                organizationInfo.setContact(name);
                organizationInfo.setContactnum(tel);
                organizationInfo.setCategoryname(category);
                if("企业".equals(identityType)){
                    organizationInfo.setOrgtype(10104L);
                }
                if("高校".equals(identityType)){
                    organizationInfo.setOrgtype(10105L);
                }
                organizationInfo.setCreator(userId);
                organizationInfo.setUpdator(userId);
                organizationInfo.setName(organizationInfoName);
                // The generated id is read back from organizationInfo right after this insert
                // (company link, resource oid, authority), so the insert must come before those
                // steps.
                organizationInfoMapper.insert(organizationInfo);

                //赋予权限
                organizationInfo.setTablename("organization_info");
                organizationInfo.setCreator(userId);
                // The table name and creator set just above are what select the default authority.
                // The map has to be attached to the entity before insertAuthority reads it.
                Map<String, Object> map = commonService.getObjectDefalutAuthority(organizationInfo.getTablename(), organizationInfo.getCreator());
                organizationInfo.setMap(map);
                commonService.insertAuthority(organizationInfo);
                //添加到com,company_node_lk表(方便管理员查询过滤组织机构清单)
                CompanyNodeLk companyNodeLk = new CompanyNodeLk();
                // For a new organisation this is the only link row written; the connectioninfo and
                // conn_org_lk rows that addConfigInfoToDB writes for an OrganizationInfo are not
                // created on this path.
                companyNodeLk.setCompanyid(organizationInfo.getId());
                companyNodeLk.setComefrom(node);
                companyNodeLk.setIsenabled(1);
                companyNodeLk.setCreator(organizationInfo.getCreator());
                companyNodeLk.setUpdater(organizationInfo.getUpdator());
                companyNodeLkMapper.insert(companyNodeLk);
                //新建资源库对象
                Resourcelibrary resourcelibrary = new Resourcelibrary();
                resourcelibrary.setContactor(name);
                resourcelibrary.setTel(tel);
                resourcelibrary.setTitle(organizationInfoName);
                resourcelibrary.setPositionaltitles(position);
                resourcelibrary.setDomain(category);
                resourcelibrary.setComefrom(node);
                resourcelibrary.setOid(organizationInfo.getId());//关联组织机构id
                resourcelibrary.setCreator(userId);
                resourcelibrary.setUpdater(userId);
                // A new worker is built from the two configured constants for each resource, and
                // its single id goes into snowflakeid, a separate field from the database id.
                SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
                long snowid = idWorker.nextId();//生成唯一的ID
                resourcelibrary.setSnowflakeid(snowid);
                if("企业".equals(identityType)){
                    resourcelibrary.setRestype(6);
                }
                if("高校".equals(identityType)){
                    resourcelibrary.setRestype(7);
                }
                if(resourcelibrary.getRestype() == null){
                    // as transferToResourceLibrary types an organisation without an org type
                    resourcelibrary.setRestype(6);
                }
                // Must run before addConfigInfoToDB and insertES, which read the resource's
                // generated id.
                resourcelibraryMapper.insert(resourcelibrary);

                //添加配置信息及赋予权限
                resourcelibrary.setTablename("resourcelibrary");
                resourcelibrary.setCreator(userId);
                //赋予权限
                Map<String, Object> map1 = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
                resourcelibrary.setMap(map1);
                commonService.insertAuthority(resourcelibrary);
                // A comma list of the node's classes; addConfigInfoToDB relates the resource to each.
                String claid = interviewDataEntryService.getClaid(node, userId);
                // For this Resourcelibrary it writes a connectioninfo row titled with the
                // organisation name and a resdt_lk row, adds class relations only if the resource
                // has none yet, and writes a restype_lk row with type 6 or 7.
                addConfigInfoToDB(resourcelibrary, node, claid);
                //ES
                dataEntryResource.insertES(resourcelibrary, claid, node);

            }else{
                //查询到且有信息不全的(补充进去）
                Boolean flag = false;
                // Existing organisation: only blank contact, phone and category fields are filled
                // from the answers. Non-blank values are kept, and no resource record is created
                // on this branch.
                OrganizationInfo organizationInfo = organizationInfoList.get(0);
                if(StringUtils.isBlank(organizationInfo.getContact())){
                    organizationInfo.setContact(name);
                    flag = true;
                }
                if(StringUtils.isBlank(organizationInfo.getContactnum())){
                    organizationInfo.setContactnum(tel);
                    flag = true;
                }
                if(StringUtils.isBlank(organizationInfo.getCategoryname())){
                    organizationInfo.setCategoryname(category);
                    flag = true;
                }
                // An org type of 0 is replaced only for 企业 (10104) or 高校 (10105); any non-zero
                // type is left as it is, and other identities change nothing here.
                if(organizationInfo.getOrgtype() == 0){
                    if("企业".equals(identityType)){
                        organizationInfo.setOrgtype(10104L);
                        flag = true;
                    }
                    if("高校".equals(identityType)){
                        organizationInfo.setOrgtype(10105L);
                        flag = true;
                    }

                }
                // Skips the write when every field was already filled, so a repeat sign-up with
                // the same organisation causes no update.
                if(flag){
                    organizationInfoMapper.updateById(organizationInfo);
                }
            }
            // Runs after either branch, so the query again finds the organisation just inserted or
            // the one that already existed. Each 高校 sign-up adds a new talent row and resource
            // without checking for an earlier one.
            if("高校".equals(identityType)){
                List<OrganizationInfo> organizationInfoList1 = organizationInfoMapper.getOrgListByNode(organizationInfoName, node);
                // If the query finds nothing, neither the talent row nor the talent resource is
                // written.
                if(organizationInfoList1.size() != 0){
                    // Links the person's name, phone, position, field and introduction to the
                    // first matching organisation's id.
                    CompanyHighleveltalentsLk companyHighleveltalentsLk = new CompanyHighleveltalentsLk();
                    companyHighleveltalentsLk.setCompanyid(organizationInfoList1.get(0).getId());
                    companyHighleveltalentsLk.setName(name);
                    companyHighleveltalentsLk.setTel(tel);
                    companyHighleveltalentsLk.setPosition(position);
                    companyHighleveltalentsLk.setDomain(category);
                    companyHighleveltalentsLk.setAbout(content);
                    companyHighleveltalentsLk.setCreator(userId);
                    companyHighleveltalentsLk.setUpdater(userId);
                    companyHighleveltalentsLkMapper.insert(companyHighleveltalentsLk);
                    //新建资源库对象(此处再次组织机构查询)
                    Resourcelibrary resourcelibrary = new Resourcelibrary();
                    resourcelibrary.setContactor(name);
                    resourcelibrary.setContent(content);
                    resourcelibrary.setTel(tel);
                    // Unlike the organisation resource, which is titled with the unit name, this
                    // record is titled with the person's name and also carries the ID-card number
                    // and introduction.
                    resourcelibrary.setTitle(name);
                    resourcelibrary.setPositionaltitles(position);
                    resourcelibrary.setDomain(category);
                    resourcelibrary.setComefrom(node);
                    resourcelibrary.setOid(organizationInfoList1.get(0).getId());//归属1条组织机构
                    resourcelibrary.setCreator(userId);
                    resourcelibrary.setCardno(cardno);
                    resourcelibrary.setUpdater(userId);
                    SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
                    long snowid = idWorker.nextId();//生成唯一的ID
                    resourcelibrary.setSnowflakeid(snowid);
                    // Type 8 is fixed for this record. insertClassRelations and the restype_lk row
                    // below copy it, so it must be set before them.
                    resourcelibrary.setRestype(8);
                    resourcelibraryMapper.insert(resourcelibrary);

                    resourcelibrary.setTablename("resourcelibrary");
                    resourcelibrary.setCreator(userId);
                    //赋予权限
                    Map<String, Object> map1 = commonService.getObjectDefalutAuthority(resourcelibrary.getTablename(), resourcelibrary.getCreator());
                    resourcelibrary.setMap(map1);
                    commonService.insertAuthority(resourcelibrary);
                    // Fetched again rather than reused, because the organisation-creation branch
                    // that also fetches it may not have run.
                    String claid = interviewDataEntryService.getClaid(node, userId);
                    // The talent resource gets its class relation and type row here rather than
                    // through addConfigInfoToDB. No connectioninfo or resdt_lk row is written for
                    // it, and the class relation is added without looking for an existing one.
                    //插入关系
                    insertClassRelations(resourcelibrary, claid);
                    //插入类型
                    ResTypeLk resTypeLk = new ResTypeLk();
                    // Needs the id filled in by the insert above; the type is 8 converted to Long
                    // through its string form.
                    resTypeLk.setResid(resourcelibrary.getId());
                    resTypeLk.setType(Long.valueOf(resourcelibrary.getRestype().toString()));
                    resTypeLk.setIsenabled(1);
                    resTypeLk.setCreator(resourcelibrary.getCreator());
                    resTypeLk.setUpdater(resourcelibrary.getUpdater());
                    resTypeLkMapper.insert(resTypeLk);
                    //ES
                    dataEntryResource.insertES(resourcelibrary, claid, node);
                }
            }

        }
        /***如果有绑定的成果、需求、专利，补充其信息*/
        completeApplyInfo(achievementConnId,name,tel,position,category);
        completeApplyInfo(demandConnId,name,tel,position,category);
        completeApplyInfo(patentConnId,name,tel,position,category);

    }

    /**
     * Looks up the resources linked to the given connection id and overwrites contactor, phone,
     * position title and domain on those of type 1, 2 or 19. It overwrites even non-blank values,
     * unlike the organisation fill above. For example, a link to one type-1 and one type-7
     * resource updates only the type-1 row.
     */
    public void completeApplyInfo(String resConnId,String name, String tel, String position, String category){
        if(StringUtils.isNotBlank(resConnId)){
            Set<Resourcelibrary> resourcelibraryList =resourcelibraryMapper.getResourceLibraryByConnId(resConnId);
            for (Resourcelibrary l:resourcelibraryList){
                if(l.getRestype().intValue() == 1 || l.getRestype().intValue() == 2 || l.getRestype().intValue() == 19){
                    //完善资源对象属性
                    l.setContactor(name);
                    l.setTel(tel);
                    l.setPositionaltitles(position);
                    l.setDomain(category);
                    resourcelibraryMapper.updateById(l);
                }


            }

        }
    }


    /***
     *
     * @Description: 进行编辑活动添加配置信息录入的数据
     */
    public void addConfigInfoToDB(Object object,String node,String claid){

        /***资源对象及关键字配置信息*/
        if(object instanceof Resourcelibrary){
            // Resource branch: the resource must already be inserted, because its id goes into the
            // resdt_lk, class relation and restype_lk rows.
            Resourcelibrary resourcelibrary = (Resourcelibrary)object;
            Connectioninfo connectioninfo = new Connectioninfo();
            //添加到connectioninfo表
            connectioninfo.setTitle(resourcelibrary.getTitle());
            connectioninfo.setCreator(resourcelibrary.getCreator());
            connectioninfo.setUpdater(resourcelibrary.getUpdater());
            // The generated connectioninfo id is read on the next lines, so this insert comes
            // first.
            connectioninfoMapper.insert(connectioninfo);

            //添加到resdt_lk表
            ResDtLk resDtLk = new ResDtLk();
            // The new connectioninfo id serves as both connid and linkid, tying the resource to
            // its own connection row.
            resDtLk.setLinkcode(30001);
            resDtLk.setConnid(connectioninfo.getId());
            resDtLk.setResid(resourcelibrary.getId());
            resDtLk.setLinkid(connectioninfo.getId());
            resDtLkMapper.insert(resDtLk);

            //添加到resourceclassrelation表
            List<Resourceclassrelation> reslist = resourceclassrelationMapper.selectList(new EntityWrapper<Resourceclassrelation>().eq("resid", resourcelibrary.getId()));
            // Keeps the class relations a resource already has. Only a resource without any gets
            // one per class in claid.
            if(CollectionUtils.isEmpty(reslist)){
                insertClassRelations(resourcelibrary, claid);
            }

            //添加到restype_lk表
            ResTypeLk resTypeLk = new ResTypeLk();
            // The link's type is the resource's Integer restype converted to Long through its
            // string form.
            resTypeLk.setResid(resourcelibrary.getId());
            resTypeLk.setType(Long.valueOf(resourcelibrary.getRestype().toString()));
            resTypeLk.setIsenabled(1);
            resTypeLk.setCreator(resourcelibrary.getCreator());
            resTypeLk.setUpdater(resourcelibrary.getUpdater());
            resTypeLkMapper.insert(resTypeLk);
        }
        // A separate check rather than an else, so an object of any other type writes nothing.
        // This branch writes a connectioninfo row titled with the organisation name, the
        // conn_org_lk link and a company_node_lk row for the node.
        if(object instanceof OrganizationInfo){
            OrganizationInfo organizationInfo = (OrganizationInfo) object;

            Connectioninfo connectioninfo = new Connectioninfo();
            connectioninfo.setTitle(organizationInfo.getName());
            connectioninfo.setCreator(organizationInfo.getCreator());
            connectioninfo.setUpdater(organizationInfo.getUpdator());
            connectioninfoMapper.insert(connectioninfo);

            ConnOrgLk connOrgLk = new ConnOrgLk();
            connOrgLk.setConnid(connectioninfo.getId());
            connOrgLk.setOrgid(organizationInfo.getId());
            connOrgLk.setCreator(organizationInfo.getCreator());
            connOrgLk.setUpdater(organizationInfo.getUpdator());
            connOrgLkMapper.insert(connOrgLk);

            //添加到com,company_node_lk表(方便管理员查询过滤组织机构清单)
            CompanyNodeLk companyNodeLk = new CompanyNodeLk();
            companyNodeLk.setCompanyid(organizationInfo.getId());
            companyNodeLk.setComefrom(node);
            companyNodeLk.setIsenabled(1);
            companyNodeLk.setCreator(organizationInfo.getCreator());
            companyNodeLk.setUpdater(organizationInfo.getUpdator());
            companyNodeLkMapper.insert(companyNodeLk);
        }
    }

    /** One enabled class relation of the resource for each id in the comma list from getClaid; blank ids add none. */
    private void insertClassRelations(Resourcelibrary resourcelibrary, String claid) {
        // Each written row copies the resource's id, comefrom, restype and creators. Entries are
        // not trimmed, so a non-numeric entry such as " 12" throws NumberFormatException at
        // Long.valueOf, after the relations before it are already inserted.
        for (String cid : claid.split(",")) {
            if (StringUtils.isBlank(cid)) {
                continue;
            }
            Resourceclassrelation resourceclassrelation = new Resourceclassrelation();
            resourceclassrelation.setResid(resourcelibrary.getId());
            resourceclassrelation.setRescomefrom(resourcelibrary.getComefrom());
            resourceclassrelation.setRestype(resourcelibrary.getRestype());
            resourceclassrelation.setClaid(Long.valueOf(cid));
            resourceclassrelation.setIsenabled(1);
            resourceclassrelation.setCreator(resourcelibrary.getCreator());
            resourceclassrelation.setUpdater(resourcelibrary.getUpdater());
            resourceclassrelationMapper.insert(resourceclassrelation);
        }
    }

    /***
     *
     * @Description: 添加统计图的数据
     */
    public ArrayList addStatisticsData(ArrayList statisticsList,Long activityId,String node){
        // Each list collects Resourcelibrary objects for one statistic. These are the same list
        // objects later placed into the matching statistics entries.
        List achievementList = new ArrayList();
        List demandList = new ArrayList();
        List patentList = new ArrayList();
        List schoolList = new ArrayList();
        List companyList = new ArrayList();
        List activityPeopleList = new ArrayList();
        // Only this activity's records with action ACTIVITYACTION_5903 are replayed, each through
        // its creator's saved answers.
        List<ActivityRecord> activityRecordList = activityRecordMapper.selectList(new EntityWrapper<ActivityRecord>()
                                                    .eq("activityid",activityId)
                                                    .eq("action", Constant.ACTIVITYACTION_5903));
        // Each record is handled separately, so a creator with two such records adds their
        // resources to the lists twice.
        activityRecordList.forEach(recordList -> {
            List<ActivitySettingUser> activitySettingUserList = activitySettingUserMapper.selectList(new EntityWrapper<ActivitySettingUser>()
                                                                .eq("activityid",activityId)
                                                                .eq("userid",recordList.getCreator()));
            String identityType = "";
            // A first pass over the creator's answers so that the identity is known before the
            // unit answer is matched, whatever its order. If several answers have this label, the
            // last one wins.
            for (ActivitySettingUser u:activitySettingUserList){
                if("身份类别".equals(activitySettingItemMapper.getSettingItemTextById(u.getItemid()))){
                    identityType = u.getItemvalue();
                }
            }
            for (ActivitySettingUser userSettingList:activitySettingUserList){
                String text  = activitySettingItemMapper.getSettingItemTextById(userSettingList.getItemid());
                if("成果".equals(text)){
                    // The answer value is used as a connection id. Every linked resource except
                    // types 6 and 7 is added to the achievement list, so a single answer can add
                    // several entries.
                    this.getResourceLibraryByItemValue(achievementList,schoolList,companyList,userSettingList.getItemvalue());
                }
                if("需求".equals(text)){
                    this.getResourceLibraryByItemValue(demandList,schoolList,companyList,userSettingList.getItemvalue());
                }
                if("专利".equals(text)){
                    this.getResourceLibraryByItemValue(patentList,schoolList,companyList,userSettingList.getItemvalue());
                }
                // identityType is read from this user's whole list before this loop, so the
                // position of the 身份类别 item does not matter.
                if("所属单位".equals(text)){
                    // Matches resources by exact title and node. For example, a 企业 user naming
                    // unit "X" adds every type-6 resource titled "X" in the node to companyList; a
                    // type-7 one is ignored because the identity does not match.
                    List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title",userSettingList.getItemvalue()).eq("comefrom",node));
                    for (Resourcelibrary resourcelibrary:resourcelibraryList){
                        if(resourcelibrary.getRestype().intValue() == 7 && "高校".equals(identityType)){
                            schoolList.add(resourcelibrary);
                        }
                        if(resourcelibrary.getRestype().intValue() == 6 && "企业".equals(identityType)){
                            companyList.add(resourcelibrary);
                        }
                    }
                }
            }
        });
        // Entries that are not Maps, or whose name matches none of the six labels, are left
        // unchanged. A matching Map gets its "list" key replaced by the collected list.
        statisticsList.forEach(sl->{
            if(sl instanceof Map){
                if("成果数".equals(((Map) sl).get("name"))){
                    ((Map) sl).put("list",achievementList);
                }
                if("需求数".equals(((Map) sl).get("name"))){
                    ((Map) sl).put("list",demandList);
                }
                if("专利数".equals(((Map) sl).get("name"))){
                    ((Map) sl).put("list",patentList);
                }
                if("高校数".equals(((Map) sl).get("name"))){
                    ((Map) sl).put("list",schoolList);
                }
                if("企业数".equals(((Map) sl).get("name"))){
                    ((Map) sl).put("list",companyList);
                }
                if("活动人数".equals(((Map) sl).get("name"))){
                    ((Map) sl).put("list",activityPeopleList);
                }
            }
        });
        // The same list passed in, changed in place, is returned.
        return statisticsList;
    }

    /**
     * Fills list in place with the resources linked to connId, skipping types 6 and 7, the
     * organisation resources counted through the unit answer instead. A blank connId adds nothing,
     * and schoolList and companyList are not touched.
     */
    public void getResourceLibraryByItemValue(List list,List schoolList,List companyList,String connId){
        if(StringUtils.isNotBlank(connId )){
            Set<Resourcelibrary> resourcelibraryList =resourcelibraryMapper.getResourceLibraryByConnId(connId);
            for (Resourcelibrary l:resourcelibraryList){
                if(l.getRestype().intValue() == 7 || l.getRestype().intValue() == 6){
                    continue;
                }
                list.add(l);
            }
        }
    }

}
