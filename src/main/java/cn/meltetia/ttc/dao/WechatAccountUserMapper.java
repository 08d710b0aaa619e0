package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.WechatAccountUser;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 微信公众号账号关联表(有权限的账号) Mapper 接口
 *
 */
@Component
public interface WechatAccountUserMapper extends BaseMapper<WechatAccountUser> {

}
