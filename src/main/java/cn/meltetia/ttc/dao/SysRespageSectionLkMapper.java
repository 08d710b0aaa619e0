package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysRespageSectionLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 *
 * 页面-栏目关联表 Mapper 接口
 *
 */
public interface SysRespageSectionLkMapper extends BaseMapper<SysRespageSectionLk> {

}
