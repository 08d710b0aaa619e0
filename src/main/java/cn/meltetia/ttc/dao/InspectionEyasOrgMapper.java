/*
 * Lists inspection records filtered by userid, organisation name, declaredate and isQualified.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InspectionEyasOrg;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 创客--重点服务雏鹰企业排查 Mapper 接口
 * </p>
 *
 */
@Component
public interface InspectionEyasOrgMapper extends BaseMapper<InspectionEyasOrg> {
    /**
     * userid and declaredate are boxed Integers, so callers may pass null for them, unlike the
     * primitive long ids used in other mappers.
     */
    List<InspectionEyasOrg> getInspectList(@Param("userid") Integer userid, @Param("orgname") String OrgName,
                                           @Param("declaredate") Integer Declaredate, @Param("isQualified") String isQualified);
}
