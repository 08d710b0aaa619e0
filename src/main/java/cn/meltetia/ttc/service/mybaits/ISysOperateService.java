package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysOperate;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysOperate (MyBatis-Plus IService), implemented by SysOperateServiceImpl.
 */
public interface ISysOperateService extends IService<SysOperate> {
}
