package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Typeentry;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Typeentry (MyBatis-Plus IService), implemented by TypeentryServiceImpl.
 */
public interface ITypeentryService extends IService<Typeentry> {
}
