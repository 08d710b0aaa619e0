/*
 * Provides the inherited BaseMapper CRUD operations for CompanyProjectLk and declares nothing
 * else.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyProjectLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyProjectLkMapper extends BaseMapper<CompanyProjectLk> {

}
