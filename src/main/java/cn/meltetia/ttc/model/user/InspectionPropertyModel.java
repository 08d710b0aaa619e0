package cn.meltetia.ttc.model.user;

import lombok.Data;

import java.util.List;

/**
 * A titled block of an inspection result: the summary (with its reasons) or one group of fields.
 */
@Data
public class InspectionPropertyModel {
    private String title;
    /** The reasons (List of String) in the summary, or the InspectPropertyModel fields of a group. */
    private List<?> items;
    private String createtime;
}
