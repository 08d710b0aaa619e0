package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.HistoryRecord;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 历史记录添加入库表 Mapper 接口
 * </p>
 *
 */
@Component
public interface HistoryRecordMapper extends BaseMapper<HistoryRecord> {

}
