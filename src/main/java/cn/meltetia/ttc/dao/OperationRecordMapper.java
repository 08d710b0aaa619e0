package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OperationRecord;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 操作记录表 Mapper 接口
 * </p>
 *
 */
public interface OperationRecordMapper extends BaseMapper<OperationRecord> {

}
