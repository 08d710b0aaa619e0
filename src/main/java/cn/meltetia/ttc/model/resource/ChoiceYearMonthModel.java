package cn.meltetia.ttc.model.resource;

import lombok.Data;

import java.io.Serializable;

/**
 * A year and month chosen for a statistics export.
 */
@Data
public class ChoiceYearMonthModel implements Serializable {
    private String year;
    private String month;
}
