package cn.meltetia.ttc.service.impl.mybaits;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.OrgStatsCodeMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.PageSettingMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.CompanyAbutmentStatus;
import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyHignendproductLk;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyIurLk;
import cn.meltetia.ttc.entity.CompanyLabLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyProjectLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.CompanySpecialtyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyTechrequirementLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PageSetting;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.model.common.RequestModel;
import cn.meltetia.ttc.model.resource.ChoiceYearMonthModel;
import cn.meltetia.ttc.model.resource.QuarterlyTimeIndicatorsModel;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper, SysUsersTaskInfo> implements ISysUsersTaskInfoService{

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private TypeentryMapper typeentryMapper;
    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    @Autowired
    private ImportAnalyseServiceImpl importAnalyseService;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;
    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;
    @Autowired
    private OrgStatsCodeMapper orgStatsCodeMapper;
    @Autowired
    private OrgStatsDataMapper orgStatsDataMapper;
    @Autowired
    private PageSettingMapper pageSettingMapper;

    @Override
    public List<String> getOrgListByOrgType(List<String> orgnamelist, List<String> orgtypelist, String node) {
        List<String> orgNameList = new ArrayList<>();
        List<String> orgTypeTempList = new ArrayList<>();
        boolean flag = false;
        for (String orgtype : orgtypelist) {
            if (orgtype.equals("规下")) {
                flag = true;
                continue;
            }
            orgTypeTempList.add(orgtype);
        }
        if (flag) {
            orgNameList = labelIntelligentConnectionMapper.getOrgListByOrgTypeLow(orgnamelist, orgTypeTempList, node);
        } else {
            orgNameList = labelIntelligentConnectionMapper.getOrgListByOrgType(orgnamelist, orgtypelist, node);
        }
        return orgNameList;
    }

    @Override
    public HSSFWorkbook downloadExcel(QuarterlyTimeIndicatorsModel timeIndicatorsModel) {
        List<String> indexlist = timeIndicatorsModel.getIndexlist();
        List<String> namelist = timeIndicatorsModel.getNamelist();
        String node = timeIndicatorsModel.getNode();
        List<ChoiceYearMonthModel> yearmonthList = timeIndicatorsModel.getChoiceyearmonthList();
        //创建HSSFWorkbook对象(excel的文档对象)
        HSSFWorkbook workbook = new HSSFWorkbook();
        for (int i = 0; i < indexlist.size(); i++) {
            //获取code表数据:获取该指标下的数据名
            OrgStatsCode orgStatsCode = orgStatsCodeMapper.selectById(indexlist.get(i));
            //建立新的sheet对象(excel的表单)
            HSSFSheet sheet = workbook.createSheet(orgStatsCode.getDataname());
            for (int j = 0; j <= namelist.size(); j++) {
                //在sheet里创建一行，参数为行索引(excel的行)，可以是0～65535之间的任何一个
                HSSFRow row = sheet.createRow(j);
                sheet.setColumnWidth(j, "aaaaaaaaaaaa".getBytes().length * 2 * 256);
                //创建一个单元格(excel的列)，参数为列索引，可以是0～255之间的任何一个
                if (j == 0) {
                    row.createCell(0).setCellValue("企业名称");
                    for (int k = 0; k < yearmonthList.size(); k++) {
                        row.createCell(k + 1).setCellValue(String.valueOf(yearmonthList.get(k).getYear()) + "年" + yearmonthList.get(k).getMonth());
                    }
                } else {
                    row.createCell(0).setCellValue(namelist.get(j - 1));
                    for (int k = 0; k < yearmonthList.size(); k++) {
                        ChoiceYearMonthModel yearMonthModel =yearmonthList.get(k);
                        //通过企业名称及选择的年月查询对应数据，没有数据时填0
                        List<String> dataValueList = orgStatsDataMapper.getDataValueBySomeIndex(namelist.get(j - 1),node,yearMonthModel.getYear(),yearMonthModel.getMonth(),indexlist.get(i));
                        if (dataValueList.size()!=0) {
                            row.createCell(k + 1).setCellValue(dataValueList.get(0));
                        } else {
                            row.createCell(k + 1).setCellValue(0.0);
                        }
                    }
                }
            }
        }
        return workbook;
    }

    @Override
    public List<OrganizationInfo> getOrgStatsDataList(String node) {
        List<OrganizationInfo> orgList = orgStatsDataMapper.getOrgNameAndIdList(node);
        return orgList;
    }

    @Override
    public void importOrgInfoToDB(RequestModel requestModel) {
        //通过node和restype去查询对应的叶子资源树(单个指标)
        List<PageSetting> pageSettingList = pageSettingMapper.selectFirstTitleList(requestModel.getNode(), requestModel.getRestype());
        List dataList = (List) requestModel.getData();
        Map<String, Object> map = (Map<String, Object>) dataList.get(0);
        List<Map<String, String>> imageSaveList = (List<Map<String, String>>) map.get("imageSaveList");
        //导入文件路径
        for (Map imageMap :imageSaveList) {
            String imagePath = String.valueOf(imageMap.get("sourceName"));
            if ( StringUtils.isBlank(imagePath) || "null".equals(imagePath)) {
                imagePath = String.valueOf(imageMap.get("photoName"));
            }
            if ( StringUtils.isBlank(imagePath) || "null".equals(imagePath)) {
                imagePath = String.valueOf(imageMap.get("originalName"));
            }
            String path = requestModel.getPath() + imagePath;
            if (StringUtils.isNotBlank(imagePath) && !"null".equals(imagePath)) {
                try {
                    //获取文件流
                    URL url = new URL(path);
                    InputStream input = new BufferedInputStream(url.openStream());
                    //通过split方法截取文件后缀
                    String[] extStrArr = path.split("\\.");
                    String extStr = extStrArr[extStrArr.length-1];
                    if ("xls".equals(extStr)) {
                        // Excel2003
                        importOrgInfoToDB03(requestModel, input, pageSettingList);
                    }
                    if ("xlsx".equals(extStr)) {
                        // Excel2007
                        importOrgInfoToDB07(requestModel, input, pageSettingList);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("季报导入加载文件出错");
                }
            }
        }
    }

    public void importOrgInfoToDB03(RequestModel requestModel, InputStream input, List<PageSetting> pageSettingList) throws Exception {
        //创建对象,用来封装导入的Excel文件
        HSSFWorkbook workbook = new HSSFWorkbook(new POIFSFileSystem(input));
        //进入方法做操作
        insertImportDB(requestModel, pageSettingList, workbook);
    }

    public void importOrgInfoToDB07(RequestModel requestModel, InputStream input,
                                          List<PageSetting> pageSettingList) throws Exception {
        //创建对象,用来封装导入的Excel文件
        XSSFWorkbook workbook = new XSSFWorkbook(input);
        //进入方法做操作
        insertImportDB(requestModel, pageSettingList, workbook);
    }

    public void insertImportDB(RequestModel requestModel, List<PageSetting> pageSettingList, Workbook workbook)
            throws Exception {
        List<String> indexList = new ArrayList<>();
        //获取采集信息表的主键游标
        String claid = interviewDataEntryService.getClaid(requestModel.getNode(), requestModel.getUserid());
        if (workbook instanceof HSSFWorkbook) {
            workbook = (HSSFWorkbook) workbook;
        }
        if (workbook instanceof XSSFWorkbook) {
            workbook = (XSSFWorkbook) workbook;
        }
        int numberOfSheets = workbook.getNumberOfSheets();//获取sheet页的个数
        for (int i = 0; i < numberOfSheets; i++) {
            String sheetName = workbook.getSheetName(i);
            //文件读取
            Sheet sheet = workbook.getSheetAt(i);
            for (int j=0; j<pageSettingList.size(); j++) {
                //根据title(entryname)获取其对应的实体类
                String tcname = typeentryMapper.getEntityByItemkey(pageSettingList.get(j).getTitle(), requestModel.getNode(), requestModel.getRestype());
                //根据表名获取实体类的对象
                Class entity = Class.forName(
                        "cn.meltetia.ttc.entity."
                                + importAnalyseService.getClassName(tcname));
                Object obj = entity.newInstance();
                if (pageSettingList.get(j).getTitle().equals(sheetName)) {
                    for (int k = 0; sheet.getRow(0).getCell(k) != null && StringUtils.isNotBlank(sheet.getRow(0).getCell(k).getStringCellValue()); k++) {
                        indexList.add(k, sheet.getRow(0).getCell(k).getStringCellValue());
                    }
                    //循环行
                    for (int k = 0; k < sheet.getPhysicalNumberOfRows() -1; k++) {
                        // 循环列
                        for (int m = 0; m < indexList.size(); m++) {
                            //根据itemkey获取其对应的属性字段名
                            String methodStr = typeentryMapper.getMethodByItemkey(indexList.get(m), requestModel.getNode(), requestModel.getRestype(), pageSettingList.get(j).getRestype());
                            if ( StringUtils.isNotBlank(methodStr)) {
                                String firstStr = methodStr.substring(0, 1);
                                firstStr = firstStr.toUpperCase();
                                String method = "set" + firstStr + methodStr.substring(1);
                                Method[] declaredMethodsArr = entity.getDeclaredMethods();
                                for (int q = 0; q < declaredMethodsArr.length; q++) {
                                    if (declaredMethodsArr[q].getName().contains(method)) {
                                        Class<?>[] parameterTypeArr = declaredMethodsArr[q].getParameterTypes();
                                        for (int P = 0; P < parameterTypeArr.length; P++) {
                                            if (parameterTypeArr[P].toString().contains("Integer")) {
                                                Method paramMethod = entity.getMethod(method,Integer.class);
                                                // 通过反射调用属性的set方法
                                                paramMethod.invoke(obj, Integer.valueOf(sheet.getRow(k + 1).getCell(m).getStringCellValue()));
                                            }
                                            if (parameterTypeArr[P].toString().contains("String")) {
                                                Method paramMethod = entity.getMethod(method,String.class);
                                                try{
                                                    // 通过反射调用属性的set方法
                                                    paramMethod.invoke(obj, sheet.getRow(k + 1).getCell(m).getStringCellValue());
                                                } catch (IllegalStateException e) {
                                                    // 通过反射调用属性的set方法
                                                    paramMethod.invoke(obj, String.valueOf(sheet.getRow(k + 1).getCell(m).getNumericCellValue()));
                                                }
                                            }
                                        }}}}}}}
                //知识产权
                String orgName = "";
                if ("sheet".equals(sheetName)) {
                    entity = Class.forName("cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk");
                    obj = entity.newInstance();
                    int flag = 0;
                    Map<Integer, Integer> indexFlagMap = new HashMap<>();
                    for (int k = 0; sheet.getRow(0).getCell(k) != null && StringUtils.isNotBlank(sheet.getRow(0).getCell(k).getStringCellValue()); k++) {
                        String titleStr = sheet.getRow(0).getCell(k).getStringCellValue();
                        if (titleStr.equals("专利名称") || titleStr.equals("申请号") || titleStr.equals("申请日") || titleStr.equals("专利类型") || titleStr.equals("申请人")){
                            indexFlagMap.put(flag, k);
                            indexList.add(flag++, sheet.getRow(0).getCell(k).getStringCellValue());
                        }
                        if (indexList.size() == 5) {
                            break;
                        }
                    }
                    //循环行
                    for (int k = 0; k < sheet.getPhysicalNumberOfRows() -1; k++) {
                        orgName = sheet.getRow(k + 1).getCell(indexFlagMap.get(4)).getStringCellValue();
                        // 循环列
                        for (int m = 0; m < indexList.size(); m++) {
                            //根据itemkey获取其对应的属性字段名
                            String methodStr = typeentryMapper.getMethodByItemkey(indexList.get(m), requestModel.getNode(), requestModel.getRestype(), pageSettingList.get(j).getRestype());
                            if ( StringUtils.isNotBlank(methodStr)) {
                                String firstStr = methodStr.substring(0, 1);
                                firstStr = firstStr.toUpperCase();
                                String method = "set" + firstStr + methodStr.substring(1);
                                Method[] declaredMethodsArr = entity.getDeclaredMethods();
                                for (int q = 0; q < declaredMethodsArr.length; q++) {
                                    if (declaredMethodsArr[q].getName().contains(method)) {
                                        Class<?>[] parameterTypeArr = declaredMethodsArr[q].getParameterTypes();
                                        for (int P = 0; P < parameterTypeArr.length; P++) {
                                            if (parameterTypeArr[P].toString().contains("Integer")) {
                                                Method paramMethod = entity.getMethod(method,Integer.class);
                                                // 通过反射调用属性的set方法
                                                paramMethod.invoke(obj, Integer.valueOf(sheet.getRow(k + 1).getCell(indexFlagMap.get(m)).getStringCellValue()));
                                            }
                                            if (parameterTypeArr[P].toString().contains("String")) {
                                                Method paramMethod = entity.getMethod(method,String.class);
                                                try{
                                                    // 通过反射调用属性的set方法
                                                    paramMethod.invoke(obj, sheet.getRow(k + 1).getCell(indexFlagMap.get(m)).getStringCellValue());
                                                } catch (IllegalStateException e) {
                                                    // 通过反射调用属性的set方法
                                                    paramMethod.invoke(obj, String.valueOf(sheet.getRow(k + 1).getCell(indexFlagMap.get(m)).getNumericCellValue()));
                                                }
                                            }
                                        }}}}}}
                }
                //insert表
                if (obj instanceof Resourcelibrary) {
                    Resourcelibrary res = (Resourcelibrary) obj;
                    res.setRestype(Integer.valueOf(requestModel.getRestype()));
                    res.setCreator(requestModel.getUserid());
                    dataEntryResource.insertResourceLibrary(res,claid, requestModel.getNode());
                }
                if (obj instanceof OrganizationInfo) {
                    OrganizationInfo res = (OrganizationInfo) obj;
                    res.setCreator(requestModel.getUserid());
                    dataEntryResource.insertResourceLibrary(res,claid, requestModel.getNode());
                }
                if (obj instanceof CompanyDeclareprojectLk) {
                    CompanyDeclareprojectLk res = (CompanyDeclareprojectLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyYearMultipleoptionsLk) {
                    CompanyYearMultipleoptionsLk res = (CompanyYearMultipleoptionsLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyHighleveltalentsLk) {
                    CompanyHighleveltalentsLk res = (CompanyHighleveltalentsLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyHignendproductLk) {
                    CompanyHignendproductLk res = (CompanyHignendproductLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyIurLk) {
                    CompanyIurLk res = (CompanyIurLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyProductLk) {
                    CompanyProductLk res = (CompanyProductLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res);
                }
                if (obj instanceof CompanyTechrequirementLk) {
                    CompanyTechrequirementLk res = (CompanyTechrequirementLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long)-1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyIntellectualpropertyLk) {
                    List<Resourcelibrary> resourcelibraryList = resourcelibraryMapper.selectList(new EntityWrapper<Resourcelibrary>()
                            .eq("comefrom", 330122000)
                            .eq("restype", 6)
                            .eq("title", orgName));
                    if (resourcelibraryList.size()!=0) {
                        CompanyIntellectualpropertyLk res = (CompanyIntellectualpropertyLk) obj;
                        res.setCreator(requestModel.getUserid());
                        res.setConnid((long)-1);
                        res.setCompanyid(resourcelibraryList.get(0).getOid());
                        interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                    }
                }
                if (obj instanceof CompanyStaffInfo)
                {
                    CompanyStaffInfo res = (CompanyStaffInfo) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getUserid());
                }
                if (obj instanceof CompanyResearchfindingLk)
                {
                    CompanyResearchfindingLk res = (CompanyResearchfindingLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanySpecialtyLk)
                {
                    CompanySpecialtyLk res = (CompanySpecialtyLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyLabLk)
                {
                    CompanyLabLk res = (CompanyLabLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyProjectLk)
                {
                    CompanyProjectLk res = (CompanyProjectLk) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
                if (obj instanceof CompanyAbutmentStatus)
                {
                    CompanyAbutmentStatus res = (CompanyAbutmentStatus) obj;
                    res.setCreator(requestModel.getUserid());
                    res.setConnid((long) -1);
                    interviewDataEntryService.insertOrUpdate(res, requestModel.getNode());
                }
            }}
    }

}
