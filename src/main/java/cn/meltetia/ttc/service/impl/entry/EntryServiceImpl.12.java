package cn.meltetia.ttc.service.impl.entry;
import cn.meltetia.ttc.dao.OrganizationInfoMapper;
import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.excel.entry.CollegeUniversResultInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterpriseBasicInfoExcelData;
import cn.meltetia.ttc.excel.entry.EnterprisePatentInfoExcelData;
import cn.meltetia.ttc.excel.entry.ExpertInfoExcelData;
import cn.meltetia.ttc.excel.entry.PersonnelInfoExcelData;
import cn.meltetia.ttc.excel.entry.PlatformInfoExcelDate;
import cn.meltetia.ttc.excel.entry.PolicyBasicInfoExcelData;
import cn.meltetia.ttc.excel.param.ErrorImportInfo;
import cn.meltetia.ttc.service.entry.EntryService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Validates spreadsheet rows of each kind before import. Each check returns a map whose "code" is
 * "1" when no problem was found and "0" otherwise, and whose "msg" is the JSON text of the
 * collected entries.
 */
@Service
public class EntryServiceImpl implements EntryService {

    private static final Logger log= LoggerFactory.getLogger(EntryServiceImpl.class);

    @Autowired
    private PolicyInfoMapper policyInfoMapper;
    @Autowired
    private OrganizationInfoMapper organizationInfoMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;



    /**
     * 汇总错误信息并生成校验结果
     * @param errorImportInfos
     * @param unExistInfos
     * @param repeatInfos
     */
    public Map<String,Object> checkDataMap(List<ErrorImportInfo> errorImportInfos,List<ErrorImportInfo> unExistInfos,List<ErrorImportInfo> repeatInfos){
        System.out.println("errorImportInfos>>>"+JSON.toJSONString(errorImportInfos));
        System.out.println("unExistInfos>>>"+JSON.toJSONString(unExistInfos));
        System.out.println("repeatInfos>>>"+JSON.toJSONString(repeatInfos));
        // Both map values are Strings: the code as text and the message list already serialized to
        // JSON.
        Map<String, Object> checkMap = new HashMap<>();
        int errorInfoNum=errorImportInfos.size();
        int unExistNum=unExistInfos.size();
        int repeatNum=repeatInfos.size();
        String code="0";
        // The code is "1" only when all three lists are empty. Any entry in any list leaves it at
        // "0", which is also the default. Every check method here passes empty unExistInfos and
        // repeatInfos, so in practice the code depends on errorImportInfos alone.
        if (errorInfoNum==0&&unExistNum==0&&repeatNum==0){
            code="1";
        }else if (errorInfoNum>0){
            code="0";
        }
        checkMap.put("code", code);
        List<ErrorImportInfo> finalErrorImportInfos = finalErrorInfos(errorImportInfos, unExistInfos, repeatInfos);
        System.out.println("final:" + JSON.toJSONString(finalErrorImportInfos));

        checkMap.put("msg", JSON.toJSONString(finalErrorImportInfos));
        return checkMap;
    }

    /**
     * 组装金融信息的错误信息
     */
    public ErrorImportInfo toFinancialErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        // A message containing "{" is parsed as a JSON object of field name to message, and only
        // the keys listed below are kept. Plain-text messages must not contain a brace, or they go
        // to the parser. A remark of "{}" gives an empty message list.
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("phone")){
                msgs.add(jsonObject.get("phone").toString());
            }
            if (jsonObject.containsKey("bankintroduction")){
                msgs.add(jsonObject.get("bankintroduction").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查企业基本信息实体类
     */
    public Map<String,Object> checkBasicInfo(List parseList,String nodeId){
        // The raw list is serialized to JSON and parsed back so its elements, whatever map or bean
        // type they arrive as, become typed row objects. The same round trip is used by every
        // check method.
        List<EnterpriseBasicInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),EnterpriseBasicInfoExcelData.class);
        System.out.println("检查企业信息数据"+datas);
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        int errorNum=0;
        for (EnterpriseBasicInfoExcelData data : datas) {
            // errorNum is the 1-based position in the parsed list and counts every row, not only
            // failing ones. For example, the third row is 3 even if rows 1 and 2 are valid. One
            // row can yield two entries with the same number, one for its format errors and one
            // for the existence check.
            errorNum+=1;
            // Here a row counts as malformed when its remark is anything but the empty string,
            // while the other checks compare against "{}". The remark must not be null, or equals
            // throws NullPointerException.
            if (!data.getErrorRemark().equals("")){
                System.err.println("iffffffffffffff");
                errorImportInfos.add(toBasicErrorList(errorNum,data.getName(),data.getName(),data.getErrorRemark()));
            }else {
                System.out.println("无错误格式");
            }
            //该节点不校验企业是否已存在
            if (!"330122000".equals(nodeId)){
                // The existence lookup matches on the row's name and the given node, so the same
                // name under another node is not reported.
                List<OrganizationInfo> orglist = organizationInfoMapper.getOrgListByNode(data.getName(), nodeId);
                System.out.println("检查企业是否存在"+orglist.toString());
                if (CollectionUtils.isNotEmpty(orglist)){
                    errorImportInfos.add(toBasicErrorList(errorNum,data.getName(),data.getName(),"该'"+data.getName()+"'基本信息已存在!"));
                }
            }
        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * 组装企业基本信息的错误信息
     * @param errorNum
     * @param msg
     * @return
     */
    public ErrorImportInfo toBasicErrorList(Integer errorNum,String name,String compareName,String msg){
        // The key order below fixes the order of messages shown to the user.
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("registrationdate")){
                msgs.add(jsonObject.get("registrationdate").toString());
            }
            if (jsonObject.containsKey("website")){
                msgs.add(jsonObject.get("website").toString());
            }
            if (jsonObject.containsKey("contactnum")){
                msgs.add(jsonObject.get("contactnum").toString());
            }
            if (jsonObject.containsKey("technologyContactphone")){
                msgs.add(jsonObject.get("technologyContactphone").toString());
            }
            if (jsonObject.containsKey("financialContactphone")){
                msgs.add(jsonObject.get("financialContactphone").toString());
            }
            if (jsonObject.containsKey("about")){
                msgs.add(jsonObject.get("about").toString());
            }
            if (jsonObject.containsKey("hasregulationorg")){
                msgs.add(jsonObject.get("hasregulationorg").toString());
            }
            // After the named keys, every value in the object is added in map order, so the named
            // keys contribute their message a second time. Each value must be a String, or the
            // cast throws ClassCastException.
            Collection<Object> values = jsonObject.values();
            for (Object value : values) {
                msgs.add((String) value);
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查科研项目实体类
     */
    public Map<String,Object> checkResearchFindingInfo(List parseList,String nodeId){
        List<CollegeUniversResultInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),CollegeUniversResultInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (CollegeUniversResultInfoExcelData data : datas) {
            errorNum+=1;
            log.info("data.getErrorRemark():{}" +data.getErrorRemark());
            //校验信息有错误格式的加入错误表
            if (!data.getErrorRemark().equals("{}")){
                errorImportInfos.add(toResearchFindingErrorList(errorNum,data.getOrgname(),data.getOrgname(),data.getErrorRemark()));
            }
        }
        log.info("errorImportInfos:{}",errorImportInfos.size());
        log.info("unExistInfos:{}",unExistInfos.size());
        log.info("repeatInfos:{}",repeatInfos.size());
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * Only orgname, tel, email and researchmember messages are kept from a JSON remark. Other keys
     * are dropped.
     */
    public ErrorImportInfo toResearchFindingErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("orgname")){
                msgs.add(jsonObject.get("orgname").toString());
            }
            if (jsonObject.containsKey("tel")){
                msgs.add(jsonObject.get("tel").toString());
            }
            if (jsonObject.containsKey("email")){
                msgs.add(jsonObject.get("email").toString());
            }
            if (jsonObject.containsKey("researchmember")){
                msgs.add(jsonObject.get("researchmember").toString());
            }

        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查政策实体类
     */
    public Map<String,Object> checkPolicyInfo(List parseList,String nodeId){
        List<PolicyBasicInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList), PolicyBasicInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        // Each row is checked for both format errors and duplicates, so a malformed row can still
        // be reported as already existing.
        for (PolicyBasicInfoExcelData data : datas) {
            errorNum+=1;
            if (!data.getErrorRemark().equals("{}")){
                errorImportInfos.add(toPolicyErrorList(errorNum,data.getTitle(),data.getContent(),data.getErrorRemark()));
            }
            // A policy is a duplicate when both title and keywords match a stored row, whatever
            // the node. Only the first match is named in the message.
            List<PolicyInfo> policyInfos = policyInfoMapper.selectList(new EntityWrapper().eq("title", data.getTitle()).eq("keywords",data.getKeywords()));
            if (CollectionUtils.isNotEmpty(policyInfos)){
                errorImportInfos.add(toPolicyErrorList(errorNum,data.getTitle(),policyInfos.get(0).getTitle(),"该\""+ policyInfos.get(0).getTitle()+"\"政策信息已存在"));
            }
        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * 检查平台实体类
     */
    public Map<String,Object> checkPlatformInfo(List paseList,String nodeId){
        List<PlatformInfoExcelDate> datas = JSONArray.parseArray(JSONArray.toJSONString(paseList), PlatformInfoExcelDate.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (PlatformInfoExcelDate date : datas) {
            errorNum+=1;
            if (!date.getErrorRemark().equals("{}")){
                // Platform rows reuse the policy builder, so only the tel, birthday and remark
                // keys of the remark survive.
                errorImportInfos.add(toPolicyErrorList(errorNum,date.getTitle(),date.getContent(),date.getErrorRemark()));
            }
            // Unlike policies, a platform duplicate is scoped to the node: the same title under
            // another comefrom value is not reported.
            List<Resourcelibrary> resourcelibraries = resourcelibraryMapper.selectList(new EntityWrapper().eq("comefrom", nodeId).eq("title", date.getTitle()));
            if (CollectionUtils.isNotEmpty(resourcelibraries)){
                errorImportInfos.add(toPolicyErrorList(errorNum,date.getTitle(),resourcelibraries.get(0).getTitle(),"该\""+resourcelibraries.get(0).getTitle() +"\"平台信息已存在"));
            }

        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * Shared by policy and platform rows. Only tel, birthday and remark are kept from a JSON
     * remark.
     */
    public ErrorImportInfo toPolicyErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("tel")){
                msgs.add(jsonObject.get("tel").toString());
            }
            if (jsonObject.containsKey("birthday")){
                msgs.add(jsonObject.get("birthday").toString());
            }
            if (jsonObject.containsKey("remark")){
                msgs.add(jsonObject.get("remark").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查人员实体类
     */
    public Map<String,Object> checkPersonnelInfo(List parseList,String nodeId){
        List<PersonnelInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),PersonnelInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (PersonnelInfoExcelData data : datas) {
            errorNum+=1;
            if (!data.getErrorRemark().equals("{}")){
                errorImportInfos.add(toPersonnelErrorList(errorNum,data.getOrgname(),data.getOrgname(),data.getErrorRemark()));
            }

        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * Keeps tel, birthday, remark, talentidentificationlevel, academicdegreename, political and
     * cardno, in that order, regardless of their order in the remark.
     */
    public ErrorImportInfo toPersonnelErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("tel")){
                msgs.add(jsonObject.get("tel").toString());
            }
            if (jsonObject.containsKey("birthday")){
                msgs.add(jsonObject.get("birthday").toString());
            }
            if (jsonObject.containsKey("remark")){
                msgs.add(jsonObject.get("remark").toString());
            }
            if (jsonObject.containsKey("talentidentificationlevel")){
                msgs.add(jsonObject.get("talentidentificationlevel").toString());
            }
            if (jsonObject.containsKey("academicdegreename")){
                msgs.add(jsonObject.get("academicdegreename").toString());
            }
            if (jsonObject.containsKey("political")){
                msgs.add(jsonObject.get("political").toString());
            }
            if (jsonObject.containsKey("cardno")){
                msgs.add(jsonObject.get("cardno").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 组装专家信息的错误信息
     * @param errorNum
     * @param name
     * @param compareName
     * @param msg
     * @return
     */
    public ErrorImportInfo toExpertErrorList(Integer errorNum,String name,String compareName,String msg){
        // Keeps tel, email, about and cardno from a JSON remark.
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("tel")){
                msgs.add(jsonObject.get("tel").toString());
            }
            if (jsonObject.containsKey("email")){
                msgs.add(jsonObject.get("email").toString());
            }
            if (jsonObject.containsKey("about")){
                msgs.add(jsonObject.get("about").toString());
            }
            if (jsonObject.containsKey("cardno")){
                msgs.add(jsonObject.get("cardno").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }

    /**
     * 检查专家实体类
     */
    public Map<String,Object> checkExpertInfo(List parseList,String nodeId){
        List<ExpertInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),ExpertInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (ExpertInfoExcelData data : datas) {
            errorNum+=1;

            //错误格式区分开来
            if (!data.getErrorRemark().equals("{}")){
                // Expert errors carry the phone number as the flag, not the name as most other
                // kinds do.
                errorImportInfos.add(toExpertErrorList(errorNum,data.getName(),data.getTel(),data.getErrorRemark()));
            }
        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * 检查知识产权实体类
     */
    public Map<String,Object> checkPatent(List parseList,String nodeId){
        List<EnterprisePatentInfoExcelData> datas = JSONArray.parseArray(JSONArray.toJSONString(parseList),EnterprisePatentInfoExcelData.class);
        int errorNum=0;
        List<ErrorImportInfo> errorImportInfos = new ArrayList<>();
        List<ErrorImportInfo> unExistInfos = new ArrayList<>();
        List<ErrorImportInfo> repeatInfos = new ArrayList<>();
        for (EnterprisePatentInfoExcelData data : datas) {
            errorNum+=1;
            if (!data.getErrorRemark().equals("{}")){
                errorImportInfos.add(toPatentErrorList(errorNum,data.getIntellectualpropertyname(),data.getIntellectualpropertyname(),data.getErrorRemark()));
            }
            //根据企业的orgcode查询
            List<OrganizationInfo> orglist = organizationInfoMapper.selectList(new EntityWrapper().eq("orgcode",data.getOrgcode()));
            // A patent row passes the existence check only when some organization has the row's
            // orgcode. The name and organization name columns play no part in the lookup.
            if (CollectionUtils.isNotEmpty(orglist)){
                continue;
            }
            else{
                // The entry is keyed by the organization name, with the property name as flag,
                // while format errors for the same row use the property name for both.
                errorImportInfos.add(toPatentErrorList(errorNum,data.getOrgname(),data.getIntellectualpropertyname(),"企业基本信息不存在"));
            }
        }
        return checkDataMap(errorImportInfos,unExistInfos,repeatInfos);

    }

    /**
     * Keeps licensedate, applydate and inteltype from a JSON remark. The plain-text "does not
     * exist" message goes through the else branch unchanged.
     */
    public ErrorImportInfo toPatentErrorList(Integer errorNum,String name,String compareName,String msg){
        List<String> msgs = new ArrayList<>();
        if (msg.contains("{")){
            JSONObject jsonObject = JSON.parseObject(msg);
            if (jsonObject.containsKey("licensedate")){
                msgs.add(jsonObject.get("licensedate").toString());
            }
            if (jsonObject.containsKey("applydate")){
                msgs.add(jsonObject.get("applydate").toString());
            }
            if (jsonObject.containsKey("inteltype")){
                msgs.add(jsonObject.get("inteltype").toString());
            }
        }else {
            msgs.add(msg);
        }


        System.out.println("compareName:"+compareName);
        ErrorImportInfo errorImportInfo = ErrorImportInfo.builder().errorNum(errorNum)
                .orgName(name)
                .errorMsg(msgs)
                .flagInfo(compareName)
                .build();
        System.err.println("errorImportInfo:"+JSON.toJSONString(errorImportInfo));
        return errorImportInfo;
    }




}
