/*
 * MyBatis-Plus mapper for Resourceclassrelation adding one lookup by resid.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Resourceclassrelation;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源小类关联表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResourceclassrelationMapper extends BaseMapper<Resourceclassrelation> {
    /**
     * Null when nothing matches; more than one row makes MyBatis throw.
     */
    Resourceclassrelation getByResid(@Param("resid")long resid);
}
