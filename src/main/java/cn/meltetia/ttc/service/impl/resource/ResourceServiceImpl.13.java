package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.dao.CompanyProvincialHighandnewMapper;
import cn.meltetia.ttc.dao.CompanyProvincialMapper;
import cn.meltetia.ttc.entity.CompanyProvincial;
import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;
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
    private CompanyProvincialMapper provincialMapper;
    @Autowired
    private CompanyProvincialHighandnewMapper provincialHighandnewMapper;

    /**
     * Non-static inner thread, so run() can use the enclosing service's mappers and services. It
     * fills in the InfoPageModel and type-code map it was given. Read getPageModel() and
     * getTypecodemap() only after the thread has been joined, because run() replaces the
     * typecodemap reference rather than only changing its contents.
     */
    class CompanyProvincialClass extends Thread {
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
         * Needs resourcelibrary set, or the query line throws. pageModel is touched only when rows
         * are found. With no matching rows nothing is added and typecodemap keeps the value passed
         * in.
         */
        @Override
        public void run() {
            // Takes only rows of this company whose isprovincialenterprise column equals 1.
            List<CompanyProvincial> companyProvincials = provincialMapper.selectList(new EntityWrapper().eq("companyid", resourcelibrary.getOid()).eq("isprovincialenterprise", 1));
            if (CollectionUtils.isNotEmpty(companyProvincials) && companyProvincials.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                // One section serves the whole result and is fetched once before the loop. Every
                // row's units go into it, not into a section per row.
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProvincial.class, node, pagecode, pagetype, 0);
                for (CompanyProvincial p : companyProvincials) {
                    // Must run before the two reads below, which take the type-code map and unit
                    // list from p's section model.
                    commonService.getObjectAuthorityShowCode(p, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    // The result of mapCombine is assigned back, so the field ends up holding
                    // whatever map it returns, not necessarily the map given to the constructor.
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    // Units are appended in query order, so the section lists them row by row.
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                // The section is added to the page only after its unit list is complete.
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            // Printed on every run, whether or not rows were found.
            System.out.println(Thread.currentThread() + "==省级企业研究院信息==");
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

        /**
         * Value equality over all nine fields, with oid compared by content through
         * Arrays.deepEquals. The fields are mutable and run() reassigns typecodemap, so the same
         * instance can compare and hash differently before and after it runs.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResourceServiceImpl.CompanyProvincialClass)) return false;
            final CompanyProvincialClass other = (CompanyProvincialClass) o;
            // A subclass that overrides canEqual can refuse equality here, which keeps equals
            // symmetric.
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
            return other instanceof ResourceServiceImpl.CompanyProvincialClass;
        }

        /**
         * Uses the same fields in the same order as equals, so equal instances hash alike. A null
         * field adds 43.
         */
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
            // Folds the long into an int by XORing its high and low halves. userid 5 adds 5;
            // userid 4294967297 (2^32 + 1) gives 4294967296, which casts to 0.
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            // Matches the deepEquals in equals: arrays holding the same ids hash alike, and a null
            // array adds 0.
            result = result * PRIME + Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // oid goes through deepToString so the ids appear rather than the array identity.
            return "ResourceServiceImpl.CompanyProvincialClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Stores every reference as given, with no copy or null check. The oid array and the maps
         * stay shared with the caller.
         */
        public CompanyProvincialClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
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
     * Works like CompanyProvincialClass, but reads CompanyProvincialHighandnew rows and builds
     * that section.
     */
    class CompanyProvincialHighandnewClass extends Thread {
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
            // Takes only rows of this company whose isprovincialhighandnew column equals 1.
            List<CompanyProvincialHighandnew> companyProvincialHighandnews = provincialHighandnewMapper.selectList(new EntityWrapper().eq("companyid", resourcelibrary.getOid()).eq("isprovincialhighandnew", 1));
            if (CollectionUtils.isNotEmpty(companyProvincialHighandnews) && companyProvincialHighandnews.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                // One section serves the whole result and is fetched once before the loop.
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyProvincialHighandnew.class, node, pagecode, pagetype, 0);
                for (CompanyProvincialHighandnew p : companyProvincialHighandnews) {
                    // Must run before the two reads below, which take the type-code map and unit
                    // list from p's section model.
                    commonService.getObjectAuthorityShowCode(p, userid, "", node, pagecode, pagetype, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
                    // The field is reassigned to the map mapCombine returns, so callers must read
                    // it through getTypecodemap() after the thread is joined.
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                // The section is added only after its unit list is complete.
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
            // Printed on every run, whether or not rows were found.
            System.out.println(Thread.currentThread() + "==省高新技术研究开发中心信息==");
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

        /**
         * Same value equality as the other thread class: all nine fields, with oid compared by
         * content.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof ResourceServiceImpl.CompanyProvincialHighandnewClass)) return false;
            final CompanyProvincialHighandnewClass other = (CompanyProvincialHighandnewClass) o;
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
            return other instanceof ResourceServiceImpl.CompanyProvincialHighandnewClass;
        }

        @Override
        public int hashCode() {
            // Uses the same fields and order as equals. A null field adds 43, and userid is folded
            // to an int by XORing its halves.
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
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
            return "ResourceServiceImpl.CompanyProvincialHighandnewClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        public CompanyProvincialHighandnewClass(InfoPageModel pageModel, ResourcePageModel resourcePageModel, Map<Integer, List<AuthoritySetupModel>> typecodemap, long userid, String node, Integer pagecode, Integer pagetype, Long[] oid, Resourcelibrary resourcelibrary) {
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
