package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysRolePageLkMapper;
import cn.meltetia.ttc.entity.SysRolePageLk;
import cn.meltetia.ttc.service.mybaits.ISysRolePageLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysRolePageLkServiceImpl extends ServiceImpl<SysRolePageLkMapper, SysRolePageLk> implements ISysRolePageLkService {
	
}
