/*
 * Reads constant codes and resource lists, in addition to the CRUD inherited from BaseMapper.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ConstantCode;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.model.web.webresourceModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 常量码 Mapper 接口
 * </p>
 */
@Component
public interface ConstantCodeMapper extends BaseMapper<ConstantCode> {
    List<webresourceModel> getNoticeHaveImgList();
    /**
     * Takes the same restype filter as getOrgLimitList but returns Resourcelibrary entities
     * instead of webresourceModel rows.
     */
    List<Resourcelibrary> getKuLimitList(@Param("restype") int restype);
    List<webresourceModel> getOrgLimitList(@Param("restype") int restype);
    /**
     * Takes no arguments, and an empty result comes back as an empty list, not null.
     */
    List<ConstantCode> getConstantcode();
}
