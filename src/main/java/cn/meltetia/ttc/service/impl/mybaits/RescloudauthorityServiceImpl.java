package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.RescloudauthorityMapper;
import cn.meltetia.ttc.entity.Rescloudauthority;
import cn.meltetia.ttc.service.mybaits.IRescloudauthorityService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class RescloudauthorityServiceImpl extends ServiceImpl<RescloudauthorityMapper, Rescloudauthority> implements IRescloudauthorityService {
	
}
