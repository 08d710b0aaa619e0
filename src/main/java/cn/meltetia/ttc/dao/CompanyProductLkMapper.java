/*
 * Offers just the generic BaseMapper operations for CompanyProductLk rows, with no custom queries.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyProductLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyProductLkMapper extends BaseMapper<CompanyProductLk> {
}
