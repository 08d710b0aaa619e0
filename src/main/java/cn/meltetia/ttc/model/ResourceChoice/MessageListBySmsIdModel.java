/*
 * Lombok accessors expose a per-SMS summary with success and failure counts, the full message
 * list, and sets of names.
 */
package cn.meltetia.ttc.model.ResourceChoice;

import cn.meltetia.ttc.entity.Sms;
import lombok.Data;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

@Data
public class MessageListBySmsIdModel implements Serializable {
    private Integer smsId;//短信ID
    private String createName;//创建人名字
    private int successMessageNum;//成功
    private int errorMessageNum;//失败
    private List<Sms> smsList;//全部消息
    /**
     * Sets keep each name once, so repeated names across messages collapse.
     */
    private Set<String> resNameSet;//资源名字
    private Set<String> resRoleSet;//资源负责人名字
    private Set<String> userRoleSet;//接收人名字
}
