package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.PolicyInfoMapper;
import cn.meltetia.ttc.entity.PolicyInfo;
import cn.meltetia.ttc.service.mybaits.IPolicyInfoLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 政策与机构关联表 服务实现类
 * </p>
 *
 */
@Service
public class PolicyInfoLkServiceImpl extends ServiceImpl<PolicyInfoMapper, PolicyInfo> implements IPolicyInfoLkService {

}
