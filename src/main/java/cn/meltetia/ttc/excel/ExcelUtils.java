/*
 * Static helpers that turn spreadsheets into lists of row objects and stream template files back
 * to the browser. Every parse method reads the sheet named Sheet1 at a file path with EasyExcel
 * and maps its rows onto a data class. The method gets the resulting list through a listener
 * callback that stores it in an AtomicReference, and returns it once the synchronous read ends.
 * Several parsers pick a different data class and listener when the node id equals 320117400. The
 * two download methods find a file in a directory by a numeric type code via getFileName and
 * toFileName. They then set the content type and an attachment header chosen by the User-Agent,
 * and copy the file bytes into the response.
 */
package cn.meltetia.ttc.excel;

import cn.meltetia.ttc.excel.entry.CollegeUniversResultInfoExcelData;
import cn.meltetia.ttc.excel.entry.CollegeUniversResultInfoExcelDataListener;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelData;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelDataListener;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataListener;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelDataListenerLishui;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelDataListener;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelDataListenerLishui;
import cn.meltetia.ttc.excel.entry.ExpertInfoExcelData;
import cn.meltetia.ttc.excel.entry.ExpertInfoExcelDataListener;
import cn.meltetia.ttc.excel.entry.ExpertInfoExcelDataListenerLishui;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelDataListener;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelDataListenerLishui;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelData;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelDataListener;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelDataListenerLishui;
import cn.meltetia.ttc.excel.entry.PlatformInfoExcelDate;
import cn.meltetia.ttc.excel.entry.PlatformInfoExcelDateListener;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataListener;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelDataListenerLishui;
import cn.meltetia.ttc.excel.param.UploadParam;
import cn.meltetia.ttc.excel.subsidies.SubsidiesListData;
import cn.meltetia.ttc.excel.subsidies.SubsidiesListExcelDataListener;
import cn.meltetia.ttc.model.researchcost.DownModel;

import com.alibaba.excel.EasyExcelFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.tomcat.util.http.fileupload.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelUtils {

    private final static Logger log = LoggerFactory.getLogger(ExcelUtils.class);

    //解析企业基本信息excel文件
    public static List parseEnterpriseBasicInfoExcelData(String filePath, String nodeId) {
        // A nodeId equal to 320117400 selects the Lishui data class and listener, and any other
        // value, including null, takes the else branch because equals is called on the literal.
        // The return type is a raw List because the two branches produce lists of different
        // element classes, so callers must cast according to the same nodeId test.
        if ("320117400".equals(nodeId)) {
            // The AtomicReference is only a mutable holder: the lambda cannot assign a local
            // variable, so it stores the listener's list here for the method to return after
            // doRead.
            AtomicReference<List<EnterpriseBasicInfoExcelDataLishui>> dataSetReferrence = new AtomicReference<>();
            // headRowNumber(2) makes EasyExcel treat the first two rows of Sheet1 as headers, so
            // row mapping starts at the third row.
            EasyExcelFactory.read(filePath, EnterpriseBasicInfoExcelDataLishui.class, new EnterpriseBasicInfoExcelDataListenerLishui(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            // doRead is synchronous, so the reference holds whatever list the listener last passed
            // to the callback, and null if the listener never called it.
            return dataSetReferrence.get();
        }else {
            AtomicReference<List<EnterpriseBasicInfoExcelData>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, EnterpriseBasicInfoExcelData.class, new EnterpriseBasicInfoExcelDataListener(
                    dataSetList -> {
                        // Prints each parsed name to standard output before storing the list; the
                        // printing leaves the list unchanged.
                        for (EnterpriseBasicInfoExcelData enterpriseBasicInfoExcelData : dataSetList) {
                            System.out.println("for:" + enterpriseBasicInfoExcelData.getName());
                        }
                        dataSetReferrence.set(dataSetList);
                    }
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }
    }

    //解析企业税务信息excel文件
    public static List<CompanyTaxLkExcelData> parseEnterpriseTaxInfoExcelData(String filePath) {
        // Tax data has one layout whatever the node, so there is no nodeId branch, but it uses the
        // same sheet name and two header rows.
        AtomicReference<List<CompanyTaxLkExcelData>> dataSetReferrence = new AtomicReference<>();
        EasyExcelFactory.read(filePath, CompanyTaxLkExcelData.class, new CompanyTaxLkExcelDataListener(
                dataSetList -> dataSetReferrence.set(dataSetList)
        )).sheet("Sheet1").headRowNumber(2).doRead();
        return dataSetReferrence.get();
    }

    //解析企业专利信息excel文件
    public static List parseEnterprisePatentInfoExcelData(String filePath, String nodeId){
        // Same nodeId split as the basic-info parser, so the caller must cast the raw List to the
        // element class that matches its nodeId.
        if ("320117400".equals(nodeId)) {
            AtomicReference<List<EnterprisePatentInfoExcelDataLishui>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, EnterprisePatentInfoExcelDataLishui.class, new EnterprisePatentInfoExcelDataListenerLishui(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }else {
            AtomicReference<List<EnterprisePatentInfoExcelData>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, EnterprisePatentInfoExcelData.class, new EnterprisePatentInfoExcelDataListener(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }
    }

    //解析高校科研成果信息excel
    public static List<CollegeUniversResultInfoExcelData> parseCollegeUniversResultInfoExcelData(String filePath){
        // Research-result data has a single layout, read with the shared Sheet1 and two-header-row
        // settings.
        AtomicReference<List<CollegeUniversResultInfoExcelData>> dataSetReferrence = new AtomicReference<>();
        EasyExcelFactory.read(filePath, CollegeUniversResultInfoExcelData.class, new CollegeUniversResultInfoExcelDataListener(
                dataSetList -> dataSetReferrence.set(dataSetList)
        )).sheet("Sheet1").headRowNumber(2).doRead();
        return dataSetReferrence.get();
    }

    //解析金融产品信息excel
    public static List parseFinancialInstitutionsInfoExcelData(String filePath, String nodeId){
        // The financial product parser switches on the same literal node id, giving the Lishui
        // classes for that node and the general ones otherwise.
        if ("320117400".equals(nodeId)){
            AtomicReference<List<FinancialProductInfoExcelDataLishui>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, FinancialProductInfoExcelDataLishui.class, new FinancialProductInfoExcelDataListenerLishui(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }else {
            AtomicReference<List<FinancialProductInfoExcelData>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, FinancialProductInfoExcelData.class, new FinancialProductInfoExcelDataListener(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }
    }

    //解析人才信息excel文件
    public static List parsePersonnelInfoExcelData(String filePath, String node){
        // The parameter is named node here, but the test and branch rules match the other parsers.
        if ("320117400".equals(node)){
            AtomicReference<List<PersonnelInfoExcelDataLishui>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, PersonnelInfoExcelDataLishui.class, new PersonnelInfoExcelDataListenerLishui(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }else {
            AtomicReference<List<PersonnelInfoExcelData>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, PersonnelInfoExcelData.class, new PersonnelInfoExcelDataListener(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }
    }

    //解析专家信息excel文件
    public static List<ExpertInfoExcelData> parseExpertInfoExcelData(String filePath, String nodeId) {
        AtomicReference<List<ExpertInfoExcelData>> dataSetReferrence = new AtomicReference<>();
        // Both branches map rows to ExpertInfoExcelData and only the listener differs, so one
        // typed reference serves either path and the return type is not raw.
        if ("320117400".equals(nodeId)){
            EasyExcelFactory.read(filePath, ExpertInfoExcelData.class, new ExpertInfoExcelDataListenerLishui(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
        } else {
            EasyExcelFactory.read(filePath, ExpertInfoExcelData.class, new ExpertInfoExcelDataListener(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
        }
        return dataSetReferrence.get();
    }

    //解析政策基本信息excel
    public static List parsePolicyBasicInfoExcelData(String filePath, String nodeId){
        // Policy data follows the same nodeId split, with separate Lishui data and listener
        // classes.
        if ("320117400".equals(nodeId)){
            AtomicReference<List<PolicyBasicInfoExcelDataLishui>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, PolicyBasicInfoExcelDataLishui.class, new PolicyBasicInfoExcelDataListenerLishui(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }else {
            AtomicReference<List<PolicyBasicInfoExcelData>> dataSetReferrence = new AtomicReference<>();
            EasyExcelFactory.read(filePath, PolicyBasicInfoExcelData.class, new PolicyBasicInfoExcelDataListener(
                    dataSetList -> dataSetReferrence.set(dataSetList)
            )).sheet("Sheet1").headRowNumber(2).doRead();
            return dataSetReferrence.get();
        }
    }

    //解析平台信息excel
    public static List<PlatformInfoExcelDate> parsePlatformInfoExcelDate(String filePath) {
        // Platform data has a single layout and no node branch.
        AtomicReference<List<PlatformInfoExcelDate>> dataSetReferrence = new AtomicReference<>();
        EasyExcelFactory.read(filePath, PlatformInfoExcelDate.class, new PlatformInfoExcelDateListener(
                dataSetList -> dataSetReferrence.set(dataSetList)
        )).sheet("Sheet1").headRowNumber(2).doRead();
        return dataSetReferrence.get();
    }

    /**
     * Formats a byte count with the largest unit it reaches, using integer division so fractions
     * are dropped: 1536 gives 1536/1024 = 1, so "1K", and 3221225472 gives "3G". The thresholds
     * are powers of 1024, and a null size throws NullPointerException when it is unboxed for the
     * first comparison.
     */
    public static String getFileSize(Long size){
        String spaceSize;
        if(size >= 1073741824){
            spaceSize = (new Long(size / 1073741824)).toString() + "G";
        }else if(size >= 1048576){
            spaceSize = (new Long(size /1048576)).toString() +"M";
        }else if(size >= 1024){
            spaceSize = (new Long(size /1024)).toString() +"K";
        }else {
            spaceSize = size.toString() +"B";
        }
        return spaceSize;
    }

    /**
     * Sends the template file chosen by uploadParam's file type as a spreadsheet attachment.
     */
    public static void download(String path, UploadParam uploadParam, HttpServletRequest request, HttpServletResponse response) throws IOException{
        // When no file matches, getFileName returns an empty string, opening the stream fails, and
        // the catch block writes the error text as the response body.
        String fileName = getFileName(path, uploadParam.getFileType());

        System.out.println("fileName>" + fileName);
        try (InputStream inputStream = new FileInputStream(new File(path ,fileName))) {
            try (OutputStream os = response.getOutputStream()) {
                response.setContentType("application/octet-stream; charset=utf-8");
                response.setContentType("UTF-8");
                // Of the three content types set in a row, this spreadsheet type is the last and
                // so the one the response carries.
                response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;charset=utf-8");
                // A missing User-Agent becomes an empty string. Firefox gets the filename* form
                // with an explicit UTF-8 charset, and because URLEncoder turns spaces into +, they
                // are rewritten as %20, so "my file.xlsx" becomes my%20file.xlsx.
                if (StringUtils.defaultString(request.getHeader("User-Agent")).toLowerCase().indexOf("firefox") > 0) {
                    log.info("fireFox");
                    response.setHeader("Content-Disposition", "attachment;filename*=UTF-8''" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20"));
                } else if (StringUtils.defaultString(request.getHeader("User-Agent")).toUpperCase().indexOf("MSIE") > 0) {
                    log.info("IE");
                    response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName,"UTF-8"));
                } else {
                    log.info("chrome");
                    response.addHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
                }
                // Flushing commits the status and headers before any body bytes, so a failure
                // during the copy can only append the error text to a partly written body.
                response.flushBuffer();
                IOUtils.copy(inputStream, os);
                os.flush();
            }
        } catch (Exception ex) {
            // Encodes the failure prefix and the exception message with whatever character
            // encoding the response currently reports.
            response.getOutputStream().write(("失败，失败原因: " + ex.getMessage()).getBytes(response.getCharacterEncoding()));
        }
    }

    /**
     * Parses the subsidies list from Sheet1 with two header rows, printing each organisation name
     * before the list is stored and returned.
     */
    public static List<SubsidiesListData> parseSubsidiesListData(String filePath){
        AtomicReference<List<SubsidiesListData>> dataSetReference = new AtomicReference<>();
        EasyExcelFactory.read(filePath, SubsidiesListData.class, new SubsidiesListExcelDataListener(dataSetList -> {
            for (SubsidiesListData subsidiesListData : dataSetList) {
                System.out.println("for:" + subsidiesListData.getOrgName());
            }
            dataSetReference.set(dataSetList);
        })).sheet("Sheet1").headRowNumber(2).doRead();
        return dataSetReference.get();
    }

    /**
     * Same flow as the UploadParam download, except that downModel's model type chooses between
     * spreadsheet and word-processing content types.
     */
    public static void download(String path, DownModel downModel, HttpServletRequest request, HttpServletResponse response) throws IOException{
        String fileName = getFileName(path, downModel.getFileType());

        System.out.println("fileName>" + fileName);
        try (InputStream inputStream = new FileInputStream(new File(path ,fileName))) {
            try (OutputStream os = response.getOutputStream()) {
                // An xlsx model type gives the spreadsheet type, docx gives the word-processing
                // type, and any other value leaves the content type unset. A null model type
                // throws inside the try and lands in the catch.
                if (downModel.getModelType().equals("xlsx")) {
                    System.out.println("excel 文件下载。");
                    response.setContentType("application/octet-stream; charset=utf-8");
                    response.setContentType("UTF-8");
                    response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;charset=utf-8");
                }else if (downModel.getModelType().equals("docx")) {
                    System.out.println("word 文件下载。");
                    response.setContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.document;charset=utf-8");
                }
                // The User-Agent is read once here, and the branches apply the same Firefox, MSIE
                // and default header rules as the other download.
                String userAgent = StringUtils.defaultString(request.getHeader("User-Agent"));
                if (userAgent.toLowerCase().indexOf("firefox") > 0) {
                    log.info("fireFox");
                    response.setHeader("Content-Disposition", "attachment;filename*=UTF-8''" + URLEncoder.encode(fileName, "UTF-8").replace("+", "%20"));
                } else if (userAgent.toUpperCase().indexOf("MSIE") > 0) {
                    log.info("IE");
                    response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName,"UTF-8"));
                } else {
                    log.info("chrome");
                    response.addHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
                }
                response.flushBuffer();
                IOUtils.copy(inputStream, os);
                os.flush();
            }
        } catch (Exception ex) {
            response.getOutputStream().write(("失败，失败原因: " + ex.getMessage()).getBytes(response.getCharacterEncoding()));
        }
    }

    /**
     * Finds the first regular file in the directory whose name before the first dot contains the
     * fragment for the given type code, and returns its full name.
     */
    public static String getFileName(String path, String id){
        File file = new File(path);
        File[] tempList = file.listFiles();
        System.out.println("该目录下对象个数："+ tempList.length);
        // Files come in listFiles order, which is not guaranteed to be sorted, so when several
        // stems contain the fragment the one returned may vary.
        for (int i = 0; i < tempList.length; i++) {
            if (tempList[i].isFile()) {
                System.out.println("文\u00a0\u00a0\u00a0\u00a0 件："+ tempList[i]);
                // Only the text before the first dot is compared, so a.b.xlsx is tested as a. The
                // test is a substring test, so code 2 maps to b and matches any stem containing b,
                // such as tab.
                String tempStr = StringUtils.substringBefore(tempList[i].getName(), ".");
                if (tempStr.contains(toFileName(id))) {
                    return tempList[i].getName();
                }
            }
        }
        // An empty string signals that no file matched; the download methods pass it on unchanged.
        return "";
    }

    /**
     * Maps a type code given as a string to the fragment that getFileName looks for: 1 to 8 give
     * the letters a to h, and 9 to 11 give fixed template names. Integer.valueOf throws
     * NumberFormatException for a non-numeric or null type. Any other number leaves the empty
     * string, which every stem contains, so getFileName then returns the first regular file
     * listed.
     */
    public static String toFileName(String type) {
        String str = "";
        switch (Integer.valueOf(type)) {
            case 1:
                str = "a";
                break;
            case 2:
                str = "b";
                break;
            case 3:
                str = "c";
                break;
            case 4:
                str = "d";
                break;
            case 5:
                str = "e";
                break;
            case 6:
                str = "f";
                break;
            case 7:
                str = "g";
                break;
            case 8:
                str = "h";
                break;
            case 9:
                str = "法定代表人授权委托书模板";

                break;
            case 10:
                str = "材料真实性承诺书模板";

                break;
            case 11:
                str = "是否享受过杭州市补助模板";

                break;
        }
        return str;
    }


}
