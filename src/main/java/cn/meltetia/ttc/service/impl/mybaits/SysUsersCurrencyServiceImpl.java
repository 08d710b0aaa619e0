package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUsersCurrencyMapper;
import cn.meltetia.ttc.entity.SysUsersCurrency;
import cn.meltetia.ttc.service.mybaits.ISysUsersCurrencyService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysUsersCurrencyServiceImpl extends ServiceImpl<SysUsersCurrencyMapper, SysUsersCurrency> implements ISysUsersCurrencyService {
	
}
