/*
 * Lombok data holder pairing an untyped list with a node id.
 */
package cn.meltetia.ttc.model.organization;

import lombok.Data;

import java.util.List;

@Data
public class ImpotModel {
    private List<Object> basicInfos;	
    private String nodeId;
}
