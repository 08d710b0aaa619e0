package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrganizationCompanyLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 组织机构与公司关联表 Mapper 接口
 * </p>
 *
 */
@Component
public interface OrganizationCompanyLkMapper extends BaseMapper<OrganizationCompanyLk> {

}
