package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysRespageSectionLkMapper;
import cn.meltetia.ttc.entity.SysRespageSectionLk;
import cn.meltetia.ttc.service.mybaits.ISysRespageSectionLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysRespageSectionLkServiceImpl extends ServiceImpl<SysRespageSectionLkMapper, SysRespageSectionLk> implements ISysRespageSectionLkService {
	
}
