/*
 * Validates an uploaded enterprise basic-information Excel sheet row by row and hands the
 * collected rows to a callback once reading ends. The reader calls invokeHeadMap for header rows
 * first, and it can mark the sheet as the wrong template. Each later data row passes through
 * invoke, which either drops it (template mismatch) or runs checkError and stores the row with its
 * field errors as a JSON remark. doAfterAllAnalysed then passes the whole list to the listener
 * given to the constructor. The row list, the result message and the error object are instance
 * state shared across these calls.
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
import org.springframework.stereotype.Component;

@Component
public class EnterpriseBasicInfoExcelDataListener extends AnalysisEventListener<EnterpriseBasicInfoExcelData>{

	private static final Logger log = LoggerFactory.getLogger(EnterpriseBasicInfoExcelDataListener.class);
	
	/**
	 * Receives the finished row list in doAfterAllAnalysed; only the one-argument constructor sets
	 * it.
	 */
	private OnAllAnalysedListener<EnterpriseBasicInfoExcelData> onAllAnalysedListener;
	
	/**
	 * Rows accumulate here across invoke calls; invokeHeadMap empties it when the header does not
	 * match.
	 */
	private List<EnterpriseBasicInfoExcelData> enterpriseBasicInfoExcelDataList =Lists.newArrayList();   //新增企业
	private boolean isCorrectFormat = true;//是否正确格式,默认正确
	/**
	 * Starts empty; invoke compares it against fixed message texts to decide whether the sheet's
	 * header was rejected.
	 */
	private String resultMessage ="";
	private Map<String, String> errorMap = new HashMap<>();//key锁定一个值，value为提示信息
	private List<Map<String, String>> errorList = new ArrayList<>();//错信息列表
	/**
	 * Scratch error object that checkError fills and invoke clears after each row, so one row's
	 * errors never carry into the next.
	 */
	JSONObject js = new JSONObject();// json对象，存存错误信息
	
	public EnterpriseBasicInfoExcelDataListener(OnAllAnalysedListener<EnterpriseBasicInfoExcelData> onAllAnalysedListener) {
        this.onAllAnalysedListener = onAllAnalysedListener;
    }
	
	public EnterpriseBasicInfoExcelDataListener() {}
	
	@Override
	public void invoke(EnterpriseBasicInfoExcelData enterpriseBasicInfoExcelData, AnalysisContext analysisContext) {
		// The match is exact text equality with the messages invokeHeadMap can set, so changing a
		// message in one place but not the other disables the skip.
		if(resultMessage.equals("头部内容为空，文件类型不匹配，请上传正确类型的文件后再试！")||
				resultMessage.equals("文件类型不匹配，请上传正确类型的文件后再试！")) {
			// The exception is caught and printed straight away, so reading goes on; the row is
			// simply not added to the list.
			try {
				throw new ExcelHeadException(ErrorCode.ERROR.getCode(),ErrorCode.ERROR.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			// checkError fills and returns the same js field, so this assignment keeps the
			// reference unchanged.
			js=checkError(enterpriseBasicInfoExcelData);//格式校验设置
			// An object with no errors serialises to "{}", which is stored as an empty remark;
			// otherwise the remark holds field-name keys mapped to messages, e.g.
			// {"orgcode":"统一社会信用代码不能为空"}.
			enterpriseBasicInfoExcelData.setErrorRemark(js.toJSONString().equals("{}")?"":js.toJSONString());//错误备注
			System.out.println("***>"+JSON.toJSONString(enterpriseBasicInfoExcelData));
			enterpriseBasicInfoExcelDataList.add(enterpriseBasicInfoExcelData);
			// Must run after the remark string is built; the remark is already a separate string,
			// so clearing does not erase it.
			js.clear();
		}
	}
	
	@Override
	public void doAfterAllAnalysed(AnalysisContext analysisContext) {
		onAllAnalysedListener.onAllAnalysed(enterpriseBasicInfoExcelDataList);
	}
	

	@Override
	public void invokeHeadMap(Map<Integer, String> headMap, AnalysisContext context) {
		log.info("解析到一条头数据:{}", JSON.toJSONString(headMap));
		Map<String,Map<Integer, String>> map = new HashMap<String,Map<Integer, String>>();
		map.put(String.valueOf(context.readRowHolder().getRowIndex()), headMap);
		System.out.println("head map:"+JSON.toJSONString(map));
		// Expected fastjson text for the template's 60 columns (indexes 0 to 59); comparison is
		// exact string equality, so any renamed, reordered, missing or extra column fails.
		String basicStr="{0:\"企业名称\",1:\"法定代表人\",2:\"经营状态\",3:\"注册资本（万元）\",4:\"实缴资本（万元）\",5:\"曾用名\",6:\"所属行业\",7:\"统一社会信用代码\",8:\"纳税人识别号\",9:\"工商注册号\",10:\"组织机构代码\",11:\"登记机关\",12:\"成立日期\",13:\"企业类型\",14:\"营业期限\",15:\"行政区划\",16:\"核准日期\",17:\"注册地址\",18:\"经营范围\",19:\"发明专利数\",20:\"实用新型授权数\",21:\"软件著作权数\",22:\"是否国高\",23:\"高企证书号\",24:\"高新领域代码\",25:\"是否省级重点企业研究院\",26:\"认定年份\",27:\"省级重点企业研究院名称\",28:\"是否省级企业研究院\",29:\"认定年份\",30:\"省级企业研究院名称\",31:\"是否浙江省高新技术研究开发中心\",32:\"认定年份\",33:\"浙江省高新技术研究开发中心名称\",34:\"是否省科小\",35:\"认定年份\",36:\"是否雏鹰计划\",37:\"认定年份\",38:\"是否市级研发中心\",39:\"认定年份\",40:\"市级研发中心名称\",41:\"是否在建飞地研发中心\",42:\"飞地研发中心专职人员数\",43:\"飞地研发中心场地面积\",44:\"企业法定代表人联系电话\",45:\"技术负责人姓名\",46:\"技术负责人联系电话\",47:\"财务负责人\",48:\"财务负责人联系电话\",49:\"科技联络人姓名\",50:\"科技联络人联系电话\",51:\"职工总数\",52:\"乡镇（街道）平台\",53:\"是否规上\",54:\"前三年营业收入\",55:\"前三年允许扣除的研发费用\",56:\"前两年营业收入\",57:\"前两年允许扣除的研发费用\",58:\"前一年营业收入\",59:\"前一年允许扣除的研发费用\"}";
		//解析excel中的第一行头部标题
		if(map.containsKey("1")&&!JSON.toJSONString(map.get("1")).equals(basicStr)) {
			log.info("head:{}",basicStr);
			log.info("excel head:{}",map.get("1"));
			resultMessage="文件类型不匹配，请上传正确类型的文件后再试！";
			enterpriseBasicInfoExcelDataList.clear();
			isCorrectFormat=false;
			log.info("head:{}",resultMessage);
		}
	}

	
	/**
	 * Returns the shared js field after adding one entry per failed check; a later put with the
	 * same key would overwrite an earlier one.
	 */
	public JSONObject checkError(EnterpriseBasicInfoExcelData excelData) {
		List<JSONObject> list=new ArrayList<>();
		System.out.println(excelData.getName());
		// The credit code is the only required column: null, empty or whitespace-only values fail,
		// while every other check below runs only when its value is non-empty.
		if(StringUtils.isBlank(excelData.getOrgcode())) {
			js.put("orgcode","统一社会信用代码不能为空");
		}
		// Registered capital uses Util.isNumeric, while paid-in capital and the revenue and
		// expense columns use Util.isTaxNum, so the two kinds of amount may accept different
		// formats.
		if(StringUtils.isNotEmpty(excelData.getRegistrationcapital()) && !Util.isNumeric(excelData.getRegistrationcapital())) {
			log.info("注册资本（万元）:{}",excelData.getRegistrationcapital());
			js.put("registrationcapital","注册资本（万元）格式有误，只能输入数字");
		}
		if(StringUtils.isNotEmpty(excelData.getPracticalcapital()) && !Util.isTaxNum(excelData.getPracticalcapital())) {
			log.info("实缴资本（万元）:{}",excelData.getPracticalcapital());
			js.put("practicalcapital","实缴资本（万元）格式有误，仅支持数字整数或小数");
		}
		// All recognition-year and date columns share Util.isDate, and their messages ask for
		// yyyy-MM-dd.
		if(!StringUtils.isEmpty(excelData.getRegistrationdate()) && !Util.isDate(excelData.getRegistrationdate())) {
			System.out.println("getRegistrationdate");
			js.put("registrationdate","成立日期格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		if(StringUtils.isNotEmpty(excelData.getOperatingperiod()) && !Util.isDate(excelData.getOperatingperiod())) {
			log.info("营业期限：{}",excelData.getOperatingperiod());
			js.put("operatingperiod","营业期限格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		if(StringUtils.isNotEmpty(excelData.getApprovaltime()) && !Util.isDate(excelData.getApprovaltime())) {
			log.info("核准日期：{}",excelData.getApprovaltime());
			js.put("approvaltime","核准日期格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		if(StringUtils.isNotEmpty(excelData.getEmphasisdate()) && !Util.isDate(excelData.getEmphasisdate())) {
			log.info("省级重点企业研究院认定年份：{}",excelData.getEmphasisdate());
			js.put("emphasisdate","省级重点企业研究院认定年份格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		if(StringUtils.isNotEmpty(excelData.getProvincialdate()) && !Util.isDate(excelData.getProvincialdate())) {
			log.info("省级企业研究院认定年份：{}",excelData.getProvincialdate());
			js.put("provincialdate","省级企业研究院认定年份格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		if(StringUtils.isNotEmpty(excelData.getHighandnewdate()) && !Util.isDate(excelData.getHighandnewdate())) {
			js.put("highandnewdate","浙江省高新技术研究开发中心认定年份格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		if(StringUtils.isNotEmpty(excelData.getProvincesciencesmalldate()) && !Util.isDate(excelData.getProvincesciencesmalldate())) {
			js.put("provincesciencesmalldate","省科小认定年份格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		if(StringUtils.isNotEmpty(excelData.getEyasdate()) && !Util.isDate(excelData.getEyasdate())) {
			js.put("eyasdate","雏鹰计划认定年份格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		if(StringUtils.isNotEmpty(excelData.getMunicipalresearchdate()) && !Util.isDate(excelData.getMunicipalresearchdate())) {
			js.put("municipalresearchdate","市级研发中心认定年份格式有误，输入正确的日期格式：yyyy-MM-dd");
		}
		// The four phone columns share Util.isTelephone; each failure is stored under its own
		// field key.
		if(StringUtils.isNotEmpty(excelData.getLegalrepresentativetel()) && !Util.isTelephone(excelData.getLegalrepresentativetel())) {
			log.info("企业法定代表人联系电话，"+excelData.getLegalrepresentativetel());
			js.put("legalrepresentativetel","企业法定代表人联系电话格式有误，联系方式格式有误，仅支持电话或手机号码");
		}
		if(StringUtils.isNotEmpty(excelData.getTechnologycontactphone()) && !Util.isTelephone(excelData.getTechnologycontactphone())) {
			log.info("技术负责人联系电话，"+excelData.getTechnologycontactphone());
			js.put("technologycontactphone","技术负责人联系电话格式有误，联系方式格式有误，仅支持电话或手机号码");
		}
		if(StringUtils.isNotEmpty(excelData.getFinancialcontactphone()) && !Util.isTelephone(excelData.getFinancialcontactphone())) {
			log.info("财务负责人联系电话，"+excelData.getFinancialcontactphone());
			js.put("financialcontactphone","财务负责人联系电话格式有误，联系方式格式有误，仅支持电话或手机号码");
		}
		if(StringUtils.isNotEmpty(excelData.getSciencecontactphone()) && !Util.isTelephone(excelData.getSciencecontactphone())) {
			log.info("科技联络人联系电话，"+excelData.getSciencecontactphone());
			js.put("sciencecontactphone","科技联络人联系电话格式有误，联系方式格式有误，仅支持电话或手机号码");
		}
		if(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue()) && !Util.isTaxNum(excelData.getThreeyearsrevenue())) {
			log.info("前三年营业收入，"+excelData.getThreeyearsrevenue());
			js.put("threeyearsrevenue","前三年营业收入格式有误，仅支持数字整数或小数");
		}
		if(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses()) && !Util.isTaxNum(excelData.getThreeyeardeductexpenses())) {
			log.info("前三年允许扣除的研发费用，"+excelData.getThreeyeardeductexpenses());
			js.put("threeyeardeductexpenses","前三年允许扣除的研发费用格式有误，仅支持数字整数或小数");
		}
		if(StringUtils.isNotEmpty(excelData.getTwoyearrevenue()) && !Util.isTaxNum(excelData.getTwoyearrevenue())) {
			log.info("前两年营业收入，"+excelData.getTwoyearrevenue());
			js.put("twoyearrevenue","前两年营业收入格式有误，仅支持数字整数或小数");
		}
		if(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses()) && !Util.isTaxNum(excelData.getTwoyeardeductexpenses())) {
			log.info("前两年允许扣除的研发费用，"+excelData.getTwoyeardeductexpenses());
			js.put("twoyeardeductexpenses","前两年允许扣除的研发费用格式有误，仅支持数字整数或小数");
		}
		if(StringUtils.isNotEmpty(excelData.getLastyearrevenue()) && !Util.isTaxNum(excelData.getLastyearrevenue())) {
			log.info("前一年营业收入，"+excelData.getLastyearrevenue());
			js.put("lastyearrevenue","前一年营业收入格式有误，仅支持数字整数或小数");
		}
		if(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses()) && !Util.isTaxNum(excelData.getLastyeardeductexpenses())) {
			log.info("前一年允许扣除的研发费用，"+excelData.getLastyeardeductexpenses());
			js.put("lastyeardeductexpenses","前一年允许扣除的研发费用格式有误，仅支持数字整数或小数");
		}
		//验证 高企证书号
		if(StringUtils.isNotEmpty(excelData.getHighenterprisecode()) && excelData.getHighenterprisecode().length()<7) {
			log.info("高企证书号，"+excelData.getHighenterprisecode());
			js.put("highenterprisecode","高企证书号格式有误，");
		}
		
		System.out.println(js.toJSONString());
		// The list holds the same js reference and is used only for the printout below.
		list.add(js);
		System.out.println("企业基本信息,listttt>"+JSON.toJSONString(list));
		return js;
	}
	

	@Override
	public void onException(Exception exception, AnalysisContext context) throws Exception {
		throw exception;
    }
}
