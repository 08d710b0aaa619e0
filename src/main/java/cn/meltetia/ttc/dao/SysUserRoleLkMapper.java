package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUserRoleLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 用户角色关联表 Mapper 接口
 *
 */
@Component
public interface SysUserRoleLkMapper extends BaseMapper<SysUserRoleLk> {

}
