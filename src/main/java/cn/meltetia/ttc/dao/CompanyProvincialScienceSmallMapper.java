/*
 * Provides only the inherited BaseMapper CRUD operations for CompanyProvincialScienceSmall; the
 * interface declares no extra statements.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyProvincialScienceSmall;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyProvincialScienceSmallMapper extends BaseMapper<CompanyProvincialScienceSmall> {
}
