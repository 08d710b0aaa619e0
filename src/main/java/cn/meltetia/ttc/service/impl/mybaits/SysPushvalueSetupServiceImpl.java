package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysPushvalueSetupMapper;
import cn.meltetia.ttc.entity.SysPushvalueSetup;
import cn.meltetia.ttc.service.mybaits.ISysPushvalueSetupService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysPushvalueSetupServiceImpl extends ServiceImpl<SysPushvalueSetupMapper, SysPushvalueSetup> implements ISysPushvalueSetupService {
	
}
