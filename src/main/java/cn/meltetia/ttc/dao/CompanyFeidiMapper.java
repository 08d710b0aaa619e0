/*
 * Gives CompanyFeidi the generic BaseMapper operations only, declaring no additional queries.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyFeidi;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyFeidiMapper extends BaseMapper<CompanyFeidi> {


}
