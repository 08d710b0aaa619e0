package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyLabLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyProjectLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.CompanySpecialtyLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.service.IResourceService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Resource lookup methods that gather company, talent, organization and task
 * data into an information page.
 */
@Service
public class ResourceServiceImpl implements IResourceService {



    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private CommonServiceImpl commonService;
     @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    @Autowired
    private CompanyIurLkMapper companyIurLkMapper;
    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;
    @Autowired
    private CompanySpecialtyLkMapper companySpecialtyLkMapper;
    @Autowired
    private CompanyLabLkMapper companyLabLkMapper;
    @Autowired
    private InfoPageServiceImpl infoPageService;
    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;
    @Autowired
    private SysUsersTaskRecordMapper sysUsersTaskRecordMapper;
    @Autowired
    private CompanyProjectLkMapper companyProjectLkMapper;

    public InfoPageModel getTalentResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        // This selects enabled findings with company id 0 and link type 0 that were created by the
        // page's creator.
        List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper.selectList( //科研成果
                new EntityWrapper().eq("companyid", 0)
                        .eq("linktype",0)
                        .eq("isenabled",1)
                        .eq("creator", resourcePageModel.getCreator())
        );

        if (researchfindingList!=null&&researchfindingList.size()>0){
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyResearchfindingLk.class, node, pagecode, pagetype, 0);

            for (CompanyResearchfindingLk h:researchfindingList) {
                // The next lines read h's info section model, so this call must run before them
                // for each entity.
                commonService.getObjectAuthorityShowCode(h,userid,h.getResearchfindingname(), node, pagecode, pagetype, 0, true,oid);
                // The combined map is assigned only to the local parameter. Replacing the
                // reference does not change the caller's variable.
                typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }
        // Intellectual property uses the same filters as the findings above. Its section is
        // appended after the findings section, so the page lists them in that order.
        List<CompanyIntellectualpropertyLk> patentInfoList = companyIntellectualpropertyLkMapper.selectList( //知识产权 及技术标准
                new EntityWrapper().eq("companyid", 0)
                        .eq("linktype",0)
                        .eq("isenabled",1)
                        .eq("creator", resourcePageModel.getCreator())
        );
        // A section is created only when at least one row is found. An empty result leaves
        // pageModel unchanged and skips setCount.
        if ((patentInfoList!=null&&patentInfoList.size()>0)){
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIntellectualpropertyLk.class, node, pagecode, pagetype, 0);

            for (CompanyIntellectualpropertyLk h:patentInfoList) {
                commonService.getObjectAuthorityShowCode(h,userid,h.getIntellectualpropertyname(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }
        return pageModel;
    }

    public InfoPageModel getWuJingTechnicalInfo(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        // Organizations are looked up by the page title rather than by oid.
        List<OrganizationInfo> orgList = organizationInfoMapper.getViceOrgByOrgname(resourcePageModel.getTitle());
        if (orgList!=null && orgList.size()>0){
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(OrganizationInfo.class, node, pagecode, pagetype, 0);
            // The generic section title is replaced with a fixed one for this page.
            sectionModel.setTitle("入驻企业");
            for (OrganizationInfo org : orgList){
                commonService.getObjectAuthorityShowCode(org,userid,org.getName(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,org.getInfoSectionModel().getTypecodemap());
                unitModelList.addAll(org.getInfoSectionModel().getUnitlist());
            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }
        return pageModel;
    }

    public InfoPageModel getFinancialProduct(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {

        // All given oid values are matched as company ids, so products from several companies end
        // up in one section.
        List<CompanyProductLk> lkList = companyProductLkMapper.selectList(new EntityWrapper().in("companyid", oid));
        if (lkList != null&& lkList.size() > 0) {
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProductLk.class, node, pagecode, pagetype, 0);
            for (CompanyProductLk product : lkList) {

                commonService.getObjectAuthorityShowCode(product,userid,product.getProductname(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,product.getInfoSectionModel().getTypecodemap());

                unitModelList.addAll(product.getInfoSectionModel().getUnitlist());

            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }

        // Projects are collected independently of products. Either section can appear without the
        // other, with products always placed first.
        List<CompanyProjectLk> ProjectList = companyProjectLkMapper.selectList(new EntityWrapper().in("companyid", oid));
        if (ProjectList != null&& ProjectList.size() > 0) {
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProjectLk.class, node, pagecode, pagetype, 0);
            for (CompanyProjectLk h : ProjectList) {
                // The project detail is passed where other sections pass a name.
                commonService.getObjectAuthorityShowCode(h,userid,h.getProjectdetail(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());

                unitModelList.addAll(h.getInfoSectionModel().getUnitlist());

            }
            sectionModel.setUnitlist(unitModelList);
            pageModel.getInfoSectionList().add(sectionModel);
            this.setCount(pageModel);
        }

        return pageModel;
    }

    public InfoPageModel getUniversityResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        // The library record is read before the branch because both the worker threads and the
        // findings lookup below use it.
        Resourcelibrary resourcelibrary = resourcelibraryMapper.selectById(resourcePageModel.getId());
        boolean iffinish = true;
        if(isUseThreadFlag){
            Thread th1 = new CompanySpecialtyLkLabLkClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode, pagetype, oid, resourcelibrary);
            Thread th2 = new CompanyResearchfindingLkIntellectualpropertyLkClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode, pagetype, oid, resourcelibrary);
            Thread th3 = new CompanyIurLkHighleveltalentsLkClass(pageModel, resourcePageModel, typecodemap, userid, node, pagecode, pagetype, oid, resourcelibrary);
            // All three workers receive the same pageModel, typecodemap and oid values.
            th1.start();
            th2.start();
            th3.start();
            // wait until all three worker threads have terminated
            while (iffinish){
                if((th1.getState().equals(Thread.State.TERMINATED))
                        &&(th2.getState().equals(Thread.State.TERMINATED))
                        &&(th3.getState().equals(Thread.State.TERMINATED))
                ){
                    iffinish = false;
                }
            }
        }else {
            // Specialty, lab, partnership and talent rows all require link type 30030 and
            // isenabled 1.
            List<CompanySpecialtyLk> specialtyList = companySpecialtyLkMapper.selectList(
                    new EntityWrapper().eq("companyid", oid)
                            .eq("linktype", 30030)
                            .eq("isenabled", 1)
            );
            // Only entries that effectManager accepts for the page creator, the page oid and the
            // entry's own creator are kept. A list filtered down to nothing produces no section.
            specialtyList  = specialtyList.stream().filter(s->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),s.getCreator())).collect(Collectors.toList());
            if (specialtyList!=null&&specialtyList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanySpecialtyLk.class, node, pagecode, pagetype, 0);

                for (CompanySpecialtyLk h:specialtyList) {
                    commonService.getObjectAuthorityShowCode(h,userid,h.getSpecialtyname(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                    // Each specialty's own section is added to the page here, and then the
                    // combined specialty section is added after the loop.
                    pageModel.getInfoSectionList().add(h.getInfoSectionModel());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }
            List<CompanyLabLk> labList = companyLabLkMapper.selectList(
                    new EntityWrapper().eq("companyid", oid)
                            .eq("linktype", 30030)
                            .eq("isenabled", 1)
            );
            labList  = labList.stream().filter(l->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),l.getCreator())).collect(Collectors.toList());
            if (labList!=null&&labList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyLabLk.class, node, pagecode, pagetype, 0);

                for (CompanyLabLk h:labList) {
                    commonService.getObjectAuthorityShowCode(h,userid,h.getLabName(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }
            // Unlike the other lookups in this branch, findings use the library record's oid
            // instead of the oid argument, and they are not filtered through effectManager.
            List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper.selectList( //科研成果
                    new EntityWrapper().eq("companyid", resourcelibrary.getOid())
                            .eq("linktype",30030)
                            .eq("isenabled",1)
            );
            if (researchfindingList!=null&&researchfindingList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyResearchfindingLk.class, node, pagecode, pagetype, 0);

                for (CompanyResearchfindingLk h:researchfindingList) {
                    commonService.getObjectAuthorityShowCode(h,userid,h.getResearchfindingname(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }

            // Partnerships use the cooperating school as the display name.
            List<CompanyIurLk> iurLkList = companyIurLkMapper.selectList(
                    new EntityWrapper().eq("companyid", oid)
                            .eq("linktype",30030)
                            .eq("isenabled",1)
            );
            iurLkList  = iurLkList.stream().filter(i->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),i.getCreator())).collect(Collectors.toList());
            if (iurLkList!=null&&iurLkList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIurLk.class, node, pagecode, pagetype, 0);

                for (CompanyIurLk i:iurLkList) {
                    commonService.getObjectAuthorityShowCode(i,userid,i.getCooperateschool(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,i.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }

            List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper.selectList(
                    new EntityWrapper().eq("companyid", oid)
                            .eq("linktype",30030)
                            .eq("isenabled",1)
            );
            highleveltalentsLkList  = highleveltalentsLkList.stream().filter(h->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),h.getCreator())).collect(Collectors.toList());

            if (highleveltalentsLkList!=null&&highleveltalentsLkList.size()>0){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHighleveltalentsLk.class, node, pagecode, pagetype, 0);

                for (CompanyHighleveltalentsLk h:highleveltalentsLkList) {
                    commonService.getObjectAuthorityShowCode(h,userid,h.getName(), node, pagecode, pagetype, 0, true,oid);
                    typecodemap =commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                this.setCount(pageModel);
            }
        }
        return pageModel;

    }

    public InfoPageModel getUserTaskInfoResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, boolean isUseThreadFlag, Long... oid) {
        // Tasks and records are both selected by the current user id. Records are matched on
        // updater, not on creator.
        List<SysUsersTaskInfo> sysUsersTaskInfoList = sysUsersTaskInfoMapper.getUserTaskInfoResource(userid);

        // Records are sorted newest first by updatetime, so the first record that matches a task
        // id is that task's latest state.
        List<SysUsersTaskRecord> sysUsersTaskRecordList = sysUsersTaskRecordMapper.selectList(new EntityWrapper().eq("updater",userid).orderBy("updatetime",false));
        //存储SysUsersTaskRecord
        List<SysUsersTaskRecord> distinctSysUsersTaskRecordList = new ArrayList<SysUsersTaskRecord>();
        //拼接用户的所有任务id
        StringBuilder sb = new StringBuilder();
        String[] idArrs ;
        if(sysUsersTaskInfoList == null || sysUsersTaskInfoList.size()==0){ idArrs = new String[sb.length()]; }
        else {
            for(SysUsersTaskInfo sysUsersTaskInfo : sysUsersTaskInfoList)
            {
                sb.append(sysUsersTaskInfo.getId()).append(",");
            }
            idArrs = new String[sb.length()];
        }
        if(sb.length()!=0){
            //转化数组
            idArrs = sb.toString().split(",");
        }
        //提取该用户最新的taskstate
        if(sysUsersTaskRecordList == null || sysUsersTaskRecordList.size()==0){
        }else {
            // For each task id in task order, the inner scan finds at most one record. A task with
            // no record gets no status entry.
            for(String idStr : idArrs){
                for(int i = 0;i<sysUsersTaskRecordList.size();i++){
                    if(idStr.equals(String.valueOf(sysUsersTaskRecordList.get(i).getTaskid()))){
                        distinctSysUsersTaskRecordList.add(sysUsersTaskRecordList.get(i));
                        // Stopping at the first match keeps exactly one record per task, the
                        // newest. Older records for the same task are never added.
                        break;
                    }
                }
            }
        }
        //merge 项目名称项目状态
        Map<String,String> mergeMap = new HashMap<>();

        sysUsersTaskInfoList.forEach(i->{
            distinctSysUsersTaskRecordList.forEach(t->{
                if(i.getId()==t.getTaskid()){
                    // The map is keyed by project name, so two tasks with the same name collapse
                    // to one entry and the last pair visited wins.
                    mergeMap.put(i.getProjectname(),t.getTitle());
                }
            });
        });

        // When the user has no tasks, no sections are added and pageModel is returned as received.
        if (sysUsersTaskInfoList!=null&&sysUsersTaskInfoList.size()>0){
            List<InfoUnitModel> unitModelList = new ArrayList<>();
            infoPageService.getResInfoSection(SysUsersTaskInfo.class, node, pagecode, pagetype, 0);

            for (SysUsersTaskInfo s: sysUsersTaskInfoList) {
                commonService.getObjectAuthorityShowCode(s,userid,s.getProjectname(), node, pagecode, pagetype, 0, true,oid);
                typecodemap =commonService.mapCombine(typecodemap, s.getInfoSectionModel().getTypecodemap());
                // Each task's own section is added to the page first. The loops below then update
                // the status unit and fold all sections into one.
                pageModel.getInfoSectionList().add(s.getInfoSectionModel());
                unitModelList.addAll(s.getInfoSectionModel().getUnitlist());
            }

            //改变最新对接状态
            List<InfoSectionModel> infoSectionList = pageModel.getInfoSectionList();
            // Every section already on the page is checked against every merged project name, not
            // only the task sections added above.
            if(infoSectionList!=null && infoSectionList.size()!=0){
                infoSectionList.forEach(l->{
                    for (String mapKey: mergeMap.keySet()) {
                        List<InfoUnitModel> unitlist = l.getUnitlist();
                        // A section is matched to a project only when its first unit's content
                        // equals the project name. Every section checked here must therefore have
                        // at least one unit, with the name in first position.
                        if(mapKey.equals(unitlist.get(0).getContent())){
                            unitlist.forEach(u->{
                                if("最新对接状态".equals(u.getTitle())){
                                    // An empty record title is shown as "已申请" rather than left
                                    // blank. Any other title is copied into the status unit as is.
                                    if("".equals(mergeMap.get(mapKey))){
                                        u.setContent("已申请");
                                    }else {
                                        u.setContent(mergeMap.get(mapKey));
                                    }
                                }
                            });
                        }
                    }
                });
            }

            // merge all sections' units into the first section
            if(infoSectionList!=null && infoSectionList.size()>1){
                // Every unit of every later section is appended to the first section, so the page
                // ends with a single section holding all task units in their original order.
                int i = 1;
                while(i<infoSectionList.size()){
                    infoSectionList.get(i).getUnitlist().forEach(l->{
                        infoSectionList.get(0).getUnitlist().add(l);
                    });
                    // The index stays at 1 because each removal shifts the next section down into
                    // slot 1. With three sections, the loop copies sections 1 and 2 into section 0
                    // and leaves exactly one section.
                    infoSectionList.remove(i);
                }
            }
            // The list is modified in place, so setting it back keeps the same list reference on
            // pageModel.
            pageModel.setInfoSectionList(infoSectionList);
        }
        return pageModel;
    }
}
