/*
 * Collects spreadsheet rows holding company names, credit codes, and three years of revenue and
 * deductible R&D costs, then hands them to a callback once reading ends. The reader calls
 * invokeHeadMap for header rows, invoke for each data row, and doAfterAllAnalysed at the end. If
 * the header at row index 1 differs from the expected column titles, resultMessage is set and
 * later rows are dropped instead of collected. Each kept row gets a JSON string of its validation
 * errors, built in the shared js object that invoke clears after every row.
 */
package cn.meltetia.ttc.excel.entry;

import cn.meltetia.ttc.common.Util;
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

/**
 * 企业税务Excel解析监听器
 */
public class CompanyTaxLkExcelDataListener extends AnalysisEventListener<CompanyTaxLkExcelData> {

    private static final Logger log = LoggerFactory.getLogger(CompanyTaxLkExcelDataListener.class);

    private OnAllAnalysedListener<CompanyTaxLkExcelData> onAllAnalysedListener;
    /**
     * Rows kept after the header check, in read order, passed as they are to the callback.
     */
    private List<CompanyTaxLkExcelData> taxLkExcelDatas = Lists.newArrayList();
    private boolean isCorrectFormat = true;
    /**
     * Also acts as the state flag: invoke compares it against fixed messages to decide whether to
     * keep rows.
     */
    private String resultMessage = "";

    public CompanyTaxLkExcelDataListener(OnAllAnalysedListener<CompanyTaxLkExcelData> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    // 校验错误信息，每行解析后清空
    JSONObject js = new JSONObject();

    /**
     * 这个每一条数据解析都会来调用
     *
     * @param data    one row value. Is is same as {@link AnalysisContext#readRowHolder()}
     * @param context
     */
    @Override
    public void invoke(CompanyTaxLkExcelData data, AnalysisContext context) {
        // Taken only while no header mismatch message has been recorded; otherwise the row is
        // discarded and the exception thrown below is caught at once, so reading carries on.
        if (!resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！") && !resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")) {
            System.out.println("解析excel...");
            JSONObject jb = checkError(data);
            // The errors are serialized here, before js.clear() empties the shared object; a row
            // with no errors gets "{}".
            data.setErrorRemark(jb.toJSONString());
            System.out.println("***>" + JSON.toJSONString(data));
            this.taxLkExcelDatas.add(data);
            js.clear();
        } else {
            try {
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(),ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // 在全部解析完成之后调用这个方法
        onAllAnalysedListener.onAllAnalysed(taxLkExcelDatas);
    }

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        map.put(context.readRowHolder().getRowIndex(), headMap);
        String taxStr = "{0:\"企业名称\",1:\"统一社会信用代码\",2:\"前三年营业收入\",3:\"前三年允许扣除的研发费用\",4:\"前两年营业收入\",5:\"前两年允许扣除的研发费用\",6:\"前一年营业收入\",7:\"前一年允许扣除的研发费用\"}";

        log.info("head:{}", taxStr);
        log.info("head excel:{}", map.get(1));

        // Only a header at row index 1 is checked, by comparing its serialized form with the
        // literal above, so the titles, their order and their count must match exactly; headers at
        // other indexes pass unchecked.
        if (map.containsKey(1) && !JSON.toJSONString(map.get(1)).equals(taxStr)) {
            resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
            taxLkExcelDatas.clear();
            isCorrectFormat = false;
            log.info("head:{}", resultMessage);
            return;
        }

    }

    public JSONObject checkError( CompanyTaxLkExcelData excelData){
        List<JSONObject> list = new ArrayList<>();
        System.out.println(excelData.getOrgname());
        if(StringUtils.isEmpty(excelData.getOrgname())){
            js.put("orgname","企业名称不能为空");
        }
        if(StringUtils.isEmpty(excelData.getOrgcode())){
            js.put("orgcode","统一社会信用代码不能为空");
        }
        // Runs only for a non-empty code, so each row gets at most one orgcode message.
        if(!StringUtils.isEmpty(excelData.getOrgcode()) && !Util.isLetterDigit(excelData.getOrgcode())){
            js.put("orgcode","统一社会信用代码只能输入数字和字母");
        }
        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>"+JSON.toJSONString(list));
        // Returns the shared js itself, not a copy; the list above is only printed.
        return  js;
    }

}
