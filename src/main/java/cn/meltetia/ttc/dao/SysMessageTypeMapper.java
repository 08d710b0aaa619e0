package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysMessageType;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 消息类型表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SysMessageTypeMapper extends BaseMapper<SysMessageType> {

}
