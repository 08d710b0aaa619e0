package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysTimetaskMapper;
import cn.meltetia.ttc.entity.SysTimetask;
import cn.meltetia.ttc.service.mybaits.ISysTimetaskService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysTimetaskServiceImpl extends ServiceImpl<SysTimetaskMapper, SysTimetask> implements ISysTimetaskService {
	
}
