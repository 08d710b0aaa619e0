/*
 * Lists inspection records filtered by userid, organisation name, declaredate and isQualified.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InspectionProvincialScienceSmall;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 科技小巨人企业排查项 Mapper 接口
 * </p>
 *
 */
@Component
public interface InspectionProvincialScienceSmallMapper extends BaseMapper<InspectionProvincialScienceSmall> {

    /**
     * The raw List return leaves the element type unchecked. userid and declaredate are boxed
     * Integers, so null is a legal argument.
     */
    List getInspectionList(@Param("userid") Integer userid, @Param("orgname") String OrgName,
                           @Param("declaredate") Integer Declaredate, @Param("isQualified") String isQualified);

}
