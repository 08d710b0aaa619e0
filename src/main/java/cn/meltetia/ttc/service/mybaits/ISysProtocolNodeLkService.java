package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysProtocolNodeLk;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysProtocolNodeLk (MyBatis-Plus IService), implemented by SysProtocolNodeLkServiceImpl.
 */
public interface ISysProtocolNodeLkService extends IService<SysProtocolNodeLk> {
}
