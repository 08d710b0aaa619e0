/*
 * Manages access rules stored as authority records, user groups with membership rows, and link
 * rows that tie an authority to single users or to whole groups under type codes 26000, 26001 or
 * 26002. Read paths resolve which user ids an authority covers, which function types a user gets,
 * and how page sections and units of a resource map to authorities. Write paths diff client-sent
 * lists against stored rows so only changed members or links are inserted, re-enabled, disabled or
 * deleted. Other flows send and answer access-request messages, charge push value per authority,
 * and mask personal fields. The class keeps no state beyond its injected mappers and services.
 */
package cn.meltetia.ttc.service.impl.authority;

import cn.meltetia.ttc.common.PinYinUtil;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.AuthoGroupLkMapper;
import cn.meltetia.ttc.dao.CloudauthorityMapper;
import cn.meltetia.ttc.dao.CloudauthoritygroupMapper;
import cn.meltetia.ttc.dao.CloudauthoritygroupuserMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUserAuthorityFunctionMapper;
import cn.meltetia.ttc.dao.SysUsersConsumeRecordMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.AuthoGroupLk;
import cn.meltetia.ttc.entity.Cloudauthority;
import cn.meltetia.ttc.entity.Cloudauthoritygroup;
import cn.meltetia.ttc.entity.Cloudauthoritygroupuser;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUserAuthorityFunction;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersConsumeRecord;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.authority.AuthorityGroupModel;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.IMRelationModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.IAuthorityService;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.common.SystemMessageServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthorityServiceImpl implements IAuthorityService {

    /**
     * Mapper for group rows; it has the same type as cloudauthoritygroupMapper, and methods use
     * the two interchangeably.
     */
    @Autowired
    private CloudauthoritygroupMapper groupMapper;

    /**
     * Membership rows linking a group id (gid) to a user id, with an isenabled flag: 1 is active
     * and 2 is what a removed member is set to.
     */
    @Autowired
    private CloudauthoritygroupuserMapper groupuserMapper;

    /**
     * Mapper for authority rows; it has the same type as cloudauthorityMapper, and methods pick
     * either one.
     */
    @Autowired
    private CloudauthorityMapper authorityMapper;

    @Autowired
    private UserServiceImpl userServiceImpl;

    @Autowired
    private CommonServiceImpl commonServiceImpl;

    @Autowired
    private SysUserAuthorityFunctionMapper userAuthorityFunctionMapper;

    @Autowired
    private TypeentryMapper typeentryMapper;

    /**
     * Link rows joining an authority id (cid) to either a userid or a gid, each tagged with a type
     * code.
     */
    @Autowired
    private AuthoGroupLkMapper authoGroupLkMapper;

    /**
     * Rows binding a resource id and code to an authority id; read by the section and unit
     * builders.
     */
    @Autowired
    private RescloudauthorityMapper rescloudauthorityMapper;

    @Autowired
    private CloudauthorityMapper cloudauthorityMapper;

    @Autowired
    private CloudauthoritygroupMapper cloudauthoritygroupMapper;

    @Autowired
    private SysUsersMapper sysUsersMapper;

    @Autowired
    private PushIntegralServiceImpl pushIntegralService;

    @Autowired
    private SysUsersConsumeRecordMapper sysUsersConsumeRecordMapper;

    @Autowired
    private SystemMessageServiceImpl systemMessageService;

    @Autowired
    private SysMessageMapper sysMessageMapper;

    @Autowired
    private PageSettingMapper pageSettingMapper;

    @Autowired
    private InfoPageServiceImpl infoPageServiceImpl;

    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;

    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;

    @Override
    public List<UserModel> getUserList(long authorityid) {
        List<UserModel> userlist = new ArrayList<>();
        List<Long> userIdlist = getUserIdList(authorityid);
        userIdlist.forEach(u -> {
            UserModel user = new UserModel();
            user = userServiceImpl.getUserBaseInfo(u);
            userlist.add(user);
        });
        return userlist;
    }

    @Override
    public List<Typeentry> getFunctionTypeList(long authorityid, long userid) {
        List<Typeentry> functionTypeList = new ArrayList<>();
        List<Integer> functionTypeCodeList = commonServiceImpl.getResourceDefaultFunctionType(userid);
        List<SysUserAuthorityFunction> userAuthorityFunctionList = userAuthorityFunctionMapper.selectList(new EntityWrapper().eq("cid", authorityid).eq("userid", userid));
        List<SysUserAuthorityFunction> normalList = userAuthorityFunctionList.stream().filter(u -> u.getTypecode() == 26000).collect(Collectors.toList());
        List<SysUserAuthorityFunction> whiteList = userAuthorityFunctionList.stream().filter(u -> u.getTypecode() == 26001).collect(Collectors.toList());
        List<SysUserAuthorityFunction> blackList = userAuthorityFunctionList.stream().filter(u -> u.getTypecode() == 26002).collect(Collectors.toList());

        HashSet<Integer> set = new HashSet<>(functionTypeCodeList);
        normalList.forEach(n -> set.add(n.getFunctioncode()));
        whiteList.forEach(w -> set.add(w.getFunctioncode()));
        blackList.forEach(b -> set.remove(b.getFunctioncode()));

        // Each remaining code is matched to its type entry under the fixed type name; the result
        // order comes from a HashSet, so it is not stable.
        set.forEach(s -> {
            Typeentry typeentry = new Typeentry();
            typeentry.setItemvalue(s);
            typeentry.setTypename("trace_type");
            typeentry = typeentryMapper.selectOne(typeentry);
            functionTypeList.add(typeentry);
        });
        return functionTypeList;
    }


    @Override
    public long setAuthorityGroup(long userid, long authoritygroupid, int functiontype) {
        return 0;
    }

    @Override
    public long createAuthority(Cloudauthority cloudauthority) {
        // Returns the id, which is read from the entity after insert, so the mapper must fill the
        // generated key back into the object.
        authorityMapper.insert(cloudauthority);
        return cloudauthority.getId();
    }

    @Override
    public AuthorityGroupModel createAuthorityGroup(AuthorityGroupModel authorityGroupModel, long userid) {
        List<UserModel> userlist = authorityGroupModel.getUserlist();
        groupMapper.insert(authorityGroupModel);
        userlist.forEach(u -> {
            Cloudauthoritygroupuser groupuser = new Cloudauthoritygroupuser();
            groupuser.setGid(authorityGroupModel.getId());
            groupuser.setUserid(u.getUserid());
            groupuser.setIsenabled(1);
            groupuser.setCreator(userid);
            groupuser.setUpdater(userid);
            groupuserMapper.insert(groupuser);
        });
        return authorityGroupModel;
    }

    @Transactional
    public long updateAuthorityGroup(AuthorityGroupModel authorityGroupModel, long userid) {
        List<UserModel> userlist = authorityGroupModel.getUserlist();
        // Duplicate user ids in the request collapse here, so each user is handled once.
        Set<Long> userset = userlist.stream().map(u -> u.getUserid()).distinct().collect(Collectors.toSet());

        groupMapper.updateById(authorityGroupModel);

        List<SysUsers> sysUsersList = sysUsersMapper.getSysUsersByAuthorityId(authorityGroupModel.getId());
        Set<Long> sysUserset = sysUsersList.stream().map(u -> u.getUserid()).distinct().collect(Collectors.toSet());
        // Removal is a soft disable: rows are updated to isenabled 2 by gid and userid, never
        // deleted.
        sysUserset.forEach(s -> {
            if (!userset.contains(s)) {
                Cloudauthoritygroupuser groupuser = new Cloudauthoritygroupuser();
                groupuser.setIsenabled(2);

                EntityWrapper<Cloudauthoritygroupuser> ew = new EntityWrapper<>();
                ew.eq("gid", authorityGroupModel.getId());
                ew.eq("userid", s);
                groupuserMapper.update(groupuser, ew);
            }
        });
        // For added users, an existing row for this group and user (for example one disabled
        // earlier) is re-enabled with updateById, so no second row is created; only when none
        // exists is a new row inserted.
        userset.forEach(u -> {
            if (!sysUserset.contains(u)) {
                Cloudauthoritygroupuser groupuser = new Cloudauthoritygroupuser();
                groupuser.setUserid(u);
                groupuser.setGid(authorityGroupModel.getId());
                groupuser = groupuserMapper.selectOne(groupuser);
                if (groupuser == null) {
                    groupuser = new Cloudauthoritygroupuser();
                    groupuser.setUserid(u);
                    groupuser.setGid(authorityGroupModel.getId());
                    groupuser.setIsenabled(1);
                    groupuser.setCreator(userid);
                    groupuser.setUpdater(userid);
                    groupuserMapper.insert(groupuser);
                } else {
                    groupuser.setIsenabled(1);
                    groupuser.setUserid(u);
                    groupuser.setUpdater(userid);
                    groupuserMapper.updateById(groupuser);
                }
            }
        });
        return authorityGroupModel.getId();
    }

    /**
     * Builds the edit view of an authority under the keys authority, group and user. Groups and
     * users are added only when ispublic is 1 or 3 and at least one link row exists; otherwise the
     * map holds just the authority.
     */
    public Map<String, Object> getAuthority(long authorityid, long userid) {
        Map<String, Object> map = new HashMap<>();
        Cloudauthority cloudauthority = authorityMapper.selectById(authorityid);
        map.put("authority", cloudauthority);
        if (cloudauthority.getIspublic() == 1 || cloudauthority.getIspublic() == 3) {
            List<AuthoGroupLk> aglklist = authoGroupLkMapper.selectList(new EntityWrapper().eq("cid", authorityid));
            if (aglklist != null && aglklist.size() > 0) {
                // Groups offered here are those created by the caller; linked groups only mark
                // matching entries as checked rather than adding to the list.
                List<AuthorityGroupModel> usergrouplist = getGroupByCreator(userid);
                if (usergrouplist != null) {
                    // Link rows with a non-zero gid are group links. The loaded group is copied
                    // into a model just to compare its id against the caller's groups.
                    aglklist.stream().filter(a -> a.getGid() != null && a.getGid() != 0).forEach(a -> {
                        AuthorityGroupModel authorityGroupModel = new AuthorityGroupModel();
                        Cloudauthoritygroup authoritygroup = cloudauthoritygroupMapper.selectById(a.getGid());
                        authoritygroup.setTypecode(a.getTypecode());
                        Util.fatherToChild(authoritygroup, authorityGroupModel);
                        usergrouplist.forEach(u -> {
                            if (u.getId().equals(authorityGroupModel.getId())) u.setCheckBoxEd(true);
                        });
                    });
                }
                List<UserModel> userlist = new ArrayList<>();
                // Link rows with a non-zero userid are user links; each becomes a user model
                // carrying the link's type code.
                aglklist.stream().filter(a -> a.getUserid() != null && a.getUserid() != 0).forEach(a -> {
                    SysUsers sysUsers = sysUsersMapper.selectById(a.getUserid());
                    UserModel user = new UserModel();
                    Util.fatherToChild(sysUsers, user);
                    user.setTypecode(a.getTypecode());
                    userlist.add(user);
                });

                // Reversing the boolean order puts checked groups first, so linked groups lead the
                // list.
                usergrouplist.sort(Comparator.comparing(AuthorityGroupModel::isCheckBoxEd).reversed());

                map.put("group", usergrouplist);
                map.put("user", userlist);

            }
        }
        return map;
    }

    public List<Long> getUserIdList(long authorityid) {
        // Collects user ids covered by an authority, by its ispublic value: 1 takes type 26000 and
        // 26001 users and groups, 0 takes only 26001, and 3 takes only 26002. Any other value, or
        // a missing authority, gives an empty list.
        List<Cloudauthoritygroup> grouplist = groupMapper.getGroupByAuthorityId(authorityid);
        Cloudauthority cloudauthority = cloudauthorityMapper.selectById(authorityid);
        // Only link rows with userid above 0 are read here; group links come from grouplist
        // instead, whose typecode is read per group.
        List<AuthoGroupLk> aglklist = authoGroupLkMapper.selectList(new EntityWrapper().eq("cid", authorityid).gt("userid", 0));

        // A set, so a user reached both directly and through several groups appears once; order of
        // the returned list is not defined.
        HashSet<Long> set = new HashSet<>();
        if (cloudauthority != null) {
            if (cloudauthority.getIspublic() == 1) {
                if (aglklist != null && aglklist.size() > 0) {
                    List<AuthoGroupLk> normallist = aglklist.stream().filter(a -> a.getTypecode() == 26000).collect(Collectors.toList());
                    List<AuthoGroupLk> whitelist = aglklist.stream().filter(a -> a.getTypecode() == 26001).collect(Collectors.toList());
                    normallist.forEach(a -> set.add(a.getUserid()));
                    whitelist.forEach(a -> set.add(a.getUserid()));
                }
                if (grouplist != null && grouplist.size() > 0) {
                    List<Cloudauthoritygroup> normallist = grouplist.stream().filter(g -> g.getTypecode() == 26000).collect(Collectors.toList());
                    List<Cloudauthoritygroup> whitelist = grouplist.stream().filter(g -> g.getTypecode() == 26001).collect(Collectors.toList());
                    List<Cloudauthoritygroup> blacklist = grouplist.stream().filter(g -> g.getTypecode() == 26002).collect(Collectors.toList());
                    normallist.forEach(n -> {
                        List<Cloudauthoritygroupuser> cloudauthoritygroupusers = new ArrayList<>();
                        // Only members with isenabled 1 count, so users soft-removed by
                        // updateAuthorityGroup are excluded.
                        cloudauthoritygroupusers = groupuserMapper.selectList(new EntityWrapper().eq("gid", n.getId()).eq("isenabled", 1));
                        cloudauthoritygroupusers.forEach(c -> set.add(c.getUserid()));
                    });
                    whitelist.forEach(w -> {
                        List<Cloudauthoritygroupuser> cloudauthoritygroupusers = new ArrayList<>();
                        cloudauthoritygroupusers = groupuserMapper.selectList(new EntityWrapper().eq("gid", w.getId()).eq("isenabled", 1));
                        cloudauthoritygroupusers.forEach(c -> set.add(c.getUserid()));
                    });
                }
            }
            if (cloudauthority.getIspublic() == 0) {
                if (aglklist != null && aglklist.size() > 0) {
                    List<AuthoGroupLk> whitelist = aglklist.stream().filter(a -> a.getTypecode() == 26001).collect(Collectors.toList());
                    whitelist.forEach(a -> set.add(a.getUserid()));
                }
                if (grouplist != null && grouplist.size() > 0) {
                    List<Cloudauthoritygroup> whitelist = grouplist.stream().filter(g -> g.getTypecode() == 26001).collect(Collectors.toList());
                    whitelist.forEach(w -> {
                        List<Cloudauthoritygroupuser> cloudauthoritygroupusers = new ArrayList<>();
                        cloudauthoritygroupusers = groupuserMapper.selectList(new EntityWrapper().eq("gid", w.getId()).eq("isenabled", 1));
                        cloudauthoritygroupusers.forEach(c -> set.add(c.getUserid()));
                    });
                }
            }
            if (cloudauthority.getIspublic() == 3) {
                if (aglklist != null && aglklist.size() > 0) {
                    List<AuthoGroupLk> blacklist = aglklist.stream().filter(a -> a.getTypecode() == 26002).collect(Collectors.toList());
                    blacklist.forEach(b -> set.add(b.getUserid()));
                }
                if (grouplist != null && grouplist.size() > 0) {
                    List<Cloudauthoritygroup> blacklist = grouplist.stream().filter(g -> g.getTypecode() == 26002).collect(Collectors.toList());
                    blacklist.forEach(b -> {
                        List<Cloudauthoritygroupuser> cloudauthoritygroupusers = new ArrayList<>();
                        cloudauthoritygroupusers = groupuserMapper.selectList(new EntityWrapper().eq("gid", b.getId()).eq("isenabled", 1));
                        cloudauthoritygroupusers.forEach(c -> set.add(c.getUserid()));
                    });
                }
            }
        }
        List<Long> list = new ArrayList<>(set);
        return list;
    }

    /**
     * Builds the section view of one resource of the given type. If any bound row has restype
     * equal to rescode (a section-level binding), each row whose code maps to a table-code type
     * entry fills the section from its authority, so the last matching row wins. Otherwise the
     * section gets ispublic 2 and the passed name. If no table-code type entry matches, an empty
     * section model is returned.
     */
    public InfoSectionModel setResourceAuthority(long resourceid, int typecode, long userid, String name, String node, long pagecode, long innertype) {
        List<Rescloudauthority> rescloudauthoritylist = rescloudauthorityMapper.selectList(new EntityWrapper().eq("resid", resourceid).eq("restype", typecode));
        InfoSectionModel infoSection = new InfoSectionModel();
        if (rescloudauthoritylist != null && rescloudauthoritylist.size() > 0) {
            List<Rescloudauthority> sectionlist = rescloudauthoritylist.stream().filter(r -> r.getRestype().equals(r.getRescode())).collect(Collectors.toList());
            if (sectionlist.size() > 0) {
                rescloudauthoritylist.forEach(r -> {
                    Typeentry typeentry2 = commonServiceImpl.getTypeEntryByItemValue(r.getRescode().intValue());
                    if (typeentry2 != null && typeentry2.getTypename().equals(Constant.TYPEENTRY_REMARK_TABLECODE)) {
                        Util.fatherToChild(typeentry2, infoSection);
                        Cloudauthority cloudauthority = cloudauthorityMapper.selectById(r.getCid());
                        infoSection.setAuthorityid(r.getCid());
                        infoSection.setAuthorityname(cloudauthority != null ? cloudauthority.getAuthname() : null);
                        // A bound authority that no longer exists falls back to ispublic 2, the
                        // same value used for unbound sections.
                        infoSection.setIspublic(cloudauthority != null ? cloudauthority.getIspublic() : 2);
                        infoSection.setPublicname(Util.getAuthorityMessage(infoSection.getIspublic()));
                        // Units are built from the incoming resource and type, not from the
                        // matched row, so every matching row produces the same unit list.
                        List<InfoUnitModel> unitlist1 = setSectionAuthority(resourceid, typecode, userid, node, pagecode, innertype);
                        infoSection.setUnitlist(unitlist1);
                    }
                });
            } else {
                Typeentry typeentry = commonServiceImpl.getTypeEntryByItemValue(typecode);
                if (typeentry != null && typeentry.getTypename().equals(Constant.TYPEENTRY_REMARK_TABLECODE)) {
                    Util.fatherToChild(typeentry, infoSection);
                    infoSection.setIspublic(2);
                    infoSection.setPublicname(Util.getAuthorityMessage(infoSection.getIspublic()));
                    infoSection.setAuthorityname(name);
                    List<InfoUnitModel> unitlist = setSectionAuthority(resourceid, typecode, userid, node, pagecode, innertype);
                    infoSection.setUnitlist(unitlist);
                }
            }
        } else {
            Typeentry typeentry = commonServiceImpl.getTypeEntryByItemValue(typecode);
            if (typeentry != null && typeentry.getTypename().equals(Constant.TYPEENTRY_REMARK_TABLECODE)) {
                Util.fatherToChild(typeentry, infoSection);
                infoSection.setIspublic(2);
                infoSection.setPublicname(Util.getAuthorityMessage(infoSection.getIspublic()));
                infoSection.setAuthorityname(name);
                List<InfoUnitModel> unitlist = setSectionAuthority(resourceid, typecode, userid, node, pagecode, innertype);
                infoSection.setUnitlist(unitlist);
            }
        }
        return infoSection;
    }

    @Async
    public List<InfoSectionModel> setResourceAuthority(Map<Integer, List<AuthoritySetupModel>> map, long userid) {
        List<InfoSectionModel> list = new ArrayList<>();
        map.forEach((k, v) -> {
            v.forEach(setupModel -> {
                AuthoritySetupModel authoritySetupModel = setupModel;
                String pagetemplate = infoPageServiceImpl.getNodePageTempalte(authoritySetupModel.getNode());
                InfoSectionModel sectionModel = setResourceAuthority(authoritySetupModel.getId(), k, userid, authoritySetupModel.getName(), pagetemplate, authoritySetupModel.getPagecode(), authoritySetupModel.getInnertype());
                sectionModel.setResid(authoritySetupModel.getId());
                list.add(sectionModel);
            });
        });
        return list;
    }


    /**
     * Lists the configurable units of a page for a resource and attaches each unit's authority.
     * Units come from the page settings and, when the page has a sub-page setting for the node,
     * the sub-page units are appended.
     */
    public List<InfoUnitModel> setSectionAuthority(long resourceid, int typecode, long userid, String node, long pagecode, long innertype) {
        rescloudauthorityMapper.selectList(new EntityWrapper().eq("resid", resourceid).eq("restype", typecode));
        List<InfoUnitModel> unitlist = new ArrayList<>();

        List<InfoUnitModel> searchlist = pageSettingMapper.getInfoUnitList(pagecode, typecode, innertype, node);
        // The mapper result is turned into JSON and read back as InfoUnitModel objects; the later
        // addAll needs this list to accept new items.
        unitlist = Util.fromJson2List(Util.toJson(searchlist), InfoUnitModel[].class);
        if (infoPageServiceImpl.isHasSubPageSetting(pagecode, node)) {
            List<InfoUnitModel> subsearchlist = pageSettingMapper.getSubInfoUnitList(pagecode, typecode, innertype, node);
            List<InfoUnitModel> subInfoUnitList = Util.fromJson2List(Util.toJson(subsearchlist), InfoUnitModel[].class);
            unitlist.addAll(subInfoUnitList);
        }
        // Keeps only unit-level rows (restype differs from rescode) that are flagged issetup 1;
        // section-level rows belong to setResourceAuthority.
        unitlist = unitlist.stream().filter(u -> u.getRestype().longValue() != u.getRescode().longValue() && u.getIssetup() == 1).collect(Collectors.toList());
        unitlist.forEach(t -> {
            Rescloudauthority rescloudauthority = new Rescloudauthority();
            rescloudauthority.setResid(resourceid);
            rescloudauthority.setRescode(t.getRescode().longValue());
            // Lookup by resource id and unit code; selectOne expects at most one binding for that
            // pair.
            rescloudauthority = rescloudauthorityMapper.selectOne(rescloudauthority);
            if (rescloudauthority != null) {
                Cloudauthority cloudauthority = cloudauthorityMapper.selectById(rescloudauthority.getCid());
                t.setAuthorityid(cloudauthority.getId());
                t.setAuthorityname(cloudauthority.getAuthname());
                t.setIspublic(cloudauthority.getIspublic());
                t.setPublicname(Util.getAuthorityMessage(cloudauthority.getIspublic()));
            } else {
                // Units with no binding get ispublic 2, the same default sections use.
                t.setIspublic(2);
                t.setPublicname(Util.getAuthorityMessage(t.getIspublic()));
            }
        });
        return unitlist;
    }

    @Transactional
    public long updateAuthority(Map<String, Object> map, long userid) {
        Cloudauthority cloudauthority = Util.fromJson(Util.toJson(map.get("authority")), Cloudauthority.class);
        List<UserModel> userlist = Util.fromJson2List(Util.toJson(map.get("user")), UserModel[].class);
        List<AuthorityGroupModel> usergrouplist = Util.fromJson2List(Util.toJson(map.get("group")), AuthorityGroupModel[].class);

        cloudauthority.setUpdater(userid);
        cloudauthorityMapper.updateById(cloudauthority);

        if (cloudauthority.getIspublic() == 1 || cloudauthority.getIspublic() == 3) {
            int authoritytype = cloudauthority.getIspublic() == 1 ? 26000 : 26002;
            List<AuthoGroupLk> authoGroupLks = authoGroupLkMapper.selectList(new EntityWrapper().eq("cid", cloudauthority.getId()).eq("typecode", authoritytype));
            // Existing user and group links are split by which id column is non-zero, mirroring
            // how getAuthority reads them.
            Set<Long> existuser = authoGroupLks.stream().filter(a -> a.getUserid() != null && a.getUserid() != 0).map(a -> a.getUserid()).collect(Collectors.toSet());
            Set<Long> newuser = userlist.stream().map(u -> u.getUserid()).collect(Collectors.toSet());

            Set<Long> existgroup = authoGroupLks.stream().filter(a -> a.getGid() != null && a.getGid() != 0).map(a -> a.getGid()).collect(Collectors.toSet());
            Set<Long> newgroup = usergrouplist.stream().map(u -> u.getId()).collect(Collectors.toSet());

            // Example: stored users {5,6}, submitted {6,7}: the link for 5 is deleted, one for 7
            // is inserted, and 6 is left as is. Groups follow the same diff below.
            existuser.forEach(u -> {
                if (!newuser.contains(u)) {
                    authoGroupLkMapper.delete(new EntityWrapper().eq("cid", cloudauthority.getId()).eq("userid", u).eq("typecode", authoritytype));
                }
            });
            newuser.forEach(u -> {
                if (!existuser.contains(u)) {
                    AuthoGroupLk groupLk = new AuthoGroupLk();
                    groupLk.setCid(cloudauthority.getId());
                    groupLk.setTypecode(authoritytype);
                    groupLk.setUserid(u);
                    groupLk.setCreator(userid);
                    groupLk.setUpdater(userid);
                    authoGroupLkMapper.insert(groupLk);
                }
            });

            existgroup.forEach(g -> {
                if (!newgroup.contains(g)) {
                    authoGroupLkMapper.delete(new EntityWrapper().eq("cid", cloudauthority.getId()).eq("gid", g).eq("typecode", authoritytype));
                }
            });

            newgroup.forEach(g -> {
                if (!existgroup.contains(g)) {
                    AuthoGroupLk groupLk = new AuthoGroupLk();
                    groupLk.setCid(cloudauthority.getId());
                    groupLk.setTypecode(authoritytype);
                    groupLk.setGid(g);
                    authoGroupLkMapper.insert(groupLk);
                }
            });
        }
        return cloudauthority.getId();
    }

    /**
     * Groups a group's members under an index key for a contact list. The key is the short pinyin
     * of the first character for English or Chinese letters and "#" otherwise. A user with an
     * empty name is shown by mobile number under "#".
     */
    public List<IMRelationModel> getUserModelListByGroupId(long authoritygroupid) {
        List<IMRelationModel> relationlist = new ArrayList<>();
        List<SysUsers> sysUsersList = sysUsersMapper.getSysUsersByAuthorityId(authoritygroupid);
        List<UserModel> userlist = new ArrayList<>();
        if (sysUsersList != null && sysUsersList.size() > 0) {
            sysUsersList.forEach(l -> {
                UserModel user = new UserModel();
                Util.fatherToChild(l, user);
                userlist.add(user);
            });
        }
        userlist.forEach(l -> {
            if (l.getUsername().length() > 0) {
                String firstchar = l.getUsername().substring(0, 1);
                if (Util.isEnglish(firstchar) || Util.isChinese(firstchar)) {
                    l.setUserNamePinYin(PinYinUtil.changeToGetShortPinYin(firstchar));
                } else {
                    l.setUserNamePinYin("#");
                }
            } else {
                l.setUsername(l.getMobile());
                l.setUserNamePinYin("#");
            }
        });

        // Entries come from a HashMap, so index keys are returned in no fixed order; each entry is
        // tagged type 3.
        Map<String, List<UserModel>> userMapper = userlist.stream().collect(Collectors.groupingBy(UserModel::getUserNamePinYin));

        userMapper.forEach((k, v) -> {
            IMRelationModel model = new IMRelationModel();
            model.setUserUpper(k);
            model.setUserlist(v);
            model.setType(3);
            relationlist.add(model);
        });

        return relationlist;
    }

    /**
     * Returns the groups the user belongs to, each with its full member list and a usercount equal
     * to that list's size.
     */
    public List<AuthorityGroupModel> getGroupByUserid(long userid) {
        List<AuthorityGroupModel> grouplist = new ArrayList<>();
        List<Cloudauthoritygroup> group = cloudauthoritygroupMapper.getGroupByUserId(userid);
        if (group != null && group.size() > 0) {
            group.forEach(g -> {
                AuthorityGroupModel model = new AuthorityGroupModel();
                Util.fatherToChild(g, model);

                List<SysUsers> sysuserlist = sysUsersMapper.getSysUsersByAuthorityId(g.getId());
                List<UserModel> userlist = new ArrayList<>();
                model.setUsercount(sysuserlist.size());
                sysuserlist.forEach(s -> {
                    UserModel user = new UserModel();
                    Util.fatherToChild(s, user);
                    userlist.add(user);
                });
                model.setUserlist(userlist);
                grouplist.add(model);
            });
        }
        return grouplist;
    }

    /**
     * Same shape as getGroupByUserid but lists groups the user created with authstatus 1;
     * getAuthority uses it for the checkbox list.
     */
    public List<AuthorityGroupModel> getGroupByCreator(long userid) {
        List<AuthorityGroupModel> grouplist = new ArrayList<>();
        List<Cloudauthoritygroup> group = cloudauthoritygroupMapper.selectList(new EntityWrapper().eq("creator", userid).eq("authstatus", 1));
        if (group != null && group.size() > 0) {
            group.forEach(g -> {
                AuthorityGroupModel model = new AuthorityGroupModel();
                Util.fatherToChild(g, model);

                List<SysUsers> sysuserlist = sysUsersMapper.getSysUsersByAuthorityId(g.getId());
                List<UserModel> userlist = new ArrayList<>();
                model.setUsercount(sysuserlist.size());
                sysuserlist.forEach(s -> {
                    UserModel user = new UserModel();
                    Util.fatherToChild(s, user);
                    userlist.add(user);
                });
                model.setUserlist(userlist);
                grouplist.add(model);
            });
        }
        return grouplist;
    }

    public Float getAuthorityPushvalue(long aid) {
        Cloudauthority cloudauthority = cloudauthorityMapper.selectById(aid);
        // A missing authority costs 0.
        return cloudauthority != null ? cloudauthority.getPushvalue().floatValue() : 0f;
    }

    /**
     * Sums push values over the list; missing ids add 0. Example: values 1.5, missing and 2 give
     * 3.5.
     */
    public Float getAuthorityPushvalue(List<Long> aidlist) {
        float result = 0;
        for (int i = 0; i < aidlist.size(); i++) {
            Cloudauthority cloudauthority = cloudauthorityMapper.selectById(aidlist.get(i));
            float value = cloudauthority != null ? cloudauthority.getPushvalue().floatValue() : 0f;
            result += value;
        }
        return result;
    }

    /**
     * Charges the user the summed push value of all listed authorities if their balance covers it,
     * returning 21102 otherwise. On success each authority's value moves from the user to that
     * authority's creator, and two consume records are written per authority: kind 2 for the payer
     * and kind 1 for the creator, both tagged with the item id.
     */
    public Integer consumePushvalue(long userid, List<Long> aidlist, int item) {
        int result = Constant.INTERFACE_STATUS_CODE_3350;
        float value = getAuthorityPushvalue(aidlist);
        if (pushIntegralService.isEnoughPushintegral(userid, value)) {
            aidlist.forEach(a -> {
                // The authority is loaded again per id, and its value is used directly here,
                // unlike the summing path that turns a missing authority into 0.
                Cloudauthority cloudauthority = cloudauthorityMapper.selectById(a);
                pushIntegralService.deductPushintegral(userid, cloudauthority.getPushvalue());
                pushIntegralService.addPushintegral(cloudauthority.getCreator(), cloudauthority.getPushvalue());

                SysUsersConsumeRecord deductUser = new SysUsersConsumeRecord();
                deductUser.setUserid(userid);
                deductUser.setAid(a);
                deductUser.setKind(2);
                deductUser.setItemid((long) item);
                deductUser.setPushintegral(cloudauthority.getPushvalue());
                sysUsersConsumeRecordMapper.insert(deductUser);

                SysUsersConsumeRecord addUser = new SysUsersConsumeRecord();
                addUser.setUserid(cloudauthority.getCreator());
                addUser.setKind(1);
                addUser.setAid(a);
                addUser.setItemid((long) item);
                addUser.setPushintegral(cloudauthority.getPushvalue());
                sysUsersConsumeRecordMapper.insert(addUser);
            });
        } else {
            result = 21102;
        }
        return result;
    }

    public boolean effectconsume(long userid, long aid) {
        // True when the user has at least one consume record for the authority whose deadtime is
        // now or later.
        List<SysUsersConsumeRecord> consumeRecordList = sysUsersConsumeRecordMapper.selectList(new EntityWrapper().eq("userid", userid).eq("aid", aid).ge("deadtime", new Date()));
        return consumeRecordList.size() > 0;
    }

    /**
     * Grants access when any of three checks passes: a current consume record, membership in the
     * org given as the first optional oid (others are ignored), or a role check. pagecode 0
     * selects the node-manager check, and any other value the per-function role check for the
     * object and operation.
     */
    public boolean effectAuthority(long userid, long aid, Object object, String node, String operate, Integer pagecode, Long... oid) {
        boolean result = false;
        boolean consume = effectconsume(userid, aid);
        if (oid.length > 0) {
            result = sysUsersInfoService.judgeUserInOrg(userid, oid[0]);
        }
        if (pagecode == 0) {
            return sysUsersInfoService.judgeUserNodeManager(userid, node, 0) || consume || result;
        } else {
            return sysUsersInfoService.judgeRoleFuncAuthority(userid, node, object, operate, pagecode) || consume || result;
        }
    }

    public void agreeAuthority(long userid, long authorityid) {
        Cloudauthority cloudauthority = cloudauthorityMapper.selectById(authorityid);
        // Only authorities with ispublic 0 get a link; the user is added as type 26001, the only
        // code getUserIdList reads for that value, and the authority's creator is recorded as
        // creator and updater.
        if (cloudauthority != null && cloudauthority.getIspublic() == 0) {
            AuthoGroupLk groupLk = new AuthoGroupLk();
            groupLk.setCid(cloudauthority.getId());
            groupLk.setTypecode(26001);
            groupLk.setUserid(userid);
            groupLk.setCreator(cloudauthority.getCreator());
            groupLk.setUpdater(cloudauthority.getCreator());
            authoGroupLkMapper.insert(groupLk);
        }
    }

    /**
     * Sends an access request as a type 2640 message from the user to the authority's creator,
     * with the module type taken from the table-code type entry for the authority's table. Any
     * failure is caught and returned as code 3351 with the exception text instead of being thrown.
     */
    public ResultModel applyAuthority(long aid, long userid, int type, String info) {
        ResultModel resultModel = new ResultModel();
        try {
            Cloudauthority cloudauthority = cloudauthorityMapper.selectById(aid);
            Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, cloudauthority.getTablename());
            SysMessage sysMessage = new SysMessage();
            sysMessage.setType(2640);
            sysMessage.setModuleType(typeentry.getItemvalue());
            // An empty info string is replaced by a fixed default request text.
            sysMessage.setApplyinfo(info.equals("") ? "权限申请" : info);
            sysMessage.setTargetname(cloudauthority.getAuthname());
            sysMessage.setTargetid(cloudauthority.getId());
            systemMessageService.insertSysMessage(sysMessage, userid, cloudauthority.getCreator());
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage(e.toString());
        }
        return resultModel;
    }

    public void applyAuthorityForTonglu(long unique, long userid, long applyuserid, String content) {
        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(unique);
        // The task is found by a project name equal to the resource title, and the first match is
        // used; its creator receives the request.
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper().eq("projectname", resourcelibrary.getTitle()));
        SysUsersTaskInfo sysUsersTaskInfo = sysUsersTaskInfoList.get(0);
        Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, sysUsersTaskInfo.getTablename());
        SysMessage sysMessage = new SysMessage();
        sysMessage.setType(2640);
        sysMessage.setModuleType(typeentry.getItemvalue());
        sysMessage.setApplyinfo(content.equals("") ? "权限申请" : content);
        sysMessage.setTargetname("私密权限申请");
        // This fixed mark in resultmark is what agreeApplyAuthority checks to pick its first
        // branch.
        sysMessage.setResultmark("私密权限申请");
        sysMessage.setTargetid(unique);
        // The applicant id is carried as text in by1, separate from the sending user.
        sysMessage.setBy1(String.valueOf(applyuserid));
        systemMessageService.insertSysMessage(sysMessage, userid, sysUsersTaskInfo.getCreator());
    }

    /**
     * Records the answer to a request message and sends a type 2641 receipt back to its sender.
     * The two branches split on the resultmark mark that applyAuthorityForTonglu sets: only the
     * unmarked branch loads the authority and sets a module type on the receipt. Failures are
     * caught and returned as code 3351.
     */
    public ResultModel agreeApplyAuthority(long aid, long userid, long msgid, String msg, int result) {
        ResultModel resultModel = new ResultModel();
        try {
            SysMessage sysMessage = null;
            sysMessage = sysMessageMapper.selectById(msgid);
            if (sysMessage != null && "私密权限申请".equals(sysMessage.getResultmark())) {
                // A result of 1 grants access to the message's creator (the applicant) through
                // agreeAuthority, which only acts on authorities with ispublic 0.
                if (result == 1) agreeAuthority(sysMessage.getCreator(), aid);
                // With msgid 0 the message is neither updated nor answered.
                if (msgid != 0L) {
                    sysMessage.setHandlers(userid);
                    sysMessage.setResult(result);
                    sysMessage.setPostscript(msg);
                    sysMessageMapper.updateById(sysMessage);

                    SysMessage receiptMessage = new SysMessage();
                    receiptMessage.setType(2641);
                    receiptMessage.setApplyinfo("权限申请反馈");
                    receiptMessage.setTargetname(sysMessage.getTargetname());
                    receiptMessage.setTargetid(sysMessage.getTargetid());
                    receiptMessage.setHandlers(userid);
                    receiptMessage.setResult(result);
                    receiptMessage.setPostscript(msg);
                    systemMessageService.insertSysMessage(receiptMessage, userid, sysMessage.getCreator());
                }
            }
            if (sysMessage != null && !"私密权限申请".equals(sysMessage.getResultmark())) {
                if (result == 1) agreeAuthority(sysMessage.getCreator(), aid);
                Cloudauthority cloudauthority = cloudauthorityMapper.selectById(aid);
                Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, cloudauthority.getTablename());
                if (msgid != 0L) {
                    sysMessage.setHandlers(userid);
                    sysMessage.setResult(result);
                    sysMessage.setPostscript(msg);
                    sysMessageMapper.updateById(sysMessage);

                    SysMessage receiptMessage = new SysMessage();
                    receiptMessage.setType(2641);
                    receiptMessage.setApplyinfo("权限申请反馈");
                    receiptMessage.setTargetname(sysMessage.getTargetname());
                    receiptMessage.setModuleType(typeentry.getItemvalue());
                    receiptMessage.setTargetid(sysMessage.getTargetid());
                    receiptMessage.setHandlers(userid);
                    receiptMessage.setResult(result);
                    receiptMessage.setPostscript(msg);
                    systemMessageService.insertSysMessage(receiptMessage, userid, sysMessage.getCreator());
                }
            }
        } catch (Exception e) {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setMessage(e.toString());
        }
        return resultModel;
    }

    public Cloudauthority getCloudauthorityDetail(long aid) {
        Cloudauthority cloudauthority = cloudauthorityMapper.selectById(aid);
        return cloudauthority;
    }

    /**
     * Copies only the item key and value from a type entry into a fresh unit model.
     */
    public InfoUnitModel transferInfoUnit(Typeentry typeentry) {
        InfoUnitModel infoUnitModel = new InfoUnitModel();
        infoUnitModel.setItemkey(typeentry.getItemkey());
        infoUnitModel.setItemvalue(typeentry.getItemvalue());
        return infoUnitModel;
    }

    // Reversible XOR masking of every character; applying it twice restores the input
    public String encryption(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) (c[i] ^ 20000);
        }
        return new String(c);
    }

    /**
     * Masks the card numbers and detail address of every user info row in place with encryption.
     * Blank fields are left as they are. Since the masking is its own inverse, a second run turns
     * the stored values back into their original text.
     */
    public void encryptionAuthInfo() {
        List<SysUsersInfo> infoList = sysUsersInfoMapper.selectList(new EntityWrapper());
        infoList.forEach(l -> {
            if (StringUtils.isNotBlank(l.getLinkmancardno())) {
                String linkmancardno = l.getLinkmancardno();
                linkmancardno = encryption(linkmancardno);
                l.setLinkmancardno(linkmancardno);
            }
            if (StringUtils.isNotBlank(l.getCardno())) {
                String cardno = l.getCardno();
                cardno = encryption(cardno);
                l.setCardno(cardno);
            }
            // The row is saved after the two card fields and saved again only if the address
            // changed.
            sysUsersInfoMapper.updateById(l);
            if (StringUtils.isNotBlank(l.getDetailaddress())) {
                String detailaddress = l.getDetailaddress();
                detailaddress = encryption(detailaddress);
                l.setDetailaddress(detailaddress);
                sysUsersInfoMapper.updateById(l);
            }
        });
    }
}
