/*
 * Reads track log rows and adds a paged search to BaseMapper CRUD.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.TrackLog;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
@Component
public interface TrackLogMapper extends BaseMapper<TrackLog> {
    /**
     * The logdesc string is bound under the name params, so the statement refers to it as params
     * and not as logdesc. Pagination applies the paging.
     */
    List<TrackLog> findLogByPage(Pagination page, @Param("params")String logdesc);
}
