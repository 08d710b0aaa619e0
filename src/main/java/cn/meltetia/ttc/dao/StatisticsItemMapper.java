package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.StatisticsItem;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 统计项 Mapper 接口
 * </p>
 *
 */
@Component
public interface StatisticsItemMapper extends BaseMapper<StatisticsItem> {

}
