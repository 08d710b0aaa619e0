package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysRolePageLk;
import cn.meltetia.ttc.entity.SysSection;
import cn.meltetia.ttc.model.user.RolePageModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 角色-页面关联表（角色拥有哪些页面权限） Mapper 接口
 *
 */
@Component
public interface SysRolePageLkMapper extends BaseMapper<SysRolePageLk> {

    /**
     *  获取角色页面权限的信息
     */
    List<RolePageModel> getRolePageList(@Param("funid") int funid, @Param("comefrom") String comefrom, @Param("roleidList") List<Integer> roleidList);

    /**
     * 获取页面下的栏目信息
     */
    List<SysSection> getRolePageSectionList(@Param("id") Long id);

}
