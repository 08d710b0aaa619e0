package cn.meltetia.ttc.service.impl.user;

import cn.meltetia.ttc.dao.SysUsersReviewAuthMapper;
import cn.meltetia.ttc.entity.SysUsersReviewAuth;
import cn.meltetia.ttc.service.mybaits.ISysUsersReviewAuthService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户审核授权表 服务实现类
 * </p>
 *
 */
@Service
public class SysUsersReviewAuthServiceImpl extends ServiceImpl<SysUsersReviewAuthMapper, SysUsersReviewAuth> implements ISysUsersReviewAuthService {

}
