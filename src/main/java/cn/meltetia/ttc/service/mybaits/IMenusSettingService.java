package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.MenusSetting;

import com.baomidou.mybatisplus.service.IService;

/**
 * Service over MenusSetting (MyBatis-Plus IService), implemented by MenusSettingServiceImpl.
 */
public interface IMenusSettingService extends IService<MenusSetting> {
}
