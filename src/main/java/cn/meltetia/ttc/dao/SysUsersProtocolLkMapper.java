package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersProtocolLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 *  Mapper 接口
 *
 */
@Component
public interface SysUsersProtocolLkMapper extends BaseMapper<SysUsersProtocolLk> {
}
