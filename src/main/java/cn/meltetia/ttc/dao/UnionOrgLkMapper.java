package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.UnionOrgLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 成果与组织关联表 Mapper 接口
 *
 */
@Component
public interface UnionOrgLkMapper extends BaseMapper<UnionOrgLk> {

}
