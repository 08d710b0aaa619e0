package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersCurrency;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 用户点数管理表 Mapper 接口
 *
 */
@Component
public interface SysUsersCurrencyMapper extends BaseMapper<SysUsersCurrency> {

}
