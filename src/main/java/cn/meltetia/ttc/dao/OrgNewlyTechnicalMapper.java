package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrgNewlyTechnical;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 创新型中小企业基础信息表 Mapper 接口
 * </p>
 *
 */
@Component
public interface OrgNewlyTechnicalMapper extends BaseMapper<OrgNewlyTechnical> {

}
