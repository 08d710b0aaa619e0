package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResourceSortLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源知识点关联 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResourceSortLkMapper extends BaseMapper<ResourceSortLk> {

}
