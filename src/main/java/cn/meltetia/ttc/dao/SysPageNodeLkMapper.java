package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysPageNodeLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 页面和节点关联表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SysPageNodeLkMapper extends BaseMapper<SysPageNodeLk> {

}
