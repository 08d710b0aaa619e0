/*
 * Pairs a list of unique strings with a list of resource index title models.
 */
package cn.meltetia.ttc.model.information;

import lombok.Data;

import java.util.List;

@Data
public class ExportIndexModel {
    /**基础list**/
    private List<String> uniqueList;
    
    /**实际list**/
    private List<ResourceIndexTitleModel> indexMapList;
}
