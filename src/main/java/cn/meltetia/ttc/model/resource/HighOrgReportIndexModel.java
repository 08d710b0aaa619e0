/*
 * Holds one index's name, total and score, all as strings; Lombok generates the accessors.
 */
package cn.meltetia.ttc.model.resource;

import lombok.Data;

import java.io.Serializable;

@Data
public class HighOrgReportIndexModel implements Serializable{
    private String indexName;
    private String indexTotal;
    private String indexScore;
}
