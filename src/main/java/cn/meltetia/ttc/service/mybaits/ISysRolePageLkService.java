package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysRolePageLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysRolePageLk (MyBatis-Plus IService), implemented by SysRolePageLkServiceImpl.
 */
public interface ISysRolePageLkService extends IService<SysRolePageLk> {
}
