package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersPushvalue;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsersPushvalue (MyBatis-Plus IService), implemented by SysUsersPushvalueServiceImpl.
 */
public interface ISysUsersPushvalueService extends IService<SysUsersPushvalue> {
}
