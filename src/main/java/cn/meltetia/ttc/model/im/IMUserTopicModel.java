/*
 * Extends the ImUserTopic entity for display, adding its messages as IMMessageModel entries, a
 * user model, a 0/1 followed flag, a last-message time and a name.
 */
package cn.meltetia.ttc.model.im;

import cn.meltetia.ttc.entity.ImUserTopic;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Data
public class IMUserTopicModel extends ImUserTopic implements Serializable{

    private static final long serialVersionUID = 1L;

    private List<IMMessageModel> messagelist;
    
    private UserModel userModel;

    /**是否已关注 0否 1是**/
    private Integer isfocus;
    
    /**最后消息时间**/
    private Date lastmessagetime;
    
    /**名称**/
    private String topicname;
}
