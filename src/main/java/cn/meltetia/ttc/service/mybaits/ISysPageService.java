package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysPage;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysPage (MyBatis-Plus IService), implemented by SysPageServiceImpl.
 */
public interface ISysPageService extends IService<SysPage> {
}
