/*
 * Extends SysMessageType with a UserModel, isread, newestDate as text, and a single
 * SysMessageModel or a list of them; @Data generates the accessors.
 */
package cn.meltetia.ttc.model.common;

import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

import java.util.List;

@Data
public class SysMessageTypeModel extends SysMessageType {
    private UserModel userModel;
    private int isread;
    private String newestDate;
    private SysMessageModel sysMessageModel;

    private List<SysMessageModel> sysMessageModelList;

}
