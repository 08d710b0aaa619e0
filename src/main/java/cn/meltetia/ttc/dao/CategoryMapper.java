/*
 * Offers the generic BaseMapper operations for Category entities and declares nothing further.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.Category;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface CategoryMapper extends BaseMapper<Category>  {
}
