package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysFunctionOperateLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysFunctionOperateLk (MyBatis-Plus IService), implemented by SysFunctionOperateLkServiceImpl.
 */
public interface ISysFunctionOperateLkService extends IService<SysFunctionOperateLk> {
}
