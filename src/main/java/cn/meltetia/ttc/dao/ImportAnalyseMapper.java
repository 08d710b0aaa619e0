/*
 * Returns the table names and class names recorded for data imports.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ImportAnalyse;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 导入数据分析 Mapper 接口
 * </p>
 *
 */
@Component
public interface ImportAnalyseMapper extends BaseMapper<ImportAnalyse> {
    public List<String> getTableClassName();
    public List<String> getTableNameByImportId(@Param("importid") Long inportId);
    /**
     * The single String return means at most one row may match the title, and no match gives null.
     */
    public String getTableNameByTitle(@Param("title") String title);

}
