/*
 * Exposes only the inherited BaseMapper operations for CompanyLabLk entities, adding no methods.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyLabLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyLabLkMapper extends BaseMapper<CompanyLabLk> {
}
