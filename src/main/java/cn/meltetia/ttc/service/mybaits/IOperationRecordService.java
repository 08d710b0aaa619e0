package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.OperationRecord;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over OperationRecord (MyBatis-Plus IService), implemented by OperationRecordServiceImpl.
 */
public interface IOperationRecordService extends IService<OperationRecord> {
}
