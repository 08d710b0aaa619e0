/*
 * Reads sheet rows as they are parsed, checks the header row, validates each data row and, once
 * the whole sheet is read, passes every collected row to the callback given to the constructor.
 * invokeHeadMap runs on header rows before the data rows and writes resultMessage; invoke reads
 * that field to decide whether to keep rows. Each kept row goes through checkError, which writes
 * into the shared js object. Its text is copied into the row's errorRemark, and js is then cleared
 * before the next row.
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

public class CollegeUniversResultInfoExcelDataListener extends AnalysisEventListener<CollegeUniversResultInfoExcelData> {
    private static final Logger log = LoggerFactory.getLogger(CollegeUniversResultInfoExcelDataListener.class);
    /**
     * Callback given the full row list in doAfterAllAnalysed.
     */
    private  OnAllAnalysedListener<CollegeUniversResultInfoExcelData> onAllAnalysedListener;
    /**
     * Rows kept so far, including rows that failed validation; a header mismatch empties it.
     */
    private List<CollegeUniversResultInfoExcelData> collegeUniversResultInfoExcelDatas = Lists.newArrayList();
    /**
     * Set to false when the header at row index 1 does not match.
     */
    private boolean isCorrectFormat = true;

    /**
     * Stays empty until the header check fails; invoke skips rows while it holds either of the two
     * messages it compares against.
     */
    private String resultMessage = "";

    public CollegeUniversResultInfoExcelDataListener(OnAllAnalysedListener<CollegeUniversResultInfoExcelData> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }



    @Override
    public void invoke(CollegeUniversResultInfoExcelData collegeUniversResultInfoExcelData, AnalysisContext analysisContext) {

        // When the header was rejected, the exception is thrown and caught on the spot, so only a
        // stack trace is printed and the row is dropped.
        if(resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！") || resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！") ){
            try {
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(),ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else{
            js =this.checkError(collegeUniversResultInfoExcelData);
            // The JSON text is taken before js.clear() below; keeping the JSONObject itself
            // instead would leave every row with the same, emptied object.
            collegeUniversResultInfoExcelData.setErrorRemark(js.toJSONString());
            System.out.println("***>"+ JSON.toJSONString(collegeUniversResultInfoExcelData));
            this.collegeUniversResultInfoExcelDatas.add(collegeUniversResultInfoExcelData);
            // Clearing js keeps one row's errors from carrying over into the next row's check.
            js.clear();
        }
    }





    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        // Gives the callback the same list instance this listener built, so any later changes to
        // either side are seen by both.
        onAllAnalysedListener.onAllAnalysed(collegeUniversResultInfoExcelDatas);
    }

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));

        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        // Stores the header under its 0-based row index, so only the second sheet row (index 1)
        // reaches the comparison below.
        map.put(context.readRowHolder().getRowIndex(), headMap);
        // expected header row of the template
        String cuResultStr = "{0:\"所属单位\",1:\"成果名称\",2:\"应用领域\",3:\"合作模式\",4:\"成熟度\",5:\"联系人\",6:\"联系方式\",7:\"联系邮箱\",8:\"研究人员\",9:\"成果描述\",10:\"知识产权授权号\"}";
        if(map.containsKey(1)){
            // The header's JSON text must equal the literal exactly, so a changed, missing or
            // extra column text causes a mismatch.
            if(!JSON.toJSONString(map.get(1)).equals(cuResultStr)){
                resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
                // Drops any rows read so far.
                collegeUniversResultInfoExcelDatas.clear();
                isCorrectFormat  = false;
                log.info("head:{}",resultMessage);
            }
        }
    }

    /**
     * Shared across rows: checkError adds to it and invoke clears it after each row.
     */
    JSONObject js =new JSONObject();
    /**
     * Returns js itself, not a copy; each failed rule adds one key, and a row that passes every
     * rule yields an empty object.
     */
    public JSONObject checkError(CollegeUniversResultInfoExcelData excelData){
        List<JSONObject> list = new ArrayList<>();

        System.out.println(excelData.getContactor());
        // Organisation name is the only required column; a null or empty value records an error
        // under "orgname".
        if (StringUtils.isEmpty(excelData.getOrgname())){
            js.put("orgname","所属院校不能为空!");
        }
        // Email and researcher fields are optional; they are checked only when they hold text.
        if (!StringUtils.isEmpty(excelData.getEmail())){
            if (!Util.isEmail(excelData.getEmail())){
                js.put("email","联系邮箱格式有误");
            }
        }

        if (!StringUtils.isEmpty(excelData.getResearchmember())){
            if (!Util.isChinese(excelData.getResearchmember())){
                js.put("researchmember","研究人员只能输入中文");
            }
        }

        System.out.println(js.toJSONString());
        list.add(js);

        System.out.println("listttt>"+JSON.toJSONString(list));
        return js;
    }



}
