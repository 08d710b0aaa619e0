/*
 * Row bean for a four-column policy sheet (keywords, title, number, content), with id, request id
 * and error fields added after reading.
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
public class PolicyBasicInfoExcelData {
    private String keywords;
    private String title;
    private String policynumber;
    private String content;
    private Long id;
    private String reqId;
    /**
     * JSON text of this row's check errors, written by the listener.
     */
    private String errorRemark;
    private JSONObject errorMsg;

}
