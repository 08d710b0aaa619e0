/*
 * Maps CompanyAbutLk through BaseMapper and adds a query keyed by task id that returns
 * DemandReward rows, a different entity from the one the mapper is typed for.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.CompanyAbutLk;
import cn.meltetia.ttc.entity.DemandReward;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface CompanyAbutLkMapper extends BaseMapper<CompanyAbutLk> {
    //根据技术需求ID查询需求的技术奖项
    public List<DemandReward> getDemandRewardByTaskId(@Param("taskid") long taskid);

}
