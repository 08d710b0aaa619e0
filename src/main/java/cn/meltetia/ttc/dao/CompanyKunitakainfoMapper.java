/*
 * Provides generic BaseMapper CRUD for CompanyKunitakainfo rows and declares no custom queries.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyKunitakainfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CompanyKunitakainfoMapper extends BaseMapper<CompanyKunitakainfo> {
}
