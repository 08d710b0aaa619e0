package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InfoScore;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 技术转移、成果、设备信息评分表 Mapper 接口
 * </p>
 *
 */
public interface InfoScoreMapper extends BaseMapper<InfoScore> {

}
