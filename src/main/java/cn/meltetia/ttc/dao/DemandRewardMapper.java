/*
 * Adds one paged status search to the CRUD that BaseMapper gives for DemandReward.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.DemandReward;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 企业悬赏信息 Mapper 接口
 * </p>
 *
 */
@Component
public interface DemandRewardMapper extends BaseMapper<DemandReward> {
    /**
     * node and restype are passed as strings and demandstatus as a list of status values, and the
     * Pagination argument limits the rows when the interceptor is active.
     */
    List<DemandReward> getDemandRewardListByStatus(Pagination page,@Param("node") String node,
                                          @Param("restype") String restype,
                                          @Param("demandstatus")List<String> demandstatus);



}
