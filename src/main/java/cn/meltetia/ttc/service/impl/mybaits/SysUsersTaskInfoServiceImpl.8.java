package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.ConinfoClassificationMapper;
import cn.meltetia.ttc.dao.DemandRewardMapper;
import cn.meltetia.ttc.dao.NodeClassificationLkMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.StatisticalCenterMapper;
import cn.meltetia.ttc.dao.StatisticsItemMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.entity.ConinfoClassification;
import cn.meltetia.ttc.entity.NodeClassificationLk;
import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.entity.StatisticsItem;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.organization.BarValueModel;
import cn.meltetia.ttc.model.organization.CategoryTalentModel;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Builds bar-chart data from StatisticalCenter rows. A row's editInfo JSON, when present, takes
 * the place of live counts from the resource tables.
 */
@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper, SysUsersTaskInfo> implements ISysUsersTaskInfoService {

    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;

    @Autowired
    private NodeClassificationLkMapper nodeClassificationLkMapper;

    @Autowired
    private DemandRewardMapper demandRewardMapper;

    @Autowired
    private StatisticalCenterMapper statisticalCenterMapper;

    @Autowired
    private StatisticsItemMapper statisticsItemMapper;

    @Autowired
    private ConinfoClassificationMapper coninfoClassificationMapper;

    public List<BarValueModel> getHaveIntellectureNum(String node, ResultModel resultModel) {
        Integer count = 0;
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("indexname", "知识产权"));
        // Edited data wins. A non-empty editInfo supplies the count, and the live query is not
        // run. Requires at least one StatisticalCenter row for this node, or get(0) throws
        // IndexOutOfBoundsException.
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            count = resourcelibraryMapper.getHaveIntellectureNum(node);
        } else {
            List<BarValueModel> barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
            // num is converted through its string form, so a stored number or numeric string both
            // become an Integer.
            count = Integer.valueOf(barValueModelList.get(0).getNum().toString());
        }
        List<BarValueModel> barValueModels = new ArrayList<>();
        // One bar per matching row, all carrying the same count.
        for (int i = 0; i < centerList.size(); i++) {
            BarValueModel barValueModel = new BarValueModel();
            barValueModel.setType(centerList.get(i).getIndexname());
            barValueModel.setNum(count);
            barValueModel.setNodeId(node);
            barValueModel.setStatisticsId(String.valueOf(centerList.get(i).getId()));
            barValueModels.add(barValueModel);
        }
        String new_RealtimeInfo = JSON.toJSONString(barValueModels);
        //如果editInfo为空，则存入
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // The chained setter returns the same entity. Line 81 therefore writes editInfo again
            // along with realtimeInfo.
            statisticalCenterMapper.updateById(centerList.get(0).setEditInfo(new_RealtimeInfo));
        }
        if (StringUtils.isEmpty(centerList.get(0).getRealtimeInfo())) {
            String date = Util.dateFormat2(new Date());
            statisticalCenterMapper.updateById(centerList.get(0).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
            System.out.println("数据为空直接返回");
        } else {
            List<BarValueModel> barValueModelList1 = JSONArray.parseArray(centerList.get(0).getRealtimeInfo(), BarValueModel.class);
            System.out.println("拥有专利企业数量缓存数据：" + JSON.toJSONString(barValueModelList1));
            System.out.println("拥有专利企业数量实时统计：" + JSON.toJSONString(barValueModels));
            // A change is detected by comparing the two lists' string forms, not element equals().
            // The result therefore depends on BarValueModel's toString.
            if (!barValueModelList1.toString().equals(barValueModels.toString())) {
                System.out.println("数据不相同,更新统计截至时间");
                String date = Util.dateFormat3(new Date());
                Integer integer = statisticalCenterMapper.updateById(centerList.get(0).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                System.out.println("是否更新成功：" + integer);
                // Only this node gets the "数据统计截至" note in resultModel.
                if ("320117400".equals(node)) {
                    resultModel.setOtherObj("数据统计截至 " + date);
                }
            } else {
                //数据已相同
                if (centerList.size() > 0 && "320117400".equals(node)) {
                    resultModel.setOtherObj("数据统计截至 " + centerList.get(0).getUpdateTime());
                }
            }
        }
        // Returns editInfo, not the freshly built list. When editInfo was empty, line 77 has just
        // filled it on this same entity, so the caller gets the live count. Otherwise the caller
        // gets the edited value.
        barValueModels = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        return barValueModels;
    }

    public String[] getCategoryList(String node, String restype, String indexname) {
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("restype", restype).eq("indexname", indexname));
        // Names come out in the order of the items' value, and the array is empty when the
        // statistic has no items. Requires a matching StatisticalCenter row, or get(0) throws.
        List<StatisticsItem> itemList = statisticsItemMapper.selectList(new EntityWrapper().eq("statisticsid", centerList.get(0).getId()).orderBy("value"));
        String[] categoryArr = new String[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            categoryArr[i] = itemList.get(i).getName();
        }
        return categoryArr;
    }


    /**
     * 获取需求、供给和经纪人的数量统计
     */
    public List<BarValueModel> getBarChartForCategory(String node, String restype, String indexname, ResultModel resultModel) {
        List<BarValueModel> barValueModelList = new ArrayList<>();
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("restype", restype).eq("indexname", indexname));
        //赋值编辑时间
        try {
            // A null updateTime throws on toString(). The exception is caught here, so the chart
            // is still built without the date note.
            if (centerList.size() > 0 && "320117400".equals(node) && !"".equals(centerList.get(0).getUpdateTime())) {
                resultModel.setOtherObj("数据统计截至 " + centerList.get(0).getUpdateTime().toString());
            }
        } catch (Exception e) {
            System.err.println("暂无统计数据，无编辑日期");
        }
        BarValueModel barValueModel = null;
        //editInfo为空时实时统计，否则使用编辑后的数据
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // Live counts are built only for exactly one row with this index name. In any other
            // case the result is an empty list.
            if (centerList.size() == 1 && indexname.equals("科技成果转化产业领域")) {
                List<StatisticsItem> itemList = statisticsItemMapper.selectList(new EntityWrapper().eq("statisticsid", centerList.get(0).getId()));
                // Restype codes map to the labels below: 1 is 需求, 2 is 供给 and 35 is 经纪人. Each
                // category item yields three bars in that order, so 4 items give 12 bars.
                Integer[] restypeArr = new Integer[]{1, 2, 35};
                for (int i = 0; i < itemList.size(); i++) {
                    for (int j = 0; j < restypeArr.length; j++) {
                        barValueModel = new BarValueModel();
                        if (restypeArr[j] == 1) {
                            barValueModel.setFathertype("需求");
                        }
                        if (restypeArr[j] == 2) {
                            barValueModel.setFathertype("供给");
                        }
                        if (restypeArr[j] == 35) {
                            barValueModel.setFathertype("经纪人");
                        }
                        barValueModel.setType(itemList.get(i).getName());
                        // like matches the item value anywhere within category.
                        Integer num = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", restypeArr[j]).like("category", itemList.get(i).getValue()));
                        barValueModel.setNum(num);
                        barValueModel.setNodeId(node);
                        barValueModel.setStatisticsId(String.valueOf(itemList.get(i).getStatisticsid()));
                        barValueModelList.add(barValueModel);
                    }
                }
            }
        } else {
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }

    /**
     * 获取科技成果转化数量统计
     */
    public List<BarValueModel> getBarChartForAchieveTrans(String node, String restype, String indexname, ResultModel resultModel) {
        List<BarValueModel> barValueModelList = new ArrayList<>();
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("restype", restype).eq("indexname", indexname));
        //赋值编辑时间
        try {
            if (centerList.size() > 0 && "320117400".equals(node) && !"".equals(centerList.get(0).getUpdateTime())) {
                resultModel.setOtherObj("数据统计截至 " + centerList.get(0).getUpdateTime().toString());
            }
        } catch (Exception e) {
            System.err.println("暂无统计数据，无编辑日期");
        }
        BarValueModel barValueModel = null;
        Integer achievementNum = 0;
        //editInfo为空时实时统计，否则使用编辑后的数据
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // Live counts only for a single row named 科技成果转化. Otherwise the list stays empty.
            if (centerList.size() == 1 && indexname.equals("科技成果转化")) {
                Integer demandNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 1));
                Integer changeNum = demandRewardMapper.selectCount(new EntityWrapper().eq("node", node));
                Integer techDemandNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 1).eq("techtype", 5350));
                Integer talentDemandNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 1).eq("techtype", 5351));
                List<Long> orgList = resourcelibraryMapper.getHaveDemandOrgList(node, "1");
                List<NodeClassificationLk> lkList = nodeClassificationLkMapper.selectList(new EntityWrapper().eq("node", node));
                // Without a node classification link, the 技术经理人, 供给 and 人才供给 bars are omitted.
                // achievementNum then stays 0, so 技术供给 reports 0.
                if (lkList.size() != 0) {
                    List<ConinfoClassification> t_techBrokerlist = coninfoClassificationMapper.selectList(new EntityWrapper().eq("parentid", lkList.get(0).getClaid()).eq("moduleid", 35));
                    barValueModel = new BarValueModel();
                    barValueModel.setType("技术经理人");
                    // Each module's count comes from the first matching classification row only,
                    // with 0 when none exist.
                    if (t_techBrokerlist.size() > 0) {
                        barValueModel.setNum(t_techBrokerlist.get(0).getInfocount());
                    } else {
                        barValueModel.setNum(0);
                    }
                    barValueModel.setNodeId(node);
                    barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                    barValueModelList.add(barValueModel);
                    List<ConinfoClassification> t_talentlist = coninfoClassificationMapper.selectList(new EntityWrapper().eq("parentid", lkList.get(0).getClaid()).eq("moduleid", 38));
                    List<ConinfoClassification> t_professorlist = coninfoClassificationMapper.selectList(new EntityWrapper().eq("parentid", lkList.get(0).getClaid()).eq("moduleid", 8));
                    List<ConinfoClassification> t_achievementlist = coninfoClassificationMapper.selectList(new EntityWrapper().eq("parentid", lkList.get(0).getClaid()).eq("moduleid", 2));
                    barValueModel = new BarValueModel();
                    barValueModel.setType("供给");
                    Integer talentCount = 0;
                    Integer professorCount = 0;

                    if (t_talentlist.size() > 0) {
                        talentCount = t_talentlist.get(0).getInfocount();
                    }
                    if (t_professorlist.size() > 0) {
                        professorCount = t_professorlist.get(0).getInfocount();
                    }
                    if (t_achievementlist.size() > 0) {
                        achievementNum = t_achievementlist.get(0).getInfocount();
                    }
                    // Total supply is achievements plus talents plus professors, e.g. 10 + 4 + 3 =
                    // 17. 人才供给 below then gets 4 + 3 = 7.
                    barValueModel.setNum(achievementNum + talentCount + professorCount);
                    barValueModel.setNodeId(node);
                    barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                    barValueModelList.add(barValueModel);

                    barValueModel = new BarValueModel();
                    barValueModel.setType("人才供给");
                    barValueModel.setNum(talentCount + professorCount);
                    barValueModel.setNodeId(node);
                    barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                    barValueModelList.add(barValueModel);
                }

                List<Long> orgTotalList = resourcelibraryMapper.getOrgList(node);
                barValueModel = new BarValueModel();
                barValueModel.setType("需求提出率");
                // Rate of organisations with demands, kept to two decimals with rounding mode 4
                // (ROUND_HALF_UP). For example, 3 of 8 organisations gives 0.375, which becomes
                // 0.38 and then "38%". An empty getOrgList result makes the divisor zero, and
                // BigDecimal throws ArithmeticException.
                BigDecimal rate = new BigDecimal(orgList.size()).divide(new BigDecimal(orgTotalList.size()), 2, 4);
                String rateStr = returnTimePercent(rate.toString());
                // Strips the "%" again so this bar's num is a whole percentage from 0 to 100, not
                // a ratio.
                barValueModel.setNum(Integer.valueOf(StringUtils.remove(rateStr, "%")));
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("有需求的企业");
                barValueModel.setNum(orgList.size());
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("需求");
                barValueModel.setNum(demandNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("人才需求");
                barValueModel.setNum(talentDemandNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("技术需求");
                barValueModel.setNum(techDemandNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("技术供给");
                barValueModel.setNum(achievementNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("转化");
                // This bar is added before nodeId and statisticsId are set. The list holds the
                // same reference, so the setters on 274–275 still reach it.
                barValueModel.setNum(changeNum);
                barValueModelList.add(barValueModel);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModel = new BarValueModel();
                barValueModel.setType("人才转化");
                barValueModel.setNum(0);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("技术转化");
                barValueModel.setNum(0);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
            }
        } else {
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }


    /**
     * 将两位小数的比例转换为百分比字符串
     */
    public String returnTimePercent(String point) {
        // Exact 0 and 1 are caught first because substring(2) would not give a percentage for
        // them.
        if (point.equals("0") || point.equals("0.0") || point.equals("0.00") ) {
            return "0%";
        } else if (point.equals("1") || point.equals("1.0") || point.equals("1.00")) {
            return "100%";
        } else {
            // Drops the leading "0." and parses the rest, so "0.38" gives 38 and "0.05" gives 5.
            // The result is "38%" and "5%", not "05%". The input must be a ratio in [0, 1] with
            // two decimals, as divide(..., 2, 4) produces.
            return Integer.valueOf(point.substring(2)) + "%";
        }
    }

    public List<BarValueModel> getBarChartForOthers(String node, String restype, String indexname) {
        List<BarValueModel> barValueModelList = new ArrayList<>();
        BarValueModel barValueModel = null;
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node", node).eq("restype", restype).eq("indexname", indexname));
        //editInfo为空时实时统计，否则使用编辑后的数据
        if (StringUtils.isEmpty(centerList.get(0).getEditInfo())) {
            // Live counts only when the single matching row is indexed 其他. Otherwise an empty list
            // is returned.
            if (centerList.size() == 1 && centerList.get(0).getIndexname().equals("其他")) {
                // Restype 39, 40 and 41 feed the 金融, 中介 and 平台 bars respectively.
                Integer financialNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 39));
                Integer agencyNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 40));
                Integer platformNum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom", node).eq("restype", 41));
                barValueModel = new BarValueModel();
                barValueModel.setType("金融");
                barValueModel.setNum(financialNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("中介");
                barValueModel.setNum(agencyNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
                barValueModel = new BarValueModel();
                barValueModel.setType("平台");
                barValueModel.setNum(platformNum);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerList.get(0).getId()));
                barValueModelList.add(barValueModel);
            }
        } else {
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }

    public Map<String, Object> editBarvalue(List<BarValueModel> barValueModels) {
        List<Integer> editIds = new ArrayList<>();
        for (BarValueModel barValueModel : barValueModels) {
            // Normalises num to an Integer via its string form, e.g. "12" becomes 12. A
            // non-numeric value throws NumberFormatException and stops the loop, and rows already
            // updated stay updated.
            barValueModel.setNum(Integer.parseInt(barValueModel.getNum().toString()));
            List<StatisticalCenter> itemList = findStatisticalCenterList(barValueModel.getStatisticsId(), barValueModel.getNodeId());
            if (itemList.size() > 0) {
                for (StatisticalCenter statisticalCenter : itemList) {
                    // Every matched row gets the whole submitted list as editInfo, not just this
                    // model's entry. N models pointing at one statistic rewrite that row N times
                    // with identical content.
                    statisticalCenter.setEditInfo(JSON.toJSONString(barValueModels));
                    //更新时间
                    statisticalCenter.setUpdateTime(Util.dateFormat3(new Date()));
                    int updateId = statisticalCenterMapper.updateById(statisticalCenter);
                    // Collects updateById's affected-row counts, not entity ids.
                    editIds.add(updateId);
                }

            }
        }
        return resMap(editIds, barValueModels);
    }

    public Map<String, Object> editBarvalueForTalentacademic(@RequestBody List<CategoryTalentModel> categoryTalentModels) {
        List<Integer> editIds = new ArrayList<>();
        for (CategoryTalentModel categoryTalentModel : categoryTalentModels) {
            // Total is men plus women, e.g. 12 + 9 = 21. A null count throws on unboxing.
            categoryTalentModel.setTotalNums(categoryTalentModel.getMannum() + categoryTalentModel.getWomannum());
            List<StatisticalCenter> itemList = findStatisticalCenterList(categoryTalentModel.getStatisticsId(), categoryTalentModel.getNodeId());
            if (itemList.size() > 0) {
                for (StatisticalCenter statisticalCenter : itemList) {
                    statisticalCenter.setEditInfo(JSON.toJSONString(categoryTalentModels));
                    //更新时间
                    statisticalCenter.setUpdateTime(Util.dateFormat3(new Date()));
                    int updateId = statisticalCenterMapper.updateById(statisticalCenter);
                    editIds.add(updateId);
                }

            }
        }
        return resMap(editIds, categoryTalentModels);
    }

    public List<StatisticalCenter> findStatisticalCenterList(String statisticsId, String nodeId) {
        // Both id and node must match, so a statisticsId belonging to another node finds nothing
        // and is skipped.
        List<StatisticalCenter> itemList = statisticalCenterMapper.selectList(new EntityWrapper().eq("id", statisticsId).eq("node", nodeId));
        return itemList;
    }
}
