package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResourceSort;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 服务资源库分类 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResourceSortMapper extends BaseMapper<ResourceSort> {

}
