/*
 * MyBatis-Plus mapper for Snowflake rows with BaseMapper CRUD plus one single-row read.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Snowflake;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 雪花id生成器 Mapper 接口
 * </p>
 *
 */
@Component
public interface SnowflakeMapper extends BaseMapper<Snowflake> {

    /**
     * Null when no row matches; more than one row makes MyBatis throw.
     */
    Snowflake getlastSnowflake();

}
