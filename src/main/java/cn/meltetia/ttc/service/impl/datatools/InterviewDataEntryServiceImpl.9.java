package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.dao.CompanyAbutmentStatusMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyIurLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.entity.CompanyAbutmentStatus;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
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

/**
 * Spring singleton. The two inner worker classes are plain threads created per request, not Spring
 * beans.
 */
@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

	@Autowired
	private CommonServiceImpl commonService;
	@Autowired
	private InfoPageServiceImpl infoPageService;
	//high-level talent [人才招聘]
	@Autowired
	private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
	//application and results for the school cooperation
	@Autowired
	private CompanyIurLkMapper companyIurLkMapper;
	//CompanyIntellectualpropertyLk 知识产权
	@Autowired
	private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
	//CompanyResearchfindingLk 研究成果
	@Autowired
	private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;
	//companyabutmentstatus 企业需求
	@Autowired
	private CompanyAbutmentStatusMapper companyAbutmentStatusMapper;

	/**
	 * 知识产权、研究成果、企业需求都是和连接相关的
	 */
	class CompanyIntellectualpropertyLkResearchfindingLkClass extends Thread{
		/**
		 * Not static, because run() uses the enclosing service's mappers and helper services, so
		 * each instance belongs to a service instance.
		 */
		InfoPageModel pageModel;
		long connid;
		String node;
		Integer pagecode;
		Integer innertype;
		long oid;
		long userid;
		Map<Integer,List<AuthoritySetupModel>> typecodemap;

		@Override
		public void run() {

			//知识产权
			List<CompanyIntellectualpropertyLk> patentInfoList = companyIntellectualpropertyLkMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
					.eq("connid", connid).eq("isenabled", 1));
			// An empty or null result adds no section at all, so a page shows a section only for
			// record types that have enabled rows for this connid.
			if (patentInfoList != null && patentInfoList.size() > 0){
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyIntellectualpropertyLk.class, node, pagecode, innertype);
				sectionModel.setCount(patentInfoList.size());

				for (CompanyIntellectualpropertyLk h : patentInfoList) {
					// The three reads of h.getInfoSectionModel() below depend on the section model
					// this call leaves on h, so this call must stay first in the loop body.
					commonService.getObjectAuthorityShowCode(h,userid,h.getIntellectualpropertyname(),node,pagecode,0,innertype,false,oid);
					// typecodemap is replaced by whatever mapCombine returns, so the merged map
					// may be a different object from the one passed to the constructor. Callers
					// should read it through getTypecodemap() after join(), which also makes the
					// field writes made in run() visible to the calling thread.
					typecodemap = commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
					// unitModelList is one flat list for the whole section, while unititems keeps
					// one inner list per record. For example, 3 records with 2 units each give 6
					// units, 3 inner lists and a count of 3.
					unititems.add(h.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				// Sections are appended in a fixed order: intellectual property, then research
				// findings, then enterprise demand. Moving a block changes the order the sections
				// are shown in.
				pageModel.getInfoSectionList().add(sectionModel);
			}

			//研究成果
			List<CompanyResearchfindingLk> researchfindingList = companyResearchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>()
					.eq("connid", connid).eq("isenabled", 1));
			if (researchfindingList != null && researchfindingList.size() > 0){
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyResearchfindingLk.class, node, pagecode, innertype);
				sectionModel.setCount(researchfindingList.size());

				for (CompanyResearchfindingLk h : researchfindingList) {
					commonService.getObjectAuthorityShowCode(h,userid,h.getResearchfindingname(),node,pagecode,0,innertype,false,oid);
					typecodemap = commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
					unititems.add(h.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}

			//企业需求
			List<CompanyAbutmentStatus> abutmentStatusList = companyAbutmentStatusMapper.selectList(new EntityWrapper<CompanyAbutmentStatus>()
					.eq("connid", connid).eq("isenabled", 1));
			if (abutmentStatusList != null && abutmentStatusList.size() > 0){
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyAbutmentStatus.class, node, pagecode, innertype);
				sectionModel.setCount(abutmentStatusList.size());

				for (CompanyAbutmentStatus h : abutmentStatusList) {
					// Demand records pass the fixed label "需求" where the other record types pass
					// their own name field.
					commonService.getObjectAuthorityShowCode(h,userid,"需求",node,pagecode,0,innertype,false,oid);
					typecodemap = commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
					unititems.add(h.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}

		}

		@Override
		public String toString() {
			// This prints pageModel and typecodemap in full, so the output grows with the page
			// content.
			return "InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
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

		public void setPageModel(final InfoPageModel pageModel) {
			this.pageModel = pageModel;
		}

		public void setConnid(final long connid) {
			this.connid = connid;
		}

		public void setNode(final String node) {
			this.node = node;
		}

		public void setPagecode(final Integer pagecode) {
			this.pagecode = pagecode;
		}

		public void setInnertype(final Integer innertype) {
			this.innertype = innertype;
		}

		public void setOid(final long oid) {
			this.oid = oid;
		}

		public void setUserid(final long userid) {
			this.userid = userid;
		}

		public void setTypecodemap(final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
			this.typecodemap = typecodemap;
		}

		/**
		 * These field-by-field equals and hashCode replace the identity semantics Thread would
		 * otherwise have. Two workers with equal fields compare equal even though they are
		 * separate threads.
		 */
		@Override
		public boolean equals(final Object o) {
			if (o == this) return true;
			if (!(o instanceof InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass)) return false;
			final InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass other = (InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass) o;
			if (!other.canEqual((Object) this)) return false;
			final java.lang.Object this$pageModel = this.getPageModel(), other$pageModel = other.getPageModel();
			if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel)) return false;
			if (this.getConnid() != other.getConnid()) return false;
			final java.lang.Object this$node = this.getNode(), other$node = other.getNode();
			if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
			final java.lang.Object this$pagecode = this.getPagecode(), other$pagecode = other.getPagecode();
			if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
			final java.lang.Object this$innertype = this.getInnertype(), other$innertype = other.getInnertype();
			if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype)) return false;
			if (this.getOid() != other.getOid()) return false;
			if (this.getUserid() != other.getUserid()) return false;
			final java.lang.Object this$typecodemap = this.getTypecodemap(), other$typecodemap = other.getTypecodemap();
			if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap)) return false;
			return true;
		}

		/**
		 * Lets a subclass refuse equality with this class, so equals stays symmetric between the
		 * two.
		 */
		protected boolean canEqual(final Object other) {
			return other instanceof InterviewDataEntryServiceImpl.CompanyIntellectualpropertyLkResearchfindingLkClass;
		}

		/**
		 * Every field goes into the hash, including typecodemap, which run() reassigns. The hash
		 * of an instance therefore changes once the thread has run, so it should not be kept as a
		 * key in a hash-based collection across run().
		 */
		@Override
		public int hashCode() {
			final int PRIME = 59;
			int result = 1;
			final java.lang.Object $pageModel = this.getPageModel();
			// A null field adds 43 and each step multiplies by 59. All fields null with zero longs
			// give ((1*59+43)*59+0)... through all eight fields.
			result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
			final long $connid = this.getConnid();
			// A long is folded into an int by XOR of its high and low halves. For example, connid
			// 0x0000000100000005 gives 1 ^ 0x0000000100000005, which becomes 4 after the cast.
			result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
			final java.lang.Object $node = this.getNode();
			result = result * PRIME + ($node == null ? 43 : $node.hashCode());
			final java.lang.Object $pagecode = this.getPagecode();
			result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
			final java.lang.Object $innertype = this.getInnertype();
			result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
			final long $oid = this.getOid();
			result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
			final long $userid = this.getUserid();
			result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
			final java.lang.Object $typecodemap = this.getTypecodemap();
			result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
			return result;
		}

		/**
		 * The constructor only stores the arguments. The queries run in run(), which executes in
		 * the background only through start(). Calling run() directly does the work on the
		 * caller's thread.
		 */
		public CompanyIntellectualpropertyLkResearchfindingLkClass(final InfoPageModel pageModel, final long connid, final String node, final Integer pagecode, final Integer innertype, final long oid, final long userid, final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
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
	 * Loads the university cooperation and high-level talent records for one connid and appends a
	 * section for each non-empty type to pageModel. Its fields and contract match the intellectual
	 * property worker above.
	 */
	class CompanyIurLkHighleveltalentsLkClass extends Thread{
		InfoPageModel pageModel;
		long connid;
		String node;
		Integer pagecode;
		Integer innertype;
		long oid;
		long userid;
		Map<Integer,List<AuthoritySetupModel>> typecodemap;

		@Override
		public void run() {
			//Application and results on Industry University and Research Cooperation 产学研问题
			List<CompanyIurLk> iurLkList = companyIurLkMapper.selectList(new EntityWrapper<CompanyIurLk>()
					.eq("connid", connid).eq("isenabled", 1));
			// An empty or null result adds no section, as in the worker above.
			if (iurLkList != null && iurLkList.size() > 0) {
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyIurLk.class, node, pagecode, innertype);
				sectionModel.setCount(iurLkList.size());

				for (CompanyIurLk i : iurLkList) {
					commonService.getObjectAuthorityShowCode(i, userid, i.getCooperateschool(), node, pagecode, 0, innertype, false, oid);
					// The field is reassigned here, so the caller must read the merged map through
					// getTypecodemap() after join(), not through the reference it passed in.
					typecodemap = commonService.mapCombine(typecodemap, i.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(i.getInfoSectionModel().getUnitlist());
					unititems.add(i.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}

			//high-level talent 高端人才说明
			List<CompanyHighleveltalentsLk> highleveltalentsLkList = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>()
					.eq("connid", connid).eq("isenabled", 1));
			if (highleveltalentsLkList != null && highleveltalentsLkList.size() > 0){
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyHighleveltalentsLk.class, node, pagecode, innertype);
				sectionModel.setCount(highleveltalentsLkList.size());

				// Each talent record is labelled with its name. The section count equals the
				// number of enabled records, not the number of units.
				for (CompanyHighleveltalentsLk h : highleveltalentsLkList) {
					commonService.getObjectAuthorityShowCode(h,userid,h.getName(),node,pagecode,0,innertype,false,oid);
					typecodemap = commonService.mapCombine(typecodemap,h.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(h.getInfoSectionModel().getUnitlist());
					unititems.add(h.getInfoSectionModel().getUnitlist());
				}

				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}
		}

		@Override
		public String toString() {
			return "InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass(pageModel=" + this.getPageModel() + ", connid=" + this.getConnid() + ", node=" + this.getNode() + ", pagecode=" + this.getPagecode() + ", innertype=" + this.getInnertype() + ", oid=" + this.getOid() + ", userid=" + this.getUserid() + ", typecodemap=" + this.getTypecodemap() + ")";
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

		public void setPageModel(final InfoPageModel pageModel) {
			this.pageModel = pageModel;
		}

		public void setConnid(final long connid) {
			this.connid = connid;
		}

		public void setNode(final String node) {
			this.node = node;
		}

		public void setPagecode(final Integer pagecode) {
			this.pagecode = pagecode;
		}

		public void setInnertype(final Integer innertype) {
			this.innertype = innertype;
		}

		public void setOid(final long oid) {
			this.oid = oid;
		}

		public void setUserid(final long userid) {
			this.userid = userid;
		}

		public void setTypecodemap(final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
			this.typecodemap = typecodemap;
		}

		@Override
		public boolean equals(final Object o) {
			if (o == this) return true;
			if (!(o instanceof InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass)) return false;
			final InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass other = (InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass) o;
			if (!other.canEqual((Object) this)) return false;
			final java.lang.Object this$pageModel = this.getPageModel(), other$pageModel = other.getPageModel();
			if (this$pageModel == null ? other$pageModel != null : !this$pageModel.equals(other$pageModel)) return false;
			if (this.getConnid() != other.getConnid()) return false;
			final java.lang.Object this$node = this.getNode(), other$node = other.getNode();
			if (this$node == null ? other$node != null : !this$node.equals(other$node)) return false;
			final java.lang.Object this$pagecode = this.getPagecode(), other$pagecode = other.getPagecode();
			if (this$pagecode == null ? other$pagecode != null : !this$pagecode.equals(other$pagecode)) return false;
			final java.lang.Object this$innertype = this.getInnertype(), other$innertype = other.getInnertype();
			if (this$innertype == null ? other$innertype != null : !this$innertype.equals(other$innertype)) return false;
			if (this.getOid() != other.getOid()) return false;
			if (this.getUserid() != other.getUserid()) return false;
			final java.lang.Object this$typecodemap = this.getTypecodemap(), other$typecodemap = other.getTypecodemap();
			if (this$typecodemap == null ? other$typecodemap != null : !this$typecodemap.equals(other$typecodemap)) return false;
			return true;
		}

		protected boolean canEqual(final Object other) {
			return other instanceof InterviewDataEntryServiceImpl.CompanyIurLkHighleveltalentsLkClass;
		}

		@Override
		public int hashCode() {
			final int PRIME = 59;
			int result = 1;
			final java.lang.Object $pageModel = this.getPageModel();
			result = result * PRIME + ($pageModel == null ? 43 : $pageModel.hashCode());
			final long $connid = this.getConnid();
			result = result * PRIME + (int) ($connid >>> 32 ^ $connid);
			final java.lang.Object $node = this.getNode();
			result = result * PRIME + ($node == null ? 43 : $node.hashCode());
			final java.lang.Object $pagecode = this.getPagecode();
			result = result * PRIME + ($pagecode == null ? 43 : $pagecode.hashCode());
			final java.lang.Object $innertype = this.getInnertype();
			result = result * PRIME + ($innertype == null ? 43 : $innertype.hashCode());
			final long $oid = this.getOid();
			result = result * PRIME + (int) ($oid >>> 32 ^ $oid);
			final long $userid = this.getUserid();
			result = result * PRIME + (int) ($userid >>> 32 ^ $userid);
			final java.lang.Object $typecodemap = this.getTypecodemap();
			result = result * PRIME + ($typecodemap == null ? 43 : $typecodemap.hashCode());
			return result;
		}

		public CompanyIurLkHighleveltalentsLkClass(final InfoPageModel pageModel, final long connid, final String node, final Integer pagecode, final Integer innertype, final long oid, final long userid, final Map<Integer, List<AuthoritySetupModel>> typecodemap) {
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
