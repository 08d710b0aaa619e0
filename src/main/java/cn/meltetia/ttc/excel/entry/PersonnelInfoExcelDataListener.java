/*
 * Collects personnel rows from an EasyExcel read, attaches per-field validation messages to each
 * row and hands the whole list to the supplied callback once the sheet is finished. invokeHeadMap
 * checks the header row at index 1 against a fixed list of column titles. On a mismatch it empties
 * the collected rows and sets resultMessage, after which invoke drops every further row.
 * checkError fills the shared js object, and invoke copies it as text into the row before clearing
 * it.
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

public class PersonnelInfoExcelDataListener extends AnalysisEventListener<PersonnelInfoExcelData> {
    private static final Logger log = LoggerFactory.getLogger(PersonnelInfoExcelDataListener.class);
    private OnAllAnalysedListener<PersonnelInfoExcelData> onAllAnalysedListener;
    /**
     * Rows accepted so far, passed to the callback at the end and emptied on a header mismatch.
     */
    private List<PersonnelInfoExcelData> personnelInfoExcelDatas = Lists.newArrayList();
    private boolean isCorrectFormat = true;
    /**
     * Stays empty until a header mismatch; invoke compares it by exact text to decide whether to
     * drop rows.
     */
    private String resultMessage = "";
    /**
     * Scratch error map reused for every row; it must be empty when checkError starts, which the
     * clear in invoke ensures.
     */
    JSONObject js = new JSONObject();

    public PersonnelInfoExcelDataListener(OnAllAnalysedListener<PersonnelInfoExcelData> onAllAnalysedListener){
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    @Override
    public void invoke(PersonnelInfoExcelData personnelInfoExcelData, AnalysisContext analysisContext) {
        // Once resultMessage holds a mismatch text, the row is neither validated nor stored. The
        // exception is caught at once, so only a stack trace is printed and reading continues.
        if(resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！") || resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")){
            try {
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            js = checkError(personnelInfoExcelData);
            // Serialized before the clear below, so the row keeps only its own messages, or "{}"
            // when no check fails.
            personnelInfoExcelData.setErrorRemark(js.toJSONString());
            System.out.println("***>" + JSON.toJSONString(personnelInfoExcelData));
            System.out.println("解析excel...");
            personnelInfoExcelDatas.add(personnelInfoExcelData);
            // Without this, a failed phone check on one row would be reported again on every later
            // row.
            js.clear();
        }
    }


    /**
     * 所有数据解析完成了 都会来调用
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // Receives an empty list if a header mismatch occurred before any later rows.
        onAllAnalysedListener.onAllAnalysed(personnelInfoExcelDatas);
    }

    public void invokeHeadMap(Map<Integer,String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer,Map<Integer,String>> map = new HashMap<>();
        //获取行号和表头信息
        map.put(context.readRowHolder().getRowIndex(),headMap);
        System.out.println("headMap:"+JSON.toJSONString(headMap));
        System.out.println("map:"+JSON.toJSONString(map));
        String personnelStr =  "{0:\"企业名称\",1:\"社会统一信用代码\",2:\"姓名\",3:\"身份证\",4:\"出生年月\",5:\"出生地\",6:\"政治面貌\",7:\"职务\",8:\"专业\",9:\"学历\",10:\"职称\",11:\"联系电话\",12:\"现从事技术领域（多）\",13:\"人才认定级别\",14:\"主要贡献\"}";
        // Only a header read at row index 1 is checked; a header at any other index passes
        // unchecked.
        if (map.containsKey(1)){
            // The expected titles are held in serialized form, so all 15 titles must match in
            // column order and exact text.
            if(!JSON.toJSONString(map.get(1)).equals(personnelStr)){
                resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
                personnelInfoExcelDatas.clear();
                isCorrectFormat = false;
                log.info("head:{}", resultMessage);
            }
        }
    }

    /**
     * 人员信息表导入时errorRemark的前端提示信息处理
     */
    public JSONObject checkError(PersonnelInfoExcelData excelData){
        List<JSONObject> list = new ArrayList<>();
        System.out.println(excelData.getName());
        // An empty phone number is accepted; only a non-empty one is checked.
        if(StringUtils.isNotEmpty(excelData.getTel())){
            if(!Util.isTelephone(excelData.getTel())){
                js.put("tel","联系电话格式有误！");
            }
        }
        // A whitespace-only number is blank but not empty, so it also goes through verForm, whose
        // message can replace this one.
        if(StringUtils.isBlank(excelData.getCardno())){
            js.put("cardno","身份证不能为空");
        }
        if(StringUtils.isNotEmpty(excelData.getCardno())){
            if(!Util.verForm(excelData.getCardno())){
                js.put("cardno","身份证格式有误！");
            }
        }
        if(!StringUtils.isEmpty(excelData.getRemark())){
            if(!Util.toLength(excelData.getRemark(),200)){
                js.put("remark","主要贡献不能超过200个字。");
            }
        }
        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>"+JSON.toJSONString(list));
        // Returns the shared js field itself, so the caller sees its later changes, including the
        // clear.
        return js;
    }


}
