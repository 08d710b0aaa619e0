package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Noderelation;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 关联节点表 Mapper 接口
 * </p>
 *
 */
@Component
public interface NoderelationMapper extends BaseMapper<Noderelation> {

}
