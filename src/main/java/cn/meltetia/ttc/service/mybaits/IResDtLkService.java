package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.ResDtLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over ResDtLk (MyBatis-Plus IService), implemented by ResDtLkServiceImpl.
 */
public interface IResDtLkService extends IService<ResDtLk> {
}
