package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersNodes;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsersNodes (MyBatis-Plus IService), implemented by SysUsersNodesServiceImpl.
 */
public interface ISysUsersNodesService extends IService<SysUsersNodes> {
}
