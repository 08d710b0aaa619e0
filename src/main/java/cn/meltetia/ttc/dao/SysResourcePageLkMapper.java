package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysResourcePageLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 资源与页面关联表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SysResourcePageLkMapper extends BaseMapper<SysResourcePageLk> {

}
