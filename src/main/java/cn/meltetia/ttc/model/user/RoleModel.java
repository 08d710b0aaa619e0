/*
 * Extends SysRole with role id values, a function list and a role type; Lombok @Data generates
 * accessors for the added fields.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.entity.SysRole;
import cn.meltetia.ttc.model.common.UniversallyTypeModel;
import lombok.Data;

import java.util.List;

@Data
public class RoleModel extends SysRole {
    /**
     * roleids is a String kept apart from roleidList, and nothing here converts between them.
     */
    private String roleids;
    private String node;
    private int funid;
    private List<Integer> roleidList;
    private List<FunctionModel> functionlist;
    private UniversallyTypeModel roleType;

    private Long uid;
}
