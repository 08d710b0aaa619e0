/*
 * Adds no queries of its own, only the generic CRUD that BaseMapper gives for Connectionotherinfo.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Connectionotherinfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface ConnectionotherinfoMapper extends BaseMapper<Connectionotherinfo> {
}
