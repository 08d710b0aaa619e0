package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysProtocol;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysProtocol (MyBatis-Plus IService), implemented by SysProtocolServiceImpl.
 */
public interface ISysProtocolService extends IService<SysProtocol> {
}
