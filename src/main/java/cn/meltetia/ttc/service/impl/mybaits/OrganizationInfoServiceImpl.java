/*
 * Looks up organizations and inspection results on top of MyBatis-Plus mappers. Organization reads
 * copy an OrganizationInfo row into an OrganizationModel with Util.fatherToChild, then add a
 * readable institution type name and, for searches, the organization's data items and first data
 * source. Inspection lists either group connection records by title and sort them (restype 0), or
 * pass the query to one of six per-type inspection mappers (restype 1 to 6). inspectDetail reads
 * one inspection row by reflection and keeps only the fields that have an InspectionProperty
 * definition for that restype, grouped by that definition's group.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.RedisHelper;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.CompanyNodeLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.InspectionEyasOrgMapper;
import cn.meltetia.ttc.dao.InspectionFeidiMapper;
import cn.meltetia.ttc.dao.InspectionMunicipalMapper;
import cn.meltetia.ttc.dao.InspectionPropertyMapper;
import cn.meltetia.ttc.dao.InspectionProvincialEnterpriseMapper;
import cn.meltetia.ttc.dao.InspectionProvincialResearchMapper;
import cn.meltetia.ttc.dao.InspectionProvincialScienceSmallMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersReviewAuthMapper;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.InspectionProperty;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersReviewAuth;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.inspect.InspectDetailModel;
import cn.meltetia.ttc.model.inspect.InspectPropertyModel;
import cn.meltetia.ttc.model.organization.OrganizationModel;
import cn.meltetia.ttc.model.user.InspectionPropertyModel;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.resource.ResourceServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.mybaits.IOrganizationInfoService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 机构信息表 服务实现类
 * </p>
 *
 */
@Service
public class OrganizationInfoServiceImpl extends ServiceImpl<OrganizationInfoMapper, OrganizationInfo> implements IOrganizationInfoService {
    private static final Logger log = LoggerFactory.getLogger(OrganizationInfoServiceImpl.class);
	@Autowired
	private OrganizationInfoMapper organizationInfoMapper;
	@Autowired
	private CommonServiceImpl commonService;
	@Autowired
	private DataEntryResourceImpl dataEntryResource;
	@Autowired
	private ResourcelibraryMapper resourcelibraryMapper;
	@Autowired
	private CompanyNodeLkMapper companyNodeLkMapper;
	@Autowired
	private SysUsersInfoServiceImpl sysUsersInfoService;
	@Autowired
	private SysUsersReviewAuthMapper sysUsersReviewAuthMapper;
	@Autowired
	private ConnectioninfoMapper connectioninfoMapper;
	@Autowired
	private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;
	@Autowired
	private NodeMapper nodeMapper;
	@Autowired
	private ResourceServiceImpl resourceServiceImpl;
	@Autowired
	private RedisHelper redisHelper;

	@Autowired
	private InspectionMunicipalMapper inspectionMunicipalMapper;

	@Autowired
	private SysUsersInfoMapper sysUsersInfoMapper;

	@Autowired
	private InspectionEyasOrgMapper inspectionEyasOrgMapper;

	@Autowired
	private InspectionProvincialScienceSmallMapper inspectionProvincialScienceSmallMapper;

	@Autowired
	private InspectionProvincialResearchMapper inspectionProvincialResearchMapper;

	@Autowired
	private InspectionProvincialEnterpriseMapper inspectionProvincialEnterpriseMapper;

	@Autowired
	private InspectionFeidiMapper inspectionFeidiMapper;

	@Autowired
	private InspectionPropertyMapper inspectionPropertyMapper;

	@Autowired
	private OrganizationInfoServiceImpl organizationInfoService;

	/**
	 * 我的机构功能根据机构ID获得机构数据
	 * @param orgid
	 * @param userid
	 * @param node
	 * @param pagecode
	 * @param innertype    0----局内  1----局外
	 * @return
	 */
	@Override
	public OrganizationModel getOrganizationModelByOrgid(Long orgid,long userid,String node,Integer pagecode,Integer innertype) {
		// The lookup entity carries only the id, so selectOne matches on id alone.
		OrganizationInfo organizationInfo=new OrganizationInfo();
		organizationInfo.setId(orgid);
		OrganizationInfo orgModel=organizationInfoMapper.selectOne(organizationInfo);
		// The return value of the authority call is not used here; it runs on the loaded record
		// before the copy into the model.
		commonService.getObjectAuthorityShowCode(orgModel,userid,orgModel.getName(),node,pagecode,0,innertype,false);
		OrganizationModel returnModel=new OrganizationModel();
		Util.fatherToChild(orgModel, returnModel);

		// The stored rdinstitutiontype is an item value; its type entry's itemkey becomes the
		// display name, and with no matching entry the name is left as copied.
		Typeentry typeentry=commonService.getTypeEntryByItemValue(returnModel.getRdinstitutiontype());
		if(typeentry!=null){
			returnModel.setRdinstitutiontypename(typeentry.getItemkey());
		}

		return returnModel;
	}

	@Override
	public Object getSignOrgOrOrganizationMode(String orgname, long userid, int pagenum, String node, Integer pagecode,Integer innertype,String orgTypeSign) {
		// Only the string "1" selects signed organizations (orgtype_sign = 1) as raw
		// OrganizationInfo rows; anything else returns a paged OrganizationModel search, always
		// with pagecode 0, so callers must check which list type they got.
		if("1".equals(orgTypeSign)){
			List<OrganizationInfo> signOrgList = organizationInfoMapper.selectList(new EntityWrapper().eq("orgtype_sign", 1));
			//按节点筛选签约机构
			if (!node.equals("330122000")) {  //其他节点
				signOrgList = signOrgList.stream().filter(o -> o.getName().equals("普适云平台")).collect(Collectors.toList());
			}
			if (node.equals("330122000")) { //节点330122000
				signOrgList = signOrgList.stream().filter(o -> !o.getName().equals("普适云平台")).collect(Collectors.toList());
			}
			return signOrgList;
		}else{
			List<OrganizationModel> OrganizationModeList = getOrganizationModelByOrgname(orgname,userid ,pagenum,node,0, innertype);
			return OrganizationModeList;
		}
	}
	/**
	 * 机构搜索功能根据机构名称获得机构数据
	 * @param orgname
	 * @param userid
	 * @param pagenum
	 * @param node
	 * @param innertype    0----局内  1----局外
	 * @return
	 */
	@Override
	public List<OrganizationModel> getOrganizationModelByOrgname(String orgname,long userid,int pagenum,String node,Integer pagecode, Integer innertype) {
		//获取该区平台的所有机构id
		List<CompanyNodeLk> companyNodeLkList = companyNodeLkMapper.selectList(new EntityWrapper().eq("comefrom", node));
		// Organizations belong to a node through CompanyNodeLk rows whose comefrom equals the node
		// code; their companyid values bound the search below.
		List<Long> orgidList = new ArrayList<>();
		companyNodeLkList.forEach(l -> orgidList.add(l.getCompanyid()));
		// a node without organisations finds none (an empty in() would not narrow the query)
		if (orgidList.isEmpty()) {
			return new ArrayList<>();
		}
		//分页查询机构列表
		List<OrganizationInfo> organizationInfoList=organizationInfoMapper.selectPage(new Page(pagenum,15),new EntityWrapper().like("name",orgname).
				eq("isenabled",1).in("id",orgidList));

		List<OrganizationModel> organizationModelList=new ArrayList<>();
		if(organizationInfoList!=null&&organizationInfoList.size()>0){
			organizationInfoList.forEach(u->{
				OrganizationModel organizationModel=new OrganizationModel();
				Util.fatherToChild(u,organizationModel);

				Typeentry typeentry=commonService.getTypeEntryByItemValue(organizationModel.getRdinstitutiontype());
				if(typeentry!=null){
					organizationModel.setRdinstitutiontypename(typeentry.getItemkey());
				}

				//获取该机构数据项
				Typeentry orgtypeentry= commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE,organizationModel.getTablename());
				if(orgtypeentry!=null){
				List<ResDtLk> resDtLkList=dataEntryResource.getResDtLkByOrgid(u.getId(),orgtypeentry.getItemvalue());
					organizationModel.setResDtLkList(resDtLkList);
					// Only the first linked data item's resid is used to load the data source.
					if(resDtLkList.size()>0){ //获取该机构数据源信息
						Resourcelibrary resourcelibrary=resourcelibraryMapper.selectById(resDtLkList.get(0).getResid());
						organizationModel.setResourcelibrary(resourcelibrary);
					}
				}
				organizationModelList.add(organizationModel);
			});
		}

		return organizationModelList;
	}

	/**
	 * 判断用户是否是平台审核员
	 * @param userid
	 * @param node  平台node
	 * @return
	 */
	@Override
	public boolean judgeUserIsAdmin(long userid,long node) {
		// A user is a reviewer for a node when at least one review-auth row exists for that
		// (userid, nodeid) pair.
		List<SysUsersReviewAuth> sysUsersReviewAuthList=sysUsersReviewAuthMapper.selectList(new EntityWrapper().eq("userid", userid).eq("nodeid", node));
		if(CollectionUtils.isNotEmpty(sysUsersReviewAuthList)){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 判断用户是否在该机构中
	 * @param userid
	 * @param oid 可为null
	 * @return
	 */
	@Override
	public boolean judgeUserInOrg(long userid,Long oid) {
		boolean b=sysUsersInfoService.judgeUserInOrg(userid,oid);
		return b;
	}

	/**
	 * 园区诊断
	 * @param userid 用户id
	 * @param orgname 园区名称，指定名称搜索
	 * @param node  平台node
	 * @param sortKey
	 * @param keyfilter
	 * @param isgetuserlist true--获取用户负责列表  false--获取全部列表
	 * @return
	 */
	@Override
	public List<Connectioninfo> getInspectList(Long userid,String orgname,  Long node,String sortKey, String keyfilter,boolean isgetuserlist,Integer declaredate) {

		// The title list drives both grouped branches below; keyfilter and declaredate narrow
		// which titles are returned.
		List<String> titleList=connectioninfoMapper.getConnNameByNode(node,keyfilter,declaredate);  //获取名称分组列表

		// Three outcomes: orgname "0" with isgetuserlist false gives one record per title across
		// the node, another orgname gives every record of the first matching organization, and
		// isgetuserlist true gives one record per title limited to the user.
		if(!isgetuserlist){
			List<Connectioninfo> returnConnList=new ArrayList<>();
			if("0".equals(orgname)){
				titleList.forEach(title -> {
					// Records are ordered by sortKey descending, so the record kept for a title is
					// its latest or highest one.
					List<Connectioninfo> connectioninfoList1= connectioninfoMapper.selectList(new EntityWrapper().eq("title",title).eq("ishighorginspect",1).orderBy(sortKey,false));
					connectioninfoList1.forEach(conn -> {
						// Each record's logo comes from the organization whose name equals the
						// record's title in this node.
						OrganizationInfo org = resourceServiceImpl.getOrgByName(conn.getTitle(), String.valueOf(node));
						conn.setLogo(org.getLogo());
					});
					// setConnnumber returns the record itself, so the kept record carries the
					// title's record count, e.g. three records for a title give one entry with
					// connnumber 3.
					returnConnList.add(connectioninfoList1.get(0).setConnnumber(connectioninfoList1.size()));  //取第一条记录
				});
				return sortConnectioninfoList(returnConnList,sortKey);
			}

			List<Connectioninfo> connectioninfoList =new ArrayList<>();
			// Only the first organization matched by name in the node is used, and its records are
			// returned without grouping or the extra sort.
			List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(orgname, String.valueOf(node));
			if(organizationInfoList.size()!=0){
				connectioninfoList = connectioninfoMapper.selectList(new EntityWrapper().eq("orgid", organizationInfoList.get(0).getId()).eq("ishighorginspect",1).orderBy(sortKey,false));
				connectioninfoList.forEach(conn -> {
					OrganizationInfo org = resourceServiceImpl.getOrgByName(conn.getTitle(), String.valueOf(node));
					conn.setLogo(org.getLogo());
				});
			}
			return connectioninfoList;
		}else{
			List<Connectioninfo> returnConnList=new ArrayList<>();
			titleList.forEach(title-> {
				// Records for a title are limited to the user by getConnNameByUserid; titles with
				// no records for the user are skipped rather than added empty.
				List<Connectioninfo> connectioninfoList1 = connectioninfoMapper.getConnNameByUserid(title,userid,node ,sortKey,keyfilter);
				connectioninfoList1.forEach(conn -> {
					OrganizationInfo org = resourceServiceImpl.getOrgByName(conn.getTitle(), String.valueOf(node));
					conn.setLogo(org.getLogo());
				});
				if(connectioninfoList1.size()!=0){
					returnConnList.add(connectioninfoList1.get(0).setConnnumber(connectioninfoList1.size()));  //取第一条记录
				}
			});
			return sortConnectioninfoList(returnConnList, sortKey);
		}
	}

	public List<Connectioninfo> sortConnectioninfoList( List<Connectioninfo> returnConnList, String sortKey){
		// The array is filled from the list, so the swaps below reorder the copy and leave the
		// input list's order untouched.
		Connectioninfo[] connArr=new Connectioninfo[returnConnList.size()];
		Connectioninfo[] connectioninfoArr= returnConnList.toArray(connArr);
		/** 按createtime或totalcount从大到小排列 */
		if("createtime".equals(sortKey)){
			// Exchange sort, descending: each position i takes the largest of the remaining
			// entries, e.g. totalcount 50, 80, 65 becomes 80, 50, 65 after i = 0 and 80, 65, 50
			// after i = 1. Equal values keep no guaranteed order, and the result of Arrays.asList
			// is fixed-size.
			for(int i=0;i<connectioninfoArr.length-1;i++){
				for(int j=i+1;j<connectioninfoArr.length;j++){
					if( connectioninfoArr[j].getCreatetime().getTime()> connectioninfoArr[i].getCreatetime().getTime()){
						Connectioninfo  connInfoFlag=connectioninfoArr[j];
						connectioninfoArr[j]=connectioninfoArr[i];
						connectioninfoArr[i]=connInfoFlag;
					}
				}
			}
			return Arrays.asList(connectioninfoArr);
		}else if("totalcount".equals(sortKey)){
			for(int i=0;i<connectioninfoArr.length-1;i++){
				for(int j=i+1;j<connectioninfoArr.length;j++){
					if(connectioninfoArr[j].getTotalcount()>connectioninfoArr[i].getTotalcount()){
						Connectioninfo connInfoFlag=connectioninfoArr[j];
						connectioninfoArr[j]=connectioninfoArr[i];
						connectioninfoArr[i]=connInfoFlag;
					}
				}
			}
			return Arrays.asList(connectioninfoArr);
		}
		// Any sortKey other than createtime or totalcount returns the list in its incoming order.
		return returnConnList;
	}

	@Override
	public OrganizationInfo getOrgAndLabelInfo(long orgid) {
		List<String> labelList=new ArrayList<>();
		OrganizationInfo organizationInfo=organizationInfoMapper.selectById(orgid);
		// an unknown orgid gives null
		if(organizationInfo!=null){
			// Labels are attached only when the organization exists; for an unknown orgid null is
			// returned.
			labelList=labelIntelligentConnectionMapper.getLabelListByOrgid(organizationInfo.getId());
			organizationInfo.setLabelList(labelList);
		}
		return organizationInfo;
	}

	/**
	 * 防通蚂蚁难题判断是否在所属区
	 * @param userid
	 * @param node
	 * @return
	 */
	@Override
	public boolean judgeUserInOrgForTL(Long userid,Long node) {
		Node nodeInfo=nodeMapper.selectById(node);
		// Membership is checked against the organization bound to the node record rather than a
		// caller-given organization.
		boolean b=sysUsersInfoService.judgeUserInOrg(userid,nodeInfo.getOrgid());
		return b;
	}

	@Override
	public String getRespectOrgInfo(Long connid) {
		// The cache key is the connection id written as a decimal string.
		String orgInfo=redisHelper.get(String.valueOf(connid));
		return orgInfo;
	}

	@Override
	public List inspectList(Integer userid, Integer restype, String node, String orgname, String isQualified) {

		Integer declaredate =0;
		// All digits in orgname are joined into declaredate and then removed from the name, e.g.
		// "ab12" gives declaredate 12 and name "ab", and "a1b2" also gives 12. A name made only of
		// digits becomes "0", the no-name value. More digits than fit in an int make
		// Integer.valueOf throw NumberFormatException.
		String  regEx  =  "[^0-9]";
		//新建一个正则表达式的类Pattern
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(orgname);
		String a = m.replaceAll("").trim();
		if(!a.equals("")){
			declaredate = Integer.valueOf(a);
			orgname = orgname.replaceAll("\\d+","");
			if("".equals(orgname)){
				orgname = "0";
			}
		}

		List<SysUsersInfo> users = sysUsersInfoMapper.selectList(new EntityWrapper().eq("userid", userid));

		if(CollectionUtils.isNotEmpty(users)){
			// When the first matching user has ifleader 10501 and comes from the requested node,
			// userid becomes null, so the queries below are not limited to that user.
			userid = ((users.get(0).getIfleader() == 10501)  && users.get(0).getUsercomefrom().equals(node) )? null :  userid;
		}

		switch (restype){
			case 0:
				// A null userid turns off the per-user list. The literal "0" is passed as orgname
				// so the grouped-by-title branch runs, and the parsed name is passed as keyfilter
				// instead.
				Long uid = userid != null ? Long.valueOf(userid) :null;
				boolean b = userid == null ? true:false;
				List<Connectioninfo> connectioninfos = getInspectList(uid, "0", Long.valueOf(node), "createtime", orgname, !b,declaredate);
				// "01" returns every record, "1" returns records with totalcount above 70, and any
				// other value returns those at or below 70, so a totalcount of exactly 70 counts
				// as not qualified.
				if("01".equals(isQualified)){
					return connectioninfos;
				}else{
					List<Connectioninfo> disqualification = connectioninfos.stream().filter(c -> 70 >= c.getTotalcount()).collect(Collectors.toList());
					List<Connectioninfo> qualified = connectioninfos.stream().filter(c -> 70 < c.getTotalcount()).collect(Collectors.toList());
					return "1".equals(isQualified) ? qualified : disqualification;
				}

			case 1:
				// Restypes 1 to 6 pass the same userid (null for matching leaders), name,
				// declaredate and isQualified to each type's own mapper; any other restype falls
				// through to return null.
				return  inspectionEyasOrgMapper.getInspectList(userid,orgname,declaredate,isQualified);
			case 2:
				return inspectionProvincialScienceSmallMapper.getInspectionList(userid,orgname,declaredate,isQualified);
			case 3:
				return  inspectionMunicipalMapper.inspectList(userid,orgname,declaredate,isQualified);
			case 4:
				return inspectionProvincialResearchMapper.getInspectionList(userid,orgname,declaredate,isQualified);
			case 5:
				return inspectionProvincialEnterpriseMapper.getInspectionList(userid,orgname,declaredate,isQualified);
			case 6:
				return inspectionFeidiMapper.getInspectionList(userid,orgname,declaredate,isQualified);
			default:
		}

		return null;
	}

	@Override
	public InspectDetailModel inspectDetail(Integer id, Integer type, Integer restype) throws Exception {
		List<InspectionProperty> properties = inspectionPropertyMapper.selectList(new EntityWrapper().eq("restype", restype));
		// Property definitions are keyed by property name; Collectors.toMap throws
		// IllegalStateException if a restype has two definitions with the same property.
		Map<String, InspectionProperty> map = properties.stream().collect(Collectors.toMap(InspectionProperty::getProperty, Function.identity()));

		List<InspectPropertyModel> list = new ArrayList<>();
		// The placeholder stays for a restype outside 1 to 6, and a plain Object declares no
		// fields, so the detail comes back empty; a null row from selectById also skips the block.
		Object o = new Object();
		InspectDetailModel inspectDetailModel = new InspectDetailModel();
		switch (restype){
			case 1: o = inspectionEyasOrgMapper.selectById(id);break;
			case 2: o = inspectionProvincialScienceSmallMapper.selectById(id);break;
			case 3: o = inspectionMunicipalMapper.selectById(id);break;
			case 4: o = inspectionProvincialResearchMapper.selectById(id);break;
			case 5: o = inspectionProvincialEnterpriseMapper.selectById(id);break;
			case 6: o = inspectionFeidiMapper.selectById(id);break;
		}
		if(o != null){
			Field[] declaredFields = o.getClass().getDeclaredFields();
			InspectionPropertyModel msgModel = new InspectionPropertyModel();
			for (Field declaredField : declaredFields) {
				// setAccessible lets the loop read the entity's private fields.
				if (!declaredField.isAccessible()) {
					declaredField.setAccessible(true);
				}
				String name = declaredField.getName();
				Object value = declaredField.get(o);
				String fieldType = declaredField.getType().getSimpleName();

				// Dates are turned into yyyy-MM-dd text before any use, so both the property
				// values and createtime below carry only the day. The check matches any field type
				// whose simple name is Date.
				if (fieldType.equals("Date") && value != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					value = sdf.format(value);
				}
				// Only fields that have a definition for this restype and a non-null value become
				// display items, labelled with the definition's info and group.
				if (map.containsKey(name) && value != null){
					InspectPropertyModel model = new InspectPropertyModel();
					model.setFieldName(name);
					model.setFieldValue(value.toString());
					model.setFieldMeaning(map.get(name).getInfo());
					model.setGroup(map.get(name).getGroup());
					list.add(model);
				}
				// A non-null inconformity value is split on commas into the reasons under the
				// "不建议申报" title; a null value gives the "建议申报" title with no items.
				if("inconformity".equals(name)){
					if(null != value){
						msgModel.setTitle("不建议申报");
						msgModel.setItems(Arrays.asList(value.toString().split(",")));
					}else{
						msgModel.setTitle("建议申报");
					}
				}

				if("createtime".equals(name) && value != null){
					msgModel.setCreatetime(value.toString());
				}

				// The same message model is attached on every pass, so it is present once the
				// entity has at least one field.
				inspectDetailModel.setInspectMsgModel(msgModel);
			}
			if(CollectionUtils.isNotEmpty(list)){
				// The LinkedHashMap keeps groups in the order their first field was met, which
				// follows the order getDeclaredFields returns; groupingBy throws
				// NullPointerException if a matched definition has a null group.
				LinkedHashMap<String, List<InspectPropertyModel>> collect = list.stream().collect(Collectors.groupingBy(InspectPropertyModel::getGroup, LinkedHashMap::new, Collectors.toList()));
				List<InspectionPropertyModel> list1 = new ArrayList<>();
				collect.forEach((k,v) ->{
					InspectionPropertyModel model1 = new InspectionPropertyModel();
					model1.setTitle(k);
					model1.setItems(v);
					list1.add(model1);
				});
				inspectDetailModel.setInspectionPropertyModel(list1);
			}
		}

		return inspectDetailModel ;
	}


}
