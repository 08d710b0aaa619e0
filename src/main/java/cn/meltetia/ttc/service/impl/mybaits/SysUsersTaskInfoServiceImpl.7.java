package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.NodeMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.StatisticalCenterMapper;
import cn.meltetia.ttc.dao.StatisticsItemLkMapper;
import cn.meltetia.ttc.dao.StatisticsItemMapper;
import cn.meltetia.ttc.dao.SysUsersInfoMapper;
import cn.meltetia.ttc.dao.SysUsersTaskInfoMapper;
import cn.meltetia.ttc.entity.Node;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.StatisticalCenter;
import cn.meltetia.ttc.entity.StatisticsItem;
import cn.meltetia.ttc.entity.StatisticsItemLk;
import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.organization.BarValueModel;
import cn.meltetia.ttc.model.organization.CategoryTalentModel;
import cn.meltetia.ttc.model.organization.StatisticalCenterModel;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskInfoService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Chart counts are cached on the StatisticalCenter row as two JSON snapshots. editInfo is written
 * once and is what callers get back; realtimeInfo holds the latest computed counts, and updateTime
 * changes when those counts change.
 */
@Service
public class SysUsersTaskInfoServiceImpl extends ServiceImpl<SysUsersTaskInfoMapper, SysUsersTaskInfo> implements ISysUsersTaskInfoService {
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private SysUsersInfoMapper sysUsersInfoMapper;
    @Autowired
    private StatisticalCenterMapper statisticalCenterMapper;
    @Autowired
    private StatisticsItemMapper statisticsItemMapper;
    @Autowired
    private StatisticsItemLkMapper statisticsItemLkMapper;
    @Autowired
    private NodeMapper nodeMapper;

    @Override
    public StatisticalCenterModel getStatisticalCenterList(String node, String uid) {
        //判断权限
        Boolean isShowEdit = checkNodeOrgIsLeader(node,uid);
        //查询中心
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("fatherindexid",0));
        // One query per top-level center (fatherindexid 0). Its children from the same node are
        // deduplicated by indexname before being attached.
        centerList.forEach(l->{
          List<StatisticalCenter>  sonCenterList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("fatherindexid",l.getIndexid()));
          List<StatisticalCenter>  centerList1 = removeDuplication(sonCenterList);
          l.setSonCenterList(centerList1);
        });
        //封装
        StatisticalCenterModel statisticalCenterModel = StatisticalCenterModel.builder().isShowEdit(isShowEdit).statisticalCenters(centerList).build();
        return statisticalCenterModel;
    }

    @Override
    public Boolean checkNodeOrgIsLeader(String node, String uid) {
        Boolean isShowEdit = false;
        //获取节点
        Node selNode = nodeMapper.selectById(node);
        //根据用户id及节点所属组织查询用户信息
        List<SysUsersInfo> usersInfos = sysUsersInfoMapper.selectList(new EntityWrapper().eq("userid",uid).eq("orgid",selNode.getOrgid()));
        // Each row overwrites the flag, so only the last matching row's ifleader decides the
        // result. With no rows the result stays false.
        for (SysUsersInfo usersInfo : usersInfos) {
            isShowEdit = usersInfo.getIfleader().equals(10501);
        }
        return isShowEdit;
    }

    @Override
    public List<StatisticalCenter> removeDuplication(List<StatisticalCenter> list) {
        List<StatisticalCenter> returnList = new ArrayList<StatisticalCenter>();
        boolean addFlag = true;
        for(int i = 0; i < list.size(); i++) {
            addFlag = true;
            if(returnList.size() != 0) {
                for(int j = 0; j < returnList.size(); j++) {
                    if(returnList.get(j).getIndexname().equals(list.get(i).getIndexname())) {
                        addFlag = false;
                        break;
                    }
                }
                if(addFlag) {
                    returnList.add(list.get(i));
                }
            }else {
                returnList.add(list.get(i));
            }
        }
        return returnList;
    }

    @Override
    public List<BarValueModel> getBarValue(String node,String restype,String indexname,ResultModel resultModel) {
        List<BarValueModel> barValueModelList =  new ArrayList<>();
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("indexname",indexname));
        // An if, not a loop, so only the first matching center is used. With no match this returns
        // an empty list and writes nothing.
        int i = 0;
        if(i < centerList.size()) {
            //根据构面id查询item
            List<StatisticsItem> itemList = statisticsItemMapper.selectList(new EntityWrapper().eq("statisticsid",centerList.get(i).getId()));
            for(int j = 0; j < itemList.size(); j++) {
                //查询所有同义词
                List<String> itemValueList = new ArrayList<String>();
                List<StatisticsItemLk> itemLkList = statisticsItemLkMapper.selectList(new EntityWrapper().eq("itemid",itemList.get(j).getId()));
                itemLkList.forEach(l->{
                    itemValueList.add(l.getItemlkvalue());
                });
                //item本身也算
                itemValueList.add(itemList.get(j).getValue());
                // A resource matched by several synonyms is counted once, since the set relies on
                // Resourcelibrary's equals and hashCode.
                Set<Resourcelibrary> resourcelibrarySet = new HashSet<Resourcelibrary>();
                for(String itemValue :itemValueList){
                    if(StringUtils.isNotBlank(itemValue)){
                        List<Resourcelibrary> list = new ArrayList<Resourcelibrary>();
                        //判断查询的统计事项
                        if(indexname.equals("需求类型")||indexname.equals("需求对接")){
                            // The column searched is taken from the center row's field value, and
                            // itemValue is matched with LIKE.
                            list = resourcelibraryMapper.selectList(new EntityWrapper().eq("comefrom",node).eq("restype",1).like(centerList.get(i).getField(),itemValue));
                        }else{
                            list = resourcelibraryMapper.selectList(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like(centerList.get(i).getField(),itemValue));
                        }
                        for (Resourcelibrary resourcelibrary : list) {
                            resourcelibrarySet.add(resourcelibrary);
                        }
                    }
                }
                BarValueModel barValueModel = new BarValueModel();
                barValueModel.setType(itemList.get(j).getName());
                barValueModel.setNum(resourcelibrarySet.size());
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(itemList.get(j).getStatisticsid()));
                barValueModelList.add(barValueModel);
            }
            String new_RealtimeInfo = JSON.toJSONString(barValueModelList);
            //第一次统计，直接保存
            if(StringUtils.isEmpty(centerList.get(i).getEditInfo())){
                statisticalCenterMapper.updateById(centerList.get(i).setEditInfo(new_RealtimeInfo));
            }
            //第二次才会实时比较
            if(StringUtils.isEmpty(centerList.get(i).getRealtimeInfo())){
                // A first save stamps updateTime with dateFormat2; a save after a detected change
                // uses dateFormat3.
                String date = Util.dateFormat2(new Date());
                statisticalCenterMapper.updateById(centerList.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                System.out.println("缓存为空，保存缓存数据");
            }else{
                //有编辑数据（与实时对比）
                List<BarValueModel> barValueModelList1 = JSONArray.parseArray(centerList.get(i).getRealtimeInfo(), BarValueModel.class);
                System.out.println("编辑数据："+ JSON.toJSONString(barValueModelList1));
                System.out.println("实时统计："+ JSON.toJSONString(barValueModelList));
                //判断是否有最新信息
                if(!barValueModelList1.toString().equals(barValueModelList.toString())){
                    System.out.println("数据不相同,更新统计截至时间");
                    String date = Util.dateFormat3(new Date());
                    Integer integer = statisticalCenterMapper.updateById( centerList.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                    System.out.println("是否更新成功："+ integer);
                    // Only this node gets the cut-off text in resultModel. Otherwise resultModel
                    // is left untouched.
                    if("320117400".equals(node)){
                        resultModel.setOtherObj("数据统计截至 "+ date);
                    }
                }else if(centerList.size()>0 && "320117400".equals(node)){
                    resultModel.setOtherObj("数据统计截至 "+ centerList.get(0).getUpdateTime());
                }
            }
            // Returns the stored editInfo snapshot, not the counts just computed. On a first run
            // the in-memory entity already holds the fresh editInfo, set above, so the caller sees
            // the new counts; after that it keeps seeing the first snapshot.
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }

    @Override
    public List<CategoryTalentModel> getBarChartForTalentacademic(String node, String restype, String indexname,ResultModel resultModel) {
        List<CategoryTalentModel> barValueModelList = new ArrayList<>();
        // Only a center whose field is "category" qualifies, matching the category column used in
        // the counts below.
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("indexname",indexname).eq("field","category"));
        int i = 0;
        if(i < centerList.size()) {
            //根据构面id查询item（研究领域）
            List<StatisticsItem> itemList = statisticsItemMapper.selectList(new EntityWrapper().eq("statisticsid",centerList.get(i).getId()));
            for(int j = 0; j < itemList.size(); j++) {
                CategoryTalentModel categoryTalentModel = new CategoryTalentModel();
                categoryTalentModel.setType(itemList.get(j).getName());
                //查询各个性别的人才
                Integer mannum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("sex","1").like("category",itemList.get(j).getValue()));
                Integer womannum = resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("sex","2").like("category",itemList.get(j).getValue()));
                categoryTalentModel.setMannum(mannum);
                categoryTalentModel.setWomannum(womannum);
                // sextotalnum is the sum of the two sex counts. For example, 3 and 4 give 7.
                // totalnum is counted separately over the whole category, so it may differ.
                categoryTalentModel.setSextotalnum(mannum+womannum);
                //查询各个学历层次的人才
                Integer degreenum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("academicdegree","6704").like("category",itemList.get(j).getValue()));
                Integer masternum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("academicdegree","6705").like("category",itemList.get(j).getValue()));
                Integer doctornum=resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("academicdegree","6706").like("category",itemList.get(j).getValue()));
                categoryTalentModel.setDegreenum(degreenum);
                categoryTalentModel.setMasternum(masternum);
                categoryTalentModel.setDoctornum(doctornum);
                categoryTalentModel.setEducationtotalnum(degreenum+masternum+doctornum);
                //查询各个职位的人才
                Integer highnum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("rank","6801").like("category",itemList.get(j).getValue()));
                Integer vicenum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("rank","6802").like("category",itemList.get(j).getValue()));
                categoryTalentModel.setHighnum(highnum);
                categoryTalentModel.setVicenum(vicenum);
                categoryTalentModel.setPositiontotalnum(highnum+vicenum);
                //以及各个领域的人才数
                Integer totalnum= resourcelibraryMapper.selectCount(new EntityWrapper().eq("comefrom",node).eq("restype",restype).like("category",itemList.get(j).getValue()));
                categoryTalentModel.setTotalnum(totalnum);
                categoryTalentModel.setNodeId(node);
                categoryTalentModel.setStatisticsId(String.valueOf(itemList.get(j).getStatisticsid()));
                // totalNums repeats the sex total, not totalnum.
                categoryTalentModel.setTotalNums(mannum+womannum);
                barValueModelList.add(categoryTalentModel);
            }
            String new_RealtimeInfo = JSON.toJSONString(barValueModelList);
            if(StringUtils.isEmpty(centerList.get(i).getEditInfo())){
                statisticalCenterMapper.updateById( centerList.get(i).setEditInfo(new_RealtimeInfo));
            }
            if(StringUtils.isEmpty(centerList.get(i).getRealtimeInfo())){
                String date = Util.dateFormat2(new Date());
                statisticalCenterMapper.updateById( centerList.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                System.out.println("数据为空直接返回");
            }else{
                // Reads element 0, which is the same row as i while i is 0.
                List<CategoryTalentModel> barValueModelList1 = JSONArray.parseArray(centerList.get(0).getRealtimeInfo(), CategoryTalentModel.class);
                System.out.println("人才学历缓存数据："+ JSON.toJSONString(barValueModelList1));
                System.out.println("人才学历实时统计："+ JSON.toJSONString(barValueModelList));
                //判断是否有最新信息
                if(!barValueModelList1.toString().equals(barValueModelList.toString())){
                    System.out.println("数据不相同,更新统计截至时间");
                    String date = Util.dateFormat3(new Date());
                    Integer integer = statisticalCenterMapper.updateById( centerList.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                    System.out.println("是否更新成功："+ integer);
                    //设置返回最新
                    if("320117400".equals(node)){
                        resultModel.setOtherObj("数据统计截至 "+ date);
                    }

                }else if(centerList.size()>0 && "320117400".equals(node)){
                    resultModel.setOtherObj("数据统计截至 "+ centerList.get(0).getUpdateTime());
                }
            }
            barValueModelList = JSONArray.parseArray(centerList.get(0).getEditInfo(), CategoryTalentModel.class);
        }
        return barValueModelList;
    }
    
    @Override
    public List<BarValueModel> getBarChartForIntellecture(String node, String restype, String indexname,ResultModel resultModel) {
        List<BarValueModel> barValueModelList = new ArrayList<>();
        List<StatisticalCenter> centerList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("indexname",indexname));
        // Snapshots for this chart are read from and written to the center named "发明" under the
        // same node and restype, not the center looked up by indexname.
        List<StatisticalCenter> centerLists = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("indexname","发明"));
        int i = 0;
        if(i < centerList.size()) {
            List<StatisticalCenter> selectList = statisticalCenterMapper.selectList(new EntityWrapper().eq("node",node).eq("restype",restype).eq("fatherindexid",centerList.get(i).getIndexid()));
            for(int j =0 ;j<selectList.size();j++){
                //查询专利
                Integer count = 0;
                // Sums patentcount over every resource from this node whose child-field column is
                // above 0, with no restype filter. For example, rows with patentcount 2 and 3 give
                // 5.
                List<Resourcelibrary> resList = resourcelibraryMapper.selectList(new EntityWrapper().eq("comefrom",node).gt(selectList.get(j).getField(),0));
                for(int k =0;k<resList.size();k++){
                    count =count + resList.get(k).getPatentcount();
                }
                //封装
                BarValueModel barValueModel = new BarValueModel();
                barValueModel.setType(selectList.get(j).getIndexname());
                barValueModel.setNum(count);
                barValueModel.setNodeId(node);
                barValueModel.setStatisticsId(String.valueOf(centerLists.get(i).getId()));
                barValueModelList.add(barValueModel);
            }
            String new_RealtimeInfo = JSON.toJSONString(barValueModelList);
            //第一次统计，直接保存
            if(StringUtils.isEmpty(centerLists.get(i).getEditInfo())){
                System.out.println("企业专利编辑统计为空，开始保存实时统计数据.....");
                statisticalCenterMapper.updateById(centerLists.get(i).setEditInfo(new_RealtimeInfo));
            }
            //第二次才会实时比较
            if(StringUtils.isEmpty(centerLists.get(0).getRealtimeInfo())){
                String date = Util.dateFormat2(new Date());
                statisticalCenterMapper.updateById(centerLists.get(0).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                System.out.println("数据为空直接返回");
            }else{
                List<BarValueModel> barValueModelList1 = JSONArray.parseArray(centerLists.get(0).getRealtimeInfo(), BarValueModel.class);
                System.out.println("企业专利类型缓存数据："+ JSON.toJSONString(barValueModelList1));
                System.out.println("企业专利类型实时统计："+ JSON.toJSONString(barValueModelList));
                //判断是否有最新信息
                if(!barValueModelList1.toString().equals(barValueModelList.toString())){
                    System.out.println("数据不相同,更新统计截至时间");
                    String date = Util.dateFormat3(new Date());
                    Integer integer = statisticalCenterMapper.updateById( centerLists.get(i).setRealtimeInfo(new_RealtimeInfo).setUpdateTime(date));
                    System.out.println("是否更新成功："+ integer);
                    if("320117400".equals(node)){
                        resultModel.setOtherObj("数据统计截至 "+ date);
                    }
                }else if(centerLists.size()>0 && "320117400".equals(node)){
                    resultModel.setOtherObj("数据统计截至 "+ centerLists.get(0).getUpdateTime());
                }
            }
            barValueModelList = JSONArray.parseArray(centerLists.get(0).getEditInfo(), BarValueModel.class);
        }
        return barValueModelList;
    }

}
