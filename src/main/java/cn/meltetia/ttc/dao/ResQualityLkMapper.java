package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResQualityLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源水平关联表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResQualityLkMapper extends BaseMapper<ResQualityLk> {

}
