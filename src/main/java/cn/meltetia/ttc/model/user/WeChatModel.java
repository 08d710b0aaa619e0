package cn.meltetia.ttc.model.user;

import lombok.Data;

/**
 * WeChat sign-in data: the account to bind (name, password) and the fields of WeChat's JSON
 * replies, named as their keys.
 */
@Data
public class WeChatModel {
    private String name;
    private String password;
    private String access_token;
    private String refresh_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    /** Empty when WeChat reported no error. */
    private String errcode;
}
