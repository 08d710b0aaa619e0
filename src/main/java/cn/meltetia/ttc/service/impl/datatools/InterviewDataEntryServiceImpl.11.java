package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.model.authority.AuthoritySetupModel;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.information.InfoPageModel;
import cn.meltetia.ttc.model.information.InfoSectionModel;
import cn.meltetia.ttc.model.information.InfoUnitModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.common.InfoPageServiceImpl;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import lombok.AllArgsConstructor;
import lombok.Data;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService  {

	/**
	 * The worker threads are inner, non-static classes that use these beans. They must be built
	 * from an instance of this service so the fields are injected.
	 */
	@Autowired private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
	@Autowired private CommonServiceImpl commonService;
	@Autowired private InfoPageServiceImpl infoPageService;
	
	/*
	 * Worker thread that loads the 6604 and 6605 year multiple-option sections
	 * and adds them to the page model.
	 */
	@Data
	@AllArgsConstructor
	class CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass2 extends Thread{
		
		InfoPageModel pageModel;
		long connid;
		String node;
		Integer pagecode;
		Integer innertype;
		long oid;
		long userid;
		/**
		 * This starts as the caller's map and gets reassigned in run(), so whatever map the caller
		 * passed in is not the one holding the merged result.
		 */
		Map<Integer, List<AuthoritySetupModel>> typecodemap;
		
		@Override
		public void run() {
			// Rows are fetched by setup code and connid. A null or empty result adds no section
			// for this code.
			List<CompanyYearMultipleoptionsLk> importantProjectList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604, connid);
			if (importantProjectList!=null && importantProjectList.size()>0) {
				List<InfoUnitModel> unitModelList =new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604);
				// Count is the number of rows, which also equals the number of lists in unititems.
				sectionModel.setCount(importantProjectList.size());
				for(CompanyYearMultipleoptionsLk t:importantProjectList) {
					// The row's info section model is read only after this call, so it must stay
					// first in the loop.
					commonService.getObjectAuthorityShowCode(t,userid,t.getYearsetupname(),node,pagecode,0,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604, false,oid);
					// The field is replaced by the merge result for each row, so the combined map
					// is only in this thread's field. Read it through getTypecodemap() after run()
					// has finished.
					typecodemap=commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
					// unitlist gets every row's units flattened in row order. unititems keeps one
					// list per row, so entry i belongs to row i.
					unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
					unititems.add(t.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				// The 6604 section is appended before the 6605 one. A code with no rows leaves no
				// entry.
				pageModel.getInfoSectionList().add(sectionModel);
			}			
			// This is the same steps as above for the 6605 code, with the same connid and
			// permissions.
			List<CompanyYearMultipleoptionsLk> managerInfoList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, connid);
			if (managerInfoList!=null && managerInfoList.size()>0) {
				List<InfoUnitModel> unitModelList =new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605);
				sectionModel.setCount(managerInfoList.size());
				for(CompanyYearMultipleoptionsLk t:managerInfoList) {
					commonService.getObjectAuthorityShowCode(t,userid,t.getYearsetupname(),node,pagecode,0,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, false,oid);
					typecodemap=commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
					unititems.add(t.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}
		}
	}
	
	/*
	 * Worker thread that loads the 6606 and 6607 year multiple-option sections
	 * and adds them to the page model.
	 */
	@Data
	@AllArgsConstructor
	class CompanyYearMultipleoptionsLkYearMultipleoptionsLkClass3 extends Thread{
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
			List<CompanyYearMultipleoptionsLk> totalAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, connid);
			if (totalAmountList!=null && totalAmountList.size()>0) {
				List<InfoUnitModel> unitModelList =new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606);
				sectionModel.setCount(totalAmountList.size());
				for(CompanyYearMultipleoptionsLk t:totalAmountList) {
					commonService.getObjectAuthorityShowCode(t,userid,t.getYearsetupname(),node,pagecode,0,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606, false,oid);
					typecodemap=commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
					unititems.add(t.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}			
			// This is the same steps as for 6606, with the 6607 section appended after it when
			// both have rows.
			List<CompanyYearMultipleoptionsLk> totalAchievementAmountList = companyYearMultipleoptionsLkMapper.getCompanyYearMultipleoptionsLkById(Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, connid);
			if (totalAchievementAmountList!=null && totalAchievementAmountList.size()>0) {
				List<InfoUnitModel> unitModelList =new ArrayList<>();
				List<List<InfoUnitModel>> unititems = new ArrayList<List<InfoUnitModel>>();
				InfoSectionModel sectionModel = infoPageService.getInfoSection(CompanyYearMultipleoptionsLk.class, node, pagecode, Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607);
				sectionModel.setCount(totalAchievementAmountList.size());
				for(CompanyYearMultipleoptionsLk t:totalAchievementAmountList) {
					commonService.getObjectAuthorityShowCode(t,userid,t.getYearsetupname(),node,pagecode,0,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, false,oid);
					typecodemap=commonService.mapCombine(typecodemap, t.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(t.getInfoSectionModel().getUnitlist());
					unititems.add(t.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				sectionModel.setUnitItems(unititems);
				pageModel.getInfoSectionList().add(sectionModel);
			}
		}
	}
}
