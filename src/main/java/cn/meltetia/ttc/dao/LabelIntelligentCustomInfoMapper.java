package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.LabelIntelligentCustomInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 精准画像中常用的标签表 Mapper 接口
 * </p>
 *
 */
@Component
public interface LabelIntelligentCustomInfoMapper extends BaseMapper<LabelIntelligentCustomInfo> {

}
