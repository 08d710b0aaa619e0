/*
 * Keeps each user's push-point balance in a SysUsersPushvalue row found by userid, and logs point
 * awards as SysUsersConsumeRecord rows of kind 1. Awards go through addPushIntegralBynormal. It
 * checks the item's cap from SysMemberSetup against the mapper's kind-1 figure for that user and
 * item, then adds the configured amount through addPushintegral and writes a log row.
 * deductPushintegral, addPushintegral and getSysUserPush insert a balance row when none exists.
 * The two list methods add user info or per-item logged figures to the mapper results.
 */
package cn.meltetia.ttc.service.impl.PushIntegral;

import cn.meltetia.ttc.dao.SysMemberSetupMapper;
import cn.meltetia.ttc.dao.SysUsersConsumeRecordMapper;
import cn.meltetia.ttc.dao.SysUsersCurrencyMapper;
import cn.meltetia.ttc.dao.SysUsersPushvalueMapper;
import cn.meltetia.ttc.entity.SysMemberSetup;
import cn.meltetia.ttc.entity.SysUsersConsumeRecord;
import cn.meltetia.ttc.entity.SysUsersPushvalue;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.pushintegral.PushIntegralModel;
import cn.meltetia.ttc.model.pushintegral.SysMemberSetupModel;
import cn.meltetia.ttc.model.pushintegral.SysUsersConsumeRecordModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.service.impl.user.UserServiceImpl;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 推送积分业务
 */
@Service
public class PushIntegralServiceImpl {
    @Autowired
    private SysUsersCurrencyMapper sysUsersCurrencyMapper;

    /**
     * Balance rows are always looked up with a probe entity that has only userid set, and
     * selectOne expects at most one matching row.
     */
    @Autowired
    private SysUsersPushvalueMapper sysUsersPushvalueMapper;

    @Autowired
    private SysMemberSetupMapper sysMemberSetupMapper;

    @Autowired
    private SysUsersConsumeRecordMapper sysUsersConsumeRecordMapper;
    
    /**
     * Used only to attach base user info to the consume-record rows in getUsersConsumeRecordList.
     */
    @Autowired
    private  UserServiceImpl  userService;
    
    

    /**
     * 扣减推送积分，积分不足时返回 21102
     *
     * @param userid
     * @param value
     * @return
     */
    public Integer deductPushintegral(long userid, float value) {
        // Stays INTERFACE_STATUS_CODE_3350 when the deduction goes through, and both refusal paths
        // below overwrite it with 21102.
        int result = Constant.INTERFACE_STATUS_CODE_3350;

        SysUsersPushvalue record = new SysUsersPushvalue();
        record.setUserid(userid);

        SysUsersPushvalue model = sysUsersPushvalueMapper.selectOne(record);
        if (model != null) {
            // A balance equal to value is enough: a balance of 10 with value 10 drops to 0, while
            // value 10.5 returns 21102 and leaves the balance as it was.
            if (model.getPushintegral() >= value) {
                model.setPushintegral(model.getPushintegral() - value);
                // Writes the reduced balance back by primary key. Without this call the
                // subtraction would change only the in-memory object.
                sysUsersPushvalueMapper.updateById(model);
            } else {
                result = 21102;
            }
        } else {
            // A user with no row gets an empty one inserted, but the deduction is still refused
            // with 21102.
            model = new SysUsersPushvalue();
            model.setUserid(userid);
            sysUsersPushvalueMapper.insert(model);
            result = 21102;
        }
        return result;
    }

    /**
     * 增加推送积分，无记录时新建
     *
     * @param userid
     * @param value
     * @return
     */
    public Integer addPushintegral(long userid, float value) {
        int result = Constant.INTERFACE_STATUS_CODE_3350;

        SysUsersPushvalue record = new SysUsersPushvalue();
        record.setUserid(userid);

        SysUsersPushvalue model = sysUsersPushvalueMapper.selectOne(record);
        if (model != null) {
            // Both fields grow by value. pushintegral is the spendable balance that
            // deductPushintegral lowers, and this class never lowers pushvalue, so pushvalue sums
            // every award. For example, 5 and 12 plus 3 become 8 and 15.
            model.setPushintegral(model.getPushintegral() + value);
            model.setPushvalue(model.getPushvalue() + value);
            sysUsersPushvalueMapper.updateById(model);

        } else {
            // A new row starts with both fields equal to value.
            model = new SysUsersPushvalue();
            model.setUserid(userid);
            model.setPushintegral(value);
            model.setPushvalue(value);

            sysUsersPushvalueMapper.insert(model);
        }

        // Always returns INTERFACE_STATUS_CODE_3350, because mapper errors propagate as exceptions
        // instead of producing a code.
        return result;
    }


    /**
     * 判断是否够积分
     *
     * @param userid
     * @return
     */
    public Boolean isEnoughPushintegral(long userid, float value) {
        SysUsersPushvalue record = new SysUsersPushvalue();
        record.setUserid(userid);

        SysUsersPushvalue model = sysUsersPushvalueMapper.selectOne(record);
        // A balance equal to value counts as enough, the same test deductPushintegral uses.
        if (model.getPushintegral() >= value) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 获取用户的推送积分
     *
     * @param userid
     * @return
     */
    public PushIntegralModel getSysUserPush(long userid) {
        PushIntegralModel result = new PushIntegralModel();
        SysUsersPushvalue record = new SysUsersPushvalue();
        record.setUserid(userid);
        SysUsersPushvalue model = sysUsersPushvalueMapper.selectOne(record);
        // The first read of a user with no row inserts one, with the user as creator and updater,
        // so later calls find it. The balance fields are not set on this new row.
        if (model == null) {
            model = new SysUsersPushvalue();
            model.setUserid(userid);
            model.setCreator(userid);
            model.setUpdater(userid);
            sysUsersPushvalueMapper.insert(model);
        }
        result.setSysUsersPushvalue(model);
        return result;
    }


    /**
     * 校验推送积分是否达到上限
     *
     * @param item
     * @return result true 已达到上限，false 未达到上限
     */
    public Boolean checkPushIntegralToplimit(long userid, int item) {
        // Every branch below overwrites this value, so the initial true never reaches the caller.
        Boolean result = true;
        // 查询用户推送积分
        int pushintegral = sysUsersConsumeRecordMapper.getUserConsumeRecord(userid, item, 1);

        SysMemberSetup record = new SysMemberSetup();
        record.setItem(item);
        SysMemberSetup model = sysMemberSetupMapper.selectOne(record);
        // 配置积分上限为0或无配置时视为未达到上限
        if (model != null) {
            if (model.getPushtoplimit() == 0) {
                result = false;
            } else {
                // Reaching the cap counts as hitting it. With a cap of 50, a figure of 50 returns
                // true and blocks awards, while 49 returns false.
                if (pushintegral >= model.getPushtoplimit()) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 根据普通动作增加推送积分
     *
     * @param userid
     * @param item
     * @param value
     * @return
     */
    public int addPushIntegralBynormal(long userid, int item, float value) {
        // Stays INTERFACE_STATUS_CODE_3350 both when points are added and when the cap blocks the
        // award, so the code alone does not tell these two cases apart.
        int result = Constant.INTERFACE_STATUS_CODE_3350;
        try {
            // Nothing is written once the cap is reached: a capped call changes neither the
            // balance nor the log.
            if (!checkPushIntegralToplimit(userid, item)) {
                // 获取奖励积分设置
                SysMemberSetup record = new SysMemberSetup();
                record.setItem(item);
                // Reads the same setup row the cap check just read, this time for its award
                // amount.
                SysMemberSetup model = sysMemberSetupMapper.selectOne(record);

                SysUsersConsumeRecord sysUsersConsumeRecord = new SysUsersConsumeRecord();
                // Kind 1 ties this log row to the figure that checkPushIntegralToplimit and
                // getUsersMembersetupList read for the cap.
                sysUsersConsumeRecord.setKind(1);
                sysUsersConsumeRecord.setUserid(userid);
                sysUsersConsumeRecord.setCreator(userid);
                sysUsersConsumeRecord.setUpdater(userid);
                sysUsersConsumeRecord.setItemid((long) item);

                // A configured item amount overrides the caller's value. The value argument is
                // used only for items that have no setup row.
                if (model != null) {
                    addPushintegral(userid, model.getPushitemintegral());
                    // The configured amount is turned into a float through its string form, so the
                    // log row holds the same amount that was just added.
                    sysUsersConsumeRecord.setPushintegral(Float.parseFloat(model.getPushitemintegral().toString()));
                } else {
                    addPushintegral(userid, value);
                    sysUsersConsumeRecord.setPushintegral(value);
                }
                // The log insert runs after the balance update, so if the insert fails, the
                // balance has already grown by the time the catch below returns
                // INTERFACE_STATUS_CODE_3351.
                sysUsersConsumeRecordMapper.insert(sysUsersConsumeRecord);
            }
        } catch (Exception e) {
            // Any exception, whether from the cap check, the setup read or either write, is
            // printed and turned into INTERFACE_STATUS_CODE_3351, and nothing is rethrown.
            result = Constant.INTERFACE_STATUS_CODE_3351;
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取密币，推送积分，积分消费记录
     *
     * @param requestModel (kind,itemid,moduleid,userid)
     * @return List<SysUsersConsumeRecordModel>
     */
    public List<SysUsersConsumeRecordModel> getUsersConsumeRecordList(SysUsersConsumeRecordModel requestModel) {
        // The empty list is replaced by the mapper result on the next statement, so the method
        // returns whatever the mapper returns, null included.
        List<SysUsersConsumeRecordModel> sysUsersConsumeRecordModelList = new ArrayList<SysUsersConsumeRecordModel>();


        sysUsersConsumeRecordModelList = sysUsersConsumeRecordMapper.getUsersConsumeRecordList(requestModel.getKind(),
        																					   requestModel.getItemid(),
        																					   requestModel.getModuleid(),
        																					   requestModel.getUserid());
        
        if(sysUsersConsumeRecordModelList!=null && sysUsersConsumeRecordModelList.size()>0){
        	for(SysUsersConsumeRecordModel c:sysUsersConsumeRecordModelList){
        		// Makes one user lookup per record, so n rows cost n extra service calls, and each
        		// row gets the base info for its own userid.
        		UserModel userModel = userService.getUserBaseInfo(c.getUserid());
        		c.setUserModel(userModel);
        	}
        }

        return sysUsersConsumeRecordModelList;
    }


    /**
     * 获取积分配置列表
     * 
     * @param requestModel (memberid,tasktype,item)
     * @return List<SysMemberSetupModel>
     */
    public List<SysMemberSetupModel> getUsersMembersetupList(SysMemberSetup requestModel) {
        // The empty list is replaced by the mapper result, which is filtered by member id, task
        // type and item from the request.
        List<SysMemberSetupModel> sysMemberSetupList = new ArrayList<>();
        sysMemberSetupList = sysMemberSetupMapper.getUsersMembersetupList(requestModel.getMemberid(),
                requestModel.getTasktype(),
                requestModel.getItem());

        if (sysMemberSetupList != null && sysMemberSetupList.size() > 0) {
            for (SysMemberSetupModel s : sysMemberSetupList) {
                // Each setup row gets the kind-1 figure that checkPushIntegralToplimit compares
                // with the cap, computed for the request's userid.
                s.setHaspushitemintegral(sysUsersConsumeRecordMapper.getUserConsumeRecord(requestModel.getUserid(),
                        s.getItem(),
                        1));
            }
        }

        return sysMemberSetupList;
    }
}
