/*
 * MyBatis-Plus mapper for SysMemberSetup adding one query that returns SysMemberSetupModel rows.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysMemberSetup;
import cn.meltetia.ttc.model.pushintegral.SysMemberSetupModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 平台积分配置表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SysMemberSetupMapper extends BaseMapper<SysMemberSetup> {
    /**
     * All three arguments are primitives, so callers cannot pass null for any of them.
     */
    List<SysMemberSetupModel> getUsersMembersetupList(@Param("memberid") int memberid,@Param("tasktype") long tasktype,@Param("item") int item);
}
