package cn.meltetia.ttc.service.impl.datatools;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.dao.SysPageNodeLkMapper;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.entity.SysPageNodeLk;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.PushIntegral.PushIntegralServiceImpl;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

	private static final Logger log = LoggerFactory.getLogger(InterviewDataEntryServiceImpl.class);

	@Autowired
	private OrganizationInfoMapper organizationInfoMapper;

	@Autowired
	private ConnectioninfoMapper connectioninfoMapper;

	@Autowired
	private ConnOrgLkMapper connOrgLkMapper;

	@Autowired
	private CommonServiceImpl commonService;

	@Autowired
	private DataEntryResourceImpl dataEntryResource;

	@Autowired
	private ResDtLkMapper resDtLkMapper;
	
	@Autowired
	private ResourcelibraryMapper resourcelibraryMapper;

	@Autowired
	private SysPageMapper sysPageMapper;

	@Autowired
	private CommonServiceImpl commonServiceImpl;

	@Autowired
	private SysUsersInfoServiceImpl sysUsersInfoService;

	@Autowired
	private PushIntegralServiceImpl pushIntegralService;

	@Autowired
	private SysPageNodeLkMapper pageNodeLkMapper;

	@Autowired
	private SearchServiceImpl searchService;

	@Override
	@Transactional
	public ConnectioninfoModel insertOrUpdate(ConnectioninfoModel connectioninfoModel, String node, long pagecode, String pagetitle) {
		log.info("param connectioninfoModel:{}", connectioninfoModel.getOrgcontent());

		//按名称查询已有机构
		if("320117400".equals(node) && (connectioninfoModel.getOrganizationInfo().getId() == null || connectioninfoModel.getOrganizationInfo().getId() == 0)) {
			log.info("connectioninfoModel.getOrganizationInfo().getId() == null ...");
			List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(connectioninfoModel.getOrganizationInfo().getName(),node);
			if (CollectionUtils.isNotEmpty(orglist)) {
				log.info("orglist is not empty...");
				connectioninfoModel.getOrganizationInfo().setId(orglist.get(0).getId());
			}
		}

		if("330500100".equals(node) && (connectioninfoModel.getOrganizationInfo().getId() == null || connectioninfoModel.getOrganizationInfo().getId() == 0)) {
			log.info("huzhou connectioninfoModel.getOrganizationInfo().getId() == null ...");
			List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(connectioninfoModel.getOrganizationInfo().getName(),node);
			if (CollectionUtils.isNotEmpty(orglist)) {
				log.info("orglist is not empty...");
				connectioninfoModel.getOrganizationInfo().setId(orglist.get(0).getId());
			}
		}

		if("330122000".equals(node)){
			if(connectioninfoModel.getOrganizationInfo().getId() != null&& connectioninfoModel.getOrganizationInfo().getId() == 0){
				Long id = 0L;
				List<Resourcelibrary> resourcelibraries = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("code",connectioninfoModel.getOrganizationInfo().getOrgcode()));
				if(resourcelibraries.size() > 0){
					id = resourcelibraries.get(0).getOid();
				}else{
					// 根据organization_info的社会信用代码查询企业是否存在
					List<OrganizationInfo> infos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("orgcode",connectioninfoModel.getOrganizationInfo().getOrgcode()));
					if(infos.size() > 0){
						id = infos.get(0).getId();
					}
				}
				log.info("根据社会信用代码查询企业是否存在：{}",id);
				connectioninfoModel.getOrganizationInfo().setId(id);
			}
		}

		if (connectioninfoModel.getId() == null || connectioninfoModel.getId() == 0) {
			log.info("新增对接信息...connectioninfoModel.getId() == null || connectioninfoModel.getId() == 0");
			UserModel user = connectioninfoModel.getUserModel();
			if (user.getUserid() == 0 && "330122000".equals(node) && pagecode == 1000027) {
				connectioninfoModel.setCreator(2198L);
				connectioninfoModel.setUpdater(2198L);
			} else {
				connectioninfoModel.setCreator(user.getUserid());
				connectioninfoModel.setUpdater(user.getUserid());
			}
			connectioninfoModel.setCreatetime(new Date());
			connectioninfoModel.setUpdatetime(new Date());
			connectioninfoModel.setNode(node);
			connectioninfoModel.setPagecode(pagecode);
			if (Util.IS_RESOURCE_ADD_FLAG) {
				// 添加入资源库
				connectioninfoModel.setIsresourcelibrarydata(1);
			}
			
			//指定字段 是否为 采集数据登记 
			if("新增企业信息".equals(pagetitle) || "完善企业信息".equals(pagetitle)) {
				connectioninfoModel.setBy1(1);
			}
			
			connectioninfoMapper.insert(connectioninfoModel);
			
			if(connectioninfoModel.getImages()!=null && !connectioninfoModel.getImages().equals("")) {
				// 保存图片信息
				insertSystemPicture(connectioninfoModel.getImages(),connectioninfoModel.getTablename(),user.getUserid(),connectioninfoModel.getId());
			}

			OrganizationInfo organizationInfo = connectioninfoModel.getOrganizationInfo();

			// 330122000 节点下，根据高新代码设置高新领域
			if ("330122000".equals(node) && organizationInfo.getIskunitaka() != null
					&& 1 == organizationInfo.getIskunitaka() && StringUtils.isNotBlank(organizationInfo.getHighandnewcode())) {
				String i = organizationInfo.getHighandnewcode().substring(0, 1);
				if (!"0".equals(i)) {
					organizationInfo.setHighdomain(highdomainNumberToType(i));
				} else {
					i = organizationInfo.getHighandnewcode().substring(1, 2);
					organizationInfo.setHighdomain(highdomainNumberToType(i));
				}

			}

			if (organizationInfo != null && organizationInfo.getId() != null && organizationInfo.getId() != 0) {
				log.info("修改基本信息：{}", organizationInfo.getId());
				if (connectioninfoModel.getTemplettype() != null && (connectioninfoModel.getTemplettype() == 1
						|| connectioninfoModel.getTemplettype() == 3)) {
					update(organizationInfo, node, user.getUserid());
				}
				organizationInfo = organizationInfoMapper.selectById(organizationInfo.getId());
				ConnOrgLk connOrgLk = new ConnOrgLk();
				connOrgLk.setCreator(connectioninfoModel.getCreator());
				connOrgLk.setConnid(connectioninfoModel.getId());
				connOrgLk.setOrgid(organizationInfo.getId());
				connOrgLkMapper.insert(connOrgLk);
				insertOrgNodeLk(node, organizationInfo.getId());
				Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(
						Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
				Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(
						Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());

				List<ResDtLk> dtlist = dataEntryResource.getResDtLkByOrgid(organizationInfo.getId(),
						orgtypeentry.getItemvalue());
				if (dtlist != null && dtlist.size() > 0) {
					ResDtLk resDtLk = new ResDtLk();
					resDtLk.setResid(dtlist.get(0).getResid());
					resDtLk.setConnid(connectioninfoModel.getId());
					resDtLk.setCreator(connectioninfoModel.getCreator());
					resDtLk.setUpdater(connectioninfoModel.getUpdater());
					resDtLk.setLinkid(connectioninfoModel.getId());
					resDtLk.setLinkcode(conntypeentry.getItemvalue());
					resDtLkMapper.insert(resDtLk);

					if (sysUsersInfoService.judgeUserInOrg(user.getUserid(), organizationInfo.getId())) {
						String claid = getClaid(node, user.getUserid());
						dataEntryResource.updateResourceLibrary(organizationInfo, claid, node, dtlist.get(0).getResid());
					}

				} else {
					if (organizationInfo.getOrgtype() != null
							&& isNeedToResource(Math.toIntExact(organizationInfo.getOrgtype()))) {
						String claid = getClaid(node, user.getUserid());
						Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo,
								claid, node);

						ResDtLk resDtLk = new ResDtLk();
						resDtLk.setResid(resourcelibrary.getId());
						resDtLk.setConnid(0L);
						resDtLk.setCreator(connectioninfoModel.getCreator());
						resDtLk.setUpdater(connectioninfoModel.getUpdater());
						resDtLk.setLinkid(organizationInfo.getId());
						resDtLk.setLinkcode(orgtypeentry.getItemvalue());
						resDtLkMapper.insert(resDtLk);

						ResDtLk resDtLk2 = new ResDtLk();
						resDtLk2.setResid(resourcelibrary.getId());
						resDtLk2.setConnid(connectioninfoModel.getId());
						resDtLk2.setCreator(connectioninfoModel.getCreator());
						resDtLk2.setUpdater(connectioninfoModel.getUpdater());
						resDtLk2.setLinkid(connectioninfoModel.getId());
						resDtLk2.setLinkcode(conntypeentry.getItemvalue());
						resDtLkMapper.insert(resDtLk2);

					}

				}

			} else if (organizationInfo != null && (organizationInfo.getId() == null || organizationInfo.getId() == 0)) {

				List<OrganizationInfo> orglist = organizationInfoMapper.selectList(
						new EntityWrapper<OrganizationInfo>().eq("orgcode", organizationInfo.getOrgcode()));
				Typeentry orgtypeentry = commonService.getTypeEntryByTypeNameAndTcname(
						Constant.TYPEENTRY_REMARK_TABLECODE, organizationInfo.getTablename());
				Typeentry conntypeentry = commonService.getTypeEntryByTypeNameAndTcname(
						Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());

				boolean isexist = true;
				long resid = 0;
				if (orglist.size() == 0) {
					if (user.getUserid() != null) {
						organizationInfo.setRegionid(Long.valueOf(connectioninfoModel.getNode()));
						organizationInfo.setCreator(user.getUserid());
						organizationInfo.setUpdator(user.getUserid());
						organizationInfoMapper.insert(organizationInfo);

						Map<String, Object> map = commonService.getObjectDefalutAuthority(organizationInfo.getTablename(),
								organizationInfo.getCreator());
						organizationInfo.setMap(map);
						commonService.insertAuthority(organizationInfo);

					}

				} else {
					organizationInfo.setId(orglist.get(0).getId());
					organizationInfo.setCreator(orglist.get(0).getCreator());
					organizationInfo.setUpdator(orglist.get(0).getUpdator());
					resid = getResidByOid(orglist.get(0).getId(), orgtypeentry.getItemvalue());
					if(resid == 0){
						List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title", organizationInfo.getName()).eq("comefrom",node));
						if(null!=resourcelibraryList && resourcelibraryList.size()>0){
							resid = resourcelibraryList.get(0).getId();
						}
						
						ResDtLk resDtLk2 = new ResDtLk();
						resDtLk2.setResid(resid);
						resDtLk2.setConnid(0L);
						resDtLk2.setCreator(connectioninfoModel.getCreator());
						resDtLk2.setUpdater(connectioninfoModel.getUpdater());
						resDtLk2.setLinkid(organizationInfo.getId());
						resDtLk2.setLinkcode(orgtypeentry.getItemvalue());
						resDtLkMapper.insert(resDtLk2);
					}

					isexist = false;
				}
				if (organizationInfo.getId() != null) {
					insertOrgNodeLk(node, organizationInfo.getId());

					// 修改对接关系
					ConnOrgLk connOrgLk = new ConnOrgLk();
					connOrgLk.setCreator(connectioninfoModel.getCreator());
					connOrgLk.setConnid(connectioninfoModel.getId());
					connOrgLk.setOrgid(organizationInfo.getId());
					connOrgLkMapper.insert(connOrgLk);
				}
				if (organizationInfo.getOrgtype() != null
						&& isNeedToResource(Math.toIntExact(organizationInfo.getOrgtype())) && isexist) {
					ResDtLk resDtl = new ResDtLk();
					String claid = getClaid(node, user.getUserid());
					System.out.println("查询claid的参数node" + node);
					System.out.println("查询claid的参数userid" + user.getUserid());
					System.out.println("获取es库对应文件夹claid" + claid);

					Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo, claid,
							node);
					
					if("330122000".equals(node)){
						dataEntryResource.insertCompanyPatentInfo(organizationInfo, node);
						dataEntryResource.insertCompanyKunitakainfo(organizationInfo, node);
						dataEntryResource.insertCompanyProvincialEmphasis(organizationInfo, node);
						dataEntryResource.insertCompanyProvincial(organizationInfo, node);
						dataEntryResource.insertCompanyProvincialHighandnew(organizationInfo, node);
						dataEntryResource.insertCompanyProvincialScienceSmall(organizationInfo, node);
						dataEntryResource.insertCompanyEyas(organizationInfo, node);
						dataEntryResource.insertcompanymunicipalresearch(organizationInfo, node);
						dataEntryResource.isnertcompanyfeidi(organizationInfo, node);
						dataEntryResource.insertCompanyYearMultipleoptionsLk(organizationInfo, node);
					}

					ResDtLk resDtLk = new ResDtLk();
					resDtLk.setResid(resourcelibrary.getId());
					resDtLk.setConnid(0L);
					resDtLk.setCreator(connectioninfoModel.getCreator());
					resDtLk.setUpdater(connectioninfoModel.getUpdater());
					resDtLk.setLinkid(organizationInfo.getId());
					resDtLk.setLinkcode(orgtypeentry.getItemvalue());
					resDtLkMapper.insert(resDtLk);

					ResDtLk resDtLk2 = new ResDtLk();
					resDtLk2.setResid(resourcelibrary.getId());
					resDtLk2.setConnid(connectioninfoModel.getId());
					resDtLk2.setCreator(connectioninfoModel.getCreator());
					resDtLk2.setUpdater(connectioninfoModel.getUpdater());
					resDtLk2.setLinkid(connectioninfoModel.getId());
					resDtLk2.setLinkcode(conntypeentry.getItemvalue());
					resDtLkMapper.insert(resDtLk2);

				} else {

					ResDtLk resDtLk2 = new ResDtLk();
					resDtLk2.setResid(resid);
					resDtLk2.setConnid(connectioninfoModel.getId());
					resDtLk2.setCreator(connectioninfoModel.getCreator());
					resDtLk2.setUpdater(connectioninfoModel.getUpdater());
					resDtLk2.setLinkid(connectioninfoModel.getId());
					resDtLk2.setLinkcode(conntypeentry.getItemvalue());
					resDtLkMapper.insert(resDtLk2);

				}
			}
			
			SysPageNodeLk sysPageNodeLk = new SysPageNodeLk();
		    sysPageNodeLk.setPageid(Long.valueOf(connectioninfoModel.getTemplettype()));
		    sysPageNodeLk.setNode(node);
		    sysPageNodeLk.setIsenabled(1);
		    sysPageNodeLk.setFunid(connectioninfoModel.getTemplettype().longValue());
		    
		    sysPageNodeLk = pageNodeLkMapper.selectOne(sysPageNodeLk);
		    

            if (user.getUserid() != null) {
				if(null!=sysPageNodeLk){
					if(sysPageNodeLk.getFunid() == 1){
						//完善企业基本信息
						pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2646,0);
					}else{
						//新增或更新企业信息
						pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2647,0);
					}
				}else{
					pushIntegralService.addPushIntegralBynormal(user.getUserid(), 2647,0);
				}
            }
			

			Typeentry typeentry = commonServiceImpl.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, connectioninfoModel.getTablename());
			SysMessage sysMessage=new SysMessage();
			int type = 0;
			if (connectioninfoModel.getTemplettype() != null) {
				if(connectioninfoModel.getTemplettype() != 0) {
					SysPage sp = sysPageMapper.selectById(connectioninfoModel.getTemplettype());
					if(sp != null) {
						int funid = sp.getFunid();
						if(funid == 1) {//完善信息
							type = 2646;
						}else if(funid == 2) {//新增信息
							type = 2647;
						}
					}
				}
			}

			sysMessage.setType(type);
			sysMessage.setModuleType(typeentry.getItemvalue());
			sysMessage.setApplyinfo("");
			sysMessage.setTargetname("");
			sysMessage.setTargetid(connectioninfoModel.getId());
			long reciverid = 0;

			//获取信息创建人
			connectioninfoMapper.getOrgCreatorByConnid(connectioninfoModel.getId());
			if (connectioninfoModel.getCreator() != null) {
				// 设置权限
				Map<String, Object> map = commonService.getObjectDefalutAuthority(connectioninfoModel.getTablename(),
						connectioninfoModel.getCreator());
				connectioninfoModel.setMap(map);
				commonService.insertAuthority(connectioninfoModel);
			}
			//条目数据标签插入--------------------------------------------------------
			Long orgType = connectioninfoModel.getOrganizationInfo().getOrgtype();
			//企业类型ID:10104
			if(orgType != null && orgType == 10104){
				insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), String.valueOf(connectioninfoModel.getCategoryid() == null? "0":connectioninfoModel.getCategoryid()), connectioninfoModel.getIshigh() == null ? "0" : String.valueOf(connectioninfoModel.getIshigh()));
			}
			//学校类型ID:10105
			if(orgType != null && orgType == 10105){
				insertLabelForConn(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), String.valueOf(connectioninfoModel.getOrggradecode() == null? "0":connectioninfoModel.getOrggradecode()));
			}
			//企业标签
			insertLabelForConn(Long.valueOf(node), connectioninfoModel.getPagecode(), connectioninfoModel.getId(), connectioninfoModel.getCompanyplabelname());
			//能力描述内容标签
			insertResContentLabel(Long.valueOf(node), connectioninfoModel.getId(), connectioninfoModel.getOrgcontent());
			
		} else {
			log.info("修改对接信息...connectioninfoModel.getId() == null || connectioninfoModel.getId() == 0 else else else...");
			connectioninfoModel.setUpdatetime(new Date());

			log.info("getOrgType:{}", connectioninfoModel.getOrganizationInfo().getOrgtype());
			if (connectioninfoModel.getOrganizationInfo().getOrgtype() == 10104) {
				log.info("企业...");
				updateIntelligentLabel(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), String.valueOf(connectioninfoModel.getCategoryid()), connectioninfoModel.getIshigh() == null ? "0" : String.valueOf(connectioninfoModel.getIshigh()), connectioninfoModel.getCompanyplabelname() == null ? "0" : connectioninfoModel.getCompanyplabelname());
			}

			if (connectioninfoModel.getOrganizationInfo().getOrgtype() == 10105) {
				log.info("高校...");
				updateIntelligentLabel(Long.valueOf(node), Integer.valueOf(String.valueOf(connectioninfoModel.getPagecode())), Integer.valueOf(String.valueOf(connectioninfoModel.getId())), connectioninfoModel.getOrggradecode() == null ? "0" : String.valueOf(connectioninfoModel.getOrggradecode()), connectioninfoModel.getCompanyplabelname() == null ? "0" : connectioninfoModel.getCompanyplabelname());
			}
			
			//企业标签
			updateUserDefinedLabel(Long.valueOf(node), connectioninfoModel.getPagecode(), connectioninfoModel.getId(), new String[]{connectioninfoModel.getCompanyplabelname()});

			//能力描述内容标签
			log.info("connectioninfoModel.getOrgcontent():{}", connectioninfoModel.getOrgcontent());
			updateContentLabel(Long.valueOf(node), connectioninfoModel.getPagecode(), connectioninfoModel.getId(), connectioninfoModel.getOrgcontent());

			log.info("IS_RESOURCE_ADD_FLAG:{}", Util.IS_RESOURCE_ADD_FLAG);
			if (Util.IS_RESOURCE_ADD_FLAG) {
				// 添加入资源库
				connectioninfoModel.setIsresourcelibrarydata(1);
			}
			
			//指定字段 是否为 采集数据登记 
			log.info("pagetitle:{}", pagetitle);
			if("新增企业信息".equals(pagetitle) || "完善企业信息".equals(pagetitle) ||"编辑走访".equals(pagetitle)) {
				log.info("新增企业信息 || 完善企业信息。");
				 connectioninfoModel.setBy1(0);
				//更新基本信息
				OrganizationInfo organizationInfo = connectioninfoModel.getOrganizationInfo();
				log.info("organizationInfo:{}", JSON.toJSONString(organizationInfo));

				log.info("getCreator:{}", organizationInfo.getCreator());
				if(organizationInfo.getCreator() == null || organizationInfo.getCreator() == 0) {
					organizationInfo.setCreator(connectioninfoModel.getUserModel().getUserid());
				}
				organizationInfoMapper.updateById(organizationInfo);
				log.info("update after organizationInfo:{}", JSON.toJSONString(organizationInfo));
				//修改资源库
				Resourcelibrary resourcelibrary = dataEntryResource.transferToResourceLibrary(organizationInfo, node);
				log.info("resourcelibrary id:{}", resourcelibrary.getId());
				log.info("transferToResourceLibrary:{}", JSON.toJSONString(resourcelibrary));

				// 编辑走访时，沿用标题相同的已有资源的id
				if("编辑走访".equals(pagetitle)) {
					log.info("编辑走访编辑走访编辑走访编辑走访。");
					Resourcelibrary selResourcelibrary = resourcelibraryMapper.getResourceByTitle(connectioninfoModel.getTitle(), organizationInfo.getId());
					log.info("selResourcelibrary content:{}", null != selResourcelibrary ? selResourcelibrary.getContent() : null);
					if( null != selResourcelibrary) {
						resourcelibrary.setId(selResourcelibrary.getId());
						resourcelibrary.setSnowflakeid(selResourcelibrary.getSnowflakeid());
					}
				}
				log.info("resourcelibrary content:{}", resourcelibrary.getContent());
				log.info("change resourcelibrary id:{},snowflakid:{}", resourcelibrary.getId(), resourcelibrary.getSnowflakeid());
				resourcelibraryMapper.updateById(resourcelibrary);
				log.info("resourcelibrary after update content:{}", resourcelibrary.getContent());
			    String claid = getClaid(node, connectioninfoModel.getUserModel().getUserid());
				log.info("claid:{}", claid);

				log.info("to del snowflakeid:{}", resourcelibrary.getSnowflakeid());
				searchService.delete(resourcelibrary.getSnowflakeid());
				log.info("insertEs claid:{},node:{}", claid, node);
				// 更新ES
				log.info("insertES start...");
				dataEntryResource.insertES(resourcelibrary,claid,node);
				log.info("insertES end...");
			}

			log.info("connectioninfoModel updateById start:{}", JSON.toJSONString(connectioninfoModel));
			if(null == connectioninfoModel.getOrgcontent()) {
				log.info("简介 null...");
				connectioninfoModel.setOrgcontent("");
				log.info("connectioninfoModel id1：{}", connectioninfoModel.getId());
			}
			if(null == connectioninfoModel.getRemark()) {
				connectioninfoModel.setRemark("");
				log.info("connectioninfoModel remark：{}", connectioninfoModel.getRemark());
			}

			log.info("connectioninfoModel id2：{}", connectioninfoModel.getId());
			log.info("connectioninfoModel orgcontent2：{}", connectioninfoModel.getOrgcontent());
			log.info("编辑接口会删除数据bug:{}", connectioninfoModel.getId());
			connectioninfoMapper.updateById(connectioninfoModel);
			log.info("connectioninfoModel updateById end:{}", JSON.toJSONString(connectioninfoModel));
			
			
			// 修改图片

			log.info("images:{}", JSON.toJSONString(connectioninfoModel.getImages()));
			if(connectioninfoModel.getImages()!=null && !connectioninfoModel.getImages().equals("")) {

				log.info("getImages is not null...start upsertSystemPicture");
				upsertSystemPicture(connectioninfoModel.getImages(),connectioninfoModel.getTablename(),connectioninfoModel.getUserModel().getUserid(),connectioninfoModel.getId());
				log.info("getImages is not null...end upsertSystemPicture");
			}
			
		}
		
		//表格通用导入程序
		log.info("Util.IS_COMMON_IMPORT_PROGRAM:{}", Util.IS_COMMON_IMPORT_PROGRAM);
		if(Util.IS_COMMON_IMPORT_PROGRAM) {
			log.info("Util.IS_COMMON_IMPORT_PROGRAM if...表格通用导入程序，修改企业基本信息时，对机构表以及资源库相关数据执行更新操作");
			//表格通用导入程序，修改企业基本信息时，对机构表以及资源库相关数据执行更新操作
			updateCommonImportProgram(connectioninfoModel, node);
		}

		//武进联盟库添加功能
		log.info("getTemplettype:{}", connectioninfoModel.getTemplettype());
		if(connectioninfoModel.getTemplettype() == 18) {
			log.info("武进联盟库添加功能...");
			setTemplettype18(connectioninfoModel, node);
		}
		
		//武进导师库
		if(connectioninfoModel.getTemplettype() == 20) {
			log.info("武进导师库添加功能...");
			setTemplettype20(connectioninfoModel, node);
		}
		log.info("return connectioninfoModel:{}", connectioninfoModel.getOrgcontent());
		return connectioninfoModel;
	}

}
