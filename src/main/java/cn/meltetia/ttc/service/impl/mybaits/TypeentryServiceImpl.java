package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.TypeentryMapper;
import cn.meltetia.ttc.entity.Typeentry;
import cn.meltetia.ttc.service.mybaits.ITypeentryService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

    /**
    * <p>
    * TTC_专有数据库_TTC模状态描述表 服务实现类
    * </p>
    */
@Service
public class TypeentryServiceImpl extends ServiceImpl<TypeentryMapper, Typeentry> implements ITypeentryService {

}
