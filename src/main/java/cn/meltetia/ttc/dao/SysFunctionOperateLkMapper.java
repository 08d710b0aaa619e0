package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysFunctionOperateLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 功能按钮关联表 Mapper 接口
 * </p>
 *
 */
public interface SysFunctionOperateLkMapper extends BaseMapper<SysFunctionOperateLk> {

}
