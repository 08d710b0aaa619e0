package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersProtocolLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsersProtocolLk (MyBatis-Plus IService), implemented by SysUsersProtocolLkServiceImpl.
 */
public interface ISysUsersProtocolLkService extends IService<SysUsersProtocolLk> {
}
