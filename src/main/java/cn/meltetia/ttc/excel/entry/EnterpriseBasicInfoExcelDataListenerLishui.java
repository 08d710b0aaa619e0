/*
 * Reads the rows of an enterprise basic-information spreadsheet through EasyExcel's event
 * callbacks, checks each row and hands the collected rows to a caller-supplied
 * OnAllAnalysedListener. EasyExcel calls invokeHeadMap for the header rows first, and the header
 * at row index 1 is compared with a fixed column layout; a mismatch sets resultMessage and empties
 * datas. After that, invoke either skips each data row, when resultMessage holds a header-error
 * text, or runs checkError, stores the errors on the row as a JSON remark and keeps the row.
 * checkError and invoke share the js field as the error buffer for one row, so invoke clears it
 * after each row. doAfterAllAnalysed passes datas to the callback when reading ends.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * State lives for one read: resultMessage is never reset in this class, so once a header mismatch
 * is recorded, every later row handled by this instance is skipped; use a new listener for each
 * read.
 */
public class EnterpriseBasicInfoExcelDataListenerLishui extends AnalysisEventListener<EnterpriseBasicInfoExcelDataLishui> {
    private static final Logger log = LoggerFactory.getLogger(EnterpriseBasicInfoExcelDataListenerLishui.class);

    // 接口类，当前解析和所有解析完成的回调函数
    private OnAllAnalysedListener<EnterpriseBasicInfoExcelDataLishui> onAllAnalysedListener;

    // 解析的数据集合
    private List<EnterpriseBasicInfoExcelDataLishui> datas = Lists.newArrayList();

    /**
     * 表格格式是否正确，默认正确
     */
    private boolean isCorrectFormat = true;
    /**
     * Empty until invokeHeadMap finds a header mismatch. invoke compares it with exact texts, so a
     * message changed in one place but not the other stops rows from being skipped.
     */
    private String resultMessage = "";
    //errorMap存放当前行的错误提示
    private Map<String, String> errorMap = new HashMap<>();
    private List<Map<String, String>> errorList = new ArrayList<>();
    // 当前行的校验错误，字段名 -> 错误提示
    JSONObject js = new JSONObject();

    /**
     * 解析Excel成功构造方法
     *
     * @param onAllAnalysedListener
     */
    public EnterpriseBasicInfoExcelDataListenerLishui(OnAllAnalysedListener<EnterpriseBasicInfoExcelDataLishui> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }

    /**
     * 当前行解析完成后的执行方法
     *
     * @param data
     * @param context
     */
    @Override
    public void invoke(EnterpriseBasicInfoExcelDataLishui data, AnalysisContext context) {
        // After a header error each following data row is dropped. The exception is thrown and
        // caught right here, so it only prints a stack trace; the row is neither checked nor added
        // to datas, and the read itself goes on.
        if(resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！") || resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")){
            try {
                throw new ExcelHeadException(ErrorCode.ERROR.getCode(), ErrorCode.ERROR.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // checkError writes into the js field and returns that same object, so this assignment
            // leaves the reference unchanged.
            js = checkError(data);
            // An empty object serializes as "{}", which becomes an empty remark. For example, a
            // row whose employee count is "abc" gets the remark {"workercount":"从业人员数只能输入数字"}.
            data.setErrorRemark(js.toJSONString().equals("{}")? "": js.toJSONString());
            System.out.println("***>" + JSON.toJSONString(data));
            datas.add(data); // 数据存储datas，准备后续操作
            // Clearing must come after the remark has been taken as a string. Without it, this
            // row's errors would carry into the next row's remark, because checkError only adds
            // keys and never removes them.
            js.clear();
        }
    }

    /**
     * 这里会一行行的返回头
     *
     * @param headMap
     * @param context
     */
    @Override
    public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
        log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
        Map<String, Map<Integer, String>> map = new HashMap<>();
        // The key is the header row's index as text, so only the header at index 1 is checked
        // below; headers at other indices are only logged.
        map.put(String.valueOf(context.readRowHolder().getRowIndex()), headMap);
        System.out.println("head map:"+ JSON.toJSONString(map));
        // Expected header for row index 1, written in the form JSON.toJSONString gives for the
        // Integer-keyed header map: 54 columns, indices 0 to 53, in this exact order and wording.
        String basicStr = "{0:\"企业logo\",1:\"企业名称\",2:\"统一社会信用代码\",3:\"详细地址(住所)\",4:\"产业领域\",5:\"从业人员数\",6:\"研发人员数\",7:\"社保人员数\",8:\"发明专利数\",9:\"实用新型数\",10:\"外观设计数\",11:\"PCT数\",12:\"软件著作权数\",13:\"企业简介\",14:\"企业联系人\",15:\"企业联系人电话\",16:\"企业负责人\",17:\"企业负责人电话\",18:\"科技负责人\",19:\"科技负责人电话\",20:\"2018年实际完成销售收入（万元）\",21:\"2018年实际完成上缴税收（万元）\",22:\"2018年研发投入\",23:\"2019年实际完成销售收入（万元）\",24:\"2019年实际完成上缴税收（万元）\",25:\"2019年研发投入\",26:\"2020年实际完成销售收入（万元）\",27:\"2020年实际完成上缴税收（万元）\",28:\"2020年研发投入\",29:\"产学研经历（合作院校）1\",30:\"产学研经历（合作内容）1\",31:\"产学研经历（合同签订时间）1\",32:\"产学研经历（合作院校）2\",33:\"产学研经历（合作内容）2\",34:\"产学研经历（合同签订时间）2\",35:\"产学研经历（合作院校）3\",36:\"产学研经历（合作内容）3\",37:\"产学研经历（合同签订时间）3\",38:\"重大科研项目（年份）1\",39:\"重大科研项目（项目名称）1\",40:\"重大科研项目（年份）2\",41:\"重大科研项目（项目名称）2\",42:\"重大科研项目（年份）3\",43:\"重大科研项目（项目名称）3\",44:\"企业产品信息（主导产品）1\",45:\"企业产品信息（主导产品）2\",46:\"企业产品信息（主导产品）3\",47:\"企业产品信息（高新产品）1\",48:\"企业产品信息（高新产品）2\",49:\"企业产品信息（高新产品）3\",50:\"工程中心情况（工程中心名称）1\",51:\"工程中心情况（获得时间）1\",52:\"工程中心情况（工程中心名称）2\",53:\"工程中心情况（获得时间）2\"}";
        if(map.containsKey("1")){
            // This is plain string equality, so any renamed, reordered, missing or extra column
            // fails the check. For example, a sheet with a 55th column at index 54 is rejected
            // even when columns 0 to 53 match.
            if(!JSON.toJSONString(map.get("1")).equals(basicStr)){
                resultMessage = "文件类型不匹配，请上传正确类型的文件后再试！";
                // Drops any rows already stored, so the callback gets no rows from a file whose
                // header does not match; later rows are skipped in invoke because of
                // resultMessage.
                datas.clear();
                isCorrectFormat = false;
                log.info("head:{}",resultMessage);
            }
        }
    }

    /**
     * 所有行解析完成后的执行方法
     *
     * @param context
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        // Called by EasyExcel after the last row. After a header mismatch datas is empty, so the
        // callback receives an empty list and no exception reaches it.
        onAllAnalysedListener.onAllAnalysed(datas); // 解析完成后，将之前收集到的数据回调给使用方，由回调方处理（客户端实现OnAllAnalysedListener接口）
    }

    /**
     * Checks only non-empty fields, so a blank cell never produces an error. Each failing field
     * adds one entry to the shared js field, which the caller must clear between rows. Some keys
     * differ from the getter names: getPeopleengagedNum puts "workercount" and getPctcount puts
     * "PCTcount".
     */
    public JSONObject checkError(EnterpriseBasicInfoExcelDataLishui data){
        List<JSONObject> list = new ArrayList<>();
        //对象直接put属性及属性值即可
        if (StringUtils.isNotEmpty(data.getCategory()) && !ExcelPatternMsgUtils.checkCategory(data.getCategory())) {
            System.out.println("category");
            js.put("category","产业领域必须为下拉选项");
            log.info("category:{}",data.getCategory());
        }
        if (StringUtils.isNotEmpty(data.getPeopleengagedNum()) && !Util.isNumeric(data.getPeopleengagedNum())) {
            js.put("workercount","从业人员数只能输入数字");
            log.info("workercount:{}",data.getPeopleengagedNum());
        }
        if (StringUtils.isNotEmpty(data.getTechnicalpersonnelcount()) && !Util.isNumeric(data.getTechnicalpersonnelcount())) {
            js.put("technicalpersonnelcount","研发人员数只能输入数字");
            log.info("technicalpersonnelcount:{}",data.getTechnicalpersonnelcount());
        }
        if (StringUtils.isNotEmpty(data.getSocialSecuritycount()) && !Util.isNumeric(data.getSocialSecuritycount())) {
            js.put("socialSecuritycount","社保人员数只能输入数字");
            log.info("socialSecuritycount:{}",data.getSocialSecuritycount());
        }
        if (StringUtils.isNotEmpty(data.getPatentcount()) && !Util.isNumeric(data.getPatentcount())) {
            js.put("patentcount","发明专利数只能输入数字");
            log.info("patentcount:{}",data.getPatentcount());
        }
        if (StringUtils.isNotEmpty(data.getPatentforutilitycount()) && !Util.isNumeric(data.getPatentforutilitycount())) {
            js.put("patentforutilitycount","实用新型数只能输入数字");
            log.info("patentforutilitycount:{}",data.getPatentforutilitycount());
        }
        if (StringUtils.isNotEmpty(data.getPatentfordesigncount()) && !Util.isNumeric(data.getPatentfordesigncount())) {
            js.put("patentfordesigncount","外观设计数只能输入数字");
            log.info("patentfordesigncount:{}",data.getPatentfordesigncount());
        }
        if (StringUtils.isNotEmpty(data.getPctcount()) && !Util.isNumeric(data.getPctcount())) {
            js.put("PCTcount","PCT数只能输入数字");
            log.info("PCTcount:{}",data.getPctcount());
        }
        if (StringUtils.isNotEmpty(data.getPatentforsoftwarecount()) && !Util.isNumeric(data.getPatentforsoftwarecount())) {
            js.put("patentforsoftwarecount","软件著作权数只能输入数字");
            log.info("patentforsoftwarecount:{}",data.getPatentforsoftwarecount());
        }

        // The three contact phone columns share Util.isTelephone; the message says that landline
        // or mobile numbers are accepted.
        if(StringUtils.isNotEmpty(data.getTel()) && !Util.isTelephone(data.getTel())){
            js.put("tel","企业联系人联系方式格式有误，仅支持电话或手机号码");
            log.info("tel:{}",data.getTel());
        }
        if(StringUtils.isNotEmpty(data.getLegalrepresentativetel()) && !Util.isTelephone(data.getLegalrepresentativetel())){
            js.put("legalrepresentativetel","企业负责人联系方式格式有误，仅支持电话或手机号码");
            log.info("legalrepresentativetel:{}",data.getLegalrepresentativetel());
        }
        if(StringUtils.isNotEmpty(data.getTechnologyContactphone()) && !Util.isTelephone(data.getTechnologyContactphone())){
            js.put("technologyContactphone","科技负责人联系方式格式有误，仅支持电话或手机号码");
            log.info("technologyContactphone:{}",data.getTechnologyContactphone());
        }
        // Sales, tax and R&D input for 2018 to 2020 go through Util.isTaxNum; the message asks for
        // an integer or a decimal.
        if(StringUtils.isNotEmpty(data.getSale2018()) && !Util.isTaxNum(data.getSale2018())){
            js.put("sale2018","2018年实际完成销售收入仅支持数字整数或小数");
            log.info("sale2018:{}",data.getSale2018());
        }
        if(StringUtils.isNotEmpty(data.getTax2018()) && !Util.isTaxNum(data.getTax2018())){
            js.put("tax2018","2018年实际完成上缴税收仅支持数字整数或小数");
            log.info("tax2018:{}",data.getTax2018());
        }
        if(StringUtils.isNotEmpty(data.getResearchinput2018()) && !Util.isTaxNum(data.getResearchinput2018())){
            js.put("researchinput2018","2018年研发投入仅支持数字整数或小数");
            log.info("researchinput2018:{}",data.getResearchinput2018());
        }
        if(StringUtils.isNotEmpty(data.getSale2019()) && !Util.isTaxNum(data.getSale2019())){
            js.put("sale2019","2019年实际完成销售收入仅支持数字整数或小数");
            log.info("sale2019:{}",data.getSale2019());
        }
        if(StringUtils.isNotEmpty(data.getTax2019()) && !Util.isTaxNum(data.getTax2019())){
            js.put("tax2019","2019年实际完成上缴税收仅支持数字整数或小数");
            log.info("tax2019:{}",data.getTax2019());
        }
        if(StringUtils.isNotEmpty(data.getResearchinput2019()) && !Util.isTaxNum(data.getResearchinput2019())){
            js.put("researchinput2019","2019年研发投入仅支持数字整数或小数");
            log.info("researchinput2019:{}",data.getResearchinput2019());
        }
        if(StringUtils.isNotEmpty(data.getSale2020()) && !Util.isTaxNum(data.getSale2020())){
            js.put("sale2020","2020年实际完成销售收入仅支持数字整数或小数");
            log.info("sale2020:{}",data.getSale2020());
        }
        if(StringUtils.isNotEmpty(data.getTax2020()) && !Util.isTaxNum(data.getTax2020())){
            js.put("tax2020","2020年实际完成上缴税收仅支持数字整数或小数");
            log.info("tax2020:{}",data.getTax2020());
        }
        if(StringUtils.isNotEmpty(data.getResearchinput2020()) && !Util.isTaxNum(data.getResearchinput2020())){
            js.put("researchinput2020","2020年研发投入仅支持数字整数或小数");
            log.info("researchinput2020:{}",data.getResearchinput2020());
        }
        // Each of the three contract signing dates goes through Util.isDate; the message names
        // yyyy-MM-dd as the expected form.
        if(StringUtils.isNotEmpty(data.getCooperatetosigntime()) && !Util.isDate(data.getCooperatetosigntime())){
            js.put("cooperatetosigntime","产学研经历（合同签订时间）1输入正确的日期格式：yyyy-MM-dd");
            log.info("cooperatetosigntime:{}",data.getCooperatetosigntime());
        }

        if(StringUtils.isNotEmpty(data.getCooperatetosigntime2()) && !Util.isDate(data.getCooperatetosigntime2())){
            js.put("cooperatetosigntime2","产学研经历（合同签订时间）2输入正确的日期格式：yyyy-MM-dd");
            log.info("cooperatetosigntime2:{}",data.getCooperatetosigntime2());
        }
        if(StringUtils.isNotEmpty(data.getCooperatetosigntime3()) && !Util.isDate(data.getCooperatetosigntime3())){
            js.put("cooperatetosigntime3","产学研经历（合同签订时间）3输入正确的日期格式：yyyy-MM-dd");
            log.info("cooperatetosigntime3:{}",data.getCooperatetosigntime3());
        }
        // The project year columns go through Util.isIntNumber; the message asks for a positive
        // non-zero integer.
        if(StringUtils.isNotEmpty(data.getResearchtime1()) && !Util.isIntNumber(data.getResearchtime1())){
            js.put("researchtime1","重大科研项目（年份）1请输入非零正整数");
            log.info("researchtime1:{}",data.getResearchtime1());
        }
        if(StringUtils.isNotEmpty(data.getResearchtime2()) && !Util.isIntNumber(data.getResearchtime2())){
            js.put("researchtime2","重大科研项目（年份）2请输入非零正整数");
            log.info("researchtime2:{}",data.getResearchtime2());
        }
        if(StringUtils.isNotEmpty(data.getResearchtime3()) && !Util.isIntNumber(data.getResearchtime3())){
            js.put("researchtime3","重大科研项目（年份）3请输入非零正整数");
            log.info("researchtime3:{}",data.getResearchtime3());
        }

        // list only wraps js for the console print below and is not returned.
        list.add(js);

        System.out.println("企业基本信息,listttt>" + JSON.toJSONString(list));
        // Returns the shared js object itself, so clearing it in invoke also empties what was
        // returned here.
        return js;
    }


}
