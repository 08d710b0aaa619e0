/*
 * Extends an activity setting user with one setting item and a list of other objects, and Lombok
 * generates the accessors.
 */
package cn.meltetia.ttc.model.activity;

import cn.meltetia.ttc.entity.ActivitySettingItem;
import cn.meltetia.ttc.entity.ActivitySettingUser;
import lombok.Data;

import java.util.List;

@Data
public class ActivitySettingUserModel extends ActivitySettingUser {
    //指标体系
    private ActivitySettingItem item;
    private List<Object> otherObjList;
    //除了该指标体系下的其他指标体系
}
