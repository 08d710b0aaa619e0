/*
 * Extends the resource library entity with an organisation name, a resource id and the list of
 * message recipients.
 */
package cn.meltetia.ttc.model.ResourceChoice;

import cn.meltetia.ttc.entity.Resourcelibrary;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SendMessageModel extends Resourcelibrary implements Serializable {
    private String orgName;
    private Long resid;
    private List<MessageUserModel> userInfoList;
}
