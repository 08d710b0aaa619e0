package cn.meltetia.ttc.model.wechat;

import com.alibaba.fastjson.JSON;

import lombok.Data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A WeChat template message; toString() gives the JSON body of the template-message API.
 */
@Data
public class TemplateMessage {
    /** The receiver's openid. */
    private String openid;
    private String templateId;
    /** The page opened when the message is tapped. */
    private String url;
    /** Template keyword to text, e.g. first, keyword1, remark. */
    private Map<String, String> dataMap;

    /**
     * {"touser":openid,"template_id":templateId,"url":url,"data":{key:{"value":text}}}.
     */
    @Override
    public String toString() {
        Map<String, Object> data = new LinkedHashMap<>();
        if (dataMap != null) {
            dataMap.forEach((k, v) -> {
                Map<String, String> value = new LinkedHashMap<>();
                value.put("value", v);
                data.put(k, value);
            });
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("touser", openid);
        body.put("template_id", templateId);
        body.put("url", url);
        body.put("data", data);
        return JSON.toJSONString(body);
    }
}
