package cn.meltetia.ttc.service.impl.mybaits;

import cn.meltetia.ttc.dao.SystemPictureMapper;
import cn.meltetia.ttc.entity.SystemPicture;
import cn.meltetia.ttc.service.mybaits.ISystemPictureService;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

    /**
    * <p>
    * 网格图片信息表 服务实现类
    * </p>
    */
@Service
public class SystemPictureServiceImpl extends ServiceImpl<SystemPictureMapper, SystemPicture> implements ISystemPictureService {

}
