/*
 * Spring service for OperationRecord rows. It inherits CRUD from MyBatis-Plus ServiceImpl over
 * OperationRecordMapper and declares no methods.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.OperationRecordMapper;
import cn.meltetia.ttc.entity.OperationRecord;
import cn.meltetia.ttc.service.mybaits.IOperationRecordService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class OperationRecordServiceImpl extends ServiceImpl<OperationRecordMapper, OperationRecord> implements IOperationRecordService {

}
