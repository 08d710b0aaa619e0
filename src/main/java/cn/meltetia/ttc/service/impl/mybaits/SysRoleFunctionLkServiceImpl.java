package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysRoleFunctionLkMapper;
import cn.meltetia.ttc.entity.SysRoleFunctionLk;
import cn.meltetia.ttc.service.mybaits.ISysRoleFunctionLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysRoleFunctionLkServiceImpl extends ServiceImpl<SysRoleFunctionLkMapper, SysRoleFunctionLk> implements ISysRoleFunctionLkService {

}
