package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrgStatsCode;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 机构统计编码表 Mapper 接口
 * </p>
 *
 */
@Component
public interface OrgStatsCodeMapper extends BaseMapper<OrgStatsCode> {

}
