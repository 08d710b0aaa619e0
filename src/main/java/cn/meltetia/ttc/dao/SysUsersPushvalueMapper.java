package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersPushvalue;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 用户推荐表 Mapper 接口
 *
 */
@Component
public interface SysUsersPushvalueMapper extends BaseMapper<SysUsersPushvalue> {

}
