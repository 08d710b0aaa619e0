/*
 * Reads the rows of a platform import sheet through EasyExcel callbacks, validates each row and
 * hands over the rows it keeps in one call at the end. invokeHeadMap compares the head row at
 * index 1 with the expected titles and, on a mismatch, sets resultMessage, which makes invoke drop
 * every later row. For every other row, invoke runs checkError, which fills the shared js object,
 * then stores its JSON text in errorRemark and clears js before the next row. Exceptions raised
 * while reading are rethrown, not swallowed.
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

/**
 * excel读取监听器
 */

public class PlatformInfoExcelDateListener extends AnalysisEventListener<PlatformInfoExcelDate> {
    private static final Logger log = LoggerFactory.getLogger(PlatformInfoExcelDateListener.class);
    private OnAllAnalysedListener<PlatformInfoExcelDate> onAllAnalysedListener;
    /**
     * Rows accepted by invoke, in read order, including rows whose checks failed.
     */
    private List<PlatformInfoExcelDate> platformInfoExcelDates = Lists.newArrayList();
    private boolean isCorrectFormat = true;
    private String resultMessage = "";
    /**
     * Error object shared by invoke and checkError; it is empty at the start of each row because
     * invoke clears it after use.
     */
    JSONObject js = new JSONObject();
    public PlatformInfoExcelDateListener(OnAllAnalysedListener<PlatformInfoExcelDate> listener) {
        this.onAllAnalysedListener = listener;
    }

    /**
     * 这个每一条数据解析都会来调用
     *
     * @param data    one row value. It is same as {@link AnalysisContext#readRowHolder()}
     * @param context
     */
    @Override
    public void invoke(PlatformInfoExcelDate data, AnalysisContext context) {
        // After a header mismatch every row is skipped; the exception is caught at once, so
        // reading continues.
        if (resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！") || resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")) {
            try {
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            js = checkError(data); // 校验方法
            // Copied as text before js is cleared below; a row that passes every check gets {}.
            data.setErrorRemark(js.toJSONString());
            System.out.println("***>" + JSON.toJSONString(data));
            platformInfoExcelDates.add(data);
            // Keeps this row's errors out of the next row.
            js.clear();
        }
    }

    /**
     * 所有数据解析完成了 都会来调用
     *
     * @param context
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // Passes the list itself, not a copy.
        onAllAnalysedListener.onAllAnalysed(platformInfoExcelDates);
    }

    // 解析头部数据
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        map.put(context.readRowHolder().getRowIndex(), headMap);
        // Expected text for the 12 titles, keys 0 to 11; the check below is an exact string match
        // on the serialized head row at index 1, so any changed, missing or extra title fails it.
        String expertStr = "{0:\"级别\",1:\"平台名称\",2:\"联系地址\",3:\"孵化面积/㎡\",4:\"运营单位\",5:\"统一社会信用代码\",6:\"联系人\",7:\"联系方式\",8:\"截止目前在孵企业数量\",9:\"截止目前毕业企业数量\",10:\"备注\",11:\"简介\"}";
        if (map.containsKey(1)) {
            if (!JSON.toJSONString(map.get(1)).equals(expertStr)) {
                resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
                // Discards the rows collected so far; invoke drops the later ones.
                this.platformInfoExcelDates.clear();
                isCorrectFormat = false;
                log.info("head:{}", resultMessage);
            }
        }
    }

    /**
     * Records one message for each failed check in js under a field key and returns js; for
     * example, a row with an empty tel and a category outside the list gets only a category entry,
     * because empty fields are skipped.
     */
    public JSONObject checkError(PlatformInfoExcelDate excelData) {
        List<JSONObject> list = new ArrayList<>();

        System.out.println(excelData.getTitle());
        if (!StringUtils.isEmpty(excelData.getContent())) {
            if (!Util.toLength(excelData.getContent(), 200)) {
                js.put("content", "简介不能超过200个字。");
                System.out.println("PlatformBriefIntroduction");
            }
        }
        if (!StringUtils.isEmpty(excelData.getRemark())) {
            if (!Util.toLength(excelData.getRemark(), 200)) {
                js.put("remark", "备注不能超过200个字。");
                System.out.println("PlatformBriefIntroduction");
            }
        }

        // An empty phone number is accepted here, whereas the personnel listener checks tel even
        // when it is empty.
        if (!StringUtils.isEmpty(excelData.getTel())) {
            if (!Util.isTelephone(excelData.getTel())) {
                js.put("tel", "联系方式,格式有误，仅支持电话或手机号码");
                System.out.println("contactWay");
            }
        }
        if (!StringUtils.isEmpty(excelData.getCategory())) {
            // The lookup returns -1 for a value that is not one of the dropdown options; any other
            // result passes.
            if (ExcelPatternMsgUtils.checkPlatformLevelTypeLishui(excelData.getCategory())==-1) {
                js.put("category", "级别必须为下拉选择项");
            }
        }

        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>" + JSON.toJSONString(list));
        return js;
    }

    @Override
    public void onException(Exception exception, AnalysisContext context) throws Exception {
        // Rethrowing ends the read and hands the exception to the caller instead of skipping the
        // row.
        throw exception;
    }
}
