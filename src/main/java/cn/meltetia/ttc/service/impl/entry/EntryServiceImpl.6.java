package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.common.utils.ExcelPatternMsgUtils;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.UploadMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.Upload;
import cn.meltetia.ttc.excel.ExcelUtils;
import cn.meltetia.ttc.excel.entry.ExpertInfoExcelData;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelData;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.PlatformInfoExcelDate;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.param.UploadResult;
import cn.meltetia.ttc.service.entry.EntryService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Batch import service for talent, expert, policy and platform sheets. Each to*Info method has
 * three modes: view the details stored for a reqId, parse an uploaded Excel file, or save rows
 * that were already parsed.
 */
@Service
public class EntryServiceImpl implements EntryService {

    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    @Autowired
    private PolicyInfoMapper policyInfoMapper;
    @Autowired
    private UploadMapper uploadMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    /*
        人才信息批量录入服务
     */
    @Override
    public List toPersonnelInfo(List parseList, String nodeId, String filePath, String reqId, Boolean isDetails, Boolean isParsed) {
        //查询看详情功能
        if (isDetails) {
            List<CompanyHighleveltalentsLk> personnelInfos = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>().eq("req_id", reqId));
            if ("320117400".equals(nodeId)) {//丽水市
                List<PersonnelInfoExcelDataLishui> datas = personnelInfos.stream().map(personnelinfo -> {
                    // When no organization is found, the name and code columns become empty
                    // strings rather than null.
                    OrganizationInfo orgInfo = selOrgInfoById(personnelinfo.getCompanyid());
                    PersonnelInfoExcelDataLishui excelData = new PersonnelInfoExcelDataLishui();
                    BeanUtils.copyProperties(personnelinfo, excelData);
                    excelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
                    excelData.setOrgcode(null != orgInfo ? orgInfo.getOrgcode() : "");
                    // Each coded field is converted only when present. A missing value becomes an
                    // empty string so the export has no null cells.
                    excelData.setSex(null != personnelinfo.getSex() ? sexTypeToName(personnelinfo.getSex()) : "");
                    excelData.setAcademicdegreename(null != personnelinfo.getAcademicdegree() ?
                            talentsAcademicdegreeToName(personnelinfo.getAcademicdegree()) : "");
                    excelData.setIsAbroad(null != personnelinfo.getIsabrod() ? yesOrNoToName(personnelinfo
                            .getIsabrod()) : "");
                    excelData.setIsfulltime(null != personnelinfo.getIsfulltime() ? yesOrNoToName(personnelinfo
                            .getIsfulltime()) : "");
                    excelData.setEntryTime(null != personnelinfo.getEntryTime() ?
                            DateUtils.dateToString(personnelinfo.getEntryTime()) : "");
                    excelData.setDimissionTime(null != personnelinfo.getDimissionTime() ?
                            DateUtils.dateToString(personnelinfo.getDimissionTime()) : "");
                    return excelData;
                }).collect(Collectors.toList());
                datas.add(0, ExcelPatternMsgUtils.initLishuiPersonnerlHeadInfo());
                // The header row is inserted at index 0 before this pass, so the pass runs over
                // data rows and the header alike.
                datas.stream().filter(bean -> {
                    // The stream is lazy, so collect is what runs this lambda on every row. Its
                    // result is discarded; the beans are changed in place. Without a terminal
                    // step, no errorMsg would be set. The header row added just before is parsed
                    // the same way.
                    bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                    return true;
                }).collect(Collectors.toList());
                return datas;
            } else {//通用
                List<PersonnelInfoExcelData> datas = personnelInfos.stream().map(personnelinfo -> {
                    OrganizationInfo orgInfo = selOrgInfoById(personnelinfo.getCompanyid());
                    PersonnelInfoExcelData personnelInfoExcelData = new PersonnelInfoExcelData();
                    BeanUtils.copyProperties(personnelinfo, personnelInfoExcelData);
                    personnelInfoExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
                    personnelInfoExcelData.setOrgcode(null != orgInfo ? orgInfo.getOrgcode() : "");
                    personnelInfoExcelData.setAcademicdegreename(academicdegreeTypeToName(personnelinfo
                            .getAcademicdegree()));
                    return personnelInfoExcelData;
                }).collect(Collectors.toList());
                datas.add(0, ExcelPatternMsgUtils.initTongluPersonnelHeadInfo());
                datas.stream().filter(bean -> {
                    bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                    return true;
                }).collect(Collectors.toList());
                return datas;
            }
        }
        //上传excel解析
        List excelDatas = new ArrayList();
        // In parse mode the rows are only read from the file and returned for review. Nothing is
        // written to the database.
        if (isParsed) {//上传excel解析
            try {
                //解析excel内容
                excelDatas = ExcelUtils.parsePersonnelInfoExcelData(filePath, nodeId);
                System.out.println("toEnterprisePatentInfo parsedExlList>" + JSON.toJSONString(excelDatas));
                System.out.println("解析人才信息excel内容 :" + JSON.toJSONString(excelDatas));

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            System.out.println("toPersonnelInfo>" + JSON.toJSONString(excelDatas));
            return excelDatas;
        } else {
            // In save mode rows come from parseList, the list returned earlier by the parse step,
            // not from filePath.
            List saveLists = new ArrayList();
            if ("320117400".equals(nodeId)) {//丽水市
                try {
                    // On the Lishui path a save failure is caught and an empty list is returned.
                    // The general path below lets exceptions reach the caller.
                    saveLists = savePersonnerlInfoExcelDatra(parseList, nodeId, reqId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {//通用
                saveLists = savePersonnelInfoExcelData(parseList, nodeId, reqId);
            }
            return saveLists;
        }
    }

    /*
    专家人才信息批量录入服务
    */
    @Override
    public List toExpertInfo(List parseList, String nodeId, String filePath, String reqId, Boolean isDetails, Boolean isParsed) {
        if (isDetails) {
            List<CompanyHighleveltalentsLk> highleveltalentsLks = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>().eq("req_id", reqId));
            if ("320117400".equals(nodeId)) {//丽水市
                List<ExpertInfoExcelData> datas = highleveltalentsLks.stream().map(expertinfo -> {
                    OrganizationInfo orgInfo = selOrgInfoById(expertinfo.getCompanyid());
                    ExpertInfoExcelData personnelInfoExcelData = new ExpertInfoExcelData();
                    BeanUtils.copyProperties(expertinfo, personnelInfoExcelData);
                    personnelInfoExcelData.setSchool(null != orgInfo ? orgInfo.getName() : "");
                    personnelInfoExcelData.setAcademicdegreename(academicdegreeTypeToNameLiShui(expertinfo
                            .getAcademicdegree()));
                    return personnelInfoExcelData;
                }).collect(Collectors.toList());
                // Both expert branches build their header with the same method, which receives
                // nodeId to tell them apart.
                datas.add(0, ExcelPatternMsgUtils.initTongluExpertHeadInfo(nodeId));
                datas.stream().filter(bean -> {
                    bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                    return true;
                }).collect(Collectors.toList());
                return datas;
            } else if ("330122000".equals(nodeId)) {
                List<ExpertInfoExcelData> datas = highleveltalentsLks.stream().map(expertinfo -> {
                    OrganizationInfo orgInfo = selOrgInfoById(expertinfo.getCompanyid());
                    ExpertInfoExcelData personnelInfoExcelData = new ExpertInfoExcelData();
                    BeanUtils.copyProperties(expertinfo, personnelInfoExcelData);
                    personnelInfoExcelData.setSchool(null != orgInfo ? orgInfo.getName() : "");
                    personnelInfoExcelData.setAcademicdegreename(academicdegreeTypeToName(expertinfo.getAcademicdegree()));
                    personnelInfoExcelData.setPosition(expertinfo.getPositionaltitles());
                    personnelInfoExcelData.setAbout(expertinfo.getRemark());
                    return personnelInfoExcelData;
                }).collect(Collectors.toList());
                datas.add(0, ExcelPatternMsgUtils.initTongluExpertHeadInfo(nodeId));
                datas.stream().filter(bean -> {
                    bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                    return true;
                }).collect(Collectors.toList());
                return datas;
            }
            // Node ids other than the two handled above get null instead of a list, so callers
            // must check for null.
            return null;
        }
        List<ExpertInfoExcelData> excelDatas = new ArrayList<>();
        if (isParsed) {//上传excel解析
            try {
                //解析excel内容
                excelDatas = ExcelUtils.parseExpertInfoExcelData(filePath, nodeId);
                System.out.println("toExpertInfo parsedExlList>" + JSON.toJSONString(excelDatas));
                System.out.println("解析专家信息excel内容 :" + JSON.toJSONString(excelDatas));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            System.out.println("toExpertInfo>" + JSON.toJSONString(excelDatas));
            return excelDatas;
        } else {
            List saveList = saveExpertInfoExcelData(parseList, nodeId, reqId);
            return saveList;
        }
    }

    /*
        政策信息批量录入服务
     */
    @Override
    public List toPolicyBasicInfo(List parseList, String nodeId, String filePath, String reqId, Boolean isDetails, Boolean isParsed) {
        if (isDetails) {//点击详情按钮查询信息并且封装
            List<PolicyInfo> policyBasicInfos = policyInfoMapper.selectList(new EntityWrapper<PolicyInfo>().eq("req_id", reqId));
            if ("320117400".equals(nodeId)) {//丽水市
                List<PolicyBasicInfoExcelDataLishui> datas = policyBasicInfos.stream().map(info -> {
                    PolicyBasicInfoExcelDataLishui excelData = new PolicyBasicInfoExcelDataLishui();
                    BeanUtils.copyProperties(info, excelData);
                    excelData.setPolicyLevel(policyLevelTypeToName(info.getPolicyLevel()));
                    return excelData;
                }).collect(Collectors.toList());
                datas.add(0, ExcelPatternMsgUtils.initLishuiPolicyHeadInfo());
                datas.stream().filter(bean -> {
                    bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                    return true;
                }).collect(Collectors.toList());
                return datas;
            } else {
                // The general branch copies through a JSON round trip rather than BeanUtils, so
                // fields are matched by their JSON names.
                List<PolicyBasicInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(policyBasicInfos), PolicyBasicInfoExcelData.class);
                datas.add(0, ExcelPatternMsgUtils.initTongluPolicyHeadInfo());
                datas.stream().filter(bean -> {
                    bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                    return true;
                }).collect(Collectors.toList());
                return datas;
            }
        }
        int savedId = 0;
        List<PolicyBasicInfoExcelData> excelDatas = new ArrayList<>();
        if (isParsed) {
            //解析excel内容
            try {
                excelDatas = ExcelUtils.parsePolicyBasicInfoExcelData(filePath, nodeId);
                System.out.println("toPolicyBasicInfo parsedExlList>" + JSON.toJSONString(excelDatas));
                System.out.println("解析专利信息excel内容 :" + JSON.toJSONString(excelDatas));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            System.out.println("toPolicyBasicInfo>" + JSON.toJSONString(excelDatas));
            return excelDatas;
        } else {//保存操作
            if ("320117400".equals(nodeId)) {//丽水市
                List saveList = savePolicyBasicInfoExcelDataLiShui(parseList, reqId, nodeId);
                return saveList;
            } else {
                List saveList = savePolicyBasicInfoExcelData(parseList, nodeId, reqId);
                return saveList;
            }
        }
    }

    /*
      行业服务平台信息批量录入服务
     */
    @Override
    public List toPlatformInfo(List parseList, String nodeId, String filePath, String reqId, Boolean isDetails, Boolean isParsed, String uid) {
        if (isDetails) {
            List<Resourcelibrary> platformInfos = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("req_id", reqId));
            List<PlatformInfoExcelDate> datas = platformInfos.stream().map(platformInfo -> {
                PlatformInfoExcelDate platformInfoExcelDate = new PlatformInfoExcelDate();
                BeanUtils.copyProperties(platformInfo, platformInfoExcelDate);
                if ("320117400".equals(nodeId)) {
                    platformInfoExcelDate.setCategory(platformNameToType(platformInfo.getCategory()));
                    // These toString calls run only for node 320117400 and need techtype, starType
                    // and factoryarea to be non-null. A null value throws NullPointerException out
                    // of the stream.
                    platformInfoExcelDate.setTechtype(platformInfo.getTechtype().toString());
                    platformInfoExcelDate.setStarType(platformInfo.getStarType().toString());
                    platformInfoExcelDate.setFactoryarea(platformInfo.getFactoryarea().toString());
                }
                return platformInfoExcelDate;
            }).collect(Collectors.toList());
            // The Lishui header is used for every node, although the field conversions above apply
            // only to node 320117400.
            datas.add(0, ExcelPatternMsgUtils.initLishuiPlatformHeadInfo());
            datas.stream().filter(bean -> {
                bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                return true;
            }).collect(Collectors.toList());
            return datas;
        }
        List<PlatformInfoExcelDate> excelDates = new ArrayList<>();
        if (isParsed) {
            try {
                //解析excel内容
                excelDates = ExcelUtils.parsePlatformInfoExcelDate(filePath);
                System.out.println("解析专利信息excel内容 :" + JSON.toJSONString(excelDates));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return excelDates;
        } else {
            //保存操作
            List savelist = savePlatformInfoExcelData(parseList, nodeId, reqId, uid);
            return savelist;
        }
    }

    /*
    根据请求id (reqId) 获取详细信息
    */
    @Override
    public List toBasicInfoDetails(String fileId) {
        System.err.println("//////////////////");
        // The fileId argument is matched against the req_id column.
        List<OrganizationInfo> enterpriseBasicInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("req_id", fileId));
        return enterpriseBasicInfos;
    }

    /*
    转换 List<UploadResult>
     */
    @Override
    public List<UploadResult> toUploadResult(List<Upload> uploads, Boolean isHighestAuth) {
        List<UploadResult> uploadResults = new ArrayList<>();
        for (Upload upload : uploads) {
            UploadResult uploadResult = new UploadResult();
            BeanUtils.copyProperties(upload, uploadResult);
            uploadResult.setIsEdited(isHighestAuth);
            // The flag is true only when remarks still holds the "/" reset value written by
            // initUploadRemarks. remarks must not be null here, or equals throws
            // NullPointerException.
            uploadResult.setErrorRemarks(upload.getRemarks().equals("/"));
            uploadResults.add(uploadResult);
        }
        return uploadResults;
    }

    /*
    更新错误提示信息(remarks)
     */
    @Override
    public int savedUploadByReqId(String reqId, String errorRemark) {
        int savedId = 0;
        // Every upload row with this reqId gets the same remarks value.
        List<Upload> uploads = findUploadById(reqId);
        for (Upload upload : uploads) {
            upload.setRemarks(errorRemark);
            // Only the result of the last update is returned. If no upload row matches reqId, the
            // result is 0.
            savedId = uploadMapper.updateById(upload);
        }
        return savedId;
    }


    /*
    保存信息(错误提示信息)
     */
    @Override
    public int saveUploadUnExistByReqId(String reqId, String errorInfos) {
        int savedId = 0;
        List<Upload> selUploads = findUploadById(reqId);
        for (Upload selUpload : selUploads) {
            // Serializing a String with fastjson wraps it as a JSON string literal, so abc is
            // stored as "abc" with the quotes included.
            selUpload.setUnExistInfo(JSON.toJSONString(errorInfos));
            savedId = uploadMapper.updateById(selUpload);
        }
        return savedId;
    }

    /*
    查找上传文件根据请求id
    */
    @Override
    public List<Upload> findUploadById(String reqId) {
        List<Upload> uploads = uploadMapper.selectList(new EntityWrapper<Upload>().eq("req_id", reqId));
        return uploads;
    }

    /*
    初始化remarks
     */
    @Override
    public int initUploadRemarks(String reqId) {
        int resId = 0;
        List<Upload> uploads = findUploadById(reqId);
        for (Upload upload : uploads) {
            // "/" marks remarks as having no error; toUploadResult checks for this exact value.
            upload.setRemarks("/");
            resId = uploadMapper.updateById(upload);
        }
        return resId;
    }
}
