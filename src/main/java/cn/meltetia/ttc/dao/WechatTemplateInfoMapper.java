package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.WechatTemplateInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 微信模板信息表 Mapper 接口
 *
 */
@Component
public interface WechatTemplateInfoMapper extends BaseMapper<WechatTemplateInfo> {

}
