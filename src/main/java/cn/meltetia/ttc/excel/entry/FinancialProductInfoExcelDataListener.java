/*
 * Reads rows of a financial-product import sheet through EasyExcel's event callbacks, checks each
 * row and caches it so the whole list is handed over once at the end. invokeHeadMap compares the
 * header at row index 1 with a fixed 24-column layout. On a mismatch it sets resultMessage and
 * empties the cache, and invoke then skips every later row. For accepted rows, checkError fills
 * the shared field js, and invoke stores that as JSON text in errorRemark before clearing js.
 * doAfterAllAnalysed passes the list to the OnAllAnalysedListener given to the constructor.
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
 * 
 * 模板的读取类
 */
public   class FinancialProductInfoExcelDataListener extends AnalysisEventListener<FinancialProductInfoExcelData> {

    private static final Logger log = LoggerFactory.getLogger(FinancialProductInfoExcelDataListener.class);


    /**
     * 监听器
     */
    private OnAllAnalysedListener<FinancialProductInfoExcelData> onAllAnalysedListener;

    /**
     * 缓存模板数据
     */
    private List<FinancialProductInfoExcelData> companyProductLkExcelDatas = Lists.newArrayList();


    /**
     * 校验文件是否正确
     */
    private boolean isCorrectFormat = true;

    /**
     * 校验结果信息
     */
    private String resultMessage = "";


    public FinancialProductInfoExcelDataListener(OnAllAnalysedListener<FinancialProductInfoExcelData> listener) {
        this.onAllAnalysedListener = listener;
    }

    /**
     * Shared per-row error map. checkError adds to this field and returns the same object, so
     * invoke must serialize it before clearing it.
     */
    JSONObject js = new JSONObject();

    /**
     * 读取数据过程
     *
     * @param companyProductLkExcelData excel导入模板
     * @param analysisContext
     */
    @Override
    public void invoke(FinancialProductInfoExcelData companyProductLkExcelData, AnalysisContext analysisContext) {
        // Rows are checked and cached only while resultMessage is not a mismatch text. Once
        // invokeHeadMap sets the second text, every later row goes to the else branch.
        if (!resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！")
                && !resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")) {
            js = checkError(companyProductLkExcelData);
            companyProductLkExcelData.setErrorRemark(js.toJSONString());
            System.out.println("***>" + JSON.toJSONString(companyProductLkExcelData));
            System.out.println("解析excel...");
            companyProductLkExcelDatas.add(companyProductLkExcelData);
            // Clearing after setErrorRemark keeps one row's errors out of the next row. Clearing
            // before it would store "{}" on every row.
            js.clear();
        } else {
            try {
                // The exception is caught at once and only its stack trace is printed, so the row
                // is dropped and reading goes on.
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 读取完成后数据
     *
     * @param analysisContext
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        onAllAnalysedListener.onAllAnalysed(companyProductLkExcelDatas);
    }


    /**
     * 获取首行数据
     *
     * @param headMap
     * @param context
     */
    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        //以行下标为键存放表头数据
        map.put(context.readRowHolder().getRowIndex(), headMap);
        System.out.println("headMap:" + JSON.toJSONString(headMap));
        System.out.println("map:" + JSON.toJSONString(map));
        String financialStr = "{0:\"单位\",1:\"联系人\",2:\"电话\",3:\"职务\",4:\"关键词\",5:\"特色贷产品名称1\",6:\"贷款利率1\",7:\"注1（日利率or月利率or年利率、是否浮动利率）\",8:\"产品简介1\",9:\"特色贷产品名称2\",10:\"贷款利率2\",11:\"注2\",12:\"产品简介2\",13:\"特色贷产品名称3\",14:\"贷款利率3\",15:\"注3\",16:\"产品简介3\",17:\"其他金融产品名称a\",18:\"简介a\",19:\"其他金融产品名称b\",20:\"简介b\",21:\"其他金融产品名称c\",22:\"简介c\",23:\"银行简介\"}";
        // Only a header at row index 1 is checked, by exact match against fastjson's output. A
        // renamed, reordered, missing or extra column therefore rejects the file, while a header
        // at any other index passes unchecked.
        if (map.containsKey(1) && !(JSON.toJSONString(map.get(1)).equals(financialStr))) {
            this.resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
            companyProductLkExcelDatas.clear();
            isCorrectFormat = false;
            log.info("head:{}", resultMessage);
        }
    }

    /**
     * Phone and bank introduction are checked only when non-empty. For example, a phone failing
     * Util.isTelephone with a valid introduction gives {"phone":...}, and clean or blank cells
     * give an empty object. The local list is built only for printing.
     */
    public JSONObject checkError(FinancialProductInfoExcelData excelData) {
        List<JSONObject> list = new ArrayList<>();

        System.out.println(excelData.getContacts());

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
            }
        }

        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>" + JSON.toJSONString(list));

        return js;
    }

}
