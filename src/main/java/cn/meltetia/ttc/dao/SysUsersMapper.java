/*
 * Reads users and user models on top of BaseMapper CRUD: lookups by authority id, focus relations,
 * keyword searches in paged and unpaged form, and a username by organisation name.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsers;
import cn.meltetia.ttc.model.user.UserModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <p>
 *  用户表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface SysUsersMapper extends BaseMapper<SysUsers> {

    List<SysUsers> getSysUsersByAuthorityId(@Param("gid")long gid);

    List<UserModel> getUserFocus(@Param("userid") long userid, @Param("type") Integer type, @Param("clicktype") Integer clicktype, @Param("moduleid") Integer moduleid);

    /**
     * getuserlist_1, _2 and _3 share one signature: a Pagination applied by MyBatis-Plus, the user
     * id and a keyword. They differ only in the mapped statement each one names.
     */
    List<UserModel> getuserlist_1(Pagination page, @Param("userid") long userid, @Param("keyword") String keyword);

    List<UserModel> getuserlist_2(Pagination page, @Param("userid") long userid, @Param("keyword") String keyword);

    List<UserModel> getuserlist_3(Pagination page, @Param("userid") long userid, @Param("keyword") String keyword);

    /**
     * selectUser is overloaded. This form pages through Pagination, and the next form returns all
     * rows that match the keyword.
     */
    List<UserModel> selectUser(Pagination page, @Param("keyword") String keyword);

    List<UserModel> selectUser(@Param("keyword") String keyword);

    /**
     * Returns a single String, so the statement must yield at most one row for an organisation
     * name.
     */
    String getUsernameByOrgname(@Param("orgName") String orgName);
}
