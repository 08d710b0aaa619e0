/*
 * Maps ConinfoClassification through BaseMapper and adds keyword-filtered list queries: one
 * unpaged list, plus a page query and its count that take the same filters.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ConinfoClassification;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface ConinfoClassificationMapper extends BaseMapper<ConinfoClassification> {
    /**
     * Returns an unpaged list for one claid; claid is a primitive, so it cannot be null.
     */
    public List<ConinfoClassification> getClaidList(@Param("claid") long claid, @Param("filterkeyword") String filterkeyword);

    /**
     * Returns one page through the unnamed Pagination argument; moduleid is boxed and may be null.
     */
    public List<ConinfoClassification> getClaidListPage(Pagination pages, @Param("filterkeyword") String filterkeyword, @Param("moduleid") Integer moduleid);

    /**
     * Takes the same filters as getClaidListPage but no page, so pass matching values to get a
     * consistent total.
     */
    public Integer getClaidListPageCount(@Param("filterkeyword") String filterkeyword, @Param("moduleid") Integer moduleid);

}
