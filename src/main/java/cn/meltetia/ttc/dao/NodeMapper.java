/*
 * Adds keyword search, a node insert and a full listing to the CRUD that BaseMapper gives for
 * Node.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Node;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 节点信息通用基础表 Mapper 接口
 * </p>
 *
 */
@Component
public interface NodeMapper extends BaseMapper<Node> {
    /**
     * Filters nodes by userid and keyword.
     */
    List<Node> getByKeyword(@Param("userid") long userid, @Param("keyword") String keyword);
    public Integer insertHasId(Node node);
    /**
     * Returns an empty list, not null, when there are no rows.
     */
    public List<Node> getAllNode();
}
