/*
 * Spring service for MenusSetting rows. It inherits CRUD from MyBatis-Plus ServiceImpl over
 * MenusSettingMapper and adds no methods.
 */
package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.MenusSettingMapper;
import cn.meltetia.ttc.entity.MenusSetting;
import cn.meltetia.ttc.service.mybaits.IMenusSettingService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class MenusSettingServiceImpl extends ServiceImpl<MenusSettingMapper, MenusSetting> implements IMenusSettingService {

}
