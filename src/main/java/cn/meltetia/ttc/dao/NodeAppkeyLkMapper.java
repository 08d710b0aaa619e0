package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.NodeAppkeyLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 节点跟服务的对照表 Mapper 接口
 * </p>
 *
 */
@Component
public interface NodeAppkeyLkMapper extends BaseMapper<NodeAppkeyLk> {

}
