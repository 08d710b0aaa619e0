package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.config.properties.PushProperties;
import cn.meltetia.ttc.dao.CategoryMapper;
import cn.meltetia.ttc.dao.CompanyEyasMapper;
import cn.meltetia.ttc.dao.CompanyFeidiMapper;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyKunitakainfoMapper;
import cn.meltetia.ttc.dao.CompanyMunicipalResearchMapper;
import cn.meltetia.ttc.dao.CompanyPatentInfoMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyProvincialEmphasisMapper;
import cn.meltetia.ttc.dao.CompanyProvincialHighandnewMapper;
import cn.meltetia.ttc.dao.CompanyProvincialMapper;
import cn.meltetia.ttc.dao.CompanyProvincialScienceSmallMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.dao.ResQualityLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.UploadMapper;
import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.Upload;
import cn.meltetia.ttc.excel.ExcelUtils;
import cn.meltetia.ttc.excel.param.EntryType;
import cn.meltetia.ttc.excel.param.UploadParam;
import cn.meltetia.ttc.excel.param.UploadResult;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.repository.ResourceRepository;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.ImgServiceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyProductLkServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyYearMultipleoptionsLkServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.NoderelationServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.YearMultipleoptionsSetupServiceImpl;
import cn.meltetia.ttc.service.impl.user.SysUsersInfoServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyEyasService;
import cn.meltetia.ttc.service.mybaits.ICompanyFeidiService;
import cn.meltetia.ttc.service.mybaits.ICompanyHighleveltalentsLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyHignendproductLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyIntellectualpropertyLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyIurLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyKunitakainfoService;
import cn.meltetia.ttc.service.mybaits.ICompanyMunicipalResearchService;
import cn.meltetia.ttc.service.mybaits.ICompanyNodeLkService;
import cn.meltetia.ttc.service.mybaits.ICompanyPatentInfoService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialEmphasisService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialHighandnewService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialScienceSmallService;
import cn.meltetia.ttc.service.mybaits.ICompanyProvincialService;
import cn.meltetia.ttc.service.mybaits.ICompanyResearchfindingLkService;
import cn.meltetia.ttc.service.mybaits.IOrganizationInfoService;
import cn.meltetia.ttc.service.mybaits.IPolicyInfoLkService;
import cn.meltetia.ttc.service.mybaits.IResQualityLkService;
import cn.meltetia.ttc.service.mybaits.IResourcelibraryService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.plugins.Page;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import cn.meltetia.ttc.entity.CompanyEyas;
import cn.meltetia.ttc.entity.CompanyFeidi;
import cn.meltetia.ttc.entity.CompanyKunitakainfo;
import cn.meltetia.ttc.entity.CompanyMunicipalResearch;
import cn.meltetia.ttc.entity.CompanyPatentInfo;
import cn.meltetia.ttc.entity.CompanyProvincial;
import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;
import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;
import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.stream.Collectors;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import cn.meltetia.ttc.common.POIWordUtil;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.excel.entry.CollegeUniversResultInfoExcelData;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelData;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.ExpertInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelData;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.PlatformInfoExcelDate;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataLishui;
import cn.meltetia.ttc.common.utils.ExcelPatternMsgUtils;
import cn.meltetia.ttc.exception.ErrorCode;
import cn.meltetia.ttc.exception.ExcelHeadException;
import java.util.Optional;
import com.alibaba.fastjson.JSONArray;
import cn.meltetia.ttc.entity.CompanyNodeLk;
import cn.meltetia.ttc.entity.ResQualityLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.excel.param.CompareRepeat;
import cn.meltetia.ttc.excel.param.CompareUnExist;
import cn.meltetia.ttc.common.SnowflakeIdWorker;
import cn.meltetia.ttc.model.common.ElasticSearchTTCModel;
import java.text.SimpleDateFormat;
import java.util.Date;
import lombok.extern.slf4j.Slf4j;
import cn.meltetia.ttc.excel.param.ErrorImportInfo;
import java.io.FileInputStream;
import org.apache.commons.codec.digest.DigestUtils;
import java.util.Collection;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;

@Service
public class EntryServiceImpl implements EntryService {

    private static final Logger log = LoggerFactory.getLogger(EntryServiceImpl.class);

    @Autowired
    private PushProperties pushProperties;
    @Autowired
    private IOrganizationInfoService organizationInfoService;
    @Autowired
    private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
    @Autowired
    private CompanyYearMultipleoptionsLkServiceImpl companyYearMultipleoptionsLkService;
    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
    @Autowired
    private ICompanyIntellectualpropertyLkService companyIntellectualpropertyLkService;
    @Autowired
    private ICompanyResearchfindingLkService companyResearchfindingLkService;
    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;
    @Autowired
    private CompanyProductLkServiceImpl companyProductLkService;
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    @Autowired
    private ICompanyHighleveltalentsLkService companyHighleveltalentsLkService;
    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;
    @Autowired
    private IPolicyInfoLkService policyInfoLkService;
    @Autowired
    private PolicyInfoMapper policyInfoMapper;
    @Autowired
    private UploadMapper uploadMapper;
    @Autowired
    private SysUsersInfoServiceImpl sysUsersInfoService;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ResQualityLkMapper resQualityLkMapper;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;
    @Autowired
    private IResQualityLkService resQualityLkService;
    @Autowired
    private ICompanyNodeLkService companyNodeLkService;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private YearMultipleoptionsSetupMapper yearMultipleoptionsSetupMapper;
    @Autowired
    private YearMultipleoptionsSetupServiceImpl yearMultipleoptionsSetupService;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private NoderelationServiceImpl noderelationService;
    @Autowired
    private NodeClassificationLkMapper nodeClassificationLkMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private ImgServiceImpl imgService;
    @Autowired
    private IResourcelibraryService resourcelibraryService;

    @Autowired
    private ICompanyHignendproductLkService companyHignendproductLkService;
    @Autowired
    private ICompanyIurLkService companyIurLkService;
    @Autowired
    private ICompanyPatentInfoService companyPatentInfoService;
    @Autowired
    private ICompanyKunitakainfoService companyKunitakainfoService;
    @Autowired
    private ICompanyProvincialEmphasisService companyProvincialEmphasisService;
    @Autowired
    private ICompanyProvincialService companyProvincialService;
    @Autowired
    private ICompanyProvincialHighandnewService companyProvincialHighandnewService;
    @Autowired
    private ICompanyProvincialScienceSmallService companyProvincialScienceSmallService;
    @Autowired
    private ICompanyMunicipalResearchService companyMunicipalResearchService;
    @Autowired
    private ICompanyFeidiService companyFeidiService;
    @Autowired
    private ICompanyEyasService companyEyasService;

    @Autowired
    private CompanyPatentInfoMapper companyPatentInfoMapper;
    @Autowired
    private CompanyKunitakainfoMapper companyKunitakainfoMapper;
    @Autowired
    private CompanyProvincialEmphasisMapper companyProvincialEmphasisMapper;
    @Autowired
    private CompanyProvincialMapper companyProvincialMapper;
    @Autowired
    private CompanyProvincialHighandnewMapper companyProvincialHighandnewMapper;
    @Autowired
    private CompanyProvincialScienceSmallMapper companyProvincialScienceSmallMapper;
    @Autowired
    private CompanyEyasMapper companyEyasMapper;
    @Autowired
    private CompanyMunicipalResearchMapper companyMunicipalResearchMapper;
    @Autowired
    private CompanyFeidiMapper companyFeidiMapper;

    @Autowired
    private ResourceRepository resourceRepository;


    @Override
    public List<EntryType> typeList(String node, String uid) {
        return toEntryTypes(node);
    }

    @Override
    public void download(UploadParam uploadParam, HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = pushProperties.getDir().getExport();
        ExcelUtils.download(path, uploadParam, request, response);
    }

    @Override
    public ResultModel uploading(MultipartFile[] files, UploadParam uploadParam) throws UnsupportedEncodingException, ParseException {
        int saveId = 0;
        long startTime = System.currentTimeMillis();//stat uploading starting time
        for (MultipartFile file : files) {
            String path = null;
            String dynamicPath = pushProperties.getDir().getExcl();
            String originalName = baseName(file.getOriginalFilename());
            String filename = new String(originalName.getBytes(), "UTF-8"); //Excel文件名
            System.out.println("filename>" + filename);
            path = dynamicPath + originalName;
            try {
                file.transferTo(new File(path));

                //1.获取excl中的数据
                String uploadFileMd5 = startTime + "-" + toMd5(dynamicPath, filename);

                List parselist = toParseExcel(null, uploadParam.getNodeId(), uploadParam.getFileType(), path, uploadFileMd5, uploadParam.getUId(), false, true);

                System.err.println("parse list:" + JSON.toJSONString(parselist));

                Upload upload = saveUpload(uploadParam, uploadFileMd5, filename, ExcelUtils.getFileSize(file.getSize()), DateUtils.excTime(startTime));
                log.info("parse size :{}", parselist.size());
                if (parselist.size() == 0) {
                    ResultModel resultModel = new ResultModel();
                    resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                    resultModel.setMessage("文件不能为空或文件类型不匹配，请上传正确类型的文件后再试！");
                    uploadMapper.deleteById(upload.getId());
                    return resultModel;
                } else {
                    Map<String, Object> checkMap = toCheckData(parselist, uploadParam.getFileType(), uploadParam.getNodeId());
                    System.out.println("checkMap:" + JSON.toJSONString(checkMap));
                    if (!"1".equals(checkMap.get("code"))) {
                        System.err.println("if ... checkMap.get(\"code\").equals(0)");
                        ResultModel resultModel = new ResultModel();
                        resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                        resultModel.setMessage(String.valueOf(checkMap.getOrDefault("msg", "文件不能为空或文件类型不匹配，请上传正确类型的文件后再试！")));
                        uploadMapper.deleteById(upload.getId());
                        return resultModel;
                    }
                    System.err.println("else ... checkMap.get(\"code\").equals(0)");
                    List saveList = toParseExcel(parselist, uploadParam.getNodeId(), uploadParam.getFileType(), path, uploadFileMd5, uploadParam.getUId(), false, false);
                    log.info("savelit,解析后的数据：{}", saveList);

                    System.err.println("saveList:" + JSON.toJSONString(saveList));
                    ResultModel resultModel = new ResultModel();
                    if (saveList.size() == 0) {
                        resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                        resultModel.setMessage("文件内容不能为空，请勿上传空文件！");
                        uploadMapper.deleteById(upload.getId());
                        return resultModel;
                    }

                    resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
                    resultModel.setMessage("导入成功");

                    return resultModel;
                }
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
                ResultModel resultModel = new ResultModel();
                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setMessage("文件上传失败，请稍后再试！");
                return resultModel;
            }
        }
        PageModel pageModel = new PageModel();
        pageModel.setStartIndex(uploadParam.getCurrPage());
        pageModel.setCurrentPage(uploadParam.getCurrPage());
        return getUploadListsByParam(uploadParam, pageModel);
    }

    private static String baseName(String name) {
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(index + 1);
    }

    public Upload saveUpload(UploadParam uploadParam, String uploadFileMd5, String filename, String fileSize, String excTime) {

        Upload upload = Upload.builder().nodeId(uploadParam.getNodeId())
                .reqId(uploadFileMd5).fileName(filename).fileSize(fileSize)
                .fileType(uploadParam.getFileType()).excTime(excTime).operatorId(uploadParam.getUId())
                .operateTime(DateUtils.now()).operateIp(Util.IP).remarks("/")
                .creator(Long.valueOf(uploadParam.getUId())).repeatInfo("/").unExistInfo("/")
                .build();

        uploadMapper.insert(upload);
        return upload;
    }

    public Boolean checkSameList(List compareFirsts, List compareSeconds) {
        if (compareFirsts.containsAll(compareSeconds) && compareSeconds.containsAll(compareFirsts)) {
            System.out.println("the same");
            return true;
        } else {
            System.err.println("unsame");
            return false;
        }
    }

    @Override
    public ResultModel getUploadListsByParam(UploadParam uploadParam, PageModel pageModel) {
        System.err.println(JSON.toJSONString(uploadParam));

        // 当前节点是否最高权限
        Boolean isHighestAuth = uploadParam.getUId().equals("0") ? false :
                sysUsersInfoService.checkIsHighestAuth(uploadParam.getNodeId(), uploadParam.getUId()).booleanValue();

        System.err.println(pageModel.getStartIndex() + ",<>" + pageModel.getPageSize());
        Page page = new Page(pageModel.getStartIndex(), pageModel.getPageSize());
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("fileType", uploadParam.getFileType());
        paramMap.put("nodeId", uploadParam.getNodeId());
        paramMap.put("creator", uploadParam.getUId());
        paramMap.put("fileName", uploadParam.getFileName());
        List<Upload> uploads = uploadMapper.findByPage(page, paramMap);
        System.out.println("uploads size>" + uploads.size());
        System.out.println("uploads>" + JSON.toJSONString(uploads));
        List<UploadResult> uploadResults = toUploadResult(uploads, isHighestAuth);
        System.out.println("uploadResults size>" + uploads.size());
        System.out.println("uploadResults>" + JSON.toJSONString(uploads));

        ResultModel resultModel = new ResultModel();
        // The total is the count the pagination query set on page, not the size of this page.
        page.setRecords(uploadResults);
        pageModel.setTotalCount((int) page.getTotal());
        pageModel.setTotalPage((int) page.getPages());
        pageModel.setPageSize(Integer.valueOf(String.valueOf(page.getSize())));
        pageModel.setCurrentPage(0);
        resultModel.setPage(pageModel);
        Map<String, Object> map = new HashMap<>();
        map.put("isHighestAuth", isHighestAuth);
        map.put("uploadResults", uploadResults);
        resultModel.setData(map);
        return resultModel;
    }

    @Override
    public List details(UploadParam uploadParam) {
        //解析excl
        return toParseExcel(null, uploadParam.getNodeId(), uploadParam.getFileType(), "", uploadParam.getFileId(), uploadParam.getUId(), true, true);
    }

    /**
     * Imports or updates a batch of spreadsheet rows for one region node, together with their
     * extension tables and yearly tax rows. basicInfos is round-tripped through JSON so that
     * generic row maps bind to the typed Excel classes by field name. nodeId must be numeric,
     * because it is parsed with Long.valueOf into regionid. ParseException comes from
     * DateUtils.stringToDate on any date cell. Non-numeric text in a numeric cell throws
     * NumberFormatException, which aborts the whole batch before anything is saved.
     */
    @Override
    public int editBasicInfo(List<Object> basicInfos, String nodeId) throws ParseException {
        List<OrganizationInfo> infos = new ArrayList<>();
        List<CompanyPatentInfo> companyPatentInfos = new ArrayList<>();
        List<CompanyKunitakainfo> companyKunitakainfos = new ArrayList<>();
        List<CompanyProvincialEmphasis> companyProvincialEmphases = new ArrayList<>();
        List<CompanyProvincial> companyProvincials = new ArrayList<>();
        List<CompanyProvincialHighandnew> companyProvincialHighandnews = new ArrayList<>();
        List<CompanyProvincialScienceSmall> companyProvincialScienceSmalls = new ArrayList<>();
        List<CompanyEyas> companyEyass = new ArrayList<>();
        List<CompanyMunicipalResearch> companyMunicipalResearches = new ArrayList<>();
        List<CompanyFeidi> companyFeidis = new ArrayList<>();
        List<List<CompanyYearMultipleoptionsLk>> years = new ArrayList<>();
        List<CompanyYearMultipleoptionsLk> taxs = new ArrayList<>();
        //溧水
        if ("320117400".equals(nodeId)) {
            List<EnterpriseBasicInfoExcelDataLishui> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(basicInfos), EnterpriseBasicInfoExcelDataLishui.class);
            for (EnterpriseBasicInfoExcelDataLishui excelData : excelDatas) {
                OrganizationInfo info = new OrganizationInfo();
                BeanUtils.copyProperties(excelData, info);
                info.setRegionid(Long.valueOf(nodeId));
                // The organisation type is fixed for every row imported through this branch.
                info.setOrgtype(10104L);
                info.setIsenabled(1);
                //行业
                info.setCategoryname(StringUtils.isNotEmpty(excelData.getCategory()) ? excelData.getCategory() : "");
                // An empty category stores empty text for both the name and the id, without a
                // lookup.
                info.setCategoryid(StringUtils.isNotEmpty(excelData.getCategory()) ? domainNameToType(excelData.getCategory()) : "");
                // Only an empty cell defaults to 0. Whitespace-only text reaches Integer.valueOf
                // and throws, and so does a decimal such as "12.5".
                info.setPeopleengagedNum(StringUtils.isNotEmpty(excelData.getPeopleengagedNum()) ? Integer.valueOf(excelData.getPeopleengagedNum()) : 0);
                info.setDevelopNum(StringUtils.isNotEmpty(excelData.getTechnicalpersonnelcount()) ? Integer.valueOf(excelData.getTechnicalpersonnelcount()) : 0);
                info.setPatentcount(StringUtils.isNotEmpty(excelData.getPatentcount()) ? Integer.valueOf(excelData.getPatentcount()) : 0);
                info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : 0);
                info.setPatentfordesigncount(StringUtils.isNotEmpty(excelData.getPatentfordesigncount()) ? Integer.valueOf(excelData.getPatentfordesigncount()) : 0);
                info.setPatentforsoftwarecount(StringUtils.isNotEmpty(excelData.getPatentforsoftwarecount()) ? Integer.valueOf(excelData.getPatentforsoftwarecount()) : 0);
                infos.add(info);
            }
        } else {
            //其余地市
            List<EnterpriseBasicInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(basicInfos), EnterpriseBasicInfoExcelData.class);
            for (EnterpriseBasicInfoExcelData excelData : excelDatas) {
                OrganizationInfo info = new OrganizationInfo();
                //通过组织机构代码查企业信息，进行编辑
                List<OrganizationInfo> organizationInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("orgcode", excelData.getOrgcode()));
                if (CollectionUtils.isNotEmpty(organizationInfos)) {
                    // An existing company row replaces the fresh object. Fields that orgBasicInfo
                    // does not set keep their stored values, and the whole row is then written
                    // back through the all-column batch save.
                    info = organizationInfos.get(0);
                    //编辑基础信息
                    orgBasicInfo(info, excelData, nodeId);
                } else {
                    //需要新增
                    BeanUtils.copyProperties(excelData, info);
                    // nodeId is parsed here only for new companies, so a non-numeric nodeId fails
                    // only when a row has no stored match.
                    info.setRegionid(Long.valueOf(nodeId));
                    info.setIsenabled(1);
                    // Registration capital must be a whole number: "500" gives 500L, while "500.0"
                    // throws NumberFormatException. Paid-in capital goes through Float.valueOf, so
                    // "500.0" is accepted there.
                    info.setRegistrationcapital(StringUtils.isNotBlank(excelData.getRegistrationcapital()) ? Long.valueOf(excelData.getRegistrationcapital()) : 0);
                    info.setPracticalcapital(StringUtils.isNotBlank(excelData.getPracticalcapital()) ? Float.valueOf(excelData.getPracticalcapital()) : 0);
                    // Blank date cells become null rather than a default date.
                    info.setRegistrationdate(StringUtils.isNotBlank(excelData.getRegistrationdate()) ? DateUtils.stringToDate(excelData.getRegistrationdate()) : null);
                    info.setRegistrationtype(StringUtils.isNotBlank(excelData.getRegistrationtype()) ? registrationNameToType(excelData.getRegistrationtype()).longValue() : 0L);
                    info.setOperatingperiod(StringUtils.isNotBlank(excelData.getOperatingperiod()) ? DateUtils.stringToDate(excelData.getOperatingperiod()) : null);
                    info.setApprovaltime(StringUtils.isNotBlank(excelData.getApprovaltime()) ? DateUtils.stringToDate(excelData.getApprovaltime()) : null);
                    info.setPatentcount(StringUtils.isNotBlank(excelData.getPatentcount()) ? Integer.valueOf(excelData.getPatentcount()) : 0);
                    info.setPatentforutilitycount(StringUtils.isNotBlank(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : 0);
                    info.setPatentforsoftwarecount(StringUtils.isNotBlank(excelData.getPatentforsoftwarecount()) ? Integer.valueOf(excelData.getPatentforsoftwarecount()) : 0);
                    // A flag is 1 only for the exact text "是". Any other text, including empty or
                    // null, gives 0.
                    info.setIskunitaka("是".equals(excelData.getIskunitaka()) ? 1 : 0);
                    info.setIsprovincialemphasisenterprise("是".equals(excelData.getIsprovincialemphasisenterprise()) ? 1 : 0);
                    info.setEmphasisdate(StringUtils.isNotBlank(excelData.getEmphasisdate()) ? DateUtils.stringToDate(excelData.getEmphasisdate()) : null);
                    info.setIsprovincialenterprise("是".equals(excelData.getIsprovincialenterprise()) ? 1 : 0);
                    info.setProvincialdate(StringUtils.isNotBlank(excelData.getProvincialdate()) ? DateUtils.stringToDate(excelData.getProvincialdate()) : null);
                    info.setIshighandnewenterprise("是".equals(excelData.getIshighandnewenterprise()) ? 1 : 0);
                    info.setHighandnewdate(StringUtils.isNotBlank(excelData.getHighandnewdate()) ? DateUtils.stringToDate(excelData.getHighandnewdate()) : null);
                    info.setIsprovincesciencesmall("是".equals(excelData.getIsprovincesciencesmall()) ? 1 : 0);
                    info.setProvincesciencesmalldate(StringUtils.isNotBlank(excelData.getProvincesciencesmalldate()) ? DateUtils.stringToDate(excelData.getProvincesciencesmalldate()) : null);
                    info.setIseyasenterprise("是".equals(excelData.getIseyasenterprise()) ? 1 : 0);
                    info.setEyasdate(StringUtils.isNotBlank(excelData.getEyasdate()) ? DateUtils.stringToDate(excelData.getEyasdate()) : null);
                    info.setIsmunicipalresearch("是".equals(excelData.getIsmunicipalresearch()) ? 1 : 0);
                    info.setMunicipalresearchdate(StringUtils.isNotBlank(excelData.getMunicipalresearchdate()) ? DateUtils.stringToDate(excelData.getMunicipalresearchdate()) : null);
                    info.setIsfeidienterprise("是".equals(excelData.getIsfeidienterprise()) ? 1 : 0);
                    info.setFeidipeoplecount(StringUtils.isNotBlank(excelData.getFeidipeoplecount()) ? Integer.valueOf(excelData.getFeidipeoplecount()) : 0);
                    info.setFeidiarea(StringUtils.isNotBlank(excelData.getFeidiarea()) ? Double.valueOf(excelData.getFeidiarea()) : 0);
                    info.setWorkercount(StringUtils.isNotBlank(excelData.getWorkercount()) ? Integer.valueOf(excelData.getWorkercount()) : 0);
                    info.setHasregulationorg("是".equals(excelData.getHasregulationorg()) ? 1 : 0);
                    // For the yearly revenue and deduction cells only empty text defaults to 0.
                    // Whitespace-only text reaches Double.valueOf and throws
                    // NumberFormatException.
                    info.setThreeyearsrevenue(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? Double.valueOf(excelData.getThreeyearsrevenue()) : 0);
                    info.setThreeyeardeductexpenses(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? Double.valueOf(excelData.getThreeyeardeductexpenses()) : 0);
                    info.setTwoyearrevenue(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? Double.valueOf(excelData.getTwoyearrevenue()) : 0);
                    info.setTwoyeardeductexpenses(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? Double.valueOf(excelData.getTwoyeardeductexpenses()) : 0);
                    info.setLastyearrevenue(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? Double.valueOf(excelData.getLastyearrevenue()) : 0);
                    info.setLastyeardeductexpenses(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? Double.valueOf(excelData.getLastyeardeductexpenses()) : 0);
                }
                System.out.println("save orginfo:" + JSON.toJSONString(info));
                System.out.println("save errorremark:" + excelData.getErrorRemark());
                //编辑拓展信息
                infos.add(info);
                /** 专利*/
                CompanyPatentInfo companyPatentInfo = baseToPatentInfo(info, excelData, excelData.getReqId());
                if (companyPatentInfo != null) {
                    companyPatentInfos.add(companyPatentInfo);
                }
                /** kunitaka*/
                CompanyKunitakainfo companyKunitakainfo = baseToKunitaka(info, excelData, excelData.getReqId());
                if (companyKunitakainfo != null) {
                    companyKunitakainfos.add(companyKunitakainfo);
                }
                /** 省重点*/
                CompanyProvincialEmphasis companyProvincialEmphasis = baseToCompanyProvincialEmphasis(info, excelData, excelData.getReqId());
                if (companyProvincialEmphasis != null) {
                    companyProvincialEmphases.add(companyProvincialEmphasis);
                }
                /** 省级*/
                CompanyProvincial companyProvincial = baseToCompanyProvincial(info, excelData, excelData.getReqId());
                if (companyProvincial != null) {
                    companyProvincials.add(companyProvincial);
                }
                /** 高新*/
                CompanyProvincialHighandnew companyProvincialHighandnew = baseToCompanyProvincialHighandnew(info, excelData, excelData.getReqId());
                if (companyProvincialHighandnew != null) {
                    companyProvincialHighandnews.add(companyProvincialHighandnew);
                }
                /** 省科小*/
                CompanyProvincialScienceSmall companyProvincialScienceSmall = baseToCompanyProvincailScienceSmall(info, excelData, excelData.getReqId());
                if (companyProvincialScienceSmall != null) {
                    companyProvincialScienceSmalls.add(companyProvincialScienceSmall);
                }
                /** eyas*/
                CompanyEyas companyEyas = baseToCompanyEyas(info, excelData, excelData.getReqId());
                if (companyEyas != null) {
                    companyEyass.add(companyEyas);
                }
                /** 市级研究*/
                CompanyMunicipalResearch companyMunicipalResearch = baseToCompanyMunicipalResearch(info, excelData, excelData.getReqId());
                if (companyMunicipalResearch != null) {
                    companyMunicipalResearches.add(companyMunicipalResearch);
                }
                /** feidi*/
                CompanyFeidi companyFeidi = baseToCompanyFeidi(info, excelData, excelData.getReqId());
                if (companyFeidi != null) {
                    companyFeidis.add(companyFeidi);
                }
                /** 年度税务数据*/
                List<CompanyYearMultipleoptionsLk> list = baseToYearMultipleoptionsLk(info, excelData, excelData.getReqId(), nodeId);
                years.add(list);

            }
        }
        // The companies are saved first, so that new ones have the id their extension rows take.
        boolean b = infos.size() > 0 && organizationInfoService.insertOrUpdateAllColumnBatch(infos);
        //遍历每个企业，一一对应查出每个企业拓展表的id，进行插入
        for (int i = 0; i < infos.size(); i++) {
            //为每个拓展表实体设置companyID
            if (CollectionUtils.isNotEmpty(companyPatentInfos)) {
                CompanyPatentInfo patentInfo = companyPatentInfos.get(i);
                // The company was saved above, so getId() is its stored id.
                patentInfo.setCompanyid(infos.get(i).getId());
                // Patent rows are replaced rather than updated. Every stored row matching company,
                // node and request is deleted here, and the new entity is inserted by the batch
                // call below. The patent table filters on the column "reqid", while the other
                // tables use "req_id".
                List<CompanyPatentInfo> patentInfos = companyPatentInfoMapper.selectList(new EntityWrapper<CompanyPatentInfo>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("reqid", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(patentInfos)) {
                    // The delete runs only when matches exist, so an empty id list is never passed
                    // to deleteBatchIds.
                    companyPatentInfoMapper.deleteBatchIds(patentInfos.stream().map(CompanyPatentInfo::getId).collect(Collectors.toList()));
                }
            }
            if (CollectionUtils.isNotEmpty(companyKunitakainfos)) {
                CompanyKunitakainfo companyKunitakainfo = companyKunitakainfos.get(i);
                companyKunitakainfo.setCompanyid(infos.get(i).getId());
                List<CompanyKunitakainfo> kunitakainfos = companyKunitakainfoMapper.selectList(new EntityWrapper<CompanyKunitakainfo>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(kunitakainfos)) {
                    // Reusing the stored id makes the batch call below update that row instead of
                    // adding a second one. When several rows match, only the first is reused and
                    // the rest stay as they are.
                    companyKunitakainfo.setId(kunitakainfos.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialEmphases)) {
                CompanyProvincialEmphasis companyProvincialEmphasis = companyProvincialEmphases.get(i);
                companyProvincialEmphasis.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialEmphasis> provincialEmphases = companyProvincialEmphasisMapper.selectList(new EntityWrapper<CompanyProvincialEmphasis>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(provincialEmphases)) {
                    companyProvincialEmphasis.setId(provincialEmphases.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincials)) {
                CompanyProvincial companyProvincial = companyProvincials.get(i);
                companyProvincial.setCompanyid(infos.get(i).getId());
                List<CompanyProvincial> provincials = companyProvincialMapper.selectList(new EntityWrapper<CompanyProvincial>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(provincials)) {
                    companyProvincial.setId(provincials.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialHighandnews)) {
                CompanyProvincialHighandnew companyProvincialHighandnew = companyProvincialHighandnews.get(i);
                companyProvincialHighandnew.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialHighandnew> provincialHighandnews = companyProvincialHighandnewMapper.selectList(new EntityWrapper<CompanyProvincialHighandnew>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(provincialHighandnews)) {
                    companyProvincialHighandnew.setId(provincialHighandnews.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialScienceSmalls)) {
                CompanyProvincialScienceSmall companyProvincialScienceSmall = companyProvincialScienceSmalls.get(i);
                companyProvincialScienceSmall.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialScienceSmall> provincialScienceSmalls = companyProvincialScienceSmallMapper.selectList(new EntityWrapper<CompanyProvincialScienceSmall>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(provincialScienceSmalls)) {
                    companyProvincialScienceSmall.setId(provincialScienceSmalls.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyEyass)) {
                CompanyEyas companyEyas = companyEyass.get(i);
                companyEyas.setCompanyid(infos.get(i).getId());
                List<CompanyEyas> eyas = companyEyasMapper.selectList(new EntityWrapper<CompanyEyas>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(eyas)) {
                    companyEyas.setId(eyas.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyMunicipalResearches)) {
                CompanyMunicipalResearch companyMunicipalResearch = companyMunicipalResearches.get(i);
                companyMunicipalResearch.setCompanyid(infos.get(i).getId());
                List<CompanyMunicipalResearch> municipalResearches = companyMunicipalResearchMapper.selectList(new EntityWrapper<CompanyMunicipalResearch>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(municipalResearches)) {
                    companyMunicipalResearch.setId(municipalResearches.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyFeidis)) {
                CompanyFeidi companyFeidi = companyFeidis.get(i);
                companyFeidi.setCompanyid(infos.get(i).getId());
                List<CompanyFeidi> feidis = companyFeidiMapper.selectList(new EntityWrapper<CompanyFeidi>()
                        .eq("companyid", infos.get(i).getId())
                        .eq("node", nodeId)
                        .eq("req_id", infos.get(i).getReqId()));
                if (CollectionUtils.isNotEmpty(feidis)) {
                    companyFeidi.setId(feidis.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(years)) {
                // years holds one entry per company (empty when it has no tax rows), read by the
                // same index i as infos.
                List<CompanyYearMultipleoptionsLk> list = years.get(i);
                for (CompanyYearMultipleoptionsLk tax : list) {
                    tax.setCompanyid(infos.get(i).getId());
                }
                // All companies' tax rows are flattened into one list so they can be saved in a
                // single batch.
                taxs.addAll(list);
            }
        }
        log.info("要保存的税务数据：{}", JSONObject.toJSONString(taxs));
        // The AllColumn variants write every column, so fields left null on an entity are stored
        // as null rather than keeping the old value. Only the general layout has extension rows
        // (a batch call refuses an empty list).
        if (CollectionUtils.isNotEmpty(companyPatentInfos)) {
            companyPatentInfoService.insertOrUpdateAllColumnBatch(companyPatentInfos);
            companyKunitakainfoService.insertOrUpdateAllColumnBatch(companyKunitakainfos);
            companyProvincialEmphasisService.insertOrUpdateAllColumnBatch(companyProvincialEmphases);
            companyProvincialService.insertOrUpdateAllColumnBatch(companyProvincials);
            companyEyasService.insertOrUpdateAllColumnBatch(companyEyass);
            companyProvincialHighandnewService.insertOrUpdateAllColumnBatch(companyProvincialHighandnews);
            companyProvincialScienceSmallService.insertOrUpdateAllColumnBatch(companyProvincialScienceSmalls);
            companyMunicipalResearchService.insertOrUpdateAllColumnBatch(companyMunicipalResearches);
            companyFeidiService.insertOrUpdateAllColumnBatch(companyFeidis);
        }
        if (CollectionUtils.isNotEmpty(taxs)) {
            companyYearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(taxs);
        }
        // With no rows in the input, nothing is saved and the method returns 0.
        if (infos.size() > 0) {
            System.out.println("更新状态****---:" + b);
            //当保存成成功后，进行企业保存es库信息
            if (b) {
                //获取claid
                String claid = interviewDataEntryService.getClaid(nodeId, 0L);
                System.out.println("一键导入保存es库获取claid" + claid);
                // A failure while saving one company to the resource library is printed and
                // swallowed. It also stops the remaining companies in the loop from being saved,
                // and the method still returns 1 when the base save succeeded.
                try {
                    System.out.println("--**--开始保存--**--");
                    for (OrganizationInfo organizationInfo : infos) {
                        Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary2(organizationInfo, claid, nodeId);
                        if (resourcelibrary != null) {
                            System.out.println("保存成功");
                        } else {
                            System.out.println("保存失败");
                        }
                    }
                } catch (Exception e) {
                    System.out.println("保存es库异常");
                    e.printStackTrace();
                }
            }
            // Returns 1 or 0 as a success flag, not the number of saved rows.
            return b ? 1 : 0;
        }

        return 0;
    }


    @Override
    public int editTax(List<Object> taxInfos, String nodeId) {
        List<CompanyYearMultipleoptionsLk> infos = new ArrayList<>();
        // Only node id 330122000 is handled here; for any other node id nothing is written and 0
        // is returned.
        if ("330122000".equals(nodeId)) {
            // Converts the untyped rows to the typed Excel class by a JSON round trip: fields are
            // matched by JSON property name, and unknown keys are dropped.
            List<CompanyTaxLkExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(taxInfos), CompanyTaxLkExcelData.class);
            for (CompanyTaxLkExcelData excelData :
                    excelDatas) {
                log.info("解析出的税务信息：info:{}", JSON.toJSONString(excelData));
                List<OrganizationInfo> orgInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>()
                        .eq("name", excelData.getOrgname())
                        .eq("orgcode", excelData.getOrgcode()));

                // When no organisation matches both name and orgcode, the records are still built,
                // with companyid 0.
                Long companyid = orgInfos.size() > 0 ? orgInfos.get(0).getId().longValue() : 0L;
                if (orgInfos.size() < 0) {
                    System.out.println("未找到企业，请检查是否修改企业名称");
                    return 0;
                }
                // Each spreadsheet row yields three records, one per year. getYear() must return
                // at least three entries: index 0 takes the three-years-back figures with taxflag
                // "1", index 1 the two-years-back figures with "2", and index 2 last year's
                // figures with "3".
                CompanyYearMultipleoptionsLk year = CompanyYearMultipleoptionsLk.builder().companyid(companyid)
                        .linktype(30030)
                        .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(0)).getId())
                        .yvalue6(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? excelData.getThreeyearsrevenue() : "")
                        .yvalue7(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? excelData.getThreeyeardeductexpenses() : "")
                        .isenabled(1)
                        .issave(1)
                        .sourcetype(1)
                        .taxflag("1")
                        .reqId(excelData.getReqId())
                        .build();
                // Looks up an earlier record with the same company, taxflag and req_id. Reusing
                // its id makes the batch update that row rather than insert a second one, so
                // re-importing the same request overwrites. If several rows match, only the first
                // id is reused.
                List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>()
                        .eq("companyid", companyid)
                        .eq("taxflag", "1")
                        .eq("req_id", excelData.getReqId()));
                if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks)) {
                    year.setId(companyYearMultipleoptionsLks.get(0).getId());
                }
                infos.add(year);
                CompanyYearMultipleoptionsLk year2 = CompanyYearMultipleoptionsLk.builder().companyid(companyid)
                        .linktype(30030)
                        .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(1)).getId())
                        .yvalue6(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? excelData.getTwoyearrevenue() : "")
                        .yvalue7(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? excelData.getTwoyeardeductexpenses() : "")
                        .isenabled(1)
                        .issave(1)
                        .sourcetype(1)
                        .taxflag("2")
                        .reqId(excelData.getReqId()).build();
                List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks2 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>()
                        .eq("companyid", companyid)
                        .eq("taxflag", "2")
                        .eq("req_id", excelData.getReqId()));
                if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks2)) {
                    year2.setId(companyYearMultipleoptionsLks2.get(0).getId());
                }
                infos.add(year2);
                CompanyYearMultipleoptionsLk year3 = CompanyYearMultipleoptionsLk.builder().companyid(companyid)
                        .linktype(30030)
                        .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(2)).getId())
                        .yvalue6(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? excelData.getLastyearrevenue() : "")
                        .yvalue7(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? excelData.getLastyeardeductexpenses() : "")
                        .isenabled(1)
                        .issave(1)
                        .sourcetype(1)
                        .taxflag("3")
                        .reqId(excelData.getReqId()).build();
                List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks3 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>()
                        .eq("companyid", companyid)
                        .eq("taxflag", "3")
                        .eq("req_id", excelData.getReqId()));
                if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks3)) {
                    year3.setId(companyYearMultipleoptionsLks3.get(0).getId());
                }
                infos.add(year3);
            }

        }
        // Returns 1 only when the batch reports success, and 0 both on failure and when there was
        // nothing to write, so callers cannot tell empty input from a failed save.
        if (infos.size() > 0) {
            boolean b = companyYearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }


    @Override
    public int editPatent(List<Object> patentInfos, String nodeId) throws ParseException {
        List<CompanyIntellectualpropertyLk> infos = new ArrayList<>();
        // Rows for node id 320117400 use the Lishui template and parse the apply date with
        // stringToDate1. All other nodes use stringToDate for both apply and licence dates.
        if ("320117400".equals(nodeId)) {
            List<EnterprisePatentInfoExcelDataLishui> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(patentInfos),
                    EnterprisePatentInfoExcelDataLishui.class);
            for (EnterprisePatentInfoExcelDataLishui excelData :
                    excelDatas) {
                CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
                // copyProperties fills matching property names and types first. The setters below
                // then override the copied values with fixed defaults.
                BeanUtils.copyProperties(excelData, info);
                info.setInteltype(changePatentNameToTypeLishui(excelData.getInteltypename()));
                // A ParseException thrown here leaves the method before the batch write, so no row
                // from this call is saved.
                info.setApplydate(DateUtils.stringToDate1(excelData.getApplydate()));
                info.setLinktype(0);
                info.setInteltype(POIWordUtil.processInteltypeLishui(excelData.getInteltypename()));
                info.setIntelacquisitionmode(0);
                // Patents are saved with issave 0, while most other kinds in this class use 1.
                info.setIssave(0);
                info.setType(2);
                info.setIsenabled(1);
                info.setSourcetype(1);
                info.setConnid(0L);
                infos.add(info);
            }
        } else {
            List<EnterprisePatentInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(patentInfos),
                    EnterprisePatentInfoExcelData.class);
            for (EnterprisePatentInfoExcelData excelData :
                    excelDatas) {
                CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
                // Unlike the Lishui branch, this one also parses licensedate and sets linkid 0.
                BeanUtils.copyProperties(excelData, info);
                info.setApplydate(DateUtils.stringToDate(excelData.getApplydate()));
                info.setLicensedate(DateUtils.stringToDate(excelData.getLicensedate()));
                info.setLinktype(0);
                info.setInteltype(POIWordUtil.processInteltype(excelData.getInteltypename()));
                info.setIntelacquisitionmode(0);
                info.setIssave(0);
                info.setType(2);
                info.setLinkid(0);
                info.setIsenabled(1);
                info.setSourcetype(1);
                info.setConnid(0L);
                infos.add(info);
            }
        }
        if (infos.size() > 0) {
            boolean b = companyIntellectualpropertyLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editCollegeUniversResult(List<Object> collegeUniversResultInfos) {
        List<CompanyResearchfindingLk> infos = new ArrayList<>();
        // The whole input list is always processed, because this kind takes no node id.
        List<CollegeUniversResultInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(collegeUniversResultInfos),
                CollegeUniversResultInfoExcelData.class);
        for (CollegeUniversResultInfoExcelData excelData :
                excelDatas) {
            CompanyResearchfindingLk info = new CompanyResearchfindingLk();
            BeanUtils.copyProperties(excelData, info);
            info = new CompanyResearchfindingLk();
            BeanUtils.copyProperties(excelData, info);
            info.setLinktype(0);
            info.setConnid(0L);
            info.setIssave(1);
            info.setIsenabled(1);
            info.setSourcetype(1);
            infos.add(info);
        }
        if (infos.size() > 0) {
            boolean b = companyResearchfindingLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editFinancial(List<Object> financialInstitutionsInfos, String nodeId) {
        List<CompanyProductLk> infos = new ArrayList<>();
        if ("320117400".equals(nodeId)) {
            List<FinancialProductInfoExcelDataLishui> exceldatas = JSONObject.parseArray(JSONObject.toJSONString(financialInstitutionsInfos),
                    FinancialProductInfoExcelDataLishui.class);
            for (FinancialProductInfoExcelDataLishui exceldata :
                    exceldatas) {
                CompanyProductLk info = new CompanyProductLk();
                List<CompanyProductLk> companyProductLks = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>()
                        .eq("req_id", exceldata.getReqId())
                        .groupBy("companyid"));
            }
        } else {
            List<FinancialProductInfoExcelData> exceldatas = JSONObject.parseArray(JSONObject.toJSONString(financialInstitutionsInfos),
                    FinancialProductInfoExcelData.class);
            // Rows are copied field by field only; no defaults such as linktype or isenabled are
            // set for products here.
            for (FinancialProductInfoExcelData excelData :
                    exceldatas) {
                CompanyProductLk info = new CompanyProductLk();
                BeanUtils.copyProperties(excelData, info);
                infos.add(info);
            }
        }
        if (infos.size() > 0) {
            boolean b = companyProductLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editPersonnel(List<Object> personnelInfos, String nodeId) {
        List<CompanyHighleveltalentsLk> infos = new ArrayList<>();
        // Blank text fields map to 0 without calling the converters, so the converters only ever
        // see non-empty input.
        if ("320117400".equals(nodeId)) {
            List<PersonnelInfoExcelDataLishui> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(personnelInfos),
                    PersonnelInfoExcelDataLishui.class);
            for (PersonnelInfoExcelDataLishui excelData :
                    excelDatas) {
                CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
                BeanUtils.copyProperties(excelData, info);
                info.setAcademicdegree(StringUtils.isNotEmpty(excelData.getAcademicdegreename()) ? talentsAcademicdegree(excelData.getAcademicdegreename()).intValue() : 0);
                info.setSex(StringUtils.isNotEmpty(excelData.getSex()) ? sexNameToType(excelData.getSex()).intValue() : 0);
                info.setIsabrod(StringUtils.isNotEmpty(excelData.getIsAbroad()) ? yesOrNo(excelData.getIsAbroad()).intValue() : 0);
                info.setIsfulltime(StringUtils.isNotEmpty(excelData.getIsfulltime()) ? yesOrNo(excelData.getIsfulltime()).intValue() : 0);
                try {
                    // Blank dates are stored as null. A non-blank date is parsed with
                    // stringToDate1, the same method the Lishui patent import uses.
                    info.setEntryTime(StringUtils.isNotEmpty(excelData.getEntryTime()) ? DateUtils.stringToDate1(excelData.getEntryTime()) : null);
                    info.setDimissionTime(StringUtils.isNotEmpty(excelData.getDimissionTime()) ? DateUtils.stringToDate1(excelData.getDimissionTime()) : null);
                } catch (ParseException e) {
                    e.printStackTrace();
                    throw new IllegalArgumentException(e);
                }
                infos.add(info);
            }
        } else {
            List<PersonnelInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(personnelInfos),
                    PersonnelInfoExcelData.class);
            for (PersonnelInfoExcelData excelData :
                    excelDatas) {
                CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
                BeanUtils.copyProperties(excelData, info);
                // Only the academic degree is converted; sex is always forced to 0 for this
                // template, whatever the sheet holds.
                info.setAcademicdegree(StringUtils.isNotEmpty(excelData.getAcademicdegreename()) ? academicdegreeNameToType(excelData.getAcademicdegreename()).intValue() : 0);
                info.setLinktype(0);
                info.setOid(0L);
                info.setSex(0);
                info.setIsenabled(1);
                info.setIssave(1);
                info.setSourcetype(1);
                infos.add(info);
            }
        }
        if (infos.size() > 0) {
            boolean b = companyHighleveltalentsLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editExpert(List<Object> expertInfos, String nodeId) {
        List<CompanyHighleveltalentsLk> infos = new ArrayList<>();
        List<ExpertInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(expertInfos),
                ExpertInfoExcelData.class);
        for (ExpertInfoExcelData excelData :
                excelDatas) {
            // Experts share the talents table with personnel and get the same defaults as the
            // non-Lishui personnel import. The node id does not affect the mapping.
            CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
            BeanUtils.copyProperties(excelData, info);
            info.setLinktype(0);
            info.setOid(0L);
            info.setSex(0);
            info.setIsenabled(1);
            info.setIssave(1);
            info.setSourcetype(1);

            infos.add(info);
        }
        if (infos.size() > 0) {
            boolean b = companyHighleveltalentsLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editPolicy(List<Object> policyBasicInfos, String nodeId) {
        List<PolicyInfo> infos = new ArrayList<>();
        if ("320117400".equals(nodeId)) {
            List<PolicyBasicInfoExcelDataLishui> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(policyBasicInfos),
                    PolicyBasicInfoExcelDataLishui.class);
            for (PolicyBasicInfoExcelDataLishui excelData :
                    excelDatas) {
                PolicyInfo policyInfo = new PolicyInfo();
                BeanUtils.copyProperties(excelData, policyInfo);
                // The converted level is stored as its string form, and a blank level is stored as
                // an empty string.
                policyInfo.setPolicyLevel(StringUtils.isNotEmpty(excelData.getPolicyLevel()) ? policyLevelNameToType(excelData.getPolicyLevel()).toString() : "");
                infos.add(policyInfo);
            }
        } else {
            List<PolicyBasicInfoExcelData> excelDatas = JSONObject.parseArray(JSONObject.toJSONString(policyBasicInfos),
                    PolicyBasicInfoExcelData.class);
            for (PolicyBasicInfoExcelData policyBasicInfoExcelData :
                    excelDatas) {
                // Other nodes copy the policy fields unchanged, level included.
                PolicyInfo info = new PolicyInfo();
                BeanUtils.copyProperties(policyBasicInfoExcelData, info);
                infos.add(info);
            }
        }

        if (infos.size() > 0) {
            boolean b = policyInfoLkService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }

    @Override
    public int editPlatformInfo(List<Object> platformInfos, String nodeId) {
        List<Resourcelibrary> infos = new ArrayList<>();
        // Only node id 320117400 is handled; for any other node id nothing is written and 0 is
        // returned.
        if ("320117400".equals(nodeId)) {
            List<PlatformInfoExcelDate> excelDates = JSONObject.parseArray(JSONObject.toJSONString(platformInfos),
                    PlatformInfoExcelDate.class);
            for (PlatformInfoExcelDate excelDate :
                    excelDates) {
                Resourcelibrary resourcelibrary = new Resourcelibrary();
                BeanUtils.copyProperties(excelDate, resourcelibrary);
                // The category is passed through platformTypeToName before saving, and a blank
                // category is stored as an empty string.
                resourcelibrary.setCategory(StringUtils.isNotEmpty(excelDate.getCategory()) ? platformTypeToName(excelDate.getCategory()) : "");
                infos.add(resourcelibrary);
            }
        }
        if (infos.size() > 0) {
            boolean b = resourcelibraryService.insertOrUpdateAllColumnBatch(infos);
            return b ? 1 : 0;
        }
        return 0;
    }


    public List<EntryType> toEntryTypes(String node) {
        List<EntryType> entryTypes = new ArrayList<>();
        // node must be numeric, or Integer.valueOf throws. Any node other than the two listed gets
        // an empty list.
        if (Integer.valueOf(node).equals(330122000)) {
            entryTypes.add(EntryType.builder().fileType(1).modelName("企业基本信息").build());
            entryTypes.add(EntryType.builder().fileType(4).modelName("高校成果信息").build());
            entryTypes.add(EntryType.builder().fileType(5).modelName("金融库金融机构信息").build());
            entryTypes.add(EntryType.builder().fileType(6).modelName("人才库人才信息").build());
            entryTypes.add(EntryType.builder().fileType(7).modelName("专家库专家信息").build());
            entryTypes.add(EntryType.builder().fileType(8).modelName("政策库政策信息").build());
        } else if (Integer.valueOf(node).equals(320117400)) {
            entryTypes.add(EntryType.builder().fileType(1).modelName("企业基本信息").build());
            entryTypes.add(EntryType.builder().fileType(3).modelName("企业专利信息").build());
            entryTypes.add(EntryType.builder().fileType(5).modelName("金融库金融机构信息").build());
            entryTypes.add(EntryType.builder().fileType(6).modelName("人才库人才信息").build());
            entryTypes.add(EntryType.builder().fileType(7).modelName("专家库专家信息").build());
            entryTypes.add(EntryType.builder().fileType(8).modelName("政策库政策信息").build());
            entryTypes.add(EntryType.builder().fileType(9).modelName("平台库平台信息").build());
        }
        log.info("entryTypes:{}", JSON.toJSONString(entryTypes));
        return entryTypes;
    }

    /**
     * 解析不同文件类型excel
     *
     * @param parseList 解析list
     * @param filePath  文件路径
     * @param fileType  文件类型"1.组织机构,2.企业税务,3.企业专利信息,4.高校,5.金融库,6.人才库,7.专家库,8.政策库,9.平台库"
     * @param nodeId    节点id
     * @param reqId     请求id
     * @param details   是否生成业务数据excel
     * @return
     */
    public List toParseExcel(List parseList, String nodeId, String fileType, String filePath,
                             String reqId, String uId, Boolean details, Boolean isParsed) {
        //初始化excel list
        List list = new ArrayList();
        try {
            // fileType must be numeric. A value outside 1 to 9 falls to default and returns the
            // empty list.
            switch (Integer.valueOf(fileType)) {
                case 1:
                    //解析组织结构信息
                    list = this.toEnterpriseInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 2:
                    //解析税务信息
                    list = this.toCompanyTaxLkInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 3:
                    //解析企业专利信息
                    list = this.toEnterprisePatentInfo(parseList, nodeId, filePath, reqId, uId, details, isParsed);
                    break;
                case 4:
                    //解析高校成果信息
                    list = this.toCollegeUniversResultInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 5:
                    //解析金融信息
                    list = this.toFinancialInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 6:
                    //解析人才信息
                    list = this.toPersonnelInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 7:
                    //解析专家库信息
                    list = this.toExpertInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 8:
                    //解析政策库信息
                    list = this.toPolicyBasicInfo(parseList, nodeId, filePath, reqId, details, isParsed);
                    break;
                case 9:
                    //解析平台库信息
                    list = this.toPlatformInfo(parseList, nodeId, filePath, reqId, details, isParsed, uId);
                    break;
                default:
                    break;
            }
            return list;
        } catch (Exception e) {
            System.err.println(e.getMessage());
            if (!isParsed) {
                throw new RuntimeException(e);
            }
            return list;
        }
    }

    /**
     * 解析解析组织结构信息
     *
     * @param parseList excel 中解析出的 list
     * @param filePath  文件路径
     * @param nodeId    节点id
     * @param reqId     请求id
     * @param details   是否生成业务数据excel
     * @return List
     * @throws ParseException 异常
     */
    public List toEnterpriseInfo(List parseList, String nodeId, String filePath,
                                 String reqId, Boolean details, Boolean isParsed) throws ParseException {
        // There are three modes, checked in this order. If details is set, rows for reqId are read
        // from the database and exported. If isParsed is set, the file is only parsed and
        // returned. Otherwise parseList is saved. Both flags are unboxed, so a null Boolean
        // throws.
        if (details) {
            List<OrganizationInfo> enterpriseBasicInfos = organizationInfoMapper.selectList(
                    new EntityWrapper<OrganizationInfo>().eq("req_id", reqId));
            // This node is compared as a string. It gets the Lishui export layout and header.
            // Every other node uses the layout below.
            if ("320117400".equals(nodeId)) {
                List<EnterpriseBasicInfoExcelDataLishui> datas = enterpriseBasicInfos.stream().map(orgInfo -> {
                    EnterpriseBasicInfoExcelDataLishui excelData = new EnterpriseBasicInfoExcelDataLishui();
                    BeanUtils.copyProperties(orgInfo, excelData);
                    excelData.setCategory(orgInfo.getCategoryname());
                    // These counts are converted without a null check, unlike in the general
                    // layout below. Each OrganizationInfo row therefore needs peopleengagedNum,
                    // developNum and all patent counts set.
                    excelData.setPeopleengagedNum(orgInfo.getPeopleengagedNum().toString());
                    excelData.setTechnicalpersonnelcount(orgInfo.getDevelopNum().toString());
                    excelData.setPatentcount(orgInfo.getPatentcount().toString());
                    excelData.setPatentforutilitycount(orgInfo.getPatentforutilitycount().toString());
                    excelData.setPatentfordesigncount(orgInfo.getPatentfordesigncount().toString());
                    excelData.setSummary(orgInfo.getAbout());
                    excelData.setContactor(orgInfo.getContact());
                    excelData.setTel(orgInfo.getContactnum());
                    excelData.setPatentforsoftwarecount(orgInfo.getPatentforsoftwarecount().toString());

                    // One query per table runs per organization row, limited to the same reqId and
                    // company. Product types one to three fill the three lead-product columns, the
                    // high-and-new products (their own table) the other three, in import order.
                    List<CompanyProductLk> productLks = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>()
                            .eq("req_id", reqId)
                            .eq("companyid", orgInfo.getId()));
                    List<CompanyHignendproductLk> hignendLks = companyHignendproductLkService.selectList(new EntityWrapper<CompanyHignendproductLk>()
                            .eq("req_id", reqId).eq("companyid", orgInfo.getId()).orderBy("id"));

                    excelData.setLeadproduct1(productToBasic(productLks, Constant.TYPE_ONE));
                    excelData.setLeadproduct2(productToBasic(productLks, Constant.TYPE_SECD));
                    excelData.setLeadproduct3(productToBasic(productLks, Constant.TYPE_THIRD));
                    excelData.setHighandnewproduct1(hignendLks.size() > 0 ? hignendLks.get(0).getProductname() : "");
                    excelData.setHighandnewproduct2(hignendLks.size() > 1 ? hignendLks.get(1).getProductname() : "");
                    excelData.setHighandnewproduct3(hignendLks.size() > 2 ? hignendLks.get(2).getProductname() : "");
                    return excelData;
                }).collect(Collectors.toList());
                log.info("after change basic datas:" + datas);
                // The header row is inserted at index 0 after mapping, so it is the first row
                // written and is not in the logged data.
                datas.add(0, ExcelPatternMsgUtils.initLishuiBasicHeadInfo());
                // The filter is used only for its side effect. Its predicate always returns true
                // and the result is discarded, but the terminal collect is still required, because
                // without it the lazy stream would never set errorMsg on any row, including the
                // header row.
                datas.stream().filter(bean -> {
                    bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                    return true;
                }).collect(Collectors.toList());
                return datas;
            }
            List<EnterpriseBasicInfoExcelData> datas = enterpriseBasicInfos.stream().map(orginfo -> {
                EnterpriseBasicInfoExcelData excelData = new EnterpriseBasicInfoExcelData();
                BeanUtils.copyProperties(orginfo, excelData);
                // A null field becomes an empty cell rather than the text "null".
                excelData.setRegistrationcapital(orginfo.getRegistrationcapital() != null ? String.valueOf(orginfo.getRegistrationcapital()) : "");
                excelData.setPracticalcapital(orginfo.getPracticalcapital() != null ? String.valueOf(orginfo.getPracticalcapital()) : "");
                excelData.setRegistrationdate(orginfo.getRegistrationdate() != null ? DateUtils.dateToString(orginfo.getRegistrationdate()) : "");
                excelData.setRegistrationtype(orginfo.getRegistrationtype() != null
                        ? registrationTypeToName(orginfo.getRegistrationtype().toString()) : "");
                excelData.setOperatingperiod(orginfo.getOperatingperiod() != null ? DateUtils.dateToString(orginfo.getOperatingperiod()) : "");
                excelData.setApprovaltime(orginfo.getApprovaltime() != null ? DateUtils.dateToString(orginfo.getApprovaltime()) : "");
                excelData.setPatentcount(orginfo.getPatentcount() != null ? String.valueOf(orginfo.getPatentcount()) : "");
                excelData.setPatentforutilitycount(orginfo.getPatentforutilitycount() != null ? String.valueOf(orginfo.getPatentforutilitycount()) : "");
                excelData.setPatentforsoftwarecount(orginfo.getPatentforsoftwarecount() != null ? String.valueOf(orginfo.getPatentforsoftwarecount()) : "");
                // Only 1 maps to 是. Any other value maps to 否. The same rule holds for every
                // is/has flag below.
                excelData.setIskunitaka(orginfo.getIskunitaka() == 1 ? "是" : "否");
                excelData.setIsprovincialemphasisenterprise(orginfo.getIsprovincialemphasisenterprise() == 1 ? "是" : "否");
                excelData.setEmphasisdate(orginfo.getEmphasisdate() != null ? DateUtils.dateToString(orginfo.getEmphasisdate()) : "");
                excelData.setIsprovincialenterprise(orginfo.getIsprovincialenterprise() == 1 ? "是" : "否");
                excelData.setProvincialdate(orginfo.getProvincialdate() != null ? DateUtils.dateToString(orginfo.getProvincialdate()) : "");
                excelData.setIshighandnewenterprise(orginfo.getIshighandnewenterprise() == 1 ? "是" : "否");
                excelData.setHighandnewdate(orginfo.getHighandnewdate() != null ? DateUtils.dateToString(orginfo.getHighandnewdate()) : "");
                excelData.setIsprovincesciencesmall(orginfo.getIsprovincesciencesmall() == 1 ? "是" : "否");
                excelData.setProvincesciencesmalldate(orginfo.getProvincesciencesmalldate() != null ? DateUtils.dateToString(orginfo.getProvincesciencesmalldate()) : "");
                excelData.setIseyasenterprise(orginfo.getIseyasenterprise() == 1 ? "是" : "否");
                excelData.setEyasdate(orginfo.getEyasdate() != null ? DateUtils.dateToString(orginfo.getEyasdate()) : "");
                excelData.setIsmunicipalresearch(orginfo.getIsmunicipalresearch() == 1 ? "是" : "否");
                excelData.setMunicipalresearchdate(orginfo.getMunicipalresearchdate() != null ? DateUtils.dateToString(orginfo.getMunicipalresearchdate()) : "");
                excelData.setIsfeidienterprise(orginfo.getIsfeidienterprise() == 1 ? "是" : "否");
                excelData.setFeidipeoplecount(orginfo.getFeidipeoplecount() != null ? String.valueOf(orginfo.getFeidipeoplecount()) : "");
                excelData.setFeidiarea(orginfo.getFeidiarea() != null ? String.valueOf(orginfo.getFeidiarea()) : "");
                excelData.setWorkercount(orginfo.getWorkercount() != null ? String.valueOf(orginfo.getWorkercount()) : "");
                excelData.setHasregulationorg(orginfo.getHasregulationorg() == 1 ? "是" : "否");
                excelData.setThreeyearsrevenue(orginfo.getThreeyearsrevenue() != null ? String.valueOf(orginfo.getThreeyearsrevenue()) : "");
                excelData.setThreeyeardeductexpenses(orginfo.getThreeyeardeductexpenses() != null ? String.valueOf(orginfo.getThreeyeardeductexpenses()) : "");
                excelData.setTwoyearrevenue(orginfo.getTwoyearrevenue() != null ? String.valueOf(orginfo.getTwoyearrevenue()) : "");
                excelData.setTwoyeardeductexpenses(orginfo.getTwoyeardeductexpenses() != null ? String.valueOf(orginfo.getTwoyeardeductexpenses()) : "");
                excelData.setLastyearrevenue(orginfo.getLastyearrevenue() != null ? String.valueOf(orginfo.getLastyearrevenue()) : "");
                excelData.setLastyeardeductexpenses(orginfo.getLastyeardeductexpenses() != null ? String.valueOf(orginfo.getLastyeardeductexpenses()) : "");
                System.err.println("getRdinstitutionname:" + orginfo.getRdinstitutionname());
                return excelData;
            }).collect(Collectors.toList());
            log.info("after change basic datas:" + datas);
            datas.add(0, ExcelPatternMsgUtils.initTongluBasicHeadInfo());
            datas.stream().filter(bean -> {
                bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                return true;
            }).collect(Collectors.toList());
            return datas;
        }

        int savedId = 0;
        List excelDatas = new ArrayList();
        // On the first pass the file is parsed and returned without saving. A header problem from
        // parsing, signalled by IllegalStateException, is turned into ExcelHeadException with the
        // generic error code.
        if (isParsed) {
            try {
                excelDatas = ExcelUtils.parseEnterpriseBasicInfoExcelData(filePath, nodeId);
                System.out.println(" parsedExlList size:" + excelDatas.size());
                System.out.println(" 解析专利信息excel内容 size:" + JSON.toJSONString(excelDatas));
                return excelDatas;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            }
        }

        //第二次，保存数据
        //保存企业基本信息
        List saveList;
        // The node 320117400 has its own layout, so its rows are saved by a separate method. The
        // same node check selects the layout in the export branch above.
        if ("320117400".equals(nodeId)) {
            saveList = saveOrgBasicInfoDataLishui(parseList, nodeId, reqId);
        } else {
            saveList = saveOrgBasicInfoData(parseList, nodeId, reqId);
        }
        System.out.println("toEnterpriseInfo>" + JSON.toJSONString(parseList));
        return saveList;
    }

    /**
     * 导出税务excel，以及初始化数据
     *
     * @param taxInfos
     * @return
     */
    public List<CompanyTaxLkExcelData> backTax(List<CompanyYearMultipleoptionsLk> taxInfos) {
        List<CompanyTaxLkExcelData> datas = new ArrayList<>();
        System.out.println("taxInfos: " + JSON.toJSONString(taxInfos));
        for (CompanyYearMultipleoptionsLk taxinfo : taxInfos) {
            List<CompanyYearMultipleoptionsLk> selLists = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>()
                    .eq("req_id", taxinfo.getReqId())
                    .eq("companyid", taxinfo.getCompanyid()));

            CompanyTaxLkExcelData taxExcelData = new CompanyTaxLkExcelData();
            BeanUtils.copyProperties(taxinfo, taxExcelData);
            // If no organization is found, the name and code cells are left blank.
            OrganizationInfo orgInfo = selOrgInfoById(taxinfo.getCompanyid());
            taxExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
            taxExcelData.setOrgcode(null != orgInfo ? orgInfo.getOrgcode() : "");

            // Taxflag "1", "2" and "3" fill the three-years-ago, two-years-ago and last-year
            // columns from yvalue6 and yvalue7. Other flags are ignored. If several rows share a
            // flag, the last one in the query order wins, and null or empty values become "".
            for (CompanyYearMultipleoptionsLk selList : selLists) {
                if ("1".equals(selList.getTaxflag())) {
                    taxExcelData.setThreeyearsrevenue(StringUtils.isNotEmpty(selList.getYvalue6()) ? selList.getYvalue6() : "");
                    taxExcelData.setThreeyeardeductexpenses(StringUtils.isNotEmpty(selList.getYvalue7()) ? selList.getYvalue7() : "");
                }
                if ("2".equals(selList.getTaxflag())) {
                    taxExcelData.setTwoyearrevenue(StringUtils.isNotEmpty(selList.getYvalue6()) ? selList.getYvalue6() : "");
                    taxExcelData.setTwoyeardeductexpenses(StringUtils.isNotEmpty(selList.getYvalue7()) ? selList.getYvalue7() : "");
                }
                if ("3".equals(selList.getTaxflag())) {
                    taxExcelData.setLastyearrevenue(StringUtils.isNotEmpty(selList.getYvalue6()) ? selList.getYvalue6() : "");
                    taxExcelData.setLastyeardeductexpenses(StringUtils.isNotEmpty(selList.getYvalue7()) ? selList.getYvalue7() : "");
                }
            }
            datas.add(taxExcelData);
        }
        return datas;
    }

    /**
     * Fills the three-years-ago columns of a single export row from the given tax rows.
     */
    public CompanyTaxLkExcelData initBackTax(CompanyTaxLkExcelData taxLkExcelData, List<CompanyYearMultipleoptionsLk> selLists) {
        // Both columns are taken from the row with taxflag TYPE_ONE. The first is the setup name
        // looked up by yid, and the second is yvalue1.
        taxLkExcelData.setThreeyearsrevenue(backTaxName(selLists, Constant.TYPE_ONE, Constant.TYPE_ONE));
        taxLkExcelData.setThreeyeardeductexpenses(backTaxName(selLists, Constant.TYPE_ONE, Constant.TYPE_SECD));
        return taxLkExcelData;
    }

    /**
     * findAny may return any row whose taxflag matches when several do. A numFlag outside TYPE_ONE
     * to TYPE_FIFTH, or no matching row, yields "". Each row's taxflag is dereferenced, so it must
     * be non-null.
     */
    public String backTaxName(List<CompanyYearMultipleoptionsLk> selLists, String taxFlag, String numFlag) {
        Optional<CompanyYearMultipleoptionsLk> taxLk = selLists.stream()
                .filter(m -> m.getTaxflag().equals(taxFlag))
                .findAny();

        if (taxLk.isPresent()) {
            if (Constant.TYPE_ONE.equals(numFlag)) {
                return yearMultipleoptionsSetupMapper.selectById(taxLk.get().getYid()).getSetupname();
            } else if (Constant.TYPE_SECD.equals(numFlag)) {
                return taxLk.get().getYvalue1();
            } else if (Constant.TYPE_THIRD.equals(numFlag)) {
                return taxLk.get().getYvalue2();
            } else if (Constant.TYPE_FORTH.equals(numFlag)) {
                return taxLk.get().getYvalue3();
            } else if (Constant.TYPE_FIFTH.equals(numFlag)) {
                return taxLk.get().getYvalue4();
            }
        }
        return "";
    }


    /**
     * 解析解析企业税务信息
     *
     * @param parseList excel 中解析出的 list
     * @param filePath  文件路径
     * @param nodeId    节点id
     * @param reqId     请求id
     * @param details   是否导出excel
     * @return List
     */
    public List toCompanyTaxLkInfo(List parseList, String nodeId, String filePath,
                                   String reqId, Boolean details, Boolean isParsed) {
        if (details) {
            // groupBy companyid gives one row per company. Which of a company's rows is returned
            // is left to the database. backTax then reloads all of that company's rows.
            List<CompanyYearMultipleoptionsLk> taxInfos = companyYearMultipleoptionsLkMapper.selectList(
                    new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("req_id", reqId).groupBy(true, "companyid"));
            // The header row goes first, before the error remarks are parsed for every row.
            List<CompanyTaxLkExcelData> datas = backTax(taxInfos);
            datas.add(0, ExcelPatternMsgUtils.initTongluTaxHeadInfo());
            datas.stream().filter(bean -> {
                bean.setErrorMsg(JSON.parseObject(bean.getErrorRemark()));
                return true;
            }).collect(Collectors.toList());
            return datas;
        }
        List<CompanyTaxLkExcelData> excelDatas = new ArrayList<>();
        if (isParsed) {
            try {
                excelDatas = ExcelUtils.parseEnterpriseTaxInfoExcelData(filePath);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            System.out.println("toCompanyTaxLkInfo parsedExlList>" + JSON.toJSONString(excelDatas));
            System.out.println("解析税务数据excel内容 :" + JSON.toJSONString(excelDatas));
            return excelDatas;
        }
        // On the second pass the rows passed in by the caller are saved.
        List saveList = saveCompanyTaxLkExcelData(parseList, nodeId, reqId);
        return saveList;
    }


    public List toEnterprisePatentInfo(List parseList, String nodeId, String filePath, String reqId, String uId, Boolean isDetails, Boolean isParsed) throws ParseException {
        // isDetails and isParsed are unboxed, so a null flag throws NullPointerException. There
        // are three modes: isDetails reads saved rows back by reqId, isParsed parses the uploaded
        // file, and otherwise parseList is saved.
        if (isDetails) {
            List<CompanyIntellectualpropertyLk> intellectualpropertyLks = companyIntellectualpropertyLkMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
                    .eq("req_id", reqId));
            if ("320117400".equals(nodeId)) {
                List<EnterprisePatentInfoExcelDataLishui> datas = intellectualpropertyLks.stream()
                        .map(patentinfo -> {
                            OrganizationInfo orgInfo = selOrgInfoById(patentinfo.getCompanyid());
                            EnterprisePatentInfoExcelDataLishui patentInfoExcelData = new EnterprisePatentInfoExcelDataLishui();
                            BeanUtils.copyProperties(patentinfo, patentInfoExcelData);
                            // A company with no organisation record still gets a row, with blank
                            // name and code.
                            patentInfoExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
                            patentInfoExcelData.setOrgcode(null != orgInfo ? orgInfo.getOrgcode() : "");
                            patentInfoExcelData.setApplydate(DateUtils.dateToString(patentinfo.getApplydate()));
                            patentInfoExcelData.setInteltypename(changePatentTypeToNameLiShui(patentinfo.getInteltype()));
                            // The type name is taken from patentinfo, not from the copy, so it is
                            // set before the copy's companyid and inteltype are blanked. The
                            // export row then carries only the readable type name.
                            patentInfoExcelData.setCompanyid(null);
                            patentInfoExcelData.setInteltype(0);
                            return patentInfoExcelData;
                        })
                        .collect(Collectors.toList());
                // The head row goes in at index 0 so it comes before the data rows. It also passes
                // through the errorMsg loop below.
                datas.add(0, ExcelPatternMsgUtils.initLishuiPatentHeadInfo());
                List<EnterprisePatentInfoExcelDataLishui> newNodes = new ArrayList<>();
                for (EnterprisePatentInfoExcelDataLishui patentInfoExcelData : datas) {
                    // errorMsg is rebuilt from the JSON text stored in errorRemark, one row at a
                    // time. That text has to be a JSON object for fastjson to parse it.
                    patentInfoExcelData.setErrorMsg(JSON.parseObject(patentInfoExcelData.getErrorRemark()));
                    newNodes.add(patentInfoExcelData);
                }
                datas = newNodes;
                return datas;
            }
            if ("330122000".equals(nodeId)) {
                List<EnterprisePatentInfoExcelData> datas = intellectualpropertyLks.stream()
                        .map(patentinfo -> {
                            OrganizationInfo orgInfo = selOrgInfoById(patentinfo.getCompanyid());
                            EnterprisePatentInfoExcelData patentInfoExcelData = new EnterprisePatentInfoExcelData();
                            BeanUtils.copyProperties(patentinfo, patentInfoExcelData);
                            patentInfoExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
                            patentInfoExcelData.setOrgcode(null != orgInfo ? orgInfo.getOrgcode() : "");
                            patentInfoExcelData.setApplydate(DateUtils.dateToString(patentinfo.getApplydate()));
                            patentInfoExcelData.setInteltypename(changePatentTypeToName(patentinfo.getInteltype()));
                            // The Tonglu layout also exports the licence date and keeps companyid
                            // and inteltype as copied.
                            patentInfoExcelData.setLicensedate(DateUtils.dateToString(patentinfo.getLicensedate()));
                            return patentInfoExcelData;
                        })
                        .collect(Collectors.toList());
                datas.add(0, ExcelPatternMsgUtils.initTongluPatentHeadInfo());
                List<EnterprisePatentInfoExcelData> newNodes = new ArrayList<>();
                for (EnterprisePatentInfoExcelData patentInfoExcelData : datas) {
                    patentInfoExcelData.setErrorMsg(JSON.parseObject(patentInfoExcelData.getErrorRemark()));
                    newNodes.add(patentInfoExcelData);
                }
                datas = newNodes;
                return datas;
            }
            // Only the two known nodeIds have a patent layout. Any other nodeId gets null in
            // details mode.
            return null;
        } else {
            List excelDatas = new ArrayList();
            //解析上传excel文件方法
            if (isParsed) {
                try {
                    //解析具体内容
                    excelDatas = ExcelUtils.parseEnterprisePatentInfoExcelData(filePath, nodeId);
                    System.out.println("toPatentInfo parsedExlList>" + JSON.toJSONString(excelDatas));
                    System.out.println("解析专利信息excel内容 :" + JSON.toJSONString(excelDatas));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // If parsing throws IllegalStateException, the empty list set above is returned.
                // Other exceptions propagate to the caller.
                return excelDatas;
            } else {//保存到数据库
                System.out.println("保存数据：--------------");
                // With any other nodeId nothing is saved, and this empty list is returned.
                List saveLists = new ArrayList();
                if ("330122000".equals(nodeId)) {
                    saveLists = saveEnterprisePatentInfoExcelData(parseList, nodeId, reqId, uId);
                }
                if ("320117400".equals(nodeId)) {
                    saveLists = saveEnterprisePatentInfoExcelDataLishui(parseList, nodeId, reqId, uId);
                }
                return saveLists;
            }
        }
    }

    /**
     * This works like toEnterprisePatentInfo, except the read-back has a single layout whatever
     * the nodeId is.
     */
    public List toCollegeUniversResultInfo(List parseList, String nodeId, String filePath, String reqId, Boolean isDetails, Boolean isParsed) {
        if (isDetails) {
            List<CompanyResearchfindingLk> researchfindingLks = companyResearchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>()
                    .eq("req_id", reqId));
            List<CollegeUniversResultInfoExcelData> datas = researchfindingLks.stream()
                    .map(resultinfo -> {
                        OrganizationInfo orgInfo = selOrgInfoById(resultinfo.getCompanyid());
                        CollegeUniversResultInfoExcelData resultInfoExcelData = new CollegeUniversResultInfoExcelData();
                        BeanUtils.copyProperties(resultinfo, resultInfoExcelData);
                        resultInfoExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
                        // This reads proficiency from the copy, so copyProperties must run first.
                        // The code is replaced by its name. A null or non-numeric value makes
                        // Integer.valueOf throw NumberFormatException.
                        resultInfoExcelData.setProficiency(proficiencyTypeToName(Integer.valueOf(resultInfoExcelData.getProficiency())));
                        resultInfoExcelData.setCooperationmodel(cooperationmodelTypeToName(resultinfo.getCooperationmodel()));
                        return resultInfoExcelData;
                    })
                    .collect(Collectors.toList());
            // Research findings have a single layout, so nodeId is not consulted when reading
            // back.
            datas.add(0, ExcelPatternMsgUtils.initTongluCuHeadInfo());
            List<CollegeUniversResultInfoExcelData> newNodes = new ArrayList<>();
            for (CollegeUniversResultInfoExcelData resultInfoExcelData : datas) {
                resultInfoExcelData.setErrorMsg(JSON.parseObject(resultInfoExcelData.getErrorRemark()));
                newNodes.add(resultInfoExcelData);
            }
            datas = newNodes;
            return datas;
        } else {
            int savedId = 0;
            List<CollegeUniversResultInfoExcelData> excelDatas = new ArrayList<CollegeUniversResultInfoExcelData>();
            //解析上传excel文件方法
            if (isParsed) {
                try {
                    excelDatas = ExcelUtils.parseCollegeUniversResultInfoExcelData(filePath);
                    System.out.println("toCollegeUniversResultInfo size:" + excelDatas.size());
                    System.out.println("解析高校成果信息excel内容：" + JSON.toJSONString(excelDatas));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // If parsing throws IllegalStateException, the empty list is returned.
                return excelDatas;
            } else {//保存到数据库
                List saveList = saveCollegeUniversResultInfoExcelData(parseList, nodeId, reqId);
                return saveList;
            }
        }
    }

    /**
     * Returns one field of one financial product for the Tonglu layout. financialFlag picks the
     * product and numFlag picks the field. It returns "" when no row has that flag.
     */
    public String backProductName(List<CompanyProductLk> selLists, String financialFlag, String numFlag) {
        // findAny picks one row whose financialflag matches. If several rows share a flag, which
        // one is picked is not fixed. A row with a null financialflag throws NullPointerException
        // here.
        Optional<CompanyProductLk> productLk = selLists.stream().filter(m -> m.getFinancialflag().equals(financialFlag)).findAny();
        if (productLk.isPresent()) {
            // The numbered products map numFlag ONE, SECD, THIRD and FORTH to name, loan rate,
            // rate note and description. Products A, B and C only have a name (ONE) and a
            // description (FORTH). Any other combination falls through to "".
            if (Constant.TYPE_ONE.equals(financialFlag) || Constant.TYPE_SECD.equals(financialFlag) || Constant.TYPE_THIRD.equals(financialFlag)) {
                if (Constant.TYPE_ONE.equals(numFlag)) {
                    return productLk.get().getProductname();
                } else if (Constant.TYPE_SECD.equals(numFlag)) {
                    return productLk.get().getLoanrate();
                } else if (Constant.TYPE_THIRD.equals(numFlag)) {
                    return productLk.get().getRatenote();
                } else if (Constant.TYPE_FORTH.equals(numFlag)) {
                    return productLk.get().getProductdescription();
                }
            } else if (Constant.TYPE_A.equals(financialFlag) || Constant.TYPE_B.equals(financialFlag) || Constant.TYPE_C.equals(financialFlag)) {
                if (Constant.TYPE_ONE.equals(numFlag)) {
                    return productLk.get().getProductname();
                } else if (Constant.TYPE_FORTH.equals(numFlag)) {
                    return productLk.get().getProductdescription();
                }
            }

        }
        return "";
    }

    /**
     * Fills the four numbered product slots and the three extra products A, B and C from one
     * company's product rows. The instance passed in is changed and also returned.
     */
    public FinancialProductInfoExcelData initBackFinancail(FinancialProductInfoExcelData financialExcelData, List<CompanyProductLk> selLists) {
        financialExcelData.setProductname(backProductName(selLists, Constant.TYPE_ONE, Constant.TYPE_ONE));
        financialExcelData.setLoanrate(backProductName(selLists, Constant.TYPE_ONE, Constant.TYPE_SECD));
        financialExcelData.setRatenote(backProductName(selLists, Constant.TYPE_ONE, Constant.TYPE_THIRD));
        financialExcelData.setProductdescription(backProductName(selLists, Constant.TYPE_ONE, Constant.TYPE_FORTH));

        financialExcelData.setFeaturedloanproducttwo(backProductName(selLists, Constant.TYPE_SECD, Constant.TYPE_ONE));
        financialExcelData.setLoanratetwo(backProductName(selLists, Constant.TYPE_SECD, Constant.TYPE_SECD));
        financialExcelData.setRatenotetwo(backProductName(selLists, Constant.TYPE_SECD, Constant.TYPE_THIRD));
        financialExcelData.setProductabouttwo(backProductName(selLists, Constant.TYPE_SECD, Constant.TYPE_FORTH));

        financialExcelData.setFeaturedloanproductthree(backProductName(selLists, Constant.TYPE_THIRD, Constant.TYPE_ONE));
        financialExcelData.setLoanratethree(backProductName(selLists, Constant.TYPE_THIRD, Constant.TYPE_SECD));
        financialExcelData.setRatenotethree(backProductName(selLists, Constant.TYPE_THIRD, Constant.TYPE_THIRD));
        financialExcelData.setProductaboutthree(backProductName(selLists, Constant.TYPE_THIRD, Constant.TYPE_FORTH));

        financialExcelData.setOtherproducta(backProductName(selLists, Constant.TYPE_A, Constant.TYPE_ONE));
        financialExcelData.setIntroductiona(backProductName(selLists, Constant.TYPE_A, Constant.TYPE_FORTH));
        financialExcelData.setOtherproductb(backProductName(selLists, Constant.TYPE_B, Constant.TYPE_ONE));
        financialExcelData.setIntroductionb(backProductName(selLists, Constant.TYPE_B, Constant.TYPE_FORTH));
        financialExcelData.setOtherproductc(backProductName(selLists, Constant.TYPE_C, Constant.TYPE_ONE));
        financialExcelData.setIntroductionc(backProductName(selLists, Constant.TYPE_C, Constant.TYPE_FORTH));


        return financialExcelData;
    }

    public List<FinancialProductInfoExcelData> backFinancial(List<CompanyProductLk> financialInfos) {
        List<FinancialProductInfoExcelData> datas = new ArrayList<>();
        System.err.println("financialInfos:" + JSON.toJSONString(financialInfos));
        for (CompanyProductLk finanicalinfo : financialInfos) {
            // This runs one query per company, fetching every product row for that reqId and
            // company so each slot can be looked up by flag.
            List<CompanyProductLk> selLists = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("req_id", finanicalinfo.getReqId()).eq("companyid"
                    , finanicalinfo.getCompanyid()));
            FinancialProductInfoExcelData financialExcelData = new FinancialProductInfoExcelData();
            // Properties copied from the grouped row are set first. The organisation and product
            // fields below then overwrite them.
            BeanUtils.copyProperties(finanicalinfo, financialExcelData);
            OrganizationInfo orgInfo = selOrgInfoById(finanicalinfo.getCompanyid());
            financialExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
            financialExcelData.setContacts(null != orgInfo ? orgInfo.getContact() : "");
            financialExcelData.setPhone(null != orgInfo ? orgInfo.getContactnum() : "");
            financialExcelData.setPosition(null != orgInfo ? orgInfo.getContactpostion() : "");
            // Contact details, keywords and bank introduction come from the organisation record.
            // They are blank when no record is found.
            financialExcelData.setKeywords(null != orgInfo ? orgInfo.getClassesType() : "");
            financialExcelData.setBankintroduction(null != orgInfo ? orgInfo.getAbout() : "");
            financialExcelData = initBackFinancail(financialExcelData, selLists);
            datas.add(financialExcelData);
        }
        return datas;
    }

    /**
     * This is the Lishui variant. It has five numbered products (ONE to FIFTH), each with only a
     * name (numFlag ONE) and a description (numFlag SECD). It returns "" otherwise.
     */
    public String backProductNameLishui(List<CompanyProductLk> selLists, String financialFlag, String numFlag) {
        Optional<CompanyProductLk> productLk = selLists.stream().filter(m -> m.getFinancialflag().equals(financialFlag)).findAny();
        if (productLk.isPresent()) {
            if (Constant.TYPE_ONE.equals(financialFlag) || Constant.TYPE_SECD.equals(financialFlag) || Constant.TYPE_THIRD.equals(financialFlag)
                    || Constant.TYPE_FORTH.equals(financialFlag) || Constant.TYPE_FIFTH.equals(financialFlag)) {
                if (Constant.TYPE_ONE.equals(numFlag)) {
                    return productLk.get().getProductname();
                } else if (Constant.TYPE_SECD.equals(numFlag)) {
                    return productLk.get().getProductdescription();
                }
            }

        }
        return "";
    }

    /**
     * This changes excelData in place. The caller ignores the returned reference.
     */
    public FinancialProductInfoExcelDataLishui initBackFinancailLishui(FinancialProductInfoExcelDataLishui excelData, List<CompanyProductLk> selLists) {
        excelData.setProductOneName(backProductNameLishui(selLists, Constant.TYPE_ONE, Constant.TYPE_ONE));
        excelData.setProductOneContent(backProductNameLishui(selLists, Constant.TYPE_ONE, Constant.TYPE_SECD));
        excelData.setProductTwoName(backProductNameLishui(selLists, Constant.TYPE_SECD, Constant.TYPE_ONE));
        excelData.setProductTwoContent(backProductNameLishui(selLists, Constant.TYPE_SECD, Constant.TYPE_SECD));
        excelData.setProductThreeName(backProductNameLishui(selLists, Constant.TYPE_THIRD, Constant.TYPE_ONE));
        excelData.setProductThreeContent(backProductNameLishui(selLists, Constant.TYPE_THIRD, Constant.TYPE_SECD));
        excelData.setProductFourName(backProductNameLishui(selLists, Constant.TYPE_FORTH, Constant.TYPE_ONE));
        excelData.setProductFourContent(backProductNameLishui(selLists, Constant.TYPE_FORTH, Constant.TYPE_SECD));
        excelData.setProductFiveName(backProductNameLishui(selLists, Constant.TYPE_FIFTH, Constant.TYPE_ONE));
        excelData.setProductFiveContent(backProductNameLishui(selLists, Constant.TYPE_FIFTH, Constant.TYPE_SECD));
        return excelData;
    }

    public List<FinancialProductInfoExcelDataLishui> backFinancialLishui(List<CompanyProductLk> financialInfos) {
        List<FinancialProductInfoExcelDataLishui> datas = new ArrayList<>();
        System.err.println("financialInfos:" + JSON.toJSONString(financialInfos));
        for (CompanyProductLk financialInfo : financialInfos) {
            List<CompanyProductLk> companyProductLks = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("req_id", financialInfo.getReqId()).eq(
                    "companyid", financialInfo.getCompanyid()));
            // Nothing is copied from the base row here. Only the fields set below are filled.
            FinancialProductInfoExcelDataLishui financialExcelData = new FinancialProductInfoExcelDataLishui();
            OrganizationInfo orgInfo = selOrgInfoById(financialInfo.getCompanyid());
            financialExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
            financialExcelData.setContacts(null != orgInfo ? orgInfo.getContact() : "");
            financialExcelData.setPhone(null != orgInfo ? orgInfo.getContactnum() : "");
            // In the Lishui layout, position, keywords and bank introduction come from the product
            // row, not from the organisation record.
            financialExcelData.setPosition(financialInfo.getPosition());
            financialExcelData.setKeywords(financialInfo.getKeywords());
            financialExcelData.setBankintroduction(financialInfo.getBankintroduction());
            initBackFinancailLishui(financialExcelData, companyProductLks);
            datas.add(financialExcelData);
        }
        return datas;
    }

    /**
     * This works like the patent entry point, with one difference: in details mode, unknown
     * nodeIds fall back to the Tonglu layout instead of returning null.
     */
    public List toFinancialInfo(List parseList, String nodeId, String filePath, String reqId, Boolean isDetails, Boolean isParsed) {
        if (isDetails) {

            // Grouping by companyid yields one base row per company for this reqId. The full set
            // of product rows for each company is read again in backFinancial or
            // backFinancialLishui.
            List<CompanyProductLk> financialInfos = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("req_id", reqId).groupBy(true, "companyid"));
            if ("320117400".equals(nodeId)) {
                List<FinancialProductInfoExcelDataLishui> datas = backFinancialLishui(financialInfos);
                datas.add(0, ExcelPatternMsgUtils.initLishuiFinancialHeadInfo());
                List<FinancialProductInfoExcelDataLishui> newDatas = new ArrayList<>();
                for (FinancialProductInfoExcelDataLishui financialExcelDataLishui : datas) {
                    financialExcelDataLishui.setErrorMsg(JSON.parseObject(financialExcelDataLishui.getErrorRemark()));
                    newDatas.add(financialExcelDataLishui);
                }
                datas = newDatas;
                return datas;
            } else {
                // Every nodeId other than the Lishui one gets the Tonglu financial layout. The
                // patent read-back instead returns null for such nodeIds.
                List<FinancialProductInfoExcelData> datas = backFinancial(financialInfos);
                datas.add(0, ExcelPatternMsgUtils.initTongluFinancialHeadInfo());
                List<FinancialProductInfoExcelData> newDatas = new ArrayList<>();
                for (FinancialProductInfoExcelData financialExcelData : datas) {
                    financialExcelData.setErrorMsg(JSON.parseObject(financialExcelData.getErrorRemark()));
                    newDatas.add(financialExcelData);
                }
                datas = newDatas;
                return datas;
            }
        } else {
            int savedId = 0;
            List excelDatas = new ArrayList();
            //解析上传excel文件方法
            if (isParsed) {
                try {
                    excelDatas = ExcelUtils.parseFinancialInstitutionsInfoExcelData(filePath, nodeId);
                    System.out.println("toCompanyProductLkInfo parsedExlList>" + JSON.toJSONString(excelDatas));
                    System.out.println("解析金融数据excel内容 :" + JSON.toJSONString(excelDatas));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                System.out.println("toFinancialInstitutionsInfo>" + JSON.toJSONString(excelDatas));
                // If parsing threw IllegalStateException, this is still the empty list.
                return excelDatas;
            } else {//保存到数据库
                List saveList = new ArrayList();
                // When saving, the Lishui nodeId has its own saver. All other nodeIds use the
                // Tonglu saver.
                if ("320117400".equals(nodeId)) {
                    saveList = saveFinancialExcelDataLishui(parseList, nodeId, reqId);
                } else {
                    saveList = saveFinancialExcelData(parseList, nodeId, reqId);
                }
                return saveList;
            }
        }
    }


    /*
        人才信息批量录入服务
     */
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
    public List toBasicInfoDetails(String fileId) {
        System.err.println("//////////////////");
        // The fileId argument is matched against the req_id column.
        List<OrganizationInfo> enterpriseBasicInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("req_id", fileId));
        return enterpriseBasicInfos;
    }

    /*
    转换 List<UploadResult>
     */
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
    public int saveUploadUnExistByReqId(String reqId, String errorInfos) {
        int savedId = 0;
        List<Upload> selUploads = findUploadById(reqId);
        for (Upload selUpload : selUploads) {
            // errorInfos is already JSON text.
            selUpload.setUnExistInfo(errorInfos);
            savedId = uploadMapper.updateById(selUpload);
        }
        return savedId;
    }

    /*
    查找上传文件根据请求id
    */
    public List<Upload> findUploadById(String reqId) {
        List<Upload> uploads = uploadMapper.selectList(new EntityWrapper<Upload>().eq("req_id", reqId));
        return uploads;
    }

    /*
    初始化remarks
     */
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


    /**
     * Imports spreadsheet rows for one node. For each row it saves the company, its per-category
     * records, its yearly option links and a company-node link, all tagged with reqId. It then
     * records the row errors and writes each company to the resource library. Returns the
     * companies left after the header filter.
     */
    public List saveOrgBasicInfoData(List<EnterpriseBasicInfoExcelData> datas, String nodeId, String reqId) throws ParseException {
        List<OrganizationInfo> infos = new ArrayList<>();
        List<List<ResQualityLk>> resQualityLks = new ArrayList<>();
        List<CompanyPatentInfo> companyPatentInfos = new ArrayList<>();
        List<CompanyKunitakainfo> companyKunitakainfos = new ArrayList<>();
        List<CompanyProvincialEmphasis> companyProvincialEmphases = new ArrayList<>();
        List<CompanyProvincial> companyProvincials = new ArrayList<>();
        List<CompanyProvincialHighandnew> companyProvincialHighandnews = new ArrayList<>();
        List<CompanyProvincialScienceSmall> companyProvincialScienceSmalls = new ArrayList<>();
        List<CompanyEyas> companyEyass = new ArrayList<>();
        List<CompanyMunicipalResearch> companyMunicipalResearches = new ArrayList<>();
        List<CompanyFeidi> companyFeidis = new ArrayList<>();
        List<List<CompanyYearMultipleoptionsLk>> yearMultipleoptionsLks = new ArrayList<>();
        // Filled by baseToOrgInfo with the problems found in each row, then stored against reqId.
        List<String> errors = new ArrayList<>();
        // Collects the yearly option links of all rows into one flat list, so they are saved in a
        // single batch.
        List<CompanyYearMultipleoptionsLk> list = new ArrayList<>();
        // An empty datas list saves nothing, but the error record and the claid lookup still run.
        for (EnterpriseBasicInfoExcelData excelData : datas) {
            OrganizationInfo info = baseToOrgInfo(excelData, nodeId, errors);
            // A title row read as data, whose name contains the header label "企业名称", is
            // skipped before any of its records are built, so it is never saved.
            if (info.getName().contains("企业名称")) {
                continue;
            }
            info.setReqId(reqId);
            infos.add(info);
            System.err.println("map to info:" + JSON.toJSONString(infos));
            CompanyPatentInfo companyPatentInfo = baseToPatentInfo(info, excelData, reqId);
            // A null result means this row has no record of that kind, and nothing is added to
            // that list.
            if (companyPatentInfo != null) {
                companyPatentInfos.add(companyPatentInfo);
            }
            CompanyKunitakainfo companyKunitakainfo = baseToKunitaka(info, excelData, reqId);
            if (companyKunitakainfo != null) {
                companyKunitakainfos.add(companyKunitakainfo);
            }
            CompanyProvincialEmphasis companyProvincialEmphasis = baseToCompanyProvincialEmphasis(info, excelData, reqId);
            if (companyProvincialEmphasis != null) {
                companyProvincialEmphases.add(companyProvincialEmphasis);
            }
            CompanyProvincial companyProvincial = baseToCompanyProvincial(info, excelData, reqId);
            if (companyProvincial != null) {
                companyProvincials.add(companyProvincial);
            }
            CompanyProvincialHighandnew companyProvincialHighandnew = baseToCompanyProvincialHighandnew(info, excelData, reqId);
            if (companyProvincialHighandnew != null) {
                companyProvincialHighandnews.add(companyProvincialHighandnew);
            }
            CompanyProvincialScienceSmall companyProvincialScienceSmall = baseToCompanyProvincailScienceSmall(info, excelData, reqId);
            if (companyProvincialScienceSmall != null) {
                companyProvincialScienceSmalls.add(companyProvincialScienceSmall);
            }
            CompanyEyas companyEyas = baseToCompanyEyas(info, excelData, reqId);
            if (companyEyas != null) {
                companyEyass.add(companyEyas);
            }
            CompanyMunicipalResearch companyMunicipalResearch = baseToCompanyMunicipalResearch(info, excelData, reqId);
            if (companyMunicipalResearch != null) {
                companyMunicipalResearches.add(companyMunicipalResearch);
            }

            CompanyFeidi companyFeidi = baseToCompanyFeidi(info, excelData, reqId);
            if (companyFeidi != null) {
                companyFeidis.add(companyFeidi);
            }
            // Added even when the row has no yearly options, so this list keeps one entry per kept
            // row.
            List<CompanyYearMultipleoptionsLk> years = baseToYearMultipleoptionsLk(info, excelData, reqId, nodeId);
            yearMultipleoptionsLks.add(years);
        }
        System.out.println("infos>>>>>>>>" + JSON.toJSONString(infos));
        // The company rows are saved before the loop below because that loop reads getId() from
        // these same objects to fill companyid on every child record.
        organizationInfoService.insertOrUpdateAllColumnBatch(infos);

        List<CompanyNodeLk> companyNodeLks = new ArrayList<>();
        // Index i is used for infos and for every per-row list. This holds only while each list
        // has one entry per kept row, in the same order as infos.
        for (int i = 0; i < infos.size(); i++) {
            System.err.println("orgid:" + infos.get(i).getId());
            // Runs only when per-row quality links exist. Each row's links get the saved company
            // id before they are inserted.
            if (CollectionUtils.isNotEmpty(resQualityLks)) {
                for (ResQualityLk resQualityLk : resQualityLks.get(i)) {
                    resQualityLk.setOrgid(infos.get(i).getId());
                }
                System.err.println("change resQualityLks>>>" + JSON.toJSONString(resQualityLks.get(i)));
                resQualityLkService.insertBatch(resQualityLks.get(i));
            }
            if (CollectionUtils.isNotEmpty(companyPatentInfos)) {
                CompanyPatentInfo patentInfo = companyPatentInfos.get(i);
                patentInfo.setCompanyid(infos.get(i).getId());
                // Patent records are replaced: rows already stored for this company and node are
                // deleted here, and the new one is inserted by the batch save after the loop.
                List<CompanyPatentInfo> patentInfos = companyPatentInfoMapper.selectList(new EntityWrapper<CompanyPatentInfo>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(patentInfos)) {
                    companyPatentInfoMapper.deleteBatchIds(patentInfos.stream().map(c -> c.getId()).collect(Collectors.toList()));
                }
            }
            if (CollectionUtils.isNotEmpty(companyKunitakainfos)) {
                CompanyKunitakainfo companyKunitakainfo = companyKunitakainfos.get(i);
                companyKunitakainfo.setCompanyid(infos.get(i).getId());
                // For the other record kinds the stored row's id is copied onto the new object, so
                // the batch save updates it instead of adding a second row for the same company
                // and node. Only the first match is reused.
                List<CompanyKunitakainfo> kunitakainfos = companyKunitakainfoMapper.selectList(new EntityWrapper<CompanyKunitakainfo>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(kunitakainfos)) {
                    companyKunitakainfo.setId(kunitakainfos.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialEmphases)) {
                CompanyProvincialEmphasis companyProvincialEmphasis = companyProvincialEmphases.get(i);
                companyProvincialEmphasis.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialEmphasis> provincialEmphases = companyProvincialEmphasisMapper.selectList(new EntityWrapper<CompanyProvincialEmphasis>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(provincialEmphases)) {
                    companyProvincialEmphasis.setId(provincialEmphases.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincials)) {
                CompanyProvincial companyProvincial = companyProvincials.get(i);
                companyProvincial.setCompanyid(infos.get(i).getId());
                List<CompanyProvincial> provincials = companyProvincialMapper.selectList(new EntityWrapper<CompanyProvincial>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(provincials)) {
                    companyProvincial.setId(provincials.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialHighandnews)) {
                CompanyProvincialHighandnew companyProvincialHighandnew = companyProvincialHighandnews.get(i);
                companyProvincialHighandnew.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialHighandnew> provincialHighandnews = companyProvincialHighandnewMapper.selectList(new EntityWrapper<CompanyProvincialHighandnew>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(provincialHighandnews)) {
                    companyProvincialHighandnew.setId(provincialHighandnews.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyProvincialScienceSmalls)) {
                CompanyProvincialScienceSmall companyProvincialScienceSmall = companyProvincialScienceSmalls.get(i);
                companyProvincialScienceSmall.setCompanyid(infos.get(i).getId());
                List<CompanyProvincialScienceSmall> provincialScienceSmalls = companyProvincialScienceSmallMapper.selectList(new EntityWrapper<CompanyProvincialScienceSmall>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(provincialScienceSmalls)) {
                    companyProvincialScienceSmall.setId(provincialScienceSmalls.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyEyass)) {
                CompanyEyas companyEyas = companyEyass.get(i);
                companyEyas.setCompanyid(infos.get(i).getId());
                List<CompanyEyas> eyas1 = companyEyasMapper.selectList(new EntityWrapper<CompanyEyas>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(eyas1)) {
                    companyEyas.setId(eyas1.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyMunicipalResearches)) {
                CompanyMunicipalResearch companyMunicipalResearch = companyMunicipalResearches.get(i);
                companyMunicipalResearch.setCompanyid(infos.get(i).getId());
                List<CompanyMunicipalResearch> municipalResearches = companyMunicipalResearchMapper.selectList(new EntityWrapper<CompanyMunicipalResearch>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(municipalResearches)) {
                    companyMunicipalResearch.setId(municipalResearches.get(0).getId());
                }
            }
            if (CollectionUtils.isNotEmpty(companyFeidis)) {
                CompanyFeidi companyFeidi = companyFeidis.get(i);
                companyFeidi.setCompanyid(infos.get(i).getId());
                List<CompanyFeidi> feidis = companyFeidiMapper.selectList(new EntityWrapper<CompanyFeidi>().eq("companyid", infos.get(i).getId()).eq("node", nodeId));
                if (CollectionUtils.isNotEmpty(feidis)) {
                    companyFeidi.setId(feidis.get(0).getId());
                }
            }
            // The yearly links of row i get the saved company id and are moved into the flat list
            // saved after the loop.
            if (CollectionUtils.isNotEmpty(yearMultipleoptionsLks)) {
                List<CompanyYearMultipleoptionsLk> taxs = yearMultipleoptionsLks.get(i);
                for (CompanyYearMultipleoptionsLk tax : taxs) {
                    tax.setCompanyid(infos.get(i).getId());
                    list.add(tax);
                }
            }
            // One company-node link is built for every kept company, whatever other records it
            // has.
            companyNodeLks.add(toCompanyNodeLk(infos.get(i), nodeId));
        }
        //专利
        companyPatentInfoService.insertOrUpdateAllColumnBatch(companyPatentInfos);
        companyKunitakainfoService.insertOrUpdateAllColumnBatch(companyKunitakainfos);
        companyProvincialEmphasisService.insertOrUpdateAllColumnBatch(companyProvincialEmphases);
        companyProvincialService.insertOrUpdateAllColumnBatch(companyProvincials);
        companyEyasService.insertOrUpdateAllColumnBatch(companyEyass);
        //高新技术企业
        companyProvincialHighandnewService.insertOrUpdateAllColumnBatch(companyProvincialHighandnews);
        //科技型中小企业
        companyProvincialScienceSmallService.insertOrUpdateAllColumnBatch(companyProvincialScienceSmalls);
        //市级研究院
        companyMunicipalResearchService.insertOrUpdateAllColumnBatch(companyMunicipalResearches);
        //飞地
        companyFeidiService.insertOrUpdateAllColumnBatch(companyFeidis);

        // Saves the flat list of yearly links collected in the loop.
        companyYearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(list);

        companyNodeLkService.insertOrUpdateAllColumnBatch(companyNodeLks);

        // The row errors are stored as a JSON array under reqId, even when there are none.
        this.savedUploadByReqId(reqId, JSON.toJSONString(errors));

        System.out.println("node ---  reqid:>" + nodeId + "---" + reqId);
        // The claid found for this node is passed to every resource-library insert below.
        String claid = interviewDataEntryService.getClaid(nodeId, 0l);

        System.out.println("一键导入保存es库获取claid" + claid);
        //保存es库
        try {
            System.out.println("--**--开始保存--**--");
            for (OrganizationInfo organizationInfo : infos) {
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary2(organizationInfo, claid, nodeId);
                // A null result is only logged, and the remaining companies are still processed.
                if (resourcelibrary != null) {
                    System.out.println("保存成功");
                } else {
                    System.out.println("保存失败");
                }
            }
        } catch (Exception e) {
            System.out.println("保存es库异常");
            e.printStackTrace();
        }

        return infos;
    }


    public List saveOrgBasicInfoDataLishui(List<EnterpriseBasicInfoExcelDataLishui> datas, String nodeId, String reqId) {
        List<OrganizationInfo> infos = new ArrayList<>();
        List<List<CompanyProductLk>> companyProductLks = new ArrayList<>();
        List<List<CompanyHignendproductLk>> companyHignendproductLks = new ArrayList<>();
        List<List<CompanyIurLk>> companyIurLkList = new ArrayList<>();
        List<List<CompanyYearMultipleoptionsLk>> companyYearMultipleoptionsLks = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (EnterpriseBasicInfoExcelDataLishui excelData : datas) {
            OrganizationInfo info = baseToOrgInfoLishui(excelData, nodeId, errors);
            //剔除名称中含"企业名称"的表头行
            if (info.getName().contains("企业名称")) {
                continue;
            }
            info.setReqId(reqId);
            infos.add(info);

            //保存产品数据
            // One entry per row (empty when the row has none), so entry i belongs to infos.get(i).
            List<CompanyProductLk> initProducts = baseToProductLishui(info, excelData, reqId);
            companyProductLks.add(initProducts);

            //保存重点数据
            List<CompanyHignendproductLk> hignendproductLks = baseToHignendproduct(info, excelData, reqId);
            companyHignendproductLks.add(hignendproductLks);
            //写入Iur数据
            List<CompanyIurLk> companyIurLks = baseToCompanyIul(info, excelData, reqId);
            companyIurLkList.add(companyIurLks);
            //写入多选
            List<CompanyYearMultipleoptionsLk> yearMultipleoptionsLks = baseToYearMultipleoptionsLk(info, excelData, reqId);
            companyYearMultipleoptionsLks.add(yearMultipleoptionsLks);
        }
        System.out.println("filter>>>>>>>>>>" + JSON.toJSONString(infos));
        // The all-column batch writes null fields as well, so empty cells overwrite stored values
        // on update.
        organizationInfoService.insertOrUpdateAllColumnBatch(infos);

        //保存多表
        List<CompanyNodeLk> companyNodeLks = new ArrayList<>();
        // Child lists are picked by the same index i as infos, so entry i of each child list is
        // written alongside infos.get(i), with the id the company got from the save above.
        for (int i = 0; i < infos.size(); i++) {
            Long companyid = infos.get(i).getId();
            if (CollectionUtils.isNotEmpty(companyProductLks.get(i))) {
                companyProductLks.get(i).forEach(lk -> lk.setCompanyid(companyid));
                companyProductLkService.insertBatch(companyProductLks.get(i));
            }
            if (CollectionUtils.isNotEmpty(companyHignendproductLks.get(i))) {
                companyHignendproductLks.get(i).forEach(lk -> lk.setCompanyid(companyid));
                companyHignendproductLkService.insertBatch(companyHignendproductLks.get(i));
            }
            if (CollectionUtils.isNotEmpty(companyIurLkList.get(i))) {
                companyIurLkList.get(i).forEach(lk -> lk.setCompanyid(companyid));
                companyIurLkService.insertBatch(companyIurLkList.get(i));
            }
            if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks.get(i))) {
                companyYearMultipleoptionsLks.get(i).forEach(lk -> lk.setCompanyid(companyid));
                companyYearMultipleoptionsLkService.insertBatch(companyYearMultipleoptionsLks.get(i));
            }

            companyNodeLks.add(toCompanyNodeLk(infos.get(i), nodeId));
        }
        companyNodeLkService.insertBatch(companyNodeLks);
        // The messages gathered by baseToOrgInfoLishui are stored as one JSON string against
        // reqId, even when the list is empty.
        savedUploadByReqId(reqId, JSON.toJSONString(errors));

        System.out.println("node ---  reqid:>" + nodeId + "---" + reqId);
        String claid = interviewDataEntryService.getClaid(nodeId, 0L);
        System.out.println("一键导入保存es库获取claid" + claid);
        // Resource-library failures are only printed. Organisation rows, links and nodes saved
        // above stay, and the method still returns infos.
        try {

            System.out.println("--**--开始保存--**--");
            for (OrganizationInfo organizationInfo : infos) {

                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(organizationInfo, claid, nodeId);
                if (resourcelibrary != null) {
                    // reqId is stamped on the resource entry and written back by id, so the entry
                    // can be traced to this upload.
                    resourcelibrary.setReqId(reqId);
                    resourcelibraryMapper.updateById(resourcelibrary);
                    System.out.println("保存成功");
                } else {
                    System.out.println("保存失败");
                }

            }
        } catch (Exception e) {
            System.out.println("保存es库异常");
            e.printStackTrace();
        }


        return infos;
    }

    public List saveCompanyTaxLkExcelData(List<CompanyTaxLkExcelData> datas, String nodeId, String reqId) {

        log.info("企业税务数据导入------》：{}", datas);

        List<CompanyYearMultipleoptionsLk> infos = new ArrayList<>();

        // Each sheet row becomes three yearly records. Year setup entries 0, 1 and 2 are paired
        // with taxflag "1", "2" and "3" and with the three-years-ago, two-years-ago and last-year
        // columns.
        for (CompanyTaxLkExcelData excelData : datas) {
            //这里应该用企业名称+组织编码去获取
            List<OrganizationInfo> orgInfos = organizationInfoMapper.selectList(new EntityWrapper().eq("name", excelData.getOrgname()).eq("orgcode", excelData.getOrgcode()));
            // If no organisation matches both name and orgcode, the records are still built, with
            // companyid 0.
            Long companyid = orgInfos.size() > 0 ? orgInfos.get(0).getId().longValue() : 0L;
            CompanyYearMultipleoptionsLk year = CompanyYearMultipleoptionsLk.builder()
                    .companyid(companyid)
                    .linktype(30030)
                    .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(0)).getId())
                    .yvalue6(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? excelData.getThreeyearsrevenue() : "")
                    .yvalue7(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? excelData.getThreeyeardeductexpenses() : "")
                    .isenabled(1).issave(1).sourcetype(1)
                    .taxflag("1")
                    .reqId(reqId).build();
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", companyid).eq("taxflag", "1"));
            if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks)) {
                // Reusing the stored id turns the batch save into an update. Keeping the stored
                // yid ties the record to the year it was first saved under, not the current year
                // setup.
                year.setId(companyYearMultipleoptionsLks.get(0).getId());
                year.setYid(companyYearMultipleoptionsLks.get(0).getYid());
            }
            infos.add(year);
            CompanyYearMultipleoptionsLk year2 = CompanyYearMultipleoptionsLk.builder()
                    .companyid(companyid)
                    .linktype(30030)
                    .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(1)).getId())
                    .yvalue6(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? excelData.getTwoyearrevenue() : "")
                    .yvalue7(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? excelData.getTwoyeardeductexpenses() : "")
                    .isenabled(1).issave(1).sourcetype(1)
                    .taxflag("2")
                    .reqId(reqId).build();
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks2 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", companyid).eq("taxflag", "2"));
            if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks2)) {
                year2.setId(companyYearMultipleoptionsLks2.get(0).getId());
                year2.setYid(companyYearMultipleoptionsLks2.get(0).getYid());
            }
            infos.add(year2);
            CompanyYearMultipleoptionsLk year3 = CompanyYearMultipleoptionsLk.builder()
                    .companyid(companyid)
                    .linktype(30030)
                    .yid(((YearMultipleoptionsSetup) dataEntryResource.getYear().get(2)).getId())
                    .yvalue6(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? excelData.getLastyearrevenue() : "")
                    .yvalue7(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? excelData.getLastyeardeductexpenses() : "")
                    .isenabled(1).issave(1).sourcetype(1)
                    .taxflag("3")
                    .reqId(reqId).build();
            List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLks3 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper().eq("companyid", companyid).eq("taxflag", "3"));
            if (CollectionUtils.isNotEmpty(companyYearMultipleoptionsLks3)) {
                year3.setId(companyYearMultipleoptionsLks3.get(0).getId());
                year3.setYid(companyYearMultipleoptionsLks3.get(0).getYid());
            }
            infos.add(year3);
            // The row must already have a resource entry with oid equal to the company id and
            // title equal to the organisation name. With no match, get(0) throws and the import
            // stops.
            Resourcelibrary resourcelibrary = (Resourcelibrary) resourcelibraryMapper.selectList(new EntityWrapper().eq("oid", companyid).eq("title", excelData.getOrgname())).get(0);
            // Empty cells become 0. A non-numeric cell makes Double.valueOf throw
            // NumberFormatException.
            resourcelibrary.setThreeyearsrevenue(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? Double.valueOf(excelData.getThreeyearsrevenue()) : 0);
            resourcelibrary.setThreeyeardeductexpenses(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? Double.valueOf(excelData.getThreeyeardeductexpenses()) : 0);
            resourcelibrary.setTwoyearrevenue(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? Double.valueOf(excelData.getTwoyearrevenue()) : 0);
            resourcelibrary.setTwoyeardeductexpenses(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? Double.valueOf(excelData.getTwoyeardeductexpenses()) : 0);
            resourcelibrary.setLastyearrevenue(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? Double.valueOf(excelData.getLastyearrevenue()) : 0);
            resourcelibrary.setLastyeardeductexpenses(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? Double.valueOf(excelData.getLastyeardeductexpenses()) : 0);
            // claid is looked up again for every row.
            String claid = interviewDataEntryService.getClaid(nodeId, 0L);
            // The search index is updated per row, before any tax record is saved to the database.
            dataEntryResource.insertES(resourcelibrary, claid, nodeId);
        }
        System.out.println("infos>" + JSON.toJSONString(infos));
        for (CompanyYearMultipleoptionsLk yearMultipleoptionsLk : infos) {
            //营收和加计扣除都为空时，yid置为0
            if (StringUtils.isBlank(yearMultipleoptionsLk.getYvalue6()) && StringUtils.isBlank(yearMultipleoptionsLk.getYvalue7())) {
                yearMultipleoptionsLk.setYid(0L);
            }
        }
        log.info("企业税务数据-------------》：{}", infos);


        // Records that reused an id are updated. The rest are inserted, all columns included.
        companyYearMultipleoptionsLkService.insertOrUpdateAllColumnBatch(infos);
        return infos;
    }

    public List saveEnterprisePatentInfoExcelData(List<EnterprisePatentInfoExcelData> datas, String nodeId, String reqId, String userId) throws ParseException {
        System.err.println(datas.size());

        CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
        List<CompanyIntellectualpropertyLk> infos = new ArrayList<>();

        List<CompanyIntellectualpropertyLk> errorInfos = new ArrayList<>();//记录找不到对应企业的数据
        for (EnterprisePatentInfoExcelData excelData : datas) {

            // Only orgcode is used here. When several organisations share a code, the first one
            // returned is used.
            List<OrganizationInfo> orglist = organizationInfoMapper.selectList(new EntityWrapper().eq("orgcode", excelData.getOrgcode()));
            System.out.println("是否有该企业:---------------" + orglist.size());
            if (CollectionUtils.isNotEmpty(orglist)) {
                // An existing patent is matched by company id plus patent name. If found, each
                // field is replaced only when its cell is non-empty, otherwise the stored value is
                // kept.
                List<CompanyIntellectualpropertyLk> companyIntellectualpropertyLks = companyIntellectualpropertyLkMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
                        .eq("companyid", orglist.get(0).getId()).eq("intellectualpropertyname", excelData.getIntellectualpropertyname()));//查询是否有该专利
                System.out.println("是否有该专利：-----------------" + companyIntellectualpropertyLks.size());
                if (CollectionUtils.isNotEmpty(companyIntellectualpropertyLks)) {
                    System.out.println("--------------------修改专利--------------------");
                    info = companyIntellectualpropertyLks.get(0);
                    info.setInteltype(StringUtils.isNotEmpty(excelData.getInteltypename()) ? POIWordUtil.processInteltype(excelData.getInteltypename()) : info.getInteltype());
                    info.setApplicationnumber(StringUtils.isNotEmpty(excelData.getApplicationnumber()) ? excelData.getApplicationnumber() : info.getApplicationnumber());
                    info.setLicensenumber(StringUtils.isNotEmpty(excelData.getLicensenumber()) ? excelData.getLicensenumber() : info.getLicensenumber());
                    info.setApplydate(StringUtils.isNotEmpty(excelData.getApplydate()) ? DateUtils.stringToDate(excelData.getApplydate()) : info.getApplydate());
                    info.setLicensedate(StringUtils.isNotEmpty(excelData.getLicensedate()) ? DateUtils.stringToDate(excelData.getLicensedate()) : info.getLicensedate());
                    info.setApplyperson(StringUtils.isNotEmpty(excelData.getApplyperson()) ? excelData.getApplyperson() : info.getApplyperson());

                } else {
                    System.out.println("--------------------新增专利--------------------");
                    // BeanUtils.copyProperties skips properties whose types do not match, so the
                    // date strings and type name are converted and set by hand.
                    info = new CompanyIntellectualpropertyLk();
                    BeanUtils.copyProperties(excelData, info);
                    // The dates are optional cells (a patent may not be granted yet).
                    info.setApplydate(StringUtils.isNotEmpty(excelData.getApplydate()) ? DateUtils.stringToDate(excelData.getApplydate()) : null);
                    info.setLicensedate(StringUtils.isNotEmpty(excelData.getLicensedate()) ? DateUtils.stringToDate(excelData.getLicensedate()) : null);
                    info.setCompanyid(orglist.get(0).getId());
                    info.setInteltype(POIWordUtil.processInteltype(excelData.getInteltypename()));
                }
                //公共部分
                info.setType(2);
                info.setLinkid(0);
                info.setIsenabled(1);
                info.setCreator(Long.valueOf(userId));
                info.setSourcetype(1);//数据来源
                info.setConnid(0L);
                info.setReqId(reqId);
                info.setLinktype(30030);
                info.setIntelacquisitionmode(0);
                info.setIssave(0);
                infos.add(info);
            } else {
                //未找到企业，记录为错误数据
                info = new CompanyIntellectualpropertyLk();
                // Only the sheet fields are kept for rows with no matching company. They are used
                // just to count and report unmatched rows.
                BeanUtils.copyProperties(excelData, info);
                errorInfos.add(info);
            }
        }
        System.out.println("patent infos>" + JSON.toJSONString(infos));
        return savePattern(infos, errorInfos, nodeId, reqId);
    }

    public List saveEnterprisePatentInfoExcelDataLishui(List<EnterprisePatentInfoExcelDataLishui> datas, String nodeId, String reqId, String userId) throws ParseException {
        System.out.println(datas.size());

        List<CompanyIntellectualpropertyLk> infos = new ArrayList<>();
        List<CompanyIntellectualpropertyLk> errorInfos = new ArrayList<>();//记录找不到对应企业的数据
        for (EnterprisePatentInfoExcelDataLishui excelData : datas) {
            // Unlike the other patent import, the company is matched by name inside the given
            // node.
            List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(excelData.getOrgname(), nodeId);
            if (CollectionUtils.isNotEmpty(orglist)) {
                CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
                // Only applydate is converted by hand. Spring's copyProperties skips properties
                // whose types differ, so a String licensedate from the sheet is not copied.
                BeanUtils.copyProperties(excelData, info);
                info.setApplydate(StringUtils.isNotEmpty(excelData.getApplydate()) ? DateUtils.stringToDate(excelData.getApplydate()) : null);
                info.setCompanyid(orglist.get(0).getId());
                //公共部分
                info.setLinktype(0);
                info.setInteltype(POIWordUtil.processInteltypeLishui(excelData.getInteltypename()));
                info.setIntelacquisitionmode(0);
                info.setIssave(0);
                info.setType(2);
                info.setLinkid(0);
                info.setIsenabled(1);
                info.setCreator(Long.valueOf(userId));
                info.setSourcetype(1);//数据来源
                info.setConnid(0L);
                info.setReqId(reqId);
                infos.add(info);
            } else {
                //该节点下未找到企业，记录为错误数据
                CompanyIntellectualpropertyLk info = new CompanyIntellectualpropertyLk();
                BeanUtils.copyProperties(excelData, info);
                errorInfos.add(info);
            }


        }
        System.out.println("patent infos>" + JSON.toJSONString(infos));
        return savePattern(infos, errorInfos, nodeId, reqId);
    }

    //保存专利数据
    public List savePattern(List<CompanyIntellectualpropertyLk> infos, List<CompanyIntellectualpropertyLk> errorInfos, String nodeId, String reqId) {
        Boolean existFlag = false;

        if (infos.size() == 0) {
            existFlag = true;
            saveUploadUnExistByReqId(reqId, JSON.toJSONString(errorInfos));
            return initUnExistOrRepeat(true, reqId);
        }

        // Records carrying an id from the lookup are updated, the rest inserted.
        boolean saveFlag = companyIntellectualpropertyLkService.insertOrUpdateAllColumnBatch(infos);
        log.info("是否修改或新增专利数据成功：{}", saveFlag);

        String claid = interviewDataEntryService.getClaid(nodeId, 0L);
        System.out.println("一键导入保存es库获取claid" + claid);
        try {

            System.out.println("--**--开始保存--**--");
            for (CompanyIntellectualpropertyLk companyIntellectualpropertyLk : infos) {

                // Failures here are only printed, so saved patents are never rolled back.
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyIntellectualpropertyLk, claid, nodeId);
                if (resourcelibrary != null) {

                    System.out.println("保存成功");
                } else {
                    System.out.println("保存失败");
                }

            }
        } catch (Exception e) {
            System.out.println("保存es库异常");
            e.printStackTrace();
        }

        // The full list is returned only when every row matched. Otherwise a CompareRepeat marker
        // is returned, and the unmatched rows are not stored on this path.
        if (errorInfos.size() == 0) {
            return infos;
        }
        return initUnExistOrRepeat(false, reqId);
    }

    /**
     * Returns a one-element list that carries only reqId. The element type tells the caller which
     * outcome occurred.
     */
    public List initUnExistOrRepeat(boolean isUnExist, String reqId) {
        if (isUnExist) {
            List<CompareUnExist> compareUnExists = new ArrayList<>();
            compareUnExists.add(CompareUnExist.builder().reqId(reqId).build());
            return compareUnExists;
        } else {
            List<CompareRepeat> compareRepeats = new ArrayList<>();
            compareRepeats.add(CompareRepeat.builder().reqId(reqId).build());
            return compareRepeats;
        }
    }


    public List saveCollegeUniversResultInfoExcelData(List<CollegeUniversResultInfoExcelData> datas, String nodeId, String reqId) {
        // One variable is reused, but each pass assigns a new or freshly loaded object. So every
        // element of infos is a separate entity.
        CompanyResearchfindingLk info = null;
        List<CompanyResearchfindingLk> infos = new ArrayList<>();
        for (CollegeUniversResultInfoExcelData excelData : datas) {
            // Organizations are matched by exact name. If several match, the first one is used.
            List<OrganizationInfo> orglist = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", excelData.getOrgname()));
            Long companyid = 0L;
            if (CollectionUtils.isEmpty(orglist)) {
                OrganizationInfo org = new OrganizationInfo();
                org.setName(excelData.getOrgname());
                org.setOrgtype(10105L);
                org.setRegionid(330122000L);
                org.setCreator(2865L);
                org.setUpdator(2865L);
                org.setIsenabled(1);
                organizationInfoMapper.insert(org);
                // companyid is read from org after the insert, so the mapper must write the
                // generated key back into the entity.
                companyid = org.getId();
                final Resourcelibrary resourcelibrary = dataEntryResource.transferToResourceLibrary(org, "330122000");
                resourcelibraryMapper.insert(resourcelibrary);
                dataEntryResource.insertES(resourcelibrary,"1979","330122000");
            } else {
                companyid = orglist.get(0).getId();
            }
            // This lookup only sees findings stored before this call, because the batch runs after
            // the loop. Two rows with the same finding name and organization in one sheet
            // therefore both count as new.
            List<CompanyResearchfindingLk> list = companyResearchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>().eq("researchfindingname", excelData.getResearchfindingname()).eq("companyid", companyid));
            System.out.println("查询到的成果个数：" + "-----------" + list.size());
            if (CollectionUtils.isNotEmpty(list)) {
                info = list.get(0);
                System.out.println("-----------------修改成果信息：" + info.toString());
                // Merge rule for re-imports: an empty cell keeps the stored value, and a non-empty
                // cell replaces it. Because isNotEmpty is used, a cell holding only spaces still
                // overwrites.
                info.setDomain(StringUtils.isNotEmpty(excelData.getDomain()) ? excelData.getDomain() : info.getDomain());
                info.setResearchmember(StringUtils.isNotEmpty(excelData.getResearchmember()) ? excelData.getResearchmember() : info.getResearchmember());
                info.setProficiency(StringUtils.isNotEmpty(excelData.getProficiency()) ? proficiencyNameToType(excelData.getProficiency()) + "" : info.getProficiency());
                info.setCooperationmodel(StringUtils.isNotEmpty(excelData.getCooperationmodel()) ? coopperationmodelNameToType(excelData.getCooperationmodel()) : info.getCooperationmodel());
                info.setResearchdetail(StringUtils.isNotEmpty(excelData.getResearchdetail()) ? excelData.getResearchdetail() : info.getResearchdetail());
                info.setContactor(StringUtils.isNotEmpty(excelData.getContactor()) ? excelData.getContactor() : info.getContactor());
                info.setTel(StringUtils.isNotEmpty(excelData.getTel()) ? excelData.getTel() : info.getTel());
                info.setEmail(StringUtils.isNotEmpty(excelData.getEmail()) ? excelData.getEmail() : info.getEmail());
                info.setIntellectualpropertylicensenum(StringUtils.isNotEmpty(excelData.getIntellectualpropertylicensenum()) ? excelData.getIntellectualpropertylicensenum() : info.getIntellectualpropertylicensenum());
            } else {
                info = new CompanyResearchfindingLk();
                // This copies every property whose name matches in both classes. The lines after
                // it must come later so that they overwrite the copied values. reqId is only set
                // on new findings.
                BeanUtils.copyProperties(excelData, info);
                info.setReqId(reqId);
                info.setCompanyid(companyid);
                info.setProficiency(proficiencyNameToType(excelData.getProficiency()) + "");
                info.setCooperationmodel(coopperationmodelNameToType(excelData.getCooperationmodel()) + "");
            }
            // These fields are set on new and updated findings alike. A re-import therefore resets
            // them and replaces the creator.
            info.setLinktype(0);
            info.setConnid(0L);
            info.setIssave(1);
            info.setIsenabled(1);
            //1：设置excel导入
            info.setSourcetype(1);
            info.setCreator(2865L);
            System.out.println(info.toString());
            infos.add(info);
        }

        System.out.println("infos>" + JSON.toJSONString(infos));
        // All findings are written here in one batch, after the loop. Rows loaded from the table
        // keep their id and are updated on every column; rows built at line 108 have no id and are
        // inserted. Organization and resource rows created at lines 85 to 89 are already written
        // before this call.
        companyResearchfindingLkService.insertOrUpdateAllColumnBatch(infos);
        //自动同步到es库
        String claid = interviewDataEntryService.getClaid(nodeId, 0L);
        System.out.println("一键导入保存es库获取claid" + claid);
        // A failure while syncing to the search index is only printed. The database batch stays
        // written and the list is still returned. The first exception stops syncing for all
        // remaining rows.
        try {
            System.out.println("--**--开始保存--**--");
            for (CompanyResearchfindingLk companyResearchfindingLk : infos) {
                // This runs after the batch so that each finding already carries the id the batch
                // assigned.
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyResearchfindingLk, claid, nodeId, true);
                if (resourcelibrary != null) {
                    System.out.println("保存成功");
                } else {
                    System.out.println("保存失败");
                }

            }
        } catch (Exception e) {
            System.out.println("保存es库异常");
            e.printStackTrace();
        }

        // The returned list holds the same entities that were saved, with their ids filled in.
        return infos;
    }


    public List saveFinancialExcelData(List<FinancialProductInfoExcelData> datas, String nodeId, String reqId) {

        List<CompanyProductLk> infos = new ArrayList<>();
        for (FinancialProductInfoExcelData excelData : datas) {
            List<OrganizationInfo> orgInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("name", excelData.getOrgname()));
            Long companyid = 0L;
            // This empty resource is only filled and inserted in the new-organization branch. The
            // existing branch replaces it with the stored row.
            Resourcelibrary res = new Resourcelibrary();
            if(CollectionUtils.isNotEmpty(orgInfos)){
                companyid = orgInfos.get(0).getId();
                List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("oid",companyid));
                // An existing organization with no resource row aborts the whole import. No
                // product from this call is saved, because the product batch runs last.
                // Organization and resource updates from earlier rows stay written.
                if(CollectionUtils.isEmpty(resourcelibraryList)){
                    //正常情况不会进入的
                   throw new NullPointerException("金融信息导入时数据异常");
                }else {
                    //修改机构
                    OrganizationInfo org1 = orgInfos.get(0);
                    // Same merge rule as the findings import: empty cells keep the stored value.
                    // Keywords go to classesType here and to formername on the resource.
                    org1.setContact(StringUtils.isNotEmpty(excelData.getContacts())?excelData.getContacts():org1.getContact());
                    org1.setContactnum(StringUtils.isNotEmpty(excelData.getPhone())?excelData.getPhone():org1.getContactnum());
                    org1.setContactpostion(StringUtils.isNotEmpty(excelData.getPosition())?excelData.getPosition():org1.getContactpostion());
                    org1.setClassesType(StringUtils.isNotEmpty(excelData.getKeywords())?excelData.getKeywords():org1.getClassesType());
                    org1.setAbout(StringUtils.isNotEmpty(excelData.getBankintroduction())?excelData.getBankintroduction():org1.getAbout());
                    organizationInfoMapper.updateById(org1);
                    //修改资源库
                    res = resourcelibraryList.get(0);
                    res.setContactor(StringUtils.isNotEmpty(excelData.getContacts())?excelData.getContacts():res.getContactor());
                    res.setTel(StringUtils.isNotEmpty(excelData.getPhone())?excelData.getPhone():res.getTel());
                    res.setPositionaltitles(StringUtils.isNotEmpty(excelData.getPosition())?excelData.getPosition():res.getPositionaltitles());
                    res.setFormername(StringUtils.isNotEmpty(excelData.getKeywords())?excelData.getKeywords():res.getFormername());
                    res.setContent(StringUtils.isNotEmpty(excelData.getBankintroduction())?excelData.getBankintroduction():res.getContent());
                    log.info("金融库一键导入，存在金融机构信息，执行修改操作：{}",res.getId());
                    resourcelibraryMapper.updateById(res);
                }
                // Product names use isNotBlank, so a name made only of spaces adds no product. The
                // other fields use isNotEmpty.
                if (StringUtils.isNotBlank(excelData.getProductname())) {
                    // An existing product is matched by company and exact name. Its id is copied
                    // onto the new entity so that the batch updates it instead of inserting a
                    // duplicate.
                    List<CompanyProductLk> one = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getProductname()));
                    log.info("特色货产品名称1查询：{}",one.size());
                    if (CollectionUtils.isNotEmpty(one)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getProductname(), StringUtils.isNotEmpty(excelData.getLoanrate())?excelData.getLoanrate():one.get(0).getLoanrate(), StringUtils.isNotEmpty(excelData.getRatenote())?excelData.getRatenote():one.get(0).getRatenote(), StringUtils.isNotEmpty(excelData.getProductdescription())?excelData.getProductdescription():one.get(0).getProductdescription(), Constant.TYPE_ONE);
                        companyProductLk.setId(one.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getProductname(), excelData.getLoanrate(), excelData.getRatenote(), excelData.getProductdescription(), Constant.TYPE_ONE));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getFeaturedloanproducttwo())) {
                    List<CompanyProductLk> two = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getFeaturedloanproducttwo()));
                    // This log message repeats the text of the first product's message.
                    log.info("特色货产品名称1查询：{}",two.size());
                    if (CollectionUtils.isNotEmpty(two)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproducttwo(), StringUtils.isNotEmpty(excelData.getLoanratetwo())?excelData.getLoanratetwo():two.get(0).getLoanrate(), StringUtils.isNotEmpty(excelData.getRatenotetwo())?excelData.getRatenotetwo():two.get(0).getRatenote(), StringUtils.isNotEmpty(excelData.getProductabouttwo())?excelData.getProductabouttwo():two.get(0).getProductdescription(), Constant.TYPE_SECD);
                        companyProductLk.setId(two.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproducttwo(), excelData.getLoanratetwo(), excelData.getRatenotetwo(), excelData.getProductabouttwo(), Constant.TYPE_SECD));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getFeaturedloanproductthree())) {
                    List<CompanyProductLk> three = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getFeaturedloanproductthree()));
                    if (CollectionUtils.isNotEmpty(three)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproductthree(), StringUtils.isNotEmpty(excelData.getLoanratethree())?excelData.getLoanratethree():three.get(0).getLoanrate(), StringUtils.isNotEmpty(excelData.getRatenotethree())?excelData.getRatenotethree():three.get(0).getRatenote(), StringUtils.isNotEmpty(excelData.getProductaboutthree())?excelData.getProductaboutthree():three.get(0).getProductdescription(), Constant.TYPE_THIRD);
                        companyProductLk.setId(three.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproductthree(), excelData.getLoanratethree(), excelData.getRatenotethree(), excelData.getProductaboutthree(), Constant.TYPE_THIRD));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getOtherproducta())) {
                    List<CompanyProductLk> a = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getOtherproducta()));
                    if (CollectionUtils.isNotEmpty(a)) {
                        // Other products always pass empty loan rate and rate note, so an update
                        // overwrites any stored values with "". Only the description falls back to
                        // the stored value.
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getOtherproducta(), "", "", StringUtils.isNotEmpty(excelData.getIntroductiona())?excelData.getIntroductiona():a.get(0).getProductdescription(), Constant.TYPE_A);
                        companyProductLk.setId(a.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproducta(), "", "", excelData.getIntroductiona(), Constant.TYPE_A));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getOtherproductb())) {
                    List<CompanyProductLk> b = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getOtherproductb()));
                    if (CollectionUtils.isNotEmpty(b)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getOtherproductb(), "", "", StringUtils.isNotEmpty(excelData.getIntroductionb())?excelData.getIntroductionb():b.get(0).getProductdescription(), Constant.TYPE_B);
                        companyProductLk.setId(b.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproductb(), "", "", excelData.getIntroductionb(), Constant.TYPE_B));
                    }
                }
                if (StringUtils.isNotBlank(excelData.getOtherproductc())) {
                    List<CompanyProductLk> c = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", companyid).eq("productname", excelData.getOtherproductc()));
                    if (CollectionUtils.isNotEmpty(c)) {
                        CompanyProductLk companyProductLk = initProductInfo(excelData, companyid, reqId, excelData.getOtherproductc(), "", "", StringUtils.isNotEmpty(excelData.getIntroductionc())?excelData.getIntroductionc():c.get(0).getProductdescription(), Constant.TYPE_C);
                        companyProductLk.setId(c.get(0).getId());
                        infos.add(companyProductLk);
                    } else {
                        infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproductc(), "", "", excelData.getIntroductionc(), Constant.TYPE_C));
                    }

                }
            }else{
                OrganizationInfo info = new OrganizationInfo();
                info.setName(excelData.getOrgname());
                info.setContact(excelData.getContacts());
                info.setContactnum(excelData.getPhone());
                info.setContactpostion(excelData.getPosition());
                info.setClassesType(excelData.getKeywords());
                info.setAbout(excelData.getBankintroduction());
                info.setRegionid(330122000L);
                info.setCreator(2865L);
                info.setUpdator(2865L);
                info.setIsenabled(1);
                info.setOrgtype(10104L);
                info.setReqId(reqId);
                organizationInfoMapper.insert(info);
                companyid = info.getId();
                //查询资源库是否存在此机构
                List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>().eq("title",excelData.getOrgname()));
                if(CollectionUtils.isEmpty(resourcelibraryList)){
                    // The resource is only created when the organization insert produced a
                    // non-zero id, so it always points at a stored organization through oid.
                    if(companyid!=null&&companyid!=0){
                        res.setComefrom("330122000");
                        res.setTitle(info.getName());
                        res.setRestype(39);
                        res.setContactor(info.getContact());
                        res.setTel(info.getContactnum());
                        res.setPositionaltitles(info.getContactpostion());
                        res.setFormername(info.getClassesType());
                        res.setContent(info.getAbout());
                        res.setOid(companyid);
                        SnowflakeIdWorker idWorker = new SnowflakeIdWorker(Constant.SNOWFLAKE_GROUPNUM.intValue(), Constant.SNOWFLAKE_NUM.intValue());
                        long snowid = idWorker.nextId();
                        res.setSnowflakeid(snowid);
                        res.setIsenabled(1);
                        res.setCreator(2865L);
                        res.setUpdater(2865L);
                        resourcelibraryMapper.insert(res);
                        // The search document is only saved once the resource has a database id.
                        // That id is stored as unique, and the snowflake id serves as the document
                        // id.
                        if(res.getId()!=null&&res.getId()!=0){
                            ElasticSearchTTCModel model = new ElasticSearchTTCModel();
                            model.setId(res.getSnowflakeid());
                            model.setTitle(res.getTitle());
                            model.setSource(res.getComefrom());
                            model.setUnique(String.valueOf(res.getId()));
                            model.setType("39");//金融机构类型
                            model.setContent(res.getContent());
                            model.setGroupid("1979");
                            model.setNewpositionaltitles(res.getPositionaltitles());//职位
                            model.setNewtitle(res.getTitle());
                            model.setSnowflakeID(String.valueOf(res.getSnowflakeid()));
                            // Formatting and parsing again drops the milliseconds, so the update
                            // time is stored to whole seconds. For example, 12:00:05.731 becomes
                            // 12:00:05.000. Parsing text this same formatter produced does not
                            // fail in practice.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            model.setPublishTime(simpleDateFormat.format(new Date()));
                            model.setTimestamp(simpleDateFormat.format(new Date()));
                            try {
                                model.setUpdateTime(simpleDateFormat.parse(simpleDateFormat.format(new Date())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            resourceRepository.save(model);
                        }
                    }
                }
                // The company was created in this same pass, so products are added without looking
                // for existing ones and are all inserted.
                if (StringUtils.isNotBlank(excelData.getProductname())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getProductname(), excelData.getLoanrate(), excelData.getRatenote(), excelData.getProductdescription(), Constant.TYPE_ONE));
                }
                if (StringUtils.isNotBlank(excelData.getFeaturedloanproducttwo())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproducttwo(), excelData.getLoanratetwo(), excelData.getRatenotetwo(), excelData.getProductabouttwo(), Constant.TYPE_SECD));
                }
                if (StringUtils.isNotBlank(excelData.getFeaturedloanproductthree())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getFeaturedloanproductthree(), excelData.getLoanratethree(), excelData.getRatenotethree(), excelData.getProductaboutthree(),Constant.TYPE_THIRD));
                }
                if (StringUtils.isNotBlank(excelData.getOtherproducta())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproducta(), "", "", excelData.getIntroductiona(),Constant.TYPE_A));
                }
                if (StringUtils.isNotBlank(excelData.getOtherproductb())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproductb(), "", "", excelData.getIntroductionb(),Constant.TYPE_B));
                }
                if (StringUtils.isNotBlank(excelData.getOtherproductc())) {
                    infos.add(initProductInfo(excelData, companyid, reqId, excelData.getOtherproductc(), "", "", excelData.getIntroductionc(),Constant.TYPE_C));
                }
            }

        }
        System.out.println("金融：infos>" + JSON.toJSONString(infos));
        // Products are written only here. If anything above throws, none of the products from this
        // call are saved.
        companyProductLkService.insertOrUpdateAllColumnBatch(infos);
        return infos;
    }


    public CompanyProductLk initProductInfo(FinancialProductInfoExcelData excelData, Long comanyid, String reqId, String productName, String loanrateone, String ratenoteone, String productdescription, String financialflag){
        CompanyProductLk info = new CompanyProductLk();
        info.setReqId(reqId);
        info.setCompanyid(comanyid);
        info.setProductname(productName);
        info.setLoanrate(loanrateone);
        info.setRatenote(ratenoteone);
        info.setProductdescription(productdescription);
        info.setLinktype(30030);
        info.setLibequipment("");
        info.setIsenabled(1);
        info.setIssave(1);
        info.setCreator(2865L);
        info.setUpdater(2865L);
        info.setRemark("");
        info.setSourcetype(1);
        info.setConnid(0L);
        info.setFinancialflag(financialflag);
        info.setPosition(excelData.getPosition());
        return info;
    }

    public List savePersonnelInfoExcelData(List<PersonnelInfoExcelData> datas, String nodeId,String reqId) {
        CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
        List<CompanyHighleveltalentsLk> infos =  new ArrayList<>();
        // Reassigned only for rows with a non-blank orgcode, so it can still hold the previous
        // row's list. The companyid expressions below test orgcode first, so a stale list is never
        // used.
        List<OrganizationInfo> organizationInfos = null;
        // Each row is matched against stored talents by cardno before anything is written. Two
        // rows in one upload with the same new cardno therefore both take the insert branch.
        for (PersonnelInfoExcelData excelData:datas) {
            //处理一个卡号人员的多条信息问题
            List<CompanyHighleveltalentsLk> talents = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>().eq("cardno",excelData.getCardno()));
            if (!StringUtils.isBlank(excelData.getOrgcode())){
                organizationInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("orgcode",excelData.getOrgcode()));


            }

            // Only the first stored record with this cardno is updated. Blank spreadsheet cells
            // keep the stored value, but companyid, name, cardno, restype and reqId are always
            // overwritten.
            if (CollectionUtils.isNotEmpty(talents)){
                System.out.println("修改人才信息------------------》");
                info = talents.get(0);
                info.setRestype("38");
                // A blank orgcode, or an orgcode with no matching organization, gives companyid 0.
                info.setCompanyid(StringUtils.isNotBlank(excelData.getOrgcode())?(CollectionUtils.isNotEmpty(organizationInfos)?organizationInfos.get(0).getId():0):0);
                info.setName(excelData.getName());
                info.setCardno(excelData.getCardno());
                info.setBirthday(StringUtils.isNotBlank(excelData.getBirthday())?excelData.getBirthday():info.getBirthday());
                info.setBirthplace(StringUtils.isNotBlank(excelData.getBirthplace())?excelData.getBirthplace():info.getBirthplace());
                info.setPoliticallandscape(StringUtils.isNotBlank(excelData.getPoliticallandscape())?excelData.getPoliticallandscape():info.getPoliticallandscape());
                info.setPosition(StringUtils.isNotBlank(excelData.getPosition())?excelData.getPosition():info.getPosition());
                info.setDomain(StringUtils.isNotBlank(excelData.getDomain())?excelData.getDomain():info.getDomain());
                info.setAcademicdegree(StringUtils.isNotBlank(excelData.getAcademicdegreename())?academicdegreeNameToType(excelData.getAcademicdegreename()):info.getAcademicdegree());
                info.setPositionaltitles(StringUtils.isNotBlank(excelData.getPositionaltitles())?excelData.getPositionaltitles():info.getPositionaltitles());
                info.setTel(StringUtils.isNotBlank(excelData.getTel())?excelData.getTel():info.getTel());
                info.setCategory(StringUtils.isNotBlank(excelData.getCategory())?excelData.getCategory():info.getCategory());
                info.setTalentidentificationlevel(StringUtils.isNotBlank(excelData.getTalentidentificationlevel())?excelData.getTalentidentificationlevel():info.getTalentidentificationlevel());
                info.setRemark(StringUtils.isNotBlank(excelData.getRemark())?excelData.getRemark():info.getRemark());
                info.setReqId(reqId);
            }else {
                System.out.println("新增人才信息-----------------------");
                info = new CompanyHighleveltalentsLk();
                BeanUtils.copyProperties(excelData, info);
                info.setCompanyid(StringUtils.isNotBlank(excelData.getOrgcode())?(CollectionUtils.isNotEmpty(organizationInfos)?organizationInfos.get(0).getId():0):0);
                info.setRestype("38");
                info.setReqId(reqId);
                // A blank degree name gives academicdegree 0 instead of leaving the field unset.
                info.setAcademicdegree(StringUtils.isNotEmpty(excelData.getAcademicdegreename())? academicdegreeNameToType(excelData.getAcademicdegreename()):0);

                info.setLinktype(0);
                info.setOid(0L);
                info.setSex(0);
                info.setIsenabled(1);
                info.setIssave(1);
                info.setSourcetype(1);
                info.setReqId(reqId);
                info.setCreator(2865L);
                log.info("info,转换后的--------{}",info);
            }
            infos.add(info);

        }
        // Records loaded from the table carry their id and the new ones do not; the batch call
        // receives both kinds in one list.
        companyHighleveltalentsLkService.insertOrUpdateAllColumnBatch(infos);
        String claid = interviewDataEntryService.getClaid(nodeId,0L);
        System.out.println("一键导入保存es库获取claid"+claid);
        // The database batch above is not undone by anything here. An exception stops the loop for
        // the remaining rows, and the full list is still returned.
        try {
            System.out.println("--**--开始保存--**--");
            for (CompanyHighleveltalentsLk companyHighleveltalentsLk : infos) {
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid, nodeId);
                // A null result is only reported, and the loop goes on to the next record.
                if (resourcelibrary != null){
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

    public List saveFinancialExcelDataLishui(List<FinancialProductInfoExcelDataLishui> datas,String nodeId,String reqId) {
        List<CompanyProductLk> infos = new ArrayList<>();
        for (FinancialProductInfoExcelDataLishui data:datas) {
            // The organization is looked up by name within nodeId. If none is found the products
            // get companyid 0.
            List<OrganizationInfo> orgInfos = organizationInfoMapper.getOrgListByNode(data.getOrgname(), nodeId);
            long companyid = orgInfos.size()>0?orgInfos.get(0).getId():0;
            //保存第一个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductOneName(),data.getProductOneContent(),data.getPosition(),Constant.TYPE_ONE,data.getKeywords(),data.getBankintroduction(),null));
            //保存第二个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductTwoName(),data.getProductTwoContent(),data.getPosition(),Constant.TYPE_SECD,data.getKeywords(),data.getBankintroduction(),null));
            //保存第三个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductThreeName(),data.getProductThreeContent(),data.getPosition(),Constant.TYPE_THIRD,data.getKeywords(),data.getBankintroduction(),null));
            //保存第四个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductFourName(),data.getProductFourContent(),data.getPosition(),Constant.TYPE_FORTH,data.getKeywords(),data.getBankintroduction(),null));
            //保存第五个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductFiveName(),data.getProductFiveContent(),data.getPosition(),Constant.TYPE_FIFTH,data.getKeywords(),data.getBankintroduction(),null));

        }
        // Slots without a name or content come back as blank entries and are not saved.
        infos.removeIf(info -> info.getProductname() == null);
        if (!infos.isEmpty()) {
            companyProductLkService.insertBatch(infos);
        }
        return infos;
    }

    /**
     * A null name or content returns an empty object with no fields set. The caller still adds it
     * to its list.
     */
    public CompanyProductLk initProductInfoLishui(Long comanyid,String reqId,String productName,String productContent,String position,String financialflag,String keywords,String bankintroduction, Long id){
        CompanyProductLk info = new CompanyProductLk();
        if (productName == null || productContent==null){
            return info;
        }
        // A null id leaves the id unset.
        if (id != null){
            info.setId(id);
        }
        info.setKeywords(keywords);
        info.setCompanyid(comanyid);
        info.setReqId(reqId);
        info.setProductname(productName);
        info.setProductdescription(productContent);
        info.setLinktype(30030);
        info.setLibequipment("");
        info.setIsenabled(1);
        info.setIssave(1);
        info.setCreator(3002L);
        info.setUpdater(3002L);
        info.setRemark("");
        info.setSourcetype(1);
        info.setConnid(0L);
        info.setPosition(position);
        info.setFinancialflag(financialflag);
        info.setBankintroduction(bankintroduction);

        return info;

    }

    public List savePersonnerlInfoExcelDatra(List<PersonnelInfoExcelDataLishui> datas,String nodeId,String reqId) throws ParseException {
        List<CompanyHighleveltalentsLk> infos = new ArrayList<>();
        for (PersonnelInfoExcelDataLishui data:datas){
            CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
            // Fields with matching names are copied first, and the explicit setters below override
            // them.
            BeanUtils.copyProperties(data,info);
            List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(data.getOrgname(),nodeId);
            // If no organization with this name is found under nodeId, companyid stays whatever
            // the copy above left.
            if (CollectionUtils.isNotEmpty(orglist)){
                info.setCompanyid(orglist.get(0).getId());
            }
            // Empty text gives 0 for sex, degree, abroad and full-time.
            info.setSex(StringUtils.isNotEmpty(data.getSex())?sexNameToType(data.getSex()):0);
            info.setAcademicdegree(StringUtils.isNotEmpty(data.getAcademicdegreename())?talentsAcademicdegree(data.getAcademicdegreename()):0);
            info.setIsabrod(StringUtils.isNotEmpty(data.getIsAbroad())?yesOrNo(data.getIsAbroad()):0);
            info.setIsfulltime(StringUtils.isNotEmpty(data.getIsfulltime())?yesOrNo(data.getIsfulltime()):0);
        // A ParseException is thrown from the row loop before insertBatch, so an invalid date
        // stops the whole import and nothing is written. An empty date is stored as null.
        info.setEntryTime(StringUtils.isNotEmpty(data.getEntryTime())? DateUtils.stringToDate(data.getEntryTime()):null);
        info.setDimissionTime(StringUtils.isNotEmpty(data.getDimissionTime())? DateUtils.stringToDate(data.getDimissionTime()):null);
            info.setRestype("38");
            info.setLinktype(0);
            info.setOid(0L);
            info.setIsenabled(1);
            info.setIssave(1);
            info.setSourcetype(1);
            info.setReqId(reqId);
            info.setCreator(3002L);
            infos.add(info);
        }
        System.out.println("infos>"+JSON.toJSONString(infos));
        companyHighleveltalentsLkService.insertBatch(infos);


            // claid is fetched once and shared by every record saved below.
            String claid = interviewDataEntryService.getClaid(nodeId,0L);
            try {
                // As in savePersonnelInfoExcelData, an exception skips the remaining records, and
                // the inserted rows and the returned list are unaffected.
                for (CompanyHighleveltalentsLk companyHighleveltalentsLk : infos) {
                    Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid, nodeId);
                    if (resourcelibrary != null){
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
     * Resolves yid from the year name, creating the setup row if needed, then overrides the copied
     * fields with the given values.
     */
    public CompanyYearMultipleoptionsLk initTaxInfo(CompanyTaxLkExcelData excelData, Long comanyid, String reqId, String year, String valOne, String valTwo, String valThree, String valFour, String valFive, String taxFlag){
        CompanyYearMultipleoptionsLk info = new CompanyYearMultipleoptionsLk();
        // The copy runs first, so every setter after it wins over a same-named Excel field.
        BeanUtils.copyProperties(excelData,info);
        info.setReqId(reqId);
        info.setCompanyid(comanyid);
        Long yid = selYid(year,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602,2,1,1);
        info.setYid(yid);
        info.setYvalue1(valOne);
        info.setYvalue2(valTwo);
        info.setYvalue3(valThree);
        info.setYvalue4(valFour);
        info.setYvalue5(valFive);
        info.setTaxflag(taxFlag);
        info.setLinktype(30030);
        info.setIsenabled(1);
        info.setIssave(1);
        info.setCreator(2865l);
        info.setUpdater(2865l);
        info.setRemark("");
        info.setSourcetype(1);
        info.setConnid(0L);
        info.setCreator(2865l);
        log.info("method:{}", JSON.toJSONString(info));
        return info;
    }

    /**
     * Variant for a known setup id. The setup row with that id is updated or created, but info
     * always takes the yid argument, not the value selYid returns.
     */
    public CompanyYearMultipleoptionsLk initTaxInfo(CompanyTaxLkExcelData excelData, Long comanyid, String reqId, String year, String valOne, String valTwo, String valThree, String valFour, String valFive, String taxFlag,Long yid){
        CompanyYearMultipleoptionsLk info = new CompanyYearMultipleoptionsLk();
        BeanUtils.copyProperties(excelData,info);
        info.setReqId(reqId);
        info.setCompanyid(comanyid);
        selYid(year,Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602,2,1,1,yid);
        info.setYid(yid);
        info.setYvalue1(valOne);
        info.setYvalue2(valTwo);
        info.setYvalue3(valThree);
        info.setYvalue4(valFour);
        info.setYvalue5(valFive);
        info.setTaxflag(taxFlag);
        info.setLinktype(30030);
        info.setIsenabled(1);
        info.setIssave(1);
        info.setCreator(2865l);
        info.setUpdater(2865l);
        info.setRemark("");
        info.setSourcetype(1);
        info.setConnid(0L);
        info.setCreator(2865l);
        log.info("method:{}", JSON.toJSONString(info));
        return info;
    }

    /**
     * Finds the setup row by its name and returns the first match's id. With no match it inserts a
     * new row built from the arguments.
     */
    public Long selYid(String yearName,Integer setuptype,Integer setupstyle,Integer isactive,Integer sort){
        List<YearMultipleoptionsSetup> selYearSetups = yearMultipleoptionsSetupMapper.selectList(new EntityWrapper<YearMultipleoptionsSetup>().eq("setupname",yearName));
        if (selYearSetups.size()>0){
            return selYearSetups.get(0).getId();
        }else {
            YearMultipleoptionsSetup setupYear = YearMultipleoptionsSetup.builder().setupname(yearName).setuptype(setuptype).setupstyle(setupstyle)
                    .isactive(isactive).sort(sort).creator(2865).build();
            yearMultipleoptionsSetupMapper.insert(setupYear);
            // The id is read back from the entity after insert, so it depends on the mapper
            // filling the generated key into setupYear.
            return  setupYear.getId();
        }
    }

    /**
     * If a row with this id exists, its name, type, style, active flag and sort are overwritten
     * with the arguments and the existing id is returned. Otherwise a new row is inserted and its
     * id is returned.
     */
    public Long selYid(String yearName,Integer setuptype,Integer setupstyle,Integer isactive,Integer sort,Long yid){
        List<YearMultipleoptionsSetup> selYearSetups = yearMultipleoptionsSetupMapper.selectList(new EntityWrapper<YearMultipleoptionsSetup>().eq("id",yid));
        if (selYearSetups.size()>0){
            YearMultipleoptionsSetup setupYear = YearMultipleoptionsSetup.builder().setupname(yearName).setuptype(setuptype).setupstyle(setupstyle)
                    .isactive(isactive).sort(sort).creator(2865).build();
            yearMultipleoptionsSetupMapper.update(setupYear,new EntityWrapper<YearMultipleoptionsSetup>().eq("id",yid));
            return selYearSetups.get(0).getId();
        }else {
            YearMultipleoptionsSetup setupYear = YearMultipleoptionsSetup.builder().setupname(yearName).setuptype(setuptype).setupstyle(setupstyle)
                    .isactive(isactive).sort(sort).creator(2865).build();
            yearMultipleoptionsSetupMapper.insert(setupYear);
            return  setupYear.getId();
        }
    }


    /**
     * Rows are matched to stored experts by cardno and updated, otherwise created. All rows go to
     * the database in one batch before any is sent to the resource library.
     */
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
    public List savePolicyBasicInfoExcelDataLiShui(List<PolicyBasicInfoExcelDataLishui> datas, String redId, String nodeId) {
        // The second parameter is stored as reqId and nodeId comes third, the reverse of the other
        // save methods. Every row is inserted; no existing policy is looked up.
        List<PolicyInfo> infos = new ArrayList<>();

        //获取es库依赖ID
        String claid = interviewDataEntryService.getClaid(nodeId,0L);
        for (PolicyBasicInfoExcelDataLishui data : datas) {
            PolicyInfo info = new PolicyInfo();
            // The policy stores the level's code; the resource library call converts the name itself.
            BeanUtils.copyProperties(data, info);
            info.setPolicyLevel(policyLevelNameToType(data.getPolicyLevel()).toString());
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
        // this fixed order: orgname, orgcode, then for each of one to four taxprofits, taxrevenue,
        // researchcostsdeduct and countytax. Other keys are dropped, and a remark with none of
        // them gives an empty message list. Text that contains "{" but is not valid JSON throws.
        if (msg.contains("{")) {
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("orgname")) {
                msgs.add(jsonObject.get("orgname").toString());
            }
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


    /**
     * 汇总错误信息并生成校验结果
     * @param errorImportInfos
     * @param unExistInfos
     * @param repeatInfos
     */
    public Map<String,Object> checkDataMap(List<ErrorImportInfo> errorImportInfos,List<ErrorImportInfo> unExistInfos,List<ErrorImportInfo> repeatInfos){
        System.out.println("errorImportInfos>>>"+JSON.toJSONString(errorImportInfos));
        System.out.println("unExistInfos>>>"+JSON.toJSONString(unExistInfos));
        System.out.println("repeatInfos>>>"+JSON.toJSONString(repeatInfos));
        // Both map values are Strings: the code as text and the message list already serialized to
        // JSON.
        Map<String, Object> checkMap = new HashMap<>();
        int errorInfoNum=errorImportInfos.size();
        int unExistNum=unExistInfos.size();
        int repeatNum=repeatInfos.size();
        String code="0";
        // The code is "1" only when all three lists are empty. Any entry in any list leaves it at
        // "0", which is also the default. Every check method here passes empty unExistInfos and
        // repeatInfos, so in practice the code depends on errorImportInfos alone.
        if (errorInfoNum==0&&unExistNum==0&&repeatNum==0){
            code="1";
        }else if (errorInfoNum>0){
            code="0";
        }
        checkMap.put("code", code);
        List<ErrorImportInfo> finalErrorImportInfos = finalErrorInfos(errorImportInfos, unExistInfos, repeatInfos);
        System.out.println("final:" + JSON.toJSONString(finalErrorImportInfos));

        checkMap.put("msg", JSON.toJSONString(finalErrorImportInfos));
        return checkMap;
    }

    /**
     * 组装金融信息的错误信息
     */
    public ErrorImportInfo toFinancialErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        // A message containing "{" is parsed as a JSON object of field name to message, and only
        // the keys listed below are kept. Plain-text messages must not contain a brace, or they go
        // to the parser. A remark of "{}" gives an empty message list.
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("phone")){
                msgs.add(jsonObject.get("phone").toString());
            }
            if (jsonObject.containsKey("bankintroduction")){
                msgs.add(jsonObject.get("bankintroduction").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查企业基本信息实体类
     */
    public Map<String,Object> checkBasicInfo(List parseList,String nodeId){
        // The raw list is serialized to JSON and parsed back so its elements, whatever map or bean
        // type they arrive as, become typed row objects. The same round trip is used by every
        // check method.
        List<EnterpriseBasicInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),EnterpriseBasicInfoExcelData.class);
        System.out.println("检查企业信息数据"+datas);
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        int errorNum=0;
        for (EnterpriseBasicInfoExcelData data : datas) {
            // errorNum is the 1-based position in the parsed list and counts every row, not only
            // failing ones. For example, the third row is 3 even if rows 1 and 2 are valid. One
            // row can yield two entries with the same number, one for its format errors and one
            // for the existence check.
            errorNum+=1;
            // Here a row counts as malformed when its remark is anything but the empty string,
            // while the other checks compare against "{}". The remark must not be null, or equals
            // throws NullPointerException.
            if (!data.getErrorRemark().equals("")){
                System.err.println("iffffffffffffff");
                errorImportInfos.add(toBasicErrorList(errorNum,data.getName(),data.getName(),data.getErrorRemark()));
            }else {
                System.out.println("无错误格式");
            }
            //该节点不校验企业是否已存在
            if (!"330122000".equals(nodeId)){
                // The existence lookup matches on the row's name and the given node, so the same
                // name under another node is not reported.
                List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(data.getName(), nodeId);
                System.out.println("检查企业是否存在"+orglist.toString());
                if (CollectionUtils.isNotEmpty(orglist)){
                    errorImportInfos.add(toBasicErrorList(errorNum,data.getName(),data.getName(),"该'"+data.getName()+"'基本信息已存在!"));
                }
            }
        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * 组装企业基本信息的错误信息
     * @param errorNum
     * @param msg
     * @return
     */
    public ErrorImportInfo toBasicErrorList(Integer errorNum,String name,String compareName,String msg){
        // The key order below fixes the order of messages shown to the user.
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("registrationdate")){
                msgs.add(jsonObject.get("registrationdate").toString());
            }
            if (jsonObject.containsKey("website")){
                msgs.add(jsonObject.get("website").toString());
            }
            if (jsonObject.containsKey("contactnum")){
                msgs.add(jsonObject.get("contactnum").toString());
            }
            if (jsonObject.containsKey("technologyContactphone")){
                msgs.add(jsonObject.get("technologyContactphone").toString());
            }
            if (jsonObject.containsKey("financialContactphone")){
                msgs.add(jsonObject.get("financialContactphone").toString());
            }
            if (jsonObject.containsKey("about")){
                msgs.add(jsonObject.get("about").toString());
            }
            if (jsonObject.containsKey("hasregulationorg")){
                msgs.add(jsonObject.get("hasregulationorg").toString());
            }
            // After the named keys, every other value in the object is added in map order. Each
            // value must be a String, or the cast throws ClassCastException.
            Collection<Object> values = jsonObject.values();
            for (Object value : values) {
                if (!msgs.contains(value)) {
                    msgs.add((String) value);
                }
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查科研项目实体类
     */
    public Map<String,Object> checkResearchFindingInfo(List parseList,String nodeId){
        List<CollegeUniversResultInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),CollegeUniversResultInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (CollegeUniversResultInfoExcelData data : datas) {
            errorNum+=1;
            log.info("data.getErrorRemark():{}" +data.getErrorRemark());
            //校验信息有错误格式的加入错误表
            if (!data.getErrorRemark().equals("{}")){
                errorImportInfos.add(toResearchFindingErrorList(errorNum,data.getOrgname(),data.getOrgname(),data.getErrorRemark()));
            }
        }
        log.info("errorImportInfos:{}",errorImportInfos.size());
        log.info("unExistInfos:{}",unExistInfos.size());
        log.info("repeatInfos:{}",repeatInfos.size());
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * Only orgname, tel, email and researchmember messages are kept from a JSON remark. Other keys
     * are dropped.
     */
    public ErrorImportInfo toResearchFindingErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("orgname")){
                msgs.add(jsonObject.get("orgname").toString());
            }
            if (jsonObject.containsKey("tel")){
                msgs.add(jsonObject.get("tel").toString());
            }
            if (jsonObject.containsKey("email")){
                msgs.add(jsonObject.get("email").toString());
            }
            if (jsonObject.containsKey("researchmember")){
                msgs.add(jsonObject.get("researchmember").toString());
            }

        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查政策实体类
     */
    public Map<String,Object> checkPolicyInfo(List parseList,String nodeId){
        List<PolicyBasicInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList), PolicyBasicInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        // Each row is checked for both format errors and duplicates, so a malformed row can still
        // be reported as already existing.
        for (PolicyBasicInfoExcelData data : datas) {
            errorNum+=1;
            if (!data.getErrorRemark().equals("{}")){
                errorImportInfos.add(toPolicyErrorList(errorNum,data.getTitle(),data.getContent(),data.getErrorRemark()));
            }
            // A policy is a duplicate when both title and keywords match a stored row, whatever
            // the node. Only the first match is named in the message.
            List<PolicyInfo> policyInfos = policyInfoMapper.selectList(new EntityWrapper().eq("title", data.getTitle()).eq("keywords",data.getKeywords()));
            if (CollectionUtils.isNotEmpty(policyInfos)){
                errorImportInfos.add(toPolicyErrorList(errorNum,data.getTitle(),policyInfos.get(0).getTitle(),"该\""+ policyInfos.get(0).getTitle()+"\"政策信息已存在"));
            }
        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * 检查平台实体类
     */
    public Map<String,Object> checkPlatformInfo(List paseList,String nodeId){
        List<PlatformInfoExcelDate> datas = JSONArray.parseArray(JSONArray.toJSONString(paseList), PlatformInfoExcelDate.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (PlatformInfoExcelDate date : datas) {
            errorNum+=1;
            if (!date.getErrorRemark().equals("{}")){
                // Platform rows reuse the policy builder.
                errorImportInfos.add(toPolicyErrorList(errorNum,date.getTitle(),date.getContent(),date.getErrorRemark()));
            }
            // Unlike policies, a platform duplicate is scoped to the node: the same title under
            // another comefrom value is not reported.
            List<Resourcelibrary> resourcelibraries = resourcelibraryMapper.selectList(new EntityWrapper().eq("comefrom", nodeId).eq("title", date.getTitle()));
            if (CollectionUtils.isNotEmpty(resourcelibraries)){
                errorImportInfos.add(toPolicyErrorList(errorNum,date.getTitle(),resourcelibraries.get(0).getTitle(),"该\""+resourcelibraries.get(0).getTitle() +"\"平台信息已存在"));
            }

        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * Shared by policy and platform rows. Only category (the level), content, tel, birthday and
     * remark are kept from a JSON remark.
     */
    public ErrorImportInfo toPolicyErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("category")){
                msgs.add(jsonObject.get("category").toString());
            }
            if (jsonObject.containsKey("content")){
                msgs.add(jsonObject.get("content").toString());
            }
            if (jsonObject.containsKey("tel")){
                msgs.add(jsonObject.get("tel").toString());
            }
            if (jsonObject.containsKey("birthday")){
                msgs.add(jsonObject.get("birthday").toString());
            }
            if (jsonObject.containsKey("remark")){
                msgs.add(jsonObject.get("remark").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查人员实体类
     */
    public Map<String,Object> checkPersonnelInfo(List parseList,String nodeId){
        List<PersonnelInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),PersonnelInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (PersonnelInfoExcelData data : datas) {
            errorNum+=1;
            if (!data.getErrorRemark().equals("{}")){
                errorImportInfos.add(toPersonnelErrorList(errorNum,data.getOrgname(),data.getOrgname(),data.getErrorRemark()));
            }

        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * Keeps tel, birthday, remark, talentidentificationlevel, academicdegreename, political,
     * cardno, entryTime and dimissionTime, in that order, regardless of their order in the remark.
     */
    public ErrorImportInfo toPersonnelErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("tel")){
                msgs.add(jsonObject.get("tel").toString());
            }
            if (jsonObject.containsKey("birthday")){
                msgs.add(jsonObject.get("birthday").toString());
            }
            if (jsonObject.containsKey("remark")){
                msgs.add(jsonObject.get("remark").toString());
            }
            if (jsonObject.containsKey("talentidentificationlevel")){
                msgs.add(jsonObject.get("talentidentificationlevel").toString());
            }
            if (jsonObject.containsKey("academicdegreename")){
                msgs.add(jsonObject.get("academicdegreename").toString());
            }
            if (jsonObject.containsKey("political")){
                msgs.add(jsonObject.get("political").toString());
            }
            if (jsonObject.containsKey("cardno")){
                msgs.add(jsonObject.get("cardno").toString());
            }
            if (jsonObject.containsKey("entryTime")){
                msgs.add(jsonObject.get("entryTime").toString());
            }
            if (jsonObject.containsKey("dimissionTime")){
                msgs.add(jsonObject.get("dimissionTime").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 组装专家信息的错误信息
     * @param errorNum
     * @param name
     * @param compareName
     * @param msg
     * @return
     */
    public ErrorImportInfo toExpertErrorList(Integer errorNum,String name,String compareName,String msg){
        // Keeps tel, email, about, cardno, academicdegree and position from a JSON remark.
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("academicdegree")){
                msgs.add(jsonObject.get("academicdegree").toString());
            }
            if (jsonObject.containsKey("position")){
                msgs.add(jsonObject.get("position").toString());
            }
            if (jsonObject.containsKey("tel")){
                msgs.add(jsonObject.get("tel").toString());
            }
            if (jsonObject.containsKey("email")){
                msgs.add(jsonObject.get("email").toString());
            }
            if (jsonObject.containsKey("about")){
                msgs.add(jsonObject.get("about").toString());
            }
            if (jsonObject.containsKey("cardno")){
                msgs.add(jsonObject.get("cardno").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查专家实体类
     */
    public Map<String,Object> checkExpertInfo(List parseList,String nodeId){
        List<ExpertInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),ExpertInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (ExpertInfoExcelData data : datas) {
            errorNum+=1;

            //错误格式区分开来
            if (!data.getErrorRemark().equals("{}")){
                // Expert errors carry the phone number as the flag, not the name as most other
                // kinds do.
                errorImportInfos.add(toExpertErrorList(errorNum,data.getName(),data.getTel(),data.getErrorRemark()));
            }
        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * 检查知识产权实体类
     */
    public Map<String,Object> checkPatent(List parseList,String nodeId){
        List<EnterprisePatentInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),EnterprisePatentInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (EnterprisePatentInfoExcelData data : datas) {
            errorNum+=1;
            if (!data.getErrorRemark().equals("{}")){
                errorImportInfos.add(toPatentErrorList(errorNum,data.getIntellectualpropertyname(),data.getIntellectualpropertyname(),data.getErrorRemark()));
            }
            //根据企业的orgcode查询
            List<OrganizationInfo> orglist = organizationInfoMapper.selectList(new EntityWrapper().eq("orgcode",data.getOrgcode()));
            // A patent row passes the existence check only when some organization has the row's
            // orgcode. The name and organization name columns play no part in the lookup.
            if (CollectionUtils.isNotEmpty(orglist)){
                continue;
            }
            else{
                // The entry is keyed by the organization name, with the property name as flag,
                // while format errors for the same row use the property name for both.
                errorImportInfos.add(toPatentErrorList(errorNum,data.getOrgname(),data.getIntellectualpropertyname(),"企业基本信息不存在"));
            }
        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * Keeps orgcode, licensedate, applydate and inteltype from a JSON remark. The plain-text "does
     * not exist" message goes through the else branch unchanged.
     */
    public ErrorImportInfo toPatentErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("orgcode")){
                msgs.add(jsonObject.get("orgcode").toString());
            }
            if (jsonObject.containsKey("licensedate")){
                msgs.add(jsonObject.get("licensedate").toString());
            }
            if (jsonObject.containsKey("applydate")){
                msgs.add(jsonObject.get("applydate").toString());
            }
            if (jsonObject.containsKey("inteltype")){
                msgs.add(jsonObject.get("inteltype").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }


    public List<ErrorImportInfo> finalErrorInfos(List<ErrorImportInfo> errorImportInfos, List<ErrorImportInfo> unExistInfos, List<ErrorImportInfo> repeatInfos) {
        List<ErrorImportInfo> finalErrorImportInfos = new ArrayList<>();
        for (ErrorImportInfo errorImportInfo : errorImportInfos) {
            ErrorImportInfo finalErrorImportInfo = new ErrorImportInfo();
            BeanUtils.copyProperties(errorImportInfo,finalErrorImportInfo);
            // Matching is by substring: an unExistInfos name that merely contains this orgName
            // counts, and an empty orgName matches every entry.
            List<ErrorImportInfo> infosWithUnExist = unExistInfos.stream().filter(a -> a.getOrgName().contains(errorImportInfo.getOrgName())).collect(Collectors.toList());
            System.out.println("infosWithUnExist>" + JSON.toJSONString(infosWithUnExist));
            if(infosWithUnExist.size() > 0){
                List<String> tmpMsg = errorImportInfo.getErrorMsg();
                tmpMsg.add("企业基本信息不存在");
                finalErrorImportInfo.setErrorMsg(tmpMsg);
            }
            System.out.println(errorImportInfo.getOrgName());
            // A repeat needs both a flagInfo containment match and an equal errorNum. The message
            // text below comes from the first entry whose flagInfo is exactly equal.
            List<ErrorImportInfo> infosWithRepeat = repeatInfos.stream().filter(a -> a.getFlagInfo().contains(errorImportInfo.getFlagInfo())&&a.getErrorNum().equals(errorImportInfo.getErrorNum())).collect(Collectors.toList());
            System.out.println("infosWithRepeat>"+ JSON.toJSONString(infosWithRepeat));
            Optional<ErrorImportInfo> tmpRepeat = repeatInfos.stream().filter(m -> m.getFlagInfo().equals(errorImportInfo.getFlagInfo())).findAny();
            if(infosWithRepeat.size() > 0){
                List<String> tmpMsg = errorImportInfo.getErrorMsg();
                tmpMsg.add("该\"" + tmpRepeat.get().getFlagInfo() + "\"信息已存在");
                finalErrorImportInfo.setErrorMsg(tmpMsg);
            }
            finalErrorImportInfos.add(finalErrorImportInfo);
        }
        return finalErrorImportInfos;
    }

    public CompanyNodeLk toCompanyNodeLk(OrganizationInfo info, String nodeId) {
        CompanyNodeLk companyNodeLk = CompanyNodeLk.builder()
                .companyid(info.getId())
                .comefrom(nodeId)
                .isenabled(1)
                .creator(2865L)
                .serialnum(1)
                .build();
        List<CompanyNodeLk> companyNodeLks = companyNodeLkService.selectList(new EntityWrapper<CompanyNodeLk>().eq("companyid", info.getId()).eq("comefrom", nodeId));
        if (CollectionUtils.isNotEmpty(companyNodeLks)) {
            companyNodeLk.setId(companyNodeLks.get(0).getId());
        }
        return companyNodeLk;
    }

    public OrganizationInfo baseToOrgInfo(EnterpriseBasicInfoExcelData excelData, String nodeId, List<String> errors) throws ParseException {
        OrganizationInfo info = new OrganizationInfo();
        List<OrganizationInfo> infos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("orgcode", excelData.getOrgcode()));
        if (CollectionUtils.isNotEmpty(infos)) {
            info = infos.get(0);
            this.orgBasicInfo(info, excelData, nodeId);
        } else {
            BeanUtils.copyProperties(excelData, info);
            // The category is looked up by display name. An unknown name leaves categoryid as an
            // empty string, not null.
            List<LabelIntelligentCommonInfo> commonInfos = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", excelData.getCategoryname()));
            info.setCategoryid(CollectionUtils.isNotEmpty(commonInfos) ? commonInfos.get(0).getCode() : "");
            // Numeric and date cells are parsed only when non-empty, otherwise they stay null.
            // Whitespace-only or non-numeric text still reaches valueOf and throws
            // NumberFormatException.
            info.setRegistrationcapital(StringUtils.isNotEmpty(excelData.getRegistrationcapital()) ? Long.valueOf(excelData.getRegistrationcapital()) : null);
            info.setPracticalcapital(StringUtils.isNotEmpty(excelData.getPracticalcapital()) ? Float.valueOf(excelData.getPracticalcapital()) : null);
            info.setRegistrationdate(StringUtils.isNotEmpty(excelData.getRegistrationdate()) ? DateUtils.stringToDate(excelData.getRegistrationdate()) : null);
            info.setRegistrationtype(StringUtils.isNotEmpty(excelData.getRegistrationtype()) ? registrationNameToType(excelData.getRegistrationtype()) : null);
            info.setOperatingperiod(StringUtils.isNotEmpty(excelData.getOperatingperiod()) ? DateUtils.stringToDate(excelData.getOperatingperiod()) : null);
            info.setApprovaltime(StringUtils.isNotEmpty(excelData.getApprovaltime()) ? DateUtils.stringToDate(excelData.getApprovaltime()) : null);
            info.setPatentcount(StringUtils.isNotEmpty(excelData.getPatentcount()) ? Integer.valueOf(excelData.getPatentcount()) : null);
            info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : null);
            info.setPatentforsoftwarecount(StringUtils.isNotEmpty(excelData.getPatentforsoftwarecount()) ? Integer.valueOf(excelData.getPatentforsoftwarecount()) : null);
            // A flag is 1 only when the cell is exactly "是". Blank cells and any other text give
            // 0, so these flags are never null.
            info.setIskunitaka(StringUtils.isNotEmpty(excelData.getIskunitaka()) ? excelData.getIskunitaka().equals("是") ? 1 : 0 : 0);
            // derive the high-tech domain from the leading digit of the code, skipping a leading zero
            if (info.getIskunitaka() == 1 && StringUtils.isNotBlank(info.getHighandnewcode())) {
                // For example, "28xxxx" gives "2", and "07xxxx" falls through to the second
                // character, "7". A code starting with "0" therefore needs at least two
                // characters.
                String i = info.getHighandnewcode().substring(0, 1);
                if (!"0".equals(i)) {
                    info.setHighdomain(interviewDataEntryService.highdomainNumberToType(i));
                } else {
                    i = info.getHighandnewcode().substring(1, 2);
                    info.setHighdomain(interviewDataEntryService.highdomainNumberToType(i));
                }
            }
            info.setIsprovincialemphasisenterprise(StringUtils.isNotEmpty(excelData.getIsprovincialemphasisenterprise()) ? excelData.getIsprovincialemphasisenterprise().equals("是") ? 1 : 0 : 0);
            info.setEmphasisdate(StringUtils.isNotEmpty(excelData.getEmphasisdate()) ? DateUtils.stringToDate(excelData.getEmphasisdate()) : null);
            info.setIsprovincialenterprise(StringUtils.isNotEmpty(excelData.getIsprovincialenterprise()) ? excelData.getIsprovincialenterprise().equals("是") ? 1 : 0 : 0);
            info.setProvincialdate(StringUtils.isNotEmpty(excelData.getProvincialdate()) ? DateUtils.stringToDate(excelData.getProvincialdate()) : null);
            info.setIshighandnewenterprise(StringUtils.isNotEmpty(excelData.getIshighandnewenterprise()) ? excelData.getIshighandnewenterprise().equals("是") ? 1 : 0 : 0);
            info.setHighandnewdate(StringUtils.isNotEmpty(excelData.getHighandnewdate()) ? DateUtils.stringToDate(excelData.getHighandnewdate()) : null);
            info.setIsprovincesciencesmall(StringUtils.isNotEmpty(excelData.getIsprovincesciencesmall()) ? excelData.getIsprovincesciencesmall().equals("是") ? 1 : 0 : 0);
            info.setProvincesciencesmalldate(StringUtils.isNotEmpty(excelData.getProvincesciencesmalldate()) ? DateUtils.stringToDate(excelData.getProvincesciencesmalldate()) : null);
            info.setIseyasenterprise(StringUtils.isNotEmpty(excelData.getIseyasenterprise()) ? excelData.getIseyasenterprise().equals("是") ? 1 : 0 : 0);
            info.setEyasdate(StringUtils.isNotEmpty(excelData.getEyasdate()) ? DateUtils.stringToDate(excelData.getEyasdate()) : null);
            info.setIsmunicipalresearch(StringUtils.isNotEmpty(excelData.getIsmunicipalresearch()) ? excelData.getIsmunicipalresearch().equals("是") ? 1 : 0 : 0);
            info.setMunicipalresearchdate(StringUtils.isNotEmpty(excelData.getMunicipalresearchdate()) ? DateUtils.stringToDate(excelData.getMunicipalresearchdate()) : null);
            info.setIsfeidienterprise(StringUtils.isNotEmpty(excelData.getIsfeidienterprise()) ? excelData.getIsfeidienterprise().equals("是") ? 1 : 0 : 0);
            info.setFeidipeoplecount(StringUtils.isNotEmpty(excelData.getFeidipeoplecount()) ? Integer.valueOf(excelData.getFeidipeoplecount()) : null);
            info.setFeidiarea(StringUtils.isNotEmpty(excelData.getFeidiarea()) ? Double.valueOf(excelData.getFeidiarea()) : null);
            info.setWorkercount(StringUtils.isNotEmpty(excelData.getWorkercount()) ? Integer.valueOf(excelData.getWorkercount()) : null);
            info.setHasregulationorg(StringUtils.isNotEmpty(excelData.getHasregulationorg()) ? excelData.getHasregulationorg().equals("是") ? 1 : 0 : 0);
            // nodeId must be a decimal number, or Long.valueOf throws.
            info.setRegionid(Long.valueOf(nodeId));
            // Revenue and expense figures default to 0 rather than null, unlike the count fields
            // above.
            info.setThreeyearsrevenue(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) ? Double.valueOf(excelData.getThreeyearsrevenue()) : 0d);
            info.setThreeyeardeductexpenses(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) ? Double.valueOf(excelData.getThreeyeardeductexpenses()) : 0d);
            info.setTwoyearrevenue(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) ? Double.valueOf(excelData.getTwoyearrevenue()) : 0d);
            info.setTwoyeardeductexpenses(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) ? Double.valueOf(excelData.getTwoyeardeductexpenses()) : 0d);
            info.setLastyearrevenue(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) ? Double.valueOf(excelData.getLastyearrevenue()) : 0d);
            info.setLastyeardeductexpenses(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) ? Double.valueOf(excelData.getLastyeardeductexpenses()) : 0d);
            info.setIsenabled(1);
            info.setOperateorg(0L);
            info.setPeopleengagedNum(0);
            info.setDevelopNum(0);
            info.setIshigh(0);
            info.setHasinlibrary(0);
            info.setTaxamount(0f);
            info.setCreator(2865L);
            info.setUpdator(2865L);
        }
        System.out.println("save orginfo:" + JSON.toJSONString(info));
        System.out.println("save errorremark:" + excelData.getErrorRemark());
        errors.add(excelData.getErrorRemark());
        return info;
    }


    /**
     * Unlike baseToOrgInfo, this never looks up an existing organization by orgcode, so every call
     * yields a fresh object. Missing counts default to 0 here instead of null. The row's error
     * remark is appended to errors.
     */
    public OrganizationInfo baseToOrgInfoLishui(EnterpriseBasicInfoExcelDataLishui excelData, String nodeId, List<String> errors) {
        OrganizationInfo info = new OrganizationInfo();
        log.info("企业logo:{}",excelData.getLogo());

        BeanUtils.copyProperties(excelData, info);
        info.setAbout(StringUtils.isNotEmpty(excelData.getSummary()) ? excelData.getSummary() : "");
        info.setOrgtype(10104L);
        // Both the id and the display name come from the same category cell, which may be empty.
        info.setCategoryid(StringUtils.isNotEmpty(excelData.getCategory()) ? domainNameToType(excelData.getCategory()) : "");
        info.setCategoryname(excelData.getCategory());
        info.setContact(StringUtils.isNotEmpty(excelData.getContactor()) ? excelData.getContactor() : "");
        info.setContactnum(StringUtils.isNotEmpty(excelData.getTel()) ? excelData.getTel() : "");

        info.setPeopleengagedNum(StringUtils.isNotEmpty(excelData.getPeopleengagedNum()) ? Integer.valueOf(excelData.getPeopleengagedNum()) : 0);
        info.setDevelopNum(StringUtils.isNotEmpty(excelData.getTechnicalpersonnelcount()) ? Integer.valueOf(excelData.getTechnicalpersonnelcount()) : 0);
        info.setWebsite(StringUtils.isNotEmpty(excelData.getDetailaddress()) ? excelData.getDetailaddress() : "");
        info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : 0);
        info.setPatentfordesigncount(StringUtils.isNotEmpty(excelData.getPatentfordesigncount()) ? Integer.valueOf(excelData.getPatentfordesigncount()) : 0);
        info.setPatentforsoftwarecount(StringUtils.isNotEmpty(excelData.getPatentforsoftwarecount()) ? Integer.valueOf(excelData.getPatentforsoftwarecount()) : 0);
        info.setPatentcount(StringUtils.isNotEmpty(excelData.getPatentcount()) ? Integer.valueOf(excelData.getPatentcount()) : 0);
        info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount()) ? Integer.valueOf(excelData.getPatentforutilitycount()) : 0);
        // nodeId must be a decimal number, or Long.valueOf throws.
        info.setRegionid(Long.valueOf(nodeId));
        info.setOperateorg(0L);
        info.setIshigh(0);
        info.setHasinlibrary(0);
        info.setTaxamount(0f);
        info.setCreator(3002L);
        info.setUpdator(3002L);
        System.out.println("save orginfo:" + JSON.toJSONString(info));
        System.out.println("save errorremark:" + excelData.getErrorRemark());
        errors.add(excelData.getErrorRemark());
        return info;
    }


    public List<ResQualityLk> baseToQualityList(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData) {
        List<ResQualityLk> resQualityLks = new ArrayList<>();
        return resQualityLks;
    }

    public List<CompanyProductLk> baseToProduct(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData) throws ParseException {
        List<CompanyProductLk> companyProductLks = new ArrayList<>();
        System.err.println("companyProductLks："+JSON.toJSONString(companyProductLks));
        return companyProductLks;
    }


    public CompanyPatentInfo baseToPatentInfo(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // The node value is fixed and is the same in every record built below, whatever region the
        // organization was assigned.
        CompanyPatentInfo companyPatentInfo = CompanyPatentInfo.builder()
                .companyid(info.getId())
                .patentcount(info.getPatentcount() != null ? Integer.valueOf(info.getPatentcount()) : 0)
                .patentforutilitycount(info.getPatentforutilitycount() != null ? Integer.valueOf(info.getPatentforutilitycount()) : 0)
                .patentforsoftwarecount(info.getPatentforsoftwarecount() != null ? Integer.valueOf(info.getPatentforsoftwarecount()) : 0)
                .node("330122000").isenabled(1).reqid(reqId)
                .build();
        return companyPatentInfo;
    }

    public CompanyKunitakainfo baseToKunitaka(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        CompanyKunitakainfo companyKunitakainfo = CompanyKunitakainfo.builder()
                .companyid(info.getId())
                .iskunitaka(info.getIskunitaka())
                .highenterprisecode(excelData.getHighenterprisecode() != null ? excelData.getHighenterprisecode() : "")
                .highandnewcode(excelData.getHighandnewcode() != null ? excelData.getHighandnewcode() : "")
                .node("330122000").reqId(reqId)
                .build();
        return companyKunitakainfo;
    }

    public CompanyProvincialEmphasis baseToCompanyProvincialEmphasis(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // The flag and date come from info. For a reused organization they are the stored values,
        // not the ones in the row.
        CompanyProvincialEmphasis companyProvincialEmphasis = CompanyProvincialEmphasis.builder()
                .companyid(info.getId())
                .isemphasis(info.getIsprovincialemphasisenterprise())
                .recognizedate(info.getEmphasisdate())
                .emphasisname(info.getEmphasisname() != null ? info.getEmphasisname() : "")
                .node("330122000").reqId(reqId)
                .build();
        return companyProvincialEmphasis;
    }

    public CompanyProvincial baseToCompanyProvincial(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // provincialname is passed through as is and may be null, unlike the empty-string defaults
        // used for names elsewhere.
        CompanyProvincial companyProvincial = CompanyProvincial.builder()
                .companyid(info.getId())
                .isprovincialenterprise(info.getIsprovincialenterprise())
                .recognizedate(info.getProvincialdate())
                .provincialname(info.getProvincialname())
                .node("330122000").reqId(reqId)
                .build();
        return companyProvincial;
    }

    public CompanyProvincialHighandnew baseToCompanyProvincialHighandnew(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // A null highandnewname becomes an empty string. The flag and date come from info.
        CompanyProvincialHighandnew companyProvincialHighandnew = CompanyProvincialHighandnew.builder()
                .companyid(info.getId())
                .isprovincialhighandnew(info.getIshighandnewenterprise())
                .recognizedate(info.getHighandnewdate())
                .highandnewname(info.getHighandnewname() != null ? info.getHighandnewname() : "")
                .node("330122000").reqId(reqId)
                .build();
        return companyProvincialHighandnew;
    }

    public CompanyProvincialScienceSmall baseToCompanyProvincailScienceSmall(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // Carries only the flag and recognition date. No name field is set.
        CompanyProvincialScienceSmall companyProvincialScienceSmall = CompanyProvincialScienceSmall.builder()
                .companyid(info.getId())
                .isprovincesciencesmall(info.getIsprovincesciencesmall())
                .recognitiondate(info.getProvincesciencesmalldate())
                .node("330122000").reqId(reqId)
                .build();
        return companyProvincialScienceSmall;
    }

    public CompanyEyas baseToCompanyEyas(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        CompanyEyas companyEyas = CompanyEyas.builder()
                .companyid(info.getId())
                .iseyas(info.getIseyasenterprise())
                .recognizedate(info.getEyasdate())
                .node("330122000").reqId(reqId)
                .build();
        return companyEyas;
    }

    public CompanyMunicipalResearch baseToCompanyMunicipalResearch(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // researchname is passed through as is and may be null.
        CompanyMunicipalResearch companyMunicipalResearch = CompanyMunicipalResearch.builder()
                .companyid(info.getId())
                .ismunicipalresearch(info.getIsmunicipalresearch())
                .recognizedate(info.getMunicipalresearchdate())
                .researchname(info.getMunicipalresearchname())
                .node("330122000").reqId(reqId)
                .build();
        return companyMunicipalResearch;
    }

    public CompanyFeidi baseToCompanyFeidi(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId) {
        // The area and headcount come from info and may be null if the Excel cells were empty.
        CompanyFeidi companyFeidi = CompanyFeidi.builder()
                .companyid(info.getId())
                .isfeidi(info.getIsfeidienterprise())
                .feidiarea(info.getFeidiarea())
                .feidipeoplecount(info.getFeidipeoplecount())
                .node("330122000").reqId(reqId)
                .build();

        return companyFeidi;
    }


    /**
     * 将基本信息创建的纳税实体与其他不同数据类型分隔开来
     *
     * @param info
     * @param excelData
     * @return
     */
    public List<CompanyYearMultipleoptionsLk> baseToYearMultipleoptionsLk(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData, String reqId, String nodeId) {
        log.info("解析到的企业id:{}", info.getId());
        List<CompanyYearMultipleoptionsLk> list = new ArrayList<>();

        // Years are matched by position. getYear() entry 0 takes the three-years-ago figures with
        // taxflag "1", entry 1 the two-years-ago figures with "2", and entry 2 last year's with
        // "3". getYear() must return at least three entries, or this throws
        // IndexOutOfBoundsException.
        CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder()
                .companyid(info.getId())
                .linktype(30030)
                .yid(dataEntryResource.getYear().get(0).getId())
                .yvalue6(info.getThreeyearsrevenue()!=null?info.getThreeyearsrevenue()
                        .toString():"")
                .yvalue7(info.getThreeyeardeductexpenses()!=null?info
                        .getThreeyeardeductexpenses().toString():"")
                .isenabled(1)
                .issave(1)
                .sourcetype(1)
                .taxflag("1")
                .reqId(reqId)
                .build();
        // A year is skipped only when both revenue and deductible expenses were null. The ""
        // fallback above is what this test relies on, so a value of zero, which prints as "0",
        // still produces an entry.
        if (!(yearMultipleoptionsLk.getYvalue6().equals("") && yearMultipleoptionsLk.getYvalue7().equals(""))) {
            // Reuses the id of the first stored row with this company and year, so the returned
            // entity refers to that row. When no such row exists, the id stays unset.
            List<CompanyYearMultipleoptionsLk> yearMultipleoptionsLks = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("companyid", info.getId()).eq("yid", dataEntryResource.getYear().get(0).getId()));
            if (CollectionUtils.isNotEmpty(yearMultipleoptionsLks)) {
                yearMultipleoptionsLk.setId(yearMultipleoptionsLks.get(0).getId());
            }
            list.add(yearMultipleoptionsLk);
        }

        CompanyYearMultipleoptionsLk yearMultipleoptionsLk1 = CompanyYearMultipleoptionsLk.builder()
                .companyid(info.getId())
                .linktype(30030)
                .yid(dataEntryResource.getYear().get(1).getId())
                .yvalue6(info.getTwoyearrevenue()!=null?info.getTwoyearrevenue().toString():"")
                .yvalue7(info.getTwoyeardeductexpenses()!=null?info
                        .getTwoyeardeductexpenses().toString():"")
                .isenabled(1)
                .issave(1)
                .sourcetype(1)
                .taxflag("2")
                .reqId(reqId)
                .build();
        if (!(yearMultipleoptionsLk1.getYvalue6().equals("") && yearMultipleoptionsLk1.getYvalue7().equals(""))) {
            List<CompanyYearMultipleoptionsLk> yearMultipleoptionsLks1 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("companyid", info.getId()).eq("yid", dataEntryResource.getYear().get(1).getId()));
            if (CollectionUtils.isNotEmpty(yearMultipleoptionsLks1)) {
                yearMultipleoptionsLk1.setId(yearMultipleoptionsLks1.get(0).getId());
            }
            list.add(yearMultipleoptionsLk1);
        }

        CompanyYearMultipleoptionsLk yearMultipleoptionsLk2 = CompanyYearMultipleoptionsLk.builder()
                .companyid(info.getId())
                .linktype(30030)
                .yid(dataEntryResource.getYear().get(2).getId())
                .yvalue6(info.getLastyearrevenue()!=null?info.getLastyearrevenue().toString():"")
                .yvalue7(info.getLastyeardeductexpenses()!=null?info
                        .getLastyeardeductexpenses().toString():"")
                .isenabled(1)
                .issave(1)
                .sourcetype(1)
                .taxflag("3")
                .reqId(reqId)
                .build();
        if (!(yearMultipleoptionsLk2.getYvalue6().equals("") && yearMultipleoptionsLk2.getYvalue7().equals(""))) {
            List<CompanyYearMultipleoptionsLk> yearMultipleoptionsLks2 = companyYearMultipleoptionsLkMapper.selectList(new EntityWrapper<CompanyYearMultipleoptionsLk>().eq("companyid", info.getId()).eq("yid", dataEntryResource.getYear().get(2).getId()));
            if (CollectionUtils.isNotEmpty(yearMultipleoptionsLks2)) {
                yearMultipleoptionsLk2.setId(yearMultipleoptionsLks2.get(0).getId());
            }
            list.add(yearMultipleoptionsLk2);
        }
        // Logs the whole list as JSON, including any ids carried over from stored rows.
        log.info("解析到的纳税数据：{}", JSONObject.toJSONString(list));
        return list;
    }


    /**
     * 将基本信息中的主导产品转换为产品实体（丽水）
     * @param info
     * @param excelData
     * @param reqId
     * @return
     */
    public List<CompanyProductLk> baseToProductLishui(OrganizationInfo info, EnterpriseBasicInfoExcelDataLishui excelData, String reqId) {

        // Returns an empty list, never null, when all three slots are blank or whitespace-only.
        List<CompanyProductLk> companyProductLks = new ArrayList<>();
        String leadproduct1 = excelData.getLeadproduct1();
        if (StringUtils.isNotBlank(leadproduct1)) {
            // productflag records the slot number, so gaps are kept: filling only products 1 and 3
            // yields flags "1" and "3".
            CompanyProductLk companyProductLk =CompanyProductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(leadproduct1).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).productflag("1").reqId(reqId).build();
            companyProductLks.add(companyProductLk);
        }
        String leadproduct2 = excelData.getLeadproduct2();
        if (StringUtils.isNotBlank(leadproduct2)) {
            CompanyProductLk companyProductLk =CompanyProductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(leadproduct2).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).productflag("2").reqId(reqId).build();
            companyProductLks.add(companyProductLk);
        }
        String leadproduct3 = excelData.getLeadproduct3();
        if (StringUtils.isNotBlank(leadproduct3)) {
            CompanyProductLk companyProductLk =CompanyProductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(leadproduct3).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).productflag("3").reqId(reqId).build();
            companyProductLks.add(companyProductLk);
        }
        return companyProductLks;
    }

    /**
     * 将基本信息中的高新技术产品转换为实体（丽水）
     */
    public List<CompanyHignendproductLk> baseToHignendproduct(OrganizationInfo info, EnterpriseBasicInfoExcelDataLishui excelData, String reqId) {
        List<CompanyHignendproductLk> lists = new ArrayList<>();
        String highandnewproduct1 = excelData.getHighandnewproduct1();
        if (StringUtils.isNotBlank(highandnewproduct1)) {
            // Blank slots are skipped. Unlike the lead products, these entities carry no slot
            // flag, so the insert order is the only trace of which slot each came from.
            CompanyHignendproductLk companyHignendproductLk = CompanyHignendproductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(highandnewproduct1).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).reqId(reqId).build();
            lists.add(companyHignendproductLk);
        }
        String highandnewproduct2 = excelData.getHighandnewproduct2();
        if (StringUtils.isNotBlank(highandnewproduct2)) {
            CompanyHignendproductLk companyHignendproductLk = CompanyHignendproductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(highandnewproduct2).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).reqId(reqId).build();
            lists.add(companyHignendproductLk);
        }
        String highandnewproduct3 = excelData.getHighandnewproduct3();
        if (StringUtils.isNotBlank(highandnewproduct3)) {
            CompanyHignendproductLk companyHignendproductLk = CompanyHignendproductLk.builder().companyid(info.getId()).linktype(30030)
                    .productname(highandnewproduct3).productdescription("").libequipment("").isenabled(1).issave(1).creator(3002L).updater(3002L).remark("").sourcetype(1).connid(0L).reqId(reqId).build();
            lists.add(companyHignendproductLk);
        }
        return lists;
    }


    /**
     * 将基本信息中的产学研合作转换为实体（丽水）
     */
    public List<CompanyIurLk> baseToCompanyIul(OrganizationInfo info, EnterpriseBasicInfoExcelDataLishui excelData, String reqId) {
        List<CompanyIurLk> lists = new ArrayList<>();
        String cooperateuniversity = excelData.getCooperateuniversity();
        if (StringUtils.isNotBlank(cooperateuniversity)) {
            // Only the university name decides whether a record is made; content and sign time are
            // copied as they are, blank or not. These records are built with issave 0, while the
            // other builders here use 1.
            CompanyIurLk companyIurLk = CompanyIurLk.builder().companyid(info.getId()).linktype(30030)
                    .cooperateschool(cooperateuniversity).cooperatedetail(excelData.getCooperatecontent()).productyear(excelData.getCooperatetosigntime()).type(1)
                    .creator(3002L).updater(3002L).isenabled(1).issave(0).sourcetype(1).reqId(reqId).build();
            lists.add(companyIurLk);
        }
        String cooperateuniversity2 = excelData.getCooperateuniversity2();
        if (StringUtils.isNotBlank(cooperateuniversity2)) {
            CompanyIurLk companyIurLk = CompanyIurLk.builder().companyid(info.getId()).linktype(30030)
                    .cooperateschool(cooperateuniversity2).cooperatedetail(excelData.getCooperatecontent2()).productyear(excelData.getCooperatetosigntime2()).type(1)
                    .creator(3002L).updater(3002L).isenabled(1).issave(0).sourcetype(1).reqId(reqId).build();
            lists.add(companyIurLk);
        }
        String cooperateuniversity3 = excelData.getCooperateuniversity3();
        if (StringUtils.isNotBlank(cooperateuniversity3)) {
            CompanyIurLk companyIurLk = CompanyIurLk.builder().companyid(info.getId()).linktype(30030)
                    .cooperateschool(cooperateuniversity3).cooperatedetail(excelData.getCooperatecontent3()).productyear(excelData.getCooperatetosigntime3()).type(1)
                    .creator(3002L).updater(3002L).isenabled(1).issave(0).sourcetype(1).reqId(reqId).build();
            lists.add(companyIurLk);
        }
        return lists;
    }


    /**
     * 将基本信息创建的纳税实体与其他不同数据类型分隔开来（丽水）（四张动态表）
     */
    public List<CompanyYearMultipleoptionsLk> baseToYearMultipleoptionsLk(OrganizationInfo info, EnterpriseBasicInfoExcelDataLishui excelData, String reqId) {
        // Four groups share this list and are told apart only by the setuptype used to resolve
        // yid: 6604 for research items, 6603 for projects, 6602 for sales and tax, and 6601 for
        // research input. Every entry that is added runs one configYear query, and the whole call
        // fails if its year text has no setup row.
        List<CompanyYearMultipleoptionsLk> lists = new ArrayList<>();

        String researchname1 = excelData.getResearchname1();
        if (StringUtils.isNotBlank(researchname1)) {
            // The research time text is the year lookup key. A blank name is skipped, but a filled
            // name with a blank time still reaches configYear.
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getResearchtime1(), Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604)).yvalue1(researchname1)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String researchname2 = excelData.getResearchname2();
        if (StringUtils.isNotBlank(researchname2)) {
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getResearchtime2(), Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604)).yvalue1(researchname2)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }

        String researchname3 = excelData.getResearchname3();
        if (StringUtils.isNotBlank(researchname3)) {
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getResearchtime3(), Constant.YEAR_MULTIPLEOPTIONS_SETUP_6604)).yvalue1(researchname3)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }

        String projectname1 = excelData.getProjectname1();
        if (StringUtils.isNotBlank(projectname1)) {
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getAcquiretime1(), Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603)).yvalue1(projectname1)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String projectname2 = excelData.getProjectname2();
        if (StringUtils.isNotBlank(projectname2)) {
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear(excelData.getAcquiretime2(), Constant.YEAR_MULTIPLEOPTIONS_SETUP_6603)).yvalue1(projectname2)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }

        String sale2018 = excelData.getSale2018();
        String tax2018 = excelData.getTax2018();
        // Uses isNotEmpty rather than isNotBlank, so a whitespace-only value still creates a row.
        // When only one of sale or tax is present, the other field is stored as the sheet held it,
        // null or empty.
        if (StringUtils.isNotEmpty(sale2018) || StringUtils.isNotEmpty(tax2018)){
            //销售额与纳税额
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2018年实际",Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602)).yvalue1(sale2018).yvalue3(tax2018)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String sale2019= excelData.getSale2019();
        String tax2019=excelData.getTax2019();
        if (StringUtils.isNotEmpty(sale2019) || StringUtils.isNotEmpty(tax2019)){
            //销售额与纳税额
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2019年实际",Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602)).yvalue1(sale2019).yvalue3(tax2019)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String sale2020= excelData.getSale2020();
        String tax2020=excelData.getTax2020();
        if (StringUtils.isNotEmpty(sale2020) || StringUtils.isNotEmpty(tax2020)){
            //销售额与纳税额
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2020年实际",Constant.YEAR_MULTIPLEOPTIONS_SETUP_6602)).yvalue1(sale2020).yvalue3(tax2020)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }

        String researchinput2018 = excelData.getResearchinput2018();
        // Same isNotEmpty rule as the sales rows; a research input row carries only yvalue1.
        if (StringUtils.isNotEmpty(researchinput2018)){
            //研发投入
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2018年实际",Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601)).yvalue1(researchinput2018)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String researchinput2019 = excelData.getResearchinput2019();
        if (StringUtils.isNotEmpty(researchinput2019)){
            //研发投入
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2019年实际",Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601)).yvalue1(researchinput2019)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        String researchinput2020 = excelData.getResearchinput2020();
        if (StringUtils.isNotEmpty(researchinput2020)){
            //研发投入
            CompanyYearMultipleoptionsLk yearMultipleoptionsLk = CompanyYearMultipleoptionsLk.builder().companyid(info.getId()).linktype(30030)
                    .yid(configYear("2020年实际",Constant.YEAR_MULTIPLEOPTIONS_SETUP_6601)).yvalue1(researchinput2020)
                    .isenabled(1).issave(1).sourcetype(1).reqId(reqId).build();
            lists.add(yearMultipleoptionsLk);
        }
        return lists;
    }

    /**
     * 根据年份名称和设置类型查询年份配置ID
     *
     * @param year
     * @param setuptype
     * @return
     */
    public Long configYear(String year, Integer setuptype) {
        // setupname is compared for exact equality, so the text must match the stored name
        // character for character, e.g. "2018年实际".
        List<YearMultipleoptionsSetup> yearMultipleoptionsSetups = yearMultipleoptionsSetupMapper.selectList(new EntityWrapper<YearMultipleoptionsSetup>().eq("setuptype", setuptype).eq("setupstyle", 2).eq("isactive", 1).eq("setupname", year));
        // An empty result throws IndexOutOfBoundsException, so every year text passed in must have
        // an active row with setupstyle 2 under the given setuptype. With several matches, the
        // first row returned by the query wins.
        YearMultipleoptionsSetup yearMultipleoptionsSetup = yearMultipleoptionsSetups.get(0);
        return yearMultipleoptionsSetup.getId();
    }

    /**
     * 根据字段名称转换为存储Id
     * @param categoryname
     * @return
     */
    public String categoryNameToId(String categoryname){
        // Matches only top-level labels (parentid 0) with by1 "category" under node "330122000".
        List<LabelIntelligentCommonInfo> labelLists =  labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("by1","category").eq("parentid",0).eq("node","330122000").eq("name",categoryname));
       // When no label matches, the input name comes back unchanged, so callers may get either a
       // stored code or the original text.
       return labelLists.size()>0?labelLists.get(0).getCode():categoryname;
    }

    /**
     * 企业/园区/高校/机构/政府/其他
     * 将机构类型转换
     * @param orgTypeName
     * @return
     */
    public Long orgTypeNameToType(String orgTypeName){
        Long orgtype = 0L;
        // A null name throws NullPointerException from the string switch; any unlisted name gives
        // 0.
        switch (orgTypeName){
            case "企业":orgtype=10104L;break;
            case "高校":orgtype=10105L;break;
            case "机构":orgtype=10103L;break;
            case "园区":orgtype=10102L;break;
            case "政府":orgtype=10101L;break;
            case "其他":orgtype=10100L;break;
            default:break;
        }
        return orgtype;
    }
    /**
     * 将orgtype转换为中文
     * @param orgTypeName
     * @return
     */
    public String orgTypeToTypeName(String orgTypeName){
        String orgtype = "";
        // Inverse of orgTypeNameToType, taking the code as a string, e.g. "10104" gives "企业".
        // Unknown codes give "", and null throws NullPointerException. Both tables must change
        // together.
        switch (orgTypeName){
            case "10104":orgtype="企业";break;
            case "10105":orgtype="高校";break;
            case "10103":orgtype="机构";break;
            case "10102":orgtype="园区";break;
            case "10101":orgtype="政府";break;
            case "10100":orgtype="其他";break;
            default:break;
        }
        return orgtype;
    }


    /**
     * 国家级/省级/市级/区级/无
     * @param orgTypeName
     * @return
     */
    public Integer changeRdinstitutionnameToType(String orgTypeName){
        Integer orgtype = 0;
        // "无" and any unlisted name both give 0, so 0 cannot tell them apart; null throws
        // NullPointerException.
        switch (orgTypeName){
            case "无":orgtype= 0;break;
            case "国家级":orgtype = 10201;break;
            case "省级":orgtype=10202;break;
            case "市级":orgtype=10203;break;
            case "区级":orgtype=10204;break;
            default:break;
        }
        return orgtype;
    }

    /**
     * 将数字转换为专利类型名称
     */
    public String changePatentTypeToName(Integer patentType) {
        String patentName = "";
        // Unboxing a null patentType throws NullPointerException; unlisted codes give "".
        switch (patentType) {
            case 10801:
                patentName = "实用";
                break;
            case 10802:
                patentName = "发明";
                break;
            case 10803:
                patentName = "植物";
                break;
            case 10804:
                patentName = "农作物";
                break;
            case 10805:
                patentName = "新药";
                break;
            case 10806:
                patentName = "中药";
                break;
            case 10807:
                patentName = "集成";
                break;
            case 10808:
                patentName = "外观";
                break;
            case 10809:
                patentName = "软件";
                break;
            default:
                break;
        }
        return patentName;
    }


    /**
     * 将数字转换为专利类型名称（丽水）
     *
     * @param patentype
     * @return
     */
    public String changePatentTypeToNameLiShui(Integer patentype) {
        String patentName = "";
        // Covers only 10801, 10802, 10808 and 10810 and uses the longer names. 10810 has no entry
        // in changePatentTypeToName, while 10803 to 10807 and 10809 give "" here.
        switch (patentype) {
            case 10801:
                patentName = "实用新型";
                break;
            case 10802:
                patentName = "发明专利";
                break;
            case 10808:
                patentName = "外观设计";
                break;
            case 10810:
                patentName = "PCT";
                break;
            default:
                break;
        }
        return patentName;
    }


    public Integer changePatentNameToType(String patentName) {
        // Unmatched names give 0, which no case uses. Several codes are shared with
        // changePatentNameToTypeLishui under longer names, e.g. "实用" here and "实用新型" there both
        // give 10801.
        Integer patentType = 0;
        switch (patentName) {
            case "发明":
                patentType = 10802;
                break;
            case "实用":
                patentType = 10801;
                break;
            case "植物":
                patentType = 10803;
                break;
            case "农作物":
                patentType = 10804;
                break;
            case "新药":
                patentType = 10805;
                break;
            case "中药":
                patentType = 10806;
                break;
            case "集成":
                patentType = 10807;
                break;
            case "外观":
                patentType = 10808;
                break;
            case "软件":
                patentType = 10809;
                break;
            default:
                break;
        }
        return patentType;
    }

    public Integer changePatentNameToTypeLishui(String patentName) {
        // There is no default branch, so an unmatched name simply keeps 0. 10810 for "PCT" is
        // produced only by this converter.
        Integer patenType = 0;
        switch (patentName) {
            case "发明专利":
                patenType = 10802;
                break;
            case "实用新型":
                patenType = 10801;
                break;
            case "外观设计":
                patenType = 10808;
                break;
            case "PCT":
                patenType = 10810;
                break;
        }
        return patenType;
    }

    public String qualityNameToType(String nameval) {
        String newOrgType = "";

        // 标准赋值 ,8301-8312
        switch (nameval) {
            case "创新引领企业":
                newOrgType = "8312";
                break;
            case "国家高新技术企业":
                newOrgType = "8301";
                break;
            case "科技型初创企业":
                newOrgType = "8310";
                break;
            case "高新潜力企业":
                newOrgType = "8311";
                break;
            case "其他企业":
                newOrgType = "8307";
                break;
            // Both "国高" and "国家高新技术企业" map to 8301. The reverse mapping returns only "国高", so a
            // round trip shortens the full name.
            case "国高":
                newOrgType = "8301";
                break;
            case "市高":
                newOrgType = "8308";
                break;
            case "省科技型中小企业":
                newOrgType = "8309";
                break;
            case "高企培育":
                newOrgType = "8306";
                break;
            case "规上":
                newOrgType = "8304";
                break;
            default:
                break;
        }
        return newOrgType;

    }

    public String qualityTypeToName(String nameval) {
        String newOrgType = "";

        // 标准赋值 ,8301-8312
        switch (nameval) {
            // This reverses qualityNameToType, with 8301 always yielding the short name. Codes
            // with no case, such as 8302, return an empty string.
            case "8312":
                newOrgType = "创新引领企业";
                break;
            case "8310":
                newOrgType = "科技型初创企业";
                break;
            case "8311":
                newOrgType = "高新潜力企业";
                break;
            case "8307":
                newOrgType = "其他企业";
                break;
            case "8301":
                newOrgType = "国高";
                break;
            case "8308":
                newOrgType = "市高";
                break;
            case "8309":
                newOrgType = "省科技型中小企业";
                break;
            case "8306":
                newOrgType = "高企培育";
                break;
            case "8304":
                newOrgType = "规上";
                break;
            default:
                break;
        }
        return newOrgType;

    }

    public Integer academicdegreeNameToType(String academicdegreename) {
        Integer academicdegreeType = 0;

        switch (academicdegreename) {
            case "高中":
                academicdegreeType = 6701;
                break;
            case "中专":
                academicdegreeType = 6702;
                break;
            case "大专":
                academicdegreeType = 6703;
                break;
            case "学士":
                academicdegreeType = 6704;
                break;
            case "硕士":
                academicdegreeType = 6705;
                break;
            case "博士":
                academicdegreeType = 6706;
                break;
            case "博士后":
                academicdegreeType = 6707;
                break;
            case "其他":
                academicdegreeType = 6708;
                break;
            case "初中":
                academicdegreeType = 6709;
                break;
            // This converter also maps "男" and "女" to 1 and 2, the same codes sexNameToType uses.
            // A result of 1 or 2 is therefore a sex code, not a degree code.
            case "男":
                academicdegreeType = 1;
                break;
            case "女":
                academicdegreeType = 2;
                break;
            default:
                break;
        }
        return academicdegreeType;

    }

    public String academicdegreeTypeToName(Integer academicdegreename) {
        String academicdegreeType = "";

        // Switching on the boxed Integer unboxes it, so a null code throws NullPointerException.
        switch (academicdegreename) {
            case 1:
                academicdegreeType = "男";
                break;
            case 2:
                academicdegreeType = "女";
                break;
            case 6701:
                academicdegreeType = "高中";
                break;
            case 6702:
                academicdegreeType = "中专";
                break;
            case 6703:
                academicdegreeType = "大专";
                break;
            case 6704:
                academicdegreeType = "学士";
                break;
            case 6705:
                academicdegreeType = "硕士";
                break;
            case 6706:
                academicdegreeType = "博士";
                break;
            case 6707:
                academicdegreeType = "博士后";
                break;
            case 6708:
                academicdegreeType = "其他";
                break;

            default:
                break;
        }
        return academicdegreeType;
    }

    public Integer academicdegreeNameToTypeLishui(String academicdegreename) {
        Integer academicdegreeType = 0;

        // 标准赋值 ,3743-3747
        switch (academicdegreename) {
            // These codes are separate from the 6701–6709 range used by academicdegreeNameToType,
            // e.g. "硕士" there is 6705 while "硕士研究生" here is 3744.
            case "博士研究生":
                academicdegreeType = 3743;
                break;
            case "硕士研究生":
                academicdegreeType = 3744;
                break;
            case "大学本科":
                academicdegreeType = 3745;
                break;
            case "专科":
                academicdegreeType = 3746;
                break;
            case "其他":
                academicdegreeType = 3747;
                break;
            default:
                break;
        }
        return academicdegreeType;
    }

    public String academicdegreeTypeToNameLiShui(Integer academicdegreename) {
        String academicdegreeType = "";

        // 标准赋值 ,3743-3747
        switch (academicdegreename) {
            case 3743:
                academicdegreeType = "博士研究生";
                break;
            case 3744:
                academicdegreeType = "硕士研究生";
                break;
            case 3745:
                academicdegreeType = "大学本科";
                break;
            case 3746:
                academicdegreeType = "专科";
                break;
            case 3747:
                academicdegreeType = "其他";
                break;
            default:
                break;
        }
        return academicdegreeType;
    }
    public String proficiencyTypeToName(Integer proficiencyType) {
        String academicdegreeType = "";

        // 标准赋值 ,0,8801-8805
        switch (proficiencyType) {
            // 0 is the only named code outside 8801–8805. proficiencyNameToType returns 0 for any
            // unrecognised name, so such a name converted there and back comes out as "不限".
            case 0:
                academicdegreeType = "不限";
                break;
            case 8801:
                academicdegreeType = "正在研发";
                break;
            case 8802:
                academicdegreeType = "已有小样";
                break;
            case 8803:
                academicdegreeType = "通过小试";
                break;
            case 8804:
                academicdegreeType = "通过中试";
                break;
            case 8805:
                academicdegreeType = "可以量产";
                break;
            default:
                break;
        }
        return academicdegreeType;
    }

    public int proficiencyNameToType(String proficiencyName) {
        // This returns a primitive int, and 0 covers unmatched names.
        int academicdegreeType = 0;

        // 标准赋值 ,8801-8805
        switch (proficiencyName) {
            case "正在研发":
                academicdegreeType = 8801;
                break;
            case "已有小样":
            case "已有样品":
                academicdegreeType = 8802;
                break;
            case "通过小试":
                academicdegreeType = 8803;
                break;
            case "通过中试":
                academicdegreeType = 8804;
                break;
            case "可以量产":
                academicdegreeType = 8805;
                break;
            default:
                break;
        }
        return academicdegreeType;
    }

    public Integer positionNameToType(String positionName) {
        Integer positionType = 0;

        // 标准赋值 ,3749-3757
        switch (positionName) {
            // Unmatched names give 0. positionTypeToName reverses these nine codes one for one.
            case "讲师":
                positionType = 3749;
                break;
            case "副教授":
                positionType = 3750;
                break;
            case "教授":
                positionType = 3751;
                break;
            case "硕士生导师":
                positionType = 3752;
                break;
            case "博士生导师":
                positionType = 3753;
                break;
            case "高级工程师":
                positionType = 3754;
                break;
            case "实验师":
                positionType = 3755;
                break;
            case "研究员":
                positionType = 3756;
                break;
            case "其他":
                positionType = 3757;
                break;
            default:
                break;
        }
        return positionType;
    }

    public String positionTypeToName(Integer positionType) {
        String positionName = "";

        // 标准赋值 ,3749-3757
        switch (positionType) {
            case 3749:
                positionName = "讲师";
                break;
            case 3750:
                positionName = "副教授";
                break;
            case 3751:
                positionName = "教授";
                break;
            case 3752:
                positionName = "硕士生导师";
                break;
            case 3753:
                positionName = "博士生导师";
                break;
            case 3754:
                positionName = "高级工程师";
                break;
            case 3755:
                positionName = "实验师";
                break;
            case 3756:
                positionName = "研究员";
                break;
            case 3757:
                positionName = "其他";
                break;
            default:
                break;
        }
        return positionName;
    }

    public String platformTypeToName(String platformName) {
        String platformType = "";

        // 标准赋值 ,3790-3794
        switch (platformName) {
            // The input is a level name and the output is its code as a string, e.g. "省级" gives
            // "3791". platformNameToType does the reverse.
            case "国家级":
                platformType = "3790";
                break;
            case "省级":
                platformType = "3791";
                break;
            case "市级":
                platformType = "3792";
                break;
            case "区级":
                platformType = "3793";
                break;
            case "其他":
                platformType = "3794";
                break;
            default:
                break;
        }
        return platformType;
    }

    public String platformNameToType(String platformType) {

        String platformName = "";

        // 标准赋值 ,3790-3794
        switch (platformType) {
            case "3790":
                platformName = "国家级";
                break;
            case "3791":
                platformName = "省级";
                break;
            case "3792":
                platformName = "市级";
                break;
            case "3793":
                platformName = "区级";
                break;
            case "3794":
                platformName = "其他";
                break;
            default:
                break;
        }
        return platformName;
    }

    public String domainNameToType(String domainName) {
        // A,B,C,D,E,F,G,H,I,J,K,L

        String domainType = "";

        // The codes are the letters A–L. A–H are the eight fields above, J, K and L are the three
        // industries listed after them, and "其他" takes I.
        switch (domainName) {
            case "电子信息":
                domainType = "E";
                break;
            case "生物与新医药":
                domainType = "D";
                break;
            case "航空航天":
                domainType = "A";
                break;
            case "新材料":
                domainType = "C";
                break;
            case "高技术服务":
                domainType = "H";
                break;
            case "新能源与节能":
                domainType = "B";
                break;
            case "资源与环境":
                domainType = "G";
                break;
            case "先进制造与自动化":
                domainType = "F";
                break;


            // 新能源汽车、临空、高端装备
            case "新能源汽车产业":
                domainType = "J";
                break;
            case "临空产业":
                domainType = "K";
                break;
            case "高端装备产业":
                domainType = "L";
                break;
            case "其他":
                domainType = "I";
                break;
            default:
                break;
        }
        return domainType;
    }

    public String domainTypeToName(String domainType) {

        // A,B,C,D,E,F,G,H,I,J,K,L

        String domainName = "";

        // This is the exact inverse of domainNameToType: every letter A–L maps back to the same
        // name.
        switch (domainType) {
            case "E":
                domainName = "电子信息";
                break;
            case "D":
                domainName = "生物与新医药";
                break;
            case "A":
                domainName = "航空航天";
                break;
            case "C":
                domainName = "新材料";
                break;
            case "H":
                domainName = "高技术服务";
                break;
            case "B":
                domainName = "新能源与节能";
                break;
            case "G":
                domainName = "资源与环境";
                break;
            case "F":
                domainName = "先进制造与自动化";
                break;
            case "J":
                domainName = "新能源汽车产业";
                break;
            case "K":
                domainName = "临空产业";
                break;
            case "L":
                domainName = "高端装备产业";
                break;
            case "I":
                domainName = "其他";
                break;
            default:
                break;
        }
        return domainName;
    }

    public Integer policyLevelNameToType(String policyLevelName) {
        Integer policyLevelType = 0;

        // 标准赋值 ,3760,3791-3793
        switch (policyLevelName) {
            // "国家级" has no case here and gives 0. 3791–3793 match the platform level codes, but
            // "其他" takes 3760 here rather than 3794.
            case "省级":
                policyLevelType = 3791;
                break;
            case "市级":
                policyLevelType = 3792;
                break;
            case "区级":
                policyLevelType = 3793;
                break;
            case "其他":
                policyLevelType = 3760;
                break;
            default:
                break;
        }
        return policyLevelType;
    }

    public String policyLevelTypeToName(String policyLevelType) {

        String policyLevelName = "";

        // 标准赋值 ,3791-3793,3760
        switch (policyLevelType) {
            // This takes the code as a String, while policyLevelNameToType returns an Integer, so
            // callers convert, e.g. String.valueOf(3792) gives "市级".
            case "3791":
                policyLevelName = "省级";
                break;
            case "3792":
                policyLevelName = "市级";
                break;
            case "3793":
                policyLevelName = "区级";
                break;
            case "3760":
                policyLevelName = "其他";
                break;
            default:
                break;
        }
        return policyLevelName;
    }

    public Integer sexNameToType(String sexName) {
        // The constant comes first, so a null name returns 0 instead of throwing, unlike the
        // switch-based converters.
        if ("男".equals(sexName)) {
            return 1;
        }
        if ("女".equals(sexName)) {
            return 2;
        }
        return 0;
    }

    public String sexTypeToName(Integer sexType) {
        // sexType is unboxed for the comparison, so null throws NullPointerException. Any value
        // other than 1 or 2 gives an empty string.
        if (sexType == 1) {
            return "男";
        }

        if (sexType == 2) {
            return "女";
        }

        return "";
    }

    public Integer talentsAcademicdegree(String academicdegreeName) {
        // The codes come from two ranges. 3795 and 6701 sit apart from 3743–3746, which
        // academicdegreeNameToTypeLishui also uses. A null name throws NullPointerException.
        if (academicdegreeName.equals("初中")) {
            return 3795;
        }

        if (academicdegreeName.equals("高中")) {
            return 6701;
        }

        if (academicdegreeName.equals("大学专科")) {
            return 3746;
        }

        if (academicdegreeName.equals("本科")) {
            return 3745;
        }

        if (academicdegreeName.equals("硕士研究生")) {
            return 3744;
        }

        if (academicdegreeName.equals("博士研究生")) {
            return 3743;
        }

        return 0;
    }

    public String talentsAcademicdegreeToName(Integer academicdegreeType) {
        // This is the exact inverse of talentsAcademicdegree for its six codes, e.g. 3745 gives
        // "本科" and "本科" gives 3745. Null throws on unboxing.
        if (academicdegreeType == 3795) {
            return "初中";
        }

        if (academicdegreeType == 6701) {
            return "高中";
        }

        if (academicdegreeType == 3746) {
            return "大学专科";
        }

        if (academicdegreeType == 3745) {
            return "本科";
        }

        if (academicdegreeType == 3744) {
            return "硕士研究生";
        }

        if (academicdegreeType == 3743) {
            return "博士研究生";
        }

        return "";
    }

    public Integer yesOrNo(String yesOrNo) {
        if (yesOrNo.equals("是")) {
            return 1;
        }

        if (yesOrNo.equals("否")) {
            return 0;
        }

        // -1 marks unrecognised text so that it stays distinct from 0, which means "否".
        return -1;
    }

    public String yesOrNoToName(Integer yesOrNo) {
        // Null throws NullPointerException on unboxing. -1 and every other value give an empty
        // string.
        if (yesOrNo == 1) {
            return "是";
        }

        if (yesOrNo == 0) {
            return "否";
        }

        return "";
    }

    public OrganizationInfo selOrgInfoById(Long orgId) {
        // MyBatis-Plus selectById returns null when no row has this id, so callers must handle a
        // null result.
        OrganizationInfo orgInfo = organizationInfoMapper.selectById(orgId);
        return orgInfo;
    }

    public List<ResQualityLk> selQualityByOid(Long oid) {
        // This matches on column "orgid". An organisation with no quality rows gives an empty
        // list, which qualityToBasic then turns into empty strings.
        List<ResQualityLk> resQualityLks = resQualityLkMapper
                .selectList(new EntityWrapper<ResQualityLk>().eq("orgid", oid));
        return resQualityLks;
    }

    public String qualityToBasic(List<ResQualityLk> qualityLks, String selFlag, String qualityFlag) {
        // findAny does not promise which record is returned when several share the flag. A record
        // whose flag is null throws NullPointerException here.
        Optional<ResQualityLk> qualityLk = qualityLks.stream().filter(m -> m.getQualityflag().equals(qualityFlag))
                .findAny();
        if (qualityLk.isPresent()) {
            // selFlag is read only after a match is found, so with no match even a null selFlag
            // returns an empty string. Any value other than "quality" or "info" also returns an
            // empty string.
            if (selFlag.equals("quality")) {
                // The stored quality code is turned back into its display name, so code 8301 comes
                // back as "国高" whichever of its two names was entered.
                return qualityTypeToName(qualityLk.get().getQuality());
            } else if (selFlag.equals("info")) {
                return qualityLk.get().getInfo();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public List<CompanyProductLk> selProductByOid(Long oid) {
        // Product rows are matched on column "companyid", not "orgid" as quality rows are.
        List<CompanyProductLk> productLks = companyProductLkMapper
                .selectList(new EntityWrapper<CompanyProductLk>().eq("companyid", oid));
        return productLks;
    }

    public String productToBasic(List<CompanyProductLk> productLks, String productFlag) {
        // As in qualityToBasic, findAny picks no particular record among several with the same
        // flag, and a null flag on any record throws.
        Optional<CompanyProductLk> qualityLk = productLks.stream().filter(m -> m.getProductflag().equals(productFlag))
                .findAny();
        if (qualityLk.isPresent()) {
            return qualityLk.get().getProductname();
        } else {
            return "";
        }

    }

    public Long registrationNameToType(String registrationName) {
        // The code is returned as a Long, and unmatched names give 0L.
        Long registrationType = 0L;
        // 标准赋值 8501-8510
        switch (registrationName) {
            case "国有企业":
                registrationType = 8501L;
                break;
            case "集体所有制企业":
                registrationType = 8502L;
                break;
            case "私营企业":
                registrationType = 8503L;
                break;
            case "股份制企业":
                registrationType = 8504L;
                break;
            case "联营企业":
                registrationType = 8505L;
                break;
            case "外商投资企业":
                registrationType = 8506L;
                break;
            case "港澳台企业":
                registrationType = 8507L;
                break;
            case "股份合作企业":
                registrationType = 8508L;
                break;
            case "有限责任公司":
                registrationType = 8509L;
                break;
            case "其他企业":
                registrationType = 8510L;
                break;
            default:
                break;
        }
        return registrationType;
    }


    /**
     * Maps a registration type code to its display name. An unknown code returns "", and a null
     * code throws NullPointerException in the switch.
     */
    public String registrationTypeToName(String registrationType){
        String registrationName = "";
        switch (registrationType) {
            case "8501" : {
                registrationName = "国有企业";
                break;
            }
            case "8502" : {
                registrationName = "集体所有制企业";
                break;
            }
            case "8503" : {
                registrationName = "私营企业";
                break;
            }
            case "8504" : {
                registrationName = "股份制企业";
                break;
            }
            case "8505" : {
                registrationName = "联营企业";
                break;
            }
            case "8506" : {
                registrationName = "外商投资企业";
                break;
            }
            case "8507" : {
                registrationName = "港澳台企业";
                break;
            }
            case "8508" : {
                registrationName = "股份合作企业";
                break;
            }
            case "8509" : {
                registrationName = "有限责任公司";
                break;
            }
            case "8510" : {
                registrationName = "其他企业";
                break;
            }
        }
        return registrationName;
    }
    /**
     * Updates info in place and saves nothing. An empty Excel cell keeps the current value, but
     * whitespace-only text counts as non-empty and overrides it. Fields are set in order, so an
     * exception part way through leaves the earlier fields already changed.
     */
    public void orgBasicInfo(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData,String nodeId) throws ParseException {
        // Non-empty Excel values override the existing ones
        info.setName(StringUtils.isNotEmpty(excelData.getName())?excelData.getName():info.getName());
        info.setLegalrepresentativename(StringUtils.isNotEmpty(excelData.getLegalrepresentativename())?excelData.getLegalrepresentativename():info.getLegalrepresentativename());
        info.setManagestatus(StringUtils.isNotEmpty(excelData.getManagestatus())?excelData.getManagestatus():info.getManagestatus());
        // Numeric cells must parse cleanly. Text such as "1,000" or " 5" throws
        // NumberFormatException and stops the merge at this field.
        info.setRegistrationcapital(StringUtils.isNotEmpty(excelData.getRegistrationcapital())?Long.valueOf(excelData.getRegistrationcapital()):info.getRegistrationcapital());
        info.setPracticalcapital(StringUtils.isNotEmpty(excelData.getPracticalcapital())?Float.valueOf(excelData.getPracticalcapital()):info.getPracticalcapital());
        info.setFormername(StringUtils.isNotEmpty(excelData.getFormername())?excelData.getFormername():info.getFormername());
        // The category is matched by display name, and the first row's code wins. When nothing
        // matches, including an empty name, the existing categoryid is kept. The query runs even
        // when the Excel category is empty.
        List<LabelIntelligentCommonInfo> commonInfos = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", excelData.getCategoryname()));
        info.setCategoryid(CollectionUtils.isNotEmpty(commonInfos)?commonInfos.get(0).getCode():info.getCategoryid());
        info.setTaxpayercode(StringUtils.isNotEmpty(excelData.getTaxpayercode())?excelData.getTaxpayercode():info.getTaxpayercode());
        info.setRegistercode(StringUtils.isNotEmpty(excelData.getRegistercode())?excelData.getRegistercode():info.getRegistercode());
        info.setInstitutioncode(StringUtils.isNotEmpty(excelData.getInstitutioncode())?excelData.getInstitutioncode():info.getInstitutioncode());
        info.setRegisteroffice(StringUtils.isNotEmpty(excelData.getRegisteroffice())?excelData.getRegisteroffice():info.getRegisteroffice());
        // Date cells go through DateUtils.stringToDate, and a ParseException there propagates to
        // the caller.
        info.setRegistrationdate(StringUtils.isNotEmpty(excelData.getRegistrationdate())?DateUtils.stringToDate(excelData.getRegistrationdate()):info.getRegistrationdate());
        // The Excel cell holds a display name and is turned back into a code, which is the reverse
        // of registrationTypeToName.
        info.setRegistrationtype(StringUtils.isNotEmpty(excelData.getRegistrationtype())?registrationNameToType(excelData.getRegistrationtype()):info.getRegistrationtype());
        info.setOperatingperiod(StringUtils.isNotEmpty(excelData.getOperatingperiod())?DateUtils.stringToDate(excelData.getOperatingperiod()):info.getOperatingperiod());
        info.setAdministrativedivision(StringUtils.isNotEmpty(excelData.getAdministrativedivision())?excelData.getAdministrativedivision():info.getAdministrativedivision());
        info.setApprovaltime(StringUtils.isNotEmpty(excelData.getApprovaltime())?DateUtils.stringToDate(excelData.getApprovaltime()):info.getApprovaltime());
        info.setDetailaddress(StringUtils.isNotEmpty(excelData.getDetailaddress())?excelData.getDetailaddress():info.getDetailaddress());
        info.setBusinessscope(StringUtils.isNotEmpty(excelData.getBusinessscope())?excelData.getBusinessscope():info.getBusinessscope());
        info.setPatentcount(StringUtils.isNotEmpty(excelData.getPatentcount())?Integer.valueOf(excelData.getPatentcount()):info.getPatentcount());
        info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount())?Integer.valueOf(excelData.getPatentforutilitycount()):info.getPatentforutilitycount());
        info.setPatentforsoftwarecount(StringUtils.isNotEmpty(excelData.getPatentforsoftwarecount())?Integer.valueOf(excelData.getPatentforsoftwarecount()):info.getPatentforsoftwarecount());
        // Only the exact text "是" sets the flag to 1. Any other non-empty text, including "否" or
        // "是 ", sets 0. An empty cell keeps the old flag.
        info.setIskunitaka(StringUtils.isNotEmpty(excelData.getIskunitaka())?(excelData.getIskunitaka().equals("是")?1:0):info.getIskunitaka());
        info.setHighenterprisecode(StringUtils.isNotEmpty(excelData.getHighenterprisecode())?excelData.getHighenterprisecode():info.getHighenterprisecode());
        // This runs after the iskunitaka and high-enterprise fields are merged, so the flag
        // already holds the Excel value when one was given. It reads highandnewcode, not
        // highenterprisecode. Highdomain is set only when the flag is 1 and that code has
        // non-whitespace text; otherwise it is left alone. For example, "31..." gives domain digit
        // "3", and "05..." gives "5".
        if(info.getIskunitaka()==1&&StringUtils.isNotBlank(info.getHighandnewcode())){
            // Domain digit: first character, or the second one when the first is "0"
            String i = info.getHighandnewcode().substring(0,1);
            if(!"0".equals(i)){
                info.setHighdomain(interviewDataEntryService.highdomainNumberToType(i));
            }else {
                // A code that is exactly "0" has no second character, and substring(1,2) then
                // throws StringIndexOutOfBoundsException.
                i = info.getHighandnewcode().substring(1,2);
                info.setHighdomain(interviewDataEntryService.highdomainNumberToType(i));
            }
        }
        info.setIsprovincialemphasisenterprise(StringUtils.isNotEmpty(excelData.getIsprovincialemphasisenterprise())?(excelData.getIsprovincialemphasisenterprise().equals("是")?1:0):info.getIsprovincialemphasisenterprise());
        info.setEmphasisdate(StringUtils.isNotEmpty(excelData.getEmphasisdate())?DateUtils.stringToDate(excelData.getEmphasisdate()):info.getEmphasisdate());
        info.setEmphasisname(StringUtils.isNotEmpty(excelData.getEmphasisname())?excelData.getEmphasisname():info.getEmphasisname());
        info.setIsprovincialenterprise(StringUtils.isNotEmpty(excelData.getIsprovincialenterprise())?(excelData.getIsprovincialenterprise().equals("是")?1:0):info.getIsprovincialenterprise());
        info.setProvincialdate(StringUtils.isNotEmpty(excelData.getProvincialdate())?DateUtils.stringToDate(excelData.getProvincialdate()):info.getProvincialdate());
        info.setProvincialname(StringUtils.isNotEmpty(excelData.getProvincialname())?excelData.getProvincialname():info.getProvincialname());
        info.setIshighandnewenterprise(StringUtils.isNotEmpty(excelData.getIshighandnewenterprise())?(excelData.getIshighandnewenterprise().equals("是")?1:0):info.getIshighandnewenterprise());
        info.setHighandnewdate(StringUtils.isNotEmpty(excelData.getHighandnewdate())?DateUtils.stringToDate(excelData.getHighandnewdate()):info.getHighandnewdate());
        info.setHighandnewname(StringUtils.isNotEmpty(excelData.getHighandnewname())?excelData.getHighandnewname():info.getHighandnewname());
        info.setIsprovincesciencesmall(StringUtils.isNotEmpty(excelData.getIsprovincesciencesmall())?(excelData.getIsprovincesciencesmall().equals("是")?1:0):info.getIsprovincesciencesmall());
        info.setProvincesciencesmalldate(StringUtils.isNotEmpty(excelData.getProvincesciencesmalldate())?DateUtils.stringToDate(excelData.getProvincesciencesmalldate()):info.getProvincesciencesmalldate());
        info.setIseyasenterprise(StringUtils.isNotEmpty(excelData.getIseyasenterprise())?(excelData.getIseyasenterprise().equals("是")?1:0):info.getIseyasenterprise());
        info.setEyasdate(StringUtils.isNotEmpty(excelData.getEyasdate())?DateUtils.stringToDate(excelData.getEyasdate()):info.getEyasdate());
        info.setIsmunicipalresearch(StringUtils.isNotEmpty(excelData.getIsmunicipalresearch())?(excelData.getIsmunicipalresearch().equals("是")?1:0):info.getIsmunicipalresearch());
        info.setMunicipalresearchdate(StringUtils.isNotEmpty(excelData.getMunicipalresearchdate())?DateUtils.stringToDate(excelData.getMunicipalresearchdate()):info.getMunicipalresearchdate());
        info.setMunicipalresearchname(StringUtils.isNotEmpty(excelData.getMunicipalresearchname())?excelData.getMunicipalresearchname():info.getMunicipalresearchname());
        info.setIsfeidienterprise(StringUtils.isNotEmpty(excelData.getIsfeidienterprise())?(excelData.getIsfeidienterprise().equals("是")?1:0):info.getIsfeidienterprise());
        info.setFeidipeoplecount(StringUtils.isNotEmpty(excelData.getFeidipeoplecount())?Integer.valueOf(excelData.getFeidipeoplecount()):info.getFeidipeoplecount());
        info.setFeidiarea(StringUtils.isNotEmpty(excelData.getFeidiarea())?Double.valueOf(excelData.getFeidiarea()):info.getFeidiarea());
        info.setLegalrepresentativetel(StringUtils.isNotEmpty(excelData.getLegalrepresentativetel())?excelData.getLegalrepresentativetel():info.getLegalrepresentativetel());
        info.setTechnologycontact(StringUtils.isNotEmpty(excelData.getTechnologycontact())?excelData.getTechnologycontact():info.getTechnologycontact());
        info.setTechnologycontactphone(StringUtils.isNotEmpty(excelData.getTechnologycontactphone())?excelData.getTechnologycontactphone():info.getTechnologycontactphone());
        info.setFinancialcontact(StringUtils.isNotEmpty(excelData.getFinancialcontact())?excelData.getFinancialcontact():info.getFinancialcontact());
        info.setFinancialcontactphone(StringUtils.isNotEmpty(excelData.getFinancialcontactphone())?excelData.getFinancialcontactphone():info.getFinancialcontactphone());
        info.setSciencecontact(StringUtils.isNotEmpty(excelData.getSciencecontact())?excelData.getSciencecontact():info.getSciencecontact());
        info.setSciencecontactphone(StringUtils.isNotEmpty(excelData.getSciencecontactphone())?excelData.getSciencecontactphone():info.getSciencecontactphone());
        info.setWorkercount(StringUtils.isNotEmpty(excelData.getWorkercount())?Integer.valueOf(excelData.getWorkercount()):info.getWorkercount());
        info.setTownplatform(StringUtils.isNotEmpty(excelData.getTownplatform())?excelData.getTownplatform():info.getTownplatform());
        info.setHasregulationorg(StringUtils.isNotEmpty(excelData.getHasregulationorg())?(excelData.getHasregulationorg().equals("是")?1:0):info.getHasregulationorg());
        info.setThreeyearsrevenue(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue())?Double.valueOf(excelData.getThreeyearsrevenue()):info.getThreeyearsrevenue());
        info.setThreeyeardeductexpenses(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses())?Double.valueOf(excelData.getThreeyeardeductexpenses()):info.getThreeyeardeductexpenses());
        info.setTwoyearrevenue(StringUtils.isNotEmpty(excelData.getTwoyearrevenue())?Double.valueOf(excelData.getTwoyearrevenue()):info.getTwoyearrevenue());
        info.setTwoyeardeductexpenses(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses())?Double.valueOf(excelData.getTwoyeardeductexpenses()):info.getTwoyeardeductexpenses());
        info.setLastyearrevenue(StringUtils.isNotEmpty(excelData.getLastyearrevenue())?Double.valueOf(excelData.getLastyearrevenue()):info.getLastyearrevenue());
        info.setLastyeardeductexpenses(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses())?Double.valueOf(excelData.getLastyeardeductexpenses()):info.getLastyeardeductexpenses());
        // These four fields ignore the Excel data and are always overwritten. nodeId must be
        // numeric text, or Long.valueOf throws NumberFormatException. The record is always
        // re-enabled, and creator and updator are both replaced with 2865.
        info.setRegionid(Long.valueOf(nodeId));
        info.setIsenabled(1);
        info.setCreator(2865L);
        info.setUpdator(2865L);
    }

    public String coopperationmodelNameToType(String cooperationmodelName) {
        String cooperationmodelType = "";
        switch (cooperationmodelName){
            case "技术转让" : {
                cooperationmodelType = "7803";
                break;
            }
            case "技术开发" : {
                cooperationmodelType = "7801";
                break;
            }
            case "技术服务" : {
                cooperationmodelType = "7802";
                break;
            }
            case "技术入股" : {
                cooperationmodelType = "7804";
                break;
            }
            case "引进人才" : {
                cooperationmodelType = "7807";
                break;
            }
            case "共建研发平台" : {
                cooperationmodelType = "7808";
                break;
            }
            case "技术咨询" : {
                cooperationmodelType = "7805";
                break;
            }
            case "其他" : {
                cooperationmodelType = "7806";
                break;
            }
        }
        return cooperationmodelType;
    }
    /**
     * Reverse of coopperationmodelNameToType. Any code added there needs its entry here too, or it
     * reads back as "".
     */
    public String cooperationmodelTypeToName(String cooperationmodelType){
        String cooperationmodelName = "";
        switch (cooperationmodelType){
            case "7803" : {
                cooperationmodelName = "技术转让";
                break;
            }
            case "7801" : {
                cooperationmodelName = "技术开发";
                break;
            }
            case "7802" : {
                cooperationmodelName = "技术服务";
                break;
            }
            case "7804" : {
                cooperationmodelName = "技术入股";
                break;
            }
            case "7807" : {
                cooperationmodelName = "引进人才";
                break;
            }
            case "7808" : {
                cooperationmodelName = "共建研发平台";
                break;
            }
            case "7805" : {
                cooperationmodelName = "技术咨询";
                break;
            }
            case "7806" : {
                cooperationmodelName = "其他";
                break;
            }
        }
        return cooperationmodelName;
    }
}
