package cn.meltetia.ttc.service.impl.activity;

import cn.meltetia.ttc.service.mybaits.IActivitySettingItemService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 活动录入项配置表 服务实现类
 * </p>
 *
 */
@Service
public class ActivitySettingItemServiceImpl implements IActivitySettingItemService {

}
