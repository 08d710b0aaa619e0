package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysRoleFunctionLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysRoleFunctionLk (MyBatis-Plus IService), implemented by SysRoleFunctionLkServiceImpl.
 */
public interface ISysRoleFunctionLkService extends IService<SysRoleFunctionLk> {
}
