/*
 * Offers the generic BaseMapper operations for CompanyTransformationLk, adding no methods.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyTransformationLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

public interface CompanyTransformationLkMapper extends BaseMapper<CompanyTransformationLk> {
}
