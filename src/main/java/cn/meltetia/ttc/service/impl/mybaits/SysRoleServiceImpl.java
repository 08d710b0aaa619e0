package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysRoleMapper;
import cn.meltetia.ttc.entity.SysRole;
import cn.meltetia.ttc.service.mybaits.ISysRoleService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysRoleServiceImpl extends ServiceImpl<SysRoleMapper, SysRole> implements ISysRoleService {
	
}
