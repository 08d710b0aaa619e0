/*
 * Lists inspection records filtered by userid, organisation name, declaredate and isQualified.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InspectionFeidi;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 双创孵化--国家级孵化载体排查项 Mapper 接口
 * </p>
 *
 */
@Component
public interface InspectionFeidiMapper extends BaseMapper<InspectionFeidi> {
    /**
     * The raw List return has no element type, so callers cast each row themselves. The four
     * filters can be null except where the query forbids it.
     */
    List getInspectionList(@Param("userid") Integer userid, @Param("orgname") String OrgName,
                                           @Param("declaredate") Integer Declaredate, @Param("isQualified") String isQualified);

}
