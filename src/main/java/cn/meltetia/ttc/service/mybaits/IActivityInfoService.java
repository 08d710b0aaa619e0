/*
 * Declares fourteen activity operations, keyed by activity and user ids plus a node string; all
 * but getSettingitemList and getUsernameByOrgname return a ResultModel wrapper.
 */
package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.ActivityInfo;
import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.ActivitySettingItem;
import cn.meltetia.ttc.entity.ActivitySettingUser;
import cn.meltetia.ttc.model.common.ResultModel;

import java.util.List;

/**
 * Service implemented by ActivityInfoServiceImpl.
 */
public interface IActivityInfoService {
    ResultModel activityAuth(long userid, String node);

    ResultModel insertOrUpdate(ActivityInfo activityInfo, String node);

    List<ActivitySettingItem> getSettingitemList(String node);

    /**
     * The filter and paging arguments are boxed, so any of them except the primitive querytype can
     * be null, and userid is a boxed Long here although activityAuth takes a primitive long.
     */
    ResultModel getActivityList(Long userid, int querytype, String addr, Integer type, Integer status, String keyword, String node, Integer pagenum, Integer pagesize);

    ResultModel getActivityDetail(Long activityid, Long userid);

    ResultModel getActivityUsersList(long activityid, Integer pagenum, Integer pagesize);

    ResultModel activitycanceljoin(long activityid, long userid);

    ResultModel deleteActivityUsers(long activityid, long userid, long targetid);

    ResultModel activityUserItemDetail(long activityid, long userid);

    /**
     * Takes a whole list of ActivitySettingUser rows in one call, with the node string passed
     * alongside.
     */
    ResultModel saveActivityjoin(List<ActivitySettingUser> settingUserList, String node);

    ResultModel saveActivityInput(ActivityRecord activityRecord);

    /**
     * All three ids are boxed Long, so null can reach the implementation.
     */
    ResultModel deleteActivityInput(Long connid, Long activityid, Long userid);

    ResultModel activityInputList(long activityid, long userid, Integer pagenum, Integer pagesize);

    String getUsernameByOrgname(String orgName);
}
