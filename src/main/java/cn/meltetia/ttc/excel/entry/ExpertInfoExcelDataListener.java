/*
 * Validates each data row of an expert-info spreadsheet as EasyExcel streams it, and hands the
 * collected rows to the supplied OnAllAnalysedListener when the sheet ends. EasyExcel calls
 * invokeHeadMap for header rows first. If the header at row index 1 differs from the expected
 * titles, it sets resultMessage and empties the list, and invoke then drops every data row.
 * Otherwise invoke runs checkError on each row and stores the per-field messages as a JSON string
 * in errorRemark. Rows with bad cells are kept along with their messages rather than rejected.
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

public class ExpertInfoExcelDataListener extends AnalysisEventListener<ExpertInfoExcelData> {

    private static final Logger log = LoggerFactory.getLogger(ExpertInfoExcelDataListener.class);
    private OnAllAnalysedListener<ExpertInfoExcelData> onAllAnalysedListener;
    private List<ExpertInfoExcelData> expertInfoExcelDatas = Lists.newArrayList();
    private boolean isCorrectFormat=true;
    private String resultMessage = "";
    /**
     * Shared scratch object that checkError fills and returns, and that invoke clears after each
     * row, so one row's messages never carry into the next.
     */
    JSONObject js = new JSONObject();

    public ExpertInfoExcelDataListener(OnAllAnalysedListener<ExpertInfoExcelData> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    @Override
    public void invoke(ExpertInfoExcelData expertInfoExcelData, AnalysisContext analysisContext) {
        if((resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！"))||(resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！"))) {
            try {
                // The exception is caught at once, so only a stack trace is printed; the row is
                // not added and parsing goes on.
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            js = checkError(expertInfoExcelData);
            // 将验证结果转化为String类型
            String errorRemark = js.toJSONString();
            expertInfoExcelData.setErrorRemark(errorRemark);
            System.out.println("***>" + JSON.toJSONString(expertInfoExcelData));

            System.out.println("解析excel...");
            expertInfoExcelDatas.add(expertInfoExcelData);
            // errorRemark was already serialized above, so clearing js leaves it intact; a row
            // without errors gets "{}".
            js.clear();
        }

    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        onAllAnalysedListener.onAllAnalysed(expertInfoExcelDatas);
    }


    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        map.put(context.readRowHolder().getRowIndex(), headMap);
        //注意excel列的首列标记符是从0开始
        String expertStr ="{0:\"所属学校\",1:\"所属院校\",2:\"专家姓名\",3:\"身份证\",4:\"研究领域\",5:\"学位\",6:\"职称\"," +
                "7:\"联系方式\",8:\"邮箱\",9:\"简介≤200字\",10:\"关键词（输入多个标签时以“，”隔开\"}";
        // Only a header read at row index 1 is compared; a header at any other index passes
        // unchecked.
        if (map.containsKey(1)) {
            // The JSON text of the header must equal expertStr exactly, so any renamed, missing or
            // extra column title fails the check.
            if(!(JSON.toJSONString(map.get(1)).equals(expertStr))){
                resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
                expertInfoExcelDatas.clear();
                isCorrectFormat=false;
                log.info("head:{}", resultMessage);
            }
        }
    }

    public JSONObject checkError(ExpertInfoExcelData excelData){
        //储存验证结果
        List<JSONObject> list = new ArrayList<JSONObject>();
        System.out.println(excelData.getName());
        if(!StringUtils.isEmpty(excelData.getTel()) && !(Util.isTelephone(excelData.getTel()))) {
            js.put("tel", "联系方式,格式有误，仅支持电话或手机号码");
            System.out.println("contactWay");
        }
        if(StringUtils.isBlank(excelData.getCardno())){
            js.put("cardno","身份证不能为空");
        }
         // A whitespace-only ID such as "  " is blank and also non-empty, so a failed verForm
         // replaces the empty-value message with the format message.
         if(StringUtils.isNotEmpty(excelData.getCardno())){
            if( !Util.verForm(excelData.getCardno())){
                js.put("cardno","身份证格式有误");
            }
        }
        if(!StringUtils.isEmpty(excelData.getEmail()) && !( Util.isEmail(excelData.getEmail()))) {
            js.put("email", "邮箱格式有误");
        }
        if(!StringUtils.isEmpty(excelData.getAbout()) && !( Util.toLength(excelData.getAbout(),200))) {
            js.put("about", "简介不能超过200个字。");
        }
        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>"+JSON.toJSONString(list));
        return js;
    }
}
