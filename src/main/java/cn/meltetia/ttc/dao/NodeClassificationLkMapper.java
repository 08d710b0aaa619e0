package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.NodeClassificationLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 节点和正向链的分类关系表 Mapper 接口
 * </p>
 *
 */
@Component
public interface NodeClassificationLkMapper extends BaseMapper<NodeClassificationLk> {

}
