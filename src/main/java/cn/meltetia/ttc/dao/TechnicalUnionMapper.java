package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.TechnicalUnion;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 技术标准-成果关联表 Mapper 接口
 *
 */
@Component
public interface TechnicalUnionMapper extends BaseMapper<TechnicalUnion> {

}
