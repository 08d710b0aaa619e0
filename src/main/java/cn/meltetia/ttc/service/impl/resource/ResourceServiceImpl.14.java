package cn.meltetia.ttc.service.impl.resource;

import cn.meltetia.ttc.dao.CompanyEyasMapper;
import cn.meltetia.ttc.dao.CompanyProvincialScienceSmallMapper;
import cn.meltetia.ttc.entity.CompanyEyas;
import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;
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
	private CompanyProvincialScienceSmallMapper provincialScienceSmallMapper;

	@Autowired
	private CompanyEyasMapper companyEyasMapper;
	
	/**
	 * Worker thread that loads the provincial science-small records of a company
	 * and adds them as a section to the page model.
	 */
	@Data
	@AllArgsConstructor
	class CompanyProvincialScienceSmallClass extends Thread {
		/**
		 * Lombok builds the constructor from these fields in declaration order, so reordering them
		 * changes the constructor's parameter order. As an inner class, it uses the enclosing
		 * service's injected mappers and services.
		 */
		public InfoPageModel pageModel;
		ResourcePageModel resourcePageModel;
		/**
		 * run() replaces this with the merged map, so read it through the getter only after the
		 * thread has finished.
		 */
		Map<Integer, List<AuthoritySetupModel>> typecodemap;
		long userid;
		String node;
		Integer pagecode;
		Integer pagetype;
		Long[] oid;
		Resourcelibrary resourcelibrary;

		@Override
		public void run() {
			// Loads only this company's records that have the flag set to 1 for the given node.
			List<CompanyProvincialScienceSmall> companyProvincialScienceSmalls = provincialScienceSmallMapper
					.selectList(new EntityWrapper<CompanyProvincialScienceSmall>()
							.eq("companyid", resourcelibrary.getOid()).eq("isprovincesciencesmall", 1).eq("node", node));
			// When nothing matches, no section is added and setCount is not called.
			if (CollectionUtils.isNotEmpty(companyProvincialScienceSmalls) && companyProvincialScienceSmalls.size() > 0) {
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService
						.getResInfoSection(CompanyProvincialScienceSmall.class, node, pagecode, pagetype, 0);
				for (CompanyProvincialScienceSmall p : companyProvincialScienceSmalls) {
					// This call must come before the record's section model is read below.
					commonService.getObjectAuthorityShowCode(p, userid, "", node, pagecode, pagetype,
							Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
					typecodemap = commonService.mapCombine(typecodemap, p.getInfoSectionModel().getTypecodemap());
					// Units from every record go into one shared section, in query order.
					unitModelList.addAll(p.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				pageModel.getInfoSectionList().add(sectionModel);
				// The count is updated only after the new section has been added to the page.
				setCount(pageModel);
			}
			System.out.println(Thread.currentThread() + "==省科小信息==");
		}
	}

	/**
	 * Worker thread that loads the eyas-plan records of a company
	 * and adds them as a section to the page model.
	 */
	@Data
	@AllArgsConstructor
	class CompanyEyasClass extends Thread {
		/**
		 * Fields mirror the provincial worker, so the same constructor order and getter rules
		 * apply.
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
			// Loads only this company's records that have the flag set to 1 for the given node.
			List<CompanyEyas> companyEyas = companyEyasMapper
					.selectList(new EntityWrapper<CompanyEyas>().eq("companyid", resourcelibrary.getOid())
							.eq("iseyas", 1).eq("node", node));
			// When nothing matches, no section is added and setCount is not called.
			if (CollectionUtils.isNotEmpty(companyEyas) && companyEyas.size() > 0) {
				List<InfoUnitModel> unitModelList = new ArrayList<>();
				InfoSectionModel sectionModel = infoPageService.getResInfoSection(CompanyEyas.class, node, pagecode,
						pagetype, 0);
				for (CompanyEyas e : companyEyas) {
					commonService.getObjectAuthorityShowCode(e, userid, "", node, pagecode, pagetype,
							Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607, true);
					typecodemap = commonService.mapCombine(typecodemap, e.getInfoSectionModel().getTypecodemap());
					unitModelList.addAll(e.getInfoSectionModel().getUnitlist());
				}
				sectionModel.setUnitlist(unitModelList);
				pageModel.getInfoSectionList().add(sectionModel);
				setCount(pageModel);
			}
			System.out.println(Thread.currentThread() + "==雏鹰计划企业信息==");
		}
	}
}
