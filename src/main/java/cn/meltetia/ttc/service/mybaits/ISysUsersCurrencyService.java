package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersCurrency;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsersCurrency (MyBatis-Plus IService), implemented by SysUsersCurrencyServiceImpl.
 */
public interface ISysUsersCurrencyService extends IService<SysUsersCurrency> {
}
