package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysOperateMapper;
import cn.meltetia.ttc.entity.SysOperate;
import cn.meltetia.ttc.service.mybaits.ISysOperateService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SysOperateServiceImpl extends ServiceImpl<SysOperateMapper, SysOperate> implements ISysOperateService {
	
}
