package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersConsumeRecord;
import cn.meltetia.ttc.model.pushintegral.SysUsersConsumeRecordModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 用户消费记录表 Mapper 接口
 *
 */
@Component
public interface SysUsersConsumeRecordMapper extends BaseMapper<SysUsersConsumeRecord> {

    /**
     *  获取用户消费记录
     */
    int getUserConsumeRecord(@Param("userid") long userid, @Param("itemid") long itemid, @Param("kind") int kind);

    /**
     *  获取用户消费记录列表
     */
    List<SysUsersConsumeRecordModel> getUsersConsumeRecordList(@Param("kind") int kind, @Param("itemid") long itemid, @Param("moduleid") int moduleid, @Param("userid") long userid);
}
