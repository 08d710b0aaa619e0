/*
 * Extends the Cloudauthoritygroup entity with view data: its member users, their count, a type and
 * a checkbox flag. Lombok generates the accessors.
 */
package cn.meltetia.ttc.model.authority;

import cn.meltetia.ttc.entity.Cloudauthoritygroup;
import cn.meltetia.ttc.model.common.UniversallyTypeModel;
import cn.meltetia.ttc.model.user.UserModel;

import lombok.Data;

import java.util.List;

@Data
public class AuthorityGroupModel extends Cloudauthoritygroup {
    private List<UserModel> userlist;
    private  Integer usercount;
    private UniversallyTypeModel type;
    private boolean isCheckBoxEd;
}
