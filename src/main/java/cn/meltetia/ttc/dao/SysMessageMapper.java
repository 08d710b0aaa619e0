/*
 * MyBatis-Plus mapper for SysMessage that reads messages by reciverid and mtype: a paged list with
 * its matching count, an unpaged full list, and a single message by type.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysMessage;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 消息表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SysMessageMapper extends BaseMapper<SysMessage> {
    List<SysMessage> getSysMessageByReciverid(Pagination page ,@Param("reciverid") long reciverid,@Param("mtype") int mtype);
    List<SysMessage> getAllSysMessageByReciverid(@Param("reciverid") long reciverid,@Param("mtype") int mtype);
    /**
     * Must match at most one row, else MyBatis throws; null when none.
     */
    SysMessage getNewestSysMessageByMtype(@Param("mtype") int mtype);
    int getSysMessageByReciveridCount(@Param("reciverid") long reciverid, @Param("mtype") int mtype);

}
