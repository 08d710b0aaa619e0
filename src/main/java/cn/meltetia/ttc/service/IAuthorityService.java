/*
 * Declares the authority operations: listing the users granted a function, listing function type
 * entries by type and agency, linking a function to a user group, and creating authorities and
 * agency-scoped authority groups.
 */
package cn.meltetia.ttc.service;

import cn.meltetia.ttc.entity.Cloudauthority;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.model.authority.AuthorityGroupModel;
import cn.meltetia.ttc.model.user.UserModel;

import java.util.List;

public interface IAuthorityService {

	//根据功能ID，查询该功能所有的用户列表
	public List<UserModel> getUserList(long functionId);

	//根据分组ID查询功能分类信息
	public List<Typeentry> getFunctionTypeList(long typeId, long agency);

	//将功能ID和用户分组ID关联到一起
	public long setAuthorityGroup(long functionId, long groupId, int type);

	//创建权限功能
	public long createAuthority(Cloudauthority authority);

	//创建权限分组
	public AuthorityGroupModel createAuthorityGroup(AuthorityGroupModel authorityGroupModel, long agencyId);
}
