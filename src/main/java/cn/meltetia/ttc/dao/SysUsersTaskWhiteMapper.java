package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersTaskWhite;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 用户任务白名单表 Mapper 接口
 *
 */
@Component
public interface SysUsersTaskWhiteMapper extends BaseMapper<SysUsersTaskWhite> {

}
