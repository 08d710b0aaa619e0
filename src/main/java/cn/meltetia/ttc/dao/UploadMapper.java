/*
 * Gives BaseMapper CRUD over upload records plus a paged search driven by a filter map.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Upload;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

/**
 *
 * 上传文件 Mapper 接口
 *
 */
@Component
public interface UploadMapper extends BaseMapper<Upload> {

    /**
     * The filter map is bound as params, so the statement reaches its entries through that name,
     * and Pagination applies the offset and size.
     */
    List<Upload> findByPage(Pagination page, @Param("params") Map<String, Object> params);


}
