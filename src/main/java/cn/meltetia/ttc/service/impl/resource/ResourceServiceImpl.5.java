package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceServiceImpl implements IResourceService {

    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    @Autowired
    private CompanyIurLkMapper companyIurLkMapper;
    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;
    @Autowired
    private InfoPageServiceImpl infoPageService;


    /**
     * Background task that appends up to two sections to the shared pageModel: the
     * industry-university-research links first, then the high-level talent links. Each section is
     * added only when its filtered list is non-empty. The merged authority type codes are kept in
     * the typecodemap field, so read them with getTypecodemap once run has finished.
     */
    class CompanyIurLkHighleveltalentsLkClass extends Thread {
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
         * Runs the two queries one after another on this thread. Both results go into the same
         * pageModel section list and the same typecodemap.
         */
        @Override
        public void run() {
            // Only rows with linktype 30030 and isenabled 1 are loaded. The whole oid array is
            // passed as the companyid value.
            List<CompanyIurLk> iurLkList = companyIurLkMapper.selectList(new EntityWrapper<CompanyIurLk>()
                    .eq("companyid", oid)
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            // Keeps only the links whose creator passes effectManager against the page's creator
            // and oid. An empty result means no section is added at all.
            iurLkList = iurLkList.stream().filter(i1 -> commonService.effectManager(resourcePageModel.getCreator(), resourcePageModel.getOid(), i1.getCreator())).collect(Collectors.toList());
            if (iurLkList != null && iurLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyIurLk.class, node, pagecode, pagetype, 0);
                for (CompanyIurLk i : iurLkList) {
                    // This call must come before the two reads below, because they take the type
                    // codes and unit list from the link's InfoSectionModel. The cooperating school
                    // is passed as this object's value.
                    commonService.getObjectAuthorityShowCode(i, userid, i.getCooperateschool(), node, pagecode, pagetype, 0, true, oid);
                    // The return value of mapCombine is stored back, so the field always holds the
                    // latest merged map rather than the map passed in.
                    typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
                    // Units from every link are collected into one section, in the order the links
                    // were returned.
                    unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
                }
                // Replaces the template section's unit list with the combined units from all
                // links.
                sectionModel.setUnitlist(unitModelList);
                // The iur section is added before the talents section below, so it comes first in
                // this thread's output.
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

            List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>()
                    .eq("companyid", oid)
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            highleveltalentsLkList = highleveltalentsLkList.stream().filter(h1 -> commonService.effectManager(resourcePageModel.getCreator(), resourcePageModel.getOid(), h1.getCreator())).collect(Collectors.toList());
            if (highleveltalentsLkList != null && highleveltalentsLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyHighleveltalentsLk.class, node, pagecode, pagetype, 0);
                for (CompanyHighleveltalentsLk h : highleveltalentsLkList) {
                    // Same pattern as the iur block, with the talent's name as the object value.
                    commonService.getObjectAuthorityShowCode(h, userid, h.getName(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }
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

        public void setPageModel(final InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(final ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(final long userid) {
            this.userid = userid;
        }

        public void setNode(final String node) {
            this.node = node;
        }

        public void setPagecode(final Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(final Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(final Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(final Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        /**
         * Compares every field, including the mutable pageModel and typecodemap. Two distinct
         * threads with equal fields are therefore equal, unlike Thread's default identity check.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyIurLkHighleveltalentsLkClass)) return false;
            final CompanyIurLkHighleveltalentsLkClass other = (CompanyIurLkHighleveltalentsLkClass) o;
            // The canEqual check lets a subclass refuse equality even when it passes the
            // instanceof test above.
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
            if (!java.util.Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof CompanyIurLkHighleveltalentsLkClass;
        }

        /**
         * The hash uses the same fields as equals. It changes whenever run reassigns typecodemap,
         * so an instance should not sit in a hash-based collection while it runs.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            // Each step multiplies by 59 and adds 43 for a null field. With pageModel,
            // resourcePageModel and typecodemap all null, the result goes 1, then 102, then 6061,
            // then 357642.
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final Object $resourcePageModel = this.getResourcePageModel();
            result = result * PRIME + ($resourcePageModel == null ? 43 : $resourcePageModel.hashCode());
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            final long $userid = this.getUserid();
            // Folds the long into an int by XOR-ing the high and low halves. For example, userid
            // 0x1_00000002 gives 1 ^ 0x1_00000002, whose low 32 bits are 3.
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $pagetype = this.getPagetype();
            result = result * PRIME + ($pagetype == null ? 43 : $pagetype.hashCode());
            // deepHashCode yields 0 for a null oid array, not 43.
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyIurLkHighleveltalentsLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Stores the references as given; pageModel and the oid array are shared with the caller.
         * Whatever sections run adds are visible through the caller's pageModel.
         */
        public CompanyIurLkHighleveltalentsLkClass(final InfoPageModel pageModel, final ResourcePageModel resourcePageModel, final Map<Integer, List<AuthoritySetupModel>> typecodemap, final long userid, final String node, final Integer pagecode, final Integer pagetype, final Long[] oid, final Resourcelibrary resourcelibrary) {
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
     * Background task that appends one research-finding section to the shared pageModel when
     * matching links exist. The merged authority type codes are left in the typecodemap field.
     */
    class CompanyResearchfindingLkIntellectualpropertyLkClass extends Thread {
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

            System.currentTimeMillis();

            // Rows are selected by resourcelibrary.getOid(), while the authority call below still
            // receives the oid array. Both fields must therefore be set, and resourcelibrary must
            // be non-null, before the thread starts.
            List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>()
                    .eq("companyid", resourcelibrary.getOid())
                    .eq("linktype", 30030)
                    .eq("isenabled", 1));
            // An empty result adds no section and skips setCount.
            if (researchfindingList != null && researchfindingList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyResearchfindingLk.class, node, pagecode, pagetype, 0);
                for (CompanyResearchfindingLk h : researchfindingList) {
                    // The research finding name is passed as the object value. This call must come
                    // before the reads of the link's InfoSectionModel below.
                    commonService.getObjectAuthorityShowCode(h, userid, h.getResearchfindingname(), node, pagecode, pagetype, 0, true, oid);
                    typecodemap = commonService.mapCombine(typecodemap, h.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                pageModel.getInfoSectionList().add(sectionModel);
                setCount(pageModel);
            }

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

        public void setPageModel(final InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setResourcePageModel(final ResourcePageModel resourcePageModel) {
            this.resourcePageModel = resourcePageModel;
        }

        public void setTypecodemap(final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        public void setUserid(final long userid) {
            this.userid = userid;
        }

        public void setNode(final String node) {
            this.node = node;
        }

        public void setPagecode(final Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setPagetype(final Integer pagetype) {
            this.pagetype = pagetype;
        }

        public void setOid(final Long[] oid) {
            this.oid = oid;
        }

        public void setResourcelibrary(final Resourcelibrary resourcelibrary) {
            this.resourcelibrary = resourcelibrary;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyResearchfindingLkIntellectualpropertyLkClass)) return false;
            final CompanyResearchfindingLkIntellectualpropertyLkClass other = (CompanyResearchfindingLkIntellectualpropertyLkClass) o;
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
            if (!java.util.Arrays.deepEquals(this.getOid(), other.getOid())) return false;
            final Object this$resourcelibrary = this.getResourcelibrary();
            final Object other$resourcelibrary = other.getResourcelibrary();
            if (this$resourcelibrary == null ? other$resourcelibrary != null : !this$resourcelibrary.equals(other$resourcelibrary))
                return false;
            return true;
        }

        protected boolean canEqual(final Object other) {
            return other instanceof CompanyResearchfindingLkIntellectualpropertyLkClass;
        }

        @Override
        public int hashCode() {
            // Uses the same hashing scheme as the other task: 59 as the multiplier and 43 for null
            // fields.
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
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getOid());
            final Object $resourcelibrary = this.getResourcelibrary();
            result = result * PRIME + ($resourcelibrary == null ? 43 : $resourcelibrary.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ResourceServiceImpl.CompanyResearchfindingLkIntellectualpropertyLkClass(pageModel=" + this.getPageModel() + ", resourcePageModel=" + this.getResourcePageModel() + ", typecodemap=" + this.getTypecodemap() + ", userid=" + this.getUserid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", pagetype=" + this.getPagetype() + ", oid=" + java.util.Arrays.deepToString(this.getOid()) + ", resourcelibrary=" + this.getResourcelibrary() + ")";
        }

        /**
         * Stores the references as given, the same way as the other task. Callers need a non-null
         * resourcelibrary for the query in run.
         */
        public CompanyResearchfindingLkIntellectualpropertyLkClass(final InfoPageModel pageModel, final ResourcePageModel resourcePageModel, final Map<Integer, List<AuthoritySetupModel>> typecodemap, final long userid, final String node, final Integer pagecode, final Integer pagetype, final Long[] oid, final Resourcelibrary resourcelibrary) {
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
