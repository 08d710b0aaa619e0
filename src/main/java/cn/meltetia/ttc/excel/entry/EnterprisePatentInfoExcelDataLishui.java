/*
 * Same Lombok-generated row holder shape as EnterprisePatentInfoExcelData, but without licensedate
 * and with an extra node field.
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
public class EnterprisePatentInfoExcelDataLishui {
    private String orgname;

    private String orgcode;

    private String intellectualpropertyname;

    private String applicationnumber;

    private String applydate;

    private String inteltypename;

    private String applyperson;

    private String licensenumber;

    private Long id;

    private String reqId;

    private Long companyid;

    /**
     * Primitive int defaults to 0, so an unset type cannot be told apart from an explicit 0.
     */
    private int inteltype;

    private String errorRemark;

    /**
     * These fastjson JSONObject fields stay null until assigned.
     */
    private JSONObject errorMsg;

    private JSONObject repeatInfo;

    private JSONObject unExistInfo;

    /**
     * Declared last, so node is the final parameter of the all-argument constructor.
     */
    private String node;
}
