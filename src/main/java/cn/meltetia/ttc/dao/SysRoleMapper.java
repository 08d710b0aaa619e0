package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysRole;
import cn.meltetia.ttc.model.user.RoleModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 角色表 Mapper 接口
 *
 */
@Component
public interface SysRoleMapper extends BaseMapper<SysRole> {

    /**
     *  获取用户、部门、角色信息
     */
    public List<RoleModel> getRoleModelList(@Param("userid") Long userid);
}
