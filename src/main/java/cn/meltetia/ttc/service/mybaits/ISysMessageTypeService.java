package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysMessageType;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysMessageType (MyBatis-Plus IService), implemented by SysMessageTypeServiceImpl.
 */
public interface ISysMessageTypeService extends IService<SysMessageType> {
}
