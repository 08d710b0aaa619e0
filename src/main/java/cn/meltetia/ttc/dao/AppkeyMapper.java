/*
 * Maps Appkey through BaseMapper and adds a lookup of keys by node.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Appkey;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Component
public interface AppkeyMapper extends BaseMapper<Appkey>{
	
	/**
	 * Returns a list, so several keys may share one node; an unmatched node yields an empty list.
	 */
	public List<Appkey> getAppKeyByNode(@Param("node")String node);
	
}
