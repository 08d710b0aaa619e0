package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.WechatAccount;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 微信公众账号表 Mapper 接口
 *
 */
@Component
public interface WechatAccountMapper extends BaseMapper<WechatAccount> {

}
