/*
 * Carries three strings, a node id, a model type and a file type, as one value built by builder or
 * setters.
 */
package cn.meltetia.ttc.model.researchcost;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class DownModel {
    private String nodeId;
    private String modelType;
    private String fileType;
}
