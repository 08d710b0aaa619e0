package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.EpidemicService;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 疫情防控用户信息 Mapper 接口
 * </p>
 *
 */
@Component
public interface EpidemicServiceMapper extends BaseMapper<EpidemicService> {

}
