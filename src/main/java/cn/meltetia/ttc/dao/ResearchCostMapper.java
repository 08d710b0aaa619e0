package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResearchCost;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 服务收费记录表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResearchCostMapper extends BaseMapper<ResearchCost> {

}
