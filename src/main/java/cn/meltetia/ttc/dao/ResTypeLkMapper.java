package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResTypeLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源类型关联表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResTypeLkMapper extends BaseMapper<ResTypeLk> {

}
