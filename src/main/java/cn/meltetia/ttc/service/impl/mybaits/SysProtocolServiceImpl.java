package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysProtocolMapper;
import cn.meltetia.ttc.entity.SysProtocol;
import cn.meltetia.ttc.service.mybaits.ISysProtocolService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysProtocolServiceImpl extends ServiceImpl<SysProtocolMapper, SysProtocol> implements ISysProtocolService {
	
}
