package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUsersTaskWhiteMapper;
import cn.meltetia.ttc.entity.SysUsersTaskWhite;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskWhiteService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户任务和白名单信息 服务实现类
 * </p>
 */
@Service
public class SysUsersTaskWhiteServiceImpl extends ServiceImpl<SysUsersTaskWhiteMapper, SysUsersTaskWhite> implements ISysUsersTaskWhiteService {

}
