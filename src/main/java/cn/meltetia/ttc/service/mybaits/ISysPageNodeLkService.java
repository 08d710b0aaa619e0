package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysPageNodeLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysPageNodeLk (MyBatis-Plus IService), implemented by SysPageNodeLkServiceImpl.
 */
public interface ISysPageNodeLkService extends IService<SysPageNodeLk> {
}
