/*
 * Answers access questions from sys_users_info and the role tables, and writes track-log rows.
 * judgeUserInOrg, judgeUserNodeManager and checkIsHighestAuth each count identity rows for a user
 * in an organization or node, filtered by approval status and/or the leader flag.
 * judgeRoleFuncAuthority walks a chain of tables: the user's roles, the enabled ones, those owning
 * the page, then the operate buttons, their functions and finally the function grants on the node.
 * getObjectTableItemvalue narrows that last grant query to the business table of the record being
 * checked. Every check returns false on null or blank input rather than throwing.
 */
package cn.meltetia.ttc.service.impl.user;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.SysFunctionOperateLkMapper;
import cn.meltetia.ttc.dao.SysFunctionsMapper;
import cn.meltetia.ttc.dao.SysOperateMapper;
import cn.meltetia.ttc.dao.SysRoleFunctionLkMapper;
import cn.meltetia.ttc.dao.SysRoleMapper;
import cn.meltetia.ttc.dao.SysRolePageLkMapper;
import cn.meltetia.ttc.dao.SysUserRoleLkMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.TrackLogMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.SysFunctionOperateLk;
import cn.meltetia.ttc.entity.SysFunctions;
import cn.meltetia.ttc.entity.SysOperate;
import cn.meltetia.ttc.entity.SysRole;
import cn.meltetia.ttc.entity.SysRoleFunctionLk;
import cn.meltetia.ttc.entity.SysRolePageLk;
import cn.meltetia.ttc.entity.SysUserRoleLk;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.TrackLog;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * User identity (sys_users_info) service: track log writing and the membership, manager and
 * role-function checks that other services use for access decisions.
 */
@Service
public class SysUsersInfoServiceImpl extends ServiceImpl<SysUsersInfoMapper, SysUsersInfo> {

    private static final Logger log = LoggerFactory.getLogger(SysUsersInfoServiceImpl.class);

    /** authenstatus of an approved identity application */
    private static final int AUTHENSTATUS_PASSED = 5102;
    /** ifleader value of a leader (manager) identity */
    private static final int IFLEADER_YES = 10501;

    @Autowired
    private TrackLogMapper trackLogMapper;
    @Autowired
    private NodeMapper nodeMapper;
    @Autowired
    private TypeentryMapper typeentryMapper;
    @Autowired
    private SysUserRoleLkMapper sysUserRoleLkMapper;
    @Autowired
    private SysRoleMapper sysRoleMapper;
    @Autowired
    private SysRolePageLkMapper sysRolePageLkMapper;
    @Autowired
    private SysOperateMapper sysOperateMapper;
    @Autowired
    private SysFunctionOperateLkMapper sysFunctionOperateLkMapper;
    @Autowired
    private SysFunctionsMapper sysFunctionsMapper;
    @Autowired
    private SysRoleFunctionLkMapper sysRoleFunctionLkMapper;

    /**
     * 记录用户行为埋点
     * @param method 调用的方法名
     * @param urlLabel 行为说明
     * @param tracktype 行为类型
     * @param moduleType 模块类型
     * @param userid 操作用户
     * @param usercomefrom 用户所在节点
     * @param targetid 目标id
     * @param tarcomefrom 目标所在节点
     * @param trackfrom 来源
     */
    public void saveTrackLog(String method, String urlLabel, int tracktype, int moduleType, Long userid,
                             String usercomefrom, String targetid, String tarcomefrom, int trackfrom) {
        // Each call inserts exactly one row and the acting user is also recorded as creator.
        TrackLog trackLog = new TrackLog();
        trackLog.setMethodname(method);
        trackLog.setUrl(urlLabel);
        trackLog.setTracktype(tracktype);
        trackLog.setModuleType(moduleType);
        trackLog.setUserid(userid);
        trackLog.setUsercomefrom(usercomefrom);
        trackLog.setTargetid(targetid);
        trackLog.setTarcomefrom(tarcomefrom);
        trackLog.setTrackfrom(trackfrom);
        // The ip and mac values are not parameters; they are read from Util's static fields.
        trackLog.setIp(Util.IP);
        trackLog.setMac(Util.MAC);
        trackLog.setCreator(userid);
        trackLogMapper.insert(trackLog);
    }

    /**
     * 判断用户是否在该机构中：用户在该机构下有认证通过的身份
     * @param userid
     * @param orgid 可为null
     * @return
     */
    public boolean judgeUserInOrg(Long userid, Long orgid) {
        // A null user or organization answers false without querying.
        if (userid == null || orgid == null) {
            return false;
        }
        // Only approved identities (authenstatus 5102) count, so a user whose application is still
        // pending is not a member.
        Integer count = baseMapper.selectCount(new EntityWrapper<SysUsersInfo>()
                .eq("userid", userid)
                .eq("orgid", orgid)
                .eq("authenstatus", AUTHENSTATUS_PASSED));
        return count != null && count > 0;
    }

    /**
     * 判断用户是否是该节点的管理员：用户在该节点下有认证通过的负责人身份
     * @param userid
     * @param node
     * @param type 所有调用方都传0
     * @return
     */
    public boolean judgeUserNodeManager(Long userid, String node, int type) {
        // A null user or blank node answers false without querying.
        if (userid == null || StringUtils.isBlank(node)) {
            return false;
        }
        // The node is matched through usercomefrom, and the identity must be both a leader (10501)
        // and approved.
        Integer count = baseMapper.selectCount(new EntityWrapper<SysUsersInfo>()
                .eq("userid", userid)
                .eq("usercomefrom", node)
                .eq("ifleader", IFLEADER_YES)
                .eq("authenstatus", AUTHENSTATUS_PASSED));
        return count != null && count > 0;
    }

    /**
     * 判断当前节点下用户是否最高权限：用户是节点所属组织的负责人
     * @param node
     * @param uid
     * @return
     */
    public Boolean checkIsHighestAuth(String node, String uid) {
        if (StringUtils.isBlank(node) || StringUtils.isBlank(uid)) {
            return false;
        }
        // The node is read by primary key; an unknown node, or one with no organization, answers
        // false.
        Node nodeInfo = nodeMapper.selectById(node);
        if (nodeInfo == null || nodeInfo.getOrgid() == null) {
            return false;
        }
        // The match is by the node's organization rather than the node itself, and there is no
        // authenstatus filter, so a leader identity in any approval state counts.
        Integer count = baseMapper.selectCount(new EntityWrapper<SysUsersInfo>()
                .eq("userid", uid)
                .eq("orgid", nodeInfo.getOrgid())
                .eq("ifleader", IFLEADER_YES));
        return count != null && count > 0;
    }

    /**
     * 判断用户的角色是否拥有该页面上的某个操作权限
     * 用户的有效角色须拥有该页面（sys_role_page_lk），且其中某个角色在该节点下被授予了包含该操作按钮的功能
     * （sys_operate -> sys_function_operate_lk -> sys_functions -> sys_role_function_lk），
     * 对象所属业务表可确定时，功能授权还须针对该业务表（authtype）
     * @param userid
     * @param node
     * @param obj 业务表记录
     * @param operate "select","setup","edit"
     * @param pagecode
     * @return
     */
    public boolean judgeRoleFuncAuthority(long userid, String node, Object obj, String operate, Integer pagecode) {
        // Without an operation, a page or a node there is nothing to match, so the check fails at
        // once.
        if (StringUtils.isBlank(operate) || pagecode == null || StringUtils.isBlank(node)) {
            return false;
        }
        // 用户的有效角色
        List<Long> userRoleIds = sysUserRoleLkMapper.selectList(new EntityWrapper<SysUserRoleLk>().eq("userid", userid))
                .stream().map(SysUserRoleLk::getRoleid).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // Every step below returns false as soon as its list is empty, which also keeps in() from
        // receiving an empty list.
        if (userRoleIds.isEmpty()) {
            return false;
        }
        // Links to roles that are not enabled drop out here.
        List<Long> roleIds = sysRoleMapper.selectList(new EntityWrapper<SysRole>().in("roleid", userRoleIds).eq("isenabled", Constant.ENABLE_TYPE_1))
                .stream().map(SysRole::getRoleid).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        if (roleIds.isEmpty()) {
            return false;
        }
        // 拥有该页面的角色
        List<Long> pageRoleIds = sysRolePageLkMapper.selectList(new EntityWrapper<SysRolePageLk>().in("roleid", roleIds)
                        .eq("pagecode", String.valueOf(pagecode)).eq("isenabled", Constant.ENABLE_TYPE_1))
                .stream().map(SysRolePageLk::getRoleid).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // pagecode is stored as text, so the number is compared as a string.
        if (pageRoleIds.isEmpty()) {
            return false;
        }
        // 该操作按钮所属的功能
        List<Long> operateIds = sysOperateMapper.selectList(new EntityWrapper<SysOperate>().eq("operatename", operate).eq("isenabled", Constant.ENABLE_TYPE_1))
                .stream().map(SysOperate::getId).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        // The operation is matched by button name, for example "edit".
        if (operateIds.isEmpty()) {
            return false;
        }
        List<Long> functionIds = sysFunctionOperateLkMapper.selectList(new EntityWrapper<SysFunctionOperateLk>().in("operateid", operateIds))
                .stream().map(SysFunctionOperateLk::getFunid).filter(Objects::nonNull).distinct().collect(Collectors.toList());
        if (functionIds.isEmpty()) {
            return false;
        }
        // Functions are linked by id, but grants name them by funcode, so this step converts ids
        // to codes.
        List<String> funcodes = sysFunctionsMapper.selectList(new EntityWrapper<SysFunctions>().in("id", functionIds).eq("isenabled", Constant.ENABLE_TYPE_1))
                .stream().map(SysFunctions::getFuncode).filter(StringUtils::isNotBlank).distinct().collect(Collectors.toList());
        if (funcodes.isEmpty()) {
            return false;
        }
        // 角色在该节点下被授予了其中某个功能
        EntityWrapper<SysRoleFunctionLk> wrapper = new EntityWrapper<>();
        // The grant must belong to one of the page-owning roles and be made on this exact node.
        wrapper.in("roleid", pageRoleIds).eq("node", node).in("funcode", funcodes).eq("isenabled", Constant.ENABLE_TYPE_1);
        Integer authtype = getObjectTableItemvalue(obj);
        // When the record's table cannot be resolved, including a null obj, grants of any authtype
        // match.
        if (authtype != null) {
            wrapper.eq("authtype", authtype);
        }
        Integer count = sysRoleFunctionLkMapper.selectCount(wrapper);
        return count != null && count > 0;
    }

    /**
     * 业务表记录所在表的构架值（typeentry itemvalue），无法确定时返回null
     */
    private Integer getObjectTableItemvalue(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            // Works for any class with a public no-argument getTablename; a class without one
            // quietly yields null.
            Method getTablename = obj.getClass().getMethod("getTablename");
            Object tablename = getTablename.invoke(obj);
            if (tablename == null || StringUtils.isBlank(tablename.toString())) {
                return null;
            }
            List<Typeentry> typeentryList = typeentryMapper.selectList(new EntityWrapper<Typeentry>()
                    .eq("typename", Constant.TYPEENTRY_REMARK_TABLECODE).eq("tcname", tablename.toString()));
            // If several typeentry rows share the table name, the first one returned decides.
            return typeentryList.isEmpty() ? null : typeentryList.get(0).getItemvalue();
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            // Other failures are logged and yield null, so the authority check runs without the
            // authtype filter.
            log.warn("read tablename of {} failed", obj.getClass().getName(), e);
            return null;
        }
    }
}
