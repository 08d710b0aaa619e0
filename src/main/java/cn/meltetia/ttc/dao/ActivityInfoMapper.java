/*
 * Gives data access to ActivityInfo rows: generic CRUD comes from MyBatis-Plus BaseMapper, and two
 * custom statements filter activities by user, id list, address, type, status, keyword and node.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ActivityInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface ActivityInfoMapper extends BaseMapper<ActivityInfo> {
    /**
     * Returns one page of the filtered activities through the unnamed Pagination argument; every
     * filter is a boxed type, so null can be passed for any of them.
     */
    public List<ActivityInfo> getActivityList(Pagination pages, @Param("userid") Long userid, @Param("activityids") List<Long> activityids, @Param("addr") String addr, @Param("type") Integer type, @Param("status") Integer status, @Param("keyword") String keyword,@Param("node") String node);
    /**
     * Takes the same named filters as getActivityList but no page, so pass matching values when
     * pairing a page with its total.
     */
    public Integer getActivityCount(@Param("userid") Long userid, @Param("activityids") List<Long> activityids, @Param("addr") String addr, @Param("type") Integer type, @Param("status") Integer status, @Param("keyword") String keyword,@Param("node") String node);
}
