package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Noderelation;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Noderelation (MyBatis-Plus IService), implemented by NoderelationServiceImpl.
 */
public interface INoderelationService extends IService<Noderelation> {
}
