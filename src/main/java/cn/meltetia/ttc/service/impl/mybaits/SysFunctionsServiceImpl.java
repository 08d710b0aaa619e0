package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysFunctionsMapper;
import cn.meltetia.ttc.entity.SysFunctions;
import cn.meltetia.ttc.service.mybaits.ISysFunctionsService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysFunctionsServiceImpl extends ServiceImpl<SysFunctionsMapper, SysFunctions> implements ISysFunctionsService {
	
}
