/*
 * Supplies the generic BaseMapper CRUD operations for Company entities, nothing more.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Company;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyMapper extends BaseMapper<Company> {

}
