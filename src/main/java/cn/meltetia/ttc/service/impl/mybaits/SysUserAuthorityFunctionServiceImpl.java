package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUserAuthorityFunctionMapper;
import cn.meltetia.ttc.entity.SysUserAuthorityFunction;
import cn.meltetia.ttc.service.mybaits.ISysUserAuthorityFunctionService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 当前用户所拥有权限的页面表 服务实现类
 * </p>
 *
 */
@Service
public class SysUserAuthorityFunctionServiceImpl extends ServiceImpl<SysUserAuthorityFunctionMapper, SysUserAuthorityFunction> implements ISysUserAuthorityFunctionService {

}
