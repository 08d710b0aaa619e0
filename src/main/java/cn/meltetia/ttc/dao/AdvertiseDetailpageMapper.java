/*
 * Gives AdvertiseDetailpage the generic BaseMapper operations only; no custom statements are
 * declared here.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.AdvertiseDetailpage;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface AdvertiseDetailpageMapper extends BaseMapper<AdvertiseDetailpage> {
	
}
