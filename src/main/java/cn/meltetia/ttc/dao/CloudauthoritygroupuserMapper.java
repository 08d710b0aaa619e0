/*
 * Provides just the generic BaseMapper operations for Cloudauthoritygroupuser rows, with no custom
 * queries declared.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Cloudauthoritygroupuser;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CloudauthoritygroupuserMapper extends BaseMapper<Cloudauthoritygroupuser> {
}
