/*
 * Supplies only generic BaseMapper CRUD for CompanyIntellectualpropertyLk entities; the interface
 * adds no further statements.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyIntellectualpropertyLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyIntellectualpropertyLkMapper extends BaseMapper<CompanyIntellectualpropertyLk> {
}
