/*
 * Lists municipal inspection records through a single four-filter query.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InspectionMunicipal;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 双创孵化-市级孵化器排查 Mapper 接口
 * </p>
 *
 */
@Component
public interface InspectionMunicipalMapper extends BaseMapper<InspectionMunicipal> {
    /**
     * Unlike the sibling inspection mappers, this one is named inspectList and returns typed
     * InspectionMunicipal entities.
     */
    List<InspectionMunicipal> inspectList(@Param("userid") Integer userid, @Param("orgname") String OrgName, @Param("declaredate") Integer Declaredate, @Param("isQualified") String isQualified);
}
