/*
 * Serializable SysPage view that adds a page code, the creator's UserModel and the page's list of
 * SysSection entries.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.entity.SysSection;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class RolePageModel extends SysPage implements Serializable {
    private Long pagecode;

    private UserModel creatorModel;

    private List<SysSection> sectionList;
}
