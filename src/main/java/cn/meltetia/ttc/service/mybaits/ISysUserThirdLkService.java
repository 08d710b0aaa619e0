package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUserThirdLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUserThirdLk (MyBatis-Plus IService), implemented by SysUserThirdLkServiceImpl.
 */
public interface ISysUserThirdLkService extends IService<SysUserThirdLk> {
}
