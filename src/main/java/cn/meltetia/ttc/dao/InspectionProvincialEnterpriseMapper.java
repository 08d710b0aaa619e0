/*
 * Lists inspection records filtered by userid, organisation name, declaredate and isQualified.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InspectionProvincialEnterprise;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 企业研究院 Mapper 接口
 * </p>
 *
 */
@Component
public interface InspectionProvincialEnterpriseMapper extends BaseMapper<InspectionProvincialEnterprise> {
    /**
     * Returns a raw List, so the element type is not checked at compile time. userid and
     * declaredate are boxed and may be null.
     */
    List getInspectionList(@Param("userid") Integer userid, @Param("orgname") String OrgName,
                           @Param("declaredate") Integer Declaredate, @Param("isQualified") String isQualified);

}
