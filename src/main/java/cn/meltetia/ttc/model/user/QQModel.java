package cn.meltetia.ttc.model.user;

import lombok.Data;

/**
 * QQ sign-in data; fields are named as the keys of QQ's JSON replies.
 */
@Data
public class QQModel {
    private String access_token;
    private String openid;
    private String unionid;
    private String msg;
    /** The profile's nickname, from get_user_info. */
    private String nickname;
}
