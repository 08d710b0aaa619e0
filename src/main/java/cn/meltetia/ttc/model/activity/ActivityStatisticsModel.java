/*
 * Holds the filters of an activity statistics request, and no field is initialised.
 */
package cn.meltetia.ttc.model.activity;

import cn.meltetia.ttc.entity.Resourcelibrary;
import lombok.Data;

@Data
public class ActivityStatisticsModel {
    private String connId;//活动id
    private String node;//活动所在节点
    private String orgType;//角色
    private Long pageCode;//页码
    private Long templateType;//模板类型
    Resourcelibrary resourcelibrary;

}
