/*
 * Gives BaseMapper CRUD over the user third-party account link table, plus a lookup from an open
 * id to the linked SysUsers row rather than to the link row.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUserThirdLk;
import cn.meltetia.ttc.entity.SysUsers;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 用户第三方账号关联表 Mapper 接口
 *
 */
@Component
public interface SysUserThirdLkMapper extends BaseMapper<SysUserThirdLk> {

    SysUsers getUserByOpenId(@Param("openId") String openId);

}
