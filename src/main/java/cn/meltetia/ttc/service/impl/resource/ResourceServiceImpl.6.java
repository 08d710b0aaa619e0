package cn.meltetia.ttc.service.impl.resource;
import cn.meltetia.ttc.dao.CompanyHignendproductLkMapper;
import cn.meltetia.ttc.dao.CompanyLabLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanySpecialtyLkMapper;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.model.information.ResourcePageModel;
import cn.meltetia.ttc.service.IResourceService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.SysUsersTaskInfoServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import lombok.AllArgsConstructor;
import lombok.Data;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl  implements IResourceService {

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;

    @Autowired
    private CompanyHignendproductLkMapper companyHignendproductLkMapper;

    @Autowired
    private CompanySpecialtyLkMapper companySpecialtyLkMapper;

    @Autowired
    private CompanyLabLkMapper companyLabLkMapper;

    @Autowired
    private InfoPageServiceImpl infoPageService;

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private SysUsersTaskInfoServiceImpl sysUsersTaskInfoService;

    /**
     * 内部线程类：加载公司专业及实验室
     */
    @Data
    @AllArgsConstructor
    class CompanySpecialtyLkLabLkClass extends Thread{
        //main pagemedl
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
         * 分配类线程主方法
         */
        @Override
        public void run() {
            //专业
            List<CompanySpecialtyLk> specialtyList = companySpecialtyLkMapper.selectList(new EntityWrapper()
                    .eq("companyid", oid)
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));

            // Keeps only rows for which effectManager accepts the page's creator and oid together
            // with the row's own creator. An empty result adds no section.
            specialtyList=specialtyList.stream().filter(s->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),s.getCreator())).collect(Collectors.toList());
            if(specialtyList!=null&&specialtyList.size()>0) {
                //小模块集合
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                //大模块
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanySpecialtyLk.class, node, pagecode, pagetype, 0);
                for (CompanySpecialtyLk h : specialtyList) {

                    // The next lines read h.getInfoSectionModel(), so this call must run first for
                    // each specialty.
                    commonService.getObjectAuthorityShowCode(h, userid, h.getSpecialtyname(), node, pagecode, pagetype, 0, true, oid);
                    // The merged map is stored back in this thread's field, so it gathers type
                    // codes across every specialty and then every lab.
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    // Unlike labs, each specialty's own section is also added to the page, ahead
                    // of the combined specialty section added below.
                    pageModel.getInfoSectionList().add(h.getInfoSectionModel());

                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                //各专业设置为大模块中的各模块
                sectionModel.setUnitlist(unitModelList);
                // The combined section holds the units of all specialties, in query order.
                pageModel.getInfoSectionList().add(sectionModel);
                // Called after each section is added, so it runs once per non-empty section.
                setCount(pageModel);
            }
            //实验室
            List<CompanyLabLk> labList = companyLabLkMapper.selectList(new EntityWrapper()
                    .eq("companyid", oid)
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));

            // Same creator filter as specialties. Labs contribute only the combined section.
            labList=labList.stream().filter(l->commonService.effectManager(resourcePageModel.getCreator(),resourcePageModel.getOid(),l.getCreator())).collect(Collectors.toList());
            if(labList!=null&&labList.size()>0) {
                //小模块集合
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                //大模块
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyLabLk.class, node, pagecode, pagetype, 0);
                for (CompanyLabLk h : labList) {
                    commonService.getObjectAuthorityShowCode(h, userid, h.getLabName(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                //各实验室设置为大模块中的各模块
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
        }
    }

    /**
     *指定查询
     */
    public InfoPageModel getTechBrokerResource(InfoPageModel pageModel, ResourcePageModel resourcePageModel,
                                               Map<Integer,List<AuthoritySetupModel>> typecodemap, long userid, String node,
                                               Integer pagecode, Integer innertype,long... oid){
        // Both task types go in as one comma-separated string. The page model is returned as
        // passed in.
        sysUsersTaskInfoService.getStatusTaskList(userid, Constant.USERS_TASKTYPE_5302+","+Constant.USERS_TASKTYPE_5303,node,2,0,"",0,15);
        return pageModel;
    }

    public BaseInfoModel transferToBaseInfo(Resourcelibrary resourcelibrary){
        BaseInfoModel baseInfoModel=new BaseInfoModel();
        baseInfoModel.setTitle(resourcelibrary.getTitle());
        baseInfoModel.setLogo(resourcelibrary.getLogo());
        // Visitable only for restype 6 or 7. A null restype throws on unboxing.
        baseInfoModel.setIsvisit(resourcelibrary.getRestype().intValue()==6||resourcelibrary.getRestype().intValue()==7);
        baseInfoModel.setRestype(resourcelibrary.getRestype());
        baseInfoModel.setOid(resourcelibrary.getOid());
        return baseInfoModel;
    }

    /**
     * 判断pageid是否在该节点的功能列表中
     */
    public  boolean judgeResourceConnectHistory(String node, Integer pagecode,Integer pageid){
        List<Long> list=interviewDataEntryService.getNodeFunlist(node,pagecode);

        // The list holds Long, so pageid is converted first. An Integer would never equal a Long
        // in contains. A null pageid throws.
        return list.contains(Long.valueOf(pageid));
    }
    /**
     * 内部线程类：加载公司产品及高端产品
     */
    @Data
    @AllArgsConstructor
    class CompanyProductLkHignendproductLkClass extends Thread {
        //main pagemedl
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
         * 分配类线程主方法
         */
        @Override
        public void run() {
            // The elapsed time printed below covers only the product query and section build.
            long start = System.currentTimeMillis();
            //产品
            List<CompanyProductLk> productLkList = companyProductLkMapper.selectList(new EntityWrapper()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            // With no enabled products, no product section is added and setCount is not called for
            // it.
            if (productLkList != null && productLkList.size() > 0) {
                //产品模块集合
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                //大模块
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProductLk.class, node, pagecode, pagetype, 0);

                for (CompanyProductLk p : productLkList) {
                    //获取product的小模块
                    commonService.getObjectAuthorityShowCode(p, userid, p.getProductname(), node, pagecode, pagetype, 0, true, oid);
                    // Accumulates type codes across products and then high-end products in the
                    // thread's own field.
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                }
                //各产品设置为大模块中的各模块
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            // Printed without a line break, so this entry runs into the next output on the same
            // line.
            System.out.print(Thread.currentThread() + "==产品==" + (System.currentTimeMillis() - start));

            // The timer is reset so the second figure covers high-end products only.
            long start1 = System.currentTimeMillis();
            //高端产品
            List<CompanyHignendproductLk> hignendproductLkList = companyHignendproductLkMapper.selectList(new EntityWrapper()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            if (hignendproductLkList != null && hignendproductLkList.size() > 0) {
                //高端产品模块集合
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                //大模块
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHignendproductLk.class, node, pagecode, pagetype, 0);

                for (CompanyHignendproductLk h : hignendproductLkList) {

                    commonService.getObjectAuthorityShowCode(h, userid, h.getProductname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());

                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                //各产品设置为大模块中的各模块
                sectionModel.setUnitlist(unitModelList);
                // The high-end section is always added after the product section within this
                // thread.
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==高端产品==" + (System.currentTimeMillis() - start1));
        }
    }
}
