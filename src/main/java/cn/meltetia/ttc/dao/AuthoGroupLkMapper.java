/*
 * Supplies only inherited BaseMapper CRUD for AuthoGroupLk rows and declares no custom statements.
 */
package cn.meltetia.ttc.dao;

import cn.meltetia.ttc.entity.AuthoGroupLk;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import org.springframework.stereotype.Component;

@Component
public interface AuthoGroupLkMapper extends BaseMapper<AuthoGroupLk> {
}
