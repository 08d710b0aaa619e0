package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.ResourceclassrelationMapper;
import cn.meltetia.ttc.entity.Resourceclassrelation;
import cn.meltetia.ttc.service.mybaits.IResourceclassrelationService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class ResourceclassrelationServiceImpl extends ServiceImpl<ResourceclassrelationMapper, Resourceclassrelation> implements IResourceclassrelationService {
	
}
