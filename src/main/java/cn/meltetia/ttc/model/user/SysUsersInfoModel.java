/*
 * Adds two display-name strings to SysUsersInfo, with Lombok @Data generating their accessors.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.entity.SysUsersInfo;
import lombok.Data;

@Data
public class SysUsersInfoModel extends SysUsersInfo {
    private String applytypename;//申请类型中文
    private String authenstatusname;//认证类型中文
}
