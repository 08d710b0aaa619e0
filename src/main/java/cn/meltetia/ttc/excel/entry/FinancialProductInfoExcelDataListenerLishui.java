/*
 * Runs the same check-and-cache flow as FinancialProductInfoExcelDataListener for
 * FinancialProductInfoExcelDataLishui rows, whose header has sixteen columns: unit, contact
 * fields, keywords, five product name and introduction pairs, and a bank introduction.
 * invokeHeadMap rejects the file when the header at row index 1 differs from that layout, clearing
 * the cache so invoke skips later rows. Accepted rows get their checkError result as JSON text in
 * errorRemark before caching. doAfterAllAnalysed hands the list to the callback.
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

public class FinancialProductInfoExcelDataListenerLishui extends AnalysisEventListener<FinancialProductInfoExcelDataLishui> {


    private static final Logger log = LoggerFactory.getLogger(FinancialProductInfoExcelDataListenerLishui.class);

    /**
     * 监听器
     */
    private OnAllAnalysedListener<FinancialProductInfoExcelDataLishui> onAllAnalysedListener;

    /**
     * 缓存模板数据
     */
    private List<FinancialProductInfoExcelDataLishui> comapnyproductLkExcelDates = Lists.newArrayList();

    /**
     * 校验文件是否正确
     */
    private boolean isCorrectFormat = true;

    /**
     * 校验结果信息
     */
    private String resultMessage = "";

    public FinancialProductInfoExcelDataListenerLishui(OnAllAnalysedListener<FinancialProductInfoExcelDataLishui> onAllAnalysedLis) {
        this.onAllAnalysedListener = onAllAnalysedLis;
    }

    /**
     * One error map is reused for every row. checkError adds to it, and invoke clears it only
     * after copying it into the row.
     */
    JSONObject js = new JSONObject();

    @Override
    public void invoke(FinancialProductInfoExcelDataLishui data, AnalysisContext analysisContext) {
        if (!resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！")
                && !resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")) {
            js = checkError(data);
            data.setErrorRemark(js.toJSONString());
            System.out.println("***>" + JSON.toJSONString(data));
            System.out.println("解析excel...");
            comapnyproductLkExcelDates.add(data);
            // Without this clear, an error found on one row would also show up in the errorRemark
            // of every later row.
            js.clear();
        } else {
            try {
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // After a header mismatch the list was emptied and no later rows were added, so the
        // callback gets an empty list.
        onAllAnalysedListener.onAllAnalysed(comapnyproductLkExcelDates);
    }

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        //以行下标为键存放表头数据
        map.put(context.readRowHolder().getRowIndex(), headMap);
        System.out.println("headMap:" + JSON.toJSONString(headMap));
        System.out.println("map:" + JSON.toJSONString(map));
        String financialStr = "{0:\"单位\",1:\"联系人\",2:\"电话\",3:\"职务\",4:\"关键词\",5:\"产品名称1\",6:\"产品简介1\",7:\"产品名称2\",8:\"产品简介2\",9:\"产品名称3\",10:\"产品简介3\",11:\"产品名称4\",12:\"产品简介4\",13:\"产品名称5\",14:\"产品简介5\",15:\"银行简介\"}";
        // map holds one entry keyed by the current row index, so containsKey(1) is true only for a
        // header at index 1. Headers at other indexes pass unchecked.
        if (map.containsKey(1) && !(JSON.toJSONString(map.get(1)).equals(financialStr))) {
            this.resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
            comapnyproductLkExcelDates.clear();
            isCorrectFormat = false;
            log.info("head:{}", resultMessage);
        }
    }


    /**
     * The phone is checked with Util.isTelephone and the bank introduction with Util.toLength
     * against 200, each only when non-empty. The list is only printed; the shared js is what is
     * returned.
     */
    public JSONObject checkError(FinancialProductInfoExcelDataLishui excelData) {
        List<JSONObject> list = new ArrayList<>();

        System.err.println("phone:" + excelData.getPhone());
        if (!StringUtils.isEmpty(excelData.getPhone())) {
            System.err.println(Util.isTelephone(excelData.getPhone()));
            if (!Util.isTelephone(excelData.getPhone())) {
                js.put("phone", "电话格式有误，仅支持电话或手机号码");
                System.out.println("phone err");
            }
        }
        if (!StringUtils.isEmpty(excelData.getBankintroduction())) {
            if (!Util.toLength(excelData.getBankintroduction(), 200)) {
                js.put("bankintroduction", "银行简介不能超过200个字。");
                System.out.println("enterpriseBriefIntroduction");
            }
        }

        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>" + JSON.toJSONString(list));

        return js;
    }

}
