/*
 * Reads user task records and returns lists of Long values rather than entity rows.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersTaskRecord;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 用户任务记录表 Mapper 接口
 *
 */
@Component
public interface SysUsersTaskRecordMapper extends BaseMapper<SysUsersTaskRecord> {

    /**
     * Takes a primitive long task id, so null cannot be passed.
     */
    List<Long> getActivityReceiver(@Param("taskid") long taskid);

    List<Long> getTaskRecordByResid(@Param("resourceid")long resourceid);
}
