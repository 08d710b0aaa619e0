/*
 * Gives BaseMapper CRUD over yearbook multi-option settings plus an id lookup.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.YearMultipleoptionsSetup;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 年鉴多数据设置表 Mapper 接口
 *
 */
@Component
public interface YearMultipleoptionsSetupMapper extends BaseMapper<YearMultipleoptionsSetup> {

    /**
     * Returns a boxed Long, so a name and type with no matching row come back as null.
     */
    Long getIdByNameType(@Param("name") String name, @Param("type") int type);
}
