/*
 * Validates expert-info rows for a sheet layout that has no ID-card column, as EasyExcel streams
 * them, and passes the collected rows to the supplied OnAllAnalysedListener at the end.
 * invokeHeadMap compares the header at row index 1 with this layout's titles. On a mismatch it
 * sets resultMessage and empties the list, and invoke then drops every row. For each accepted row,
 * invoke first moves the cell values back into their proper fields and then runs checkError.
 * checkError adds dropdown checks for education and title, and invoke stores its messages as JSON
 * in errorRemark.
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

public class ExpertInfoExcelDataListenerLishui extends AnalysisEventListener<ExpertInfoExcelData> {

    private static final Logger log = LoggerFactory.getLogger(ExpertInfoExcelDataListenerLishui.class);
    private OnAllAnalysedListener<ExpertInfoExcelData> onAllAnalysedListener;
    private List<ExpertInfoExcelData> expertInfoExcelDatas = Lists.newArrayList();
    private boolean isCorrectFormat=true;
    private String resultMessage = "";
    /**
     * Shared scratch object that checkError fills and returns and that invoke clears after each
     * row.
     */
    JSONObject js = new JSONObject();

    public ExpertInfoExcelDataListenerLishui(OnAllAnalysedListener<ExpertInfoExcelData> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    @Override
    public void invoke(ExpertInfoExcelData expertInfoExcelData, AnalysisContext analysisContext) {
        if((resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！"))||(resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！"))) {
            try {
                // Caught at once: only a stack trace is printed, and the row is skipped without
                // being added.
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // This layout has no ID-card column, so the cells after 专家姓名 were read one field on:
            // move them back to their own fields.
            expertInfoExcelData.setTalentslabelname(expertInfoExcelData.getAbout());
            // The moves run from the last field back to the first, so each value is read before
            // its field is overwritten; in the other order a single value would be copied down the
            // whole chain.
            expertInfoExcelData.setAbout(expertInfoExcelData.getEmail());
            expertInfoExcelData.setEmail(expertInfoExcelData.getTel());
            expertInfoExcelData.setTel(expertInfoExcelData.getPosition());
            expertInfoExcelData.setPosition(expertInfoExcelData.getAcademicdegreename());
            expertInfoExcelData.setAcademicdegreename(expertInfoExcelData.getDomain());
            expertInfoExcelData.setDomain(expertInfoExcelData.getCardno());
            // The old cardno value, the 研究领域 cell, now sits in domain; nulling it stops the same
            // text from also appearing as an ID, and checkError here has no ID check.
            expertInfoExcelData.setCardno(null);
            js = checkError(expertInfoExcelData);
            // 将验证结果转化为String类型
            String errorRemark = js.toJSONString();
            expertInfoExcelData.setErrorRemark(errorRemark);
            System.out.println("***>" + JSON.toJSONString(expertInfoExcelData));

            System.out.println("解析excel...");
            expertInfoExcelDatas.add(expertInfoExcelData);
            // Clearing happens after errorRemark is built, which resets the shared js for the next
            // row.
            js.clear();
        }

    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // If the header check failed, the list is empty here, because it was cleared and every
        // later row was dropped.
        onAllAnalysedListener.onAllAnalysed(expertInfoExcelDatas);
    }


    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        map.put(context.readRowHolder().getRowIndex(), headMap);
        //注意excel列的首列标记符是从0开始
        String expertStr ="{0:\"所属单位\",1:\"所属院校\",2:\"专家姓名\",3:\"研究领域\",4:\"学历\",5:\"职称/职位\"," +
                "6:\"联系方式\",7:\"邮箱\",8:\"简介≤200字\",9:\"关键词（输入多个标签时以“，”隔开\"}";
        if (map.containsKey(1)) {
            // These titles differ from the standard layout: there is no 身份证 column, so every later
            // title sits one index lower and must still match exactly.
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
        // Runs after the field shift in invoke, so tel here holds the 联系方式 cell.
        if(!StringUtils.isEmpty(excelData.getTel()) && !(Util.isTelephone(excelData.getTel()))) {
            js.put("tel", "联系方式,格式有误，仅支持电话或手机号码");
            System.out.println("contactWay");
        }

        if(!StringUtils.isEmpty(excelData.getEmail()) && !( Util.isEmail(excelData.getEmail()))) {
            js.put("email", "邮箱格式有误");
        }
        if(!StringUtils.isEmpty(excelData.getAbout()) && !( Util.toLength(excelData.getAbout(),200))) {
            js.put("about", "简介不能超过200个字。");
        }
        // A result of -1 from ExcelPatternMsgUtils means the cell is not one of the allowed
        // dropdown values; empty cells skip this check.
        if(!StringUtils.isEmpty(excelData.getAcademicdegreename()) && ExcelPatternMsgUtils.checkAcademicdegreeTypeLishui(excelData.getAcademicdegreename()).intValue() == -1){
            js.put("academicdegree","学历类型必须为下拉选择项");
        }
        // Same rule for the title cell, which the shift moved into position.
        if(!StringUtils.isEmpty(excelData.getPosition()) && ExcelPatternMsgUtils.checkPositionTypeLishui(excelData.getPosition()).intValue() == -1){
            js.put("position","专家职称必须为下拉选择项");
        }
        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>"+JSON.toJSONString(list));
        return js;
    }
}
