package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUsersConsumeRecordMapper;
import cn.meltetia.ttc.entity.SysUsersConsumeRecord;
import cn.meltetia.ttc.service.mybaits.ISysUsersConsumeRecordService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 用户消费记录表 服务实现类
 * </p>
 *
 */
@Service
public class SysUsersConsumeRecordServiceImpl extends ServiceImpl<SysUsersConsumeRecordMapper, SysUsersConsumeRecord> implements ISysUsersConsumeRecordService {
	
}
