package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersTaskWhite;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsersTaskWhite (MyBatis-Plus IService), implemented by SysUsersTaskWhiteServiceImpl.
 */
public interface ISysUsersTaskWhiteService extends IService<SysUsersTaskWhite> {
}
