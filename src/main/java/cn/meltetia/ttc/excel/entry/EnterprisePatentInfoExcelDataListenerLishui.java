/*
 * Collects patent rows for the Lishui layout from an EasyExcel parse and hands the list to an
 * OnAllAnalysedListener when parsing ends. invokeHeadMap checks the header at row index 1 against
 * eight fixed column titles. A mismatch sets resultMessage and empties the list, so invoke skips
 * all later rows. For each accepted row, invoke runs checkError, stores the resulting error JSON
 * text on the row and clears the shared js buffer. This validation is looser than a required-field
 * check: orgcode may be empty, no licence date is checked, and the patent type is tested with
 * checkIntelTypeLiShui.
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

public class EnterprisePatentInfoExcelDataListenerLishui extends AnalysisEventListener<EnterprisePatentInfoExcelDataLishui> {
    private static final Logger log = LoggerFactory.getLogger(EnterprisePatentInfoExcelDataListenerLishui.class);
    private OnAllAnalysedListener<EnterprisePatentInfoExcelDataLishui> onAllAnalysedListener;

    /**
     * Rows gathered so far, handed to the callback by reference. The list is empty after a header
     * mismatch.
     */
    private List<EnterprisePatentInfoExcelDataLishui> enterprisePatentInfoExcelDataLishuis = Lists.newArrayList();

    private boolean isCorrectFormat = true;

    private String resultMessage = "";

    /**
     * Per-row error buffer shared by checkError and invoke. It must be cleared between rows or
     * earlier errors leak into later remarks.
     */
    JSONObject js = new JSONObject();

    public EnterprisePatentInfoExcelDataListenerLishui(OnAllAnalysedListener<EnterprisePatentInfoExcelDataLishui> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    @Override
    public void invoke(EnterprisePatentInfoExcelDataLishui enterprisePatentInfoExcelDataLishui, AnalysisContext analysisContext) {
        if(!resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！")&&!resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")){
            // checkError writes into js and returns it, so the remark text is taken from the
            // filled buffer before the clear below. An error-free row gets {}.
            js=checkError(enterprisePatentInfoExcelDataLishui);
            enterprisePatentInfoExcelDataLishui.setErrorRemark(js.toJSONString());
            System.out.println("***>"+ JSON.toJSONString(enterprisePatentInfoExcelDataLishui));
            System.out.println("解析excel...");
            enterprisePatentInfoExcelDataLishuis.add(enterprisePatentInfoExcelDataLishui);
            // Resets the buffer so the next row starts with no error keys.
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
        onAllAnalysedListener.onAllAnalysed(enterprisePatentInfoExcelDataLishuis);
    }

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        map.put(context.readRowHolder().getRowIndex(), headMap);
        String patentStr="{0:\""+"企业名称"+"\",1:\""+"统一社会信用代码"+"\",2:\""+"专利名称"+"\",3:\""+"申请号"+"\",4:\""+"申请日"+"\",5:\""+"专利类型"+"\",6:\""+"专利权人"+"\",7:\""+"授权号"+"\"}";
        // Only the header at row index 1 is compared, as exact JSON text against patentStr. Any
        // change in title, order or column count is a mismatch, and headers at other indexes are
        // not checked.
        if (map.containsKey(1)  && !JSON.toJSONString(map.get(1)).equals(patentStr)) {
            resultMessage="文件类型不匹配，请上传正确类型的文件后再试！";
            enterprisePatentInfoExcelDataLishuis.clear();
            isCorrectFormat=false;
            log.info("head:{}",resultMessage);
            return;
        }

        return;
    }

    public JSONObject checkError(EnterprisePatentInfoExcelDataLishui excelData) {
        List<JSONObject> list = new ArrayList<>();
        System.out.println(excelData.getOrgname());
        log.info("企业专利信息excelDate:{}",excelData.getNode());
        // An empty or null orgcode passes here. Only a non-empty value must be letters and digits
        // according to Util.isLetterDigit.
        if (!StringUtils.isEmpty(excelData.getOrgcode()) && !Util.isLetterDigit(excelData.getOrgcode())) {
            js.put("orgcode", "统一社会信用代码只能输入数字和字母");
        }
        System.out.println("applydate:" + excelData.getApplydate());
        // The apply date is optional. A non-empty value that Util.isDate rejects sets the
        // applydate key.
        if (!StringUtils.isEmpty(excelData.getApplydate()) && !Util.isDate(excelData.getApplydate())) {
            js.put("applydate", "申请日格式有误,输入正确的日期格式：yyyy-MM-dd");
        }

        System.out.println("intelType:" + excelData.getInteltype());

        System.out.println("intelType:" + ExcelPatternMsgUtils.checkIntelType(excelData.getInteltypename()));

        // checkIntelTypeLiShui decides validity. A result of -1 means the name is outside the
        // allowed choices and sets the inteltype key.
        if (!StringUtils.isEmpty(excelData.getInteltypename()) && ExcelPatternMsgUtils.checkIntelTypeLiShui(excelData.getInteltypename()) == -1) {
            js.put("inteltype", "专利类型必须为下拉选择项");
        }

        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>" + JSON.toJSONString(list));
        return js;
    }
}
