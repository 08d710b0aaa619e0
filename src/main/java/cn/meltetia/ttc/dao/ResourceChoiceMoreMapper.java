package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ResourceChoiceMore;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 分润比例主表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResourceChoiceMoreMapper extends BaseMapper<ResourceChoiceMore> {

}
