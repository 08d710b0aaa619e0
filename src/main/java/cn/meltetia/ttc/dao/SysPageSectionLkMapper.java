package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysPageSectionLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 页面分区和按钮的关联表 Mapper 接口
 * </p>
 *
 */
public interface SysPageSectionLkMapper extends BaseMapper<SysPageSectionLk> {

}
