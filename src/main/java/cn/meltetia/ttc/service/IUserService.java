/*
 * Declares user lookup by account and password, user creation by a type code, and authentication
 * of an untyped operation object.
 */
package cn.meltetia.ttc.service;

import cn.meltetia.ttc.model.user.UserModel;

public interface IUserService {

	// 根据用户名和密码获取用户信息
	public UserModel getUserInfo(String UserAccount, String Curpwd);

	// 根据 type类型创建用户
	public long createUser(UserModel userModel, int type);

	// 用户认证
	public long doUserAuthentication(Object oper);

}
