/*
 * Gives CompanyNewProduct the generic BaseMapper CRUD operations and declares no queries of its
 * own.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyNewProduct;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyNewProductMapper extends BaseMapper<CompanyNewProduct> {

}
