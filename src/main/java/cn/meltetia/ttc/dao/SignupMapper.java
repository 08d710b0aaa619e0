package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Signup;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 报名表 Mapper 接口
 * </p>
 *
 */
@Component
public interface SignupMapper extends BaseMapper<Signup> {

}
