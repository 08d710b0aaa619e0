/*
 * Lists inspection records filtered by userid, organisation name, declaredate and isQualified.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InspectionProvincialResearch;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 *  省级重点实验室 Mapper 接口
 * </p>
 *
 */
@Component
public interface InspectionProvincialResearchMapper extends BaseMapper<InspectionProvincialResearch> {
    /**
     * Has the same four-filter signature and raw List return as the other inspection mappers, so
     * callers cast the rows they get back.
     */
    List getInspectionList(@Param("userid") Integer userid, @Param("orgname") String OrgName,
                           @Param("declaredate") Integer Declaredate, @Param("isQualified") String isQualified);


}
