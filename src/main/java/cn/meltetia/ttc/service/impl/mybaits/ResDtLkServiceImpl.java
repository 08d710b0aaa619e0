package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.ResDtLkMapper;
import cn.meltetia.ttc.entity.ResDtLk;
import cn.meltetia.ttc.service.mybaits.IResDtLkService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 资源记录与信息项表 服务实现类
 * </p>
 *
 */
@Service
public class ResDtLkServiceImpl extends ServiceImpl<ResDtLkMapper, ResDtLk> implements IResDtLkService {

}
