package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysMessageViewer;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 消息查阅关系表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SysMessageViewerMapper extends BaseMapper<SysMessageViewer> {

}
