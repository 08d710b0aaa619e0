/*
 * Serves ActivityRecord persistence through BaseMapper and adds queries keyed by activity id, one
 * of which returns SysUsers rows instead of records.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ActivityRecord;
import cn.meltetia.ttc.entity.SysUsers;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface ActivityRecordMapper extends BaseMapper<ActivityRecord> {
    /**
     * Both arguments are boxed and the result is Integer, so a null query result comes back as
     * null rather than raising an error.
     */
    public Integer getCount(@Param("activityid") Long activityid, @Param("templettype") Integer templettype);

    /**
     * Returns SysUsers, not ActivityRecord, one page at a time through the unnamed Pagination
     * argument.
     */
    public List<SysUsers> getActivityUsersList(Pagination pages, @Param("activityid") Long activityid);

    /**
     * Takes only the activity id, the same filter as getActivityUsersList.
     */
    public Integer getActivityUsersCount(@Param("activityid") Long activityid);

}
