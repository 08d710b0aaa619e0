package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrgContractmoneyLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 机构合同金额表 Mapper 接口
 * </p>
 *
 */
@Component
public interface OrgContractmoneyLkMapper extends BaseMapper<OrgContractmoneyLk> {

}
