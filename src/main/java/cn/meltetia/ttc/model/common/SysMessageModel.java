/*
 * Extends SysMessage with extra fields for the related UserModel, isread, the SysMessageType, and
 * the info id, name and URL, whose accessors Lombok's @Data generates.
 */
package cn.meltetia.ttc.model.common;

import cn.meltetia.ttc.entity.SysMessage;
import cn.meltetia.ttc.entity.SysMessageType;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

@Data
public class SysMessageModel extends SysMessage {
    private UserModel userModel;
    private int isread;
    private SysMessageType msgTypeModel;
    private long infoid;
    private String infoname;
    private String infourl;
    private String applytypename;
    private String authenstatusname;
    private String parastr;
}
