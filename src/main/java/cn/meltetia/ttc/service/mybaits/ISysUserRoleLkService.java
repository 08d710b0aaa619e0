package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUserRoleLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUserRoleLk (MyBatis-Plus IService), implemented by SysUserRoleLkServiceImpl.
 */
public interface ISysUserRoleLkService extends IService<SysUserRoleLk> {
}
