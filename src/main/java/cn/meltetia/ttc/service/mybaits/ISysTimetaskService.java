package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysTimetask;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysTimetask (MyBatis-Plus IService), implemented by SysTimetaskServiceImpl.
 */
public interface ISysTimetaskService extends IService<SysTimetask> {
}
