/*
 * MyBatis-Plus mapper for SubsidiesList adding one paged query scoped by node.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SubsidiesList;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 汇总公告信息 Mapper 接口
 * </p>
 *
 */
@Component
public interface SubsidiesListMapper extends BaseMapper<SubsidiesList> {
     public List<SubsidiesList> getHzSubsidiesList(Pagination page, @Param("node") String node);
}
