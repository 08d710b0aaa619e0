/*
 * Builds label lists for a resource and for a user. taskInfoKeywordList takes the label
 * connections that SearchServiceImpl returns for a node and resource, has
 * ResourceLibraryServiceImpl merge them into a map keyed by label, and turns each entry into a
 * LabelModel, deduplicated by name through LabelUtilService. getUserRelatedLabelList reads the
 * user's score total and, for six apply types, checks for records with authenstatus 5102 from the
 * given source, adding industry and identity labels.
 */
package cn.meltetia.ttc.service.impl.label;

import cn.meltetia.ttc.dao.CategoryMapper;
import cn.meltetia.ttc.dao.LabelIntelligentConnectionMapper;
import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.Category;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.model.label.LabelIntelligentConnectionModel;
import cn.meltetia.ttc.model.label.LabelModel;
import cn.meltetia.ttc.service.impl.datatools.InterviewDataEntryServiceImpl;
import cn.meltetia.ttc.service.impl.resource.ResourceLibraryServiceImpl;
import cn.meltetia.ttc.service.impl.search.SearchServiceImpl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

@Service
public class LabelRecordServiceImpl  {
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private TypeentryMapper typeentryMapper;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    @Autowired
    private ResDtLkMapper resDtLkMapper;
    @Autowired
    private LabelUtilService labelUtilService;
    @Autowired
    private SearchServiceImpl searchService;
    @Autowired
    private ResourceLibraryServiceImpl resourceLibraryService;
    @Autowired
    private LabelIntelligentConnectionMapper labelIntelligentConnectionMapper;
    @Autowired
    private InterviewDataEntryServiceImpl interviewDataEntryService;


    public Set<LabelModel> taskInfoKeywordList(long resourceid,String node) {
        System.err.println("resourceid："+resourceid);
        System.err.println(node);
        Set<LabelModel> set = new HashSet<>();
        LabelModel labelmodel = null;
        Map<String, LabelIntelligentConnectionModel> labelMap = new HashMap<>();
        Page<LabelIntelligentConnectionModel> connectionModelPage = searchService.buildLabelConnection(node,resourceid);
        System.err.println(connectionModelPage.getSize());
        // Only the content of the returned page is used, so connections beyond that page are not
        // considered.
        List<LabelIntelligentConnectionModel> connectionModelList = connectionModelPage.getContent();
        System.err.println("connectionModelList:{}" +JSON.toJSONString(connectionModelList));
        connectionModelList.forEach(connectionModel -> {
            // Each connection goes to proLabelConnectionMap with the one shared labelMap, which
            // collects the results for the conversion below.
            resourceLibraryService.proLabelConnectionMap(connectionModel,labelMap);
        });
        System.err.println("labelMap:"+ JSON.toJSONString(labelMap));
       // 重新组装成set
        labelMap.forEach((k,v)->{
            // Each entry becomes a LabelModel whose key is the map key, whose name is the
            // connection's labelname and whose type is its by1; addUniqueLabel skips a name
            // already in the set.
            LabelModel labelModel = new LabelModel();
            labelModel.setLabelKey(k);
            labelModel.setLabelName(v.getLabelname());
            labelModel.setLabeltype(v.getBy1());
            System.err.println(k);
            System.err.println(v);
            labelUtilService.addUniqueLabel(set,labelModel);
        });
        return set;
    }


    public List<LabelModel> getUserRelatedLabelList(long userId, String comeFrom) {
        LabelModel labelModel = new LabelModel();
        List<LabelModel> list = new ArrayList<>();
        // 积分总数
        List<SysUsers> sysUsersList = sysUsersMapper.selectList(new EntityWrapper<SysUsers>().eq("userid", userId));
        // The score label comes from the first matching SysUsers row only; with no row the list
        // starts without it.
        if (sysUsersList != null && sysUsersList.size() != 0) {
            labelModel = new LabelModel();
            labelModel.setLabelKey("scoreTotal");
            labelModel.setLabelName(String.valueOf(sysUsersList.get(0).getScoretotal()));
            list.add(labelModel);
        }

        // addUserIdentity switches on the array index, so indexes 0 to 5 must stay paired with
        // 4800, 4801, 4803, 4804, 4805 and 4806 in this order.
        String applyTypeArr[] = new String[]{"4800", "4801", "4803", "4804", "4805", "4806"};
        for (int i = 0; i < applyTypeArr.length; i++) {
            // One query per apply type, counting only records with authenstatus 5102 from the
            // given comeFrom.
            List<SysUsersInfo> sysUsersInfoList = sysUsersInfoMapper.selectList(new EntityWrapper<SysUsersInfo>()
                    .eq("userid", userId).eq("applytype", applyTypeArr[i]).eq("authenstatus", 5102)
                    .eq("usercomefrom", comeFrom));
            // Index 1 (4801) also adds an industry label, before its identity label, when the
            // first record has a category id and a Category with that code exists.
            if (sysUsersInfoList != null && sysUsersInfoList.size() != 0) {
                // 所属行业
                if (i == 1 && StringUtils.isNotBlank(sysUsersInfoList.get(0).getCategoryid())) {
                    List<Category> categoryList = categoryMapper.selectList(new EntityWrapper<Category>()
                            .eq("code", sysUsersInfoList.get(0).getCategoryid()));
                    if (categoryList != null && categoryList.size() != 0) {
                        labelModel = new LabelModel();
                        labelModel.setLabelKey("industry");
                        labelModel.setLabelName(categoryList.get(0).getName());
                        list.add(labelModel);
                    }
                }
                // Example: a user with passing records for 4800 and 4803 gets scoreTotal, then
                // 个人认证, then 企业认证.
                addUserIdentity(list, i, labelModel);
            }
        }
        return list;
    }

    /**
     * Reassigns only its own copy of the labelModel reference, so the caller's object is never
     * changed; an index outside 0 to 5 adds nothing.
     */
    public void addUserIdentity(List<LabelModel> list, int i, LabelModel labelModel) {
        // 个人认证
        if (i == 0) {
            labelModel = new LabelModel();
            labelModel.setLabelKey("4800");
            labelModel.setLabelName("个人认证");
            list.add(labelModel);
        }

        // 技术经纪人认证
        if (i == 1) {
            labelModel = new LabelModel();
            labelModel.setLabelKey("4801");
            labelModel.setLabelName("技术经纪人认证");
            list.add(labelModel);
        }
        // 企业认证
        if (i == 2) {
            labelModel = new LabelModel();
            labelModel.setLabelKey("4803");
            labelModel.setLabelName("企业认证");
            list.add(labelModel);
        }

        // 高校认证
        if (i == 3) {
            labelModel = new LabelModel();
            labelModel.setLabelKey("4804");
            labelModel.setLabelName("高校认证");
            list.add(labelModel);
        }
        // 政府认证
        if (i == 4) {
            labelModel = new LabelModel();
            labelModel.setLabelKey("4805");
            labelModel.setLabelName("政府认证");
            list.add(labelModel);
        }

        // 服务认证
        if (i == 5) {
            labelModel = new LabelModel();
            labelModel.setLabelKey("4806");
            labelModel.setLabelName("服务认证");
            list.add(labelModel);
        }
    }
}
