/*
 * Exposes inherited BaseMapper CRUD for CompanyEyas entities, with no methods declared here.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyEyas;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyEyasMapper extends BaseMapper<CompanyEyas> {

}
