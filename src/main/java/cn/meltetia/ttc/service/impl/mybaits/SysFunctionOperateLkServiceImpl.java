package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysFunctionOperateLkMapper;
import cn.meltetia.ttc.entity.SysFunctionOperateLk;
import cn.meltetia.ttc.service.mybaits.ISysFunctionOperateLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysFunctionOperateLkServiceImpl extends ServiceImpl<SysFunctionOperateLkMapper, SysFunctionOperateLk> implements ISysFunctionOperateLkService {

}
