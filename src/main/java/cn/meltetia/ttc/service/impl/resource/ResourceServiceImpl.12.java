package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.dao.CompanyKunitakainfoMapper;
import cn.meltetia.ttc.dao.CompanyProvincialEmphasisMapper;
import cn.meltetia.ttc.entity.CompanyKunitakainfo;
import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;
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
    private CompanyKunitakainfoMapper kunitakainfoMapper;//国家高新企业信息
    @Autowired
    private CompanyProvincialEmphasisMapper provincialEmphasisMapper;//省级重点企业研究院





    //国家高新企业信息
    @AllArgsConstructor
    @Data
    class CompanyKunitakainfoClass extends Thread {

        /**
         * Lombok builds the all-args constructor from these fields in declaration order, so
         * reordering them changes the argument order callers must pass.
         */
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
         * Runs on its own thread; as an inner class it reaches the outer service's mappers and
         * services.
         */
        @Override
        public void run() {
            // Only rows whose companyid equals this library entry's oid and whose iskunitaka is 1
            // are read.
            List<CompanyKunitakainfo> kunitakainfos = kunitakainfoMapper
                    .selectList(new EntityWrapper().eq("companyid", resourcelibrary.getOid()).eq("iskunitaka", 1));
            // With no matching rows, no section is added to pageModel.
            if (CollectionUtils.isNotEmpty(kunitakainfos) && kunitakainfos.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyKunitakainfo.class, node, pagecode, pagetype, 0);
                for (CompanyKunitakainfo k : kunitakainfos) {
                    // The return value is ignored; the next two lines read k's section model, so
                    // this call must stay ahead of them.
                    commonService.getObjectAuthorityShowCode(k, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    typecodemap = commonService.mapCombine(typecodemap, k.getInfoSectionModel().getTypecodemap());
                    // Units from every matching record go into the one section built above.
                    unitModelList.addAll(k.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==国高信息==");

        }


    }
    //省级重点企业研究院
    @AllArgsConstructor
    @Data
    class CompanyProvincialEmphasisClass extends Thread {

        /**
         * Same constructor rule as the class above: field order fixes the argument order.
         */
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
            // Only rows for this oid with isemphasis equal to 1 are read.
            List<CompanyProvincialEmphasis> companyProvincialEmphases = provincialEmphasisMapper
                    .selectList(new EntityWrapper().eq("companyid", resourcelibrary.getOid()).eq("isemphasis", 1));
            if (CollectionUtils.isNotEmpty(companyProvincialEmphases) && companyProvincialEmphases.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProvincialEmphasis.class, node, pagecode, pagetype, 0);
                for (CompanyProvincialEmphasis p : companyProvincialEmphases) {
                    // Must come before p's section model is read below; its return value is
                    // unused.
                    commonService.getObjectAuthorityShowCode(p, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.println(Thread.currentThread() + "==省级重点企业研究院信息==");

        }

    }
}
