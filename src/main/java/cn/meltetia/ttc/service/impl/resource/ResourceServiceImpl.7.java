package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.CompanyTechrequirementLkMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.service.IResourceService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.label.LabelUtilService;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements IResourceService {
    @Autowired
    private CommonServiceImpl commonService;


    @Autowired
    private LabelUtilService labelUtilService;

    @Autowired
    private CompanyTechrequirementLkMapper companyTechrequirementLkMapper;

    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;

    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;

    @Autowired
    private InfoPageServiceImpl infoPageService;

    @Autowired
    private CompanyStaffInfoMapper companyStaffInfoMapper;

    /**
     * Worker thread that adds a staff section and then a tech-requirement section for one company
     * to pageModel. As an inner class it reads the outer service's mappers. The generated all-args
     * constructor takes the fields in declared order.
     */
    @Data
    @AllArgsConstructor
    @ToString
    class CompanyStaffInfoTechrequirementLkClass extends Thread {
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        /**
         * The two lookups run one after the other, so when both return rows the staff section is
         * added before the tech-requirement section.
         */
        @Override
        public void run() {
            long l = System.currentTimeMillis();
            List<CompanyStaffInfo> staffInfoList = companyStaffInfoMapper.selectList(new EntityWrapper<CompanyStaffInfo>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            // A null or empty result adds no section and skips setCount.
            if (staffInfoList != null && staffInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyStaffInfo.class, node, pagecode, pagetype, 0);
                for (CompanyStaffInfo s : staffInfoList) {
                    // This call fills s.getInfoSectionModel(), which the next two lines read, so
                    // it must come first. Staff rows pass an empty string where the other types
                    // pass a name.
                    commonService.getObjectAuthorityShowCode(s, userid, "", node, pagecode, pagetype, 0, true, oid);
                    // mapCombine returns the merged map, and the field is reassigned so later rows
                    // merge into the running result.
                    typecodemap = commonService.mapCombine(typecodemap, s.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(s.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            // print adds no line break, so the timing lines from several workers run together on
            // one output line.
            System.out.print(Thread.currentThread() + "==人力资源==" + (System.currentTimeMillis() - l));
            long l1 = System.currentTimeMillis();
            List<CompanyTechrequirementLk> techrequirementLkList = companyTechrequirementLkMapper.selectList(
                    new EntityWrapper<CompanyTechrequirementLk>()
                            .eq("companyid", resourcelibrary.getOid())
                            .eq("linktype", 30030)
                            .eq("isenabled", 1)
            );
            if (techrequirementLkList != null && techrequirementLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyTechrequirementLk.class, node, pagecode, pagetype, 0);
                for (CompanyTechrequirementLk t : techrequirementLkList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getTechrequirementname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==技术需求==" + (System.currentTimeMillis() - l1));
        }
    }

    /**
     * Worker thread that adds an intellectual-property section and then a high-level-talents
     * section for one company to pageModel. It has the same fields and constructor order as the
     * staff worker.
     */
    @Data
    @AllArgsConstructor
    @ToString
    class CompanyTechrequirementLkHighleveltalentsLkClass extends Thread {
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            long l = System.currentTimeMillis();
            List<CompanyIntellectualpropertyLk> patentInfoList = companyIntellectualpropertyLkMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1)
            );
            if (patentInfoList != null && patentInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIntellectualpropertyLk.class, node, pagecode, pagetype, 0);
                // Only lists of more than 50 rows are fanned out to a pool, and smaller lists take
                // the sequential loop below. Under the pool, units are appended in completion
                // order rather than query order.
                if (patentInfoList.size() > 50) {
                    // The pool size is twice the processor count, so 4 processors give 8 threads.
                    ExecutorService threadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);//由CPU核数决定开启线程个数
                    List<Future> futureList = new ArrayList<>();//定义future集合，批量关闭线程池
                    for (CompanyIntellectualpropertyLk h : patentInfoList) {
                        // getObjectAuthorityShowCode runs in parallel outside the lock. Only the
                        // merge below is serialized.
                        Future future = threadPool.submit(() -> {
                            commonService.getObjectAuthorityShowCode(h, userid, h.getIntellectualpropertyname(), node, pagecode, pagetype, 0, true, oid);
                            // the pool's tasks share the map and the list
                            synchronized (this) {
                                // Inside the lambda, this is the enclosing worker instance, so
                                // every task locks on the same object.
                                typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                                unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                            }
                        });
                        futureList.add(future);
                    }
                    // unitModelList is read right after this call, so it is complete only if every
                    // submitted task has finished by then.
                    labelUtilService.shutdownThreadPool(futureList, threadPool);
                } else {
                    for (CompanyIntellectualpropertyLk h : patentInfoList) {
                        commonService.getObjectAuthorityShowCode(h, userid, h.getIntellectualpropertyname(), node, pagecode, pagetype, 0, true, oid);
                        typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                        unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    }
                }

                // This runs after the per-row work on both branches, so the section gets every
                // unit gathered from the list.
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==专利==" + (System.currentTimeMillis() - l));
            long l1 = System.currentTimeMillis();
            List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1)
            );
            // A null or empty result adds no section and skips setCount, the same as the other
            // lookups.
            if (highleveltalentsLkList != null && highleveltalentsLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHighleveltalentsLk.class, node, pagecode, pagetype, 0);
                for (CompanyHighleveltalentsLk h : highleveltalentsLkList) {
                    commonService.getObjectAuthorityShowCode(h, userid, h.getName(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==高端人才==" + (System.currentTimeMillis() - l1));
        }
    }

}
