package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.StatisticalCenter;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 统计中心 Mapper 接口
 * </p>
 *
 */
@Component
public interface StatisticalCenterMapper extends BaseMapper<StatisticalCenter> {

}
