/*
 * Exposes only the inherited BaseMapper CRUD operations for ConnOrgLk entities.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ConnOrgLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface ConnOrgLkMapper extends BaseMapper<ConnOrgLk> {
}
