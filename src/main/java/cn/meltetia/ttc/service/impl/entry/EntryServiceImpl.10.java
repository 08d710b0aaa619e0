package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.dao.CompanyHighleveltalentsLkMapper;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.YearMultipleoptionsSetupMapper;
import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;
import cn.meltetia.ttc.entity.CompanyProductLk;
import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;
import cn.meltetia.ttc.excel.entry.CompanyTaxLkExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelData;
import cn.meltetia.ttc.excel.entry.FinancialProductInfoExcelDataLishui;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelData;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelDataLishui;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.DataEntryResourceImpl;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.mybaits.CompanyProductLkServiceImpl;
import cn.meltetia.ttc.service.mybaits.ICompanyHighleveltalentsLkService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class EntryServiceImpl implements EntryService {

    @Autowired
    private CompanyProductLkServiceImpl companyProductLkService;

    @Autowired
    private ICompanyHighleveltalentsLkService companyHighleveltalentsLkService;

    @Autowired
    private CompanyHighleveltalentsLkMapper companyHighleveltalentsLkMapper;

    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;

    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    @Autowired
    private YearMultipleoptionsSetupMapper yearMultipleoptionsSetupMapper;

    @Autowired
    private DataEntryResourceImpl dataEntryResource;
    public CompanyProductLk initProductInfo(FinancialProductInfoExcelData excelData, Long comanyid, String reqId, String productName, String loanrateone, String ratenoteone, String productdescription, String financialflag){
        CompanyProductLk info = new CompanyProductLk();
        info.setReqId(reqId);
        info.setCompanyid(comanyid);
        info.setProductname(productName);
        info.setLoanrate(loanrateone);
        info.setRatenote(ratenoteone);
        info.setProductdescription(productdescription);
        info.setLinktype(30030);
        info.setLibequipment("");
        info.setIsenabled(1);
        info.setIssave(1);
        info.setCreator(2865L);
        info.setUpdater(2865L);
        info.setRemark("");
        info.setSourcetype(1);
        info.setConnid(0L);
        info.setFinancialflag(financialflag);
        info.setPosition(excelData.getPosition());
        return info;
    }

    @Override
    public List savePersonnelInfoExcelData(List<PersonnelInfoExcelData> datas, String nodeId,String reqId) {
        CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
        List<CompanyHighleveltalentsLk> infos =  new ArrayList<>();
        // Reassigned only for rows with a non-blank orgcode, so it can still hold the previous
        // row's list. The companyid expressions below test orgcode first, so a stale list is never
        // used.
        List<OrganizationInfo> organizationInfos = null;
        // Each row is matched against stored talents by cardno before anything is written. Two
        // rows in one upload with the same new cardno therefore both take the insert branch.
        for (PersonnelInfoExcelData excelData:datas) {
            //处理一个卡号人员的多条信息问题
            List<CompanyHighleveltalentsLk> talents = companyHighleveltalentsLkMapper.selectList(new EntityWrapper<CompanyHighleveltalentsLk>().eq("cardno",excelData.getCardno()));
            if (!StringUtils.isBlank(excelData.getOrgcode())){
                organizationInfos = organizationInfoMapper.selectList(new EntityWrapper<OrganizationInfo>().eq("orgcode",excelData.getOrgcode()));


            }

            // Only the first stored record with this cardno is updated. Blank spreadsheet cells
            // keep the stored value, but companyid, name, cardno, restype and reqId are always
            // overwritten.
            if (CollectionUtils.isNotEmpty(talents)){
                System.out.println("修改人才信息------------------》");
                info = talents.get(0);
                info.setRestype("38");
                // A blank orgcode, or an orgcode with no matching organization, gives companyid 0.
                info.setCompanyid(StringUtils.isNotBlank(excelData.getOrgcode())?(CollectionUtils.isNotEmpty(organizationInfos)?organizationInfos.get(0).getId():0):0);
                info.setName(excelData.getName());
                info.setCardno(excelData.getCardno());
                info.setBirthday(StringUtils.isNotBlank(excelData.getBirthday())?excelData.getBirthday():info.getBirthday());
                info.setBirthplace(StringUtils.isNotBlank(excelData.getBirthplace())?excelData.getBirthplace():info.getBirthplace());
                info.setPoliticallandscape(StringUtils.isNotBlank(excelData.getPoliticallandscape())?excelData.getPoliticallandscape():info.getPoliticallandscape());
                info.setPosition(StringUtils.isNotBlank(excelData.getPosition())?excelData.getPosition():info.getPosition());
                info.setDomain(StringUtils.isNotBlank(excelData.getDomain())?excelData.getDomain():info.getDomain());
                info.setAcademicdegree(StringUtils.isNotBlank(excelData.getAcademicdegreename())?academicdegreeNameToType(excelData.getAcademicdegreename()):info.getAcademicdegree());
                info.setPositionaltitles(StringUtils.isNotBlank(excelData.getPositionaltitles())?excelData.getPositionaltitles():info.getPositionaltitles());
                info.setTel(StringUtils.isNotBlank(excelData.getTel())?excelData.getTel():info.getTel());
                info.setCategory(StringUtils.isNotBlank(excelData.getCategory())?excelData.getCategory():info.getCategory());
                info.setTalentidentificationlevel(StringUtils.isNotBlank(excelData.getTalentidentificationlevel())?excelData.getTalentidentificationlevel():info.getTalentidentificationlevel());
                info.setRemark(StringUtils.isNotBlank(excelData.getRemark())?excelData.getRemark():info.getRemark());
                info.setReqId(reqId);
            }else {
                System.out.println("新增人才信息-----------------------");
                info = new CompanyHighleveltalentsLk();
                BeanUtils.copyProperties(excelData, info);
                info.setCompanyid(StringUtils.isNotBlank(excelData.getOrgcode())?(CollectionUtils.isNotEmpty(organizationInfos)?organizationInfos.get(0).getId():0):0);
                info.setRestype("38");
                info.setReqId(reqId);
                // A blank degree name gives academicdegree 0 instead of leaving the field unset.
                info.setAcademicdegree(StringUtils.isNotEmpty(excelData.getAcademicdegreename())? academicdegreeNameToType(excelData.getAcademicdegreename()):0);

                info.setLinktype(0);
                info.setOid(0L);
                info.setSex(0);
                info.setIsenabled(1);
                info.setIssave(1);
                info.setSourcetype(1);
                info.setReqId(reqId);
                info.setCreator(2865L);
                log.info("info,转换后的--------{}",info);
            }
            infos.add(info);

        }
        // Records loaded from the table carry their id and the new ones do not; the batch call
        // receives both kinds in one list.
        companyHighleveltalentsLkService.insertOrUpdateAllColumnBatch(infos);
        String claid = interviewDataEntryService.getClaid(nodeId,0L);
        System.out.println("一键导入保存es库获取claid"+claid);
        // The database batch above is not undone by anything here. An exception stops the loop for
        // the remaining rows, and the full list is still returned.
        try {
            System.out.println("--**--开始保存--**--");
            for (CompanyHighleveltalentsLk companyHighleveltalentsLk : infos) {
                Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid, nodeId);
                // A null result is only reported, and the loop goes on to the next record.
                if (resourcelibrary != null){
                    System.out.println("保存成功");
                }else {
                    System.out.println("保存失败");
                }

            }

        }catch (Exception e){
            System.out.println("保存es库异常");
            e.printStackTrace();
        }
        return infos;
    }

    @Override
    public List saveFinancialExcelDataLishui(List<FinancialProductInfoExcelDataLishui> datas,String nodeId,String reqId) {
        List<CompanyProductLk> infos = new ArrayList<>();
        for (FinancialProductInfoExcelDataLishui data:datas) {
            // The organization is looked up by name within nodeId. If none is found the products
            // get companyid 0.
            List<OrganizationInfo> orgInfos = organizationInfoMapper.getOrgListByNode(data.getOrgname(), nodeId);
            long companyid = orgInfos.size()>0?orgInfos.get(0).getId():0;
            //保存第一个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductOneName(),data.getProductOneContent(),data.getPosition(),Constant.TYPE_ONE,data.getKeywords(),data.getBankintroduction(),null));
            //保存第二个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductTwoName(),data.getProductTwoContent(),data.getPosition(),Constant.TYPE_SECD,data.getKeywords(),data.getBankintroduction(),null));
            //保存第三个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductThreeName(),data.getProductThreeContent(),data.getPosition(),Constant.TYPE_THIRD,data.getKeywords(),data.getBankintroduction(),null));
            //保存第四个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductFourName(),data.getProductFourContent(),data.getPosition(),Constant.TYPE_FORTH,data.getKeywords(),data.getBankintroduction(),null));
            //保存第五个产品
            infos.add(initProductInfoLishui(companyid,reqId,data.getProductFiveName(),data.getProductFiveContent(),data.getPosition(),Constant.TYPE_FIFTH,data.getKeywords(),data.getBankintroduction(),null));

        }
        // The list can include blank entries for slots that had no name or content.
        companyProductLkService.insertBatch(infos);
        return infos;
    }

    /**
     * A null name or content returns an empty object with no fields set. The caller still adds it
     * to its list.
     */
    public CompanyProductLk initProductInfoLishui(Long comanyid,String reqId,String productName,String productContent,String position,String financialflag,String keywords,String bankintroduction, Long id){
        CompanyProductLk info = new CompanyProductLk();
        if (productName == null || productContent==null){
            return info;
        }
        // A null id leaves the id unset.
        if (id != null){
            info.setId(id);
        }
        info.setKeywords(keywords);
        info.setCompanyid(comanyid);
        info.setReqId(reqId);
        info.setProductname(productName);
        info.setProductdescription(productContent);
        info.setLinktype(30030);
        info.setLibequipment("");
        info.setIsenabled(1);
        info.setIssave(1);
        info.setCreator(3002L);
        info.setUpdater(3002L);
        info.setRemark("");
        info.setSourcetype(1);
        info.setConnid(0L);
        info.setPosition(position);
        info.setFinancialflag(financialflag);
        info.setBankintroduction(bankintroduction);

        return info;

    }

    @Override
    public List savePersonnerlInfoExcelDatra(List<PersonnelInfoExcelDataLishui> datas,String nodeId,String reqId) throws ParseException {
        List<CompanyHighleveltalentsLk> infos = new ArrayList<>();
        for (PersonnelInfoExcelDataLishui data:datas){
            CompanyHighleveltalentsLk info = new CompanyHighleveltalentsLk();
            // Fields with matching names are copied first, and the explicit setters below override
            // them.
            BeanUtils.copyProperties(data,info);
            List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(data.getOrgname(),nodeId);
            // If no organization with this name is found under nodeId, companyid stays whatever
            // the copy above left.
            if (CollectionUtils.isNotEmpty(orglist)){
                info.setCompanyid(orglist.get(0).getId());
            }
            // Empty text gives 0 for sex, degree, abroad and full-time.
            info.setSex(StringUtils.isNotEmpty(data.getSex())?sexNameToType(data.getSex()):0);
            info.setAcademicdegree(StringUtils.isNotEmpty(data.getAcademicdegreename())?talentsAcademicdegree(data.getAcademicdegreename()):0);
            info.setIsabrod(StringUtils.isNotEmpty(data.getIsAbroad())?yesOrNo(data.getIsAbroad()):0);
            info.setIsfulltime(StringUtils.isNotEmpty(data.getIsfulltime())?yesOrNo(data.getIsfulltime()):0);
        // A ParseException is thrown from the row loop before insertBatch, so an invalid date
        // stops the whole import and nothing is written. An empty date is stored as null.
        info.setEntryTime(StringUtils.isNotEmpty(data.getEntryTime())? DateUtils.stringToDate(data.getEntryTime()):null);
        info.setDimissionTime(StringUtils.isNotEmpty(data.getDimissionTime())? DateUtils.stringToDate(data.getDimissionTime()):null);
            info.setRestype("38");
            info.setLinktype(0);
            info.setOid(0L);
            info.setIsenabled(1);
            info.setIssave(1);
            info.setSourcetype(1);
            info.setReqId(reqId);
            info.setCreator(3002L);
            infos.add(info);
        }
        System.out.println("infos>"+JSON.toJSONString(infos));
        companyHighleveltalentsLkService.insertBatch(infos);


            // claid is fetched once and shared by every record saved below.
            String claid = interviewDataEntryService.getClaid(nodeId,0L);
            try {
                // As in savePersonnelInfoExcelData, an exception skips the remaining records, and
                // the inserted rows and the returned list are unaffected.
                for (CompanyHighleveltalentsLk companyHighleveltalentsLk : infos) {
                    Resourcelibrary resourcelibrary = dataEntryResource.insertResourceLibrary(companyHighleveltalentsLk, claid, nodeId);
                    if (resourcelibrary != null){
                        System.out.println("保存成功");
                    }else {
                        System.out.println("保存失败");
                    }

                }

            }catch (Exception e){
                System.out.println("保存es库异常");
                e.printStackTrace();
            }
        return infos;
    }

    /**
     * Resolves yid from the year name, creating the setup row if needed, then overrides the copied
     * fields with the given values.
     */
    public CompanyYearMultipleoptionsLk initTaxInfo(CompanyTaxLkExcelData excelData, Long comanyid, String reqId, String year, String valOne, String valTwo, String valThree, String valFour, String valFive, String taxFlag){
        CompanyYearMultipleoptionsLk info = new CompanyYearMultipleoptionsLk();
        // The copy runs first, so every setter after it wins over a same-named Excel field.
        BeanUtils.copyProperties(excelData,info);
        info.setReqId(reqId);
        info.setCompanyid(comanyid);
        Long yid = selYid(year,6602,2,1,1);
        info.setYid(yid);
        info.setYvalue1(valOne);
        info.setYvalue2(valTwo);
        info.setYvalue3(valThree);
        info.setYvalue4(valFour);
        info.setYvalue5(valFive);
        info.setTaxflag(taxFlag);
        info.setLinktype(30030);
        info.setIsenabled(1);
        info.setIssave(1);
        info.setCreator(2865l);
        info.setUpdater(2865l);
        info.setRemark("");
        info.setSourcetype(1);
        info.setConnid(0L);
        info.setCreator(2865l);
        log.info("method:{}", JSON.toJSONString(info));
        return info;
    }

    /**
     * Variant for a known setup id. The setup row with that id is updated or created, but info
     * always takes the yid argument, not the value selYid returns.
     */
    public CompanyYearMultipleoptionsLk initTaxInfo(CompanyTaxLkExcelData excelData, Long comanyid, String reqId, String year, String valOne, String valTwo, String valThree, String valFour, String valFive, String taxFlag,Long yid){
        CompanyYearMultipleoptionsLk info = new CompanyYearMultipleoptionsLk();
        BeanUtils.copyProperties(excelData,info);
        info.setReqId(reqId);
        info.setCompanyid(comanyid);
        selYid(year,6602,2,1,1,yid);
        info.setYid(yid);
        info.setYvalue1(valOne);
        info.setYvalue2(valTwo);
        info.setYvalue3(valThree);
        info.setYvalue4(valFour);
        info.setYvalue5(valFive);
        info.setTaxflag(taxFlag);
        info.setLinktype(30030);
        info.setIsenabled(1);
        info.setIssave(1);
        info.setCreator(2865l);
        info.setUpdater(2865l);
        info.setRemark("");
        info.setSourcetype(1);
        info.setConnid(0L);
        info.setCreator(2865l);
        log.info("method:{}", JSON.toJSONString(info));
        return info;
    }

    /**
     * Finds the setup row by its name and returns the first match's id. With no match it inserts a
     * new row built from the arguments.
     */
    public Long selYid(String yearName,Integer setuptype,Integer setupstyle,Integer isactive,Integer sort){
        List<YearMultipleoptionsSetup> selYearSetups = yearMultipleoptionsSetupMapper.selectList(new EntityWrapper<YearMultipleoptionsSetup>().eq("setupname",yearName));
        if (selYearSetups.size()>0){
            return selYearSetups.get(0).getId();
        }else {
            YearMultipleoptionsSetup setupYear = YearMultipleoptionsSetup.builder().setupname(yearName).setuptype(setuptype).setupstyle(setupstyle)
                    .isactive(isactive).sort(sort).creator(2865).build();
            yearMultipleoptionsSetupMapper.insert(setupYear);
            // The id is read back from the entity after insert, so it depends on the mapper
            // filling the generated key into setupYear.
            return  setupYear.getId();
        }
    }

    /**
     * If a row with this id exists, its name, type, style, active flag and sort are overwritten
     * with the arguments and the existing id is returned. Otherwise a new row is inserted and its
     * id is returned.
     */
    public Long selYid(String yearName,Integer setuptype,Integer setupstyle,Integer isactive,Integer sort,Long yid){
        List<YearMultipleoptionsSetup> selYearSetups = yearMultipleoptionsSetupMapper.selectList(new EntityWrapper<YearMultipleoptionsSetup>().eq("id",yid));
        if (selYearSetups.size()>0){
            YearMultipleoptionsSetup setupYear = YearMultipleoptionsSetup.builder().setupname(yearName).setuptype(setuptype).setupstyle(setupstyle)
                    .isactive(isactive).sort(sort).creator(2865).build();
            yearMultipleoptionsSetupMapper.update(setupYear,new EntityWrapper<YearMultipleoptionsSetup>().eq("id",yid));
            return selYearSetups.get(0).getId();
        }else {
            YearMultipleoptionsSetup setupYear = YearMultipleoptionsSetup.builder().setupname(yearName).setuptype(setuptype).setupstyle(setupstyle)
                    .isactive(isactive).sort(sort).creator(2865).build();
            yearMultipleoptionsSetupMapper.insert(setupYear);
            return  setupYear.getId();
        }
    }

}
