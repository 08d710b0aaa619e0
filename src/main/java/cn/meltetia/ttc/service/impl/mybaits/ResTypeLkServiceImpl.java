package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.ResTypeLkMapper;
import cn.meltetia.ttc.entity.ResTypeLk;
import cn.meltetia.ttc.service.mybaits.IResTypeLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 资源与类型关联 服务实现类
 * </p>
 *
 */
@Service
public class ResTypeLkServiceImpl extends ServiceImpl<ResTypeLkMapper, ResTypeLk> implements IResTypeLkService {

}
