package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysSectionMapper;
import cn.meltetia.ttc.entity.SysSection;
import cn.meltetia.ttc.service.mybaits.ISysSectionService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysSectionServiceImpl extends ServiceImpl<SysSectionMapper, SysSection> implements ISysSectionService {
	
}
