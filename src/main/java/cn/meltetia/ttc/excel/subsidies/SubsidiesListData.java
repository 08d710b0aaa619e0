/*
 * Carries one parsed row of the subsidies spreadsheet: the company name and credit code, plus the
 * error remark text and the error JSON that the row listener can attach to the row.
 */
package cn.meltetia.ttc.excel.subsidies;

import com.alibaba.fastjson.JSONObject;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class SubsidiesListData {

    private String orgName; // 企业名称
    private String orgCode; //社会统一信用代码
    private String errorRemark; //错误提示

    private JSONObject errorMsg; //错误json

    /**
     * The no-argument constructor works alongside the Lombok builder, so a row can be created
     * empty and filled in through the generated setters.
     */
    public SubsidiesListData() {
    }
    public SubsidiesListData(String orgName, String orgCode, String errorRemark, JSONObject errorMsg) {
        this.orgName = orgName;
        this.orgCode = orgCode;
        this.errorRemark = errorRemark;
        this.errorMsg = errorMsg;
    }
}
