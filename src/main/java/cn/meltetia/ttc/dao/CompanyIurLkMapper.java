/*
 * Offers the inherited BaseMapper operations for CompanyIurLk, with nothing declared beyond them.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyIurLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyIurLkMapper extends BaseMapper<CompanyIurLk> {
}
