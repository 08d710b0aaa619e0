package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysPage;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 页面注册表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SysPageMapper extends BaseMapper<SysPage> {

}
