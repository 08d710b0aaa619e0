/*
 * MyBatis-Plus mapper for Sms with BaseMapper CRUD plus selectSmsId, returning integers from its
 * same-named statement.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Sms;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 短信表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SmsMapper extends BaseMapper<Sms> {
    List<Integer> selectSmsId();
}
