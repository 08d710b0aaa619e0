package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersReviewAuth;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 用户替审核权限表 Mapper 接口
 *
 */
@Component
public interface SysUsersReviewAuthMapper extends BaseMapper<SysUsersReviewAuth> {

}
