package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysFunctions;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysFunctions (MyBatis-Plus IService), implemented by SysFunctionsServiceImpl.
 */
public interface ISysFunctionsService extends IService<SysFunctions> {
}
