/*
 * Lombok data holder of integer counts and identifiers.
 */
package cn.meltetia.ttc.model.organization;

import lombok.Data;

@Data
public class CategoryTalentModel {
    String type;
    int sextotalnum;
    int mannum;
    int womannum;
    int educationtotalnum;
    int degreenum;
    int masternum;
    int doctornum;
    int positiontotalnum;
    int highnum;
    int vicenum;
    int totalnum;

    private String nodeId;
    private String statisticsId;
    private int totalNums;

}
