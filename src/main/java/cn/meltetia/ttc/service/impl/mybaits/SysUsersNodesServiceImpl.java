package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUsersNodesMapper;
import cn.meltetia.ttc.entity.SysUsersNodes;
import cn.meltetia.ttc.service.mybaits.ISysUsersNodesService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SysUsersNodesServiceImpl extends ServiceImpl<SysUsersNodesMapper, SysUsersNodes> implements ISysUsersNodesService {
	
}
