/*
 * Collects subsidies rows while EasyExcel reads a sheet, then passes the whole list to a callback.
 * The reader calls invokeHeadMap for header rows before any data rows. If the header at row index
 * 1 differs from the expected two columns, it clears the collected list and stores a mismatch
 * message. invoke checks that message for each data row. It adds the row, with a remark from
 * checkError, only when the message matches neither mismatch text. doAfterAllAnalysed hands the
 * list over once reading ends.
 */
package cn.meltetia.ttc.excel.subsidies;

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

public class SubsidiesListExcelDataListener extends AnalysisEventListener<SubsidiesListData> {

    private static final Logger log = LoggerFactory.getLogger(SubsidiesListExcelDataListener.class);

    private OnAllAnalysedListener<SubsidiesListData> onAllAnalysedListener;

    /**
     * Holds the accepted rows in read order; it is emptied when a header mismatch is detected.
     */
    private List<SubsidiesListData> subsidiesListDataExcelDataList = Lists.newArrayList();

    private boolean isCorrectFormat = true;

    //错误信息
    private String resultMessage = "";
    //错误map
    private Map<String,String> errorMap = new HashMap<>();
    //错误List
    private List<Map<String,String>> errorList = new ArrayList<>();
    /**
     * One JSON object is shared across all rows. checkError returns this same instance and invoke
     * clears it after serializing, so each row starts from an empty object.
     */
    JSONObject js = new JSONObject();

    /**
     * The callback must be supplied here, because doAfterAllAnalysed calls it and the no-argument
     * constructor leaves it null.
     */
    public SubsidiesListExcelDataListener(OnAllAnalysedListener<SubsidiesListData> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    public SubsidiesListExcelDataListener() {

    }

    @Override
    public void invoke(SubsidiesListData subsidiesListData, AnalysisContext analysisContext) {
        // After a header mismatch the row is not collected. The exception is thrown and caught
        // right here, so it only prints a stack trace and reading goes on with the next row.
        if(resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！")||resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")){
        	try {
				throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
        }else{
        	//判断字段是否合规
        	js = checkError(subsidiesListData);
        	//设置错误信息的备注
        	subsidiesListData.setErrorRemark(js.toJSONString());
        	System.out.println("***>"+JSON.toJSONString(subsidiesListData));
        	subsidiesListDataExcelDataList.add(subsidiesListData);
        	// The clear must come after the toJSONString call above, because the remark is taken
        	// from this same object.
        	js.clear();
        }

    }

    @Override
    public void doAfterAllAnalysed(AnalysisContext analysisContext) {
        onAllAnalysedListener.onAllAnalysed(subsidiesListDataExcelDataList);
    }

    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<String, Map<Integer, String>> map = new HashMap<>();
        // The map is keyed by the row index as a string, so the check below runs only for the
        // header row at index 1; other header rows are just logged.
        map.put(String.valueOf(context.readRowHolder().getRowIndex()), headMap);
        System.out.println("head map:" + JSON.toJSONString(map));

        String basicStr = "{0:\"企业名称\",1:\"社会统一信用代码\"}";
        // The head map is compared as fastjson text, so a different title, a different column
        // order or an extra column at index 2 all make the text differ and mark the file as the
        // wrong type.
        if (map.containsKey("1") && !JSON.toJSONString(map.get("1")).equals(basicStr)) {
            resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
            subsidiesListDataExcelDataList.clear();
            isCorrectFormat = false;
            log.info("head:{}", resultMessage);
        }
    }

    /**
     * Puts the shared object into a local list only so it can be printed, then returns the same
     * instance rather than a copy.
     */
    public JSONObject checkError(SubsidiesListData excelData){
        List<JSONObject> list = new ArrayList<>();
        System.out.println(excelData.getOrgCode());
        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>"+JSON.toJSONString(list));
        return js;
    }
}
