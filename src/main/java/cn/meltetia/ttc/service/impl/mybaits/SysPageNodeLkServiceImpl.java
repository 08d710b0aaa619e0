package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysPageNodeLkMapper;
import cn.meltetia.ttc.entity.SysPageNodeLk;
import cn.meltetia.ttc.service.mybaits.ISysPageNodeLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysPageNodeLkServiceImpl extends ServiceImpl<SysPageNodeLkMapper, SysPageNodeLk> implements ISysPageNodeLkService {
	
}
