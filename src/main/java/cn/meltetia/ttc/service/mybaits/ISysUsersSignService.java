/*
 * Adds two sign-in operations to the inherited MyBatis-Plus CRUD over SysUsersSign: one takes and
 * returns a single record, the other lists records for a user id.
 */
package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersSign;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Service over SysUsersSign (MyBatis-Plus IService), implemented by SysUsersSignServiceImpl.
 */
public interface ISysUsersSignService extends IService<SysUsersSign> {
    SysUsersSign insertOrUpdateUserSignIn(SysUsersSign sysUsersSign);

    List<SysUsersSign> getUserSignInByUserid(long userid);
}
