/*
 * Maps ClickRecord through BaseMapper and adds paged and grouped queries filtered by user, module
 * and click type.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ClickRecord;
import cn.meltetia.ttc.model.click.clickrecordModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface ClickRecordMapper extends BaseMapper<ClickRecord> {
    /**
     * Returns one page of records, chosen through the unnamed Pagination argument; all filters are
     * primitives and cannot be null.
     */
    public List<ClickRecord> getMyCollect(Pagination pages, @Param("userid") long userid, @Param("moduleid") int moduleid, @Param("clicktype") int clicktype);

    /**
     * Returns primitive int with the same filters as getMyCollect; if the statement yields null,
     * MyBatis throws instead of returning zero.
     */
    public int getMyCollectCount(@Param("userid") long userid, @Param("moduleid") int moduleid, @Param("clicktype") int clicktype);

    /**
     * Returns clickrecordModel rows rather than entities; clicktype is long here though int in the
     * other two methods.
     */
    public List<clickrecordModel> getCountByGroup(@Param("clicktype") long clicktype, @Param("tcname") String tcname);

}
