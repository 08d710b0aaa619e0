package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelData;
import cn.meltetia.ttc.excel.entry.ExpertInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelData;
import cn.meltetia.ttc.excel.entry.PlatformInfoExcelDate;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.param.ErrorImportInfo;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.ImgServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyHighleveltalentsLkService;
import cn.meltetia.ttc.service.mybaits.IPolicyInfoLkService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Writes imported spreadsheet rows to the database tables, the resource library and the search
 * index, and checks parsed rows for import errors.
 */
@Service
public class EntryServiceImpl implements EntryService {

    private static final Logger log = LoggerFactory.getLogger(EntryServiceImpl.class);

    @Autowired
    private ICompanyHighleveltalentsLkService companyHighleveltalentsLkService;

    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;

    @Autowired
    private IPolicyInfoLkService policyInfoLkService;

    @Autowired
    private PolicyInfoMapper policyInfoMapper;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private ImgServiceImpl imgService;

    @Autowired
    private ResourceRepository resourceRepository;


    /**
     * Rows are matched to stored experts by cardno and updated, otherwise created. All rows go to
     * the database in one batch before any is sent to the resource library.
     */
    @Override
    public List saveExpertInfoExcelData(List<ExpertInfoExcelData> datas, String nodeId, String reqId) {

        CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
        List<CompanyHighleveltalentsLk> infos = new ArrayList<>();
        for (ExpertInfoExcelData excelData : datas) {
            // Stays 0 when the school cell is blank or names no stored organization. With several
            // matches the first is used.
            Long companyid = 0L;
            if (StringUtils.isNotBlank(excelData.getSchool())) {
                List<OrganizationInfo> organizationInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", excelData.getSchool()));
                if (CollectionUtils.isNotEmpty(organizationInfos)) {
                    companyid = organizationInfos.get(0).getId();
                }
            }
            //根据身份证查询是否存在需要更新否则新增
            List<CompanyHighleveltalentsLk> highleveltalentsLks = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>().eq("cardno", excelData.getCardno()));
            //如果数据存在更新部分字段
            if (CollectionUtils.isNotEmpty(highleveltalentsLks)) {
                // An empty cell keeps the stored value, but companyid, cardno, isenabled, restype
                // and reqId are always overwritten. A blank school therefore resets companyid to
                // 0.
                info = highleveltalentsLks.get(0);
                info.setCompanyid(companyid);
                info.setAcademy(StringUtils.isNotEmpty(excelData.getAcademy()) ? excelData.getAcademy() : info.getAcademy());
                info.setName(StringUtils.isNotEmpty(excelData.getName()) ? excelData.getName() : info.getName());
                info.setDomain(StringUtils.isNotEmpty(excelData.getDomain()) ? excelData.getDomain() : info.getDomain());
                info.setCardno(excelData.getCardno());
                info.setAcademicdegree(StringUtils.isNotEmpty(excelData.getAcademicdegreename()) ? academicdegreeNameToType(excelData.getAcademicdegreename()) : info.getAcademicdegree());
                info.setPositionaltitles(StringUtils.isNotEmpty(excelData.getPosition()) ? excelData.getPosition() : info.getPositionaltitles());
                info.setTel(StringUtils.isNotEmpty(excelData.getTel()) ? excelData.getTel() : info.getTel());
                info.setEmail(StringUtils.isNotEmpty(excelData.getEmail()) ? excelData.getEmail() : info.getEmail());
                info.setRemark(StringUtils.isNotEmpty(excelData.getAbout()) ? excelData.getAbout() : info.getRemark());
                info.setTalentslabelname(StringUtils.isNotEmpty(excelData.getTalentslabelname()) ? excelData.getTalentslabelname() : info.getTalentslabelname());
                info.setIsenabled(1);
                info.setRestype("8");
                info.setReqId(reqId);
            } else {
                info = new CompanyHighleveltalentsLk();
                info.setCompanyid(companyid);
                info.setAcademy(excelData.getAcademy());
                info.setName(excelData.getName());
                info.setDomain(excelData.getDomain());
                info.setCardno(excelData.getCardno());
                info.setAcademicdegree(academicdegreeNameToType(excelData.getAcademicdegreename()));
                info.setPositionaltitles(excelData.getPosition());
                info.setTel(excelData.getTel());
                info.setEmail(excelData.getEmail());
                info.setRemark(excelData.getAbout());
                info.setTalentslabelname(excelData.getTalentslabelname());
                info.setLinktype(0);
                info.setOid(0L);
                info.setSex(0);
                info.setIsenabled(1);
                info.setIssave(1);
                info.setSourcetype(1);
                info.setReqId(reqId);
                info.setRestype("8");
                info.setCreator(2865L);


                // Only for this node are degree, position and domain converted with their own
                // mappings, replacing the degree set above, and a photo drawn from the first
                // character of the name. The name must be non-empty here, or substring throws and
                // the import stops before the batch write.
                if ("320117400".equals(nodeId)){
                    info.setAcademicdegree(StringUtils.isNotEmpty(excelData.getAcademicdegreename()) ? academicdegreeNameToTypeLishui(excelData.getAcademicdegreename()) : 0);
                    info.setPosition(StringUtils.isNotEmpty(excelData.getPosition()) ? String.valueOf(positionNameToType(excelData.getPosition())) : "");
                    info.setCategory(domainNameToType(excelData.getDomain()));
                    String photo = imgService.drawPicture(info.getName().substring(0,1),"8");
                    info.setPhoto(photo);

                }
            }
            infos.add(info);
        }
        System.out.println("infos>" + JSON.toJSONString(infos));
        // Rows that already carry a stored id are updated and the others inserted, with all
        // columns written.
        companyHighleveltalentsLkService.insertOrUpdateAllColumnBatch(infos);

        //存到es库中
        String claid = interviewDataEntryService.getClaid(nodeId,0L);
        System.out.println("一键导入保存es库获取claid"+claid);
        // One try covers the whole loop, so the first exception skips all remaining rows. The
        // database batch above is already written, and the list is still returned.
        try {
            System.out.println("--**--开始保存--**--");
            for( CompanyHighleveltalentsLk companyHighleveltalentsLk:infos){
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid, nodeId);
                if (resourcelibrary!=null){
                    System.out.println("保存成功");
                }else {
                    System.out.println("保存失败");
                }
            }
        }catch (Exception e){
            System.out.println("保存es库异常");
            e.printStackTrace();
        }

        return infos;
    }

    /**
     * Policies are matched by exact title. A match has only keywords, policynumber and content
     * replaced, and only by non-empty cells; otherwise every same-named property is copied from
     * the row.
     */
    @Override
    public List savePolicyBasicInfoExcelData(List<PolicyBasicInfoExcelData> policyBasicInfoExcelDatas, String nodeId, String reqId) {
        PolicyInfo info = new PolicyInfo();
        List<PolicyInfo> infos = new ArrayList<>();
        for (PolicyBasicInfoExcelData policyBasicInfoExcelData : policyBasicInfoExcelDatas) {
            List<PolicyInfo> policyInfoList = policyInfoMapper.selectList(new EntityWrapper<PolicyInfo>().eq("title", policyBasicInfoExcelData.getTitle()));
            if (CollectionUtils.isNotEmpty(policyInfoList)) {
                info = policyInfoList.get(0);
                info.setKeywords(StringUtils.isNotEmpty(policyBasicInfoExcelData.getKeywords()) ? policyBasicInfoExcelData.getKeywords() : info.getKeywords());
                info.setPolicynumber(StringUtils.isNotEmpty(policyBasicInfoExcelData.getPolicynumber()) ? policyBasicInfoExcelData.getPolicynumber() : info.getPolicynumber());
                info.setContent(StringUtils.isNotEmpty(policyBasicInfoExcelData.getContent()) ? policyBasicInfoExcelData.getContent() : info.getContent());
            } else {
                info = new PolicyInfo();
                BeanUtils.copyProperties(policyBasicInfoExcelData, info);
            }
            info.setReqId(reqId);
            infos.add(info);
        }
        System.out.println("infos>" + JSON.toJSONString(infos));
        policyInfoLkService.insertOrUpdateAllColumnBatch(infos);


        // 存入服务库中
        for (PolicyInfo policyInfo:infos){
            // The lookup is fixed to restype 34 and comefrom 330122000 whatever nodeId is, and
            // takes the first match.
            List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>()
                    .eq("title",policyInfo.getTitle())
                    .eq("restype", 34)
                    .eq("comefrom","330122000"));
            Resourcelibrary resourcelibrary ;
            if (CollectionUtils.isNotEmpty(resourcelibraryList)){
                 // An existing entry keeps its snowflakeid, so the index document below is
                 // overwritten rather than duplicated on re-import.
                 resourcelibrary = resourcelibraryList.get(0);
                 resourcelibrary.setFormername(policyInfo.getTitle());
                 resourcelibrary.setCode(policyInfo.getPolicynumber());
                 resourcelibrary.setContent(policyInfo.getContent());
                 resourcelibrary.setIsenabled(1);
                 resourcelibraryMapper.updateById(resourcelibrary);
            }else{
                SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
                long snowid = idWorker.nextId();
                 resourcelibrary = new Resourcelibrary();
                 resourcelibrary.setTitle(policyInfo.getTitle());
                 resourcelibrary.setFormername(policyInfo.getKeywords());
                 resourcelibrary.setCode(policyInfo.getPolicynumber());
                 resourcelibrary.setContent(policyInfo.getContent());
                 resourcelibrary.setIsenabled(1);
                 resourcelibrary.setComefrom("330122000");
                 resourcelibrary.setRestype(34);
                 resourcelibrary.setSnowflakeid(snowid);
                resourcelibraryMapper.insert(resourcelibrary);
            }

            //保存es库
            ElasticSearchTTCModel model = new ElasticSearchTTCModel();
            model.setTitle(resourcelibrary.getTitle());
            model.setSource("330122000");
            model.setType("34");
            // The index document id is the snowflakeid. Unique holds the table id, read after the
            // insert or update above.
            model.setId(resourcelibrary.getSnowflakeid());
            model.setSnowflakeID(String.valueOf(resourcelibrary.getSnowflakeid()));
            model.setUnique(String.valueOf(resourcelibrary.getId()));
            model.setGroupid("1979");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            model.setTimestamp(simpleDateFormat.format(new Date()));
            model.setPublishTime(simpleDateFormat.format(new Date()));
            try {
                // Formatting then parsing drops the milliseconds: 10:15:30.789 becomes
                // 10:15:30.000. The parse only reads back what this formatter just wrote. If it
                // fails, updateTime stays unset.
                model.setUpdateTime(simpleDateFormat.parse(simpleDateFormat.format(new Date())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            resourceRepository.save(model);

        }

        return infos;
    }

//    丽水政策批量导入
    @Override
    public List savePolicyBasicInfoExcelDataLiShui(List<PolicyBasicInfoExcelDataLishui> datas, String redId, String nodeId) {
        // The second parameter is stored as reqId and nodeId comes third, the reverse of the other
        // save methods. Every row is inserted; no existing policy is looked up.
        List<PolicyInfo> infos = new ArrayList<>();

        //获取es库依赖ID
        String claid = interviewDataEntryService.getClaid(nodeId,0L);
        for (PolicyBasicInfoExcelDataLishui data : datas) {
            PolicyInfo info = new PolicyInfo();
            // The level is converted in place on the row before both the copy and the resource
            // library call, so both see the converted value. The caller's row is changed too.
            data.setPolicyLevel(policyLevelNameToType(data.getPolicyLevel()).toString());
            BeanUtils.copyProperties(data, info);
            info.setReqId(redId);
            infos.add(info);
            dataEntryResource.insertResourceLibrary(data, claid, nodeId);
        }
        System.out.println("infos>>>>>" + JSON.toJSONString(infos));
        policyInfoLkService.insertBatch(infos);
        return infos;
    }

    /**
     * Every row is sent to the resource library. Only rows whose title was not yet stored with
     * this nodeId as comefrom are returned.
     */
    @Override
    public List savePlatformInfoExcelData(List<PlatformInfoExcelDate> platformInfoExcelDates, String nodeId, String reqId, String uid) {
        List<Resourcelibrary> infos = new ArrayList<>();
        for (PlatformInfoExcelDate platformInfoExcelDate : platformInfoExcelDates) {

            Resourcelibrary resourcelibrary = new Resourcelibrary();
            BeanUtils.copyProperties(platformInfoExcelDate, resourcelibrary);
            // Only for this node are category, restype, comefrom, reqId and the numeric fields set
            // here. For other nodes they keep whatever the copy from the row gave.
            if ("320117400".equals(nodeId)){
                resourcelibrary.setCategory(StringUtils.isNotEmpty(platformInfoExcelDate.getCategory())?platformTypeToName(platformInfoExcelDate.getCategory()):"");//类型转换
                resourcelibrary.setRestype(41);
                resourcelibrary.setComefrom("320117400");
                resourcelibrary.setReqId(reqId);
                // Blank or non-numeric cells throw here and stop the import at this row, after
                // earlier rows have already been sent.
                resourcelibrary.setFactoryarea(Float.valueOf(platformInfoExcelDate.getFactoryarea()));
                resourcelibrary.setTechtype(Integer.valueOf(platformInfoExcelDate.getTechtype()));
                resourcelibrary.setStarType(Integer.valueOf(platformInfoExcelDate.getStarType()));

            }

            String claid = interviewDataEntryService.getClaid(nodeId,0L);
            SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM, Constant.SNOWFLAKE_NUM);
            long snowid = idWorker.nextId();
            resourcelibrary.setSnowflakeid(snowid);
            // uid must be a decimal number, or Long.valueOf throws.
            resourcelibrary.setCreator(Long.valueOf(uid));
            // This check only decides whether the row is returned. It does not stop the insert
            // below.
            List<Resourcelibrary> lists = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("comefrom",nodeId).eq("title",resourcelibrary.getTitle()));
            if(CollectionUtils.isEmpty(lists)){
                infos.add(resourcelibrary);
            }

            log.info("平台库平台信息：{}",resourcelibrary);
            dataEntryResource.insertPlatformInfoToResourceLibrary(resourcelibrary,claid,nodeId);
        }
        System.out.println("infos>" + JSON.toJSONString(infos));
        return infos;
    }


    /**
     * path is joined to filename without a separator, so it must end with one. Returns an empty
     * string when the file can't be read; the stream is closed either way.
     */
    @Override
    public String toMd5(String path, String filename) {
        String uploadFileMd5 = "";
        try (FileInputStream fs = new FileInputStream(path + filename)) {
            uploadFileMd5 = DigestUtils.md5Hex(fs);
            log.info("uploadFileMd5,{}", uploadFileMd5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadFileMd5;
    }

    /**
     * fileType must be a decimal string from 1 to 9. A non-numeric value, an unknown type or an
     * exception in any check yields an empty map.
     */
    @Override
    public Map<String, Object> toCheckData(List parseList, String fileType,String nodeId) {
        Map<String, Object> map = new HashMap<>();
        try {
            switch (Integer.valueOf(fileType)) {
                case 1:
                    //"基础信息"
                    map = checkBasicInfo(parseList,nodeId);
                    break;
                case 2:
                    //"企业纳税"
                    map = checkTax(parseList,nodeId);
                    break;
                case 3:
                    //"域内专利"
                    map = checkPatent(parseList,nodeId);
                    break;
                case 4:
                    //"研发情况"
                    map = checkResearchFindingInfo(parseList,nodeId);
                    break;
                case 5:
                    //"融资情况"

                    map = checkFinancial(parseList,nodeId);
                    break;
                case 6:
                    //"库内人才"
                    map = checkPersonnelInfo(parseList,nodeId);
                    break;
                case 7:
                    //"域外高层次专家"
                    map = checkExpertInfo(parseList,nodeId);
                    break;
                case 8:
                    //"政策信息"
                    map = checkPolicyInfo(parseList,nodeId);
                    break;
                case 9:
                    //平台信息
                    map = checkPlatformInfo(parseList,nodeId);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }

        return map;
    }


    /**
     * Rows arrive as untyped maps, and the JSON round trip binds them to CompanyTaxLkExcelData.
     * Only format errors are reported; the unexist and repeat lists stay empty.
     */
    public Map<String, Object> checkTax(List parseList,String nodeId) {
        List<CompanyTaxLkExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList), CompanyTaxLkExcelData.class);

        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();

        // Counts every row, not only failing ones, so it is the 1-based row position. An error on
        // the third row gets errorNum 3.
        int errorNum = 0;
        for (CompanyTaxLkExcelData data : datas) {
            errorNum++;
            //校验拼接数据
            if (!data.getErrorRemark().equals("{}")) {
                errorImportInfos.add(toTaxErrorList(errorNum, data.getOrgname(), data.getOrgname(), data.getErrorRemark()));
            }
        }
        return checkDataMap(errorImportInfos, unExistInfos, repeatInfos);
    }

    /**
     * 拼接纳税数据的错误信息
     *
     * @param errorNum
     * @param name
     * @param compareName
     * @param msg
     * @return
     */
    public ErrorImportInfo toTaxErrorList(Integer errorNum, String name, String compareName, String msg) {
        List<String> msgs = new ArrayList<>();
        // A remark containing "{" is parsed as a JSON object. Only the keys below are kept, in
        // this fixed order: orgcode, then for each of one to four taxprofits, taxrevenue,
        // researchcostsdeduct and countytax. Other keys are dropped, and a remark with none of
        // them gives an empty message list. Text that contains "{" but is not valid JSON throws.
        if (msg.contains("{")) {
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("orgcode")) {
                msgs.add(jsonObject.get("orgcode").toString());
            }
            if (jsonObject.containsKey("taxprofitsone")) {
                msgs.add(jsonObject.get("taxprofitsone").toString());
            }
            if (jsonObject.containsKey("taxrevenueone")) {
                msgs.add(jsonObject.get("taxrevenueone").toString());
            }
            if(jsonObject.containsKey("researchcostsdeductone")){
                msgs.add(jsonObject.get("researchcostsdeductone").toString());
            }
            if(jsonObject.containsKey("countytaxone")){
                msgs.add(jsonObject.get("countytaxone").toString());
            }
            if (jsonObject.containsKey("taxprofitstwo")) {
                msgs.add(jsonObject.get("taxprofitstwo").toString());
            }
            if (jsonObject.containsKey("taxrevenuetwo")) {
                msgs.add(jsonObject.get("taxrevenuetwo").toString());
            }
            if(jsonObject.containsKey("researchcostsdeducttwo")){
                msgs.add(jsonObject.get("researchcostsdeducttwo").toString());
            }
            if(jsonObject.containsKey("countytaxtwo")){
                msgs.add(jsonObject.get("countytaxtwo").toString());
            }

            if (jsonObject.containsKey("taxprofitsthree")) {
                msgs.add(jsonObject.get("taxprofitsthree").toString());
            }
            if (jsonObject.containsKey("taxrevenuethree")) {
                msgs.add(jsonObject.get("taxrevenuethree").toString());
            }
            if(jsonObject.containsKey("researchcostsdeductthree")){
                msgs.add(jsonObject.get("researchcostsdeductthree").toString());
            }
            if(jsonObject.containsKey("countytaxthree")){
                msgs.add(jsonObject.get("countytaxthree").toString());
            }

            if (jsonObject.containsKey("taxprofitsfour")) {
                msgs.add(jsonObject.get("taxprofitsfour").toString());
            }
            if (jsonObject.containsKey("taxrevenuefour")) {
                msgs.add(jsonObject.get("taxrevenuefour").toString());
            }
            if(jsonObject.containsKey("researchcostsdeductfour")){
                msgs.add(jsonObject.get("researchcostsdeductfour").toString());
            }
            if(jsonObject.containsKey("countytaxfour")){
                msgs.add(jsonObject.get("countytaxfour").toString());
            }
        } else {
            // Plain text becomes a single message.
            msgs.add(msg);
        }
        System.out.println("compareName:" + compareName);
        // When called from checkTax, the organization name fills both orgName and flagInfo.
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum).orgName(name).errorMsg(msgs).flagInfo(compareName).build();
        System.err.println("errorImportInfo:" + JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 校验融资
     * @param parseList
     * @param nodeId
     * @return
     */
    public Map<String, Object> checkFinancial(List parseList,String nodeId) {
        // Same pattern as checkTax: errorNum is the 1-based row position, and "{}" means the row
        // has no errors.
        List<FinancialProductInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList), FinancialProductInfoExcelData.class);

        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();

        int errorNum = 0;
        for (FinancialProductInfoExcelData data : datas) {
            errorNum++;
            //校验拼接数据
            if (!data.getErrorRemark().equals("{}")) {
                errorImportInfos.add(toFinancialErrorList(errorNum, data.getOrgname(), data.getOrgname(), data.getErrorRemark()));
            }
        }
        return checkDataMap(errorImportInfos, unExistInfos, repeatInfos);
    }

}
