/*
 * Extends the ImMessage entity with display fields: an unread message count, an attached user
 * model and a 0/1 master flag.
 */
package cn.meltetia.ttc.model.im;

import cn.meltetia.ttc.entity.ImMessage;
import cn.meltetia.ttc.model.user.UserModel;
import lombok.Data;

import java.io.Serializable;

@Data
public class IMMessageModel extends ImMessage implements Serializable{

    private static final long serialVersionUID = 1L;

    private Integer totalcount;//最新未读消息条数

    private UserModel userModel;

    /**是否masterid 0不是 1是**/
    private Integer ismaster;
}
