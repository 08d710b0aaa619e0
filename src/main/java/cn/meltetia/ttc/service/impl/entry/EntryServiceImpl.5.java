package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.common.utils.ExcelPatternMsgUtils;
import cn.meltetia.ttc.dao.CompanyIntellectualpropertyLkMapper;
import cn.meltetia.ttc.dao.CompanyProductLkMapper;
import cn.meltetia.ttc.dao.CompanyResearchfindingLkMapper;
import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyResearchfindingLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.excel.ExcelUtils;
import cn.meltetia.ttc.excel.entry.CollegeUniversResultInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelDataLishui;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.entry.EntryService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Converts between uploaded Excel rows and the stored patent, research finding and financial
 * product records. Each public entry point parses, saves or reads back depending on its two flags.
 */
@Service
public class EntryServiceImpl implements EntryService {

    @Autowired
    private CompanyIntellectualpropertyLkMapper companyIntellectualpropertyLkMapper;

    @Autowired
    private CompanyResearchfindingLkMapper companyResearchfindingLkMapper;

    @Autowired
    private CompanyProductLkMapper companyProductLkMapper;

    @Override
    public List toEnterprisePatentInfo(List parseList, String nodeId, String filePath, String reqId, String uId, Boolean isDetails, Boolean isParsed) throws ParseException {
        // isDetails and isParsed are unboxed, so a null flag throws NullPointerException. There
        // are three modes: isDetails reads saved rows back by reqId, isParsed parses the uploaded
        // file, and otherwise parseList is saved.
        if (isDetails) {
            List<CompanyIntellectualpropertyLk> intellectualpropertyLks = companyIntellectualpropertyLkMapper.selectList(new EntityWrapper<CompanyIntellectualpropertyLk>()
                    .eq("req_id", reqId));
            if ("320117400".equals(nodeId)) {
                List<EnterprisePatentInfoExcelDataLishui> datas = intellectualpropertyLks.stream()
                        .map(patentinfo -> {
                            OrganizationInfo orgInfo = selOrgInfoById(patentinfo.getCompanyid());
                            EnterprisePatentInfoExcelDataLishui patentInfoExcelData = new EnterprisePatentInfoExcelDataLishui();
                            BeanUtils.copyProperties(patentinfo, patentInfoExcelData);
                            // A company with no organisation record still gets a row, with blank
                            // name and code.
                            patentInfoExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
                            patentInfoExcelData.setOrgcode(null != orgInfo ? orgInfo.getOrgcode() : "");
                            patentInfoExcelData.setApplydate(DateUtils.dateToString(patentinfo.getApplydate()));
                            patentInfoExcelData.setInteltypename(changePatentTypeToNameLiShui(patentinfo.getInteltype()));
                            // The type name is taken from patentinfo, not from the copy, so it is
                            // set before the copy's companyid and inteltype are blanked. The
                            // export row then carries only the readable type name.
                            patentInfoExcelData.setCompanyid(null);
                            patentInfoExcelData.setInteltype(0);
                            return patentInfoExcelData;
                        })
                        .collect(Collectors.toList());
                // The head row goes in at index 0 so it comes before the data rows. It also passes
                // through the errorMsg loop below.
                datas.add(0, ExcelPatternMsgUtils.initLishuiPatentHeadInfo());
                List<EnterprisePatentInfoExcelDataLishui> newNodes = new ArrayList<>();
                for (EnterprisePatentInfoExcelDataLishui patentInfoExcelData : datas) {
                    // errorMsg is rebuilt from the JSON text stored in errorRemark, one row at a
                    // time. That text has to be a JSON object for fastjson to parse it.
                    patentInfoExcelData.setErrorMsg(JSON.parseObject(patentInfoExcelData.getErrorRemark()));
                    newNodes.add(patentInfoExcelData);
                }
                datas = newNodes;
                return datas;
            }
            if ("330122000".equals(nodeId)) {
                List<EnterprisePatentInfoExcelData> datas = intellectualpropertyLks.stream()
                        .map(patentinfo -> {
                            OrganizationInfo orgInfo = selOrgInfoById(patentinfo.getCompanyid());
                            EnterprisePatentInfoExcelData patentInfoExcelData = new EnterprisePatentInfoExcelData();
                            BeanUtils.copyProperties(patentinfo, patentInfoExcelData);
                            patentInfoExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
                            patentInfoExcelData.setOrgcode(null != orgInfo ? orgInfo.getOrgcode() : "");
                            patentInfoExcelData.setApplydate(DateUtils.dateToString(patentinfo.getApplydate()));
                            patentInfoExcelData.setInteltypename(changePatentTypeToName(patentinfo.getInteltype()));
                            // The Tonglu layout also exports the licence date and keeps companyid
                            // and inteltype as copied.
                            patentInfoExcelData.setLicensedate(DateUtils.dateToString(patentinfo.getLicensedate()));
                            return patentInfoExcelData;
                        })
                        .collect(Collectors.toList());
                datas.add(0, ExcelPatternMsgUtils.initTongluPatentHeadInfo());
                List<EnterprisePatentInfoExcelData> newNodes = new ArrayList<>();
                for (EnterprisePatentInfoExcelData patentInfoExcelData : datas) {
                    patentInfoExcelData.setErrorMsg(JSON.parseObject(patentInfoExcelData.getErrorRemark()));
                    newNodes.add(patentInfoExcelData);
                }
                datas = newNodes;
                return datas;
            }
            // Only the two known nodeIds have a patent layout. Any other nodeId gets null in
            // details mode.
            return null;
        } else {
            List excelDatas = new ArrayList();
            //解析上传excel文件方法
            if (isParsed) {
                try {
                    //解析具体内容
                    excelDatas = ExcelUtils.parseEnterprisePatentInfoExcelData(filePath, nodeId);
                    System.out.println("toPatentInfo parsedExlList>" + JSON.toJSONString(excelDatas));
                    System.out.println("解析专利信息excel内容 :" + JSON.toJSONString(excelDatas));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // If parsing throws IllegalStateException, the empty list set above is returned.
                // Other exceptions propagate to the caller.
                return excelDatas;
            } else {//保存到数据库
                System.out.println("保存数据：--------------");
                // With any other nodeId nothing is saved, and this empty list is returned.
                List saveLists = new ArrayList();
                if ("330122000".equals(nodeId)) {
                    saveLists = saveEnterprisePatentInfoExcelData(parseList, nodeId, reqId, uId);
                }
                if ("320117400".equals(nodeId)) {
                    saveLists = saveEnterprisePatentInfoExcelDataLishui(parseList, nodeId, reqId, uId);
                }
                return saveLists;
            }
        }
    }

    /**
     * This works like toEnterprisePatentInfo, except the read-back has a single layout whatever
     * the nodeId is.
     */
    @Override
    public List toCollegeUniversResultInfo(List parseList, String nodeId, String filePath, String reqId, Boolean isDetails, Boolean isParsed) {
        if (isDetails) {
            List<CompanyResearchfindingLk> researchfindingLks = companyResearchfindingLkMapper.selectList(new EntityWrapper<CompanyResearchfindingLk>()
                    .eq("req_id", reqId));
            List<CollegeUniversResultInfoExcelData> datas = researchfindingLks.stream()
                    .map(resultinfo -> {
                        OrganizationInfo orgInfo = selOrgInfoById(resultinfo.getCompanyid());
                        CollegeUniversResultInfoExcelData resultInfoExcelData = new CollegeUniversResultInfoExcelData();
                        BeanUtils.copyProperties(resultinfo, resultInfoExcelData);
                        resultInfoExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
                        // This reads proficiency from the copy, so copyProperties must run first.
                        // The code is replaced by its name. A null or non-numeric value makes
                        // Integer.valueOf throw NumberFormatException.
                        resultInfoExcelData.setProficiency(proficiencyTypeToName(Integer.valueOf(resultInfoExcelData.getProficiency())));
                        resultInfoExcelData.setCooperationmodel(cooperationmodelTypeToName(resultinfo.getCooperationmodel()));
                        return resultInfoExcelData;
                    })
                    .collect(Collectors.toList());
            // Research findings have a single layout, so nodeId is not consulted when reading
            // back.
            datas.add(0, ExcelPatternMsgUtils.initTongluCuHeadInfo());
            List<CollegeUniversResultInfoExcelData> newNodes = new ArrayList<>();
            for (CollegeUniversResultInfoExcelData resultInfoExcelData : datas) {
                resultInfoExcelData.setErrorMsg(JSON.parseObject(resultInfoExcelData.getErrorRemark()));
                newNodes.add(resultInfoExcelData);
            }
            datas = newNodes;
            return datas;
        } else {
            int savedId = 0;
            List<CollegeUniversResultInfoExcelData> excelDatas = new ArrayList<CollegeUniversResultInfoExcelData>();
            //解析上传excel文件方法
            if (isParsed) {
                try {
                    excelDatas = ExcelUtils.parseCollegeUniversResultInfoExcelData(filePath);
                    System.out.println("toCollegeUniversResultInfo size:" + excelDatas.size());
                    System.out.println("解析高校成果信息excel内容：" + JSON.toJSONString(excelDatas));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // If parsing throws IllegalStateException, the empty list is returned.
                return excelDatas;
            } else {//保存到数据库
                List saveList = saveCollegeUniversResultInfoExcelData(parseList, nodeId, reqId);
                return saveList;
            }
        }
    }

    /**
     * Returns one field of one financial product for the Tonglu layout. financialFlag picks the
     * product and numFlag picks the field. It returns "" when no row has that flag.
     */
    public String backProductName(List<CompanyProductLk> selLists, String financialFlag, String numFlag) {
        // findAny picks one row whose financialflag matches. If several rows share a flag, which
        // one is picked is not fixed. A row with a null financialflag throws NullPointerException
        // here.
        Optional<CompanyProductLk> productLk = selLists.stream().filter(m -> m.getFinancialflag().equals(financialFlag)).findAny();
        if (productLk.isPresent()) {
            // The numbered products map numFlag ONE, SECD, THIRD and FORTH to name, loan rate,
            // rate note and description. Products A, B and C only have a name (ONE) and a
            // description (FORTH). Any other combination falls through to "".
            if (Constant.TYPE_ONE.equals(financialFlag) || Constant.TYPE_SECD.equals(financialFlag) || Constant.TYPE_THIRD.equals(financialFlag)) {
                if (Constant.TYPE_ONE.equals(numFlag)) {
                    return productLk.get().getProductname();
                } else if (Constant.TYPE_SECD.equals(numFlag)) {
                    return productLk.get().getLoanrate();
                } else if (Constant.TYPE_THIRD.equals(numFlag)) {
                    return productLk.get().getRatenote();
                } else if (Constant.TYPE_FORTH.equals(numFlag)) {
                    return productLk.get().getProductdescription();
                }
            } else if (Constant.TYPE_A.equals(financialFlag) || Constant.TYPE_B.equals(financialFlag) || Constant.TYPE_C.equals(financialFlag)) {
                if (Constant.TYPE_ONE.equals(numFlag)) {
                    return productLk.get().getProductname();
                } else if (Constant.TYPE_FORTH.equals(numFlag)) {
                    return productLk.get().getProductdescription();
                }
            }

        }
        return "";
    }

    /**
     * Fills the four numbered product slots and the three extra products A, B and C from one
     * company's product rows. The instance passed in is changed and also returned.
     */
    public FinancialProductInfoExcelData initBackFinancail(FinancialProductInfoExcelData financialExcelData, List<CompanyProductLk> selLists) {
        financialExcelData.setProductname(backProductName(selLists, Constant.TYPE_ONE, Constant.TYPE_ONE));
        financialExcelData.setLoanrate(backProductName(selLists, Constant.TYPE_ONE, Constant.TYPE_SECD));
        financialExcelData.setRatenote(backProductName(selLists, Constant.TYPE_ONE, Constant.TYPE_THIRD));
        financialExcelData.setProductdescription(backProductName(selLists, Constant.TYPE_ONE, Constant.TYPE_FORTH));

        financialExcelData.setFeaturedloanproducttwo(backProductName(selLists, Constant.TYPE_SECD, Constant.TYPE_ONE));
        financialExcelData.setLoanratetwo(backProductName(selLists, Constant.TYPE_SECD, Constant.TYPE_SECD));
        financialExcelData.setRatenotetwo(backProductName(selLists, Constant.TYPE_SECD, Constant.TYPE_THIRD));
        financialExcelData.setProductabouttwo(backProductName(selLists, Constant.TYPE_SECD, Constant.TYPE_FORTH));

        financialExcelData.setFeaturedloanproductthree(backProductName(selLists, Constant.TYPE_THIRD, Constant.TYPE_ONE));
        financialExcelData.setLoanratethree(backProductName(selLists, Constant.TYPE_THIRD, Constant.TYPE_SECD));
        financialExcelData.setRatenotethree(backProductName(selLists, Constant.TYPE_THIRD, Constant.TYPE_THIRD));
        financialExcelData.setProductaboutthree(backProductName(selLists, Constant.TYPE_THIRD, Constant.TYPE_FORTH));

        financialExcelData.setOtherproducta(backProductName(selLists, Constant.TYPE_A, Constant.TYPE_ONE));
        financialExcelData.setIntroductiona(backProductName(selLists, Constant.TYPE_A, Constant.TYPE_FORTH));
        financialExcelData.setOtherproductb(backProductName(selLists, Constant.TYPE_B, Constant.TYPE_ONE));
        financialExcelData.setIntroductionb(backProductName(selLists, Constant.TYPE_B, Constant.TYPE_FORTH));
        financialExcelData.setOtherproductc(backProductName(selLists, Constant.TYPE_C, Constant.TYPE_ONE));
        financialExcelData.setIntroductionc(backProductName(selLists, Constant.TYPE_C, Constant.TYPE_FORTH));


        return financialExcelData;
    }

    public List<FinancialProductInfoExcelData> backFinancial(List<CompanyProductLk> financialInfos) {
        List<FinancialProductInfoExcelData> datas = new ArrayList<>();
        System.err.println("financialInfos:" + JSON.toJSONString(financialInfos));
        for (CompanyProductLk finanicalinfo : financialInfos) {
            // This runs one query per company, fetching every product row for that reqId and
            // company so each slot can be looked up by flag.
            List<CompanyProductLk> selLists = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("req_id", finanicalinfo.getReqId()).eq("companyid"
                    , finanicalinfo.getCompanyid()));
            FinancialProductInfoExcelData financialExcelData = new FinancialProductInfoExcelData();
            // Properties copied from the grouped row are set first. The organisation and product
            // fields below then overwrite them.
            BeanUtils.copyProperties(finanicalinfo, financialExcelData);
            OrganizationInfo orgInfo = selOrgInfoById(finanicalinfo.getCompanyid());
            financialExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
            financialExcelData.setContacts(null != orgInfo ? orgInfo.getContact() : "");
            financialExcelData.setPhone(null != orgInfo ? orgInfo.getContactnum() : "");
            financialExcelData.setPosition(null != orgInfo ? orgInfo.getContactpostion() : "");
            // Contact details, keywords and bank introduction come from the organisation record.
            // They are blank when no record is found.
            financialExcelData.setKeywords(null != orgInfo ? orgInfo.getClassesType() : "");
            financialExcelData.setBankintroduction(null != orgInfo ? orgInfo.getAbout() : "");
            financialExcelData = initBackFinancail(financialExcelData, selLists);
            datas.add(financialExcelData);
        }
        return datas;
    }

    /**
     * This is the Lishui variant. It has five numbered products (ONE to FIFTH), each with only a
     * name (numFlag ONE) and a description (numFlag SECD). It returns "" otherwise.
     */
    public String backProductNameLishui(List<CompanyProductLk> selLists, String financialFlag, String numFlag) {
        Optional<CompanyProductLk> productLk = selLists.stream().filter(m -> m.getFinancialflag().equals(financialFlag)).findAny();
        if (productLk.isPresent()) {
            if (Constant.TYPE_ONE.equals(financialFlag) || Constant.TYPE_SECD.equals(financialFlag) || Constant.TYPE_THIRD.equals(financialFlag)
                    || Constant.TYPE_FORTH.equals(financialFlag) || Constant.TYPE_FIFTH.equals(financialFlag)) {
                if (Constant.TYPE_ONE.equals(numFlag)) {
                    return productLk.get().getProductname();
                } else if (Constant.TYPE_SECD.equals(numFlag)) {
                    return productLk.get().getProductdescription();
                }
            }

        }
        return "";
    }

    /**
     * This changes excelData in place. The caller ignores the returned reference.
     */
    public FinancialProductInfoExcelDataLishui initBackFinancailLishui(FinancialProductInfoExcelDataLishui excelData, List<CompanyProductLk> selLists) {
        excelData.setProductOneName(backProductNameLishui(selLists, Constant.TYPE_ONE, Constant.TYPE_ONE));
        excelData.setProductOneContent(backProductNameLishui(selLists, Constant.TYPE_ONE, Constant.TYPE_SECD));
        excelData.setProductTwoName(backProductNameLishui(selLists, Constant.TYPE_SECD, Constant.TYPE_ONE));
        excelData.setProductTwoContent(backProductNameLishui(selLists, Constant.TYPE_SECD, Constant.TYPE_SECD));
        excelData.setProductThreeName(backProductNameLishui(selLists, Constant.TYPE_THIRD, Constant.TYPE_ONE));
        excelData.setProductThreeContent(backProductNameLishui(selLists, Constant.TYPE_THIRD, Constant.TYPE_SECD));
        excelData.setProductFourName(backProductNameLishui(selLists, Constant.TYPE_FORTH, Constant.TYPE_ONE));
        excelData.setProductFourContent(backProductNameLishui(selLists, Constant.TYPE_FORTH, Constant.TYPE_SECD));
        excelData.setProductFiveName(backProductNameLishui(selLists, Constant.TYPE_FIFTH, Constant.TYPE_ONE));
        excelData.setProductFiveContent(backProductNameLishui(selLists, Constant.TYPE_FIFTH, Constant.TYPE_SECD));
        return excelData;
    }

    public List<FinancialProductInfoExcelDataLishui> backFinancialLishui(List<CompanyProductLk> financialInfos) {
        List<FinancialProductInfoExcelDataLishui> datas = new ArrayList<>();
        System.err.println("financialInfos:" + JSON.toJSONString(financialInfos));
        for (CompanyProductLk financialInfo : financialInfos) {
            List<CompanyProductLk> companyProductLks = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("req_id", financialInfo.getReqId()).eq(
                    "companyid", financialInfo.getCompanyid()));
            // Nothing is copied from the base row here. Only the fields set below are filled.
            FinancialProductInfoExcelDataLishui financialExcelData = new FinancialProductInfoExcelDataLishui();
            OrganizationInfo orgInfo = selOrgInfoById(financialInfo.getCompanyid());
            financialExcelData.setOrgname(null != orgInfo ? orgInfo.getName() : "");
            financialExcelData.setContacts(null != orgInfo ? orgInfo.getContact() : "");
            financialExcelData.setPhone(null != orgInfo ? orgInfo.getContactnum() : "");
            // In the Lishui layout, position, keywords and bank introduction come from the product
            // row, not from the organisation record.
            financialExcelData.setPosition(financialInfo.getPosition());
            financialExcelData.setKeywords(financialInfo.getKeywords());
            financialExcelData.setBankintroduction(financialInfo.getBankintroduction());
            initBackFinancailLishui(financialExcelData, companyProductLks);
            datas.add(financialExcelData);
        }
        return datas;
    }

    /**
     * This works like the patent entry point, with one difference: in details mode, unknown
     * nodeIds fall back to the Tonglu layout instead of returning null.
     */
    @Override
    public List toFinancialInfo(List parseList, String nodeId, String filePath, String reqId, Boolean isDetails, Boolean isParsed) {
        if (isDetails) {

            // Grouping by companyid yields one base row per company for this reqId. The full set
            // of product rows for each company is read again in backFinancial or
            // backFinancialLishui.
            List<CompanyProductLk> financialInfos = companyProductLkMapper.selectList(new EntityWrapper<CompanyProductLk>().eq("req_id", reqId).groupBy(true, "companyid"));
            if ("320117400".equals(nodeId)) {
                List<FinancialProductInfoExcelDataLishui> datas = backFinancialLishui(financialInfos);
                datas.add(0, ExcelPatternMsgUtils.initLishuiFinancialHeadInfo());
                List<FinancialProductInfoExcelDataLishui> newDatas = new ArrayList<>();
                for (FinancialProductInfoExcelDataLishui financialExcelDataLishui : datas) {
                    financialExcelDataLishui.setErrorMsg(JSON.parseObject(financialExcelDataLishui.getErrorRemark()));
                    newDatas.add(financialExcelDataLishui);
                }
                datas = newDatas;
                return datas;
            } else {
                // Every nodeId other than the Lishui one gets the Tonglu financial layout. The
                // patent read-back instead returns null for such nodeIds.
                List<FinancialProductInfoExcelData> datas = backFinancial(financialInfos);
                datas.add(0, ExcelPatternMsgUtils.initTongluFinancialHeadInfo());
                List<FinancialProductInfoExcelData> newDatas = new ArrayList<>();
                for (FinancialProductInfoExcelData financialExcelData : datas) {
                    financialExcelData.setErrorMsg(JSON.parseObject(financialExcelData.getErrorRemark()));
                    newDatas.add(financialExcelData);
                }
                datas = newDatas;
                return datas;
            }
        } else {
            int savedId = 0;
            List excelDatas = new ArrayList();
            //解析上传excel文件方法
            if (isParsed) {
                try {
                    excelDatas = ExcelUtils.parseFinancialInstitutionsInfoExcelData(filePath, nodeId);
                    System.out.println("toCompanyProductLkInfo parsedExlList>" + JSON.toJSONString(excelDatas));
                    System.out.println("解析金融数据excel内容 :" + JSON.toJSONString(excelDatas));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                System.out.println("toFinancialInstitutionsInfo>" + JSON.toJSONString(excelDatas));
                // If parsing threw IllegalStateException, this is still the empty list.
                return excelDatas;
            } else {//保存到数据库
                List saveList = new ArrayList();
                // When saving, the Lishui nodeId has its own saver. All other nodeIds use the
                // Tonglu saver.
                if ("320117400".equals(nodeId)) {
                    saveList = saveFinancialExcelDataLishui(parseList, nodeId, reqId);
                } else {
                    saveList = saveFinancialExcelData(parseList, nodeId, reqId);
                }
                return saveList;
            }
        }
    }

}
