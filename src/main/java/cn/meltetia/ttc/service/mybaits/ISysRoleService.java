package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysRole;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysRole (MyBatis-Plus IService), implemented by SysRoleServiceImpl.
 */
public interface ISysRoleService extends IService<SysRole> {
}
