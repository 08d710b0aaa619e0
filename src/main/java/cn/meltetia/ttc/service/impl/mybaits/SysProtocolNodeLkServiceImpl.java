package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysProtocolNodeLkMapper;
import cn.meltetia.ttc.entity.SysProtocolNodeLk;
import cn.meltetia.ttc.service.mybaits.ISysProtocolNodeLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SysProtocolNodeLkServiceImpl extends ServiceImpl<SysProtocolNodeLkMapper, SysProtocolNodeLk> implements ISysProtocolNodeLkService {
	
}
