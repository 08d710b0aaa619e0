package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUsersProtocolLkMapper;
import cn.meltetia.ttc.entity.SysUsersProtocolLk;
import cn.meltetia.ttc.service.mybaits.ISysUsersProtocolLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户协议表 服务实现类
 * </p>
 *
 */
@Service
public class SysUsersProtocolLkServiceImpl extends ServiceImpl<SysUsersProtocolLkMapper, SysUsersProtocolLk> implements ISysUsersProtocolLkService {
	
}
