package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysUsersTaskRecordMapper;
import cn.meltetia.ttc.entity.SysUsersTaskRecord;
import cn.meltetia.ttc.service.mybaits.ISysUsersTaskRecordService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SysUsersTaskRecordServiceImpl extends ServiceImpl<SysUsersTaskRecordMapper, SysUsersTaskRecord> implements ISysUsersTaskRecordService {
	
}
