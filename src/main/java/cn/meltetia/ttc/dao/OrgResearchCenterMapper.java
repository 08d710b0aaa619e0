package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrgResearchCenter;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 研究中心基础信息 Mapper 接口
 * </p>
 *
 */
@Component
public interface OrgResearchCenterMapper extends BaseMapper<OrgResearchCenter> {

}
