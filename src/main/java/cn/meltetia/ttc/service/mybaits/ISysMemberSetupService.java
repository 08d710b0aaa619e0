package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysMemberSetup;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysMemberSetup (MyBatis-Plus IService), implemented by SysMemberSetupServiceImpl.
 */
public interface ISysMemberSetupService extends IService<SysMemberSetup> {
}
