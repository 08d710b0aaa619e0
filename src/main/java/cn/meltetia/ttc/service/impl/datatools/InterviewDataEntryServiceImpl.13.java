package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.SysPageNodeLkMapper;
import cn.meltetia.ttc.dao.SysRoleMapper;
import cn.meltetia.ttc.dao.SysRolePageLkMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysPageNodeLk;
import cn.meltetia.ttc.entity.SysRole;
import cn.meltetia.ttc.entity.SysSection;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.organization.OrganizationModel;
import cn.meltetia.ttc.model.user.RoleModel;
import cn.meltetia.ttc.model.user.RolePageModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.NoderelationServiceImpl;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import lombok.AllArgsConstructor;
import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {
    private static final Logger log = LoggerFactory.getLogger(InterviewDataEntryServiceImpl.class);
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;
    @Autowired
    private SysRolePageLkMapper sysRolePageLkMapper;
    @Autowired
    private SysRoleMapper sysRoleMapper;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private NodeClassificationLkMapper nodeClassificationLkMapper;
    @Autowired
    private SystemPictureMapper systemPictureMapper;
    @Autowired
    private NoderelationServiceImpl noderelationService;
    @Autowired
    private CompanyNodeLkMapper companyNodeLkMapper;
    @Autowired
    private InfoPageServiceImpl infoPageService;
    @Autowired
    private SysPageNodeLkMapper sysPageNodeLkMapper;

    /**
     * Worker thread that adds the technical requirement and year multiple-option sections
     * of a connection to the page model, merging their authority type codes.
     */
    @Data
    @AllArgsConstructor
    class CompanyTechrequirementLkYearMultipleoptionsLkClass extends Thread {
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        @Override
        public void run() {
            // Rows are read again on every run, so the sections reflect the enabled rows at run
            // time; each section is appended only when its query returns at least one row.
            List<CompanyTechrequirementLk> techrequirementLkList = InterviewDataEntryServiceImpl.this.companyTechrequirementLkMapper.selectList(new EntityWrapper()
                    .eq("connid", Long.valueOf(this.connid)).eq("isenabled", Integer.valueOf(1)));
            log.info("jishuxuqiu***:{}", JSON.toJSONString(techrequirementLkList));
            if (techrequirementLkList != null && techrequirementLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = InterviewDataEntryServiceImpl.this.infoPageService.getInfoSection(CompanyTechrequirementLk.class, this.node, this.pagecode, this.innertype);
                // The count is the number of rows, not the number of units.
                sectionModel.setCount(techrequirementLkList.size());
                for (CompanyTechrequirementLk t : techrequirementLkList) {
                    // The call fills t's own section model, which the next lines read, so it must
                    // run before the merge and the unit copy.
                    InterviewDataEntryServiceImpl.this.commonService.getObjectAuthorityShowCode(t, this.userid, t.getTechrequirementname(), this.node, this.pagecode, 0, this.innertype, false, this.oid);
                    log.info("tech typecodemap:{}", JSON.toJSONString(t.getInfoSectionModel().getTypecodemap()));
                    // mapCombine returns a new map that is reassigned each time, so the codes of
                    // every row are merged into one map for the whole page.
                    this.typecodemap = InterviewDataEntryServiceImpl.this.commonService.mapCombine(this.typecodemap, t.getInfoSectionModel().getTypecodemap());
                    // unitlist gets every unit flattened, while unititems keeps one list per row.
                    // For two rows with 3 and 2 units, unitlist holds 5 entries and unititems
                    // holds 2 lists.
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                // The technical requirement section is always added before the year options
                // section, so the page shows them in that order.
                this.pageModel.getInfoSectionList().add(sectionModel);
            }
            List<CompanyYearMultipleoptionsLk> projectCenterInfoList = InterviewDataEntryServiceImpl.this.companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, this.connid);
            if (projectCenterInfoList != null && projectCenterInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                // The year section passes the 6603 constant as its inner type instead of
                // this.innertype, matching the type used in the query above.
                InfoSectionModel sectionModel = InterviewDataEntryServiceImpl.this.infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, this.node, this.pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603);
                sectionModel.setCount(projectCenterInfoList.size());
                for (CompanyYearMultipleoptionsLk t : projectCenterInfoList) {
                    InterviewDataEntryServiceImpl.this.commonService.getObjectAuthorityShowCode(t, this.userid, t.getYearsetupname(), this.node, this.pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, false, this.oid);
                    this.typecodemap = InterviewDataEntryServiceImpl.this.commonService.mapCombine(this.typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                this.pageModel.getInfoSectionList().add(sectionModel);
            }
        }

    }

    public ResultModel getRolePageList(RoleModel roleModel, String node) {
        System.out.println("roleModel: " + JSON.toJSONString(roleModel));
        ResultModel resultModel = new ResultModel();
        List<RolePageModel> list = new ArrayList<>();
        String pagetemplate = this.infoPageService.getNodePageTempalte(node);
        list = this.sysRolePageLkMapper.getRolePageList(roleModel.getFunid(), pagetemplate, roleModel.getRoleidList());
        // For one specific user and node, the role 20210114 is appended as an extra page entry
        if (roleModel.getFunid() == 1 && roleModel.getUid().longValue() == 2865L && node.equals("330122000")) {
            System.out.println("管理。");
            List<SysRole> sysRoles = this.sysRoleMapper.selectList(new EntityWrapper().eq("roleid", Integer.valueOf(20210114)));
            if (sysRoles.size() > 0) {
                // The match is by page name against role name, so the extra entry is added at most
                // once, even if the mapper already returned a page with that name.
                Boolean isHad = list.stream().filter(m -> m.getPagename().equals(sysRoles.get(0).getRolename())).findAny().isPresent();
                System.out.println("haha:" + isHad);
                if (!isHad) {
                    RolePageModel rolePageModel = new RolePageModel();
                    // Only the first matching role row is used. Its role id becomes the entry id,
                    // and the page code stays null because no page backs this entry.
                    rolePageModel.setId(sysRoles.get(0).getRoleid());
                    rolePageModel.setPagecode(null);
                    rolePageModel.setPagename(sysRoles.get(0).getRolename());
                    rolePageModel.setOrgtype(10106);
                    rolePageModel.setCreatetime(sysRoles.get(0).getCreatetime());
                    rolePageModel.setCreator(sysRoles.get(0).getCreator());
                    rolePageModel.setUpdatetime(sysRoles.get(0).getUpdatetime());
                    rolePageModel.setUpdater(sysRoles.get(0).getUpdater());
                    list.add(rolePageModel);
                }
            }
        }
        resultModel.setData(list);
        return resultModel;
    }

    public ResultModel getRolePageSectionList(Long id) {
        // The original id is kept because id is replaced by 8 below, and the rename must still
        // know the request was for 44.
        long idBak = id;
        // Page 44 reuses the sections of page 8 under a different first section name
        if (id.longValue() == 44L)
            id = 8L;
        ResultModel resultModel = new ResultModel();
        List<SysSection> sectionList = new ArrayList<>();
        sectionList = this.sysRolePageLkMapper.getRolePageSectionList(id);
        // For id 44 the query must return at least one section, or get(0) throws.
        if (idBak == 44L)
            sectionList.get(0).setSecname("导师信息");
        RolePageModel rolePageModel = new RolePageModel();
        rolePageModel.setSectionList(sectionList);
        resultModel.setData(rolePageModel);
        return resultModel;
    }

    /**
     * Builds a comma-joined list of classification ids for the node and all its ancestors. Nodes
     * with no active classification are skipped, and the order follows HashSet iteration, not the
     * hierarchy.
     */
    public String getClaid(String node, long userid) {
        System.out.println("查找es库文件id 进来++++");
        Set<String> nodeset = new HashSet<>();
        nodeset = this.noderelationService.getNodeParentByNode(nodeset, node);
        nodeset.add(node);
        String claid = "";
        for (String s : nodeset) {
            System.out.println("遍历：" + s);
            NodeClassificationLk nodeClassificationLk = new NodeClassificationLk();
            nodeClassificationLk.setNode(s);
            nodeClassificationLk.setIsactive(1);
            nodeClassificationLk = (NodeClassificationLk) this.nodeClassificationLkMapper.selectOne(nodeClassificationLk);
            if (nodeClassificationLk != null)
                claid = claid + String.valueOf(nodeClassificationLk.getClaid()) + ",";
        }
        // Drops the trailing comma, so claids 5 and 9 give "5,9". An empty string means no node
        // matched.
        return (claid.length() > 0) ? claid.substring(0, claid.length() - 1) : "";
    }

    /**
     * Returns the node together with its descendants, with no duplicates and in no set order.
     */
    public List<String> getNodeSonByNode(String node) {
        Set<String> nodeset = new HashSet<>();
        nodeset = this.noderelationService.getNodeSonByNode(nodeset, node);
        nodeset.add(node);
        List<String> returnList = new ArrayList<>();
        returnList.addAll(nodeset);
        return returnList;
    }

    /**
     * Returns the page ids enabled for this node and function. The overload below ignores the
     * node, so its list can hold the same page id more than once.
     */
    public List<Long> getNodeFunlist(String node, long funid) {
        List<SysPageNodeLk> syslist = this.sysPageNodeLkMapper.selectList(new EntityWrapper()
                .eq("node", node)
                .eq("funid", Long.valueOf(funid))
                .eq("isenabled", Integer.valueOf(1)));
        List<Long> list = syslist.stream().map(s -> s.getPageid()).collect(Collectors.toList());
        return list;
    }

    public List<Long> getNodeFunlist(long funid) {
        List<SysPageNodeLk> syslist = this.sysPageNodeLkMapper.selectList(new EntityWrapper()
                .eq("funid", Long.valueOf(funid))
                .eq("isenabled", Integer.valueOf(1)));
        List<Long> list = syslist.stream().map(s -> s.getPageid()).collect(Collectors.toList());
        return list;
    }

    /**
     * True only for resource types 10104 and 10105.
     */
    private boolean isNeedToResource(int restype) {
        boolean result = false;
        switch (restype) {
            case 10104:
                result = true;
                break;
            case 10105:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns 0 when the connection has no organisation link, when the linked orgid is 0, or when
     * the organisation row is missing. Otherwise it returns the type entry value for the
     * organisation's table name.
     */
    public Integer getTypecode(long connid) {
        Integer result = 0;
        Connectioninfo connectioninfo = (Connectioninfo)this.connectioninfoMapper.selectById(connid);
        ConnOrgLk connOrgLk = new ConnOrgLk();
        connOrgLk.setConnid(connid);
        connOrgLk = (ConnOrgLk)this.connOrgLkMapper.selectOne(connOrgLk);
        if (connOrgLk != null && connOrgLk.getOrgid().longValue() != 0L) {
            OrganizationInfo organizationInfo = (OrganizationInfo)this.organizationInfoMapper.selectById(connOrgLk.getOrgid());
            if (organizationInfo != null) {
                Typeentry orgtype = this.commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
                result = orgtype.getItemvalue();
            }
        }
        return result;
    }

    /**
     * Links the company to the node and every ancestor node. Each link is checked before insert,
     * so repeated calls add no duplicates.
     */
    public void insertOrgNodeLk(String node, long companyid) {
        Set<String> nodeset = new HashSet<>();
        nodeset = this.noderelationService.getNodeParentByNode(nodeset, node);
        nodeset.add(node);
        nodeset.forEach(n -> {
            CompanyNodeLk companyNodeLk = new CompanyNodeLk();
            companyNodeLk.setCompanyid(companyid);
            companyNodeLk.setComefrom(n);
            companyNodeLk = (CompanyNodeLk) this.companyNodeLkMapper.selectOne(companyNodeLk);
            if (companyNodeLk == null) {
                // A new entity is built because selectOne returned null in place of the probe
                // object.
                companyNodeLk = new CompanyNodeLk();
                companyNodeLk.setCompanyid(companyid);
                companyNodeLk.setComefrom(n);
                this.companyNodeLkMapper.insert(companyNodeLk);
            }
        });
    }

    public BaseInfoModel transferToBaseInfo(OrganizationModel organizationInfo) {
        BaseInfoModel baseInfoModel = new BaseInfoModel();
        baseInfoModel.setTitle(organizationInfo.getName());
        baseInfoModel.setLogo(organizationInfo.getLogo());
        // A converted organisation always starts as not visited.
        baseInfoModel.setIsvisit(false);
        baseInfoModel.setOid(organizationInfo.getId());
        baseInfoModel.setOrganizationModel(organizationInfo);
        return baseInfoModel;
    }

    /**
     * Every picture in the JSON array is inserted as a new row whatever its id. The module id
     * comes from the type entry found for the table name.
     */
    public void insertSystemPicture(String images, String tablename, long userid, long id) {
        Typeentry conntypeentry = this.commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename);
        List<SystemPicture> piclist = Util.fromJson2List(images, SystemPicture[].class);
        piclist.forEach(p -> {
            p.setCreator(userid);
            p.setUpdater(userid);
            p.setInfoid(id);
            p.setModuleid(conntypeentry.getItemvalue());
            this.systemPictureMapper.insert(p);
        });
    }

    public void upsertSystemPicture(String images, String tablename, long userid, long id) {
        log.info("新增或更新图片...");
        log.info("upsertSystemPicture param images:{},tablename:{},userid:{},id:{}", new Object[] { images, tablename, Long.valueOf(userid), Long.valueOf(id) });
        Typeentry conntypeentry = this.commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename);
        log.info("conntypeentry:{}", JSON.toJSONString(conntypeentry));
        List<SystemPicture> piclist = Util.fromJson2List(images, SystemPicture[].class);
        log.info("piclist:{}", JSON.toJSONString(piclist));
        piclist.forEach(p -> {
            log.info("getIsenabled:{}", p.getIsenabled());
            // isenabled == 2 marks a picture as deleted
            if (p.getIsenabled().intValue() == 2) {
                log.info("删除图片...");
                p.setUpdater(userid);
                p.setInfoid(id);
                p.setModuleid(conntypeentry.getItemvalue());
                // The row is matched on id, infoid and moduleid, so a picture belonging to another
                // record or module is not changed. Creator is left as stored.
                this.systemPictureMapper.update(p, new EntityWrapper()
                        .eq("id", p.getId())
                        .eq("infoid", Long.valueOf(id))
                        .eq("moduleid", conntypeentry.getItemvalue()));
            } else {
                log.info("新增图片...");
                // Pictures that already have an id and are not marked 2 are left untouched.
                if (p.getId() == null || p.getId().longValue() == 0L) {
                    p.setCreator(userid);
                    p.setUpdater(userid);
                    p.setInfoid(id);
                    p.setModuleid(conntypeentry.getItemvalue());
                    this.systemPictureMapper.insert(p);
                    log.info("after insert p:{}", JSON.toJSONString(p));
                }
            }
        });
    }

    /**
     * Takes a single picture object rather than an array. It only inserts, and only when the id is
     * null or 0, so an existing picture is never updated here.
     */
    public void upsertSystemPicture2(String images, String tablename, long userid, long id) {
        Typeentry conntypeentry = this.commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, tablename);
        SystemPicture piclist = Util.fromJson(images, SystemPicture.class);
        if (piclist.getId() == null || piclist.getId().longValue() == 0L) {
            piclist.setCreator(userid);
            piclist.setUpdater(userid);
            piclist.setInfoid(id);
            piclist.setModuleid(conntypeentry.getItemvalue());
            this.systemPictureMapper.insert(piclist);
        }
    }
}
