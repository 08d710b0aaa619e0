package cn.meltetia.ttc.model.authority;

import lombok.Data;

/**
 * One object whose authority is to be set: its id, name, page code, node and inner type.
 */
@Data
public class AuthoritySetupModel {
    private long id;
    private String name;
    private Integer pagecode;
    private String node;
    private Integer innertype;
}
