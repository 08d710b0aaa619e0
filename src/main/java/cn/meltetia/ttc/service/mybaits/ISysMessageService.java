package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysMessage;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysMessage (MyBatis-Plus IService), implemented by SysMessageServiceImpl.
 */
public interface ISysMessageService extends IService<SysMessage> {
}
