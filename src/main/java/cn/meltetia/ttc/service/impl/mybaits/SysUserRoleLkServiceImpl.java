package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUserRoleLkMapper;
import cn.meltetia.ttc.entity.SysUserRoleLk;
import cn.meltetia.ttc.service.mybaits.ISysUserRoleLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
  * 服务实现类
 * </p>
 *
 */
@Service
public class SysUserRoleLkServiceImpl extends ServiceImpl<SysUserRoleLkMapper, SysUserRoleLk> implements ISysUserRoleLkService {
	
}
