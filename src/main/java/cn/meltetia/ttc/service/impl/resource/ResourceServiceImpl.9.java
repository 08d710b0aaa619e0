package cn.meltetia.ttc.service.impl.resource;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements IResourceService {

    /**
     * The injected services are used from the worker threads in run, not only from the request
     * thread.
     */
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    @Autowired
    private InfoPageServiceImpl infoPageService;

    /**
     * Worker thread that loads the year option records for setup codes 6601 and 6602, turns each
     * code into one section, and appends those sections to the shared page model. It is an inner
     * class so that run can reach the outer service's mapper and services, so it has to be created
     * from a ResourceServiceImpl instance.
     */
    class CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass extends Thread {
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        /**
         * 权限map
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        /**
         * 用户id
         */
        long userid;
        /**
         * 节点
         */
        String node;
        /**
         * node, pagecode and pagetype are passed unchanged to both the section lookup and the
         * permission check.
         */
        Integer pagecode;
        Integer pagetype;
        /**
         * oid数组
         */
        Long[] oid;
        /**
         * Only its oid is read in run.
         */
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            // Start time for the first section's timing.
            long start1 = System.currentTimeMillis();//开始时间
            // resourcelibrary must be non-null, because getOid is read before anything else and a
            // null value throws at once. Only its oid is used as the org id, and 30030 is passed
            // through as it stands.
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList1 = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, resourcelibrary.getOid(), 30030);

            // A null or empty result adds no section and skips setCount, leaving the page as it
            // was for this setup code.
            if (companyYearMultipleoptionsLkList1 != null && companyYearMultipleoptionsLkList1.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                // The section header is built once per setup code. Line 69 then replaces its unit
                // list with the units from all records.
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601);
                for (CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk : companyYearMultipleoptionsLkList1) {
                    // This call fills the record's own InfoSectionModel, and the next two lines
                    // read that model, so it must stay ahead of them.
                    commonService.getObjectAuthorityShowCode(companyYearMultipleoptionsLk, userid, companyYearMultipleoptionsLk.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, true, oid);
                    // mapCombine's result replaces the field, so permissions gather over both
                    // setup codes in this run. Other threads should read them through
                    // getTypecodemap only after join, which makes run's writes visible.
                    typecodemap = commonService.mapCombine(typecodemap, companyYearMultipleoptionsLk.getInfoSectionModel().getTypecodemap());
                    // Units are appended in the order the mapper returned the records.
                    unitModelList.addAll(companyYearMultipleoptionsLk.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);

                // The page's section list is changed in place, so pageModel must be non-null with
                // a modifiable list. Within this thread, the 6601 section always goes in before
                // the 6602 one.
                pageModel.getInfoSectionList().add(sectionModel);
                // Called after each section is added, so the count covers every section added so
                // far, including this one.
                setCount(pageModel);
            }
            // print adds no line break, so timings from both sections and from other threads run
            // together on one line. The figure covers the query plus the permission work, in
            // milliseconds.
            System.out.print(Thread.currentThread() + "==研发投入信息==" + (System.currentTimeMillis() - start1));
            // Separate start time, so the second figure covers only the second query and its
            // records.
            long start2 = System.currentTimeMillis();
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList2 = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, resourcelibrary.getOid(), 30030);
            if (companyYearMultipleoptionsLkList2 != null && companyYearMultipleoptionsLkList2.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602);
                for (CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk : companyYearMultipleoptionsLkList2) {
                    commonService.getObjectAuthorityShowCode(companyYearMultipleoptionsLk, userid, companyYearMultipleoptionsLk.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, companyYearMultipleoptionsLk.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(companyYearMultipleoptionsLk.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==实际收入与预计投入信息==" + (System.currentTimeMillis() - start2));
        }

        public InfoPageModel getPageModel() {
            return pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return typecodemap;
        }

        public long getUserid() {
            return userid;
        }

        public String getNode() {
            return node;
        }

        public Integer getPagecode() {
            return pagecode;
        }

        public Integer getPagetype() {
            return pagetype;
        }

        public Long[] getOid() {
            return oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return resourcelibrary;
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
         * Compares all nine fields. pageModel and typecodemap change while run works, so equality
         * and hashCode can change too, and instances should not be kept as hash keys.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass))
                return false;
            final ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass other = (ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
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
            // Compares the array elements, not the array identity, and two null arrays count as
            // equal.
            if (!Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        /**
         * A subclass that overrides equals must override this as well, so that a.equals(b) and
         * b.equals(a) stay in agreement.
         */
        protected boolean canEqual(Object other) {
            return other instanceof ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass;
        }

        @Override
        public int hashCode() {
            // Multiplier 59, with 43 standing in for each null field. Example with the first two
            // fields null: 1*59+43 = 102, then 102*59+43 = 6061. Overflow wraps silently.
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            // Folds the long to an int by XOR of its high and low halves. For example, userid 5
            // gives 5, and userid 2^32 gives (1 ^ 2^32) cast to int, which is 1.
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            // deepHashCode of a null array is 0, which matches deepEquals treating two null arrays
            // as equal.
            result = result * PRIME + Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // deepToString prints the oid elements instead of the array's identity hash.
            return "ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Stores the given references without copying them. The caller's pageModel and typecodemap
         * are therefore the objects that run changes.
         */
        public CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLkClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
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
     * Same shape as the class above, for setup codes 6605 and 6606. Section lookup, permission
     * filling and the typecodemap merge follow the same order.
     */
    class CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class extends Thread {
        public InfoPageModel pageModel;
        ResourcePageModel resourcePageModel;
        /**
         * 权限map
         */
        Map<Integer, List<AuthoritySetupModel>> typecodemap;
        /**
         * 用户id
         */
        long userid;
        /**
         * 节点
         */
        String node;
        Integer pagecode;
        Integer pagetype;
        /**
         * oid数组
         */
        Long[] oid;
        Resourcelibrary resourcelibrary;

        @Override
        public void run() {
            long start1 = System.currentTimeMillis();//开始时间
            // resourcelibrary must be non-null here too, because its oid is read first.
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList5 = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, resourcelibrary.getOid(), 30030);
            // A null or empty result leaves the page unchanged for code 6605.
            if (companyYearMultipleoptionsLkList5 != null && companyYearMultipleoptionsLkList5.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605);
                for (CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk : companyYearMultipleoptionsLkList5) {
                    // Fills the record's InfoSectionModel, which the next two lines read, so it
                    // must come first.
                    commonService.getObjectAuthorityShowCode(companyYearMultipleoptionsLk, userid, companyYearMultipleoptionsLk.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, true, oid);
                    // Permissions gather across both codes in the field. Read them only after the
                    // thread has ended.
                    typecodemap = commonService.mapCombine(typecodemap, companyYearMultipleoptionsLk.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(companyYearMultipleoptionsLk.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                // Appends to the page model shared with the caller. Within this thread, 6605
                // always goes in before 6606.
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            // print adds no line break, and the figure is milliseconds for the 6605 work only.
            System.out.print(Thread.currentThread() + "==经营情况" + "==" + (System.currentTimeMillis() - start1));
            long start2 = System.currentTimeMillis();
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList6 = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkByOrgid(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, resourcelibrary.getOid(), 30030);
            // A null or empty result adds no section for code 6606 and skips setCount.
            if (companyYearMultipleoptionsLkList6 != null && companyYearMultipleoptionsLkList6.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, pagetype,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606);
                for (CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk : companyYearMultipleoptionsLkList6) {
                    commonService.getObjectAuthorityShowCode(companyYearMultipleoptionsLk, userid, companyYearMultipleoptionsLk.getYearsetupname(), node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, true);
                    typecodemap = commonService.mapCombine(typecodemap, companyYearMultipleoptionsLk.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(companyYearMultipleoptionsLk.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            System.out.print(Thread.currentThread() + "==累计产学研合同金额==" + (System.currentTimeMillis() - start2));
        }

        public InfoPageModel getPageModel() {
            return pageModel;
        }

        public ResourcePageModel getResourcePageModel() {
            return resourcePageModel;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return typecodemap;
        }

        public long getUserid() {
            return userid;
        }

        public String getNode() {
            return node;
        }

        public Integer getPagecode() {
            return pagecode;
        }

        public Integer getPagetype() {
            return pagetype;
        }

        public Long[] getOid() {
            return oid;
        }

        public Resourcelibrary getResourcelibrary() {
            return resourcelibrary;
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
         * Same field-by-field comparison as the class above. The fields that run changes make the
         * result depend on timing.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class))
                return false;
            final ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class other = (ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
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
            if (!Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class;
        }

        @Override
        public int hashCode() {
            // Same scheme as above: 59 as the multiplier and 43 for a null field.
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            // Folds the long userid into an int by XOR of its high and low 32 bits.
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            result = result * PRIME + Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Keeps the passed references as they are, so changes made by run reach the caller's
         * objects.
         */
        public CompanyYearMultipleoptionsLkCompanyYearMultipleoptionsLk2Class(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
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
