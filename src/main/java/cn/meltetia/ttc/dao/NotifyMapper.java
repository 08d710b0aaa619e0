package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Notify;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 通知表 Mapper 接口
 * </p>
 *
 */
public interface NotifyMapper extends BaseMapper<Notify> {

}
