package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.RegionsMapper;
import cn.meltetia.ttc.entity.Regions;
import cn.meltetia.ttc.service.mybaits.IRegionsService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 行政区域表 服务实现类
 * </p>
 *
 */
@Service
public class RegionsServiceImpl extends ServiceImpl<RegionsMapper, Regions> implements IRegionsService {

}
