package cn.meltetia.ttc.model.inspect;

import lombok.Data;

/**
 * One inspected field: its name, value, meaning and the group it is shown in.
 */
@Data
public class InspectPropertyModel {
    private String fieldName;
    private String fieldValue;
    private String fieldMeaning;
    private String group;
}
