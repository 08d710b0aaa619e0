/*
 * Offers the generic BaseMapper operations for CompanyResearchfindingLk rows and declares no
 * queries beyond those.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyResearchfindingLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyResearchfindingLkMapper extends BaseMapper<CompanyResearchfindingLk> {

}
