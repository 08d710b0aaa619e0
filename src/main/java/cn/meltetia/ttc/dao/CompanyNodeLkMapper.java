/*
 * Maps CompanyNodeLk through BaseMapper and adds one query that takes no parameters.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyNodeLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public interface CompanyNodeLkMapper extends BaseMapper<CompanyNodeLk> {
    /**
     * Takes no arguments and returns bare Long ids rather than entities.
     */
    List<Long> getDistinctCompanyId();
}
