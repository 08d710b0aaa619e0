package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrgInstitute;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 机构基本信息 Mapper 接口
 * </p>
 *
 */
@Component
public interface OrgInstituteMapper extends BaseMapper<OrgInstitute> {

}
