package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InfoCommentItem;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 信息评论子表 Mapper 接口
 * </p>
 *
 */
@Component
public interface InfoCommentItemMapper extends BaseMapper<InfoCommentItem> {

}
