package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysFunctions;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 权限表 Mapper 接口
 * </p>
 *
 */
public interface SysFunctionsMapper extends BaseMapper<SysFunctions> {

}
