package cn.meltetia.ttc.model.test;

import lombok.Data;

/**
 * @Description Recover实体类, 存放回收的个数
 */
@Data
public class RecoverCount<T> {

    //是否回收所有
    private Boolean isRecoverAll;
    //节点id
    private String nodeId;
    // rest类型
    private String restType;
    //索引名
    private String indexname;
    // 统计id
    private Integer statisticsId;
}
