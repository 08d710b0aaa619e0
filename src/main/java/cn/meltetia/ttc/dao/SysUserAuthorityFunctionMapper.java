package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUserAuthorityFunction;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 人员功能对应授权表 Mapper 接口
 *
 */
@Component
public interface SysUserAuthorityFunctionMapper extends BaseMapper<SysUserAuthorityFunction> {

}
