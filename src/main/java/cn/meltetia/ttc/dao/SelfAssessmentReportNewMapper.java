package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.SelfAssessmentReportNew;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 自评报告 Mapper 接口
 * </p>
 *
 */
@Component
public interface SelfAssessmentReportNewMapper extends BaseMapper<SelfAssessmentReportNew> {

}
