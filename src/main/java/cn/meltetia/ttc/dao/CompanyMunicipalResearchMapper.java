/*
 * Provides only inherited BaseMapper operations for CompanyMunicipalResearch rows; no custom
 * statements are declared.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyMunicipalResearch;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyMunicipalResearchMapper extends BaseMapper<CompanyMunicipalResearch> {
}
