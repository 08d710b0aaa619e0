package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.LabelIntelligentCommonInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 精准画像智能标签常用词表 Mapper 接口
 * </p>
 *
 */
@Component
public interface LabelIntelligentCommonInfoMapper extends BaseMapper<LabelIntelligentCommonInfo> {

}
