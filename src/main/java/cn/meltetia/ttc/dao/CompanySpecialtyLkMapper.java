/*
 * Exposes just the inherited BaseMapper CRUD for CompanySpecialtyLk entities, with no custom
 * statements.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanySpecialtyLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanySpecialtyLkMapper extends BaseMapper<CompanySpecialtyLk> {
}
