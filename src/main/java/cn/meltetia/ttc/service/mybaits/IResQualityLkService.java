package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.ResQualityLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over ResQualityLk (MyBatis-Plus IService), implemented by ResQualityLkServiceImpl.
 */
public interface IResQualityLkService extends IService<ResQualityLk> {
}
