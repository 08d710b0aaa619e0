package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrgHighTechnical;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 高企基础信息 Mapper 接口
 * </p>
 *
 */
@Component
public interface OrgHighTechnicalMapper extends BaseMapper<OrgHighTechnical> {

}
