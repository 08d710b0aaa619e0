/*
 * Exposes inherited BaseMapper CRUD for CompanyPatentInfo entities without declaring anything
 * more.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyPatentInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyPatentInfoMapper extends BaseMapper<CompanyPatentInfo> {
}
