/*
 * Mirrors the other import record's contact, keyword, introduction and error fields, but stores
 * five products as name and content pairs with no rate fields.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 金融产品导入实体对象
 *
 */
@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class FinancialProductInfoExcelDataLishui{
    private String orgname;
    private String contacts;
    private String phone;
    private String position;
    private String keywords;
    /**
     * Each product is exactly one name plus one content string.
     */
    private String productOneName;
    private String productOneContent;
    private String productTwoName;
    private String productTwoContent;
    private String productThreeName;
    private String productThreeContent;
    private String productFourName;
    private String productFourContent;
    private String productFiveName;
    private String productFiveContent;
    private String bankintroduction;

    /**
     * Bookkeeping fields, null until set.
     */
    private Long id;
    private String reqId;//批次号
    private String errorRemark;
    private JSONObject errorMsg;
}
