/*
 * MyBatis-Plus mapper for SysProtocol adding one single-row lookup by ptype, node and userid.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysProtocol;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 地方-协议 Mapper 接口
 * </p>
 *
 */
@Component
public interface SysProtocolMapper extends BaseMapper<SysProtocol> {

    /**
     * Returns null when nothing matches; several matching rows make MyBatis throw.
     */
    SysProtocol getLastProtocol(@Param("ptype") int ptype,@Param("node") String node, @Param("userid") long userid);

}
