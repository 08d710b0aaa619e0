/*
 * Recomputes stored score totals for users and for resource library entries from scoring rules
 * kept as InfoCommentItem rows. processUserScoreMain loads the commenttype 101 rules and hands
 * each to processUserValue; processMessageScoreMain loads the commenttype 102 rules and hands each
 * to processResourceValue. Each helper adds into a map owned by its caller, and the caller then
 * writes the totals back through the mappers. Every rule turns a per-target count into a weight
 * with getqujian, using bands parsed from the rule's content, and multiplies that weight by the
 * rule's itemrate, so contributions from several rules add up per target before anything is saved.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.ClickRecordMapper;
import cn.meltetia.ttc.dao.ConnectioninfoMapper;
import cn.meltetia.ttc.dao.InfoCommentItemMapper;
import cn.meltetia.ttc.dao.InfoCommentMapper;
import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.dao.SysUsersPushvalueMapper;
import cn.meltetia.ttc.entity.InfoCommentItem;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersPushvalue;
import cn.meltetia.ttc.model.click.clickrecordModel;
import cn.meltetia.ttc.model.datatools.dataentry.ConnectioninfoModell;
import cn.meltetia.ttc.model.information.BaseInfoModel;
import cn.meltetia.ttc.service.mybaits.IInfoCommentItemService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InfoCommentItemServiceImpl extends ServiceImpl<InfoCommentItemMapper, InfoCommentItem> implements IInfoCommentItemService {
    /**
     * Spring injects all the mappers below. The rules come from commentItemMapper, and the counts
     * come from the push-value, click, connection and comment mappers.
     */
    @Autowired
    private InfoCommentItemMapper commentItemMapper;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    @Autowired
    private SysUsersPushvalueMapper sysUsersPushvalueMapper;
    @Autowired
    private ClickRecordMapper clickRecordMapper;
    @Autowired
    private ConnectioninfoMapper connectioninfoMapper;
    @Autowired
    private ResourcelibraryMapper resourcelibraryMapper;
    @Autowired
    private InfoCommentMapper infoCommentMapper;

    /**
     * Scores every user from scratch: each total starts in memory at a base of 3, and each 101
     * rule adds its share. usersMap holds the same SysUsers objects that processUserValue mutates,
     * so each user's running total lives on one object. Only users that received at least one
     * contribution reach needUpdateUsers and are written back; the others keep the score already
     * stored.
     */
    public void processUserScoreMain(){
        List<SysUsers> userList = sysUsersMapper.selectList(new EntityWrapper());
        // With no users there is nothing to score, so the rules are not loaded.
        if(userList.size()==0){
            return;
        }
        Map<Long,SysUsers> usersMap = new HashMap<Long,SysUsers>();
        for (SysUsers user: userList){
            // Base of 3, so a user whose rules add 0.65 in all ends at 3.65.
            user.setScoretotal((float)3);
            usersMap.put(user.getUserid(), user);
        }
        Map<Long,SysUsers> needUpdateUsers = new HashMap<Long,SysUsers>();
        List<InfoCommentItem> commentItemList = commentItemMapper.selectList(new EntityWrapper().eq("commenttype",101));//得到所有评分规则
        if(null != commentItemList&&commentItemList.size()>0){
            for (InfoCommentItem i: commentItemList){
                // The helper returns the same needUpdateUsers instance it was given, so the return
                // value is ignored here and the totals travel through the mutated map.
                processUserValue(usersMap,i,needUpdateUsers);
            }
        }
        if(needUpdateUsers.size()>0){
            // One updateById per changed user, carrying that user's summed scoretotal.
            for (Long obj : needUpdateUsers.keySet()) {

                sysUsersMapper.updateById(needUpdateUsers.get(obj));
            }
        }
    }

    /*用户升级逻辑操作：
    先得到所有用户列表，全部设置为3分
    然后得到所有评分规则，循环评分规则
    然后根据规则类型去得到每个用户各自类型的数量，开始计算并加总

    * */
    private Map<Long,SysUsers> processUserValue(Map<Long,SysUsers> usersMap,InfoCommentItem item,Map<Long,SysUsers> needUpdateUsers){
        String[] keyvalue = null;
        String[] key = null;
        String[] value = null;
        String  keyvaluestr = "";
        switch (item.getItemname()){
            case "pushvalue":
            {
                keyvaluestr =  item.getContent();
                // Blank content means the rule has no bands, so it contributes nothing and
                // getqujian is never called with empty arrays.
                if(StringUtils.isBlank(keyvaluestr)){return needUpdateUsers;}
                // Content is a comma list of threshold-percent pairs such as 10-30%,50-70%, which
                // gives key [10,50] and value [30%,70%]. A pair without a dash throws
                // ArrayIndexOutOfBoundsException.
                keyvalue = keyvaluestr.split(",");
                key = new String[keyvalue.length];
                value =  new String[keyvalue.length];
                for (int i =0;i<keyvalue.length;i++){
                    key[i] = keyvalue[i].split("-")[0];
                    value[i] = keyvalue[i].split("-")[1];
                }
                List<SysUsersPushvalue> pushvalueList = sysUsersPushvalueMapper.selectList(new EntityWrapper().gt("pushvalue", 0));//大于0的都得加分了，因为小于0的等于没加分。
                if(pushvalueList.size()==0){return needUpdateUsers;}
                for(SysUsersPushvalue push: pushvalueList){
                    // Rows of users that no longer exist are skipped.
                    SysUsers u = usersMap.get(push.getUserid());
                    if(u==null){continue;}
                    // The weight for this user's push value, times the rule rate. With rate 2 and
                    // the bands above, a push value of 30 gives 2 × 0.65 = 1.3.
                    float newvalue = (item.getItemrate()* getqujian(push.getPushvalue(),key,value));
                    // u and the stored map entry are the same object, so both branches add to one
                    // running total. The else branch additionally records the user as changed.
                    if(needUpdateUsers.containsKey(u.getUserid())){
                        SysUsers newuser = needUpdateUsers.get(u.getUserid());
                        float oldvalue =  newuser.getScoretotal();
                        newuser.setScoretotal(oldvalue+newvalue);
                    }else{
                        u.setScoretotal(u.getScoretotal()+ newvalue);
                        needUpdateUsers.put(u.getUserid(),u);
                    }
                }
                break;
            }
            case "attentionvalue":
            {
                keyvaluestr =  item.getContent();
                if(StringUtils.isBlank(keyvaluestr)){return needUpdateUsers;}
                keyvalue = keyvaluestr.split(",");
                key = new String[keyvalue.length];
                value =  new String[keyvalue.length];
                for (int i =0;i<keyvalue.length;i++){
                    key[i] = keyvalue[i].split("-")[0];
                    value[i] = keyvalue[i].split("-")[1];
                }
                // Click counts grouped per target for a fixed code and table sys_users; each
                // target id is looked up as a user id.
                List<clickrecordModel> clickRecordList = clickRecordMapper.getCountByGroup(2617L, "sys_users");
                if(clickRecordList.size()==0){return needUpdateUsers;}
                for(clickrecordModel push: clickRecordList){
                    SysUsers u = usersMap.get(push.getTargetid());
                    if(u==null){continue;}
                    // intValue drops any fraction of the count before it is weighted.
                    float newvalue = (item.getItemrate()* getqujian(push.getCountvalue().intValue(),key,value));
                    if(needUpdateUsers.containsKey(u.getUserid())){
                        SysUsers newuser = needUpdateUsers.get(u.getUserid());
                        float oldvalue =  newuser.getScoretotal();
                        newuser.setScoretotal(oldvalue+newvalue);
                    }else{
                        u.setScoretotal(u.getScoretotal()+ newvalue);
                        needUpdateUsers.put(u.getUserid(),u);
                    }
                }
                break;
            }
            case "connectvalue":
            {
                keyvaluestr =  item.getContent();
                if(StringUtils.isBlank(keyvaluestr)){return needUpdateUsers;}
                keyvalue = keyvaluestr.split(",");
                key = new String[keyvalue.length];
                value =  new String[keyvalue.length];
                for (int i =0;i<keyvalue.length;i++){
                    key[i] = keyvalue[i].split("-")[0];
                    value[i] = keyvalue[i].split("-")[1];
                }
                // Counts are grouped by creator, so a user's weight follows the number of rows
                // counted with them as creator.
                List<ConnectioninfoModell> connectioninfoModellList = connectioninfoMapper.getCountByGroup();
                if(connectioninfoModellList.size()==0){return needUpdateUsers;}
                for(ConnectioninfoModell push: connectioninfoModellList){
                    SysUsers u = usersMap.get(push.getCreator());
                    if(u==null){continue;}
                    float newvalue = (item.getItemrate()* getqujian(push.getCountvalue().intValue(),key,value));
                    if(needUpdateUsers.containsKey(u.getUserid())){
                        SysUsers newuser = needUpdateUsers.get(u.getUserid());
                        float oldvalue =  newuser.getScoretotal();
                        newuser.setScoretotal(oldvalue+newvalue);
                    }else{
                        u.setScoretotal(u.getScoretotal()+ newvalue);
                        needUpdateUsers.put(u.getUserid(),u);
                    }
                }
                break;
            }
            case "invitevalue":
            {
                //占位留点

                break;
            }
        }
        // This is the same map instance that was passed in.
        return needUpdateUsers;
    }

    /*权重用的方法*/
    private static float getqujian(float value,String[] key,String[] valuee){
        float values = 0;
        // Maps a count onto a weight through the bands in key and valuee. Above the last threshold
        // the count is capped at it, so every band counts in full. The result is a sum of percent
        // fractions, with each band filled in proportion to how far the count reaches into it.
        if(value - Integer.parseInt(key[key.length-1]) > 0){
            // After this cap the value never exceeds the last threshold. The loop's first pass (i
            // = last) therefore never adds, and key[i+1] stays in range. A count of 80 becomes 50
            // and yields the full 0.30 + 0.70 = 1.0.
            value = Integer.parseInt(key[key.length-1]);
        }
        if(value - Integer.parseInt(key[0]) <= 0){
            // The division is done in float because value is a float. Each percent is the text
            // before % parsed as a Float and divided by 100.
            return values += (  value/Integer.parseInt(key[0]) * (new Float(valuee[0].substring(0,valuee[0].indexOf("%")))/100));
        }else{
            // Above the first threshold, the first band counts in full.
            values += (new Float(valuee[0].substring(0,valuee[0].indexOf("%")))/100);
        }
        // Walks the bands from the top. Each threshold the value exceeds adds the covered fraction
        // of the band above it, and value then drops to that threshold, so every lower band counts
        // in full. Count 30 with the bands above: 0.30 plus (30-10)/(50-10) × 0.70 = 0.35, giving
        // 0.65.
        for (int i = key.length-1;i>=0;i--){
            if(value-Integer.parseInt(key[i])>0){
                values +=(((value-Integer.parseInt(key[i]))/(Integer.parseInt(key[i+1])-Integer.parseInt(key[i])))*(new Float(valuee[i+1].substring(0,valuee[i+1].indexOf("%")))/100));
                value = Integer.parseInt(key[i]);
            }
        }
        return values;
    }

    /**
     * Scores resources from the 102 rules. Each rule adds into needUpdateResource, keyed by
     * resource id, and each final total then replaces the stored scoretotal of that
     * Resourcelibrary row. Unlike the user score there is no base value, so a total is just the
     * sum of the rule contributions. Resources with no counted activity are not touched.
     */
    public void processMessageScoreMain(){
        Map<Long,Float> needUpdateResource = new HashMap<Long,Float>();
        List<InfoCommentItem> commentItemList = commentItemMapper.selectList(new EntityWrapper().eq("commenttype",102));//得到所有评分规则
        if(null != commentItemList&&commentItemList.size()>0){
            for (InfoCommentItem i: commentItemList){
                processResourceValue(i,needUpdateResource);
            }
        }
        if(needUpdateResource.size()>0){
            for (Long obj : needUpdateResource.keySet()) {
                Resourcelibrary re = resourcelibraryMapper.selectById(obj);
                // Counts may name ids that have no resource row; those ids are skipped.
                if(re==null){continue;}
                // The total replaces the stored score rather than being added to it.
                re.setScoretotal(needUpdateResource.get(obj));
                resourcelibraryMapper.updateById(re);
            }
        }
    }
    /**
     * Adds one rule's contribution per resource id. upvotevalue, collectvalue, sharevalue and
     * watchvalue each read click counts grouped per target for table resourcelibrary, each with
     * its own fixed code. commentvalue reads comment counts grouped by resource. relationvalue and
     * any other name add nothing.
     */
    private Map<Long,Float> processResourceValue(InfoCommentItem item,Map<Long, Float> needUpdateResource){
        String[] keyvalue = null;
        String[] key = null;
        String[] value = null;
        String  keyvaluestr = "";
        switch (item.getItemname()){
            case "upvotevalue":
            {
                keyvaluestr =  item.getContent();
                // Blank content skips the rule, as in processUserValue.
                if(StringUtils.isBlank(keyvaluestr)){return needUpdateResource;}
                keyvalue = keyvaluestr.split(",");
                key = new String[keyvalue.length];
                value =  new String[keyvalue.length];
                for (int i =0;i<keyvalue.length;i++){
                    key[i] = keyvalue[i].split("-")[0];
                    value[i] = keyvalue[i].split("-")[1];
                }
                List<clickrecordModel> clickRecordList = clickRecordMapper.getCountByGroup(2615L, "resourcelibrary");
                if(clickRecordList.size()==0){return needUpdateResource;}
                for(clickrecordModel push: clickRecordList){
                    // There is no existence check here: every target id gets an entry, and the
                    // caller filters ids later through selectById.
                    float newvalue = (item.getItemrate()* getqujian(push.getCountvalue().intValue(),key,value));
                    if(needUpdateResource.containsKey(push.getTargetid())){
                        Float oldvalue =  needUpdateResource.get(push.getTargetid());
                        // A null entry is treated as 0, so the sum can still be formed.
                        oldvalue = null==oldvalue?0: oldvalue;
                        needUpdateResource.put(push.getTargetid(), oldvalue+newvalue);
                    }else{
                        needUpdateResource.put(push.getTargetid(), newvalue);
                    }
                }
                break;
            }
            case "collectvalue":
            {
                keyvaluestr =  item.getContent();
                if(StringUtils.isBlank(keyvaluestr)){return needUpdateResource;}
                keyvalue = keyvaluestr.split(",");
                key = new String[keyvalue.length];
                value =  new String[keyvalue.length];
                for (int i =0;i<keyvalue.length;i++){
                    key[i] = keyvalue[i].split("-")[0];
                    value[i] = keyvalue[i].split("-")[1];
                }
                List<clickrecordModel> clickRecordList2 = clickRecordMapper.getCountByGroup(2619L, "resourcelibrary");
                if(clickRecordList2.size()==0){return needUpdateResource;}
                for(clickrecordModel push: clickRecordList2){
                    float newvalue = (item.getItemrate()* getqujian(push.getCountvalue().intValue(),key,value));
                    if(needUpdateResource.containsKey(push.getTargetid())){
                        Float oldvalue =  needUpdateResource.get(push.getTargetid());
                        oldvalue = null==oldvalue?0: oldvalue;
                        needUpdateResource.put(push.getTargetid(), oldvalue+newvalue);
                    }else{
                        needUpdateResource.put(push.getTargetid(), newvalue);
                    }
                }
                break;
            }
            case "sharevalue":
            {
                keyvaluestr =  item.getContent();
                if(StringUtils.isBlank(keyvaluestr)){return needUpdateResource;}
                keyvalue = keyvaluestr.split(",");
                key = new String[keyvalue.length];
                value =  new String[keyvalue.length];
                for (int i =0;i<keyvalue.length;i++){
                    key[i] = keyvalue[i].split("-")[0];
                    value[i] = keyvalue[i].split("-")[1];
                }
                List<clickrecordModel> clickRecordList3 = clickRecordMapper.getCountByGroup(2644L, "resourcelibrary");
                if(clickRecordList3.size()==0){return needUpdateResource;}
                for(clickrecordModel push: clickRecordList3){
                    float newvalue = (item.getItemrate()* getqujian(push.getCountvalue().intValue(),key,value));
                    if(needUpdateResource.containsKey(push.getTargetid())){
                        Float oldvalue =  needUpdateResource.get(push.getTargetid());
                        oldvalue = null==oldvalue?0: oldvalue;
                        needUpdateResource.put(push.getTargetid(), oldvalue+newvalue);
                    }else{
                        needUpdateResource.put(push.getTargetid(), newvalue);
                    }
                }
                break;
            }
            case "watchvalue":
            {
                keyvaluestr =  item.getContent();
                if(StringUtils.isBlank(keyvaluestr)){return needUpdateResource;}
                keyvalue = keyvaluestr.split(",");
                key = new String[keyvalue.length];
                value =  new String[keyvalue.length];
                for (int i =0;i<keyvalue.length;i++){
                    key[i] = keyvalue[i].split("-")[0];
                    value[i] = keyvalue[i].split("-")[1];
                }
                List<clickrecordModel> clickRecordList4 = clickRecordMapper.getCountByGroup(2602L, "resourcelibrary");
                if(clickRecordList4.size()==0){return needUpdateResource;}
                for(clickrecordModel push: clickRecordList4){
                    float newvalue = (item.getItemrate()* getqujian(push.getCountvalue().intValue(),key,value));
                    if(needUpdateResource.containsKey(push.getTargetid())){
                        Float oldvalue =  needUpdateResource.get(push.getTargetid());
                        oldvalue = null==oldvalue?0: oldvalue;
                        needUpdateResource.put(push.getTargetid(), oldvalue+newvalue);
                    }else{
                        needUpdateResource.put(push.getTargetid(), newvalue);
                    }
                }
                break;
            }
            case "commentvalue":
            {
                keyvaluestr =  item.getContent();
                if(StringUtils.isBlank(keyvaluestr)){return needUpdateResource;}
                keyvalue = keyvaluestr.split(",");
                key = new String[keyvalue.length];
                value =  new String[keyvalue.length];
                for (int i =0;i<keyvalue.length;i++){
                    key[i] = keyvalue[i].split("-")[0];
                    value[i] = keyvalue[i].split("-")[1];
                }
                // Here the grouped count arrives in the ishastag field and the resource id in
                // infoid, so those two getters are read.
                List<BaseInfoModel> commentList = infoCommentMapper.getCountGroupbyResourceid();
                if(commentList.size()==0){return needUpdateResource;}
                for(BaseInfoModel push: commentList ){
                    float newvalue = (item.getItemrate()* getqujian(push.getIshastag().intValue(),key,value));
                    if(needUpdateResource.containsKey(push.getInfoid())){
                        Float oldvalue =  needUpdateResource.get(push.getInfoid());
                        oldvalue = null==oldvalue?0: oldvalue;
                        needUpdateResource.put(push.getInfoid(), oldvalue+newvalue);
                    }else{
                        needUpdateResource.put(push.getInfoid(), newvalue);
                    }
                }
                break;
            }
            case "relationvalue":
            {
                // relationvalue contributes nothing.
                break;
            }
        }
        return needUpdateResource;
    }


}
