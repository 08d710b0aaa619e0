package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysProtocolNodeLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 联盟链节点与协议的关联记录表 Mapper 接口
 * </p>
 *
 */
public interface SysProtocolNodeLkMapper extends BaseMapper<SysProtocolNodeLk> {

}
