/*
 * Exposes the inherited BaseMapper operations for CompanyHignendproductLk and declares no queries
 * of its own.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyHignendproductLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyHignendproductLkMapper extends BaseMapper<CompanyHignendproductLk> {
}
