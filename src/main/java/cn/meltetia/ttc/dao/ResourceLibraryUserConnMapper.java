package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResourceLibraryUserConn;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 服务资源库用户关联表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResourceLibraryUserConnMapper extends BaseMapper<ResourceLibraryUserConn> {

}
