package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysPushvalueSetup;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 推荐资源积分配置表 Mapper 接口
 * </p>
 *
 */
public interface SysPushvalueSetupMapper extends BaseMapper<SysPushvalueSetup> {

}
