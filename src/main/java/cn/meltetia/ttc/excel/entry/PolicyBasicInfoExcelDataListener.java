/*
 * Collects rows of the four-column policy sheet while EasyExcel reads it, and hands the whole list
 * to a callback at the end. The reader reports header rows to invokeHeadMap first, and that method
 * may set resultMessage to a mismatch message. invoke then keeps each later row only while that
 * message is unset, stamping each row with the JSON that checkError returns. The shared js object
 * carries one row's errors at a time.
 */
package cn.meltetia.ttc.excel.entry;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolicyBasicInfoExcelDataListener extends AnalysisEventListener<PolicyBasicInfoExcelData> {
    private static final Logger log = LoggerFactory.getLogger(PolicyBasicInfoExcelDataListener.class);

    private OnAllAnalysedListener<PolicyBasicInfoExcelData> onAllAnalysedListener;
    private List<PolicyBasicInfoExcelData> policyBasicInfoExcelDatas = Lists.newArrayList();

    private boolean isCorrectFormat = true;
    /**
     * Stays empty unless the header check fails; invoke reads it to decide whether rows are kept.
     */
    private String resultMessage = "";
    JSONObject js = new JSONObject();

    public PolicyBasicInfoExcelDataListener(OnAllAnalysedListener<PolicyBasicInfoExcelData> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    @Override
    public void invoke(PolicyBasicInfoExcelData policyBasicInfoExcelData, AnalysisContext analysisContext) {
        if (!(resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！") || resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")) ) {
            // checkError returns the shared js object itself, so its text must be copied into
            // errorRemark before js is cleared below.
            js = checkError(policyBasicInfoExcelData);
            policyBasicInfoExcelData.setErrorRemark(js.toJSONString());
            System.out.println("***>" + JSON.toJSONString(policyBasicInfoExcelData));
            System.out.println("解析excel...");
            policyBasicInfoExcelDatas.add(policyBasicInfoExcelData);
            // Reset so the next row starts with no errors.
            js.clear();
        } else {
            // The exception is thrown and caught on the spot, so it is only printed: the row is
            // dropped and reading goes on.
            try {
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // Called once after the last row; the callback gets the rows that passed the header check,
        // which may be an empty list.
        onAllAnalysedListener.onAllAnalysed(policyBasicInfoExcelDatas);
    }

    /**
     * 这里会一行行的返回头
     *
     * @param headMap
     * @param context
     */
    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));

        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        // Keyed by the zero-based row index, so key 1 is present only when this call is for the
        // second header row.
        map.put(context.readRowHolder().getRowIndex(), headMap);

        String policyStr =
            "{0:\"关键词\",1:\"政策名称\",2:\"政策编号\",3:\"政策内容\"}";

        // Example: a second header row with 关键词, 政策名称, 政策编号, 政策内容 in columns 0 to 3 serializes to
        // exactly policyStr and passes. Any other title or order fails, drops the rows gathered so
        // far and blocks every later row.
        if (map.containsKey(1) && !JSON.toJSONString(map.get(1)).equals(policyStr)) {
            resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
            policyBasicInfoExcelDatas.clear();
            isCorrectFormat = false;
            log.info("head:{}", resultMessage);
        }
    }
    /**
     * Adds no checks of its own and returns js as it stands, which invoke clears after each row,
     * so each errorRemark is "{}".
     */
    public JSONObject checkError(PolicyBasicInfoExcelData excelData){
        List<JSONObject> list = new ArrayList<>();
        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>" + JSON.toJSONString(list));

        return js;
    }

}
