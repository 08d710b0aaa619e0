package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.dao.CompanyHignendproductLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    @Autowired
    private CompanyHignendproductLkMapper companyHignendproductLkMapper;
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private InfoPageServiceImpl infoPageService;

    /**
     * Worker thread that adds the year-multiple-options sections for one connid to the shared
     * pageModel. It queries YEAR_MULTIPLEOPTIONS_SETUP_6601 first and then 6602. When both have
     * rows, the 6601 section always lands before the 6602 section. run() reads the fields
     * directly, so setters only matter if they are called before start().
     */
    class CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass extends Thread{
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        public InfoPageModel getPageModel() {
            return pageModel;
        }

        public long getConnid() {
            return connid;
        }

        public String getNode() {
            return node;
        }

        public Integer getPagecode() {
            return pagecode;
        }

        public Integer getInnertype() {
            return innertype;
        }

        public long getOid() {
            return oid;
        }

        public long getUserid() {
            return userid;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return typecodemap;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setConnid(long connid) {
            this.connid = connid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setInnertype(Integer innertype) {
            this.innertype = innertype;
        }

        public void setOid(long oid) {
            this.oid = oid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        /**
         * Equality covers all eight fields, including typecodemap, which run() reassigns. A
         * worker's equals and hashCode results can change after it runs, so it should not be kept
         * as a key in a hash-based collection across a run.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass)) return false;
            final CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass other = (CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass) o;
            // canEqual lets a subclass refuse equality with this class, which keeps equals
            // symmetric.
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            if (this.getConnid() != other.getConnid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$innertype = this.getInnertype();
            final Object other$innertype = other.getInnertype();
            if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype))
                return false;
            if (this.getOid() != other.getOid()) return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass;
        }

        @Override
        public int hashCode() {
            // Each field is folded in as result * 59 + fieldHash, with 43 standing for a null
            // field. Long fields XOR their high 32 bits into the low 32 before the cast. For
            // example, connid 4294967298 (2^32 + 2) contributes 2 ^ 1 = 3.
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final long $connid = this.getConnid();
            result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $innertype = this.getInnertype();
            result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
            final long $oid = this.getOid();
            result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
        }

        /**
         * References are stored as given, so pageModel and typecodemap are shared with the caller,
         * not copied.
         */
        public CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass(InfoPageModel pageModel, long connid, String node, Integer pagecode, Integer innertype, long oid, long userid, Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.pageModel = pageModel;
            this.connid = connid;
            this.node = node;
            this.pagecode = pagecode;
            this.innertype = innertype;
            this.oid = oid;
            this.userid = userid;
            this.typecodemap = typecodemap;
        }

        /**
         * Results reach the caller only as side effects: sections are added to pageModel's list
         * and the typecodemap field is replaced. A caller must join this thread before reading
         * either one.
         */
        @Override
        public void run() {
            List<CompanyYearMultipleoptionsLk> researchInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, connid);
            // A null or empty result adds no section at all, so the page never gets a 6601 section
            // with count 0.
            if (researchInfoList != null && researchInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601);
                // The count is the number of records, not units. For example, 3 rows give a count
                // of 3 however many units each row has.
                sectionModel.setCount(researchInfoList.size());
                for (CompanyYearMultipleoptionsLk t : researchInfoList) {
                    // This fills t's own InfoSectionModel, and the next three lines read from it.
                    // It must stay ahead of them.
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601, false,oid);
                    // The merged map is assigned back to the field. What the caller sees is
                    // whatever getTypecodemap() returns after run() ends, which need not be the
                    // map passed to the constructor.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    // unitlist is every record's units flattened, while unitItems keeps one list
                    // per record in the same order. For example, records with 2 and 3 units give a
                    // unitlist of 5 and unitItems of sizes [2, 3]. Both hold the same unit
                    // objects.
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                // This appends to the existing list rather than replacing it, so pageModel and its
                // section list must be non-null whenever rows exist. When several workers share
                // one pageModel, the order of sections between workers depends on which one
                // finishes first.
                pageModel.getInfoSectionList().add(sectionModel);
            }

            // Same steps as the 6601 block, keyed by YEAR_MULTIPLEOPTIONS_SETUP_6602. The
            // typecodemap keeps accumulating on top of the 6601 merge.
            List<CompanyYearMultipleoptionsLk> realInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, connid);
            if (realInfoList != null && realInfoList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602);
                sectionModel.setCount(realInfoList.size());
                for (CompanyYearMultipleoptionsLk t : realInfoList) {
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602, false,oid);
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }

        }
    }

    /**
     * Worker thread that adds the product and high-tech product sections for one connid to the
     * shared pageModel. Unlike the year worker, it uses the caller's innertype as the section type
     * for both lists. When both have rows, the product section is added first.
     */
    class  CompanyProductLkHignendproductLkClass extends Thread{
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        public InfoPageModel getPageModel() {
            return pageModel;
        }

        public long getConnid() {
            return connid;
        }

        public String getNode() {
            return node;
        }

        public Integer getPagecode() {
            return pagecode;
        }

        public Integer getInnertype() {
            return innertype;
        }

        public long getOid() {
            return oid;
        }

        public long getUserid() {
            return userid;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return typecodemap;
        }

        public void setPageModel(InfoPageModel pageModel) {
            this.pageModel = pageModel;
        }

        public void setConnid(long connid) {
            this.connid = connid;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public void setPagecode(Integer pagecode) {
            this.pagecode = pagecode;
        }

        public void setInnertype(Integer innertype) {
            this.innertype = innertype;
        }

        public void setOid(long oid) {
            this.oid = oid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        public void setTypecodemap(Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.typecodemap = typecodemap;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof CompanyProductLkHignendproductLkClass)) return false;
            final CompanyProductLkHignendproductLkClass other = (CompanyProductLkHignendproductLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            final Object this$pageModel = this.getPageModel();
            final Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            if (this.getConnid() != other.getConnid()) return false;
            final Object this$node = this.getNode();
            final Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            final Object this$pagecode = this.getPagecode();
            final Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            final Object this$innertype = this.getInnertype();
            final Object other$innertype = other.getInnertype();
            if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype))
                return false;
            if (this.getOid() != other.getOid()) return false;
            if (this.getUserid() != other.getUserid()) return false;
            final Object this$typecodemap = this.getTypecodemap();
            final Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof CompanyProductLkHignendproductLkClass;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final long $connid = this.getConnid();
            result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
            final Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            final Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            final Object $innertype = this.getInnertype();
            result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
            final long $oid = this.getOid();
            result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            final Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "InterviewDataEntryServiceImpl.CompanyProductLkHignendproductLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
        }

        public CompanyProductLkHignendproductLkClass(InfoPageModel pageModel, long connid, String node, Integer pagecode, Integer innertype, long oid, long userid, Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.pageModel = pageModel;
            this.connid = connid;
            this.node = node;
            this.pagecode = pagecode;
            this.innertype = innertype;
            this.oid = oid;
            this.userid = userid;
            this.typecodemap = typecodemap;
        }

        /**
         * Same contract as the year worker: sections are added to pageModel, typecodemap is
         * replaced, and the caller must join before reading either.
         */
        @Override
        public void run() {
            //产品
            List<CompanyProductLk> productLkList = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("connid", connid).eq("isenabled", 1));
            // Only rows with this connid and isenabled = 1 are read. If there are none, no product
            // section is added.
            if (productLkList != null && productLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                // innertype is passed both here and to getObjectAuthorityShowCode. The section and
                // the per-record authority use the same type.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyProductLk.class, node, pagecode, innertype);
                sectionModel.setCount(productLkList.size());
                for (CompanyProductLk p : productLkList) {
                    commonService.getObjectAuthorityShowCode(p, userid, p.getProductname(), node, pagecode, 0, innertype, false,oid);
                    // The reassigned field carries the merge into the high-tech loop below. The
                    // final map covers both lists.
                    typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
                    // The flat unitlist and the per-record unitItems are kept in step, as in the
                    // year worker.
                    unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
                    unititems.add(p.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
            //高新技术产品
            List<CompanyHignendproductLk> hignendproductLkList = companyHignendproductLkMapper.selectList(new EntityWrapper<CompanyHignendproductLk>().eq("connid", connid).eq("isenabled", 1));
            // Only enabled rows for this connid are read. An empty result adds no high-tech
            // section, even when products were found.
            if (hignendproductLkList != null && hignendproductLkList.size() > 0) {
                List<InfoUnitModel> unitModelList = new ArrayList<>();
                List<List<InfoUnitModel>> unititems = new ArrayList<>();
                // The high-tech section uses the same innertype as the product section.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyHignendproductLk.class, node, pagecode, innertype);
                sectionModel.setCount(hignendproductLkList.size());
                for (CompanyHignendproductLk h : hignendproductLkList) {
                    commonService.getObjectAuthorityShowCode(h, userid, h.getProductname(), node, pagecode, 0, innertype, false,oid);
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
