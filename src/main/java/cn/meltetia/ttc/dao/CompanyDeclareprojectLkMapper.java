/*
 * Provides the generic BaseMapper operations for CompanyDeclareprojectLk and nothing else; no
 * custom queries appear.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyDeclareprojectLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyDeclareprojectLkMapper extends BaseMapper<CompanyDeclareprojectLk> {
}
