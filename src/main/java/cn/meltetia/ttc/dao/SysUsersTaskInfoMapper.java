/*
 * Queries user task rows and task participants. The list and count methods come in pairs: each
 * paged list takes a Pagination first, and its count partner takes the same filters without it.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.entity.SysUsersTaskInfo;
import cn.meltetia.ttc.model.user.UserModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 用户任务详情表 Mapper 接口
 *
 */
@Component
public interface SysUsersTaskInfoMapper extends BaseMapper<SysUsersTaskInfo> {

    /**
     * taskstatus is a list of status strings. node, tasktype and keyword are bound by name
     * together with a primitive userid, which cannot be null.
     */
    List<SysUsersTaskInfo> getAllUsertaskList(Pagination page, @Param("userid")long userid, @Param("node")String node, @Param("tasktype")Integer tasktype, @Param("keyword")String keyword, @Param("taskstatus")List<String> taskstatus);

    Integer getAllUsertaskCount(@Param("userid")long userid, @Param("node")String node, @Param("tasktype")Integer tasktype, @Param("keyword")String keyword, @Param("taskstatus")List<String> taskstatus);

    /**
     * Adds querytype to the filters of getAllUsertaskList, and getMyUsertaskCount takes the same
     * extra argument.
     */
    List<SysUsersTaskInfo> getMyUsertaskList(Pagination page, @Param("userid")long userid, @Param("node")String node, @Param("tasktype")Integer tasktype, @Param("keyword")String keyword, @Param("taskstatus")List<String> taskstatus, @Param("querytype")Integer querytype);

    Integer getMyUsertaskCount(@Param("userid")long userid, @Param("node")String node, @Param("tasktype")Integer tasktype, @Param("keyword")String keyword, @Param("taskstatus")List<String> taskstatus, @Param("querytype")Integer querytype);

    /**
     * Lists the users on a task as UserModel, paged. getTaskUsersCount gives the total for the
     * same taskid and userid.
     */
    List<UserModel> getTaskUsersList(Pagination page, @Param("taskid")Long taskid, @Param("userid")long userid);

    Integer getTaskUsersCount(@Param("taskid")Long taskid, @Param("userid")long userid);

    /**
     * Unpaged counterpart that returns SysUsers entities instead of UserModel, loading all
     * matching rows at once.
     */
    List<SysUsers> getTaskUsersListt(@Param("taskid")Long taskid, @Param("userid")long userid);

    /**
     * Binds its argument as userId, which is camel-cased, unlike the userid name used by the other
     * methods here.
     */
    List<SysUsersTaskInfo> getUserTaskInfoResource(@Param("userId") Long userId);

}
