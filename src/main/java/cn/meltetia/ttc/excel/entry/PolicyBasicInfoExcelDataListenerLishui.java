/*
 * Reads the eight-column policy sheet row by row and passes every row it keeps to a callback once
 * reading ends. Header rows come first to invokeHeadMap, which compares the second header row with
 * the expected titles and sets resultMessage on a mismatch. After that, invoke drops all rows.
 * Otherwise each row goes through checkError, which records field errors in the shared js object.
 * invoke stores that object's JSON on the row and then clears it for the next row.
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
import org.springframework.beans.factory.annotation.Autowired;

public class PolicyBasicInfoExcelDataListenerLishui extends AnalysisEventListener<PolicyBasicInfoExcelDataLishui> {
    private static final Logger log = LoggerFactory.getLogger(PolicyBasicInfoExcelDataListenerLishui.class);

    private OnAllAnalysedListener<PolicyBasicInfoExcelDataLishui> onAllAnalysedListener;
    private List<PolicyBasicInfoExcelDataLishui> datas = Lists.newArrayList();

    private boolean isCorrectFormat = true;
    /**
     * Empty until the header check fails; a non-empty mismatch message makes invoke skip rows.
     */
    private String resultMessage = "";
    JSONObject js = new JSONObject();

    public PolicyBasicInfoExcelDataListenerLishui(OnAllAnalysedListener<PolicyBasicInfoExcelDataLishui> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    @Override
    public void invoke(PolicyBasicInfoExcelDataLishui data, AnalysisContext analysisContext) {
        if (!(resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！") || resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")) ) {
            // js is returned by reference, so its text is captured here before the clear below.
            js = checkError(data);
            data.setErrorRemark(js.toJSONString());
            System.out.println("***>" + JSON.toJSONString(data));
            System.out.println("解析excel...");
            datas.add(data);
            // Clearing after each row stops one row's errors from leaking into the next.
            js.clear();
        } else {
            try {
                // Caught at once and only printed, so the row is skipped and parsing continues.
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // Runs once at the end with every kept row; the list is empty if the header did not match.
        onAllAnalysedListener.onAllAnalysed(datas);
    }

    /**
     * 这里会一行行的返回头
     *
     * @param headMap
     * @param context
     */
    @Autowired
    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));

        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        // Row indexes are zero-based, so key 1 exists only for the second header row; other header
        // rows are just logged.
        map.put(context.readRowHolder().getRowIndex(), headMap);

        String policyStr =
            "{0:\"政策名称\",1:\"所属级别\",2:\"政策编号\",3:\"政策内容\",4:\"链接（网址）\",5:\"联系人\",6:\"联系方式\",7:\"备注\"}";
        log.info("---------政策库debug：{}",map.get(1));
        if (map.containsKey(1)) {
            log.info("政策库debug:{}",map.get(2));
            // The header must serialize to exactly policyStr, so all eight titles in columns 0 to
            // 7 must match in text and order. Example: a header with 链接 instead of 链接（网址） fails,
            // clears the rows gathered so far and blocks every later row.
            if(!JSON.toJSONString(map.get(1)).equals(policyStr)){
                resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
                datas.clear();
                isCorrectFormat = false;
                log.info("head:{}", resultMessage);
            }
        }
    }
    /**
     * Adds one entry to js for each failed field check and returns js itself rather than a copy.
     */
    public JSONObject checkError(PolicyBasicInfoExcelDataLishui excelData){
        List<JSONObject> list = new ArrayList<>();
        // An empty level, or one that ExcelPatternMsgUtils.checkPolicyLevel rejects, adds a
        // "category" error. Example: a row with an empty level and a rejected phone ends with both
        // "category" and "tel" keys.
        if(StringUtils.isEmpty(excelData.getPolicyLevel()) || (!ExcelPatternMsgUtils.checkPolicyLevel(excelData.getPolicyLevel()))){
            js.put("category","所属级别必须为下拉选项");
        }
        // Any tel value that Util.isTelephone rejects adds a "tel" error; a row passing both
        // checks leaves js empty, giving "{}".
        if(!Util.isTelephone(excelData.getTel())){
            js.put("tel","联系方式有误,联系方式格式有误，仅支持电话或手机号码");
        }
        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>" + JSON.toJSONString(list));
        return js;
    }

}
