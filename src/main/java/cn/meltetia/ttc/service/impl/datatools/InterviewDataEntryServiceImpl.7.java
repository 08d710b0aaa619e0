package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.CompanyAbutmentStatusMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.entity.CompanyAbutmentStatus;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.organization.OrganizationModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Data entry for visit records: company status upserts, organisation edits, and visit detail pages
 * built from permission-filtered sections.
 */
@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;

    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;

    @Autowired
    private UserServiceImpl userService;

    @Autowired
    private CommonServiceImpl commonService;


    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private ClickRecordMapper clickRecordMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;

    @Autowired
    private CompanyAbutmentStatusMapper companyAbutmentStatusMapper;

    /**
     * 企业数据入库
     */
    @Override
    public CompanyAbutmentStatus insertOrUpdate(CompanyAbutmentStatus companyAbutmentStatus, String node) {
        // A null or zero id means a new record; only new records get a link type and default data
        // permissions.
        if (companyAbutmentStatus.getId() != null && companyAbutmentStatus.getId() != 0) {
            companyAbutmentStatusMapper.updateById(companyAbutmentStatus);
        } else {
            companyAbutmentStatus.setLinktype(getTypecode(companyAbutmentStatus.getConnid()));
            companyAbutmentStatusMapper.insert(companyAbutmentStatus);
            //获取默认数据权限
            Map<String, Object> map = commonService.getObjectDefalutAuthority(companyAbutmentStatus.getTablename(), companyAbutmentStatus.getCreator());
            companyAbutmentStatus.setMap(map);
            //默认数据权限入库
            commonService.insertAuthority(companyAbutmentStatus);
        }
        // 图片入库
        if (companyAbutmentStatus.getImages() != null && !companyAbutmentStatus.getImages().equals("")) {
            upsertSystemPicture(companyAbutmentStatus.getImages(), companyAbutmentStatus.getTablename(), companyAbutmentStatus.getCreator(), companyAbutmentStatus.getId());
        }
        return companyAbutmentStatus;
    }

    /**
     * 编辑机构信息
     */
    public OrganizationInfo update(OrganizationInfo organizationInfo, String node, long userid) {
        boolean ifinorg = false;
        if (organizationInfo.getId() != null && organizationInfo.getId() != 0) {
            OrganizationInfo sourceOrg = organizationInfoMapper.selectById(organizationInfo.getId());
            // Editing is allowed only when the stored record exists and the user either created it
            // or belongs to that organisation; otherwise nothing is written and the input is
            // returned as is.
            if (null != sourceOrg && (sourceOrg.getCreator().longValue() == userid || sysUsersInfoService.judgeUserInOrg(userid, sourceOrg.getId()))) {
                ifinorg = true;
            }
        }
        if (ifinorg) {
            // The extra linked-table writes run only for node "330122000"; other nodes go straight
            // to the organisation update.
            if ("330122000".equals(node)){
                dataEntryResource.insertCompanyPatentInfo(organizationInfo, node);//专利
                dataEntryResource.insertCompanyKunitakainfo(organizationInfo, node);


                dataEntryResource.insertCompanyProvincialEmphasis(organizationInfo, node);//省级重点研究院
                dataEntryResource.insertCompanyProvincial(organizationInfo, node);//省级企业研究院
                dataEntryResource.insertCompanyProvincialHighandnew(organizationInfo, node);//省级高新技术企业研究开发中心
                dataEntryResource.insertCompanyProvincialScienceSmall(organizationInfo, node);//省级科技型中小企业研发中心
                dataEntryResource.insertCompanyEyas(organizationInfo, node);//雏鹰计划企业备案入库
                dataEntryResource.insertcompanymunicipalresearch(organizationInfo, node);//市级企业研究院
                dataEntryResource.isnertcompanyfeidi(organizationInfo, node);//飞地企业
                dataEntryResource.insertCompanyYearMultipleoptionsLk(organizationInfo, node);
            }
            // node must parse as a long, or Long.valueOf throws before anything is saved; the
            // region is always overwritten with it.
            organizationInfo.setRegionid(Long.valueOf(node));
            organizationInfoMapper.updateById(organizationInfo);

            //资源入库
            Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
            List<ResDtLk> dtlist = dataEntryResource.getResDtLkByOrgid(organizationInfo.getId(), orgtypeentry.getItemvalue());
            // The resource library is updated only when a link exists, and only for the first
            // link's resource id.
            if (dtlist != null && dtlist.size() > 0) {
                String claid = getClaid(node, userid);
                dataEntryResource.updateResourceLibrary(organizationInfo, claid, node, dtlist.get(0).getResid());
            }
            // 图片入库
            if (organizationInfo.getImages() != null && !organizationInfo.getImages().equals("")) {
                upsertSystemPicture(organizationInfo.getImages(), organizationInfo.getTablename(), organizationInfo.getCreator(), organizationInfo.getId());
            }
        }
        return organizationInfo;
    }

    /**
     * 获取走访详情
     */
    @Override
    public InfoPageModel getConnectioninfoDetail(long connid, long userid, String node, Integer pagecode, Integer innertype) {
        ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
        InfoPageModel pageModel = new InfoPageModel();
        List<InfoSectionModel> infoSectionModelList = new ArrayList<>();
        OrganizationInfo organizationInfo = new OrganizationInfo();
        Connectioninfo connectioninfo = connectioninfoMapper.selectById(connid);
        Map<Integer, List<AuthoritySetupModel>> typecodemap = new HashMap<>();
        long oid = 0;
        // When the visit does not exist, the page keeps its empty defaults and only the
        // click-record flags below can be set.
        if (connectioninfo != null) {
            ConnOrgLk connOrgLk = new ConnOrgLk();
            connOrgLk.setConnid(connid);
            connOrgLk = connOrgLkMapper.selectOne(connOrgLk);

            if (connOrgLk != null) {
                oid = connOrgLk.getOrgid();
                organizationInfo = organizationInfoMapper.selectById(connOrgLk.getOrgid());
                OrganizationModel organizationModel = new OrganizationModel();
                Util.fatherToChild(organizationInfo, organizationModel);
                //------------------------------------------机构简介-----------------------------------
                Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, organizationModel.getTablename());
                //机构简介
                if (orgtypeentry != null) {
                    // Only one resource is used as the summary: whichever element the set's
                    // iterator returns first.
                    Set<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(connid));
                    if (CollectionUtils.isNotEmpty(resourcelibraryList)) {
                        organizationModel.setResourcelibrary(resourcelibraryList.iterator().next());
                    }
                }
                connectioninfoModel.setOrganizationInfo(organizationModel);
                BaseInfoModel baseInfoModel = transferToBaseInfo(organizationModel);
                pageModel.setBaseInfoModel(baseInfoModel);

            }
            //--------------------------------------------------走访基本信息---------------------------------------------
            commonService.getObjectAuthorityShowCode(connectioninfo, userid, connectioninfo.getTitle(), node, pagecode, 0, innertype, false, oid);
            // The visit section is hidden on the page but still supplies the type-code map used as
            // a fallback below.
            connectioninfo.getInfoSectionModel().setIshiddensection(true);
            typecodemap = connectioninfo.getInfoSectionModel().getTypecodemap();
            infoSectionModelList.add(connectioninfo.getInfoSectionModel());
            //----------------------------------------------机构基本信息-----------------------------------
            commonService.getObjectAuthorityShowCode(organizationInfo, userid, organizationInfo.getName(), node, pagecode, 0, innertype, false, oid);
            infoSectionModelList.add(organizationInfo.getInfoSectionModel());

            if (StringUtils.isNotBlank(String.valueOf(connid))) {
                Set<Resourcelibrary> resourceList = resourcelibraryMapper.getResourceLibraryByConnId(String.valueOf(connid));
                if (CollectionUtils.isNotEmpty(resourceList)) {

                    // For each linked resource of type 36, the visit's pictures are written as
                    // JSON into every unit titled "图片" in both sections; repeated matches write
                    // the same content again.
                    resourceList.forEach(l -> {
                        if (l.getRestype().intValue() == 36) {
                            //根据走访Id获取图片
                            List<SystemPicture> systemPictureList = systemPictureMapper.selectPictureByConnid(connid, 30093L);
                            if (CollectionUtils.isNotEmpty(systemPictureList)) {
                                infoSectionModelList.forEach(infoSectionModel -> {
                                    List<InfoUnitModel> unitlist = infoSectionModel.getUnitlist();
                                    if (CollectionUtils.isNotEmpty(unitlist)) {
                                        unitlist.forEach(unit -> {
                                            if ("图片".equals(unit.getTitle())) {
                                                unit.setContent(Util.toJson(systemPictureList));
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                }
            }

            // Copied after the section work so the model's id, creator and table name are
            // available to the click lookups below.
            Util.fatherToChild(connectioninfo, connectioninfoModel);
            // The setup and edit permissions are checked separately; each flag stays false unless
            // its own check passes.
            if (sysUsersInfoService.judgeRoleFuncAuthority(userid, node, connectioninfo, "setup", pagecode)) {
                pageModel.setHasset(true);
            }
            if (sysUsersInfoService.judgeRoleFuncAuthority(userid, node, connectioninfo, "edit", pagecode)) {
                pageModel.setHasedit(true);
            }

            pageModel.setFavourcount(connectioninfo.getFavourcount());
            pageModel.setCreator(connectioninfo.getCreator());
            pageModel.setInfoSectionList(infoSectionModelList);
            pageModel.setId(connectioninfo.getId());
            pageModel.setCreatetime(connectioninfo.getCreatetime());
            UserModel userModel = userService.getUserBaseInfo(connectioninfoModel.getCreator());
            if (userModel != null) {
                connectioninfoModel.setUserModel(userModel);
                pageModel.setUserModel(userModel);
            }
        }
        Typeentry typeentry = commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());
        // Only this user's click records on this visit count: type 2615 with status 1 sets the
        // favour flag and type 2619 with status 1 sets the collect flag.
        List<ClickRecord> resourceClick = clickRecordMapper.selectList(new EntityWrapper().eq("targetid", connectioninfoModel.getId()).eq("moduleid", typeentry.getItemvalue()).eq("userid", userid));
        if (resourceClick != null) {
            resourceClick.forEach(u -> {
                if (u.getClicktype().intValue() == 2615 && u.getStatus() == 1) {
                    pageModel.setFavour(true);
                } else if (u.getClicktype().intValue() == 2619 && u.getStatus() == 1) {
                    pageModel.setCollect(true);
                }
            });
        }
        // Any active record by this user with module 30043 whose target is the visit's creator
        // sets the focus flag.
        List<ClickRecord> userClick = clickRecordMapper.selectList(new EntityWrapper().eq("targetid", connectioninfoModel.getCreator()).eq("moduleid", 30043).eq("userid", userid).eq("status", 1));
        if (userClick != null && userClick.size() > 0) {
            pageModel.setFocus(true);
        }
        // When no type-code map was set, the first section's map is used; with a visit present
        // that is the visit section added first.
        if ((pageModel.getTypecodemap() == null || pageModel.getTypecodemap().size() == 0) && (pageModel.getInfoSectionList() != null && pageModel.getInfoSectionList().size() != 0)) {
            pageModel.setTypecodemap(pageModel.getInfoSectionList().get(0).getTypecodemap());
        }
        // Expects the type-code map to hold a non-empty list under key 30003; the id of its first
        // entry is written to the track log.
        AuthoritySetupModel authoritySetupModels = pageModel.getTypecodemap().get(30003).get(0);
        sysUsersInfoService.saveTrackLog("getConnectioninfoDetail", "走访详情", 2, 0,
                pageModel.getCreator(), Util.USER_COMEFROM, String.valueOf(authoritySetupModels.getId()), "", 1);
        return pageModel;
    }

    /**
     * 多线程获取走访全部详情
     */
    @Override
    public InfoPageModel getConnectioninfoAllDetail(long connid, long userid, String node, Integer pagecode, Integer innertype) {
        InfoPageModel pageModel = new InfoPageModel();
        Map<Integer, List<AuthoritySetupModel>> typecodemap = new HashMap<>();
        List<InfoSectionModel> infoSectionModelList = new ArrayList<>();
        // The empty section list is attached before any thread starts, so the workers can add
        // their sections through pageModel.
        pageModel.setInfoSectionList(infoSectionModelList);

        OrganizationInfo organizationInfo = new OrganizationInfo();
        Connectioninfo connectioninfo = connectioninfoMapper.selectById(connid);
        long oid = 0;
        ConnOrgLk connOrgLk = new ConnOrgLk();
        connOrgLk.setConnid(connid);
        connOrgLk = connOrgLkMapper.selectOne(connOrgLk);
        if (connOrgLk != null) {
            oid = connOrgLk.getOrgid();
            organizationInfo = organizationInfoMapper.selectById(connOrgLk.getOrgid());
        }
        boolean iffinish = true;
        //高端产品
        Thread th1 = new CompanyProductLkHignendproductLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //技术需求
        Thread th2 = new CompanyTechrequirementLkYearMultipleoptionsLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //年度多选
        Thread th3 = new CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //年度多选
        Thread th4 = new CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass2(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //年度多选
        Thread th5 = new CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass3(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //年度多选
        Thread th6 = new CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //人员信息及申报项目
        Thread th7 = new CompanyStaffInfoDeclareprojectLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //高层次人才
        Thread th8 = new CompanyIurLkHighleveltalentsLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //知识产权及研究成果
        Thread th9 = new CompanyIntellectualpropertyLkResearchfindingLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);

        //重点实验室   联系表CompanySpecialtyLk
        Thread th10 = new CompanySpecialtyLkLabLkClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //其它 联系表多个表格
        Thread th11 = new InterviewOtherInfoClass(
                pageModel, connid, node, pagecode, innertype, oid, userid, typecodemap);
        //开始线程
        th1.start();
        // All eleven workers get the same pageModel, typecodemap and oid; oid stays 0 when the
        // visit has no linked organisation.
        th2.start();
        th3.start();
        th4.start();
        th5.start();
        th6.start();
        th7.start();
        th8.start();
        th9.start();
        th10.start();
        th11.start();
        //保证所有线程运行完再进行下一步
        while (iffinish) {
            // Spins until all eleven threads report TERMINATED, because they write into the shared
            // pageModel and typecodemap; reading either before every thread ends could return a
            // partly filled page.
            if (th1.getState().equals(Thread.State.TERMINATED)
                    && th2.getState().equals(Thread.State.TERMINATED)
                    && th3.getState().equals(Thread.State.TERMINATED)
                    && th4.getState().equals(Thread.State.TERMINATED)
                    && th5.getState().equals(Thread.State.TERMINATED)
                    && th6.getState().equals(Thread.State.TERMINATED)
                    && th7.getState().equals(Thread.State.TERMINATED)
                    && th8.getState().equals(Thread.State.TERMINATED)
                    && th9.getState().equals(Thread.State.TERMINATED)
                    && th10.getState().equals(Thread.State.TERMINATED)
                    && th11.getState().equals(Thread.State.TERMINATED)
                    ) {
                iffinish = false;
                break;
            }
        }
        // typecodemap is filled only by the worker threads, so it is attached to the page after
        // the wait above, never before.
        pageModel.setTypecodemap(typecodemap);
        return pageModel;
    }


}
