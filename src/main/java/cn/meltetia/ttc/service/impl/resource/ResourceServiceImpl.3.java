package cn.meltetia.ttc.service.impl.resource;
import cn.meltetia.ttc.dao.CompanyDeclareprojectLkMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyHignendproductLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.service.IResourceService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds the resource page for a resource library entry by attaching one info section per kind of
 * company-linked record. A section is added only when its query returns at least one row.
 */
@Service
public class ResourceServiceImpl implements IResourceService {

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    @Autowired
    private CompanyHignendproductLkMapper companyHignendproductLkMapper;
    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;
    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    @Autowired
    private CompanyIurLkMapper companyIurLkMapper;
    @Autowired
    private CompanyDeclareprojectLkMapper companyDeclareprojectLkMapper;
    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;

    @Autowired
    private InfoPageServiceImpl infoPageService;
    @Autowired
    private CompanyStaffInfoMapper companyStaffInfoMapper;

    /**
     * Adds sections to pageModel for the company whose id is the library entry's oid, and returns
     * the same pageModel instance. With isUseThreadFlag set, eighteen worker threads do the
     * loading. Otherwise every query runs in turn on the calling thread. If oid is null or 0,
     * nothing is added and pageModel comes back as it was passed in.
     */
    @Override
    public InfoPageModel getOrgResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer,
            List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode,
                                        Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        // The id must match a row. MyBatis-Plus selectById returns null when nothing matches, and
        // the next line would then throw a NullPointerException.
        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourcePageModel.getId());
        // Only the wait loop below reads this flag.
        boolean iffinish = true;
        // A null or zero oid means no company is linked, so both the threaded and the sequential
        // branches are skipped.
        if (resourcelibrary.getOid() != null && resourcelibrary.getOid() != 0) {
            // Both branches receive the same arguments. The threaded one passes them, together
            // with the loaded resourcelibrary, into each worker's constructor.
            if (isUseThreadFlag) {
                //产品
                Thread th1 = new CompanyProductLkHignendproductLkClass(pageModel, resourcePageModel, typecodemap,
                        userid, node, pagecode,
                        pagetype, oid, resourcelibrary);

                //企业人员
                Thread th2 = new CompanyStaffInfoTechrequirementLkClass(pageModel, resourcePageModel, typecodemap,
                        userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                // Every worker gets the same shared pageModel, typecodemap and oid array rather
                // than its own copy. Any writes they make therefore land in the single object
                // returned below.
                Thread th3 = new CompanyTechrequirementLkHighleveltalentsLkClass(pageModel, resourcePageModel,
                        typecodemap, userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                //产学研合作维度
                Thread th4 = new CompanyYearMultipleoptionsLkIurLkClass(pageModel, resourcePageModel, typecodemap,
                        userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                Thread th5 = new CompanyYearMultipleoptionsLkDeclareprojectLkClass(pageModel, resourcePageModel,
                        typecodemap, userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                Thread th6 = new CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass(pageModel,
                        resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid, resourcelibrary);
                Thread th7 = new CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class(pageModel,
                        resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid, resourcelibrary);
                Thread th8 = new CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk3Class(pageModel,
                        resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid, resourcelibrary);
                //知识产权维度
                Thread th9 = new CompanyResearchfindingLkIntellectualpropertyLkClass(pageModel, resourcePageModel,
                        typecodemap, userid, node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th10 = new CompanyPatentInfoClass(pageModel, resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th11 = new CompanyKunitakainfoClass(pageModel, resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid,
                        resourcelibrary);
                //财政专项项目支持维度
                Thread th12 = new CompanyProvincialEmphasisClass(pageModel, resourcePageModel, typecodemap, userid,
                        node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th13 = new CompanyProvincialClass(pageModel, resourcePageModel, typecodemap, userid, node,
                        pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th14 = new CompanyProvincialHighandnewClass(pageModel, resourcePageModel, typecodemap, userid,
                        node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th15 = new CompanyProvincialScienceSmallClass(pageModel, resourcePageModel, typecodemap,
                        userid, node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th16 = new CompanyEyasClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode,
                        pagetype, oid, resourcelibrary);
                Thread th17 = new CompanyMunicipalResearchClass(pageModel, resourcePageModel, typecodemap, userid,
                        node, pagecode, pagetype, oid,
                        resourcelibrary);
                Thread th18 = new CompanyFeidiClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode,
                        pagetype, oid, resourcelibrary);

                // Constructing a Thread does not run it. All eighteen are started here, before the
                // wait loop checks any of them, so they run at the same time.
                th1.start();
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
                th12.start();
                th13.start();
                th14.start();
                th15.start();
                th16.start();
                th17.start();
                th18.start();

                // wait until every worker thread has finished
                while (iffinish) {
                    // The condition holds only when all eighteen threads are in TERMINATED at
                    // once. A thread that ends by throwing an uncaught exception also reaches
                    // TERMINATED, so a failing worker does not stop the wait. A worker that never
                    // ends keeps this call from returning, because there is no timeout.
                    if (th1.getState().equals(Thread.State.TERMINATED) &&
                            th2.getState().equals(Thread.State.TERMINATED) &&
                            th3.getState().equals(Thread.State.TERMINATED) &&
                            th4.getState().equals(Thread.State.TERMINATED) &&
                            th5.getState().equals(Thread.State.TERMINATED) &&
                            th6.getState().equals(Thread.State.TERMINATED) &&
                            th7.getState().equals(Thread.State.TERMINATED) &&
                            th8.getState().equals(Thread.State.TERMINATED) &&
                            th9.getState().equals(Thread.State.TERMINATED) &&
                            th10.getState().equals(Thread.State.TERMINATED) &&
                            th11.getState().equals(Thread.State.TERMINATED) &&
                            th12.getState().equals(Thread.State.TERMINATED) &&
                            th13.getState().equals(Thread.State.TERMINATED) &&
                            th14.getState().equals(Thread.State.TERMINATED) &&
                            th15.getState().equals(Thread.State.TERMINATED) &&
                            th16.getState().equals(Thread.State.TERMINATED) &&
                            th17.getState().equals(Thread.State.TERMINATED) &&
                            th18.getState().equals(Thread.State.TERMINATED)) {
                        // Either clearing the flag or the break alone would end the loop. After
                        // this point no worker is still running, so pageModel is no longer written
                        // from other threads when it is returned.
                        iffinish = false;
                        break;
                    }
                }
            } else {
                // The sequential path runs every query on the caller's thread, in the order they
                // appear below. That order is the order the sections are appended to pageModel.
                // Each EntityWrapper query filters on companyid equal to the library entry's oid,
                // linktype 30030 and isenabled 1. The year-option lookups further down pass the
                // same oid and 30030 to a mapper method instead.
                List<CompanyProductLk> productLkList = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>()
                        .eq("companyid", resourcelibrary.getOid())
                        .eq("linktype", 30030)
                        .eq("isenabled", 1));
                // On a null or empty result, no section is created and setCount is not called for
                // this kind. The page then simply lacks that section.
                if (productLkList != null && productLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    // The last argument is 0 for sections backed by their own entity class. The
                    // CompanyYearMultipleoptionsLk sections pass their setup constant here and the
                    // same constant to getObjectAuthorityShowCode, because one entity class serves
                    // several sections.
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProductLk.class, node,
                            pagecode, pagetype, 0);
                    // Every row of the result feeds the one section created above. Rows are
                    // processed in the order the query returned them.
                    for (CompanyProductLk p : productLkList) {
                        // This runs before p.getInfoSectionModel() is read on the next two lines,
                        // so the authority call has to stay ahead of them. The third argument is
                        // the row's display name. Every section except staff passes a field of the
                        // row here.
                        commonService.getObjectAuthorityShowCode(p, userid, p.getProductname(), node, pagecode,
                                pagetype, 0, true,
                                oid);
                        typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                        // Units from all rows are concatenated into a single list, so one section
                        // shows every row's units one after another.
                        unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                    }
                    // The collected units replace the unit list of the section built by
                    // getResInfoSection.
                    sectionModel.setUnitlist(unitModelList);
                    // Sections are appended, never inserted, so their position follows the order
                    // of the queries in this branch.
                    pageModel.getInfoSectionList().add(sectionModel);
                    // setCount runs after each append. It therefore always sees the list including
                    // the section just added, and it runs once per non-empty kind.
                    setCount(pageModel);
                }

                List<CompanyHignendproductLk> hignendproductLkList = companyHignendproductLkMapper
                        .selectList(new EntityWrapper<CompanyHignendproductLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (hignendproductLkList != null && hignendproductLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHignendproductLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyHignendproductLk h : hignendproductLkList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getProductname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Staff rows use the same three filters as the other company-linked queries.
                List<CompanyStaffInfo> staffInfoList = companyStaffInfoMapper.selectList(new EntityWrapper<CompanyStaffInfo>()
                        .eq("companyid", resourcelibrary.getOid())
                        .eq("linktype", 30030)
                        .eq("isenabled", 1));
                if (staffInfoList != null && staffInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyStaffInfo.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyStaffInfo s : staffInfoList) {
                        // Staff rows pass an empty string as the name argument rather than a field
                        // of the row.
                        commonService.getObjectAuthorityShowCode(s, userid, "", node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, s.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(s.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                List<CompanyTechrequirementLk> techrequirementLkList = companyTechrequirementLkMapper
                        .selectList(new EntityWrapper<CompanyTechrequirementLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (techrequirementLkList != null && techrequirementLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyTechrequirementLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyTechrequirementLk t : techrequirementLkList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getTechrequirementname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                System.err.println("知识产权***");
                List<CompanyIntellectualpropertyLk> patentInfoList = companyIntellectualpropertyLkMapper
                        .selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (patentInfoList != null && patentInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIntellectualpropertyLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyIntellectualpropertyLk h : patentInfoList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getIntellectualpropertyname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper
                        .selectList(new EntityWrapper<CompanyHighleveltalentsLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (highleveltalentsLkList != null && highleveltalentsLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHighleveltalentsLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyHighleveltalentsLk h : highleveltalentsLkList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getName(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Year-multiple-options rows come from a dedicated mapper method keyed by a setup
                // constant. The same entity class yields up to nine separate sections, one per
                // constant. They are appended in this order: 6604, 6603, 6601, 6602, 6605, 6606,
                // 6607, 6608, 6609.
                List<CompanyYearMultipleoptionsLk> importantProjectList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604, resourcelibrary.getOid(), 30030);
                if (importantProjectList != null && importantProjectList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    // Passing the setup constant lets getResInfoSection build a different section
                    // for each constant, even though the class argument is the same each time.
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604);
                    for (CompanyYearMultipleoptionsLk t : importantProjectList) {
                        // The setup constant passed here must match the one given to
                        // getResInfoSection above, so that the rows and their section belong to
                        // the same setup.
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                List<CompanyIurLk> iurLkList = companyIurLkMapper
                        .selectList(new EntityWrapper<CompanyIurLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (iurLkList != null && iurLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIurLk.class, node,
                            pagecode, pagetype, 0);
                    for (CompanyIurLk i : iurLkList) {
                        commonService.getObjectAuthorityShowCode(i, userid, i.getCooperateschool(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Same pattern as above with setup constant 6603. It is appended after the IUR
                // section and before declared projects.
                List<CompanyYearMultipleoptionsLk> projectCenterInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, resourcelibrary.getOid(), 30030);
                if (projectCenterInfoList != null && projectCenterInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603);
                    for (CompanyYearMultipleoptionsLk t : projectCenterInfoList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                List<CompanyDeclareprojectLk> declareprojectLkList = companyDeclareprojectLkMapper
                        .selectList(new EntityWrapper<CompanyDeclareprojectLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (declareprojectLkList != null && declareprojectLkList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyDeclareprojectLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyDeclareprojectLk d : declareprojectLkList) {
                        commonService.getObjectAuthorityShowCode(d, userid, d.getProjectname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup constant 6601, appended after declared projects.
                List<CompanyYearMultipleoptionsLk> researchInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, resourcelibrary.getOid(), 30030);
                if (researchInfoList != null && researchInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601);
                    for (CompanyYearMultipleoptionsLk t : researchInfoList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup constant 6602, appended directly after 6601.
                List<CompanyYearMultipleoptionsLk> realInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, resourcelibrary.getOid(), 30030);
                if (realInfoList != null && realInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602);
                    for (CompanyYearMultipleoptionsLk t : realInfoList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup constant 6605, appended after 6602.
                List<CompanyYearMultipleoptionsLk> managerInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, resourcelibrary.getOid(), 30030);
                if (managerInfoList != null && managerInfoList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605);
                    for (CompanyYearMultipleoptionsLk t : managerInfoList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup constant 6606. From here through 6609 the authority call ends at the
                // boolean argument.
                List<CompanyYearMultipleoptionsLk> totalAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, resourcelibrary.getOid(), 30030);
                if (totalAmountList != null && totalAmountList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606);
                    for (CompanyYearMultipleoptionsLk t : totalAmountList) {
                        // This call ends with true and passes no oid values, unlike the calls for
                        // 6601 to 6605.
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606,
                                true);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup constant 6607, appended after 6606.
                List<CompanyYearMultipleoptionsLk> totalAchievementAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, resourcelibrary.getOid(), 30030);
                if (totalAchievementAmountList != null && totalAchievementAmountList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607);
                    for (CompanyYearMultipleoptionsLk t : totalAchievementAmountList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607,
                                true);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup constant 6608, appended after 6607.
                List<CompanyYearMultipleoptionsLk> registrationAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, resourcelibrary.getOid(), 30030);
                if (registrationAmountList != null && registrationAmountList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608);
                    for (CompanyYearMultipleoptionsLk t : registrationAmountList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608,
                                true);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }

                // Setup constant 6609, the last of the year-option sections in this branch.
                List<CompanyYearMultipleoptionsLk> patentNumberList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid
                        (Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, resourcelibrary.getOid(), 30030);
                if (patentNumberList != null && patentNumberList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class,
                            node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609);
                    for (CompanyYearMultipleoptionsLk t : patentNumberList) {
                        commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode,
                                pagetype,
                                Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609,
                                true);
                        typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }


                // Research findings are queried last, so their section, when present, ends up
                // after all the others added in this branch.
                List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper
                        .selectList(new EntityWrapper<CompanyResearchfindingLk>()
                                .eq("companyid", resourcelibrary.getOid())
                                .eq("linktype", 30030)
                                .eq("isenabled", 1));
                if (researchfindingList != null && researchfindingList.size() > 0) {
                    List<InfoUnitModel> unitModelList = new ArrayList<>();
                    InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyResearchfindingLk.class,
                            node, pagecode, pagetype, 0);
                    for (CompanyResearchfindingLk h : researchfindingList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getResearchfindingname(), node, pagecode,
                                pagetype, 0,
                                true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    pageModel.getInfoSectionList().add(sectionModel);
                    setCount(pageModel);
                }
            }
        }
        // The returned object is the pageModel passed in, modified in place. A caller still
        // holding its own reference sees the same added sections.
        return pageModel;
    }

}
