package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.WechatAccountNode;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 微信公众号与节点的关联表 Mapper 接口
 *
 */
@Component
public interface WechatAccountNodeMapper extends BaseMapper<WechatAccountNode> {

}
