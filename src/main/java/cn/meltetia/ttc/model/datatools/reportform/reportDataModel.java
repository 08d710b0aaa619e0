package cn.meltetia.ttc.model.datatools.reportform;

import cn.meltetia.ttc.entity.OrgStatsData;
import lombok.Data;

import java.io.Serializable;

/**
 * 报表或数据采集单位填报的数据结果
 */
@Data
public class reportDataModel extends OrgStatsData implements Serializable {
    // 数据编码
    private Integer datacode;
    // 数据名称
    private String dataname;
    // 数据种类
    private Integer datakind;
    // 数据种类名称
    private String datatypename;
    // 计量单位
    private String untit;
}
