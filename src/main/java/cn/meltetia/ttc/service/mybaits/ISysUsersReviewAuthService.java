package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersReviewAuth;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsersReviewAuth (MyBatis-Plus IService), implemented by SysUsersReviewAuthServiceImpl.
 */
public interface ISysUsersReviewAuthService extends IService<SysUsersReviewAuth> {
}
