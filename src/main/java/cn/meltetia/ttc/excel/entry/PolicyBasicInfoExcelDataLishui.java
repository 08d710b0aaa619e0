/*
 * Row bean for an eight-column policy sheet with level, link and contact columns, plus id, request
 * id and error fields filled after reading.
 */
package cn.meltetia.ttc.excel.entry;

import com.alibaba.fastjson.JSONObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
public class PolicyBasicInfoExcelDataLishui {
    private String title;
    private String policyLevel;
    private String policynumber;
    private String content;
    private String url;
    private String name;
    private String tel;
    private String remark;
    private Long id;
    private String reqId;
    /**
     * JSON text of this row's check errors keyed by field, written by the Lishui listener.
     */
    private String errorRemark;
    private JSONObject errorMsg;

}
