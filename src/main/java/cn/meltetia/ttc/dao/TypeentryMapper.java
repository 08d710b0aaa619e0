/*
 * Reads structure entries: a full list, the entries linked to a node, and single String lookups of
 * an entity or method keyed by item key, node and page type. The method lookup also takes restype.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Typeentry;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 构架表 Mapper 接口
 *
 */
@Component
public interface TypeentryMapper extends BaseMapper<Typeentry> {

    /**
     * Takes no arguments, unlike the other lookups here, which all filter by node.
     */
    List<Typeentry> gettypeentrylist();

    // 获取节点下关联的构架字段信息
    List<Typeentry> getTaskIdNameList(@Param("node") String node);

    // 根据构架id获取实体类
    String getEntityByItemkey(@Param("itemkey") String itemkey, @Param("node") String node, @Param("pagetype") String pagetype);

    // 根据构架id获取方法
    String getMethodByItemkey(@Param("itemkey") String itemkey, @Param("node") String node, @Param("pagetype") String pagetype, @Param("restype") Long restype);
}
