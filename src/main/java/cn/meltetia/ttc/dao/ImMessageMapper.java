/*
 * Reads the messages between a user and a receiver as one page, plus a separate total over the
 * same filters.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ImMessage;
import cn.meltetia.ttc.model.im.IMMessageModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * im消息基本表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ImMessageMapper extends BaseMapper<ImMessage> {
    List<IMMessageModel> getUserMessage(Pagination page,
                                        @Param("userid") long userid, @Param("reciverid")long reciverid,
                                        @Param("type") int type,
                                        @Param("snowflakeid") long snowflakeid) ;

    /**
     * Takes the same userid, reciverid, type and snowflakeid filters as getUserMessage, minus the
     * page. Change the two together, or the total will not match the listed rows.
     */
    Integer getUserMessageCount(@Param("userid") long userid, @Param("reciverid")long reciverid,
                                        @Param("type") int type, @Param("snowflakeid") long snowflakeid);
}
