package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ImTopic;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 主题话题表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ImTopicMapper extends BaseMapper<ImTopic> {

}
