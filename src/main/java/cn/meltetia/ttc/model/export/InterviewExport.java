package cn.meltetia.ttc.model.export;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 人物访谈导出
 */
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class InterviewExport {

    //userid      采集人ID
    //node        节点ID
    //connid      人物ID
    //orgId       单位ID
    //orgtype     单位类型ID
    //pagecode    页面类型
    //templettype 模板类型
    private Long userid;
    /**
     * Node is a String, unlike the Long ids; reordering fields changes the all-args constructor's
     * parameter order.
     */
    private String node;
    private Long connid;
    private Long orgId;
    private Long orgtype;
    private Long pagecode;
    private Long templettype;
}
