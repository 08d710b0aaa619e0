/*
 * Lombok @Data generates accessors, equals, hashCode and toString for all five fields.
 */
package cn.meltetia.ttc.model.organization;

import lombok.Data;

@Data
public class BarValueModel {
    private String fathertype;
    private String type;
    /**
     * Typed as Object, so any value type can be stored here.
     */
    private Object num;
    private String nodeId;
    private String statisticsId;


}
