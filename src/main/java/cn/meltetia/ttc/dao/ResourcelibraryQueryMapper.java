package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResourcelibraryQuery;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 服务资源库控制 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResourcelibraryQueryMapper extends BaseMapper<ResourcelibraryQuery> {

}
