package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SysTimetask;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 *
 * 定时任务表 Mapper 接口
 *
 */
@Component
public interface SysTimetaskMapper extends BaseMapper<SysTimetask> {

}
