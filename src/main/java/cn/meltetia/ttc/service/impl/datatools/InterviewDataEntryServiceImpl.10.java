package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.dao.CompanyDeclareprojectLkMapper;
import cn.meltetia.ttc.dao.CompanyProjectLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {
    /**
     * 多选项setup表中类型分类表中分类项（连接表）
     */
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    /**
     * 申报项目（连接表）
     */
    @Autowired
    private CompanyDeclareprojectLkMapper companyDeclareprojectLkMapper;
    @Autowired
    private CommonServiceImpl commonService;
    @Autowired
    private InfoPageServiceImpl infoPageService;
    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;
    /**
     * 企业信息项目 （连接表）
     */
    @Autowired
    private CompanyProjectLkMapper companyProjectLkMapper;
    /**
     * 企业员工信息表
     */
    @Autowired
    private CompanyStaffInfoMapper companyStaffInfoMapper;

    /**
     * Builds the staff, declared-project and company-project sections for one page and appends
     * each found section to pageModel. The merged authority map ends up only in the typecodemap
     * field, so the caller reads it through getTypecodemap once run has finished.
     */
    class CompanyStaffInfoDeclareprojectLkClass extends Thread {
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        /**
         * Sections are appended in a fixed order: staff, declared projects, company projects. A
         * query that returns null or no rows adds no section at all, so the page gains between
         * zero and three sections here.
         */
        @Override
        public void run() {
            // 企业员工信息表 （连接表）
            //判断该用户是否属于该组织
            if (sysUsersInfoService.judgeUserInOrg(userid, oid))  {
                //查询出连接表内容　连接表中　companyid是企业id
                List<CompanyStaffInfo> staffInfoList = companyStaffInfoMapper.selectList(new EntityWrapper<CompanyStaffInfo>().eq("companyid", oid).eq("linktype", 30030).eq("isenabled", 1));
                //判断list中是否有值
                if (staffInfoList != null && staffInfoList.size() > 0) {
                    //组织一个单位的信息 待插入
                    List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                    // One inner list per row, in row order, while unitModelList holds the same
                    // units flattened. Example: two rows with 3 and 2 units give 5 entries in
                    // unitModelList and 2 lists in unititems.
                    List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                    // The section template comes from the entity class and the caller's innertype.
                    // The count set below is the number of rows, not the number of units.
                    InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyStaffInfo.class, node, pagecode, innertype);
                    //此处设置的是总共数量
                    sectionModel.setCount(staffInfoList.size());
                    //循环输出list中的值
                    for (CompanyStaffInfo d : staffInfoList) {
                        //处理权限 及赋值
                        commonService.getObjectAuthorityShowCode(d, userid, d.getOrgname(), node, pagecode, 0, innertype, false, oid);
                        // The entity's section model is read only after the authority call above
                        // has filled it in, so that call must stay first. mapCombine returns the
                        // merged map, and the field is replaced with that result on every row.
                        typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                        //将一个类中的子实体提出来
                        unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                        unititems.add(d.getInfoSectionModel().getUnitlist());
                    }
                    sectionModel.setUnitlist(unitModelList);
                    sectionModel.setUnitItems(unititems);
                    // Added only when the user belongs to the organisation and at least one
                    // enabled staff row matches.
                    pageModel.getInfoSectionList().add(sectionModel);
                }
            }
            // 申报项目（连接表）	【注意】此处按 connid 查询
            List<CompanyDeclareprojectLk> declareprojectLkList = companyDeclareprojectLkMapper.selectList(new EntityWrapper<CompanyDeclareprojectLk>().eq("connid", connid).eq("isenabled", 1));
            //判断list中是否有值
            if (declareprojectLkList != null && declareprojectLkList.size() > 0) {
                //组织一个单位的信息 待插入
                List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                // Unlike the staff section, this one is not gated by the membership check and is
                // keyed by connid rather than oid.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyDeclareprojectLk.class, node, pagecode, innertype);
                //此处设置的是总共数量
                sectionModel.setCount(declareprojectLkList.size());
                //循环输出list中的值
                for (CompanyDeclareprojectLk d : declareprojectLkList) {
                    //处理权限 及赋值
                    commonService.getObjectAuthorityShowCode(d, userid, d.getProjectname(), node, pagecode, 0, innertype, false, oid);
                    // The authority call must stay before this line, because it fills the section
                    // model read here.
                    typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                    //将一个类中的子实体提出来
                    unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                    unititems.add(d.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
            // 企业信息项目 （连接表）	【注意】此处按 connid 查询
            List<CompanyProjectLk> projectLkList = companyProjectLkMapper.selectList(new EntityWrapper<CompanyProjectLk>().eq("connid", connid).eq("isenabled", 1));
            //判断list中是否有值
            if (projectLkList != null && projectLkList.size() > 0) {
                //组织一个单位的信息 待插入
                List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                // Keyed by connid and not gated by the membership check, like the declared-project
                // section.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyProjectLk.class, node, pagecode, innertype);
                //此处设置的是总共数量
                sectionModel.setCount(projectLkList.size());
                //循环输出list中的值
                for (CompanyProjectLk d : projectLkList) {
                    //处理权限 及赋值
                    commonService.getObjectAuthorityShowCode(d, userid, d.getProjectname(), node, pagecode, 0, innertype, false, oid);
                    // The authority call must stay before this line, because it fills the section
                    // model read here.
                    typecodemap = commonService.mapCombine(typecodemap, d.getInfoSectionModel().getTypecodemap());
                    //将一个类中的子实体提出来
                    unitModelList.addAll(d.getInfoSectionModel().getUnitlist());
                    unititems.add(d.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public long getConnid() {
            return this.connid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getInnertype() {
            return this.innertype;
        }

        public long getOid() {
            return this.oid;
        }

        public long getUserid() {
            return this.userid;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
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
         * Compares every field, including pageModel and typecodemap. Because run replaces
         * typecodemap and grows the page's section list, equals and hashCode can change while or
         * after the thread runs. An instance kept in a hash-based collection across run can become
         * unfindable.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass)) return false;
            InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass other = (InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$pageModel = this.getPageModel();
            Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            if (this.getConnid() != other.getConnid()) return false;
            Object this$node = this.getNode();
            Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            Object this$pagecode = this.getPagecode();
            Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            Object this$innertype = this.getInnertype();
            Object other$innertype = other.getInnertype();
            if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype))
                return false;
            if (this.getOid() != other.getOid()) return false;
            if (this.getUserid() != other.getUserid()) return false;
            Object this$typecodemap = this.getTypecodemap();
            Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            return true;
        }

        /**
         * Equality needs both sides to agree: equals calls other.canEqual(this). A subclass that
         * overrides this is therefore never equal to a plain instance.
         */
        protected boolean canEqual(Object other) {
            return other instanceof InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass;
        }

        /**
         * Starts at 1 and multiplies by 59 per field, and a null reference field adds 43. Long
         * fields fold to int as high ^ low. Example: connid 1 gives 1, while connid 0x100000001
         * gives 0x100000000, which casts to int 0.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final long $connid = this.getConnid();
            result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
            Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            Object $innertype = this.getInnertype();
            result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
            final long $oid = this.getOid();
            result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            return result;
        }

        /**
         * Prints the whole page model and authority map, so the output grows with them.
         */
        public String toString() {
            return "InterviewDataEntryServiceImpl.CompanyStaffInfoDeclareprojectLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
        }

        /**
         * Stores the references as given. pageModel and its section list must be non-null before
         * run finds any rows, because sections are appended to them directly.
         */
        public CompanyStaffInfoDeclareprojectLkClass(InfoPageModel pageModel, long connid, String node, Integer pagecode, Integer innertype, long oid, long userid, Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.pageModel = pageModel;
            this.connid = connid;
            this.node = node;
            this.pagecode = pagecode;
            this.innertype = innertype;
            this.oid = oid;
            this.userid = userid;
            this.typecodemap = typecodemap;
        }
    }
    /**
     * Builds the registration-amount and patent-count sections from the multiple-option link
     * table. They are appended to pageModel in that order. Each query passes its own setup
     * constant to the mapper, to the section lookup and to the authority call as innertype.
     */
    class CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4 extends Thread {
        InfoPageModel pageModel;
        long connid;
        String node;
        Integer pagecode;
        Integer innertype;
        long oid;
        long userid;
        Map<Integer, List<AuthoritySetupModel>> typecodemap;

        @Override
        public void run() {
            // 多选项setup表中类型分类表中分类项（连接表）
            // 注册资金
            List<CompanyYearMultipleoptionsLk> registrationAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, connid);
            // A null or empty result leaves out only this section. The patent-count query below
            // still runs.
            if (registrationAmountList != null && registrationAmountList.size() > 0) {
                //组织一个单位的信息 待插入
                List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                // Both sections share the entity class and differ only by the setup constant,
                // YEAR_MULTIPLEOPTIONS_SETUP_6608 here.
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608);
                //此处设置的是总共数量
                sectionModel.setCount(registrationAmountList.size());
                //循环输出list中的值
                for (CompanyYearMultipleoptionsLk t : registrationAmountList) {
                    //处理权限 及赋值
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608, false, oid);
                    // The authority call above fills the row's section model, so it must stay
                    // first. The merged map replaces the field on every row.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    //将一个类中的子实体提出来
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    // Keeps one inner list per row beside the flattened unit list. Example: rows
                    // with 1 and 4 units give 5 units and 2 inner lists.
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                // The count set above is the number of rows, not the number of units.
                pageModel.getInfoSectionList().add(sectionModel);
            }
            // 专利数量
            List<CompanyYearMultipleoptionsLk> patentNumberList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, connid);
            // A null or empty result leaves out only this section, and it does not depend on
            // whether the first section was added.
            if (patentNumberList != null && patentNumberList.size() > 0) {
                //组织一个单位的信息 待插入
                List<InfoUnitModel> unitModelList = new ArrayList<InfoUnitModel>();
                List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
                InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609);
                //此处设置的是总共数量
                sectionModel.setCount(patentNumberList.size());
                //循环输出list中的值
                for (CompanyYearMultipleoptionsLk t : patentNumberList) {
                    //处理权限 及赋值
                    commonService.getObjectAuthorityShowCode(t, userid, t.getYearsetupname(), node, pagecode, 0, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609, false, oid);
                    // The authority call must stay before this line, because it fills the section
                    // model read here.
                    typecodemap = commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
                    //将一个类中的子实体提出来
                    unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
                    unititems.add(t.getInfoSectionModel().getUnitlist());
                }
                sectionModel.setUnitlist(unitModelList);
                sectionModel.setUnitItems(unititems);
                pageModel.getInfoSectionList().add(sectionModel);
            }
        }

        public InfoPageModel getPageModel() {
            return this.pageModel;
        }

        public long getConnid() {
            return this.connid;
        }

        public String getNode() {
            return this.node;
        }

        public Integer getPagecode() {
            return this.pagecode;
        }

        public Integer getInnertype() {
            return this.innertype;
        }

        public long getOid() {
            return this.oid;
        }

        public long getUserid() {
            return this.userid;
        }

        public Map<Integer, List<AuthoritySetupModel>> getTypecodemap() {
            return this.typecodemap;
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
         * Compares every field, including pageModel and typecodemap. Both change during run, so
         * the result of equals and hashCode can differ before and after the thread runs.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4))
                return false;
            InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4 other = (InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4) o;
            if (!other.canEqual((Object) this)) return false;
            Object this$pageModel = this.getPageModel();
            Object other$pageModel = other.getPageModel();
            if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel))
                return false;
            if (this.getConnid() != other.getConnid()) return false;
            Object this$node = this.getNode();
            Object other$node = other.getNode();
            if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
            Object this$pagecode = this.getPagecode();
            Object other$pagecode = other.getPagecode();
            if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
            Object this$innertype = this.getInnertype();
            Object other$innertype = other.getInnertype();
            if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype))
                return false;
            if (this.getOid() != other.getOid()) return false;
            if (this.getUserid() != other.getUserid()) return false;
            Object this$typecodemap = this.getTypecodemap();
            Object other$typecodemap = other.getTypecodemap();
            if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap))
                return false;
            return true;
        }

        protected boolean canEqual(Object other) {
            return other instanceof InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4;
        }

        /**
         * Uses the same 59/43 scheme and high ^ low folding of long fields as the staff thread.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            Object $pageModel = this.getPageModel();
            result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
            final long $connid = this.getConnid();
            result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
            Object $node = this.getNode();
            result = result * PRIME + ($node == null ? 43 : $node.hashCode());
            Object $pagecode = this.getPagecode();
            result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
            Object $innertype = this.getInnertype();
            result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
            final long $oid = this.getOid();
            result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
            final long $userid = this.getUserid();
            result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
            Object $typecodemap = this.getTypecodemap();
            result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
            return result;
        }

        public String toString() {
            return "InterviewDataEntryServiceImpl.CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
        }

        /**
         * Stores the references as given. pageModel and its section list must be non-null before
         * either query returns rows.
         */
        public CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass4(InfoPageModel pageModel, long connid, String node, Integer pagecode, Integer innertype, long oid, long userid, Map<Integer, List<AuthoritySetupModel>> typecodemap) {
            this.pageModel = pageModel;
            this.connid = connid;
            this.node = node;
            this.pagecode = pagecode;
            this.innertype = innertype;
            this.oid = oid;
            this.userid = userid;
            this.typecodemap = typecodemap;
        }
    }
}
