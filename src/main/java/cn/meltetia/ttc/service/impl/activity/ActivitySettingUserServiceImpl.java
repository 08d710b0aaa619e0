package cn.meltetia.ttc.service.impl.activity;

import cn.meltetia.ttc.service.mybaits.IActivitySettingUserService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 活动用户录入项 服务实现类
 * </p>
 *
 */
@Service
public class ActivitySettingUserServiceImpl implements IActivitySettingUserService {

}
