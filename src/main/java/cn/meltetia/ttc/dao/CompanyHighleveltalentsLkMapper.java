/*
 * Provides just the BaseMapper CRUD operations for CompanyHighleveltalentsLk rows; no custom
 * statements are declared.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyHighleveltalentsLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyHighleveltalentsLkMapper extends BaseMapper<CompanyHighleveltalentsLk> {
}
