package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Resourceclassrelation;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Resourceclassrelation (MyBatis-Plus IService), implemented by ResourceclassrelationServiceImpl.
 */
public interface IResourceclassrelationService extends IService<Resourceclassrelation> {
}
