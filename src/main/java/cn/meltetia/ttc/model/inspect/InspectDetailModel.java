package cn.meltetia.ttc.model.inspect;

import cn.meltetia.ttc.model.user.InspectionPropertyModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

//针对于某一条任务，其对应的检查结果以及任务详细
@Data
public class InspectDetailModel implements Serializable {
    //具体检查结果
    private List<InspectionPropertyModel> inspectionPropertyModel;
    //检查概览
    private InspectionPropertyModel inspectMsgModel;
}
