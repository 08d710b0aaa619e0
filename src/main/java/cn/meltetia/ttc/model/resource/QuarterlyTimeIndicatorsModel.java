/*
 * Bundles name and index string lists, a node value and chosen year-month entries into one
 * serializable object; Lombok @Data supplies the accessors.
 */
package cn.meltetia.ttc.model.resource;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class QuarterlyTimeIndicatorsModel implements Serializable{
    private List<String> namelist;
    private List<String> indexlist;
    private String node;
    private List<ChoiceYearMonthModel> choiceyearmonthList;
}
