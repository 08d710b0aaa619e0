package cn.meltetia.ttc.service.impl.activity;

import cn.meltetia.ttc.service.mybaits.IActivityRecordService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 活动录入记录表 服务实现类
 * </p>
 *
 */
@Service
public class ActivityRecordServiceImpl implements IActivityRecordService {

}
