package cn.meltetia.ttc.service.impl.resource;
import cn.meltetia.ttc.dao.CompanyAbutLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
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
import com.baomidou.mybatisplus.plugins.Page;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements IResourceService {

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private CompanyAbutLkMapper companyAbutLkMapper;
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    @Autowired
    private InfoPageServiceImpl infoPageService;

    @Autowired
    private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;


    /**
     * 按年度多选项（6607、6608、6609、6612）加载资源的栏目并加入页面模型
     */
    @Data
    @AllArgsConstructor
    class CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk3Class extends Thread {

        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        /**
         * Reassigned with each merged map while run() executes, so the Lombok getter returns the
         * combined map only after run() has finished.
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        /**
         * Runs four identical blocks in a fixed order: 6607, 6608, 6609, 6612. Each block appends
         * at most one section to pageModel, so the sections appear in that order. A null or empty
         * result adds nothing for that option.
         */
        @Override
        public void run() {
            long start = System.currentTimeMillis();
            List<CompanyYearMultipleoptionsLk> totalAchievementAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, resourcelibrary.getOid(), 30030);
            if (totalAchievementAmountList != null && totalAchievementAmountList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607);
                for (CompanyYearMultipleoptionsLk t : totalAchievementAmountList) {
                    // Must run before the next two lines, which read the section model held on t.
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype,
                            Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    // Type codes from every row are merged into one map that spans all four
                    // options.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                // One section per option holds the units of all rows returned for that option.
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==累计成果转化合同金额==" + (System.currentTimeMillis() - start));
            long start1 = System.currentTimeMillis();
            List<CompanyYearMultipleoptionsLk> registrationAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, resourcelibrary.getOid(), 30030);
            if (registrationAmountList != null && registrationAmountList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608);
                for (CompanyYearMultipleoptionsLk t : registrationAmountList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype,
                            Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, true);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==累计技术合同登记额==" + (System.currentTimeMillis() - start1));

            long start5 = System.currentTimeMillis();
            List<CompanyYearMultipleoptionsLk> patentNumberList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, resourcelibrary.getOid(), 30030);
            if (patentNumberList != null && patentNumberList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609);
                for (CompanyYearMultipleoptionsLk t : patentNumberList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype,
                            Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, true);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==专利数量（发明、实用、外观）==" + (System.currentTimeMillis() - start5));
            List<CompanyYearMultipleoptionsLk> taxationList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6612, resourcelibrary.getOid(), 30030);
            if (taxationList != null && taxationList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6612);
                for (CompanyYearMultipleoptionsLk t : taxationList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype,
                            Constant.YEAR_MULTIPLEOPTIONS_SETUP_6612, true);

                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
        }
    }

    /**
     * 获取用户在指定节点下几类任务的任务信息
     */
    public List<SysUsersTaskInfo> getConnectionTaskInfo(Long useId, String node) {

        // Query types are queried in this order, and their results are appended in the same order.
        Integer action[] = {5321, 5301,
                5325};
        List<SysUsersTaskInfo> sysUsersTaskList = new LinkedList<>();
        // The same first page of 15 rows is used for every type, so each type contributes at most
        // 15 rows, and 45 in total.
        Page<SysUsersTaskInfo> page = new Page<>(1, 15);
        for (Integer querytype : action) {
            List<SysUsersTaskInfo> myUsertaskList = sysUsersTaskInfoMapper.getMyUsertaskList(page, useId, node, 0, "%%", new ArrayList<>(), querytype);
            // A null or empty result for one type is skipped and does not stop the other types.
            if (myUsertaskList == null || myUsertaskList.size() == 0) continue;
            myUsertaskList.forEach(l -> sysUsersTaskList.add(l));

        }

        // The list is empty, never null, when no type returns rows.
        return sysUsersTaskList;
    }

    public void setCount(InfoPageModel pageModel) {
        List<InfoSectionModel> infoSectionList = pageModel.getInfoSectionList();
        for (InfoSectionModel infoSectionModel : infoSectionList) {
            Integer count = 0;
            // The lock is the shared Integer class object, so every setCount call in the JVM
            // counts one page at a time, whatever page or thread it comes from.
            synchronized (count.getClass()) {
                // Only sections with no count or a zero count are counted. run() calls this after
                // each section it adds, so sections that already have a count keep it, and
                // zero-count sections are counted again.
                if (infoSectionModel.getCount() == null || infoSectionModel.getCount() == 0) {
                    List<InfoUnitModel> unitlist = infoSectionModel.getUnitlist();
                    for (InfoUnitModel infoUnitModel : unitlist) {
                        if (infoUnitModel != null) {
                            String tcname = infoUnitModel.getTcname();
                            // The count is the number of units whose tcname is exactly "id". For
                            // example, units named "id", "name" and "id" give 2. Null units are
                            // skipped, and a null unit list throws.
                            if (StringUtils.isNotBlank(tcname) && "id".equals(tcname)) {
                                count++;

                            }
                        }
                    }
                    infoSectionModel.setCount(count == null ? 0 : count);
                }
            }

        }
    }

    /**
     * 按资源类型在 map 中记录对应的标志
     *
     * @param map
     * @param restype
     */
    public void getFlagByRestype(Map<Integer, Boolean> map, Integer restype) {

        // A null restype throws NullPointerException when it is unboxed for the switch. Types 1,
        // 6, 7 and 8 store true; types 2, 19, 33, 35 and 37 store false. Any other type leaves the
        // map unchanged.
        switch (restype) {
            case 1:
                map.put(restype, true);
                break;
            case 2:
                map.put(restype, false);
                break;
            case 6:
                map.put(restype, true);
                break;
            case 7:
                map.put(restype, true);
                break;
            case 8:
                map.put(restype, true);
                break;
            case 19:
                map.put(restype, false);
                break;
            case 33:
                map.put(restype, false);
                break;
            case 35:
                map.put(restype, false);
                break;
            case 37:
                map.put(restype, false);
                break;
        }

    }

    public List<Resourcelibrary> wjAIAcademicianList() {
        // All three filters must match: tag, comefrom and restype 8. The result is whatever the
        // mapper returns for them.
        List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("tag", "武进人工智能外籍院士").eq("comefrom", 320412000).eq("restype", 8));

        return resourcelibraryList;
    }


    public boolean getDemandReward(long taskid, long userid) {
        // Looks for rows that match both this task and this creator.
        List<CompanyAbutLk> companyAbutLkList = companyAbutLkMapper.selectList(new EntityWrapper<CompanyAbutLk>().eq("taskid", taskid).eq("creator", userid));
        // True only when at least one such row exists.
        if (CollectionUtils.isEmpty(companyAbutLkList)) {
            return false;
        }
        return true;
    }

}
