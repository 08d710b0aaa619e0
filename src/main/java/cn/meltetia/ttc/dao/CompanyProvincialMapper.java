/*
 * Gives CompanyProvincial entities the generic BaseMapper operations and declares no custom
 * queries alongside them.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyProvincial;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyProvincialMapper extends BaseMapper<CompanyProvincial> {

}
