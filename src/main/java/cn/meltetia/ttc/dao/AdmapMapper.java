/*
 * Provides the inherited BaseMapper CRUD operations for Admap entities, adding nothing else.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Admap;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface AdmapMapper extends BaseMapper<Admap> {

}
