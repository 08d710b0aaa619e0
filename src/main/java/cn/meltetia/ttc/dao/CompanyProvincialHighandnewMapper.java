/*
 * Exposes the inherited BaseMapper CRUD operations for CompanyProvincialHighandnew rows and adds
 * no methods of its own.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyProvincialHighandnew;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyProvincialHighandnewMapper extends BaseMapper<CompanyProvincialHighandnew> {


}
