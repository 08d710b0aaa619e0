/*
 * Reads, counts and saves economic statistics records for organization nodes through MyBatis-Plus
 * mappers. The count and company-list methods build the same node id list: the given node plus
 * each noderelation row whose parentid matches it. Along the way they look up each node's region.
 * Saving inserts rows that have no id and updates rows that have one, after treating the value
 * 999999 as blank.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.POIWordUtil;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.NoderelationMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.RegionsMapper;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.Noderelation;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Regions;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.reportform.reportDataModel;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.mybaits.IOrgStatsDataService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
* <p>
    * 经济统计数据 服务实现类
    *  </p>
*/
@Service
public class OrgStatsDataServiceImpl extends ServiceImpl<OrgStatsDataMapper, OrgStatsData> implements IOrgStatsDataService {

	@Autowired
	private OrgStatsDataMapper orgStatsDataMapper;
	
	@Autowired
	private InterviewDataEntryServiceImpl interviewDataEntryService;
	@Autowired
	private NoderelationMapper noderelationMapper;
	@Autowired
	private CommonServiceImpl commonService;
	@Autowired 
	private NodeMapper nodeMapper;
	@Autowired 
	private RegionsMapper regionsMapper;

	
	@Override
	public ResultModel getOrgstatsDatalist(Integer datatype, String datatimeyear, String datatimemonth, Long orgid) {
		
		ResultModel resultModel = new ResultModel<>();
		
		// 未指定年月时取最新一条数据的年月
		if(StringUtils.isBlank(datatimeyear)||"0".equals(datatimeyear) || "0".equals(datatimemonth)||StringUtils.isBlank(datatimemonth)) {
			// Sorting by createtime descending makes index 0 the latest record.
			List<OrgStatsData> maxlorgstatsList = orgStatsDataMapper.selectList(new EntityWrapper<OrgStatsData>().eq("orgid", orgid).eq("datatype", datatype).eq("datastate", 0).orderBy("createtime", false));
			if(maxlorgstatsList.size() == 0) {
				return resultModel;
			}
			// Year and month both come from that one record, so a given year with month "0" is
			// replaced too.
			datatimeyear = maxlorgstatsList.get(0).getDatatimeyear();
			datatimemonth = maxlorgstatsList.get(0).getDatatimemonth();
		}
		
		List<reportDataModel> dataList = orgStatsDataMapper.getOrgstatsDatalist(datatype,datatimeyear,datatimemonth,orgid);
		
		// An empty list leaves the result's data unset instead of setting an empty list.
		if(dataList.size() > 0) {
			resultModel.setData(dataList);
		}
		
		
		return resultModel;
	}
	@Override
	public ResultModel getstatsCount(String nodeid, Integer datatype ) {
		ResultModel resultModel = new ResultModel<>();
		//查询关系表中该组织，及下级组织
		List<Noderelation> noderelationList = noderelationMapper.selectList(new EntityWrapper<Noderelation>().eq("parentid", nodeid));
		List<Regions> regionsList = new ArrayList<Regions>();
		List<String> nodelist = new ArrayList<>();
		Node node = nodeMapper.selectById(nodeid);
		Regions regions = null == node ? null : regionsMapper.selectById(node.getRegionid());
		// The region's id is overwritten with the node id, so each region entry is keyed by its
		// node. A node without a region adds no region entry but is still counted.
		if(null != regions) {
			regions.setId(nodeid);
			regionsList.add(regions);
		}
		// The requested node is counted even when no Node row exists for it.
		nodelist.add(nodeid);
		if (noderelationList.size() > 0) {
			for (Noderelation r : noderelationList) {
				// Each child costs one Node query and one Regions query, so the number of queries
				// grows with the number of children.
				node=nodeMapper.selectById(r.getId());
				regions = null == node ? null : regionsMapper.selectById(node.getRegionid());
				if(null != regions) {
					regions.setId(r.getId());
					regionsList.add(regions);
				}
				
				// Only direct children are matched on parentid, so grandchildren are not included.
				nodelist.add(r.getId());
			}
		}
		
		//去数据库中查询
		Integer dataList = orgStatsDataMapper.getStatsCount(datatype,nodelist);
		// A null or non-positive count is reported as 0.
		if(null != dataList && dataList > 0) {
			resultModel.setData(dataList);
		}else {
			resultModel.setData(0);
		}
		return resultModel;
	}
	@Override
	public ResultModel getOrgstatsCompanylist(String orgid, String key,int pagenum,int pagesize) {
		ResultModel resultModel = new ResultModel<>();
		// A page size of zero or below falls back to 15; for example, -1 becomes 15.
		pagesize=pagesize<=0 ? pagesize=15 : pagesize;
		// A blank orgid returns code 3351 with no data.
		if(StringUtils.isBlank(orgid)) {
			resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
			return resultModel;
		}
		// This builds the same node list and region list as getstatsCount.
		List<Noderelation> noderelationList = noderelationMapper.selectList(new EntityWrapper<Noderelation>().eq("parentid", orgid));
		List<Regions> regionsList = new ArrayList<Regions>();
		List<String> nodelist = new ArrayList<>();
		Node node = nodeMapper.selectById(orgid);
		Regions regions = null == node ? null : regionsMapper.selectById(node.getRegionid());
		if(null != regions) {
			regions.setId(orgid);
			regionsList.add(regions);
		}
		nodelist.add(orgid);
		if (noderelationList.size() > 0) {
			for (Noderelation r : noderelationList) {
				node=nodeMapper.selectById(r.getId());
				regions = null == node ? null : regionsMapper.selectById(node.getRegionid());
				if(null != regions) {
					regions.setId(r.getId());
					regionsList.add(regions);
				}
				
				nodelist.add(r.getId());
			}
		}
		// The page goes to the list query and then takes a separate count, so getPages follows
		// total and size; for example, a total of 31 with size 15 gives 3 pages.
		Page<OrganizationInfo> page =new Page<>(pagenum, pagesize);
		List<OrganizationInfo> organizationInfoList = new ArrayList<>();
		organizationInfoList=orgStatsDataMapper.getOrgstatsCompanylist(page, key,nodelist);
		page.setRecords(organizationInfoList);
		page.setTotal(orgStatsDataMapper.getOrgstatsCompanycount(key,nodelist));
		
		resultModel.setData(organizationInfoList);
		PageModel pageModel = new PageModel();
		//分页
		pageModel.setTotalCount((int)page.getTotal());
		pageModel.setTotalPage((int)page.getPages());
		// The current page echoes pagenum exactly as requested.
		pageModel.setCurrentPage(pagenum);
		resultModel.setPage(pageModel);
		// The region list, keyed by node id, is returned next to the page so the caller can match
		// regions to nodes.
		resultModel.setArrayList(regionsList);
		return resultModel;
	}
	@Override
	public ResultModel saveOrgstatsDatalist( List<OrgStatsData> orgStatsDataList, Long userid) {
		ResultModel resultModel = new ResultModel<>();
		//校验参数
		if(orgStatsDataList.size()==0) {
			resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
			return resultModel;
		}
		OrgStatsData firstorg=orgStatsDataList.get(0);
		// The first entry's orgid is stamped on every entry, so the whole batch is saved under one
		// organization.
		Long orgid = firstorg.getOrgid();
		if(null == orgid) {
			resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
			return resultModel;
		}
		// The link type is looked up once and applied only to inserted rows.
		int stafflinktype = commonService.getTypeEntryByTypeNameAndTcname("tablecode", "organization_info").getItemvalue();
		//开始添加数据
		for (OrgStatsData org : orgStatsDataList) {
			// An id that is null or 0 marks a new row.
			if(null == org.getId() ||  org.getId() == 0){
				//新增数据
				if(Double.valueOf(999999d).equals(org.getDatavalue())) {
					org.setDatavalue(null);
				}
				if(Float.valueOf(999999f).equals(org.getRefervalue())) {
					org.setRefervalue(null);
				}
				if(null == org.getDatavalue() && null == org.getRefervalue()) continue;
				org.setOrgid(orgid);
				// The rate is derived from datavalue and refervalue, with refervalue widened to
				// double, or null if absent.
				org.setRate(POIWordUtil.getChangeRate(org.getDatavalue(), org.getRefervalue() == null ? null : org.getRefervalue().doubleValue()));
				org.setCreator(userid);
				org.setUpdater(userid);
				org.setLinktype(stafflinktype);
				orgStatsDataMapper.insert(org);
			}else {
				//修改数据
				if(Double.valueOf(999999d).equals(org.getDatavalue())) org.setDatavalue(0d);
				if(Float.valueOf(999999f).equals(org.getRefervalue())) org.setRefervalue(0f);
				org.setOrgid(orgid);
				org.setUpdater(userid);
				org.setRate(POIWordUtil.getChangeRate(org.getDatavalue(), org.getRefervalue() == null ? null : org.getRefervalue().doubleValue()));
				orgStatsDataMapper.updateById(org);
			}
		}
		return resultModel;
	}
}
