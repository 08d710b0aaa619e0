package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InspectionProperty;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 高新资料-知识产权贯标资金补助排査项   Mapper 接口
 * </p>
 *
 */
@Component
public interface InspectionPropertyMapper extends BaseMapper<InspectionProperty> {

}
