package cn.meltetia.ttc.service.impl.datatools;

import cn.meltetia.ttc.common.ImageSpiderCommon;
import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.config.properties.PushProperties;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.ConnOrgLkMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.SubsidiesListMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.ConnOrgLk;
import cn.meltetia.ttc.entity.Connectioninfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SubsidiesList;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.excel.ExcelUtils;
import cn.meltetia.ttc.excel.interview.InterviewInfoDataModel;
import cn.meltetia.ttc.excel.subsidies.SubsidiesListData;
import cn.meltetia.ttc.exception.ErrorCode;
import cn.meltetia.ttc.exception.ExcelHeadException;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.PageModel;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.export.BasicExportParam;
import cn.meltetia.ttc.model.export.InterviewExport;
import cn.meltetia.ttc.model.export.InterviewExportParam;
import cn.meltetia.ttc.service.IDataEntryService;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.plugins.Page;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Service
public class InterviewDataEntryServiceImpl implements IDataEntryService {

    @Autowired
    private PushProperties pushProperties;
    @Autowired
    private ImageSpiderCommon imageSpiderCommon;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private ConnOrgLkMapper connOrgLkMapper;
    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;
    @Autowired
    private SystemPictureMapper systemPictureMapper;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SubsidiesListMapper subsidiesListMapper;

    /**
     * Every row's insert runs in one transaction, so a runtime exception on any row rolls back the
     * products already inserted for earlier rows.
     */
    @Transactional
    public void insertTLProduct(RequestModel requestModel) {
        // Null data, data that is not a List, or an empty list does nothing. Each element must
        // itself be a List, or the cast inside the loop throws.
        if (requestModel.getData() != null && requestModel.getData() instanceof List
                && ((List) requestModel.getData()).size() > 0) {
            List dataList = (List) requestModel.getData();
            dataList.forEach(data -> {
                // Only the first map of each inner list is checked. A row whose first element is
                // not a Map is skipped without error.
                if (((List) data).get(0) instanceof Map) {
                    Map<String, Object> productMap = (Map<String, Object>) ((List) data).get(0);
                    Object pagecode = productMap.get("pagecode");
                    Object parentpagecode = productMap.get("parentpagecode");
                    Object restype = productMap.get("restype");
                    Object title = productMap.get("title");
                    Object content = productMap.get("content");
                    // All three codes must be present and numeric. A null throws
                    // NullPointerException and a non-numeric value throws NumberFormatException,
                    // either of which rolls back the transaction. A product is inserted only when
                    // all three codes match, the title is exactly "产品名称" and the content is
                    // non-empty.
                    if (Integer.valueOf(pagecode.toString()) == 1000036 && Integer.valueOf(parentpagecode.toString()) == 1000027 && Integer.valueOf(restype.toString()) == 30016
                            && "产品名称".equals(title.toString())
                            && StringUtils.isNotEmpty(String.valueOf(content))) {
                        CompanyProductLk product = new CompanyProductLk();
                        product.setLinktype(30030);
                        product.setProductname(String.valueOf(content));
                        product.setCompanyid(requestModel.getOrgid());
                        product.setCreator(requestModel.getUserid());
                        product.setUpdater(requestModel.getUserid());
                        companyProductLkMapper.insert(product);
                    }
                }
            });
        }
    }

    /**
     * The export list must hold at least one entry, because the file name comes from the first
     * entry's user.
     */
    public ResultModel exportInterviewinfo(@RequestBody InterviewExportParam interviewExportParam) throws IOException {
        ResultModel resultModel = new ResultModel();
        //导出文件名
        String userName = selUserName(interviewExportParam.getInterviewExports().get(0).getUserid());
        List<InterviewInfoDataModel> interviewInfoDataModels = new ArrayList<>();
        for (InterviewExport interviewExport : interviewExportParam.getInterviewExports()) {
            List<OrganizationInfo> organizationInfoLists = organizationInfoMapper.selectList(new EntityWrapper().eq("orgtype", interviewExport.getOrgtype()).eq("id", interviewExport.getOrgId()));
            //只导出当前用户拜访过的公司
            List<ConnOrgLk> connOrgLks = connOrgLkMapper.selectList(new EntityWrapper().eq("creator", interviewExport.getUserid()).eq("orgid", interviewExport.getOrgId()));
            List<Connectioninfo> connectioninfos = connectioninfoMapper.selectList(new EntityWrapper().eq("node", interviewExport.getNode()).eq("creator", interviewExport.getUserid()).eq("id", interviewExport.getConnid()));

            List<SystemPicture> sysPics = systemPictureMapper.selectList(new EntityWrapper().eq("infoid", interviewExport.getConnid()).eq("isenabled", 1));
            List<String> pics = new ArrayList<>();
            for (SystemPicture sysPic : sysPics) {
                // Picture URLs are the configured base URL plus the stored source name. They are
                // gathered per connection id and shared by every row built for this entry.
                pics.add(pushProperties.getUrl().getBase()+sysPic.getSourceName());
            }

            System.out.println("org:"+organizationInfoLists.size());
            System.err.println("conn:"+connectioninfos.size());

            // A row is produced only when the organization exists, a link to it was created by
            // this user, and the connection record exists. If any of the three is missing, that
            // export entry contributes nothing.
            if (CollectionUtils.isNotEmpty(organizationInfoLists) && CollectionUtils.isNotEmpty(connectioninfos) && CollectionUtils.isNotEmpty(connOrgLks)) {

                for (Connectioninfo connectioninfo : connectioninfos) {

                    InterviewInfoDataModel interviewInfoDataModel = new InterviewInfoDataModel();

                    BeanUtils.copyProperties(connectioninfo, interviewInfoDataModel);
                    // Only "1" becomes 是. Any other non-empty value becomes 否, and an empty value
                    // gives an empty cell.
                    interviewInfoDataModel.setOrgHasTechRequirement((StringUtils.isNotEmpty(connectioninfo.getOrgHasTechRequirement())) ? ((connectioninfo.getOrgHasTechRequirement().equals("1")) ? "是" : "否") : "");
                    interviewInfoDataModel.setCategoryid((StringUtils.isNotEmpty(connectioninfo.getCategoryid())) ? changeIdToCategory(connectioninfo.getCategoryid()) : "");
                    // The R&D level always comes from the first matching organization. A null
                    // level throws when the switch unboxes it.
                    interviewInfoDataModel.setRdinstitutiontype(changeRdinstitutiontype(organizationInfoLists.get(0).getRdinstitutiontype()));
                    // A value of 0 gives an empty cell without calling the lookup. Codes the
                    // lookup does not know also give an empty cell.
                    interviewInfoDataModel.setIshigh((connectioninfo.getIshigh() != 0) ? changeIsHigh(connectioninfo.getIshigh()) : "");

                    if (StringUtils.isNotEmpty(connectioninfo.getOrglogo())){
                        // If the download fails, getImgInputStream returns null and the logo cell
                        // is left null.
                        interviewInfoDataModel.setOrglogo(getImgInputStream(connectioninfo.getOrglogo()));
                    }

                    if (pics.size()>0 && CollectionUtils.isNotEmpty(pics)){
                        interviewInfoDataModel.setImgs(JSON.toJSONString(pics));
                    }

                    interviewInfoDataModels.add(interviewInfoDataModel);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(interviewInfoDataModels)) {

            Set<String> excludeColumnFiledNames = new HashSet<>();
            // exportStrs must be non-null. These field names are passed to
            // includeColumnFiledNames, so only the listed columns are written.
            for (String exportStr : interviewExportParam.getExportStrs()) {
                excludeColumnFiledNames.add(exportStr);
            }

            resultModel.setData(toWriteExcelFile(interviewInfoDataModels, excludeColumnFiledNames, userName));
            return resultModel;
        } else {
            // When no export entry produced a row, the result carries code 3351, a message and no
            // file.
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(null);
            resultModel.setMessage("走访记录信息导出功能出现异常");
        }

        return resultModel;
    }

    public String selUserName(Long userid) {
        List<SysUsers> sysUsers = sysUsersMapper.selectList(new EntityWrapper().eq("userid", userid));
        Long time = new Date().getTime();

        // If no user matches, the current time in milliseconds becomes the name, so the file name
        // is still unique per call.
        return (CollectionUtils.isNotEmpty(sysUsers)) ? sysUsers.get(0).getUsername() : String.valueOf(time);
    }

    public ResultModel selBasicParam(String node) {

        List<BasicExportParam> basicExportParams = new ArrayList<>();
        ResultModel resultModel = new ResultModel<>();

        // Only this node gets the column list, and the param values must match
        // InterviewInfoDataModel field names used for column selection. Every other node gets an
        // empty list with code 3351. A null node throws.
        if (node.equals("330122000")) {

            basicExportParams.add(BasicExportParam.builder().param("orglogo").title("企业logo").build());
            basicExportParams.add(BasicExportParam.builder().param("title").title("企业名称").build());
            basicExportParams.add(BasicExportParam.builder().param("detailaddress").title("企业地址").build());
            basicExportParams.add(BasicExportParam.builder().param("orgcontact").title("联系人").build());
            basicExportParams.add(BasicExportParam.builder().param("orgcontactnum").title("联系方式").build());
            basicExportParams.add(BasicExportParam.builder().param("orgHasTechRequirement").title("是否有技术需求").build());
            basicExportParams.add(BasicExportParam.builder().param("orgClassesType").title("类别").build());
            basicExportParams.add(BasicExportParam.builder().param("categoryid").title("产业领域").build());
            basicExportParams.add(BasicExportParam.builder().param("rdinstitutiontype").title("研发机构等级").build());
            basicExportParams.add(BasicExportParam.builder().param("ishigh").title("企业资质").build());
            basicExportParams.add(BasicExportParam.builder().param("companyplabelname").title("关键词").build());
            basicExportParams.add(BasicExportParam.builder().param("remark").title("备注").build());
            basicExportParams.add(BasicExportParam.builder().param("imgs").title("图片").build());

            resultModel.setData(basicExportParams);
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);

            return resultModel;

        } else {
            resultModel.setData(basicExportParams);
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            return resultModel;
        }
    }

    public String changeIdToCategory(String categoryid) {
        String category = "";
        // Unknown codes fall through to an empty string. A null code throws, which is why the
        // caller checks isNotEmpty first.
        switch (categoryid) {
            case "E":
                category = "电子信息";
                break;
            case "D":
                category = "生物与新医药";
                break;
            case "A":
                category = "航空航天";
                break;
            case "C":
                category = "新材料";
                break;
            case "H":
                category = "高技术服务";
                break;
            case "B":
                category = "新能源与节能";
                break;
            case "G":
                category = "资源与环境";
                break;
            case "F":
                category = "先进制造与自动化";
                break;
            case "O":
                category = "医疗器械";
                break;
            case "P":
                category = "磁性材料";
                break;
            case "Q":
                category = "生命健康";
                break;
            case "R":
                category = "快递物流";
                break;
            case "I":
                category = "其他";
                break;
            default:
                break;
        }

        return category;
    }

    public String changeIsHigh(Integer isHigh) {
        String newOrgType = "";
        // A null value throws when the switch unboxes it. Unlisted codes give an empty string.
        switch (isHigh) {
            case 8301:
                newOrgType = "国高";
                break;
            case 8304:
                newOrgType = "规上";
                break;
            case 8306:
                newOrgType = "高企培育";
                break;
            case 8308:
                newOrgType = "市高";
                break;
            case 8309:
                newOrgType = "省科技型中小企业";
                break;
            case 8310:
                newOrgType = "科技型初创企业";
                break;
            case 8311:
                newOrgType = "高新潜力企业";
                break;
            case 8312:
                newOrgType = "创新引领企业";
                break;
            default:
                break;
        }

        return newOrgType;
    }

    public String changeRdinstitutiontype(Integer rdinstitutiontype) {
        String rdtype = "";
        // 0 maps to "无". Unlisted codes give an empty string and null throws on unboxing.
        switch (rdinstitutiontype) {
            case 10204:
                rdtype = "区级";
                break;
            case 10201:
                rdtype = "国家级";
                break;
            case 0:
                rdtype = "无";
                break;
            case 10202:
                rdtype = "省级";
                break;
            case 10203:
                rdtype = "市级";
                break;
            default:
                break;
        }

        return rdtype;
    }

    public SystemPicture toWriteExcelFile(List excelDatas, Set<String> excludeColumnFiledNames, String userName) throws IOException {

        Long time = new Date().getTime();

        // The file name is user name, underscore, milliseconds, for example
        // "<user>_1700000000000.xls". Two exports by the same user in the same millisecond would
        // write to the same path.
        String path = pushProperties.getDir().getExcl() + userName + "_" + time + ".xls";

        ExcelWriter excelWriter = null;
        try {
            System.err.println("start write！filepath:" + path);
            excelWriter = EasyExcel.write(path, InterviewInfoDataModel.class).includeColumnFiledNames(excludeColumnFiledNames).build();
            WriteSheet writeSheet = EasyExcel.writerSheet("走访记录").build();
            //excel表格内信息
            excelWriter.write(excelDatas, writeSheet);
            System.err.println("end write！");
        } catch (Exception e) {
            System.out.println("走访记录导出失败" + e.getMessage());
        } finally {
            // 千万别忘记finish 会帮忙关闭流
            if (excelWriter != null) {
                excelWriter.finish();
            }
        }

        return backSystemPicture(path, userName);
    }

    public SystemPicture backSystemPicture(String path, String userName) throws IOException {
        SystemPicture systemPicture = new SystemPicture();
        File file = new File(path);
        FileInputStream input = new FileInputStream(file);
        System.out.println("file name:" + file.getName());
        // The content type is fixed. Only the extension taken below decides the stored attachment
        // type.
        MultipartFile multipartFile = new MockMultipartFile("file", file.getName(), "text/plain", IOUtils.toByteArray(input));

        //上传文件非空时
        if (!multipartFile.isEmpty()) {
            String fileExtName = "";
            if (multipartFile.getOriginalFilename().contains(".")) {
                // The extension is the text after the last dot, for example "xls" from
                // "<user>_1700000000000.xls". A name with no dot gives an empty extension.
                fileExtName = multipartFile.getOriginalFilename().substring(multipartFile.getOriginalFilename().lastIndexOf(".") + 1);
            }

            //获取文件路径
            String res = imageSpiderCommon.uploadFile(multipartFile.getBytes(), fileExtName, multipartFile.getSize(), multipartFile.getOriginalFilename());
            systemPicture.setDoctype(Util.getAttachmentType(fileExtName));
            systemPicture.setSourceName(res);
            systemPicture.setSourceName(res);
            systemPicture.setRemark(userName);
        }
        System.out.println(JSON.toJSONString(systemPicture));
        return systemPicture;
    }

    /**
     * 根据url获取图片流
     */
    public InputStream getImgInputStream(String imgUrl) {
        URL url = null;
        InputStream is = null;
        // Any failure, such as a bad URL or an HTTP error, is logged and null is returned instead
        // of throwing.
        try {
            ByteArrayOutputStream outStream = null;
            HttpURLConnection httpUrl = null;
            // The stored logo value is a path relative to the configured base URL.
            imgUrl = pushProperties.getUrl().getBase() + imgUrl;
            System.out.println(imgUrl);
            url = new URL(imgUrl);
            httpUrl = (HttpURLConnection) url.openConnection();
            httpUrl.connect();
            httpUrl.getInputStream();
            is = httpUrl.getInputStream();
        } catch (Exception ex) {
            System.err.println("图片获取失败" + ex.getMessage());
        }
        return is;
    }

    public ResultModel importSubsidiesList(@RequestParam(value = "file", required = false) MultipartFile file, HttpServletRequest request) throws UnsupportedEncodingException {
        ResultModel resultModel = new ResultModel();

        long startTime = System.currentTimeMillis();
        //获取动态配置地址
        String dynamicPath = pushProperties.getDir().getExcl();
        String decodestr = new String(file.getOriginalFilename().getBytes(), "UTF-8");
        // 只取文件名部分，避免路径穿越
        String path = dynamicPath + new File(file.getOriginalFilename()).getName();
        try {
            // Transfer failures are only printed. Parsing then reads whatever is at the path and
            // fails or returns nothing.
            file.transferTo(new File(path));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        List parselists = new ArrayList();

        try {
            // The node and request id are fixed for this import, not taken from the request.
            parselists = parseSubsidiesList(path, "330122000", "11");
            System.err.println("parse list:" + JSON.toJSONString(parselists));
            if (parselists.size() == 0) {

                resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
                resultModel.setMessage("文件不能为空或文件类型不匹配，请上传正确类型的文件后再试！");
                return resultModel;
            } else {
                return saveSubsidiesListData(parselists, "330122000", "11");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3351);
            resultModel.setData(null);
            resultModel.setMessage("操作失败。");
            return resultModel;
        }
    }

    public ResultModel getHzSubsidiesList(String node, Integer pageNum) {

        ResultModel resultModel = new ResultModel();
        PageModel pageModel = new PageModel();
        // The Page constructor takes a page number, so startIndex carries the page number, not a
        // row offset.
        pageModel.setStartIndex(pageNum);
        pageModel.setCurrentPage(pageNum);

        Page<SubsidiesList> page = new Page<SubsidiesList>(pageModel.getStartIndex(), pageModel.getPageSize());
        List<SubsidiesList> subsidiesPageLists = subsidiesListMapper.getHzSubsidiesList(page, node);//分页
        // The total counts every row with a non-null id. The node filter applies only to the page
        // records.
        List<SubsidiesList> countSubsidiesLists = subsidiesListMapper.selectList(new EntityWrapper().isNotNull(true, "id"));
        page.setRecords(subsidiesPageLists);
        page.setTotal(countSubsidiesLists.size());//总数

        System.out.println(JSON.toJSONString(page));
        pageModel.setTotalCount((int) page.getTotal());
        // The page count is derived from the total and the page size, for example 45 rows at 10
        // per page gives 5 pages.
        pageModel.setTotalPage((int) page.getPages());
        resultModel.setPage(pageModel);
        resultModel.setCode(Constant.INTERFACE_STATUS_CODE_3350);
        resultModel.setData(subsidiesPageLists);

        return resultModel;
    }

    public Boolean isEnjoySubsidies(String node, String orgCode) {

        List<SubsidiesList> subsidiesLists = subsidiesListMapper.selectList(new EntityWrapper().eq("node", node).eq("org_code", orgCode));
        // True when at least one row matches both the node and the organization code.
        if (CollectionUtils.isNotEmpty(subsidiesLists)) {
            return true;
        } else {
            return false;
        }
    }

    public List<SubsidiesListData> parseSubsidiesList(String filePath, String nodeId, String reqId) {
        List<SubsidiesListData> subsidiesListDatas = new ArrayList<SubsidiesListData>();
        try {
            subsidiesListDatas = ExcelUtils.parseSubsidiesListData(filePath);
            System.out.println("subsidiesListDatas size:" + subsidiesListDatas.size());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Only IllegalStateException is turned into ExcelHeadException. Other exceptions from
            // parsing propagate unchanged.
            throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
        }
        System.out.println("toEnterpriseInfo>" + JSON.toJSONString(subsidiesListDatas));
        return subsidiesListDatas;
    }
}
