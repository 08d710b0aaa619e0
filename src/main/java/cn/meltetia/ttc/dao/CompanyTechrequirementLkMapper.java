/*
 * Provides only inherited BaseMapper CRUD for CompanyTechrequirementLk rows; no additional queries
 * are declared.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyTechrequirementLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyTechrequirementLkMapper extends BaseMapper<CompanyTechrequirementLk> {
}
