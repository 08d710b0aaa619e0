/*
 * MyBatis-Plus mapper for OrgStatsData rows: BaseMapper supplies generic CRUD, and each declared
 * method binds by name to a mapped statement whose placeholders are the @Param names.
 * getOrgstatsCompanylist and getOrgstatsCompanycount take the same key and node list, so a caller
 * can fetch one page and the total for identical filters.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.entity.OrganizationInfo;
import cn.meltetia.ttc.model.datatools.reportform.reportDataModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
  *  This interface is designed for OrgStatsData.
  *  </p>
 *
 */
@Component
public interface OrgStatsDataMapper extends BaseMapper<OrgStatsData> {
    public List<reportDataModel> getOrgstatsDatalist(@Param("datatype") Integer datatype,@Param("datatimeyear") String datatimeyear,@Param("datatimemonth") String datatimemonth,@Param("orgid") Long orgid);

    Integer getStatsCount(@Param("datatype")Integer datatype,@Param("nodeList")List<String> node);

    List<OrganizationInfo> getOrgstatsCompanylist(Pagination Page,@Param("key")String key,@Param("nodeList") List<String> node);

    /**
     * Returns a boxed Integer, so a statement that yields no row gives null rather than zero, and
     * callers that unbox it must check first.
     */
    Integer getOrgstatsCompanycount(@Param("key") String key,@Param("nodeList") List<String> node);

    List<reportDataModel> getTongluMonthReportList(@Param("oid") Long id,@Param("datatimeyear") String year,@Param("datatimemonth") String month,@Param("node") Long node);

    List<String> getDataValueBySomeIndex(@Param("orgName") String orgName,@Param("node") String node,@Param("year") String year,@Param("month") String month,@Param("indexid") String indexid);

    List<OrganizationInfo> getOrgNameAndIdList(@Param("node") String node);

    List<String> getAnalysisTimeList(@Param("node") Long node,@Param("year") Long year,@Param("orglist") List<String> orglist);

    List<String> getAnalysisYear(@Param("node") Long node,@Param("orglist") List<String> orglist);

}
