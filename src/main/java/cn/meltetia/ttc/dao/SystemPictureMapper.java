/*
 * Gives BaseMapper CRUD over picture rows plus an update keyed by info id and a lookup by
 * connection id and module.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SystemPicture;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 图片表 Mapper 接口
 *
 */
@Component
public interface SystemPictureMapper extends BaseMapper<SystemPicture> {

    /**
     * Declared void, so the caller gets no count of updated rows.
     */
    void updatePictureByInfoId(@Param("infoid") Long infoid, @Param("userId") Long userId, @Param("moduleid") int moduleid);

    /**
     * The Java parameter resourceid is bound as connId, which is the name the statement sees.
     */
    List<SystemPicture> selectPictureByConnid(@Param("connId") Long resourceid, @Param("moduleid") Long moduleid);

}
