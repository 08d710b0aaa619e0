/*
 * Extends the user info entity with a picture list. Equals and hashCode compare only that list and
 * ignore all inherited fields.
 */
package cn.meltetia.ttc.model.user;

import cn.meltetia.ttc.entity.SysUsersInfo;
import cn.meltetia.ttc.entity.SystemPicture;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

@EqualsAndHashCode(callSuper = false)
@Data
public class AuthUsersInfoModel extends SysUsersInfo implements Serializable {
	private static final long serialVersionUID = 1L;
    private List<SystemPicture> systemPictures;

}
