package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Conninfoclassrelation;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 成熟度关联表 Mapper 接口
 * </p>
 *
 */
public interface ConninfoclassrelationMapper extends BaseMapper<Conninfoclassrelation> {

}
