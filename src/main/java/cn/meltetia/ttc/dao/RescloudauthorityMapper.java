package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Rescloudauthority;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源授权管理表 Mapper 接口
 * </p>
 *
 */
@Component
public interface RescloudauthorityMapper extends BaseMapper<Rescloudauthority> {

}
