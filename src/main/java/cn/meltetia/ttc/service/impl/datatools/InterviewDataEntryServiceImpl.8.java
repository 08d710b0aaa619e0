package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.dao.CompanyLabLkMapper;
import cn.meltetia.ttc.dao.CompanySpecialtyLkMapper;
import cn.meltetia.ttc.dao.ConnectionotherinfoMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.Connectionotherinfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lombok.AllArgsConstructor;
import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {
    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(InterviewDataEntryServiceImpl.class);
    @Autowired
    private CompanySpecialtyLkMapper companySpecialtyLkMapper;

    @Autowired
    private CompanyLabLkMapper companyLabLkMapper;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private InfoPageServiceImpl infoPageService;

    @Autowired
    private ConnectionotherinfoMapper connectionotherinfoMapper;

    /**
     * Non-static inner thread, so it must be built from a service instance, and its queries go
     * through that instance's injected mappers. The generated constructor takes the fields in
     * declaration order, from pageModel to typecodemap.
     */
    @Data
    @AllArgsConstructor
    class InterviewOtherInfoClass extends Thread {
        /**
         * 拓展信息
         */
        InfoPageModel pageModel;
        /**
         * 基本模块连接id
         */
        long connid;

        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        /**
         * 合并后的权限显示列表
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        /**
         * Adds at most one section to the shared page model. When connid has no rows, nothing is
         * added.
         */
        @Override
        public void run() {
            List<Connectionotherinfo> otherinfoList = connectionotherinfoMapper.selectList(new EntityWrapper().eq("connid", connid));

            log.info("otherinfo size:{}", otherinfoList.size());
            if (otherinfoList != null && otherinfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                // The section template is looked up by entity class, node, pagecode and innertype.
                // Its count is then set to the number of rows.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(Connectionotherinfo.class, node, pagecode, innertype);
                sectionModel.setCount(otherinfoList.size());
                System.err.println("run11***" + JSON.toJSONString(otherinfoList));
                for (Connectionotherinfo connectionotherinfo : otherinfoList) {
                    // Must run before each row's section model is read in the lines below.
                    commonService.getObjectAuthorityShowCode(connectionotherinfo, userid,
                            connectionotherinfo.getOrgname(), node, pagecode, 0, innertype, false, oid);
                    log.info("other typecodemap:{}", JSON.toJSONString(connectionotherinfo.getInfoSectionModel().getTypecodemap()));
                    // The field is replaced by the combined map on every row, so once run ends it
                    // holds the starting map merged with every row's map.
                    typecodemap = commonService.mapCombine(typecodemap, connectionotherinfo.getInfoSectionModel().getTypecodemap());
                    log.info("second typecodemap***:{}", JSON.toJSONString(typecodemap));
                    unitModelList.addAll(connectionotherinfo.getInfoSectionModel().getUnitlist());
                    // unititems keeps one list per row, and unitModelList holds the same units
                    // flattened, so both refer to the same InfoUnitModel objects.
                    unititems.add(connectionotherinfo.getInfoSectionModel().getUnitlist());

                }

                sectionModel.setTypecodemap(typecodemap);
                sectionModel.setUnitlist(unitModelList);

                System.err.println("unititems size***" + unititems.size());
                for (List<InfoUnitModel> unititem : unititems) {
                    for (InfoUnitModel infoUnitModel : unititem) {
                        // Setting content here also changes the matching unit in the flat unit
                        // list, since both share the objects. The content becomes the picture rows
                        // for that info id and module id, as a JSON array.
                        if ("images".equals(infoUnitModel.getDictionary())) {
                            Map<String, Object> map = new HashMap<>();
                            Long infoid = otherinfoList.size() > 0 ? otherinfoList.get(0).getId() : 0;
                            map.put("infoid", infoid);//其他信息id
                            map.put("moduleid", 3760);
                            List<SystemPicture> systemPictures = systemPictureMapper.selectByMap(map);
                            System.err.println(connid + ",infoid:" + infoid + ",pic***:{}" + JSON.toJSONString(systemPictures));
                            infoUnitModel.setContent(JSON.toJSONString(systemPictures));
                        }
                    }
                }
                sectionModel.setUnitItems(unititems);
                // Sections are added to the page in the order the threads reach this line.
                pageModel.getInfoSectionList().add(sectionModel);
            }

        }
    }

    /**
     * Builds sections the same way as the other-info thread, but for enabled specialty links and
     * then enabled lab links. Each kind gets its own section when it has rows.
     */
    @Data
    @AllArgsConstructor
    class CompanySpecialtyLkLabLkClass extends Thread {
        /**
         * 拓展信息
         */
        InfoPageModel pageModel;
        /**
         * 基本模块连接id
         */
        long connid;

        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        /**
         * 合并后的权限显示列表
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        @Override
        public void run() {
            // Only rows with isenabled 1 are used. Disabled links add no units and do not count.
            List<CompanySpecialtyLk> specialtyList = companySpecialtyLkMapper.selectList(new EntityWrapper().eq("connid", connid).eq("isenabled", 1));

            if (specialtyList != null && specialtyList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanySpecialtyLk.class, node, pagecode, innertype);
                sectionModel.setCount(specialtyList.size());
                for (CompanySpecialtyLk h : specialtyList) {
                    commonService.getObjectAuthorityShowCode(h, userid,
                            h.getSpecialtyname(), node, pagecode, 0, innertype, false, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    unititems.add(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);

                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }

            List<CompanyLabLk> labList = companyLabLkMapper.selectList(new EntityWrapper().eq("connid", connid).eq("isenabled", 1));

            if (labList != null && labList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyLabLk.class, node, pagecode, innertype);
                sectionModel.setCount(labList.size());
                for (CompanyLabLk h : labList) {
                    commonService.getObjectAuthorityShowCode(h, userid,
                            h.getLabName(), node, pagecode, 0, innertype, false, oid);
                    // typecodemap keeps merging across the specialty rows above and these lab
                    // rows, so the field ends up holding both.
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                    unititems.add(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
        }
    }
}
