/*
 * Reads label strings for an organisation and finds organisation strings by name and type lists
 * within a node.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.LabelIntelligentConnection;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 精准画像智能标签表 Mapper 接口
 * </p>
 *
 */
@Component
public interface LabelIntelligentConnectionMapper extends BaseMapper<LabelIntelligentConnection> {
    /**
     * Returns the label strings for one orgid, and an empty list when there are none.
     */
    List<String> getLabelListByOrgid(@Param("orgid") long orgid);

    /**
     * Takes orgnamelist and orgtypelist as lists, and node as a String here, though it is a long
     * in other mappers.
     */
    List<String> getOrgListByOrgType(@Param("orgnamelist") List<String> orgnamelist
    , @Param("orgtypelist") List<String> orgtypelist, @Param("node") String node);

    /**
     * Takes the same three arguments as getOrgListByOrgType and also returns strings.
     */
    List<String> getOrgListByOrgTypeLow(@Param("orgnamelist") List<String> orgnamelist,
                                    @Param("orgtypelist") List<String> orgtypelist, @Param("node") String node);
}
