package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.ResourcelibraryMapper;
import cn.meltetia.ttc.entity.Resourcelibrary;
import cn.meltetia.ttc.service.mybaits.IResourcelibraryService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class ResourcelibraryServiceImpl extends ServiceImpl<ResourcelibraryMapper, Resourcelibrary> implements IResourcelibraryService {
	
}
