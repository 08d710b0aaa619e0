/*
 * Maps AppversionSetting through BaseMapper and adds two single-row lookups by version number and
 * device type.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.AppversionSetting;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface AppversionSettingMapper extends BaseMapper<AppversionSetting> {
    /**
     * devicetype and userid are primitives, so null cannot be passed for them, and more than one
     * matching row makes MyBatis throw.
     */
    public AppversionSetting getLastAppVersionSetting(@Param("versionno") String versionno, @Param("devicetype") int devicetype, @Param("userid") long userid);
    /**
     * Same lookup without the user id; returns null when no row matches.
     */
    public AppversionSetting getAppVersionByType(@Param("versionno") String versionno, @Param("devicetype") int devicetype);

}
