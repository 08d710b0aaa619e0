/*
 * Backs the data-tools screens with independent request-level operations over injected
 * MyBatis-Plus mappers and two services, holding no state of its own between calls. It lists the
 * data-entry creators and connection records of a resource library, answers organization-existence
 * checks through a ResultModel message, and saves a technical union from a positional list. It
 * also lists report years and months, lists or pages reward records, loads contract or
 * research-cost details, and writes a cooperation report into an Excel workbook. Several methods
 * enrich each record by looking up its OrganizationInfo by id and copying the name.
 * getResearchDetailsById reuses getTechContractByContractid, and getCooperateOrResearchList reuses
 * selDemandRewardByStatus for its total count.
 */
package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.ResearchCostMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.dao.TechnicalContractMapper;
import cn.meltetia.ttc.dao.TechnicalUnionMapper;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.DemandReward;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.entity.ResearchCost;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.entity.TechnicalContract;
import cn.meltetia.ttc.entity.TechnicalUnion;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.datatools.dataentry.DataEntryListModel;
import cn.meltetia.ttc.model.datatools.reportform.reportDataModel;
import cn.meltetia.ttc.model.researchcost.CheckParam;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.IDataEntryService;
import cn.meltetia.ttc.service.impl.common.CommonServiceImpl;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  数据录入服务实现类
 * </p>
 */
@Service
public class DataEntryServiceImpl implements IDataEntryService {

    @Autowired
    private ResDtLkMapper resDtLkMapper;

    @Autowired
    private UserServiceImpl userService;

    @Autowired
    private CommonServiceImpl commonService;

    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private SystemPictureMapper systemPictureMapper;

    @Autowired
    private TechnicalUnionMapper technicalUnionMapper;

    @Autowired
    private OrgStatsDataMapper orgStatsDataMapper;

    @Autowired
    private DemandRewardMapper demandRewardMapper;

    @Autowired
    private TechnicalContractMapper technicalContractMapper;

    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;

    @Autowired
    private ResearchCostMapper researchCostMapper;

    @Override
    public int dateEntry(Object t) {
        return 0;
    }

    @Override
    public List<Object> getDateEntry() {
        return null;
    }

    /**
     * Returns a model whose user list holds the base info of each creator who has enabled links
     * with a non-zero connid to the resource. The list is left unset when the mapper returns null.
     */
    public DataEntryListModel getAll(long resourceid){
        DataEntryListModel dataEntryListModel = new DataEntryListModel();
        // 1 首先获取资源库对应的用户
        List<String> desccolumns = new ArrayList<>();
        desccolumns.add("createtime");
        // Grouping by creator yields one link row per creator, so each user appears once, ordered
        // by createtime descending.
        List<ResDtLk> resDtLkList = resDtLkMapper.selectList(new EntityWrapper().eq("resid",resourceid).eq("isenabled",1).ne("connid", 0).groupBy("creator").orderDesc(desccolumns));
        if(resDtLkList!=null){
            List<UserModel> userlist = new ArrayList<>();
            resDtLkList.forEach(r->{
                // The user model is added as returned, so a creator without base info contributes
                // whatever getUserBaseInfo gives for that id.
                UserModel user = userService.getUserBaseInfo(r.getCreator());
                userlist.add(user);
            });
            dataEntryListModel.setUserlist(userlist);
        }
        return dataEntryListModel;
    }

    /**
     * Builds one ConnectioninfoModel per enabled link of the resource whose connection still
     * exists. Each model is filled from the Connectioninfo and carries its creator's user model,
     * newest connection time first.
     */
    public List<ConnectioninfoModel> getDataentryDetail(long resourceid,long userid){
        //1 先根据资源库id获取到所有对应的数据录入列表
        List<ConnectioninfoModel> connectioninfoModelList = new ArrayList<>();
        ConnectioninfoModel conn = new ConnectioninfoModel();
        commonService.getTypeEntryByTypeNameAndTcname(Constant.TYPEENTRY_REMARK_TABLECODE, conn.getTablename());
        List<String> desccolumns = new ArrayList<>();
        desccolumns.add("createtime");
        List<ResDtLk> resDtLkList = resDtLkMapper.selectList(new EntityWrapper().eq("resid",resourceid).eq("isenabled",1).ne("connid", 0).orderDesc(desccolumns));
        if (resDtLkList!= null){
            //2 根据获取到的数据录入列表，获取到录入列表里面所有协助表的数据
            resDtLkList.forEach(r->{
                Connectioninfo connectioninfo = connectioninfoMapper.getConnectionByConnid(r.getConnid());
                ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
                // Links whose connid no longer resolves to a connection are skipped rather than
                // added as empty models.
                if(connectioninfo != null) {
                    Util.fatherToChild(connectioninfo, connectioninfoModel);
                    UserModel userModel = userService.getUserBaseInfo(connectioninfoModel.getCreator());
                    connectioninfoModel.setUserModel(userModel);
                    connectioninfoModelList.add(connectioninfoModel);
                }
            });
        }
        // The final order comes from this sort, not from the createtime order of the query, and a
        // null conntime would make Comparator.comparing throw.
        connectioninfoModelList.sort(Comparator.comparing(Connectioninfo :: getConntime).reversed());
        return connectioninfoModelList;
    }

    /**
     * Reports the outcome only through resultModel's message, which is either "exists" or "does
     * not exist" for an organization with this name under the node. Callers must read the message
     * rather than a return value.
     */
    public void judgeOrgIsExist(ResultModel resultModel,String orgName,String node){
        List<OrganizationInfo> organizationInfoList = organizationInfoMapper.getOrgListByNode(orgName,node);
        if(CollectionUtils.isNotEmpty(organizationInfoList)){
            resultModel.setMessage("已存在该企业");
        }else {
            resultModel.setMessage("该企业不存在");
        }
    }

    /**
     * Same message contract as judgeOrgIsExist, but the match is on a resource library entry whose
     * title equals the name and whose comefrom equals the node.
     */
    public void judgeOrgExistResource(ResultModel resultModel,String orgName,String node){
        List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper().eq("title", orgName).eq("comefrom", node));
        if(CollectionUtils.isNotEmpty(resourcelibraryList)){
            resultModel.setMessage("已存在该企业");
        }else {
            resultModel.setMessage("该企业不存在");
        }
    }
    /**
     * 功能：判断对象除judgeName属性外，是否属性全为空
     * @param object
     * @param judgeName
     * @return 返回值全为空为true，反之，为false
     */
    public boolean judgeObjectNull(Object object,String judgeName){
        boolean isObejctNullFlag = true;
        OrganizationInfo organizationInfo = new OrganizationInfo();
        // Only an OrganizationInfo is inspected. Any other object, including null, is replaced by
        // a freshly constructed OrganizationInfo, so the result then depends on that instance's
        // field defaults.
        if(object instanceof OrganizationInfo) {
            organizationInfo = (OrganizationInfo) object;
        }
        if (organizationInfo != null) {
            try {
                // Only fields declared on the runtime class are checked; inherited fields are not
                // visited.
                for(Field field:organizationInfo.getClass().getDeclaredFields()){
                    field.setAccessible(true); // 为私有属性设置访问权
                    if(!judgeName.equals(field.getName())){
                        // 判断属性值是否非空
                        if(field.get(organizationInfo) != null && StringUtils.isNotBlank(String.valueOf(field.get(organizationInfo))) && !"".equals(String.valueOf(field.get(organizationInfo)))){
                            isObejctNullFlag = false;
                            break;
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return isObejctNullFlag;
    }

    public List<SystemPicture>  getContractPhoto(Long contractid){
        // The fixed moduleid narrows the pictures to one module. An empty result is replaced by a
        // new empty list, so callers never get null.
        List<SystemPicture> systemPictureList = systemPictureMapper.selectList(new EntityWrapper().eq("infoid", contractid).eq("moduleid", 30133));
        if(CollectionUtils.isNotEmpty(systemPictureList)){
            return systemPictureList;
        }
        return new ArrayList<SystemPicture>();
    }
    /**
     * Expects data to be a list in this order: 0 union name, 1 content, 2 lead organization name,
     * 3 phone, 4 comma-separated deputy organization names. Data that is not a List is ignored,
     * and a shorter list throws IndexOutOfBoundsException.
     */
    public void saveUnion(RequestModel requestModel){
        Object data = requestModel.getData();
        if (data instanceof List<?>){ //data为list集合
            List list = (ArrayList)data;
            TechnicalUnion technicalUnion = new TechnicalUnion();
            technicalUnion.setName(String.valueOf(list.get(0)));
            technicalUnion.setContent(String.valueOf(list.get(1)));
            String orgName = String.valueOf(list.get(2));
            List<OrganizationInfo> organizationInfoList =  organizationInfoMapper.getOrgListByNode(orgName,"320412000");
            OrganizationInfo organizationInfo = new OrganizationInfo();
            // A missing lead organization is inserted with only its name set. getId() is read
            // right after insert, so the mapper must write the generated key back onto the entity.
            if(CollectionUtils.isEmpty(organizationInfoList)){
                organizationInfo.setName(orgName);
                organizationInfoMapper.insert(organizationInfo);
            }else {
                organizationInfo = organizationInfoList.get(0);
            }

            technicalUnion.setOrg(organizationInfo.getId());
            String viceOrgName = String.valueOf(list.get(4));
            String viceOrgId = "";
            // Each deputy name is resolved or inserted the same way, and its id is appended with a
            // trailing comma. For example, "A,B" with ids 5 and 7 yields "5,7,".
            String[] viceorgNameArr = viceOrgName.split(",");
            for (String str: viceorgNameArr){
                List<OrganizationInfo> viceorgList =  organizationInfoMapper.getOrgListByNode(str,"320412000");
                OrganizationInfo org = new OrganizationInfo();
                if(CollectionUtils.isEmpty(viceorgList)){
                    org.setName(str);
                    organizationInfoMapper.insert(org);
                    viceOrgId += org.getId() + ",";
                }else {
                    viceOrgId += viceorgList.get(0).getId() + ",";
                }
            }
            technicalUnion.setViceorg(viceOrgId);
            technicalUnion.setTel(String.valueOf(list.get(3)));
            // The wrapper carries no conditions, so every existing technical union row is deleted
            // first, and the table ends up holding only the record inserted next.
            technicalUnionMapper.delete(new EntityWrapper());
            technicalUnionMapper.insert(technicalUnion);
        }
    }

    /**
     * Returns the first connection whose title matches exactly, or an empty Connectioninfo instead
     * of null when none match.
     */
    public Connectioninfo getConnId(String title){
        List<Connectioninfo> connectioninfoList = connectioninfoMapper.selectList(new EntityWrapper().eq("title",title));
        if(CollectionUtils.isNotEmpty(connectioninfoList)){
            return connectioninfoList.get(0);
        }
        return new Connectioninfo();
    }

    public List<reportDataModel> getMonthReportList(long oid, String year,String month,long node){
        List<reportDataModel> tongluMonthReportList = new ArrayList<reportDataModel>();
        // A month of "-1" means the whole year and is passed to the mapper as an empty month.
        if("-1".equals(month)){
            tongluMonthReportList = orgStatsDataMapper.getTongluMonthReportList(oid,year, "", node);
        }else {
            tongluMonthReportList = orgStatsDataMapper.getTongluMonthReportList(oid,year, month, node);
        }
        return tongluMonthReportList;
    }

    /**
     * Returns the distinct month values of the organization's active stats rows for the year,
     * leaving out any whose month text contains "累计" (cumulative).
     */
    public List<String> getReportMonthList(long oid,String year, long node){
        Set<String> months = new HashSet<>();
        List<OrgStatsData> orgStatsDataList = orgStatsDataMapper.selectList(new EntityWrapper().eq("orgid",oid).eq("nodeid",node).eq("datatimeyear", year).eq("datastate", 0));
        List<OrgStatsData> dataList = orgStatsDataList.stream().filter(OrgStatsData -> !OrgStatsData.getDatatimemonth().contains("累计")).collect(Collectors.toList());
        // 对集合排序，让月份倒序
        List<String> list=dataList.stream().map(u->u.getDatatimemonth()).distinct().collect(Collectors.toList());
        // Strings are sorted in descending lexicographic order, so values of different lengths do
        // not fall into numeric order. The loop below then moves the run starting at the first
        // 3-character value to the front.
        list.sort((d1,d2)-> -d1.compareTo(d2));
        // 查找第一个长度为3的月份的下标
        int value = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).length() == 3) {
                value = i;
                break;
            }
        }
        // 若存在，则将从该下标开始的尾部元素依次移到头部
        if (value != -1) {
            int index = 0;
            for (int i = value; i < list.size(); i++) {
                list.add(index++, list.get(i));
                list.remove(i + 1);
            }
        }
        return list;
    }

    /**
     * Collects the distinct years of the organization's active stats rows, excluding datatype 2,
     * and returns them in descending string order. When flag is true, only rows whose
     * datatimemonth is empty count.
     */
    public List<String> getReportYearList(long oid,long node,boolean flag){
        Set<String> yearSet = new HashSet<>();
        List<String> yearList = new ArrayList<>();
        List<OrgStatsData> orgStatsDataList = new ArrayList<>();
        if(!flag){
            // In MyBatis-Plus, an eq whose first argument is false adds no condition, so the
            // linktype and connid clauses do not filter here.
            orgStatsDataList = orgStatsDataMapper.selectList(new EntityWrapper()
                    .eq("orgid",oid).eq("nodeid",node).notIn("datatype",2)
                    .eq("datastate", 0).eq(false,"linktype",-1).eq(false,"connid",-1));
            orgStatsDataList.forEach(l->{
                yearSet.add(l.getDatatimeyear());
            });
        }else {
            // The orderBy has no effect on the result, because the years pass through a HashSet
            // and are re-sorted below.
            orgStatsDataList = orgStatsDataMapper.selectList(new EntityWrapper()
                    .eq("orgid",oid).eq("nodeid",node).notIn("datatype",2).eq("datatimemonth","")
                    .eq("datastate", 0).eq(false,"linktype",-1).eq(false,"connid",-1).orderBy("datatimemonth",true));
            orgStatsDataList.forEach(l->{
                yearSet.add(l.getDatatimeyear());
            });
        }
        yearSet.forEach(s->{
            yearList.add(s);
        });
        // 倒序
        Collections.sort(yearList, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return -s1.compareTo(s2);
            }
        });
        return yearList;
    }

    /**
     * Lists the node's rewards with restype 2, newest first. Each reward whose orgid resolves to
     * an organization gets its orgName filled, at one extra query per row.
     */
    public List<DemandReward> getCooperateList(long node){
        // 先获取合作的list
        List<DemandReward> rewardList = demandRewardMapper.selectList(new EntityWrapper().eq("node", node).eq("restype",2).orderBy("createtime",false));
        // 根据orgid获取企业
        rewardList.forEach(l->{
            OrganizationInfo org = organizationInfoMapper.selectById(l.getOrgid());
            if(org != null){
                l.setOrgName(org.getName());
            }
        });
        return rewardList;
    }

    /**
     * Filters by the node, the restype and every status in the demandStatus collection. Passing
     * true to in always applies the status clause.
     */
    public List<DemandReward> selDemandRewardByStatus(CheckParam checkParam){
        List<DemandReward> selRewardList = demandRewardMapper.selectList(new EntityWrapper().eq("node", checkParam.getNodeId()).
                eq("restype",checkParam.getRestType()).in(true,"demandstatus",checkParam.getDemandStatus()).
                orderBy("createtime", false));
        return selRewardList;
    }

    /**
     * Returns the rewards matching checkParam, either as one page or in full, each with orgName
     * filled where possible and by1 set to the requesting user id. otherObj carries a fixed list
     * of three authority codes.
     */
    public ResultModel getCooperateOrResearchList(CheckParam checkParam){
        ResultModel resultModel = new ResultModel();
        List<DemandReward> rewardList = new ArrayList<>();
        PageModel pageModel = new PageModel();
        // pageNum serves as both the start index and the current page. The Page below is built
        // from it and from PageModel's page size.
        pageModel.setStartIndex(checkParam.getPageNum());
        pageModel.setCurrentPage(checkParam.getPageNum());
        // The full unpaged list is always fetched. In paged mode it supplies the total count, and
        // otherwise it is the result itself.
        List<DemandReward> countRewardList = selDemandRewardByStatus(checkParam);
        if(checkParam.getPageFlag()){
            Page<DemandReward> page = new Page<>(pageModel.getStartIndex(), pageModel.getPageSize());
            List<DemandReward> rewardPageList = demandRewardMapper.getDemandRewardListByStatus(page,checkParam.getNodeId(),checkParam.getRestType(),checkParam.getDemandStatus());
            page.setRecords(rewardPageList);
            // The total is set from the full list size after the paged query. getPages() is then
            // derived from that total and the page size, for example 23 rows at size 10 giving 3
            // pages.
            page.setTotal(countRewardList.size());
            System.out.println(JSON.toJSONString(page));
            pageModel.setTotalCount((int)page.getTotal());
            pageModel.setTotalPage((int)page.getPages());
            rewardList = page.getRecords();
            resultModel.setPage(pageModel);
        }else {
            rewardList = countRewardList;
        }

        rewardList.forEach(l->{
            OrganizationInfo org = organizationInfoMapper.selectById(l.getOrgid());
            if(org != null){
                l.setOrgName(org.getName());
            }
            l.setBy1(checkParam.getUserId());
        });
        List<String> hasAuths = new ArrayList<>();
        hasAuths.add("2865");hasAuths.add("2880");hasAuths.add("3040");
        resultModel.setOtherObj(hasAuths);
        resultModel.setData(rewardList);
        return resultModel;
    }

    /**
     * Returns the contract by id, or null when none exists. Only a contract with a non-null,
     * non-zero buyer org is enriched with the buyer name, reward amounts and pictures.
     */
    public TechnicalContract getTechContractByContractid(int technicalcontractid){
        TechnicalContract technicalContract = technicalContractMapper.selectById(technicalcontractid); // 合作详情
        if(technicalContract != null){
            if(technicalContract.getBuyorgid() != null && technicalContract.getBuyorgid() != 0){
                OrganizationInfo buyorg = organizationInfoMapper.selectById(technicalContract.getBuyorgid());
                if(null != buyorg){
                    technicalContract.setBuyorgname(StringUtils.isNotEmpty(buyorg.getName())?buyorg.getName():"");
                }
                List<DemandReward> rewardLists = demandRewardMapper.selectList(new EntityWrapper().eq("technicalcontractid",technicalcontractid));
                // Only the first matching reward is used. by3 receives its autorewardmoney and
                // rewardmoney its rewardmoney, and both fall back to "/" when no reward exists.
                technicalContract.setBy3(rewardLists.size()>0?String.valueOf(rewardLists.get(0).getAutorewardmoney()):"/");
                // 获取对应合同的图片
                List<SystemPicture> systemPictures = systemPictureMapper.selectList(new EntityWrapper()
                        .eq("infoid", technicalcontractid));
                technicalContract.setImages(JSON.toJSONString(systemPictures));
                technicalContract.setRewardmoney(rewardLists.size()>0?String.valueOf(rewardLists.get(0).getRewardmoney()):"/");
            }
        }
        return technicalContract;
    }
    // 合作报表导出
    public HSSFWorkbook exportCooperationReport(RequestModel requestModel){
        // data must be a HashMap or the cast throws ClassCastException. An absent key prints as
        // "null" because of String.valueOf, and that includes the sheet name taken from
        // projectname.
        Map<String, Object> dataMap = (HashMap) requestModel.getData();
        System.err.println(JSON.toJSONString(dataMap));
        HSSFWorkbook workbook=new HSSFWorkbook();
        //创建工作表
        HSSFSheet sheet=workbook.createSheet(String.valueOf(dataMap.get("projectname")));
        //首先设值
        for(int i=0;i<10;i++){
            HSSFRow row=sheet.createRow(i);
            // The sample string is 12 bytes, so the width is 12*2*256 = 6144 units of 1/256
            // character, which is 24 characters.
            sheet.setColumnWidth(i, "aaaaaaaaaaaa".getBytes().length*2*256);
            if(i == 0) row.createCell(0).setCellValue("企业名称："+String.valueOf(dataMap.get("buyorgname")));
            if(i == 1) {
                String newOrgType="";
                // Maps the organization type code to its display label. An unknown code leaves the
                // label empty.
                switch (String.valueOf(dataMap.get("orgtype"))){
                    case "8312":
                        newOrgType="创新引领企业";
                        break;
                    case "8301":
                        newOrgType="国家高新技术企业";
                        break;
                    case "8310":
                        newOrgType="科技型初创企业";
                        break;
                    case "8311":
                        newOrgType="高新潜力企业";
                        break;
                    case "8307":
                        newOrgType="其他企业";
                        break;
                    default:
                        break;
                }
                row.createCell(0).setCellValue("企业类别："+newOrgType);
            }
            if(i == 2) row.createCell(0).setCellValue("合同名称："+String.valueOf(dataMap.get("projectname")));
            if(i == 3) row.createCell(0).setCellValue("合同金额（万）："+String.valueOf(dataMap.get("contractamount")));
            if(i == 4) row.createCell(0).setCellValue("当年实际支付金额（万）："+String.valueOf(dataMap.get("actualamountpaid")));
            if(i == 5) row.createCell(0).setCellValue("当年实际支付的除税金额（万）（增值税普通发票不需除税）："+String.valueOf(dataMap.get("actualamountpaidexcepttax")));
            if(i == 6) row.createCell(0).setCellValue("合作方名称："+String.valueOf(dataMap.get("sellorgname")));
            if(i == 7) row.createCell(0).setCellValue("发票号码："+String.valueOf(dataMap.get("invoicenumber")));
            if(i == 8) row.createCell(0).setCellValue("发票代码："+String.valueOf(dataMap.get("invoicecode")));
            // The subsidy row reads by3, which getTechContractByContractid fills with the first
            // reward's autorewardmoney.
            if(i == 9) row.createCell(0).setCellValue("补助金额："+String.valueOf(dataMap.get("by3")));
        }
        return workbook;
    }

    // 分享合作成功报表，修改状态
    public void shareCooperationReport(Long demandid){
        DemandReward demandReward = demandRewardMapper.selectById(demandid);
        if(demandReward != null){
            demandReward.setDemandstatus(8);
            demandRewardMapper.updateById(demandReward);
        }
    }

    /**
     * type 2 returns a technical contract, and type 1611726857 returns a research cost. Any other
     * value yields the failure code with the message "获取详情失败。" (failed to get details). A null
     * type throws NullPointerException when unboxed for the comparison.
     */
    public ResultModel getResearchDetailsById(Integer detailId,Integer type){
        ResultModel resultModel = new ResultModel();
        if(type == 2){
            TechnicalContract technicalContract = getTechContractByContractid(detailId);
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
            resultModel.setData(technicalContract);
            return resultModel;
        }else if(type == 1611726857){
            // 科研表
            ResearchCost researchCost = researchCostMapper.selectById(detailId);
            // A missing research cost still returns the success code with null data. Enrichment
            // runs only when orgid is non-null and non-zero.
            if(researchCost != null && researchCost.getOrgid() != null && researchCost.getOrgid() != 0){
                List<DemandReward> rewardLists = demandRewardMapper.selectList(new EntityWrapper().eq("research_cost_id",detailId));
                // From the first linked reward, by2 gets rewardmoney ("/" if none), by3 gets
                // demandstatus and by4 gets refusereason (both empty if none).
                researchCost.setBy2(rewardLists.size()>0?String.valueOf(rewardLists.get(0).getRewardmoney()):"/");
                researchCost.setBy3(rewardLists.size()>0?String.valueOf(rewardLists.get(0).getDemandstatus()):"");
                researchCost.setBy4(rewardLists.size()>0?String.valueOf(rewardLists.get(0).getRefusereason()):"");
            }
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
            resultModel.setData(researchCost);
            return resultModel;
        }else {
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(null);
            resultModel.setMessage("获取详情失败。");
        }
        return resultModel;
    }
}
