package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysRoleFunctionLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 角色功能对应表 Mapper 接口
 *
 */
@Component
public interface SysRoleFunctionLkMapper extends BaseMapper<SysRoleFunctionLk> {

    /**
     *  查询某个功能下可以操作它的所有角色
     */
    List<SysRoleFunctionLk> getByNodeAndCodeAndAuthtype(@Param("node") String node, @Param("funcode") long funcode, @Param("authtype") long authtype);
}
