/*
 * Maps a comment id back to the shared BaseInfoModel fields of the item that comment belongs to.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InfoComment;
import cn.meltetia.ttc.model.information.BaseInfoModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 信息评论表 Mapper 接口
 * </p>
 *
 */
@Component
public interface InfoCommentMapper extends BaseMapper<InfoComment> {
    //用commentid 查询，返回公共信息部分
    BaseInfoModel getConnInfoModelByCommentId(@Param("commentid") long commentid);
    /**
     * Does the same commentid lookup as the method above, but for resource items, and at most one
     * row may match.
     */
    BaseInfoModel getResourceInfoModelByCommentId(@Param("commentid") long commentid);
    List<BaseInfoModel> getCountGroupbyResourceid();

}
