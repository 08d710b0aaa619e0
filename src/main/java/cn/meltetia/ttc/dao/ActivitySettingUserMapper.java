/*
 * Exposes only the generic BaseMapper operations for ActivitySettingUser; it declares no queries
 * of its own.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ActivitySettingUser;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface ActivitySettingUserMapper extends BaseMapper<ActivitySettingUser> {

}
