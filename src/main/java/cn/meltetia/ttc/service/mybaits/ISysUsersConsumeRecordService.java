package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.SysUsersConsumeRecord;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over SysUsersConsumeRecord (MyBatis-Plus IService), implemented by SysUsersConsumeRecordServiceImpl.
 */
public interface ISysUsersConsumeRecordService extends IService<SysUsersConsumeRecord> {
}
