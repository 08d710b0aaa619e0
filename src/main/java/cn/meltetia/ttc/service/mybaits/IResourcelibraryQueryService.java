package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.ResourcelibraryQuery;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over ResourcelibraryQuery (MyBatis-Plus IService), implemented by ResourcelibraryQueryServiceImpl.
 */
public interface IResourcelibraryQueryService extends IService<ResourcelibraryQuery> {
}
