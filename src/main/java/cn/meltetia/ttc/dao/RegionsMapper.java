package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Regions;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 区域表 Mapper 接口
 * </p>
 *
 */
@Component
public interface RegionsMapper extends BaseMapper<Regions> {

}
