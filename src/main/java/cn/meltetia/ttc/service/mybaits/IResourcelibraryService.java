package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.Resourcelibrary;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over Resourcelibrary (MyBatis-Plus IService), implemented by ResourcelibraryServiceImpl.
 */
public interface IResourcelibraryService extends IService<Resourcelibrary> {
}
