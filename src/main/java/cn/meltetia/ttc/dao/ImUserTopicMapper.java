/*
 * Looks up user-topic rows for a user and lists that user's chats, either one page at a time or
 * all at once.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ImUserTopic;
import cn.meltetia.ttc.model.im.IMUserTopicModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 用户跟主题关系对照表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ImUserTopicMapper extends BaseMapper<ImUserTopic> {
    //根据userId 查询出该userId对应的userTopic信息
    List<IMUserTopicModel> getuserTopicByuserid(@Param("userid") long userid);
    // 根据userId 和 type 和 reciverid 查询出userTopic
    IMUserTopicModel getuserTopic( @Param("userid") long userid,@Param("type") int type,
                                   @Param("reciverid") long reciverid);

    /**
     * MyBatis keys statements by method name, so this overload and the one below run a single
     * statement, and only the Pagination argument sets them apart.
     */
    List<IMUserTopicModel> getUserChatlist( Pagination page,
                                            @Param("userid") long userid);

    /**
     * Returns every chat row for the user, with no page limit.
     */
    List<IMUserTopicModel> getUserChatlist(@Param("userid") long userid);
}
