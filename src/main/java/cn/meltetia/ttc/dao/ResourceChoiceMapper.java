package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResourceChoice;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源选择关系 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResourceChoiceMapper extends BaseMapper<ResourceChoice> {

}
