/*
 * Supplies only generic BaseMapper operations for CompanyProvincialEmphasis entities; no further
 * statements are declared here.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyProvincialEmphasis;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyProvincialEmphasisMapper extends BaseMapper<CompanyProvincialEmphasis> {

}
