package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.PolicyInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 政策信息 Mapper 接口
 * </p>
 *
 */
@Component
public interface PolicyInfoMapper extends BaseMapper<PolicyInfo> {

}
