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
                    if (checkMap.get("code").equals("0")) {
                        System.err.println("if ... checkMap.get(\"code\").equals(0)");
                        ResultModel resultModel = new ResultModel();
                        resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                        resultModel.setMessage(checkMap.get("msg").toString());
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
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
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
        page.setRecords(uploadResults);
        page.setTotal(uploads.size());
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
}
