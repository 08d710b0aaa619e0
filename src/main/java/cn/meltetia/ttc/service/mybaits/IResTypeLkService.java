package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.ResTypeLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over ResTypeLk (MyBatis-Plus IService), implemented by ResTypeLkServiceImpl.
 */
public interface IResTypeLkService extends IService<ResTypeLk> {
}
