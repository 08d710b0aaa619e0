package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.ImportInfo;

import com.baomidou.mybatisplus.mapper.BaseMapper;

/**
 * <p>
 * 小程序申报信息表 Mapper 接口
 * </p>
 *
 */
public interface ImportInfoMapper extends BaseMapper<ImportInfo> {

}
