package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.HighOrgInspection;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 高新资料-国高企复审排查项  Mapper 接口
 * </p>
 *
 */
@Component
public interface HighOrgInspectionMapper extends BaseMapper<HighOrgInspection> {

}
