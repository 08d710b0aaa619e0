package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysPageMapper;
import cn.meltetia.ttc.entity.SysPage;
import cn.meltetia.ttc.service.mybaits.ISysPageService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysPageServiceImpl extends ServiceImpl<SysPageMapper, SysPage> implements ISysPageService {
	
}
