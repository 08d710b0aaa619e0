package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersTaskRecord;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsersTaskRecord (MyBatis-Plus IService), implemented by SysUsersTaskRecordServiceImpl.
 */
public interface ISysUsersTaskRecordService extends IService<SysUsersTaskRecord> {
}
