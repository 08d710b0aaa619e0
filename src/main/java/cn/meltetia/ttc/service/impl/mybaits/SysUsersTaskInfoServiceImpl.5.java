package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.OrgStatsCodeMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.dao.PolicySettingMapper;
import cn.meltetia.ttc.dao.SysMessageMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TechnicalContractMapper;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.PolicySetting;
import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.organization.OrgNamePathModel;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper, SysUsersTaskInfo> implements ISysUsersTaskInfoService {

	@Autowired
	private SysUsersTaskInfoMapper sysUsersTaskInfoMapper;
	@Autowired
	private SystemPictureMapper systemPictureMapper;
	@Autowired
	private OrganizationInfoMapper organizationInfoMapper;
	@Autowired
	private DemandRewardMapper demandRewardMapper;
	@Autowired
	private SysUsersInfoMapper sysUsersInfoMapper;
	@Autowired
	private SysMessageMapper sysMessageMapper;
	@Autowired
	private TechnicalContractMapper technicalContractMapper;
	@Autowired
	private PolicySettingMapper policySettingMapper;
	@Autowired
	private PolicyInfoMapper policyInfoMapper;
	@Autowired
	private OrgStatsCodeMapper orgStatsCodeMapper;
	@Autowired
	private OrgStatsDataMapper orgStatsDataMapper;
	/**
	 * 政策过程中奖励信息列表接口
	 */
	@Override
	public List<DemandReward> policyRewardList(long userid, long node) {
		List<DemandReward> demandRewardList = demandRewardMapper.selectList(new EntityWrapper<DemandReward>()
                .eq("node", node).eq("creator", userid)
                .orderBy("createtime", false));
		
		System.out.println("sel demandRewardList:"+ JSON.toJSONString(demandRewardList));
		demandRewardList.forEach(l -> {
			//判断经纪入账
			if(l.getRestype()==4801) {
				List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(new EntityWrapper<TechnicalContract>()
		                .eq("resid", l.getResid()).eq("creator", userid));
				if(CollectionUtils.isNotEmpty(technicalContractList)) {
				//by1上存经纪的到账金额，by2存奖补类型
					l.setBy1(String.valueOf(technicalContractList.get(0).getActualamountpaid()));
				}
			}
		});
		System.out.println("foreach demandRewardList:"+ JSON.toJSONString(demandRewardList));
		//奖励类型代号：经纪:broker，技术合同:technical，补贴:subsidy
		demandRewardList.forEach(l -> {
			System.out.println("l.resttype:"+l.getRestype());
			if(l.getRestype()==1) {
				l.setBy2("technical");
			}
			if(l.getRestype()==4801) {
				l.setBy2("broker");
			}
			if(l.getRestype()==2) {
				l.setBy2("subsidy");
			}
		});
		System.out.println("res : "+ JSON.toJSONString(demandRewardList));
		return demandRewardList;
	}
	@SuppressWarnings("unused")
	@Override
	public List<DemandReward> policyRewardHistoryList(long userid, long node,Integer restType,Integer demandType) {
		List<DemandReward> demandRewardList = selDemandRewardList(userid,node,restType,demandType);
		demandRewardList.forEach(l -> {
			//判断经纪入账
			if(l.getRestype()==4801) {
				List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(new EntityWrapper<TechnicalContract>()
		                .eq("resid", l.getResid()).eq("creator", userid));
				if(CollectionUtils.isNotEmpty(technicalContractList)) {
				//by1上存经纪的到账金额，by2存奖补类型(broker)
					l.setBy1(String.valueOf(technicalContractList.get(0).getActualamountpaid()));
				}
			}
		});
		System.out.println("foreach demandRewardList:"+ JSON.toJSONString(demandRewardList));
		//奖励类型代号：经纪:broker，技术合同:technical，补贴:subsidy，研究:research
		demandRewardList.forEach(l -> {
			System.out.println("l.resttype:"+l.getRestype());
			if(l.getRestype()==1) {
				l.setBy2("technical");
			}
			if(l.getRestype()==4801) {
				l.setBy2("broker");
			}
			if(l.getRestype()==2) {
				l.setBy2("subsidy");
			}
			if(l.getRestype()==1611726857) {
				l.setBy2("research");
			}
			OrganizationInfo organizationInfo = organizationInfoMapper.selectById(l.getOrgid());
			l.setOrgName(null!=organizationInfo?organizationInfo.getName():"");
		});
		System.out.println("res : "+ JSON.toJSONString(demandRewardList));
		return demandRewardList;
	}
	public List<DemandReward> selDemandRewardList(long userid,long node,Integer restType,Integer demandType) {
		System.out.println("获取申报记录及退回情况方法:userid:"+userid+",node:"+node+",restType:"+restType+",demandType:"+demandType);
		List<DemandReward> demandRewardList = new ArrayList<>();
		if(demandType==1111) {
			List<Integer> demandStatus = new ArrayList<>();
			demandStatus.add(0); 
			demandStatus.add(1);
			
			demandRewardList = demandRewardMapper.selectList(new EntityWrapper<DemandReward>()
					.eq("node", node).eq("creator", userid)
					.eq("restype", restType)
					.in("demandstatus", demandStatus)
	                .orderBy("createtime", false));
		}else {
			Integer demandstatus = restType==2?-1:-2;//补贴类型查状态-1，其他类型查状态-2
			Boolean flag = restType==2;
			System.err.println("restType:"+flag);
			System.err.println("demandstatus:"+demandstatus);
			demandRewardList = demandRewardMapper.selectList(new EntityWrapper<DemandReward>()
	                .eq("node", node).eq("creator", userid)
	                .eq("restype", restType)
	                .eq("demandstatus", demandstatus)
	                .orderBy("createtime", false));
		}
		
		
		System.out.println("sel demandRewardList:"+ JSON.toJSONString(demandRewardList));
		
		return demandRewardList;
	}
	
	
	
	/**
	 * 校验用户在该节点下是否有认证通过的对应申请类型
	 * @param permissionValue 2-申请类型4801，3-申请类型4804，其他返回false
	 * @param userId
	 * @param node
	 * @return
	 */
	@Override public boolean checkTaskDetailPermission(int  permissionValue, long userId, long node) {
			if(permissionValue==2){
				List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
						.eq("usercomefrom", node).eq("authenstatus", 5102)
						.eq("userid", userId)
						.eq("applytype", 4801));
				if(CollectionUtils.isNotEmpty(sysUsersInfoList)) {
					return true;
				}
				return false;
			}else
			if(permissionValue==3){
				List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
						.eq("usercomefrom", node).eq("authenstatus", 5102)
						.eq("userid", userId)
						.eq("applytype", 4804));
				if(CollectionUtils.isNotEmpty(sysUsersInfoList)) {
					return true;
				}
				return false;
			}
			return false;
	}

	@Override
	public boolean getPermissionCheck(long taskId, long userid, long serviceUserId, long node) {
		//判断是否存在该任务已通过的授权消息
				List<SysMessage> sysMessageList = sysMessageMapper.selectList(new EntityWrapper<SysMessage>()
						.eq("targetid", taskId).eq("result", 1)
						.eq("creator", userid).eq("reciverid", userid)
						.eq("by1", serviceUserId));
				if(CollectionUtils.isNotEmpty(sysMessageList)) {
					return true;
				}
				//判断该用户在该节点下是否有申请类型4805的记录
				List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
						.eq("usercomefrom", node).eq("applytype", 4805)
						.eq("userid", serviceUserId));
				if(CollectionUtils.isNotEmpty(sysUsersInfoList)) {
					return true;
				}
		return false;
	}

	@Override
	public List<TechnicalContract> getTechnical(long creator, long resid) {
		List<TechnicalContract> technicalContractList = technicalContractMapper.selectList(new EntityWrapper<TechnicalContract>()
				.eq("creator", creator).eq("resid", resid));
		return technicalContractList;
	}

	@Override
	public boolean isSameProjectExist(String projectName,long demandId,long node) {
		List<SysUsersTaskInfo> sysUsersTaskInfoList = new ArrayList<SysUsersTaskInfo>();
		//当前任务不包括在判断内
		if(demandId==-1) {
			 sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
					.eq("projectname", projectName).eq("node", node));
			if(sysUsersTaskInfoList.size()==0) {
				return false;
			}
		}else {
			 sysUsersTaskInfoList = sysUsersTaskInfoMapper.selectList(new EntityWrapper<SysUsersTaskInfo>()
					.eq("projectname", projectName).eq("node", node));
			if(sysUsersTaskInfoList.size()==0||(sysUsersTaskInfoList.size()==1&&sysUsersTaskInfoList.get(0).getId()==demandId)){
				return false;
			}
		}
		return true;
	}

	/**
	 * 补贴启动按钮，新增或更新政策设置信息
	 */
	@Override
	public void saveSetting(RequestModel requestModel) {		
		long policyid=requestModel.getPolicyid();
		String demandrewardtype=requestModel.getDemandrewardtype();
		Map<String,List<String>> dataMap=(Map<String,List<String>>)requestModel.getData();
		List<String> orgtypelist=dataMap.get("orgtypelist");
		List<String> subsidiestypelist=dataMap.get("subsidiestypelist");
		List<String> subsidiesratelist=dataMap.get("subsidiesratelist");
		//删除该政策原有设置
		policySettingMapper.delete(new EntityWrapper<PolicySetting>().eq("policyid", policyid));
		int value = 0;
		int orgtypeSize=orgtypelist.size();
		int subsidiestypeSize=subsidiestypelist.size();
		int subsidiesrateSize=subsidiesratelist.size();
		//循环次数取三个列表中最长的长度，缺少的项填空字符串
		if(orgtypeSize>subsidiestypeSize){
			if(orgtypeSize>subsidiesrateSize) {
				value = orgtypeSize;
			}else {
				value = subsidiesrateSize;
			}
		}else {
			if(subsidiestypeSize>subsidiesrateSize) {
				value = subsidiestypeSize;
			}else {
				value = subsidiesrateSize;
			}
		}
        for(int i=0;i<value;i++){
        	PolicySetting policySetting = new PolicySetting();
        	policySetting.setType(demandrewardtype);
        	try {
				policySetting.setOrgtype(orgtypelist.get(i));
			} catch (IndexOutOfBoundsException e) {
				policySetting.setOrgtype("");
			}
        	try {
        		policySetting.setSubsidy(subsidiestypelist.get(i));
			} catch (IndexOutOfBoundsException e) {
				policySetting.setSubsidy("");
			}
        	try {
        		policySetting.setSubsidyrate(subsidiesratelist.get(i));
			} catch (IndexOutOfBoundsException e) {
				policySetting.setSubsidyrate("");
			}
            policySetting.setPolicyid(policyid);
            policySettingMapper.insert(policySetting);
        }
		
	}

	/**获取奖补类别列表
	 */
	@Override
	public List<PolicyInfo> getPayCashList(){
		List<PolicyInfo> policyInfoList=policyInfoMapper.selectList(new EntityWrapper<PolicyInfo>());	    	
    	System.out.println("获取奖补类别接口："+ JSON.toJSONString(policyInfoList));
    	
		return policyInfoList;
	}
	/**
	 * 获取技术合同图片
	 */
	@Override
	public List<SystemPicture> getTechnicalContractList(Long technicalcontractid) {
		List<SystemPicture> pictureList = systemPictureMapper.selectList(new EntityWrapper<SystemPicture>()
				.eq("infoid",technicalcontractid).eq("moduleid",30133)
                .eq("isenabled",1));
		return pictureList;
	}

	/**
	 * 获取补贴政策启动设置信息
	 */
	@Override
	public List<PolicySetting> getSettingList(Long id) {
		List<PolicySetting> settingList = policySettingMapper.selectList(new EntityWrapper<PolicySetting>()
				.eq("policyid", id));
		return settingList;
	}
	
	@Override
	public List<OrgNamePathModel> sendAnalysisToDB(RequestModel requestModel) {
	    int flag=0;		
		List<OrgNamePathModel> orgNameList=new ArrayList<>();
		List dataList = (List) requestModel.getData();
    	Map<String, Object> map = (Map<String, Object>) dataList.get(0);
    	List<Map<String,String>> imageSaveList=(List<Map<String,String>>) map.get("imageSaveList");
    	List<OrganizationInfo> orgList=new ArrayList<OrganizationInfo>();
    	for(Map imageMap:imageSaveList){
    	Workbook workbook = null;
        InputStream input = null;
        long orgid=0;
        String imagePath = String.valueOf(imageMap.get("sourceName"));
		if(StringUtils.isBlank(imagePath)||"null".equals(imagePath)) {
			imagePath = String.valueOf(imageMap.get("photoName"));
		}
		if(StringUtils.isBlank(imagePath)||"null".equals(imagePath)) {
			imagePath = String.valueOf(imageMap.get("originalName"));
		}
		String path = requestModel.getPath() + imagePath;
		if (StringUtils.isNotBlank(imagePath)&&!"null".equals(imagePath)) {
    	try {
    		URL url = new URL(path);
    		input=  new BufferedInputStream(url.openStream());
            workbook = new HSSFWorkbook(new POIFSFileSystem(input));
        }
        catch (Exception e) {
            throw new RuntimeException("季报导入加载文件出错");
        }
    	    Cell cell = null;
            // 得到一共有多少个标签页
            int num = workbook.getNumberOfSheets();
            int indexvalue=0;//标题从第几行开始
            int indexvalueLength=0;//标题一行有几列
            String orgName = "";
            Date date=new Date();//取时间
            SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd");
            String year = format1.format(date).substring(0,4); 
            int columncount = 0;//设置合并列默认为0列
            //循环遍历出标题
            for(int i = 0; i < num; i++) {
                Sheet st1 = workbook.getSheetAt(i);
                for (int j = 1; j < st1.getPhysicalNumberOfRows()-1; j++) {
                	if (st1.getRow(j).getCell(0).getStringCellValue().contains("单位")) {
                		columncount = getMergeColumNum(st1.getRow(j).getCell(0),st1);//合并的列数
                        String[] splitArr = st1.getRow(j).getCell(0).getStringCellValue().split("\\s+");
                        String orgCode = splitArr[0].split(":")[1];   
                        orgList = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>()
                                .eq("orgcode", orgCode));
                        if (orgList.size() == 0) {
                        	orgList = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>()
                                    .eq("taxcode", orgCode));
                        }
                	}
                	if(st1.getRow(j).getCell(columncount)!=null&&st1.getRow(j).getCell(columncount).getStringCellValue().contains("年")) {
                		//获取年
                		year = st1.getRow(j).getCell(columncount).getStringCellValue().substring(0,4);
                	}
                	if(st1.getRow(j).getCell(0).getStringCellValue().equals("指标名称")) {
                		indexvalue = j;
                		indexvalueLength = st1.getRow(j).getPhysicalNumberOfCells()-1;
                		  break;
                	}
                }
            }
            //循环解析数据行
            for(int i = 0; i < num; i++) {            	
                Sheet st1 = workbook.getSheetAt(i);
                for (int numpl = indexvalue; numpl < st1.getPhysicalNumberOfRows()-1; numpl++) {
                    List<OrgStatsCode> codeList = orgStatsCodeMapper.selectList(new EntityWrapper<OrgStatsCode>()
                            .eq("dataname", st1.getRow(numpl).getCell(0).getStringCellValue().trim()).eq("node", requestModel.getNode())
                            .eq("type", 1));
                    //如果统计指标中存在则开始解析行数据存入
                    if (codeList.size() != 0) {
                    	//循环解析列数据
                        for (int k = 0; k <= indexvalueLength; k++) {
                        	cell = st1.getRow(indexvalue).getCell(k);
                            //解析时间包含数字，则该数据整行有效
                        	boolean matches=HasDigit(cell.getStringCellValue());
                        	if(matches){
                        		OrgStatsData data = new OrgStatsData();
                                if (orgList.size() != 0) {
                                orgid = orgList.get(0).getId();
                                orgName = orgList.get(0).getName();
                                //数据装载并插入
                              	data.setNodeid(requestModel.getNode());
                              	data.setLinktype(-1);
                              	data.setConnid(-1L);
                                data.setOrgid(orgList.get(0).getId());
                                data.setDataparmcode(codeList.get(0).getDatacode());
                                Double value = 0.0;
                                try {
                                    value = st1.getRow(numpl).getCell(k).getNumericCellValue();
                				} catch (Exception e) {
                					data.setDatavalue(0.0);
                				}
                                data.setDatavalue(value);
                                if (cell.getStringCellValue().contains("去年")) {
                                    data.setDatatimeyear(String.valueOf(Integer.valueOf(year)-1));
                                    String dataTimeMonth=cell.getStringCellValue().replace("去年", "");
                                    data.setDatatimemonth(dataTimeMonth);
                                } else {
                                    data.setDatatimeyear(year);
                                    data.setDatatimemonth(cell.getStringCellValue());
                                }
                                List<OrgStatsData> orgStatsDataList = orgStatsDataMapper.selectList(new EntityWrapper<OrgStatsData>().eq("nodeid", data.getNodeid()).eq("orgid", data.getOrgid())
                                        .eq("dataparmcode", data.getDataparmcode())
                                        .eq("datatimeyear", data.getDatatimeyear())
                                        .eq("datatimemonth", data.getDatatimemonth())
                                        .eq("datastate", 0));
                                boolean updateOrgDataFlag = false;
                                if (orgStatsDataList.size() != 0) {
                                	for(OrgStatsData orgData:orgStatsDataList) {
                                		if(!orgData.getDatavalue().equals(value)) {
                                			updateOrgDataFlag = true;
                                			break;
                                		}
                                	}
                                	if(updateOrgDataFlag) {
                                		orgStatsDataList.forEach(l -> {
                                    		l.setDatastate(-1);
                                    		orgStatsDataMapper.updateById(l);
                                    	});
                                    	
                                    	orgStatsDataMapper.insert(data);
                                	}
                                } else {
                                    orgStatsDataMapper.insert(data);
                                }
                                  }
								}
                        }
                    }
                    }
                }
                OrgNamePathModel orgNamePathModel=new OrgNamePathModel();
                orgNamePathModel.setOrgid(orgid);
                orgNamePathModel.setOrgName(orgName);
                orgNamePathModel.setOrgPath(path);
				orgNameList.add(flag++, orgNamePathModel);
		}
    	}
            return orgNameList;
	}
	/**
	 * 获取单元格所在合并区域的列数，不在合并区域内时返回1
	 */
    public int getMergeColumNum(Cell cell,Sheet sheet){
        int mergeSize = 1;
        List<CellRangeAddress> mergedRegions = sheet.getMergedRegions();
        for(CellRangeAddress cellRangeAddress : mergedRegions){
            // 若上述单元格在合并单元格内
            if(cellRangeAddress.isInRange(cell)){
                // 返回合并单元格数量
                mergeSize = (cellRangeAddress.getLastColumn() - cellRangeAddress.getFirstColumn() + 1);
                break;
            }
        }
        return mergeSize;
    }
    /**
     * 判断字符串是否包含数字
     * @param content
     * @return
     */
    public boolean HasDigit(String content) {
    	  boolean flag = false;
    	  Pattern p = Pattern.compile(".*\\d+.*");
    	  Matcher m = p.matcher(content);
    	  if (m.matches())
    	   flag = true;
    	  return flag;
    	 }

	@Override
	public List<OrgStatsCode> getAnalysisIndex(Long node) {
		List<OrgStatsCode> codeList = orgStatsCodeMapper.selectList(new EntityWrapper<OrgStatsCode>()
				.eq("node", node).eq("type", 1));
		return codeList;
	}

	@Override
	public List<String> getAnalysisTime(Long node,Long year, List<String> dataparmcodeList) {
		List<String> timeList = orgStatsDataMapper.getAnalysisTimeList(node,year, dataparmcodeList);
		return timeList;
	}

	@Override
	public List<String> getAnalysisYear(Long node,List<String> dataparmcodeList) {
		List<String> timeList = orgStatsDataMapper.getAnalysisYear(node,dataparmcodeList);
		return timeList;
	}
	
}
