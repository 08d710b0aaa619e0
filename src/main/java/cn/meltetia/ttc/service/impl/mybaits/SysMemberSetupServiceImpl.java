package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SysMemberSetupMapper;
import cn.meltetia.ttc.entity.SysMemberSetup;
import cn.meltetia.ttc.service.mybaits.ISysMemberSetupService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class SysMemberSetupServiceImpl extends ServiceImpl<SysMemberSetupMapper, SysMemberSetup> implements ISysMemberSetupService {

}
