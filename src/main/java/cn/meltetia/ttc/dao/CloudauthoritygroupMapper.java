/*
 * Maps Cloudauthoritygroup through BaseMapper and adds two list lookups.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Cloudauthoritygroup;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface CloudauthoritygroupMapper extends BaseMapper<Cloudauthoritygroup> {

    /**
     * Binds the authority id under the name cid; returns an empty list when nothing matches.
     */
    public List<Cloudauthoritygroup> getGroupByAuthorityId(@Param("cid") long cid);

    /**
     * Takes a primitive user id, so it cannot be null.
     */
    public List<Cloudauthoritygroup> getGroupByUserId(@Param("userid") long userid);
}
