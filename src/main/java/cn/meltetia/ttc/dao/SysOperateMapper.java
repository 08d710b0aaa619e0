package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysOperate;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 按钮表 Mapper 接口
 * </p>
 *
 */
public interface SysOperateMapper extends BaseMapper<SysOperate> {

}
