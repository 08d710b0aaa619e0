/*
 * Imports uploaded Word and Excel files into the database, using three entry points that each walk
 * parallel lists of file names and streams, append per-file results to the caller's StringBuilder
 * and return its text. ProcessFiles parses a Word company form into an organization model plus
 * staff, intellectual property and year-option rows, stores the organization through
 * InterviewDataEntryServiceImpl.insertOrUpdate and links the rest to the returned ids.
 * ProcessExcelFiles reads fixed cells of an xlsx statistics report, sheet by sheet, into
 * OrgStatsData rows. uploadExcelForTonglu sorts spreadsheet rows into organization, header and
 * indicator rows, with setWholeVariable, markArrFirstOnePosition and insertOrgData sharing state
 * through arguments and the static insertDataBaseFlag.
 */
package cn.meltetia.ttc.service.impl.common;

import cn.meltetia.ttc.common.POIWordUtil;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyStaffInfoMapper;
import cn.meltetia.ttc.dao.CompanyYearMultipleoptionsLkMapper;
import cn.meltetia.ttc.dao.OrgStatsCodeMapper;
import cn.meltetia.ttc.dao.OrgStatsDataMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyStaffInfo;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrgStatsCode;
import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModel;
import cn.meltetia.ttc.model.organization.OrganizationModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.wordimport.WordMonthDetail;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FileImportServiceImpl {

	@Autowired
	private OrganizationInfoMapper organizationInfoMapper;
	@Autowired
	private InterviewDataEntryServiceImpl interviewDataEntryService;
	/**
	 * This is the Spring bean for this same service, injected into itself. ProcessFiles calls
	 * getYearMultipleoptionsSetupId through this reference instead of calling it directly.
	 */
	@Autowired
	private FileImportServiceImpl fileImportService;
	@Autowired
	private SysUsersMapper sysUsersMapper;
	@Autowired
	private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;
	@Autowired
	private YearMultipleoptionsSetupMapper yearMultipleoptionsSetupMapper;
	@Autowired
	private CompanyYearMultipleoptionsLkMapper companyYearMultipleoptionsLkMapper;
	@Autowired
	private CommonServiceImpl commonService;
	@Autowired
	private OrgStatsDataMapper orgStatsDataMapper;
	@Autowired
	private CompanyStaffInfoMapper companyStaffInfoMapper;
	@Autowired
	private OrgStatsCodeMapper orgStatsCodeMapper;

	/**
	 * Because the field is static, every instance and every call shares it. uploadExcelForTonglu
	 * sets it on each organization row: true when the named organization is found, false
	 * otherwise. insertOrgData inserts only while it is true, so data rows after an unknown
	 * organization are read but dropped until the next known organization row. It keeps its last
	 * value between calls.
	 */
	private static boolean insertDataBaseFlag = true;
	/**
	 * 上传word 高企入库
	 * 
	 * @return
	 */
	public String ProcessFiles(List<String> filelist, List<InputStream> inputstreamlist,
			StringBuilder returnMessage) {
		// Each stream is parsed as one Word document, and filelist.get(k) supplies the name used
		// in messages, so the two lists must be index-aligned. A file is stored only if it parses
		// without an exception, its company name is not yet present and every yes/no and address
		// check passes. Otherwise only messages are appended for it.
		XWPFDocument document = null;

		// Every record created here is attributed to the user whose mobile field equals this fixed
		// value. If no such user exists, selectOne returns null and the getUserid() calls below
		// throw before the file loop starts, so the whole call fails instead of a single file.
		SysUsers queryuser = new SysUsers();
		queryuser.setMobile("10000000001");
		queryuser = sysUsersMapper.selectOne(queryuser);

		// With current calendar year Y, the three operating-result setups are named Y-3, Y-2 and
		// Y-1 under the 6605 constant, matching the form rows 第一年, 第二年 and 第三年. The single-value
		// setups below are named Y. Each id is fetched or created once per call and reused for
		// every file.
		int currentyear = Calendar.getInstance().get(Calendar.YEAR);

		Long jingying_firstyearid = fileImportService
				.getYearMultipleoptionsSetupId((currentyear - 3) + "", Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, queryuser.getUserid());
		Long jingying_secondyearid = fileImportService
				.getYearMultipleoptionsSetupId((currentyear - 2) + "", Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, queryuser.getUserid());
		Long jingying_thirdyearid = fileImportService
				.getYearMultipleoptionsSetupId((currentyear - 1) + "", Constant.YEAR_MULTIPLEOPTIONS_SETUP_6605, queryuser.getUserid());

		Long chanxue_id = fileImportService.getYearMultipleoptionsSetupId(currentyear + "", Constant.YEAR_MULTIPLEOPTIONS_SETUP_6606,
				queryuser.getUserid());
		Long chengguo_id = fileImportService.getYearMultipleoptionsSetupId(currentyear + "", Constant.YEAR_MULTIPLEOPTIONS_SETUP_6607,
				queryuser.getUserid());
		Long jishu_id = fileImportService.getYearMultipleoptionsSetupId(currentyear + "", Constant.YEAR_MULTIPLEOPTIONS_SETUP_6608,
				queryuser.getUserid());
		Long zhuanli_id = fileImportService.getYearMultipleoptionsSetupId(currentyear + "", Constant.YEAR_MULTIPLEOPTIONS_SETUP_6609,
				queryuser.getUserid());
		// The types for 技术合同登记 and for the patent yes/no answer are passed as literals. Their ids
		// tag the year-option rows those two labels produce.
		Long jishuhetong_id = fileImportService.getYearMultipleoptionsSetupId(currentyear + "", 6610,
				queryuser.getUserid());
		Long shifouzhuanli_id = fileImportService.getYearMultipleoptionsSetupId(currentyear + "", 6611,
				queryuser.getUserid());

		// Both link types come from the same type-entry lookup for organization_info. orglinktype
		// tags the intellectual property and year-option rows, and stafflinktype tags the staff
		// row.
		int orglinktype = commonService
				.getTypeEntryByTypeNameAndTcname("tablecode", "organization_info").getItemvalue();

		int stafflinktype = commonService
				.getTypeEntryByTypeNameAndTcname("tablecode", "organization_info").getItemvalue();

		// This label lets the duplicate-company check jump from inside the table, row and cell
		// loops straight to the next file.
		fileLoop:
		for (int k = 0; k < inputstreamlist.size(); k++) {
			try {
				// Per-file state is rebuilt here for each document: the two row lists, the node,
				// the people counter, the organization and staff objects, and ifcanInsert. Nothing
				// read from one file carries into the next.
				document = new XWPFDocument(inputstreamlist.get(k));
				List<CompanyIntellectualpropertyLk> companyIntellectualpropertyLkList = new ArrayList<CompanyIntellectualpropertyLk>();
				List<CompanyYearMultipleoptionsLk> companyYearMultipleoptionsLkList = new ArrayList<CompanyYearMultipleoptionsLk>();
				// 循环表格获取属性
				String lishuinode = "320117001";

				// Counts how many times the 人  数 label has been met in this document. The first,
				// second and third occurrences fill different groups of staff counts.
				int peoplecount = 0;
				OrganizationModel org1 = new OrganizationModel();
				CompanyStaffInfo staffInfo = new CompanyStaffInfo();
				// Id 0, the fixed orgtype and the creator are preset before parsing. The orgtype
				// stays the same whether or not the form has a 机构类型 row.
				org1.setId(0L);
				org1.setOrgtype(10104L);
				org1.setCreator(queryuser.getUserid());

				// Cleared by any unrecognised yes/no answer, an unresolvable address or a tax
				// amount holding a percent or minus sign. Parsing continues after it is cleared,
				// so every such problem in the file is reported in one pass, but nothing from the
				// file is stored.
				boolean ifcanInsert = true;
				// 获取表格
				List<XWPFTable> tables = document.getTables();
				for (int j = 0; j < tables.size(); j++) {
					// The fourth table is the intellectual property list. Row 0 is its header, and
					// each later row with exactly six cells becomes one
					// CompanyIntellectualpropertyLk. The first row with any other cell count ends
					// the list for this document.
					if (j == 3) {
						List<XWPFTableRow> rows = tables.get(j).getRows();
						rowLoop:
						for (int r = 1; r < rows.size(); r++) {
							CompanyIntellectualpropertyLk intellectualpropertyLk = new CompanyIntellectualpropertyLk();
							List<XWPFTableCell> tableCells = rows.get(r).getTableCells();
							// 不是6列则说明没有填报
							if (tableCells.size() != 6) {
								break;
							}
							for (int i = 0; i < tableCells.size(); i++) {
								String cell = tableCells.get(i).getText();
								switch (i) {
								case 0:
									// The row is kept when its number differs from the literal
									// checked here and is either non-empty or paired with an empty
									// name. Traced: an empty number with an empty name keeps the
									// row; an empty number with a name rejects it; any other
									// non-empty number keeps it. A rejected row skips its
									// remaining cells and is never added.
									if (!"IP…".equals(cell) && (!"".equals(cell) || "".equals(tableCells.get(1).getText()))) {
									}else {
										returnMessage.append("##########################" + "文件："+"专利知识产权编号填写错误");
										// 编号有误的行不入库
										continue rowLoop;
									}
									// An empty cell leaves the field null instead of storing an
									// empty string. The other five columns follow the same rule.
									if(!"".equals(cell)) {
										intellectualpropertyLk.setIntelno(cell);
									}
									break;
								case 1:
									if(!"".equals(cell)) {
										intellectualpropertyLk.setIntellectualpropertyname(cell);
									}
									break;
								case 2:
									if(!"".equals(cell)) {
										// 取类型的config编号
										intellectualpropertyLk.setInteltype(POIWordUtil.processInteltype(cell));
									}
									break;
								case 3:
									if(!"".equals(cell)) {
										// The licence date is parsed by POIWordUtil.formatDate.
										// Anything it throws reaches the per-file catch, which
										// drops the whole document, not just this row.
										intellectualpropertyLk.setLicensedate(POIWordUtil.formatDate(cell));
									}
									break;
								case 4:
									if(!"".equals(cell)) {
										intellectualpropertyLk.setLicensenumber(cell);
									}
									break;
								case 5:
									if(!"".equals(cell)) {
										// 知识产权获得方式
										intellectualpropertyLk
												.setIntelacquisitionmode(POIWordUtil.processIntelgettype(cell));
									}
									break;

								}
							}
							if (null != intellectualpropertyLk) {
								companyIntellectualpropertyLkList.add(intellectualpropertyLk);
							}
						}
					} else {
						// All other tables are scanned cell by cell. Three cells of table 0 (row
						// 15 columns 1 and 3, row 16 column 3) are read by position before the
						// label switch, so their text is never matched as a label. Every other
						// cell is treated as a possible label whose value sits in a later cell of
						// the same row.
						List<XWPFTableRow> rows = tables.get(j).getRows();
						for (int r = 0; r < rows.size(); r++) {
							List<XWPFTableCell> tableCells = rows.get(r).getTableCells();
							for (int i = 0; i < tableCells.size(); i++) {
								if (j == 0 && r == 15 && i == 1) {
									// Row 15 column 1 feeds the chanxue_id setup, row 15 column 3
									// feeds chengguo_id, and row 16 column 3 feeds jishu_id. A
									// blank result adds no row, so an unfilled cell leaves that
									// setup without a value for the company.
									String thirdyeartotal = POIWordUtil.processfirst(tableCells.get(i).getText(), false);
									if (!"".equals(thirdyeartotal)) {
										CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();

										companyYearMultipleoptionsLk.setYid(chanxue_id);

										companyYearMultipleoptionsLk.setYvalue1(thirdyeartotal);

										companyYearMultipleoptionsLk.setCreator(queryuser.getUserid());

										companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk);
									}
								} else if (j == 0 && r == 15 && i == 3) {
									String thirdyeartotal = POIWordUtil.processfirst(tableCells.get(i).getText(), false);
									if (!"".equals(thirdyeartotal)) {
										CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();

										companyYearMultipleoptionsLk.setYid(chengguo_id);

										companyYearMultipleoptionsLk.setYvalue1(thirdyeartotal);

										companyYearMultipleoptionsLk.setCreator(queryuser.getUserid());

										companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk);
									}
								} else if (j == 0 && r == 16 && i == 3) {
									String thirdyeartotal = POIWordUtil.processfirst(tableCells.get(i).getText(), false);
									if (!"".equals(thirdyeartotal)) {
										CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();

										companyYearMultipleoptionsLk.setYid(jishu_id);

										companyYearMultipleoptionsLk.setYvalue1(thirdyeartotal);

										companyYearMultipleoptionsLk.setCreator(queryuser.getUserid());

										companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk);
									}
								} else {
									// A label's value is read at a fixed offset to its right: i +
									// 1 for single fields, and i + 2, i + 4, i + 6 where labels
									// and values alternate, as in the contact rows. A label near
									// the end of its row therefore throws
									// IndexOutOfBoundsException, which the per-file catch reports
									// as a program error for that file.
									switch (tableCells.get(i).getText()) {
									case "企业名称":
										// The name is matched exactly against organization_info. A
										// hit with an id abandons the file before anything is
										// stored, and the year-option and IP rows collected so far
										// are discarded with it.
										String name = POIWordUtil.processfirst(tableCells.get(i + 1).getText(), false);
										org1.setName(name);

										OrganizationInfo organizationInfo = new OrganizationInfo();
										organizationInfo.setName(name);
										OrganizationInfo neworg = organizationInfoMapper.selectOne(organizationInfo);

										if (null != neworg) {

											if (null != neworg.getId()) {
												returnMessage.append("##########################" + "文件："
														+ filelist.get(k) + "公司名称已在数据库中存在" + "\n");
												// 已存在的公司跳过整个文件
												continue fileLoop;
											}
										}
										break;

									// This row carries two values. The patent count at i + 1
									// becomes a zhuanli_id year-option row, and the yes/no answer
									// is read from the cell to the left of the label (i - 1), so
									// this label in column 0 would throw.
									case "专利数量（发明、实用、外观）":
										String zhuanlitotal = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												false);
										if (!"".equals(zhuanlitotal)) {
											CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();
											companyYearMultipleoptionsLk.setYid(zhuanli_id);
											companyYearMultipleoptionsLk.setYvalue1(zhuanlitotal);
											companyYearMultipleoptionsLk.setCreator(queryuser.getUserid());
											companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk);
										}

										// 是否申请专利
										String shifouzhuanli = tableCells.get(i - 1).getText().trim();
										Object shifouzhuanliBA = POIWordUtil.getBA(shifouzhuanli);
										// Every yes/no label uses the same three-way handling of
										// POIWordUtil.getBA: null reports the field and clears
										// ifcanInsert, "0" stores 0, Boolean true stores 1 and
										// false stores 0. This break leaves only the switch, so
										// scanning continues with the next cell.
										if (null == shifouzhuanliBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "是否申请专利填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer shifouzhuanlii;
										if ("0".equals(shifouzhuanliBA)) {
											shifouzhuanlii = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(shifouzhuanli)) {
											shifouzhuanli = "1";
											shifouzhuanlii = Integer.parseInt(shifouzhuanli);
										} else {
											shifouzhuanli = "0";
											shifouzhuanlii = Integer.parseInt(shifouzhuanli);
										}
										// setIshigh is also called by 技术合同登记 and 企业是否高企. Whichever
										// of these three labels comes last in table order decides
										// the stored value.
										org1.setIshigh(shifouzhuanlii);
										if (!"".equals(shifouzhuanli)) {
											CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();

											companyYearMultipleoptionsLk.setYid(shifouzhuanli_id);

											companyYearMultipleoptionsLk.setYvalue1(shifouzhuanli);

											companyYearMultipleoptionsLk.setCreator(queryuser.getUserid());

											companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk);
										}
										break;

									case "技术合同登记":
										// The answer is stored twice: as a jishuhetong_id
										// year-option row and through setIshigh on the
										// organization. The row holds "1" or "0" for a Boolean
										// answer, and the original trimmed text when getBA yields
										// "0".
										String jishuhetong = tableCells.get(i + 1).getText().trim();
										Object jishuhetongBA = POIWordUtil.getBA(jishuhetong);
										if (null == jishuhetongBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "技术合同登记填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer jishuhetongg;
										if ("0".equals(jishuhetongBA)) {
											jishuhetongg = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(jishuhetong)) {
											jishuhetong = "1";
											jishuhetongg = Integer.parseInt(jishuhetong);
										} else {
											jishuhetong = "0";
											jishuhetongg = Integer.parseInt(jishuhetong);
										}
										org1.setIshigh(jishuhetongg);
										if (!"".equals(jishuhetong)) {
											CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();

											companyYearMultipleoptionsLk.setYid(jishuhetong_id);

											companyYearMultipleoptionsLk.setYvalue1(jishuhetong);

											companyYearMultipleoptionsLk.setCreator(queryuser.getUserid());

											companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk);
										}
										break;
									case "企业简介":
										tableCells.get(i + 1).getText().trim();
										break;
									// The cell text is not read here. The organization keeps the
									// same fixed orgtype it was given when created.
									case "机构类型":
										Long orgtype = 10104L;
										org1.setOrgtype(orgtype);
										break;
									case "通信地址":
										String detailaddress = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												false);
										org1.setDetailaddress(detailaddress);
										org1.setMailaddress(detailaddress);
										// processnode turns the address into the node passed to
										// insertOrUpdate. Its "noaddress" result clears
										// ifcanInsert and leaves regionid unset. Without this
										// label the node keeps its initial value.
										lishuinode = POIWordUtil.processnode(detailaddress);
										if ("noaddress".equals(lishuinode)) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "通信地址填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										org1.setRegionid(POIWordUtil.processregion(detailaddress));
										break;

									case "联系人":
										String contact = POIWordUtil.processfirst(tableCells.get(i + 2).getText(),
												false);
										org1.setContact(contact);
										String contactnum = POIWordUtil.processfirst(tableCells.get(i + 4).getText(),
												false);
										org1.setContactnum(contactnum);
										// The row may end before the email column. This guard
										// stops after contact and phone are set instead of reading
										// past the last cell. The 财务联系人 and 技术负责人 rows use the
										// same guard.
										if (i + 6 >= tableCells.size()) {
											break;
										}

										String contactemail = POIWordUtil
												.processfirst(tableCells.get(i + 6).getText(), false);
										org1.setContactemail(contactemail);
										break;

									case "财务联系人":
										String financialContact = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), false);
										org1.setFinancialcontact(financialContact);
										String financialContactphone = POIWordUtil
												.processfirst(tableCells.get(i + 4).getText(), false);
										org1.setFinancialcontactphone(financialContactphone);
										if (i + 6 >= tableCells.size()) {
											break;
										}
										String financialContactemail = POIWordUtil
												.processfirst(tableCells.get(i + 6).getText(), false);
										org1.setFinancialContactemail(financialContactemail);
										break;
									case "技术负责人":
										String technologyContact = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), false);
										org1.setTechnologycontact(technologyContact);
										String TechnologyContactphone = POIWordUtil
												.processfirst(tableCells.get(i + 4).getText(), false);
										org1.setTechnologycontactphone(TechnologyContactphone);
										if (i + 6 >= tableCells.size()) {
											break;
										}
										String technologyContactemail = POIWordUtil
												.processfirst(tableCells.get(i + 6).getText(), false);
										org1.setTechnologyContactemail(technologyContactemail);
										break;
									case "组织机构代码/统一社会信用代码":
										String orgcode = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												false);
										org1.setOrgcode(orgcode);
										break;
									case "税务登记号/统一社会信用代码":
										String taxcode = POIWordUtil.processfirst(tableCells.get(i + 1).getText(), false);
										org1.setTaxcode(taxcode);
										break;
									case "所属行业":
										String categoryname = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), false);
										org1.setCategoryname(categoryname);
										break;
									case "职工总数":
										String peopleengagedNum = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										// Count fields are read with processfirst(..., true) and
										// parsed directly, so an unparsable result throws
										// NumberFormatException and the per-file catch drops the
										// whole file. The same count fills both peopleengagedNum
										// and workercount.
										Integer peopleengagedNumm = Integer.parseInt(peopleengagedNum);
										org1.setPeopleengagedNum(peopleengagedNumm);
										org1.setWorkercount(peopleengagedNumm);
										break;
									case "科技人员数":
										String developNum = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												true);
										Integer developNumm = Integer.parseInt(developNum);
										org1.setDevelopNum(developNumm);
										org1.setTechnicalpersonnelcount(developNumm);
										break;
									case "企业是否高企":
										String ishigh = tableCells.get(i + 1).getText().trim();
										Object ishighBA = POIWordUtil.getBA(ishigh);
										if (null == ishighBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "企业是否高企填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer ishighh;
										if ("0".equals(ishighBA)) {
											ishighh = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(ishigh)) {
											ishigh = "1";
											ishighh = Integer.parseInt(ishigh);
										} else {
											ishigh = "0";
											ishighh = Integer.parseInt(ishigh);
										}
										org1.setIshigh(ishighh);
										break;
									case "对应region表的id":
										break;
									case "注册时间":
										String registrationdatee = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), false);
										// A date is parsed only when processfirst returns
										// non-empty text, so an empty date cell leaves the field
										// null. 认定时间 below behaves the same way.
										if (!"".equals(registrationdatee)) {
											Date registrationdate = POIWordUtil.formatDate(registrationdatee);
											org1.setRegistrationdate(registrationdate);
										}
										break;
									case "注册类型":
										// The registration type is trimmed but not passed through
										// processfirst before processCompanytype maps it to a
										// code.
										String registrationtype = tableCells.get(i + 1).getText().trim();
										Long registrationtypee = POIWordUtil.processCompanytype(registrationtype);
										org1.setRegistrationtype(registrationtypee);
										break;
									case "注册资金":
										String registrationcapitall = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										// formatMoney yields an Integer, which is widened into the
										// Long the model stores.
										Integer registrationcapital = POIWordUtil.formatMoney(registrationcapitall);
										org1.setRegistrationcapital(new Long(registrationcapital));
										break;
									case "是否入高新区企业库":
										String hasinlibrary = tableCells.get(i + 1).getText().trim();
										Object hasinlibraryBA = POIWordUtil.getBA(hasinlibrary);
										if (null == hasinlibraryBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "是否入高新区企业库填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer hasinlibraryy;
										if ("0".equals(hasinlibraryBA)) {
											hasinlibraryy = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(hasinlibrary)) {
											hasinlibrary = "1";
											hasinlibraryy = Integer.parseInt(hasinlibrary);
										} else {
											hasinlibrary = "0";
											hasinlibraryy = Integer.parseInt(hasinlibrary);
										}
										org1.setHasinlibrary(hasinlibraryy);
										break;
									case "企业规模":
										String orgscale = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												false);
										org1.setOrgscale(orgscale);
										break;
									case "税额":
										String taxamountt = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												true);
										// A value containing a percent sign or a minus sign is
										// refused before formatMoneyFloat sees it, so a negative
										// amount is reported instead of stored.
										if (taxamountt.indexOf("%") != -1 || taxamountt.indexOf("-") != -1) {
											returnMessage
													.append("##########################" + "文件：" + filelist.get(k)
															+ "税额填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Float taxamount = POIWordUtil.formatMoneyFloat(taxamountt);
										org1.setTaxamount(taxamount);
										break;
									case "企业所得税主管税务机关":
										String competenttaxauthorities = tableCells.get(i + 1).getText().trim();
										Object competenttaxauthoritiesBA = POIWordUtil
												.getBA(competenttaxauthorities);
										if (null == competenttaxauthoritiesBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "企业所得税主管税务机关填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										// Same three-way handling as the other yes/no labels,
										// except that true and false become 10601 and 10602
										// instead of 1 and 0. A "0" answer still stores 0.
										// 企业所得税征收方式 below uses 10701 and 10702 the same way.
										Integer competenttaxauthoritiess;
										if ("0".equals(competenttaxauthoritiesBA)) {
											competenttaxauthoritiess = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(competenttaxauthorities)) {
											competenttaxauthorities = "10601";
											competenttaxauthoritiess = Integer.parseInt(competenttaxauthorities);
										} else {
											competenttaxauthorities = "10602";
											competenttaxauthoritiess = Integer.parseInt(competenttaxauthorities);
										}
										org1.setCompetenttaxauthorities(competenttaxauthoritiess);
										break;
									case "企业所得税征收方式":
										String expropriationmethod = tableCells.get(i + 1).getText().trim();
										Object expropriationmethodBA = POIWordUtil.getBA(expropriationmethod);
										if (null == expropriationmethodBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "企业所得税征收方式填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer expropriationmethodd;
										if ("0".equals(expropriationmethodBA)) {
											expropriationmethodd = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(expropriationmethod)) {
											expropriationmethod = "10701";
											expropriationmethodd = Integer.parseInt(expropriationmethod);
										} else {
											expropriationmethod = "10702";
											expropriationmethodd = Integer.parseInt(expropriationmethod);
										}
										org1.setExpropriationmethod(expropriationmethodd);
										break;

									case "邮政编码":
										String postalcode = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												false);
										org1.setPostalcode(postalcode);
										break;
									case "企业法定代表人":
										String legalrepresentativename = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), false);
										org1.setLegalrepresentativename(legalrepresentativename);
										String legalrepresentativetel = POIWordUtil
												.processfirst(tableCells.get(i + 4).getText(), false);
										org1.setLegalrepresentativetel(legalrepresentativetel);
										break;
									case "身份证号/护照号":
										// The ID number is stored as trimmed text without
										// processfirst.
										String cardno = tableCells.get(i + 1).getText().trim();
										org1.setCardno(cardno);
										break;
									case "服务中介":
										String servicemediatorname = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), false);
										org1.setServicemediatorname(servicemediatorname);
										String serviceintermediaryname = POIWordUtil
												.processfirst(tableCells.get(i + 4).getText(), false);
										org1.setServiceintermediaryname(serviceintermediaryname);
										String serviceintermediarytel = POIWordUtil
												.processfirst(tableCells.get(i + 6).getText(), false);
										org1.setServiceintermediarytel(serviceintermediarytel);
										break;
									case "是否规上企业":
										String hasregulationorg = tableCells.get(i + 1).getText().trim();
										Object hasregulationorgBA = POIWordUtil.getBA(hasregulationorg);
										if (null == hasregulationorgBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "是否规上企业填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer hasregulationorgg;
										if ("0".equals(hasregulationorgBA)) {
											hasregulationorgg = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(hasregulationorg)) {
											hasregulationorg = "1";
											hasregulationorgg = Integer.parseInt(hasregulationorg);
										} else {
											hasregulationorg = "0";
											hasregulationorgg = Integer.parseInt(hasregulationorg);
										}
										org1.setHasregulationorg(hasregulationorgg);
										break;
									case "行业领域":
										break;
									case "认定时间":
										String date = POIWordUtil.processfirst(tableCells.get(i + 1).getText(), false);
										if (!"".equals(date)) {
											Date highidentificationdate = POIWordUtil.formatDate(date);
											org1.setHighidentificationdate(highidentificationdate);
										}
										break;
									case "是否有产学研合作":
										// The free-text partner at i + 3 is stored before the
										// yes/no check, so it stays on the model even when the
										// answer at i + 1 is unrecognised. 是否有成果转化 below uses the
										// same layout.
										String cooperation = POIWordUtil.processfirst(tableCells.get(i + 3).getText(),
												false);
										org1.setCooperation(cooperation);
										String hascooperation = tableCells.get(i + 1).getText().trim();
										Object hascooperationBA = POIWordUtil.getBA(hascooperation);
										if (null == hascooperationBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "是否有产学研合作填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer hascooperationn;
										if ("0".equals(hascooperationBA)) {
											hascooperationn = Integer.parseInt("0");
										} else if ((Boolean) hascooperationBA) {
											hascooperation = "1";
											hascooperationn = Integer.parseInt(hascooperation);
										} else {
											hascooperation = "0";
											hascooperationn = Integer.parseInt(hascooperation);
										}
										org1.setHascooperation(hascooperationn);
										break;
									case "三站三中心级别及名称":
										String threestationsname = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), false);
										org1.setThreestationsname(threestationsname);
										break;
									case "其他荣誉及资质":
										String otherhonor = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												false);
										org1.setOtherhonor(otherhonor);
										break;
									case "技术领域":
										String techcategorycode = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), false);
										org1.setTechcategorycode(techcategorycode);
										break;
									// The Ⅰ类 and Ⅱ类 counts go through POIWordUtil.formatCount
									// instead of Integer.parseInt.
									case "Ⅰ类":
										String intellectualpropertyone = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setIntellectualpropertyone(POIWordUtil.formatCount(intellectualpropertyone));
										break;
									case "Ⅱ类":
										String intellectualpropertytwo = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setIntellectualpropertytwo(POIWordUtil.formatCount(intellectualpropertytwo));
										break;

									case "第一年":
										String firstyeartotal = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), false);
										String firstyearsales = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), false);
										String firstyearprofit = POIWordUtil
												.processfirst(tableCells.get(i + 3).getText(), false);
										// A year row adds a year-option row only when at least one
										// of total, sales and profit (cells i + 1 to i + 3) is
										// non-empty. 第一年 maps to the Y-3 setup; 第二年 and 第三年 below
										// map to Y-2 and Y-1.
										if ("".equals(firstyeartotal) && "".equals(firstyearsales)
												&& "".equals(firstyearprofit)) {
											break;
										}
										CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk = new CompanyYearMultipleoptionsLk();

										companyYearMultipleoptionsLk.setYid(jingying_firstyearid);

										companyYearMultipleoptionsLk.setYvalue1(firstyeartotal);

										companyYearMultipleoptionsLk.setYvalue2(firstyearsales);

										companyYearMultipleoptionsLk.setYvalue3(firstyearprofit);

										companyYearMultipleoptionsLk.setCreator(queryuser.getUserid());

										companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk);
										break;
									case "第二年":
										String secondyeartotal = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), false);
										String secondyearsales = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), false);
										String secondyearprofit = POIWordUtil
												.processfirst(tableCells.get(i + 3).getText(), false);

										if ("".equals(secondyeartotal) && "".equals(secondyearsales)
												&& "".equals(secondyearprofit)) {
											break;
										}
										CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk2 = new CompanyYearMultipleoptionsLk();

										companyYearMultipleoptionsLk2.setYid(jingying_secondyearid);

										companyYearMultipleoptionsLk2.setYvalue1(secondyeartotal);

										companyYearMultipleoptionsLk2.setYvalue2(secondyearsales);

										companyYearMultipleoptionsLk2.setYvalue3(secondyearprofit);

										companyYearMultipleoptionsLk2.setCreator(queryuser.getUserid());

										companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk2);
										break;
									case "第三年":
										String thirdyeartotal = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), false);
										String thirdyearsales = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), false);
										String thirdyearprofit = POIWordUtil
												.processfirst(tableCells.get(i + 3).getText(), false);
										if ("".equals(thirdyeartotal) && "".equals(thirdyearsales)
												&& "".equals(thirdyearprofit)) {
											break;
										}
										CompanyYearMultipleoptionsLk companyYearMultipleoptionsLk3 = new CompanyYearMultipleoptionsLk();

										companyYearMultipleoptionsLk3.setYid(jingying_thirdyearid);

										companyYearMultipleoptionsLk3.setYvalue1(thirdyeartotal);

										companyYearMultipleoptionsLk3.setYvalue2(thirdyearsales);

										companyYearMultipleoptionsLk3.setYvalue3(thirdyearprofit);

										companyYearMultipleoptionsLk3.setCreator(queryuser.getUserid());

										companyYearMultipleoptionsLkList.add(companyYearMultipleoptionsLk3);
										break;

									case "近三年研究开发费用总额（万元）":
										String developmentcost = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										// Float.parseFloat is applied directly, so an empty or
										// non-numeric result throws and fails the whole file. The
										// next two cost labels work the same way.
										org1.setDevelopmentcost(Float.parseFloat(developmentcost));
										break;
									case "在中国境内研发费用总额（万元）":
										String developmentinchinacost = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setDevelopmentinchinacost(Float.parseFloat(developmentinchinacost));
										break;
									case "基础研究投入费用总额（万元）":
										String developmentforbasecost = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setDevelopmentforbasecost(Float.parseFloat(developmentforbasecost));
										break;
									case "近一年企业总收入（万元）":
										String lastyeartotalincome = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setLastyeartotalincome(POIWordUtil.formatMoneyFloat(lastyeartotalincome));
										break;
									case "申请认定前一年内是否发生过重大安全、重大质量事故或严重环境违法行为":
										String hasillegalactivities = tableCells.get(i + 1).getText().trim();
										Object hasillegalactivitiesBA = POIWordUtil.getBA(hasillegalactivities);
										if (null == hasillegalactivitiesBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "申请认定前一年内是否发生过重大安全、重大质量事故或严重环境违法行为填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer hasillegalactivitiess;
										if ("0".equals(hasillegalactivitiesBA)) {
											hasillegalactivitiess = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(hasillegalactivities)) {
											hasillegalactivities = "1";
											hasillegalactivitiess = Integer.parseInt(hasillegalactivities);
										} else {
											hasillegalactivities = "0";
											hasillegalactivitiess = Integer.parseInt(hasillegalactivities);
										}
										org1.setHasillegalactivities(hasillegalactivitiess);
										break;

									case "发明专利":
										String patentcount = POIWordUtil.processfirst(tableCells.get(i + 1).getText(),
												true);
										org1.setPatentcount(Integer.parseInt(patentcount));
										break;
									case "其中：国防专利":
										String patentfornationalcount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentfornationalcount(Integer.parseInt(patentfornationalcount));
										break;
									case "植物新品种":
										String patentfornewplantcount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentfornewplantcount(Integer.parseInt(patentfornewplantcount));
										break;
									case "国家级农作物品种":
										String patentforcropcount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentforcropcount(Integer.parseInt(patentforcropcount));
										break;
									case "国家新药":
										String patentfornewdrugcount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentfornewdrugcount(Integer.parseInt(patentfornewdrugcount));
										break;
									case "国家一级中药保护品种":
										String patentfortraditionalmedicinecount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentfortraditionalmedicinecount(
												Integer.parseInt(patentfortraditionalmedicinecount));
										break;
									case "集成电路布图设计专有权":
										String patentforintegratedcircuitcount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentforintegratedcircuitcount(
												Integer.parseInt(patentforintegratedcircuitcount));
										break;
									case "实用新型":
										String patentforutilitycount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentforutilitycount(Integer.parseInt(patentforutilitycount));
										break;
									case "外观设计":
										String patentfordesigncount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentfordesigncount(Integer.parseInt(patentfordesigncount));
										break;
									case "软件著作权":
										String patentforsoftwarecount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										org1.setPatentforsoftwarecount(Integer.parseInt(patentforsoftwarecount));
										break;
									// Each staff row carries two counts: all workers at i + 1 and
									// technical personnel at i + 2. The label must match exactly,
									// including the inner spaces of 总   数（人）.
									case "总   数（人）":
										String orgworkerstotalcount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										staffInfo.setOrgworkerstotalcount(Integer.parseInt(orgworkerstotalcount));
										String orgtechnicalpersonneltotalcount = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), true);
										staffInfo.setOrgtechnicalpersonneltotalcount(
												Integer.parseInt(orgtechnicalpersonneltotalcount));
										break;

									case "其中：在职人员":
										String orgworkersoncount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										staffInfo.setOrgworkersoncount(Integer.parseInt(orgworkersoncount));
										String orgtechnicalpersonneloncount = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), true);
										staffInfo.setOrgtechnicalpersonneloncount(
												Integer.parseInt(orgtechnicalpersonneloncount));
										break;
									case "兼职人员":
										String orgworkersparttimecount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										staffInfo.setOrgworkersparttimecount(Integer.parseInt(orgworkersparttimecount));
										String orgtechnicalpersonnelparttimecount = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), true);
										staffInfo.setOrgtechnicalpersonnelparttimecount(
												Integer.parseInt(orgtechnicalpersonnelparttimecount));
										break;
									case "临时聘用人员":
										String orgworkerstemporarycount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										staffInfo.setOrgworkerstemporarycount(
												Integer.parseInt(orgworkerstemporarycount));
										String orgtechnicalpersonneltemporarycount = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), true);
										staffInfo.setOrgtechnicalpersonneltemporarycount(
												Integer.parseInt(orgtechnicalpersonneltemporarycount));
										break;

									case "外籍人员":
										String orgworkersforeigncount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										staffInfo.setOrgworkersforeigncount(Integer.parseInt(orgworkersforeigncount));
										String orgtechnicalpersonnelforeigncount = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), true);
										staffInfo.setOrgtechnicalpersonnelforeigncount(
												Integer.parseInt(orgtechnicalpersonnelforeigncount));
										break;

									case "留学归国人员":
										String orgworkersreturncount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										staffInfo.setOrgworkersreturncount(Integer.parseInt(orgworkersreturncount));
										String orgtechnicalpersonnelreturncount = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), true);
										staffInfo.setOrgtechnicalpersonnelreturncount(
												Integer.parseInt(orgtechnicalpersonnelreturncount));
										break;
									case "千人计划人员":
										String orgworkersthousandtalentscount = POIWordUtil
												.processfirst(tableCells.get(i + 1).getText(), true);
										staffInfo.setOrgworkersthousandtalentscount(
												Integer.parseInt(orgworkersthousandtalentscount));
										String orgtechnicalpersonnelthousandtalentscount = POIWordUtil
												.processfirst(tableCells.get(i + 2).getText(), true);
										staffInfo.setOrgtechnicalpersonnelthousandtalentscount(
												Integer.parseInt(orgtechnicalpersonnelthousandtalentscount));
										break;
									case "人  数":
										// peoplecount is incremented before the comparison. The
										// first 人  数 row fills the education counts (doctor to
										// junior college), the second the title counts (senior to
										// middle-and-senior), the third the age bands, and any
										// later one is ignored.
										if (++peoplecount == 1) {
											String orgallpersonneldoctorcount = POIWordUtil
													.processfirst(tableCells.get(i + 1).getText(), true);
											staffInfo.setOrgallpersonneldoctorcount(
													Integer.parseInt(orgallpersonneldoctorcount));
											String orgallpersonnelmastercount = POIWordUtil
													.processfirst(tableCells.get(i + 2).getText(), true);
											staffInfo.setOrgallpersonnelmastercount(
													Integer.parseInt(orgallpersonnelmastercount));
											String orgallpersonnelundergraduatecount = POIWordUtil
													.processfirst(tableCells.get(i + 3).getText(), true);
											staffInfo.setOrgallpersonnelundergraduatecount(
													Integer.parseInt(orgallpersonnelundergraduatecount));
											String orgallpersonneljuniorcollegecount = POIWordUtil
													.processfirst(tableCells.get(i + 4).getText(), true);
											staffInfo.setOrgallpersonneljuniorcollegecount(
													Integer.parseInt(orgallpersonneljuniorcollegecount));
										} else if (peoplecount == 2) {
											String orgallpersonnelseniorcount = POIWordUtil
													.processfirst(tableCells.get(i + 1).getText(), true);
											staffInfo.setOrgallpersonnelseniorcount(
													Integer.parseInt(orgallpersonnelseniorcount));
											String orgallpersonnelintermediatecount = POIWordUtil
													.processfirst(tableCells.get(i + 2).getText(), true);
											staffInfo.setOrgallpersonnelintermediatecount(
													Integer.parseInt(orgallpersonnelintermediatecount));
											String orgallpersonnelprimarycount = POIWordUtil
													.processfirst(tableCells.get(i + 3).getText(), true);
											staffInfo.setOrgallpersonnelprimarycount(
													Integer.parseInt(orgallpersonnelprimarycount));
											String orgallpersonnelmiddleandseniorcount = POIWordUtil
													.processfirst(tableCells.get(i + 4).getText(), true);
											staffInfo.setOrgallpersonnelmiddleandseniorcount(
													Integer.parseInt(orgallpersonnelmiddleandseniorcount));
										} else if (peoplecount == 3) {
											String orgallpersonnellowerthirtycount = POIWordUtil
													.processfirst(tableCells.get(i + 1).getText(), true);
											staffInfo.setOrgallpersonnellowerthirtycount(
													Integer.parseInt(orgallpersonnellowerthirtycount));
											String orgallpersonnellowerfortycount = POIWordUtil
													.processfirst(tableCells.get(i + 2).getText(), true);
											staffInfo.setOrgallpersonnellowerfortycount(
													Integer.parseInt(orgallpersonnellowerfortycount));
											String orgallpersonnellowerfiftycount = POIWordUtil
													.processfirst(tableCells.get(i + 3).getText(), true);
											staffInfo.setOrgallpersonnellowerfiftycount(
													Integer.parseInt(orgallpersonnellowerfiftycount));
											String orgallpersonnelupperfiftycount = POIWordUtil
													.processfirst(tableCells.get(i + 4).getText(), true);
											staffInfo.setOrgallpersonnelupperfiftycount(
													Integer.parseInt(orgallpersonnelupperfiftycount));
										}
										break;
									case "是否有三站三中心":
										String hasthreestations = tableCells.get(i + 1).getText().trim();
										Object hasthreestationsBA = POIWordUtil.getBA(hasthreestations);
										if (null == hasthreestationsBA) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "是否有三站三中心填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer hasthreestationss;
										if ("0".equals(hasthreestationsBA)) {
											hasthreestationss = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(hasthreestations)) {
											hasthreestations = "1";
											hasthreestationss = Integer.parseInt(hasthreestations);
										} else {
											hasthreestations = "0";
											hasthreestationss = Integer.parseInt(hasthreestations);
										}
										org1.setHasthreestations(hasthreestationss);
										break;

									case "是否有成果转化":
										String cooperation1 = POIWordUtil.processfirst(tableCells.get(i + 3).getText(),
												false);
										org1.setCooperation1(cooperation1);
										String hastransformation = tableCells.get(i + 1).getText().trim();
										Object hastransformationBA = POIWordUtil.getBA(hastransformation);
										if (null == POIWordUtil.getBA(hastransformation)) {
											returnMessage.append("##########################" + "文件："
													+ filelist.get(k) + "是否有成果转化填写有误，不能识别!" + "\n");
											ifcanInsert = false;
											break;
										}
										Integer hastransformationn;
										if ("0".equals(hastransformationBA)) {
											hastransformationn = Integer.parseInt("0");
										} else if ((Boolean) POIWordUtil.getBA(hastransformation)) {
											hastransformation = "1";
											hastransformationn = Integer.parseInt(hastransformation);
										} else {
											hastransformation = "0";
											hastransformationn = Integer.parseInt(hastransformation);
										}
										org1.setHastransformation(hastransformationn);
										break;
									}
								}
							}
						}
					}
				}

				// Printed for every document that finishes parsing, whether or not it will be
				// stored.
				System.out.println(filelist.get(k) + "解析完成");
				ConnectioninfoModel connectioninfoModel1 = null;

				// A file with ifcanInsert cleared writes nothing; its problems are already in
				// returnMessage.
				if (ifcanInsert) {
					ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
					connectioninfoModel.setOrganizationInfo(org1);

					UserModel userModel = new UserModel();
					userModel.setUserid(queryuser.getUserid());
					connectioninfoModel.setUserModel(userModel);
					// Template type 13, the node taken from the address and the fixed id are
					// passed to insertOrUpdate. It returns the connection record, whose id and
					// organization id key all the dependent inserts below.
					connectioninfoModel.setTemplettype(13);
					// 最后调用方法入库
					connectioninfoModel1 = interviewDataEntryService.insertOrUpdate(connectioninfoModel, lishuinode,
							1000003L, "");
					// Dependent rows are inserted only when insertOrUpdate returned a record with
					// an id. Otherwise the file gets no success message and no further rows.
					if (null != connectioninfoModel1) {

						if (null != connectioninfoModel1.getId()) {

							returnMessage.append(filelist.get(k) + "成功入库");

							if (null != staffInfo) {
								// The staff row holds the counts collected while parsing; counts
								// the document never supplied stay null. It is linked to the new
								// organization id and connection id.
								staffInfo.setCreator(queryuser.getUserid());
								staffInfo.setLinktype(stafflinktype);
								staffInfo.setCompanyid(connectioninfoModel1.getOrganizationInfo().getId());
								staffInfo.setUpdator(queryuser.getUserid());
								staffInfo.setConnid(connectioninfoModel1.getId());
								staffInfo.setOrgname(org1.getName());
								companyStaffInfoMapper.insert(staffInfo);
							}

							if (companyIntellectualpropertyLkList.size() > 0) {
								// Each IP row collected from the fourth table is tied to the
								// organization and connection and then inserted one by one.
								for (CompanyIntellectualpropertyLk com : companyIntellectualpropertyLkList) {
									com.setCompanyid(connectioninfoModel1.getOrganizationInfo().getId());
									com.setConnid(connectioninfoModel1.getId());
									com.setCreator(queryuser.getUserid());
									com.setLinktype(orglinktype);// 来源组织机构
									com.setIssave(2);// 录入
									companyIntellectualpropertyLkMapper.insert(com);
								}
							}

							if (companyYearMultipleoptionsLkList.size() > 0) {
								// Year-option rows already carry their yid and creator from
								// parsing; only the company, connection, link type and issave are
								// added here.
								for (CompanyYearMultipleoptionsLk com : companyYearMultipleoptionsLkList) {
									com.setCompanyid(connectioninfoModel1.getOrganizationInfo().getId());
									com.setConnid(connectioninfoModel1.getId());
									com.setLinktype(orglinktype);// 来源组织机构
									com.setIssave(2);// 录入
									companyYearMultipleoptionsLkMapper.insert(com);
								}
							}

						}
					}

				}

			} catch (Exception e) {
				// Any exception while parsing or storing ends only this file. Its message is
				// appended with the file name, and the loop moves on to the next stream. Rows
				// inserted before the exception are not removed here.
				returnMessage.append("!!!!!!!!!!!!!!!!!!!!!!!!!!" + filelist.get(k) + "程序报错" + e.getMessage());
				e.printStackTrace();
			}
		}

		return returnMessage.toString();
	}

	/**
	 * Returns the id of the setup with this name and type, creating it if absent. A new setup goes
	 * after the others of the same type: the list is sorted by sort descending, so existing sorts
	 * 1, 2 and 5 give 6, and no rows give 1. After the insert the id is read back by name and
	 * type, and 0 is returned if that lookup finds nothing.
	 */
	private Long getYearMultipleoptionsSetupId(String setupname, Integer setuptype, Long userid) {
		Long id = 0l;

		YearMultipleoptionsSetup yearMultipleoptionsSetup = new YearMultipleoptionsSetup();
		yearMultipleoptionsSetup.setSetupname(setupname);
		yearMultipleoptionsSetup.setSetuptype(setuptype);

		YearMultipleoptionsSetup newyearMultipleoptionsSetup = yearMultipleoptionsSetupMapper
				.selectOne(yearMultipleoptionsSetup);

		// A match is returned whoever created it; userid is used only when a new row is written.
		if (null != newyearMultipleoptionsSetup) {
			return newyearMultipleoptionsSetup.getId();
		}

		// 不存在则新增 并重新获取编号
		yearMultipleoptionsSetup = new YearMultipleoptionsSetup();
		yearMultipleoptionsSetup.setSetuptype(setuptype);
		// Only setups of the same type decide the next sort value.
		List<YearMultipleoptionsSetup> yearMultipleoptionsSetupList = yearMultipleoptionsSetupMapper.selectList(
				new EntityWrapper().eq("setuptype", setuptype).orderBy("sort", false));

		yearMultipleoptionsSetup = new YearMultipleoptionsSetup();
		if (yearMultipleoptionsSetupList.size() > 0) {
			yearMultipleoptionsSetup.setSort(
					yearMultipleoptionsSetupList.get(0).getSort().intValue() + 1);
		} else {
			yearMultipleoptionsSetup.setSort(1);
		}
		yearMultipleoptionsSetup.setSetupname(setupname);
		yearMultipleoptionsSetup.setSetuptype(setuptype);
		// New setups get setupstyle 2, and the caller's id narrowed to int as creator.
		yearMultipleoptionsSetup.setSetupstyle(2);
		yearMultipleoptionsSetup.setCreator(userid.intValue());
		yearMultipleoptionsSetupMapper.insert(yearMultipleoptionsSetup);
		YearMultipleoptionsSetup querySetup = new YearMultipleoptionsSetup();
		querySetup.setSetupname(setupname);
		querySetup.setSetuptype(setuptype);
		// The id comes from a fresh query by name and type, not from the object just inserted.
		newyearMultipleoptionsSetup = yearMultipleoptionsSetupMapper.selectOne(querySetup);
		if (null != newyearMultipleoptionsSetup) {
			id = newyearMultipleoptionsSetup.getId();
		}
		return id;
	}

	/**
	 * These static maps are shared by all calls and instances. doinitmap fills columnmap with each
	 * column name as both key and value, and tablemap with a count of entries per table name.
	 * detailrelationmap uses int arrays as keys, which compare by identity, so a lookup only finds
	 * the same array instance.
	 */
	static Map<String, Integer> tablemap = new HashMap<String, Integer>();
	static Map<String, String> columnmap = new HashMap<String, String>();
	static Map<int[], String> detailrelationmap = new HashMap<int[], String>();

	public String StudyExcelMoule(String file, InputStream inputstream, StringBuilder returnMessage) {

		return "";

	}

	/**
	 * 解析excel统计报表并入库
	 * 
	 * @return
	 */
	public String ProcessExcelFiles(List<String> filelist, List<InputStream> inputstreamlist,
			StringBuilder returnMessage) {
		// Each stream is read as an xlsx workbook, and each sheet is handled as one report. The
		// period comes from row 1 columns 1 to 3 and the organization name from row 2 column 0.
		// Indicator values are in rows 6 to 44, and the filler's name, phone and fill date are in
		// row 45.
		Workbook workbook = null;
		for (int k = 0; k < inputstreamlist.size(); k++) {
			workbook = null;
			new ArrayList<OrgStatsData>();

			try {
				workbook = new XSSFWorkbook(inputstreamlist.get(k));
				if (workbook == null) {
					returnMessage.append(filelist.get(k) + "未读取到内容");
				} else {

					// Records are attributed to the user with this fixed mobile number; the lookup
					// is repeated for every workbook.
					SysUsers queryuser = new SysUsers();
					queryuser.setMobile("10000000001");
					queryuser = sysUsersMapper.selectOne(queryuser);

					// Each sheet keeps its own header values and data list. Messages name only the
					// file, so one workbook can add several messages.
					for (int numSheet = 0; numSheet < workbook.getNumberOfSheets(); numSheet++) {
						Sheet xssfSheet = workbook.getSheetAt(numSheet);
						if (xssfSheet == null) {
							continue;
						}
						String datatimeyear = "";
						String datatimemonth = "";
						String orgname = "";
						String datausername = "";
						String datauserphone = "";
						String datacreatetime = "";

						List<OrgStatsData> orgStatsDataList2 = new ArrayList<OrgStatsData>();

						// POI's row and cell iterators skip rows and cells that do not physically
						// exist. Positions therefore come from getRowNum and getColumnIndex, not
						// from counters.
						for (Row row : xssfSheet) {
							int rownum = row.getRowNum();
							OrgStatsData org1 = new OrgStatsData();
							for (Cell cell : row) {
								int columnnum = cell.getColumnIndex();
								String cellvalue = POIWordUtil.getCellStringvalue(cell).trim();

								// The switch key is the row number followed by the column number
								// as text: row 6 column 2 gives "62", row 44 column 3 gives "443",
								// and row 45 column 0 gives "450". Each row builds a fresh
								// OrgStatsData that collects its value from column 2 and its
								// reference from column 3.
								switch (rownum + "" + columnnum) {
								case "11":
								case "12":
								case "13":
									// The first non-blank cell among columns 1 to 3 of row 1
									// supplies both year and month. Later cells only fill
									// whichever part is still empty.
									if (!StringUtils.isBlank(cellvalue)) {
										if ("".equals(datatimeyear)) {
											datatimeyear = POIWordUtil.getYearMonth(cellvalue, "year");
										}
										if ("".equals(datatimemonth)) {
											datatimemonth = POIWordUtil.getYearMonth(cellvalue, "month");
										}
									}
									break;
								case "20":
									// The name follows a full-width colon if one is present,
									// otherwise an ASCII colon. With neither, indexOf returns -1,
									// so the whole trimmed cell is used.
									if (-1 != cellvalue.indexOf("：")) {
										orgname = cellvalue.substring(cellvalue.indexOf("：") + 1).trim();
									} else {
										orgname = cellvalue.substring(cellvalue.indexOf(":") + 1).trim();
									}

									break;
								case "62":
								case "72":
								case "82":
								case "92":
								case "102":
								case "112":
								case "122":
								case "132":
								case "142":
								case "152":
								case "162":
								case "172":
								case "182":
								case "192":
								case "202":
								case "212":
								case "222":
								case "232":
								case "242":
								case "252":
								case "262":
								case "272":
								case "282":
								case "292":
								case "302":
								case "312":
								case "322":
								case "332":
								case "342":
								case "352":
								case "362":
								case "372":
								case "382":
								case "392":
								case "402":
								case "412":
								case "422":
								case "432":
								case "442":
									// Blanks, dashes and slashes mark an empty indicator and leave
									// datavalue null. The statistics code is looked up from the
									// same position key, for example "62", even when the value is
									// empty.
									if (!"".equals(cellvalue) && !cellvalue.isEmpty() && !"—".equals(cellvalue)
											&& !"-".equals(cellvalue) && !"∕".equals(cellvalue) && !"/".equals(cellvalue)) {
										org1.setDatavalue((double) POIWordUtil.formatMoneyFloat(cellvalue));
									}
									org1.setDataparmcode(POIWordUtil.getstatsCode(rownum + "" + columnnum));
									break;
								case "63":
								case "73":
								case "83":
								case "93":
								case "103":
								case "113":
								case "123":
								case "133":
								case "143":
								case "153":
								case "163":
								case "173":
								case "183":
								case "193":
								case "203":
								case "213":
								case "223":
								case "233":
								case "243":
								case "253":
								case "263":
								case "273":
								case "283":
								case "293":
								case "303":
								case "313":
								case "323":
								case "333":
								case "343":
								case "353":
								case "363":
								case "373":
								case "383":
								case "393":
								case "403":
								case "413":
								case "423":
								case "433":
								case "443":
									if (!"".equals(cellvalue) && !cellvalue.isEmpty() && !"—".equals(cellvalue)
											&& !"-".equals(cellvalue) && !"∕".equals(cellvalue) && !"/".equals(cellvalue)) {
										// The column 3 value is kept as a Float and later combined
										// with datavalue to compute the rate.
										org1.setRefervalue(POIWordUtil.formatMoneyFloat(cellvalue));
									}
									break;

								case "450":
									// Name and date are taken after a full-width colon, or the
									// whole cell is used when there is none. The phone cell is
									// stored as is.
									datausername = cellvalue.substring(cellvalue.indexOf("：") + 1).trim();
									break;
								case "452":
									datauserphone = cellvalue.trim();
									break;
								case "453":
									datacreatetime = cellvalue.substring(cellvalue.indexOf("：") + 1).trim();
									break;
								}
							}

							// 过滤出没有数值和指标类型值得情况，不新增
							if (null == org1.getDatavalue() && null == org1.getRefervalue()) {
								continue;
							}
							// Header, title and footer rows set neither value and were dropped
							// just above, so only indicator rows reach the list.
							orgStatsDataList2.add(org1);
						}

						Date datacreatetimee = null;
						datacreatetime = POIWordUtil.processfirst(datacreatetime, false);
						// The month is rewritten before the duplicate check and the inserts, so
						// both use the stored form. If getYearMonth gave "6", the period becomes
						// "1-6月"; a blank month stays empty.
						datatimemonth = StringUtils.isBlank(datatimemonth) ? "" : "1-" + datatimemonth + "月";
						if (!"".equals(datacreatetime)) {
							datacreatetimee = POIWordUtil.formatDate(datacreatetime);
						}
						// Without a year the sheet is reported and nothing is inserted for it.
						if (StringUtils.isBlank(datatimeyear)) {
							returnMessage.append("文件：" + filelist.get(k) + "填报日期不明。##########################");
						} else {
							String nodeid = "";
							OrganizationInfo o = new OrganizationInfo();
							o.setName(orgname);
							// The organization must already exist under the exact name from row 2;
							// this path never creates one.
							o = organizationInfoMapper.selectOne(o);

							if (null == o) {
								returnMessage.append(
										"文件:" + filelist.get(k) + "平台中不存在当前单位的基本信息。##########################");
							} else if (null != o.getId()) {
								Long orgid = o.getId();
								// The node comes from the stored organization's address, not from
								// the sheet. Long.valueOf later requires it to be numeric, and a
								// failure goes to the per-file catch.
								nodeid = POIWordUtil.processnode(o.getDetailaddress());
								if ("noaddress".equals(nodeid)) {
									returnMessage.append("文件:" + filelist.get(k)
											+ "不能识别单位名称的节点。##########################");
								} else {
									// Only records with datastate 0 count as existing. A report
									// for the same organization, year and month is refused while
									// such a record exists.
									if (orgStatsDataMapper.selectList(new EntityWrapper().eq("orgid", orgid)
											.eq("datatimemonth", datatimemonth).eq("datatimeyear", datatimeyear)
											.eq("datastate", 0)).size() > 0) {
										returnMessage.append(
												"文件:" + filelist.get(k) + "当前报表时间已存在。##########################");
									} else {
										ConnectioninfoModel connectioninfoModel1 = null;
										// A connection record is created only when the sheet
										// produced data rows. With none, the loop below inserts
										// nothing, but the sheet is still reported as processed.
										if (orgStatsDataList2.size() > 0) {

											ConnectioninfoModel connectioninfoModel = new ConnectioninfoModel();
											connectioninfoModel.setOrganizationInfo(o);

											UserModel userModel = new UserModel();
											userModel.setUserid(queryuser.getUserid());
											connectioninfoModel.setUserModel(userModel);
											connectioninfoModel.setTemplettype(10);
											// 最后调用方法入库
											connectioninfoModel1 = interviewDataEntryService.insertOrUpdate(connectioninfoModel,
													"320117001", 1000028L, "");

										}

										// The link type is looked up once per sheet from the
										// organization_info type entry and set on every stored
										// row.
										int stafflinktype = commonService
												.getTypeEntryByTypeNameAndTcname("tablecode", "organization_info")
												.getItemvalue();

										// 循环设置固定值后 插入数据库
										for (OrgStatsData s : orgStatsDataList2) {
											s.setOrgid(orgid);
											s.setNodeid(Long.valueOf(nodeid));
											s.setCreator(queryuser.getUserid());
											s.setUpdater(queryuser.getUserid());
											s.setDatacreatetime(datacreatetimee);
											// Rows are stored with datastate 0, which makes the
											// duplicate check above refuse a later upload for the
											// same organization, year and month.
											s.setDatastate(0);
											s.setDatatimemonth(datatimemonth);
											s.setDatatimeyear(datatimeyear);
											s.setDatatype(0);
											s.setDatausername(datausername);
											s.setDatauserphone(datauserphone);
											// POIWordUtil.getChangeRate receives the value and the
											// reference value; a missing reference is passed as
											// null.
											s.setRate(
													POIWordUtil.getChangeRate(s.getDatavalue(), s.getRefervalue() == null ? null : s.getRefervalue().doubleValue()));
											// connid is set only when insertOrUpdate was called
											// and returned a record.
											if (null != connectioninfoModel1) {
												s.setConnid(connectioninfoModel1.getId());
											}
											s.setLinktype(stafflinktype);
											orgStatsDataMapper.insert(s);
										}
										returnMessage.append(
												"文件:" + filelist.get(k) + "处理成功。@@@@@");
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// A failure in any sheet skips the rest of this workbook. Rows already inserted
				// for earlier sheets are not undone here.
				e.printStackTrace();
				returnMessage
						.append("文件:" + filelist.get(k)
								+ "程序处理内部出错##########################");
				continue;
			}
		}
		return returnMessage.toString();
	}

	/**
	 * Reads the first brace-delimited group of a cell, such as "{t.a,t.b,u.c}", and splits it on
	 * commas into table.column entries. Each column is put into columnmap just before the test, so
	 * the test only asks whether the table is new: the trace gives t = 2 and u = 1. The counts add
	 * to whatever earlier calls left, and an entry without a dot throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void doinitmap(String cellStringValue) {

		// The lookbehind and lookahead leave the braces out of the match, and the lazy .+? stops
		// at the first closing brace, so "{a.b}{c.d}" yields only "a.b".
		String regex = "(?<=\\{)(.+?)(?=\\})";
		if (StringUtils.isBlank(cellStringValue)) {
			return;
		}
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(cellStringValue.trim());

		if (matcher.find()) {
			String[] cellValueArray = matcher.group().split(",");// 用逗号去分割文本内容
			String tablename = "";
			String columnname = "";
			for (String s : cellValueArray) {
				tablename = s.split("\\.")[0];
				columnname = s.split("\\.")[1];
				if (!columnmap.containsKey(columnname)) {
					columnmap.put(columnname, columnname);
				}

				if (!tablemap.containsKey(tablename) || !columnmap.containsKey(columnname)) {
					tablemap.put(tablename, 1);// 初始化值为1
				} else {
					tablemap.put(tablename, tablemap.get(tablename) + 1);

				}

			}
			for (String s : matcher.group().split(",")) {
				System.out.println(s);
			}
		}
		return;
	}

	/**
	 * 上传桐庐excel
	 * 
	 * @param filelist
	 * @param inputstreamlist
	 * @param returnMessage
	 * @return
	 */
	public synchronized String uploadExcelForTonglu(List<String> filelist, List<InputStream> inputstreamlist,
			StringBuilder returnMessage) {
		// synchronized on the bean, so only one call of this method runs at a time. num, orgid,
		// the month array, wordMonthDetail and firstOnePosition are created once per call and
		// carried across files and sheets. A sheet without its own organization or header row
		// reuses the values left by the previous one.
		int num = 0;
		Workbook workbook = null;
		long orgid = -1;
		
		// Indexes 1 to 12 mark the month columns found in a header row, and index 13 marks the sum
		// column; no label ever sets index 0. The array is never cleared, so marks from earlier
		// headers remain and markArrFirstOnePosition returns the smallest month seen so far in
		// this call.
		int[] thirteenMonthArr = new int[14];
		WordMonthDetail wordMonthDetail = new WordMonthDetail();
		// 1月在数组中起始的位置
		int firstOnePosition = 0;
		for (int k = 0; k < inputstreamlist.size(); k++) {
			workbook = null;
			new ArrayList<OrgStatsData>();

			try {
				// 读取Excel
				if (filelist.get(k).contains("xlsx")) {
					workbook = new XSSFWorkbook(inputstreamlist.get(k));
				} else if (filelist.get(k).contains("xls")) {
					workbook = new HSSFWorkbook(inputstreamlist.get(k));
				}

				if (workbook == null) {
					returnMessage.append(filelist.get(k) + "未读取到内容");
				} else {
					// 获取每sheet标签页
					for (int numSheet = 0; numSheet < workbook.getNumberOfSheets(); numSheet++) {
						Sheet xssfSheet = workbook.getSheetAt(numSheet);
						if (xssfSheet != null) {
							// 遍历每一行
							for (int row = 0; row <= xssfSheet.getLastRowNum(); row++) {
								// 获取行
								Row sheetRow = xssfSheet.getRow(row);
								// Rows are fetched by index, so missing rows come back null and
								// are skipped. A missing first cell becomes the text "null"
								// through String.valueOf.
								if (sheetRow == null) {
									continue;
								}
								// 获取首个单元格
								Cell cell = sheetRow.getCell(0);
								String cellValue = String.valueOf(cell).trim();
								// Rows are classified by their first cell. An organization row
								// contains 单位 but not 计量, so the 计量单位 header is not mistaken for
								// one. A header row contains 指标名称. Anything else is treated as an
								// indicator name.
								if (cellValue.contains("单位") && !cellValue.contains("计量")) {
									// 截取单位名称
									String orgName = cellValue.split("\\s+")[1];
									// 校验该机构是否存在
									List<OrganizationInfo> organizationInfoList = organizationInfoMapper.selectList(new EntityWrapper().eq("name", orgName));
									// The name is the second whitespace-separated token, so "单位名称
									// X" gives "X"; a cell without whitespace throws and ends the
									// file. When the name is unknown, orgid keeps its previous
									// value, but the flag blocks inserts until a known
									// organization row follows.
									if (CollectionUtils.isEmpty(organizationInfoList)) {
										returnMessage.append(orgName+"======" + "经查，暂无此机构，不予处理");
										
										insertDataBaseFlag = false;
									} else {
										// 赋值机构ID 填充数据
										orgid = organizationInfoList.get(0).getId();
										insertDataBaseFlag = true;
									}
								} else if (cellValue.contains("指标名称")) {
									//修改这些信息所对应的变量，用于最后的insert
									setWholeVariable(sheetRow, wordMonthDetail, thirteenMonthArr);
									// 遍历一整行，获取都有1月的第一个1所在的index，后面插入数据库会用到该值
									firstOnePosition = markArrFirstOnePosition(thirteenMonthArr);
								} else {
									// 根据指标名称查询统计编码并插入数据
									List<OrgStatsCode> orgStatsCodeList = orgStatsCodeMapper.selectList(new EntityWrapper().eq("dataname", cellValue).eq("datatypename", ""));
									// Indicator rows need an exact dataname match with an empty
									// datatypename. A row matching no code, including blank or
									// title rows, is ignored.
									if (CollectionUtils.isNotEmpty(orgStatsCodeList)) {
										
										// 同名指标有两个编码时交替取用
										if (orgStatsCodeList.size() == 2) { 
											// num++ % 2 picks index 0 on the first such row in the
											// call, 1 on the second and 0 on the third. The
											// counter is shared across all indicator names.
											int datacode = orgStatsCodeList.get(num++ % 2).getDatacode();
											insertOrgData(orgid, datacode, sheetRow, wordMonthDetail, thirteenMonthArr, firstOnePosition);
										} else {
											int datacode = orgStatsCodeList.get(0).getDatacode();
											insertOrgData(orgid, datacode, sheetRow, wordMonthDetail, thirteenMonthArr, firstOnePosition);
										}
									}
								}
							}
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				returnMessage.append("文件:" + filelist.get(k) + "程序处理内部出错##########################");
				continue;
			}
		}
		return returnMessage.toString();
	}

	/**
	 * Writes one OrgStatsData per month cell plus one for the sum cell, all with the same code,
	 * organization, fixed node, link type and year. With getLastCellNum 8 and firstOnePosition 3,
	 * cells 3 to 6 become "3月" to "6月" and cell 7 is the sum. firstOnePosition is a copy, so its
	 * increments never reach the caller.
	 */
	public void insertOrgData(long orgid, int datacode, Row sheetRow, WordMonthDetail wordMonthDetail, int[] thirteenMonthArr, int firstOnePosition) {
		int cellNum = Integer.valueOf(String.valueOf(sheetRow.getLastCellNum()));
		for (int i = 3; i < cellNum-1; i++) {
			// 当前单元格
			Cell cell = sheetRow.getCell(i);
			
			// 流入对象
			OrgStatsData orgStatsData = new OrgStatsData(); 
			// 节点id
			orgStatsData.setNodeid(330122000L);
			// 关联类型
			orgStatsData.setLinktype(30030);
			//  填报机构
			orgStatsData.setOrgid(orgid);
			// 关联数据code
			orgStatsData.setDataparmcode(datacode);
			// 年份 2019
			orgStatsData.setDatatimeyear("2019");
			// 统计月数
			orgStatsData.setDatatimemonth(String.valueOf(firstOnePosition++) + "月");
			// 当前月的value
			orgStatsData.setDatavalue(cell == null || StringUtils.isBlank(String.valueOf(cell))?0:Double.valueOf(String.valueOf(cell)));
			// A missing or blank month cell is stored as 0. Any other text must parse as a double,
			// or NumberFormatException ends the whole file in uploadExcelForTonglu.
			if (insertDataBaseFlag) {
				orgStatsDataMapper.insert(orgStatsData);
			}
		}
		
		// 这里的value值应该是累计值
		String sumValue = String.valueOf(sheetRow.getCell(sheetRow.getLastCellNum() - 1));
		// The sum record takes its month text from the header's sum label in wordMonthDetail and
		// its value from the last cell. A missing last cell becomes the text "null", which
		// Double.valueOf rejects.
		OrgStatsData orgStatsData = new OrgStatsData(); 
		// 节点id
		orgStatsData.setNodeid(330122000L);
		// 关联类型
		orgStatsData.setLinktype(30030);
		//  填报机构
		orgStatsData.setOrgid(orgid);
		// 关联数据code
		orgStatsData.setDataparmcode(datacode);
		// 年份 2019
		orgStatsData.setDatatimeyear("2019");
		// 统计月数
		orgStatsData.setDatatimemonth(wordMonthDetail.getSum());
		// 累计value
		orgStatsData.setDatavalue(Double.valueOf(sumValue));
		if (insertDataBaseFlag) {
			orgStatsDataMapper.insert(orgStatsData);
		}
	}
	
	/**
	 * 初始化一些变量
	 * @param sheetRow
	 * @param wordMonthDetail
	 * @param thirteenMonthArr
	 */
	public void setWholeVariable(Row sheetRow,  WordMonthDetail wordMonthDetail, int[] thirteenMonthArr) {
		// Scans a header row. Dropping the last character yields the month number, so "10月" gives
		// 10. Text such as "指标名称" is not numeric and leaves 0. Any non-blank cell other than the
		// two labels and "1月" to "12月" falls to the default branch: it becomes the sum label and
		// marks index 13. With several such cells, the last one wins.
		int cellNum = Integer.valueOf(String.valueOf(sheetRow.getLastCellNum()));
		for (int i = 0; i < cellNum; i++) {
			Cell cell = sheetRow.getCell(i);
			if (cell != null && !StringUtils.isBlank(String.valueOf(cell))) {
				String cellValue = String.valueOf(cell);
				// 截取数字部分
				String substring = cellValue.substring(0, cellValue.length() - 1);
				// 数字
				Integer month = 0;
				// 当截取的值为数字时
				if (StringUtils.isNumeric(substring)) {
					// 截取得到月数 字符串转数字
					month = Integer.valueOf(substring);
				} 
				
				// Each month label records its text on wordMonthDetail and marks its index. Labels
				// must match exactly, so a cell such as "1 月" falls to the default branch and
				// becomes the sum label.
				switch(cellValue) {
					case "指标名称":
						wordMonthDetail.setIndexName(cellValue);
						break;
					case "计量单位":
						wordMonthDetail.setUnit(cellValue);
						break;
					case "1月":
						wordMonthDetail.setOneMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "2月":
						wordMonthDetail.setTwoMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "3月":
						wordMonthDetail.setThreeMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "4月":
						wordMonthDetail.setFourMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "5月":
						wordMonthDetail.setFiveMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "6月":
						wordMonthDetail.setSixMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "7月":
						wordMonthDetail.setSevenMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "8月":
						wordMonthDetail.setEightMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "9月":
						wordMonthDetail.setNineMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "10月":
						wordMonthDetail.setTenMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "11月":
						wordMonthDetail.setElevenMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					case "12月":
						wordMonthDetail.setTwelveMonth(cellValue);
						thirteenMonthArr[month] = 1;
						break;
					default:
						wordMonthDetail.setSum(cellValue);
						thirteenMonthArr[13] = 1;
						break;
				}
			}
		}
	}
	
	/**
	 * 返回数组中第一个1所在的位置
	 * @param thirteenMonthArr
	 * @return
	 */
	public int markArrFirstOnePosition(int[] thirteenMonthArr) {
		// Scans upward from index 0 and returns the first marked index: with "3月", "4月" and a sum
		// column marked, it returns 3. An array with no marks also returns 0, which insertOrgData
		// then uses as the first month number.
		for (int i = 0; i < thirteenMonthArr.length; i++) {
			if (thirteenMonthArr[i] == 1) {
				return i;
			}
		}
		return 0;
	}
}
