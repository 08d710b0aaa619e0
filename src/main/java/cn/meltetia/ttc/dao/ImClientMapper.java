package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ImClient;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * im基本信息表 Mapper 接口
 * </p>
 *
 */
@Component
public interface ImClientMapper extends BaseMapper<ImClient> {

}
