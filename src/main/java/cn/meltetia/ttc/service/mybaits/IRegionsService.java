package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Regions;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Regions (MyBatis-Plus IService), implemented by RegionsServiceImpl.
 */
public interface IRegionsService extends IService<Regions> {
}
