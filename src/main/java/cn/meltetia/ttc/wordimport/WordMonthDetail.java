package cn.meltetia.ttc.wordimport;

import lombok.Data;

/**
 * The header labels of a monthly statistics sheet: index name, unit, the twelve months and the sum.
 */
@Data
public class WordMonthDetail {
    private String indexName;
    private String unit;
    private String oneMonth;
    private String twoMonth;
    private String threeMonth;
    private String fourMonth;
    private String fiveMonth;
    private String sixMonth;
    private String sevenMonth;
    private String eightMonth;
    private String nineMonth;
    private String tenMonth;
    private String elevenMonth;
    private String twelveMonth;
    private String sum;
}
