/*
 * Groups a list of string demand ids with a Long user id. It is built through the builder or set
 * field by field.
 */
package cn.meltetia.ttc.model.researchcost;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ExportResearchCostParam {

    private List<String> demandIds;
    private Long userId;
}
