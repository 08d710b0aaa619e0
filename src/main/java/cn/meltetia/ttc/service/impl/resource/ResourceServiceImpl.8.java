package cn.meltetia.ttc.service.impl.resource;
import cn.meltetia.ttc.dao.CompanyDeclareprojectLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements IResourceService {

    /**
     * 公共服务
     */
    @Autowired
    private CommonServiceImpl commonService;


    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;

    @Autowired
    private CompanyIurLkMapper companyIurLkMapper;


    @Autowired
    private CompanyDeclareprojectLkMapper companyDeclareprojectLkMapper;


    @Autowired
    private InfoPageServiceImpl infoPageService;


    /**
     * Thread that adds up to two sections to pageModel for one resource library: the
     * YEAR_MULTIPLEOPTIONS_SETUP_6604 year-option records first, then the CompanyIurLk links.
     * Results are left in pageModel and typecodemap, so read them only after run() has finished.
     */
    class CompanyYearMultipleoptionsLkIurLkClass extends Thread {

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
         * Each query is handled on its own. A null or empty result adds no section and skips
         * setCount for that part, and the other part still runs.
         */
        @Override
        public void run() {

            /*
             * 重大科研项目信息
             */
            long startTime = System.currentTimeMillis();

            // The library oid is the organisation key here and the company id in the next query.
            // Both queries pass the same link type, 30030.
            List<CompanyYearMultipleoptionsLk> importantProjectList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604,
                    resourcelibrary.getOid(), 30030);

            // A section is built only when at least one record exists, so an empty result leaves
            // pageModel unchanged.
            if (importantProjectList != null && importantProjectList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                // The section header is taken from the 6604 setup. Its unit list is replaced below
                // with the units gathered from every record.
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604);
                for (CompanyYearMultipleoptionsLk t : importantProjectList) {
                    // The record's own InfoSectionModel is read right after this call, so the call
                    // must stay first in the loop body.
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604, true, oid);
                    // mapCombine's return value replaces the field rather than being written into
                    // the caller's map. Callers must read getTypecodemap() afterwards instead of
                    // relying on the map they passed in.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    // Units keep the query's record order, with each record's units added in one
                    // block.
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

            // Elapsed milliseconds for this part. print adds no line break, so consecutive timings
            // run together on one line.
            System.out.print(Thread.currentThread() + "==重大科研项目信息==" + (System.currentTimeMillis() - startTime));


            /**
             * 产学研 CompanyIurLk
             */
            long subStartTime = System.currentTimeMillis();

            // Only rows with isenabled = 1 are used, matched on companyid and the same link type
            // as the query above.
            List<CompanyIurLk> iurLkList = companyIurLkMapper.selectList(new EntityWrapper<CompanyIurLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));

            if (iurLkList != null && iurLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                // The CompanyIurLk section is built with setup code 0, since these rows are not
                // keyed by a year-option setup.
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIurLk.class, node, pagecode, pagetype, 0);
                for (CompanyIurLk i : iurLkList) {
                    // Each record's cooperateschool is passed as its display name. As above, the
                    // call comes before its section model is read.
                    commonService.getObjectAuthorityShowCode(i, userid, i.getCooperateschool(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

            // Timed from subStartTime, so this figure covers only the CompanyIurLk part.
            System.out.print(Thread.currentThread() + "==产学研==" + (System.currentTimeMillis() - subStartTime));
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return this.resourcePageModel;
        }

        /**
         * Returns the merged map once run() has completed. Before or during run() it may still be
         * the map given to the constructor.
         */
        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public long getUserid() {
            return this.userid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getPagetype() {
            return this.pagetype;
        }

        public Long[] getOid() {
            return this.oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return this.resourcelibrary;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Compares every field by value, so two separate thread objects with identical inputs are
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyYearMultipleoptionsLkIurLkClass)) return false;
            final CompanyYearMultipleoptionsLkIurLkClass other = (CompanyYearMultipleoptionsLkIurLkClass) o;
            // The canEqual check keeps equality symmetric when a subclass narrows what it may
            // equal.
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel)) return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            // deepEquals compares the oid contents, so two distinct arrays holding the same ids
            // are equal, and two null arrays are equal.
            if (!java.util.Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof CompanyYearMultipleoptionsLkIurLkClass;
        }

        /**
         * The hash includes pageModel and typecodemap, which run() changes. An instance's hash can
         * therefore differ before and after it runs, so don't use it as a hash key while it is
         * running.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            // A null field contributes 43, so null and non-null fields hash differently.
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            // Folds the long into an int by XOR of its high and low halves. For example, userid 5
            // gives 0 ^ 5 = 5, and 2^32 + 1 gives 1 ^ 1 = 0.
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            // deepHashCode matches the deepEquals used for oid in equals, and a null array hashes
            // to 0.
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // oid is printed with deepToString so the ids appear rather than the array identity.
            return "ResourceServiceImpl.CompanyYearMultipleoptionsLkIurLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Stores every argument by reference without copying. The caller's pageModel therefore
         * receives the sections this thread adds.
         */
        public CompanyYearMultipleoptionsLkIurLkClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }

    /**
     * Same pattern as the class above, for the YEAR_MULTIPLEOPTIONS_SETUP_6603 year-option records
     * and then the CompanyDeclareprojectLk links. pageModel and typecodemap hold the results once
     * run() ends.
     */
    class CompanyYearMultipleoptionsLkDeclareprojectLkClass extends Thread {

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
         * Within this thread the 6603 section, when present, is always added before the project
         * section. Each part is skipped on a null or empty result.
         */
        @Override
        public void run() {

            /*
             * 工程中心信息
             */
            long startTime = System.currentTimeMillis();

            // Uses the same link type, 30030, and the library oid as the project query below.
            List<CompanyYearMultipleoptionsLk> projectCenterInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, resourcelibrary.getOid(), 30030);//工程中心

            if (projectCenterInfoList != null && projectCenterInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603);
                for (CompanyYearMultipleoptionsLk t : projectCenterInfoList) {
                    // Each record's yearsetupname is its display name. The call must precede
                    // reading the record's InfoSectionModel.
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603, true, oid);
                    // The field is replaced by the merged result, so read it through
                    // getTypecodemap() after the thread ends.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

            System.out.print(Thread.currentThread() + "==工程中心信息==" + (System.currentTimeMillis() - startTime));
            /**
             * 项目
             */
            long subStartTime = System.currentTimeMillis();
            // Only enabled rows (isenabled = 1) for this company and link type are included.
            List<CompanyDeclareprojectLk> declareprojectLkList = companyDeclareprojectLkMapper.selectList(new EntityWrapper<CompanyDeclareprojectLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            if (declareprojectLkList != null && declareprojectLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                // Setup code 0 is used for the project section, as with the CompanyIurLk section
                // above.
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyDeclareprojectLk.class, node, pagecode, pagetype, 0);
                for (CompanyDeclareprojectLk d : declareprojectLkList) {
                    // projectname is passed as each record's display name.
                    commonService.getObjectAuthorityShowCode(d, userid, d.getProjectname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            // Timed from subStartTime, so this figure covers only the project part.
            System.out.print(Thread.currentThread() + "==项目==" + (System.currentTimeMillis() - subStartTime));
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return this.resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
        }

        public long getUserid() {
            return this.userid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getPagetype() {
            return this.pagetype;
        }

        public Long[] getOid() {
            return this.oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return this.resourcelibrary;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyYearMultipleoptionsLkDeclareprojectLkClass)) return false;
            final CompanyYearMultipleoptionsLkDeclareprojectLkClass other = (CompanyYearMultipleoptionsLkDeclareprojectLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel)) return false;
            final Object this$resourcePageModel = this.getResourcePageModel();
            final Object other$resourcePageModel = other.getResourcePageModel();
            if (this$resourcePageModel == null ? other$resourcePageModel != null : !this$resourcePageModel.equals(other$resourcePageModel))
                return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$pagetype = this.getPagetype();
            final Object other$pagetype = other.getPagetype();
            if (this$pagetype == null ? other$pagetype != null : !this$pagetype.equals(other$pagetype)) return false;
            // Array contents are compared, matching deepHashCode in hashCode.
            if (!java.util.Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof CompanyYearMultipleoptionsLkDeclareprojectLkClass;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            // Same long-to-int fold as above. For example, userid 7 contributes 7.
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyYearMultipleoptionsLkDeclareprojectLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Arguments are kept as given. Sections are appended to the caller's pageModel, and
         * typecodemap may be replaced during run().
         */
        public CompanyYearMultipleoptionsLkDeclareprojectLkClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
            this.pageModel = pageModel;
            this.resourcePageModel = resourcePageModel;
            this.typecodemap = typecodemap;
            this.userid = userid;
            this.node = node;
            this.pagecode = pagecode;
            this.pagetype = pagetype;
            this.oid = oid;
            this.resourcelibrary = resourcelibrary;
        }
    }


}
