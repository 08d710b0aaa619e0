/*
 * Handles sign-in through WeChat and QQ by calling their web APIs with HTTP GET and, for WeChat,
 * tying the account to a local user. weChatLogin checks the access token with isAccessTokenValid,
 * then either fetches the profile directly or refreshes the token first. It then matches the
 * unionid against stored third-party links and, when a login name and password are supplied,
 * creates a link or a new user. Its result map carries the profile JSON under "weChat" and the
 * outcome under "gsonInfo". qqLogin only resolves the QQ unionid and profile and returns them
 * under "qq", and each HTTP helper opens its own client and shuts it down before returning.
 */
package cn.meltetia.ttc.service.impl.user;

import cn.meltetia.ttc.common.Util;
import cn.meltetia.ttc.dao.SysUserThirdLkMapper;
import cn.meltetia.ttc.dao.SysUsersMapper;
import cn.meltetia.ttc.entity.SysUserThirdLk;
import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.common.Constant;
import cn.meltetia.ttc.model.common.ResultModel;
import cn.meltetia.ttc.model.user.GsonInfoEntity;
import cn.meltetia.ttc.model.user.QQModel;
import cn.meltetia.ttc.model.user.UserModel;
import cn.meltetia.ttc.model.user.WeChatModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class ThirdServiceImpl {

    @Autowired
    private SysUserThirdLkMapper sysUserThirdLkMapper;

    @Autowired
    private UserServiceImpl userServiceImpl;
    @Autowired
    private SysUsersMapper sysUsersMapper;
    /**
     * Both base URLs come from configuration, with the public API hosts as defaults, and every
     * request URL below is built by prefixing one of them.
     */
    @Value("${wechat.api.base:https://api.weixin.qq.com}")
    private String wechatApiBase;
    @Value("${qq.api.base:https://graph.qq.com}")
    private String qqApiBase;

    /**
     * The link and user inserts below share one transaction, and the catch block marks it
     * rollback-only instead of rethrowing, so a failure undoes those writes while the method still
     * returns its map.
     */
    @Transactional
    public Map<String, String> weChatLogin(HttpServletRequest request, WeChatModel weChatModel) {
        Map<String, String> map = new HashMap<String, String>();
        GsonInfoEntity gsonInfoEntity = new GsonInfoEntity();
        Util.getIpAddr(request);
        String weChatjson = null;

        String loginname = weChatModel.getName();
        String password = weChatModel.getPassword();
        System.out.println("weChatLogin:" + weChatModel.getName());

        try{
            // When the token passes, the profile is fetched directly; getUserInfo checks the token
            // again, so this path makes two auth requests.
            if (this.isAccessTokenValid(weChatModel.getAccess_token(), weChatModel.getOpenid())) {//有效
                weChatModel = getUserInfo(weChatModel);
            } else {
                // The refresh reply replaces the whole model, so tokens and openid survive only as
                // far as that reply carries them.
                weChatModel = this.refreshAccessToken(weChatModel.getRefresh_token());
                // An empty error code is the success marker that refreshAccessToken and
                // getUserInfo set when a reply has none; a null or non-empty code keeps the
                // refresh result, and the account steps below are then skipped.
                if (weChatModel.getErrcode() == null || weChatModel.getErrcode().length() > 0) {

                } else {
                    weChatModel.setAccess_token(weChatModel.getAccess_token());
                    weChatModel = this.getUserInfo(weChatModel);
                }
            }
            // The profile is serialized before the account steps, so the "weChat" entry is filled
            // even if those steps later throw.
            weChatjson = Util.toJson(weChatModel);

            // Account linking runs only when the last profile or refresh reply succeeded, that is,
            // when the error code is present and empty.
            if (weChatModel.getErrcode() != null && weChatModel.getErrcode().length() <= 0) {
                SysUserThirdLk searchThird = new SysUserThirdLk();
                searchThird.setUnionid(weChatModel.getUnionid());
                searchThird.setType(Constant.THIRD_TYPE_ID_2501);
                // selectOne matches on the fields set on the probe entity, here the unionid and
                // the link type.
                searchThird = sysUserThirdLkMapper.selectOne(searchThird);

                if (null == searchThird) {
                    searchThird = new SysUserThirdLk();
                    searchThird.setUnionid(weChatModel.getUnionid());
                    searchThird.setType(Constant.THIRD_TYPE_ID_2503);
                    //查询WEB端微信信息
                    searchThird = sysUserThirdLkMapper.selectOne(searchThird);

                    if (null != searchThird) {//查询到WEB端微信信息，保存APP端微信信息
                        SysUserThirdLk newsearchThird = new SysUserThirdLk();

                        newsearchThird.setUserid(searchThird.getUserid());
                        newsearchThird.setOpenid(weChatModel.getOpenid());
                        newsearchThird.setUnionid(weChatModel.getUnionid());
                        newsearchThird.setType(Constant.THIRD_TYPE_ID_2501);
                        // The new link reuses the user id of the found link, so both link types
                        // point at the same user, and later lookups by unionid with this type find
                        // it.
                        sysUserThirdLkMapper.insert(newsearchThird);

                        searchThird = newsearchThird;
                    }

                }

                gsonInfoEntity.setDataType(searchThird == null ? String.valueOf(21006) : String.valueOf(Constant.INTERFACE_STATUS_CODE_3350));//21006 未绑定状态码,3350 已绑定状态码
                gsonInfoEntity.setStatus(true);
                // A null login name is caught in this first test, which is why the next branch can
                // call loginname.equals without a null check.
                if (String.valueOf(21006).equals(gsonInfoEntity.getDataType())
                        && (loginname == null || loginname.equals(""))) {
                    // 未绑定且未输入手机号密码，不处理
                } else if (String.valueOf(21006).equals(gsonInfoEntity.getDataType())
                        && !loginname.equals("")) {
                    System.out.println("该微信未绑定且输入手机号密码，验证该用户名密码!!!");
                    // The password is hashed with Util.getEncryptPwd before the check, and the
                    // returned code picks the branch: 21002 creates a user, 21004 and 21005 are
                    // passed back as the data type, and 3350 links the existing user.
                    ResultModel resultModel = userServiceImpl.loginCheck(Constant.THIRD_TYPE_ID_2504, loginname, Util.getEncryptPwd(password));
                    if (resultModel.getCode() == 21002) {
                        SysUsers sysUsers = new SysUsers();
                        sysUsers.setLoginname(loginname);
                        sysUsers.setMobile(loginname);
                        // The login name doubles as the mobile number and the hashed password is
                        // stored, so the same credentials pass later checks.
                        sysUsers.setPassword(Util.getEncryptPwd(password));
                        sysUsers.setComefrom("320412000");
                        sysUsers.setUsername(weChatModel.getNickname());
                        sysUsers.setPhoto(weChatModel.getHeadimgurl());
                        sysUsers.setIsenabled(1);
                        sysUsers.setRemark("WeChat unionid:" + weChatModel.getUnionid());
                        sysUsers.setLoginErrorNum(0);
                        sysUsersMapper.insert(sysUsers);
                        // inituser and the link below both use the user id read back from the
                        // entity after the insert, and the link is skipped if that id is still
                        // null.
                        userServiceImpl.inituser(sysUsers.getUserid());
                        if (sysUsers.getUserid() != null) {
                            SysUserThirdLk sysUserThirdLk = new SysUserThirdLk();
                            sysUserThirdLk.setUserid(sysUsers.getUserid());
                            sysUserThirdLk.setOpenid(weChatModel.getOpenid());
                            sysUserThirdLk.setUnionid(weChatModel.getUnionid());
                            sysUserThirdLk.setType(Constant.THIRD_TYPE_ID_2501);
                            sysUserThirdLk.setRemark("WeChat Register");
                            sysUserThirdLk.setIsactive(1);
                            sysUserThirdLkMapper.insert(sysUserThirdLk);
                        }
                        // Both fields of the reply receive the full user info loaded for the new
                        // user.
                        gsonInfoEntity.setUserModel(userServiceImpl.getUserAllInfo(sysUsers.getUserid()));
                        gsonInfoEntity.setUser(userServiceImpl.getUserAllInfo(sysUsers.getUserid()));
                    } else if (resultModel.getCode() == 21004) {
                        gsonInfoEntity.setDataType(String.valueOf(21004));
                    } else if (resultModel.getCode() == Constant.INTERFACE_STATUS_CODE_3350) {
                        SysUserThirdLk searchThirdLK = new SysUserThirdLk();
                        UserModel tempUsers = (UserModel) resultModel.getData();
                        searchThirdLK.setUserid(tempUsers.getUserid());
                        searchThirdLK.setType(Constant.THIRD_TYPE_ID_2501);
                        // Looks for an existing link of this type for the matched user, so that a
                        // second one is not added.
                        searchThirdLK = sysUserThirdLkMapper.selectOne(searchThirdLK);
                        if (searchThirdLK == null) {
                            // 数据库增加第三方信息
                            SysUserThirdLk insertThirdLK = new SysUserThirdLk();
                            insertThirdLK.setUserid(tempUsers.getUserid());
                            insertThirdLK.setOpenid(weChatModel.getOpenid());
                            insertThirdLK.setUnionid(weChatModel.getUnionid());
                            insertThirdLK.setType(Constant.THIRD_TYPE_ID_2501);
                            insertThirdLK.setRemark("WeChat Register");
                            insertThirdLK.setIsactive(1);
                            sysUserThirdLkMapper.insert(insertThirdLK);

                            // The WeChat avatar is copied only when the user has no photo, and the
                            // row is updated only if the avatar itself is non-empty.
                            if (StringUtils.isEmpty(tempUsers.getPhoto())) {
                                String headImgUrl = weChatModel.getHeadimgurl();
                                tempUsers.setPhoto(headImgUrl);
                                if (StringUtils.isNotEmpty(headImgUrl)) {
                                    sysUsersMapper.updateById(tempUsers);
                                }
                            }
                        } else {
                            // 21007 tells the caller that the user already has a link of this
                            // type; no link is written, but the user is still returned.
                            gsonInfoEntity.setDataType(String.valueOf(21007));
                        }
                        gsonInfoEntity.setUserModel(tempUsers);
                        gsonInfoEntity.setUser(tempUsers);
                    } else if (resultModel.getCode() == 21005) {
                        gsonInfoEntity.setDataType(String.valueOf(21005));
                    }
                } else if (String.valueOf(Constant.INTERFACE_STATUS_CODE_3350).equals(gsonInfoEntity.getDataType())) {
                    SysUserThirdLk searchThirdLK = new SysUserThirdLk();
                    searchThirdLK.setUnionid(weChatModel.getUnionid());
                    searchThirdLK.setType(Constant.THIRD_TYPE_ID_2501);
                    // The data type is 3350 only when a link of this type was found or just
                    // inserted from the web link, so this lookup by unionid and type is expected
                    // to return it.
                    searchThirdLK = sysUserThirdLkMapper.selectOne(searchThirdLK);
                    UserModel userModel = userServiceImpl.getUserAllInfo(searchThirdLK.getUserid());
                    gsonInfoEntity.setUserModel(userModel);
                    gsonInfoEntity.setUser(userModel);
                }
                // "gsonInfo" is written only when the account steps finish, so after an exception
                // the map lacks it.
                map.put("gsonInfo", Util.toJson(gsonInfoEntity));

            }
        }catch (Exception e){
            e.printStackTrace();
            // Marks the surrounding Spring transaction for rollback, because the exception is
            // swallowed here and would not trigger a rollback by itself.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }

        // "weChat" is always put, and it holds null when an exception came before serialization.
        map.put("weChat", weChatjson);

        return map;
    }

    /**
     * The unionid lookup runs first because the profile request copies the unionid from its
     * argument; nothing is stored locally.
     */
    public Map<String, String> qqLogin(HttpServletRequest request, QQModel qqModel) {
        Map<String, String> map = new HashMap<String, String>();
        new GsonInfoEntity();
        Util.getIpAddr(request);
        qqModel = getQQUnionId(qqModel);
        qqModel = getUserInfo(qqModel);
        // A null or non-empty msg is returned on its own without the profile; only an empty msg
        // returns the full model as JSON.
        if (qqModel.getMsg() == null || qqModel.getMsg().length() > 0) {
            map.put("qq", qqModel.getMsg());
        } else {
            map.put("qq", Util.toJson(qqModel));
        }
        return map;
    }

    /**
     * Returns a new, empty model when the token fails the check, the status is not 200 or the
     * request fails; otherwise it returns the parsed profile.
     */
    private WeChatModel getUserInfo(WeChatModel weChatModel) {
        WeChatModel tempweChatModel = new WeChatModel();
        if (this.isAccessTokenValid(weChatModel.getAccess_token(), weChatModel.getOpenid())) {
            String uri = wechatApiBase + "/sns/userinfo?access_token=" + weChatModel.getAccess_token() + "&openid=" + weChatModel.getOpenid();
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(URI.create(uri));
            try {
                HttpResponse response = client.execute(get);
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    // The body is read line by line and concatenated without separators before
                    // parsing.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    String temp = reader.readLine();
                    while (temp != null) {
                        builder.append(temp);
                        temp = reader.readLine();
                    }
                    tempweChatModel = Util.fromJson(builder.toString().trim(), WeChatModel.class);
                    // The tokens and openid are copied from the input, so the returned model still
                    // carries them for later calls and for the "weChat" JSON.
                    tempweChatModel.setAccess_token(weChatModel.getAccess_token());
                    tempweChatModel.setRefresh_token(weChatModel.getRefresh_token());
                    tempweChatModel.setOpenid(weChatModel.getOpenid());
                    // A missing errcode becomes "", so callers can read an empty code as success.
                    if (tempweChatModel.getErrcode() == null) {
                        tempweChatModel.setErrcode("");
                    }
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Shutting down the connection manager releases the connection of this one-off
                // client on every path.
                client.getConnectionManager().shutdown();
            }
        }
        return tempweChatModel;
    }

    /**
     * Returns false only when the reply is parsed and its errcode is above zero; a non-200 status,
     * an I/O failure or a body without a readable errcode all end in true. For example, errcode 0
     * gives true and errcode 1 gives false.
     */
    private boolean isAccessTokenValid(String access_token, String openid) {
        String url = wechatApiBase + "/sns/auth?access_token=" + access_token + "&openid=" + openid;
        URI uri = URI.create(url);
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(uri);
        HttpResponse response;
        try {
            response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String temp = reader.readLine();
                while (temp != null) {
                    sb.append(temp);
                    temp = reader.readLine();
                }
                JSONObject object = new JSONObject(sb.toString().trim());
                // getInt throws JSONException when errcode is missing or not numeric; that is
                // caught below, and the method falls through to true.
                int errorCode = object.getInt("errcode");
                if (errorCode <= 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return true;
    }

    /**
     * The refresh token goes into the refresh endpoint URL together with the app id. The method
     * returns a new model on a non-200 status or an I/O failure, otherwise the parsed reply.
     */
    private WeChatModel refreshAccessToken(String refreshToken) {
        String uri = wechatApiBase + "/sns/oauth2/refresh_token?appid=YOUR_WECHAT_APP_ID&grant_type=refresh_token&refresh_token=" + refreshToken;
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(URI.create(uri));
        WeChatModel weChatModel = new WeChatModel();
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                StringBuilder builder = new StringBuilder();
                String temp = reader.readLine();
                while (temp != null) {
                    builder.append(temp);
                    temp = reader.readLine();
                }

                weChatModel = Util.fromJson(builder.toString().trim(), WeChatModel.class);
                // As in getUserInfo, a missing errcode becomes "", so weChatLogin treats the
                // refresh as successful.
                if (weChatModel.getErrcode() == null) {
                    weChatModel.setErrcode("");
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return weChatModel;
    }

    /**
     * Queries the QQ user info endpoint with the token, consumer key and openid, then copies
     * token, openid and unionid from the argument onto the parsed model. On a non-200 status or a
     * failure it returns a new, empty model.
     */
    private QQModel getUserInfo(QQModel qqModel) {
        QQModel tempModel = new QQModel();
        String url = qqApiBase + "/user/get_user_info?access_token=" + qqModel.getAccess_token()
                + "&oauth_consumer_key=" + "YOUR_QQ_APP_ID"
                + "&openid=" + qqModel.getOpenid();
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(URI.create(url));
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                StringBuilder builder = new StringBuilder();
                String temp = reader.readLine();
                while (temp != null) {
                    builder.append(temp);
                    temp = reader.readLine();
                }
                tempModel = Util.fromJson(builder.toString().trim(), QQModel.class);
                tempModel.setAccess_token(qqModel.getAccess_token());
                tempModel.setOpenid(qqModel.getOpenid());
                // The profile reply is not relied on for the unionid; it comes from the model that
                // getQQUnionId returned.
                tempModel.setUnionid(qqModel.getUnionid());
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return tempModel;
    }

    /**
     * The reply is not parsed as JSON; the unionid is cut out of the raw text.
     */
    private QQModel getQQUnionId(QQModel qqModel) {
        QQModel tempModel = new QQModel();
        // The unionid=1 parameter requests the unionid in the reply.
        String url = qqApiBase + "/oauth2.0/me?access_token=" + qqModel.getAccess_token() + "&unionid=1";
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(URI.create(url));
        try {
            HttpResponse response = client.execute(get);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                StringBuilder builder = new StringBuilder();
                String temp = reader.readLine();
                while (temp != null) {
                    builder.append(temp);
                    temp = reader.readLine();
                }
                // Splits on the unionid key; when the key is absent, the array has one element and
                // no unionid is set.
                String[] tempbuilder = builder.toString().trim().split("\"unionid\":");
                if (tempbuilder.length > 1) {
                    // Keeps the text after the key minus its first character and its last five;
                    // for example, a remainder of length 12 gives substring(1, 7), which is 6
                    // characters.
                    tempModel.setUnionid(tempbuilder[1].substring(1, tempbuilder[1].length() - 5));
                }
                // Token and openid are copied only on a 200 reply; otherwise the following profile
                // request is built from the unset fields of an empty model.
                tempModel.setAccess_token(qqModel.getAccess_token());
                tempModel.setOpenid(qqModel.getOpenid());
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return tempModel;
    }
}
