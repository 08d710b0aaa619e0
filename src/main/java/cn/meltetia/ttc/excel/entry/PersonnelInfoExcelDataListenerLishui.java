/*
 * Reads the rows of a personnel import sheet through EasyExcel callbacks, checks each row's fields
 * and collects the rows it keeps for a single callback at the end. EasyExcel calls invokeHeadMap
 * for head rows, invoke once for each data row and doAfterAllAnalysed once when the sheet is
 * finished. If the head does not match the expected column titles, invokeHeadMap sets
 * resultMessage, and invoke then drops every later row. The js field is shared by invoke and
 * checkError: checkError fills it, invoke copies it into the row as text and then clears it before
 * the next row.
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

/**
 * excel监听器
 */

public class PersonnelInfoExcelDataListenerLishui extends AnalysisEventListener<PersonnelInfoExcelDataLishui> {

    private static final Logger log = LoggerFactory.getLogger(PersonnelInfoExcelDataListenerLishui.class);
    /**
     * Receives the collected list once, from doAfterAllAnalysed.
     */
    private OnAllAnalysedListener<PersonnelInfoExcelDataLishui> onAllAnalysedListener;
    /**
     * Rows accepted by invoke, in read order; rows that fail checks are kept too and carry their
     * errors in errorRemark.
     */
    private List<PersonnelInfoExcelDataLishui> personnerlInfoExcelDatas = Lists.newArrayList();
    /**
     * Set to false by invokeHeadMap when the head row at index 1 does not match.
     */
    private boolean isCorrectFormat = true;
    /**
     * Stays empty until invokeHeadMap records a mismatch; invoke compares it by exact text to
     * decide whether to drop rows.
     */
    private String resultMessage = "";
    /**
     * Per-row error object shared with checkError; it must be empty when checkError starts, and
     * invoke keeps it so by clearing it after each row.
     */
    JSONObject js = new JSONObject();

    public PersonnelInfoExcelDataListenerLishui(OnAllAnalysedListener<PersonnelInfoExcelDataLishui> listener) {
        this.onAllAnalysedListener = listener;
    }

    /**
     * 这个每一条数据解析都会来调用
     *
     * @param data    one row value. It is same as {@link AnalysisContext#readRowHolder()}
     * @param context
     */
    @Override
    @Autowired
    public void invoke(PersonnelInfoExcelDataLishui data, AnalysisContext context) {
        // Once the mismatch message is set, every data row ends up here and is neither validated
        // nor stored.
        if (resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！") || resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")) {
            try {
                // The exception is caught just below and only printed, so reading goes on and the
                // row is silently dropped.
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // checkError adds to and returns the same js instance, so this assignment leaves js
            // pointing at the same object.
            js = checkError(data); // 校验方法
            // This is serialized before the clear below, so the text survives the clear; for
            // example, a row whose tel fails and whose other fields pass gets {"tel":"..."}, and a
            // row that passes every check gets {}.
            data.setErrorRemark(js.toJSONString());
            System.out.println("***>" + JSON.toJSONString(data));
            System.out.println("解析excel...");
            personnerlInfoExcelDatas.add(data);
            // Without this, errors from this row would carry into the next row's errorRemark.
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
        // Passes the list itself, not a copy, including rows whose errorRemark lists failures.
        onAllAnalysedListener.onAllAnalysed(personnerlInfoExcelDatas);
    }

    // 解析头部数据
    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<Integer, Map<Integer, String>> map = new HashMap<>();
        // Keyed by the current row index, so only a head row at index 1 is compared below; head
        // rows at other indexes are only logged.
        map.put(context.readRowHolder().getRowIndex(), headMap);
        System.out.println("headMap:" + JSON.toJSONString(headMap));
        System.out.println("map:" + JSON.toJSONString(map));
        // Expected titles for the 24 columns, keys 0 to 23, in the text form that must come out of
        // JSON.toJSONString on a correct head row.
        String personnelStr = "{0:\"企业名称\",1:\"社会统一信用代码\",2:\"姓名\",3:\"性别\",4:\"出生年月\",5:\"国籍\",6:\"籍贯\",7:\"民族\",8:\"党派\",9:\"联系方式\",10:\"通讯地址\",11:\"专业\",12:\"学历\",13:\"是否留学\",14:\"留学国家\",15:\"学校名称\",16:\"是否全日制\",17:\"企业岗位\",18:\"入职时间\",19:\"离职时间\",20:\"职称\",21:\"现从事技术领域（多）\",22:\"人才认定级别\",23:\"主要贡献\"}";
        if (map.containsKey(1)) {
            // This is a plain text comparison, so any title that differs, is missing or is extra,
            // even by whitespace, counts as a mismatch.
            if (!JSON.toJSONString(map.get(1)).equals(personnelStr)) {
                resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
                // Discards the rows collected so far; invoke drops all later rows because
                // resultMessage is now set.
                this.personnerlInfoExcelDatas.clear();
                isCorrectFormat = false;
                log.info("head:{}", resultMessage);
            }
        }
    }

    /**
     * Adds one entry for each failed check to the shared js, keyed by field, and returns js
     * itself; the local list is built only for printing.
     */
    public JSONObject checkError(PersonnelInfoExcelDataLishui excelData) {
        List<JSONObject> list = new ArrayList<>();
        // Unlike the other fields, the phone number is checked even when empty, so whether an
        // empty value passes depends only on Util.isTelephone.
        if (!Util.isTelephone(excelData.getTel())) {
            js.put("tel", "联系方式有误,联系方式格式有误，仅支持电话或手机号码");
        }

        // Dates and dropdown fields are checked only when filled; an empty value never adds an
        // error.
        if (!StringUtils.isEmpty(excelData.getBirthday())) {
            if (!Util.isDate(excelData.getBirthday())) {
                js.put("birthday", "出生年月输入正确的日期格式：yyyy-MM-dd");
            }
        }
        if (StringUtils.isNotEmpty(excelData.getPoliticallandscape())) {
            if (!ExcelPatternMsgUtils.checkPoliticalTypeLishui(excelData.getPoliticallandscape())) {
                js.put("political", "党派必须为下拉选项");
            }
        }
        if (StringUtils.isNotEmpty(excelData.getAcademicdegreename())) {
            if (!ExcelPatternMsgUtils.checkAcademicdegreenameType(excelData.getAcademicdegreename())) {
                js.put("academicdegreename", "学历必须为下拉选项");
            }
        }
        if (!StringUtils.isEmpty(excelData.getEntryTime())) {
            if (!Util.isDate(excelData.getEntryTime())) {
                js.put("entryTime", "入职时间输入正确的日期格式：yyyy-MM-dd");
            }
        }
        if (!StringUtils.isEmpty(excelData.getDimissionTime())) {
            if (!Util.isDate(excelData.getDimissionTime())) {
                js.put("dimissionTime", "离职时间输入正确的日期格式：yyyy-MM-dd");
            }
        }
        if (StringUtils.isNotEmpty(excelData.getTalentidentificationlevel())) {
            if (!ExcelPatternMsgUtils.checkTalentType(excelData.getTalentidentificationlevel())) {
                js.put("talentidentificationlevel", "人才认定级别必须为下拉选项");
            }
        }

        if (!StringUtils.isEmpty(excelData.getRemark())) {
            if (!Util.toLength(excelData.getRemark(), 200)) {
                js.put("remark", "主要贡献不能超过200个字。");
            }
        }

        System.out.println(js.toJSONString());
        list.add(js);
        System.out.println("listttt>" + JSON.toJSONString(list));
        return js;
    }
}
