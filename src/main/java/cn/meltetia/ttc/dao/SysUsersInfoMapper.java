/*
 * Queries user info rows for the review-authorisation screens and for organisation and node
 * membership, on top of BaseMapper CRUD. Review lists are paged, and a separate unpaged count
 * takes the same filters, so a caller that shows a total passes the same filter values to both.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 *  Mapper 接口
 *
 */
@Component
public interface SysUsersInfoMapper extends BaseMapper<SysUsersInfo> {

    List<SysUsersInfo> getreviewAuthlist(Pagination page, @Param("usernodeList")List<Integer> usernodeList, @Param("personTypeList")List<Integer> personTypeList, @Param("companyTypeList")List<Integer> companyTypeList, @Param("idtype")Integer idtype, @Param("authenstatus")Integer authenstatus, @Param("key")String key);

    /**
     * 查看替审核创建的用户列表
     */
    List<SysUsersInfo> getreviewAuthlist1(@Param("userid")Integer userid, Pagination page, @Param("usernodeList")List<Integer> usernodeList, @Param("personTypeList")List<Integer> personTypeList, @Param("companyTypeList")List<Integer> companyTypeList, @Param("idtype")Integer idtype, @Param("authenstatus")Integer authenstatus, @Param("key")String key);

    /**
     * Takes the filters of getreviewAuthlist without the page and returns the matching total as a
     * boxed Integer.
     */
    Integer getreviewAuthcount(@Param("usernodeList")List<Integer> usernodeList, @Param("personTypeList")List<Integer> personTypeList, @Param("companyTypeList")List<Integer> companyTypeList, @Param("idtype")Integer idtype, @Param("authenstatus")Integer authenstatus, @Param("key")String key);

    //  获取组织相关的用户
    List<SysUsersInfo> getUserInOrg(@Param("userid") long userid, @Param("oid") long oid,@Param("status") int status);

    // 获取节点相关的用户
    List<SysUsersInfo> getUserInNode(@Param("userid") long userid, @Param("status") int status);
}
