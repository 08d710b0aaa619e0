package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysUsersNodes;
import cn.meltetia.ttc.model.user.UserNodeLkModel;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 用户与节点关联表 Mapper 接口
 *
 */
@Component
public interface SysUsersNodesMapper extends BaseMapper<SysUsersNodes> {

    /**
     *  获取用户节点lk对应的节点
     */
    List<UserNodeLkModel> getUserNodeLkByUserid(@Param("userid") long userid);
}
