package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.PolicySetting;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 政策配置 Mapper 接口
 * </p>
 *
 */
@Component
public interface PolicySettingMapper extends BaseMapper<PolicySetting> {

}
