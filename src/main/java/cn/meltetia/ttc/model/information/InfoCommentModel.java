/*
 * Extends the InfoComment entity with a tag name, a liked flag and the creator's user model for
 * display.
 */
package cn.meltetia.ttc.model.information;

import cn.meltetia.ttc.entity.InfoComment;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

@Data
public class InfoCommentModel extends InfoComment{

    /**标签名称**/
    private String tagname;
    
    /**是否赞 true是 false否**/
    private boolean favour;

    private UserModel creatorModel;
}
