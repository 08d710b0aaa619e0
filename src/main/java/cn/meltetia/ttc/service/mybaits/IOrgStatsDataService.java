/*
 * Adds four statistics calls, each returning a ResultModel, on top of the MyBatis-Plus IService
 * base for OrgStatsData.
 */
package cn.meltetia.ttc.service.mybaits;

import cn.meltetia.ttc.entity.OrgStatsData;
import cn.meltetia.ttc.model.common.ResultModel;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Service over OrgStatsData (MyBatis-Plus IService), implemented by OrgStatsDataServiceImpl.
 */
public interface IOrgStatsDataService extends IService<OrgStatsData> {
    ResultModel getOrgstatsDatalist(Integer datatype, String datatimeyear, String datatimemonth, Long orgid);

    ResultModel getstatsCount(String nodeid, Integer datatype);

    /**
     * Paging here uses primitive int, so neither value can be null, and orgid is a String although
     * getOrgstatsDatalist takes a Long.
     */
    ResultModel getOrgstatsCompanylist(String orgid, String key,int pagenum,int pagesize);

    ResultModel saveOrgstatsDatalist(List<OrgStatsData> orgStatsDataList, Long userid);
}
