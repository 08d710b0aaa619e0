package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.StatisticsItemLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源使用等级分类关系 Mapper 接口
 * </p>
 *
 */
@Component
public interface StatisticsItemLkMapper extends BaseMapper<StatisticsItemLk> {

}
