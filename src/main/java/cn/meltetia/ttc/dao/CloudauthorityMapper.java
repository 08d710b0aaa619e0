/*
 * Exposes the inherited BaseMapper CRUD operations for Cloudauthority entities and declares none
 * of its own.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Cloudauthority;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CloudauthorityMapper extends BaseMapper<Cloudauthority> {
}
