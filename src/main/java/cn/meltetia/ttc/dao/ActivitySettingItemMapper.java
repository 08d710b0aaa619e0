/*
 * Maps ActivitySettingItem through BaseMapper and adds one lookup that returns a single text
 * value.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ActivitySettingItem;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface ActivitySettingItemMapper extends BaseMapper<ActivitySettingItem> {

    /**
     * Returns a plain String rather than an entity; a missing row yields null.
     */
    public String getSettingItemTextById(@Param("id") Long id);
}
