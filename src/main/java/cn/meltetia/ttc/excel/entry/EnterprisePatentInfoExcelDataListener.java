/*
 * Collects patent rows from an EasyExcel parse, attaches each row's validation errors as a JSON
 * string, and hands the whole list to an OnAllAnalysedListener when parsing ends. invokeHeadMap
 * sees header rows before any data row and compares the header at row index 1 with nine fixed
 * column titles. On a mismatch it stores a message in resultMessage and empties the list. invoke
 * checks resultMessage for every row, so after a mismatch no further rows are validated or kept.
 * checkError and invoke share the js field as a per-row error buffer.
 */
package cn.meltetia.ttc.excel.entry;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.common.utils.ExcelPatternMsgUtils;
import cn.meltetia.ttc.excel.OnAllAnalysedListener;
import cn.meltetia.ttc.exception.ErrorCode;
import cn.meltetia.ttc.exception.ExcelHeadException;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnterprisePatentInfoExcelDataListener extends AnalysisEventListener<EnterprisePatentInfoExcelData> {
    private static final Logger log = LoggerFactory.getLogger(EnterprisePatentInfoExcelDataListener.class);
    private OnAllAnalysedListener<EnterprisePatentInfoExcelData> onAllAnalysedListener;

    /**
     * Rows collected so far. The callback receives this list, which is empty after a header
     * mismatch.
     */
    private List<EnterprisePatentInfoExcelData> enterprisePatentInfoExcelDatas = Lists.newArrayList();

    private boolean isCorrectFormat = true;

    private String resultMessage = "";

    /**
     * Error buffer for the current row: checkError adds keys and invoke clears it after use, so it
     * must be empty at the start of each row.
     */
    JSONObject js = new JSONObject();

    public EnterprisePatentInfoExcelDataListener(OnAllAnalysedListener<EnterprisePatentInfoExcelData> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    @Override
    public void invoke(EnterprisePatentInfoExcelData enterprisePatentInfoExcelData, AnalysisContext analysisContext) {
        if(!resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！")&&!resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")){
            // checkError fills and returns this same js object. Its JSON text is copied into
            // errorRemark before the clear below, so a row with no errors gets the text {}.
            js=checkError(enterprisePatentInfoExcelData);
            enterprisePatentInfoExcelData.setErrorRemark(js.toJSONString());
            System.out.println("***>"+JSON.toJSONString(enterprisePatentInfoExcelData));
            System.out.println("解析excel...");
            enterprisePatentInfoExcelDatas.add(enterprisePatentInfoExcelData);
            // Without this clear, errors from one row would carry into the next row's remark.
            js.clear();
        }else{
           try {
               throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());

           }catch (Exception e){
               e.printStackTrace();
           }
        }

    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // Runs once after the last row and passes the list field itself, not a copy.
        onAllAnalysedListener.onAllAnalysed(enterprisePatentInfoExcelDatas);
    }

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        map.put(context.readRowHolder().getRowIndex(), headMap);
        String patentStr="{0:\""+"企业名称"+"\",1:\""+"统一社会信用代码"+"\",2:\""+"专利名称"+"\",3:\""+"申请号"+"\",4:\""+"申请日"+"\",5:\""+"专利类型"+"\",6:\""+"专利权人"+"\",7:\""+"授权号"+"\",8:\""+"授权日期"+"\"}";
        // Only the header at row index 1 is checked, by exact text comparison of its JSON form
        // with patentStr. A renamed, reordered, missing or extra column therefore counts as a
        // mismatch, and headers at other indexes pass unchecked.
        if (map.containsKey(1)  && !JSON.toJSONString(map.get(1)).equals(patentStr)) {
            resultMessage="文件类型不匹配，请上传正确类型的文件后再试！";
            enterprisePatentInfoExcelDatas.clear();
            isCorrectFormat=false;
            log.info("head:{}",resultMessage);
            return;
        }

        return;
    }

    public JSONObject checkError(EnterprisePatentInfoExcelData excelData) {
        List<JSONObject> list = new ArrayList<>();
        System.out.println(excelData.getOrgname());
        // orgcode is required: a null, empty or whitespace value gets the required message, and
        // any other value must pass Util.isLetterDigit. For example, an empty orgcode gives js the
        // single key orgcode.
        if (StringUtils.isBlank(excelData.getOrgcode())) {
            js.put("orgcode", "统一社会信用代码不能为空！");
        } else if (!StringUtils.isEmpty(excelData.getOrgcode()) && !Util.isLetterDigit(excelData.getOrgcode())) {
            js.put("orgcode", "统一社会信用代码只能输入数字和字母");
        }
        System.out.println("applydate:" + excelData.getApplydate());
        // Both dates are optional. Only a non-empty value is tested with Util.isDate, and each
        // date writes its own key.
        if (!StringUtils.isEmpty(excelData.getApplydate()) && !Util.isDate(excelData.getApplydate())) {
            js.put("applydate", "申请日格式有误,输入正确的日期格式：yyyy-MM-dd");
        }

        if (!StringUtils.isEmpty(excelData.getLicensedate()) && !Util.isDate(excelData.getLicensedate())) {
            js.put("licensedate", "授权日格式有误,输入正确的日期格式：yyyy-MM-dd");
        }
        System.out.println("intelType:" + excelData.getInteltype());
        // The type is validated by its name text, and checkIntelType returning -1 marks a value
        // outside the allowed choices.
        if (!StringUtils.isEmpty(excelData.getInteltypename()) && ExcelPatternMsgUtils.checkIntelType(excelData.getInteltypename()) == -1) {
            js.put("inteltype", "专利类型必须为下拉选择项");
        }
        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>" + JSON.toJSONString(list));
        return js;
    }
}
