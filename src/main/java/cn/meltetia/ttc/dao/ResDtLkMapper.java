package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResDtLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源分类关联表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResDtLkMapper extends BaseMapper<ResDtLk> {

}
