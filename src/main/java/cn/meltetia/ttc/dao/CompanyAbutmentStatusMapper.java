/*
 * Offers only the inherited BaseMapper CRUD operations for CompanyAbutmentStatus and declares no
 * extra statements.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyAbutmentStatus;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyAbutmentStatusMapper extends BaseMapper<CompanyAbutmentStatus> {
}
