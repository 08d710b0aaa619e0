package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.ResourcelibraryQueryMapper;
import cn.meltetia.ttc.entity.ResourcelibraryQuery;
import cn.meltetia.ttc.service.mybaits.IResourcelibraryQueryService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class ResourcelibraryQueryServiceImpl extends ServiceImpl<ResourcelibraryQueryMapper, ResourcelibraryQuery>
     implements IResourcelibraryQueryService {
}
