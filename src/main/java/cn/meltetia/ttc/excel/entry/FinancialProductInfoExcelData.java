/*
 * Holds one imported financial product record as plain strings, plus id, batch and error fields,
 * with Lombok generating accessors, a builder and both constructors.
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
public class FinancialProductInfoExcelData{
    /**
     * Every value, including rates, stays an unparsed String, so nothing here checks format or
     * range.
     */
    private String orgname ;
    private String contacts ;
    private String phone;
    private String position ;
    private String keywords ;
    private String productname ;
    private String loanrate ;
    private String ratenote ;
    private String productdescription ;
    /**
     * Second and third products repeat the name, rate, rate note and description pattern.
     */
    private String featuredloanproducttwo ;
    private String loanratetwo ;
    private String ratenotetwo ;
    private String productabouttwo ;
    private String featuredloanproductthree ;
    private String loanratethree ;
    private String ratenotethree ;
    private String productaboutthree ;
    private String otherproducta ;
    private String introductiona ;
    private String otherproductb ;
    private String introductionb ;
    private String otherproductc ;
    private String introductionc ;
    private String bankintroduction ;

    /**
     * These bookkeeping fields stay null until set.
     */
    private Long id;
    private String reqId;//批次号
    private String errorRemark;
    private JSONObject errorMsg;
}
