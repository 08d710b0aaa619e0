package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Rescloudauthority;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Rescloudauthority (MyBatis-Plus IService), implemented by RescloudauthorityServiceImpl.
 */
public interface IRescloudauthorityService extends IService<Rescloudauthority> {
}
