/*
 * Extends an activity record with the participant's user details through inheritance.
 */
package cn.meltetia.ttc.model.activity;

import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

@Data
public class  ActivityRecordModel extends ActivityRecord {
    private UserModel userModel;
}
