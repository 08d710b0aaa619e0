package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.TechnicalContract;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 技术标准-合同关联表 Mapper 接口
 *
 */
@Component
public interface TechnicalContractMapper extends BaseMapper<TechnicalContract> {

}
