package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUserThirdLkMapper;
import cn.meltetia.ttc.entity.SysUserThirdLk;
import cn.meltetia.ttc.service.mybaits.ISysUserThirdLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 第三方登录关联的用户表 服务实现类
 * </p>
 *
 */
@Service
public class SysUserThirdLkServiceImpl extends ServiceImpl<SysUserThirdLkMapper, SysUserThirdLk> implements ISysUserThirdLkService {
	
}
