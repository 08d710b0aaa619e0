package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysSection;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 *
 * 栏目表 Mapper 接口
 *
 */
public interface SysSectionMapper extends BaseMapper<SysSection> {

}
