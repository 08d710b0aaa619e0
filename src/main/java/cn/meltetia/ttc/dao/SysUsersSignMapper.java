package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersSign;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 用户打卡表 Mapper 接口
 * </p>
 *
 */
public interface SysUsersSignMapper extends BaseMapper<SysUsersSign> {

}
