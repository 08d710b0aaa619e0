/*
 * Resolves dictionary entries (Typeentry) from the in-memory maps on Constant, with database
 * fallbacks, and uses them to drive the rest. Likes, follows, collects and comments are stored and
 * then pushed on to the target row's counters, its classification counters, the search index,
 * integral points, system messages and the track log. insertAuthority writes the Cloudauthority,
 * Rescloudauthority and AuthoGroupLk rows for a stored record, and other methods assemble section,
 * comment and display models. Much of this runs by reflection, so the objects passed in need
 * getters and setters named after their fields, such as getId, getTablename and getCreator.
 */
package cn.meltetia.ttc.service.impl.common;

import cn.meltetia.ttc.common.MyApplicationInit;
import cn.meltetia.ttc.common.PinYinUtil;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.config.SpringContextUtil;
import cn.meltetia.ttc.dao.AppversionSettingMapper;
import cn.meltetia.ttc.dao.AuthoGroupLkMapper;
import cn.meltetia.ttc.dao.CategoryMapper;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.CloudauthorityMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.ConstantCodeMapper;
import cn.meltetia.ttc.dao.InfoCommentMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.RegionsMapper;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysProtocolMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.AppversionSetting;
import cn.meltetia.ttc.entity.AuthoGroupLk;
import cn.meltetia.ttc.entity.Category;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.Cloudauthority;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.InfoComment;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.Regions;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysProtocol;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.model.ResourceChoice.ResourceChoiceModel;
import cn.meltetia.ttc.model.authority.AuthorityGroupModel;
import cn.meltetia.ttc.model.authority.AuthorityModel;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.IMRelationModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import cn.meltetia.ttc.model.information.InfoCommentModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.label.LabelModel;
import cn.meltetia.ttc.model.user.ClickRecordModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.ClassificationServiceImpl;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @Description: 公共添加删除
 */
@Service
public class CommonServiceImpl {
    private static final Logger log = LoggerFactory.getLogger(CommonServiceImpl.class);
    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;
    @Autowired
    private TypeentryMapper typeentryMapper;
    @Autowired
    private ClickRecordMapper clickRecordMapper;
    @Autowired
    private ResourceRepository resourceRepository;
    @Autowired
    private InfoCommentMapper infoCommentMapper;
    @Autowired
    private RescloudauthorityMapper rescloudauthorityMapper;
    @Autowired
    private CloudauthorityMapper cloudauthorityMapper;
    @Autowired
    private AuthoGroupLkMapper authoGroupLkMapper;
    @Autowired
    private YearMultipleoptionsSetupMapper yearMultipleoptionsSetupMapper;
    @Autowired
    private UserServiceImpl userService;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private PushIntegralServiceImpl pushIntegralService;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ClassificationServiceImpl classificationService;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private AppversionSettingMapper appversionSettingMapper;
    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private PageSettingMapper pageSettingMapper;
    /**
     * The bean's own proxy, injected into itself. The dictionary lookups in upsertClickRecord,
     * postCommnet and getLastAppversionSetting go through this reference rather than through this,
     * so any proxy behaviour Spring adds to the bean applies to those calls.
     */
    @Autowired
    private CommonServiceImpl commonServiceImpl;
    @Autowired
    private SystemMessageServiceImpl systemMessageService;
    @Autowired
    private SysProtocolMapper sysProtocolMapper;
    @Autowired
    private InfoPageServiceImpl infoPageService;
    @Autowired
    private RegionsMapper regionsMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;
    @Autowired
    private ConstantCodeMapper constantCodeMapper;
    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;
    @Autowired
    private TrackLogMapper trackLogMapper;
    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;
    /**
     * 根据字典类型查询字典
     * @param typename
     * @return
     */
    public List<Typeentry> getTypeEntryByTypeName(String typename){

        // Returns only active entries (isactive = 1), sorted by the sequece column. An unknown
        // typename gives an empty list, not null. This reaches the database on every call and does
        // not use the Constant caches.
        List<Typeentry> list = typeentryMapper.selectList(new EntityWrapper().eq("typename", typename).eq("isactive", 1).orderBy("sequece"));
        return list;
    }

    public LinkedHashMap<String,Class> getFiledName(Object o){
        // getDeclaredFields returns only the fields declared on the runtime class itself, so
        // inherited fields are absent, and reflection promises no particular order. The
        // LinkedHashMap only keeps whatever order that array has. Field names within one class are
        // unique, so no put here overwrites an earlier one.
        Field[] fields=o.getClass().getDeclaredFields();//获得属性
        String[] fieldNames=new String[fields.length];
        LinkedHashMap<String,Class> fieldHashMap = new LinkedHashMap<>();
        for(int i=0;i<fields.length;i++){
            fieldHashMap.put(fields[i].getName(),fields[i].getType());
        }
        return fieldHashMap;
    }

    public Typeentry getTypeEntryByTypeNameAndTcname(String typename,String tcname){

       // The cache key is the plain concatenation typename + tcname, so "ab"+"c" and "a"+"bc" both
       // read the key "abc". The first cached entry is returned when present. Otherwise the
       // database is queried, which also covers a table name that was never loaded into
       // Constant.typenametcnameMap.
       if(null != Constant.typenametcnameMap.get(typename+tcname) && null != Constant.typenametcnameMap.get(typename+tcname).get(0)){
           return Constant.typenametcnameMap.get(typename+tcname).get(0);
       }else {
           Typeentry typeentry = new Typeentry();
           typeentry.setTypename(typename);
           typeentry.setTcname(tcname);
           // selectOne matches on the non-null fields of the probe, here typename and tcname, and
           // yields null when no row matches. insertAuthority checks for that null before using
           // the entry.
           typeentry = typeentryMapper.selectOne(typeentry);
           return typeentry;
       }

    }

    public Typeentry getTypeEntryByParentidAndTcname(Integer parentid,String tcname){

        // Reads the cache only and has no database fallback, so a key missing from
        // Constant.parentidtcnameMap yields null. The key is the string form of parentid followed
        // by tcname: 12 and "abc" give "12abc", and a null parentid gives "null" followed by
        // tcname.
        return Constant.parentidtcnameMap.get(parentid+tcname);

    }

    public List<Typeentry> getTypeEntryByTypeNameAndTcnameList(String typename,String tcname){
        // Returns the cached list itself, or null when the key is missing. Unlike
        // getTypeEntryByTypeNameAndTcname, this never queries the database.
        List<Typeentry> list = Constant.typenametcnameMap.get(typename+tcname);

        return list;
    }

    public Typeentry  getTypeEntryByItemValue(Integer itemvalue){
        Typeentry typeentry = new Typeentry();
        // Reads the cache only, by itemvalue, and gives null when Constant.itemvalueMap has no
        // entry. clickOperate and updateClassification rely on this to turn a module or type code
        // into the entry whose tcname names the table.
        typeentry = Constant.itemvalueMap.get(itemvalue);

        return typeentry;
    }

    public List<Typeentry> getTypeEntryListByParentid(Integer parentid){
        // Reads straight from the database with no isactive filter and no ordering, so inactive
        // children are included and the rows come back in database order.
        // getObjectDefalutAuthority uses it to list the section entries under a table's entry.
        List<Typeentry> list = typeentryMapper.selectList(new EntityWrapper().eq("parentid", parentid));

        return list;
    }

    public List<Integer> getResourceDefaultFunctionType(long userid){

        List<Integer> functionTypeList = new ArrayList<>();

        return functionTypeList;
    }

    /**
     * 点赞操作
     * @param clickRecord
     * @return
     */
    public ResultModel upsertClickRecord(ClickRecord clickRecord){
        ResultModel resultModel = new ResultModel<>();
        // The trace message is derived from the click type as the caller sent it, before
        // getClickOperate rewrites that type. The message therefore reflects the original code,
        // such as 2616, rather than the normalised 2615.
        String message = Util.getTraceLogMessage(clickRecord.getClicktype());
        // This must run before the lookup below. It folds each paired cancel code into its base
        // type with status 2; for example, 2618 becomes clicktype 2617 with status 2. As a result
        // a user keeps one row per base type and target, and that row's status flips between 1 and
        // 2.
        getClickOperate(clickRecord);
        // Rows are keyed by target, module, user and the normalised click type. This list is read
        // before the write below, so its first element still holds the user's previous status,
        // which the counter logic compares against.
        List<ClickRecord> list = clickRecordMapper.selectList(new EntityWrapper().eq("targetid",clickRecord.getTargetid()).eq("moduleid",clickRecord.getModuleid()).eq("userid",clickRecord.getUserid()).eq("clicktype",clickRecord.getClicktype()));
        // The first action of this kind by this user on this target inserts a row. Any later
        // action updates every matching row in place with the record's fields, and that is how the
        // status toggles.
        if(list.size() == 0){
            clickRecordMapper.insert(clickRecord);
            resultModel.setMessage(message);
        }else{
            EntityWrapper<ClickRecord> ew = new EntityWrapper();
            ew.eq("targetid",clickRecord.getTargetid());
            ew.eq("moduleid",clickRecord.getModuleid());
            ew.eq("userid",clickRecord.getUserid());
            ew.eq("clicktype",clickRecord.getClicktype());
            clickRecordMapper.update(clickRecord,ew);
            resultModel.setMessage(message);
        }
        // The three branches handle the normalised types 2615 (like), 2617 (follow) and 2619
        // (collect). Any other type, such as 2628, only gets the row upsert and the track log.
        if(clickRecord.getClicktype() == 2615){
            //点赞操作
            String fieldname = "favourcount";
            // Moves the counter by +1 for status 1 and -1 for status 2, so an on/off pair leaves
            // the count unchanged. Example: favourcount 7, like gives 8, unlike gives 7 again.
            // A request that repeats the user's previous status leaves the counter as is.
            if(list.size() == 0 ? clickRecord.getStatus() == 1 : !Objects.equals(list.get(0).getStatus(), clickRecord.getStatus())){
                clickOperate(clickRecord.getTargetid(),clickRecord.getModuleid(),fieldname,clickRecord.getStatus() == 1 ? 1 : -1,clickRecord.getUserid());
            }

            // Integral is requested for every like request, whether it switches the like on or
            // off.
            pushIntegralService.addPushIntegralBynormal(clickRecord.getUserid(), clickRecord.getClicktype(), (float) 0.0);
        }else if(clickRecord.getClicktype() == 2617){
            //关注操作
            String fieldname = "focuscount";
            // Moves the counter by +1 for a follow and -1 for an unfollow; a request that repeats
            // the user's previous status leaves it as is.
            if(list.size() == 0 ? clickRecord.getStatus() == 1 : !Objects.equals(list.get(0).getStatus(), clickRecord.getStatus())){
                clickOperate(clickRecord.getTargetid(),clickRecord.getModuleid(),fieldname,clickRecord.getStatus() == 1 ? 1 : -1,clickRecord.getUserid());
            }

            // Only a follow (status 1) earns integral; an unfollow does not.
            if(clickRecord.getStatus() == 1){
                pushIntegralService.addPushIntegralBynormal(clickRecord.getUserid(), clickRecord.getClicktype(), (float) 0.0);
            }
        }else if(clickRecord.getClicktype() == 2619){
            //收藏
            if(clickRecord.getModuleid() == 30001){
                // Only collects in module 30001 touch the search index. The resource row is loaded
                // to get its id and restype, which together locate the indexed document.
                Resourcelibrary resourcelibrary =  resourcelibraryMapper.selectById(clickRecord.getTargetid());
                if(resourcelibrary != null) {
                    ElasticSearchTTCModel ttcModel = resourceRepository.queryByUniqueAndType(String.valueOf(resourcelibrary.getId()), String.valueOf(resourcelibrary.getRestype()));
                    if(ttcModel != null){
                        // Lists every click row with status 1 on this target in this module,
                        // across all users, so by5 is rebuilt in full each time rather than
                        // patched. For example, users 5 and 9 holding such rows give by5 "5,9" or
                        // "9,5", since Collectors.toSet fixes no order.
                        List<ClickRecord> clickRecordList = clickRecordMapper.selectList(new EntityWrapper().eq("moduleid",clickRecord.getModuleid()).eq("status",1).eq("targetid",clickRecord.getTargetid()));
                        if(clickRecordList != null && clickRecordList.size() > 0) {
                            // The Set removes duplicates, so a user with several status 1 rows
                            // appears once.
                            Set<Long> userset = clickRecordList.stream().map(c -> c.getUserid()).collect(Collectors.toSet());
                            String collect = StringUtils.join(userset.toArray(),",");
                            ttcModel.setBy5(collect);
                            resourceRepository.save(ttcModel);
                        }
                    }
                }
            }
            // Integral is requested for both a collect and an uncollect, in every module.
            pushIntegralService.addPushIntegralBynormal(clickRecord.getUserid(), clickRecord.getClicktype(), (float) 0.0);
        }
        // A like notification goes out only when no row existed before this call and the target id
        // is nonzero. Toggling an existing like off and on again sends nothing further. For
        // modules other than 30001 and 30003, the receiver passed is 0.
        if (clickRecord.getClicktype() == 2615  && clickRecord.getTargetid() != 0 && list.size() == 0) {
            Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, clickRecord.getTablename());
            SysMessage sysMessage = new SysMessage();
            sysMessage.setType(2615);
            sysMessage.setModuleType(typeentry.getItemvalue());
            sysMessage.setApplyinfo("");
            sysMessage.setTargetname("");
            sysMessage.setTargetid(clickRecord.getTargetid());
            systemMessageService.insertSysMessage(sysMessage, clickRecord.getUserid(), clickReceiver(clickRecord, 0));
        }else  if (clickRecord.getClicktype() == 2617 && clickRecord.getStatus() == 1){
            Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, clickRecord.getTablename());
            SysMessage sysMessage = new SysMessage();
            sysMessage.setType(2617);
            sysMessage.setModuleType(typeentry.getItemvalue());
            sysMessage.setApplyinfo("");
            sysMessage.setTargetname("");
            sysMessage.setTargetid(clickRecord.getTargetid());
            // For any module other than a resource or connection the target id itself is the receiver id.
            systemMessageService.insertSysMessage(sysMessage, clickRecord.getUserid(), clickReceiver(clickRecord, clickRecord.getTargetid()));
        }

        // Written on every call, whatever the click type or outcome, with the target id recorded
        // as a string.
        sysUsersInfoService.saveTrackLog("upsertClickRecord","点赞关注分享",16,0,clickRecord.getUserid(),Util.USER_COMEFROM, String.valueOf(clickRecord.getTargetid()),"",1);

        return resultModel;
    }

    /**
     * The creator of the resource (module 30001) or connection (module 30003) that the click targets,
     * 0 when that row is gone, and otherReceiver for any other module.
     */
    private long clickReceiver(ClickRecord clickRecord, long otherReceiver) {
        long reciverid = 0;
        if(clickRecord.getModuleid() == 30001){
            Resourcelibrary rl = resourcelibraryMapper.selectById(clickRecord.getTargetid());
            if(rl!= null ){
                reciverid = rl.getCreator();
            }
        }else if (clickRecord.getModuleid() == 30003){
            Connectioninfo conn = connectioninfoMapper.selectById(clickRecord.getTargetid());
            if(conn != null){
                reciverid = conn.getCreator();
            }
        }else{
            reciverid = otherReceiver;
        }
        return reciverid;
    }

    /**
     * Groups users into IMRelationModel buckets by an index key. Each UserModel in the argument is
     * modified in place before grouping, so the caller's objects carry the new key afterwards.
     */
    public List<IMRelationModel> transferUserList(List<UserModel> userlist){
        List<IMRelationModel>  relationlist = new ArrayList<>();
        userlist.forEach(l -> {
            // A non-empty username is keyed by its first character. English or Chinese letters go
            // through PinYinUtil.changeToGetShortPinYin, and anything else, such as a digit or
            // symbol, goes under "#". An empty username is replaced by the mobile number and also
            // keyed "#".
            if(l.getUsername().length() > 0) {
                String firstchar = l.getUsername().substring(0, 1);
                if (Util.isEnglish(firstchar) || Util.isChinese(firstchar)) {
                    l.setUserNamePinYin(PinYinUtil.changeToGetShortPinYin(firstchar));
                } else {
                    l.setUserNamePinYin("#");
                }
            }else{
                l.setUsername(l.getMobile());
                l.setUserNamePinYin("#");
            }
        });
        // groupingBy builds a hash map, so the buckets come out in hash order rather than
        // alphabetical order. Users keep their input order inside each bucket. groupingBy rejects
        // a null key, so every user must have been given a key above.
        Map<String,List<UserModel>> userMapper = userlist.stream().collect(Collectors.groupingBy(UserModel::getUserNamePinYin));
        userMapper.forEach((k,v) -> {
            IMRelationModel model = new IMRelationModel();
            model.setUserUpper(k);
            model.setUserlist(v);
            // Every bucket is given type 3.
            model.setType(3);
            relationlist.add(model);
        });
        return  relationlist;
    }

    /**
     * Folds the paired codes onto their base type. 2615, 2617, 2619 and 2628 get status 1 and keep
     * their type, while 2616, 2618 and 2620 become 2615, 2617 and 2619 with status 2. Any other
     * code keeps both its type and the caller's status. The record is changed in place and also
     * returned. A null click type throws NullPointerException when it is unboxed for comparison
     * with an int literal.
     */
    private ClickRecord getClickOperate(ClickRecord clickRecord){
        Integer click = clickRecord.getClicktype();
        if(click == 2615){
            clickRecord.setStatus(1);
        }else if(click == 2616){
            clickRecord.setStatus(2);
            clickRecord.setClicktype(2615);
        }else if(click == 2617){
            clickRecord.setStatus(1);
        }else if(click == 2618){
            clickRecord.setStatus(2);
            clickRecord.setClicktype(2617);
        }else if(click == 2619){
            clickRecord.setStatus(1);
        }else if(click == 2620){
            clickRecord.setStatus(2);
            clickRecord.setClicktype(2619);
        }else if(click == 2628){
            clickRecord.setStatus(1);
        }
        return clickRecord;
    }

    /**
     * 点赞关注异步请求
     * @param resourceid
     * @param type
     * @param fieldname
     * @param number
     * @param userid
     */
    @Async
    public void clickOperate(long resourceid,int type,String fieldname,int number,long userid){
        // The @Async proxy applies only when this is called through the Spring bean. The calls
        // from upsertClickRecord and postCommnet are plain this-calls, so they run synchronously
        // on the caller's thread. The entity class in cn.meltetia.ttc.entity and the mapper bean
        // name with a "Mapper" suffix are both derived from the tcname of the typeentry whose
        // itemvalue is type. Renaming a table entry, entity or mapper breaks this lookup.
        Typeentry typeentry = getTypeEntryByItemValue(type);
        // A missing entry or an empty tcname skips all of the work below, including the
        // classification and search index updates.
        if(typeentry != null && !typeentry.getTcname().equals("")){
            String entityname = Util.underline2Camel(typeentry.getTcname(),false);
            String beanname = Util.underline2Camel(typeentry.getTcname())+"Mapper";
            try {
                Class entity = Class.forName("cn.meltetia.ttc.entity."+entityname);
                Object entityInstance = entity.newInstance();
                Method setFieldCount = Util.getSetMethod(entity,fieldname);
                Method getFieldCount = Util.getGetMethod(entity,fieldname);
                // The entity's key setter is setUserid for type 30043 and setId otherwise. The key
                // is set on a new instance, which is then replaced by the row that selectById
                // reads below.
                Method setId = Util.getSetMethod(entity,type == 30043 ? "userid" : "id");
                setId.invoke(entityInstance,resourceid);
                Object beanMapper = SpringContextUtil.getBean(beanname);
                Class mapper = beanMapper.getClass();
                // Both methods are looked up on the mapper bean's runtime class. selectById is
                // found with getMethod and a Serializable parameter. updateById is found with
                // getDeclaredMethod and an Object parameter, so it must be declared on that class
                // itself, not only inherited.
                Method selectById = mapper.getMethod("selectById", Serializable.class);
                Method updateById = mapper.getDeclaredMethod("updateById", Object.class);

                // Performs a read-modify-write. The current row is loaded, number is added to its
                // counter, and the whole entity is written back by id. For example, commcount 4
                // with number 1 becomes 5, and favourcount 7 with number -1 becomes 6. The
                // getter's result is cast to Long, so the counter field must be a Long, and the
                // row must exist.
                entityInstance = selectById.invoke(beanMapper, resourceid);
                setFieldCount.invoke(entityInstance,(Long)getFieldCount.invoke(entityInstance) + number);
                updateById.invoke(beanMapper,entityInstance);

                // The classification counters then receive the same delta, under the same type
                // code.
                updateClassification(resourceid,type,number,fieldname);

                // The search document is found by resource id, and only visitcount is mirrored
                // there. It is incremented by one, with a null count read as 0. A document whose
                // unique is "0" is left alone.
                ElasticSearchTTCModel ttcModel = resouceChoiceService.getResourceByResourceId(resourceid);
                if(ttcModel != null && !"0".equals(ttcModel.getUnique()) && fieldname.equals("visitcount")){
                    ttcModel.setVisitcount((ttcModel.getVisitcount() == null ? 0 : ttcModel.getVisitcount()) + 1);
                    resourceRepository.save(ttcModel);
                }

            } catch (ClassNotFoundException e) {
                // Reflection and mapper failures are printed and swallowed, so the caller cannot
                // tell that a count failed, and the steps after the failing one are skipped.
                // Exceptions thrown inside the mapper arrive wrapped in InvocationTargetException.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 评论表插入
     * @return
     */
    public long postCommnet(InfoComment infoComment){
        // The comment row is inserted first. Its id is read after this insert, both as the message
        // target and as the return value.
        infoCommentMapper.insert(infoComment);

        //累加资源库评论量字段
        clickOperate(infoComment.getInfoid(), infoComment.getInfotype(),"commcount", 1,infoComment.getCreator());

        // Integral code 2614 is used for posting a comment, the same code used as the message type
        // below.
        pushIntegralService.addPushIntegralBynormal(infoComment.getCreator(), 2614, (float) 0.0);
        Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, infoComment.getTablename());
        SysMessage sysMessage = new SysMessage();
        sysMessage.setType(2614);
        sysMessage.setModuleType(typeentry.getItemvalue());
        sysMessage.setApplyinfo("");
        sysMessage.setTargetname("");
        sysMessage.setTargetid(infoComment.getId());
        long reciverid = 0;
        // Infotype 81 routes to the connection table. Every other infotype is looked up in
        // resourcelibrary by infoid. When the row is missing, the receiver stays 0.
        if(infoComment.getInfotype() != 81){
            Resourcelibrary rl = resourcelibraryMapper.selectById(infoComment.getInfoid());
            if(rl!= null){
                reciverid = rl.getCreator();
            }
        }else if (infoComment.getInfotype() == 81){
            Connectioninfo conn = connectioninfoMapper.selectById(infoComment.getInfoid());
            if(conn != null){
                reciverid = conn.getCreator();
            }
        }
        systemMessageService.insertSysMessage(sysMessage, infoComment.getCreator(), reciverid);
        // The track log records the commented info id, not the comment id.
        sysUsersInfoService.saveTrackLog("postCommnet","发表评论",14,0,infoComment.getCreator(),Util.USER_COMEFROM,String.valueOf(infoComment.getInfoid()),"",1);

        return infoComment.getId();
    }

    /**
     * 根据传入到入表记录添加资源权限
     */
    @Async
    @Transactional
    public void insertAuthority(Object object){
        // The object is read entirely through reflection and, depending on the branch, needs
        // getId, getTablename, getCreator, getAuthorityname, getIspublic, getAuthoritygroup,
        // getUserlist and getMap. A missing getter ends the method at that point through the catch
        // blocks below. A null object does nothing.
        if(object != null){
            try {

                Class objectClass = object.getClass();
                Method getId = objectClass.getMethod("getId");
                Object id = getId.invoke(object);
                // Records without a positive id are ignored. The id's string form is parsed, so an
                // id of 42 works whether it is held as an Integer, a Long or a String.
                if(id != null && Long.parseLong(id.toString()) > 0){
                    Method getTablename = objectClass.getMethod("getTablename");
                    Object tablename = getTablename.invoke(object);
                    Method getCreator = objectClass.getMethod("getCreator");
                    Object creator = getCreator.invoke(object);
                    Method getAuthorityname = objectClass.getMethod("getAuthorityname");
                    Object authorityname = getAuthorityname.invoke(object);

                    // Nothing is written without a creator. tablename is converted with toString,
                    // so it must be non-null once a creator is present.
                    if(creator != null){
                        Typeentry tabletypeentry = getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,tablename.toString());
                        Method getIspublic = objectClass.getMethod("getIspublic");
                        Object ispublic = getIspublic.invoke(object);
                        // An ispublic of 2 skips the record-level authority, and so does a table
                        // name with no dictionary entry. The section authorities from getMap below
                        // are still processed in both cases.
                        if(ispublic != null && Integer.parseInt(ispublic.toString()) != 2 && tabletypeentry != null){
                            //插入此资源的默认权限
                            Cloudauthority cloudauthority = new Cloudauthority();
                            cloudauthority.setAuthname(authorityname != null ? authorityname.toString() : "");
                            cloudauthority.setIspublic(Integer.parseInt(ispublic.toString()));
                            cloudauthority.setCreator(Long.parseLong(creator.toString()));
                            cloudauthority.setUpdater(Long.parseLong(creator.toString()));
                            // The Cloudauthority row is inserted first because its id becomes the
                            // cid that links the resource row and every group or user row below.
                            cloudauthorityMapper.insert(cloudauthority);
                            //资源实际权限关系保存
                            Rescloudauthority rescloudauthority = new Rescloudauthority();
                            rescloudauthority.setResid(Long.parseLong(id.toString()));
                            // For the record-level link, both restype and rescode are the table's
                            // itemvalue. Section links below keep that restype but put the section
                            // key in rescode, which is how the two kinds of link are told apart.
                            rescloudauthority.setRestype(Long.parseLong(tabletypeentry.getItemvalue().toString()));
                            rescloudauthority.setRescode(Long.parseLong(tabletypeentry.getItemvalue().toString()));
                            rescloudauthority.setCreator(Long.parseLong(creator.toString()));
                            rescloudauthority.setUpdater(Long.parseLong(creator.toString()));
                            rescloudauthority.setCid(cloudauthority.getId());
                            rescloudauthorityMapper.insert(rescloudauthority);
                            // The in-memory map in Constant is updated alongside the table, so
                            // lookups served from the cache see the new link without a reload.
                            MyApplicationInit.cacheAuthority(Constant.rescloudauthorityMap, rescloudauthority);
                            //插入组织或用户对应权限表
                            Method getAuthoritygroup = objectClass.getMethod("getAuthoritygroup");
                            Object authoritygroup = getAuthoritygroup.invoke(object);
                            if(authoritygroup != null){
                                // The getter's value is serialised to JSON and read back as
                                // AuthorityGroupModel entries, so any list shape with matching
                                // field names is accepted. Each group gets one row with gid set
                                // and userid 0.
                                List<AuthorityGroupModel> group = Util.fromJson2List(Util.toJson(authoritygroup),AuthorityGroupModel[].class);
                                group.forEach(g -> {
                                    AuthoGroupLk authoGroupLk = new AuthoGroupLk();
                                    authoGroupLk.setCid(cloudauthority.getId());
                                    authoGroupLk.setGid(g.getId());
                                    authoGroupLk.setUserid(0L);
                                    // typecode is derived from the record's ispublic, so all group
                                    // and user rows of this authority share it.
                                    authoGroupLk.setTypecode(Util.transferTypecode(Integer.parseInt(ispublic.toString())));
                                    authoGroupLk.setCreator(Long.parseLong(creator.toString()));
                                    authoGroupLk.setUpdater(Long.parseLong(creator.toString()));
                                    authoGroupLkMapper.insert(authoGroupLk);
                                });
                            }
                            //INNER权限对象处理
                            Method getUserlist = objectClass.getMethod("getUserlist");
                            Object userlist = getUserlist.invoke(object);
                            if(userlist != null){
                                // User rows mirror the group rows, with gid 0 and userid set.
                                List<UserModel> user = Util.fromJson2List(Util.toJson(userlist),UserModel[].class);
                                user.forEach(u -> {
                                    AuthoGroupLk authoGroupLk = new AuthoGroupLk();
                                    authoGroupLk.setCid(cloudauthority.getId());
                                    authoGroupLk.setGid(0L);
                                    authoGroupLk.setUserid(u.getUserid());
                                    authoGroupLk.setTypecode(Util.transferTypecode(Integer.parseInt(ispublic.toString())));
                                    authoGroupLk.setCreator(Long.parseLong(creator.toString()));
                                    authoGroupLk.setUpdater(Long.parseLong(creator.toString()));
                                    authoGroupLkMapper.insert(authoGroupLk);
                                });
                            }
                        }
                        //处理版块权限
                        Method m = objectClass.getMethod("getMap");
                        // getMap must return a Map from section itemvalue keys to per-section
                        // settings. Each value is converted to AuthorityModel through JSON, and
                        // each key is parsed as an int to find the section's dictionary entry. A
                        // non-Map value is ignored. getObjectDefalutAuthority produces exactly
                        // this shape.
                        Object objMap = m.invoke(object);
                        if(objMap != null && objMap instanceof Map){
                            Map map = (Map) objMap;
                            map.forEach((k,v) -> {
                                AuthorityModel authorityModel = Util.fromJson(Util.toJson(v),AuthorityModel.class);
                                Typeentry columntypeentry = getTypeEntryByItemValue(Integer.parseInt(k.toString()));
                                // A section is skipped when its settings are null, its key has no
                                // dictionary entry, or its ispublic is 2. Otherwise it gets its
                                // own Cloudauthority, named after the entry's itemkey.
                                if(authorityModel != null && columntypeentry != null && authorityModel.getIspublic() != 2){
                                    Cloudauthority cloudauthority5 = new Cloudauthority();
                                    cloudauthority5.setAuthname(columntypeentry.getItemkey());
                                    cloudauthority5.setIspublic(authorityModel.getIspublic());
                                    cloudauthority5.setCreator(Long.parseLong(creator.toString()));
                                    cloudauthority5.setUpdater(Long.parseLong(creator.toString()));
                                    cloudauthorityMapper.insert(cloudauthority5);

                                    Rescloudauthority rescloudauthority7 = new Rescloudauthority();
                                    rescloudauthority7.setResid(Long.parseLong(id.toString()));
                                    rescloudauthority7.setRestype(Long.parseLong(tabletypeentry.getItemvalue().toString()));
                                    // rescode holds the section key, so key "1234" gives rescode
                                    // 1234, while restype stays the table's itemvalue.
                                    rescloudauthority7.setRescode(Long.parseLong(k.toString()));
                                    rescloudauthority7.setCreator(Long.parseLong(creator.toString()));
                                    rescloudauthority7.setUpdater(Long.parseLong(creator.toString()));
                                    rescloudauthority7.setCid(cloudauthority5.getId());
                                    rescloudauthorityMapper.insert(rescloudauthority7);
                                    MyApplicationInit.cacheAuthority(Constant.rescloudauthorityMap, rescloudauthority7);

                                    // Group and user rows here take their typecode from the
                                    // section's ispublic rather than from the record's.
                                    if(authorityModel.getAuthoritygroup() != null){
                                        List<AuthorityGroupModel> group1 = authorityModel.getAuthoritygroup();
                                        group1.forEach(g -> {
                                            AuthoGroupLk authoGroupLk = new AuthoGroupLk();
                                            authoGroupLk.setCid(cloudauthority5.getId());
                                            authoGroupLk.setGid(g.getId());
                                            authoGroupLk.setUserid(0L);
                                            authoGroupLk.setTypecode(Util.transferTypecode(cloudauthority5.getIspublic()));
                                            authoGroupLk.setCreator(Long.parseLong(creator.toString()));
                                            authoGroupLk.setUpdater(Long.parseLong(creator.toString()));
                                            authoGroupLkMapper.insert(authoGroupLk);
                                        });
                                    }
                                    if(authorityModel.getUserlist() != null){
                                        List<UserModel> user1 = authorityModel.getUserlist();
                                        user1.forEach(u -> {
                                            AuthoGroupLk authoGroupLk = new AuthoGroupLk();
                                            authoGroupLk.setCid(cloudauthority5.getId());
                                            authoGroupLk.setGid(0L);
                                            authoGroupLk.setUserid(u.getUserid());
                                            authoGroupLk.setTypecode(Util.transferTypecode(cloudauthority5.getIspublic()));
                                            authoGroupLk.setCreator(Long.parseLong(creator.toString()));
                                            authoGroupLk.setUpdater(Long.parseLong(creator.toString()));
                                            authoGroupLkMapper.insert(authoGroupLk);
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (NoSuchMethodException e) {
                // Every exception ends here and is printed. Nothing is rethrown, so the method
                // always returns normally.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @param object
     * @param userid
     * @param name
     * @param node
     * @param pagecode
     * @param pagetype
     * @param innertype
     * @return 给model的infosection赋值，如果没有infosection数据的就直接返回Object 不做任何处理
     */
    public Object getObjectAuthorityShowCode(Object object,long userid,String name,String node,Integer pagecode,Integer pagetype,Integer innertype,boolean isres,Long... oid){
        // Fills the object's section model and typecodemap in place and returns the same object.
        // When the id is missing or not positive, the object comes back unchanged.
        List<AuthorityModel> list = new ArrayList<>();
        List<AuthoritySetupModel> setupModelList = new ArrayList<>();

        Map<Integer,List<AuthoritySetupModel>> typecodemap = new HashMap<>();
        try {
            Class objectClass = object.getClass();
            Method getId = objectClass.getMethod("getId");
            Object id = getId.invoke(object);
            Method getTablename = objectClass.getMethod("getTablename");
            Object tablename = getTablename.invoke(object);

            // Both setters are found through Util.getParentSetMethod, so the object's class must
            // expose typecodemap and infoSectionModel in the way that helper searches. The object
            // also needs getId and getTablename.
            Method setTypecodemap = Util.getParentSetMethod(objectClass,"typecodemap");
            Method setInfoSection = Util.getParentSetMethod(objectClass,"infoSectionModel");

            if(id != null && Long.parseLong(id.toString())>0){
                // Innertype 44 is handled as 8 for everything below, including the section model
                // and the setup entry.
                if(innertype == 44){
                    innertype =  8;
                }
                Typeentry  typeentry = getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,tablename.toString());
                // The section is built first, then its units are built from it and attached to it.
                // The table's itemvalue tells transferToInfoUnit which dictionary type the object
                // belongs to.
                InfoSectionModel sectionModel  = infoPageService.transferToInfoSection(object,node,pagecode, pagetype,innertype,isres,userid,Long.parseLong(id.toString()),oid);
                List<InfoUnitModel> unitlist = infoPageService.transferToInfoUnit(sectionModel,object, typeentry.getItemvalue(), pagecode, pagetype, innertype,isres,userid,Long.parseLong(id.toString()),node,oid);
                sectionModel.setUnitlist(unitlist);
                setInfoSection.invoke(object,sectionModel);

                AuthoritySetupModel authoritySetupModel = new AuthoritySetupModel();
                authoritySetupModel.setId(Long.parseLong(id.toString()));
                authoritySetupModel.setName(name);
                authoritySetupModel.setPagecode(pagecode);
                authoritySetupModel.setNode(node);
                authoritySetupModel.setInnertype(innertype);
                setupModelList.add(authoritySetupModel);
                // The map holds a single entry: the table's itemvalue mapped to a one-element list
                // describing this object. The same map instance is set on both the object and the
                // section, so a change through one shows through the other.
                typecodemap.put(typeentry.getItemvalue(),setupModelList);
                setTypecodemap.invoke(object,typecodemap);
                sectionModel.setTypecodemap(typecodemap);

            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return object;
    }

    public List<InfoCommentModel> getInfoCommentModelList(Integer mode,long infoid,String infotype,Integer sortkey,String sorttype,Integer moduleid,Integer userid){
        List<InfoComment> infoCommentList = new ArrayList<>();
        // Mode 1 returns the top-level comments (parentid 0) of the given infotype. Mode 2 returns
        // every comment on infoid, including replies and all infotypes. Any other mode returns an
        // empty list. Both modes sort newest first by createtime.
        if(mode == 1){
            infoCommentList = infoCommentMapper.selectList(new EntityWrapper().eq("infoid", infoid).eq("infotype",infotype).eq("parentid",0).orderBy("createtime",false) );
        }else if(mode == 2){
            infoCommentList = infoCommentMapper.selectList(new EntityWrapper().eq("infoid", infoid).orderBy("createtime", false));
        }
        List<InfoCommentModel> infoCommentModelList = new ArrayList<>();
        if(infoCommentList != null && infoCommentList.size() > 0){
            infoCommentList.forEach(u -> {
                InfoCommentModel infoCommentModel = new InfoCommentModel();
                Util.fatherToChild(u,infoCommentModel);
                UserModel userModel = userService.getUserBaseInfo(infoCommentModel.getCreator());
                if(userModel != null){
                    infoCommentModel.setCreatorModel(userModel);
                }
                // For each comment, the requesting user's click rows on that comment id in
                // moduleid are read, one query per comment. favour becomes true if any of them is
                // a like (2615) with status 1.
                List<ClickRecord> userClick = clickRecordMapper.selectList(new EntityWrapper().eq("targetid",u.getId()).eq("moduleid",moduleid).eq("userid",userid));
                if(userClick != null && userClick.size() > 0){
                    userClick.forEach(userclick -> {
                        if(userclick.getClicktype()== 2615 && userclick.getStatus() == 1){
                            infoCommentModel.setFavour(true);
                        }
                    });
                }

                infoCommentModelList.add(infoCommentModel);
            });
        }
        return infoCommentModelList;
    }

    public List<InfoCommentModel> getInfoReplyCommentModelList(Integer id){

        // Returns direct replies only (parentid equals id), sorted by updatetime rather than
        // createtime, and without the favour flag that getInfoCommentModelList sets.
        List<InfoComment> infoCommentList = infoCommentMapper.selectList(new EntityWrapper().eq("parentid", id).orderBy("updatetime", false) );
        List<InfoCommentModel> infoCommentModelList = new ArrayList<>();
        if(infoCommentList != null && infoCommentList.size() > 0){
            infoCommentList.forEach(u -> {
                InfoCommentModel infoCommentModel = new InfoCommentModel();
                Util.fatherToChild(u,infoCommentModel);
                UserModel userModel = userService.getUserBaseInfo(infoCommentModel.getCreator());
                if(userModel != null){
                    infoCommentModel.setCreatorModel(userModel);
                }

                infoCommentModelList.add(infoCommentModel);
            });
        }
        return infoCommentModelList;
    }

    public BaseInfoModel getInfoModelByCommentId(long commentid,int module_type){
        BaseInfoModel  infoModel = new BaseInfoModel();
        // Module 30003 reads connection info and module 30001 reads resource info, both by comment
        // id through dedicated mapper queries. Whatever the mapper returns replaces the empty
        // model. Any other module gets the empty BaseInfoModel.
        if(module_type == 30003){
            infoModel = infoCommentMapper.getConnInfoModelByCommentId(commentid);
        }else if(module_type == 30001){
            infoModel = infoCommentMapper.getResourceInfoModelByCommentId(commentid);
        }
        return infoModel;
    }
    public BaseInfoModel getInfoModelByInfoId(long infoid,int module_type){
        // The empty model is returned as is when the module is neither 30003 nor 30001 or when the
        // row does not exist. Callers then get a model with infoid and title unset rather than a
        // null model.
        BaseInfoModel  infoModel = new BaseInfoModel();
        if(module_type == 30003){
            Connectioninfo connectioninfo = connectioninfoMapper.selectById(infoid);
            if(connectioninfo != null){
                infoModel.setInfoid(connectioninfo.getId());
                infoModel.setTitle(connectioninfo.getTitle());
            }
        }else if(module_type == 30001){
            Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(infoid);
            if(resourcelibrary != null){
                infoModel.setInfoid(resourcelibrary.getId());
                infoModel.setTitle(resourcelibrary.getTitle());
            }
        }
        return infoModel;
    }

    public List<YearMultipleoptionsSetup> getYearMultiSetupList(Integer type){
        // Returns the active setups of one setuptype, sorted by the sort column.
        List<YearMultipleoptionsSetup> yearMultipleoptionsSetupList = yearMultipleoptionsSetupMapper.selectList(new EntityWrapper().eq("setuptype",type).eq("isactive",1).orderBy("sort"));
        return yearMultipleoptionsSetupList;
    }

    public YearMultipleoptionsSetup getYearMultiSetupById(Long id){
        YearMultipleoptionsSetup yearMultipleoptionsSetup = yearMultipleoptionsSetupMapper.selectById(id);
        return yearMultipleoptionsSetup;
    }

    public List<Node> getNodeByKeyword(long userid,String keyword){
        // The keyword is wrapped as "%keyword%" for a LIKE match, so % or _ inside it act as SQL
        // wildcards, and a null keyword searches for the text "null". The JSON round trip below
        // returns fresh Node copies built from the mapper's rows.
        List<Node> nodelist = nodeMapper.getByKeyword(userid, "%" + keyword + "%");
        List<Node> list = Util.fromJson2List(Util.toJson(nodelist), Node[].class);
        return list;
    }

   public Node getNodeById(String node){
       // Every call loads all nodes and indexes them by id. toMap throws IllegalStateException if
       // two nodes share an id, and an unknown id gives null.
       List<Node> nodelist = nodeMapper.getAllNode();
       Map<String,Node> map = nodelist.stream().collect(Collectors.toMap(Node::getId,t -> t));
       Node nodemode = map.get(node);
       return nodemode;
   }

    public Map<String,Object> getObjectDefalutAuthority(String tablename,long userid){
        // The table's dictionary entry must exist, because its itemvalue is the parent of the
        // section entries scanned below.
        Typeentry typeentry = getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,tablename);
        List<Typeentry> columnlist = getTypeEntryListByParentid(typeentry.getItemvalue());
        Map<String,Object> map = new HashMap<>();
        columnlist.forEach(c ->{
           // Only sections whose entry has ispublic 0 get a default, keyed by the itemvalue as a
           // string; for example, itemvalue 1234 gives key "1234". This is the Map shape
           // insertAuthority reads from getMap, where the key is parsed back to an int.
           if(c.getIspublic() == 0){
               AuthorityModel authorityModel = new AuthorityModel<>();
               authorityModel.setIspublic(c.getIspublic());
               map.put(c.getItemvalue().toString(),authorityModel);
           }
        });
        return map;
    }


    public void hiddenObject(Object object,String f){
        try {
            // f arrives in underscore form and is turned into the field name by underline2Camel
            // with true. The value set depends on the field's declared type: "" for String, the
            // current time for Date, zero for the numeric types and false for boolean. Any other
            // type is only reported on stdout and left as it is.
            String fieldname = Util.underline2Camel(f,true);
            Class objectClass = object.getClass();
            Method setField = null;
            Field field = null;

            //首先从直接下级查找
            setField = Util.getSetMethod(objectClass, fieldname);
            // When the class has no setter of its own, the setter comes from
            // Util.getParentSetMethod and the field from the direct superclass only. A field
            // declared two levels up therefore fails with NoSuchFieldException, which is printed.
            if (setField == null) {
                setField = Util.getParentSetMethod(objectClass, fieldname);
                field = objectClass.getSuperclass().getDeclaredField(fieldname);
            }
            if (field == null) {
                field = objectClass.getDeclaredField(fieldname);
            }
            // Long, Double, Float and Boolean are compared case-insensitively, so the primitive
            // forms long, double, float and boolean match too. int is listed explicitly beside
            // Integer.
            String fieldType = field.getType().getSimpleName();
            if ("String".equals(fieldType)) {
                setField.invoke(object, "");
            } else if ("Date".equals(fieldType)) {
                setField.invoke(object, new Date());
            } else if ("Integer".equals(fieldType) || "int".equals(fieldType)) {
                setField.invoke(object, 0);
            } else if ("Long".equalsIgnoreCase(fieldType)) {
                setField.invoke(object, 0L);
            } else if ("Double".equalsIgnoreCase(fieldType)) {
                setField.invoke(object, 0.0);
            } else if ("Float".equalsIgnoreCase(fieldType)) {
                setField.invoke(object, 0f);
            } else if ("Boolean".equalsIgnoreCase(fieldType) || "boolean".equalsIgnoreCase(fieldType)) {
                setField.invoke(object, false);
            } else {
                System.out.println("not supper type" + fieldType);
            }
        }catch (IllegalAccessException e){
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }


    /**
     *
     * @param object
     * @param f 字段名
     * @param toggle
     * @param camel 传入false时按下划线转驼峰处理字段名
     * @return 0表示字段值默认 1表示改字段有实际意义
     */
    public static int judgeFiledLength(Object object,String f,Integer toggle,boolean... camel){
        // Returns 1 when the field holds a meaningful value and 0 otherwise. When camel is passed
        // as false, f is an underscore name converted by underline2Camel: false gives the getter
        // suffix and true gives the field name. Otherwise f is already the field name, and
        // Util.upperHeadChar builds the getter suffix.
        int result = 0;
        try {

	        String getfieldname = "";
	        String fieldname = "";
	        if (camel.length != 0 && camel[0] == false) {
		        getfieldname = Util.underline2Camel(f, false);
		        fieldname = Util.underline2Camel(f, true);
	        }else {
		        getfieldname = Util.upperHeadChar(f, 1);
		        fieldname = f;
	        }
            Class objectClass = object.getClass();
            Method getTcname = objectClass.getMethod("get"+getfieldname);
            Object tcname = getTcname.invoke(object);
            Field field = null;

            //首先从直接下级查找
            try {
                // The field is looked up on the class and, if absent, on the direct superclass. A
                // field declared further up ends in NoSuchFieldException, which is printed, and
                // the result stays 0.
                field = objectClass.getDeclaredField(fieldname);
            } catch (NoSuchFieldException e) {
                field = null;
            }
            if(field == null){
               field =  objectClass.getSuperclass().getDeclaredField(fieldname);
            }
            // The rules depend on the declared type. A String counts when it is not blank after
            // trim. A Long, Double or Float counts when it is non-null and nonzero. A Date counts
            // when it is non-null. An Integer or int counts when it is nonzero, and a null or zero
            // value still counts when toggle is not 0; for example, an Integer holding 0 yields 1
            // with toggle 1 and 0 with toggle 0. Any other type, such as Boolean, yields 0.
            String fieldType = field.getType().getSimpleName();
            if("String".equals(fieldType)){
                if(tcname == null || tcname.toString().trim().length() == 0){
                    result = 0;
                }else {
                    result = 1;
                }
            }else if("Integer".equals(fieldType) || "int".equals(fieldType)){
                if(tcname == null || Integer.parseInt(tcname.toString()) == 0){
                    if(toggle == 0){
                        result = 0;
                    }else {
                        result = 1;
                    }
                }else {
                    result = 1;
                }
            }else if("Long".equalsIgnoreCase(fieldType)){
                if(tcname == null || Long.parseLong(tcname.toString()) == 0){
                    result = 0;
                }else{
                    result = 1;
                }
            }else if("Double".equalsIgnoreCase(fieldType)){
                if(tcname == null || Double.valueOf(tcname.toString()) == 0){
                    result = 0;
                }else{
                    result = 1;
                }
            }else if("Float".equalsIgnoreCase(fieldType)){
                if(tcname == null || Float.parseFloat(tcname.toString()) == 0){
                    result = 0;
                }else{
                    result = 1;
                }
            }else if("Date".equalsIgnoreCase(fieldType)){
                if(tcname == null){
                    result = 0;
                }else{
                    result = 1;
                }
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return result;
    }

	public static String getFiledValue(Object object,String f ){
		Object value = null;
		try {
			// The getter name is "get" plus Util.upperHeadChar(f, 1), so f must be the Java field
			// name. The result is the value's toString, or "" when the value is null or the getter
			// cannot be found or invoked; for example, a Long 12 gives "12".
			String getfieldname = Util.upperHeadChar(f, 1);
			Class objectClass = object.getClass();
			Method getValue = objectClass.getMethod("get"+getfieldname);
			value = getValue.invoke(object);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return value != null ? value.toString() : "";
	}

    /**
     * 个人中心我的收藏
     * @param userid
     * @param moduleid
     * @param pagenum
     * @return
     */
    public ResultModel getMyCollect(long userid,int moduleid,int pagenum)
    {
        ResultModel resultModel = new ResultModel<>();
        // Pages hold 15 records. The records and the total come from two custom queries with click
        // type 2619, the normalised collect type that getClickOperate produces.
        Page<ClickRecord> page = new Page<>(pagenum, 15);
        page.setRecords(clickRecordMapper.getMyCollect(page, userid,moduleid,2619));
        page.setTotal(clickRecordMapper.getMyCollectCount(userid, moduleid,2619));
        List<ClickRecord> recordList = page.getRecords();
        List<ClickRecordModel> recordModelList = new ArrayList<>();
        recordList.forEach(r -> {
            ClickRecordModel model = new ClickRecordModel();
            Util.fatherToChild(r,model);
            // Each collect is enriched from its target. Module 30001 reads resourcelibrary and
            // sets pagecode 1000001, and module 30003 reads connectioninfo and sets pagecode
            // 1000002. For any other module, or a missing row, the model keeps only the fields
            // copied from the click record.
            if(r.getModuleid() == 30001){
                Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(r.getTargetid());
                if(resourcelibrary != null){
                    UserModel userModel = userService.getUserBaseInfo(resourcelibrary.getCreator());
                    model.setUserModel(userModel);
                    model.setName(resourcelibrary.getTitle());
                    model.setCreatetime(resourcelibrary.getCreatetime());
                    model.setCommcount(resourcelibrary.getCommcount());
                    model.setFavourcount(resourcelibrary.getFavourcount());
                    model.setFocuscount(resourcelibrary.getFocuscount());
                    model.setVisitcount(resourcelibrary.getVisitcount());
                    model.setLogo(resourcelibrary.getLogo());
                    model.setType(resourcelibrary.getRestype());
                    model.setComefrom(resourcelibrary.getComefrom());
                    model.setPagecode(1000001);
                }
            }else if(r.getModuleid() == 30003){
                Connectioninfo connectioninfo = connectioninfoMapper.selectById(r.getTargetid());
                if(connectioninfo != null){
                    UserModel userModel = userService.getUserBaseInfo(connectioninfo.getCreator());
                    model.setUserModel(userModel);
                    model.setName(connectioninfo.getTitle());
                    model.setCreatetime(connectioninfo.getConntime());
                    model.setCommcount(connectioninfo.getCommcount());
                    model.setFavourcount(connectioninfo.getFavourcount());
                    model.setFocuscount(connectioninfo.getFocuscount());
                    model.setVisitcount(connectioninfo.getVisitcount());
                    model.setLogo(connectioninfo.getOrglogo());
                    model.setComefrom(connectioninfo.getNode());
                    model.setPagecode(1000002);
                }
            }
            recordModelList.add(model);
        });
        resultModel.setData(recordModelList);
        PageModel pageModel = new PageModel();
        // getPages is derived from the total and the page size, rounded up: 31 records at 15 per
        // page give 3 pages.
        pageModel.setTotalPage((int) page.getPages());
        pageModel.setTotalCount(page.getTotal());
        pageModel.setCurrentPage(pagenum);
        resultModel.setPage(pageModel);

        return resultModel;
    }

    public AppversionSetting getLastAppversionSetting(String versionno,int devicetype,long userid){
        // When a setting is found, the status returned is the setting's type. When none is found,
        // a new setting with status 0 is returned, so callers never receive null.
        AppversionSetting appversionSetting = appversionSettingMapper.getLastAppVersionSetting(versionno,devicetype,userid);

        if(appversionSetting != null) {
            Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, appversionSetting.getTablename());
            SysMessage sysMessage = new SysMessage();
            sysMessage.setType(2642);
            sysMessage.setModuleType(typeentry != null ? typeentry.getItemvalue() : 0);
            sysMessage.setApplyinfo("");
            sysMessage.setTargetid(appversionSetting.getId());
            sysMessage.setTargetname(appversionSetting.getVersion());
            appversionSetting.setStatus(appversionSetting.getType());
        }else{
            appversionSetting = new AppversionSetting();
            appversionSetting.setStatus(0);
        }
        return appversionSetting;
    }

    public AppversionSetting getAppVersionByType(String versionno,int devicetype){

        // Passes straight through to the mapper, with no caching or default value.
        AppversionSetting appversionSetting = appversionSettingMapper.getAppVersionByType(versionno,devicetype);

        return appversionSetting;
    }

    public void updateClassification(long resourceid,int type,int number,String fieldname){
        try{
            Typeentry typeentry = getTypeEntryByItemValue(type);
            // For the resourcelibrary table, the relations are found through the resource's
            // restype. Each relation's claid is then resolved to the ConinfoClassification with
            // that moduleid and parentid before counting. For any other type, the relations are
            // looked up with the type itself and each claid is counted directly. Either way,
            // upsertClassClick receives the same delta and field name.
            if(typeentry != null && typeentry.getTcname().equals("resourcelibrary")){
                Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourceid);
                // The resource row must exist. A missing row ends in an exception, which the catch
                // below prints.
                List<Resourceclassrelation> list = classificationService.getConinfoClassificationByResidAndType(resourceid, resourcelibrary.getRestype());
                if(list != null && list.size() > 0){
                    list.forEach(l ->{
                        ConinfoClassification classification = new ConinfoClassification();
                        classification.setModuleid(resourcelibrary.getRestype());
                        classification.setParentid(l.getClaid());
                        // selectOne returns null when no classification matches, and that relation
                        // is then skipped.
                        classification = coninfoClassificationMapper.selectOne(classification);
                        if(classification != null){
                            classificationService.upsertClassClick(classification.getId(),number,fieldname);
                        }
                    });
                }
            }else{
                List<Resourceclassrelation> list = classificationService.getConinfoClassificationByResidAndType(resourceid, type);
                if(list != null && list.size() > 0){
                    list.forEach(l ->{
                        classificationService.upsertClassClick(l.getClaid(),number,fieldname);
                    });

                }
            }
        }catch (Exception e){
            // Any failure is printed and swallowed, so clickOperate goes on to the search index
            // step even when classification counting failed.
            e.printStackTrace();
        }
    }

    public boolean effectManager(long userid,long oid,long sourceuserid){
        boolean result = false;
        // Matching ids give true at once. Otherwise the result is whether judgeUserInOrg reports
        // sourceuserid as a member of oid.
        if(userid == sourceuserid){
            result = true;
        }else {
            if( sysUsersInfoService.judgeUserInOrg(sourceuserid, oid)){
                result = true;
            }
        }
        return result;
    }

    /**
     * 将两个map合并，目标在前追加在后
     * @return
     */
    public synchronized Map<Integer,List<AuthoritySetupModel>> mapCombine(Map<Integer,List<AuthoritySetupModel>> target, Map<Integer,List<AuthoritySetupModel>> plus){
        // Mutates and returns target. For a key in both maps, plus's list is appended in place to
        // target's list. A key found only in plus is added with plus's own list instance, so
        // target and plus then share that list. For example, target {1:[a]} with plus {1:[b],
        // 2:[c]} gives {1:[a,b], 2:[c]}. synchronized locks this bean, so calls to this method are
        // serialised with each other only.
        plus.forEach((k,v) -> {
            if(target.containsKey(k)){
                List<AuthoritySetupModel> list = v;
                List<AuthoritySetupModel> targetlist = target.get(k);
                targetlist.addAll(list);
                target.put(k,targetlist);
            }else {
                target.put(k,v);
            }

        });
        return target;
    }





    public Category getCategoryByCode(String code){
        Category category = new Category();
        category.setCode(code);
        // selectOne matches on code alone and gives null when no category has that code.
        category = categoryMapper.selectOne(category);
        return category;
    }

    public ResourceChoiceModel getCategoryByNode(String node,String dictionary){
        List<LabelIntelligentCommonInfo> labelIntelligentCommonInfo =new ArrayList<>();
        // For the "category" dictionary, only top-level entries (parentid 0) are read. For any
        // other dictionary, all entries with that by1 value are read, whatever their parentid. In
        // both cases, a node with no entries falls back to the rows stored under node 0.
        if(dictionary.equals("category")){
            labelIntelligentCommonInfo = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1",dictionary).eq("parentid",0).eq("node",node));
            if(labelIntelligentCommonInfo.size() == 0){
                labelIntelligentCommonInfo = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1",dictionary).eq("parentid",0).eq("node",0));
            }
        }else {
            labelIntelligentCommonInfo = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1",dictionary).eq("node",node));
            if(labelIntelligentCommonInfo.size() == 0){
                labelIntelligentCommonInfo = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1",dictionary).eq("node",0));
            }
        }
        List<LabelModel> list = new ArrayList<>();
        // Each row becomes a label, with code as the key and name as the display name, in query
        // order.
        labelIntelligentCommonInfo.forEach(l ->{
            LabelModel labelModel = new LabelModel();
            labelModel.setLabelKey(l.getCode());
            labelModel.setLabelName(l.getName());
            list.add(labelModel);
        });
        ResourceChoiceModel resourceChoiceModel = new ResourceChoiceModel();
        resourceChoiceModel.setItems(list);
        return resourceChoiceModel;
    }

    public String  resetContentByDictionary(Integer type,String content){
        String  result = "";
        // Turns stored content into display text according to type, and any type not listed
        // returns "". For 30050 the content is a comma-separated list. Numeric parts are looked up
        // as Typeentry itemvalues and replaced by their itemkey, while unknown numbers and
        // non-numeric parts are kept as they are; for example, "12,x" becomes the itemkey of 12
        // followed by ",x".
        if(type == 30050){
            String[] c = content.split(",");
            for(int i = 0;i<c.length;i++){
                if(Util.isNumeric(c[i])){
                    Typeentry typeentry = new Typeentry();
                    typeentry.setItemvalue(Integer.valueOf(c[i]));
                    typeentry =  typeentryMapper.selectOne(typeentry);
                    if(typeentry != null){
                        result += typeentry.getItemkey() + ",";
                    }else {
                        result += c[i] + ",";
                    }

                }else{
                    result += c[i] + ",";
                }
            }
            // Removes the comma that follows the last part. An empty result stays empty.
            result = result.length() > 0 ? result.substring(0,result.length() - 1) : "";
        }else if(type == 30068){
            String[] c = content.split(",");

            for(int i = 0;i<c.length;i++){
                // Parts equal to "0" and codes with no category are dropped, so "0,a" yields only
                // the name of category a.
                if(c[i].equals("0")){
                }else {
                    Category category = new Category();
                    category.setCode(c[i]);
                    category = categoryMapper.selectOne(category);
                    if(category != null){
                        result += category.getName() + ",";
                    }
                }

            }
            result = result.length() > 0 ? result.substring(0,result.length() - 1) : "";
        }else if(type == 30051){
            // A content of exactly "0" yields an empty result. Otherwise each part is parsed as a
            // setup id, so a non-numeric part throws NumberFormatException, and unknown ids are
            // dropped.
            if(!"0".equals(content)){
                String[] c = content.split(",");
                for(int i = 0;i<c.length;i++){
                    YearMultipleoptionsSetup yearMultipleoptionsSetup = new YearMultipleoptionsSetup();
                    yearMultipleoptionsSetup.setId(Long.parseLong(c[i]));
                    yearMultipleoptionsSetup = yearMultipleoptionsSetupMapper.selectOne(yearMultipleoptionsSetup);
                    if(yearMultipleoptionsSetup != null){
                        result += yearMultipleoptionsSetup.getSetupname() + ",";
                    }
                }
                result = result.length() > 0 ? result.substring(0,result.length() - 1) : "";
            }
        }else if(type == 30030){
            // The content must be a single numeric organisation id; an unknown id gives "".
            OrganizationInfo organizationInfo = organizationInfoMapper.selectById(Long.parseLong(content));
            result =  organizationInfo != null ? organizationInfo.getName() : "";
        }else if(type == 30090){
            // Type 30090 returns the content unchanged.
            result = content;
        }else if(type == 30094){
            // The content must be a single numeric task id; an unknown id gives "".
            SysUsersTaskInfo taskInfo =  sysUsersTaskInfoMapper.selectById(Long.parseLong(content));
            result =  taskInfo != null ? taskInfo.getProjectname() : "";
        }
        return result;
    }

    /**
     * 获取最新协议
     * @param ptype
     * @param node
     * @param userid
     * @return
     */
    public SysProtocol getLastProtocol(int ptype,String node,long userid){

        SysProtocol sysProtocol = sysProtocolMapper.getLastProtocol(ptype, node,userid);

        return sysProtocol;
    }

    public List<Regions> getRegionsListByParentid(String parentid){

        // Returns the children of one region, sorted by id, with parentid compared as given.
        List<Regions> list = regionsMapper.selectList(new EntityWrapper().eq("parentid", parentid).orderBy("id"));

        return list;
    }

    public List<LabelIntelligentCommonInfo> getCommonLabelInfoList(String parentid,String node){
        List<LabelIntelligentCommonInfo> list = new ArrayList<>();

        // A parentid of "0" reads the top-level category entries. Any other parentid is used as
        // the by1 value, so it names a dictionary rather than a parent row. Both cases fall back
        // to the node 0 entries when the node has none, as getCategoryByNode does.
        if("0".equals(parentid)){
            list = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", parentid).eq("by1", "category").eq("node", node).orderBy("id"));
            if(list.size() == 0){
                list = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("parentid", parentid).eq("by1", "category").eq("node", 0).orderBy("id"));
            }
        }else{
            list = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1", parentid).eq("node", node).orderBy("id"));
            if(list.size() == 0){
                list = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper().eq("by1", parentid).eq("node", 0).orderBy("id"));
            }
        }
        return list;
    }

    /**
     * 按页面设置整理版块，缺少的版块用默认版块补齐
     * @param sectionModelList
     * @param  pagecode
     * @param  node
     * @return
     */
    public List<InfoSectionModel> resetInfoSectionByPageCode(List<InfoSectionModel> sectionModelList,long pagecode,String node){
        List<InfoSectionModel> list = new ArrayList<>();
        try {
            // Reads the page's top-level section settings and copies them through JSON, so the
            // work below uses fresh PageSetting objects.
            List<PageSetting> searchlist = pageSettingMapper.getPageSettingSectionList(pagecode,node);
            List<PageSetting>  pageSettingSectionList = Util.fromJson2List(Util.toJson(searchlist),PageSetting[].class);

            pageSettingSectionList.forEach(p -> {
                sectionModelList.forEach(s -> {
                    // A section matches a setting when its itemvalue equals the setting's restype
                    // and its innertype equals the setting's resinnertype. Each match is
                    // deep-copied through JSON and appended, so the result follows the
                    // page-setting order, not the order of sectionModelList. For example, settings
                    // (5,1),(7,0) with sections (7,0),(5,1) give copies in the order (5,1),(7,0).
                    if(p.getRestype().longValue() == s.getItemvalue().intValue() && p.getResinnertype().longValue() == s.getInnertype().intValue() ){
                        list.add(Util.fromJson(Util.toJson(s),InfoSectionModel.class));
                    }
                });
                // When no section in the result so far has this pair, the page's default section
                // from infoPageService.getInfoSection is appended in its place.
                List<InfoSectionModel>  judgelist = list.stream().filter(l -> l.getItemvalue().intValue() == p.getRestype().longValue() && l.getInnertype().intValue() == p.getResinnertype().longValue()).collect(Collectors.toList());
                if(judgelist.size() == 0){
                    InfoSectionModel defaultSection = infoPageService.getInfoSection(node, (int) pagecode, (int) p.getRestype().longValue(), (int) p.getResinnertype().longValue());
                    list.add(defaultSection);
                }

            });

            list.forEach(l ->{
                // Sub-section settings are read per section, by its itemvalue. Matching
                // sub-sections are taken from the original sectionModelList as they are, not
                // copied, and a default is used when none match.
                List<PageSetting> subsearchlist = pageSettingMapper.getPageSettingSubSectoinListByParenttype(pagecode,node,l.getItemvalue());
                List<PageSetting> subSectionList = Util.fromJson2List(Util.toJson(subsearchlist),PageSetting[].class);

                subSectionList.forEach(subs -> {
                    List<InfoSectionModel> subItemslist = new ArrayList<>();
                    sectionModelList.forEach(s -> {
                        if(subs.getRestype().longValue() == s.getItemvalue().intValue() && subs.getResinnertype().longValue() == s.getInnertype().intValue() ){
                            subItemslist.add(s);
                        }
                    });
                    if(subItemslist.size() == 0){
                        InfoSectionModel defaultSection = infoPageService.getInfoSection(node, (int) pagecode, (int) subs.getRestype().longValue(), (int) subs.getResinnertype().longValue());
                        subItemslist.add(defaultSection);
                    }
                    l.setSubItems(subItemslist);
                });
            });

        }catch (Exception e){
            // Any failure is printed, and the sections collected so far are returned.
            e.printStackTrace();
        }

        return  list;
    }

    public ConstantCode getConstantCodeByCode(String code){

        // Checks the Constant cache first and falls back to the database. A database hit is not
        // added to the cache, so the next call for that code queries again. Returns null when
        // neither source has the code.
        ConstantCode constantCode = Constant.constantCodeMap.get(code);
        if(null==constantCode)
        {
            ConstantCode cd=new ConstantCode();
            cd.setCode(code);
            constantCode=constantCodeMapper.selectOne(cd);
        }

        return constantCode;
    }

}
