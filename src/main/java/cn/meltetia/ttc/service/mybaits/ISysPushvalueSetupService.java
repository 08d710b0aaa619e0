package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysPushvalueSetup;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysPushvalueSetup (MyBatis-Plus IService), implemented by SysPushvalueSetupServiceImpl.
 */
public interface ISysPushvalueSetupService extends IService<SysPushvalueSetup> {
}
