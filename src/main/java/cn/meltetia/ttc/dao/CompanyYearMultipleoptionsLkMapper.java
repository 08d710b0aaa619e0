/*
 * Maps CompanyYearMultipleoptionsLk through BaseMapper and adds two list queries: one keyed by
 * setuptype and connid, the other by setuptype, orgid and linktype. setuptype is boxed, so it may
 * be passed as null, while the ids and linktype are primitives and cannot be.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyYearMultipleoptionsLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface CompanyYearMultipleoptionsLkMapper extends BaseMapper<CompanyYearMultipleoptionsLk> {
    //根据id类型和id值查询开始时间和结束时间
    List<CompanyYearMultipleoptionsLk> getCompanyYearMultipleoptionsLkById(@Param("setuptype") Integer setuptype,@Param("connid") long connid);
    //根据组织机构类型和组织机构ID获取组织机构下的人员开始时间和结束时间
    List<CompanyYearMultipleoptionsLk> getCompanyYearMultipleoptionsLkByOrgid(@Param("setuptype") Integer setuptype, @Param("orgid") long orgid, @Param("linktype") int linktype);


}
