package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsers;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsers (MyBatis-Plus IService), implemented by SysUsersServiceImpl.
 */
public interface ISysUsersService extends IService<SysUsers> {
}
