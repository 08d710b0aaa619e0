package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.MenusSetting;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 首页菜单配置表 Mapper 接口
 * </p>
 *
 */
@Component
public interface MenusSettingMapper extends BaseMapper<MenusSetting> {

}
