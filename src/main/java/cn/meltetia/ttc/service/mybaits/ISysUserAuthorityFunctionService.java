package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUserAuthorityFunction;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUserAuthorityFunction (MyBatis-Plus IService), implemented by SysUserAuthorityFunctionServiceImpl.
 */
public interface ISysUserAuthorityFunctionService extends IService<SysUserAuthorityFunction> {
}
