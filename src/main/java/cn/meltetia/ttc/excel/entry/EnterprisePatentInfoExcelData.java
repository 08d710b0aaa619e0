/*
 * Plain data holder for one row of enterprise patent data, with no hand-written logic; Lombok
 * generates getters, setters, a builder, a no-argument constructor and an all-field constructor.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class EnterprisePatentInfoExcelData {
    private String orgname;

    private String orgcode;

    private String intellectualpropertyname;

    private String applicationnumber;

    private String applydate;

    private String inteltypename;

    private String applyperson;

    private String licensenumber;

    private String licensedate;

    /**
     * The all-argument constructor takes its parameters in field declaration order, so reordering
     * or inserting fields changes its signature.
     */
    private Long id;

    private String reqId;

    private Long companyid;

    /**
     * Being a primitive, inteltype reads 0 when never set, while the boxed Long fields read null.
     */
    private int inteltype;

    private String errorRemark;

    private JSONObject errorMsg;

    private JSONObject repeatInfo;

    private JSONObject unExistInfo;
}
