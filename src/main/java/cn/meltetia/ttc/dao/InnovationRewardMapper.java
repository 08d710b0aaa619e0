package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.InnovationReward;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 项目悬赏信息 Mapper 接口
 * </p>
 *
 */
@Component
public interface InnovationRewardMapper extends BaseMapper<InnovationReward> {

}
