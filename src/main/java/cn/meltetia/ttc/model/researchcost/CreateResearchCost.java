/*
 * Plain holder of seven string settings. It is created through the builder, through the
 * all-arguments constructor, or empty and then filled through setters.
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
public class CreateResearchCost {

    private String title;
    private String placeholder;
    private String fuzzyQuery;
    private String content;
    private String type;
    private String needed;
    private String saveKey;
}
