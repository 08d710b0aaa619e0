package cn.meltetia.ttc.service.impl.entry;

import cn.meltetia.ttc.common.utils.DateUtils;
import cn.meltetia.ttc.dao.LabelIntelligentCommonInfoMapper;
import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.service.entry.EntryService;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.text.ParseException;
import java.util.List;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Merges imported Excel rows into OrganizationInfo and converts coded values to and from their
 * display names.
 */
@Service
public class EntryServiceImpl implements EntryService {
    @Autowired
    private LabelIntelligentCommonInfoMapper labelIntelligentCommonInfoMapper;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;

    /**
     * Maps a registration type code to its display name. An unknown code returns "", and a null
     * code throws NullPointerException in the switch.
     */
    public String registrationTypeToName(String registrationType){
        String registrationName = "";
        switch (registrationType) {
            case "8501" : {
                registrationName = "国有企业";
                break;
            }
            case "8502" : {
                registrationName = "集体所有制企业";
                break;
            }
            case "8503" : {
                registrationName = "私营企业";
                break;
            }
            case "8504" : {
                registrationName = "股份制企业";
                break;
            }
            case "8505" : {
                registrationName = "联营企业";
                break;
            }
            case "8506" : {
                registrationName = "外商投资企业";
                break;
            }
            case "8507" : {
                registrationName = "港澳台企业";
                break;
            }
            case "8508" : {
                registrationName = "股份合作企业";
                break;
            }
            case "8509" : {
                registrationName = "有限责任公司";
                break;
            }
            case "8510" : {
                registrationName = "其他企业";
                break;
            }
        }
        return registrationName;
    }
    /**
     * Updates info in place and saves nothing. An empty Excel cell keeps the current value, but
     * whitespace-only text counts as non-empty and overrides it. Fields are set in order, so an
     * exception part way through leaves the earlier fields already changed.
     */
    @Override
    public void orgBasicInfo(OrganizationInfo info, EnterpriseBasicInfoExcelData excelData,String nodeId) throws ParseException {
        // Non-empty Excel values override the existing ones
        info.setName(StringUtils.isNotEmpty(excelData.getName())?excelData.getName():info.getName());
        info.setLegalrepresentativename(StringUtils.isNotEmpty(excelData.getLegalrepresentativename())?excelData.getLegalrepresentativename():info.getLegalrepresentativename());
        info.setManagestatus(StringUtils.isNotEmpty(excelData.getManagestatus())?excelData.getManagestatus():info.getManagestatus());
        // Numeric cells must parse cleanly. Text such as "1,000" or " 5" throws
        // NumberFormatException and stops the merge at this field.
        info.setRegistrationcapital(StringUtils.isNotEmpty(excelData.getRegistrationcapital())?Long.valueOf(excelData.getRegistrationcapital()):info.getRegistrationcapital());
        info.setPracticalcapital(StringUtils.isNotEmpty(excelData.getPracticalcapital())?Float.valueOf(excelData.getPracticalcapital()):info.getPracticalcapital());
        info.setFormername(StringUtils.isNotEmpty(excelData.getFormername())?excelData.getFormername():info.getFormername());
        // The category is matched by display name, and the first row's code wins. When nothing
        // matches, including an empty name, the existing categoryid is kept. The query runs even
        // when the Excel category is empty.
        List<LabelIntelligentCommonInfo> commonInfos = labelIntelligentCommonInfoMapper.selectList(new EntityWrapper<LabelIntelligentCommonInfo>().eq("name", excelData.getCategoryname()));
        info.setCategoryid(CollectionUtils.isNotEmpty(commonInfos)?commonInfos.get(0).getCode():info.getCategoryid());
        info.setTaxpayercode(StringUtils.isNotEmpty(excelData.getTaxpayercode())?excelData.getTaxpayercode():info.getTaxpayercode());
        info.setRegistercode(StringUtils.isNotEmpty(excelData.getRegistercode())?excelData.getRegistercode():info.getRegistercode());
        info.setInstitutioncode(StringUtils.isNotEmpty(excelData.getInstitutioncode())?excelData.getInstitutioncode():info.getInstitutioncode());
        info.setRegisteroffice(StringUtils.isNotEmpty(excelData.getRegisteroffice())?excelData.getRegisteroffice():info.getRegisteroffice());
        // Date cells go through DateUtils.stringToDate, and a ParseException there propagates to
        // the caller.
        info.setRegistrationdate(StringUtils.isNotEmpty(excelData.getRegistrationdate())?DateUtils.stringToDate(excelData.getRegistrationdate()):info.getRegistrationdate());
        // The Excel cell holds a display name and is turned back into a code, which is the reverse
        // of registrationTypeToName.
        info.setRegistrationtype(StringUtils.isNotEmpty(excelData.getRegistrationtype())?registrationNameToType(excelData.getRegistrationtype()):info.getRegistrationtype());
        info.setOperatingperiod(StringUtils.isNotEmpty(excelData.getOperatingperiod())?DateUtils.stringToDate(excelData.getOperatingperiod()):info.getOperatingperiod());
        info.setAdministrativedivision(StringUtils.isNotEmpty(excelData.getAdministrativedivision())?excelData.getAdministrativedivision():info.getAdministrativedivision());
        info.setApprovaltime(StringUtils.isNotEmpty(excelData.getApprovaltime())?DateUtils.stringToDate(excelData.getApprovaltime()):info.getApprovaltime());
        info.setDetailaddress(StringUtils.isNotEmpty(excelData.getDetailaddress())?excelData.getDetailaddress():info.getDetailaddress());
        info.setBusinessscope(StringUtils.isNotEmpty(excelData.getBusinessscope())?excelData.getBusinessscope():info.getBusinessscope());
        info.setPatentcount(StringUtils.isNotEmpty(excelData.getPatentcount())?Integer.valueOf(excelData.getPatentcount()):info.getPatentcount());
        info.setPatentforutilitycount(StringUtils.isNotEmpty(excelData.getPatentforutilitycount())?Integer.valueOf(excelData.getPatentforutilitycount()):info.getPatentforutilitycount());
        info.setPatentforsoftwarecount(StringUtils.isNotEmpty(excelData.getPatentforsoftwarecount())?Integer.valueOf(excelData.getPatentforsoftwarecount()):info.getPatentforsoftwarecount());
        // Only the exact text "是" sets the flag to 1. Any other non-empty text, including "否" or
        // "是 ", sets 0. An empty cell keeps the old flag.
        info.setIskunitaka(StringUtils.isNotEmpty(excelData.getIskunitaka())?(excelData.getIskunitaka().equals("是")?1:0):info.getIskunitaka());
        info.setHighenterprisecode(StringUtils.isNotEmpty(excelData.getHighenterprisecode())?excelData.getHighenterprisecode():info.getHighenterprisecode());
        // This runs after the iskunitaka and high-enterprise fields are merged, so the flag
        // already holds the Excel value when one was given. It reads highandnewcode, not
        // highenterprisecode. Highdomain is set only when the flag is 1 and that code has
        // non-whitespace text; otherwise it is left alone. For example, "31..." gives domain digit
        // "3", and "05..." gives "5".
        if(info.getIskunitaka()==1&&StringUtils.isNotBlank(info.getHighandnewcode())){
            // Domain digit: first character, or the second one when the first is "0"
            String i = info.getHighandnewcode().substring(0,1);
            if(!"0".equals(i)){
                info.setHighdomain(interviewDataEntryService.highdomainNumberToType(i));
            }else {
                // A code that is exactly "0" has no second character, and substring(1,2) then
                // throws StringIndexOutOfBoundsException.
                i = info.getHighandnewcode().substring(1,2);
                info.setHighdomain(interviewDataEntryService.highdomainNumberToType(i));
            }
        }
        info.setIsprovincialemphasisenterprise(StringUtils.isNotEmpty(excelData.getIsprovincialemphasisenterprise())?(excelData.getIsprovincialemphasisenterprise().equals("是")?1:0):info.getIsprovincialemphasisenterprise());
        info.setEmphasisdate(StringUtils.isNotEmpty(excelData.getEmphasisdate())?DateUtils.stringToDate(excelData.getEmphasisdate()):info.getEmphasisdate());
        info.setEmphasisname(StringUtils.isNotEmpty(excelData.getEmphasisname())?excelData.getEmphasisname():info.getEmphasisname());
        info.setIsprovincialenterprise(StringUtils.isNotEmpty(excelData.getIsprovincialenterprise())?(excelData.getIsprovincialenterprise().equals("是")?1:0):info.getIsprovincialenterprise());
        info.setProvincialdate(StringUtils.isNotEmpty(excelData.getProvincialdate())?DateUtils.stringToDate(excelData.getProvincialdate()):info.getProvincialdate());
        info.setProvincialname(StringUtils.isNotEmpty(excelData.getProvincialname())?excelData.getProvincialname():info.getProvincialname());
        info.setIshighandnewenterprise(StringUtils.isNotEmpty(excelData.getIshighandnewenterprise())?(excelData.getIshighandnewenterprise().equals("是")?1:0):info.getIshighandnewenterprise());
        info.setHighandnewdate(StringUtils.isNotEmpty(excelData.getHighandnewdate())?DateUtils.stringToDate(excelData.getHighandnewdate()):info.getHighandnewdate());
        info.setHighandnewname(StringUtils.isNotEmpty(excelData.getHighandnewname())?excelData.getHighandnewname():info.getHighandnewname());
        info.setIsprovincesciencesmall(StringUtils.isNotEmpty(excelData.getIsprovincesciencesmall())?(excelData.getIsprovincesciencesmall().equals("是")?1:0):info.getIsprovincesciencesmall());
        info.setProvincesciencesmalldate(StringUtils.isNotEmpty(excelData.getProvincesciencesmalldate())?DateUtils.stringToDate(excelData.getProvincesciencesmalldate()):info.getProvincesciencesmalldate());
        info.setIseyasenterprise(StringUtils.isNotEmpty(excelData.getIseyasenterprise())?(excelData.getIseyasenterprise().equals("是")?1:0):info.getIseyasenterprise());
        info.setEyasdate(StringUtils.isNotEmpty(excelData.getEyasdate())?DateUtils.stringToDate(excelData.getEyasdate()):info.getEyasdate());
        info.setIsmunicipalresearch(StringUtils.isNotEmpty(excelData.getIsmunicipalresearch())?(excelData.getIsmunicipalresearch().equals("是")?1:0):info.getIsmunicipalresearch());
        info.setMunicipalresearchdate(StringUtils.isNotEmpty(excelData.getMunicipalresearchdate())?DateUtils.stringToDate(excelData.getMunicipalresearchdate()):info.getMunicipalresearchdate());
        info.setMunicipalresearchname(StringUtils.isNotEmpty(excelData.getMunicipalresearchname())?excelData.getMunicipalresearchname():info.getMunicipalresearchname());
        info.setIsfeidienterprise(StringUtils.isNotEmpty(excelData.getIsfeidienterprise())?(excelData.getIsfeidienterprise().equals("是")?1:0):info.getIsfeidienterprise());
        info.setFeidipeoplecount(StringUtils.isNotEmpty(excelData.getFeidipeoplecount())?Integer.valueOf(excelData.getFeidipeoplecount()):info.getFeidipeoplecount());
        info.setFeidiarea(StringUtils.isNotEmpty(excelData.getFeidiarea())?Double.valueOf(excelData.getFeidiarea()):info.getFeidiarea());
        info.setLegalrepresentativetel(StringUtils.isNotEmpty(excelData.getLegalrepresentativetel())?excelData.getLegalrepresentativetel():info.getLegalrepresentativetel());
        info.setTechnologycontact(StringUtils.isNotEmpty(excelData.getTechnologycontact())?excelData.getTechnologycontact():info.getTechnologycontact());
        info.setTechnologycontactphone(StringUtils.isNotEmpty(excelData.getTechnologycontactphone())?excelData.getTechnologycontactphone():info.getTechnologycontactphone());
        info.setFinancialcontact(StringUtils.isNotEmpty(excelData.getFinancialcontact())?excelData.getFinancialcontact():info.getFinancialcontact());
        info.setFinancialcontactphone(StringUtils.isNotEmpty(excelData.getFinancialcontactphone())?excelData.getFinancialcontactphone():info.getFinancialcontactphone());
        info.setSciencecontact(StringUtils.isNotEmpty(excelData.getSciencecontact())?excelData.getSciencecontact():info.getSciencecontact());
        info.setSciencecontactphone(StringUtils.isNotEmpty(excelData.getSciencecontactphone())?excelData.getSciencecontactphone():info.getSciencecontactphone());
        info.setWorkercount(StringUtils.isNotEmpty(excelData.getWorkercount())?Integer.valueOf(excelData.getWorkercount()):info.getWorkercount());
        info.setTownplatform(StringUtils.isNotEmpty(excelData.getTownplatform())?excelData.getTownplatform():info.getTownplatform());
        info.setHasregulationorg(StringUtils.isNotEmpty(excelData.getHasregulationorg())?(excelData.getHasregulationorg().equals("是")?1:0):info.getHasregulationorg());
        info.setThreeyearsrevenue(StringUtils.isNotEmpty(excelData.getThreeyearsrevenue())?Double.valueOf(excelData.getThreeyearsrevenue()):info.getThreeyearsrevenue());
        info.setThreeyeardeductexpenses(StringUtils.isNotEmpty(excelData.getThreeyeardeductexpenses())?Double.valueOf(excelData.getThreeyeardeductexpenses()):info.getThreeyeardeductexpenses());
        info.setTwoyearrevenue(StringUtils.isNotEmpty(excelData.getTwoyearrevenue())?Double.valueOf(excelData.getTwoyearrevenue()):info.getTwoyearrevenue());
        info.setTwoyeardeductexpenses(StringUtils.isNotEmpty(excelData.getTwoyeardeductexpenses())?Double.valueOf(excelData.getTwoyeardeductexpenses()):info.getTwoyeardeductexpenses());
        info.setLastyearrevenue(StringUtils.isNotEmpty(excelData.getLastyearrevenue())?Double.valueOf(excelData.getLastyearrevenue()):info.getLastyearrevenue());
        info.setLastyeardeductexpenses(StringUtils.isNotEmpty(excelData.getLastyeardeductexpenses())?Double.valueOf(excelData.getLastyeardeductexpenses()):info.getLastyeardeductexpenses());
        // These four fields ignore the Excel data and are always overwritten. nodeId must be
        // numeric text, or Long.valueOf throws NumberFormatException. The record is always
        // re-enabled, and creator and updator are both replaced with 2865.
        info.setRegionid(Long.valueOf(nodeId));
        info.setIsenabled(1);
        info.setCreator(2865L);
        info.setUpdator(2865L);
    }

    @Override
    public String coopperationmodelNameToType(String cooperationmodelName) {
        String cooperationmodelType = "";
        switch (cooperationmodelName){
            case "技术转让" : {
                cooperationmodelType = "7803";
                break;
            }
            case "技术开发" : {
                cooperationmodelType = "7801";
                break;
            }
            case "技术服务" : {
                cooperationmodelType = "7802";
                break;
            }
            case "技术入股" : {
                cooperationmodelType = "7804";
                break;
            }
            case "引进人才" : {
                cooperationmodelType = "7807";
                break;
            }
            case "共建研发平台" : {
                cooperationmodelType = "7808";
                break;
            }
            case "技术咨询" : {
                cooperationmodelType = "7805";
                break;
            }
            case "其他" : {
                cooperationmodelType = "7806";
                break;
            }
        }
        return cooperationmodelType;
    }
    /**
     * Reverse of coopperationmodelNameToType. Any code added there needs its entry here too, or it
     * reads back as "".
     */
    public String cooperationmodelTypeToName(String cooperationmodelType){
        String cooperationmodelName = "";
        switch (cooperationmodelType){
            case "7803" : {
                cooperationmodelName = "技术转让";
                break;
            }
            case "7801" : {
                cooperationmodelName = "技术开发";
                break;
            }
            case "7802" : {
                cooperationmodelName = "技术服务";
                break;
            }
            case "7804" : {
                cooperationmodelName = "技术入股";
                break;
            }
            case "7807" : {
                cooperationmodelName = "引进人才";
                break;
            }
            case "7808" : {
                cooperationmodelName = "共建研发平台";
                break;
            }
            case "7805" : {
                cooperationmodelName = "技术咨询";
                break;
            }
            case "7806" : {
                cooperationmodelName = "其他";
                break;
            }
        }
        return cooperationmodelName;
    }

}
