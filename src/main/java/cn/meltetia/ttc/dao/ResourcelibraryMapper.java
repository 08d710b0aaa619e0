/*
 * MyBatis-Plus mapper for Resourcelibrary adding paged listings, a collected-resources list with
 * matching count, and node-scoped lookups. getMyCollectResourceLibrary and
 * getMyCollectResourceLibraryCount take the same five filters, so a page and its total agree.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Resourcelibrary;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 服务资源库 Mapper 接口
 * </p>
 *
 */
@Component
public interface ResourcelibraryMapper extends BaseMapper<Resourcelibrary> {
    List<Resourcelibrary> getResourceLibrary(Pagination page);

    List<Resourcelibrary> getMyCollectResourceLibrary(Pagination page, @Param("keyword") String keyword,
                                                      @Param("userid") long userid,
                                                      @Param("moduleid") int moduleid,
                                                      @Param("clicktype") int clicktype,
                                                      @Param("restype") int restype);

    /**
     * Primitive int return: if the statement yields null, MyBatis throws a BindingException
     * instead of returning zero.
     */
    int getMyCollectResourceLibraryCount(@Param("keyword") String keyword,
                                         @Param("userid") long userid,
                                         @Param("moduleid") int moduleid,
                                         @Param("clicktype") int clicktype,
                                         @Param("restype") int restype);

    /**
     * A Set return makes MyBatis collect rows into a HashSet, so order is lost and rows equal by
     * equals are merged.
     */
    Set<Resourcelibrary> getResourceLibraryByConnId(@Param("resConnId") String resConnId);

    List<Integer> getDistinctRestype();

    /**
     * Title and oid must match at most one row, otherwise MyBatis throws.
     */
    Resourcelibrary getResourceByTitle(@Param(value = "title")String title,@Param(value = "oid")long oid);

    int getHaveIntellectureNum(@Param("node") String node);

    List<Long> getHaveDemandOrgList(@Param("node") String node,@Param("restype") String restype);

    List<Long> getOrgList(@Param("node") String node);

}
