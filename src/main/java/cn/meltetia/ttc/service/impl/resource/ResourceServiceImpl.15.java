package cn.meltetia.ttc.service.impl.resource;
import cn.meltetia.ttc.dao.CompanyFeidiMapper;
import cn.meltetia.ttc.dao.CompanyMunicipalResearchMapper;
import cn.meltetia.ttc.entity.CompanyFeidi;
import cn.meltetia.ttc.entity.CompanyMunicipalResearch;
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

import lombok.AllArgsConstructor;
import lombok.Data;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements IResourceService {
    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private InfoPageServiceImpl infoPageService;

    @Autowired
    private CompanyMunicipalResearchMapper municipalResearchMapper;

    /**
     * Loads the municipal research center records of a company and adds them as a section to the page.
     */
    @AllArgsConstructor
    @Data
    class CompanyMunicipalResearchClass extends Thread{
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer,List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;
        @Override
        public void run() {
            // Runs on this thread, not the caller's; resourcelibrary must be set or getOid()
            // throws. Only rows flagged 1 for this company and node are loaded.
            List<CompanyMunicipalResearch> municipalResearches = municipalResearchMapper.selectList(
                    new EntityWrapper().eq("companyid",resourcelibrary.getOid())
                            .eq("ismunicipalresearch", 1)
                            .eq("node",node)
            );
            // With no matching rows the page gets no section and setCount is not called.
            if(CollectionUtils.isNotEmpty(municipalResearches) && municipalResearches.size()>0 ){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyMunicipalResearch.class, node,  pagecode, pagetype,0);
                for (CompanyMunicipalResearch m : municipalResearches) {
                    commonService.getObjectAuthorityShowCode(m,userid,"",node,pagecode,pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607,true);
                    // Reassigns this object's field, not the caller's map, so the merged codes are
                    // only visible through getTypecodemap() after run() ends.
                    typecodemap = commonService.mapCombine(typecodemap,m.getInfoSectionModel().getTypecodemap());
                    // Units from every record are merged into one section, in query order.
                    unitModelList.addAll(m.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                // Each thread appends to the same page's section list, so section order follows
                // thread completion, not start order.
                pageModel.getInfoSectionList().add(sectionModel);

                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==市级企业研发中心信息==");
        }
    }
    @Autowired
    private CompanyFeidiMapper companyFeidiMapper;

    /**
     * Loads the enclave ("feidi") research center records of a company and adds them as a section to the page.
     */
    @AllArgsConstructor
    @Data
    class CompanyFeidiClass extends Thread{
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        Map<Integer,List<AuthoritySetupModel>> typecodemap;
        long userid;
        String node;
        Integer pagecode;
        Integer pagetype;
        Long[] oid;
        Resourcelibrary resourcelibrary;
        @Override
        public void run() {
            // Same filter shape as the municipal query, but on the isfeidi flag; resourcelibrary
            // must be set.
            List<CompanyFeidi> companyFeidis = companyFeidiMapper.selectList(
                    new EntityWrapper().eq("companyid",resourcelibrary.getOid())
                            .eq("isfeidi", 1)
                            .eq("node",node)
            );
            // With no matching rows the page gets no section and setCount is not called.
            if(CollectionUtils.isNotEmpty(companyFeidis) && companyFeidis.size()>0 ){
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyFeidi.class, node,  pagecode, pagetype,0);
                for (CompanyFeidi f : companyFeidis) {
                    commonService.getObjectAuthorityShowCode(f,userid,"",node,pagecode,pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607,true);
                    // Reassigns this object's field; callers read the merged codes through
                    // getTypecodemap().
                    typecodemap = commonService.mapCombine(typecodemap,f.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(f.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);

                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==飞地研发中心信息==");
        }
    }
}
