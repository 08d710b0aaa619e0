/*
 * Holds an authentication type, with no accessors declared here.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.model.common.UniversallyTypeModel;

public class AuthenticationModel{
    /**
     * 认证类型
     */
    private UniversallyTypeModel authenticationType;
}
