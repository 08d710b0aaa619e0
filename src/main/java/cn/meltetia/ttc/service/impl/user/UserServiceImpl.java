/*
 * Serves the user side of the program: password login with a lockout counter, registration,
 * profile and follower lookups, a home page built from parallel searches, technical contract
 * submission with buyer-organization creation, and picture, epidemic-service and password records.
 * Most methods go through MyBatis-Plus mappers, querying either with a half-filled entity passed
 * to selectOne or with an EntityWrapper. Lock state lives in the user row: loginCheck runs
 * checkLoginErrorNum first, which may clear an expired lock, and only then compares credentials
 * and raises the failure counter. loginCheck and updateSysUsers copy the user id or source node
 * into static fields of Util, so the latest call overwrites them for every other caller.
 * saveTrackLog on SysUsersInfoServiceImpl is called after profile loads, contract submission and
 * password changes.
 */
package cn.meltetia.ttc.service.impl.user;

import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.EpidemicServiceMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrgContractmoneyLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysRoleMapper;
import cn.meltetia.ttc.dao.SysUserRoleLkMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersNodesMapper;
import cn.meltetia.ttc.dao.SysUsersProtocolLkMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TechnicalContractMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.EpidemicService;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.OrgContractmoneyLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUserRoleLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersNodes;
import cn.meltetia.ttc.entity.SysUsersProtocolLk;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.model.common.NodeModel;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.common.SearchFilterModel;
import cn.meltetia.ttc.model.datatools.interview.InterviewListModel;
import cn.meltetia.ttc.model.pushintegral.PushIntegralModel;
import cn.meltetia.ttc.model.user.PasswordModel;
import cn.meltetia.ttc.model.user.RoleModel;
import cn.meltetia.ttc.model.user.UserHomeResourceModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.model.user.UserNodeLkModel;
import cn.meltetia.ttc.service.IUserService;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.activity.ActivityInfoServiceImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.ClassificationServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.SysUsersTaskInfoServiceImpl;
import cn.meltetia.ttc.service.impl.resource.ResourceLibraryServiceImpl;
import cn.meltetia.ttc.service.impl.resourceChoice.ResouceChoiceServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import lombok.AllArgsConstructor;
import lombok.Data;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose own fields are only injected collaborators; per-call data lives in
 * locals, in the database and in the static Util fields set during login.
 */
@Service
public class UserServiceImpl implements IUserService {

    @Autowired
    private SysUsersMapper sysUsersMapper;

    @Autowired
    private ClickRecordMapper clickRecordMapper;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private SysRoleMapper sysRoleMapper;

    @Autowired
    private PushIntegralServiceImpl pushIntegralService;

    @Autowired
    private SysUserRoleLkMapper sysUserRoleLkMapper;

    @Autowired
    private NodeMapper nodeMapper;

    @Autowired
    private SysUsersNodesMapper sysUsersNodesMapper;

    @Autowired
    private SysUsersProtocolLkMapper sysUsersProtocolLkMapper;

    @Autowired
    private SysUsersTaskInfoServiceImpl sysUsersTaskInfoService;

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private ActivityInfoServiceImpl activityInfoService;

    @Autowired
    private ResourceLibraryServiceImpl resourceLibraryService;

    @Autowired
    private SearchServiceImpl searchService;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private ResouceChoiceServiceImpl resouceChoiceService;

    @Autowired
    private TypeentryMapper typeentryMapper;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private TechnicalContractMapper technicalContractMapper;

    @Autowired
    private OrgContractmoneyLkMapper orgContractmoneyLkMapper;

    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;

    @Autowired
    private DemandRewardMapper demandRewardMapper;

    @Autowired
    private EpidemicServiceMapper epidemicServiceMapper;

    @Autowired
    private TrackLogMapper trackLogMapper;

    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;

    @Autowired
    private ResTypeLkMapper resTypeLkMapper;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ResourceclassrelationMapper resourceclassrelationMapper;

    @Autowired
    private ClassificationServiceImpl classificationService;

    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;

    /**
     * Used in this class only for its saveTrackLog calls.
     */
    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;

    @Override
    public UserModel getUserInfo(String loginname, String password) {
        System.out.println("loginname:"+loginname);
        UserModel userModel = new UserModel();
        // The probe carries both mobile and password, so a row matches only when the given
        // password equals the stored column value exactly as passed in.
        SysUsers queryuser = new SysUsers();
        queryuser.setMobile(loginname);
        queryuser.setPassword(password);
        queryuser = sysUsersMapper.selectOne(queryuser);
        // With no match the model stays freshly built and is never copied into; loginCheck detects
        // this through a null or zero userid.
        if(queryuser!=null){
            Util.fatherToChild(queryuser,userModel);
        }
        return userModel;
    }

    @Override
    public long createUser(UserModel userModel, int type) {
        return 0;
    }

    @Override
    public long doUserAuthentication(Object object) {
        return 0;
    }

    /**
     * Builds the profile returned on login: the user row, push integral data, roles (set only when
     * the list is non-empty), fan and following counts, and the source node as a NodeModel. A
     * missing user yields an empty model, yet the track log call below still runs with whatever
     * that empty model holds.
     */
    @Async
    public UserModel getUserAllInfo(long userid) {
        SysUsers user = sysUsersMapper.selectById(userid);
        UserModel userModel = new UserModel();
        if(user!=null) {
            Util.fatherToChild(user,userModel);
            PushIntegralModel pushIntegralModel = pushIntegralService.getSysUserPush(userid);
            userModel.setPushIntegralModel(pushIntegralModel);
            //用户角色信息
            List<RoleModel> userRoleList = new ArrayList<RoleModel>();
            userRoleList = sysRoleMapper.getRoleModelList(user.getUserid());
            if(userRoleList!=null && userRoleList.size()>0){
                userModel.setUserRoleList(userRoleList);
            }
            //粉丝数
            List<UserModel> focuslist = getUserFocus(userid,1,2617);
            userModel.setFansNmb(userid != 0 ? focuslist.size() : 0);
            //关注数
            List<UserModel> focusNmblist = getUserFocus(userid,0,2617);
            userModel.setFocusNmb(userid != 0 ? focusNmblist.size() : 0L);
            // 根据用户来源节点id给userModel添加节点信息
            Node node = new Node();
            node.setId(userModel.getComefrom());
            node = nodeMapper.selectById(node.getId());
            if(node!=null) {
                NodeModel nodeModel = new NodeModel();
                Util.fatherToChild(node, nodeModel);
                nodeModel.setNodename(node.getName());//节点名称

                userModel.setNode(nodeModel);
            }
        }
        // Runs whether or not the user was found; the action code is 0 and the resource id is the
        // string -1.
        sysUsersInfoService.saveTrackLog("getUserAllInfo","个人主页",0,0,userModel.getUserid(),userModel.getComefrom(),String.valueOf(-1),"",1);

        return userModel;
    }

    /**
     * Returns public profile data for any user id, with the same fan, following and node handling
     * as getUserAllInfo.
     */
    public UserModel getUserBaseInfo(long targetid) {
        UserModel userModel = new UserModel();
        SysUsers user = sysUsersMapper.selectById(targetid);
        if(user!=null) {
            // A blank username is replaced by the mobile number and written back before the
            // password is blanked below, so the update stores the password unchanged.
            if(user.getUsername()==null||user.getUsername().equals("")){
                user.setUsername(user.getMobile());
                sysUsersMapper.updateById(user);
            }
            // Cleared only on the in-memory entity after the update, so the copied model carries
            // an empty password.
            user.setPassword("");//用户基本信息删除密码字段信息
            user.setPhoto(user.getPhoto()!=null?user.getPhoto():"");//头像为空时置为空字符串
            Util.fatherToChild(user, userModel);
            //粉丝数
            List<UserModel> focuslist = getUserFocus(targetid,1,2617);
            userModel.setFansNmb(targetid != 0 ? focuslist.size() : 0);
            //关注数
            List<UserModel> focusNmblist = getUserFocus(targetid,0,2617);
            userModel.setFocusNmb(targetid != 0 ? focusNmblist.size() : 0L);

            Node node = new Node();
            node.setId(userModel.getComefrom());
            node = nodeMapper.selectById(node.getId());
            if(node!=null) {
                NodeModel nodeModel = new NodeModel();
                Util.fatherToChild(node, nodeModel);
                nodeModel.setNodename(node.getName());//节点名称
                userModel.setNode(nodeModel);
            }
        }
        return userModel;
    }

    /**
     * Looks the user up by mobile alone and compares the stored password with the given one as
     * plain strings; false when no row exists. The type argument is not consulted.
     */
    public boolean is(int type, String loginname, String password) {
        SysUsers queryuser = new SysUsers();
        queryuser.setMobile(loginname);
        SysUsers result = sysUsersMapper.selectOne(queryuser);
        if (result != null && result.getPassword().equals(password)) {
            return true;
        }
        return false;
    }

    /**
     * The lockout check comes first, so a locked account gets 21008 without its password being
     * tested or its counter touched. Only types 2503 and 2504 attempt a login; for any other type
     * the returned model has no code or message set by this method.
     */
    public ResultModel<UserModel> loginCheck(int type, String loginname, String password) throws Exception {
        ResultModel<UserModel> resultModel = new ResultModel();
        //验证登录是否超过3次
        if (checkLoginErrorNum(loginname).equals(true)) {
            resultModel.setCode(21008);
            resultModel.setMessage("登录失败次数超过限制，请十分钟后再试。");
        } else if (type == Constant.THIRD_TYPE_ID_2503 || type == Constant.THIRD_TYPE_ID_2504) {
            System.out.println("type:"+type);
            System.out.println("loginname:"+loginname);
            UserModel user = getUserInfo(loginname, password);
            System.out.println("find user:"+ JSON.toJSONString(user));
            // A failed credential match falls back to a mobile-only lookup to tell a wrong
            // password (21004) from an unknown mobile (21002).
            if (user.getUserid()==null || user.getUserid()==0) {
                System.out.println("user...else");
                SysUsers queryuser = new SysUsers();
                queryuser.setMobile(loginname);
                SysUsers result = sysUsersMapper.selectOne(queryuser);
                if (result != null) {
                    // The static Util fields are set even on a wrong password, as long as the
                    // mobile exists.
                    Util.USER_COMEFROM=result.getComefrom();
                    Util.USER_ID=result.getUserid();
                }
                resultModel.setCode(result != null ? 21004 : 21002);
                resultModel.setMessage(result != null ? "用户账户密码错误" : "用户未注册");
                // Code 21004 implies result is non-null here. The counter moves only when the
                // given password is not the encrypted form of the literal string null, so that
                // value never counts as a failed attempt.
                if(!(password.equals(Util.getEncryptPwd("null")))&& (resultModel.getCode().equals(21004))){
                    System.out.println("用户登录失败次数<<<" + result.getLoginErrorNum());
                    int errorNum = result.getLoginErrorNum() + 1;//错误登录次数加1
                    result.setLoginErrorNum(errorNum);
                    // The lock time is stamped only when the counter reaches exactly 4; failures
                    // 5, 6 and on keep the first stamp, so the ten-minute window runs from the
                    // fourth failure.
                    if (errorNum > 3&&errorNum==4) {//登录失败4次，锁定当前时间
                        result.setLockTime(DateUtils.now());
                    }
                    sysUsersMapper.updateById(result);
                    System.out.println("用户登录失败次数>>>" + result.getLoginErrorNum());
                }
            } else {
                System.out.println("user...if");
                // Called on this instance rather than through the Spring proxy, so @Async does not
                // apply and the full profile is returned synchronously.
                user = getUserAllInfo(user.getUserid());
                resultModel.setData(user);
                Util.USER_COMEFROM=user.getComefrom();
                Util.USER_ID=user.getUserid();
                // A disabled account (isenabled 2) still gets its data attached; only the code and
                // message mark the refusal.
                if (user.getIsenabled() == 2) {//被禁用
                    resultModel.setCode(21005);
                    resultModel.setMessage("用户账户被禁用");
                }
            }
        }

        return resultModel;
    }

    public static void main(String[] args) throws Exception {
        String pwd = "N6YlnMDB2uKZp4Zkid/wvQ==";
        System.out.println(Util.getEncryptPwd("EztSskC+tgYa+QsV1969Mg=="));
    }

    /**
     * 判断用户明密码错误时,登录3次失败后密码被锁
     * @param loginname
     * @return
     */
    public Boolean checkLoginErrorNum(String loginname) {
        SysUsers queryuser = new SysUsers();
        queryuser.setMobile(loginname);
        SysUsers result = sysUsersMapper.selectOne(queryuser);
        // Only rows with a lock time are examined; the counter alone never blocks, since the lock
        // time is first stamped at the fourth failure.
        if (result != null && !(StringUtils.isEmpty(result.getLockTime()))) {
            // Example: locked at 10:00:00 and checked at 10:07:40 gives 7 minutes, so with
            // errorNum 4 the login stays blocked; at 10:11:00 the gap is 11, the row is reset and
            // saved, and the check passes.
            long waitTime = daysBetweenDates(result.getLockTime());
            if (waitTime > 10) {//锁十分钟,将登录失败次数和锁定明清空
                result.setLoginErrorNum(0);
                result.setLockTime("");
                sysUsersMapper.updateById(result);
            }
            // At a gap of exactly 10 minutes the row is not reset and this test is false, so the
            // method returns false with the counter unchanged.
            if (result.getLoginErrorNum() > 3&&waitTime<10) {//超过3次，并且未过10分钟，不能进行登录
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 获取当前时间和锁定时间之间的间隔(分钟)
     * @return
     */
    public static long daysBetweenDates(String date) {
        LocalDateTime localDate1 = LocalDateTime
                .parse(DateUtils.now(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        LocalDateTime localDate2 = LocalDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        return Math.abs(ChronoUnit.MINUTES.between(localDate1, localDate2));
    }

    /**
     * Reads the user-to-target click record of type 2617; following means a row exists with status
     * 1, and a missing row counts as not following.
     */
    public boolean isFocusOn(long userid, long otherid) {
        ClickRecord clickRecord = new ClickRecord();
        clickRecord.setUserid(userid);
        clickRecord.setTargetid(otherid);
        clickRecord.setClicktype(2617);
        clickRecord = clickRecordMapper.selectOne(clickRecord);
        if (clickRecord != null) {
            return clickRecord.getStatus() == 1;
        }
        return false;
    }

    /**
     * Resolves the type entry whose tcname is sys_users under Constant.TYPEENTRY_REMARK_TABLECODE
     * and passes its itemvalue to the mapper query with user id, direction and click type. Callers
     * in this class pass 1 for fans and 0 for followed users.
     */
    public List<UserModel> getUserFocus(long userid, int type, int clicktype) {
        Typeentry typeentry=commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,"sys_users");
        List<UserModel> list = sysUsersMapper.getUserFocus(userid, type, clicktype,typeentry.getItemvalue());
        return list;
    }

    /**
     * Registers a user whose mobile is not yet present; any existing row with that mobile yields
     * 21007. The mobile doubles as login name, and as username when none is given. Any exception,
     * including one from encryption or an insert, becomes code Constant.INTERFACE_STATUS_CODE_3351
     * with the exception text as message.
     */
    public ResultModel<UserModel> register(UserModel user) {
        ResultModel resultModel = new ResultModel();
        try {
            SysUsers sysUsers = new SysUsers();
            List<SysUsers> sysUsersList = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq("mobile", user.getMobile()));
            if(sysUsersList.size()>0){
                System.out.println("微信端注册：" + JSON.toJSONString(sysUsersList));
            }
            if (CollectionUtils.isEmpty(sysUsersList)) {
                System.out.println("微信端注册 isEmpty");
                sysUsers = new SysUsers();
                sysUsers.setMobile(user.getMobile());
                sysUsers.setLoginname(user.getMobile());
                if(user.getUsername()==null||user.getUsername().equals("")){
                    sysUsers.setUsername(sysUsers.getMobile());
                    System.out.println("set username with mobile:"+user.getMobile());
                }else {
                    sysUsers.setUsername(user.getUsername());
                    System.out.println("set username:"+user.getUsername());
                }
                if (!StringUtils.isBlank(user.getPhoto())) {
                    sysUsers.setPhoto(user.getPhoto());
                }
                // Stored as the output of Util.getEncryptPwd; updatePassword compares against that
                // same form.
                sysUsers.setPassword(Util.getEncryptPwd(user.getPassword()));
                sysUsers.setComefrom(user.getComefrom());
                sysUsers.setIsenabled(Constant.ENABLE_TYPE_1);
                sysUsers.setLoginErrorNum(0);
                sysUsersMapper.insert(sysUsers);
                System.out.println("注册的用户信息，待入库："+JSON.toJSONString(sysUsers));
                // inituser reads userid from the entity after insert, so it depends on the insert
                // filling in the generated key; the same id is returned as data.
                inituser(sysUsers.getUserid());
                resultModel.setData(sysUsers.getUserid());
            } else {
                System.out.println("注册res：该手机号已绑定!");
                resultModel.setCode(21007);
                resultModel.setMessage("该手机号已绑定");
            }

        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage(e.toString());
        }
        return resultModel;
    }

    /**
     * Updates the row by id, then copies this entity's comefrom into the static
     * Util.USER_COMEFROM. Failures are printed and rethrown as unchecked exceptions.
     */
    public void updateSysUsers(SysUsers sysUsers) {
        try {
            sysUsersMapper.updateById(sysUsers);
            Util.USER_COMEFROM=sysUsers.getComefrom();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化用户，关联用户角色表
     *
     * @param userid
     */
    public void inituser(long userid) {
        // The new user is linked to role id 1, and is recorded as both creator and updater of the
        // link.
        SysUserRoleLk sysUserRoleLk = new SysUserRoleLk();
        sysUserRoleLk.setCreator(userid);
        sysUserRoleLk.setRoleid(1L);
        sysUserRoleLk.setUserid(userid);
        sysUserRoleLk.setUpdater(userid);
        System.out.println("用户注册初始化:" + JSON.toJSONString(sysUserRoleLk));
        sysUserRoleLkMapper.insert(sysUserRoleLk);
    }

    /**
     * Records the user-to-protocol link for pid and returns the inserted entity; no existence
     * check is made here, checkIfHasProtocolLk performs that lookup.
     */
    public SysUsersProtocolLk initUserProtocolLk(long userid, long pid) {
        SysUsersProtocolLk sysUsersProtocolLk = new SysUsersProtocolLk();
        sysUsersProtocolLk.setUserid(userid);
        sysUsersProtocolLk.setPid(pid);
        sysUsersProtocolLk.setCreator(userid);
        sysUsersProtocolLk.setUpdater(userid);
        sysUsersProtocolLkMapper.insert(sysUsersProtocolLk);
        return sysUsersProtocolLk;
    }

    /**
     * Returns 1 when a link row for this user and protocol exists, else 0.
     */
    public int checkIfHasProtocolLk(long userid, long pid) {
        int result = 0;
        SysUsersProtocolLk sysUsersProtocolLk = new SysUsersProtocolLk();
        sysUsersProtocolLk.setUserid(userid);
        sysUsersProtocolLk.setPid(pid);
        sysUsersProtocolLk = sysUsersProtocolLkMapper.selectOne(sysUsersProtocolLk);
        if (sysUsersProtocolLk != null) {
            result = 1;
        }
        return result;
    }

    /**
     * Expands each id from getUserFocus into a full getUserBaseInfo profile, so every listed user
     * costs its own user, two focus and node queries, and may have a blank username written back.
     */
    public List<UserModel> getMyFocusFanslist(long userid, int type, int clicktype) {
        List<UserModel> list = getUserFocus(userid,type,clicktype);//我的关注和粉丝列表
        List<UserModel> resultlist = new ArrayList<UserModel>();
        list.forEach(l->{
            UserModel userModel = getUserBaseInfo(l.getUserid());
            resultlist.add(userModel);
        });
        return resultlist;
    }

    /**
     * 根据用户ID查询该用户的常用节点信息
     * @param userid
     * @return
     */
    public List<UserNodeLkModel> getUserNodeLkByUserid(long userid) {
        List<UserNodeLkModel> list = sysUsersNodesMapper.getUserNodeLkByUserid(userid);
        return list;
    }

    /**
     * 添加或修改sys_users_nodes信息
     * @param sysUsersNodes
     * @return
     */
    public SysUsersNodes insertOrUpdateUsersNodes(SysUsersNodes sysUsersNodes) {
        // A null or 0 id means a new row; any other id updates in place.
        if(sysUsersNodes.getId() == null || sysUsersNodes.getId() == 0 ){
            sysUsersNodesMapper.insert(sysUsersNodes);
        }else {
            sysUsersNodesMapper.updateById(sysUsersNodes);
        }
        return sysUsersNodes;
    }

    /**
     * 用户主页发布的资源
     * @return
     */
    public List<UserHomeResourceModel> getUserHomeResourceList(Long userId, String node){
        // The five selects only supply counts per resource type (1, 2, 6, 7 and 8, labelled below
        // as demands, achievements, companies, schools and talents). Each count becomes the page
        // size of that type's search: 3 demand rows ask for one page of up to 3 hits, and a count
        // of 0 skips the search.
        List<UserHomeResourceModel> list = new ArrayList<UserHomeResourceModel>();
        List<Resourcelibrary> demandResourceList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("comefrom", node).eq("creator",userId).eq("restype",1).orderBy("createtime", false));
        List<Resourcelibrary> achievementResourceList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("comefrom", node).eq("creator",userId).eq("restype",2).orderBy("createtime", false));
        List<Resourcelibrary> companyResourceList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("comefrom", node).eq("creator",userId).eq("restype",6).orderBy("createtime", false));
        List<Resourcelibrary> schoolResourceList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("comefrom", node).eq("creator",userId).eq("restype",7).orderBy("createtime", false));
        List<Resourcelibrary> talentsResourceList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("comefrom", node).eq("creator",userId).eq("restype",8).orderBy("createtime", false));
        String claid = interviewDataEntryService.getClaid(node, userId);
        // A userId of 0 returns the empty list without starting any task.
        if(userId != 0){
            //创建一个线程，使任务排入Thread
            FutureTask<UserHomeResourceModel> result1 = new FutureTask<UserHomeResourceModel>(new ResourceThread(userId, 1,claid,demandResourceList.size(), "需求列表"));
            FutureTask<UserHomeResourceModel> result2 = new FutureTask<UserHomeResourceModel>(new ResourceThread(userId, 2,claid,achievementResourceList.size(), "成果列表"));
            FutureTask<UserHomeResourceModel> result6 = new FutureTask<UserHomeResourceModel>(new ResourceThread(userId,6,claid,companyResourceList.size(), "企业列表"));
            FutureTask<UserHomeResourceModel> result7 = new FutureTask<UserHomeResourceModel>(new ResourceThread(userId,7,claid,schoolResourceList.size(), "高校列表"));
            FutureTask<UserHomeResourceModel> result8 = new FutureTask<UserHomeResourceModel>(new ResourceThread(userId,8,claid,talentsResourceList.size(), "人才列表"));
            // Each task runs on its own new Thread, eight per call with no pool; the calling
            // thread later blocks on them in turn.
            new Thread(result1).start();
            new Thread(result2).start();
            new Thread(result6).start();
            new Thread(result7).start();
            new Thread(result8).start();
            // Interviewed companies: the first page of the user's connection list on this node,
            // wrapped with flag false so the collection is stored without a List cast.
            FutureTask<UserHomeResourceModel> interviewTask = new FutureTask(new Callable<UserHomeResourceModel>(){
                @Override
                public UserHomeResourceModel call() throws Exception {
                    PageModel pageModel = new PageModel();
                    pageModel.setStartIndex(1);
                    pageModel.setCurrentPage(1);
                    ResultModel interviewResultModel = interviewDataEntryService.getMyConnectioninfoList(pageModel, userId, "", 1, node);
                    Collection<InterviewListModel> interviewData = (Collection<InterviewListModel>)interviewResultModel.getData();
                    UserHomeResourceModel interviewModel = setUserHomeResourceModel("走访的企业", "resourceCommonInfoDetailsPage", interviewData, false);
                    return interviewModel;
                }
            });
            new Thread(interviewTask).start();
            FutureTask<UserHomeResourceModel> taskTask = new FutureTask(new Callable<UserHomeResourceModel>(){
                @Override
                public UserHomeResourceModel call() throws Exception {
                    // Tasks taken by the user on this node, queried with the fixed argument set
                    // shown; the data is passed through unchanged.
                    ResultModel taskResultModel = sysUsersTaskInfoService.getTaskList(userId, "", node, 2, 0, "", 1, 6);
                    Collection<ElasticSearchTTCModel> taskData = (Collection<ElasticSearchTTCModel>)taskResultModel.getData();
                    UserHomeResourceModel taskModel = setUserHomeResourceModel("接取的任务", "taskDetail", taskData, false);
                    return taskModel;
                }
            });
            new Thread(taskTask).start();
            FutureTask<UserHomeResourceModel> activityTask = new FutureTask(new Callable<UserHomeResourceModel>(){
                @Override
                public UserHomeResourceModel call() throws Exception {
                    // Activities joined by the user on this node, built the same way as the task
                    // entry.
                    ResultModel activityResultModel = activityInfoService.getActivityList(userId, 2, "", 0, 0, "", node, 1, 6);
                    Collection<ActivityInfo> activityData = (Collection<ActivityInfo>)activityResultModel.getData();
                    UserHomeResourceModel activityModel = setUserHomeResourceModel("参加的活动", "activityDetail", activityData, false);
                    return activityModel;
                }
            });
            new Thread(activityTask).start();
            try {
                // Results are gathered in a fixed order whatever finishes first: the five resource
                // groups nested under one 发布的资源 entry, then tasks, activities and interviews, an
                // order that differs from the order the threads were started.
                UserHomeResourceModel demandModel = result1.get();
                UserHomeResourceModel achievementModel = result2.get();
                UserHomeResourceModel companyModel = result6.get();
                UserHomeResourceModel schoolModel = result7.get();
                UserHomeResourceModel talentsModel = result8.get();
                UserHomeResourceModel model = new UserHomeResourceModel();
                List<UserHomeResourceModel> resourceList = new ArrayList<UserHomeResourceModel>();
                model.setName("发布的资源");
                resourceList.add(demandModel);
                resourceList.add(achievementModel);
                resourceList.add(companyModel);
                resourceList.add(schoolModel);
                resourceList.add(talentsModel);
                model.setTypeList(resourceList);
                list.add(model);
                list.add(taskTask.get());
                list.add(activityTask.get());
                list.add(interviewTask.get());
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            } catch (ExecutionException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
        return list;
    }

    //创建一个callable来替代Runnable，使线程完成后可以有返回值
    @Data
    @AllArgsConstructor
    class ResourceThread implements Callable<UserHomeResourceModel> {

        Long userId;
        int moduleid;
        String claid;
        /**
         * Count of the user's rows for this type from getUserHomeResourceList; 0 means no search
         * is run.
         */
        int pageSize;
        String info;

        @Override
        public UserHomeResourceModel call() throws Exception {
            // Sort keys come from the default sort configured for the module id; the filter then
            // restricts by class id list, module and creating user, with an empty keyword and
            // category name.
            String defaultSort = resouceChoiceService.getDefaultSort(String.valueOf(moduleid));
            SearchFilterModel filterModel = new SearchFilterModel();
            filterModel.setFilterKeyword("");
            filterModel.setSortKeys(defaultSort);
            filterModel.setFiltergroupid(claid);
            filterModel.setFilterModuleId(moduleid);
            filterModel.setFilterUserId(userId);
            filterModel.setFiltertracetype(0);
            filterModel.setFilterCategory1Name("");

            UserHomeResourceModel model = new UserHomeResourceModel();
            // With pageSize 0 an empty model is returned, so its group appears in the list with no
            // name, type or list set.
            if(pageSize != 0){
                // Requests page 0 holding pageSize entries, with an empty HashSet and the fixed
                // trailing arguments shown.
                Page<ElasticSearchTTCModel> pagelist = searchService.getResourcelist(filterModel,0, pageSize, new HashSet<>(), "0",0);
                List<ElasticSearchTTCModel> list = pagelist.getContent();
                model = setUserHomeResourceModel(info, "resourceCommonDetailsPage", list, true);
            }
            return model;
        }
    }

    /**
     * Both branches set the same name, type and list; the flag only adds a cast, so with true the
     * collection must be a List or a ClassCastException is thrown.
     */
    public UserHomeResourceModel setUserHomeResourceModel(String name, String type, Collection list, boolean isResourceDBFalg){
        UserHomeResourceModel userHomeResourceModel = new UserHomeResourceModel();
        if(isResourceDBFalg){
            List<ElasticSearchTTCModel> elasticSearchTTCModelList = (List<ElasticSearchTTCModel>)list;
            userHomeResourceModel.setName(name);
            userHomeResourceModel.setType(type);
            userHomeResourceModel.setList(list);
        }else {
            userHomeResourceModel.setName(name);
            userHomeResourceModel.setType(type);
            userHomeResourceModel.setList(list);
        }
        return userHomeResourceModel;
    }

    /**
     * 提交技术合同
     * @param technicalContractModel
     * @return
     */
    public TechnicalContract submitTechnicalContractInfo(TechnicalContract technicalContractModel){
        // Saves a technical contract and its side records in order: resolve or create the buyer
        // organization, insert the contract, then a contract-money row, a demand reward row,
        // optional pictures and a track log.
        TechnicalContract technicalContract = new TechnicalContract();
        String buyOrgName = technicalContractModel.getBuyorgname();
        technicalContract.setSellorgname(technicalContractModel.getSellorgname());
        OrganizationInfo buyOrganization = new OrganizationInfo();
        // With an empty buyer name no organization is looked up or created and buyorgid stays
        // unset, which then flows into the money and reward rows.
        if(StringUtils.isNotEmpty(buyOrgName)){
            List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(buyOrgName,technicalContractModel.getNode());
            // An existing organization with this name on the node is reused; the first match wins
            // when several exist.
            if(CollectionUtils.isNotEmpty(organizationInfoList)){
                buyOrganization = organizationInfoList.get(0);
                technicalContract.setBuyorgid(buyOrganization.getId());
            }else {
                // A new buyer is created as organization type 10104 and also registered as a
                // company resource (restype 6) on the node: node link, resource row, search index
                // entry, class relations and type link.
                OrganizationInfo organizationInfo = new OrganizationInfo();
                organizationInfo.setName(buyOrgName);
                organizationInfo.setOrgtype(10104L);
                organizationInfo.setContact(technicalContractModel.getBuycontactor());
                organizationInfo.setContactnum(technicalContractModel.getBuytel());
                organizationInfoMapper.insert(organizationInfo);

                //添加企业所属节点关系
                CompanyNodeLk lk = new CompanyNodeLk();
                lk.setCompanyid(organizationInfo.getId());
                lk.setComefrom(technicalContractModel.getNode());
                lk.setCreator(technicalContractModel.getCreator());
                lk.setUpdater(technicalContractModel.getCreator());
                companyNodeLkMapper.insert(lk);

                //插入企业资源库
                Resourcelibrary resourcelibrary = new Resourcelibrary();
                resourcelibrary.setComefrom(technicalContractModel.getNode());
                resourcelibrary.setRestype(6);
                resourcelibrary.setCreator(technicalContractModel.getCreator());
                resourcelibrary.setUpdater(technicalContractModel.getCreator());
                resourcelibrary.setContactor(technicalContractModel.getBuycontactor());
                resourcelibrary.setTel(technicalContractModel.getBuytel());
                resourcelibrary.setOid(organizationInfo.getId());
                // A fresh SnowflakeIdWorker built from the configured group and worker numbers
                // supplies the resource's snowflake id.
                SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
                long snowid = idWorker.nextId();
                resourcelibrary.setSnowflakeid(snowid);
                resourcelibrary.setTitle(buyOrgName);
                resourcelibraryMapper.insert(resourcelibrary);
                // The generated resource id is read after insert; it keys the class relations
                // below.
                Long resourceLibraryId = resourcelibrary.getId();

                //资源-分类
                String claid = interviewDataEntryService.getClaid(technicalContractModel.getNode(), technicalContractModel.getCreator());
                //插入ES
                dataEntryResource.insertES(resourcelibrary, claid, technicalContractModel.getNode());

                // getClaid gives a comma list of the node's classes; each gets its relation and count.
                for (String cid : claid.split(",")) {
                    // Empty pieces, such as one after a trailing comma, are skipped so
                    // Long.valueOf never receives a blank string.
                    if (StringUtils.isBlank(cid)) {
                        continue;
                    }
                    Resourceclassrelation resourceclassrelation = new Resourceclassrelation();
                    resourceclassrelation.setResid(resourceLibraryId);
                    resourceclassrelation.setRescomefrom(technicalContractModel.getNode());
                    resourceclassrelation.setRestype(6);
                    resourceclassrelation.setClaid(Long.valueOf(cid));
                    resourceclassrelation.setIsenabled(Constant.ENABLE_TYPE_1);
                    resourceclassrelation.setCreator(technicalContractModel.getCreator());
                    resourceclassrelation.setUpdater(technicalContractModel.getCreator());
                    resourceclassrelationMapper.insert(resourceclassrelation);

                    //更新分类统计信息
                    ConinfoClassification classification = new ConinfoClassification();
                    // The classification row is found by parent id and module 6; when present its
                    // infocount is raised by 1, and a missing row is skipped without error.
                    classification.setParentid(Long.valueOf(cid));
                    classification.setModuleid(6);
                    classification = coninfoClassificationMapper.selectOne(classification);
                    if(classification != null){
                        classificationService.upsertClassClick(classification.getId(),1,"infocount");
                    }
                }

                //资源-类型
                ResTypeLk resTypeLk = new ResTypeLk();
                resTypeLk.setResid(resourcelibrary.getId()); //资源的ID
                resTypeLk.setType(6L);
                resTypeLk.setIsenabled(Constant.ENABLE_TYPE_1);
                resTypeLk.setCreator(technicalContractModel.getCreator());
                resTypeLk.setUpdater(technicalContractModel.getCreator());
                resTypeLkMapper.insert(resTypeLk);

                technicalContract.setBuyorgid(organizationInfo.getId());
            }

        }
        // Field-by-field copy into a fresh entity, so only these properties plus sellorgname and
        // buyorgid reach the insert.
        technicalContract.setResid(technicalContractModel.getResid());
        technicalContract.setProjectname(technicalContractModel.getProjectname());
        technicalContract.setProjectcontent(technicalContractModel.getProjectcontent());
        technicalContract.setCooperationmodel(technicalContractModel.getCooperationmodel());
        technicalContract.setContractamount(technicalContractModel.getContractamount());
        technicalContract.setTechnologyturnover(technicalContractModel.getTechnologyturnover());
        technicalContract.setActualamountpaid(technicalContractModel.getActualamountpaid());
        technicalContract.setBuycontactor(technicalContractModel.getBuycontactor());
        technicalContract.setBuytel(technicalContractModel.getBuytel());
        technicalContract.setSellcontactor(technicalContractModel.getSellcontactor());
        technicalContract.setSelltel(technicalContractModel.getSelltel());
        technicalContract.setBroker(technicalContractModel.getBroker());
        technicalContract.setBrokertel(technicalContractModel.getBrokertel());
        technicalContract.setImages(technicalContractModel.getImages());
        technicalContract.setCreator(technicalContractModel.getCreator());
        technicalContract.setCreatetime(technicalContractModel.getCreatetime());
        technicalContract.setUpdater(technicalContractModel.getUpdater());
        technicalContract.setUpdatetime(technicalContractModel.getUpdatetime());
        technicalContract.setNode(technicalContractModel.getNode());
        technicalContractMapper.insert(technicalContract);

        //新增买方机构合同金额及年份信息
        OrgContractmoneyLk orgContractmoneyLk = new OrgContractmoneyLk();
        orgContractmoneyLk.setOrgid(technicalContract.getBuyorgid());
        orgContractmoneyLk.setMoney(technicalContract.getActualamountpaid());
        // The year string comes from the contract's createtime, which must be non-null or
        // SimpleDateFormat.format throws.
        orgContractmoneyLk.setYear(new SimpleDateFormat("yyyy").format(technicalContract.getCreatetime()));
        orgContractmoneyLk.setCreator(technicalContract.getCreator());
        orgContractmoneyLk.setCreatetime(technicalContract.getCreatetime());
        orgContractmoneyLk.setUpdater(technicalContract.getUpdater());
        orgContractmoneyLk.setUpdatetime(technicalContract.getUpdatetime());
        orgContractmoneyLkMapper.insert(orgContractmoneyLk);

        //插入线索表
        DemandReward demandReward = new DemandReward();
        demandReward.setResid(technicalContract.getResid());
        demandReward.setNode(technicalContract.getNode());
        demandReward.setRestype(4801);
        // The clue provider's name is the applyname of the first SysUsersInfo row for the creator;
        // with no row the username is left unset.
        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>().eq("userid",technicalContract.getCreator()));
        if(CollectionUtils.isNotEmpty(sysUsersInfoList)){
            demandReward.setUsername(sysUsersInfoList.get(0).getApplyname());//线索提供者
        }
        demandReward.setCreator(technicalContractModel.getCreator());
        demandReward.setOrgid(technicalContract.getBuyorgid());
        demandReward.setDemandname(technicalContract.getProjectname());
        demandReward.setContactor(technicalContract.getBuycontactor());
        demandReward.setTel(technicalContract.getBuytel());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting and reparsing truncates the current time to whole seconds.
            demandReward.setCreatetime(sdf.parse(sdf.format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        demandReward.setDemandcontent(technicalContract.getProjectcontent());
        demandReward.setDemandstatus(-4);
        // Date.toString() has the form EEE MMM dd HH:mm:ss zzz yyyy, so the last
        // whitespace-separated token is the current year; unlike the money row, this year is
        // today's rather than the contract's.
        String dateStr = new Date().toString();
        String[] splitArr = dateStr.split("\\s+");
        String year = splitArr[splitArr.length - 1];
        demandReward.setYear(year);
        demandRewardMapper.insert(demandReward);

        // Images is a JSON array of SystemPicture objects; each is bound to the new contract id
        // and to the module value of the tablecode/technical_contract type entry.
        if(!StringUtils.isBlank(technicalContract.getImages())){
            List<SystemPicture> systemPictureList = Util.fromJson2List(technicalContract.getImages(), SystemPicture[].class);
            Typeentry ty = new Typeentry();
            ty.setTypename("tablecode");
            ty.setTcname("technical_contract");
            ty = typeentryMapper.selectOne(ty);
            for (SystemPicture sys : systemPictureList) {
                sys.setModuleid(ty.getItemvalue());
                sys.setInfoid(technicalContract.getId());
                systemPictureMapper.insert(sys);
            }
        }
        // Action code 6, with the contract's resid as the resource id.
        sysUsersInfoService.saveTrackLog("submitTechnicalContractInfo","签订合同",6,0,technicalContract.getCreator(),technicalContract.getNode(),String.valueOf(technicalContract.getResid()),"",1);
        return technicalContract;
    }

    /**
     * 根据登录人id和节点获取用户是否认证信息
     * @param userid
     * @param node
     * @return
     */
    public SysUsersInfo getUserCheckInfo(long userid, Long node){
        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
                .eq("userid", userid)
                .eq("usercomefrom", node)
                .eq("applytype", 4801));
        // Returns the first application row of type 4801 for this user and node, or an empty
        // SysUsersInfo, never null, so callers must check its fields rather than the reference.
        if(CollectionUtils.isNotEmpty(sysUsersInfoList)){
            return sysUsersInfoList.get(0);
        }
        return new SysUsersInfo();
    }

    /**
     * 判断当前登录人是不是该节点下认证通过的技术经纪人
     * @param userid
     * @param node
     * @return
     */
    public boolean judgeUserBroker(long userid, Long node){
        List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
                .eq("userid", userid)
                .eq("usercomefrom", node)
                .eq("applytype", 4801)
                .eq("authenstatus", 5102));
        // Same query as getUserCheckInfo narrowed to authenstatus 5102; any matching row makes the
        // user a broker on that node.
        if(CollectionUtils.isNotEmpty(sysUsersInfoList)){
            return true;
        }
        return false;
    }

    /**
     * 合作模式id转换
     * @param cooperationmodel
     * @return
     */
    public String getCooperationmodel(String cooperationmodel){
        // Matches itemvalue across all type entries without a typename filter and returns the
        // first row's itemkey, or an empty string when none match.
        List<Typeentry> typeentryList = typeentryMapper.selectList(new EntityWrapper<Typeentry>().eq("itemvalue",cooperationmodel));
        if(CollectionUtils.isNotEmpty(typeentryList)){
            return typeentryList.get(0).getItemkey();
        }
        return "";
    }

    /***
     * 插入图片表
     * @param pictureRecord
     */
    public void insertTechnicalPicture(String pictureRecord) {
        // Gson parsing into a raw List yields Maps and turns every JSON number into a Double.
        List list = new Gson().fromJson(pictureRecord, List.class);
        list.forEach(l->{
            if (l instanceof Map) {
                Map map = (Map) l;
                // String.valueOf turns a missing infoid into the text null, which the next check
                // screens out; such entries are skipped whole.
                String infoidStr = String.valueOf(map.get("infoid"));
                if (infoidStr != null && !"null".equals(infoidStr)) {
                    // Because the number arrived as a Double, its text ends in .0 (42 prints as
                    // 42.0); dropping the last two characters leaves 42 for Long.valueOf.
                    Long infoid = Long.valueOf(infoidStr.substring(0, infoidStr.length() - 2));//去掉数字解析后末尾的".0"
                    // Deletes the pictures stored under that infoid and module 30132 before
                    // inserting one row per map in imageSaveList.
                    systemPictureMapper.delete(new EntityWrapper<SystemPicture>().eq("infoid", infoid).eq("moduleid", 30132));
                    Object imageSaveList = map.get("imageSaveList");
                    if (imageSaveList instanceof List) {
                        List imageList = (List) imageSaveList;
                        imageList.forEach(image -> {
                            if (image instanceof Map) {
                                Map imageMap = (Map) image;
                                SystemPicture systemPicture = new SystemPicture();
                                systemPicture.setModuleid(30132);
                                systemPicture.setInfoid(-1L);
                                systemPicture.setDoctype(2901);
                                // title, photoName, originalName and sourceName must be present;
                                // toString on a missing key throws NullPointerException and stops
                                // the remaining entries.
                                systemPicture.setTitle(map.get("title").toString());//父级的title
                                systemPicture.setPhotoName(imageMap.get("photoName").toString());//显示的图片名称
                                systemPicture.setOriginalName(imageMap.get("originalName").toString());//图片原始名称
                                systemPicture.setSourceName(imageMap.get("sourceName").toString());//图片路径名称
                                systemPicture.setIsenabled(1);
                                systemPictureMapper.insert(systemPicture);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 记录新冠疫情服务提交的信息
     * @param epidemicService
     */
    public void submitEpidemicService(EpidemicService epidemicService) {
        // Status is forced to 1 only when nothing was asked for: none of demandcollect0 to 2 or
        // govservicedemand8 is the string true and the introduction is null or blank. Otherwise
        // the caller's status is kept; for example demandcollect1 set to true with an empty
        // introduction inserts with status unchanged.
        if((!"true".equals(epidemicService.getDemandcollect0()))&&(!"true".equals(epidemicService.getDemandcollect1()))&&
                (!"true".equals(epidemicService.getDemandcollect2()))&&(epidemicService.getIntroduction()==null||epidemicService.getIntroduction().trim().isEmpty())
                &&(!"true".equals(epidemicService.getGovservicedemand8()))){
            epidemicService.setStatus(1);
            epidemicServiceMapper.insert(epidemicService);
        }else {
            epidemicServiceMapper.insert(epidemicService);
        }
    }

    /**
     * 修改疫情服务信息
     * @param epidemicService
     */
    public void updateEpidemicService(EpidemicService epidemicService) {
        epidemicServiceMapper.updateById(epidemicService);
    }

    /** 获取新冠疫情服务
     * @return
     */
    public List<EpidemicService> getEpidemicList() {
        // All rows, newest first by createtime, with no paging.
        List<EpidemicService> list = epidemicServiceMapper.selectList(new EntityWrapper<EpidemicService>().orderBy("createtime", false));
        return list;
    }

    /**
     * 根据手机号修改用户密码
     * @param password
     * @return
     */
    public ResultModel updatePassword(ResultModel resultModel,PasswordModel password) {
        SysUsers user = new SysUsers();
        String encryptPwd;
        String newPsd;
        // Both passwords are encrypted up front; a failure there is thrown as a RuntimeException
        // instead of being reported in resultModel.
        try {
            encryptPwd = Util.getEncryptPwd(password.getOldpassword());//输入的原密码
            newPsd = Util.getEncryptPwd(password.getPassword1());//新密码
        } catch (Exception e) {
            throw new RuntimeException("md5加密失败");
        }
        List<SysUsers> sysUsersList = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq("mobile", password.getPhone()));
        // Exactly one user must hold the phone number; none or several both end with the generic
        // failure message and no change.
        if (!(sysUsersList.size()==1)) {
            resultModel.setMessage("修改失败");
            return resultModel;
        }
        user = sysUsersList.get(0);
        // Compared in the stored encrypted form; on mismatch the method returns without updating.
        if (!encryptPwd.equals(user.getPassword())) {
            resultModel.setMessage("输入的原密码与用户密码不一致");
            return resultModel;
        }
        // The caller's resultModel is changed and returned; on success only data is set, so any
        // code or message it carried on entry stays as it was.
        user.setPassword(newPsd);
        sysUsersMapper.updateById(user);
        resultModel.setData(user);
        //保存数据到tracklog 埋点操作
        sysUsersInfoService.saveTrackLog("updatePassword","修改密码",31,0,user.getUserid(),user.getComefrom(),String.valueOf(-1),"",1);
        return resultModel;
    }

    /**
     * The node id is passed to selectById as a string; null comes back when no node has that id.
     */
    public Node getNodeInfo(String node) {
        return nodeMapper.selectById(node);
    }
}
